/*
 * Saved album screen: it lists every entry in the directory named by e.g.a.b.i_2.C(this, "Photo"),
 * ordered by FileModifiedComparator, in a two-column staggered grid under a banner ad. Selection
 * lives in AlbumPhotoAdapter and is mirrored here in selectedPositions, selectedPaths and
 * allSelected. The adapter's callback rewrites these on each change, and the select-all, delete
 * and back handlers also reset them. deleteItem and selectAllItem are assigned only in
 * onCreateOptionsMenu, yet the callback and the back handler with a selection use them, so the
 * menu must exist first. Deletion is confirmed in a dialog whose Yes button gets a
 * DeleteImagesListener holding the chosen paths.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import d.b.c.h_2;

import e.d.b.a.a.f_2;
import e.d.b.a.a.g_2;
import e.d.b.a.a.i_2;

import app.gallery.adapter.AlbumPhotoAdapter;
import app.gallery.common.listeners.AlbumSelectionListener;
import app.collage.listeners.DeleteImagesListener;
import app.collage.listeners.FileModifiedComparator;
import app.collage.listeners.SavedAlbumDialogColorListener;
import app.collage.listeners.SavedAlbumDismissListener;
import app.template.photo.PhotoItem;
import app.collage.core.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import mitedor.mscllgtem.msmekrtem.R;

public class FoToSavedAlbumActivity extends h_2 {

    public RecyclerView photoList;//this is a recycler view
    public LinearLayout emptyLayout;
    public ImageView createButton;
    public TextView hintText;
    public ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();//path of photos
    public AlbumPhotoAdapter albumAdapter; // adapter for recycler
    public MenuItem deleteItem, selectAllItem;//declare menu item for delete and select all
    public ArrayList<String> selectedPaths = new ArrayList<String>(); // to know how many images are selected
    public ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
    /**
     * True only while the selection covers every photo; it picks the select-all icon and which
     * branch the select_all item takes.
     */
    public boolean allSelected = false;
    public i_2 adView;//this is a banner ad
    public FrameLayout adContainer;//for banner ad

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageUtils.setupActivity(this);
        setContentView(R.layout.foto_activity_my_album);//loading the layout which we have created in res>layout directory

        //banner ad
        adContainer = findViewById(R.id.ad_view_container);
        adView = new i_2(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adContainer.addView(adView);
        f_2 adRequest = new f_2(new f_2.a());

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in dp for the adaptive banner, e.g. 720 px at density 2.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size for setting on the ad view.
        g_2 adSize = g_2.a(this, adWidth);


        // Set the ad size on the AdView and load the ad.
        adView.setAdSize(adSize);
        adView.a(adRequest);

        Toolbar toolbar = findViewById(R.id.my_album_toolbar);
        E(toolbar);

        A().p(false);
        A().n(true);
        A().o(true);

        photoList = findViewById(R.id.myalbum_photo_list);
        emptyLayout = findViewById(R.id.myalbum_line_empty);
        createButton = findViewById(R.id.img_album_create);
        hintText = findViewById(R.id.txt_mul_del_hint);
        // Opens the picker with the same "from" extra that the main screen's collage entry sends,
        // then finishes the album screen.
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FoToSavedAlbumActivity.this, FoToSelectActivity.class);
                intent.putExtra("from", "FoToMainActivity");
                startActivity(intent);
                finish();
            }
        });
        // listFiles returns null when the path is not a readable directory, so both steps check
        // for null. Sorting is skipped for zero or one entry. Each entry becomes a PhotoItem with
        // only its path set.
        File dir = new File(e.g.a.b.i_2.C(this, "Photo"));
        File[] files = dir.listFiles(); //all files inside the photo directory
        if (files != null && files.length > 1)
            Arrays.sort(files, new FileModifiedComparator(this));
          /*Looping through all images information*/
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                PhotoItem item = new PhotoItem();
                item.path = files[i].getPath();
                photos.add(item);
            }
        }
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);//2 column and V.O as VERTICAL


        photoList.setLayoutManager(staggeredGridLayoutManager);
        photoList.setItemAnimator(null);
        albumAdapter = new AlbumPhotoAdapter(this, photos, new AlbumSelectionListener() {
            // Copies the adapter's position and path sets into the lists on every change; set
            // order is not index order, which is why delete re-sorts. The check icon shows only
            // when the number of selected paths equals the photo count. With 5 photos, 5 selected
            // shows it and 3 shows the empty box. Any non-empty selection reveals delete.
            @Override
            public void onClick(Set<Integer> positions, Set<String> paths) {
                selectedPositions.clear();
                selectedPaths.clear();
                for (Integer position : positions) {
                    selectedPositions.add(position);
                }
                for (String path : paths) {
                    selectedPaths.add(path);
                }
                if (paths.size() > 0) {
                    if (paths.size() == photos.size()) {
                        allSelected = true;
                        selectAllItem.setIcon(R.drawable.ic_check_box_with_check_sign);
                    } else {
                        allSelected = false;
                        selectAllItem.setIcon(R.drawable.ic_check_box_without_check_sign);
                    }
                    deleteItem.setVisible(true);
                } else {
                    allSelected = false;
                    selectAllItem.setIcon(R.drawable.ic_check_box_without_check_sign);
                    deleteItem.setVisible(false);
                }
            }
        });//Load data into the adapter/
        photoList.setAdapter(albumAdapter);

        // An empty listing hides the grid and the multi-delete hint and shows the empty layout
        // instead.
        if (photos.size() <= 0) {
            photoList.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            photoList.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /*
     * Delete Image: shows a dialog asking whether the selected images should be deleted.
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //respond to menu item selection
            case android.R.id.home:
                onBackPressed();
                return true;

            // Sorting then reversing gives descending positions, e.g. {4, 1, 2} becomes [4, 2, 1].
            // Removing entries from photos in this order never shifts a position still waiting to
            // be used. The paths are then rebuilt from photos in that same order.
            case R.id.saved_delete:
                Collections.sort(selectedPositions);
                Collections.reverse(selectedPositions);
                // The paths follow the same order, as DeleteImagesListener pairs them by index.
                selectedPaths.clear();
                for (int position : selectedPositions) {
                    selectedPaths.add(photos.get(position).path);
                }
                // This is the same list object as selectedPaths, not a copy, so a later clear of
                // selectedPaths, as back does, also empties this list.
                final ArrayList<String> imagesToBeDeleted = selectedPaths;
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Alert_AppTheme);
                // Not cancelable, so only Yes or No closes the dialog; the show listener is given
                // the dialog itself.
                builder.setMessage("Do you want to delete?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DeleteImagesListener(this, imagesToBeDeleted))

                        .setNegativeButton("No", new SavedAlbumDismissListener(this));
                //Creating dialog box
                AlertDialog alert = builder.create();
                alert.setOnShowListener(new SavedAlbumDialogColorListener(this, alert));
                alert.show();
                return true;
            // Toggles the selection. When everything is selected, it clears both the local lists
            // and the adapter. Otherwise it selects positions 0 to n-1 and every path, so 3 photos
            // give {0, 1, 2}. It then hands fresh sets to the adapter fields and redraws with
            // notifyDataSetChanged. Flags and icons are set here directly rather than through the
            // selection callback.
            case R.id.select_all:
                if (allSelected) {
                    selectedPositions.clear();
                    selectedPaths.clear();
                    allSelected = false;
                    deleteItem.setVisible(false);
                    selectAllItem.setIcon(R.drawable.ic_check_box_without_check_sign);
                    albumAdapter.clearSelection();
                } else {
                    selectedPositions.clear();
                    selectedPaths.clear();
                    final HashSet<Integer> positions = new HashSet<Integer>();
                    final HashSet<String> paths = new HashSet<String>();

                    for (int i = 0; i < photos.size(); i++) {
                        selectedPositions.add(i);
                        positions.add(i);
                    }
                    for (int i = 0; i < photos.size(); i++) {
                        String p = photos.get(i).path;
                        selectedPaths.add(p);
                        paths.add(p);
                    }
                    allSelected = true;
                    deleteItem.setVisible(true);
                    selectAllItem.setIcon(R.drawable.ic_check_box_with_check_sign);
                    albumAdapter.selectedPositions = positions;
                    albumAdapter.selectedPaths = paths;
                    albumAdapter.notifyDataSetChanged();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }

    /**
     * With a selection, back only clears it and stays on this screen. With none, it reopens
     * FoToMainActivity and finishes, since the main screen finishes itself when it opens this one.
     */
    @Override
    public void onBackPressed() {
        Log.e("back", " on back pressed : " + selectedPaths.size());
        if (selectedPaths.size() > 0) {
            selectedPositions.clear();
            selectedPaths.clear();
            allSelected = false;
            deleteItem.setVisible(false);
            selectAllItem.setIcon(R.drawable.ic_check_box_without_check_sign);
            albumAdapter.clearSelection();
            deleteItem.setVisible(false);
            albumAdapter.clearSelection();
        } else {
            startActivity(new Intent(FoToSavedAlbumActivity.this, FoToMainActivity.class));
            finish();

        }
    }

    /**
     * Delete starts hidden and appears only once something is selected; select all is offered only
     * when the album has at least one photo.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Load the menu resource
        getMenuInflater().inflate(R.menu.foto_saved_menu, menu);

        deleteItem = menu.findItem(R.id.saved_delete);
        selectAllItem = menu.findItem(R.id.select_all);
        deleteItem.setVisible(false);
        if (photos.size() <= 0) {
            selectAllItem.setVisible(false);
        } else {
            selectAllItem.setVisible(true);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
