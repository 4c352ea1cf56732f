/*
 * Applies a shadow colour picked from the colors array to each item whose border is visible and
 * records it as the activity's shadowColor. If the shadow slider sits at 0, it is first raised to
 * 5, so a colour is never applied while the shadow amount is zero.
 */
package app.template.edit;

import android.graphics.Color;
import android.view.View;

import app.gallery.listeners.ShadowColorListener;
import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class TextShadowColorListener implements ShadowColorListener {

    public final FoToTemplateEditActivity activity;
    public final String[] colors;

    public TextShadowColorListener(FoToTemplateEditActivity activity, String[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public void onShadowColorSelected(int position) {
        String color = this.colors[position];
        int childCount = this.activity.itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.activity.itemContainer.getChildAt(i);
            if (child instanceof BorderedItemView) {
                BorderedItemView itemView = (BorderedItemView) child;
                if (itemView.getBorderVisibility()) {
                    if (this.activity.shadowProgressBar.getProgress() == 0) {
                        this.activity.shadowProgressBar.setProgress(5);
                    }
                    this.activity.shadowOffsetBar.setProgress(this.activity.shadowOffsetBar.getProgress());
                    itemView.setTextShadowColor(Color.parseColor(color));
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read, so every entry of colors must be a valid colour string.
                    this.activity.shadowColor = Color.parseColor(color);
                }
            }
        }
    }
}
