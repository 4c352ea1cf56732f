/*
 * Builds a photo picker: onCreate reads the caller's mode from the intent, fills folders from
 * MediaStore, and wires a three-column grid, a horizontal strip of picks and a folder spinner. The
 * grid calls addSelectedImage for each tap. A picture goes straight to select. The camera tile
 * goes through the permission check and openCamera, and the shot comes back through
 * onActivityResult into select as well. select appends to the three parallel lists, and
 * updateSelection refreshes the count text and the Next button from the list size and the mode's
 * minimum.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import d.b.c.h_2;

import app.collage.core.utils.ImageUtils;
import app.collage.listeners.FilterSelectListener;
import app.collage.listeners.SelectConfirmListener;
import app.collage.listeners.SelectDialogColorListener;
import app.collage.listeners.SelectDismissListener;
import app.collage.listeners.SelectNextClickListener;
import app.gallery.adapter.SelectedImageAdapter;
import photo.folder.FolderDetails;
import photo.folder.FolderImageAdapter;
import photo.folder.PhotoFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mitedor.mscllgtem.msmekrtem.R;

/**
 * Photo picker: the device's pictures by folder (MediaStore), a camera tile, and the strip of
 * picked photos. Opened with "from" = "FoToMainActivity" for a collage (2 to 9 photos) or
 * "FoToSelectTemplate" with "folder_name" and "image_count" for a template (exactly that many).
 * selectedPaths, selectedIds (index in the folder, -1 for a camera shot) and selectedTags (folder
 * index) are parallel lists.
 */
public class FoToSelectActivity extends h_2 implements FolderImageAdapter.SelectionListener,
        SelectedImageAdapter.OnSelectedImageListener {

    /**
     * Request code shared by the camera permission request and the capture intent; both callbacks
     * check it before acting.
     */
    public static final int REQUEST_CAMERA = 101;

    /** Folder 0 holds every picture; the others one bucket each, sharing the same items. */
    public List<FolderDetails> folders = new ArrayList<>();
    /**
     * Built in onCreate after loadFolders, with this activity as its selection listener and
     * selectLimit passed in.
     */
    public FolderImageAdapter allImagesAdapter;
    public SelectedImageAdapter selectedAdapter;
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public ArrayList<Integer> selectedIds = new ArrayList<>();
    public ArrayList<Integer> selectedTags = new ArrayList<>();
    /**
     * Recorded as each new pick's tag; it starts at 0, the All Photos folder.
     */
    public int defaultTag = 0;
    public String source;
    public String folderName;
    public int imageCount;
    public int selectLimit;
    public View nextButton;
    public TextView selectedCountText;
    /**
     * The file named in the latest capture intent; onActivityResult checks its length to tell
     * whether a shot was written.
     */
    public File cameraFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageUtils.setupActivity(this);
        // The camera gets a file:// Uri, which the default policy refuses to send.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.foto_activity_select);
        E((Toolbar) findViewById(R.id.select_toolbar));
        A().p(false);
        A().n(true);
        A().o(true);

        source = getIntent().getStringExtra("from");
        folderName = getIntent().getStringExtra("folder_name");
        imageCount = getIntent().getIntExtra("image_count", 0);
        // A template opened with image_count 4 gets selectLimit 4, while a collage always gets 9;
        // a template intent without image_count leaves 0.
        selectLimit = isTemplate() ? imageCount : 9;
        // A new picker starts with no picks, so no badge may remain from an earlier one.
        ImageUtils.selectionCounts.clear();
        // Must run before the spinner labels below are built, since they are read from folders.
        loadFolders();

        nextButton = findViewById(R.id.select_next);
        nextButton.setOnClickListener(new SelectNextClickListener(this));
        selectedCountText = findViewById(R.id.select_count_text);
        // Called before the grid and strip exist, so it may use only the count text and Next,
        // which are looked up just above; with no picks it shows a count of 0 and hides Next.
        updateSelection();

        RecyclerView grid = findViewById(R.id.select_image_grid);
        grid.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        allImagesAdapter = new FolderImageAdapter(this, this, selectLimit);
        grid.setAdapter(allImagesAdapter);

        RecyclerView strip = findViewById(R.id.select_selected_list);
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new SelectedImageAdapter(this, this);
        // The adapter gets the list reference itself, so every add or removal on selectedPaths is
        // what the strip shows after a notify.
        selectedAdapter.items = selectedPaths;
        strip.setAdapter(selectedAdapter);

        List<String> names = new ArrayList<>();
        // Spinner entries follow folders order, so spinner position p is folders.get(p); a bucket
        // named Camera with 12 pictures shows as "Camera (12)", and entry 0 is All Photos with the
        // total.
        for (FolderDetails folder : folders) {
            names.add(folder.name + " (" + folder.images.size() + ")");
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = findViewById(R.id.select_folder_spinner);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new FilterSelectListener(this));
    }

    /**
     * Matched ignoring case; any other value, or a missing extra, means collage mode.
     */
    public boolean isTemplate() {
        return "FoToSelectTemplate".equalsIgnoreCase(source);
    }

    /** Reads every picture's path and bucket from MediaStore into folders. */
    public void loadFolders() {
        // All Photos goes in first so it is index 0 even when the query finds nothing.
        FolderDetails all = new FolderDetails();
        all.name = "All Photos";
        all.images = new ArrayList<>();
        folders.add(all);
        // Keyed by bucket name so each bucket gets one FolderDetails; folders after index 0 come
        // in the order their first picture is met in the cursor.
        HashMap<String, FolderDetails> buckets = new HashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        // A null cursor leaves only the empty All Photos folder.
        if (cursor == null) {
            return;
        }
        int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        while (cursor.moveToNext()) {
            String path = cursor.getString(pathColumn);
            // Pictures with no bucket name are grouped under "Other".
            String bucket = cursor.isNull(bucketColumn) ? "Other" : cursor.getString(bucketColumn);
            FolderDetails folder = buckets.get(bucket);
            if (folder == null) {
                folder = new FolderDetails();
                folder.name = bucket;
                folder.images = new ArrayList<>();
                buckets.put(bucket, folder);
                folders.add(folder);
            }
            PhotoFolder photo = new PhotoFolder(this, path, bucket, 0, false, 0, 0);
            all.images.add(photo);
            folder.images.add(photo);
        }
        cursor.close();
    }

    /**
     * Called by the grid: an empty path is the camera tile, any other path the picture at index
     * of the shown folder (its count is already raised).
     */
    public void addSelectedImage(int index, String path) {
        // The permission is checked on each camera tap; when it is not held, the request goes out
        // and onRequestPermissionsResult opens the camera once it is granted.
        if (path.isEmpty()) {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
        } else {
            select(index, path);
        }
    }

    /**
     * Appends one entry to each parallel list so all three stay the same length; id is the grid's
     * folder index or -1 for a shot, and the tag is whatever defaultTag holds now.
     */
    public void select(int id, String path) {
        selectedPaths.add(path);
        selectedIds.add(id);
        selectedTags.add(defaultTag);
        selectedAdapter.notifyDataSetChanged();
        updateSelection();
    }

    /** Count text and Next, as SelectedItemClickListener sets them after a removal. */
    public void updateSelection() {
        int count = selectedPaths.size();
        if (isTemplate()) {
            // With selectLimit 1 and one pick this reads "Select - 1 Photo (1)"; with 4 and two
            // picks it reads "Select - 4 Photos (2)".
            selectedCountText.setText("Select - " + selectLimit + (selectLimit == 1 ? " Photo (" : " Photos (") + count + ")");
        } else {
            selectedCountText.setText("Select Upto 9 Photos (" + count + ")");
        }
        // Next appears once the count reaches the mode's minimum: 3 picks for a template of 3, and
        // 2 picks for a collage.
        nextButton.setVisibility(count >= (isTemplate() ? selectLimit : 2) ? View.VISIBLE : View.GONE);
    }

    public void openCamera() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The timestamp in the name gives each shot its own file in the app's pictures directory,
        // which mkdirs creates if absent.
        cameraFile = new File(dir, "Camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        try {
            // With no app for the capture action this throws ActivityNotFoundException, which is
            // caught to show a toast instead of crashing.
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No camera app found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted first result opens the camera; a denial does nothing further.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A shot has no place in the folders, so it is picked with id -1.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            // Reaching here needs RESULT_OK and a non-empty cameraFile, so a cancelled capture or
            // an empty file adds nothing.
            select(-1, cameraFile.getPath());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same discard dialog as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back itself never finishes the activity; it only shows the dialog, and what Yes and No
        // do is left to their listeners.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.Alert_AppTheme)
                .setMessage("Do you want to discard the selected photos?")
                .setPositiveButton("Yes", new SelectConfirmListener(this))
                .setNegativeButton("No", new SelectDismissListener(this))
                .create();
        // Set before show so the listener runs as the dialog appears; it is handed the dialog to
        // work on.
        dialog.setOnShowListener(new SelectDialogColorListener(this, dialog));
        dialog.show();
    }
}
