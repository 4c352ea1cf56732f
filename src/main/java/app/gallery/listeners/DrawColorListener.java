package app.gallery.listeners;

/**
 * Listener of the drawing colour list (DrawColorAdapter). It declares no method: the click handler
 * casts it to DrawColorCallback.
 */
public interface DrawColorListener {
}
