package image.filter2;

import image.filter.ImageFilter;
import image.filter.PixelImage;

/**
 * A class that implements grayscale conversion using the weights 0.3, 0.59 and 0.11
 * on the red, green and blue values read from the image.
 */
public class GrayscaleFilter implements ImageFilter {
    public GrayscaleFilter() {
    }

    @Override
    public PixelImage apply(PixelImage image) {
        for(int x=0; x<image.width; x++)
            for(int y=0; y<image.height; y++) {
                int red = image.getRed(x, y);
                int green = image.getGreen(x, y);
                int blue = image.getBlue(x, y);
                // The weights sum to 1, so value stays in 0..255 and setArgb's unmasked add cannot
                // carry between channels.
                int value = (int)(green * 0.59 + (blue * 0.11 + red * 0.3));
                image.setArgb(x, y, value, value, value);
            }

        return image;
    }
}
