package app.collage.listeners;

import app.collage.core.callbacks.OnGridLoadListener;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

/**
 * Only stores the grid activity it was built with.
 */
public class GridLoadHandler implements OnGridLoadListener {
   public final FoToGridActivity activity;

   public GridLoadHandler(FoToGridActivity activity) {
      this.activity = activity;
   }
}
