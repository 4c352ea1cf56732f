/*
 * Lists background images stored under the assets "background/" folder, decoding each file into a
 * bitmap synchronously on every bind. Taps go to BgImageClickListener, which stores
 * selectedPosition here and triggers a full rebind so only the selected row shows its selector.
 * listener is declared as OnItemLongClickListener, but the click handler casts it to
 * BgTextureListener.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.common.listeners.OnItemLongClickListener;
import mitedor.mscllgtem.msmekrtem.R;

public class BgImageAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * -1 means nothing is selected, so no selector is visible until the first tap.
     */
    public int selectedPosition=-1;
    /**
     * Holds file names relative to the "background/" asset folder, not full paths; for example
     * "a.jpg" opens "background/a.jpg".
     */
    public ArrayList<String> imagePaths;
    public OnItemLongClickListener listener;

    public static class BgImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView,selectorView;

        public BgImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_bg_image);
            selectorView=(ImageView)itemView.findViewById(R.id.img_bg_image_selector);
        }
    }

    public BgImageAdapter(ArrayList<String> paths, Context ctx, OnItemLongClickListener listener) {
        this.imagePaths = paths;
        this.listener = listener;
        this.context = ctx;
    }

    @Override
    public int getItemCount() {
        return this.imagePaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.foto_item_image_bg, parent, false);
        return new BgImageHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BgImageHolder viewHolder = (BgImageHolder) holder;
        String fileName = imagePaths.get(position);
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("background/" + fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            // The null check is needed because opening may have failed above.
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        viewHolder.imageView.setImageBitmap(bitmap);
        viewHolder.imageView.setOnClickListener(new BgImageClickListener(this, position));
        // The first row is inset by 30 pixels per side. Other rows are reset to zero because
        // recycled holders keep their padding.
        if (position == 0) {
            viewHolder.imageView.setPadding(30, 30, 30, 30);
        } else {
            viewHolder.imageView.setPadding(0, 0, 0, 0);
        }
        // Visible only on the row matching selectedPosition; with the initial -1 no row matches.
        viewHolder.selectorView.setVisibility(selectedPosition==position?View.VISIBLE:View.GONE);
    }
}
