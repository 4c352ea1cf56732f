/*
 * Holds one folder's name, modification time, id, lists of image paths, timestamps and ids, plus
 * PhotoFolder entries.
 */
package photo.folder;

import java.util.ArrayList;
import java.util.List;

public class FolderDetails {
    public String name;
    public long dateModified;
    public int id;

    public List<String> paths = new ArrayList<>();
    public List<Long> timestamps = new ArrayList<>();
    public List<Integer> imageIds = new ArrayList<>();
    public List<PhotoFolder> images;
}
