/*
 * Handles a plain tap on an album photo. With no selection active, it opens FoToShareActivity for
 * that photo; otherwise it toggles the photo in or out of the adapter's selection. In the shown
 * code only a long press adds the first item, so a tap edits the selection only once a long press
 * has started it.
 */
package app.gallery.adapter;

import android.content.Intent;
import android.view.View;

import mitedor.mscllgtem.msmekrtem.activities.FoToShareActivity;

public class AlbumPhotoClickListener implements View.OnClickListener {
    public final AlbumPhotoAdapter adapter;
    public final int position;
    public final String path;
    public final AlbumPhotoAdapter.AlbumViewHolder holder;

    public AlbumPhotoClickListener(AlbumPhotoAdapter adapter, int position, String path, AlbumPhotoAdapter.AlbumViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // size() is never negative, so this is the empty-selection test.
        if (adapter.selectedPositions.size() <= 0) {
            // Nothing selected: open the photo for sharing
            Intent intent = new Intent(adapter.context, FoToShareActivity.class);
            // Extras are passed by string key and value, so a change to either must be matched
            // where FoToShareActivity reads them.
            intent.putExtra("SELECTED_PATH", path);
            intent.putExtra("FROM", "MY ALBUM");
            adapter.context.startActivity(intent);
        } else {
            // Both sets and the overlay are updated together, so a later onBindViewHolder redraws
            // the same state.
            if (adapter.selectedPositions.contains(position)) {
                adapter.selectedPositions.remove(position);
                adapter.selectedPaths.remove(path);
                holder.selector.setVisibility(View.GONE);
            } else {
                adapter.selectedPositions.add(position);
                adapter.selectedPaths.add(path);
                holder.selector.setVisibility(View.VISIBLE);
            }
            // This runs after every toggle, including when the last item is removed and both sets
            // become empty. The listener receives the adapter's live sets, not copies.
            adapter.selectionListener.onClick(adapter.selectedPositions, adapter.selectedPaths);
        }
    }
}
