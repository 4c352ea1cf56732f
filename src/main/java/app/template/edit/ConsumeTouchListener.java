/*
 * Swallows every touch on the view it is attached to by returning true, so the view's own touch
 * handling never runs. The activity argument is ignored.
 */
package app.template.edit;

import android.view.MotionEvent;
import android.view.View;

import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class ConsumeTouchListener implements View.OnTouchListener {

    public ConsumeTouchListener(FoToTemplateEditActivity foToTemplateEditActivity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
