// Non-functional stand-in for the ads SDK: its RewardItem.
package e.d.b.a.a.i0;

/** The reward a user earned. */
public interface a {
}
