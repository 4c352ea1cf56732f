package app.template.photo;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * One photo cell of a template: the photo of its PhotoItem, placed by a Transform2x3 that the
 * finger pans, zooms and rotates, and cut to the alpha of the cell's mask (drawn into
 * maskSrcRect), with an optional frame drawn over it. A tap clicks the view; a long press starts
 * a drag of this cell when a drag listener is set, so cells can swap photos by drop.
 */
public class TemplateImageView extends View {

    /** What a cell reports to; PhotoGridLayout is one. */
    public interface PhotoCellHost {
    }

    public PhotoItem photoItem;
    public Bitmap image;
    public Bitmap maskImage;
    public Bitmap frameImage;
    public float cellWidth;
    public float cellHeight;
    /** Factor between the screen and the output space (the template's displayScale). */
    public float ratio = 1f;
    public final RectF maskSrcRect = new RectF();
    public final RectF maskDstRect = new RectF();
    public final RectF frameSrcRect = new RectF();
    public final RectF frameDstRect = new RectF();
    public Transform2x3 transform;
    public PhotoCellHost host;
    public RelativeLayout.LayoutParams originalLayoutParams;
    public boolean draggable;
    /** The bitmap the transform was last fitted to. */
    public Bitmap fittedImage;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final GestureDetector gestureDetector;

    public TemplateImageView(Context context, PhotoItem photoItem) {
        super(context);
        this.photoItem = photoItem;
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (photoItem.maskPath != null) {
            // Decoded at full size: the mask's size is the cell's size in template pixels.
            maskImage = BitmapFactory.decodeFile(photoItem.maskPath);
        }
        image = BitmapLoader.load(photoItem.path);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (draggable) {
                    startDrag(ClipData.newPlainText("cell", String.valueOf(TemplateImageView.this.photoItem.path)),
                            new DragShadowBuilder(TemplateImageView.this), TemplateImageView.this, 0);
                }
            }
        });
    }

    public PhotoItem getPhotoItem() {
        return photoItem;
    }

    public Bitmap getMaskImage() {
        return maskImage;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        refresh();
    }

    /**
     * Shows the picture in this file (an edited copy of the cell's photo; the item's path is
     * kept). A picture of the same size keeps the current placement.
     */
    public void setImagePath(String path) {
        Bitmap old = image;
        image = BitmapLoader.load(path);
        if (image != null && old != null && fittedImage == old
                && old.getWidth() == image.getWidth() && old.getHeight() == image.getHeight()) {
            fittedImage = image;
        }
        invalidate();
    }

    /** Fits the transform to the current image again and redraws. */
    public void refresh() {
        fittedImage = null;
        invalidate();
    }

    public void setOnImageClickListener(PhotoCellHost host) {
        this.host = host;
    }

    public void setOriginalLayoutParams(RelativeLayout.LayoutParams params) {
        originalLayoutParams = new RelativeLayout.LayoutParams(params);
    }

    @Override
    public void setOnDragListener(OnDragListener listener) {
        super.setOnDragListener(listener);
        draggable = listener != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (transform != null && image != null && !image.isRecycled()) {
            transform.handleTouch(event);
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null && !image.isRecycled() && transform != null) {
            if (fittedImage != image) {
                transform.fit(image.getWidth(), image.getHeight());
                fittedImage = image;
            }
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawBitmap(image, transform.baseMatrix, paint);
            if (maskImage != null) {
                canvas.drawBitmap(maskImage, null, maskSrcRect, maskPaint);
            }
            canvas.restoreToCount(layer);
        }
        if (frameImage != null) {
            canvas.drawBitmap(frameImage, null, frameSrcRect, paint);
        }
    }
}
