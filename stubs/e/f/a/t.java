// Stand-in for the second image loader's entry point: with(context).load(path).into(target)
// decodes a file, asset, content or http(s) image off the main thread and hands the bitmap to
// the target on the main thread.
package e.f.a;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import e.c.a.ModelDecoder;

/** The loader, bound to a context. */
public class t {
    /** Where a bitmap came from. */
    public enum d_2 {
        DISK, NETWORK
    }

    public final Context context;

    private t(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static t with(Context context) {
        return new t(context);
    }

    public Request load(String path) {
        return new Request(path);
    }

    public Request load(File file) {
        return new Request(file);
    }

    /** One load of a model. */
    public class Request {
        private final Object model;
        private int width;
        private int height;

        Request(Object model) {
            this.model = model;
        }

        /** Sub-samples the decode while the bitmap stays at least width x height. */
        public Request resize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Starts the load; call on the main thread. */
        public void into(c0 target) {
            target.b(null);
            ModelDecoder.EXECUTOR.execute(() -> {
                try {
                    Bitmap bitmap = ModelDecoder.decode(context, model, width, height);
                    d_2 from = ModelDecoder.isRemote(model) ? d_2.NETWORK : d_2.DISK;
                    ModelDecoder.MAIN.post(() -> target.c(bitmap, from));
                } catch (Exception | OutOfMemoryError e) {
                    ModelDecoder.MAIN.post(() -> target.a(null));
                }
            });
        }
    }
}
