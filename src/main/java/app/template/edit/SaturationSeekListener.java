/*
 * Drives the saturation slider. While it moves, it resets brightness and contrast to their
 * midpoints and hue to 0, then previews saturation alone as a colour filter. Lifting the finger
 * starts the activity's ApplyAdjustmentTask for saturation.
 */
package app.template.edit;

import android.widget.SeekBar;

import app.collage.core.filters.ColorFilters;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final FoToTemplateEditActivity activity;

    public SaturationSeekListener(FoToTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        this.activity.new ApplyAdjustmentTask("saturation")
                .execute();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.brightnessBar.setProgress(this.activity.brightnessBar.getMax() / 2);
        this.activity.contrastBar.setProgress(this.activity.contrastBar.getMax() / 2);
        this.activity.hueBar.setProgress(0);
        // The value is centred on the bar's midpoint. For example, with a max of 200, progress 100
        // gives 0, which is no change, and progress 200 gives 100.
        this.activity.saturationValue = progress - (this.activity.saturationBar.getMax() / 2);
        this.activity.adjustValueText.setText(this.activity.saturationValue + "%");
        this.activity.previewImage.setColorFilter(ColorFilters.createFilter(0, 0, this.activity.saturationValue, 0));
    }
}
