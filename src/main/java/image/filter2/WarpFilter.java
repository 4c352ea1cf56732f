/*
 * Resamples an image through a coordinate mapping. apply first snapshots the pixels into original.
 * For each output position (u, v) it then asks inverseMap for a source point and blends the four
 * surrounding source pixels bilinearly. White is used where the point or any neighbour lies off
 * the image. The base inverseMap throws a NullPointerException, so apply only works through a
 * subclass that overrides it.
 */
package image.filter2;

import android.graphics.Color;

import image.filter.ImageFilter;
import image.filter.PixelImage;

/**
 * Base class for warp filters: each output pixel is bilinearly sampled
 * from the point given by inverseMap.
 */
public class WarpFilter implements ImageFilter{
    /**
     * Every sample is read from this snapshot, so pixels already written into image during the
     * loop never feed later samples.
     */
    public PixelImage original;

    public double[] inverseMap(int u, int v, double width, double height) {
        throw null;
    }

    @Override
    public PixelImage apply(PixelImage image) {
        original = image.clone();


        int width = image.width;
        int height = image.height;

        for(int u=0; u<width; u++)
            for(int v=0; v<height; v++) {
                // The size arguments are always passed as 0, so an override cannot take the image
                // size from them.
                double result[] = inverseMap(u, v, 0, 0);

                double x = result[0];
                double y = result[1];

                int white = 0xffFFFFFF;
                int newPixel;

                // for pixels not having corresponding pixel or the ones not
                // intersecting at grid points
                if (!(x > -1 && x < width && y > -1 && y < height))
                    newPixel = white;
                else {
                    int I, J;

                    // Points in (-1, 0) map to -1 instead of truncating to 0, so the off-image
                    // neighbour blends in as white; for example, x = -0.25 gives I = -1 and p =
                    // 0.75.
                    I = x < 0 ? -1 : (int) x;
                    J = y < 0 ? -1 : (int) y;

                    int[] pixels = new int[]{inBounds(width, height, I, J) ? original.getPixel(I, J) : white,
                            inBounds(width, height, I + 1, J) ? original.getPixel(I + 1, J) : white,
                            inBounds(width, height, I, J + 1) ? original.getPixel(I, J + 1) : white,
                            inBounds(width, height, I + 1, J + 1) ? original.getPixel(I + 1, J + 1) : white};

                    double p = x - I;
                    double q = y - J;

                    int[] p0 = new int[]{(pixels[0] & 0xff0000) >> 16, (pixels[0] & 0xff00) >> 8, pixels[0] & 0xff};
                    int[] p1 = new int[]{(pixels[1] & 0xff0000) >> 16, (pixels[1] & 0xff00) >> 8, pixels[1] & 0xff};
                    int[] p2 = new int[]{(pixels[2] & 0xff0000) >> 16, (pixels[2] & 0xff00) >> 8, pixels[2] & 0xff};
                    int[] p3 = new int[]{(pixels[3] & 0xff0000) >> 16, (pixels[3] & 0xff00) >> 8, pixels[3] & 0xff};

                    int[] components = new int[3];

                    // for each of the RGB channel
                    for (int t = 0; t < 3; t++) {
                        // Interpolates the top pair by p, then the bottom pair, then blends the
                        // two rows by q; with p = q = 0 the result is exactly p0.
                        double top = p0[t] + p * (p1[t] - p0[t]);
                        double value = (p2[t] + p * (p3[t] - p2[t]) - top) * q + top;

                        components[t] = PixelImage.clamp((int) value);
                    }

                    // Color.rgb sets alpha to opaque, matching what setArgb stores elsewhere.
                    newPixel = Color.rgb(components[0], components[1], components[2]);
                }

                image.setPixel(u, v, newPixel);
            }

        return image;
    }

    public boolean inBounds(int width, int height, int x, int y) {
        if(x < 0 || x >= width)
            return false;

        if(y < 0 || y >= height)
            return false;

        return true;
    }
}
