/*
 * Confirm handler for the photo selection dialog. For each selected entry with an id other than
 * -1, it decrements the image's count and its entry in the shared ImageUtils.selectionCounts map,
 * then refreshes the all-images adapter. It then opens either the template picker or the main
 * activity, depending on the activity's source, and finishes the selection screen.
 */
package app.collage.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import photo.folder.FolderImageAdapter;
import photo.folder.PhotoFolder;
import app.collage.core.utils.ImageUtils;
import mitedor.mscllgtem.msmekrtem.activities.FoToMainActivity;
import mitedor.mscllgtem.msmekrtem.activities.FoToSelectActivity;
import mitedor.mscllgtem.msmekrtem.template.online.FoToSelectTemplate;

public class SelectConfirmListener implements DialogInterface.OnClickListener {

    private final FoToSelectActivity activity;

    public SelectConfirmListener(final FoToSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (int i = 0; i < activity.selectedPaths.size(); i++) {
            // An id of -1 is skipped. selectedIds and selectedTags are read at the same index as
            // selectedPaths, so the three lists must line up.
            if (activity.selectedIds.get(i) != -1) {
                PhotoFolder folder = activity.folders.get(activity.selectedTags.get(i)).images.get(activity.selectedIds.get(i));
                folder.count--;
                if (ImageUtils.selectionCounts.containsKey(folder.path)) {
                    // The path's counter drops by one and is removed when it reaches 0, so the map
                    // holds only paths with a count above zero; a path missing from the map is
                    // left alone.
                    int count = ImageUtils.selectionCounts.get(folder.path) - 1;
                    ImageUtils.selectionCounts.put(folder.path, count);
                    if (count == 0) {
                        ImageUtils.selectionCounts.remove(folder.path);
                    }
                }
                FolderImageAdapter adapter = activity.allImagesAdapter;
                adapter.folders = activity.folders.get(activity.defaultTag).images;
                adapter.selectedPaths = activity.selectedPaths;
                activity.allImagesAdapter.notifyDataSetChanged();
            }
        }
        Intent intent;
        if ((activity.source.equalsIgnoreCase("FoToSelectTemplate"))) {
            intent = new Intent(activity, FoToSelectTemplate.class);
        } else {
            intent = new Intent(activity, FoToMainActivity.class);
        }
        activity.startActivity(intent);
        activity.finish();
    }

}
