/*
 * Colours the negative and positive buttons of the grid activity's AlertDialog with the accent
 * colour once the dialog is shown.
 */
package app.collage.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class DialogColorListener implements DialogInterface.OnShowListener {
    public final FoToGridActivity activity;
    public final AlertDialog dialog;
    /**
     * The stored dialog must be the one this listener is set on, because onShow ignores its
     * dialogInterface argument and reads the buttons from this field.
     */
    public DialogColorListener(FoToGridActivity activity, AlertDialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getButton returns the buttons only once the dialog exists, which is why this runs in
        // onShow.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));

    }
}
