// Stand-in for the image-loading library's entry point and request manager: d(context) gives a
// manager, whose i() (bitmap), j() (drawable) and l(model) start a request.
package e.c.a;

import android.content.Context;

/** Request manager bound to one context. */
public class b {
    public final Context context;

    private b(Context context) {
        this.context = context;
    }

    public static b d(Context context) {
        return new b(context);
    }

    /** A request that decodes to a bitmap; set its model with G. */
    public g_2 i() {
        return new g_2(context);
    }

    /** A request that decodes to a drawable; set its model with G. */
    public g_2 j() {
        return new g_2(context);
    }

    /** A request for model. */
    public g_2 l(Object model) {
        return new g_2(context).G(model);
    }
}
