/*
 * Holds the FoToGridActivity and a string array for the drawing colour list's click handler.
 */
package app.collage.listeners;

import app.gallery.listeners.DrawColorListener;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class DrawColorCallback implements DrawColorListener {
    public final FoToGridActivity activity;
    public final String[] items;
    public DrawColorCallback(FoToGridActivity activity, String[] items){
        this.activity=activity;
        // The array is kept as passed, not copied.
        this.items=items;
    }
}
