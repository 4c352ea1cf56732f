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
        // -2 and -1 are BUTTON_NEGATIVE and BUTTON_POSITIVE. getButton returns them only once the
        // dialog is shown, which is why this runs in OnShowListener.
        this.dialog.getButton(-2).setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
        this.dialog.getButton(-1).setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
    }
}
