/*
 * Moves the text shadow of each item with a visible border as the offset slider changes. It acts
 * only when fromUser is true, so setProgress calls made by code are ignored.
 */
package app.template.edit;

import android.view.View;
import android.widget.SeekBar;

import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class TextShadowOffsetListener implements SeekBar.OnSeekBarChangeListener {

    public final FoToTemplateEditActivity activity;

    public TextShadowOffsetListener(FoToTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int childCount = this.activity.itemContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = this.activity.itemContainer.getChildAt(i);
                if (child instanceof BorderedItemView) {
                    BorderedItemView itemView = (BorderedItemView) child;
                    if (itemView.getBorderVisibility()) {
                        // Progress 20 maps to a zero shadow offset
                        itemView.setTextShadowXY(progress - 20);
                        // The raw progress is stored, not the offset. For progress 25, the view
                        // gets 25 - 20 = 5 while the activity stores 25, so code that uses
                        // shadowOffset must apply the -20 shift again.
                        this.activity.shadowOffset = progress;
                    }
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }
}
