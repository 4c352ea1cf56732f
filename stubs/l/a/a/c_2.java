// Stand-in for the permissions library's result callbacks.
package l.a.a;

import java.util.List;

/** Receives the outcome of a permission request: l the granted, j the denied permissions. */
public interface c_2 {
    void l(int requestCode, List<String> perms);

    void j(int requestCode, List<String> perms);
}
