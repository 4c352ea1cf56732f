// Stand-in for the compat ImageView (AppCompatImageView): a plain framework ImageView.
package d.b.h;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Compat image view. */
public class n extends ImageView {
    public n(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
