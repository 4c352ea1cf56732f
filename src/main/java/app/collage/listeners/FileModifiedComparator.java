/*
 * Casts each raw Comparator argument to File, so any other element type throws ClassCastException
 * while sorting.
 */
package app.collage.listeners;

import java.io.File;
import java.util.Comparator;

import mitedor.mscllgtem.msmekrtem.activities.FoToSavedAlbumActivity;

// Orders files newest first.
public class FileModifiedComparator implements Comparator {
   public FileModifiedComparator(FoToSavedAlbumActivity activity) {
   }

   @Override
   public int compare(Object first, Object second) {
      long firstModified = ((File) first).lastModified();
      long secondModified = ((File) second).lastModified();
      // Example: times 200 and 100 give -1, so the newer file comes first. Equal times give 0.
      // File.lastModified returns 0 for a missing file, so such a file sorts last.
      if (secondModified < firstModified) {
         return -1;
      } else {
         return firstModified < secondModified ? 1 : 0;
      }
   }
}
