package app.touch;

import android.view.MotionEvent;

/**
 * One touch as a TouchListener receives it: the masked action, the first pointer's position, the
 * pointer count and the event time, copied from a MotionEvent so it stays valid after recycling.
 */
public class TouchEvent {
    public final int action;
    public final float x;
    public final float y;
    public final int pointerCount;
    public final long time;

    public TouchEvent(MotionEvent event) {
        this.action = event.getActionMasked();
        this.x = event.getX();
        this.y = event.getY();
        this.pointerCount = event.getPointerCount();
        this.time = event.getEventTime();
    }
}
