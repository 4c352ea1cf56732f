/*
 * Lists frame thumbnails decoded from the frame assets folder and marks the selected one. A tap
 * goes through FrameClickListener, which updates selectedPosition, applies the frame to the grid
 * activity and rebinds. Index 0 is the no-frame entry: it is padded here and handled separately by
 * the click listener.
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

import app.gallery.listeners.FrameListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import mitedor.mscllgtem.msmekrtem.R;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

	public ArrayList<String> frameNames;
	public FrameListener listener;
	public Context context;
	/**
	 * 0 selects the no-frame entry at the start.
	 */
	public int selectedPosition = 0;

	public FrameAdapter(ArrayList<String> frameNames, Context context, FrameListener listener) {
		this.frameNames = frameNames;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.foto_item_frame, parent, false);
		return new FrameViewHolder(view);
	}

	@Override
	public void onBindViewHolder(FrameViewHolder frameViewHolder, final int i) {
		String name = frameNames.get(i);

		InputStream ims = null;
		try {
			// The asset is opened and decoded on the calling thread at every bind. If opening
			// fails, only a stack trace is printed, the stream stays null and the close is
			// skipped.
			ims = context.getAssets().open("frame/" + name);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(ims);
		try {
			if (ims != null) ims.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		frameViewHolder.thumbnail.setImageBitmap(bitmap);
		frameViewHolder.thumbnail.setOnClickListener(new FrameClickListener(this, i));

		// Padding is in pixels. 30 on every side shrinks the image of entry 0 inside its cell.
		// Other entries are reset to 0 because a recycled holder may have shown entry 0.
		if (i == 0) {
			frameViewHolder.thumbnail.setPadding(30, 30, 30, 30);
		} else {
			frameViewHolder.thumbnail.setPadding(0, 0, 0, 0);
		}

		// Both branches set the selector, so reused holders show only the current selection.
		if (selectedPosition == i) {
			frameViewHolder.selectorView.setVisibility(View.VISIBLE);
		} else {
			frameViewHolder.selectorView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return frameNames.size();
	}

	public class FrameViewHolder extends RecyclerView.ViewHolder {

		public ImageView thumbnail, selectorView;

		public FrameViewHolder(View itemView) {
			super(itemView);
			thumbnail = (ImageView) itemView.findViewById(R.id.img_frame);
			selectorView = (ImageView) itemView.findViewById(R.id.img_frame_selector);
		}
	}
}
