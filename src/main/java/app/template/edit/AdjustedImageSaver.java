/*
 * Renders an adjusted copy of a picture and points a template cell at it. run zeroes all but one
 * of the four adjustment values held on the editor activity, reached through the effect task, then
 * draws the source bitmap through a color filter built from those values. It writes the result as
 * a JPEG under the cache directory and hands the file path to the cell. The zeroed values stay on
 * the editor after run returns.
 */
package app.template.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;

import app.collage.core.filters.ColorFilters;
import app.template.photo.TemplateImageView;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class AdjustedImageSaver implements Runnable {
    /**
     * Source pixels; they are only read, and the filtered copy goes to a new bitmap.
     */
    public final Bitmap adjustImageBitmap;
    public final TemplateImageView finalCell;
    public final FoToTemplateEditActivity.ApplyEffectTask parentAsync;

    /**
     * The task supplies both the effect name and the editor activity whose adjustment fields run
     * reads and writes.
     */
    public AdjustedImageSaver(FoToTemplateEditActivity.ApplyEffectTask applyEffectTask, Bitmap bitmap, TemplateImageView cell) {
        this.parentAsync = applyEffectTask;
        this.adjustImageBitmap = bitmap;
        this.finalCell = cell;
    }

    @Override
    public void run() {
        // Only the adjustment being applied keeps its value, the others are reset
        if (this.parentAsync.effect.equalsIgnoreCase("brightness")) {
            FoToTemplateEditActivity editor = this.parentAsync.parent;
            editor.currentContrast = 0;
            editor.currentSaturation = 0;
            editor.currentHue = 0;
        } else if (!this.parentAsync.effect.equalsIgnoreCase("contrast")) {
                    // Contrast goes to the final else below, and any name other than the three
                    // matched, such as hue, lands in this inner else and keeps only currentHue.
                    if (this.parentAsync.effect.equalsIgnoreCase("saturation")) {
                        FoToTemplateEditActivity editor = this.parentAsync.parent;
                        editor.currentBrightness = 0;
                        editor.currentContrast = 0;
                        editor.currentHue = 0;
                    } else {
                        FoToTemplateEditActivity editor = this.parentAsync.parent;
                        editor.currentBrightness = 0;
                        editor.currentContrast = 0;
                        editor.currentSaturation = 0;
                    }
        } else {
            FoToTemplateEditActivity editor = this.parentAsync.parent;
            editor.currentBrightness = 0;
            editor.currentSaturation = 0;
            editor.currentHue = 0;
        }
        FoToTemplateEditActivity editor = this.parentAsync.parent;
        // Uses the values after the reset: for effect "saturation" with saturation 30, this is
        // createFilter(0, 0, 30, 0).
        ColorFilter cf = ColorFilters.createFilter(editor.currentBrightness, editor.currentContrast, editor.currentSaturation, editor.currentHue);
        // Same size as the source and drawn at the origin, so the output matches it pixel for
        // pixel before filtering.
        Bitmap adjustedBitmap = Bitmap.createBitmap(this.adjustImageBitmap.getWidth(), this.adjustImageBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(cf);
        new Canvas(adjustedBitmap).drawBitmap(this.adjustImageBitmap, 0.0f, 0.0f, paint);
        // A unique name, so no other cell's file is replaced.
        String imgname = "Image - " + System.nanoTime() + ".jpg";
        // If the directory cannot be made, opening the stream below throws and is caught.
        File dirPath = new File(this.parentAsync.parent.getCacheDir() + "/tempadj");
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        File output = new File(dirPath, imgname);
        if (output.exists()) {
            output.delete();
        }
        // If writing fails, the exception is printed and the cell keeps its current picture.
        try (FileOutputStream out = new FileOutputStream(output)) {
            // JPEG at quality 100 keeps the most detail but has no alpha channel, so transparent
            // pixels are not kept.
            adjustedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }
        // Reached only after a successful write, because the catch returns.
        this.finalCell.setImagePath(output.getAbsolutePath());
    }
}
