// Stand-in for the templates server the app names (https://templates.example/): an HTTP server over
// a folder of packs, listed for real. The system property templates.base = baseUrl points the app here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.zip.ZipFile;

/**
 * Serves a folder of packs. GET templatehome/index.php lists the templates assets/TYPE/NAME.zip
 * (TYPE free or premium; mask assets/TYPE/NAME_mask.png, thumbnail collage/TYPE/NAME.png) by
 * image count, the photo cells of the zip's template.json. GET stickerhome/index.php lists the
 * sticker packs stickers/TYPE/PACK/ (tray.png and stickers). Other GETs under collage/, assets/
 * or stickers/ answer that file; anything else is 404.
 */
public class TemplateServer {

    public final HttpServer http;
    public final File root;
    /** e.g. http://127.0.0.1:41234/ */
    public final String baseUrl;

    TemplateServer(HttpServer http, File root) {
        this.http = http;
        this.root = root;
        InetSocketAddress at = http.getAddress();
        baseUrl = "http://" + at.getAddress().getHostAddress() + ":" + at.getPort() + "/";
    }

    /** Starts serving root on the loopback address; port 0 takes a free port. */
    public static TemplateServer start(File root, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        TemplateServer server = new TemplateServer(http, root);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestMethod().equals("GET") ? exchange.getRequestURI().getPath().substring(1) : "";
        byte[] body = null;
        String type = "application/json";
        if (path.equals("templatehome/index.php")) {
            body = templates().getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("stickerhome/index.php")) {
            body = stickers().getBytes(StandardCharsets.UTF_8);
        } else if (path.matches("(collage|assets|stickers)/.+")) {
            File file = new File(root, path);
            if (file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                body = Files.readAllBytes(file.toPath());
                type = path.endsWith(".zip") ? "application/zip" : "image/png";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    /** [{"image_count":2,"data":[{"tray":..,"mask":..,"thumb":..,"category":"free"}]}, ...] */
    String templates() throws IOException {
        TreeMap<Integer, StringBuilder> byCount = new TreeMap<>();
        for (File typeDir : list(new File(root, "assets"))) {
            for (File zip : list(typeDir)) {
                if (!zip.getName().endsWith(".zip")) continue;
                String at = typeDir.getName() + "/" + zip.getName().replaceFirst("\\.zip$", "");
                StringBuilder data = byCount.computeIfAbsent(cellCount(zip), k -> new StringBuilder());
                data.append(data.length() > 0 ? "," : "").append(String.format(
                        "{\"tray\":\"%s.zip\",\"mask\":\"%s_mask.png\",\"thumb\":\"%s.png\",\"category\":\"%s\"}",
                        at, at, at, typeDir.getName()));
            }
        }
        StringBuilder json = new StringBuilder();
        byCount.forEach((count, data) -> json.append(json.length() > 0 ? "," : "")
                .append("{\"image_count\":").append(count).append(",\"data\":[").append(data).append("]}"));
        return "[" + json + "]";
    }

    /** [{"tray":"stickers/free/a/tray.png","folder":"stickers/free/a","type":"free","stickers":["1.png"]}] */
    String stickers() {
        StringBuilder json = new StringBuilder();
        for (File typeDir : list(new File(root, "stickers"))) {
            for (File pack : list(typeDir)) {
                StringBuilder names = new StringBuilder();
                for (File sticker : list(pack)) {
                    if (sticker.getName().equals("tray.png")) continue;
                    names.append(names.length() > 0 ? ",\"" : "\"").append(sticker.getName()).append('"');
                }
                String folder = "stickers/" + typeDir.getName() + "/" + pack.getName();
                json.append(json.length() > 0 ? "," : "").append(String.format(
                        "{\"tray\":\"%s/tray.png\",\"folder\":\"%s\",\"type\":\"%s\",\"stickers\":[%s]}",
                        folder, folder, typeDir.getName(), names));
            }
        }
        return "[" + json + "]";
    }

    /** The number of photo cells of a template: the "mask" keys of its zip's template.json. */
    static int cellCount(File zip) throws IOException {
        try (ZipFile file = new ZipFile(zip)) {
            String json = new String(file.getInputStream(file.getEntry("template.json")).readAllBytes(), StandardCharsets.UTF_8);
            return json.split("\"mask\"", -1).length - 1;
        }
    }

    static File[] list(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    /** Serves a folder by hand: java server.TemplateServer [root [port]]. */
    public static void main(String[] args) throws IOException {
        File root = new File(args.length > 0 ? args[0] : "stubs/server/packs");
        TemplateServer server = start(root, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Serving " + root + " at " + server.baseUrl);
    }
}
