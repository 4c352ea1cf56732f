/*
 * Seek bar listener that applies the slider's value as background alpha to each bordered item view
 * in the grid activity's overlay container whose border is visible. It also stores that value in
 * the activity's textBgAlpha.
 */
package app.collage.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class GridBackgroundAlphaListener implements SeekBar.OnSeekBarChangeListener {

    private final FoToGridActivity activity;

    public GridBackgroundAlphaListener(final FoToGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int childCount = activity.overlayContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = activity.overlayContainer.getChildAt(i);
            if (view instanceof BorderedItemView) {
                BorderedItemView textItem = (BorderedItemView) view;
                // The visible border decides which items change; items without one keep their
                // current alpha.
                if (textItem.getBorderVisibility()) {
                    // An item with background color 0 and drawable "0" first gets a black
                    // background, copied into its text info and into the activity, so the alpha
                    // has a fill to act on.
                    if (textItem.getBgColor() == 0 && textItem.getBgDrawable().equals("0")) {
                        textItem.setBgColor(Color.parseColor("#000000"));
                        (textItem.getTextInfo()).bgColor = Color.parseColor("#000000");
                        activity.textBgColor = Color.parseColor("#000000");
                    }
                    textItem.setBgAlpha(progress);
                    activity.textBgAlpha = progress;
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
