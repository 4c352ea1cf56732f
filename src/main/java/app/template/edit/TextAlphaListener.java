/*
 * Applies the text-alpha slider in three ways: the label shows the progress with a percent sign,
 * the activity's textAlpha records it, and each item whose border is visible receives it through
 * setTextAlpha.
 */
package app.template.edit;

import android.view.View;
import android.widget.SeekBar;

import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class TextAlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final FoToTemplateEditActivity activity;

    public TextAlphaListener(FoToTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label and the activity value change even when no item is bordered. For progress 40
        // the label reads "40 %", with a space, unlike the adjustment sliders' "40%".
        this.activity.textAlphaLabel.setText(progress + " %");
        this.activity.textAlpha = progress;
        int childCount = this.activity.itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.activity.itemContainer.getChildAt(i);
            if (child instanceof BorderedItemView) {
                BorderedItemView itemView = (BorderedItemView) child;
                if (itemView.getBorderVisibility()) {
                    itemView.setTextAlpha(progress);
                }
            }
        }
    }
}
