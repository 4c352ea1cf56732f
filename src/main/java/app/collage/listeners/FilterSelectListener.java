/*
 * When a folder entry is chosen, points the shared image adapter at that folder's images and the
 * activity's selected paths, clears its failed positions and redraws it. The chosen position is
 * then saved as the activity's defaultTag.
 */
package app.collage.listeners;

import android.view.View;
import android.widget.AdapterView;

import photo.folder.FolderImageAdapter;
import mitedor.mscllgtem.msmekrtem.activities.FoToSelectActivity;

public class FilterSelectListener implements AdapterView.OnItemSelectedListener {
    public final FoToSelectActivity activity;

    public FilterSelectListener(FoToSelectActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        FolderImageAdapter adapter=activity.allImagesAdapter;
        // position indexes activity.folders directly, so the entries of the selecting view must be
        // in the same order as that list.
        adapter.folders = activity.folders.get(position).images;
        adapter.selectedPaths = activity.selectedPaths;
        // failedPositions hold positions in the list being replaced, so they are cleared before
        // the new folder is drawn.
        activity.allImagesAdapter.failedPositions.clear();
        activity.allImagesAdapter.notifyDataSetChanged();
        activity.defaultTag = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
