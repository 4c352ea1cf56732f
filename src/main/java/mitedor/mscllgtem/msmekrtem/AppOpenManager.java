package mitedor.mscllgtem.msmekrtem;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.common.AppOpenAdCallback;
import e.d.b.a.a.AppOpenAd;
import e.d.b.a.a.f_2;
import e.d.b.a.a.o;

/**
 * Keeps one app-open ad loaded and shows it when the app comes to the foreground (its first
 * activity starts), never while another is showing and never when none is loaded. Created by
 * FoToApplication; AppOpenAdCallback clears the ad and loads the next one after it is dismissed.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    public static final String AD_UNIT_ID = "test-app-open";
    public static boolean isShowingAd = false;

    public final Application application;
    public AppOpenAd appOpenAd;
    public boolean isLoadingAd;
    public Activity currentActivity;
    /** Activities started and not yet stopped; 0 means the app is in the background. */
    public int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    /** Requests an ad unless one is loaded or a request is pending. */
    public void loadAd() {
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(application, AD_UNIT_ID, new f_2(new f_2.a()), new AppOpenAd.LoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(o error) {
                isLoadingAd = false;
            }
        });
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && appOpenAd != null && currentActivity != null) {
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            appOpenAd.show(currentActivity);
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        if (startedActivities++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities = Math.max(0, startedActivities - 1);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
