// Stand-in for the image-loading library's data fetchers and decoder: opens a model (file path,
// File, Uri, "file:///android_asset/..." asset, content:// or http(s) URL) and decodes it.
package e.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Decodes models into bitmaps, off the main thread; shared by both loader stand-ins. */
public final class ModelDecoder {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    /** Background workers (daemon threads) and the main-thread handler that results go to. */
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, task -> {
        Thread thread = new Thread(task, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ModelDecoder() {
    }

    public static boolean isRemote(Object model) {
        String s = String.valueOf(model);
        return s.startsWith("http://") || s.startsWith("https://");
    }

    /**
     * Decodes model, sub-sampled by powers of two while the result stays at least reqWidth x
     * reqHeight (no sub-sampling when either is 0 or less). Throws when it cannot be decoded.
     */
    public static Bitmap decode(Context context, Object model, int reqWidth, int reqHeight) throws IOException {
        byte[] data;
        try (InputStream in = open(context, model)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + model);
        }
        int sample = 1;
        while (reqWidth > 0 && reqHeight > 0
                && options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + model);
        }
        return bitmap;
    }

    private static InputStream open(Context context, Object model) throws IOException {
        if (model == null) {
            throw new IOException("Model is null");
        }
        if (model instanceof File) {
            return new FileInputStream((File) model);
        }
        String s = model.toString();
        if (s.startsWith(ASSET_PREFIX)) {
            return context.getAssets().open(Uri.decode(s.substring(ASSET_PREFIX.length())));
        }
        if (isRemote(s)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(s).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + s);
            }
            return connection.getInputStream();
        }
        if (s.startsWith("content://") || s.startsWith("android.resource://")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(s));
            if (in == null) {
                throw new IOException("No stream for " + s);
            }
            return in;
        }
        if (s.startsWith("file://")) {
            return new FileInputStream(Uri.parse(s).getPath());
        }
        return new FileInputStream(s);
    }
}
