/*
 * Runnable that shows the given bitmap in the adjust activity's preview image, reached through the
 * load task. Because it sets a view, it has to run on the UI thread.
 */
package app.collage.listeners;

import android.graphics.Bitmap;

import mitedor.mscllgtem.msmekrtem.activities.FoToAdjustActivity;

public class SetBitmapTask implements Runnable {

    private final FoToAdjustActivity.LoadImageTask task;
    private final Bitmap bitmap;

    public SetBitmapTask(final FoToAdjustActivity.LoadImageTask task, final Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.adjustActivity.previewImage.setImageBitmap(bitmap);
    }
}
