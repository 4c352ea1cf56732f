/*
 * Handles a pick from the text-background image list in the same way BackgroundColorListener
 * handles colours. It toggles the background controls, clears the colour adapter's highlight, and
 * puts the named drawable behind each item whose border is visible. The name is read from the
 * items list by position and cast to String, so that list must hold strings. The activity's
 * bgColor, bgDrawable and bgAlpha are updated inside the loop, so they match the last item
 * changed.
 */
package app.template.edit;

import android.view.View;

import app.common.listeners.OnTextBgImageListener;
import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

import java.util.ArrayList;

public class BackgroundDrawableListener implements OnTextBgImageListener {

    public final FoToTemplateEditActivity activity;
    public final ArrayList items;

    public BackgroundDrawableListener(FoToTemplateEditActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onTextBgImageSelected(int position) {
        // Position 0 hides the background controls and every other position shows them. The entry
        // at position 0 is still applied to the items below.
        if (position == 0) {
            this.activity.bgControlsVisible = false;
            this.activity.bgControlsLayout.setVisibility(View.GONE);
        } else {
            this.activity.bgControlsVisible = true;
            this.activity.bgControlsLayout.setVisibility(View.VISIBLE);
        }
        this.activity.textBgColorAdapter.selectedIndex = -1;
        this.activity.textBgColorAdapter.notifyDataSetChanged();
        String drawableName = (String) this.items.get(position);
        int childCount = this.activity.itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.activity.itemContainer.getChildAt(i);
            if (child instanceof BorderedItemView) {
                BorderedItemView itemView = (BorderedItemView) child;
                if (itemView.getBorderVisibility()) {
                    // This is the same zero-alpha guard as in the colour listener; without it the
                    // drawable would be invisible.
                    if (this.activity.bgAlphaBar.getProgress() == 0) {
                        this.activity.bgAlphaBar.setProgress(255);
                    }
                    itemView.setBgDrawable(drawableName);
                    itemView.setBgAlpha(this.activity.bgAlphaBar.getProgress());
                    // The colour is cleared to 0 so the activity does not record both a drawable
                    // and a colour.
                    this.activity.bgColor = 0;
                    ((BorderedItemView) this.activity.itemContainer.getChildAt(i)).getTextInfo().bgDrawable = drawableName;
                    // The value is read back from the view rather than taken from drawableName, so
                    // the activity stores whatever the view kept.
                    this.activity.bgDrawable = itemView.getBgDrawable();
                    this.activity.bgAlpha = this.activity.bgAlphaBar.getProgress();
                }
            }
        }
    }
}
