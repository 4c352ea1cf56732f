package app.gallery.adapter;

import android.view.View;

/**
 * On tap, records the position as FontAdapter's selectedPosition, passes the position and the font
 * name at that index in fontNames to the listener, then rebinds the list; fontNames must cover
 * every position.
 */
public class TextStyleClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    public TextStyleClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.listener.onFontSelected(position, adapter.fontNames[position]);
        adapter.notifyDataSetChanged();
    }
}
