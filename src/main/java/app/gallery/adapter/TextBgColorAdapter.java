/*
 * Lists swatches for text background colors, turning each hex string into a round colored swatch.
 * The selected swatch is marked by swapping its selector drawable, not by hiding the selector on
 * the other rows. TextBgColorClickListener sets selectedIndex, notifies the listener and rebinds
 * every row.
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

import app.common.listeners.OnTextBgColorListener;
import mitedor.mscllgtem.msmekrtem.R;

public class TextBgColorAdapter extends RecyclerView.Adapter {
    public String[] colors;
    public OnTextBgColorListener listener;
    /**
     * -1 means nothing is selected at first, so every selector starts with the unselected
     * drawable.
     */
    public int selectedIndex=-1;

    /**
     * An inner, non-static class, so each holder keeps a reference to its enclosing adapter.
     */
    public class TextBgColorHolder extends RecyclerView.ViewHolder
    {
        public ImageView colorView,selectorView,whiteView;
        public TextBgColorHolder(View itemView) {
            super(itemView);
            colorView=(ImageView)itemView.findViewById(R.id.img_text_bg_color);
            selectorView=(ImageView)itemView.findViewById(R.id.img_text_bg_color_selector);
            whiteView=(ImageView)itemView.findViewById(R.id.img_text_bg_color_for_white);
        }
    }

    public TextBgColorAdapter(String[] colors, Context context, OnTextBgColorListener listener)
    {
        this.colors=colors;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, because the adapter keeps no context of its own.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.foto_item_text_bg_color, parent, false);
        return new TextBgColorHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextBgColorHolder viewHolder=(TextBgColorHolder)holder;
        // Must be a string that Color.parseColor accepts, or binding throws
        // IllegalArgumentException.
        String color=colors[position];
        viewHolder.colorView.setBackgroundResource(R.drawable.round_bg_color);
        // mutate() keeps the recoloring local to this view instead of changing the drawable shared
        // by other views from the same resource.
        GradientDrawable drawable = (GradientDrawable) viewHolder.colorView.getBackground().mutate();
        drawable.setColor(Color.parseColor(color));
        viewHolder.colorView.setBackground(drawable);
        viewHolder.colorView.setOnClickListener(new TextBgColorClickListener(this,position));
        // The overlay image is shown on the first swatch only and is hidden explicitly elsewhere
        // for recycled holders.
        viewHolder.whiteView.setVisibility(position==0?View.VISIBLE:View.GONE);
        // The selector stays visible on every row, showing either the selected or the unselected
        // drawable depending on selectedIndex.
        viewHolder.selectorView.setBackgroundResource(selectedIndex==position?R.drawable.bg_round_selector:R.drawable.bg_round_un_selector);
    }

}
