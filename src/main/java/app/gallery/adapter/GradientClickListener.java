/*
 * Handles a tap on a gradient tile. It saves the selection on the adapter and the activity under
 * the type "Gradient", leaves only the gradient layer visible, and sets that layer's background to
 * the drawable at the same position in the activity's gradientResIds.
 */
package app.gallery.adapter;

import android.view.View;

import app.collage.listeners.BgGradientListener;

public class GradientClickListener implements View.OnClickListener {
    public final GradientAdapter adapter;
    public final int position;

    public GradientClickListener(GradientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        // adapter.listener must be a BgGradientListener, or this cast throws ClassCastException.
        BgGradientListener bgGradListener= (BgGradientListener) adapter.listener;

        bgGradListener.activity.backgroundType = "Gradient";
        bgGradListener.activity.backgroundIndex = position;

        bgGradListener.activity.textureBgView.setVisibility(View.GONE);
        bgGradListener.activity.colorBgView.setVisibility(View.GONE);
        bgGradListener.activity.gradientBgView.setVisibility(View.VISIBLE);
        bgGradListener.activity.customBgView.setVisibility(View.GONE);

        // gradientResIds must have an entry for every position the adapter can report, or this
        // throws ArrayIndexOutOfBoundsException.
        bgGradListener.activity.gradientBgView.setBackground(bgGradListener.activity.getResources().getDrawable(bgGradListener.activity.gradientResIds[position]));
        // Rebinds all tiles so the adapter can redraw the selection from selectedPosition.
        adapter.notifyDataSetChanged();
    }
}
