// Non-functional stand-in for the ads SDK: its FullScreenContentCallback. No ad ever shows here.
package e.d.b.a.a;

/** Told of a full-screen ad's life. */
public abstract class m_2 {
    /** Dismissed. */
    public void a() {
    }

    /** Failed to show. */
    public void b(a error) {
    }

    /** Shown. */
    public void c() {
    }
}
