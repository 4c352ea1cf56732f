/*
 * Shows a row for each path string in items: a thumbnail loaded from the path and a delete frame
 * beside it. The constructor does not set items, so the list reports zero rows until a caller
 * assigns it. Tapping the delete frame creates a SelectedItemClickListener that carries this
 * adapter, the row position and its path.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mitedor.mscllgtem.msmekrtem.R;

public class SelectedImageAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Public and left null by the constructor. After assigning or changing it, callers must notify
     * the adapter before the list shows the change.
     */
    public List<String> items;
    public OnSelectedImageListener listener;

    public SelectedImageAdapter(Context context, OnSelectedImageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items is assigned.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedImageHolder(LayoutInflater.from(context).inflate(R.layout.foto_item_sel_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SelectedImageHolder imageHolder = (SelectedImageHolder) holder;
        // Declared final so it can be passed to the click listener along with the position.
        final String path = items.get(position);
        ((e.c.a.g_2) ((e.c.a.g_2) e.c.a.b.d(context).l(path).c()).i(e.c.a.l.u.k_2.b)).F(imageHolder.image);
        // Passes the bound position together with its path.
        imageHolder.deleteFrame.setOnClickListener(new SelectedItemClickListener(this, position, path));
    }

    /**
     * Declares no methods; it only types the listener handed to the constructor.
     */
    public interface OnSelectedImageListener {
    }

    public static class SelectedImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public FrameLayout deleteFrame;

        public SelectedImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.sel_img_image);
            deleteFrame = (FrameLayout) itemView.findViewById(R.id.sel_frm_del_image);
            LinearLayout frameBg = (LinearLayout) itemView.findViewById(R.id.sel_fram_main);

        }
    }
}
