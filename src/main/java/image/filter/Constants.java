package image.filter;

import java.util.Random;

/**
 * Commonly used Constants for Image Manipulation Library.
 */

public class Constants {
    /**
     * A compile-time constant, so callers inline it and must be rebuilt if it changes.
     */
    public final static int NONE = 0;

    static {
        new Random();
    }

}
