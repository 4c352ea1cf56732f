package app.gallery.adapter;

import android.view.View;

/**
 * Forwards a tap on an effect. It stores the index as selected, reports it to the adapter's
 * listener and rebinds all rows so the selector moves.
 */
public class FilterClickListener implements View.OnClickListener {

	public final FilterAdapter adapter;
	public final int position;

	public FilterClickListener(FilterAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.selectedPosition = this.position;
		// The listener is called without a null check, so the adapter must be built with a
		// non-null listener.
		adapter.listener.onEffectSelected(this.position);
		adapter.notifyDataSetChanged();
	}
}
