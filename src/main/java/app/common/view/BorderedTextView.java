package app.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The sticker placed over a picture: a bitmap drawn to fill the view, with a dashed border while
 * selected, moved with the finger like the text items. With colour type "white" the sticker is
 * drawn as a silhouette in the chosen colour (the editors' text colour tints it); any other type
 * draws its own colours.
 */
public class BorderedTextView extends View {

    public Bitmap bitmap;
    public String colorType = "colored";
    public int color = 0xFFFFFFFF;
    public boolean borderVisible = true;
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float[] touchState = new float[3];
    final RectF drawRect = new RectF();

    public BorderedTextView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        BorderedItemView.initBorderPaint(borderPaint, getResources().getDisplayMetrics().density);
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public void setColorType(String type) {
        colorType = type;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = bitmap != null ? bitmap.getWidth() : 0;
        int h = bitmap != null ? bitmap.getHeight() : 0;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmapPaint.setColorFilter("white".equalsIgnoreCase(colorType)
                    ? new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) : null);
            drawRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, drawRect, bitmapPaint);
        }
        if (borderVisible) {
            BorderedItemView.drawBorder(canvas, this, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return BorderedItemView.dragItem(this, event, touchState);
    }
}
