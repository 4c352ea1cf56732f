package image.filter;

/**
 * A Histogram tracks the values in the range specified by its size property,
 * with one array for each of the red, green and blue channels.
 */
public class Histogram {
    public int size;
    public int[] redCounts;
    public int[] greenCounts;
    public int[] blueCounts;

    /**
     * Each array has size entries, so indices run from 0 to size - 1; a negative size throws.
     */
    public Histogram(int size) {
        this.size = size;
        blueCounts = new int[size];
        greenCounts = new int[size];
        redCounts = new int[size];
    }
}
