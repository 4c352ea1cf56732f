// Stand-in for the image-loading library's target: the ImageView a request loads into.
package e.c.a.p.h;

import android.widget.ImageView;

/** The view a request delivers to. */
public class h_2 {
    public final ImageView view;

    public h_2(ImageView view) {
        this.view = view;
    }
}
