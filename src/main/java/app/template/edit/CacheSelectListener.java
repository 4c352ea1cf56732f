/*
 * Reacts to an effect pick by recording the position on the activity, deleting the temp folder in
 * its cache directory, and starting ApplyFilterTask for that position. Picking the current
 * position again does nothing, so the filter is not recomputed.
 */
package app.template.edit;

import java.io.File;

import app.gallery.listeners.EffectSelectListener;
import app.collage.core.utils.ImageUtils;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class CacheSelectListener implements EffectSelectListener {
    public final FoToTemplateEditActivity activity;

    public CacheSelectListener(FoToTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectSelected(int position) {
        if (this.activity.cacheIndex != position) {
            this.activity.cacheIndex = position;
            // The folder is cleared before the task is started for the new position.
            ImageUtils.deleteDirectory(new File(this.activity.getCacheDir() + "/temp"));
            this.activity.new ApplyFilterTask(position)
                    .execute();
        }
    }
}
