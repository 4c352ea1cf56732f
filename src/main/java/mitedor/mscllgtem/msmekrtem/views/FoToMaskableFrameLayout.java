/*
 * Clips this layout's children to the alpha of a mask drawable. setMask and onSizeChanged both
 * clear the cached mask bitmap. dispatchDraw then redraws the mask at the current size, draws the
 * children into an offscreen layer and blends the bitmap over them with DST_IN, so each child
 * pixel keeps only the mask's alpha fraction there.
 */
package mitedor.mscllgtem.msmekrtem.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children show only where its mask drawable, stretched over the whole
 * layout, is opaque (the mask's alpha is kept, DST_IN). With no mask the children draw as usual.
 */
public class FoToMaskableFrameLayout extends FrameLayout {

    public Drawable mask;
    /**
     * A cache of the mask drawn at the view's size; null means it must be drawn again before the
     * next masked pass.
     */
    public Bitmap maskBitmap;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public FoToMaskableFrameLayout(Context context) {
        this(context, null);
    }

    public FoToMaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Drawable drawable) {
        mask = drawable;
        maskBitmap = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maskBitmap = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (mask == null || w <= 0 || h <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The drawable is drawn only when the cache is empty, so changes inside the same drawable
        // show only after setMask or a resize clears the bitmap.
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mask.setBounds(0, 0, w, h);
            mask.draw(new Canvas(maskBitmap));
        }
        // The layer holds only the children, so DST_IN removes their pixels and not what the
        // parent drew under this view.
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.dispatchDraw(canvas);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
    }
}
