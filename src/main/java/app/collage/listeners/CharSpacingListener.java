/*
 * Turns SeekBar progress into a character spacing value and applies it to each text item in
 * textContainer whose border is visible. It runs on every change, whether from the user or from
 * setProgress, since fromUser is not checked.
 */
package app.collage.listeners;

import android.view.View;
import android.widget.SeekBar;

import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class CharSpacingListener implements SeekBar.OnSeekBarChangeListener {
    public final FoToGridActivity activity;
    public CharSpacingListener(FoToGridActivity activity){
        this.activity=activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The cast to float comes before the division, so progress 15 gives 1.5 rather than 1.
        float spacing=(float) progress/10;
        for (int i = 0; i < activity.textContainer.getChildCount(); i++) {
            View childAt = activity.textContainer.getChildAt(i);
            if (childAt instanceof BorderedItemView) {
                BorderedItemView bordTextView = (BorderedItemView) childAt;
                if (bordTextView.getBorderVisibility()) {
                    bordTextView.setCharSpacing(spacing);
                    // charSpacing changes only when at least one item matched; otherwise it keeps
                    // its previous value.
                    activity.charSpacing=spacing;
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
