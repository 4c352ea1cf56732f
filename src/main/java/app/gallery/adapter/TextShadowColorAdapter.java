/*
 * Shows text-shadow colour swatches built from colour strings and marks the one at
 * selectedPosition. Each bind attaches a TextShadowColorClickListener holding the index. That
 * listener sets selectedPosition, reports the index to the ShadowColorListener and rebinds every
 * swatch.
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

import app.gallery.listeners.ShadowColorListener;
import mitedor.mscllgtem.msmekrtem.R;

public class TextShadowColorAdapter extends RecyclerView.Adapter<TextShadowColorAdapter.TextShadowColorViewHolder> {

	public String[] colors;
	public ShadowColorListener listener;
	/**
	 * Starts at 1, so the second swatch is marked before any tap.
	 */
	public int selectedPosition = 1;

	/**
	 * The context is not stored; rows are inflated with the parent's context.
	 */
	public TextShadowColorAdapter(String[] colors, Context context, ShadowColorListener listener) {
		this.colors = colors;
		this.listener = listener;
	}

	@Override
	public TextShadowColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.foto_item_text_shadow_color, parent, false);
		return new TextShadowColorViewHolder(view);
	}

	@Override
	public void onBindViewHolder(TextShadowColorViewHolder textShadowViewHolder, final int i) {
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
		// entry must be in an accepted form such as #RRGGBB.
		String color = colors[i];
		// The shared shape is reapplied first so a recycled holder does not start from the colour
		// it held before.
		textShadowViewHolder.colorView.setBackgroundResource(R.drawable.square_bg_for_bg_color);

		// mutate keeps this swatch's colour from spreading to other views that use the same
		// resource. The cast needs the resource to be a GradientDrawable.
		GradientDrawable drawable = (GradientDrawable) textShadowViewHolder.colorView.getBackground().mutate();
		drawable.setColor(Color.parseColor(color));
		textShadowViewHolder.colorView.setBackground(drawable);
		textShadowViewHolder.colorView.setOnClickListener(new TextShadowColorClickListener(this, i));

		// Only index 0 shows whiteBackground. Every other index hides it again for reused holders.
		if (i == 0) {
			textShadowViewHolder.whiteBackground.setVisibility(View.VISIBLE);
		} else {
			textShadowViewHolder.whiteBackground.setVisibility(View.GONE);
		}

		// Only the swatch whose index equals selectedPosition shows its selector.
		if (selectedPosition == i) {
			textShadowViewHolder.selectorView.setVisibility(View.VISIBLE);
		} else {
			textShadowViewHolder.selectorView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return colors.length;
	}

	public class TextShadowColorViewHolder extends RecyclerView.ViewHolder {

		public ImageView colorView, selectorView, whiteBackground;

		public TextShadowColorViewHolder(View itemView) {
			super(itemView);
			colorView = (ImageView) itemView.findViewById(R.id.img_text_shadow_color);
			selectorView = (ImageView) itemView.findViewById(R.id.img_text_shadow_color_selector);
			whiteBackground = (ImageView) itemView.findViewById(R.id.img_bg_for_white_color);
		}
	}
}
