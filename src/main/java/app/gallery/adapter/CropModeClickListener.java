/*
 * Handles a tap on a crop-mode row. It stores the row index as the adapter's selection and maps
 * that row's label to a crop setting on the crop activity's image view. It then rebinds every row
 * so the highlight moves.
 */
package app.gallery.adapter;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

import mitedor.mscllgtem.msmekrtem.activities.FoToCropActivityNew;

public class CropModeClickListener implements View.OnClickListener {

    public final CropAdapter adapter;

    public final int position;

    public CropModeClickListener(CropAdapter adapter, int position) {

        this.adapter = adapter;

        this.position = position;
    }

    @Override

    public void onClick(View view) {

        // Set before the listener check, so the highlight moves even when no listener was given.
        adapter.selectedPosition = this.position;

        if (adapter.listener != null) {
            String type = adapter.labels.get(position);
            // The stored listener must be a CropModeListener, or this cast throws
            // ClassCastException.
            FoToCropActivityNew.CropModeListener callback = (FoToCropActivityNew.CropModeListener) adapter.listener;
            // Apply the crop mode matching the selected label
            if (type.equals("Custom")) {
                // Labels are matched exactly and case-sensitively. A label not listed here leaves
                // the crop view as it was but still becomes the selection.
                callback.activity.cropImageView.setCropMode(CropImageView.CropMode.FREE);
            } else if (type.equals("Square")) {
                callback.activity.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
            } else if (type.equals("Fit")) {
                callback.activity.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
            } else if (type.equals("3:4")) {
                callback.activity.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
            } else if (type.equals("4:3")) {
                callback.activity.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
            } else if (type.equals("7:5")) {
                // Unlike the other labels, 7:5 is applied through setCustomRatio with width 7 and
                // height 5 instead of a preset CropMode.
                callback.activity.cropImageView.setCustomRatio(7, 5);
            } else if (type.equals("9:16")) {
                callback.activity.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
            } else if (type.equals("16:9")) {
                callback.activity.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
            }
        }


        // Rebinding all rows clears the tint on the old selection and applies it to the new one.
        adapter.notifyDataSetChanged();

    }
}
