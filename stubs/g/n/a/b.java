// Stand-in for the bundled runtime's one-argument function type: c invokes it. The argument is
// declared as Object, the erased form that the implementing files override.
package g.n.a;

public interface b<P, R> {
    R c(Object p);
}
