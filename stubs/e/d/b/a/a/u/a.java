// Non-functional stand-in for the ads SDK: a callback with one no-argument event a(),
// which nothing here ever fires.
package e.d.b.a.a.u;

/** A callback with one event. */
public abstract class a {
    public void a() {
    }
}
