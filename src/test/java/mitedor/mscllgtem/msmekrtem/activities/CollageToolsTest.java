/*
 * Drives the collage editor under Robolectric with native graphics on a 360x640 dp xxhdpi screen.
 * Each test builds the editor through grid(), which writes a red|blue JPEG and a green one into
 * the app's files and starts FoToGridActivity with their paths, then waits until the piece count
 * matches the path count. The helpers send synthetic touches, clicks and seek-bar taps, and each
 * one idles the main looper so posted work lands before the assertions. Results are checked as
 * pixel colours in a piece's bitmap, in a filtered file, or in the JPEG that save() decodes from
 * the path handed to the next activity.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import static mitedor.mscllgtem.msmekrtem.TestSupport.near;
import static mitedor.mscllgtem.msmekrtem.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.brush.BrushPanel;
import app.common.view.BorderedItemView;
import app.common.view.BorderedTextView;
import app.textedit.TextDialogFragment;
import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.TestSupport;

/** The collage editor's photo tools, text, stickers and drawing, from the picker's intent on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CollageToolsTest {
    /**
     * Three colours far apart on their channels, so a filter, flip or crop shows up as a clear
     * shift. GREEN is (40, 160, 40), for example, so a brightened copy must push red past 80 and
     * green past 200.
     */
    static final int RED = Color.rgb(200, 40, 40), BLUE = Color.rgb(40, 40, 200), GREEN = Color.rgb(40, 160, 40);
    /**
     * The photos are written here, under the application's files directory, and grid() creates the
     * folder before writing.
     */
    final File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pics");

    /** Starts the editor as the picker does, on a red|blue photo, a green one and any others. */
    FoToGridActivity grid(String... more) throws Exception {
        // A 120x80 bitmap is first filled red, then the canvas is clipped to x 60..120 and filled
        // blue. The left half stays red and the right half turns blue, so a flip or rotate can be
        // told apart by which side holds which colour.
        Bitmap halves = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        halves.eraseColor(RED);
        Canvas canvas = new Canvas(halves);
        canvas.clipRect(60, 0, 120, 80);
        canvas.drawColor(BLUE);
        File first = new File(dir, "halves.jpg");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(first)) {
            // JPEG at quality 95 blurs the colours slightly, which is why colour checks elsewhere
            // use a tolerance of 12 to 24.
            halves.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(first.getPath());
        paths.add(TestSupport.picture(dir, "green.jpg", GREEN, 120, 80).getPath());
        // Extra paths go after the two built-in photos, so they take piece indices 2 and up.
        paths.addAll(java.util.Arrays.asList(more));
        // piece_size is set to the number of paths, so the editor lays out exactly one piece per
        // photo.
        FoToGridActivity grid = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), FoToGridActivity.class)
                .putStringArrayListExtra("photo_path", paths).putExtra("type", 0)
                .putExtra("piece_size", paths.size()).putExtra("theme_id", 0));
        // Loading is asynchronous, so the editor is returned only once full() holds.
        waitFor(() -> full(grid));
        return grid;
    }

    static boolean full(FoToGridActivity grid) {
        // Ready means puzzleView.c has one entry per path in photoPaths and the targets list is
        // empty.
        return grid.puzzleView.c.size() == grid.photoPaths.size() && grid.targets.isEmpty();
    }

    /** A finger from (x, y) to (x2, y2). */
    static void touch(View view, float x, float y, float x2, float y2) {
        // All events share one down time. Each MOVE is 10 ms later and the UP comes at t + 60, so
        // the gesture reads as a single short stroke.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // The finger moves in four equal steps. From x = 10 to x2 = 60, for example, the MOVE
            // events land at 22.5, 35, 47.5 and 60.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + (x2 - x) * i / 4, y + (y2 - y) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x2, y2, 0));
        // Idling runs whatever the touch handlers posted before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    static void tapPiece(FoToGridActivity grid, int index) {
        RectF area = grid.puzzleView.c.get(index).area;
        // A tap is a touch that starts and ends at the centre of the piece's area, with no
        // movement between.
        touch(grid.puzzleView, area.centerX(), area.centerY(), area.centerX(), area.centerY());
    }

    /** A finger put on the bar at fraction of its width and lifted. */
    static void slide(SeekBar bar, float fraction) {
        // Pending main-thread work runs first, so the bar's width and padding are current when
        // they are read.
        ShadowLooper.idleMainLooper();
        // The fraction is measured along the track between the paddings. With 10 px padding on
        // each side and a 300 px bar, 0.5 gives x = 10 + 280 * 0.5 = 150.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        touch(bar, x, bar.getHeight() / 2f, x, bar.getHeight() / 2f);
    }

    static SeekBar bar(FoToGridActivity grid, int id) {
        return grid.findViewById(id);
    }

    /** The tappable views of a list, in list order. */
    static ArrayList<View> rows(View view, ArrayList<View> found) {
        // The search stops at the first view with a click listener, so clickable children inside a
        // clickable row are not counted separately.
        if (view.hasOnClickListeners()) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            // Children are visited depth-first in child order, which makes the result index match
            // the list position that pick() takes.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    static void pick(View list, int position) {
        // The row list is rebuilt on every call, so it reflects whatever the list currently holds.
        rows(list, new ArrayList<>()).get(position).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(FoToGridActivity grid, int id) {
        grid.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The bitmap a piece shows. */
    static Bitmap shown(FoToGridActivity grid, int piece) {
        // This casts to BitmapDrawable. For an unreadable photo the tests expect null back, which
        // means the piece still holds a BitmapDrawable, just with no bitmap.
        return ((BitmapDrawable) grid.puzzleView.c.get(piece).image().getDrawable()).getBitmap();
    }

    static int at(Bitmap bitmap, float fx, float fy) {
        // Fractions are scaled to pixel coordinates and truncated. On the 120x80 photo, (0.25,
        // 0.5) reads pixel (30, 40), which lies in the red half. A fraction of 1 would fall
        // outside the bitmap.
        return bitmap.getPixel((int) (bitmap.getWidth() * fx), (int) (bitmap.getHeight() * fy));
    }

    /** Saves the collage and decodes the saved JPEG. */
    static Bitmap save(FoToGridActivity grid) {
        click(grid, R.id.grid_save);
        // getNextStartedActivity removes the intent from the shadow's queue, so each save reads
        // the path from its own launch.
        return BitmapFactory.decodeFile(shadowOf(grid).getNextStartedActivity().getStringExtra("SELECTED_PATH"));
    }

    static int pixel(Bitmap saved, View item, float fx, float fy) {
        // The item's position in its parent plus a fraction of its size is used directly as a
        // coordinate in the saved bitmap.
        return saved.getPixel((int) (item.getX() + item.getWidth() * fx), (int) (item.getY() + item.getHeight() * fy));
    }

    static boolean grey(int c) {
        // Only red against green and green against blue are compared, each below 12. For example
        // (100, 108, 115) passes, and red against blue can differ by up to 22.
        return Math.abs(Color.red(c) - Color.green(c)) < 12 && Math.abs(Color.green(c) - Color.blue(c)) < 12;
    }

    @Test
    public void tappingAPieceSelectsItAndOpensThePieceTools() throws Exception {
        FoToGridActivity grid = grid();
        tapPiece(grid, 1);
        assertEquals(1, grid.selectedPosition);
        // Selecting a piece shows the piece tools and bars and hides the main menu. Closing them
        // brings the menu back.
        assertEquals(View.VISIBLE, grid.pieceTools.getVisibility());
        assertEquals(View.VISIBLE, grid.pieceBars.getVisibility());
        assertEquals(View.GONE, grid.menu.getVisibility());
        click(grid, R.id.grid_piece_close);
        assertEquals(View.GONE, grid.pieceTools.getVisibility());
        assertEquals(View.VISIBLE, grid.menu.getVisibility());
    }

    @Test
    public void anEffectFiltersEveryPhotoIntoCacheTempAndOriginalRestoresThem() throws Exception {
        FoToGridActivity grid = grid();
        ArrayList<String> originals = new ArrayList<>(grid.photoPaths);
        click(grid, R.id.grid_tool_effect);
        ArrayList<View> effects = rows(grid.findViewById(R.id.grid_effect_list), new ArrayList<>());
        // The effect list must hold 13 tappable rows, and every row needs a thumbnail bitmap.
        assertEquals(13, effects.size());
        for (View effect : effects) {
            assertNotNull(((BitmapDrawable) ((ImageView) effect.findViewById(R.id.ratio_icon_image)).getDrawable()).getBitmap());
        }
        effects.get(7).performClick(); // Grayscale
        String temp = new File(grid.getCacheDir(), "temp").getPath();
        // Filtered copies are expected under the cache's temp folder, and the wait also requires
        // all pieces to be reloaded.
        waitFor(() -> grid.photoPaths.get(1).startsWith(temp) && full(grid));
        assertTrue(grey(TestSupport.centre(new File(grid.photoPaths.get(1)))));
        // Photo 0 is sampled at a quarter of its width, inside what was the red half, so grey
        // there means it was filtered too, not just the selected piece.
        assertTrue(grey(at(BitmapFactory.decodeFile(grid.photoPaths.get(0)), 0.25f, 0.5f)));
        assertTrue(grey(at(shown(grid, 1), 0.5f, 0.5f)));
        // photoList keeps the original paths while photoPaths points at the filtered copies.
        // Effect 0 uses them to restore the photos.
        assertEquals(originals, grid.photoList);

        pick(grid.findViewById(R.id.grid_effect_list), 0);
        waitFor(() -> grid.photoPaths.equals(originals) && full(grid));
        assertTrue(near(GREEN, at(shown(grid, 1), 0.5f, 0.5f), 12));
    }

    @Test
    public void theAdjustBarsChangeTheSelectedPieceOneAdjustmentAtATime() throws Exception {
        FoToGridActivity grid = grid();
        tapPiece(grid, 1);
        slide(grid.brightnessSeekBar, 0.9f);
        // Each finished adjustment adds one file to adjustedImagePaths, and the wait is for that
        // file.
        waitFor(() -> grid.adjustedImagePaths.size() == 1);
        int brighter = TestSupport.centre(new File(grid.adjustedImagePaths.get(0)));
        assertTrue(Color.red(brighter) > Color.red(GREEN) + 40 && Color.green(brighter) > Color.green(GREEN) + 40);
        RectF area = grid.puzzleView.c.get(1).area;
        // Piece areas are measured in puzzleView's coordinates, so the view's top is added to find
        // the same spot in the saved image.
        assertTrue(near(brighter, save(grid).getPixel((int) area.centerX(), (int) area.centerY() + grid.puzzleView.getTop()), 16));

        slide(grid.hueSeekBar, 1 / 3f); // 120 degrees: green turns blue, and the brightness goes
        // The brightness bar is expected back at 100 once the hue changes, since only one
        // adjustment applies at a time.
        assertEquals(100, grid.brightnessSeekBar.getProgress());
        // A second file appears for the hue change, and it is built from the photo without the
        // brightness.
        waitFor(() -> grid.adjustedImagePaths.size() == 2);
        int turned = TestSupport.centre(new File(grid.adjustedImagePaths.get(1)));
        assertTrue(Color.blue(turned) > Color.green(turned) + 40 && Color.red(turned) < 100);
    }

    @Test
    public void theAdjustAndCropScreensResultsShowInThePiece() throws Exception {
        FoToGridActivity grid = grid();
        tapPiece(grid, 1);
        click(grid, R.id.grid_piece_adjust);
        // The request is taken from the shadow and replayed by hand, because Robolectric does not
        // start the adjust screen itself.
        ShadowActivity.IntentForResult sent = shadowOf(grid).getNextStartedActivityForResult();
        FoToAdjustActivity adjust = TestSupport.start(sent.intent);
        waitFor(() -> adjust.previewImage.getDrawable() != null);
        adjust.brightnessSeekBar.setProgress(adjust.brightnessSeekBar.getMax());
        shadowOf(adjust).clickMenuItem(R.id.adjust_done);
        waitFor(adjust::isFinishing);
        // The adjust screen's result is delivered back to the grid with the same intent it was
        // sent.
        shadowOf(grid).receiveResult(sent.intent, shadowOf(adjust).getResultCode(), shadowOf(adjust).getResultIntent());
        String brighter = shadowOf(adjust).getResultIntent().getStringExtra("adjust_path");
        // The piece must show the returned adjust_path, and its centre must be redder than GREEN
        // by more than 40.
        waitFor(() -> brighter.equals(grid.photoPaths.get(1)) && Color.red(at(shown(grid, 1), 0.5f, 0.5f)) > Color.red(GREEN) + 40);

        tapPiece(grid, 0);
        click(grid, R.id.grid_piece_crop);
        FoToCropActivityNew crop = TestSupport.next(grid);
        waitFor(() -> crop.cropImageView.getDrawable() != null);
        crop.doneButton.performClick();
        // Cropping with the defaults is expected to write into tempgridimages and give a square
        // bitmap.
        waitFor(() -> grid.photoPaths.get(0).contains("tempgridimages") && shown(grid, 0).getWidth() == shown(grid, 0).getHeight());
        Bitmap square = shown(grid, 0);
        // A square crop of the 120x80 photo still has red at its left edge and blue at its right
        // edge.
        assertTrue(near(RED, at(square, 0.1f, 0.5f), 16) && near(BLUE, at(square, 0.9f, 0.5f), 16));
        // Cropping piece 0 must leave piece 1's adjusted path untouched.
        assertEquals(brighter, grid.photoPaths.get(1));

        click(grid, R.id.grid_piece_cutout);
        FoToCropActivityNew cut = TestSupport.next(grid);
        waitFor(() -> cut.cropImageView.getDrawable() != null);
        // Row 7 of the crop tools is picked before confirming. The result goes into textContainer
        // as a movable item rather than into a piece.
        pick(cut.toolRecycler, 7); // 16:9
        cut.doneButton.performClick();
        waitFor(() -> grid.textContainer.getChildCount() == 1);
        View sticker = grid.textContainer.getChildAt(0);
        ShadowLooper.idleMainLooper();
        // 16 / 9 is about 1.78, and the item's measured aspect must lie within 0.05 of it.
        assertEquals(16 / 9f, (float) sticker.getWidth() / sticker.getHeight(), 0.05f); // not stretched
    }

    @Test
    public void flipAndRotateTurnTheSelectedPhotoAndAnEffectKeepsTheTurn() throws Exception {
        FoToGridActivity grid = grid();
        tapPiece(grid, 0);
        click(grid, R.id.grid_piece_flip);
        // After the flip, blue sits on the left and red on the right.
        waitFor(() -> near(BLUE, at(shown(grid, 0), 0.1f, 0.5f), 16));
        assertTrue(near(RED, at(shown(grid, 0), 0.9f, 0.5f), 16));
        click(grid, R.id.grid_piece_rotate);
        // A quarter turn of the 120x80 photo makes it taller than wide, with blue now at the top.
        waitFor(() -> shown(grid, 0).getHeight() > shown(grid, 0).getWidth());
        assertTrue(near(BLUE, at(shown(grid, 0), 0.5f, 0.1f), 16) && near(RED, at(shown(grid, 0), 0.5f, 0.9f), 16));

        click(grid, R.id.grid_tool_effect);
        pick(grid.findViewById(R.id.grid_effect_list), 7);
        // Effect 7 is applied after the turn. The grey result must still be portrait, which shows
        // the filter ran on the turned image.
        waitFor(() -> grid.photoPaths.get(0).contains("/temp/") && full(grid));
        Bitmap grey = shown(grid, 0);
        assertTrue(grey.getHeight() > grey.getWidth() && grey(at(grey, 0.5f, 0.1f)));
    }

    /** Opens the text tool and returns its dialog. */
    static TextDialogFragment textDialog(FoToGridActivity grid) {
        click(grid, R.id.grid_tool_text);
        // The dialog is found through the framework fragment manager by its "text" tag.
        return (TextDialogFragment) grid.getFragmentManager().findFragmentByTag("text");
    }

    static BorderedItemView addText(FoToGridActivity grid, String text) {
        TextDialogFragment dialog = textDialog(grid);
        dialog.inputEditText.setText(text);
        dialog.doneView.performClick();
        ShadowLooper.idleMainLooper();
        // currentItemView is expected to be the item the dialog just added.
        return (BorderedItemView) grid.currentItemView;
    }

    @Test
    public void theTextDialogAddsTrimmedTextAndRefusesEmptyText() throws Exception {
        FoToGridActivity grid = grid();
        TextDialogFragment dialog = textDialog(grid);
        dialog.doneView.performClick();
        // Pressing done on empty input only shows a toast and adds nothing.
        assertEquals("Enter text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid.textContainer.getChildCount());
        dialog.inputEditText.setText("  Hello  ");
        dialog.doneView.performClick();
        ShadowLooper.idleMainLooper();
        BorderedItemView hello = (BorderedItemView) grid.textContainer.getChildAt(0);
        assertEquals("Hello", hello.textView.getText().toString());
        // After text is added, sheetBehavior.y reads 3. After the back key it reads 5.
        assertEquals(3, grid.sheetBehavior.y);

        dialog = textDialog(grid);
        dialog.inputEditText.setText("World ");
        dialog.inputEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertEquals("World", ((BorderedItemView) grid.textContainer.getChildAt(1)).textView.getText().toString());
        // Adding a second text clears the first one's border.
        assertFalse(hello.getBorderVisibility());

        save(grid); // hides the borders
        // Backing out of a reopened dialog brings the current item's border back, even though
        // saving had hidden it.
        textDialog(grid).backView.performClick();
        assertTrue(((BorderedItemView) grid.currentItemView).getBorderVisibility());

        dialog = textDialog(grid); // the back key closes the dialog and the text tools
        // The back key is sent to the input field itself, not to the activity.
        dialog.inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        assertEquals(5, grid.sheetBehavior.y);
        assertFalse(((BorderedItemView) grid.currentItemView).getBorderVisibility());
    }

    @Test
    public void theTextDialogComesBackWhenTheScreenIsRecreated() throws Exception {
        FoToGridActivity grid = grid();
        textDialog(grid).inputEditText.setText("Hello");
        // The shadow's private controller field is read so that the activity can be recreated as
        // the framework would.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(grid), "controller");
        FoToGridActivity again = (FoToGridActivity) controller.recreate().get(); // as on rotation
        waitFor(() -> full(again));
        ((TextDialogFragment) again.getFragmentManager().findFragmentByTag("text")).doneView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Hello", ((BorderedItemView) again.textContainer.getChildAt(0)).textView.getText().toString());
    }

    @Test
    public void theStyledTextShowsInTheSavedCollage() throws Exception {
        FoToGridActivity grid = grid();
        BorderedItemView text = addText(grid, "WWW");
        pick(grid.findViewById(R.id.grid_fonts), 2);
        pick(grid.findViewById(R.id.grid_text_colors), 3); // #F44336
        pick(grid.findViewById(R.id.grid_shadow_colors), 15); // #FFEB3B
        pick(grid.findViewById(R.id.grid_text_bg_colors), 8); // #2196F3
        slide(grid.shadowOffsetSeekBar, 1f);
        slide(grid.bgAlphaSeekBar, 0.6f);
        slide(bar(grid, R.id.grid_char_spacing), 0.5f);
        slide(bar(grid, R.id.grid_line_spacing), 0.5f);
        assertNotEquals(Typeface.DEFAULT, text.textView.getTypeface());
        // Half of each spacing bar is expected to give a letter spacing of 0.5 and 25 px of extra
        // line spacing.
        assertEquals(0.5f, text.textView.getLetterSpacing(), 0.01f);
        assertEquals(25f, text.textView.getLineSpacingExtra(), 1f);
        Bitmap saved = save(grid);
        // The point sampled near the item's bottom-left corner is taken to be background with no
        // glyphs.
        int a = grid.textBgAlpha, bg = Color.parseColor("#2196F3"), under = pixel(saved, text, 0.03f, 0.95f);
        // Per channel, the expected colour is the background weighted by a/255 plus GREEN weighted
        // by (255 - a)/255. With a = 255 it is the pure background, and with a = 0 it is GREEN.
        assertTrue(near(Color.rgb((Color.red(bg) * a + Color.red(GREEN) * (255 - a)) / 255, (Color.green(bg) * a + Color.green(GREEN) * (255 - a)) / 255,
                (Color.blue(bg) * a + Color.blue(GREEN) * (255 - a)) / 255), under, 20));
        boolean red = false, yellow = false;
        // The scan covers about 80 columns by 35 rows inside the item and only needs one match for
        // each colour.
        for (float fx = 0.1f; fx < 0.9f; fx += 0.01f) {
            for (float fy = 0.2f; fy < 0.9f; fy += 0.02f) {
                int c = pixel(saved, text, fx, fy);
                red |= near(Color.parseColor("#F44336"), c, 24);
                yellow |= Color.red(c) > 190 && Color.green(c) > 190 && Color.blue(c) < 150; // the shadow
            }
        }
        assertTrue(red && yellow);

        // A tap at the item's corner selects it again, so the later bars act on it.
        touch(text, 10, 10, 10, 10); // saving unselected it
        slide(bar(grid, R.id.grid_text_alpha), 0f);
        assertEquals("0 %", grid.textAlphaText.getText().toString());
        pick(grid.findViewById(R.id.grid_text_bg_images), 0);
        // Background image 0 removes the background, so the corner shows the green photo again.
        assertTrue(near(GREEN, pixel(save(grid), text, 0.03f, 0.95f), 16));
    }

    @Test
    public void theStyleToolsActOnTheSelectedTextAndTheNextTextTakesTheirStyle() throws Exception {
        FoToGridActivity grid = grid();
        BorderedItemView first = addText(grid, "one");
        // The opacity bar sets a background colour even before one was picked, and the one it uses
        // is black.
        slide(grid.bgAlphaSeekBar, 0.5f); // with no background yet, the opacity acts on black
        assertEquals(Color.BLACK, first.getBgColor());
        pick(grid.findViewById(R.id.grid_shadow_colors), 3);
        assertEquals(5, first.textInfo.shadowProg); // a shadow colour raises size 0 to 5
        pick(grid.findViewById(R.id.grid_text_bg_images), 1);
        assertEquals(View.VISIBLE, grid.bgOpacityLayout.getVisibility());
        // Choosing a background image clears the background colour to 0 and sets a bitmap
        // background on the text view.
        assertEquals(0, first.getBgColor());
        assertNotNull(((BitmapDrawable) first.textView.getBackground()).getBitmap());
        BorderedItemView second = addText(grid, "two");
        // A new text copies the current background drawable and shadow colour, while a later text
        // colour applies only to the selected text.
        assertEquals(first.getBgDrawable(), second.getBgDrawable());
        assertEquals(Color.parseColor("#F44336"), second.textInfo.shadowColor);
        pick(grid.findViewById(R.id.grid_text_colors), 8);
        assertEquals(Color.parseColor("#2196F3"), second.textInfo.textColor);
        assertNotEquals(Color.parseColor("#2196F3"), first.textInfo.textColor);
        pick(grid.findViewById(R.id.grid_text_bg_images), 0);
        // Image 0 hides the opacity controls and removes the background from the selected text.
        assertEquals(View.GONE, grid.bgOpacityLayout.getVisibility());
        assertNull(second.textView.getBackground());
    }

    @Test
    public void aStickerGoesOverTheCollageMovesAndTakesTheTextColour() throws Exception {
        FoToGridActivity grid = grid();
        click(grid, R.id.grid_tool_sticker);
        pick(((ViewGroup) grid.findViewById(R.id.grid_sticker_panel)).getChildAt(0), 0);
        BorderedTextView sticker = (BorderedTextView) grid.textContainer.getChildAt(0);
        ShadowLooper.idleMainLooper();
        // A new sticker is sized to a third of textContainer's width.
        assertEquals(grid.textContainer.getWidth() / 3, sticker.getWidth());
        // Pixel (32, 32) of the sticker's own bitmap is the reference for its centre in the saved
        // image.
        int own = sticker.bitmap.getPixel(32, 32);
        assertTrue(near(own, pixel(save(grid), sticker, 0.5f, 0.5f), 16));

        addText(grid, "a"); // opens the text tools
        float x = sticker.getX(), y = sticker.getY();
        // The drag goes to imgOriginPhoto, not to the sticker. Moving from x + 10 to x - 140 is a
        // shift of -150 on each axis, which the sticker must follow.
        touch(grid.imgOriginPhoto, x + 10, y + 10, x - 140, y - 140); // a drag selects without a click
        assertEquals(x - 150, sticker.getX(), 1);
        assertEquals(y - 150, sticker.getY(), 1);
        // The text colour also tints the sticker, as the saved centre pixel shows.
        pick(grid.findViewById(R.id.grid_text_colors), 12); // #4CAF50
        assertTrue(near(Color.parseColor("#4CAF50"), pixel(save(grid), sticker, 0.5f, 0.5f), 16));
    }

    @Test
    public void strokesInThePickedColourAndSizeShowInTheSavedCollage() throws Exception {
        FoToGridActivity grid = grid();
        BrushPanel panel = grid.brushPanel;
        // With the draw tool closed, touches on the panel record no paths.
        touch(panel, 10, 10, 60, 10); // no brush while the drawing panel is closed
        assertTrue(panel.paths.isEmpty());
        click(grid, R.id.grid_tool_draw);
        pick(grid.findViewById(R.id.grid_draw_colors), 5); // #9C27B0
        slide(bar(grid, R.id.grid_brush_size), 0.5f);
        float y = panel.getHeight() / 2f;
        touch(panel, panel.getWidth() * 0.2f, y, panel.getWidth() * 0.8f, y);
        Bitmap saved = save(grid);
        int purple = Color.parseColor("#9C27B0");
        // The stroke is drawn along y. A point 12 px below it is inside the stroke and a point 20
        // px below is outside, so half the width lies between those distances.
        assertTrue(near(purple, saved.getPixel(panel.getWidth() / 2, (int) y + 12), 16));
        assertFalse(near(purple, saved.getPixel(panel.getWidth() / 2, (int) y + 20), 16)); // 30 px wide

        click(grid, R.id.grid_tool_sticker); // another tool ends the drawing
        // Switching to another tool clears the panel's brush.
        assertNull(panel.brush);
    }

    @Test
    public void anUnreadablePhotoLeavesItsPieceEmptyAndEffectsKeepIt() throws Exception {
        File broken = new File(dir, "broken.jpg");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // Text bytes make a file with a .jpg name that cannot be decoded.
            out.write("not a picture".getBytes());
        }
        FoToGridActivity grid = grid(broken.getPath());
        click(grid, R.id.grid_tool_effect);
        pick(grid.findViewById(R.id.grid_effect_list), 7);
        waitFor(() -> grid.photoPaths.get(0).contains("/temp/") && full(grid));
        // The filter replaces only the readable photos. The unreadable one keeps its path and its
        // empty piece.
        assertEquals(broken.getPath(), grid.photoPaths.get(2));
        assertNull(shown(grid, 2));
    }
}
