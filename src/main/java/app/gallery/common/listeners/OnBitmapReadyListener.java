package app.gallery.common.listeners;

/**
 * Listener of the ratio list (RatioAdapter). It declares no method: the click handler casts it to
 * GridStringHolder.
 */
public interface OnBitmapReadyListener {
}
