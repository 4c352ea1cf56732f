// Stand-in for the collage library's piece: one view placed in one area of a PuzzleView.
package e.g.a.b;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xiaopo.flying.puzzle.PuzzleView;

/**
 * c is the piece's view (a layout holding an ImageView that fills it), o the path of its photo,
 * d the matrix that places the picture in the area, p its index in PuzzleView.c.
 */
public class h_2 {
    public View c;
    public String o;
    public final Matrix d = new Matrix();
    public int p;
    /** The area in the puzzle view's pixels, after padding; set by the puzzle view's layout. */
    public final RectF area = new RectF();

    public h_2(View view, int index) {
        c = view;
        p = index;
    }

    /** Gives the piece another view. */
    public void o(View view) {
        c = view;
    }

    /** Adds an extra transform after d (null adds none). */
    public void l(Matrix extra) {
        if (extra != null) {
            d.postConcat(extra);
        }
    }

    /** Lays the view out in the area and shows its picture through d (animate: unused, it moves at once). */
    public void d(PuzzleView puzzleView, boolean animate) {
        if (c == null) {
            return;
        }
        int w = Math.round(area.width()), h = Math.round(area.height());
        c.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        int left = Math.round(area.left), top = Math.round(area.top);
        c.layout(left, top, left + w, top + h);
        ImageView image = image();
        if (image != null) {
            image.setScaleType(ImageView.ScaleType.MATRIX);
            image.setImageMatrix(d);
        }
        puzzleView.invalidate();
    }

    /** The first ImageView in the piece's view, or null. */
    public ImageView image() {
        return find(c);
    }

    private static ImageView find(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
