/*
 * Robolectric tests, drawn with native graphics, for the photo picker as reached from the home
 * screen, the album and the template list. Before each test, three small pictures are written into
 * two DCIM folders, registered with TestSupport.Media and given storage permissions. The tests
 * then tap grid cells, read badges and the count text, and check the intent the picker sends to
 * the collage or template editor. The helpers lanes, item and count walk the selection lists' view
 * tree on the assumption that items are spread round-robin over lane groups. Only templateFromList
 * starts a TemplateServer, and stop() shuts it down afterwards.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import app.collage.core.utils.ImageUtils;
import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.TestSupport;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;
import mitedor.mscllgtem.msmekrtem.template.online.FoToSelectTemplate;
import server.TemplateServer;

/** The photo picker, opened from home, the album and the template list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {

    /**
     * Red, green and blue are the three pictures shared by all tests. Grid position p shows
     * picture p - 1 because position 0 is the camera cell.
     */
    private File red;
    private File green;
    private File blue;
    /**
     * Null unless a test starts a template server. stop() uses it to decide whether to clean up.
     */
    private TemplateServer server;

    /** Folders: 0 All Photos (red, green, blue), 1 Camera (red, green), 2 Trips (blue). */
    @Before
    public void pictures() throws Exception {
        // The picker's folders take their names from these DCIM subfolders: Camera holds two
        // pictures and Trips holds one.
        File dcim = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        red = TestSupport.picture(new File(dcim, "Camera"), "red.jpg", Color.RED, 40, 30);
        green = TestSupport.picture(new File(dcim, "Camera"), "green.jpg", Color.GREEN, 40, 30);
        blue = TestSupport.picture(new File(dcim, "Trips"), "blue.jpg", Color.BLUE, 40, 30);
        TestSupport.Media.register(red, green, blue);
        // Storage permissions are granted up front, so the picker can list pictures without
        // asking. The camera permission is left for cameraFromAlbum to request.
        TestSupport.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
            // The property points template lookups at the test server, so it is cleared whenever
            // that server was started.
            System.clearProperty("templates.base");
        }
    }

    @Test
    public void collageFromHomeByFolder() throws Exception {
        FoToMainActivity home = home();
        home.findViewById(R.id.real_collage).performClick();
        FoToSelectActivity picker = TestSupport.next(home);
        Spinner spinner = picker.findViewById(R.id.select_folder_spinner);
        assertEquals(Arrays.asList("All Photos (3)", "Camera (2)", "Trips (1)"), Arrays.asList(
                spinner.getItemAtPosition(0), spinner.getItemAtPosition(1), spinner.getItemAtPosition(2)));
        // 4 cells means the camera cell plus the three pictures. After switching to Trips, there
        // are 2.
        assertEquals(4, count(picker, R.id.select_image_grid));
        folder(picker, 2);
        assertEquals(2, count(picker, R.id.select_image_grid));
        ImageView shown = item(picker, R.id.select_image_grid, 1).findViewById(R.id.img_fol_image);
        TestSupport.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertTrue(TestSupport.near(Color.BLUE, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2), 10));
        tap(picker, 1);
        // The badge shows how many times the picture is picked. Next stays hidden while a collage
        // has only one photo.
        assertEquals("1", badge(picker, 1));
        assertEquals(View.GONE, picker.findViewById(R.id.select_next).getVisibility());
        folder(picker, 0);
        // In All Photos, position 1 is red, so the selection becomes blue and then red.
        tap(picker, 1);
        assertEquals("Select Upto 9 Photos (2)", text(picker, R.id.select_count_text));
        picker.findViewById(R.id.select_next).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(FoToGridActivity.class.getName(), next.getComponent().getClassName());
        // Paths come in the order they were picked, not in gallery order. The piece count equals
        // the number picked.
        assertEquals(Arrays.asList(blue.getPath(), red.getPath()), next.getStringArrayListExtra("photo_path"));
        assertEquals(0, next.getIntExtra("type", -1));
        assertEquals(2, next.getIntExtra("piece_size", -1));
        assertEquals(0, next.getIntExtra("theme_id", -1));
        // Starting the intent checks that the collage editor accepts exactly what the picker sent.
        TestSupport.start(next);
    }

    @Test
    public void cameraFromAlbum() throws Exception {
        FoToMainActivity home = home();
        home.findViewById(R.id.real_saved).performClick();
        Activity album = TestSupport.next(home);
        album.findViewById(R.id.img_album_create).performClick();
        FoToSelectActivity picker = TestSupport.next(album);
        assertEquals("Select Upto 9 Photos (0)", text(picker, R.id.select_count_text));
        // The camera permission is asked first; the camera opens once it is granted.
        item(picker, R.id.select_image_grid, 0).findViewById(R.id.img_image_camera).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
        TestSupport.grant(Manifest.permission.CAMERA);
        // The permission result is delivered by hand, with the picker's own request code, and only
        // that call starts the camera.
        picker.onRequestPermissionsResult(FoToSelectActivity.REQUEST_CAMERA,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The test writes a picture at the EXTRA_OUTPUT path, as a camera would, before reporting
        // RESULT_OK with no data.
        TestSupport.picture(shot.getParentFile(), shot.getName(), Color.YELLOW, 30, 40);
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(shot.getPath()), picker.selectedPaths);
        assertEquals("Select Upto 9 Photos (1)", text(picker, R.id.select_count_text));
        // A cancelled shot adds nothing; a shot leaves the strip again when tapped there.
        item(picker, R.id.select_image_grid, 0).findViewById(R.id.img_image_camera).performClick();
        // The permission is granted by now, so this second click starts the camera directly, and a
        // cancelled result leaves the strip unchanged.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, count(picker, R.id.select_selected_list));
        item(picker, R.id.select_selected_list, 0).findViewById(R.id.sel_frm_del_image).performClick();
        assertEquals(0, count(picker, R.id.select_selected_list));
        assertEquals("Select Upto 9 Photos (0)", text(picker, R.id.select_count_text));
    }

    @Test
    public void templateFromList() throws Exception {
        // The server reads its template packs from stubs/server/packs, and its base URL is read
        // back from the server itself.
        server = TemplateServer.start(new File("stubs/server/packs"), 0);
        System.setProperty("templates.base", server.baseUrl);
        // A template whose files are in the cache already is listed with "Use".
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "duo").mkdirs();
        // A sticky connectivity broadcast is sent so the template list sees a network change when
        // it starts.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        FoToMainActivity home = home();
        home.findViewById(R.id.real_template).performClick();
        FoToSelectTemplate list = TestSupport.next(home);
        TestSupport.waitFor(() -> list.templateAdapter != null);
        View use = null;
        // Keeps the last row whose button reads "Use". If none does, use stays null and the click
        // below throws.
        for (int i = 0; i < list.templates.size(); i++) {
            View row = item(list, R.id.temp_recycler, i);
            if (((TextView) row.findViewById(R.id.txt_download)).getText().toString().equals("Use")) {
                use = row.findViewById(R.id.temp_item_main);
            }
        }
        use.performClick();
        FoToSelectActivity picker = TestSupport.next(list);
        // Template mode shows the exact count the template needs, rather than an upper limit.
        assertEquals("Select - 2 Photos (0)", text(picker, R.id.select_count_text));
        tap(picker, 1);
        assertEquals(View.GONE, picker.findViewById(R.id.select_next).getVisibility());
        tap(picker, 2);
        // The third pick is refused with a toast, and the count stays at 2.
        tap(picker, 3);
        assertEquals("Maximum 2 photos allowed", ShadowToast.getTextOfLatestToast());
        assertEquals("Select - 2 Photos (2)", text(picker, R.id.select_count_text));
        picker.findViewById(R.id.select_next).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(FoToTemplateEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(red.getPath(), green.getPath()), next.getStringArrayListExtra("photo_path"));
        // The folder name and image count from the template list are passed on to the template
        // editor.
        assertEquals("duo", next.getStringExtra("folder_name"));
        assertEquals(2, next.getIntExtra("image_count", -1));
        // Discarding goes back to the template list.
        picker.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        // After discarding, the picker goes back to the template list rather than to home.
        assertEquals(FoToSelectTemplate.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collageLimitCountsRepeatedTaps() throws Exception {
        FoToSelectActivity picker = picker(new Intent().putExtra("from", "FoToMainActivity"));
        tap(picker, 1);
        assertEquals(View.GONE, picker.findViewById(R.id.select_next).getVisibility());
        for (int i = 0; i < 8; i++) {
            // The same picture can be picked again and again: nine taps give a badge of 9 and fill
            // the collage limit.
            tap(picker, 1);
        }
        assertEquals("9", badge(picker, 1));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.select_next).getVisibility());
        item(picker, R.id.select_image_grid, 0).findViewById(R.id.img_image_camera).performClick();
        assertEquals("Maximum 9 photos allowed", ShadowToast.getTextOfLatestToast());
        // At the limit, the camera cell shows the toast and asks for no permission.
        assertEquals(null, shadowOf(picker).getLastRequestedPermission());
        tap(picker, 2);
        assertEquals(null, badge(picker, 2));
        picker.findViewById(R.id.select_next).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("type", -1));
        // A collage of nine gives type 1, where the two-photo collage above gave type 0.
        assertEquals(9, next.getIntExtra("piece_size", -1));
    }

    @Test
    public void templateOfOnePhoto() throws Exception {
        FoToSelectActivity picker = picker(new Intent().putExtra("from", "FoToSelectTemplate")
                .putExtra("folder_name", "solo").putExtra("image_count", 1));
        // With one photo, the text uses the singular "Photo".
        assertEquals("Select - 1 Photo (0)", text(picker, R.id.select_count_text));
        tap(picker, 3);
        tap(picker, 1);
        // With a limit of 1, the second tap is refused. Next appears as soon as that single photo
        // is picked.
        assertEquals("Maximum 1 photo allowed", ShadowToast.getTextOfLatestToast());
        assertEquals("Select - 1 Photo (1)", text(picker, R.id.select_count_text));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.select_next).getVisibility());
        item(picker, R.id.select_selected_list, 0).findViewById(R.id.sel_frm_del_image).performClick();
        assertEquals("Select - 1 Photo (0)", text(picker, R.id.select_count_text));
        assertEquals(View.GONE, picker.findViewById(R.id.select_next).getVisibility());
    }

    @Test
    public void corruptedPhotoIsNotPicked() throws Exception {
        File broken = new File(red.getParentFile(), "broken.jpg");
        try (FileWriter out = new FileWriter(broken)) {
            out.write("not a picture");
        }
        // The test expects the broken file at grid position 1 and red at position 2.
        TestSupport.Media.register(broken, red);
        FoToSelectActivity picker = picker(new Intent().putExtra("from", "FoToMainActivity"));
        // Taps wait until the adapter has recorded a picture that failed to load.
        TestSupport.waitFor(() -> !picker.allImagesAdapter.failedPositions.isEmpty());
        tap(picker, 1);
        assertEquals("Corrupted photo", ShadowToast.getTextOfLatestToast());
        assertEquals(null, badge(picker, 1));
        tap(picker, 2);
        assertEquals(Arrays.asList(red.getPath()), picker.selectedPaths);
    }

    @Test
    public void removalFromStripLowersTheBadgeOfItsFolder() throws Exception {
        FoToSelectActivity picker = picker(new Intent().putExtra("from", "FoToMainActivity"));
        folder(picker, 2);
        tap(picker, 1);
        folder(picker, 0);
        assertEquals("1", badge(picker, 3));
        tap(picker, 1);
        tap(picker, 1);
        // Strip item 0 is the first pick, blue, so its badge at position 3 goes away and red keeps
        // 2.
        item(picker, R.id.select_selected_list, 0).findViewById(R.id.sel_frm_del_image).performClick();
        assertEquals(null, badge(picker, 3));
        assertEquals("2", badge(picker, 1));
        assertEquals("Select Upto 9 Photos (2)", text(picker, R.id.select_count_text));
        // Removing one of red's two entries lowers its badge to 1, so one photo remains and Next
        // hides again.
        item(picker, R.id.select_selected_list, 1).findViewById(R.id.sel_frm_del_image).performClick();
        assertEquals("1", badge(picker, 1));
        assertEquals(Arrays.asList(red.getPath()), picker.selectedPaths);
        assertEquals(View.GONE, picker.findViewById(R.id.select_next).getVisibility());
    }

    @Test
    public void backAsksToDiscard() throws Exception {
        FoToSelectActivity picker = picker(new Intent().putExtra("from", "FoToMainActivity"));
        tap(picker, 1);
        tap(picker, 2);
        picker.onBackPressed();
        // No keeps the picker open with its selection, so the badge still reads 1.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(picker.isFinishing());
        assertEquals("1", badge(picker, 2));
        picker.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(picker.isFinishing());
        // Yes clears the shared selection counts in ImageUtils, along with the badges, and starts
        // the home screen.
        assertTrue(ImageUtils.selectionCounts.isEmpty());
        assertEquals(null, badge(picker, 2));
        assertEquals(FoToMainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    private static FoToMainActivity home() throws Exception {
        return TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), FoToMainActivity.class));
    }

    /** The picker started with the intent its callers send. */
    private static FoToSelectActivity picker(Intent intent) throws Exception {
        // Only the target class is set, so the caller's extras ("from", template folder and count)
        // reach the picker unchanged.
        return TestSupport.start(intent.setClass(RuntimeEnvironment.getApplication(), FoToSelectActivity.class));
    }

    private static void folder(FoToSelectActivity picker, int index) {
        ((Spinner) picker.findViewById(R.id.select_folder_spinner)).setSelection(index);
        // Idling lets the spinner's selection listener reload the grid before the next tap.
        ShadowLooper.idleMainLooper();
    }

    /** Taps grid position p: picture p - 1 of the folder shown. */
    private static void tap(FoToSelectActivity picker, int p) {
        item(picker, R.id.select_image_grid, p).findViewById(R.id.img_fol_image).performClick();
    }

    /** The badge of grid position p, or null when none shows. */
    private static String badge(FoToSelectActivity picker, int p) {
        TextView label = item(picker, R.id.select_image_grid, p).findViewById(R.id.txt_fol_sel_image);
        // A hidden badge is reported as null, whatever text it still holds.
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : null;
    }

    private static void answer(int button) {
        // The looper is idled first, so the dialog is showing before its button is clicked, and
        // again afterwards so the handler runs.
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The list's lanes (item p sits in lane p % lanes). */
    private static ViewGroup lanes(Activity activity, int list) {
        ViewGroup view = activity.findViewById(list);
        // The list's first child holds a group whose children are the lanes. This depends on that
        // exact nesting.
        return (ViewGroup) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
    }

    private static View item(Activity activity, int list, int p) {
        ViewGroup lanes = lanes(activity, list);
        // Item p is child p / lanes of lane p % lanes. For example, with 3 lanes, p = 4 is the
        // second child of lane 1.
        return ((ViewGroup) lanes.getChildAt(p % lanes.getChildCount())).getChildAt(p / lanes.getChildCount());
    }

    private static int count(Activity activity, int list) {
        ViewGroup lanes = lanes(activity, list);
        int n = 0;
        // Adds up the children of every lane, which counts only the items currently laid out.
        for (int i = 0; i < lanes.getChildCount(); i++) {
            n += ((ViewGroup) lanes.getChildAt(i)).getChildCount();
        }
        return n;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
