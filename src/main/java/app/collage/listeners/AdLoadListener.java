/*
 * Receives the two outcomes of a load. b casts its argument to a and stores it as the share
 * activity's interstitialAd, logging under adType. a logs the error object's b field and sets
 * interstitialAd back to null.
 */
package app.collage.listeners;

import android.util.Log;

import e.d.b.a.a.d0.a;
import e.d.b.a.a.d0.b;
import e.d.b.a.a.o;
import mitedor.mscllgtem.msmekrtem.activities.FoToShareActivity;

public class AdLoadListener extends b {
   public final FoToShareActivity activity;
    public AdLoadListener(FoToShareActivity activity){
        this.activity=activity;
    }
    @Override
    public void b(Object ad) {
        activity.interstitialAd = (a) ad;
        Log.i( activity.adType, "onAdLoaded");
    }

    @Override
    public void a(o loadAdError) {
        Log.i( activity.adType, loadAdError.b);
        // Cleared on failure so an object stored by an earlier b call is not kept.
        activity.interstitialAd=null;
    }
}
