/*
 * Adds one layout first to the activity's pieceItems list and then to its itemContainer view.
 * BitmapLoadTarget calls run directly, on its own thread, for each loaded image rather than
 * posting it.
 */
package app.collage.listeners;

import android.widget.LinearLayout;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class AddLayoutRunnable implements Runnable {
    public final FoToGridActivity activity;
    public final LinearLayout layout;
    public AddLayoutRunnable(FoToGridActivity activity, LinearLayout layout){
        this.activity=activity;
        this.layout=layout;

    }
    @Override
    public void run() {
        activity.pieceItems.add(layout);
        activity.itemContainer.addView(layout);

    }
}
