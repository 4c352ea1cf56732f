/*
 * Holds a template's background bitmap, its photo items and its cell views, and swaps photos when
 * one cell is dropped on another. The constructor reads width and height from the bitmap, so the
 * bitmap must not be null. On a drop between cells with different paths, dragListener swaps their
 * bitmaps and photo paths and refreshes both views. If a listener is set, it then finds both cells
 * in the edit activity's view list and swaps the matching entries of that activity's item list.
 */
package app.template.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.DragEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mitedor.mscllgtem.msmekrtem.template.FoToTemplateEditActivity;

/**
 * Lays out a template's photo cells over its background image.
 */
public class PhotoGridLayout extends RelativeLayout implements TemplateImageView.PhotoCellHost {

    public Bitmap templateImage;
    public int width;
    public int height;
    public float ratioX = 1, ratioY = 1;
    public ArrayList<TemplateImageView> cells = new ArrayList<>();
    public List<PhotoItem> photoItems;
    public ProgressBar progressBar;
    public List<TemplateImageView> cellViews;
    public GridListener listener;
    public TouchImageView imageView;

    public PhotoGridLayout(Context context, List<PhotoItem> list, Bitmap bitmap, GridListener gridListener) {
        super(context);
        this.listener = gridListener;
        this.photoItems = list;
        this.templateImage = bitmap;
        this.width = this.templateImage.getWidth();
        this.height = this.templateImage.getHeight();
        this.cellViews = new ArrayList<>();
    }

    public View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Only a drop changes anything; every other drag action just returns true.
            if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
                TemplateImageView templateImageView = (TemplateImageView) view;
                // The local state is the view passed when the drag started, so it must also be a
                // cell view.
                TemplateImageView draggedView = (TemplateImageView) dragEvent.getLocalState();

                String empty = "";
                String targetPath = templateImageView.getPhotoItem() != null ? templateImageView.getPhotoItem().path : empty;
                String draggedPath = draggedView.getPhotoItem() != null ? draggedView.getPhotoItem().path : empty;
                // Null paths compare as empty, so a cell with no path never throws here; equal
                // paths, including a cell dropped on itself, skip the swap.
                if (!(targetPath == null ? empty : targetPath).equals(draggedPath != null ? draggedPath : empty)) {
                    Bitmap image = draggedView.getImage();
                    draggedView.setImage(templateImageView.image);
                    templateImageView.image = image;
                    String swappedPath = draggedView.getPhotoItem().path;
                    draggedView.getPhotoItem().path = templateImageView.photoItem.path;
                    templateImageView.photoItem.path = swappedPath;
                    templateImageView.refresh();
                    draggedView.refresh();
                }
                GridListener gridListener = listener;
                if (gridListener != null) {
                    // The search runs after the path swap, so each view is found by its new path,
                    // compared ignoring case. A later match overwrites an earlier one, and a path
                    // with no match leaves index 0.
                    int targetIndex = 0;
                    int draggedIndex = 0;
                    for (int i = 0; i < ((FoToTemplateEditActivity) gridListener).templateViews.size(); i++) {
                        if (((FoToTemplateEditActivity) gridListener).templateViews.get(i).getPhotoItem().path.equalsIgnoreCase(templateImageView.getPhotoItem().path)) {
                            targetIndex = i;
                        }
                        if (((FoToTemplateEditActivity) gridListener).templateViews.get(i).getPhotoItem().path.equalsIgnoreCase(draggedView.getPhotoItem().path)) {
                            draggedIndex = i;
                        }
                    }
                    // The listener must be the edit activity, because it is cast to reach that
                    // activity's lists.
                    Collections.swap(((FoToTemplateEditActivity) gridListener).templateItems, targetIndex, draggedIndex);
                }
            }
            return true;
        }
    };

    public static interface GridListener {
    }

    public Bitmap getTemplateImage() {
        return this.templateImage;
    }
}
