/*
 * Displays one saved image from the path extra, starts an ad request with AdLoadListener as its
 * listener, and routes three buttons through onClick. Home calls on interstitialAd when one has
 * been set and then runs goHome; share hands the file to a system chooser; delete asks for
 * confirmation. Back and the toolbar's up arrow both go through onBackPressed, which picks between
 * a plain back and goHome.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import d.b.c.h_2;

import e.d.b.a.a.d0.a;
import e.d.b.a.a.f_2;

import app.collage.core.utils.ImageUtils;
import app.collage.listeners.AdLoadListener;
import app.collage.listeners.DeleteImageClickListener;
import app.collage.listeners.DismissClickListener;
import app.collage.listeners.ShareDialogColorListener;

import java.io.File;

import mitedor.mscllgtem.msmekrtem.R;

/**
 * Shows one saved picture ("SELECTED_PATH") with home, share and delete. "FROM" is "MY ALBUM"
 * when the album opened it, so back returns there; from an editor back goes home.
 */
public class FoToShareActivity extends h_2 implements View.OnClickListener {

    public String adType = "Interstitial";
    /** Set by AdLoadListener when an interstitial loads; shown on the way home. */
    public a interstitialAd;
    public String imagePath;
    public String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageUtils.setupActivity(this);
        // Sharing hands out a file:// Uri, which the default policy refuses to send.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.foto_activity_share);
        E((Toolbar) findViewById(R.id.share_toolbar));
        A().p(false);
        A().n(true);
        A().o(true);

        imagePath = getIntent().getStringExtra("SELECTED_PATH");
        source = getIntent().getStringExtra("FROM");
        e.c.a.b.d(this).l(imagePath).F((ImageView) findViewById(R.id.share_image));
        findViewById(R.id.share_home).setOnClickListener(this);
        findViewById(R.id.share_send).setOnClickListener(this);
        findViewById(R.id.share_delete).setOnClickListener(this);
        // The listener is given this activity, which is how interstitialAd gets set once the
        // request succeeds.
        a.a(this, getString(R.string.interstitial_id), new f_2(new f_2.a()), new AdLoadListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_home:
                // The null check covers a home tap before any ad has arrived, or when none ever
                // does; goHome runs in either case.
                if (interstitialAd != null) {
                    interstitialAd.c(this);
                }
                goHome();
                break;
            case R.id.share_send:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                startActivity(Intent.createChooser(send, "Share Image"));
                break;
            case R.id.share_delete:
                // The path goes to DeleteImageClickListener; this screen neither deletes the file
                // nor closes by itself.
                AlertDialog dialog = new AlertDialog.Builder(this, R.style.Alert_AppTheme)
                        .setMessage("Do you want to delete this photo?")
                        .setPositiveButton("Yes", new DeleteImageClickListener(this, imagePath))
                        .setNegativeButton("No", new DismissClickListener(this))
                        .create();
                dialog.setOnShowListener(new ShareDialogColorListener(this, dialog));
                dialog.show();
                break;
        }
    }

    public void goHome() {
        Intent intent = new Intent(this, FoToMainActivity.class);
        // CLEAR_TOP brings back a main screen already in the task and drops the activities above
        // it, and finish then removes this screen too.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only the album gets a plain back, matched ignoring case; any other source, including a
        // missing extra, goes through goHome.
        if ("MY ALBUM".equalsIgnoreCase(source)) {
            super.onBackPressed();
        } else {
            goHome();
        }
    }
}
