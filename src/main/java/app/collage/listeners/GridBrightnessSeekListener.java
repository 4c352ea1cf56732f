/*
 * Tracks the brightness bar. While it moves, the contrast and saturation bars return to their
 * midpoints and hue to zero, and the brightness value is centred on the bar's midpoint and shown
 * with a percent sign. Releasing the bar starts one AdjustTask for brightness.
 */
package app.collage.listeners;

import android.widget.SeekBar;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class GridBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FoToGridActivity activity;
    public GridBrightnessSeekListener(FoToGridActivity activity){
        this.activity=activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // the other adjustments go back to their neutral position
        activity.contrastSeekBar.setProgress(activity.contrastSeekBar.getMax() / 2);
        activity.saturationSeekBar.setProgress(activity.saturationSeekBar.getMax() / 2);
        activity.hueSeekBar.setProgress(0);
        // Example: with a maximum of 200, progress 150 gives 150 - 100 = 50 and progress 0 gives
        // -100.
        activity.brightnessValue = progress - (activity.brightnessSeekBar.getMax() / 2);
        activity.adjustValueText.setText(String.valueOf(activity.brightnessValue) + "%");

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The image work runs once on release, not on each progress change.
        activity.new AdjustTask("brightness").execute();


    }
}
