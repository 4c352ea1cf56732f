/*
 * Drives the brightness slider. While the thumb moves, it resets the other three adjustment
 * sliders, stores the centred value, and previews it as a colour filter on the preview image. When
 * the touch ends, it starts the activity's ApplyAdjustmentTask for brightness.
 */
package app.template.edit;

import android.widget.SeekBar;

import app.collage.core.filters.ColorFilters;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final FoToTemplateEditActivity activity;

    public BrightnessSeekListener(FoToTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        this.activity.new ApplyAdjustmentTask("brightness")
                .execute();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The other sliders are put back to their neutral points, and the preview filter below
        // carries brightness alone, so only one adjustment is previewed at a time.
        this.activity.contrastBar.setProgress(this.activity.contrastBar.getMax() / 2);
        this.activity.saturationBar.setProgress(this.activity.saturationBar.getMax() / 2);
        this.activity.hueBar.setProgress(0);
        // The bar's midpoint means zero. For example, with a max of 200, progress 150 gives 150 -
        // 100 = 50, which is shown as "50%".
        this.activity.brightnessValue = progress - (this.activity.brightnessBar.getMax() / 2);
        this.activity.adjustValueText.setText(this.activity.brightnessValue + "%");
        this.activity.previewImage.setColorFilter(ColorFilters.createFilter(this.activity.brightnessValue, 0, 0, 0));
    }
}
