/*
 * Drives the template editor end to end under Robolectric, reaching it the way a user does: home,
 * template list, a download of the "duo" pack, then the picker with two pictures chosen. setUp
 * starts a local TemplateServer, publishes its baseUrl through the templates.base system property,
 * and writes a red and a blue 60 x 40 picture that the picker later offers. picker() also plays
 * the system download service: it copies each requested URL to its destination, marks the request
 * successful and broadcasts completion, so the pack is unpacked before the editor opens. Tests act
 * through clicks, synthetic touches and a reflectively built drag event, then render views to
 * bitmaps and compare pixels with a tolerance of 12.
 */
package mitedor.mscllgtem.msmekrtem.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.common.view.BorderedItemView;
import app.common.view.BorderedTextView;
import app.template.photo.TemplateImageView;
import app.textedit.TextDialogFragment;
import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.TestSupport;
import mitedor.mscllgtem.msmekrtem.TestSupport.Ad;
import mitedor.mscllgtem.msmekrtem.activities.FoToMainActivity;
import mitedor.mscllgtem.msmekrtem.activities.FoToSelectActivity;
import mitedor.mscllgtem.msmekrtem.activities.FoToShareActivity;
import mitedor.mscllgtem.msmekrtem.template.online.FoToSelectTemplate;
import server.TemplateServer;

/** The template editor, reached from home through the template list and the picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateEditorTest {

    /**
     * Expected colour of the duo background where no cell covers it, checked at the FRAME point
     * and at the saved image's corner.
     */
    private static final int PINK = Color.rgb(240, 120, 150);
    private final Context app = RuntimeEnvironment.getApplication();
    private TemplateServer server;
    /**
     * Picked in this order in the picker, so cell 0 shows red and cell 1 shows blue, as the load
     * test asserts.
     */
    private File red, blue;

    @Before
    public void setUp() throws Exception {
        // The address this run got is read from server.baseUrl and published below, so the app
        // never relies on a fixed host or port.
        server = TemplateServer.start(new File("stubs/server/packs"), 0);
        System.setProperty("templates.base", server.baseUrl);
        // Granted before any screen opens, because the screens under test read the pictures and
        // write the downloaded packs.
        TestSupport.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File dcim = new File(app.getFilesDir(), "DCIM/Camera");
        red = TestSupport.picture(dcim, "red.jpg", Color.RED, 60, 40);
        blue = TestSupport.picture(dcim, "blue.jpg", Color.BLUE, 60, 40);
        // Registered so the picker's grid can list them; picker() taps them as grid items 1 and 2.
        TestSupport.Media.register(red, blue);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("templates.base");
    }

    /**
     * Full path from home to a loaded editor; most tests start here.
     */
    private FoToTemplateEditActivity open() throws Exception {
        return next(picker());
    }

    /**
     * Kept apart from picker() so a test can change conditions, such as stopping the server,
     * between choosing pictures and opening the editor. The toolbar turning visible is the point
     * at which the tests treat the editor as loaded.
     */
    private static FoToTemplateEditActivity next(FoToSelectActivity picker) throws Exception {
        picker.findViewById(R.id.select_next).performClick();
        FoToTemplateEditActivity editor = TestSupport.next(picker);
        TestSupport.waitFor(() -> editor.toolBar.getVisibility() == View.VISIBLE);
        return editor;
    }

    /** Home, template list, download of "duo" (played as the system's download service), picker with both pictures picked. */
    private FoToSelectActivity picker() throws Exception {
        // Sent sticky before home is built, so a connectivity receiver registered later still gets
        // it when it registers.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        FoToMainActivity home = Robolectric.buildActivity(FoToMainActivity.class).setup().get();
        home.findViewById(R.id.real_template).performClick();
        FoToSelectTemplate list = TestSupport.next(home);
        TestSupport.waitFor(() -> list.templateAdapter != null);
        // The first card is the duo template, whose pack the editor tests later expect under the
        // cache directory.
        View card = child(list.templateRecycler, 0);
        card.performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Loops over a snapshot of the ids, so any change the list makes to downloadIds while
        // handling the broadcasts cannot disturb the loop.
        for (long id : list.downloadIds.toArray(new Long[0])) {
            DownloadManager.Request request = shadowOf(dm).getRequest(id);
            try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                Files.copy(in, new File(shadowOf(request).getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // The status is set before the broadcast, so a receiver that looks up the finished id
            // already sees it as successful.
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        // An empty folderNames is the sign these tests wait for that every pending pack has been
        // unpacked.
        TestSupport.waitFor(() -> list.folderNames.isEmpty());
        // With the pack now cached, the same card opens the picker instead of starting another
        // download.
        card.performClick();
        FoToSelectActivity picker = TestSupport.next(list);
        // Items 1 and 2 are tapped in that order, and that order becomes the cell order of the
        // template.
        child(picker.findViewById(R.id.select_image_grid), 1).findViewById(R.id.img_fol_image).performClick();
        child(picker.findViewById(R.id.select_image_grid), 2).findViewById(R.id.img_fol_image).performClick();
        return picker;
    }

    /** Item p of a list shown in lanes (lane p % lanes, row p / lanes). */
    private static View child(ViewGroup list, int p) {
        // The list's first child holds a container whose children are the lanes, so the lane count
        // is that container's child count. With 2 lanes, p = 3 is lane 1, row 1 and p = 2 is lane
        // 0, row 1.
        ViewGroup lanes = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        return ((ViewGroup) lanes.getChildAt(p % lanes.getChildCount())).getChildAt(p / lanes.getChildCount());
    }

    /** Opens the text dialog with a button, types text and taps Done. */
    private static void write(FoToTemplateEditActivity editor, int button, String text) {
        editor.findViewById(button).performClick();
        // The click only queues the fragment transaction; running it now lets the lookup by the
        // "text" tag find the dialog.
        editor.getFragmentManager().executePendingTransactions();
        TextDialogFragment dialog = (TextDialogFragment) editor.getFragmentManager().findFragmentByTag("text");
        dialog.inputEditText.setText(text);
        dialog.doneView.performClick();
    }

    /** Taps the first clickable view of item p of the list with id. */
    private static void tap(Activity screen, int id, int p) {
        // Works on lists whose items hold the click listener on an inner view rather than on the
        // item itself.
        clickable(child(screen.findViewById(id), p)).performClick();
    }

    /**
     * Depth first: the view itself if it has a click listener, otherwise the first such descendant
     * in child order, or null when none has one.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger tap on a laid-out seek bar at a fraction of its track. */
    private static void slide(SeekBar bar, float fraction) {
        // Runs pending layout so the bar has its real width and height before the touch point is
        // computed.
        ShadowLooper.idleMainLooper();
        // Maps the fraction onto the track between the paddings: width 200 with 10 px on each side
        // and fraction 0.75 gives 10 + 0.75 × 180 = 145.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // A down and an up at the same point make a tap, which moves the progress to that spot on
        // the track.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(event);
            // Returns the event to MotionEvent's pool once dispatched.
            event.recycle();
        }
    }

    /** A drop of the dragged view, as the system hands it to the view under the finger. */
    private static DragEvent drop(Object dragged) throws Exception {
        // DragEvent has no public factory in the SDK, so the first public obtain taking more than
        // one parameter is found and called by reflection.
        for (Method m : DragEvent.class.getMethods()) {
            if (m.getName().equals("obtain") && m.getParameterCount() > 1) {
                Class<?>[] types = m.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // Argument rules: every float is 0, every boolean false, an int in first
                    // position is ACTION_DROP and any other int is 0, any Object parameter
                    // receives the dragged view, and every other type is null.
                    args[i] = types[i] == float.class ? 0f : types[i] == boolean.class ? false
                            : types[i] == int.class ? (i == 0 ? DragEvent.ACTION_DROP : 0) : types[i] == Object.class ? dragged : null;
                }
                return (DragEvent) m.invoke(null, args);
            }
        }
        // Fails the test outright when the runtime offers no such obtain method.
        throw new AssertionError("no DragEvent.obtain");
    }

    /** The pixel of a drawn view at fractions of its size. */
    private static int pixel(View view, float fx, float fy) {
        // Draws the view into a fresh ARGB bitmap of its own size, so the pixel reflects
        // everything the view paints, background and masks included.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Coordinates are truncated: a 200 x 300 view at (0.5, 40/150) is read at pixel (100, 80).
        return bitmap.getPixel((int) (fx * view.getWidth()), (int) (fy * view.getHeight()));
    }

    /** The centre pixel of a cell's picture. */
    private static int photo(TemplateImageView cell) {
        // Reads the cell's own image bitmap instead of drawing the view, so effects on the photo
        // are checked apart from the mask and the frame.
        return cell.image.getPixel(cell.image.getWidth() / 2, cell.image.getHeight() / 2);
    }

    private static void assertNear(int expected, int actual) {
        // The hex of the actual colour becomes the failure message, so a mismatch shows what was
        // drawn.
        assertTrue(Integer.toHexString(actual), TestSupport.near(expected, actual, 12));
    }

    // Points of the duo template (100 x 150): cell 1 centre, cell 2 centre, the frame.
    private static final float[] CELL1 = {0.5f, 40 / 150f}, CELL2 = {0.5f, 110 / 150f}, FRAME = {0.03f, 0.02f};

    /**
     * Checks that the duo pack's background and mask paths come from the cached pack and that the
     * grid renders both photos under the frame.
     */
    @Test
    public void templateLoadsIntoMaskedCellsUnderItsBackground() throws Exception {
        FoToTemplateEditActivity editor = open();
        File pack = new File(app.getCacheDir(), "duo");
        assertEquals(new File(pack, "bg.png").getPath(), editor.layerInfo.backgroundPath);
        assertEquals(new File(pack, "m2.png").getPath(), editor.layerInfo.layers.get(1).maskPath);
        assertEquals(2, editor.cells.size());
        assertEquals(blue.getPath(), editor.cells.get(1).getPhotoItem().path);
        View grid = editor.gridLayout;
        // The grid keeps the template's 100 x 150 shape: height over width must be 1.5 within
        // 0.02.
        assertEquals(150f / 100, grid.getHeight() / (float) grid.getWidth(), 0.02f);
        assertNear(Color.RED, pixel(grid, CELL1[0], CELL1[1]));
        assertNear(Color.BLUE, pixel(grid, CELL2[0], CELL2[1]));
        // The FRAME point, 3 % across and 2 % down, lies outside both cells, so only the
        // background colour shows there.
        assertNear(PINK, pixel(grid, FRAME[0], FRAME[1]));
        // each cell is cut to its mask: cell 2's oval leaves its corners empty
        assertNear(Color.BLUE, pixel(editor.cells.get(1), 0.5f, 0.5f));
        // A corner of cell 2 outside its oval mask must be fully transparent.
        assertEquals(0, Color.alpha(pixel(editor.cells.get(1), 0.03f, 0.03f)));
    }

    /**
     * The drop event carries the first cell and is dispatched to the second, as the system would
     * deliver it to the view under the finger.
     */
    @Test
    public void droppingACellOnAnotherSwapsTheirPhotos() throws Exception {
        FoToTemplateEditActivity editor = open();
        TemplateImageView first = editor.cells.get(0), second = editor.cells.get(1);
        second.dispatchDragEvent(drop(first));
        assertEquals(blue.getPath(), first.getPhotoItem().path);
        assertEquals(red.getPath(), second.getPhotoItem().path);
        // The swap must reach templateItems as well as the two cells, and the redrawn grid must
        // follow it.
        assertEquals(Arrays.asList(blue.getPath(), red.getPath()), editor.templateItems);
        assertNear(Color.BLUE, pixel(editor.gridLayout, CELL1[0], CELL1[1]));
        assertNear(Color.RED, pixel(editor.gridLayout, CELL2[0], CELL2[1]));
    }

    @Test
    public void effectsChangeEveryCellAndAdjustmentsTheTappedOne() throws Exception {
        FoToTemplateEditActivity editor = open();
        editor.findViewById(R.id.template_tool_effect).performClick();
        assertEquals(View.VISIBLE, editor.filterPanel.getVisibility());
        // Item 7 of the filter list is Grayscale; it applies to every cell, so each centre must
        // have equal red, green and blue.
        tap(editor, R.id.template_filters, 7); // Grayscale
        TestSupport.waitFor(() -> editor.progressLayout.getVisibility() == View.GONE);
        for (TemplateImageView cell : editor.cells) {
            int c = photo(cell);
            assertTrue(Integer.toHexString(c), Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        }
        tap(editor, R.id.template_filters, 0); // Original
        TestSupport.waitFor(() -> editor.progressLayout.getVisibility() == View.GONE);
        assertNear(Color.RED, photo(editor.cells.get(0)));
        // Choosing the effect already shown starts no work, so the progress layout is still gone
        // without any wait.
        tap(editor, R.id.template_filters, 0); // the effect shown: nothing to do
        assertEquals(View.GONE, editor.progressLayout.getVisibility());

        // Closing the effect panel and tapping cell 2 selects it, so the adjustments below apply
        // to that cell only.
        editor.findViewById(R.id.template_panel_done).performClick();
        editor.cells.get(1).performClick();
        editor.findViewById(R.id.template_tool_adjust).performClick();
        // Three quarters of the brightness track reads +50 and the label shows "50%".
        slide(editor.brightnessBar, 0.75f); // +50
        assertEquals("50%", editor.adjustValueText.getText().toString());
        TestSupport.waitFor(() -> editor.progressLayout.getVisibility() == View.GONE);
        // Blue moved halfway to white: red and green go from 0 to 128 while blue stays 255, and
        // the untapped red cell is unchanged.
        assertNear(Color.rgb(128, 128, 255), photo(editor.cells.get(1)));
        assertNear(Color.RED, photo(editor.cells.get(0)));
        // Hue at half the track is 180 degrees, applied to the original photo with brightness back
        // at 0.
        slide(editor.hueBar, 0.5f); // 180 degrees of the original, brightness back to 0
        TestSupport.waitFor(() -> editor.progressLayout.getVisibility() == View.GONE);
        assertNear(Color.rgb(37, 37, 0), photo(editor.cells.get(1)));
    }

    @Test
    public void textIsAddedAndStyled() throws Exception {
        FoToTemplateEditActivity editor = open();
        // The surrounding spaces are trimmed, so the item shows "Hello".
        write(editor, R.id.template_tool_text, " Hello ");
        BorderedItemView item = (BorderedItemView) editor.itemContainer.getChildAt(0);
        assertEquals("Hello", item.textView.getText().toString());
        tap(editor, R.id.template_text_colors, 2);
        assertEquals(0xFFF44336, item.textView.getCurrentTextColor());
        tap(editor, R.id.template_fonts, 3);
        assertEquals("DejaVuSerif.ttf", item.textInfo.fontName);
        assertNotSame(Typeface.DEFAULT, item.textView.getTypeface());
        // Choosing a shadow colour also gives the shadow a radius of 5.
        tap(editor, R.id.template_shadow_colors, 5);
        assertEquals(0xFF3F51B5, item.textView.getShadowColor());
        assertEquals(5f, item.textView.getShadowRadius(), 0);
        // Sliding to the end of the offset bar gives a horizontal shadow offset of 20.
        slide(editor.shadowOffsetBar, 1f);
        assertEquals(20f, item.textView.getShadowDx(), 0);
        tap(editor, R.id.template_bg_colors, 1);
        assertEquals(View.VISIBLE, editor.bgControlsLayout.getVisibility());
        editor.bgAlphaBar.setProgress(128);
        assertEquals(128, item.textView.getBackground().getAlpha());
        // Choosing a background image clears the background colour to 0 and sets a bitmap
        // drawable.
        tap(editor, R.id.template_bg_images, 2); // an image replaces the colour
        assertEquals(0, item.getBgColor());
        assertTrue(item.textView.getBackground() instanceof BitmapDrawable);
        ((SeekBar) editor.findViewById(R.id.template_text_alpha)).setProgress(50);
        assertEquals("50 %", editor.textAlphaLabel.getText().toString());
        // 50 on the alpha bar yields alpha 127, which is 255 × 50 / 100 = 127.5 with the fraction
        // dropped.
        assertEquals(127, Color.alpha(item.textView.getCurrentTextColor()));

        // the next text takes the style
        write(editor, R.id.template_add_text, "Two");
        // Adding a second text deselects the first, whose border hides, and gives the new item the
        // current style.
        BorderedItemView next = (BorderedItemView) editor.itemContainer.getChildAt(1);
        assertFalse(item.getBorderVisibility());
        assertEquals(item.textView.getCurrentTextColor(), next.textView.getCurrentTextColor());
        assertEquals(20f, next.textView.getShadowDx(), 0);
        assertEquals("DejaVuSerif.ttf", next.textInfo.fontName);
        // A colour choice now changes only the selected second item; the first keeps its red.
        tap(editor, R.id.template_text_colors, 1); // only the selected item changes
        assertEquals(Color.BLACK, next.textInfo.textColor);
        assertEquals(0xFFF44336, item.textInfo.textColor);

        // Empty text adds nothing, shows "Enter text", and the container still holds two items.
        write(editor, R.id.template_add_text, "");
        assertEquals("Enter text", ShadowToast.getTextOfLatestToast());
        assertEquals(2, editor.itemContainer.getChildCount());
        // a touch on the items while the text panel shows ends the editing
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        editor.itemContainer.dispatchTouchEvent(down);
        assertEquals(0, editor.editMode.state);
        assertFalse(next.getBorderVisibility());
    }

    /**
     * Waits for connected so the sticker panel can show the server's two packs.
     */
    @Test
    public void stickerPacksFromTheServerAndALockedPackUnlocksWithoutAnAd() throws Exception {
        FoToTemplateEditActivity editor = open();
        TestSupport.waitFor(() -> editor.connected);
        editor.findViewById(R.id.template_tool_sticker).performClick();
        assertEquals(2, editor.stickerPacks.size());
        assertEquals(View.GONE, editor.lockLayer.getVisibility());
        tap(editor, R.id.template_stickers, 1);
        // The sticker is added once its image has been fetched, so the test waits for the
        // container to hold it.
        TestSupport.waitFor(() -> editor.itemContainer.getChildCount() == 1);
        BorderedTextView sticker = (BorderedTextView) editor.itemContainer.getChildAt(0);
        Bitmap served = BitmapFactory.decodeFile("stubs/server/packs/stickers/free/shapes/2.png");
        assertNear(served.getPixel(served.getWidth() / 2, served.getHeight() / 2),
                sticker.bitmap.getPixel(sticker.bitmap.getWidth() / 2, sticker.bitmap.getHeight() / 2));

        // Tray 1 is locked, so the lock layer shows over it.
        tap(editor, R.id.template_sticker_trays, 1);
        assertEquals(View.VISIBLE, editor.lockLayer.getVisibility());
        // With no rewarded ad loaded, the unlock button unlocks at once and records the pack in
        // PREFS under its path key.
        assertNull(editor.rewardedAd);
        editor.unlockButton.performClick();
        assertEquals(View.GONE, editor.lockLayer.getVisibility());
        assertTrue(editor.getSharedPreferences(FoToTemplateEditActivity.PREFS, 0).getBoolean("stickers/premium/dots", false));
    }

    @Test
    public void saveDrawsTheTemplateToAJpegAndOpensShare() throws Exception {
        FoToTemplateEditActivity editor = open();
        editor.findViewById(R.id.template_save).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(FoToShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the saved file's path in SELECTED_PATH, inside a folder named
        // Photo.
        File saved = new File(share.getStringExtra("SELECTED_PATH"));
        assertEquals("Photo", saved.getParentFile().getName());
        Bitmap out = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(150f / 100, out.getHeight() / (float) out.getWidth(), 0.02f);
        // The saved JPEG keeps the template's shape and shows red and blue at the two cell
        // centres, at the same 40/150 and 110/150 heights as the grid.
        assertNear(Color.RED, out.getPixel(out.getWidth() / 2, out.getHeight() * 40 / 150));
        assertNear(Color.BLUE, out.getPixel(out.getWidth() / 2, out.getHeight() * 110 / 150));
        assertNear(PINK, out.getPixel(3, 3));
    }

    /**
     * Back closes an open panel first and only asks before leaving when no panel is open.
     */
    @Test
    public void backAsksBeforeLeavingForTheTemplateList() throws Exception {
        FoToTemplateEditActivity editor = open();
        editor.findViewById(R.id.template_tool_sticker).performClick();
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        editor.onBackPressed(); // an open panel only closes
        assertEquals(View.GONE, editor.stickerPanel.getVisibility());
        // The latest dialog is still the one recorded earlier, proving the first back press opened
        // none.
        assertSame(before, ShadowDialog.getLatestDialog());
        editor.findViewById(R.id.template_back).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int accent = editor.getResources().getColor(R.color.colorAccent);
        // The positive button is drawn in the app's accent colour.
        assertEquals(accent, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        // The negative answer dismisses the dialog and the editor stays open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.template_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive answer starts the template list and finishes the editor.
        assertEquals(FoToSelectTemplate.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aLockedPackNeedsTheNetworkAndAWatchedAd() throws Exception {
        FoToTemplateEditActivity editor = open();
        TestSupport.waitFor(() -> editor.connected);
        editor.findViewById(R.id.template_tool_sticker).performClick();
        tap(editor, R.id.template_sticker_trays, 1);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Clears the active network so the unlock attempt finds no connection; the saved info is
        // restored for the next attempt.
        shadowOf(cm).setActiveNetworkInfo(null);
        editor.unlockButton.performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.lockLayer.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        Ad ad = new Ad();
        // A TestSupport.Ad placed in the field is used by the editor in place of a loaded ad,
        // letting the test call its callbacks directly.
        editor.rewardedAd = ad;
        editor.unlockButton.performClick();
        ad.callback.b(new e.d.b.a.a.a(0, "no"));
        assertEquals("Sorry, you can't use this premium pack.", ShadowToast.getTextOfLatestToast());
        ad.callback.c();
        ad.callback.a(); // closed before the end
        assertEquals("To use this premium pack watch full video ads.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.lockLayer.getVisibility());
        // After this sequence the editor has dropped the ad, the toasts shown are asserted, and
        // the pack stays locked.
        assertNull(editor.rewardedAd);

        editor.rewardedAd = ad;
        editor.unlockButton.performClick();
        // Toasts are cleared so the assertion at the end proves this path shows none while the
        // lock layer hides.
        ShadowToast.reset();
        ad.listener.a(new e.d.b.a.a.i0.a() { });
        ad.callback.a();
        assertEquals(View.GONE, editor.lockLayer.getVisibility());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void withoutTheStickerHomeTheTemplateStillOpens() throws Exception {
        FoToSelectActivity picker = picker();
        // The server stops after the pack is cached, so only the sticker packs fail to load.
        server.stop();
        FoToTemplateEditActivity editor = next(picker);
        // The editor finishes loading offline: not connected, no sticker packs, and both cells
        // built.
        TestSupport.waitFor(() -> editor.loadingView.getVisibility() == View.GONE);
        assertFalse(editor.connected);
        assertTrue(editor.stickerPacks.isEmpty());
        assertEquals(2, editor.cells.size());
    }

    @Test
    public void aPackMissingFromTheCacheClosesTheEditor() throws Exception {
        // Starts the editor directly with a folder named "gone" that does not exist under the
        // cache directory.
        Intent intent = new Intent(app, FoToTemplateEditActivity.class)
                .putStringArrayListExtra("photo_path", new ArrayList<>(Arrays.asList(red.getPath())))
                .putExtra("folder_name", "gone").putExtra("image_count", 1);
        FoToTemplateEditActivity editor = TestSupport.start(intent);
        // The editor closes itself and shows "This template could not be opened".
        TestSupport.waitFor(editor::isFinishing);
        assertEquals("This template could not be opened", ShadowToast.getTextOfLatestToast());
    }
}
