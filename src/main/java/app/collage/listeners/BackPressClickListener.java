/*
 * Click listener that forwards every click to the crop activity's onBackPressed, so the view acts
 * like the system back button.
 */
package app.collage.listeners;

import android.view.View;

import mitedor.mscllgtem.msmekrtem.activities.FoToCropActivityNew;

public class BackPressClickListener implements View.OnClickListener {

    private final FoToCropActivityNew activity;

    public BackPressClickListener(FoToCropActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
