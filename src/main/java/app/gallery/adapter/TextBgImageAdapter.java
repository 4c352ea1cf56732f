/*
 * Lists text background images read from the assets "background/" folder, decoding each one
 * synchronously on every bind. selectedPosition starts at 0, so the first image appears selected.
 * TextBgImageClickListener updates it, forwards the position to the listener and rebinds every
 * row.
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

import app.common.listeners.OnTextBgImageListener;
import mitedor.mscllgtem.msmekrtem.R;

public class TextBgImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public OnTextBgImageListener listener;
    /**
     * 0 preselects the first image, unlike the background image list, which starts at -1.
     */
    public int selectedPosition = 0;
    /**
     * Holds file names relative to the "background/" asset folder.
     */
    public ArrayList<String> imagePaths;

    public class TextBgImageHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageView;
        public ImageView selectorView;
        public TextBgImageHolder(View itemView) {
            super(itemView);

            imageView=(ImageView)itemView.findViewById(R.id.img_txet_bg_image);
            selectorView=(ImageView)itemView.findViewById(R.id.img_text_bg_image_selector);
        }
    }

   public TextBgImageAdapter(ArrayList<String> images, Context context,OnTextBgImageListener listener)
    {
        this.imagePaths=images;
        this.listener=listener;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.foto_item_text_bg_image, parent, false);
        return new TextBgImageHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TextBgImageHolder viewHolder=(TextBgImageHolder)holder;
        String fileName=imagePaths.get(position);

        InputStream inputStream=null;
        try {
            inputStream= context.getAssets().open("background/"+fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap= BitmapFactory.decodeStream(inputStream);
        try {
            // The null check is needed because opening may have failed above.
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        viewHolder.imageView.setImageBitmap(bitmap);
        viewHolder.imageView.setOnClickListener(new TextBgImageClickListener(this,position));
        // Row 0 gets its own background drawable and every other row gets a different one. Both
        // are set on each bind so recycled holders don't carry the wrong one.
        viewHolder.imageView.setBackgroundDrawable(context.getResources().getDrawable(position == 0 ? R.drawable.none_round_bg_un_press : R.drawable.trans));

        // The selector is always present, showing the selected or unselected drawable by comparing
        // positions.
        viewHolder.selectorView.setBackgroundResource(selectedPosition==position?R.drawable.bg_round_selector : R.drawable.bg_round_un_selector);
    }
}
