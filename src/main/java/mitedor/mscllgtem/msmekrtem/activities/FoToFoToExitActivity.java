/*
 * Builds a banner at runtime, places it in exit_ad_container and starts its request. The exit_yes
 * button closes the app's task stack. Any other click goes through onBackPressed, which always
 * reopens FoToMainActivity and closes this screen.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import d.b.c.h_2;

import e.d.b.a.a.f_2;
import e.d.b.a.a.g_2;
import e.d.b.a.a.i_2;

import app.collage.core.utils.ImageUtils;
import app.collage.listeners.ExitAdListener;
import app.collage.listeners.ExitBannerListener;

import mitedor.mscllgtem.msmekrtem.R;

/**
 * Exit screen that home opens on back: "Yes" leaves the app, "No" and back return home. A small
 * banner sits above the buttons; ExitBannerListener hears its (failed) load, ExitAdListener its video.
 */
public class FoToFoToExitActivity extends h_2 implements View.OnClickListener {

    public i_2 adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageUtils.setupActivity(this);
        setContentView(R.layout.foto_activity_exit);
        adView = new i_2(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adView.setAdSize(g_2.a(this, 300));
        adView.setAdListener(new ExitBannerListener(this));
        adView.setVideoCallbacks(new ExitAdListener(this));
        ((FrameLayout) findViewById(R.id.exit_ad_container)).addView(adView);
        adView.a(new f_2(new f_2.a()));
        findViewById(R.id.exit_yes).setOnClickListener(this);
        findViewById(R.id.exit_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.exit_yes) {
            // finishAffinity also finishes the activities below this one in the task, so the app
            // closes instead of returning home.
            finishAffinity();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; home is started anew and this screen
        // finishes.
        startActivity(new Intent(this, FoToMainActivity.class));
        finish();
    }
}
