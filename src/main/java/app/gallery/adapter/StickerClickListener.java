/*
 * Forwards a tap on a sticker cell to the adapter's StickerListener, passing the position captured
 * when the cell was bound.
 */
package app.gallery.adapter;

import android.view.View;

public class StickerClickListener implements  View.OnClickListener{
    public final int position;public final StickerAdapter adapter;

    public StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onStickerSelected(position);
    }
}
