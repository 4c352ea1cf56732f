/*
 * Seek bar listener for the text shadow offset. It acts only on drags by the user: each bordered
 * item view with a visible border gets the same shadow shift, derived from the slider, and the
 * activity keeps the raw slider value.
 */
package app.collage.listeners;

import android.view.View;
import android.widget.SeekBar;

import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class GridShadowOffsetListener implements SeekBar.OnSeekBarChangeListener {

    private final FoToGridActivity activity;

    public GridShadowOffsetListener(final FoToGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code arrives with fromUser false and leaves the items untouched.
        if (fromUser) {
            int childCount = activity.overlayContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = activity.overlayContainer.getChildAt(i);
                if (view instanceof BorderedItemView) {
                    BorderedItemView textItem = (BorderedItemView) view;
                    if (textItem.getBorderVisibility()) {
                        // The slider is centred on 20: progress 0 gives a shift of -20, 20 gives 0
                        // and 30 gives 10. textShadowOffset stores the unshifted progress.
                        textItem.setTextShadowXY(progress - 20);
                        activity.textShadowOffset = progress;
                    }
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
