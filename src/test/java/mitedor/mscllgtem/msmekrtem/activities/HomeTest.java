/*
 * Drives the launcher screen FoToMainActivity under Robolectric, started from a MAIN/LAUNCHER
 * intent by home(). Tests press its tiles and popup menu, then read what happened from the shadow
 * activity's queue of started intents and from the latest dialog or toast. Storage permission is
 * set through TestSupport.grant and the shadow package manager. Results go back in through direct
 * calls to onRequestPermissionsResult or receiveResult. The last test puts a hand-made AppOpenAd
 * into the application's AppOpenManager and steps the activity's lifecycle to see when it is
 * shown.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.collage.core.utils.CustomTypefaceSpan;
import app.collage.core.utils.ImageUtils;
import app.common.AppOpenAdCallback;
import e.d.b.a.a.AppOpenAd;
import e.d.b.a.a.m_2;
import e.d.b.a.a.i_2;
import mitedor.mscllgtem.msmekrtem.AppOpenManager;
import mitedor.mscllgtem.msmekrtem.FoToApplication;
import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.TestSupport;
import mitedor.mscllgtem.msmekrtem.template.online.FoToSelectTemplate;

/** Home, its menu, rate dialog, privacy policy, exit screen and the app-open ad, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    private static FoToMainActivity home() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume, and the looper is then
        // idled so posted work such as ad loading settles.
        FoToMainActivity activity = Robolectric.buildActivity(FoToMainActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeShowsTilesAndBannerWhileAppOpenAdFindsNoFill() {
        FoToMainActivity home = home();
        for (int id : new int[]{R.id.real_collage, R.id.real_template, R.id.real_saved, R.id.real_rate_app}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // The first child of adContainer must be an i_2, and adView must have been laid out with a
        // nonzero height.
        assertTrue(home.adContainer.getChildAt(0) instanceof i_2);
        assertTrue(home.adView.getHeight() > 0);
        AppOpenManager manager = ((FoToApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        // The manager tracks the resumed home screen as its current activity. After idling, no ad
        // is held and none is loading.
        assertSame(home, manager.currentActivity);
        assertNull(manager.appOpenAd);
        assertFalse(manager.isLoadingAd);
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void pictureTilesWithStorageOpenTheirScreens() throws Exception {
        TestSupport.grant(WRITE_EXTERNAL_STORAGE);
        // Each row holds a tile id, the screen it must open, and whether selectedImages must end
        // up empty.
        Object[][] tiles = {{R.id.real_collage, FoToSelectActivity.class, true},
                {R.id.real_template, FoToSelectTemplate.class, true},
                {R.id.real_saved, FoToSavedAlbumActivity.class, false}};
        for (Object[] tile : tiles) {
            // A stale pick is seeded before every tile, so clearing it, or keeping it for the
            // saved album, can be observed.
            ImageUtils.selectedImages.add("/old/pick.jpg");
            FoToMainActivity home = home();
            // A new home screen is built for each tile, because every tile is expected to finish
            // the one it was pressed on.
            click(home, (int) tile[0]);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            assertEquals(tile[2], ImageUtils.selectedImages.isEmpty());
            assertTrue(home.isFinishing());
            if (tile[1] == FoToSelectActivity.class) {
                assertEquals("FoToMainActivity", next.getStringExtra("from"));
            }
        }
    }

    @Test
    public void withoutStorageTheRationaleAsksAndAGrantRunsTheTileAgain() {
        FoToMainActivity home = home();
        // With the rationale flag on, the tile shows an explanation dialog instead of requesting
        // the permission right away.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        click(home, R.id.real_template);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        rationale.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // refused once, not for good: no settings dialog, nothing opens
        assertSame(rationale, ShadowAlertDialog.getLatestAlertDialog());
        // The negative button leaves no queued launch.
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        click(home, R.id.real_template);
        rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.rationale_storage), shadowOf(rationale).getMessage().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The request code is checked as given, and the same code is passed back with a grant to
        // rerun the tile.
        assertEquals(123, request.requestCode);
        TestSupport.grant(WRITE_EXTERNAL_STORAGE);
        // The permission is granted before the result arrives, so the rerun tile finds storage
        // allowed and opens the template screen.
        home.onRequestPermissionsResult(123, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(FoToSelectTemplate.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedForGoodOpensAppSettingsAndTheReturnToasts() {
        FoToMainActivity home = home();
        click(home, R.id.real_saved);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // A denial with the rationale flag off, which is the default here, is treated as
        // permanent, and a dialog offering the settings follows.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // This pops the permission request's own entry from the queue, so the next read returns
        // the settings launch.
        shadowOf(home).getNextStartedActivityForResult(); // the system's permission request
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(16061, open.requestCode);
        // The settings screen is opened for this package through a package: data URI.
        assertEquals("package:" + home.getPackageName(), open.intent.getDataString());
        shadowOf(home).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        // The toast reports the current permission state, not the result code, since both returns
        // pass RESULT_CANCELED.
        assertEquals("Returned from app settings. Storage allowed: No", ShadowToast.getTextOfLatestToast());
        TestSupport.grant(WRITE_EXTERNAL_STORAGE);
        shadowOf(home).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Returned from app settings. Storage allowed: Yes", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateTileAndMenuItemShowTheRateDialogWhichOpensTheStoreOrItsWebPage() {
        FoToMainActivity home = home();
        click(home, R.id.img_more_option);
        home.onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_rate));
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.remindme).performClick();
        // "Remind me" closes the dialog without launching anything.
        assertFalse(rate.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        click(home, R.id.real_rate_app);
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_now).performClick();
        assertEquals("market://details?id=mitedor.mscllgtem.msmekrtem", shadowOf(home).getNextStartedActivity().getDataString());

        // no store app: a browser opens the store's web page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.browser", "org.browser.View");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        // Only a handler for https ACTION_VIEW is registered, so the dialog falls back to the web
        // address of the store page.
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
        click(home, R.id.real_rate_app);
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.rate_now).performClick();
        assertFalse(rate.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=mitedor.mscllgtem.msmekrtem",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void morePopupInvitesAndOpensThePrivacyPolicy() throws Exception {
        FoToMainActivity home = home();
        click(home, R.id.img_more_option);
        assertEquals(View.VISIBLE, home.popupBackground.getVisibility());
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            Spanned title = (Spanned) menu.getItem(i).getTitle();
            // Every popup title must carry exactly one CustomTypefaceSpan over its full text.
            assertEquals(1, title.getSpans(0, title.length(), CustomTypefaceSpan.class).length);
        }
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(R.id.action_invite));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The started intent is a chooser, and the SEND intent is carried inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(home.getString(R.string.app_name))
                && text.endsWith("details?id=mitedor.mscllgtem.msmekrtem"));

        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(R.id.privacy_policy));
        FoToPrivacyPolicyActivity policy = TestSupport.next(home);
        assertEquals("file:///android_asset/privacypolicy.html",
                shadowOf((android.webkit.WebView) policy.findViewById(R.id.privacypolicyweb)).getLastLoadedUrl());
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
        popup.dismiss();
        ShadowLooper.idleMainLooper();
        // Dismissing the popup hides the dimmed background again and leaves home running.
        assertEquals(View.GONE, home.popupBackground.getVisibility());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backOpensTheExitScreenWhoseChoicesLeaveOrReturnHome() throws Exception {
        FoToMainActivity home = home();
        home.onBackPressed();
        // Back on home finishes it and opens the exit screen instead of simply closing.
        assertTrue(home.isFinishing());
        FoToFoToExitActivity exit = TestSupport.next(home);
        ShadowLooper.idleMainLooper();
        click(exit, R.id.exit_no);
        assertTrue(exit.isFinishing());
        // "No" finishes the exit screen and starts a new home. "Yes" finishes it with nothing
        // started.
        assertEquals(FoToMainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());

        home = home();
        home.onBackPressed();
        exit = TestSupport.next(home);
        click(exit, R.id.exit_yes);
        assertTrue(exit.isFinishing());
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void appOpenAdShowsOnlyWhenLoadedAndTheAppComesBackAndReloadsWhenClosed() {
        ActivityController<FoToMainActivity> controller = Robolectric.buildActivity(FoToMainActivity.class).setup();
        AppOpenManager manager = ((FoToApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        List<Activity> shownOn = new ArrayList<>();
        // The fake records each activity it is shown on and calls c() on the callback it was
        // handed.
        manager.appOpenAd = new AppOpenAd() {
            m_2 callback;
            public void setFullScreenContentCallback(m_2 c) { callback = c; }
            public void show(Activity activity) { shownOn.add(activity); callback.c(); }
        };
        // Stop, restart and resume stand for the app coming back to the foreground, which is when
        // a loaded ad is shown.
        controller.pause().stop().restart().resume();
        assertEquals(List.of(controller.get()), shownOn);
        assertTrue(AppOpenManager.isShowingAd);
        controller.pause().stop().restart().resume();
        // A second return does not show the ad again while isShowingAd stays set.
        assertEquals(1, shownOn.size());

        // After a() is called on an AppOpenAdCallback for this manager, the showing flag must be
        // cleared, the ad dropped and a new load started. Idling then ends that load with no ad
        // held.
        new AppOpenAdCallback(manager).a();
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(manager.appOpenAd);
        assertTrue(manager.isLoadingAd);
        ShadowLooper.idleMainLooper();
        assertFalse(manager.isLoadingAd);
    }
}
