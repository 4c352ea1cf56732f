/*
 * Keeps only the path from its constructor arguments, plus a selection count starting at zero.
 */
package photo.folder;

import android.app.Activity;

public class PhotoFolder {
    public String path;
    public int count = 0;

    public PhotoFolder(Activity activity, String path, String cameraImages, int i, boolean b, long dateModified, int id) {
        this.path = path;
    }
}
