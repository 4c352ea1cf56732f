package app.template.edit;

import android.graphics.Color;
import android.view.View;

import app.common.listeners.OnTextColorListener;
import app.common.view.BorderedItemView;
import app.common.view.BorderedTextView;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class ColorPickListener implements OnTextColorListener {

    public final FoToTemplateEditActivity activity;
    public final String[] colors;

    public ColorPickListener(FoToTemplateEditActivity activity, String[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public void onTextColorSelected(int position) {
        // position must lie within colors, and each entry must be parseable. Otherwise indexing or
        // Color.parseColor throws.
        String color = this.colors[position];
        int childCount = this.activity.itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.activity.itemContainer.getChildAt(i);
            if (child instanceof BorderedItemView) {
                BorderedItemView itemView = (BorderedItemView) child;
                if (itemView.getBorderVisibility()) {
                    // A bordered item view takes the color, and the color also becomes the
                    // activity's text color.
                    itemView.setTextColor(Color.parseColor(color));
                    this.activity.textColor = Color.parseColor(color);
                }
            }
            // This check is independent of the item view branch. A bordered text view is switched
            // to the "white" color type before the color is set.
            if (child instanceof BorderedTextView) {
                BorderedTextView textView = (BorderedTextView) child;
                if (textView.getBorderVisibility()) {
                    textView.setColorType("white");
                    textView.setColor(Color.parseColor(color));
                }
            }
        }
    }
}
