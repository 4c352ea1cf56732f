package image.filter2;

import java.util.Random;

/**
 * Shared source of random numbers for the filters.
 */
public class RandomUtil {
    private static final Random random = new Random();

    /**
     * Returns a random int from min to max, both included.
     */
    public static int nextInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
