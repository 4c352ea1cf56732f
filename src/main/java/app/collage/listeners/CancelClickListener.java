/*
 * Dismisses the dialog on any button click; the grid activity passed to the constructor is not
 * stored.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(FoToGridActivity activity){

    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();

    }
}
