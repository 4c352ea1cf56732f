// Stand-in for the image-loading library's request listener.
package e.c.a.p;

import e.c.a.l.u.r;
import e.c.a.p.h.h_2;

/** Told of a request's end; returning true means the listener handled it and the view is left as is. */
public interface d_2 {
    /** The load failed. */
    boolean b(r exception, Object model, h_2 target, boolean isFirstResource);

    /** The load succeeded; resource is the loaded Drawable. */
    boolean a(Object resource, Object model, h_2 target, e.c.a.l.a dataSource, boolean isFirstResource);
}
