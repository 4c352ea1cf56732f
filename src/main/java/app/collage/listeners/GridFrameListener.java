/*
 * Holds the FoToGridActivity for the frame list, whose click handler casts its listener to this
 * class.
 */
package app.collage.listeners;

import app.gallery.listeners.FrameListener;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class GridFrameListener implements FrameListener {
   public final FoToGridActivity activity;

   public GridFrameListener(FoToGridActivity activity) {
      this.activity = activity;
   }
}
