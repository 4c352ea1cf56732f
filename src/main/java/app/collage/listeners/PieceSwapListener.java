/*
 * Handles a tap on a puzzle piece. It records the tapped position, hides the menus, switches to
 * the edit tab and shows the piece tools. When swapMode is set it then completes a swap between
 * the piece at swapPosition and the tapped one. Their views and photo paths are exchanged, both
 * pieces are laid out again, and the matching entries in photoList, photoPaths and pieceItems are
 * swapped. Finally it refreshes the layout, updates the pieces, returns to the swap tab and hides
 * the piece tools. swapPosition must already hold the first piece's index when the second tap
 * arrives.
 */
package app.collage.listeners;

import android.view.View;

import com.xiaopo.flying.puzzle.PuzzleView;

import java.util.Collections;

import e.g.a.b.c_2;
import e.g.a.b.h_2;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

public class PieceSwapListener implements PuzzleView.d_2 {
    public final FoToGridActivity activity;
    public PieceSwapListener(FoToGridActivity activity){
        this.activity=activity;
    }
    @Override
    public void a(h_2 patchPiece, int position) {
        activity.selectedPosition = position;
        activity.setMenuVisible(false);
        activity.setSubMenuVisible(false);
        activity.setToolMenuVisible(false);
        activity.editTab.performClick();
        activity.setPieceToolsVisible(true);
        // in swap mode the tapped piece exchanges its view and path with the piece chosen before
        if (activity.swapMode) {
            // Cleared first so the next tap is handled as a plain selection.
            activity.swapMode = false;
            PuzzleView puzzleView=activity.puzzleView;
            puzzleView.l = puzzleView.c.get(activity.swapPosition);
            puzzleView.m = puzzleView.c.get(position);
            // The first piece's view and photo path are saved before being overwritten, then given
            // to the second piece.
            View firstView = puzzleView.l.c;
            String firstPath = puzzleView.l.o;
            puzzleView.l.o(puzzleView.m.c);
            puzzleView.l.o = puzzleView.m.o;
            puzzleView.m.o(firstView);
            puzzleView.m.o = firstPath;
            puzzleView.l.d.set(c_2.b(puzzleView.l, 0.0f));
            puzzleView.l.l(null);
            puzzleView.m.d.set(c_2.b(puzzleView.m, 0.0f));
            puzzleView.m.l(null);
            puzzleView.l.d(puzzleView, true);
            puzzleView.m.d(puzzleView, true);
            // The lists are swapped only when K is set, and K must be a PieceSwapCallback or the
            // cast on the next lines throws ClassCastException.
            if (puzzleView.l != null && puzzleView.K != null) {
                // Each piece's p field gives its index into the activity's lists, read after the
                // views and paths were exchanged.
                int firstIndex = puzzleView.l.p;
                int secondIndex = puzzleView.m.p;
                FoToGridActivity callbackActivity = ((PieceSwapCallback) puzzleView.K).activity;
                // The three lists are swapped with the same pair of indexes so they stay aligned
                // index by index.
                Collections.swap(callbackActivity.photoList, firstIndex, secondIndex);
                Collections.swap(callbackActivity.photoPaths, firstIndex, secondIndex);
                Collections.swap(callbackActivity.pieceItems, firstIndex, secondIndex);
            }
            activity.puzzleView.requestLayout();
            activity.updatePieces();
            activity.swapTab.performClick();
            activity.setPieceToolsVisible(false);
        }
    }
}
