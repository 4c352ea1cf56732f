package app.gallery.util;

/**
 * The collage background chosen through the frame list: its kind ("Color", ...) and the index
 * that the background colour list highlights.
 */
public class BackgroundState {
    public static String type = "Color";
    public static int index = 0;
}
