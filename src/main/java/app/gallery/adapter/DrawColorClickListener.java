/*
 * On a swatch tap, records the index and parses the colour at that index from the callback's items
 * into the activity's brushColor. It passes the colour to the current brush if one exists, calls
 * refreshBrush with the unchanged size and rebinds the swatches.
 */
package app.gallery.adapter;

import android.graphics.Color;
import android.view.View;

import app.brush.Brush;
import app.collage.listeners.DrawColorCallback;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class DrawColorClickListener implements View.OnClickListener {

	public final DrawColorAdapter adapter;
	public final int position;

	public DrawColorClickListener(DrawColorAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.selectedPosition = this.position;
		DrawColorCallback callback = (DrawColorCallback) adapter.listener;
		// The colour comes from callback.items, not from the adapter's colors, so the two arrays
		// must agree index for index.
		callback.activity.brushColor = Color.parseColor(callback.items[position]);
		FoToGridActivity activity = callback.activity;
		Brush brush = activity.brushPanel.brush;
		// With no brush yet, the colour is only kept in activity.brushColor.
		if (brush != null) {
			brush.setBrushColor(activity.brushColor);
		}
		activity.refreshBrush(activity.brushSize);

		adapter.notifyDataSetChanged();
	}
}
