/*
 * Applies a colour from a palette of colour strings to the background of each text item in
 * textContainer whose border is visible. Before the loop it marks the activity's text background
 * as changed, shows the alpha controls and clears the image adapter's selection. Each matching
 * item gets the current alpha and the parsed colour, and the colour is copied into the activity's
 * textBgColor and textBgDrawable fields.
 */
package app.collage.listeners;

import android.graphics.Color;
import android.view.View;

import app.common.listeners.OnTextBgColorListener;
import app.common.view.BorderedItemView;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class BorderColorListener implements OnTextBgColorListener {
    public final  FoToGridActivity activity;
    public final String[] colors;

    public BorderColorListener(FoToGridActivity activity, String[] colors){
        this.activity=activity;
        this.colors=colors;
    }
    @Override
    public void onTextBgColorSelected(int position) {
        activity.textBgChanged = true;
        activity.bgAlphaLayout.setVisibility(View.VISIBLE);
        // With selectedPosition at -1 the image list has no chosen entry, and textBgDrawable is set to
        // "0" below, because a plain colour replaces the background image.
        activity.textBgImageAdapter.selectedPosition = -1;
        activity.textBgImageAdapter.notifyDataSetChanged();
        // position indexes colors directly, so it must lie inside the array, and Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse.
        String color = colors[position];
        for (int i = 0; i < activity.textContainer.getChildCount(); i++) {
            View childAt = activity.textContainer.getChildAt(i);
            if (childAt instanceof BorderedItemView) {
                BorderedItemView bordTextView = (BorderedItemView) childAt;
                if (bordTextView.getBorderVisibility()) {
                    // a zero alpha would hide the new background colour
                    if (activity.bgAlphaSeekBar.getProgress() == 0) {
                        activity.bgAlphaSeekBar.setProgress(255);
                    }
                    bordTextView.setBgAlpha(activity.bgAlphaSeekBar.getProgress());
                    bordTextView.setBgColor(Color.parseColor(color));
                    // These fields are set only inside the match, so when no item has its border
                    // visible they keep their old values even though textBgChanged is already
                    // true.
                    activity.textBgColor = Color.parseColor(color);
                    activity.textBgDrawable = "0";
                }
            }
        }
    }
}
