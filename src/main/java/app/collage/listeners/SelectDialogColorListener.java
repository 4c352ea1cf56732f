/*
 * Show listener that sets the accent color on the negative and positive buttons of the given
 * selection dialog once it appears.
 */
package app.collage.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.activities.FoToSelectActivity;

public class SelectDialogColorListener implements DialogInterface.OnShowListener {

    private final FoToSelectActivity activity;
    private final AlertDialog dialog;

    public SelectDialogColorListener(FoToSelectActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The buttons can only be fetched after the dialog has been shown, so the color is applied
        // in onShow.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
    }

}
