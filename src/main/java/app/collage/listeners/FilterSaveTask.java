/*
 * Finishes one grid cell's adjustment on the grid activity. It puts the given bitmap in the cell's
 * image and keeps only the adjustment type named by the parent task. It then renders a filtered
 * copy, writes it as a JPEG under the cache folder and records that path. In every case it re-lays
 * out the cell and stores it back in the activity's view list at its position.
 */
package app.collage.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

import app.collage.core.filters.ColorFilters;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class FilterSaveTask implements Runnable {
   public final FoToGridActivity.AdjustTask parentTask;
   public final View view;
   public final Bitmap bitmap;
   public final int position;

   public FilterSaveTask(FoToGridActivity.AdjustTask parentTask, View view, Bitmap bitmap, int position) {
      this.parentTask = parentTask;
      this.view = view;
      this.bitmap = bitmap;
      this.position = position;
   }

   @Override
   public void run() {
      // Only a LinearLayout whose first child is an ImageView gets the new image and a saved file;
      // any other cell still goes through the relayout steps at the end.
      if (this.view instanceof LinearLayout) {
         View child = ((LinearLayout) this.view).getChildAt(0);
         if (child instanceof ImageView) {
            ImageView imageView = (ImageView) child;
            imageView.setImageBitmap(this.bitmap);
            FoToGridActivity gridActivity;
            // Keep only the adjustment that was applied, reset the others.
            if (this.parentTask.adjustType.equalsIgnoreCase("brightness")) {
               gridActivity = this.parentTask.gridActivity;
               gridActivity.contrastValue = 0;
               gridActivity.saturationValue = 0;
               gridActivity.hueValue = 0;
            } else if (this.parentTask.adjustType.equalsIgnoreCase("contrast")) {
               gridActivity = this.parentTask.gridActivity;
               gridActivity.brightnessValue = 0;
               gridActivity.saturationValue = 0;
               gridActivity.hueValue = 0;
            } else if (this.parentTask.adjustType.equalsIgnoreCase("saturation")) {
               gridActivity = this.parentTask.gridActivity;
               gridActivity.brightnessValue = 0;
               gridActivity.contrastValue = 0;
               gridActivity.hueValue = 0;
            } else {
               // Any type other than brightness, contrast or saturation, compared without case,
               // falls through to here and is treated as hue.
               gridActivity = this.parentTask.gridActivity;
               gridActivity.brightnessValue = 0;
               gridActivity.contrastValue = 0;
               gridActivity.saturationValue = 0;
            }

            // The same filter is set on the cell's view and drawn into the saved bitmap, so the
            // stored file matches what the cell shows.
            ColorFilter filter = ColorFilters.adjust(gridActivity.brightnessValue, gridActivity.contrastValue, gridActivity.saturationValue, gridActivity.hueValue);
            imageView.setColorFilter(filter);
            // A view's color filter changes only how the view draws, so a same-size ARGB_8888 copy
            // is drawn through a paint carrying the filter to put the change into real pixels.
            Bitmap filtered = Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(filtered);
            Paint paint = new Paint();
            paint.setColorFilter(filter);
            canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, paint);
            // The clock makes the name unique, so no other cell's file is replaced.
            String fileName = "Image - " + System.nanoTime() + ".jpg";
            // The folder is made on first use. The mkdirs result is not checked, so if it fails,
            // the failure surfaces as the write exception below.
            File directory = new File(this.parentTask.gridActivity.getCacheDir() + "/tempadj");
            if (!directory.exists()) {
               directory.mkdirs();
            }

            File file = new File(directory, fileName);
            if (file.exists()) {
               file.delete();
            }

            // A write failure is only logged, and the path is added to adjustedImagePaths only once
            // the file is written.
            try (FileOutputStream stream = new FileOutputStream(file)) {
               // Quality 100 is the highest JPEG setting; JPEG stores no alpha, so transparent
               // pixels are not kept in the file.
               filtered.compress(Bitmap.CompressFormat.JPEG, 100, stream);
               stream.flush();
               stream.close();
               this.parentTask.gridActivity.adjustedImagePaths.add(file.getAbsolutePath());
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

      // requestLayout plus updateViewLayout with the cell's own params make the grid measure and
      // place the cell again.
      this.view.requestLayout();
      this.parentTask.gridActivity.gridLayout.updateViewLayout(this.view, this.view.getLayoutParams());
      // position must be a valid index into gridViews, or set throws IndexOutOfBoundsException.
      this.parentTask.gridActivity.gridViews.set(this.position, this.view);
      this.parentTask.gridActivity.gridHelper.updateView(this.view, "");
   }
}
