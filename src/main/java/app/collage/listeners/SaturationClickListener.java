/*
 * Puts the adjust screen into saturation mode when its control is clicked. It records saturation
 * as the current filter, shows the slider's centered value as a percentage, and restyles the four
 * labels, sliders and icons so only the saturation ones look selected. The preview and the slider
 * positions stay as they are until SaturationSeekListener reacts to the slider moving.
 */
package app.collage.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.activities.FoToAdjustActivity;

public class SaturationClickListener implements View.OnClickListener {
   public final FoToAdjustActivity activity;

   public SaturationClickListener(FoToAdjustActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      FoToAdjustActivity adjustActivity = this.activity;
      adjustActivity.currentFilter = "saturation";
      int progress = adjustActivity.saturationSeekBar.getProgress();
      // The label uses the same centering as SaturationSeekListener: with a max of 200, progress
      // 150 reads 50% and progress 100 reads 0%.
      adjustActivity.valueText.setText((progress - adjustActivity.saturationSeekBar.getMax() / 2) + "%");
      adjustActivity.brightnessLabel.setTextColor(adjustActivity.getResources().getColor(R.color.adjustTextUnSelectedColor));
      adjustActivity.contrastLabel.setTextColor(adjustActivity.getResources().getColor(R.color.adjustTextUnSelectedColor));
      // Every label is recolored each time, so whichever adjustment was highlighted before loses
      // its highlight.
      adjustActivity.saturationLabel.setTextColor(adjustActivity.getResources().getColor(R.color.adjustTextSelectedColor));
      adjustActivity.hueLabel.setTextColor(adjustActivity.getResources().getColor(R.color.adjustTextUnSelectedColor));
      this.activity.brightnessSeekBar.setVisibility(View.GONE);
      this.activity.contrastSeekBar.setVisibility(View.GONE);
      // Only the saturation slider remains; GONE removes the other three from layout as well as
      // from view.
      this.activity.saturationSeekBar.setVisibility(View.VISIBLE);
      this.activity.hueSeekBar.setVisibility(View.GONE);
      d.i.b.b.Z(this.activity.saturationIcon, null);
      this.activity.brightnessIcon.setColorFilter(this.activity.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
      this.activity.contrastIcon.setColorFilter(this.activity.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
      // SRC_IN recolors the icons' opaque pixels: white for saturation on its selected background,
      // black for the rest.
      this.activity.saturationIcon.setColorFilter(this.activity.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
      this.activity.hueIcon.setColorFilter(this.activity.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
      this.activity.brightnessIcon.setBackgroundResource(R.drawable.adjust_icon_un_selected_bg);
      this.activity.contrastIcon.setBackgroundResource(R.drawable.adjust_icon_un_selected_bg);
      this.activity.saturationIcon.setBackgroundResource(R.drawable.adjust_icon_selected_bg);
      this.activity.hueIcon.setBackgroundResource(R.drawable.adjust_icon_un_selected_bg);
   }
}
