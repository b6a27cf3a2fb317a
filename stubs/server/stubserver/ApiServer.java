// Stand-in for the app's API server (the real backend can't be had): answers GET|POST /<path> with the file
// <dataDir>/<path>.json, 404 when there is none, and prints each request with its method, path, query and
// form body. It ships no answers: whoever runs it puts the JSON in the data folder.
// Run: java stubs/server/stubserver/ApiServer.java DATA_DIR [PORT]   (binds 127.0.0.1; port 0 or none = any)
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ApiServer {

    public static HttpServer start(final File dataDir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(dataDir, exchange);
            }
        });
        server.start();
        return server;
    }

    private static void answer(File dataDir, HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        System.out.println(method + " " + path
                + (query == null ? "" : " query: " + URLDecoder.decode(query, "UTF-8"))
                + (body.isEmpty() ? "" : " form: " + URLDecoder.decode(body, "UTF-8")));
        File file = new File(dataDir, path.replaceAll("^/+|/+$", "") + ".json");
        if (!("GET".equals(method) || "POST".equals(method)) || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] reply = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/server/stubserver/ApiServer.java DATA_DIR [PORT]");
            System.exit(2);
        }
        HttpServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("API server stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/ answering from " + args[0]);
    }
}
