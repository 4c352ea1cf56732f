/*
 * Click handler that shows a progress dialog and then submits work built from the activity's crop
 * view, source Uri and crop callback.
 */
package app.collage.listeners;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

import mitedor.mscllgtem.msmekrtem.activities.FoToCropActivityNew;

public class CropStartClickListener implements View.OnClickListener {

    private final FoToCropActivityNew activity;

    public CropStartClickListener(FoToCropActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The new dialog replaces whatever the activity's progressDialog field held before.
        // setCancelable(false) and setCanceledOnTouchOutside(false) stop back presses and outside
        // taps from closing it, so it stays up until code dismisses it.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Please wait...");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.show();
        CropImageView cropView = activity.cropImageView;
        Uri sourceUri = activity.sourceUri;
        e.e.a.h.b callback = activity.cropCallback;
        cropView.B = 0;
        cropView.C = 0;
        cropView.P.submit(new e.e.a.a(cropView, sourceUri, callback));
    }

}
