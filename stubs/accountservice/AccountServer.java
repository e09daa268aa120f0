package accountservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the account service (sign-in and real-name verification), which can't be had here.
 * It keeps one account in memory. Requests are form posts; answers are JSON objects whose "code"
 * is 200 on success, with "msg" on an error. Start by hand: java stubs/accountservice/AccountServer.java [port]
 */
public class AccountServer implements HttpHandler {

    private final HttpServer server;
    private String uid;
    private String realName;
    private String idNo;

    private AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static AccountServer start(int port) throws IOException {
        return new AccountServer(port);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        System.out.println("Account service stand-in on http://127.0.0.1:" + port);
    }

    public synchronized String getUid() {
        return uid;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String answer = answer(exchange.getRequestURI().getPath(), readForm(exchange.getRequestBody()));
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(String path, Map<String, String> form) {
        switch (path) {
            case "/login":
                // The uid is made at the first login and answered the same afterwards.
                if (uid == null) {
                    uid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                }
                return "{\"code\":200,\"uid\":" + quote(uid) + "}";
            case "/realname/submit":
                String name = form.getOrDefault("name", "").trim();
                String number = form.getOrDefault("idNo", "").trim();
                if (name.isEmpty()) {
                    return error(400, "姓名不能为空");
                }
                if (!isValidIdNo(number)) {
                    return error(401, "身份证号码不正确");
                }
                realName = name;
                idNo = number;
                return "{\"code\":200,\"msg\":\"认证成功\"}";
            case "/realname/info":
                if (idNo == null) {
                    return error(404, "未实名认证");
                }
                String masked = idNo.charAt(0) + idNo.substring(1, idNo.length() - 1).replaceAll(".", "*")
                        + idNo.charAt(idNo.length() - 1);
                return "{\"code\":200,\"name\":" + quote(realName) + ",\"idNo\":" + quote(masked) + "}";
            default:
                return error(404, "未知接口 " + path);
        }
    }

    /**
     * 15 digits, or 17 digits and the check digit: the weights are 2^(17-i) mod 11, and the sum's
     * remainder mod 11 picks the digit from "10X98765432".
     */
    static boolean isValidIdNo(String number) {
        if (number.matches("\\d{15}")) {
            return true;
        }
        if (!number.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
    }

    private static String error(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + "}";
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> readForm(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.transferTo(bytes);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
