// Stand-in for the collage library's layout catalogue: a few straight layouts per photo count.
package com.xiaopo.flying.puzzle;

/** Chooses a layout by type, number of photos (1..9) and variant. */
public final class PuzzleLayouts {
    /** Per photo count: variants as cells per row; a leading '|' makes them columns. */
    private static final String[][] VARIANTS = {
            {"1"},
            {"1,1", "|1,1"},
            {"1,2", "2,1", "1,1,1", "|1,2", "|2,1", "|1,1,1"},
            {"2,2", "1,3", "3,1", "1,1,1,1", "|1,3", "|3,1"},
            {"2,3", "3,2", "1,2,2", "2,1,2", "|2,3", "|3,2"},
            {"2,2,2", "3,3", "1,2,3", "|2,2,2", "|3,3"},
            {"3,4", "4,3", "2,3,2", "|3,4", "|2,3,2"},
            {"4,4", "2,3,3", "3,2,3", "|4,4", "|2,2,2,2"},
            {"3,3,3", "2,3,4", "4,3,2", "|2,3,4"},
    };

    private PuzzleLayouts() {
    }

    /**
     * type 0 is straight and 1 slant; slant layouts are drawn with straight lines here, as the
     * same variants taken from the end of the list. themeId is taken modulo the variant count.
     */
    public static PuzzleLayout get(int type, int pieceSize, int themeId) {
        String[] variants = VARIANTS[Math.max(1, Math.min(9, pieceSize)) - 1];
        int index = Math.floorMod(themeId, variants.length);
        String spec = variants[type == 1 ? variants.length - 1 - index : index];
        boolean vertical = spec.startsWith("|");
        String[] parts = (vertical ? spec.substring(1) : spec).split(",");
        int[] counts = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            counts[i] = Integer.parseInt(parts[i]);
        }
        return new PuzzleLayout(vertical, counts);
    }

    /** Number of variants for a photo count. */
    public static int count(int pieceSize) {
        return VARIANTS[Math.max(1, Math.min(9, pieceSize)) - 1].length;
    }
}
