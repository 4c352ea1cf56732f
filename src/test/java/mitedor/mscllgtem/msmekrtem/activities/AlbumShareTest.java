/*
 * Drives the saved-pictures album and the share screen under Robolectric with native graphics, so
 * the pixels of decoded JPEGs can be checked. Each test first writes solid-colour pictures with
 * save(), which gives them rising modification times and registers them with TestSupport.Media. It
 * then opens the album the way a user does through album(), and reads the grid back in on-screen
 * order with cells(). The centre colour of each loaded cell, compared within a tolerance, tells
 * which file a cell shows. save() must run before album(); otherwise the album opens on its empty
 * layout.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.TestSupport;

/** The saved album and the share screen, from home's saved tile, over pictures the run saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumShareTest {

    /** Saves one picture a colour into the saved-pictures folder, each newer than the one before. */
    private static File[] save(int... colors) throws Exception {
        // The pictures go into the path that i_2.C returns for the application and "Photo".
        // CollageTest checks that saved collages land under that same path.
        File dir = new File(e.g.a.b.i_2.C(RuntimeEnvironment.getApplication(), "Photo"));
        File[] files = new File[colors.length];
        for (int i = 0; i < colors.length; i++) {
            files[i] = TestSupport.picture(dir, "saved" + i + ".jpg", colors[i], 40, 40);
            // The times step by 60_000 ms, so file i is one minute newer than file i-1. With three
            // colours, index 2 is the newest, which is why the tests expect the colours in reverse
            // order.
            files[i].setLastModified(1_600_000_000_000L + i * 60_000L);
        }
        TestSupport.Media.register(files);
        return files;
    }

    /** Opens the album as the user does: home, saved tile. */
    private static FoToSavedAlbumActivity album() throws Exception {
        // The permission is granted before home starts, so the album opened from home's tile runs
        // with storage permission already held.
        TestSupport.grant(WRITE_EXTERNAL_STORAGE);
        FoToMainActivity home = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), FoToMainActivity.class));
        home.findViewById(R.id.real_saved).performClick();
        FoToSavedAlbumActivity album = TestSupport.next(home);
        // Idling the main looper lets the album's posted work run before callers inspect it.
        ShadowLooper.idleMainLooper();
        return album;
    }

    /** The album's picture cells in reading order (rows, then columns), once all are loaded. */
    private static List<ImageView> cells(Activity album) throws Exception {
        List<ImageView> cells = new ArrayList<>();
        // Cells are found by walking the list's view tree rather than its adapter, so only cells
        // that exist as attached views are counted.
        collect(album.findViewById(R.id.myalbum_photo_list), cells);
        // This waits until every cell holds a BitmapDrawable, because colour() casts to that type.
        // With no cells found, allMatch is true at once.
        TestSupport.waitFor(() -> cells.stream().allMatch(c -> c.getDrawable() instanceof BitmapDrawable));
        // Sorting by window y and then x gives reading order. In a two-column grid of three, the
        // cells at (left, top) and (right, top) come first, then (left, second row), giving
        // indices 0, 1 and 2.
        cells.sort(Comparator.comparingInt((ImageView c) -> at(c, 1)).thenComparingInt(c -> at(c, 0)));
        return cells;
    }

    /**
     * This is a depth-first search that stops at each iv_photo match, so it never looks inside a
     * matched view's children.
     */
    private static void collect(View view, List<ImageView> out) {
        if (view.getId() == R.id.iv_photo) {
            out.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The view's x (axis 0) or y (axis 1) in the window. */
    private static int at(View v, int axis) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[axis];
    }

    private static int colour(ImageView view) {
        android.graphics.Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The centre pixel is used. Callers compare it with near() and a tolerance of 12, because
        // JPEG encoding shifts solid colours slightly.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static View selector(ImageView cell) {
        // The selector is looked up from the cell's parent, so the cell and its selector must
        // share one parent view.
        return ((View) cell.getParent()).findViewById(R.id.img_album_selector);
    }

    private static void press(int button) {
        // After the click, the looper is idled so the button's handlers finish before the caller
        // asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void albumListsNewestFirstInTwoColumnsOrTheEmptyLayout() throws Exception {
        FoToSavedAlbumActivity empty = album();
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
        assertEquals(View.GONE, empty.photoList.getVisibility());
        empty.createButton.performClick();
        Intent picker = shadowOf(empty).getNextStartedActivity();
        assertEquals(FoToSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("FoToMainActivity", picker.getStringExtra("from"));

        save(Color.RED, Color.GREEN, Color.BLUE);
        List<ImageView> cells = cells(album());
        assertEquals(3, cells.size());
        // Cells 0 and 1 share a row with 0 on the left, and cell 2 sits lower, so the grid has two
        // columns.
        assertEquals(at(cells.get(0), 1), at(cells.get(1), 1));
        assertTrue(at(cells.get(0), 0) < at(cells.get(1), 0) && at(cells.get(2), 1) > at(cells.get(0), 1));
        // BLUE was saved last (index 2, newest), so it is expected in cell 0.
        int[] newestFirst = {Color.BLUE, Color.GREEN, Color.RED};
        for (int i = 0; i < 3; i++) {
            assertTrue(TestSupport.near(newestFirst[i], colour(cells.get(i)), 12));
        }
    }

    @Test
    public void tappedPictureShowsOnTheShareScreenWhichSendsItAndGoesHome() throws Exception {
        File[] saved = save(Color.RED, Color.BLUE);
        FoToSavedAlbumActivity album = album();
        // Cell 0 is the newest picture, the BLUE one in saved[1].
        cells(album).get(0).performClick();
        FoToShareActivity share = TestSupport.next(album);
        ImageView image = share.findViewById(R.id.share_image);
        TestSupport.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertTrue(TestSupport.near(Color.BLUE, colour(image), 12));
        assertNull(share.interstitialAd);

        share.findViewById(R.id.share_send).performClick();
        // The started activity carries the send intent in EXTRA_INTENT. Its stream must be the
        // file URI of the tapped picture.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(saved[1]), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back on a share screen opened from the album finishes it and starts no other activity.
        share.onBackPressed();
        assertTrue(share.isFinishing());
        assertNull(shadowOf(share).getNextStartedActivity());

        // A share screen started directly with a path and FROM "FoToGridActivity" must start home
        // from its home button and finish.
        share = TestSupport.start(new Intent(share, FoToShareActivity.class)
                .putExtra("SELECTED_PATH", saved[0].getPath()).putExtra("FROM", "FoToGridActivity"));
        share.findViewById(R.id.share_home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(FoToMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void deleteOnTheShareScreenAsksThenRemovesThePictureAndOpensTheAlbum() throws Exception {
        File[] saved = save(Color.RED, Color.BLUE);
        FoToSavedAlbumActivity album = album();
        // Cell 1 is the older picture, the RED one in saved[0].
        cells(album).get(1).performClick();
        FoToShareActivity share = TestSupport.next(album);
        share.findViewById(R.id.share_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        int accent = share.getColor(R.color.colorAccent);
        // The confirm button's text uses the accent colour.
        assertEquals(accent, ask.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        // Pressing the negative button closes the dialog and keeps the file.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ask.isShowing());
        assertTrue(saved[0].exists());

        share.findViewById(R.id.share_delete).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(saved[0].exists());
        assertTrue(share.isFinishing());
        // Confirming deletes the file, finishes the share screen and starts the album, which now
        // lists only the BLUE picture.
        List<ImageView> left = cells(TestSupport.next(share));
        assertEquals(1, left.size());
        assertTrue(TestSupport.near(Color.BLUE, colour(left.get(0)), 12));
    }

    @Test
    public void longPressSelectsAndSelectAllAndDeleteAndBackActOnTheSelection() throws Exception {
        File[] saved = save(Color.RED, Color.GREEN, Color.BLUE);
        FoToSavedAlbumActivity album = album();
        List<ImageView> cells = cells(album);
        assertFalse(album.deleteItem.isVisible());
        cells.get(0).performLongClick();
        cells.get(1).performClick();
        assertEquals(View.VISIBLE, selector(cells.get(1)).getVisibility());
        assertTrue(album.deleteItem.isVisible());
        // No activity was started, so the tap on cell 1 selected it rather than opening the share
        // screen.
        assertNull(shadowOf(album).getNextStartedActivity());
        album.onBackPressed();
        assertFalse(album.deleteItem.isVisible());
        assertEquals(View.GONE, selector(cells.get(0)).getVisibility());
        assertFalse(album.isFinishing());

        shadowOf(album).clickMenuItem(R.id.select_all);
        assertEquals(3, album.selectedPaths.size());
        // A second select_all on a full selection clears it.
        shadowOf(album).clickMenuItem(R.id.select_all);
        assertTrue(album.selectedPaths.isEmpty());
        assertFalse(album.deleteItem.isVisible());

        // The long press selects cell 0 (BLUE, saved[2]) and the tap selects cell 2 (RED,
        // saved[0]), so only GREEN should survive.
        cells.get(0).performLongClick();
        cells.get(2).performClick();
        shadowOf(album).clickMenuItem(R.id.saved_delete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(saved[1].exists());
        assertFalse(saved[0].exists() || saved[2].exists());
        cells = cells(album);
        assertEquals(1, cells.size());
        assertTrue(TestSupport.near(Color.GREEN, colour(cells.get(0)), 12));
        // The one remaining cell shows no selector after the delete.
        assertEquals(View.GONE, selector(cells.get(0)).getVisibility());

        // With no selection active, back finishes the album and starts home.
        album.onBackPressed();
        assertTrue(album.isFinishing());
        assertEquals(FoToMainActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteLeavesListedOnlyASelectedPictureWhoseFileIsGone() throws Exception {
        save(Color.RED, Color.GREEN, Color.BLUE);
        FoToSavedAlbumActivity album = album();
        List<ImageView> cells = cells(album);
        cells.get(0).performLongClick();
        cells.get(1).performClick();
        String gone = album.photos.get(0).path, deleted = album.photos.get(1).path;
        // This file is removed outside the album before the delete is confirmed, while the album
        // still lists its entry.
        new File(gone).delete();
        shadowOf(album).clickMenuItem(R.id.saved_delete);
        press(AlertDialog.BUTTON_POSITIVE);
        List<String> left = new ArrayList<>();
        album.photos.forEach(p -> left.add(p.path));
        // The entry whose file was already missing stays in photos, while the selected entry whose
        // file existed is removed.
        assertTrue(left.contains(gone));
        assertFalse(left.contains(deleted));
    }
}
