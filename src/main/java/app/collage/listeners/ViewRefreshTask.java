/*
 * Puts a reloaded bitmap into one grid cell and re-lays it out, following the same view steps as
 * FilterSaveTask but applying no filter and writing no file.
 */
package app.collage.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class ViewRefreshTask implements Runnable {
   public final FoToGridActivity.ReloadTask parentTask;
   public final View view;
   public final Bitmap bitmap;
   public final int position;

   public ViewRefreshTask(FoToGridActivity.ReloadTask parentTask, View view, Bitmap bitmap, int position) {
      this.parentTask = parentTask;
      this.view = view;
      this.bitmap = bitmap;
      this.position = position;
   }

   @Override
   public void run() {
      // Only a LinearLayout whose first child is an ImageView takes the bitmap; any other cell is
      // still re-laid out and stored.
      if (this.view instanceof LinearLayout) {
         View child = ((LinearLayout) this.view).getChildAt(0);
         if (child instanceof ImageView) {
            ((ImageView) child).setImageBitmap(this.bitmap);
         }
      }

      this.view.requestLayout();
      this.parentTask.gridActivity.gridLayout.updateViewLayout(this.view, this.view.getLayoutParams());
      // position must be a valid index into gridViews, or set throws IndexOutOfBoundsException.
      this.parentTask.gridActivity.gridViews.set(this.position, this.view);
      this.parentTask.gridActivity.gridHelper.updateView(this.view, "");
   }
}
