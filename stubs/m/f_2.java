// Stand-in for the HTTP client's Callback.
package m;

/** a gets every HTTP response (any status), b a failure to reach the server or read it. */
public interface f_2<T> {
    void a(d_2<T> call, a0<T> response);

    void b(d_2<T> call, Throwable t);
}
