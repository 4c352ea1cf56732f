/*
 * Click handler for the brightness tab of the adjust screen. It sets brightness as the current
 * filter and shows its slider value as a signed percentage around the slider's midpoint. It then
 * restyles the four labels, seek bars and icons so that brightness alone looks selected. It works
 * directly on the activity's fields, and the contrast tab handler repeats the same steps with the
 * roles swapped.
 */
package app.collage.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.activities.FoToAdjustActivity;

public class BrightnessTabClickListener implements View.OnClickListener {

    private final FoToAdjustActivity activity;

    public BrightnessTabClickListener(final FoToAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The shared currentFilter string now names brightness as the active adjustment.
        activity.currentFilter = "brightness";
        // With a max of 200, progress 150 shows 50%, progress 100 shows 0% and progress 0 shows
        // -100%; max / 2 is integer division, so a max of 201 is centred on 100.
        int progress = activity.brightnessSeekBar.getProgress();
        // Value is shown relative to the middle of the seek bar
        activity.valueText.setText((progress - activity.brightnessSeekBar.getMax() / 2) + "%");
        // The brightness label gets the selected color and the other three get the unselected one;
        // only the brightness seek bar stays visible.
        activity.brightnessLabel.setTextColor(activity.getResources().getColor(R.color.adjustTextSelectedColor));
        activity.contrastLabel.setTextColor(activity.getResources().getColor(R.color.adjustTextUnSelectedColor));
        activity.saturationLabel.setTextColor(activity.getResources().getColor(R.color.adjustTextUnSelectedColor));
        activity.hueLabel.setTextColor(activity.getResources().getColor(R.color.adjustTextUnSelectedColor));
        activity.brightnessSeekBar.setVisibility(View.VISIBLE);
        activity.contrastSeekBar.setVisibility(View.GONE);
        activity.saturationSeekBar.setVisibility(View.GONE);
        activity.hueSeekBar.setVisibility(View.GONE);

        d.i.b.b.Z(activity.brightnessIcon, null);
        // SRC_IN keeps each icon's shape and replaces its color, so the selected icon turns white
        // and the others black.
        activity.brightnessIcon.setColorFilter(activity.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        activity.contrastIcon.setColorFilter(activity.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
        activity.saturationIcon.setColorFilter(activity.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
        activity.hueIcon.setColorFilter(activity.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);

        // All four backgrounds are set every time, so whichever icon was selected before loses its
        // highlight.
        activity.brightnessIcon.setBackgroundResource(R.drawable.adjust_icon_selected_bg);
        activity.contrastIcon.setBackgroundResource(R.drawable.adjust_icon_un_selected_bg);
        activity.saturationIcon.setBackgroundResource(R.drawable.adjust_icon_un_selected_bg);
        activity.hueIcon.setBackgroundResource(R.drawable.adjust_icon_un_selected_bg);
    }

}
