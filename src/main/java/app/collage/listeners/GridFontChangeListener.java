/*
 * Font picker listener that stores the chosen font name in the grid activity's textFont and sets
 * that font on each bordered item view in the overlay container whose border is visible.
 */
package app.collage.listeners;

import android.view.View;

import app.gallery.listeners.FontSelectListener;
import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class GridFontChangeListener implements FontSelectListener {

    private final FoToGridActivity activity;

    public GridFontChangeListener(final FoToGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSelected(int position, String fontName) {
        // The name is stored before the loop, so the activity keeps it even when no item currently
        // has a visible border.
        activity.textFont = fontName;
        int childCount = activity.overlayContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = activity.overlayContainer.getChildAt(i);
            if (view instanceof BorderedItemView) {
                BorderedItemView textItem = (BorderedItemView) view;
                if (textItem.getBorderVisibility()) {
                    textItem.setTextFont(fontName);
                }
            }
        }
    }
}
