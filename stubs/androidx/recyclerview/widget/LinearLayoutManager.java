// Stand-in for LinearLayoutManager: one lane, horizontal (0) or vertical (1), optionally reversed.
package androidx.recyclerview.widget;

import android.content.Context;

/** Single-lane list layout. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(orientation, 1, reverseLayout);
    }
}
