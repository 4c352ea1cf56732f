/*
 * When run, sets an image file's absolute path on a TemplateImageView. The ApplyFilterTask passed
 * to the constructor is not kept.
 */
package app.template.edit;

import java.io.File;

import app.template.photo.TemplateImageView;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class SetImagePathTask implements Runnable {

    public final TemplateImageView target;
    public final File imageFile;

    public SetImagePathTask(FoToTemplateEditActivity.ApplyFilterTask task, TemplateImageView target, File imageFile) {
        this.target = target;
        this.imageFile = imageFile;
    }

    @Override
    public void run() {
        this.target.setImagePath(this.imageFile.getAbsolutePath());
    }
}
