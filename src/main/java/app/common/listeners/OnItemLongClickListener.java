package app.common.listeners;

/**
 * Listener of the background texture list (BgImageAdapter). It declares no method: the click
 * handler casts it to BgTextureListener.
 */
public interface OnItemLongClickListener {
}
