/*
 * Moves the adjust screen's preview to a brightness-only color filter as its slider changes. It
 * shows the signed value in the shared value text and puts the contrast, saturation and hue
 * sliders back at their neutral points, so only one adjustment is previewed at a time.
 */
package app.collage.listeners;

import android.graphics.ColorFilter;
import android.widget.SeekBar;

import app.collage.core.filters.ColorFilters;
import mitedor.mscllgtem.msmekrtem.activities.FoToAdjustActivity;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final FoToAdjustActivity activity;

   public BrightnessSeekListener(FoToAdjustActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      this.activity.contrastSeekBar.setProgress(this.activity.contrastSeekBar.getMax() / 2);
      this.activity.saturationSeekBar.setProgress(this.activity.saturationSeekBar.getMax() / 2);
      this.activity.hueSeekBar.setProgress(0);
      // Progress is centered on half the slider's max. With a max of 200, progress 150 gives 50
      // and progress 0 gives -100. With an odd max such as 201, integer division makes the center
      // 100.
      this.activity.brightnessFinalValue = progress - this.activity.brightnessSeekBar.getMax() / 2;
      this.activity.valueText.setText(String.valueOf(this.activity.brightnessFinalValue));
      // Brightness is the only non-zero argument, so the preview never mixes in the other three
      // adjustments.
      ColorFilter filter = ColorFilters.adjust(this.activity.brightnessFinalValue, 0, 0, 0);
      this.activity.previewImage.setColorFilter(filter);
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
