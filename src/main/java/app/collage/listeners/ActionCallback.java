/*
 * Keeps a reference to the grid activity for an f.a.a.g_2 implementation that adds no methods
 * here.
 */
package app.collage.listeners;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class ActionCallback implements f.a.a.g_2 {
    public final FoToGridActivity activity;
    public ActionCallback(FoToGridActivity activity){
        this.activity=activity;
    }
}
