// Stand-in for the image-loading library's disk-cache strategy; this stand-in keeps no cache,
// so the values are only accepted.
package e.c.a.l.u;

/** A cache strategy value. */
public final class k_2 {
    public static final k_2 a_4 = new k_2();
    public static final k_2 b = new k_2();

    private k_2() {
    }
}
