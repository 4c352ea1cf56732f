package mitedor.mscllgtem.msmekrtem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: pictures on disk, a media provider over them, starting screens, waiting. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Writes a w x h JPEG of one colour. */
    public static File picture(File dir, String name, int color, int w, int h) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Starts the screen that the intent names, as the system would. */
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
        return activity;
    }

    /** Starts the screen that the activity started last. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Runs the main looper until the condition holds, for background work that posts back. */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        do {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** The pixel at the centre of a decoded file. */
    public static int centre(File file) {
        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(file.getPath());
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** True when two colours differ by at most tolerance in each channel (JPEG is lossy). */
    public static boolean near(int a, int b, int tolerance) {
        return Math.abs(Color.red(a) - Color.red(b)) <= tolerance
                && Math.abs(Color.green(a) - Color.green(b)) <= tolerance
                && Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance;
    }

    /** The media provider of a device, over the files that a test adds: query by path, delete by id. */
    public static class Media extends ContentProvider {
        public static final List<File> files = new ArrayList<>();

        public static void register(File... pictures) {
            files.clear();
            for (File picture : pictures) {
                files.add(picture);
            }
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                if (file == null || (args != null && args.length > 0 && !file.getPath().equals(args[0]))) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    switch (columns[c]) {
                        case MediaStore.Images.Media._ID: row[c] = (long) i; break;
                        case MediaStore.Images.Media.DATA: row[c] = file.getPath(); break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row[c] = file.getParentFile().getName(); break;
                        case MediaStore.Images.Media.DATE_ADDED: row[c] = file.lastModified() / 1000; break;
                        default: row[c] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /** Deletes the row and its file, as the device's provider does. */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int id = (int) ContentUris.parseId(uri);
            if (id < 0 || id >= files.size() || files.get(id) == null) {
                return 0;
            }
            files.get(id).delete();
            files.set(id, null);
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            files.add(new File(values.getAsString(MediaStore.Images.Media.DATA)));
            return ContentUris.withAppendedId(uri, files.size() - 1);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** An ad that the SDK delivered: records what the code joins to it. */
    public static class Ad extends e.d.b.a.a.i0.b {
        public e.d.b.a.a.m_2 callback;
        public e.d.b.a.a.r listener;

        @Override
        public void b(e.d.b.a.a.m_2 callback) {
            this.callback = callback;
        }

        @Override
        public void c(Activity activity, e.d.b.a.a.r listener) {
            this.listener = listener;
        }
    }

}
