/*
 * Robolectric tests, drawn with native graphics, that start the collage editor on one generated
 * photo, click a piece tool to open the adjust, crop or filter screen, drive that screen and then
 * check both the result it hands back and what the editor holds afterwards. Each test must call
 * grid() first, because the fields it sets are read by open, returnToGrid, adjust and crop.
 * Results reach the editor only when returnToGrid passes them on. Colour checks go through
 * TestSupport.near with a per-test tolerance rather than exact equality.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import image.filter2.Effects;
import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.TestSupport;

/** The adjust, crop and filter screens, each opened from the collage editor for its one photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoScreensTest {

    /**
     * Mid grey, 128 on each channel, so a brightness step can move it either way without clipping.
     */
    private static final int GREY = Color.rgb(128, 128, 128);

    /**
     * The running collage editor. It is replaced by every call to grid().
     */
    private FoToGridActivity grid;
    /**
     * The generated picture the editor was started on. Tests compare paths against it and may
     * delete it.
     */
    private File photo;

    /** Starts the collage editor on one photo of colour and size w x h, as the picker does. */
    private void grid(int color, int w, int h) throws Exception {
        // The picture is written into the app's cache directory, and each call overwrites the same
        // file name.
        photo = TestSupport.picture(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg", color, w, h);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // These are the extras the picker sends (see PickerTest): the path list, type 0 and a
        // piece count equal to the list size, which is 1 here.
        grid = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), FoToGridActivity.class)
                .putStringArrayListExtra("photo_path", paths).putExtra("type", 0).putExtra("piece_size", 1));
        // Piece tools are clicked only once this size check on the puzzle view reaches 1.
        TestSupport.waitFor(() -> grid.puzzleView.c.size() == 1);
    }

    /** Clicks a piece tool of the collage editor and starts the screen that it opens. */
    private <T extends Activity> T open(int tool) throws Exception {
        // TestSupport.next returns whatever activity the editor started next. T is inferred from
        // the assignment, so a screen of the wrong class fails with a ClassCastException at the
        // caller.
        grid.findViewById(tool).performClick();
        return TestSupport.next(grid);
    }

    /** Hands a finished screen's result back to the collage editor, as the system does. */
    private void returnToGrid(Activity screen) {
        // The request intent only names the screen's class. The code and data are whatever the
        // screen set before finishing.
        shadowOf(grid).receiveResult(new Intent(grid, screen.getClass()), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    /**
     * Depth-first, pre-order walk that collects every view carrying the id, not just the first one
     * as findViewById would. Recycler rows repeat ids, so list position i means the i-th match in
     * layout order, and only rows already laid out are found.
     */
    private static List<View> all(View root, int id, List<View> found) {
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), id, found);
            }
        }
        return found;
    }

    /** The centre pixel of the adjust preview as drawn, colour filter included. */
    private static int previewCentre(FoToAdjustActivity adjust) {
        ImageView view = adjust.previewImage;
        // The view is drawn into an offscreen bitmap rather than read from its drawable, so that
        // the ImageView's colour filter shows in the pixel. The view must be laid out, since a
        // zero width or height makes createBitmap throw.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
    }

    private static AlertDialog dialog() {
        // This is the newest dialog shown by any activity, so it must be read right after the
        // click that opens it.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        // Idling the main looper lets the button's handler finish before the caller asserts on
        // isFinishing.
        ShadowLooper.idleMainLooper();
    }

    private FoToAdjustActivity adjust() throws Exception {
        FoToAdjustActivity adjust = open(R.id.grid_piece_adjust);
        // The adjust screen must open on the editor's own photo path. The preview is then awaited,
        // because seek bars act on it.
        assertEquals(photo.getPath(), adjust.openedImage);
        TestSupport.waitFor(() -> adjust.previewImage.getDrawable() != null);
        return adjust;
    }

    @Test
    public void adjustDoneReturnsTheBrightenedPicture() throws Exception {
        grid(GREY, 200, 150);
        FoToAdjustActivity adjust = adjust();
        // Progress 120 against the neutral 100 is the +20 step noted below: 128 + 51 = 179.
        adjust.brightnessSeekBar.setProgress(120);
        shadowOf(adjust).clickMenuItem(R.id.adjust_done);
        // Saving happens before the screen finishes, so isFinishing also marks the file as
        // written.
        TestSupport.waitFor(adjust::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(adjust).getResultCode());
        File saved = new File(shadowOf(adjust).getResultIntent().getStringExtra("adjust_path"));
        // The adjusted copy goes into cache/adjusttemp, not beside the original.
        assertEquals(new File(adjust.getCacheDir(), "adjusttemp"), saved.getParentFile());
        // +20 of 100 lifts every channel by 51
        assertTrue(Integer.toHexString(TestSupport.centre(saved)), TestSupport.near(TestSupport.centre(saved), Color.rgb(179, 179, 179), 6));
        // the picture alone, in its own 4:3 proportions, with none of the preview's dark area
        Bitmap out = BitmapFactory.decodeFile(saved.getPath());
        // For 200 x 150, width * 3 = 600 = height * 4; the delta of 4 allows a pixel or so of
        // rounding.
        assertEquals(out.getWidth() + "x" + out.getHeight(), out.getWidth() * 3, out.getHeight() * 4, 4);
        // The corner pixel must be brightened too, which would fail if the saved image kept the
        // preview's dark margin.
        assertTrue(Integer.toHexString(out.getPixel(0, 0)), TestSupport.near(out.getPixel(0, 0), Color.rgb(179, 179, 179), 6));
        returnToGrid(adjust);
        // The editor swaps its first path to the saved file only after it receives the result.
        TestSupport.waitFor(() -> saved.getPath().equals(grid.photoPaths.get(0)));
    }

    @Test
    public void adjustTabsShowTheirBarAndOnlyTheSelectedAdjustmentIsSaved() throws Exception {
        // A strong red, so hue and saturation changes show up in the red and blue channels.
        grid(Color.rgb(200, 60, 60), 200, 150);
        FoToAdjustActivity adjust = adjust();
        int selected = adjust.getColor(R.color.adjustTextSelectedColor);
        int unselected = adjust.getColor(R.color.adjustTextUnSelectedColor);
        int[] tabs = {R.id.frame_brightness, R.id.frame_contrast, R.id.frame_saturation, R.id.frame_hue};
        SeekBar[] bars = {adjust.brightnessSeekBar, adjust.contrastSeekBar, adjust.saturationSeekBar, adjust.hueSeekBar};
        TextView[] labels = {adjust.brightnessLabel, adjust.contrastLabel, adjust.saturationLabel, adjust.hueLabel};
        String[] names = {"brightness", "contrast", "saturation", "hue"};
        // The tabs are walked from hue down to brightness, so brightness ends selected and the
        // "0%" below is its value text.
        for (int t = 3; t >= 0; t--) {
            adjust.findViewById(tabs[t]).performClick();
            assertEquals(names[t], adjust.currentFilter);
            for (int i = 0; i < 4; i++) {
                // Only the chosen tab's bar is visible, and only its label takes the selected
                // colour.
                assertEquals(names[t] + " " + i, i == t ? View.VISIBLE : View.GONE, bars[i].getVisibility());
                assertEquals(names[t] + " " + i, i == t ? selected : unselected, labels[i].getCurrentTextColor());
            }
        }
        assertEquals("0%", adjust.valueText.getText().toString());

        // each bar tints the preview by itself: the others go back to neutral
        int before = previewCentre(adjust);
        // Saturation 0 must give a grey, with red and blue within 2. Red must also move more than
        // 20 away from its value before the change.
        adjust.saturationSeekBar.setProgress(0);
        int grey = previewCentre(adjust);
        assertEquals(Color.red(grey), Color.blue(grey), 2);
        assertNotEquals(Color.red(before), Color.red(grey), 20);
        // Moving hue must put saturation back to 100. The value text shows the raw progress "120",
        // not a percentage.
        adjust.hueSeekBar.setProgress(120);
        assertEquals(100, adjust.saturationSeekBar.getProgress());
        assertEquals("120", adjust.valueText.getText().toString());
        int turned = previewCentre(adjust);
        assertTrue(Integer.toHexString(turned), Color.green(turned) > Color.red(turned) + 60);
        // Contrast 150 resets hue to 0 and, on this red, drives red above 230 and blue below 30.
        adjust.contrastSeekBar.setProgress(150);
        assertEquals(0, adjust.hueSeekBar.getProgress());
        int contrasted = previewCentre(adjust);
        assertTrue(Integer.toHexString(contrasted), Color.red(contrasted) > 230 && Color.blue(contrasted) < 30);

        // the brightness tab is chosen again with its bar neutral: done saves the photo unadjusted
        adjust.findViewById(R.id.frame_brightness).performClick();
        shadowOf(adjust).clickMenuItem(R.id.adjust_done);
        TestSupport.waitFor(adjust::isFinishing);
        File saved = new File(shadowOf(adjust).getResultIntent().getStringExtra("adjust_path"));
        // The saved centre stays within 8 of the original red, so the contrast tint seen in the
        // preview was not saved.
        assertTrue(Integer.toHexString(TestSupport.centre(saved)), TestSupport.near(TestSupport.centre(saved), Color.rgb(200, 60, 60), 8));
    }

    @Test
    public void adjustDoneWithAnUnreadablePhotoKeepsTheCollagePhoto() throws Exception {
        grid(GREY, 200, 150);
        // The photo is gone before the adjust screen opens, so it has nothing to decode.
        assertTrue(photo.delete()); // deleted from the gallery while the collage is open
        FoToAdjustActivity adjust = adjust();
        shadowOf(adjust).clickMenuItem(R.id.adjust_done);
        TestSupport.waitFor(adjust::isFinishing);
        // The screen still finishes with a result intent, but that intent has no adjust_path
        // extra.
        assertNull(shadowOf(adjust).getResultIntent().getStringExtra("adjust_path"));
        returnToGrid(adjust);
        assertEquals(photo.getPath(), grid.photoPaths.get(0));
    }

    @Test
    public void adjustBackAsksAndYesCancels() throws Exception {
        grid(GREY, 200, 150);
        FoToAdjustActivity adjust = adjust();
        // Both the toolbar home item and the back key bring up the same confirmation.
        shadowOf(adjust).clickMenuItem(android.R.id.home);
        assertEquals("Filter not applied, are you sure to go back?", shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(adjust.isFinishing());

        adjust.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(adjust.isFinishing());
        // Yes finishes with RESULT_CANCELED, and the editor then keeps its original path.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(adjust).getResultCode());
        returnToGrid(adjust);
        assertEquals(photo.getPath(), grid.photoPaths.get(0));
    }

    private FoToCropActivityNew crop(int tool) throws Exception {
        FoToCropActivityNew crop = open(tool);
        // Crop modes act on the loaded image, so the caller waits for it.
        TestSupport.waitFor(() -> crop.cropImageView.getDrawable() != null);
        return crop;
    }

    private static void pickMode(FoToCropActivityNew crop, int position) {
        // Clicks the position-th mode icon among the tool list's laid-out rows.
        all(crop.toolRecycler, R.id.crop_img, new ArrayList<>()).get(position).performClick();
    }

    @Test
    public void cropDoneHandsTheCroppedPhotoToTheCollage() throws Exception {
        // A 200 x 100 image, so a 3:4 frame is limited by the height: 100 * 3 / 4 = 75 wide.
        grid(Color.BLUE, 200, 100);
        FoToCropActivityNew crop = crop(R.id.grid_piece_crop);
        pickMode(crop, 3); // 3:4
        crop.findViewById(R.id.img_crop_tool_done).performClick();
        TestSupport.waitFor(crop::isFinishing);

        File cropped = new File(grid.photoPaths.get(0));
        // Crops are written to cache/tempgridimages, and the editor points its first piece at the
        // file.
        assertEquals(new File(crop.getCacheDir(), "tempgridimages"), cropped.getParentFile());
        Bitmap bitmap = BitmapFactory.decodeFile(cropped.getPath());
        assertEquals(75, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        assertTrue(TestSupport.near(TestSupport.centre(cropped), Color.BLUE, 8));
        // The progress dialog shown while saving must be dismissed by the time the screen
        // finishes.
        assertFalse(crop.progressDialog.isShowing());
    }

    @Test
    public void cropOfAStickerAddsItOverTheCollage() throws Exception {
        grid(Color.GREEN, 200, 100);
        int items = grid.textContainer.getChildCount();
        // The cutout tool opens the same crop screen, but its result is added as a new item in the
        // text container.
        FoToCropActivityNew crop = crop(R.id.grid_piece_cutout);
        crop.findViewById(R.id.img_crop_tool_done).performClick();
        TestSupport.waitFor(crop::isFinishing);
        assertEquals(items + 1, grid.textContainer.getChildCount());
        assertEquals(photo.getPath(), grid.photoPaths.get(0));
        File[] made = new File(crop.getCacheDir(), "tempgridimages").listFiles();
        // Exactly one image file is written. In the default square mode the frame is 100 x 100,
        // the height of the 200 x 100 image.
        assertEquals(1, made.length);
        assertEquals(100, BitmapFactory.decodeFile(made[0].getPath()).getWidth()); // square by default
    }

    @Test
    public void cropModesSetTheFrameInListOrder() throws Exception {
        grid(GREY, 200, 100);
        FoToCropActivityNew crop = crop(R.id.grid_piece_crop);
        // Expected width-to-height ratios in list order. The first equals the image's own 200 /
        // 100.
        float[] ratios = {2f, 1f, 2f, 3 / 4f, 4 / 3f, 7 / 5f, 9 / 16f, 16 / 9f};
        List<View> labels = all(crop.toolRecycler, R.id.button, new ArrayList<>());
        assertEquals(8, labels.size());
        for (int i = 0; i < 8; i++) {
            String label = ((TextView) labels.get(i)).getText().toString();
            // Each label maps to its icon resource name: "3:4" lowercased with ':' swapped for '_'
            // gives "crop_3_4".
            assertEquals("crop_" + label.toLowerCase().replace(':', '_'), crop.getResources().getResourceEntryName(crop.toolIcons[i]));
            pickMode(crop, i);
            // Frame sides are fractions of the image, so multiplying by 200 and 100 gives pixels.
            float w = crop.cropImageView.frame.width() * 200, h = crop.cropImageView.frame.height() * 100;
            assertEquals(label, ratios[i], w / h, 0.01f);
            // A maximum of 1 means the frame spans the image fully along at least one side, e.g.
            // 3:4 gives 75 x 100 with h / 100 = 1.
            assertEquals(label, Math.max(w / 200, h / 100), 1f, 0.01f);
            // Rows are looked up again after the click, since selecting a mode can rebind them.
            TextView shown = (TextView) all(crop.toolRecycler, R.id.button, new ArrayList<>()).get(i);
            assertEquals(crop.getColor(R.color.cropTextSelectedColor), shown.getCurrentTextColor());
        }
    }

    @Test
    public void cropBackAsksToDiscard() throws Exception {
        grid(GREY, 200, 100);
        FoToCropActivityNew crop = crop(R.id.grid_piece_crop);
        crop.findViewById(R.id.img_crop_tool_back).performClick();
        assertEquals("All changes will be discarded.", shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(crop.isFinishing());
        crop.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(crop.isFinishing());
        assertEquals(photo.getPath(), grid.photoPaths.get(0));
        // Discarding leaves the editor's path alone and never creates the temp folder.
        assertFalse(new File(crop.getCacheDir(), "tempgridimages").exists());
    }

    @Test
    public void filterListsEffectsPreviewsAndReturnsTheFilteredPhoto() throws Exception {
        grid(Color.rgb(220, 40, 40), 120, 90);
        FoToFilterActivity filter = open(R.id.grid_piece_filter);
        List<View> captions = all(filter.findViewById(R.id.filter_list), R.id.txt_ef_name, new ArrayList<>());
        // One caption per entry in Effects.NAMES. Entry 7 is the grayscale effect picked below.
        assertEquals(Effects.NAMES.length, captions.size());
        assertEquals("Grayscale", ((TextView) captions.get(7)).getText().toString());

        all(filter.findViewById(R.id.filter_list), R.id.main_filter_lin, new ArrayList<>()).get(7).performClick();
        // The preview must show a new filtered bitmap, not the source, before its pixels are read.
        TestSupport.waitFor(() -> filter.previewImage.getDrawable() != null && filter.filteredBitmap != filter.sourceBitmap
                && ((android.graphics.drawable.BitmapDrawable) filter.previewImage.getDrawable()).getBitmap() == filter.filteredBitmap);
        int shown = filter.filteredBitmap.getPixel(60, 45);
        // Pixel (60, 45) is the centre of the 120 x 90 image, and grayscale keeps red and blue
        // within 3.
        assertEquals(Color.red(shown), Color.blue(shown), 3);

        filter.findViewById(R.id.filter_done).performClick();
        // Unlike adjust, the result code is checked straight after the click, with no wait for
        // finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        File saved = new File(shadowOf(filter).getResultIntent().getStringExtra("filter_path"));
        int pixel = TestSupport.centre(saved);
        // The saved file must match the preview's filtered pixel within 6.
        assertTrue(Integer.toHexString(pixel), TestSupport.near(pixel, shown, 6));
        returnToGrid(filter);
        TestSupport.waitFor(() -> saved.getPath().equals(grid.photoPaths.get(0)));
    }
}
