/*
 * Hides the main activity's popup background view whenever the popup menu is dismissed, so that
 * view does not stay visible once the menu is gone.
 */
package app.collage.listeners;

import android.view.View;
import android.widget.PopupMenu;

import mitedor.mscllgtem.msmekrtem.activities.FoToMainActivity;

public class PopupDismissListener implements PopupMenu.OnDismissListener {
   public final FoToMainActivity activity;

   public PopupDismissListener(FoToMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDismiss(PopupMenu menu) {
      this.activity.popupBackground.setVisibility(View.GONE);
   }
}
