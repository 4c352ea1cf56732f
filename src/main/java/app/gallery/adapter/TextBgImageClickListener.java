package app.gallery.adapter;

import android.view.View;

/**
 * On tap, stores the position as the adapter's selectedPosition, passes it to the adapter's
 * OnTextBgImageListener, then rebinds every row so the selector drawable moves to the tapped
 * image.
 */
public class TextBgImageClickListener implements View.OnClickListener {
    public final TextBgImageAdapter adapter;
    public final int position;

    public TextBgImageClickListener(TextBgImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.listener.onTextBgImageSelected(position);
        adapter.notifyDataSetChanged();
    }
}
