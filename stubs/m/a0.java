// Stand-in for the HTTP client's Response.
package m;

/** One HTTP response: a the raw status line, b the body (null unless the status is 2xx). */
public class a0<T> {

    public final Raw a;
    public final T b;

    public a0(Raw a, T b) {
        this.a = a;
        this.b = b;
    }

    /** The raw response: c the status code, d its reason phrase ("" when the server sends none). */
    public static class Raw {
        public final int c;
        public final String d;

        public Raw(int c, String d) {
            this.c = c;
            this.d = d;
        }
    }
}
