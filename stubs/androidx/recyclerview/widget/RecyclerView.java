// Stand-in for RecyclerView: a scrolling list that creates and binds a holder for every position
// (no recycling). The layout manager sets the scroll direction and the number of lanes; item i
// goes to lane i % lanes.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/** List view over an Adapter; rebinds on the adapter's notify calls. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends FrameLayout {
    private Adapter adapter;
    private LayoutManager layout;
    private LinearLayout[] lanes = new LinearLayout[0];
    private List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        removeAllViews();
        boolean vertical = layout.orientation == LayoutManager.VERTICAL;
        FrameLayout scroller = vertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(vertical ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scroller.addView(row, vertical ? new LayoutParams(-1, -2) : new LayoutParams(-2, -1));
        addView(scroller, new LayoutParams(-1, -1));
        lanes = new LinearLayout[layout.spans];
        for (int i = 0; i < lanes.length; i++) {
            lanes[i] = new LinearLayout(getContext());
            lanes[i].setOrientation(layout.orientation);
            row.addView(lanes[i], vertical ? new LinearLayout.LayoutParams(0, -2, 1f) : new LinearLayout.LayoutParams(-2, 0, 1f));
        }
        refill();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.views.add(this);
        }
        holders.clear();
        refill();
    }

    /** A hint for the real list's measuring; every row is laid out here anyway. */
    public void setHasFixedSize(boolean fixedSize) {
    }

    /** Changes are never animated here, so any animator (or null) shows them at once. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    /** Fills the lanes with a bound holder per position, keeping holders whose view type is unchanged. */
    void refill() {
        for (LinearLayout lane : lanes) {
            lane.removeAllViews();
        }
        if (adapter == null || lanes.length == 0) {
            return;
        }
        List<ViewHolder> fresh = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() && holders.get(i).viewType == type ? holders.get(i) : null;
            if (holder == null) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
            }
            if (holder.itemView.getParent() != null) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            lanes[i % lanes.length].addView(holder.itemView, layout.reverse ? 0 : -1);
            fresh.add(holder);
            adapter.onBindViewHolder(holder, i);
        }
        holders = fresh;
    }

    /** Rebinds the holder at position, or refills when its view type changed. */
    void rebind(int position) {
        if (adapter == null || position < 0 || position >= holders.size()) {
            return;
        }
        ViewHolder holder = holders.get(position);
        if (holder.viewType == adapter.getItemViewType(position)) {
            adapter.onBindViewHolder(holder, position);
        } else {
            refill();
        }
    }

    /** Makes and binds holders of type VH. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.refill();
            }
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.rebind(position);
            }
        }
    }

    /** One item's view. */
    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return viewType;
        }
    }

    /** Direction and lane count of the list. */
    public abstract static class LayoutManager {
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        final int orientation;
        final int spans;
        final boolean reverse;

        LayoutManager(int orientation, int spans, boolean reverse) {
            this.orientation = orientation;
            this.spans = spans;
            this.reverse = reverse;
        }
    }

    /** Item change animation; none is run. */
    public abstract static class ItemAnimator {
    }
}
