/*
 * Robolectric tests that load the spider through Start.load, the same reflective path the driver
 * uses. One test checks that play echoes its id. The other checks, with a one-shot local socket
 * server, that home fetches the address given to init.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.ralmelia.Start;
import com.github.ralmelia.crawler.Spider;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlysTest {
    private static Spider load(String ext) throws Exception {
        return Start.load(RuntimeEnvironment.getApplication(), ext);
    }

    @Test
    public void playGivesBackTheId() throws Exception {
        // No server is started in this test, so the address given to init is never answered.
        String result = load("http://127.0.0.1:1/").playerContent("", "video-42", List.of());

        JSONObject json = new JSONObject(result);
        // Only the first key of the JSON object is read, so the test passes whatever that key is
        // named, as long as its value is the id.
        assertEquals("video-42", json.getString(json.keys().next()));
    }

    @Test
    public void homeRequestsThePageAtTheInitAddress() throws Exception {
        // Port 0 asks the OS for a free port, and a backlog of 1 allows the single pending
        // connection the test expects.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept runs on another thread so that the spider's blocking request can proceed
            // here; the future captures the request line, for example "GET /home HTTP/1.1".
            CompletableFuture<String> requestLine = CompletableFuture.supplyAsync(() -> {
                try (Socket client = server.accept()) {
                    String line = new BufferedReader(new InputStreamReader(
                            client.getInputStream(), StandardCharsets.UTF_8)).readLine();
                    OutputStream out = client.getOutputStream();
                    // Content-Length 13 matches the 13 bytes of "<html></html>", so the client
                    // reads exactly the page and stops.
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 13\r\nConnection: close\r\n\r\n<html></html>"
                            .getBytes(StandardCharsets.UTF_8));
                    return line;
                } catch (Exception e) {
                    // An error becomes the future's value, so the startsWith check fails instead
                    // of get throwing.
                    return e.toString();
                }
            });

            Spider spider = load("http://127.0.0.1:" + server.getLocalPort() + "/home");
            // The page's selectors are hidden strings, so after the request the job ends in "".
            assertEquals("", spider.homeContent(false));
            // The 10-second bound keeps the test from hanging if the spider never connects; a
            // timeout throws TimeoutException.
            assertTrue(requestLine.get(10, TimeUnit.SECONDS).startsWith("GET /home HTTP/1."));
        }
    }
}
