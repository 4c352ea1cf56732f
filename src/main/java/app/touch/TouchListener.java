/*
 * Callback contract for touch events aimed at a TouchTarget, with a cancel hook.
 */
package app.touch;

import app.template.touch.target.TouchTarget;

public interface TouchListener {
    void cancel();

    void onTouch(TouchEvent touchEvent, TouchTarget target);
}
