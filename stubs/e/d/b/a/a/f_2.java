// Non-functional stand-in for the ads SDK: its AdRequest and builder; they carry nothing.
package e.d.b.a.a;

/** An ad request. */
public class f_2 {
    public f_2(a builder) {
    }

    /** The request builder. */
    public static class a {
    }
}
