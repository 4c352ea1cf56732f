/*
 * Show listener that gives the negative and positive buttons of the given alert dialog the accent
 * text color once the dialog appears.
 */
package app.collage.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.activities.FoToSavedAlbumActivity;

public class SavedAlbumDialogColorListener implements DialogInterface.OnShowListener {

    private final FoToSavedAlbumActivity activity;
    private final AlertDialog dialog;

    public SavedAlbumDialogColorListener(FoToSavedAlbumActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // AlertDialog.getButton returns the buttons only after the dialog has been shown, which is
        // why the recoloring waits for onShow.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
    }

}
