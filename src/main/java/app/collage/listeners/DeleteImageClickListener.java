/*
 * On confirmation, removes the image at filePath from the MediaStore and then opens the saved
 * album screen and finishes the share activity. It finds the row by matching the _data column
 * against the path and deletes it by its _id. Nothing happens, including no navigation, when the
 * file is not on disk.
 */
package app.collage.listeners;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import mitedor.mscllgtem.msmekrtem.activities.FoToSavedAlbumActivity;
import mitedor.mscllgtem.msmekrtem.activities.FoToShareActivity;

public class DeleteImageClickListener implements DialogInterface.OnClickListener {
    public final FoToShareActivity activity;
    public final String filePath;
    public DeleteImageClickListener(FoToShareActivity activity, String filePath){
        this.activity=activity;
        this.filePath=filePath;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        File imgFile = new File(filePath);
        if (imgFile.exists()) {
            String[] projection = {"_id"};
            String[] selectionArgs = new String[]{filePath};
            Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = activity.getContentResolver();
            // The path must match the stored _data value exactly; with no match moveToFirst
            // returns false and no row is deleted, but navigation still follows.
            Cursor cursor = contentResolver.query(images, projection, "_data = ?", selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    contentResolver.delete(ContentUris.withAppendedId(images, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))), null, null);
                }
                // Closed in both branches of moveToFirst, after any delete has finished with the
                // cursor's _id.
                cursor.close();
            }
            Intent intent = new Intent(activity, FoToSavedAlbumActivity.class);
            activity.startActivity(intent);
            activity.finish();

        }
    }
}
