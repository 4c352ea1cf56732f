// Stand-in for a bundled helper class: runtime permissions (ask, request, dispatch, judge), the
// saved-pictures folder, the templates API client and the bitmap-fitting matrix.
package e.g.a.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** Static helpers; see each method. */
public class i_2 {

    /** Whether every one of perms is granted to this app. */
    public static boolean G(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkPermission(perm, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * Requests perms. When the system advises a rationale for any of them, the rationale is shown
     * first: OK tells a d_2 host h and requests, Cancel tells it o and a c_2 host j (all denied).
     */
    public static void Q(Activity activity, String rationale, int requestCode, String... perms) {
        if (Build.VERSION.SDK_INT < 23) {
            int[] granted = new int[perms.length];
            P(requestCode, perms, granted, activity);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) showRationale |= activity.shouldShowRequestPermissionRationale(perm);
        if (!showRationale) {
            activity.requestPermissions(perms, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (activity instanceof l.a.a.d_2) ((l.a.a.d_2) activity).h(requestCode);
                    activity.requestPermissions(perms, requestCode);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (activity instanceof l.a.a.d_2) ((l.a.a.d_2) activity).o(requestCode);
                    if (activity instanceof l.a.a.c_2)
                        ((l.a.a.c_2) activity).j(requestCode, new ArrayList<>(Arrays.asList(perms)));
                })
                .show();
    }

    /**
     * Dispatches a permission result to each receiver: l with the granted, j with the denied
     * (each when not empty); when all were granted, runs its no-argument methods annotated
     * {@code @l.a.a.a(requestCode)}.
     */
    public static void P(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof l.a.a.c_2) {
                if (!granted.isEmpty()) ((l.a.a.c_2) receiver).l(requestCode, granted);
                if (!denied.isEmpty()) ((l.a.a.c_2) receiver).j(requestCode, denied);
            }
            if (granted.isEmpty() || !denied.isEmpty()) continue;
            for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    l.a.a.a mark = method.getAnnotation(l.a.a.a.class);
                    if (mark == null || mark.value() != requestCode) continue;
                    if (method.getParameterCount() != 0)
                        throw new RuntimeException("@a method " + method.getName() + " must take no arguments");
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    /** Whether some of the denied perms is denied for good (the system advises no rationale). */
    public static boolean V(Activity host, List<String> perms) {
        if (Build.VERSION.SDK_INT < 23) return false;
        for (String perm : perms) {
            if (!host.shouldShowRequestPermissionRationale(perm)) return true;
        }
        return false;
    }

    /** The folder Pictures/<app label>/<name> on shared storage, made when missing. */
    public static String C(Context context, String name) {
        String app = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        File dir = new File(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), app), name);
        dir.mkdirs();
        return dir.getPath();
    }

    /** The templates server's base URL, ending in '/'; the system property templates.base overrides it. */
    public static String B() {
        return System.getProperty("templates.base", "https://templates.example/");
    }

    /** The templates API client, over B(). */
    public static Retrofit A() {
        // Answers reach the callbacks on the main thread, as on a device.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl(B()).addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(main::post).build();
    }

    /**
     * The matrix that scales a bitmap to fill the view (the larger of the two ratios, so the
     * other side overflows) and centres it; TouchImageView pans over the overflow.
     */
    public static Matrix u(float viewW, float viewH, float bitmapW, float bitmapH) {
        float scale = Math.max(viewW / bitmapW, viewH / bitmapH);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewW - bitmapW * scale) / 2f, (viewH - bitmapH * scale) / 2f);
        return matrix;
    }
}
