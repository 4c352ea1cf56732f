/*
 * Tracks the saturation bar. While it moves, the brightness and contrast bars return to their
 * midpoints and hue to zero, and the saturation value is centred on the bar's midpoint and shown
 * with a percent sign. Releasing the bar starts one AdjustTask for saturation.
 */
package app.collage.listeners;

import android.widget.SeekBar;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class GridSaturationSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FoToGridActivity activity;
    public GridSaturationSeekListener(FoToGridActivity activity){
        this.activity=activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // the other adjustments go back to their neutral position
        activity.brightnessSeekBar.setProgress(activity.brightnessSeekBar.getMax() / 2);
        activity.contrastSeekBar.setProgress(activity.contrastSeekBar.getMax() / 2);
        activity.hueSeekBar.setProgress(0);
        // Example: with a maximum of 200, progress 100 gives 0, the neutral midpoint.
        activity.saturationValue = progress - (activity.saturationSeekBar.getMax() / 2);
        activity.adjustValueText.setText(String.valueOf(activity.saturationValue) + "%");

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The image work runs once on release, not on each progress change.
        activity.new AdjustTask("saturation").execute();


    }
}
