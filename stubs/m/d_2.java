// Stand-in for the HTTP client's Call.
package m;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One GET of url; y runs it off the main thread and answers the callback on the main thread. */
public class d_2<T> {

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final URL url;

    public d_2(URL url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public void y(f_2<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                try {
                    int code = conn.getResponseCode();
                    String message = conn.getResponseMessage();
                    String body = code >= 200 && code < 300 ? read(conn.getInputStream()) : null;
                    a0<T> response = new a0<>(new a0.Raw(code, message == null ? "" : message), (T) body);
                    main.post(() -> callback.a(this, response));
                } finally {
                    conn.disconnect();
                }
            } catch (IOException e) {
                main.post(() -> callback.b(this, e));
            }
        });
    }

    static String read(InputStream in) throws IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}
