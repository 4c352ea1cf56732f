package app.gallery.listeners;

/**
 * Receives the position of the tapped text shadow colour (TextShadowColorAdapter).
 */
public interface ShadowColorListener {
    void onShadowColorSelected(int position);
}
