/*
 * Holds the FoToGridActivity for the background texture list, whose click handler casts its
 * listener to this class.
 */
package app.collage.listeners;

import app.common.listeners.OnItemLongClickListener;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class BgTextureListener implements OnItemLongClickListener {
   public final FoToGridActivity activity;

   public BgTextureListener(FoToGridActivity activity) {
      this.activity = activity;
   }
}
