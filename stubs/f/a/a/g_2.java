// Stand-in for a library callback interface; no file calls any of its members.
package f.a.a;

/** Callback marker. */
public interface g_2 {
}
