// Stand-in for the compat helper that sets a view's tint list (null clears it).
package d.i.b;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

/** Tint helper. */
public class b {
    /** Sets the image tint of an ImageView, or the background tint of any other view. */
    public static void Z(View view, ColorStateList tint) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(tint);
        } else {
            view.setBackgroundTintList(tint);
        }
    }
}
