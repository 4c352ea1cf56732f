// Stand-in for the compat Toolbar: the framework Toolbar, so an activity can make it its action bar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Toolbar view. */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
