package app.gallery.common.listeners;

import java.util.Set;

/**
 * Told the selected positions and paths of the album grid after every change of the selection.
 */
public interface AlbumSelectionListener {
    void onClick(Set<Integer> positions, Set<String> paths);
}
