// Non-functional stand-in for the ads SDK: its AdSize (an adaptive banner size in dp).
package e.d.b.a.a;

import android.content.Context;

/** A banner size in dp. */
public class g_2 {
    public final int widthDp;
    public final int heightDp;

    private g_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** The anchored adaptive banner size for a width in dp: 50 dp high, 90 on wide screens. */
    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp, widthDp >= 728 ? 90 : 50);
    }
}
