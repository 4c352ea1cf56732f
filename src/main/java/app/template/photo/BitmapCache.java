/*
 * Shared holder of decoded bitmaps in a string-keyed map; getInstance creates the one static
 * instance on its first call and returns it on every later call.
 */
package app.template.photo;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps decoded bitmaps in a hash map, by key.
 */
public class BitmapCache {

    public HashMap<String, Bitmap> bitmaps;
    public static BitmapCache instance;

    public BitmapCache() {
        new ArrayList();
        new ArrayList();
        this.bitmaps = new HashMap<>();
    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }
}
