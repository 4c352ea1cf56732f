/*
 * Binds a list of sticker categories to tray image views in a RecyclerView and highlights one
 * selected entry. Each bound row gets a StickerClickListener carrying its position. That listener
 * reports the tap through OnStickerSelectedListener and updates selectedIndex. The adapter then
 * redraws all rows, so only the entry at selectedIndex shows the accent color.
 */
package app.template.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mitedor.mscllgtem.msmekrtem.R;

public class StickerTrayAdapter extends RecyclerView.Adapter {

    public final Context context;
    public List<StickerCategory> stickers;
    public OnStickerSelectedListener listener;
    /**
     * Starts at 0, so the first tray is highlighted before any tap.
     */
    public int selectedIndex = 0;

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public interface OnStickerSelectedListener {
        void onStickerSelected(int position);
    }

    public StickerTrayAdapter(Context context, List<StickerCategory> stickers, OnStickerSelectedListener listener) {
        this.context = context;
        this.stickers = stickers;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.foto_item_sticker_tray, parent, false);
        return new StickerViewHolder(view);
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StickerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_sticker_tray);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only StickerViewHolder instances.
        StickerViewHolder stickerHolder = (StickerViewHolder) holder;
        String path = stickers.get(position).trayImage;
        e.c.a.b.d(context).l(path).F(stickerHolder.image);
        // A new listener is attached on each bind, so a recycled view reports the position it is
        // currently showing.
        stickerHolder.image.setOnClickListener(new StickerClickListener(this, position));
        // Every other position is set back to transparent, which clears a highlight left on a
        // recycled view.
        stickerHolder.image.setBackgroundColor(selectedIndex == position ? context.getResources().getColor(R.color.colorAccent) : context.getResources().getColor(R.color.transparent));
    }


}
