package app.common.geometry;

import android.graphics.RectF;

/**
 * Geometry helpers of the template cells.
 */
public class GeometryUtils {

    /**
     * The area that an image of imageWidth x imageHeight takes when fitted, centred and with its
     * aspect ratio kept, into a box of width x height at the origin.
     */
    public static RectF rect(float width, float height, int imageWidth, int imageHeight) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return new RectF(0, 0, width, height);
        }
        float scale = Math.min(width / imageWidth, height / imageHeight);
        float w = imageWidth * scale;
        float h = imageHeight * scale;
        float left = (width - w) / 2f;
        float top = (height - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }
}
