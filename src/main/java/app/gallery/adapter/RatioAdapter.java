/*
 * Lists aspect-ratio choices, each drawn from three parallel arrays read at the same index: a
 * title, an image and an icon. selectedIndex marks the highlighted choice. onBindViewHolder tints
 * the selected row with textAndSelectorColor and white, and every other row with gray and black. A
 * tap goes to RatioClickListener, which applies the ratio, updates selectedIndex and rebinds the
 * list.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.common.listeners.OnBitmapReadyListener;
import mitedor.mscllgtem.msmekrtem.R;

public class RatioAdapter extends RecyclerView.Adapter{
    /**
     * All three arrays are indexed by the same position, while only titles sets the item count. So
     * imageResIds and iconResIds need at least as many entries as titles, or onBindViewHolder
     * throws ArrayIndexOutOfBoundsException.
     */
    public String[] titles;public int[] iconResIds; public int[] imageResIds;
    public OnBitmapReadyListener listener;
    /**
     * selectedIndex starts at 0, so the first choice is highlighted until another is tapped.
     */
    public Context context;public int selectedIndex;
    public RatioAdapter(String[] titles, int[] imageResIds, int[] iconResIds,Context context, OnBitmapReadyListener listener) {
        selectedIndex = 0;
        this.titles = titles;
        this.imageResIds = imageResIds;
        this.iconResIds = iconResIds;
        this.listener = listener;
        this.context=context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.foto_item_ratio,parent,false);
        return new RatioViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      RatioViewHolder ratioViewHolder= (RatioViewHolder) holder;
       ratioViewHolder.label.setText(titles[position]);
        ratioViewHolder.image.setImageResource(imageResIds[position]);
        ratioViewHolder.icon.setImageResource(iconResIds[position]);
        // The click listener indexes GridStringHolder.ratios with this same position, so that
        // array must follow the order of titles.
        ratioViewHolder.container.setOnClickListener(new RatioClickListener(this,position));
        // color holds a color resource id, not a color value; getColor resolves it at the end, for
        // the label only.
        int color;
        // Each branch sets both tints and the label color, so a recycled holder never keeps its
        // previous item's highlight.
        if (selectedIndex == position) {
             ratioViewHolder.image.setColorFilter(context.getResources().getColor(R.color.textAndSelectorColor), PorterDuff.Mode.SRC_IN);
            color = R.color.textAndSelectorColor;
             ratioViewHolder.icon.setColorFilter(context.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        } else {
             ratioViewHolder.image.setColorFilter(context.getResources().getColor(R.color.colorGray), PorterDuff.Mode.SRC_IN);
            color = R.color.colorGray;
             ratioViewHolder.icon.setColorFilter(context.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
        }
         // The label shares the image's tint: textAndSelectorColor when selected, gray otherwise.
         ratioViewHolder.label.setTextColor(context.getResources().getColor(color));
    }
    @Override
    public int getItemCount() {
        return titles.length;
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder{
        public TextView label;
        public ImageView image;public ImageView icon;
        public LinearLayout container;
        public RatioViewHolder(View itemView) {
            super(itemView);
            label= itemView.findViewById(R.id.ratio_text);
            image= itemView.findViewById(R.id.ratio_image);
            icon= itemView.findViewById(R.id.ratio_icon_image);
            container = itemView.findViewById(R.id.main_lin);
        }
    }
}
