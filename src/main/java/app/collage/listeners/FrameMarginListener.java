/*
 * Shows the margin as a percentage and sets an equal margin on all four sides of puzzleView,
 * converting progress to pixels with the display density. frameMargin is updated only for user
 * drags, so programmatic setProgress calls move the layout without changing the stored value.
 */
package app.collage.listeners;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class FrameMarginListener implements SeekBar.OnSeekBarChangeListener {

    public final FoToGridActivity activity;

    public FrameMarginListener(FoToGridActivity activity){
        this.activity=activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.marginValueText.setText(progress + " %");

        float density = activity.getResources().getDisplayMetrics().density;
        // odd values are rounded up to the next even margin
        if (progress % 2 != 0) {
            // The cast requires puzzleView to sit in a FrameLayout; other layout params throw
            // ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.puzzleView.getLayoutParams();
            // Example: progress 3 at density 2.0 gives (4 * 2.0) + 0.5 = 8.5, cast to 8 pixels;
            // the added 0.5 makes the cast round to nearest.
            int margin = (int) (((progress + 1) * density) + 0.5f);
            layoutParams.setMargins(margin, margin, margin, margin);
            activity.puzzleView.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.puzzleView.getLayoutParams();
            // Example: progress 4 at density 1.5 gives (4 * 1.5) + 0.5 = 6.5, cast to 6 pixels.
            int margin = (int) ((progress * density) + 0.5f);
            layoutParams.setMargins(margin, margin, margin, margin);
            activity.puzzleView.setLayoutParams(layoutParams);

        }
        if (fromUser) {
            activity.frameMargin = progress;
            Log.e("frame", " from user :: " + activity.frameMargin);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
