/*
 * Runnable that puts the given bitmap into the filter activity's preview image, reached through
 * the filter task. Because it sets a view, it has to run on the UI thread.
 */
package app.collage.listeners;

import android.graphics.Bitmap;

import mitedor.mscllgtem.msmekrtem.activities.FoToFilterActivity;

public class FilterBitmapTask implements Runnable {

    private final FoToFilterActivity.FilterImageTask task;
    private final Bitmap bitmap;

    public FilterBitmapTask(final FoToFilterActivity.FilterImageTask task, final Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.filterActivity.previewImage.setImageBitmap(bitmap);
    }
}
