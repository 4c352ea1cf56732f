/*
 * Passes the shadow slider's progress to setTextShadowProg on each item whose border is visible
 * and records it as the activity's shadowProgress. Unlike the offset listener it does not check
 * fromUser, so programmatic setProgress calls on its bar are applied too.
 */
package app.template.edit;

import android.view.View;
import android.widget.SeekBar;

import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class TextShadowProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final FoToTemplateEditActivity activity;

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }

    public TextShadowProgressListener(FoToTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int childCount = this.activity.itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.activity.itemContainer.getChildAt(i);
            if (child instanceof BorderedItemView) {
                BorderedItemView itemView = (BorderedItemView) child;
                if (itemView.getBorderVisibility()) {
                    itemView.setTextShadowProg(progress);
                    // This is written only inside the loop, so with no bordered item the activity
                    // keeps its previous value.
                    this.activity.shadowProgress = progress;
                }
            }
        }
    }
}
