// Stand-in for the collage library's layout: the areas a PuzzleView is split into.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Straight lines only: rows (or columns, when vertical) of equal cells. counts[i] is the number of
 * cells in row i. Areas are fractions (0..1) of the view, in reading order.
 */
public class PuzzleLayout {
    public final List<RectF> areas = new ArrayList<>();

    public PuzzleLayout(boolean vertical, int... counts) {
        for (int row = 0; row < counts.length; row++) {
            for (int cell = 0; cell < counts[row]; cell++) {
                float a0 = (float) row / counts.length, a1 = (float) (row + 1) / counts.length;
                float b0 = (float) cell / counts[row], b1 = (float) (cell + 1) / counts[row];
                areas.add(vertical ? new RectF(a0, b0, a1, b1) : new RectF(b0, a0, b1, a1));
            }
        }
    }

    /** Number of areas. */
    public int k() {
        return areas.size();
    }
}
