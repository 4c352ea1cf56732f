// Stand-in for the crop library's crop callback.
package e.e.a.h;

import android.graphics.Bitmap;

/** Told on the main thread when a crop job (e.e.a.a) ends. */
public interface b {
    /** The crop failed. */
    void a(Throwable e);

    /** The framed region of the original picture. */
    default void onSuccess(Bitmap cropped) {
    }
}
