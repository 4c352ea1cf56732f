// Stand-in for the image-loading library's request options: q placeholder, c centre crop,
// i cache strategy (accepted and ignored), p override size.
package e.c.a.p;

import e.c.a.l.u.k_2;

/** Options shared by every request; T is the concrete request type, returned by each setter. */
public abstract class a<T extends a<T>> {
    public int placeholder;
    public boolean centerCrop;
    public int overrideWidth;
    public int overrideHeight;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** Shows the drawable resource until the load ends. */
    public T q(int resId) {
        placeholder = resId;
        return self();
    }

    /** Centre-crops the result to the target size. */
    public T c() {
        centerCrop = true;
        return self();
    }

    /** Cache strategy: this stand-in keeps no cache. */
    public T i(k_2 strategy) {
        return self();
    }

    /** Decodes to (at least) width x height instead of the view's size. */
    public T p(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return self();
    }
}
