/*
 * Lists font samples. Each row's text view is drawn in a typeface loaded from the fonts assets
 * folder and coloured as selected or unselected. Every bind gives the row a TextStyleClickListener
 * built with this adapter and the row index. selectedPosition is a public field that decides which
 * row gets the selected colour.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.listeners.FontSelectListener;
import mitedor.mscllgtem.msmekrtem.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

	public String[] fontNames;
	public Context context;
	public FontSelectListener listener;
	/**
	 * 0 highlights the default-font row before any tap.
	 */
	public int selectedPosition = 0;

	public FontAdapter(Context context, String[] fontNames, FontSelectListener listener) {
		this.context = context;
		this.fontNames = fontNames;
		this.listener = listener;
	}

	@Override
	public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.foto_item_text_font, parent, false);
		return new FontViewHolder(view);
	}

	@Override
	public void onBindViewHolder(FontViewHolder fontViewHolder, final int i) {
		fontViewHolder.fontName.setOnClickListener(new TextStyleClickListener(this, i));

		Typeface typeface;

		// The first entry shows the system default font
		if (i == 0) {
			// fontNames[0] is never used to load a typeface, yet it still counts toward
			// getItemCount.
			typeface = Typeface.DEFAULT;
		} else {
			// The path is fonts/ joined with the entry, so entries must be the exact asset file
			// names. The file is loaded again on every bind.
			typeface = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/" + fontNames[i]);
		}

		fontViewHolder.fontName.setTypeface(typeface);

		// Both branches set a colour, so a recycled row never keeps the highlight of the row it
		// showed before.
		if (selectedPosition == i) {
			fontViewHolder.fontName.setTextColor(context.getResources().getColor(R.color.textFontStyleSelected));
		} else {
			fontViewHolder.fontName.setTextColor(context.getResources().getColor(R.color.textFontStyleUnSelected));
		}
	}

	@Override
	public int getItemCount() {
		return fontNames.length;
	}

	public static class FontViewHolder extends RecyclerView.ViewHolder {

		public TextView fontName;

		public FontViewHolder(View itemView) {
			super(itemView);

			LinearLayout mainFont = (LinearLayout) itemView.findViewById(R.id.main_font);
			fontName = (TextView) itemView.findViewById(R.id.txt_font_name);
		}
	}
}
