/*
 * Lets the user adjust one image's brightness, contrast, saturation or hue, then saves the
 * adjusted preview as a JPEG for the caller. onCreate binds the views and gives each seek and tab
 * listener from app.collage.listeners this activity, so these public fields are the state they
 * share. It then reads the "path" extra and starts LoadImageTask, which decodes, scales and
 * rotates the picture off the UI thread and hands the bitmap to SetBitmapTask on the UI thread.
 * The Done action starts SaveFilterTask, which keeps only the current filter's value, reapplies
 * the filter and captures the preview on the UI thread. It then writes the capture under the cache
 * directory and finishes with its path.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import d.b.c.h_2;

import app.collage.listeners.ApplyColorFilterTask;
import app.collage.listeners.BrightnessSeekListener;
import app.collage.listeners.BrightnessTabClickListener;
import app.collage.listeners.ContrastSeekListener;
import app.collage.listeners.ContrastTabClickListener;
import app.collage.listeners.HueClickListener;
import app.collage.listeners.HueSeekListener;
import app.collage.listeners.SaturationClickListener;
import app.collage.listeners.SaturationSeekListener;
import app.collage.listeners.SetBitmapTask;
import app.collage.core.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;

import mitedor.mscllgtem.msmekrtem.R;

/**
 * Shows one image with brightness, contrast, saturation and hue sliders and returns a JPEG of the
 * adjusted view. On success it sets RESULT_OK with the file path in "adjust_path"; when
 * nothing could be saved, "adjust_path" is null. After a confirmed back it sets RESULT_CANCELED
 * with no extras.
 */
public class FoToAdjustActivity extends h_2 {

    public ImageView previewImage;
    /**
     * Each final value starts at 0, and SaveFilterTask sets every one except the current filter's
     * back to 0 before the filter is applied.
     */
    public int brightnessFinalValue = 0;
    public int contrastFinalValue = 0;
    /**
     * SaveFilterTask compares this case-insensitively with "brightness", "contrast" and
     * "saturation"; any other value keeps only hueFinalValue.
     */
    public String currentFilter = "brightness";
    public ImageView hueIcon;
    public LinearLayout mFrameHue;
    public Context context;
    /**
     * Path from the "path" extra; LoadImageTask reads it on its background thread to decode the
     * picture.
     */
    public String openedImage;
    public SeekBar brightnessSeekBar;
    public SeekBar contrastSeekBar;
    public SeekBar hueSeekBar;
    public SeekBar saturationSeekBar;
    public int saturationFinalValue = 0;
    public int hueFinalValue = 0;
    /**
     * Assigned from SaveFilterTask's result in onPostExecute, so it is null whenever nothing was
     * drawn or the write failed.
     */
    public String saveImagePath;
    public ImageView brightnessIcon;
    public LinearLayout mFrameBrightness;
    public ImageView contrastIcon;
    public LinearLayout mFrameContrast;
    public ImageView saturationIcon;
    public LinearLayout mFrameSaturation;
    public TextView brightnessLabel;
    public TextView contrastLabel;
    public TextView saturationLabel;
    public TextView hueLabel;

    public TextView valueText;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageUtils.setupActivity(this);

        setContentView(R.layout.foto_activity_adjust);

        context = FoToAdjustActivity.this;
        E((Toolbar) findViewById(R.id.adjust_toolbar));
        A().p(false);
        A().n(true);
        A().o(true);
        this.previewImage =  findViewById(R.id.img_adjust);
        this.mFrameBrightness =  findViewById(R.id.frame_brightness);
        this.brightnessIcon =  findViewById(R.id.img_brightness);
        this.brightnessLabel =  findViewById(R.id.txtview_brightness);
        this.mFrameContrast =  findViewById(R.id.frame_contrast);
        this.contrastIcon =  findViewById(R.id.img_contrast);
        this.contrastLabel =  findViewById(R.id.txtview_contrast);
        this.mFrameSaturation =  findViewById(R.id.frame_saturation);
        this.saturationLabel =  findViewById(R.id.txtview_saturation);
        this.saturationIcon =  findViewById(R.id.img_saturation);
        this.mFrameHue =  findViewById(R.id.frame_hue);

        hueIcon =  findViewById(R.id.img_hue);
        hueLabel =  findViewById(R.id.txtview_hue);
        valueText =  findViewById(R.id.temp_text_view_for_adjust);
        brightnessSeekBar =  findViewById(R.id.seek_brightness);
        contrastSeekBar = findViewById(R.id.seek_contrast);
        saturationSeekBar = findViewById(R.id.seek_saturation);
        hueSeekBar = findViewById(R.id.seek_hue);
        // Reassigns each bar's current progress before its listener is attached, so no listener
        // sees this call.
        brightnessSeekBar.setProgress(brightnessSeekBar.getProgress());
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        contrastSeekBar.setProgress(contrastSeekBar.getProgress());
        contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekListener(this));
        saturationSeekBar.setProgress(saturationSeekBar.getProgress());
        saturationSeekBar.setOnSeekBarChangeListener(new SaturationSeekListener(this));
        hueSeekBar.setProgress(hueSeekBar.getProgress());
        hueSeekBar.setOnSeekBarChangeListener(new HueSeekListener(this));
        this.mFrameBrightness.setOnClickListener(new BrightnessTabClickListener(this));
        this.mFrameContrast.setOnClickListener(new ContrastTabClickListener(this));
        this.mFrameSaturation.setOnClickListener(new SaturationClickListener(this));
        this.mFrameHue.setOnClickListener(new HueClickListener(this));
        // getExtras() must be non-null here, or this line throws before the load task starts.
        this.openedImage = getIntent().getExtras().getString("path");
        // Starts only after openedImage is set, because the background step reads it.
        new LoadImageTask().execute();
    }

    /**
     * Shows a non-cancelable progress dialog while the image is prepared in the background, and
     * dismisses it when the task ends.
     */
    @SuppressLint({"StaticFieldLeak"})
    public class LoadImageTask extends AsyncTask<Void, Integer, String> {
        public ProgressDialog loadDialog;
        public final FoToAdjustActivity adjustActivity = FoToAdjustActivity.this;

        private LoadImageTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.loadDialog = new ProgressDialog(FoToAdjustActivity.this.context);
            this.loadDialog.setMessage("Image Loading...");
            this.loadDialog.setIndeterminate(false);
            this.loadDialog.setCancelable(false);
            this.loadDialog.setCanceledOnTouchOutside(false);
            this.loadDialog.show();
        }

        public String doInBackground(Void... param) {
            // Decoding is guided by parameters read from the same file; scaling and rotation then
            // take the path as well.
            int[] imageParams = ImageUtils.getImageParams(FoToAdjustActivity.this.openedImage);
            // The bitmap is built off the UI thread, but SetBitmapTask is posted with
            // runOnUiThread because views may only be changed on that thread.
            FoToAdjustActivity.this.runOnUiThread(new SetBitmapTask(this, ImageUtils.rotateBitmap(ImageUtils.scaleBitmap(ImageUtils.decodeBitmap(FoToAdjustActivity.this.openedImage, imageParams), FoToAdjustActivity.this.openedImage), FoToAdjustActivity.this.openedImage)));
            // The result is always "success", so onPostExecute dismisses the dialog whenever this
            // method returns normally.
            return "success";
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equalsIgnoreCase("success")) {
                this.loadDialog.dismiss();
            }
        }
    }

    /**
     * The back key never closes the screen directly. Yes sets RESULT_CANCELED with an empty Intent
     * and finishes, and No only dismisses the dialog.
     */
    public void onBackPressed() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.Alert_AppTheme).setMessage("Filter not applied, are you sure to go back?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                FoToAdjustActivity.this.setResult(RESULT_CANCELED, new Intent());
                FoToAdjustActivity.this.finish();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface arg0) {
                // The buttons are styled in OnShowListener because getButton returns null until
                // the dialog is shown.
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(FoToAdjustActivity.this.getResources().getColor(R.color.colorAccent));
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(FoToAdjustActivity.this.getResources().getColor(R.color.colorAccent));
            }
        });
        alertDialog.show();
    }

    /**
     * Inflates the toolbar menu that holds the adjust_done action handled below.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.foto_adjust_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through the same confirmation as the back key.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.adjust_done:
                new SaveFilterTask().execute();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a non-cancelable dialog, saves the adjusted preview to a cache file in the background
     * and returns its path to the caller.
     */
    @SuppressLint({"StaticFieldLeak"})
    public class SaveFilterTask extends AsyncTask<Void, Integer, String> {
        public ProgressDialog saveDialog;
        public final FoToAdjustActivity adjustActivity = FoToAdjustActivity.this;

        SaveFilterTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.saveDialog = new ProgressDialog(FoToAdjustActivity.this.context);
            this.saveDialog.setMessage("Applying filter...");
            this.saveDialog.setIndeterminate(false);
            this.saveDialog.setCancelable(false);
            this.saveDialog.setCanceledOnTouchOutside(false);
            this.saveDialog.show();
        }

        public String doInBackground(Void... param) {
            // Only the value of the currently selected filter is kept
            if (FoToAdjustActivity.this.currentFilter.equalsIgnoreCase("brightness")) {
                contrastFinalValue = 0;
                saturationFinalValue = 0;
                hueFinalValue = 0;
            } else if (FoToAdjustActivity.this.currentFilter.equalsIgnoreCase("contrast")) {
                // For example, with brightness 40 and contrast 15 while "contrast" is selected,
                // brightness becomes 0 and only 15 reaches the filter.
                brightnessFinalValue = 0;
                saturationFinalValue = 0;
                hueFinalValue = 0;
            } else if (FoToAdjustActivity.this.currentFilter.equalsIgnoreCase("saturation")) {
                brightnessFinalValue = 0;
                contrastFinalValue = 0;
                hueFinalValue = 0;
            } else {
                // Any currentFilter not matched above, "hue" included, ends here and keeps only
                // hueFinalValue.
                brightnessFinalValue = 0;
                contrastFinalValue = 0;
                saturationFinalValue = 0;
            }
            // ApplyColorFilterTask receives this task; it and the capture of the filtered preview
            // touch views, so both run on the UI thread, and this waits for them.
            java.util.concurrent.FutureTask<Bitmap> applyFilter = new java.util.concurrent.FutureTask<>(() -> {
                // ApplyColorFilterTask is run directly inside the future, so the filter is on the
                // preview before its drawing cache is built.
                new ApplyColorFilterTask(this).run();
                previewImage.buildDrawingCache();
                // The copy is a separate immutable bitmap, so it stays usable after
                // destroyDrawingCache below. A preview with no picture has no drawing cache.
                Bitmap cache = previewImage.getDrawingCache();
                Bitmap copy = cache == null ? null : cache.copy(Bitmap.Config.ARGB_8888, false);
                previewImage.destroyDrawingCache();
                return copy;
            });
            // The FutureTask runs on the UI thread, and get() below blocks this background thread
            // until the capture is done.
            FoToAdjustActivity.this.runOnUiThread(applyFilter);
            Bitmap bitmap = null;
            try {
                // An interruption, or an exception thrown inside the UI step, leaves bitmap null,
                // and the check below turns that into a null result.
                bitmap = applyFilter.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With nothing drawn, no path is returned and the caller keeps its photo
            if (bitmap == null) {
                return null;
            }
            // The clock makes the name unique, so no earlier save that a collage shows is
            // replaced.
            String fileName = "Image - " + System.nanoTime() + ".jpg";
            // Files go to the adjusttemp folder of the app cache. mkdirs' result is not checked,
            // so a folder that can't be made shows up as a failed write below.
            File adjDir = new File(FoToAdjustActivity.this.getCacheDir() + "/adjusttemp");
            if (!adjDir.exists()) {
                adjDir.mkdirs();
            }
            File file = new File(adjDir, fileName);
            if (file.exists()) {
                file.delete();
            }
            // try-with-resources closes the stream on every path out of this block, the early
            // returns included.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG setting. compress answers false when writing fails.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return null;
                }
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write returns no path, so the caller keeps its photo
                return null;
            }
            return file.getAbsolutePath();
        }

        // Runs on the UI thread with the path or null. It dismisses the dialog, then always
        // reports RESULT_OK and finishes, so a null path still closes the screen.
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            saveImagePath = result;
            this.saveDialog.dismiss();
            Intent resultIntent = new Intent();
            resultIntent.putExtra("adjust_path", saveImagePath);
            FoToAdjustActivity.this.setResult(RESULT_OK, resultIntent);
            FoToAdjustActivity.this.finish();
        }
    }
}
