/*
 * Stand-in for the company's CJM server, which cannot be had here: a small HTTP server on
 * 127.0.0.1 for what the SDK asks of it.
 *   POST /commonsdk/init  records the activation's form fields; an unknown bid is refused.
 *   POST /commonsdk/give  answers {"need": "..."} with the ad type that games.properties gives
 *                         the bid; an unknown bid is refused.
 *   GET  /files/NAME      serves a file from the files/ folder (the float ad's images).
 * Start it alone with: java -cp target/classes com.zenrotra.cjmserver.CjmServer [port] [dataDir]
 */
package com.zenrotra.cjmserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class CjmServer {
    /** The port the manifest's CJMCOMMON_SERVER_URL names. */
    public static final int DEFAULT_PORT = 28417;
    public static final String DEFAULT_DATA_DIR = "stubs/cjm-server";

    /** Each accepted activation's form fields. */
    public final List<Map<String, String>> activations = new CopyOnWriteArrayList<>();
    /** Each request's method and path, e.g. "GET /files/float.png". */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final File dataDir;
    private final Properties games = new Properties();
    private final HttpServer server;

    public CjmServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (InputStream in = new FileInputStream(new File(dataDir, "games.properties"))) {
            games.load(in);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    handleRequest(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    public CjmServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handleRequest(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(method + " " + path);
        if ("GET".equals(method) && path.startsWith("/files/")) {
            File file = new File(new File(dataDir, "files"), new File(path.substring(7)).getName());
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "not found");
            }
            return;
        }
        if (!"POST".equals(method)) {
            send(exchange, 405, "method not allowed");
            return;
        }
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String adType = form.get("bid") == null ? null : games.getProperty(form.get("bid"));
        if (!"/commonsdk/init".equals(path) && !"/commonsdk/give".equals(path)) {
            send(exchange, 404, "not found");
        } else if (adType == null) {
            send(exchange, 403, "{\"code\":1,\"msg\":\"unknown bid\"}");
        } else if ("/commonsdk/init".equals(path)) {
            activations.add(form);
            send(exchange, 200, "{\"code\":0}");
        } else {
            send(exchange, 200, "{\"code\":0,\"need\":\"" + adType + "\"}");
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        send(exchange, code, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dir = new File(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        CjmServer server = new CjmServer(port, dir).start();
        System.out.println("CJM server stand-in on http://127.0.0.1:" + server.getPort() + " (data: " + dir + ")");
    }
}
