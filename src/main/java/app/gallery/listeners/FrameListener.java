package app.gallery.listeners;

/**
 * Listener of the frame list (FrameAdapter). It declares no method: the click handler casts it to
 * GridFrameListener.
 */
public interface FrameListener {
}
