package app.template.touch.target;

/**
 * Something on the template that a touch can land on; contains tells whether a point, in the
 * coordinates of the view that received the touch, lies on it.
 */
public interface TouchTarget {
    boolean contains(float x, float y);
}
