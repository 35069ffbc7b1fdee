/* Stand-in for the app's web service (not served here): a small local server that answers the requests of
 * GetJson (service/index.php?index=music2&action=..., index=music&action=songchart) with JSON and of GetXml
 * (complete/search?q=...) with the suggestion XML, all computed from the catalogue data file
 * stubserver/catalogue.json, and serves the catalogue's images (solid-colour PNGs drawn from their names).
 * Listens on 127.0.0.1 only. Run: java stubserver.StubServer [port] (default 8765). */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {

    public static final int DEFAULT_PORT = 8765;
    private static final String CATALOGUE = "/stubserver/catalogue.json";
    private static final int IMAGE_SIZE = 64;

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject catalogue;
    private final Map<String, JsonObject> songs = new HashMap<>();
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(int port) throws IOException {
        catalogue = loadCatalogue();
        for (JsonElement song : catalogue.getAsJsonArray("songs")) {
            songs.put(str(song.getAsJsonObject(), "videoid"), song.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The URL the app uses as its service_url, e.g. http://127.0.0.1:8765/ */
    public String getBaseUrl() {
        return baseUrl;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer stub = start(port);
        System.out.println("Stub service on " + stub.getBaseUrl());
    }

    private static JsonObject loadCatalogue() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(CATALOGUE);
        if (in == null) {
            throw new IOException("catalogue not on the class path: " + CATALOGUE);
        }
        try {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.equals("/service/index.php")) {
                JsonElement answer = answerJson(query);
                if (answer == null) {
                    send(exchange, 404, "text/plain", "unknown action".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8",
                            gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/complete/search")) {
                send(exchange, 200, "text/xml; charset=utf-8", suggestions(query.get("q")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", image(path.substring("/img/".length())));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonElement answerJson(Map<String, String> query) {
        String index = query.get("index");
        String action = query.get("action");
        if (action == null) {
            return null;
        }
        if ("music".equals(index)) {
            return action.equals("songchart") ? songsOf(find("charts", "chartsid", query.get("chartsid"))) : null;
        }
        if (!"music2".equals(index)) {
            return null;
        }
        switch (action) {
            case "slideshow":
                return banners();
            case "tophit":
            case "trackhot":
                return videos(catalogue.getAsJsonArray(action));
            case "categoryPlaylist":
                return categories();
            case "globalchart":
                return charts();
            case "topsinger":
                return singers(catalogue.getAsJsonArray("topsingers"));
            case "singer":
                return singers(catalogue.getAsJsonArray("singers"));
            case "searchtrending":
                return trending();
            case "searchKeyword2":
                return search(query.get("q"));
            case "songplaylist":
                return songsOf(findAlbum(query.get("playlistid")));
            default:
                return null;
        }
    }

    // ---- JSON answers (keys as read by the app's models) ----

    private JsonObject video(JsonObject song) {
        JsonObject o = new JsonObject();
        o.addProperty("title", str(song, "title"));
        o.addProperty("artists", str(song, "artists"));
        o.addProperty("imgUrl", url(str(song, "img")));
        o.addProperty("videoid", str(song, "videoid"));
        o.addProperty("duration", str(song, "duration"));
        o.addProperty("description", str(song, "description"));
        o.addProperty("keyword", str(song, "title"));
        return o;
    }

    private JsonArray videos(JsonArray ids) {
        JsonArray out = new JsonArray();
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject song = songs.get(id.getAsString());
                if (song != null) {
                    out.add(video(song));
                }
            }
        }
        return out;
    }

    private JsonArray songsOf(JsonObject owner) {
        return videos(owner == null ? null : owner.getAsJsonArray("songs"));
    }

    private JsonArray banners() {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("title", str(b, "title"));
            o.addProperty("desc", str(b, "desc"));
            o.addProperty("imgUrl", url(str(b, "img")));
            o.addProperty("video_id", str(b, "videoid"));
            out.add(o);
        }
        return out;
    }

    private JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("categoryid", str(c, "categoryid"));
            o.addProperty("_id", str(c, "categoryid"));
            o.addProperty("status_running", "1");
            o.addProperty("title", str(c, "title"));
            JsonArray data = new JsonArray();
            for (JsonElement a : c.getAsJsonArray("albums")) {
                JsonObject album = a.getAsJsonObject();
                JsonObject d = new JsonObject();
                d.addProperty("description", str(album, "description"));
                d.addProperty("_id", str(album, "playlistid"));
                d.addProperty("imgUrl", url(str(album, "img")));
                d.addProperty("playlistid", str(album, "playlistid"));
                d.addProperty("status_hot", "1");
                d.addProperty("status_hot_running", "1");
                d.addProperty("status_running", "1");
                d.addProperty("title", str(album, "title"));
                data.add(d);
            }
            o.add("data", data);
            out.add(o);
        }
        return out;
    }

    private JsonArray charts() {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("charts")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("chartsid", str(c, "chartsid"));
            o.addProperty("desc", str(c, "desc"));
            o.addProperty("_id", str(c, "chartsid"));
            o.addProperty("imgUrl", url(str(c, "img")));
            o.addProperty("status_running", "1");
            o.addProperty("title", str(c, "title"));
            o.addProperty("updateDesc", str(c, "updateDesc"));
            out.add(o);
        }
        return out;
    }

    private JsonArray singers(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("name", str(s, "name"));
            o.addProperty("imgUrl", url(str(s, "img")));
            out.add(o);
        }
        return out;
    }

    private JsonArray trending() {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("trending")) {
            JsonObject o = new JsonObject();
            o.addProperty("title", e.getAsString());
            out.add(o);
        }
        return out;
    }

    /** Songs whose title or artist contains the words typed, as {"items":[{id:{videoId}, snippet:{...}}]}. */
    private JsonObject search(String q) {
        String needle = lower(q).trim();
        JsonArray items = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("songs")) {
            JsonObject song = e.getAsJsonObject();
            if (!lower(str(song, "title")).contains(needle) && !lower(str(song, "artists")).contains(needle)) {
                continue;
            }
            JsonObject id = new JsonObject();
            id.addProperty("videoId", str(song, "videoid"));
            JsonObject high = new JsonObject();
            high.addProperty("url", url(str(song, "img")));
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("high", high);
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", str(song, "title"));
            snippet.addProperty("description", str(song, "artists"));
            snippet.add("thumbnails", thumbnails);
            JsonObject item = new JsonObject();
            item.add("id", id);
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        return out;
    }

    // ---- suggestion XML ----

    /** Titles and artists starting with the typed prefix, as the toplevel/CompleteSuggestion document. */
    private String suggestions(String q) {
        String prefix = lower(q).trim();
        Set<String> found = new LinkedHashSet<>();
        if (!prefix.isEmpty()) {
            for (JsonElement e : catalogue.getAsJsonArray("songs")) {
                JsonObject song = e.getAsJsonObject();
                for (String text : new String[]{str(song, "title"), str(song, "artists")}) {
                    if (lower(text).startsWith(prefix)) {
                        found.add(text);
                    }
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><toplevel>");
        for (String text : found) {
            xml.append("<CompleteSuggestion><suggestion data=\"").append(escapeXml(text))
                    .append("\"/></CompleteSuggestion>");
        }
        return xml.append("</toplevel>").toString();
    }

    // ---- images ----

    /** A small solid PNG whose colour is derived from the image name. */
    private static byte[] image(String name) throws IOException {
        int hash = name.hashCode();
        Color color = Color.getHSBColor((hash & 0xffff) / 65536f, 0.45f + ((hash >>> 16) & 0xff) / 1024f, 0.75f);
        BufferedImage img = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_RGB);
        int rgb = color.getRGB();
        for (int y = 0; y < IMAGE_SIZE; y++) {
            for (int x = 0; x < IMAGE_SIZE; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    private JsonObject find(String list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findAlbum(String playlistId) {
        if (playlistId == null) {
            return null;
        }
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            for (JsonElement a : c.getAsJsonObject().getAsJsonArray("albums")) {
                if (playlistId.equals(str(a.getAsJsonObject(), "playlistid"))) {
                    return a.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Catalogue image paths are relative ("img/x.png"); answers carry this server's absolute URL. */
    private String url(String relative) {
        return relative == null ? null : baseUrl + relative;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    private static String escapeXml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            query.put(key, value);
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
