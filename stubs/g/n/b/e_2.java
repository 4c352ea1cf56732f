// Stand-in for the bundled runtime's lambda base class, which records the function's arity.
package g.n.b;

public abstract class e_2 {
    public final int a;

    public e_2(int arity) {
        this.a = arity;
    }
}
