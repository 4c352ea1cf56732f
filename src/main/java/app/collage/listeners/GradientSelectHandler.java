package app.collage.listeners;

import app.collage.core.callbacks.GradientSelectListener;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

/**
 * Only stores the grid activity it was built with.
 */
public class GradientSelectHandler implements GradientSelectListener {
   public final FoToGridActivity activity;

   public GradientSelectHandler(FoToGridActivity activity) {
      this.activity = activity;
   }
}
