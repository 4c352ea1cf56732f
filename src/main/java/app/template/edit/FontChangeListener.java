/*
 * Applies a font picked from the font list. The name is stored on the activity as fontName and
 * passed to setTextFont on each item in the container whose border is visible.
 */
package app.template.edit;

import android.view.View;

import app.gallery.listeners.FontSelectListener;
import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class FontChangeListener implements FontSelectListener {

    public final FoToTemplateEditActivity activity;

    public FontChangeListener(FoToTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSelected(int position, String fontName) {
        // The name is stored before the loop, so the activity keeps the choice even when no item
        // is bordered. The background listeners differ: they update their activity fields only for
        // matching items.
        this.activity.fontName = fontName;
        int childCount = this.activity.itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.activity.itemContainer.getChildAt(i);
            if (child instanceof BorderedItemView) {
                BorderedItemView itemView = (BorderedItemView) child;
                if (itemView.getBorderVisibility()) {
                    itemView.setTextFont(fontName);
                }
            }
        }
    }
}
