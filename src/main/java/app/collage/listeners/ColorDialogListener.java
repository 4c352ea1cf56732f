/*
 * Sets the grid screen's collage background to a solid color when a dialog button is clicked. It
 * records the choice in ImageUtils' static background state and shows only the color view. It then
 * paints that view with the first of the activity's color codes and closes the activity.
 */
package app.collage.listeners;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.collage.core.utils.ImageUtils;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class ColorDialogListener implements DialogInterface.OnClickListener {
   public final FoToGridActivity activity;

   public ColorDialogListener(FoToGridActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      ImageUtils.backgroundType = "Color";
      ImageUtils.backgroundIndex = 0;
      this.activity.backgroundLayout.setVisibility(View.GONE);
      this.activity.backgroundColorView.setVisibility(View.VISIBLE);
      this.activity.backgroundOverlay.setVisibility(View.GONE);
      this.activity.backgroundImage.setVisibility(View.GONE);
      // The cast expects the color view's background to be a GradientDrawable; any other drawable
      // throws ClassCastException.
      GradientDrawable background = (GradientDrawable)this.activity.backgroundColorView.getBackground();
      // Color.parseColor throws IllegalArgumentException if the first code is not a color string
      // it accepts.
      background.setColor(Color.parseColor(this.activity.colorCodes[0]));
      this.activity.backgroundColorView.setBackground(background);
      this.activity.finish();
   }
}
