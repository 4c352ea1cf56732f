package image.filter;

/**
 * This class is a bean for the common settings used when applying a filter.
 */
public class FilterSettings {
    public float amount;
    public int levels;

    /**
     * Defaults are amount 0.9 and levels 3; no range is enforced.
     */
    public FilterSettings() {
        amount = 0.9f;
        levels = 3;
    }
}
