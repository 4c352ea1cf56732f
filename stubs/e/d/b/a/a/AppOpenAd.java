// Non-functional stand-in for the ads SDK: its app-open ad. load(...) always answers "no fill",
// so no instance exists.
package e.d.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** An app-open ad. */
public abstract class AppOpenAd {
    /** Loads an ad: the callback's onAdFailedToLoad gets "no fill" on the main thread. */
    public static void load(Context context, String adUnitId, f_2 request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(o.noFill()));
    }

    /** Sets the full-screen callback. */
    public abstract void setFullScreenContentCallback(m_2 callback);

    /** Shows the ad. */
    public abstract void show(Activity activity);

    /** Told of an app-open ad's load. */
    public abstract static class LoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(o error) {
        }
    }
}
