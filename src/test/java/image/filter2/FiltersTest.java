/*
 * Runs each filter of image.filter2 on small gray or coloured bitmaps built through the gray
 * helper and checks exact channel values, value sets or inequalities. Most filters return a new
 * PixelImage, but the auto-level test reads the image it passed in.
 */
package image.filter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import image.filter.PixelImage;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.IntBinaryOperator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Each filter of image.filter2 on a small bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiltersTest {

    /** A w x h image whose pixel (x, y) is gray gray(x, y). */
    private static PixelImage gray(int w, int h, IntBinaryOperator gray) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++) {
                int v = gray.applyAsInt(x, y);
                b.setPixel(x, y, Color.rgb(v, v, v));
            }
        return new PixelImage(b);
    }

    @Test
    public void grayscaleEqualsChannelsWithItsWeights() {
        Bitmap b = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        b.setPixel(0, 0, Color.RED);
        b.setPixel(1, 0, Color.rgb(10, 200, 90));
        PixelImage img = new GrayscaleFilter().apply(new PixelImage(b));
        // Green weighs 0.59, and blue (the bitmap's red) 0.11: 90 * 0.3 + 200 * 0.59 + 10 * 0.11.
        assertEquals(146, img.getRed(1, 0));
        for (int x = 0; x < 2; x++) {
            assertEquals(img.getRed(x, 0), img.getGreen(x, 0));
            assertEquals(img.getRed(x, 0), img.getBlue(x, 0));
        }
    }

    @Test
    public void posterizeLeavesSixLevels() {
        // A ramp of all 256 grays. Since 130 maps to 102 and not to the nearer 153, levels are not
        // rounded to the nearest value.
        PixelImage img = new Posterize().apply(gray(256, 1, (x, y) -> x));
        Set<Integer> levels = new TreeSet<>();
        for (int x = 0; x < 256; x++) levels.add(img.getGreen(x, 0));
        assertEquals(Set.of(0, 51, 102, 153, 204, 255), levels);
        assertEquals(102, img.getRed(130, 0));
    }

    @Test
    public void brightnessAddsAndContrastSpreads() {
        PixelImage img = new BrightnessContrast(0.15f, 0f).apply(gray(2, 1, (x, y) -> x == 0 ? 100 : 250));
        // Brightness 0.15 adds 0.15 * 255 = 38.25, so 100 becomes 138 and 250 clamps at 255.
        assertEquals(138, img.getRed(0, 0));
        assertEquals(255, img.getBlue(1, 0));
        img = new BrightnessContrast(0f, 0.5f).apply(gray(2, 1, (x, y) -> x == 0 ? 100 : 200));
        assertEquals(64, img.getGreen(0, 0));
        assertEquals(255, img.getGreen(1, 0));
    }

    @Test
    public void contrastMovesChannelsAwayFromMidGray() {
        ContrastFilter f = new ContrastFilter();
        f.strength = 0.5f;
        PixelImage img = f.apply(gray(3, 1, (x, y) -> new int[]{100, 128, 200}[x]));
        // Strength 0.5 scales the distance from 128 by 1.5: 128 + (100 - 128) * 1.5 = 86 and 128 +
        // 72 * 1.5 = 236, while 128 stays put.
        assertEquals(86, img.getRed(0, 0));
        assertEquals(128, img.getRed(1, 0));
        assertEquals(236, img.getRed(2, 0));
    }

    @Test
    public void autoLevelStretchesToFullRange() {
        PixelImage img = gray(11, 11, (x, y) -> 100 + 5 * x);
        // An earlier filter's edit is what gets mapped.
        img.setArgb(1, 5, 150, 150, 150);
        // The return value is ignored, so the asserts check that the filter writes into img
        // itself.
        new AutoLevelFilter().apply(img);
        assertEquals(0, img.getRed(0, 5));
        // Full weight is 255/256, so the top level lands on 254.
        assertEquals(254, img.getRed(1, 5));
        // The last row and column are mapped too.
        assertEquals(254, img.getRed(10, 5));
        assertEquals(img.getRed(5, 0), img.getRed(5, 10));
    }

    @Test
    public void photoEnhancerWidensANarrowRange() {
        PixelImage img = new PhotoEnhancer().apply(gray(11, 11, (x, y) -> 100 + 5 * x));
        int spread = img.getGreen(9, 5) - img.getGreen(0, 5);
        // The input rises 5 per column, so columns 0 to 9 differ by 45 before enhancing.
        assertTrue("spread " + spread, spread > 45);
    }

    @Test
    public void colorizeTintsGrayTowardsTheTarget() {
        PixelImage img = new Colorize(Color.RED, 255).apply(gray(1, 1, (x, y) -> 128));
        assertTrue(img.getRed(0, 0) > 250);
        assertTrue(img.getGreen(0, 0) < 5);
        assertTrue(img.getBlue(0, 0) < 5);
    }

    @Test
    public void convolutionAddsLowerRightNeighbourAndOffset() {
        PixelImage img = new ConvolutionFilter().apply(gray(2, 2, (x, y) -> x == 1 && y == 1 ? 200 : 100));
        assertEquals(181, img.getRed(0, 0));
        ConvolutionFilter up = new ConvolutionFilter();
        // Only the entry above the centre is 1, so with offset 0 each output copies the pixel
        // directly above.
        up.k = new float[][]{{0, 1, 0}, {0, 0, 0}, {0, 0, 0}};
        up.offset = 0;
        img = up.apply(gray(1, 3, (x, y) -> 100 * y));
        // Each pixel takes the one above as it was before the pass.
        assertEquals(100, img.getRed(0, 2));
    }

    @Test
    public void sobelDarkensEdgesAndWhitensFlatAreas() {
        PixelImage img = new SobelEdge().apply(gray(6, 4, (x, y) -> x < 3 ? 0 : 255));
        // The left three columns are black and the rest white. Columns 2 and 3 straddle the edge
        // and turn black, while flat columns turn opaque white.
        assertEquals(0xffffffff, img.getPixel(1, 1));
        assertEquals(0xff000000, img.getPixel(2, 1));
        assertEquals(0xff000000, img.getPixel(3, 2));
        assertEquals(0xffffffff, img.getPixel(4, 1));
    }

    @Test
    public void triangleBlurSmoothsAnEdge() {
        PixelImage img = new TriangleBlur(1).apply(gray(8, 8, (x, y) -> x < 4 ? 0 : 255));
        int left = img.getRed(3, 4), right = img.getRed(4, 4);
        assertTrue(left + " " + right, 0 < left && left < right && right < 255);
        // The input is the same in every row, so the top and bottom rows must blur alike.
        assertEquals(img.getRed(3, 0), img.getRed(3, 7));
    }

    @Test
    public void warpSamplesBetweenPixelsAndWhitensOutside() {
        WarpFilter shift = new WarpFilter() {
            @Override
            public double[] inverseMap(int u, int v, double w, double h) {
                // Output u reads source x = 1.5u.
                return new double[]{u * 1.5, v};
            }
        };
        PixelImage img = shift.apply(gray(3, 1, (x, y) -> x * 100));
        assertEquals(0, img.getRed(0, 0));
        // u = 1 samples x = 1.5, halfway between 100 and 200, giving 150. u = 2 samples x = 3,
        // past the last column, and gets white.
        assertEquals(150, img.getRed(1, 0));
        assertEquals(0xffffffff, img.getPixel(2, 0));
    }

    @Test
    public void bulgeMagnifiesTheMiddle() {
        PixelImage img = new BulgeWarp(100).apply(gray(21, 21, (x, y) -> x * 12));
        // Without the warp, columns 14 and 6 hold 168 and 72. Both values move towards the
        // centre's 120, as expected when the middle is magnified.
        assertTrue(img.getRed(14, 10) < 168);
        assertTrue(img.getRed(6, 10) > 72);
        assertEquals(0, img.getRed(0, 0));
    }

    @Test
    public void scatterMovesOuterPixelsDownRight() {
        PixelImage img = new Scatter().apply(gray(20, 20, (x, y) -> 6 * (x + y)));
        boolean moved = false;
        for (int x = 0; x < 20; x++)
            for (int y = 0; y < 20; y++) {
                // No pixel ends darker than its own 6 * (x + y), so each one takes its value from
                // itself or from a pixel further down or right.
                assertTrue(img.getRed(x, y) >= 6 * (x + y));
                moved |= img.getRed(x, y) != 6 * (x + y);
            }
        assertTrue(moved);
        // The centre pixel keeps its own value of 6 * 20.
        assertEquals(120, img.getRed(10, 10));
    }
}
