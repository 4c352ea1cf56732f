/*
 * Tracks the contrast bar. While it moves, the brightness and saturation bars return to their
 * midpoints and hue to zero, and the contrast value is centred on the bar's midpoint and shown
 * with a percent sign. Releasing the bar starts one AdjustTask for contrast.
 */
package app.collage.listeners;

import android.widget.SeekBar;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class GridContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FoToGridActivity activity;
    public GridContrastSeekListener(FoToGridActivity activity){
        this.activity=activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // the other adjustments go back to their neutral position
        activity.brightnessSeekBar.setProgress(activity.brightnessSeekBar.getMax() / 2);
        activity.saturationSeekBar.setProgress(activity.saturationSeekBar.getMax() / 2);
        activity.hueSeekBar.setProgress(0);
        // Example: with a maximum of 100, progress 30 gives 30 - 50 = -20.
        activity.contrastValue = progress - (activity.contrastSeekBar.getMax() / 2);
        activity.adjustValueText.setText(String.valueOf(activity.contrastValue) + "%");

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The image work runs once on release, not on each progress change.
        activity.new AdjustTask("contrast").execute();


    }
}
