package app.collage.listeners;

import app.gallery.listeners.FrameListener;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

/**
 * Only stores the grid activity it was built with.
 */
public class GridListenerHolderF implements FrameListener {
   public final FoToGridActivity activity;

   public GridListenerHolderF(FoToGridActivity activity) {
      this.activity = activity;
   }
}
