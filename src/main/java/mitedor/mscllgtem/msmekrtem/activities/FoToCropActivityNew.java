/*
 * Crops one image or sticker in a CropImageView and hands the saved crop to the editor that opened
 * this screen. onCreate chooses the receiving editor from the "from" extra, through the static
 * instance field of FoToGridActivity or FoToTemplateEditActivity. It builds a file URI from the
 * "path" extra and submits a load job to the view's executor P. The bottom list pairs the
 * cropNameNew names with toolIcons by position. When a crop succeeds, cropCallback submits a save
 * job to a new cache file, and saveCallback closes the progress dialog, delivers the saved path
 * and finishes the activity.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;

import d.b.c.h_2;

import e.e.a.h.c_2;
import e.e.a.h.d_2;

import app.collage.listeners.BackPressClickListener;
import app.collage.listeners.CropStartClickListener;
import app.gallery.adapter.CropAdapter;
import collage.app.common.callbacks.EditorCallback;
import collage.app.common.callbacks.GridCallback;
import app.collage.core.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

public class FoToCropActivityNew extends h_2 {

    public GridCallback gridCallback;
    /**
     * Format handed to the save job in cropCallback, together with quality 100.
     */
    public Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
    /**
     * saveCallback dismisses this only when it is non-null and showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Stays null unless the "value" extra is "image" or "sticker".
     */
    public Uri sourceUri = null;
    public String sourceName;
    public EditorCallback editorCallback;
    public ArrayList<String> toolNames;
    public CropAdapter toolAdapter;
    public RecyclerView toolRecycler;
    public CropImageView cropImageView;
    public ImageView backButton;
    public TextView doneButton;
    /**
     * Eight icons, matched by position to the names read from R.array.cropNameNew when the
     * CropAdapter is built.
     */
    public int[] toolIcons = new int[]{
            R.drawable.crop_custom,
            R.drawable.crop_square,
            R.drawable.crop_fit,
            R.drawable.crop_3_4,
            R.drawable.crop_4_3,
            R.drawable.crop_7_5,
            R.drawable.crop_9_16,
            R.drawable.crop_16_9
    };
    /**
     * Load failures are dropped, because the error hook has an empty body.
     */
    public final c_2 loadCallback = new c_2() {
        @Override
        public void a(Throwable e) {
        }
    };
    /**
     * Crop failures are ignored here; a cropped picture is saved under cache/tempgridimages.
     */
    public final e.e.a.h.b cropCallback = new e.e.a.h.b() {
        @Override
        public void a(Throwable e) {
        }

        @Override
        public void onSuccess(Bitmap cropped) {
            // The save also runs on the view's executor P. It writes the cropped bitmap to a new
            // cache URI and reports to saveCallback.
            cropImageView.P.submit(new e.e.a.SaveJob(cropImageView, cropped, createTempUri(), outputFormat, 100, saveCallback));
        }
    };
    // Closes the progress dialog when an error is reported
    public final d_2 saveCallback = new d_2() {
        @Override
        public void a(Throwable e) {
            ProgressDialog dialog = FoToCropActivityNew.this.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                FoToCropActivityNew.this.progressDialog.dismiss();
            }
        }

        // The saved file goes to the editor that opened this screen: a sticker to the collage
        // editor's GridCallback, a photo to its EditorCallback.
        @Override
        public void onSuccess(Uri saved) {
            // Reuses the error hook only to close the progress dialog; its Throwable is never
            // read, so null is harmless.
            a(null);
            // A sticker is sent to editorCallback instead when gridCallback is null, which happens
            // whenever "from" was not FoToGridActivity.
            if ("sticker".equals(getIntent().getStringExtra("value")) && gridCallback != null) {
                gridCallback.onStickerCropped(saved.getPath());
            } else {
                editorCallback.onImageCropped(saved.getPath());
            }
            finish();
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageUtils.setupActivity(this);
        setContentView(R.layout.foto_activity_crop);

        // If the "from" extra is missing, sourceName is null and the equalsIgnoreCase call below
        // throws.
        sourceName = getIntent().getExtras().getString("from");
        cropImageView = findViewById(R.id.cropImageView);
        toolRecycler = findViewById(R.id.crop_recycler);
        backButton = findViewById(R.id.img_crop_tool_back);
        doneButton = findViewById(R.id.img_crop_tool_done);
        toolNames = new ArrayList<>();
        // "FoToGridActivity", matched in any case, sets both callbacks to the same object. Any
        // other source sets only editorCallback and leaves gridCallback null.
        if (sourceName.equalsIgnoreCase("FoToGridActivity")) {
            // The crop goes straight to the live editor object through its static instance, not
            // back through a result Intent.
            FoToGridActivity activity = FoToGridActivity.instance;
            editorCallback = activity;
            gridCallback = activity;
        } else {
            editorCallback = FoToTemplateEditActivity.instance;
        }
        backButton.setOnClickListener(new BackPressClickListener(this));
        doneButton.setOnClickListener(new CropStartClickListener(this));
        Bundle extras = getIntent().getExtras();
        Objects.requireNonNull(extras);
        String value = extras.getString("value");
        // "image" and "sticker" build the same file URI from "path"; saveCallback reads the
        // "value" extra again later to choose the receiver.
        if (Objects.equals(value, "image")) {
            String openImagePath = getIntent().getExtras().getString("path");
            sourceUri = Uri.fromFile(new File(openImagePath));
        } else if (Objects.equals(getIntent().getExtras().getString("value"), "sticker")) {
            String openImagePath = getIntent().getExtras().getString("path");
            sourceUri = Uri.fromFile(new File(openImagePath));
        }
        CropImageView cropImageview = this.cropImageView;
        Uri uri = this.sourceUri;
        Objects.requireNonNull(cropImageview);

        cropImageview.setInitialFrameScale(0.0f);

        // The load runs on the view's executor, so onCreate returns before the picture appears;
        // errors go to loadCallback.
        cropImageview.P.submit(new e.e.a.d_2(cropImageview, uri, null, true, loadCallback));
        this.cropImageView.setCropMode(CropImageView.b.SQUARE);
        toolNames.addAll(Arrays.asList(getResources().getStringArray(R.array.cropNameNew)));
        this.toolAdapter = new CropAdapter(this, this.toolNames, this.toolIcons, new CropModeListener(this));
        this.toolRecycler.setHasFixedSize(false);
        this.toolRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.toolRecycler.setAdapter(this.toolAdapter);

    }

    /**
     * The crop list's listener: CropModeClickListener reaches this screen's crop view through it.
     */
    public static class CropModeListener implements CropAdapter.CropListener {
        /**
         * This screen, kept so that code holding the listener can reach its crop view.
         */
        public final FoToCropActivityNew activity;

        public CropModeListener(FoToCropActivityNew activity) {
            this.activity = activity;
        }
    }

    /**
     * Returns a file URI under cache/tempgridimages, e.g. "Img-123.png" (a unique suffix from the
     * clock). Any existing file with that name is deleted, so the URI names a path with no file yet.
     */
    public Uri createTempUri() {
        String filename = "Img-" + System.nanoTime() + ".png";
        File saveDirectory = new File(getCacheDir() + "/tempgridimages");
        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs();
        }
        File file = new File(saveDirectory, filename);
        if (file.exists()) {
            file.delete();
        }
        return Uri.fromFile(file);
    }

    /**
     * Asks before leaving. Ok finishes without sending anything to either callback, and Cancel
     * keeps the crop screen open.
     */
    public void onBackPressed() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.Alert_AppTheme).setMessage("All changes will be discarded.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                FoToCropActivityNew.this.finish();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface arg0) {
                // The buttons exist only once the dialog is shown.
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(FoToCropActivityNew.this.getResources().getColor(R.color.colorAccent));
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(FoToCropActivityNew.this.getResources().getColor(R.color.colorAccent));
            }
        });
        alertDialog.show();
    }
}
