/*
 * Puts the adjust screen into hue mode when its control is clicked. It records hue as the current
 * filter, shows the hue slider's value, and restyles the four labels, sliders and icons so only
 * the hue ones look selected. It changes neither the preview image nor any slider's progress;
 * HueSeekListener does that once the slider moves.
 */
package app.collage.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.activities.FoToAdjustActivity;

public class HueClickListener implements View.OnClickListener {
   public final FoToAdjustActivity activity;

   public HueClickListener(FoToAdjustActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      FoToAdjustActivity adjustActivity = this.activity;
      adjustActivity.currentFilter = "hue";
      // Unlike the centered sliders, hue is shown as raw progress, so progress 30 reads 30%;
      // HueSeekListener also uses progress directly as the hue value.
      adjustActivity.valueText.setText(this.activity.hueSeekBar.getProgress() + "%");
      // Every label is set each time, so the previous selection's highlight is cleared whichever
      // control was active before.
      adjustActivity.brightnessLabel.setTextColor(adjustActivity.getResources().getColor(R.color.adjustTextUnSelectedColor));
      adjustActivity.contrastLabel.setTextColor(adjustActivity.getResources().getColor(R.color.adjustTextUnSelectedColor));
      adjustActivity.saturationLabel.setTextColor(adjustActivity.getResources().getColor(R.color.adjustTextUnSelectedColor));
      adjustActivity.hueLabel.setTextColor(adjustActivity.getResources().getColor(R.color.adjustTextSelectedColor));
      // Only the hue slider stays visible; GONE also removes the others from layout, so they take
      // no space.
      this.activity.brightnessSeekBar.setVisibility(View.GONE);
      this.activity.contrastSeekBar.setVisibility(View.GONE);
      this.activity.saturationSeekBar.setVisibility(View.GONE);
      this.activity.hueSeekBar.setVisibility(View.VISIBLE);
      d.i.b.b.Z(this.activity.hueIcon, null);
      // SRC_IN recolors each icon's opaque pixels: white for the selected icon on its selected
      // background, black for the other three.
      this.activity.brightnessIcon.setColorFilter(this.activity.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
      this.activity.contrastIcon.setColorFilter(this.activity.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
      this.activity.saturationIcon.setColorFilter(this.activity.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
      this.activity.hueIcon.setColorFilter(this.activity.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
      this.activity.brightnessIcon.setBackgroundResource(R.drawable.adjust_icon_un_selected_bg);
      this.activity.contrastIcon.setBackgroundResource(R.drawable.adjust_icon_un_selected_bg);
      this.activity.saturationIcon.setBackgroundResource(R.drawable.adjust_icon_un_selected_bg);
      this.activity.hueIcon.setBackgroundResource(R.drawable.adjust_icon_selected_bg);
   }
}
