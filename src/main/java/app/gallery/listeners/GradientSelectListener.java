package app.gallery.listeners;

/**
 * Listener of the gradient list (GradientAdapter). It declares no method: the click handler casts
 * it to BgGradientListener.
 */
public interface GradientSelectListener {
}
