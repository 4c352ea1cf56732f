package app.common.listeners;

/**
 * Listener of the image source list (ImageSourceAdapter): option 0 is the gallery, 1 the camera, 2
 * on the listed images.
 */
public interface OnOptionSelectListener {
    void onOptionSelected(int option);
}
