// Stand-in for the app's content web service (web_service.php?action=...) and its audio
// download host, neither of which can be had here. It serves the files of a data folder:
//   GET /web_service.php?action=X  ->  <data>/X.json (application/json; UTF-8)
//   GET /any/other/path            ->  <data>/any/other/path (content type by extension)
// Missing files answer 404. Run: java ContentServer.java <port> <data folder>
// Plain ServerSocket rather than com.sun.net.httpserver: the JDK server answers 400 to a
// request path starting with "//", which is exactly what the app sends (webURL + "/web_...").
package contentservice;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;

public class ContentServer {

    private final ServerSocket socket;
    private final Path root;

    private ContentServer(ServerSocket socket, Path root) {
        this.socket = socket;
        this.root = root;
    }

    /** Starts serving dataDir on 127.0.0.1:port (0 picks a free port). */
    public static ContentServer start(int port, File dataDir) throws IOException {
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        ContentServer cs = new ContentServer(ss, dataDir.getCanonicalFile().toPath());
        new Thread(cs::acceptLoop, "ContentServer-" + cs.getPort()).start();
        return cs;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() {
        try { socket.close(); } catch (IOException ignored) { }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s));
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop(): the loop ends
            }
        }
    }

    private void serve(Socket s) {
        try (s; InputStream in = new BufferedInputStream(s.getInputStream());
             OutputStream out = new BufferedOutputStream(s.getOutputStream())) {
            s.setSoTimeout(10000);
            String[] req = readLine(in).split(" ");
            while (!readLine(in).isEmpty()) { } // skip the headers
            if (req.length < 2) { send(out, 400, "text/plain", "bad request\n".getBytes(), false); return; }
            boolean head = req[0].equals("HEAD");
            if (!head && !req[0].equals("GET")) { send(out, 405, "text/plain", "method not allowed\n".getBytes(), false); return; }
            URI uri;
            try {
                uri = new URI("http://h/" + req[1].replaceFirst("^[a-z]+://[^/]*", "").replaceAll("^/+", ""));
            } catch (URISyntaxException e) { send(out, 400, "text/plain", "bad request\n".getBytes(), head); return; }
            String path = uri.getPath().replaceAll("/+", "/");
            Path file = null;
            String type = typeOf(path);
            if (path.equals("/web_service.php")) {
                for (String p : String.valueOf(uri.getQuery()).split("&")) {
                    if (p.matches("action=\\w+")) file = root.resolve(p.substring(7) + ".json");
                }
                type = "application/json; charset=UTF-8";
            } else {
                Path p = root.resolve(path.substring(1)).normalize();
                if (p.startsWith(root)) file = p;
            }
            if (file == null || !Files.isRegularFile(file) || !file.toRealPath().startsWith(root)) {
                send(out, 404, "text/plain", "not found\n".getBytes(), head);
            } else {
                send(out, 200, type, Files.readAllBytes(file), head);
            }
        } catch (IOException | RuntimeException e) {
            // bad or dropped request: the connection is closed
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new EOFException();
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
    }

    private static void send(OutputStream out, int code, String type, byte[] body, boolean head)
            throws IOException {
        String reason = switch (code) {
            case 200 -> "OK"; case 404 -> "Not Found"; case 405 -> "Method Not Allowed";
            default -> "Bad Request"; };
        out.write(("HTTP/1.1 " + code + " " + reason + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        if (!head) out.write(body);
        out.flush();
    }

    private static String typeOf(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".json")) return "application/json; charset=UTF-8";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".wav")) return "audio/wav";
        if (p.endsWith(".ogg")) return "audio/ogg";
        if (p.endsWith(".txt")) return "text/plain; charset=UTF-8";
        return "application/octet-stream";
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
