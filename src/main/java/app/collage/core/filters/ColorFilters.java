package app.collage.core.filters;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds one colour filter from the four adjust values: brightness, contrast and saturation are
 * centred seek values (0 is neutral, -100..100 on a bar of max 200) and hue is a rotation in
 * degrees (0 is neutral).
 */
public class ColorFilters {

    public static ColorFilter createFilter(int brightness, int contrast, int saturation, int hue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.postConcat(hueMatrix(hue));
        ColorMatrix sat = new ColorMatrix();
        sat.setSaturation(Math.max(0f, 1f + saturation / 100f));
        matrix.postConcat(sat);
        // Contrast scales around mid-grey, brightness shifts every channel (100 is +255).
        float scale = Math.max(0f, 1f + contrast / 100f);
        float shift = 128f * (1f - scale) + brightness * 2.55f;
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }

    public static ColorFilter adjust(int brightness, int contrast, int saturation, int hue) {
        return createFilter(brightness, contrast, saturation, hue);
    }

    /** Rotates the hue by the given degrees while keeping luminance. */
    private static ColorMatrix hueMatrix(float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return new ColorMatrix(new float[]{
                lr + cos * (1 - lr) + sin * -lr, lg + cos * -lg + sin * -lg, lb + cos * -lb + sin * (1 - lb), 0, 0,
                lr + cos * -lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * -lb + sin * -0.283f, 0, 0,
                lr + cos * -lr + sin * -(1 - lr), lg + cos * -lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
    }
}
