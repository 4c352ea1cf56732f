package app.gallery.listeners;

/**
 * Receives the position and the name of the tapped font (FontAdapter).
 */
public interface FontSelectListener {
    void onFontSelected(int position, String fontName);
}
