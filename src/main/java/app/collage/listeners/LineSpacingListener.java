/*
 * Applies SeekBar progress as line spacing to each text item in textContainer whose border is
 * visible. It runs on every change, whether from the user or from setProgress.
 */
package app.collage.listeners;

import android.view.View;
import android.widget.SeekBar;

import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class LineSpacingListener implements SeekBar.OnSeekBarChangeListener {
    public final FoToGridActivity activity;
    public LineSpacingListener(FoToGridActivity activity){
        this.activity=activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used unscaled, so progress 8 gives spacing 8.0, unlike the character spacing
        // bar's division by 10.
        float spacing=progress;
        for (int i = 0; i < activity.textContainer.getChildCount(); i++) {
            View childAt =activity.textContainer.getChildAt(i);
            if (childAt instanceof BorderedItemView) {
                BorderedItemView bordTextView = (BorderedItemView) childAt;
                if (bordTextView.getBorderVisibility()) {
                    bordTextView.setLineSpacing(spacing);
                    // lineSpacing changes only when at least one item matched; otherwise it keeps
                    // its previous value.
                    activity.lineSpacing = spacing;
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
