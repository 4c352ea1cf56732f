package app.common.listeners;

/**
 * Receives the position of the tapped text background colour (TextBgColorAdapter).
 */
public interface OnTextBgColorListener {
    void onTextBgColorSelected(int position);
}
