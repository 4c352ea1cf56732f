/*
 * Click handler for the contrast tab. It does what the brightness tab handler does with contrast
 * as the selected item: it records contrast as the current filter, shows the contrast slider's
 * offset from its midpoint as a percentage, and gives the contrast label, seek bar and icon the
 * selected styling while the other three get the unselected styling.
 */
package app.collage.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.activities.FoToAdjustActivity;

public class ContrastTabClickListener implements View.OnClickListener {

    private final FoToAdjustActivity activity;

    public ContrastTabClickListener(final FoToAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The shared currentFilter string now names contrast as the active adjustment.
        activity.currentFilter = "contrast";
        // With a max of 100, progress 80 shows 30% and progress 20 shows -30%; max / 2 is integer
        // division, so a max of 101 is centred on 50.
        int progress = activity.contrastSeekBar.getProgress();
        // Value is shown relative to the middle of the seek bar
        activity.valueText.setText((progress - activity.contrastSeekBar.getMax() / 2) + "%");
        // Only the contrast label gets the selected color and only the contrast seek bar stays
        // visible; the other three are set to GONE.
        activity.brightnessLabel.setTextColor(activity.getResources().getColor(R.color.adjustTextUnSelectedColor));
        activity.contrastLabel.setTextColor(activity.getResources().getColor(R.color.adjustTextSelectedColor));
        activity.saturationLabel.setTextColor(activity.getResources().getColor(R.color.adjustTextUnSelectedColor));
        activity.hueLabel.setTextColor(activity.getResources().getColor(R.color.adjustTextUnSelectedColor));
        activity.brightnessSeekBar.setVisibility(View.GONE);
        activity.contrastSeekBar.setVisibility(View.VISIBLE);
        activity.saturationSeekBar.setVisibility(View.GONE);
        activity.hueSeekBar.setVisibility(View.GONE);

        d.i.b.b.Z(activity.contrastIcon, null);
        // SRC_IN tints each icon in its own shape: white for contrast and black for the rest.
        activity.brightnessIcon.setColorFilter(activity.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
        activity.contrastIcon.setColorFilter(activity.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        activity.saturationIcon.setColorFilter(activity.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
        activity.hueIcon.setColorFilter(activity.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);

        // Every background is reset, so exactly one icon, the contrast one, carries the selected
        // drawable afterwards.
        activity.brightnessIcon.setBackgroundResource(R.drawable.adjust_icon_un_selected_bg);
        activity.contrastIcon.setBackgroundResource(R.drawable.adjust_icon_selected_bg);
        activity.saturationIcon.setBackgroundResource(R.drawable.adjust_icon_un_selected_bg);
        activity.hueIcon.setBackgroundResource(R.drawable.adjust_icon_un_selected_bg);
    }
}
