/*
 * Handles a choice in the grid screen's background picker. It first shows only the image
 * background view. It then fills that view from the gallery, from the camera flow or directly from
 * one of the prepared background images.
 */
package app.collage.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.common.listeners.OnOptionSelectListener;
import app.collage.core.utils.ImageUtils;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class GridOptionListener implements OnOptionSelectListener {
   public final FoToGridActivity activity;

   public GridOptionListener(FoToGridActivity activity) {
      this.activity = activity;
   }

   // 0 picks from the gallery, 1 takes a photo, anything else uses one of the listed images.
   public void onOptionSelected(int option) {
      // The image view is shown before branching, so for the gallery and camera choices it is
      // already visible while the picked image is still pending.
      this.activity.backgroundLayout.setVisibility(View.GONE);
      this.activity.backgroundColorView.setVisibility(View.GONE);
      this.activity.backgroundOverlay.setVisibility(View.GONE);
      this.activity.backgroundImage.setVisibility(View.VISIBLE);
      Intent intent;
      if (option == 0) {
         intent = new Intent();
         intent.setType("image/*");
         intent.setAction(Intent.ACTION_GET_CONTENT);
         // The picked content comes back through the activity's onActivityResult under
         // REQUEST_GALLERY.
         this.activity.startActivityForResult(Intent.createChooser(intent, "Select picture"), FoToGridActivity.REQUEST_GALLERY);
      } else if (option == 1) {
         this.activity.cameraTask();
      } else {
         this.activity.backgroundType = "Custom";
         this.activity.backgroundIndex = option;
         // Options from 2 up map to list index option - 2. For example, option 2 decodes
         // backgroundPaths[0] and rotates it by imageRotations[0]. backgroundIndex keeps the raw
         // option, not the list index.
         Bitmap bitmap = ImageUtils.rotateBitmap(ImageUtils.decodeBitmap(this.activity.backgroundPaths.get(option - 2), ImageUtils.getImageParams(this.activity.backgroundPaths.get(option - 2))), this.activity.imageRotations.get(option - 2));
         this.activity.backgroundImage.setImageBitmap(bitmap);
      }
   }
}
