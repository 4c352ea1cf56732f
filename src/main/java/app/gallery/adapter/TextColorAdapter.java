/*
 * Lists text color swatches built from hex strings and shows a selector only on the swatch at
 * selectedIndex. Each swatch's TextColorClickListener updates that index, notifies the
 * OnTextColorListener and rebinds the whole list. The adapter keeps no context; it inflates rows
 * from the parent's context.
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

import app.common.listeners.OnTextColorListener;
import mitedor.mscllgtem.msmekrtem.R;

public class TextColorAdapter extends RecyclerView.Adapter {
    public String[] colors;
    public OnTextColorListener listener;
    /**
     * Starts at 1, so the second swatch, not the first, shows as selected before any tap.
     */
    public int selectedIndex=1;

    /**
     * Static, unlike TextBgColorHolder, so it holds no reference to the adapter.
     */
    public static class TextColorHolder extends RecyclerView.ViewHolder
    {
        public ImageView colorView,selectorView,whiteView;
        public TextColorHolder(View itemView) {
            super(itemView);
            colorView=(ImageView)itemView.findViewById(R.id.img_text_color);
            whiteView=(ImageView)itemView.findViewById(R.id.img_bg_for_white_color);
            selectorView=(ImageView)itemView.findViewById(R.id.img_text_color_selector);
        }
    }

    public TextColorAdapter(String[] colors, Context context, OnTextColorListener listener)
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.foto_item_text_color, parent, false);
        return new TextColorHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TextColorHolder viewHolder=(TextColorHolder)holder;
        // Must be a string that Color.parseColor accepts, or binding throws
        // IllegalArgumentException.
        String color=colors[position];
        // The background is reset from the resource on each bind, so a recycled view starts from a
        // fresh drawable.
        viewHolder.colorView.setBackgroundResource(R.drawable.square_bg_for_bg_color);
        // mutate() keeps the color change local to this view rather than shared across every view
        // using the resource.
        GradientDrawable drawable = (GradientDrawable) viewHolder.colorView.getBackground().mutate();
        drawable.setColor(Color.parseColor(color));
        viewHolder.colorView.setBackground(drawable);
        viewHolder.colorView.setOnClickListener(new TextColorClickListener(this,position));
        // The overlay image appears on the first swatch only; other rows hide it explicitly
        // because holders are recycled.
        viewHolder.whiteView.setVisibility(position==0?View.VISIBLE:View.GONE);
        // Hidden on all rows except the one matching selectedIndex, which is why a tap rebinds the
        // whole list.
        viewHolder.selectorView.setVisibility(selectedIndex==position?View.VISIBLE:View.GONE);
    }

}
