// Stand-in for the second image loader's target: gets the decoded bitmap, or the failure.
package e.f.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Receives one load's result on the main thread. */
public interface c0 {
    /** The bitmap loaded, and where from. */
    void c(Bitmap bitmap, t.d_2 from);

    /** The load failed; errorDrawable is null (this stand-in sets none). */
    void a(Drawable errorDrawable);

    /** Called in into(), before the load starts; placeholder is null. */
    void b(Drawable placeholder);
}
