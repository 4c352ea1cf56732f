// Stand-in for StaggeredGridLayoutManager: spanCount lanes (columns when vertical), each item in
// lane position % spanCount.
package androidx.recyclerview.widget;

/** Multi-lane list layout. */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(orientation, spanCount, false);
    }
}
