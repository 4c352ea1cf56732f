/*
 * Next button handler for photo selection. When the activity's source matches "FoToSelectTemplate"
 * (ignoring case), it passes the selected paths, folder name and image count to the template
 * editor. Otherwise it passes the paths and layout extras to the grid activity.
 */
package app.collage.listeners;

import android.content.Intent;
import android.view.View;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;
import mitedor.mscllgtem.msmekrtem.activities.FoToSelectActivity;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class SelectNextClickListener implements View.OnClickListener {

    private final FoToSelectActivity activity;

    public SelectNextClickListener(final FoToSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (activity.source.equalsIgnoreCase("FoToSelectTemplate")) {
            intent = new Intent(activity, FoToTemplateEditActivity.class);
            intent.putStringArrayListExtra("photo_path", activity.selectedPaths);
            intent.putExtra("folder_name", activity.folderName);
            intent.putExtra("image_count", activity.imageCount);
        } else {
            intent = new Intent(activity, FoToGridActivity.class);
            intent.putStringArrayListExtra("photo_path", activity.selectedPaths);
            // type is 1 for four or more photos and 0 for three or fewer, and piece_size carries
            // the count: 5 paths give type 1 and piece_size 5. theme_id is always 0.
            if (activity.selectedPaths.size() > 3) {
                intent.putExtra("type", 1);
            } else {
                intent.putExtra("type", 0);
            }
            intent.putExtra("piece_size", activity.selectedPaths.size());
            intent.putExtra("theme_id", 0);
        }
        activity.startActivity(intent);
    }

}
