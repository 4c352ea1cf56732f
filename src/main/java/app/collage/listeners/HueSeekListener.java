/*
 * Previews a hue-only color filter on the adjust screen as its slider changes. It shows the value
 * in the shared value text and puts brightness, contrast and saturation back at their centers, so
 * only hue is previewed.
 */
package app.collage.listeners;

import android.graphics.ColorFilter;
import android.widget.SeekBar;

import app.collage.core.filters.ColorFilters;
import mitedor.mscllgtem.msmekrtem.activities.FoToAdjustActivity;

public class HueSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final FoToAdjustActivity activity;

   public HueSeekListener(FoToAdjustActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      this.activity.brightnessSeekBar.setProgress(this.activity.brightnessSeekBar.getMax() / 2);
      this.activity.contrastSeekBar.setProgress(this.activity.contrastSeekBar.getMax() / 2);
      this.activity.saturationSeekBar.setProgress(this.activity.saturationSeekBar.getMax() / 2);
      // Hue is not centered: progress goes straight into the filter, so 0 means no hue shift,
      // which is the value the other listeners reset this slider to.
      this.activity.hueFinalValue = progress;
      this.activity.valueText.setText(String.valueOf(this.activity.hueFinalValue));
      ColorFilter filter = ColorFilters.adjust(0, 0, 0, this.activity.hueFinalValue);
      this.activity.previewImage.setColorFilter(filter);
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
