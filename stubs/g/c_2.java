// Stand-in for the bundled runtime's pair (first, second), as g.q.g_2 builds and reads it.
package g;

/** An immutable pair: b is the first value, c the second. */
public class c_2<A, B> {
    public final A b;
    public final B c;

    public c_2(A first, B second) {
        this.b = first;
        this.c = second;
    }
}
