package app.collage.listeners;

import app.collage.core.callbacks.OnItemLongClickListener;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

/**
 * Only stores the grid activity; GridPositionTask reaches it through this holder.
 */
public class ItemLongClickHandler implements OnItemLongClickListener {
   public final FoToGridActivity activity;

   public ItemLongClickHandler(FoToGridActivity activity) {
      this.activity = activity;
   }
}
