// Stand-in for the crop library's save job (no file names it; named here): writes a bitmap to a Uri.
package e.e.a;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import e.e.a.h.d_2;

/**
 * Submit to CropImageView.P. Compresses the bitmap with the given format and quality into a file
 * Uri (folders made as needed) or a content Uri, then tells the callback on the main thread.
 */
public class SaveJob implements Runnable {
    public final CropImageView view;
    public final Bitmap bitmap;
    public final Uri uri;
    public final Bitmap.CompressFormat format;
    public final int quality;
    public final d_2 callback;

    public SaveJob(CropImageView view, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality, d_2 callback) {
        this.view = view;
        this.bitmap = bitmap;
        this.uri = uri;
        this.format = format;
        this.quality = quality;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            OutputStream out;
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                java.io.File file = new java.io.File(uri.getPath());
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                out = new FileOutputStream(file);
            } else {
                out = view.getContext().getContentResolver().openOutputStream(uri);
                if (out == null) {
                    throw new IOException("Cannot open " + uri);
                }
            }
            try (OutputStream o = out) {
                if (!bitmap.compress(format, quality, o)) {
                    throw new IOException("Cannot compress to " + uri);
                }
            }
            view.mainHandler.post(() -> {
                if (callback != null) {
                    callback.onSuccess(uri);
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
