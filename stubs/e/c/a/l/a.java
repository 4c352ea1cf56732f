// Stand-in for the image-loading library's data source: where a loaded resource came from.
package e.c.a.l;

/** Where a resource came from. */
public enum a {
    LOCAL, REMOTE
}
