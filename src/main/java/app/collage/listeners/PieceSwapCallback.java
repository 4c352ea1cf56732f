/*
 * Implements PuzzleView.e_2 only to carry the grid activity, which PieceSwapListener reads back by
 * casting puzzleView.K.
 */
package app.collage.listeners;

import com.xiaopo.flying.puzzle.PuzzleView;

import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class PieceSwapCallback implements PuzzleView.e_2 {
    public final  FoToGridActivity activity;
    public PieceSwapCallback(FoToGridActivity activity){
        this.activity=activity;

    }
}
