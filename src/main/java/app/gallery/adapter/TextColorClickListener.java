package app.gallery.adapter;

import android.view.View;

/**
 * On tap, stores the position as the adapter's selectedIndex, passes it to the adapter's
 * OnTextColorListener, then rebinds every swatch so the selector appears on the tapped one only.
 */
public class TextColorClickListener implements View.OnClickListener {
    public final TextColorAdapter adapter;
    public final int position;

    public TextColorClickListener(TextColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        adapter.listener.onTextColorSelected(position);
        adapter.notifyDataSetChanged();
    }
}
