/*
 * Handles a tap on one sticker tray entry by reporting its position to the adapter's listener and
 * moving the highlight to that entry.
 */
package app.template.list;

import android.view.View;

public class StickerClickListener implements View.OnClickListener {

    public final StickerTrayAdapter adapter;
    public final int position;

    public StickerClickListener(StickerTrayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // When no listener is set, the tap is ignored and the selection does not move.
        if (adapter.listener != null) {
            adapter.listener.onStickerSelected(position);
            adapter.selectedIndex = position;
            // A full refresh rebinds every row, so the entry that was highlighted before loses its
            // accent background.
            adapter.notifyDataSetChanged();
        }
    }


}
