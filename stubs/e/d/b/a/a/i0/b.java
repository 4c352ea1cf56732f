// Non-functional stand-in for the ads SDK: its RewardedAd. a(...) always answers "no fill",
// so no instance exists.
package e.d.b.a.a.i0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.d.b.a.a.f_2;
import e.d.b.a.a.m_2;
import e.d.b.a.a.o;
import e.d.b.a.a.r;

/** A rewarded ad. */
public abstract class b {
    /** Loads an ad: the callback's a(o) gets "no fill" on the main thread. */
    public static void a(Context context, String adUnitId, f_2 request, c_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(o.noFill()));
    }

    /** Sets the full-screen callback. */
    public abstract void b(m_2 callback);

    /** Shows the ad; listener gets the reward. */
    public abstract void c(Activity activity, r listener);
}
