// Stand-in for the crop library's view: shows a picture with a crop frame of the chosen mode and
// runs the load, crop and save jobs (e.e.a.d_2, e.e.a.a, e.e.a.SaveJob) on its executor P.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An ImageView with a crop frame. The frame is the largest rectangle of the mode's ratio centred
 * in the picture, scaled by the initial frame scale, and is kept as fractions of the picture.
 */
public class CropImageView extends ImageView {

    /** Frame modes. */
    public enum b { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM }

    /** The same modes under their long name. */
    public static final class CropMode {
        public static final b FIT_IMAGE = b.FIT_IMAGE;
        public static final b RATIO_4_3 = b.RATIO_4_3;
        public static final b RATIO_3_4 = b.RATIO_3_4;
        public static final b SQUARE = b.SQUARE;
        public static final b RATIO_16_9 = b.RATIO_16_9;
        public static final b RATIO_9_16 = b.RATIO_9_16;
        public static final b FREE = b.FREE;
        public static final b CUSTOM = b.CUSTOM;

        private CropMode() {
        }
    }

    /** Runs the jobs one after another on a background thread. */
    public final ExecutorService P = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "crop-view");
        t.setDaemon(true);
        return t;
    });
    /** Output width and height of a crop; 0 keeps the framed region's size (one 0 keeps the ratio). */
    public int B, C;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The picture shown, its original size and the frame as fractions of it. */
    public Uri sourceUri;
    public int imageWidth, imageHeight;
    public final RectF frame = new RectF(0, 0, 1, 1);
    private b mode = b.FIT_IMAGE;
    private int customX = 1, customY = 1;
    private float frameScale = 1f;
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(0x88000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Scale of the initial frame, in (0, 1]; other values mean 1. */
    public void setInitialFrameScale(float scale) {
        frameScale = scale > 0f && scale <= 1f ? scale : 1f;
        resetFrame(null);
    }

    public void setCropMode(b cropMode) {
        mode = cropMode;
        resetFrame(null);
    }

    /** Switches to the CUSTOM mode with the ratio x:y. */
    public void setCustomRatio(int x, int y) {
        customX = Math.max(1, x);
        customY = Math.max(1, y);
        setCropMode(b.CUSTOM);
    }

    /** Shows a decoded picture whose original size is width x height (called on the main thread). */
    public void setImage(Bitmap bitmap, Uri uri, int width, int height, RectF initialFrame) {
        sourceUri = uri;
        imageWidth = width;
        imageHeight = height;
        setImageBitmap(bitmap);
        resetFrame(initialFrame);
    }

    /** Sets the frame from a rectangle in original-picture pixels, or from the mode when null. */
    private void resetFrame(RectF initial) {
        if (imageWidth > 0 && imageHeight > 0) {
            if (initial != null) {
                frame.set(initial.left / imageWidth, initial.top / imageHeight,
                        initial.right / imageWidth, initial.bottom / imageHeight);
                frame.intersect(0, 0, 1, 1);
            } else {
                float ratio = ratio();
                float w = imageWidth, h = imageHeight;
                if (w / h > ratio) {
                    w = h * ratio;
                } else {
                    h = w / ratio;
                }
                float fw = w * frameScale / imageWidth, fh = h * frameScale / imageHeight;
                frame.set((1 - fw) / 2, (1 - fh) / 2, (1 + fw) / 2, (1 + fh) / 2);
            }
        }
        invalidate();
    }

    /** Width over height of the frame in the current mode. */
    private float ratio() {
        switch (mode) {
            case RATIO_4_3: return 4f / 3f;
            case RATIO_3_4: return 3f / 4f;
            case SQUARE: return 1f;
            case RATIO_16_9: return 16f / 9f;
            case RATIO_9_16: return 9f / 16f;
            case CUSTOM: return (float) customX / customY;
            default: return (float) imageWidth / imageHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        RectF f = new RectF(image.left + frame.left * image.width(), image.top + frame.top * image.height(),
                image.left + frame.right * image.width(), image.top + frame.bottom * image.height());
        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(image, Path.Direction.CW);
        dim.addRect(f, Path.Direction.CW);
        canvas.drawPath(dim, dimPaint);
        canvas.drawRect(f, framePaint);
    }

    /** Decodes a file or content Uri, sampled down by a power of two until its longer side fits maxSide (0: full size). */
    public Bitmap decode(Uri uri, int maxSide) throws IOException {
        int[] size = size(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (maxSide > 0 && Math.max(size[0], size[1]) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        return bitmap;
    }

    /** Width and height of the picture at a Uri. */
    public int[] size(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a picture: " + uri);
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    private InputStream open(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("No source Uri");
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }
}
