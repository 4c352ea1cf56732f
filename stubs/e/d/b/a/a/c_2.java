// Non-functional stand-in for the ads SDK: its banner AdListener; t(code) is the failed load.
package e.d.b.a.a;

/** Told of a banner's load. */
public abstract class c_2 {
    /** The load failed with an error code (3: no fill). */
    public void t(int errorCode) {
    }
}
