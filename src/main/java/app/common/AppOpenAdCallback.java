package app.common;

import e.d.b.a.a.m_2;

import mitedor.mscllgtem.msmekrtem.AppOpenManager;

public class AppOpenAdCallback extends m_2 {
   public final AppOpenManager manager;

   public AppOpenAdCallback(AppOpenManager manager) {
      this.manager = manager;
   }

   // Ad closed: drop it, clear the showing flag and load the next one.
   @Override
   public void a() {
      this.manager.appOpenAd = null;
      AppOpenManager.isShowingAd = false;
      this.manager.loadAd();
   }

   /**
    * A failure to show changes neither the flag nor the ad, and loads nothing.
    */
   @Override
   public void b(e.d.b.a.a.a error) {
   }

   // Ad shown.
   @Override
   public void c() {
      AppOpenManager.isShowingAd = true;
   }
}
