/*
 * Removes one photo from the picker's selection when its item in the selected-photos strip is
 * tapped. The listener casts the adapter's listener to the picker activity and edits that
 * activity's state directly. It decrements the source image's count and the shared per-path
 * selection count, then refreshes the all-images grid. It drops the entry from three parallel
 * lists and updates the next button and the count label. The listener reads everything at click
 * time, so the activity must be the adapter's listener.
 */
package app.gallery.adapter;

import android.view.View;

import photo.folder.PhotoFolder;
import app.collage.core.utils.ImageUtils;
import mitedor.mscllgtem.msmekrtem.activities.FoToSelectActivity;

public class SelectedItemClickListener implements View.OnClickListener {

    /**
     * Index into the activity's parallel selectedPaths, selectedIds and selectedTags lists.
     */
    public final int position;
    public final SelectedImageAdapter adapter;
    public final String path;

    public SelectedItemClickListener(SelectedImageAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the tap do nothing; a non-null one must be a FoToSelectActivity or
        // the cast fails.
        SelectedImageAdapter.OnSelectedImageListener onSelectedImageListener = adapter.listener;
        if (onSelectedImageListener != null) {
            FoToSelectActivity activity = (FoToSelectActivity) onSelectedImageListener;
            // An id of -1 has no folder image behind it, so only the list removals and label
            // updates below run.
            if (activity.selectedIds.get(position).intValue() != -1) {
                // selectedTags picks the folder and selectedIds picks the image inside it, both at
                // the same position.
                PhotoFolder folder = activity.folders.get(activity.selectedTags.get(position).intValue()).images.get(activity.selectedIds.get(position).intValue());
                folder.count--;
                // The map keeps only paths with a positive count, e.g. 2 becomes 1 and stays, 1
                // becomes 0 and the key is removed; an absent key is left absent.
                if (ImageUtils.selectionCounts.containsKey(folder.path)) {
                    int selectedCount = ImageUtils.selectionCounts.get(folder.path).intValue() - 1;
                    ImageUtils.selectionCounts.put(folder.path, selectedCount);
                    if (selectedCount == 0) {
                        ImageUtils.selectionCounts.remove(folder.path);
                    }
                }
                // The grid is pointed back at the defaultTag folder's images, whichever folder was
                // open before.
                activity.allImagesAdapter.folders = activity.folders.get(activity.defaultTag).images;
                activity.allImagesAdapter.selectedPaths = activity.selectedPaths;
                activity.allImagesAdapter.notifyDataSetChanged();
            }
            // Removing the same index from all three lists keeps them aligned for every later
            // position.
            activity.selectedPaths.remove(position);
            activity.selectedIds.remove(position);
            activity.selectedTags.remove(position);
            activity.selectedAdapter.notifyDataSetChanged();

            if (activity.source.equalsIgnoreCase("FoToSelectTemplate")) {
                // The next button is only hidden here, never shown, once the count drops below the
                // limit.
                if (activity.selectedPaths.size() < activity.selectLimit) {
                    activity.nextButton.setVisibility(View.GONE);
                }
                if (activity.selectLimit == 1) {
                    // With a limit of 4 and 3 left, the label reads "Select - 4 Photos (3)"; a
                    // limit of 1 uses the singular "Photo".
                    activity.selectedCountText.setText("Select - " + activity.selectLimit + " Photo (" + activity.selectedPaths.size() + ")");
                } else {
                    activity.selectedCountText.setText("Select - " + activity.selectLimit + " Photos (" + activity.selectedPaths.size() + ")");
                }
            } else {
                // Outside the template flow fewer than two photos hides the next button.
                if (activity.selectedPaths.size() < 2) {
                    activity.nextButton.setVisibility(View.GONE);
                }
                activity.selectedCountText.setText("Select Upto 9 Photos" + " (" + activity.selectedPaths.size() + ")");
            }
        }
    }
}
