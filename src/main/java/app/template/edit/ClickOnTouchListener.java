/*
 * Turns a touch into a click on the activity's overlay button, but only while the activity's edit
 * mode state equals 3.
 */
package app.template.edit;

import android.view.MotionEvent;
import android.view.View;

import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class ClickOnTouchListener implements View.OnTouchListener {

    public final FoToTemplateEditActivity activity;

    public ClickOnTouchListener(FoToTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.activity.editMode.state == 3) {
            this.activity.overlayButton.performClick();
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
