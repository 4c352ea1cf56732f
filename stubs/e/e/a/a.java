// Stand-in for the crop library's crop job: cuts the framed region out of the original picture.
package e.e.a;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

import e.e.a.h.b;

/**
 * Submit to CropImageView.P. Takes the view's frame and output size (B, C) when made, decodes the
 * Uri at full size on the executor and hands the crop to the callback on the main thread.
 */
public class a implements Runnable {
    public final CropImageView view;
    public final Uri uri;
    public final b callback;
    private final RectF frame;
    private final int outWidth, outHeight;

    public a(CropImageView view, Uri uri, b callback) {
        this.view = view;
        this.uri = uri;
        this.callback = callback;
        this.frame = new RectF(view.frame);
        this.outWidth = view.B;
        this.outHeight = view.C;
    }

    @Override
    public void run() {
        try {
            Bitmap full = view.decode(uri, 0);
            int w = full.getWidth(), h = full.getHeight();
            int left = Math.min(w - 1, Math.round(frame.left * w));
            int top = Math.min(h - 1, Math.round(frame.top * h));
            int right = Math.max(left + 1, Math.min(w, Math.round(frame.right * w)));
            int bottom = Math.max(top + 1, Math.min(h, Math.round(frame.bottom * h)));
            Bitmap cropped = Bitmap.createBitmap(full, left, top, right - left, bottom - top);
            int cw = cropped.getWidth(), ch = cropped.getHeight();
            if (outWidth > 0 || outHeight > 0) {
                int ow = outWidth > 0 ? outWidth : Math.max(1, Math.round((float) cw * outHeight / ch));
                int oh = outHeight > 0 ? outHeight : Math.max(1, Math.round((float) ch * outWidth / cw));
                cropped = Bitmap.createScaledBitmap(cropped, ow, oh, true);
            }
            Bitmap result = cropped;
            view.mainHandler.post(() -> {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            });
        } catch (Throwable e) {
            view.mainHandler.post(() -> {
                if (callback != null) {
                    callback.a(e);
                }
            });
        }
    }
}
