/*
 * Shows the bundled privacypolicy.html asset in a WebView with JavaScript enabled, below a toolbar
 * passed to E. The toolbar's home button calls onBackPressed, which only finishes, so up and back
 * both return to whichever screen opened this one.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import d.b.c.h_2;

import app.collage.core.utils.ImageUtils;

import mitedor.mscllgtem.msmekrtem.R;

public class FoToPrivacyPolicyActivity extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageUtils.setupActivity(this);
        setContentView(R.layout.foto_activity_privacy_policy);
        WebView wv = findViewById(R.id.privacypolicyweb);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl("file:///android_asset/privacypolicy.html");

        Toolbar toolbar = findViewById(R.id.privacy_policy_toolbar);
        E(toolbar);
        A().p(false);
        A().n(true);
        A().o(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
