/*
 * Builds the template's photo grid once the editor's container has been measured. On the first
 * global layout it derives a display scale from the container's smaller side and fits the
 * background image into the container. It then creates a PhotoGridLayout from the layer list and,
 * when the fitted size is not empty, adds one cell per photo item with a path, followed by the
 * background, a hidden progress bar and a touch image view. It then places the grid and the
 * overlay in the container, schedules LayoutAdjuster 50 ms later and unregisters itself, so the
 * build runs once.
 */
package app.template.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.common.geometry.GeometryUtils;
import app.template.photo.GridClickListener;
import app.template.photo.PhotoGridLayout;
import app.template.photo.PhotoItem;
import app.template.photo.TemplateImageView;
import app.template.photo.TouchImageView;
import app.template.photo.Transform2x3;
import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

/**
 * Registered on the container's view tree, since container sizes are zero until layout has run.
 */
public class TemplateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FoToTemplateEditActivity.LoadTemplateTask parent;

    public TemplateLayoutListener(FoToTemplateEditActivity.LoadTemplateTask loadTemplateTask) {
        this.parent = loadTemplateTask;
    }

    @Override
    public void onGlobalLayout() {
        float zoom;
        // Smaller container side over 640: a 480x800 container gives 0.75, so the zoom is 1/0.75,
        // about 1.33. A container of 640 or more, or of zero size, gives zoom 1, which also avoids
        // dividing by zero.
        float ratio = Math.min(this.parent.editor.container.getWidth(), this.parent.editor.container.getHeight()) / 640.0f;
        if (ratio >= 1.0f || ratio <= 0.0f) {
            zoom = 1.0f;
        } else {
            zoom = 1.0f / ratio;
        }
        this.parent.editor.displayScale = zoom;
        FoToTemplateEditActivity editor = this.parent.editor;
        LayerListInfo layerInfo = editor.layerInfo;
        Bitmap bgBitmap = BitmapFactory.decodeFile(layerInfo.backgroundPath);
        int bgWidth = bgBitmap.getWidth();
        int bgHeight = bgBitmap.getHeight();
        // Fit the background into the container, keeping its aspect ratio
        int[] canvasSize = new int[2];
        // Background 1000x1500 in a 500x600 container gives ratiow 2 and ratioh 2.5, so the else
        // branch yields a 400x600 canvas. When the two ratios are equal, the first branch is
        // taken.
        float ratiow = ((float) bgWidth) / ((float) editor.container.getWidth());
        float ratioh = ((float) bgHeight) / ((float) editor.container.getHeight());
        if (Math.max(ratiow, ratioh) == ratiow) {
            canvasSize[0] = editor.container.getWidth();
            canvasSize[1] = (int) (((float) bgHeight) / Math.max(ratiow, ratioh));
        } else {
            canvasSize[0] = (int) (((float) bgWidth) / Math.max(ratiow, ratioh));
            canvasSize[1] = editor.container.getHeight();
        }
        // Replaces any grid the editor held before.
        editor.gridLayout = new PhotoGridLayout(editor, layerInfo.layers, bgBitmap, editor);
        PhotoGridLayout gridLayout = editor.gridLayout;
        int width = canvasSize[0];
        int height = canvasSize[1];
        float displayScale = editor.displayScale;
        // With a zero-sized canvas no cells or extra views are built, yet the empty grid is still
        // added to the container below.
        if (width >= 1 && height >= 1) {
            // ratioY holds the display zoom, not a vertical ratio; it scales the destination rects
            // and the transform.
            gridLayout.ratioY = displayScale;
            gridLayout.cellViews.clear();
            // A grid of 800x1200 on a 400x600 canvas gives factors 2 and 2, so ratioX is 0.5,
            // which maps template units onto the canvas.
            float xFactor = ((float) gridLayout.width) / ((float) width);
            float yFactor = ((float) gridLayout.height) / ((float) height);
            gridLayout.ratioX = 1.0f / Math.max(xFactor, yFactor);
            // cellViews gets one entry per photo item, null where the item or its path is missing,
            // so its indexes stay aligned with photoItems.
            for (PhotoItem pd : gridLayout.photoItems) {
                List<TemplateImageView> cellViews = gridLayout.cellViews;
                float ratioX = gridLayout.ratioX;
                float ratioY = gridLayout.ratioY;
                TemplateImageView cell;
                if (pd != null && pd.path != null) {
                    cell = new TemplateImageView(gridLayout.getContext(), pd);
                    // Both sides use ratioX, keeping the mask's proportions: a 400x300 mask at 0.5
                    // gives a 200x150 cell.
                    float cellWidth = cell.getMaskImage().getWidth() * ratioX;
                    float cellHeight = cell.getMaskImage().getHeight() * ratioX;
                    cell.cellWidth = cellWidth;
                    cell.cellHeight = cellHeight;
                    cell.ratio = ratioY;
                    if (cell.maskImage != null) {
                        // Source rects use the cell size, and destination rects use that size
                        // times the display zoom.
                        cell.maskSrcRect.set(GeometryUtils.rect(cellWidth, cellHeight, cell.maskImage.getWidth(), cell.maskImage.getHeight()));
                        cell.maskDstRect.set(GeometryUtils.rect(ratioY * cellWidth, ratioY * cellHeight, cell.maskImage.getWidth(), cell.maskImage.getHeight()));
                    }
                    if (cell.frameImage != null) {
                        cell.frameSrcRect.set(GeometryUtils.rect(cellWidth, cellHeight, cell.frameImage.getWidth(), cell.frameImage.getHeight()));
                        cell.frameDstRect.set(GeometryUtils.rect(cellWidth * ratioY, cellHeight * ratioY, cell.frameImage.getWidth(), cell.frameImage.getHeight()));
                    }
                    Transform2x3 transform = new Transform2x3();
                    cell.transform = transform;
                    // Built from the mask rects, so they must be set first; without a mask image
                    // they keep whatever values they already held.
                    transform.setMatrices(cell.maskSrcRect, cell.maskDstRect);
                    transform.scale = ratioY;
                    transform.rotateEnabled = true;
                    cell.invalidate();
                    cell.setOnImageClickListener(gridLayout);
                    // Counts every photo item, null ones included, so two items with one path
                    // still enable dragging.
                    if (gridLayout.photoItems.size() > 1) {
                        cell.setOnDragListener(gridLayout.dragListener);
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) cellWidth, (int) cellHeight);
                    // Margins use the same ratioX as the size, so positions and sizes stay in
                    // proportion; the int casts truncate.
                    params.leftMargin = (int) (pd.leftMargin * ratioX);
                    params.topMargin = (int) (ratioX * pd.topMargin);
                    cell.setOriginalLayoutParams(params);
                    gridLayout.addView(cell, params);
                    gridLayout.cells.add(cell);
                } else {
                    cell = null;
                }
                cellViews.add(cell);
            }
            PhotoGridLayout.GridListener gridListener = gridLayout.listener;
            if (gridListener != null) {
                // The editor gets a reference to this same list, not a copy. The cast assumes the
                // listener is the editor activity; any other GridListener would throw
                // ClassCastException.
                ArrayList<TemplateImageView> cells = gridLayout.cells;
                ((FoToTemplateEditActivity) gridListener).cells = cells;
            }
            // Added after the cells, so it is drawn over them.
            ImageView background = new ImageView(gridLayout.getContext());
            background.setBackground(new BitmapDrawable(gridLayout.getResources(), gridLayout.templateImage));
            gridLayout.addView(background, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // Centered in the grid and hidden until shown elsewhere.
            gridLayout.progressBar = new ProgressBar(gridLayout.getContext());
            RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            gridLayout.progressBar.setVisibility(View.GONE);
            gridLayout.addView(gridLayout.progressBar, progressBarParams);
            gridLayout.imageView = new TouchImageView(gridLayout.getContext());
            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Index 0 puts the touch image view beneath the cells and the background.
            gridLayout.addView(gridLayout.imageView, 0, imageViewParams);
            gridLayout.imageView.setOnClickListener(new GridClickListener(gridLayout));
        }
        // Uses the fitted size even when the grid build above was skipped.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(canvasSize[0], canvasSize[1]);
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        editor.container.removeAllViews();
        editor.container.addView(editor.gridLayout, containerParams);
        editor.container.removeView(editor.overlay);
        // The overlay is added last with the grid's size and position, so it sits above the grid.
        editor.container.addView(editor.overlay, containerParams);
        // Handler() binds to the calling thread's looper, so LayoutAdjuster runs on that thread
        // after 50 ms.
        new Handler().postDelayed(new LayoutAdjuster(editor), 50L);
        // Adding views triggers new layout passes; without this removal, each pass would rebuild
        // the grid again.
        this.parent.editor.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
