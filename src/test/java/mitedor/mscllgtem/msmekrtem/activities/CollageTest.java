/*
 * Exercises the collage editor, FoToGridActivity, under Robolectric with native graphics. Most
 * tests call open() to write solid-colour JPEGs into a cache folder and start the editor with
 * their paths, a layout type and a piece count, then loaded() to wait until its pieces are ready.
 * Checks end in save(), which presses save, expects the share screen, decodes the file named in
 * "SELECTED_PATH" and stores that path in lastSaved. assertColour then samples pixels at fractions
 * of the picture's size. settle() advances the main looper by 200 ms after UI actions so posted
 * work runs first; the static fields of ImageUtils and lastSaved outlive a single test.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.collage.core.utils.ImageUtils;
import e.g.a.b.i_2;
import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.TestSupport;

/** The collage editor (FoToGridActivity): layout, bars, ratio, swap, save, back, backgrounds, frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    /**
     * The index of each colour matches the index of the file written with it, so a file's position
     * in the array gives its colour.
     */
    static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};
    /**
     * Static: each save() call overwrites it, and the path is read after that call.
     */
    static String lastSaved;

    @Test
    public void pickedPhotosFillTheirLayoutAndSaveOpensShare() throws Exception {
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            files[i] = TestSupport.picture(dir(), "p" + i + ".jpg", COLOURS[i], 200, 150);
        }
        TestSupport.Media.register(files);
        TestSupport.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity picker = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), FoToSelectActivity.class)
                .putExtra("from", "FoToMainActivity"));
        settle();
        for (int i = 0; i < 3; i++) {
            // Cells are looked up again on each pass, so a tap that changes the grid cannot leave
            // a stale view. The first three cells are tapped in order.
            all(picker.findViewById(R.id.select_image_grid), R.id.img_fol_image).get(i).performClick();
        }
        picker.findViewById(R.id.select_next).performClick();
        FoToGridActivity a = loaded(TestSupport.next(picker));
        assertEquals(3, a.pieceItems.size());
        // three photos, theme 0: one row of one over a row of two, in the order picked
        int[] c = new int[3];
        for (int i = 0; i < 3; i++) {
            // The picker's order need not match the file order, so each path in photoPaths is
            // mapped back to its colour through its index in files.
            c[i] = COLOURS[java.util.Arrays.asList(files).indexOf(new File(a.photoPaths.get(i)))];
        }
        Bitmap saved = save(a);
        // The saved file was handed to the media scanner and lies under the path that i_2.C
        // returns for "Photo".
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(lastSaved));
        assertTrue(lastSaved.startsWith(i_2.C(a, "Photo")));
        int w = saved.getWidth(), h = saved.getHeight();
        // (w/2, h/4) is the middle of the top row, (w/4, 3h/4) and (3w/4, 3h/4) are the middles of
        // the two lower pieces, and (w/2, h/2) lies on the white gap between the rows.
        assertColour(c[0], saved, w / 2, h / 4);
        assertColour(c[1], saved, w / 4, 3 * h / 4);
        assertColour(c[2], saved, 3 * w / 4, 3 * h / 4);
        assertColour(Color.WHITE, saved, w / 2, h / 2);
    }

    @Test
    public void layoutRepeatsPhotosTurnsExifPhotosAndSurvivesBadFiles() throws Exception {
        // type 1 takes the variants from the end: three photos give three columns
        FoToGridActivity a = open(1, 3, Color.RED, Color.GREEN);
        // Two photos with piece size 3 still give three pieces.
        assertEquals(3, a.puzzleView.c.size());
        Bitmap saved = save(a);
        int w = saved.getWidth(), h = saved.getHeight();
        // The column centres sit at w/6, w/2 and 5w/6, and show RED, GREEN, RED: the first photo
        // fills the third piece again.
        assertColour(Color.RED, saved, w / 6, h / 2);
        assertColour(Color.GREEN, saved, w / 2, h / 2);
        assertColour(Color.RED, saved, 5 * w / 6, h / 2);

        // red left of green, tagged as turned a quarter: upright, red is above green
        Bitmap halves = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The picture is 200×100 and green, with its left 100 pixels painted red through the clip.
        halves.eraseColor(Color.GREEN);
        android.graphics.Canvas canvas = new android.graphics.Canvas(halves);
        canvas.clipRect(0, 0, 100, 100);
        canvas.drawColor(Color.RED);
        ArrayList<String> paths = new ArrayList<>();
        File turned = new File(dir(), "turned.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(turned)) {
            halves.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(turned.getPath());
        // Only the EXIF tag changes, not the pixels. A red top half in the saved piece therefore
        // shows that the editor applied the tag.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        paths.add(turned.getPath());
        File broken = new File(dir(), "broken.jpg");
        // Three bytes cannot be decoded as an image.
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        paths.add(broken.getPath());
        FoToGridActivity b = loaded(TestSupport.start(intent(paths, 0, 2)));
        saved = save(b);
        w = saved.getWidth();
        h = saved.getHeight();
        assertColour(Color.RED, saved, w / 2, h / 4 - 20);
        assertColour(Color.GREEN, saved, w / 2, h / 4 + 20);
        // With type 0 and two pieces, the pieces are stacked. The lower piece holds the broken
        // file and stays white, yet the collage still saves.
        assertColour(Color.WHITE, saved, w / 2, 3 * h / 4);

        // the saved-pictures folder cannot be made: the editor stays, with a message
        File folder = new File(i_2.C(b, "Photo"));
        // The folder is emptied so that it can be deleted, then a plain file is created at its
        // path so the folder cannot be made again.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        folder.createNewFile();
        b.findViewById(R.id.grid_save).performClick();
        // No share screen starts, and a toast reports the failure instead.
        assertEquals(null, shadowOf(b).getNextStartedActivity());
        assertEquals("Could not save the collage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void borderCornerAndMarginBarsShapeThePieces() throws Exception {
        FoToGridActivity a = open(0, 2, Color.RED, Color.GREEN);
        View first = a.pieceItems.get(0);
        a.borderSeekBar.setProgress(31);
        settle();
        assertEquals("31 %", a.paddingValueText.getText().toString());
        assertEquals(32, first.getLeft()); // odd values round up
        // (40, 40) lies inside the first piece once the border is set, so it shows RED.
        assertColour(Color.RED, save(a), 40, 40);

        a.<android.widget.SeekBar>findViewById(R.id.grid_radius).setProgress(100);
        settle();
        assertEquals("100 %", a.radianValueText.getText().toString());
        // At full corner radius, the piece's corner is cut away and (40, 40) shows the white
        // background.
        assertColour(Color.WHITE, save(a), 40, 40);

        a.marginSeekBar.setProgress(5);
        settle();
        assertEquals("5 %", a.marginValueText.getText().toString());
        // A margin of 5 moves the collage view to a left edge of 6, the same rounding as the
        // border.
        assertEquals(6, a.puzzleView.getLeft());
        assertEquals(0, a.frameMargin); // only a drag stores it
    }

    @Test
    public void ratioListSetsTheCollageRatioAndTheMarginMaximum() throws Exception {
        FoToGridActivity a = open(0, 2, Color.RED, Color.GREEN);
        a.findViewById(R.id.grid_tool_ratio).performClick();
        all(a.findViewById(R.id.grid_ratio_list), R.id.main_lin).get(10).performClick(); // 16:9
        settle();
        Bitmap saved = save(a);
        // The saved picture's width over height must be within 0.02 of 16/9.
        assertEquals(16 / 9f, (float) saved.getWidth() / saved.getHeight(), 0.02f);
        assertColour(Color.GREEN, saved, saved.getWidth() / 2, 3 * saved.getHeight() / 4);
        // The margin maximum depends on the ratio: 60 here and 30 after the 5:2 choice below.
        assertEquals(60, a.marginSeekBar.getMax());
        // The chosen ratio's label takes the selector text colour.
        assertEquals(a.getResources().getColor(R.color.textAndSelectorColor),
                ((TextView) all(a.findViewById(R.id.grid_ratio_list), R.id.ratio_text).get(10)).getCurrentTextColor());
        // a fixed ratio: Twitter 5:2
        all(a.findViewById(R.id.grid_ratio_list), R.id.main_lin).get(7).performClick();
        settle();
        // With a fixed ratio, the ratio is checked on imgOriginPhoto rather than on the saved
        // picture.
        assertEquals(2.5f, (float) a.imgOriginPhoto.getWidth() / a.imgOriginPhoto.getHeight(), 0.02f);
        assertEquals(30, a.marginSeekBar.getMax());
    }

    @Test
    public void swapExchangesTwoPhotosAndTheirPlaces() throws Exception {
        FoToGridActivity a = open(0, 3, COLOURS);
        ArrayList<String> before = new ArrayList<>(a.photoPaths);
        View item0 = a.pieceItems.get(0), item2 = a.pieceItems.get(2);
        // Tapping a piece shows the piece tools. After the swap tab is pressed, the next tapped
        // piece becomes the swap target.
        tapPiece(a, 0);
        assertEquals(View.VISIBLE, a.pieceTools.getVisibility());
        a.swapTab.performClick();
        tapPiece(a, 2);
        // Both photoPaths and photoList are checked, because the swap must update each list.
        assertEquals(before.get(2), a.photoPaths.get(0));
        assertEquals(before.get(0), a.photoList.get(2));
        // The piece views themselves trade places in pieceItems, not only their photos.
        assertEquals(item2, a.pieceItems.get(0));
        assertEquals(item0, a.pieceItems.get(2));
        // After the swap, swap mode ends and the tools hide.
        assertFalse(a.swapMode);
        assertEquals(View.GONE, a.pieceTools.getVisibility());
        Bitmap saved = save(a);
        // After the swap, the top piece shows BLUE (it was RED) and the bottom-right piece shows
        // RED.
        assertColour(Color.BLUE, saved, saved.getWidth() / 2, saved.getHeight() / 4);
        assertColour(Color.RED, saved, 3 * saved.getWidth() / 4, 3 * saved.getHeight() / 4);
    }

    @Test
    public void backAsksFirstNoStaysAndYesResetsTheBackgroundAndLeaves() throws Exception {
        FoToGridActivity a = open(0, 2, Color.RED, Color.GREEN);
        pickBackground(a, 0, 3);
        // The static background fields are set by hand, so the reset on leaving can be seen.
        ImageUtils.backgroundType = "Gradient";
        ImageUtils.backgroundIndex = 2;
        a.findViewById(R.id.grid_back).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        int accent = a.getResources().getColor(R.color.colorAccent);
        // Both dialog buttons use the accent colour.
        assertEquals(accent, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(accent, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getCurrentTextColor());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        // The system back key opens the same confirmation as the back button.
        a.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(a.isFinishing());
        // Leaving resets the shared background fields to "Color" and index 0, and paints
        // colorBgView white.
        assertEquals("Color", ImageUtils.backgroundType);
        assertEquals(0, ImageUtils.backgroundIndex);
        assertEquals(Color.WHITE, ((GradientDrawable) a.colorBgView.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void backgroundPanelOpensEachList() throws Exception {
        FoToGridActivity a = open(0, 2, Color.RED, Color.GREEN);
        a.findViewById(R.id.grid_tool_bg).performClick();
        assertEquals(View.VISIBLE, a.subMenu.getVisibility());
        View[] lists = {a.firstOptionLayout, a.secondOptionLayout, a.thirdOptionLayout, a.fourthOptionLayout};
        String[] names = {"Color", "Gradient", "Texture", "Custom"};
        // For each category index, the tap hides the category list, sets the title and shows only
        // that category's option list. Tapping the title brings the category list back. The order
        // is Color, Gradient, Texture, Custom.
        for (int i = 0; i < 4; i++) {
            all(a.backgroundListLayout, R.id.background_image).get(i).performClick();
            assertEquals(View.GONE, a.backgroundListLayout.getVisibility());
            assertEquals(names[i], a.backgroundTitleText.getText().toString());
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, lists[j].getVisibility());
            }
            a.backgroundTitleText.performClick();
            assertEquals(View.VISIBLE, a.backgroundListLayout.getVisibility());
        }
    }

    @Test
    public void colourGradientAndTextureShowInTheSavedMargins() throws Exception {
        FoToGridActivity a = open(0, 2, Color.BLUE, Color.GREEN);
        // A border of 40 leaves background showing around the pieces, so the corner pixel (3, 3)
        // samples the background.
        a.borderSeekBar.setProgress(40);
        pickBackground(a, 0, 3);
        Bitmap saved = save(a);
        // Colour item 3 paints the margin with the colour parsed from bgColors[3].
        assertColour(Color.parseColor(a.bgColors[3]), saved, 3, 3);
        assertEquals("Color", a.backgroundType);

        pickBackground(a, 1, 0);
        saved = save(a);
        // Gradient item 0 runs across the width, so its two end colours are sampled at the left
        // and right edges.
        assertColour(Color.parseColor("#FF5F6D"), saved, 1, saved.getHeight() / 2);
        assertColour(Color.parseColor("#FFC371"), saved, saved.getWidth() - 2, saved.getHeight() / 2);

        pickBackground(a, 2, 3);
        settle();
        assertEquals("Texture", a.backgroundType);
        // Texture item 3 must sample near this colour at the corner.
        assertColour(Color.rgb(255, 248, 225), save(a), 3, 3);
    }

    @Test
    public void customBackgroundComesFromTheChooserTheCameraOrTheListedPhotos() throws Exception {
        FoToGridActivity a = open(0, 2, Color.BLUE, Color.GREEN);
        a.borderSeekBar.setProgress(40);
        ShadowActivity shadow = shadowOf(a);
        pickBackground(a, 3, 0);
        // Custom item 0 opens a chooser for result with request code 906. The picked file's URI is
        // then fed back as the result.
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(906, chooser.requestCode);
        File yellow = TestSupport.picture(dir(), "bg.jpg", Color.YELLOW, 64, 64);
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(yellow)));
        // The picture loads asynchronously, so the test waits for customBgView to get a drawable
        // before saving.
        TestSupport.waitFor(() -> a.customBgView.getDrawable() != null);
        assertColour(Color.YELLOW, save(a), 3, 3);

        // the camera is asked for first
        pickBackground(a, 3, 1);
        // Custom item 1 asks for the camera permission before any capture starts.
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        TestSupport.grant(Manifest.permission.CAMERA);
        // The permission result is delivered with code 907 and a grant value of 0,
        // PERMISSION_GRANTED. Only then does the capture intent start.
        a.onRequestPermissionsResult(907, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap shot = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.MAGENTA);
        // The camera result carries its bitmap in the "data" extra, which becomes the background.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        assertColour(Color.MAGENTA, save(a), 3, 3);

        // the first listed photo (position 2)
        pickBackground(a, 3, 2);
        assertEquals("Custom", a.backgroundType);
        // Item 2 is the first listed photo, the BLUE picture opened first, and the type becomes
        // "Custom".
        assertColour(Color.BLUE, save(a), 3, 3);
    }

    @Test
    public void framesMaskTheCollageRaiseTheBorderAndDarkenAColourBackground() throws Exception {
        FoToGridActivity a = open(0, 3, COLOURS);
        a.findViewById(R.id.grid_tool_frame).performClick();
        all(a.findViewById(R.id.grid_frame_list), R.id.img_frame).get(1).performClick(); // a circle
        settle();
        // The circle frame raises the border to 30.
        assertEquals(30, a.borderSeekBar.getProgress());
        Bitmap saved = save(a);
        int w = saved.getWidth(), h = saved.getHeight();
        assertColour(Color.WHITE, saved, 15, 15); // outside the circle
        assertColour(Color.BLACK, saved, w / 2, h / 2); // the background between the rows
        assertColour(Color.RED, saved, w / 2, h / 4);

        all(a.findViewById(R.id.grid_frame_list), R.id.img_frame).get(0).performClick(); // no frame
        settle();
        // Removing the frame puts the border back to defaultBorderProgress, and the corner shows
        // RED again.
        assertEquals(a.defaultBorderProgress, a.borderSeekBar.getProgress());
        assertColour(Color.RED, save(a), 15, 15);

        // a border above 30 stays
        a.borderSeekBar.setProgress(40);
        all(a.findViewById(R.id.grid_frame_list), R.id.img_frame).get(2).performClick();
        // A border above 30 is kept when a frame is chosen.
        assertEquals(40, a.borderSeekBar.getProgress());
    }

    // ---- helpers

    static File dir() {
        // Test pictures are written here, apart from the folder the editor saves into.
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures");
    }

    static Intent intent(ArrayList<String> paths, int type, int pieceSize) {
        // theme_id is always 0; type and piece_size select the layout the editor uses.
        return new Intent(RuntimeEnvironment.getApplication(), FoToGridActivity.class).putStringArrayListExtra("photo_path", paths)
                .putExtra("type", type).putExtra("piece_size", pieceSize).putExtra("theme_id", 0);
    }

    /** Starts the editor on pictures of these colours, as the picker would, and waits for them. */
    static FoToGridActivity open(int type, int pieceSize, int... colours) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < colours.length; i++) {
            // Files are named c0.jpg, c1.jpg and so on, so each open() call overwrites the
            // pictures of an earlier call.
            paths.add(TestSupport.picture(dir(), "c" + i + ".jpg", colours[i], 160, 120).getPath());
        }
        return loaded(TestSupport.start(intent(paths, type, pieceSize)));
    }

    static FoToGridActivity loaded(FoToGridActivity a) throws Exception {
        // The null check comes first, so k() is called only once puzzleLayout exists.
        TestSupport.waitFor(() -> a.puzzleLayout != null && a.puzzleView.c.size() == a.puzzleLayout.k());
        settle();
        return a;
    }

    static void settle() {
        // This advances the paused main looper's clock by 200 ms and runs tasks due within that
        // window. Work delayed longer still waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Saves, checks that the share screen opens on the file, and decodes it. */
    static Bitmap save(FoToGridActivity a) {
        // Settling first applies any pending bar, ratio or background change before save is
        // pressed.
        settle();
        a.findViewById(R.id.grid_save).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(FoToShareActivity.class.getName(), share.getComponent().getClassName());
        lastSaved = share.getStringExtra("SELECTED_PATH");
        // decodeFile returns null for a missing or undecodable file, which assertNotNull catches.
        Bitmap bitmap = BitmapFactory.decodeFile(lastSaved);
        assertNotNull(bitmap);
        return bitmap;
    }

    /** Opens background list category and taps its item. */
    static void pickBackground(FoToGridActivity a, int category, int item) {
        a.findViewById(R.id.grid_tool_bg).performClick();
        all(a.backgroundListLayout, R.id.background_image).get(category).performClick();
        // Categories 0 to 2 each use one item id. The custom list uses three ids instead, so its 0
        // entry here is never read.
        int[] ids = {R.id.img_bg_color, R.id.img_bg_gradient, R.id.img_bg_image, 0};
        View list = new View[]{a.firstOptionLayout, a.secondOptionLayout, a.thirdOptionLayout, a.fourthOptionLayout}[category];
        if (category < 3) {
            all(list, ids[category]).get(item).performClick();
        } else {
            // Custom item 0 is the gallery and item 1 the camera. From item 2 on, the items are
            // listed photos with index item-2; for example, item 2 picks the first img_bg_custom
            // view.
            int id = item == 0 ? R.id.img_bg_custom_gallery : item == 1 ? R.id.img_bg_custom_camera : R.id.img_bg_custom;
            all(list, id).get(Math.max(0, item - 2)).performClick();
        }
    }

    static void tapPiece(FoToGridActivity a, int index) {
        View piece = a.puzzleView.c.get(index).c;
        // The tap lands at the centre of the piece's view, computed from its left, right, top and
        // bottom.
        float x = (piece.getLeft() + piece.getRight()) / 2f, y = (piece.getTop() + piece.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap.
        a.puzzleView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        a.puzzleView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The views with this id under root, in drawing order. */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        // Unlike a search that stops at a match, this keeps descending into matched views,
        // collecting in pre-order.
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    static void assertColour(int expected, Bitmap bitmap, int x, int y) {
        int actual = bitmap.getPixel(x, y);
        // The tolerance of 40 allows for JPEG and scaling error. The message shows the point and
        // both colours in hex ARGB.
        assertTrue(String.format("at %d,%d: %08x, not %08x", x, y, actual, expected), TestSupport.near(expected, actual, 40));
    }
}
