/*
 * Implements BackgroundAdapter.OnBackgroundListener with a stored grid activity reference and adds
 * no methods of its own.
 */
package app.collage.listeners;

import app.gallery.adapter.BackgroundAdapter;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class ItemClickBinder implements BackgroundAdapter.OnBackgroundListener {
    public final FoToGridActivity activity;

    public ItemClickBinder(FoToGridActivity activity){
        this.activity=activity;
    }
}
