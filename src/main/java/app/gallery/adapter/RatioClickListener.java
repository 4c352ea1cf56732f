/*
 * Applies the ratio of a tapped RatioAdapter row to the collage screen, reached through the
 * adapter's listener, which must be a GridStringHolder. The listener first records the row as
 * selectedIndex. It takes width and height from the holder's ratio string, or from a fixed pair
 * for four rows, and sets the margin seek bar's maximum for that row. It then resizes the photo
 * view, re-centres the photo and drawing views, and rebinds the list so the highlight moves.
 */
package app.gallery.adapter;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.collage.listeners.GridStringHolder;

public class RatioClickListener implements View.OnClickListener{
    public final RatioAdapter adapter;
    public final int position;

    public RatioClickListener(RatioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // selectedIndex is set before notifyDataSetChanged at the end, so the rebind highlights
        // this row.
        adapter.selectedIndex = position;
        // This cast throws ClassCastException if the adapter was built with any other
        // OnBitmapReadyListener.
        GridStringHolder gridHolder = (GridStringHolder) adapter.listener;
        // The zeros remain only for the four fixed-ratio rows, whose branches below do not use
        // them.
        int width = 0;
        int height = 0;
        // These four positions use the fixed ratios below, so their entries in ratios are never
        // parsed. Every other entry must be "w:h" integers, for example "4:3" gives width=4 and height=3.
        // Any other form throws NumberFormatException.
        if (position == 6 || position == 7 || position == 15 || position == 16) {
            // Do nothing
        } else {
            // A position past the end of ratios throws before any view changes. A string with no
            // colon, such as "4", gives a one-element array and fails at parts[1].
            String[] parts = gridHolder.ratios[position].split(":");
            width = Integer.valueOf(parts[0]);
            height = Integer.valueOf(parts[1]);
        }

        // Each branch pairs a margin maximum with a ratio. For example, if ratios[4] were "16:9",
        // the seek bar max would become 40 and setRatio(16, 9) would be called.
        if (position == 0 || position == 1) {
            gridHolder.activity.marginSeekBar.setMax(70);
            gridHolder.activity.imgOriginPhoto.setRatio(width, height);
        } else if (position == 2) {
            gridHolder.activity.marginSeekBar.setMax(50);
            gridHolder.activity.imgOriginPhoto.setRatio(width, height);
        } else if (position == 3) {
            gridHolder.activity.marginSeekBar.setMax(70);
            gridHolder.activity.imgOriginPhoto.setRatio(width, height);
        } else if (position == 4) {
            gridHolder.activity.marginSeekBar.setMax(40);
            gridHolder.activity.imgOriginPhoto.setRatio(width, height);
        } else if (position == 5) {
            gridHolder.activity.marginSeekBar.setMax(50);
            gridHolder.activity.imgOriginPhoto.setRatio(width, height);
        } else if (position == 6) {
            // Positions 6, 7, 15 and 16 use hard-coded pairs, each with a margin max of 30.
            gridHolder.activity.marginSeekBar.setMax(30);
            gridHolder.activity.imgOriginPhoto.setRatio(103, 39);
        } else if (position == 7) {
            gridHolder.activity.marginSeekBar.setMax(30);
            gridHolder.activity.imgOriginPhoto.setRatio(5, 2);
        } else if (position == 8 || position == 9 || position == 10) {
            gridHolder.activity.marginSeekBar.setMax(60);
            gridHolder.activity.imgOriginPhoto.setRatio(width, height);
        } else if (position == 11 || position == 12 || position == 13 || position == 14) {
            gridHolder.activity.marginSeekBar.setMax(50);
            gridHolder.activity.imgOriginPhoto.setRatio(width, height);
        } else if (position == 15) {
            gridHolder.activity.marginSeekBar.setMax(30);
            gridHolder.activity.imgOriginPhoto.setRatio(3, 1);
        } else if (position == 16) {
            gridHolder.activity.marginSeekBar.setMax(30);
            gridHolder.activity.imgOriginPhoto.setRatio(40, 100);
        } else {
            // A position above 16 still has its string parsed, but it gets no ratio or margin
            // change, only this log; the layout reset below still runs.
            Log.e("ratio", " else position :: ");
        }

        // One new WRAP_CONTENT params object with CENTER gravity is shared by both views. It
        // replaces whatever params they had, so both are centred in their parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        gridHolder.activity.imgOriginPhoto.setLayoutParams(params);
        gridHolder.activity.drawingView.setLayoutParams(params);
            // Rebinds every row, so the previously selected row loses its tint and this one gains
            // it.
            adapter.notifyDataSetChanged();
    }
}
