package app.collage.listeners;

import app.collage.core.callbacks.FrameListener;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

/**
 * Only stores the grid activity it was built with.
 */
public class FrameHandler implements FrameListener {
   public final FoToGridActivity activity;

   public FrameHandler(FoToGridActivity activity) {
      this.activity = activity;
   }
}
