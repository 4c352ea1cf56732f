/*
 * Shows brush colour swatches built from colour strings and marks the swatch at selectedPosition
 * with a selector image. Each bind attaches a DrawColorClickListener holding the row index. That
 * listener sets selectedPosition, applies the colour through the activity and rebinds the list.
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

import app.gallery.listeners.DrawColorListener;
import mitedor.mscllgtem.msmekrtem.R;

public class DrawColorAdapter extends RecyclerView.Adapter<DrawColorAdapter.DrawColorViewHolder> {

	public String[] colors;
	public DrawColorListener listener;
	/**
	 * Starts at 1, so the second swatch is marked before any tap.
	 */
	public int selectedPosition = 1;

	/**
	 * The context is not stored; rows are inflated with the parent's context.
	 */
	public DrawColorAdapter(String[] colors, Context context, DrawColorListener listener) {
		this.colors = colors;
		this.listener = listener;
	}

	@Override
	public DrawColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.foto_item_draw_color, parent, false);
		return new DrawColorViewHolder(view);
	}

	@Override
	public void onBindViewHolder(DrawColorViewHolder drawColorViewHolder, final int i) {
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
		// entry must be in a form it accepts, such as #RRGGBB.
		String color = colors[i];
		// Resetting the resource first means each bind starts from the shared shape, not from the
		// colour a recycled holder already carried.
		drawColorViewHolder.colorView.setBackgroundResource(R.drawable.square_bg_for_bg_color);

		// mutate gives this view its own drawable state, so colouring one swatch does not recolour
		// others that use the same resource. The cast needs the resource to be a GradientDrawable.
		GradientDrawable drawable = (GradientDrawable) drawColorViewHolder.colorView.getBackground().mutate();
		drawable.setColor(Color.parseColor(color));
		drawColorViewHolder.colorView.setBackground(drawable);
		drawColorViewHolder.colorView.setOnClickListener(new DrawColorClickListener(this, i));

		// Only the first swatch shows whiteBackground. Every other index hides it again, which
		// matters for recycled holders.
		if (i == 0) {
			drawColorViewHolder.whiteBackground.setVisibility(View.VISIBLE);
		} else {
			drawColorViewHolder.whiteBackground.setVisibility(View.GONE);
		}

		if (selectedPosition == i) {
			drawColorViewHolder.selectorView.setVisibility(View.VISIBLE);
		} else {
			drawColorViewHolder.selectorView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return colors.length;
	}

	public class DrawColorViewHolder extends RecyclerView.ViewHolder {

		public ImageView colorView, selectorView, whiteBackground;

		public DrawColorViewHolder(View itemView) {
			super(itemView);
			colorView = (ImageView) itemView.findViewById(R.id.img_draw_color);
			selectorView = (ImageView) itemView.findViewById(R.id.img_draw_color_selector);
			whiteBackground = (ImageView) itemView.findViewById(R.id.img_bg_for_white_color);
		}
	}
}
