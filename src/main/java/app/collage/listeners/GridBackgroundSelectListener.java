/*
 * Handles a choice from the list of text background names. The chosen string is set as the
 * background drawable of each bordered item view in the overlay whose border is visible. It is
 * also recorded in that item's text info and in the activity's textBg fields.
 */
package app.collage.listeners;

import android.view.View;

import java.util.ArrayList;

import app.common.listeners.OnTextBgImageListener;
import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class GridBackgroundSelectListener implements OnTextBgImageListener {

    private final FoToGridActivity activity;
    private final ArrayList backgrounds;

    public GridBackgroundSelectListener(final FoToGridActivity activity, final ArrayList backgrounds) {
        this.activity = activity;
        this.backgrounds = backgrounds;
    }

    @Override
    public void onTextBgImageSelected(int position) {
        // Position 0 means no background: hasTextBg becomes false and the opacity controls are
        // hidden, while any other position shows them. The string at position 0 is still applied
        // below.
        if (position == 0) {
            activity.hasTextBg = false;
            activity.bgOpacityLayout.setVisibility(View.GONE);
        } else {
            activity.hasTextBg = true;
            activity.bgOpacityLayout.setVisibility(View.VISIBLE);
        }
        // An index of -1 leaves no background color swatch marked as selected.
        activity.textBgColorAdapter.selectedIndex = -1;
        activity.textBgColorAdapter.notifyDataSetChanged();
        String text = (String) backgrounds.get(position);
        int childCount = activity.overlayContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = activity.overlayContainer.getChildAt(i);
            if (view instanceof BorderedItemView) {
                BorderedItemView textItem = (BorderedItemView) view;
                if (textItem.getBorderVisibility()) {
                    // An alpha of 0 would make the new background invisible, so a slider at zero
                    // is raised to 255 (fully opaque) before its value is used.
                    if (activity.bgAlphaSeekBar.getProgress() == 0) {
                        activity.bgAlphaSeekBar.setProgress(255);
                    }
                    textItem.setBgDrawable(text);
                    textItem.setBgAlpha(activity.bgAlphaSeekBar.getProgress());
                    // textBgColor is set to 0 so the activity records a drawable, not a color, as
                    // the current background.
                    activity.textBgColor = 0;
                    (((BorderedItemView) activity.overlayContainer.getChildAt(i)).getTextInfo()).bgDrawable = text;
                    activity.textBgDrawable = textItem.getBgDrawable();
                    activity.textBgAlpha = activity.bgAlphaSeekBar.getProgress();
                }
            }
        }
    }
}
