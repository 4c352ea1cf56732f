package app.collage.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Static state shared between the screens (the picked images, how often each path is picked, the
 * chosen background) and the helpers they share: window setup, bitmap decoding, scaling and
 * rotation, cache clean-up and the network check.
 */
public class ImageUtils {

    /** Longest side, in pixels, of a bitmap decoded or scaled here. */
    public static final int MAX_SIZE = 1280;

    /** Paths picked for the collage or template; emptied when either starts from home. */
    public static ArrayList<String> selectedImages = new ArrayList<>();
    /** How many times each path is currently picked; a path leaves the map at zero. */
    public static HashMap<String, Integer> selectionCounts = new HashMap<>();
    /** Background last chosen for the collage: its kind ("Color", ...) and its index. */
    public static String backgroundType = "Color";
    public static int backgroundIndex = 0;
    /** Source last chosen for the template editor: its kind and its index. */
    public static String sourceType = "Color";
    public static int sourceIndex = 0;

    /** Runs before setContentView: the screen's own toolbar is its only title bar. */
    public static void setupActivity(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The sorted file names of an assets folder; none when it can't be listed. */
    public static ArrayList<String> assetNames(Context context, String folder) {
        try {
            String[] names = context.getAssets().list(folder);
            Arrays.sort(names);
            return new ArrayList<>(Arrays.asList(names));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /** True when a network connection is up. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Deletes a file or a folder with everything in it. */
    public static boolean deleteDirectory(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        return file.delete();
    }

    /** The pixel size of the image file without decoding it: {width, height}. */
    public static int[] getImageParams(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Decodes the file, subsampled by a power of two so that its longest side is close to
     * MAX_SIZE; size is the file's {width, height} from getImageParams.
     */
    public static Bitmap decodeBitmap(String path, int[] size) {
        int sample = 1;
        while (Math.max(size[0], size[1]) / (sample * 2) >= MAX_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales the bitmap so that its longest side is at most MAX_SIZE, with the aspect ratio of
     * the original file at path (subsampling may have rounded it).
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        int[] size = getImageParams(path);
        float width = size[0] > 0 ? size[0] : bitmap.getWidth();
        float height = size[1] > 0 ? size[1] : bitmap.getHeight();
        float scale = Math.min(1f, MAX_SIZE / Math.max(width, height));
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        if (w == bitmap.getWidth() && h == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** Turns the bitmap upright as the orientation tag of the file's EXIF data says. */
    public static Bitmap rotateBitmap(Bitmap bitmap, String path) {
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotateBitmap(bitmap, degrees);
    }

    /** Rotates the bitmap clockwise by the given degrees. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
