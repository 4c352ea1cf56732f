/*
 * Callback interface for receiving a single MotionEvent.
 */
package app.template.edit;

import android.view.MotionEvent;

public interface OnTouchEventListener {
    void onTouchEvent(MotionEvent motionEvent);
}
