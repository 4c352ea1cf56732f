package app.template.photo;

/**
 * One photo of a template cell.
 */
public class PhotoItem {

    /**
     * File path of the image. Swapping cells by drag exchanges only this field.
     */
    public String path;
    public float offsetX = 0, offsetY = 0;
    public String title;
    /** The cell's mask image and its place in the template, in template pixels. */
    public String maskPath;
    public float leftMargin, topMargin;
}
