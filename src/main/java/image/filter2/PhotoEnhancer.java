package image.filter2;

import image.filter.ImageFilter;
import image.filter.PixelImage;

/**
 * Enhances an image by applying a contrast filter and then an
 * AutoLevelFilter, each at half strength.
 */
public class PhotoEnhancer implements ImageFilter {
    @Override
    public PixelImage apply(PixelImage image) {
        ContrastFilter contrastFilter = new ContrastFilter();
        contrastFilter.strength = 0.5f;

        // Both filters receive the same image object; the return value of the contrast pass is not
        // used.
        contrastFilter.apply(image);

        AutoLevelFilter autoLevelFilter = new AutoLevelFilter();
        // Strength 0.5 gives weights 127 and 128 in the auto-level blend.
        autoLevelFilter.strength = 0.5f;
        autoLevelFilter.apply(image);

        return image;
    }


}
