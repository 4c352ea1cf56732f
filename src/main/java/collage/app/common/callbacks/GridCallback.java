package collage.app.common.callbacks;

/**
 * Implemented by the collage editor, the one editor that crops stickers: receives the file of a
 * cropped sticker picture ("value" "sticker").
 */
public interface GridCallback {
    void onStickerCropped(String path);
}
