/*
 * Shows SeekBar progress as a percentage and stores it as the activity's textAlpha. It then
 * applies the same value to each text item in textContainer whose border is visible.
 */
package app.collage.listeners;

import android.view.View;
import android.widget.SeekBar;

import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class TextAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final FoToGridActivity activity;
    public TextAlphaListener(FoToGridActivity activity){
        this.activity=activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.textAlphaText.setText(progress + " %");
        // Unlike the spacing listeners, textAlpha is stored before the loop, so it changes even
        // when no item has its border visible.
        activity.textAlpha = progress;
        for (int i = 0; i < activity.textContainer.getChildCount(); i++) {
            View childAt = activity.textContainer.getChildAt(i);
            if (childAt instanceof BorderedItemView) {
                BorderedItemView bordTextView = (BorderedItemView) childAt;
                if (bordTextView.getBorderVisibility()) {
                    bordTextView.setTextAlpha(progress);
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
