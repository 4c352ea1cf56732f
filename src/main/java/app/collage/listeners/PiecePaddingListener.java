/*
 * Shows the padding as a percentage and sets puzzleView's piece padding from SeekBar progress on
 * every change.
 */
package app.collage.listeners;

import android.widget.SeekBar;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class PiecePaddingListener implements SeekBar.OnSeekBarChangeListener {
    public final FoToGridActivity activity;

    public PiecePaddingListener(FoToGridActivity activity){
        this.activity=activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.paddingValueText.setText(String.valueOf(progress) + " %");

        // odd values are rounded up to the next even padding
        if (progress % 2 == 0) {
            activity.puzzleView.setPiecePadding(progress);
        } else {
            activity.puzzleView.setPiecePadding(progress + 1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
