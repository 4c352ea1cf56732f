package image.filter;

/**
 * Interface of all the image filters.
 */
public interface ImageFilter {
    /**
     * The filters in image.filter2 write into the given image and return that same object.
     */
    public PixelImage apply(PixelImage image);
}
