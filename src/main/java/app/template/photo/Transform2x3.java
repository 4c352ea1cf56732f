package app.template.photo;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * The affine (2x3) transform of the photo inside one template cell. setMatrices(RectF, RectF)
 * gives the area the photo must cover on screen and the same area in the `scale` times larger
 * output space; fit then places a bitmap to cover both (centre crop), and the inherited gesture
 * handling pans, zooms and, with rotateEnabled, rotates it in both spaces in step.
 */
public class Transform2x3 extends TransformState {

    public final RectF viewRect = new RectF();
    public final RectF scaledRect = new RectF();

    public Transform2x3() {
    }

    public void setMatrices(RectF viewRect, RectF scaledRect) {
        this.viewRect.set(viewRect);
        this.scaledRect.set(scaledRect);
    }

    /** Resets the transform so a bitmap of this size covers both areas, centred. */
    public void fit(int bitmapWidth, int bitmapHeight) {
        setMatrices(cover(viewRect, bitmapWidth, bitmapHeight), cover(scaledRect, bitmapWidth, bitmapHeight));
        translation.set(0f, 0f);
        startTranslation.set(0f, 0f);
        mode = 0;
        touchCoords = null;
    }

    static Matrix cover(RectF area, int bitmapWidth, int bitmapHeight) {
        Matrix matrix = new Matrix();
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return matrix;
        }
        float s = Math.max(area.width() / bitmapWidth, area.height() / bitmapHeight);
        matrix.setScale(s, s);
        matrix.postTranslate(area.centerX() - bitmapWidth * s / 2f, area.centerY() - bitmapHeight * s / 2f);
        return matrix;
    }
}
