package app.collage.listeners;

import app.gallery.common.listeners.OnBitmapReadyListener;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

/**
 * Pairs the grid activity with an array of strings, kept under the field name ratios, as an
 * OnBitmapReadyListener; it declares no methods of its own.
 */
public class GridStringHolder implements OnBitmapReadyListener {
   public final FoToGridActivity activity;
   public final String[] ratios;

   public GridStringHolder(FoToGridActivity activity, String[] names) {
      this.activity = activity;
      this.ratios = names;
   }
}
