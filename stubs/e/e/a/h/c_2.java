// Stand-in for the crop library's load callback.
package e.e.a.h;

/** Told on the main thread when a load job (e.e.a.d_2) ends. */
public interface c_2 {
    /** Loading failed. */
    void a(Throwable e);

    /** The picture is shown in the view. */
    default void onSuccess() {
    }
}
