/*
 * On a dialog button press, resets ImageUtils' shared source type and index, opens the
 * FoToSelectTemplate screen, and finishes the current activity so it is not left behind the new
 * one.
 */
package app.template.edit;

import android.content.DialogInterface;
import android.content.Intent;

import app.collage.core.utils.ImageUtils;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;
import mitedor.mscllgtem.msmekrtem.template.online.FoToSelectTemplate;

public class StartTemplateSelectListener implements DialogInterface.OnClickListener {

    public final FoToTemplateEditActivity activity;

    public StartTemplateSelectListener(FoToTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // These are static fields, so the values are set before the next screen starts and can be
        // read from there.
        ImageUtils.sourceType = "Color";
        ImageUtils.sourceIndex = 0;
        Intent intent = new Intent(this.activity, FoToSelectTemplate.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
