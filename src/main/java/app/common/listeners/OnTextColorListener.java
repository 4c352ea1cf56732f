package app.common.listeners;

/**
 * Receives the position of the tapped text colour (TextColorAdapter).
 */
public interface OnTextColorListener {
    void onTextColorSelected(int position);
}
