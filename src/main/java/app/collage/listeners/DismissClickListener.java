/*
 * Dismisses the dialog on any button click; the share activity passed to the constructor is not
 * stored.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import mitedor.mscllgtem.msmekrtem.activities.FoToShareActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(FoToShareActivity activity){

    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();

    }
}
