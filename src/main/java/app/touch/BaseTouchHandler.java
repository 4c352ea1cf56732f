/*
 * Abstract base that adds nothing to OnTouchEventListener; subclasses provide its methods.
 */
package app.touch;

import app.template.edit.OnTouchEventListener;

public abstract class BaseTouchHandler implements OnTouchEventListener {}
