/*
 * Handles a pick from the text-background colour list. It shows the background controls and clears
 * the image adapter's highlight, so a colour choice and an image choice never both appear
 * selected. It then paints the chosen colour on every item whose border is visible. The colour
 * string is looked up by position in the array given at construction, and it must be a format
 * Color.parseColor accepts.
 */
package app.template.edit;

import android.graphics.Color;
import android.view.View;

import app.common.listeners.OnTextBgColorListener;
import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class BackgroundColorListener implements OnTextBgColorListener {

    public final FoToTemplateEditActivity activity;
    public final String[] colors;

    public BackgroundColorListener(FoToTemplateEditActivity activity, String[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public void onTextBgColorSelected(int position) {
        this.activity.bgControlsVisible = true;
        this.activity.bgControlsLayout.setVisibility(View.VISIBLE);
        // -1 highlights no image cell, and notifyDataSetChanged redraws the list so the old
        // highlight disappears.
        this.activity.textBgImageAdapter.selectedPosition = -1;
        this.activity.textBgImageAdapter.notifyDataSetChanged();
        String color = this.colors[position];
        int childCount = this.activity.itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.activity.itemContainer.getChildAt(i);
            if (child instanceof BorderedItemView) {
                BorderedItemView itemView = (BorderedItemView) child;
                if (itemView.getBorderVisibility()) {
                    // A zero alpha would leave the new colour invisible, so the bar is raised to
                    // 255 before its value is copied to the item.
                    if (this.activity.bgAlphaBar.getProgress() == 0) {
                        this.activity.bgAlphaBar.setProgress(255);
                    }
                    itemView.setBgAlpha(this.activity.bgAlphaBar.getProgress());
                    itemView.setBgColor(Color.parseColor(color));
                    this.activity.bgColor = Color.parseColor(color);
                    // "0" records that no drawable is in use; BackgroundAlphaListener tests for
                    // this value together with a zero colour.
                    this.activity.bgDrawable = "0";
                }
            }
        }
    }
}
