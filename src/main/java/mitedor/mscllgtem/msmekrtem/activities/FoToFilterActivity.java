/*
 * Shows the picture from the "path" extra and offers the Effects list as horizontal thumbnails.
 * Each tap runs a FilterImageTask, which renders the chosen effect off the UI thread while a
 * progress dialog that cannot be cancelled is showing. Every effect starts again from
 * sourceBitmap, so effects never stack. filteredBitmap holds the latest result and starts as the
 * source itself. The done button writes filteredBitmap to a JPEG and returns that file's path to
 * the caller.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.b.c.h_2;

import app.collage.core.utils.ImageUtils;
import app.collage.listeners.FilterBitmapTask;
import app.gallery.adapter.FilterAdapter;
import app.gallery.listeners.EffectSelectListener;
import image.filter2.Effects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mitedor.mscllgtem.msmekrtem.R;

/**
 * Applies one of the Effects to the picture at extra "path". Done saves the shown result under
 * cache/filtertemp and returns RESULT_OK with its path in "filter_path"; back returns
 * RESULT_CANCELED.
 */
public class FoToFilterActivity extends h_2 implements EffectSelectListener {

    /**
     * Shows sourceBitmap at first; FilterBitmapTask changes it after each rendered effect.
     */
    public ImageView previewImage;
    /**
     * The path from the intent. onCreate decodes it and also reads it again for scaling and for
     * the upright turn.
     */
    public String openedImage;
    /** The picture as loaded, and as the chosen effect shows it. */
    public Bitmap sourceBitmap;
    /**
     * Done saves whatever this field holds. Until an effect finishes it is the very object
     * sourceBitmap, so pressing Done before any pick saves the loaded picture.
     */
    public Bitmap filteredBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageUtils.setupActivity(this);
        setContentView(R.layout.foto_activity_filter);
        E((Toolbar) findViewById(R.id.filter_toolbar));
        A().p(false);
        A().n(true);
        A().o(true);
        previewImage = findViewById(R.id.filter_preview);
        findViewById(R.id.filter_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndReturn();
            }
        });
        RecyclerView list = findViewById(R.id.filter_list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This activity is both the context and the EffectSelectListener, so a tapped thumbnail
        // comes back to onEffectSelected with its index in Effects.NAMES.
        list.setAdapter(new FilterAdapter(Effects.thumbnails(), Effects.NAMES, this, this));

        openedImage = getIntent().getStringExtra("path");
        // Decoded with the size options from getImageParams, then scaled and turned using the same
        // file. This single bitmap is the input of every effect.
        sourceBitmap = ImageUtils.rotateBitmap(ImageUtils.scaleBitmap(
                ImageUtils.decodeBitmap(openedImage, ImageUtils.getImageParams(openedImage)), openedImage), openedImage);
        filteredBitmap = sourceBitmap;
        previewImage.setImageBitmap(sourceBitmap);
    }

    @Override
    public void onEffectSelected(int position) {
        // Each tap starts a new task. Index 0 gives back sourceBitmap itself, because
        // Effects.apply returns its input unchanged for it.
        new FilterImageTask(position).execute();
    }

    /** Renders effect position off the UI thread; FilterBitmapTask then shows it. */
    @SuppressLint("StaticFieldLeak")
    public class FilterImageTask extends AsyncTask<Void, Void, Void> {
        public final FoToFilterActivity filterActivity = FoToFilterActivity.this;
        public final int position;
        public ProgressDialog dialog;

        public FilterImageTask(int position) {
            this.position = position;
        }

        @Override
        public void onPreExecute() {
            dialog = new ProgressDialog(filterActivity);
            dialog.setMessage("Applying filter...");
            dialog.setCancelable(false);
            // Because the dialog cannot be cancelled, no other thumbnail can be tapped while the
            // effect renders; onPostExecute dismisses it.
            dialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Always works from sourceBitmap, so picking Blur after Sharpen gives Blur alone.
            Bitmap bitmap = Effects.apply(sourceBitmap, position);
            filteredBitmap = bitmap;
            // filteredBitmap is set before the preview update is posted to the UI thread, so Done
            // saves the same picture the preview is about to show.
            runOnUiThread(new FilterBitmapTask(this, bitmap));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            dialog.dismiss();
        }
    }

    /**
     * Named by the current time in milliseconds, so separate saves get separate files under
     * cache/filtertemp.
     */
    public void saveAndReturn() {
        File dir = new File(getCacheDir(), "filtertemp");
        dir.mkdirs();
        File file = new File(dir, "Filter_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            filteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, the activity stays open and no result is set.
            return;
        }
        // The collage editor reads "filter_path" in onActivityResult under REQUEST_FILTER.
        setResult(RESULT_OK, new Intent().putExtra("filter_path", file.getAbsolutePath()));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back, so the screen closes without a result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
