/*
 * Dialog button handler that deletes the chosen photos. For each path whose file still exists, it
 * removes the matching entry from the activity's photo list and deletes the MediaStore image row
 * whose DATA column equals that path. It then clears the selection state on the activity and its
 * album adapter, shows either the list or the empty layout, and refreshes the adapter.
 */
package app.collage.listeners;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import mitedor.mscllgtem.msmekrtem.activities.FoToSavedAlbumActivity;

public class DeleteImagesListener implements DialogInterface.OnClickListener {

    private final FoToSavedAlbumActivity activity;
    private final ArrayList paths;

    public DeleteImagesListener(final FoToSavedAlbumActivity activity, final ArrayList paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (int index = 0; index < paths.size(); index++) {
            File file = new File((String) paths.get(index));
            if (file.exists()) {
                // selectedPositions is read at the same index as paths, so the two lists must be
                // in the same order. A path whose file no longer exists leaves photos unchanged.
                activity.photos.remove((int) activity.selectedPositions.get(index));
                String[] projection = new String[]{MediaStore.Images.Media._ID};
                String[] pathArr = new String[]{(String) paths.get(index)};
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver resolver = activity.getContentResolver();
                // The _ID is found by matching the path against the DATA column. Only the first
                // matching row is deleted, and a null cursor skips the delete.
                Cursor cursor = resolver.query(uri, projection, MediaStore.Images.Media.DATA + " = ?", pathArr, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        Uri contentUri = ContentUris.withAppendedId(uri, id);
                        resolver.delete(contentUri, null, null);
                    }
                    cursor.close();
                }
            }
        }
        activity.selectedPaths.clear();
        activity.deleteItem.setVisible(false);
        // When photos remain, the list, hint and select-all item are shown; when none remain, the
        // empty layout takes their place.
        if (activity.photos.size() > 0) {
            activity.photoList.setVisibility(View.VISIBLE);
            activity.hintText.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.selectAllItem.setVisible(true);
        } else {
            activity.photoList.setVisibility(View.GONE);
            activity.hintText.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.selectAllItem.setVisible(false);
        }
        activity.albumAdapter.selectedPositions.clear();
        activity.albumAdapter.selectedPaths.clear();
        activity.albumAdapter.notifyDataSetChanged();
    }
}
