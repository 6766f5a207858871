// Stand-in for the remote config server at AdManager.secondaryUrl (https://config.example/...): serves
// stubs/configserver/config.json on 127.0.0.1 and routes that host to it; loopback requests go to the
// JDK's own handlers, every other host fails.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class ConfigServer {
    // Kept in System properties: Robolectric may load this class once per sandbox class loader.
    private static final String PORT = "configserver.port";
    private static final String FAIL = "configserver.fail";

    private ConfigServer() {
    }

    // Starts the server and the URL routing once per JVM; later calls do nothing.
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty(PORT) != null) {
                return;
            }
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", ConfigServer::serve);
                // Started from a daemon thread, so the server's thread is a daemon too and never keeps the JVM alive
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                int port = server.getAddress().getPort();
                // Made before the factory is set, so they keep the JDK's own http and https handlers
                URL local = new URL("http", "127.0.0.1", port, "/");
                URL secure = new URL("https", "127.0.0.1", port, "/");
                URL.setURLStreamHandlerFactory(protocol -> protocol.equals("https") ? new Router(local, secure)
                        : protocol.equals("http") ? new Router(local, local) : null);
                System.setProperty(PORT, String.valueOf(port));
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // While set, every request is answered with HTTP 500.
    public static void failRequests(boolean fail) {
        System.setProperty(FAIL, String.valueOf(fail));
    }

    private static void serve(HttpExchange exchange) throws IOException {
        if (Boolean.getBoolean(FAIL)) {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_INTERNAL_ERROR, 0);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(Paths.get("stubs/configserver/config.json"));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class Router extends URLStreamHandler {
        private final URL local;
        private final URL jdk;

        Router(URL local, URL jdk) {
            this.local = local;
            this.jdk = jdk;
        }

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            if ("127.0.0.1".equals(url.getHost()) || "localhost".equals(url.getHost())) {
                return new URL(jdk, url.toString()).openConnection();
            }
            if (!"config.example".equals(url.getHost())) {
                throw new IOException("No network here: " + url.getHost());
            }
            return new URL(local, url.getFile()).openConnection(Proxy.NO_PROXY);
        }
    }
}
