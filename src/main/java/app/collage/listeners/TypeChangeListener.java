/*
 * When a different effect type is chosen, records it, calls puzzleView.d, deletes the temp folder
 * under the cache directory and starts a ChangeTypeTask for that type. Choosing the current type
 * again does nothing.
 */
package app.collage.listeners;

import java.io.File;

import app.gallery.listeners.EffectSelectListener;
import app.collage.core.utils.ImageUtils;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class TypeChangeListener implements EffectSelectListener {
    public final FoToGridActivity activity;
    public TypeChangeListener(FoToGridActivity activity){
        this.activity=activity;
    }
    @Override
    public void onEffectSelected(int type) {
        if (activity.selectedType != type) {
            activity.selectedType = type;
            activity.puzzleView.d();
            // The folder is deleted on this thread before the task is started, so the task never
            // sees files from the previous type.
            ImageUtils.deleteDirectory(new File(activity.getCacheDir() + "/temp"));
            activity.new ChangeTypeTask(type).execute();

        }

    }
}
