package image.filter2;

import image.filter.ImageFilter;
import image.filter.PixelImage;

/**
 * Raises contrast around mid-gray: each channel's distance from 128 is scaled by 1 + strength and
 * the result clamped to 0..255. Strength 0 leaves the image unchanged; 0.5 turns 200 into 236.
 */
public class ContrastFilter implements ImageFilter {
    public float strength;

    public ContrastFilter() {
        strength = 1f;
    }

    @Override
    public PixelImage apply(PixelImage image) {
        float factor = 1f + strength;
        for (int x = 0; x < image.width; x++)
            for (int y = 0; y < image.height; y++) {
                image.setArgb(x, y, stretch(image.getRed(x, y), factor),
                        stretch(image.getGreen(x, y), factor),
                        stretch(image.getBlue(x, y), factor));
            }
        return image;
    }

    private static int stretch(int value, float factor) {
        return PixelImage.clamp(Math.round((value - 128) * factor) + 128);
    }
}
