package app.collage.listeners;

import android.graphics.ColorFilter;

import app.collage.core.filters.ColorFilters;
import mitedor.mscllgtem.msmekrtem.activities.FoToAdjustActivity;

/**
 * Builds a colour filter from the activity's four current adjustment values and sets it on the
 * preview. It touches a view, so it must run on the UI thread.
 */
public class ApplyColorFilterTask implements Runnable {

    private final FoToAdjustActivity.SaveFilterTask adjustListener;

    public ApplyColorFilterTask(final FoToAdjustActivity.SaveFilterTask adjustListener) {
        this.adjustListener = adjustListener;
    }

    @Override
    public void run() {
        ColorFilter filter = ColorFilters.createFilter(adjustListener.adjustActivity.brightnessFinalValue,
                adjustListener.adjustActivity.contrastFinalValue, adjustListener.adjustActivity.saturationFinalValue, adjustListener.adjustActivity.hueFinalValue);
        adjustListener.adjustActivity.previewImage.setColorFilter(filter);
    }
}
