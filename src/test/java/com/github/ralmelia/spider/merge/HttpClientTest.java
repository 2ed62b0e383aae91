/*
 * Before each test, a JDK HttpServer starts on a free loopback port; after each test it stops. Its
 * one handler answers 200 for /page and 404 for any other path. The reply echoes the Referer
 * header plus a non-ASCII character, which checks the UTF-8 reading.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpClientTest {
    private HttpServer server;
    private String base;

    @Before
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/page");
            // getFirst gives null when no Referer was sent, which yields "referer=null". The last
            // character takes several bytes in UTF-8, so decoding with the wrong charset would
            // fail the equality.
            byte[] body = ("referer=" + exchange.getRequestHeaders().getFirst("Referer") + " 页")
                    .getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the encoded body, not its character count.
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once, which frees its port for the next test.
        server.stop(0);
    }

    @Test
    public void sendsTheHeadersAndReturnsTheBody() throws IOException {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Referer", "http://example.test/");
        assertEquals("referer=http://example.test/ 页", HttpClient.get(base + "/page", headers));
    }

    @Test
    public void anAnswerOutside2xxThrows() {
        // The 404 reply still carries a body, but get throws before reading it.
        assertThrows(IOException.class, () -> HttpClient.get(base + "/missing", new HashMap<>()));
    }
}
