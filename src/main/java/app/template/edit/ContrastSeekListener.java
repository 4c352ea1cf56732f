/*
 * Drives the contrast slider. While it moves, it resets brightness and saturation to their
 * midpoints and hue to 0, then previews contrast alone as a colour filter. Lifting the finger
 * starts the activity's ApplyAdjustmentTask for contrast.
 */
package app.template.edit;

import android.widget.SeekBar;

import app.collage.core.filters.ColorFilters;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final FoToTemplateEditActivity activity;

    public ContrastSeekListener(FoToTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        this.activity.new ApplyAdjustmentTask("contrast")
                .execute();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.brightnessBar.setProgress(this.activity.brightnessBar.getMax() / 2);
        this.activity.saturationBar.setProgress(this.activity.saturationBar.getMax() / 2);
        this.activity.hueBar.setProgress(0);
        // The value is centred on the bar's midpoint. For example, with a max of 200, progress 60
        // gives 60 - 100 = -40, which is shown as "-40%".
        this.activity.contrastValue = progress - (this.activity.contrastBar.getMax() / 2);
        this.activity.adjustValueText.setText(this.activity.contrastValue + "%");
        this.activity.previewImage.setColorFilter(ColorFilters.createFilter(0, this.activity.contrastValue, 0, 0));
    }
}
