/*
 * On tap, stores the position as the adapter's selectedIndex, passes it to the adapter's
 * OnTextBgColorListener, then rebinds all swatches so the selected drawable moves to the tapped
 * one.
 */
package app.gallery.adapter;

import android.view.View;

public class TextBgColorClickListener implements View.OnClickListener {
    public final TextBgColorAdapter adapter;
    public final int position;

    public TextBgColorClickListener(TextBgColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        adapter.listener.onTextBgColorSelected(position);
        adapter.notifyDataSetChanged();
    }
}
