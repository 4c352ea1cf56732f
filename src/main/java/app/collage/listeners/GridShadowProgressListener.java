/*
 * Seek bar listener that passes the slider's value unchanged to setTextShadowProg on each bordered
 * item view whose border is visible, and stores it in the activity's textShadowProgress.
 */
package app.collage.listeners;

import android.view.View;
import android.widget.SeekBar;

import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class GridShadowProgressListener implements SeekBar.OnSeekBarChangeListener {

    private final FoToGridActivity activity;

    public GridShadowProgressListener(final FoToGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Unlike the offset listener, this one does not check fromUser. If it is attached to the
        // bar that the shadow color listener sets to 5 from code, that value also reaches the
        // items.
        int childCount = activity.overlayContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = activity.overlayContainer.getChildAt(i);
            if (view instanceof BorderedItemView) {
                BorderedItemView textItem = (BorderedItemView) view;
                if (textItem.getBorderVisibility()) {
                    textItem.setTextShadowProg(progress);
                    activity.textShadowProgress = progress;
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
