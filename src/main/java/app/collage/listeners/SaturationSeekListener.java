/*
 * Previews a saturation-only color filter on the adjust screen while its slider moves. It shows
 * the signed value in the shared value text and returns brightness and contrast to their centers
 * and hue to 0, so the preview shows saturation alone.
 */
package app.collage.listeners;

import android.graphics.ColorFilter;
import android.widget.SeekBar;

import app.collage.core.filters.ColorFilters;
import mitedor.mscllgtem.msmekrtem.activities.FoToAdjustActivity;

public class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final FoToAdjustActivity activity;

   public SaturationSeekListener(FoToAdjustActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      this.activity.brightnessSeekBar.setProgress(this.activity.brightnessSeekBar.getMax() / 2);
      this.activity.contrastSeekBar.setProgress(this.activity.contrastSeekBar.getMax() / 2);
      this.activity.hueSeekBar.setProgress(0);
      // Centered on half the max: with a max of 200, progress 40 gives -60 and progress 100 gives
      // 0.
      this.activity.saturationFinalValue = progress - this.activity.saturationSeekBar.getMax() / 2;
      this.activity.valueText.setText(String.valueOf(this.activity.saturationFinalValue));
      // Saturation is the third argument; passing zeros elsewhere drops any earlier brightness,
      // contrast or hue from the preview.
      ColorFilter filter = ColorFilters.adjust(0, 0, this.activity.saturationFinalValue, 0);
      this.activity.previewImage.setColorFilter(filter);
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
