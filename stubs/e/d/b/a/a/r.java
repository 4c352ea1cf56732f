// Non-functional stand-in for the ads SDK: its OnUserEarnedRewardListener.
package e.d.b.a.a;

/** Told when the user earns a reward. */
public interface r {
    void a(e.d.b.a.a.i0.a reward);
}
