/*
 * Dialog button handler that only dismisses the dialog it receives; the activity argument is not
 * stored.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import mitedor.mscllgtem.msmekrtem.activities.FoToSelectActivity;

public class SelectDismissListener implements DialogInterface.OnClickListener {

    public SelectDismissListener(final FoToSelectActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
