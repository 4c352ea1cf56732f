// Non-functional stand-in for the ads SDK: its AdError (a code and a message).
package e.d.b.a.a;

/** Why an ad failed. */
public class a {
    public final int a;
    public final String b;

    public a(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
