/*
 * Runnable that reads the four final adjustment values (brightness, contrast, saturation, hue)
 * from the save task's adjust activity, combines them into one color filter and sets that filter
 * on the preview image.
 */
package app.collage.listeners;

import android.graphics.ColorFilter;

import app.collage.core.filters.ColorFilters;
import mitedor.mscllgtem.msmekrtem.activities.FoToAdjustActivity;

public class ApplyColorFilterTask implements Runnable {

    private final FoToAdjustActivity.SaveFilterTask task;

    public ApplyColorFilterTask(final FoToAdjustActivity.SaveFilterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The values are read when run executes rather than when the task is built, so any change
        // made in between is used.
        ColorFilter filter = ColorFilters.createFilter(task.adjustActivity.brightnessFinalValue,
                task.adjustActivity.contrastFinalValue, task.adjustActivity.saturationFinalValue, task.adjustActivity.hueFinalValue);
        task.adjustActivity.previewImage.setColorFilter(filter);
    }
}
