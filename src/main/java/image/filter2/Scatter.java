/*
 * Replaces pixels outside a central region with pixels taken from a small random diagonal offset.
 * They are read from an unmodified clone, so a copy never comes from a pixel changed earlier in
 * the pass. amount sets the region's size relative to the center-to-corner distance.
 */
package image.filter2;

import image.filter.ImageFilter;
import image.filter.PixelImage;

public class Scatter implements ImageFilter {
    public float amount = 0.5f;

    @Override
    public PixelImage apply(PixelImage canvas) {
        final int w = canvas.width;
        final int h = canvas.height;
        final PixelImage foreground = canvas.clone();
        final int maxDimension_factor;
        if (canvas.width > canvas.height) {
            // Example: a 400x200 image gives 16384, and the later shift by 14 multiplies dy by
            // 2*200/400, leaving it unchanged.
            maxDimension_factor = 32768 * canvas.height / canvas.width;
        } else {
            maxDimension_factor = 32768 * canvas.width / canvas.height;
        }
        final int x0 = canvas.width >> 1;
        final int y0 = canvas.height >> 1;
        final float distance_max_squared = x0 * x0 + y0 * y0;
        // With x0 200, y0 100 and amount 0.5, the limit is 25000, so pixels more than about 158
        // scaled units from the center are scattered.
        final int distanceThreshold_squared = (int) (distance_max_squared * (1 - amount));

        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++) {
                int dx = x0 - x;
                int dy = y0 - y;

                if (canvas.width > canvas.height) {
                    dy = (dy * maxDimension_factor) >> 14;
                } else {
                    dx = (dx * maxDimension_factor) >> 14;
                }
                int distance_squared = dx * dx + dy * dy;
                if (distance_squared > distanceThreshold_squared) {
                    int s = 19;
                    // r is the random value modulo 19 and shifts both axes equally; the result is
                    // clamped at the right and bottom edges.
                    int r = RandomUtil.nextInt(1, 123456) % s;
                    int new_x = x + r;
                    int new_y = y + r;
                    if (new_x >= w)
                        new_x = w - 1;
                    if (new_y >= h)
                        new_y = h - 1;
                    int red = foreground.getRed(new_x, new_y);
                    int green = foreground.getGreen(new_x, new_y);
                    int blue = foreground.getBlue(new_x, new_y);

                    canvas.setArgb(x, y, red, green, blue);
                }
            }
        return canvas;
    }

}
