/*
 * Closes the dialog whose button was pressed, whichever button it was; the activity argument is
 * ignored.
 */
package app.template.edit;

import android.content.DialogInterface;

import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(FoToTemplateEditActivity foToTemplateEditActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
