package collage.app.common.callbacks;

/**
 * Implemented by the editors that open FoToCropActivityNew (the collage and the template editor):
 * receives the file of a cropped photo ("value" "image").
 */
public interface EditorCallback {
    void onImageCropped(String path);
}
