// Stand-in for the crop library's load job: decodes a Uri and shows it in the crop view.
package e.e.a;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

import e.e.a.h.c_2;

/**
 * Submit to CropImageView.P. frame is the initial frame in original-picture pixels (null: from the
 * crop mode); with useThumbnail the shown copy is sampled down to at most 1024 px a side.
 */
public class d_2 implements Runnable {
    public final CropImageView view;
    public final Uri uri;
    public final RectF frame;
    public final boolean useThumbnail;
    public final c_2 callback;

    public d_2(CropImageView view, Uri uri, RectF frame, boolean useThumbnail, c_2 callback) {
        this.view = view;
        this.uri = uri;
        this.frame = frame;
        this.useThumbnail = useThumbnail;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            int[] size = view.size(uri);
            Bitmap bitmap = view.decode(uri, useThumbnail ? 1024 : 0);
            view.mainHandler.post(() -> {
                view.setImage(bitmap, uri, size[0], size[1], frame);
                if (callback != null) {
                    callback.onSuccess();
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
