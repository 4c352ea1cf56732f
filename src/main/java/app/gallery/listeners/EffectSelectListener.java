package app.gallery.listeners;

/**
 * Receives the position of the tapped filter thumbnail (FilterAdapter).
 */
public interface EffectSelectListener {
    void onEffectSelected(int position);
}
