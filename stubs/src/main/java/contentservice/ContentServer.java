// Stand-in for the app's content web service (AppConstants.webURL, web_service.php?action=...)
// and its audio download host (AppConstants.audioDownloadURL), neither of which can be had here.
// It serves the files of a data folder:
//   GET /web_service.php?action=X  ->  <data>/X.json
//   GET /any/other/path            ->  <data>/any/other/path (the audio downloads)
// Missing files answer 404.
// Run: java stubs/src/main/java/contentservice/ContentServer.java <port> <data folder>
package contentservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ContentServer {

    private final HttpServer server;
    private final Path root;

    private ContentServer(HttpServer server, Path root) {
        this.server = server;
        this.root = root;
    }

    /** Starts serving dataDir on 127.0.0.1:port (0 picks a free port). */
    public static ContentServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ContentServer cs = new ContentServer(server, dataDir.getCanonicalFile().toPath());
        server.createContext("/", cs::serve);
        server.start();
        return cs;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        if (name.equals("web_service.php")) {
            for (String p : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                if (p.matches("action=\\w+")) name = p.substring(7) + ".json";
            }
        }
        Path file = root.resolve(name).normalize();
        byte[] body = "not found\n".getBytes();
        int code = 404;
        String type = "text/plain";
        if (file.startsWith(root) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
            code = 200;
            type = name.endsWith(".json") ? "application/json; charset=UTF-8" : "application/octet-stream";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java ContentServer.java <port> <data folder>");
            System.exit(2);
        }
        ContentServer cs = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("ContentServer listening on http://127.0.0.1:" + cs.getPort()
                + "/ serving " + cs.root);
    }
}
