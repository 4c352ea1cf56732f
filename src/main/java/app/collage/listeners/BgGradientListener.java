/*
 * Holds the FoToGridActivity for the gradient list, whose click handler casts its method-less
 * listener to this class.
 */
package app.collage.listeners;

import app.gallery.listeners.GradientSelectListener;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class BgGradientListener implements GradientSelectListener {
   public final FoToGridActivity activity;

   public BgGradientListener(FoToGridActivity activity) {
      this.activity = activity;
   }
}
