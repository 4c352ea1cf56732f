/*
 * Text color listener. It parses the color string at the chosen position and applies it to every
 * child of the overlay container whose border is visible: bordered item views get it through
 * setTextColor and bordered text views through setColor.
 */
package app.collage.listeners;

import android.graphics.Color;
import android.view.View;

import app.common.listeners.OnTextColorListener;
import app.common.view.BorderedTextView;
import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class GridTextColorListener implements OnTextColorListener {

    private final FoToGridActivity activity;
    private final String[] colors;

    public GridTextColorListener(final FoToGridActivity activity, final String[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public void onTextColorSelected(int position) {
        String color = colors[position];
        int childCount = activity.overlayContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = activity.overlayContainer.getChildAt(i);
            if (view instanceof BorderedItemView) {
                BorderedItemView textItem = (BorderedItemView) view;
                if (textItem.getBorderVisibility()) {
                    textItem.setTextColor(Color.parseColor(color));
                    // Only bordered item views update the activity's textColor; bordered text
                    // views change color without touching it.
                    activity.textColor = Color.parseColor(color);
                }
            }
            // The two instanceof checks are independent, so a view of both types would get both
            // updates. Each bordered text view gets color type "white" before its color is set.
            if (view instanceof BorderedTextView) {
                BorderedTextView stickerText = (BorderedTextView) view;
                if (stickerText.getBorderVisibility()) {
                    stickerText.setColorType("white");
                    stickerText.setColor(Color.parseColor(color));
                }
            }
        }
    }
}
