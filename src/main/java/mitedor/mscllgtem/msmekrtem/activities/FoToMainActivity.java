/*
 * Main menu screen: it shows a banner ad sized to the screen width and listens for taps on four
 * entries and an overflow icon. Collage, template and saved record a choice in selectedOption and
 * call storageTask. When the WRITE_EXTERNAL_STORAGE check passes, storageTask opens the matching
 * screen and finishes this one; when it fails, it asks for the permission with request code 123.
 * Permission results are forwarded to e.g.a.b.i_2.P together with this activity, whose overridden
 * j, h, o and l log them. The overflow popup's titles are restyled with a custom font before it is
 * shown.
 */
package mitedor.mscllgtem.msmekrtem.activities;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import d.b.c.h_2;

import e.d.b.a.a.f_2;
import e.d.b.a.a.g_2;
import e.d.b.a.a.i_2;

import app.collage.listeners.PopupDismissListener;
import app.collage.core.utils.CustomTypefaceSpan;
import app.collage.core.utils.ImageUtils;
import app.collage.core.utils.RateDialogHelper;

import java.util.List;

import l.a.a.c_2;
import l.a.a.d_2;

import mitedor.mscllgtem.msmekrtem.R;
import mitedor.mscllgtem.msmekrtem.template.online.FoToSelectTemplate;

public class FoToMainActivity extends h_2 implements View.OnClickListener, c_2, d_2, PopupMenu.OnMenuItemClickListener {

    public static final String TAG = FoToMainActivity.class.getName();
    public ImageView moreOptionImage;
    public RelativeLayout collageLayout, templateLayout, rateLayout, savedLayout;
    public LinearLayout popupBackground;
    /**
     * Holds "collage", "template" or "saved" as set by onClick and read by storageTask; it is null
     * until one of those entries is tapped.
     */
    public String selectedOption;
    public i_2 adView;
    public FrameLayout adContainer;

    /**
     * Logs the result. Then, when e.g.a.b.i_2.V returns true for the listed permissions, it builds
     * an l.a.a.b dialog with request code 16061 and shows it via b(). The dialog gets the
     * ask-again rationale, its title and the platform OK and Cancel labels. onActivityResult
     * matches that same 16061.
     */
    @Override
    public void j(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        if (e.g.a.b.i_2.V(this, perms)) {
            String rationale = getString(R.string.rationale_ask_again);
            String title = getString(R.string.title_settings_dialog);
            String positiveButton = getString(android.R.string.ok);
            String negativeButton = getString(android.R.string.cancel);
            l.a.a.b dialog = new l.a.a.b(this, -1, rationale, title, positiveButton, negativeButton, 16061, 0, null);
            dialog.b();
        }
    }

    @Override
    public void h(int requestCode) {
        Log.d(TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void o(int requestCode) {
        Log.d(TAG, "onRationaleDenied:" + requestCode);
    }

    @Override
    public void l(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    /**
     * Only code 16061 is handled: a long toast fills the returned-from-settings text with the yes
     * or no string, depending on whether the WRITE_EXTERNAL_STORAGE check passes now.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16061) {
            String yes = getString(R.string.yes);
            String no = getString(R.string.no);
            Toast.makeText(this, getString(R.string.returned_from_app_settings_to_activity,
                    e.g.a.b.i_2.G(this, WRITE_EXTERNAL_STORAGE)
                            ? yes : no),
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Back opens FoToFoToExitActivity and finishes this screen instead of leaving directly.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(FoToMainActivity.this, FoToFoToExitActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal has to be requested before setContentView, because Android rejects window
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.foto_activity_main);
        //banner ad
        adContainer = findViewById(R.id.ad_view_container);
        adView = new i_2(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adContainer.addView(adView);
        f_2 adRequest = new f_2(new f_2.a());

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in dp for the adaptive size: 1080 px at density 2.625 gives (int) 411.43 = 411.
        int adWidth = (int) (widthPixels / density);

        g_2 adSize = g_2.a(this, adWidth);


        adView.setAdSize(adSize);

        adView.a(adRequest);
        moreOptionImage = findViewById(R.id.img_more_option);

        collageLayout = findViewById(R.id.real_collage);

        templateLayout = findViewById(R.id.real_template);

        savedLayout = findViewById(R.id.real_saved);

        rateLayout = findViewById(R.id.real_rate_app);

        popupBackground = findViewById(R.id.popup_bg_lin);

        moreOptionImage.setOnClickListener(this);
        collageLayout.setOnClickListener(this);
        templateLayout.setOnClickListener(this);
        savedLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Collage, template and saved only record the choice and leave the permission check to
        // storageTask; rate shows its dialog with no check.
        switch (view.getId()) {

            case R.id.real_collage:
                selectedOption = "collage";
                storageTask();
                break;

            case R.id.real_template:
                selectedOption = "template";
                storageTask();
                break;


            case R.id.real_saved:
                selectedOption = "saved";
                storageTask();
                break;

            case R.id.real_rate_app:
                RateDialogHelper.showRateDialog(this, R.layout.foto_rate_us_dialog,
                        R.id.remindme, R.id.rate_now);
                break;

            case R.id.img_more_option:
                // The background layer is made visible before the popup opens;
                // PopupDismissListener is handed this activity for when the popup closes.
                popupBackground.setVisibility(View.VISIBLE);
                PopupMenu popupMenu = new PopupMenu(FoToMainActivity.this, view);
                popupMenu.setOnDismissListener(new PopupDismissListener(FoToMainActivity.this));
                MenuInflater inflater = popupMenu.getMenuInflater();
                popupMenu.setOnMenuItemClickListener(this);
                inflater.inflate(R.menu.foto_more, popupMenu.getMenu());
                Typeface font = d.i.c.b.h_2.a(this, R.font.gilroy_medium);
                // Each top-level item gets the font. When an item has a non-empty submenu, every
                // item in that submenu gets it too, before the parent item.
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    MenuItem mi = popupMenu.getMenu().getItem(i);
                    SubMenu subMenu = mi.getSubMenu();
                    if (subMenu != null && subMenu.size() > 0) {
                        for (int j = 0; j < subMenu.size(); j++) {
                            MenuItem subMenuItem = subMenu.getItem(j);
                            applyTypeface(subMenuItem, font);
                        }
                    }
                    applyTypeface(mi, font);
                }
                popupMenu.show();
                break;

        }
    }

    /**
     * Once the WRITE_EXTERNAL_STORAGE check passes, this routes on selectedOption. Collage and
     * template first empty the shared ImageUtils.selectedImages so the next screen starts with no
     * picks, and collage also tags the intent with "from" = "FoToMainActivity". Saved opens the
     * album as is. "settings" and any unmatched value return without navigating, and each
     * navigation finishes this screen. If the check fails, Q is called with the storage rationale
     * and request code 123, the number also in the annotation.
     */
    @l.a.a.a(123)
    public void storageTask() {
        if (e.g.a.b.i_2.G(this, WRITE_EXTERNAL_STORAGE)) {
            if (!selectedOption.equalsIgnoreCase("settings")) {
                Intent intent;
                if (selectedOption.equalsIgnoreCase("collage")) {
                    ImageUtils.selectedImages.clear();
                    intent = new Intent(FoToMainActivity.this, FoToSelectActivity.class);
                    intent.putExtra("from", "FoToMainActivity");
                } else if (selectedOption.equalsIgnoreCase("template")) {
                    ImageUtils.selectedImages.clear();
                    intent = new Intent(FoToMainActivity.this, FoToSelectTemplate.class);
                } else if (selectedOption.equalsIgnoreCase("saved")) {
                    intent = new Intent(FoToMainActivity.this, FoToSavedAlbumActivity.class);
                } else {
                    return;
                }
                startActivity(intent);

                finish();
            }

        } else {
            e.g.a.b.i_2.Q(this, getString(R.string.rationale_storage), 123, WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Forwards the raw result to e.g.a.b.i_2.P, passing this activity as the last argument.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        e.g.a.b.i_2.P(requestCode, permissions, grantResults, this);
    }

    /**
     * Wraps the whole current title in one CustomTypefaceSpan from 0 to its length.
     * INCLUSIVE_INCLUSIVE makes the span also cover text later inserted at either end.
     */
    public final void applyTypeface(MenuItem item, Typeface font) {
        //retrieve the title
        SpannableString title = new SpannableString(item.getTitle());
        //set your custom typeface
        title.setSpan(new CustomTypefaceSpan(font), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(title);
    }

    /**
     * Returns false for every item, whether handled or not.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_rate:
                RateDialogHelper.showRateDialog(this, R.layout.foto_rate_us_dialog,
                        R.id.remindme, R.id.rate_now);
                break;
            case R.id.action_invite:
                try {
                    // Builds a plain-text share with the app name as subject and a store link
                    // built from getPackageName(), and opens it through a chooser. Any exception
                    // thrown while doing so is ignored.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String shareBody = "Download " + getResources().getString(R.string.app_name) + " app from " + "  - https://play.google.com/store/apps/details?id=" + getPackageName();
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sendIntent, "Share Application"));
                } catch (Exception e) {

                }
                break;
            case R.id.privacy_policy:
                // This screen is not finished here, so leaving the policy screen returns to it.
                startActivity(new Intent(this, FoToPrivacyPolicyActivity.class));
                break;
        }
        return false;
    }
}
