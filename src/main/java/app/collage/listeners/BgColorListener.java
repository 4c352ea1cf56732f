/*
 * Holds the FoToGridActivity for the background colour list, whose click handler casts its
 * listener to this class.
 */
package app.collage.listeners;

import app.common.listeners.OnGridLoadListener;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class BgColorListener implements OnGridLoadListener {
   public final FoToGridActivity activity;

   public BgColorListener(FoToGridActivity activity) {
      this.activity = activity;
   }
}
