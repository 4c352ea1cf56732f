// Stand-in for the image-loading library's request builder: G model, H listeners, F(ImageView)
// loads into a view (decoding off the main thread, delivering on it).
package e.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import e.c.a.l.u.r;
import e.c.a.p.d_2;
import e.c.a.p.h.h_2;

/** One load request. A newer request into the same view drops the older one's result. */
public class g_2 extends e.c.a.p.a<g_2> {
    /** The latest request of each view (main thread only). */
    private static final Map<ImageView, g_2> CURRENT = new WeakHashMap<>();

    public final Context context;
    /** The model: a path, File, Uri, URL or drawable resource id. */
    public Object G;
    /** Whether G was set. */
    public boolean J;
    /** Listeners told of the result, or null. */
    public List<d_2> H;

    g_2(Context context) {
        this.context = context;
    }

    public g_2 G(Object model) {
        G = model;
        J = true;
        return this;
    }

    /** Shows the placeholder, then loads the model into view. Call on the main thread. */
    public void F(ImageView view) {
        CURRENT.put(view, this);
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        } else {
            view.setImageDrawable(null);
        }
        h_2 target = new h_2(view);
        if (G instanceof Integer) {
            // a drawable resource (bitmap or XML): the resources inflate it
            try {
                deliver(target, context.getDrawable((Integer) G), e.c.a.l.a.LOCAL);
            } catch (RuntimeException e) {
                fail(target, e);
            }
        } else if (overrideWidth > 0 && overrideHeight > 0) {
            start(target, overrideWidth, overrideHeight);
        } else {
            // after layout, when the view's size is known
            view.post(() -> start(target, view.getWidth(), view.getHeight()));
        }
    }

    private void start(h_2 target, int width, int height) {
        if (CURRENT.get(target.view) != this) {
            return;
        }
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        final int w = width;
        final int h = height;
        final Object model = G;
        ModelDecoder.EXECUTOR.execute(() -> {
            try {
                Bitmap bitmap = ModelDecoder.decode(context, model, w, h);
                if (centerCrop) {
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, w, h);
                }
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                e.c.a.l.a source = ModelDecoder.isRemote(model) ? e.c.a.l.a.REMOTE : e.c.a.l.a.LOCAL;
                ModelDecoder.MAIN.post(() -> deliver(target, drawable, source));
            } catch (Exception | OutOfMemoryError e) {
                ModelDecoder.MAIN.post(() -> fail(target, e));
            }
        });
    }

    private void deliver(h_2 target, Drawable drawable, e.c.a.l.a source) {
        if (CURRENT.get(target.view) != this) {
            return;
        }
        boolean handled = false;
        if (H != null) {
            for (d_2 listener : H) {
                handled |= listener.a(drawable, G, target, source, true);
            }
        }
        if (!handled) {
            target.view.setImageDrawable(drawable);
        }
    }

    private void fail(h_2 target, Throwable cause) {
        if (CURRENT.get(target.view) != this) {
            return;
        }
        // the placeholder stays; listeners are told
        r exception = new r("Failed to load " + G, cause);
        if (H != null) {
            for (d_2 listener : H) {
                listener.b(exception, G, target, true);
            }
        }
    }
}
