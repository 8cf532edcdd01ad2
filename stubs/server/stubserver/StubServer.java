// Stand-in for the shop's backend server (not available): see the class comment.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop's backend (not available): a loopback HTTP server whose state lives in
 * memory, seeded from stubs/server/data.json. Each endpoint is a handler found by the request's path
 * (the host is ignored and doubled slashes collapse); it reads the GET query or the POST form or
 * multipart fields and answers with the {"error","msg",...} envelope the app parses.
 * Any path ending in an image extension gets stubs/server/placeholder.png. SMS and voice codes are
 * printed on the console as "SMS <mobile> <code>".
 * Run: StubServer PORT [DATA_FILE].
 */
public final class StubServer {

    /** Computes one endpoint's reply from the request and the state. */
    public interface Handler {
        JsonObject handle(Request request) throws Exception;
    }

    /** A request's path, its parameters (query and form fields) and its uploaded files. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        /** The parameter's value, or "" when the request has none. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        public int intParam(String name, int missing) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return missing;
            }
        }
    }

    public static final String DEFAULT_DATA = "stubs/server/data.json";
    private static final String PLACEHOLDER = "stubs/server/placeholder.png";
    private static final Pattern IMAGE = Pattern.compile("(?i)\\.(png|jpe?g|gif)$");

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService executor;
    /** The in-memory state: the data file's object, changed by the endpoints. */
    static JsonObject state;

    /** Each area's endpoints sit in a class of their own that routes its paths here. */
    static {
        UserEndpoints.register();
        CommunityEndpoints.register();
        HomeEndpoints.register();
        CategoryEndpoints.register();
        CartEndpoints.register();
        OrderEndpoints.register();
        CouponEndpoints.register();
        MineEndpoints.register();
    }

    /** The last SMS or voice code sent to each mobile. */
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Random RANDOM = new Random();
    /** Each request's method and target (path and query) as it arrived, as a server's access log keeps them. */
    private static final List<String> ACCESS_LOG = new ArrayList<>();

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        int port = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("stub server on http://127.0.0.1:" + port + " (-Dhuiaj.server=http://127.0.0.1:" + port + ")");
    }

    /** Starts on port (0: a free one) with the default data file; returns the bound port. */
    public static int start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    public static synchronized int start(int port, String dataFile) throws IOException {
        stop();
        CODES.clear();
        ACCESS_LOG.clear();
        state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", StubServer::serve);
        server.start();
        return server.getAddress().getPort();
    }

    /** The request lines served since the start, oldest first. */
    public static synchronized List<String> accessLog() {
        return new ArrayList<>(ACCESS_LOG);
    }

    /** The code last sent to mobile, as its owner reads it on the phone; null when none was sent. */
    public static synchronized String lastCode(String mobile) {
        return CODES.get(mobile);
    }

    /** Sends a new four-digit code to mobile: printed on the console and kept for the check. */
    static String sendCode(String mobile) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        CODES.put(mobile, code);
        System.out.println("SMS " + mobile + " " + code);
        return code;
    }

    /** Whether code is the one last sent to mobile. */
    static boolean checkCode(String mobile, String code) {
        return !code.isEmpty() && code.equals(CODES.get(mobile));
    }

    /** The user record (state "users") with this id or mobile phone, or null. */
    public static synchronized JsonObject user(String idOrMobile) {
        for (JsonElement user : state.getAsJsonArray("users")) {
            JsonObject record = user.getAsJsonObject();
            if (record.get("id").getAsString().equals(idOrMobile) || record.get("mobilePhone").getAsString().equals(idOrMobile)) {
                return record;
            }
        }
        return null;
    }

    /** The whole in-memory state, for tests that check what a request changed. */
    public static synchronized JsonObject state() {
        return state;
    }

    /** One section of the state (null when absent), as a test reads what the server now holds. */
    public static synchronized JsonElement state(String section) {
        return state.get(section);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Adds an endpoint; each area's endpoints class calls this from its register(). */
    static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    /** The success envelope; a handler adds its fields to it. */
    public static JsonObject ok() {
        return reply("0", "成功");
    }

    /** An error reply: the app shows msg or acts on the code. */
    public static JsonObject reply(String error, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            Request request = read(exchange);
            System.out.println(exchange.getRequestMethod() + " " + request.path + " " + request.params);
            synchronized (StubServer.class) {
                ACCESS_LOG.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            }
            Handler handler = ROUTES.get(request.path);
            if (IMAGE.matcher(request.path).find()) {
                image(exchange);
                return;
            } else if (handler == null) {
                status = 404;
                reply = reply("404", "没有这个接口: " + request.path);
            } else {
                synchronized (StubServer.class) {
                    reply = handler.handle(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = reply("500", String.valueOf(e));
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Any image path is answered with the one placeholder picture. */
    private static void image(HttpExchange exchange) throws IOException {
        byte[] body = Files.readAllBytes(Paths.get(PLACEHOLDER));
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Request request = new Request(uri.getRawPath());
        decodeForm(uri.getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            decodeMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
        } else if (body.length > 0) {
            decodeForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        return request;
    }

    private static void decodeForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Splits a multipart body on its boundary: parts with a filename are files, the others fields. */
    private static void decodeMultipart(byte[] body, String boundary, Request into) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = new byte[next - 2 - (headerEnd + 4)];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                into.files.put(name, content);
            } else if (name != null) {
                into.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
