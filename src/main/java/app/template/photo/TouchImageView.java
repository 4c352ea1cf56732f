/*
 * Draws a bitmap through its own matrix, lets the user pan it, and passes double taps and long
 * presses to a listener. setImagePath recycles the old bitmap and decodes the new one. It gets one
 * matrix for the view size and one for the view size times zoomScale, and gives both to a fresh
 * TransformState. Each touch reaches the gesture detector first, then the TransformState, whose
 * matrices are copied back before a redraw. viewWidth, viewHeight and zoomScale must be set before
 * setImagePath, which reads them.
 */
package app.template.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import d.b.h.n;

import e.g.a.b.i_2;

/**
 * Image view that handles touch gestures on its picture.
 */
public class TouchImageView extends n {

    public Bitmap image;
    public int viewWidth;
    public int viewHeight;
    /**
     * Multiplier used to size the second matrix and copied into TransformState, which scales moves
     * on that matrix by it.
     */
    public float zoomScale = 1.0f;
    public Paint paint;
    public Matrix imageMatrix;
    public Matrix scaleMatrix;
    public TransformState transform;
    public TouchImageListener listener;
    public final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context, null);
        setScaleType(ImageView.ScaleType.MATRIX);
        Paint bitmapPaint = new Paint();
        this.paint = bitmapPaint;
        bitmapPaint.setFilterBitmap(true);
        this.paint.setAntiAlias(true);
        this.imageMatrix = new Matrix();
        this.scaleMatrix = new Matrix();
        this.gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                TouchImageListener touchImageListener = TouchImageView.this.listener;
                if (touchImageListener != null) {
                    touchImageListener.onImageDoubleTap(TouchImageView.this);
                    return true;
                }
                // A double tap counts as handled whether or not a listener is set.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                TouchImageListener touchImageListener = TouchImageView.this.listener;
                if (touchImageListener != null) {
                    touchImageListener.onImageLongPress(TouchImageView.this);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        this.gestureDetector.onTouchEvent(motionEvent);
        // No TransformState exists until an image loads, and a missing or recycled bitmap is
        // skipped, so such touches reach only the gesture detector.
        if (this.transform != null) {
            Bitmap bitmap = this.image;
            if (bitmap != null && !bitmap.isRecycled()) {
                this.transform.handleTouch(motionEvent);
                this.imageMatrix.set(this.transform.baseMatrix);
                this.scaleMatrix.set(this.transform.scaledMatrix);
                invalidate();
            }
        }
        // Every event is consumed so that the move and up events of a gesture keep arriving.
        return true;
    }

    public void setImagePath(String path) {
        Bitmap bitmap = this.image;
        if (bitmap != null && !bitmap.isRecycled()) {
            // Because the old bitmap is cleared first, a failed decode leaves the view with no
            // picture; onDraw and onTouchEvent both skip a recycled bitmap.
            this.image.recycle();
            this.image = null;
            System.gc();
            invalidate();
        }
        Bitmap decoded = BitmapLoader.load(path);
        if (decoded != null) {
            int w = this.viewWidth;
            int h = this.viewHeight;
            float scale = this.zoomScale;
            this.image = decoded;
            this.viewWidth = w;
            this.viewHeight = h;
            this.zoomScale = scale;
            float viewW = (float) w;
            float viewH = (float) h;
            this.imageMatrix.set(i_2.u(viewW, viewH, decoded.getWidth(), this.image.getHeight()));
            // With zoomScale 2 and a 500 by 400 view, this matrix is built for a 1000 by 800 area.
            this.scaleMatrix.set(i_2.u(viewW * scale, viewH * scale, this.image.getWidth(), this.image.getHeight()));
            this.transform = new TransformState();
            this.transform.setMatrices(this.imageMatrix, this.scaleMatrix);
            this.transform.scale = scale;
            // Only panning stays on for this image.
            this.transform.rotateEnabled = false;
            this.transform.zoomEnabled = false;
            float widthRatio = ((float) w) / ((float) this.image.getWidth());
            float heightRatio = ((float) h) / ((float) this.image.getHeight());
            // pan only along the axis where the scaled image overflows the view
            if (widthRatio > heightRatio) {
                this.transform.verticalPan = false;
                // The image fitted to the width overflows vertically; verticalPan false makes
                // handleTouch clamp y to plus or minus limit and drop x. For a 400 by 400 view and
                // a 400 by 800 image, widthRatio is 1, heightRatio is 0.5 and limit is (800 - 400)
                // / 2 = 200.
                this.transform.limit = ((((float) this.image.getHeight()) * widthRatio) - ((float) h)) / 2.0f;
            } else {
                this.transform.horizontalPan = false;
                // Here only x is kept and clamped; a 400 by 400 view with an 800 by 400 image
                // gives limit (800 - 400) / 2 = 200.
                this.transform.limit = ((heightRatio * ((float) this.image.getWidth())) - ((float) w)) / 2.0f;
            }
            invalidate();
        }
    }

    public Bitmap getImage() {
        return this.image;
    }

    /**
     * Returns the matrix that onDraw draws with, not the one ImageView keeps itself.
     */
    @Override
    public Matrix getImageMatrix() {
        return this.imageMatrix;
    }

    public Matrix getScaleMatrix() {
        return this.scaleMatrix;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = this.image;
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(this.image, this.imageMatrix, this.paint);
        }
    }

    public void setOnImageClickListener(TouchImageListener touchImageListener) {
        this.listener = touchImageListener;
    }

    public static interface TouchImageListener {
        void onImageDoubleTap(TouchImageView touchImageView);

        void onImageLongPress(TouchImageView touchImageView);
    }
}
