// Stand-in for the material BottomSheetBehavior: holds the sheet's state in y and shows the sheet
// only when expanded (peek height 0, so collapsed and hidden both take it off screen).
package com.google.android.material.bottomsheet;

import android.view.View;

/** Bottom-sheet state of one view: 3 expanded, 4 collapsed, 5 hidden. */
public class BottomSheetBehavior<V extends View> {
    public final V view;
    public int y;

    public BottomSheetBehavior(V view) {
        this.view = view;
        this.y = view.getVisibility() == View.VISIBLE ? 3 : 4;
    }

    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        return new BottomSheetBehavior<>(view);
    }

    public void setState(int state) {
        y = state;
        view.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }
}
