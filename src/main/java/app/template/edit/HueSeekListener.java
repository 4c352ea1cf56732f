/*
 * Drives the hue slider. While it moves, it resets brightness, contrast and saturation to their
 * midpoints and previews hue alone on the preview image. Lifting the finger starts the activity's
 * ApplyAdjustmentTask for hue.
 */
package app.template.edit;

import android.widget.SeekBar;

import app.collage.core.filters.ColorFilters;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class HueSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final FoToTemplateEditActivity activity;

    public HueSeekListener(FoToTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        this.activity.new ApplyAdjustmentTask("hue")
                .execute();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.brightnessBar.setProgress(this.activity.brightnessBar.getMax() / 2);
        this.activity.contrastBar.setProgress(this.activity.contrastBar.getMax() / 2);
        this.activity.saturationBar.setProgress(this.activity.saturationBar.getMax() / 2);
        // Unlike the other three sliders, hue is not centred: progress is used as is, and its
        // neutral point is 0. That is why the other listeners reset this bar to 0 rather than to
        // half its max.
        this.activity.hueValue = progress;
        this.activity.adjustValueText.setText(this.activity.hueValue + "%");
        this.activity.previewImage.setColorFilter(ColorFilters.createFilter(0, 0, 0, this.activity.hueValue));
    }
}
