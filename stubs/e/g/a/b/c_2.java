// Stand-in for the collage library's matrix helper.
package e.g.a.b;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Matrices that place a piece's picture in its area. */
public final class c_2 {
    private c_2() {
    }

    /**
     * Centre-crops the piece's picture into its area grown by extra pixels; identity while the
     * piece has no picture or no area yet.
     */
    public static Matrix b(h_2 piece, float extra) {
        Matrix matrix = new Matrix();
        ImageView image = piece.image();
        Drawable drawable = image == null ? null : image.getDrawable();
        float w = piece.area.width() + extra, h = piece.area.height() + extra;
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 || w <= 0 || h <= 0) {
            return matrix;
        }
        float dw = drawable.getIntrinsicWidth(), dh = drawable.getIntrinsicHeight();
        float scale = Math.max(w / dw, h / dh);
        matrix.postScale(scale, scale);
        matrix.postTranslate((piece.area.width() - dw * scale) / 2f, (piece.area.height() - dh * scale) / 2f);
        return matrix;
    }
}
