/*
 * Handles the text dialog's back tap. It hides the keyboard and, when the host's sheet and item
 * container allow, turns the border back on for the host's current item view. It then calls the
 * dialog's a0. The host activity type is chosen from the dialog's hostName, and both branches run
 * the same steps against that activity's fields.
 */
package app.textedit;

import android.view.View;

import app.common.view.BorderedItemView;
import app.common.view.BorderedTextView;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class ShowBordersClickListener implements View.OnClickListener {
    public final TextDialogFragment dialog;

    public ShowBordersClickListener(TextDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every path, whatever the host type.
        dialog.inputMethodManager.hideSoftInputFromWindow(dialog.rootView.getWindowToken(), 0);

        // Case-insensitive match; any other hostName makes the host context a FoToGridActivity.
        if (dialog.hostName.equalsIgnoreCase("FoToTemplateEditActivity")) {
            FoToTemplateEditActivity activity = (FoToTemplateEditActivity) dialog.hostContext;
            // Borders are restored only while the bottom sheet is expanded (state 3) and the
            // container has at least one child.
            if (activity.sheetBehavior.y == 3) {
                if (activity.itemContainer != null && activity.itemContainer.getChildCount() > 0) {
                    for (int i = 0; i < activity.itemContainer.getChildCount(); i++) {
                        activity.itemContainer.getChildAt(i);
                        // The two type checks are separate ifs, so a view of both types gets both
                        // calls.
                        if (activity.currentItemView instanceof BorderedItemView) {
                            BorderedItemView borderedItemView = (BorderedItemView) activity.currentItemView;
                            borderedItemView.setBorderVisibility(true);
                        }
                        if (activity.currentItemView instanceof BorderedTextView) {
                            BorderedTextView borderedTextView = (BorderedTextView) activity.currentItemView;
                            borderedTextView.setBorderVisibility(true);
                        }
                    }
                }
            }
        } else {
            // Same steps as the template branch, read from the grid activity's own sheetBehavior,
            // itemContainer and currentItemView fields.
            FoToGridActivity activity = (FoToGridActivity) dialog.hostContext;
            if (activity.sheetBehavior.y == 3) {
                if (activity.itemContainer != null && activity.itemContainer.getChildCount() > 0) {
                    for (int i = 0; i < activity.itemContainer.getChildCount(); i++) {
                        activity.itemContainer.getChildAt(i);
                        if (activity.currentItemView instanceof BorderedItemView) {
                            BorderedItemView borderedItemView = (BorderedItemView) activity.currentItemView;
                            borderedItemView.setBorderVisibility(true);
                        }
                        if (activity.currentItemView instanceof BorderedTextView) {
                            BorderedTextView borderedTextView = (BorderedTextView) activity.currentItemView;
                            borderedTextView.setBorderVisibility(true);
                        }
                    }
                }
            }
        }
        // a0 runs on every path, even when no border was changed.
        dialog.a0(false, false);
    }
}
