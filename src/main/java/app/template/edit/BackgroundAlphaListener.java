/*
 * Applies the background-alpha slider to the text items in the activity's item container that
 * currently show their border. The value goes both to each view and to the activity's bgAlpha, so
 * later background edits reuse it. Only onProgressChanged does any work; touch start and stop are
 * ignored.
 */
package app.template.edit;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class BackgroundAlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final FoToTemplateEditActivity activity;

    public BackgroundAlphaListener(FoToTemplateEditActivity activity) {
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
        // Progress is used unchanged as the alpha, so the bar's range is the alpha range. fromUser
        // is not checked, so programmatic changes to the bar are applied as well.
        int convertedProgress = progress;
        int childCount = this.activity.itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.activity.itemContainer.getChildAt(i);
            if (child instanceof BorderedItemView) {
                BorderedItemView itemView = (BorderedItemView) child;
                // The border flag is the selection test here and in the sibling listeners; items
                // without a visible border keep their background.
                if (itemView.getBorderVisibility()) {
                    // With no background yet, fall back to black so the alpha is visible
                    if (itemView.getBgColor() == 0 && itemView.getBgDrawable().equals("0")) {
                        itemView.setBgColor(Color.parseColor("#000000"));
                        itemView.getTextInfo().bgColor = Color.parseColor("#000000");
                        this.activity.bgColor = Color.parseColor("#000000");
                    }
                    // The activity copy is overwritten once per matching item, so after the loop
                    // it holds the last progress. With no bordered item it keeps its old value.
                    itemView.setBgAlpha(convertedProgress);
                    this.activity.bgAlpha = convertedProgress;
                }
            }
        }
    }
}
