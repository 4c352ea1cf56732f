/*
 * Consumes every touch on the view it is attached to, so the gesture stops at that view.
 */
package app.template.edit;

import android.view.MotionEvent;
import android.view.View;

import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class TouchBlocker implements View.OnTouchListener {

    public TouchBlocker(FoToTemplateEditActivity activity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Consumes every touch event
        return true;
    }
}
