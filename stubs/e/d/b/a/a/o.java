// Non-functional stand-in for the ads SDK: its LoadAdError. Every load here fails with noFill().
package e.d.b.a.a;

/** Why an ad load failed. */
public class o extends a {
    public o(int code, String message) {
        super(code, message);
    }

    /** The "no fill" answer (code 3) that every load in this stand-in gives. */
    public static o noFill() {
        return new o(3, "No fill.");
    }
}
