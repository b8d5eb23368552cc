// Stand-in for the two update mirrors, whose hosts cannot be reached here: serves the files in
// stubs/mirror/data on a free loopback port. With the system property mybatteryok.mirror set to
// url(), AppListDialog.fetchUrl turns "https://HOST/path" into url() + "HOST/path"; the last path
// segment names the file, and {mirror} in the JSON files becomes this server's address. A host in
// down answers 503; files may be replaced by name.
package mirror;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MirrorServer {
    public static final String PROPERTY = "mybatteryok.mirror";

    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Set<String> down = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public MirrorServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        for (File file : new File("stubs/mirror/data").listFiles()) {
            byte[] data = Files.readAllBytes(file.toPath());
            if (file.getName().endsWith(".json")) {
                data = new String(data, StandardCharsets.UTF_8).replace("{mirror}", base()).getBytes(StandardCharsets.UTF_8);
            }
            files.put(file.getName(), data);
        }
        server.createContext("/", this::serve);
        server.start();
    }

    public String base() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The value for PROPERTY. */
    public String url() {
        return base() + "/";
    }

    public void put(String name, String text) {
        files.put(name, text.getBytes(StandardCharsets.UTF_8));
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] data = files.get(path.substring(path.lastIndexOf('/') + 1));
        if (down.stream().anyMatch(host -> path.startsWith("/" + host + "/"))) {
            exchange.sendResponseHeaders(503, -1);
        } else if (data == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
        }
        exchange.close();
    }
}
