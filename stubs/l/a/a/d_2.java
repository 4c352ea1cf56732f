// Stand-in for the permissions library's rationale callbacks.
package l.a.a;

/** Told whether the user accepted (h) or refused (o) the rationale shown before a request. */
public interface d_2 {
    void h(int requestCode);

    void o(int requestCode);
}
