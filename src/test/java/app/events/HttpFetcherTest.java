/*
 * Runs HttpFetcher against a JDK HttpServer bound to a free local port and checks what reaches the
 * server and what the fetcher records from the response. Fetch makes checkInstantApp call
 * connect2, and the request goes out through that override on the test thread; a
 * MalformedURLException there becomes an IllegalStateException that fails the test. A Wrapper
 * pairs the HttpRequestSpec, whose codecs write the request body and read the response body, with
 * a runnable that notifyCallback triggers.
 */
package app.events;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.Wrapper;

@RunWith(RobolectricTestRunner.class)
public class HttpFetcherTest {
    private HttpServer server;
    private final List<String> received = new ArrayList<>();

    static final class Fetch extends HttpFetcher {
        @Override
        public void checkInstantApp() {
            try {
                connect2();
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port; tests read it back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            // Each request is logged as method, X-Test header and body, e.g. "POST t1 ping".
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Test")
                    + " " + new String(exchange.getRequestBody().readAllBytes()));
            byte[] body = "pong".getBytes();
            exchange.getResponseHeaders().add("Marker", "r1");
            // The fixed length of 4 becomes the Content-Length that fetch.contentLength reports.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/made", exchange -> {
            // A success code other than 200, to show that the body is still read.
            exchange.sendResponseHeaders(201, 4);
            exchange.getResponseBody().write("made".getBytes());
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postSendsBodyAndReadsResponse() {
        HttpRequestSpec spec = new HttpRequestSpec();
        spec.requestBody = "ping".getBytes();
        spec.requestWriter = new MultiTypeCodec();
        spec.responseReader = new MultiTypeCodec();
        boolean[] dispatched = {false};
        Fetch fetch = new Fetch();
        fetch.callback = new Wrapper(spec, () -> dispatched[0] = true);
        fetch.string = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
        // The server logs this request as POST.
        fetch.requestMethod = 3;
        fetch.requestHeaders.map.put("X-Test", Arrays.asList("t1"));
        fetch.run();

        assertEquals(Arrays.asList("POST t1 ping"), received);
        assertEquals(200, fetch.responseCode);
        assertEquals(4, fetch.contentLength);
        assertEquals(Arrays.asList("r1"), fetch.responseHeaders.map.get("Marker"));
        // The response codec stores the raw response bytes in spec.responseBody.
        assertArrayEquals("pong".getBytes(), (byte[]) spec.responseBody);
        assertTrue(fetch.finished);
        // The callback's runnable runs here.
        fetch.notifyCallback();
        assertTrue(dispatched[0]);
    }

    @Test
    public void otherSuccessCodeStillDeliversBody() {
        HttpRequestSpec spec = new HttpRequestSpec();
        spec.responseReader = new MultiTypeCodec();
        Fetch fetch = new Fetch();
        fetch.callback = new Wrapper(spec, () -> { });
        fetch.string = "http://127.0.0.1:" + server.getAddress().getPort() + "/made";
        fetch.requestMethod = 2;
        fetch.run();
        assertEquals(201, fetch.responseCode);
        assertArrayEquals("made".getBytes(), (byte[]) spec.responseBody);
    }

    @Test
    public void cancelledFetchSendsNothing() {
        Fetch fetch = new Fetch();
        fetch.string = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
        fetch.requestMethod = 2;
        // The fetch is marked cancelled before run: no request reaches the server, and
        // responseCode keeps -1.
        fetch.cancelled = true;
        fetch.run();
        assertEquals(-1, fetch.responseCode);
        assertTrue(received.isEmpty());
    }
}
