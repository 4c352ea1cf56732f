package util;

/**
 * Small numeric helpers for the pixel filters.
 */
public class MathUtil {
    /**
     * Limits value to min..max, e.g. clamp(1.5, -1.0, 1.0) is 1.0.
     */
    public static double clamp(double value, double min, double max) {
        return value < min ? min : value > max ? max : value;
    }
}
