/*
 * Stand-in for the apps web service, the Parse REST API that the app names, which is long gone:
 * a small local server that answers GET /1/classes/<ClassName>/ with {"results": [...]}, the
 * stored objects of that class, read from <ClassName>.json in its data folder (stubs/parsestub by
 * default). As the service did, a request without the X-Parse-Application-Id header gets 401; an
 * unknown class gets 404. "{server}" in the stored objects becomes this server's own address.
 * GET /files/<name> answers with the stored file of that name from the files folder beside the
 * data, as the service served its stored files, without the header.
 *
 * Start it with: java -cp target/classes parsestub.ParseServer [port] [data folder]
 */
package parsestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseServer {

    private static final Pattern CLASS_PATH = Pattern.compile("^/1/classes/(\\w+)/?$");
    private static final Pattern FILE_PATH = Pattern.compile("^/files/([\\w.-]+)$");

    private final HttpServer server;

    private ParseServer(HttpServer server) {
        this.server = server;
    }

    /** Starts serving on the loopback address; port 0 takes a free port. */
    public static ParseServer start(int port, final File dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/1/classes/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Matcher matcher = CLASS_PATH.matcher(exchange.getRequestURI().getPath());
                File objects = matcher.matches() ? new File(dataFolder, matcher.group(1) + ".json") : null;
                if (exchange.getRequestHeaders().getFirst("X-Parse-Application-Id") == null) {
                    reply(exchange, 401, "{\"error\":\"unauthorized\"}");
                } else if (!"GET".equals(exchange.getRequestMethod()) || objects == null || !objects.isFile()) {
                    reply(exchange, 404, "{\"code\":101,\"error\":\"object not found\"}");
                } else {
                    String stored = new String(Files.readAllBytes(objects.toPath()), StandardCharsets.UTF_8)
                            .replace("{server}", "http://" + exchange.getRequestHeaders().getFirst("Host"));
                    reply(exchange, 200, "{\"results\": " + stored.trim() + "}");
                }
            }
        });
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Matcher matcher = FILE_PATH.matcher(exchange.getRequestURI().getPath());
                File file = matcher.matches() ? new File(new File(dataFolder, "files"), matcher.group(1)) : null;
                if (!"GET".equals(exchange.getRequestMethod()) || file == null || !file.isFile()) {
                    reply(exchange, 404, "{\"error\":\"file not found\"}");
                } else {
                    reply(exchange, 200, URLConnection.guessContentTypeFromName(file.getName()),
                            Files.readAllBytes(file.toPath()));
                }
            }
        });
        server.start();
        return new ParseServer(server);
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        reply(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The base URL that takes the place of https://api.parse.com. */
    public String getBaseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1337;
        File data = new File(args.length > 1 ? args[1] : "stubs/parsestub");
        System.out.println("Serving " + data + " at " + start(port, data).getBaseUrl());
    }
}
