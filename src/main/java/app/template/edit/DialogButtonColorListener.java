/*
 * Colours the positive and negative buttons of the given AlertDialog with the app's accent colour
 * once the dialog appears. It has to be registered as the dialog's OnShowListener before show() is
 * called.
 */
package app.template.edit;

import android.app.AlertDialog;
import android.content.DialogInterface;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class DialogButtonColorListener implements DialogInterface.OnShowListener {

    public final FoToTemplateEditActivity activity;
    public final AlertDialog dialog;

    public DialogButtonColorListener(FoToTemplateEditActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getButton returns the buttons only once the dialog is shown, which is why this runs in
        // OnShowListener.
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
        // getButton returns null for a button the dialog was built without, so the dialog must
        // have both buttons.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
    }
}
