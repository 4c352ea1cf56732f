/*
 * Toggles a photo's selection on a long press, whether or not anything is already selected, and
 * then reports both selection sets.
 */
package app.gallery.adapter;

import android.view.View;

public class AlbumPhotoLongClickListener implements View.OnLongClickListener {
    public final AlbumPhotoAdapter adapter;
    public final int position;
    public final String path;
    public final AlbumPhotoAdapter.AlbumViewHolder holder;

    public AlbumPhotoLongClickListener(AlbumPhotoAdapter adapter, int position, String path, AlbumPhotoAdapter.AlbumViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // The toggle matches the tap listener's, keeping positions, paths and the overlay in step.
        if (adapter.selectedPositions.contains(position)) {
            adapter.selectedPositions.remove(position);
            adapter.selectedPaths.remove(path);
            holder.selector.setVisibility(View.GONE);
        } else {
            adapter.selectedPositions.add(position);
            adapter.selectedPaths.add(path);
            holder.selector.setVisibility(View.VISIBLE);
        }
        adapter.selectionListener.onClick(adapter.selectedPositions, adapter.selectedPaths);
        // Returning true consumes the long press, so the tap listener does not also fire and
        // toggle the item straight back.
        return true;
    }
}
