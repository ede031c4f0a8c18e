/*
 * Stand-in for the app's backend web API: the services behind the string resources
 * micro_service_base_url, base_url and base_web_url, and the public-IP lookup (public_ip_url).
 * A plain JDK HTTP server on the loopback interface. It keeps its state in memory, loads its
 * catalogue (drugs, pharmacies, zip codes, FAQs, texts) from backend-data.json beside this class,
 * and computes every answer from the request. Mail it would send (reset codes, coupons) goes to
 * an outbox that runs can read (mailTo) and to the console.
 *
 * Start: BackendStub.start() (port 8089) or start(port); stop(). Starting again, also from a copy
 * of this class in another class loader (Robolectric sandboxes), finds the running server.
 * Standalone: java -cp ... backend.BackendStub [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendStub {
    public static final int DEFAULT_PORT = 8089;
    private static final String PING = "backend-stub";

    private static BackendStub running;
    private static int lastPort = DEFAULT_PORT;

    final Catalog catalog;
    final State state = new State();
    private final int port;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();

    /** Starts the stand-in on the default port, unless it already runs there. */
    public static void start() {
        start(DEFAULT_PORT);
    }

    /** Starts the stand-in on the given loopback port, unless it (or another copy) already runs there. */
    public static synchronized void start(int port) {
        lastPort = port;
        if (running != null && running.port == port) return;
        if (isServing(port)) return;
        try {
            running = new BackendStub(port);
        } catch (IOException e) {
            if (!isServing(port)) throw new IllegalStateException("backend stand-in: port " + port + " is taken", e);
        }
    }

    /** Stops the server this copy of the class started, if any. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** The root URL of the running stand-in, e.g. http://127.0.0.1:8089 */
    public static String baseUrl() {
        return "http://127.0.0.1:" + lastPort;
    }

    /** The mails the stand-in sent to this address (e-mail or phone), oldest first. */
    public static JsonArray mailTo(String to) {
        try {
            String text = fetch(baseUrl() + "/__stub/mail?to=" + URLEncoder.encode(to, "UTF-8"));
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in not reachable", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("backend stand-in listening on " + baseUrl());
        Thread.currentThread().join();
    }

    private BackendStub(int port) throws IOException {
        this.port = port;
        this.catalog = Catalog.load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One worker: requests run one after another, so the in-memory state needs no locking.
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        route("GET", "/__stub/ping", call -> text(200, PING));
        route("GET", "/__stub/mail", call -> json(200, state.mailTo(call.query("to"))));
        new MemberApi(this);
        new DrugApi(this);
        new SavingsApi(this);
        new WebApi(this);
        server.start();
    }

    private static boolean isServing(int port) {
        try {
            return PING.equals(fetch("http://127.0.0.1:" + port + "/__stub/ping"));
        } catch (IOException e) {
            return false;
        }
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(1000);
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    // ----- routing -----

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /** Paths are matched without case; "{x}" stands for one path segment. */
    void route(String method, String path, Handler handler) {
        String regex = path.replaceAll("\\{[a-zA-Z]+\\}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(regex, Pattern.CASE_INSENSITIVE), handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            // Base URLs with or without a trailing '/' give paths like "//member/...": one '/' stands.
            URI uri = exchange.getRequestURI();
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            // A target such as "//member/..." parses as an authority: put it back into the path.
            if (uri.getScheme() == null && uri.getRawAuthority() != null) path = "/" + uri.getRawAuthority() + path;
            path = path.replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            reply = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (route.method.equalsIgnoreCase(exchange.getRequestMethod())) {
                    reply = route.handler.handle(new Call(exchange, m));
                    break;
                }
            }
            if (reply == null) {
                int status = pathKnown ? 405 : 404;
                reply = json(status, flaggedBody(status, pathKnown ? "Method not allowed" : "No such endpoint: " + path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = json(500, flaggedBody(500, String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    /** One request: its path parts, query, JSON body, headers and caller. */
    static final class Call {
        final HttpExchange exchange;
        final JsonObject body;
        private final Matcher match;
        private final Map<String, String> query = new LinkedHashMap<>();

        Call(HttpExchange exchange, Matcher match) throws IOException {
            this.exchange = exchange;
            this.match = match;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(key).toLowerCase(Locale.ROOT), decode(value));
                }
            }
            byte[] bytes = readAll(exchange.getRequestBody());
            JsonObject parsed = new JsonObject();
            if (bytes.length > 0) {
                JsonElement e = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                if (e.isJsonObject()) parsed = e.getAsJsonObject();
            }
            body = parsed;
        }

        String path(int group) {
            return decode(match.group(group));
        }

        String query(String name) {
            return query.get(name.toLowerCase(Locale.ROOT));
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String remoteAddress() {
            return exchange.getRemoteAddress().getAddress().getHostAddress();
        }

        /** The root URL the caller used, for links in answers. */
        String root() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        }

        String str(String key) {
            return Json.str(body, key);
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (IOException e) {
                return s;
            }
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply ok(JsonObject body) {
        return json(200, body);
    }

    static Reply text(int status, String body) {
        return new Reply(status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(String body) {
        return new Reply(200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Error of the member auth and loyalty services: a non-2xx status with error/message/code. */
    static Reply authError(int status, String code, String error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("error", error);
        o.addProperty("message", message);
        return json(status, o);
    }

    /** Error of the Retrofit services (ErrorResponseModel): a non-2xx status with code/message/error. */
    static Reply apiError(int status, int code, String error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("error", error);
        o.addProperty("message", message);
        o.add("details", new JsonArray());
        return json(status, o);
    }

    /** Error of the other services: status 200 with ErrorOcurred set, as the app checks it. */
    static Reply flagged(int statusCode, String message) {
        return ok(flaggedBody(statusCode, message));
    }

    static JsonObject flaggedBody(int statusCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("ErrorOcurred", true);
        o.addProperty("ErrorMessage", message);
        o.addProperty("ErrorSeverity", "Error");
        o.addProperty("StatusCode", statusCode);
        return o;
    }

    /** A PNG image: a [fill] rectangle with [lines] written across it in white, each line as large as fits. */
    static Reply png(int width, int height, Color fill, String... lines) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(fill);
        g.fillRect(0, 0, width, height);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        int lineHeight = height * 4 / 5 / lines.length;
        int size = lineHeight * 3 / 4;
        for (String line : lines) {
            while (size > 6 && g.getFontMetrics(new Font("DejaVu Sans", Font.BOLD, size)).stringWidth(line) > width * 9 / 10) size--;
        }
        g.setFont(new Font("DejaVu Sans", Font.BOLD, size));
        FontMetrics metrics = g.getFontMetrics();
        for (int i = 0; i < lines.length; i++) {
            int baseline = (height - lineHeight * lines.length) / 2 + lineHeight * i + (lineHeight + metrics.getAscent() - metrics.getDescent()) / 2;
            g.drawString(lines[i], (width - metrics.stringWidth(lines[i])) / 2, baseline);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
