package mitedor.mscllgtem.msmekrtem;

import android.app.Application;

/**
 * The app's Application (named in the manifest): starts the app-open ad manager.
 */
public class FoToApplication extends Application {

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
