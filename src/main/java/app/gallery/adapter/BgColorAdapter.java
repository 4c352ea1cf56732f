/*
 * Renders a list of color swatches from hex strings and tracks one selected swatch. Each swatch
 * gets a BgColorClickListener, which sets selectedPosition and calls notifyDataSetChanged so every
 * row rebinds and the selector moves. listener is typed as OnGridLoadListener, but the click
 * handler casts it to BgColorListener to reach the activity's background views.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.listeners.OnGridLoadListener;
import mitedor.mscllgtem.msmekrtem.R;

public class BgColorAdapter extends RecyclerView.Adapter {
    public final Context context;
    public OnGridLoadListener listener;
    /**
     * Each entry must be a string that Color.parseColor accepts, such as "#FF0000"; any other
     * string throws IllegalArgumentException during binding.
     */
    public String[] colors;
    /**
     * Starts at 0, so the first swatch shows as selected before any tap.
     */
    public int selectedPosition=0;

    public static class BgColorHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;
        public ImageView selectorView;
        public ImageView whiteView;

        public BgColorHolder(View itemView) {
            super(itemView);
            colorView=(ImageView)itemView.findViewById(R.id.img_bg_color);
            selectorView=(ImageView)itemView.findViewById(R.id.img_bg_selector);
            whiteView=(ImageView)itemView.findViewById(R.id.img_bg_for_white_color);
        }
    }

    public BgColorAdapter(String[] colors, Context context, OnGridLoadListener listener) {
        this.colors = colors;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.foto_item_bg_color, parent, false);
        return new BgColorHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BgColorHolder viewHolder = (BgColorHolder) holder;
        String color = colors[position];
        // The background is reset from the resource on every bind, so a recycled view does not
        // keep the previous row's color.
        viewHolder.colorView.setBackgroundResource(R.drawable.square_bg_for_bg_color);
        // mutate() gives this view its own drawable state, so recoloring it does not tint other
        // views inflated from the same resource.
        GradientDrawable drawable = (GradientDrawable) viewHolder.colorView.getBackground().mutate();
        drawable.setColor(Color.parseColor(color));
        viewHolder.colorView.setBackground(drawable);
        // The extra overlay image is shown only on the first swatch. It is hidden explicitly on
        // every other row so recycled holders don't keep it.
        viewHolder.whiteView.setVisibility(position==0?View.VISIBLE:View.GONE);

        viewHolder.colorView.setOnClickListener(new BgColorClickListener(this, position));
        // Only the row whose position equals selectedPosition shows its selector, which is why a
        // tap must rebind every row.
        viewHolder.selectorView.setVisibility(selectedPosition==position?View.VISIBLE:View.GONE);
    }
}
