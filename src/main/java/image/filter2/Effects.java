package image.filter2;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;

import image.filter.ImageFilter;
import image.filter.PixelImage;

/**
 * The effects that the filter lists offer, by index: their captions, their thumbnails under
 * assets/effectthumb, and apply, which renders one of them. Index 0 is the original picture.
 */
public class Effects {

    public static final String[] NAMES = {"Original", "Auto Level", "Brightness", "Bulge", "Colorize",
            "Contrast", "Sharpen", "Grayscale", "Enhance", "Posterize", "Scatter", "Edge", "Blur"};

    /** Thumbnail file names under assets/effectthumb, in the order of NAMES: "01_autolevel.png"... */
    public static ArrayList<String> thumbnails() {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            names.add((i < 10 ? "0" : "") + i + "_" + NAMES[i].toLowerCase().replace(" ", "") + ".png");
        }
        return names;
    }

    public static ImageFilter filter(int index) {
        switch (index) {
            case 1: return new AutoLevelFilter();
            case 2: return new BrightnessContrast(0.15f, 0f);
            case 3: return new BulgeWarp(60);
            // Colorize packs its colour in PixelImage's channel order, so sepia (112, 66, 20)
            // is given with red and blue swapped.
            case 4: return new Colorize(Color.rgb(20, 66, 112), 128);
            case 5: return new ContrastFilter();
            case 6: return new ConvolutionFilter();
            case 7: return new GrayscaleFilter();
            case 8: return new PhotoEnhancer();
            case 9: return new Posterize();
            case 10: return new Scatter();
            case 11: return new SobelEdge();
            default: return new TriangleBlur(0);
        }
    }

    /** A new bitmap of source with effect index applied; index 0 returns source itself. */
    public static Bitmap apply(Bitmap source, int index) {
        if (index == 0) {
            return source;
        }
        PixelImage image = filter(index).apply(new PixelImage(source));
        int[] pixels = image.pixels;
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // PixelImage keeps red and blue swapped; swap them back and make the pixel opaque.
            int c = pixels[i];
            out[i] = 0xff000000 | (c & 0xff) << 16 | c & 0xff00 | c >> 16 & 0xff;
        }
        image.resultBitmap.setPixels(out, 0, image.width, 0, 0, image.width, image.height);
        return image.resultBitmap;
    }
}
