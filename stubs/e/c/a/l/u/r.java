// Stand-in for the image-loading library's load failure exception.
package e.c.a.l.u;

/** Why a load failed. */
public class r extends Exception {
    public r(String message, Throwable cause) {
        super(message, cause);
    }
}
