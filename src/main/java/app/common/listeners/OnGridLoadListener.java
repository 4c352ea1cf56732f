package app.common.listeners;

/**
 * Listener of the background colour list (BgColorAdapter). It declares no method: the click
 * handler casts it to BgColorListener.
 */
public interface OnGridLoadListener {
}
