// Non-functional stand-in for the ads SDK: its InterstitialAdLoadCallback.
package e.d.b.a.a.d0;

import e.d.b.a.a.o;

/** Told of an interstitial ad's load. */
public abstract class b {
    /** Loaded: ad is an e.d.b.a.a.d0.a. */
    public void b(Object ad) {
    }

    /** Failed. */
    public void a(o error) {
    }
}
