// Stand-in for the bundled runtime's null-check helpers: e reports a null non-null parameter.
package g.n.b;

public class d_2 {
    /** Throws for the named parameter that was null. */
    public static void e(String paramName) {
        throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
    }
}
