/*
 * Shadow color listener. It takes the color string at the chosen position and sets it as the text
 * shadow color of each bordered item view in the overlay whose border is visible. It also stores
 * the parsed value in the activity's textShadowColor.
 */
package app.collage.listeners;

import android.graphics.Color;
import android.view.View;

import app.gallery.listeners.ShadowColorListener;
import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class GridShadowColorListener implements ShadowColorListener {

    private final FoToGridActivity activity;
    private final String[] colors;

    public GridShadowColorListener(final FoToGridActivity activity, final String[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public void onShadowColorSelected(int position) {
        // Color.parseColor throws IllegalArgumentException if the string at this position is not a
        // valid color.
        String color = colors[position];
        int childCount = activity.overlayContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = activity.overlayContainer.getChildAt(i);
            if (view instanceof BorderedItemView) {
                BorderedItemView textItem = (BorderedItemView) view;
                if (textItem.getBorderVisibility()) {
                    // A shadow size of 0 would hide the new color, so the size slider is moved to
                    // 5 before the color is applied.
                    if (activity.shadowSizeSeekBar.getProgress() == 0) {
                        activity.shadowSizeSeekBar.setProgress(5);
                    }
                    activity.shadowOffsetSeekBar.setProgress(activity.shadowOffsetSeekBar.getProgress());
                    textItem.setTextShadowColor(Color.parseColor(color));
                    activity.textShadowColor = Color.parseColor(color);
                }
            }
        }
    }
}
