/*
 * Handles a tap on a texture thumbnail. It marks the thumbnail selected in the adapter and the
 * activity, leaves only the texture layer visible, schedules a GridPositionTask to run 100 ms
 * later, and then rebinds the list so the selector moves.
 */
package app.gallery.adapter;

import android.os.Handler;
import android.view.View;

import app.collage.listeners.BgTextureListener;
import app.collage.listeners.GridPositionTask;

public class BgImageClickListener implements View.OnClickListener {
    public final BgImageAdapter adapter;
    public final int position;

    public BgImageClickListener(BgImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        // adapter.listener must actually be a BgTextureListener, or this cast throws
        // ClassCastException.
        BgTextureListener bgImageListener = (BgTextureListener) adapter.listener;

        bgImageListener.activity.backgroundType = "Texture";
        bgImageListener.activity.backgroundIndex = position;

        bgImageListener.activity.textureBgView.setVisibility(View.VISIBLE);
        bgImageListener.activity.colorBgView.setVisibility(View.GONE);
        bgImageListener.activity.gradientBgView.setVisibility(View.GONE);
        bgImageListener.activity.customBgView.setVisibility(View.GONE);

        // Handler() without a Looper binds to the calling thread's looper. onClick runs on the
        // main thread, so the task later runs there with the listener and the tapped position.
        new Handler().postDelayed(new GridPositionTask(bgImageListener, position), 100);
        adapter.notifyDataSetChanged();
    }
}
