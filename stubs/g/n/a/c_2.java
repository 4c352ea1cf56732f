// Stand-in for the bundled runtime's two-argument function type: b invokes it. The arguments are
// declared as Object, the erased form that the implementing files override.
package g.n.a;

public interface c_2<P1, P2, R> {
    R b(Object p1, Object p2);
}
