/*
 * Handles the text dialog's Done tap: it hides the keyboard and passes the trimmed input to the
 * host activity's addText, then calls the dialog's a0. The hostName string decides which activity
 * type the host context is cast to.
 */
package app.textedit;

import android.view.View;
import android.widget.Toast;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class DoneClickListener implements View.OnClickListener {
    public final TextDialogFragment dialog;

    public DoneClickListener(TextDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Empty or blank input keeps the dialog open and only shows a toast.
        if (dialog.inputEditText.getText().toString().trim().length() != 0) {
            // The keyboard is hidden before the host receives the text.
            dialog.inputMethodManager.hideSoftInputFromWindow(dialog.rootView.getWindowToken(), 0);

            // Any hostName other than this one, compared case-insensitively, is treated as
            // FoToGridActivity, so hostContext must match or the cast fails.
            if (dialog.hostName.equalsIgnoreCase("FoToTemplateEditActivity")) {
                ((FoToTemplateEditActivity) dialog.hostContext).addText(dialog.inputEditText.getText().toString().trim());
            } else {
                ((FoToGridActivity) dialog.hostContext).addText(dialog.inputEditText.getText().toString().trim());
            }
            dialog.a0(false, false);
        } else {
            Toast.makeText(dialog.rootView.getContext(), "Enter text", Toast.LENGTH_SHORT).show();
        }
    }
}
