package app.common.listeners;

/**
 * Receives the position of the tapped text background image (TextBgImageAdapter).
 */
public interface OnTextBgImageListener {
    void onTextBgImageSelected(int position);
}
