// Stand-in for the collage library's view: a grid that lays piece views out in a layout's areas.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import e.g.a.b.c_2;
import e.g.a.b.h_2;

/**
 * Splits itself into the areas of its PuzzleLayout and lays piece i's view out in area i, inset by
 * the piece padding and clipped to rounded corners of the piece radius. A tap on a piece tells the
 * d_2 listener. Pieces beyond the area count are not shown.
 */
public class PuzzleView extends FrameLayout {

    /** Told when a piece is tapped. */
    public interface d_2 {
        void a(h_2 piece, int position);
    }

    /** A callback the owner keeps on the view (K). */
    public interface e_2 {
    }

    /** The pieces, in area order. */
    public final List<h_2> c = new ArrayList<>();
    /** The two pieces of a swap. */
    public h_2 l, m;
    public e_2 K;
    private d_2 selectedListener;
    private PuzzleLayout layout;
    private float padding, radius;
    private float downX, downY;
    private final Path clip = new Path();

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        layout = puzzleLayout;
        requestLayout();
        invalidate();
    }

    public PuzzleLayout getPuzzleLayout() {
        return layout;
    }

    public void setOnPieceSelectedListener(d_2 listener) {
        selectedListener = listener;
    }

    /**
     * Adds a piece for the next area, moving the view here from any other parent. A view that is
     * already a piece here is shown again through a copy that draws it.
     */
    public void a(View view) {
        View pieceView = view;
        if (view.getParent() == this) {
            pieceView = new MirrorView(getContext(), view);
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        c.add(new h_2(pieceView, c.size()));
        addView(pieceView);
    }

    /** Adds a piece for each view. */
    public void b(List<? extends View> views) {
        for (View view : views) {
            a(view);
        }
    }

    /** Removes all pieces. */
    public void d() {
        c.clear();
        l = null;
        m = null;
        removeAllViews();
    }

    /** Space in pixels kept around each piece inside its area. */
    public void setPiecePadding(float piecePadding) {
        padding = piecePadding;
        requestLayout();
        invalidate();
    }

    /** Corner radius in pixels of each piece. */
    public void setPieceRadian(float pieceRadian) {
        radius = pieceRadian;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateAreas(getMeasuredWidth(), getMeasuredHeight());
        for (h_2 piece : c) {
            piece.c.measure(MeasureSpec.makeMeasureSpec(Math.round(piece.area.width()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.round(piece.area.height()), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        updateAreas(right - left, bottom - top);
        for (h_2 piece : c) {
            piece.d.set(c_2.b(piece, 0f));
            piece.d(this, false);
        }
    }

    /** Sets each piece's area from the layout, the view's size and the padding. */
    private void updateAreas(int width, int height) {
        float w = width - getPaddingLeft() - getPaddingRight();
        float h = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < c.size(); i++) {
            h_2 piece = c.get(i);
            piece.p = i;
            if (layout == null || i >= layout.k()) {
                piece.area.setEmpty();
                continue;
            }
            RectF f = layout.areas.get(i);
            piece.area.set(getPaddingLeft() + f.left * w, getPaddingTop() + f.top * h,
                    getPaddingLeft() + f.right * w, getPaddingTop() + f.bottom * h);
            piece.area.inset(padding, padding);
            if (piece.area.width() < 0 || piece.area.height() < 0) {
                piece.area.setEmpty();
            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (radius <= 0) {
            return super.drawChild(canvas, child, drawingTime);
        }
        canvas.save();
        clip.reset();
        clip.addRoundRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return more;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && selectedListener != null
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            for (int i = 0; i < c.size(); i++) {
                if (c.get(i).area.contains(event.getX(), event.getY())) {
                    selectedListener.a(c.get(i), i);
                    break;
                }
            }
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    /** Draws another view, centre-cropped to its own size. */
    private static class MirrorView extends View {
        private final View source;

        MirrorView(Context context, View source) {
            super(context);
            this.source = source;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (source.getWidth() <= 0 || source.getHeight() <= 0) {
                return;
            }
            float scale = Math.max((float) getWidth() / source.getWidth(), (float) getHeight() / source.getHeight());
            canvas.translate((getWidth() - source.getWidth() * scale) / 2f, (getHeight() - source.getHeight() * scale) / 2f);
            canvas.scale(scale, scale);
            source.draw(canvas);
        }
    }
}
