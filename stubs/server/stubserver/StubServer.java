/*
 * Stand-in for the servers the app talks to (the app's API host, the solar-term service, the image
 * host, the recognition and report services). It is not any of those servers: one small HTTP
 * server on 127.0.0.1 whose endpoints, one class each beside this file, build their answers from
 * the request. The app reaches it through the host setting (app.network.remote.api.HOST_SETTING).
 * Run alone: java stubserver.StubServer [port]   (port 8765 when none is given)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    /** One endpoint: answers a request. */
    public interface Endpoint {
        Response handle(Request request) throws IOException;
    }

    /** The endpoints by path (without the leading slash). */
    static Map<String, Endpoint> endpoints() {
        Map<String, Endpoint> map = new LinkedHashMap<>();
        map.put("report/event", new AdReportEndpoint());
        map.put("report/expose", new AdReportEndpoint());
        map.put("report/win", new AdReportEndpoint());
        map.put("report/click", new AdReportEndpoint());
        map.put("account/acc/as", new AccountKeyEndpoint());
        map.put("ntyyap/agmbrv/protocol/config/getConfig.json", new AgreementListEndpoint());
        map.put("agreement/page.html", new AgreementPageEndpoint());
        map.put("ntyyap/agmbrv/feedback/add.json", new FeedbackEndpoint());
        map.put("ntyyap/agmbrv/configInfo/list.json", new UpdateEndpoint());
        map.put("ntyyap/agmbrv/weather/getWeather.json", new WeatherEndpoint());
        map.put("rest/2.0/image-classify/v1/car", new RecognizeEndpoint("car"));
        map.put("rest/2.0/image-classify/v1/landmark", new RecognizeEndpoint("landmark"));
        map.put("rest/2.0/ocr/v1/seal", new RecognizeEndpoint("seal"));
        map.put("rest/2.0/ocr/v1/vehicle_certificate", new RecognizeEndpoint("vehicle_certificate"));
        for (int i = 1; i <= 10; i++) for (String dir : new String[] {"jrcd/", "app-bz/jrcd/"}) map.put(dir + i + ".png", new OutfitImageEndpoint());
        map.put("jieqi/query", new SolarTermEndpoint(false));
        map.put("jieqi/detail", new SolarTermEndpoint(true));
        return map;
    }

    /** A request as received: method, path, query and form parameters, headers and body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body read as application/x-www-form-urlencoded fields. */
        public Map<String, String> form() {
            return parse(text());
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }
    }

    /** An answer: status, content type and bytes. */
    public static final class Response {
        final int status;
        final String contentType;
        final byte[] bytes;

        public Response(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    private final Map<String, Endpoint> routes = endpoints();
    /** Every request received, oldest first. */
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server on [port] (0 for any free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** http://127.0.0.1:PORT, the value for the host setting. */
    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Request request = new Request(exchange.getRequestMethod(), path,
                    parse(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders(),
                    readAll(exchange.getRequestBody()));
            received.add(request);
            Endpoint endpoint = routes.get(path);
            response = endpoint == null
                    ? new Response(404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8))
                    : endpoint.handle(request);
        } catch (RuntimeException e) {
            response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.bytes.length == 0 ? -1 : response.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.bytes);
        }
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stub server on " + stub.origin());
    }
}
