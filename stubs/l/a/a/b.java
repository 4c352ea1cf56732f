// Stand-in for the permissions library's app-settings dialog.
package l.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * A dialog explaining that a permission was permanently denied; its positive button opens this
 * app's page in the system settings with startActivityForResult(requestCode).
 */
public class b {

    public final Activity host;
    public final int themeResId;
    public final String rationale;
    public final String title;
    public final String positiveButton;
    public final String negativeButton;
    public final int requestCode;
    public final int intentFlags;

    /** themeResId -1 takes the default dialog theme; the last argument is unused. */
    public b(Activity host, int themeResId, String rationale, String title, String positiveButton,
             String negativeButton, int requestCode, int intentFlags, Object unused) {
        this.host = host;
        this.themeResId = themeResId;
        this.rationale = rationale;
        this.title = title;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.requestCode = requestCode;
        this.intentFlags = intentFlags;
    }

    /** Shows the dialog. */
    public void b() {
        new AlertDialog.Builder(host, themeResId == -1 ? 0 : themeResId)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton(positiveButton, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", host.getPackageName(), null));
                    intent.addFlags(intentFlags);
                    host.startActivityForResult(intent, requestCode);
                })
                .setNegativeButton(negativeButton, null)
                .show();
    }
}
