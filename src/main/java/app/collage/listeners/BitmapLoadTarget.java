package app.collage.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import e.f.a.c0;
import e.f.a.t.d_2;
import mitedor.mscllgtem.msmekrtem.activities.FoToGridActivity;

/**
 * Load target for one item: the loaded bitmap becomes a piece item. position is the count
 * pieceItems must reach before the puzzle is filled.
 */
public class BitmapLoadTarget implements c0 {
    public final FoToGridActivity activity;
    public final int position;

    public BitmapLoadTarget(FoToGridActivity activity, int position){
        this.activity=activity;
        this.position=position;
    }
    @Override
    public void c(Bitmap bitmap, d_2 loadedFrom) {
        LinearLayout item = new LinearLayout(activity);
        // zero-sized while it waits in the item layer; the puzzle lays it out
        item.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        ImageView image = new ImageView(activity);
        image.setImageBitmap(bitmap);
        item.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        new AddLayoutRunnable(activity, item).run();

        // once all items are loaded, fill the puzzle, repeating them when it has more areas than photos
        if (activity.pieceItems.size() == position) {
            if (activity.photoList.size() < activity.puzzleLayout.k()) {
                for (int i = 0; i < activity.puzzleLayout.k(); i++) {
                    // i % position cycles through the items. With position 3 and a count of 5, the
                    // indices are 0,1,2,0,1.
                    activity.puzzleView.a(activity.pieceItems.get(i % position));
                }
            } else {
                activity.puzzleView.b(activity.pieceItems);
            }
        }
        // Removed from targets after every successful load, whether or not the puzzle was filled.
        activity.targets.remove(this);
    }

    @Override
    public void a(Drawable drawable) {

    }

    @Override
    public void b(Drawable drawable) {

    }
}
