// Stand-in for the compat resources helper (ResourcesCompat): loads a font resource.
package d.i.c.b;

import android.content.Context;
import android.graphics.Typeface;

/** Font loading. */
public class h_2 {
    /** The Typeface of font resource fontId. */
    public static Typeface a(Context context, int fontId) {
        return context.getResources().getFont(fontId);
    }
}
