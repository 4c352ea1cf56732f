/*
 * Handles a tap on a shadow swatch. It stores the index as selected, passes it to the adapter's
 * listener and rebinds so only that swatch shows its selector.
 */
package app.gallery.adapter;

import android.view.View;

public class TextShadowColorClickListener implements View.OnClickListener {

	public final TextShadowColorAdapter adapter;
	public final int position;

	public TextShadowColorClickListener(TextShadowColorAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.selectedPosition = this.position;
		// There is no null check, so the adapter must be built with a non-null listener.
		adapter.listener.onShadowColorSelected(this.position);
		adapter.notifyDataSetChanged();
	}
}
