/*
 * Tracks the hue bar. While it moves, the brightness, contrast and saturation bars return to their
 * midpoints, and the hue value is stored and shown with a percent sign. Releasing the bar starts
 * one AdjustTask for hue.
 */
package app.collage.listeners;

import android.widget.SeekBar;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class GridHueSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FoToGridActivity activity;
    public GridHueSeekListener(FoToGridActivity activity){
        this.activity=activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // the other adjustments go back to their neutral position
        activity.brightnessSeekBar.setProgress(activity.brightnessSeekBar.getMax() / 2);
        activity.contrastSeekBar.setProgress(activity.contrastSeekBar.getMax() / 2);
        activity.saturationSeekBar.setProgress(activity.saturationSeekBar.getMax() / 2);
        // Unlike the other three adjustments, hue is not centred: zero is its neutral value, so
        // progress 40 stores 40.
        activity.hueValue = progress;
        activity.adjustValueText.setText(String.valueOf(activity.hueValue) + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The image work runs once on release, not on each progress change.
        activity.new AdjustTask("hue").execute();

    }
}
