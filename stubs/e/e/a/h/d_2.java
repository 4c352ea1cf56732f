// Stand-in for the crop library's save callback.
package e.e.a.h;

import android.net.Uri;

/** Told on the main thread when a save job (e.e.a.SaveJob) ends. */
public interface d_2 {
    /** Saving failed. */
    void a(Throwable e);

    /** The picture was written to saved. */
    default void onSuccess(Uri saved) {
    }
}
