/*
 * Stand-in for the app's two HTTP JSON APIs (api.loanservice.example and api.loanapp.example),
 * which can't be had: a small JDK-only server on the loopback address. It answers
 * {"code":…, "msg":…, "data":…} bodies for SMS codes, quick login, the vest status and the product
 * list. There is no SMS: each new code is printed on this server's console.
 *
 * Start: java -cp target/classes stubserver.ApiServer [port, default 8080] [status, default 0]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    /** The last code sent to each phone that has not logged in yet. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Set<String> users = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private final List<String[]> products = new ArrayList<>();
    private final int status;
    private HttpServer server;

    /** status is what /v1/vest/getStatus answers: 1 opens the app's banner mode. */
    public ApiServer(int status) throws IOException {
        this.status = status;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("products.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    products.add(line.split("\t"));
                }
            }
        }
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        switch (exchange.getRequestURI().getPath()) {
            case "/v1/sms/getCode":
                getCode(exchange, field(body, "userphone"));
                break;
            case "/v1/quick/login":
                quickLogin(exchange, field(body, "userphone"), field(body, "code"));
                break;
            case "/v1/vest/getStatus":
                send(exchange, 200, "ok", "{\"status\":" + status + "}");
                break;
            case "/v1/product/getProduct":
                send(exchange, 200, "ok", products(field(body, "type")));
                break;
            default:
                send(exchange, 404, "not found", "null");
        }
    }

    private void getCode(HttpExchange exchange, String phone) throws IOException {
        if (phone == null || phone.isEmpty()) {
            send(exchange, 400, "手机号不能为空", "null");
        } else if (users.contains(phone)) {
            send(exchange, 200, "ok", "{\"is_user\":0,\"token\":" + quote(newToken()) + "}");
        } else {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            send(exchange, 200, "ok", "{\"is_user\":1}");
        }
    }

    private void quickLogin(HttpExchange exchange, String phone, String code) throws IOException {
        if (phone != null && code != null && code.equals(codes.get(phone))) {
            codes.remove(phone);
            users.add(phone);
            send(exchange, 200, "ok", "{\"token\":" + quote(newToken()) + "}");
        } else {
            send(exchange, 400, "验证码错误", "null");
        }
    }

    /** The products whose types hold the given type; "0" gives them all. */
    private String products(String type) {
        StringBuilder list = new StringBuilder("[");
        for (String[] p : products) {
            if ("0".equals(type) || Arrays.asList(p[4].split(",")).contains(type)) {
                list.append(list.length() > 1 ? "," : "")
                        .append("{\"id\":").append(p[0])
                        .append(",\"name\":").append(quote(p[1]))
                        .append(",\"link\":").append(quote(p[2]))
                        .append(",\"product_logo\":").append(quote(p[3]))
                        .append(",\"type\":").append(quote(p[4])).append('}');
            }
        }
        return list.append(']').toString();
    }

    private String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The string value of a top-level field of the request's flat JSON object, or null. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : null;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int code, String msg, String data) throws IOException {
        byte[] out = ("{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":" + data + "}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int status = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        port = new ApiServer(status).start(port);
        System.out.println("API stand-in on http://127.0.0.1:" + port);
    }
}
