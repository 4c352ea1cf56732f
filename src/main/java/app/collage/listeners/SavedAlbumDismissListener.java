/*
 * Dialog button handler that only dismisses the dialog passed to it; the constructor keeps no
 * reference to its activity.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import mitedor.mscllgtem.msmekrtem.activities.FoToSavedAlbumActivity;

public class SavedAlbumDismissListener implements DialogInterface.OnClickListener {

    public SavedAlbumDismissListener(final FoToSavedAlbumActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
