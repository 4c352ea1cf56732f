/*
 * Lists effect thumbnails read from the effectthumb assets folder, each captioned from a parallel
 * descriptions array, with a selector on the chosen entry. A tap goes through FilterClickListener,
 * which sets selectedPosition, reports the index to the EffectSelectListener and rebinds. names
 * gives both the asset file name and the item count, so descriptions needs at least as many
 * entries as names.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.listeners.EffectSelectListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import mitedor.mscllgtem.msmekrtem.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

	public ArrayList<String> names;
	public Context context;
	public EffectSelectListener listener;
	/**
	 * 0 marks the first effect before any tap.
	 */
	public int selectedPosition = 0;
	public String[] descriptions;

	public FilterAdapter(ArrayList<String> names, String[] descriptions, Context context, EffectSelectListener listener) {
		this.context = context;
		this.names = names;
		this.listener = listener;
		this.descriptions = descriptions;
	}

	@Override
	public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.foto_item_filters, parent, false);
		return new FilterViewHolder(view);
	}

	@Override
	public void onBindViewHolder(FilterViewHolder filterViewHolder, final int i) {
		String name = names.get(i);
		// The caption comes from descriptions. The name is used only to build the asset path.
		filterViewHolder.nameView.setText(descriptions[i]);

		InputStream ims = null;
		try {
			// The asset is opened and decoded on the calling thread at every bind, including the
			// full rebind after each tap.
			ims = context.getAssets().open("effectthumb/" + name);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(ims);
		try {
			// The stream is closed once decoding is done, because only the bitmap is kept.
			if (ims != null) ims.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		filterViewHolder.thumbnail.setImageBitmap(bitmap);
		// The whole container takes the tap, not just the thumbnail.
		filterViewHolder.container.setOnClickListener(new FilterClickListener(this, i));

		if (selectedPosition == i) {
			filterViewHolder.selectorView.setVisibility(View.VISIBLE);
		} else {
			filterViewHolder.selectorView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return names.size();
	}

	public class FilterViewHolder extends RecyclerView.ViewHolder {

		public ImageView thumbnail, selectorView;
		public FrameLayout container;
		public TextView nameView;

		public FilterViewHolder(View itemView) {
			super(itemView);
			thumbnail = (ImageView) itemView.findViewById(R.id.ratio_icon_image);
			container = (FrameLayout) itemView.findViewById(R.id.main_filter_lin);
			nameView = (TextView) itemView.findViewById(R.id.txt_ef_name);

			selectorView = (ImageView) itemView.findViewById(R.id.img_bg_image_selector);
		}
	}
}
