/*
 * Tests the online template list opened from home: loading the catalogue from a local
 * TemplateServer, the no-network layout, downloading a pack and unpacking it into the cache,
 * premium packs behind a rewarded ad, and opening the picker for a pack already cached. Each
 * template download is two requests with consecutive ids, a zip and a mask. The tests play the
 * system download service themselves: complete() copies a request's URL to its destination and
 * finish() sets the status and broadcasts, so each test picks the order and outcome of every
 * download. Card labels such as "Download", "Downloading...", "Use" and "Premium" serve as the
 * visible state of each template.
 */
package mitedor.mscllgtem.msmekrtem.template.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.TestSupport;
import mitedor.mscllgtem.msmekrtem.TestSupport.Ad;
import mitedor.mscllgtem.msmekrtem.activities.FoToMainActivity;
import mitedor.mscllgtem.msmekrtem.activities.FoToSelectActivity;
import server.TemplateServer;

/** The online template list, from home, against the templates server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateListTest {

    /**
     * Served by the server and also read directly to get the expected thumbnail colours.
     */
    private static final File PACKS = new File("stubs/server/packs");
    private TemplateServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TemplateServer.start(PACKS, 0);
        System.setProperty("templates.base", server.baseUrl);
        TestSupport.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("templates.base");
    }

    /**
     * Home, template tile, the list screen, then the connectivity broadcast that a device hands a
     * new receiver after onCreate (Robolectric would hand a sticky one inside registerReceiver).
     */
    private FoToSelectTemplate open() throws Exception {
        FoToMainActivity home = Robolectric.buildActivity(FoToMainActivity.class).setup().get();
        home.findViewById(R.id.real_template).performClick();
        FoToSelectTemplate list = TestSupport.next(home);
        // Idles first so work posted during onCreate runs and the receiver is in place before the
        // broadcast.
        ShadowLooper.idleMainLooper();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs only the next queued task, the broadcast's delivery, so a test can still see the
        // state just after it, such as the wait dialog.
        ShadowLooper.runMainLooperOneTask();
        return list;
    }

    private FoToSelectTemplate openLoaded() throws Exception {
        FoToSelectTemplate list = open();
        TestSupport.waitFor(() -> list.templateAdapter != null);
        return list;
    }

    /** The rows' cards in adapter order (two lanes, one row each). */
    private static List<View> cards(View view, List<View> found) {
        // Recursion stops at a card and does not look inside it, so each card is collected once,
        // in child order.
        if (view.getId() == R.id.temp_item_main) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cards(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Walks the recycler again on every call, so cards rebound after an update are found anew.
     */
    private static View card(FoToSelectTemplate list, int position) {
        return cards(list.templateRecycler, new ArrayList<>()).get(position);
    }

    private static String label(FoToSelectTemplate list, int position) {
        return ((TextView) card(list, position).findViewById(R.id.txt_download)).getText().toString();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Plays the system's download service: fetches request id into its destination, then broadcasts. */
    private void complete(long id) throws Exception {
        // Reads the request's destination and source URL from the shadow and copies the served
        // file there.
        DownloadManager.Request request = downloads().getRequest(id);
        File to = new File(shadowOf(request).getDestination().getPath());
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        finish(id, DownloadManager.STATUS_SUCCESSFUL);
    }

    /** The download service's end of request id: its status, then the broadcast. */
    private void finish(long id, int status) {
        // The status is set before the broadcast so the screen's receiver sees the final status of
        // that id; the looper is then idled so the receiver has run before assertions.
        shadowOf(downloads().getRequest(id)).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pack downloads land in a DCIM subfolder named after the template, as the destination
     * assertions show.
     */
    private static File dcim(String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folder);
    }

    @Test
    public void listLoadsBehindTheWaitDialogWithThumbnailsAndLabels() throws Exception {
        FoToSelectTemplate list = open();
        // Right after the broadcast the wait dialog shows; it hides once the adapter is set.
        assertTrue(list.loadingDialog.isShowing());
        TestSupport.waitFor(() -> list.templateAdapter != null);
        assertFalse(list.loadingDialog.isShowing());
        assertEquals(View.GONE, list.noNetLayout.getVisibility());
        assertEquals(2, cards(list.templateRecycler, new ArrayList<>()).size());
        assertEquals("Download", label(list, 0));
        // The free template reads Download and the premium one Premium.
        assertEquals("Premium", label(list, 1));
        String[] thumbs = {"collage/free/duo.png", "collage/premium/trio.png"};
        for (int i = 0; i < 2; i++) {
            android.widget.ImageView image = card(list, i).findViewById(R.id.img_templete_item);
            TestSupport.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
            android.graphics.Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            int expected = TestSupport.centre(new File(PACKS, thumbs[i]));
            // Each thumbnail's centre must match the served image's centre within 8.
            assertTrue(thumbs[i], TestSupport.near(expected, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2), 8));
        }
        // the back arrow goes home
        list.findViewById(R.id.img_back_template).performClick();
        assertEquals(FoToMainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void withoutNetworkTheNoNetLayoutShows() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A wifi network in the DISCONNECTED state makes the screen treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        FoToSelectTemplate list = open();
        assertEquals(View.VISIBLE, list.noNetLayout.getVisibility());
        assertEquals(View.GONE, list.templateRecycler.getVisibility());
        // No wait dialog is ever created, so no load was started.
        assertNull(list.loadingDialog);
    }

    @Test
    public void aFailedCallShowsTheToastAndAnErrorStatusTheNoNetLayout() throws Exception {
        server.stop();
        FoToSelectTemplate list = open();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        // With the server stopped the call fails, the toast shows, the dialog hides and the
        // no-network layout appears.
        assertEquals(" Data load fail", ShadowToast.getTextOfLatestToast());
        assertFalse(list.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, list.noNetLayout.getVisibility());

        // a server that answers 404 for the list: no toast, the same layout
        server = TemplateServer.start(PACKS, 0);
        // The extra "missing/" path makes the list request answer 404, an error status that shows
        // the layout without a toast.
        System.setProperty("templates.base", server.baseUrl + "missing/");
        ShadowToast.reset();
        FoToSelectTemplate again = open();
        TestSupport.waitFor(() -> !again.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, again.noNetLayout.getVisibility());
        assertEquals(View.GONE, again.templateRecycler.getVisibility());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void downloadFetchesTrayAndMaskThenUnpacksIntoTheCache() throws Exception {
        FoToSelectTemplate list = openLoaded();
        card(list, 0).performClick();
        assertEquals("Downloading...", label(list, 0));
        assertEquals(View.VISIBLE, card(list, 0).findViewById(R.id.progress).getVisibility());
        // One click queues two requests: the zip from assets/free and the mask into the DCIM
        // folder.
        assertEquals(2, downloads().getRequestCount());
        long first = list.downloadIds.get(0);
        assertEquals(server.baseUrl + "assets/free/duo.zip", shadowOf(downloads().getRequest(first)).getUri().toString());
        assertEquals(new File(dcim("duo"), "duo_mask.png").getPath(),
                shadowOf(downloads().getRequest(first + 1)).getDestination().getPath());

        complete(first);
        // One finished request is not enough; the label changes to Use only after both.
        assertEquals("Downloading...", label(list, 0));
        complete(first + 1);
        assertEquals("Use", label(list, 0));
        assertEquals(View.GONE, card(list, 0).findViewById(R.id.progress).getVisibility());
        File cached = new File(list.getCacheDir(), "duo");
        // Once unpacked, the DCIM folder is removed and the cache holds the mask and the zip's
        // contents but not the zip itself.
        TestSupport.waitFor(() -> !dcim("duo").exists());
        assertTrue(new File(cached, "duo_mask.png").isFile());
        assertTrue(new File(cached, "template.json").isFile());
        assertTrue(new File(cached, "m2.png").isFile());
        assertFalse(new File(cached, "duo.zip").exists());
    }

    @Test
    public void twoTemplatesAreMarkedByTheirOwnIdsAndAFailedOneIsNot() throws Exception {
        FoToSelectTemplate list = openLoaded();
        card(list, 0).performClick();
        card(list, 1).performClick();
        // Ids 0 and 1 are duo's zip and mask, 2 and 3 trio's, so trio's zip is at index 2 and its
        // mask at trio + 1.
        long duo = list.downloadIds.get(0), trio = list.downloadIds.get(2);
        // the second template's files finish first
        complete(trio + 1);
        complete(trio);
        assertEquals("Downloading...", label(list, 0));
        // Finishing trio's two requests marks only trio, even though they finish before duo's.
        assertEquals("Use", label(list, 1));
        // the first template's tray fails
        complete(duo + 1);
        // A failed zip returns duo to Download and hides its progress, while trio's pack is still
        // unpacked.
        finish(duo, DownloadManager.STATUS_FAILED);
        assertEquals("Download", label(list, 0));
        assertEquals(View.GONE, card(list, 0).findViewById(R.id.progress).getVisibility());
        TestSupport.waitFor(() -> list.folderNames.isEmpty());
        assertTrue(new File(list.getCacheDir(), "trio/template.json").isFile());
    }

    @Test
    public void premiumWithNoAdDownloadsDirectly() throws Exception {
        FoToSelectTemplate list = openLoaded();
        assertNull(list.rewardedAd);
        // With no ad loaded, a premium card downloads straight away, from assets/premium into
        // DCIM/trio.
        card(list, 1).performClick();
        assertEquals("Downloading...", label(list, 1));
        assertEquals(2, downloads().getRequestCount());
        long first = list.downloadIds.get(0);
        assertEquals(server.baseUrl + "assets/premium/trio_mask.png",
                shadowOf(downloads().getRequest(first + 1)).getUri().toString());
        assertEquals(new File(dcim("trio"), "trio.zip").getPath(), shadowOf(downloads().getRequest(first)).getDestination().getPath());
    }

    @Test
    public void premiumWithAnAdUnlocksOnRewardAndResetsWhenTheAdFails() throws Exception {
        FoToSelectTemplate list = openLoaded();
        Ad ad = new Ad();
        list.rewardedAd = ad;
        card(list, 1).performClick();
        // With an ad present the click only asks for it; nothing downloads yet.
        assertEquals(0, downloads().getRequestCount());
        // the ad fails to show: the item returns to Premium and a new ad is asked for
        ad.callback.b(new e.d.b.a.a.a(0, "no"));
        assertEquals("Premium", label(list, 1));
        assertEquals("Sorry, you can't use this premium pack.", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // After the failure the item is Premium again and a new ad request leaves the field null.
        assertNull(list.rewardedAd); // a new ad was asked for, and answered "no fill"

        // shown, rewarded, dismissed: the pack downloads and is not reset
        list.rewardedAd = ad;
        card(list, 1).performClick();
        ad.callback.c();
        assertNull(list.rewardedAd);
        ad.listener.a(new e.d.b.a.a.i0.a() { });
        ad.callback.a();
        // After the rewarded sequence both requests are queued and the card shows Downloading.
        assertEquals(2, downloads().getRequestCount());
        assertEquals("Downloading...", label(list, 1));
    }

    @Test
    public void useOpensThePickerWithFolderAndCount() throws Exception {
        // A trio folder already in the cache makes the list show Use for that card.
        new File(app.getCacheDir(), "trio").mkdirs();
        FoToSelectTemplate list = openLoaded();
        assertEquals("Use", label(list, 1));
        card(list, 1).performClick();
        assertTrue(list.isFinishing());
        FoToSelectActivity picker = TestSupport.next(list);
        assertEquals("trio", picker.getIntent().getStringExtra("folder_name"));
        // The picker gets the folder name and the template's image count, 3 for trio, and nothing
        // is downloaded.
        assertEquals(3, picker.getIntent().getIntExtra("image_count", 0));
        assertEquals(0, downloads().getRequestCount());
    }
}
