/*
 * Runs one blocking GET per call. The headers are applied first, and the status is checked before
 * any body is read. The finally block releases the connection whether the call returns or throws.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Fetches pages for the spiders. */
public class HttpClient {
    /**
     * Sends a GET with each of the given headers and returns the body, read as UTF-8. A failed
     * request or an answer outside 2xx throws.
     */
    public static String get(String url, HashMap<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // A null headers map throws NullPointerException here, before any request is sent.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // getResponseCode sends the request, so every header must be set before this call;
            // headers set after it would not go out.
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (InputStream body = connection.getInputStream()) {
                // The body is read as UTF-8 whatever charset the response declares, and
                // readAllBytes holds the whole page in memory.
                return new String(body.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
