// Non-functional stand-in for the ads SDK: its RewardedAdLoadCallback.
package e.d.b.a.a.i0;

import e.d.b.a.a.o;

/** Told of a rewarded ad's load. */
public abstract class c_2 {
    /** Loaded: ad is an e.d.b.a.a.i0.b. */
    public void b(Object ad) {
    }

    /** Failed. */
    public void a(o error) {
    }
}
