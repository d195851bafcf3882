/*
 * Boots the application server, points base at the chart servlet, and sends GET requests that the
 * servlet must refuse with status 500. The expected message must appear in the body, with its
 * quotes HTML-escaped.
 */
package ilog.views.gantt.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Gantt servlet of web.xml over HTTP: requests it cannot serve are refused before a chart is
 * made (every chart is behind the Gantt configuration's licence check).
 */
public class GanttServletTest {
    private static String base;

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
        // Each query string is appended directly after the "?".
        base = "http://localhost:" + appserver.Start.httpPort() + "/gantt/chart?";
    }

    private static String body(HttpURLConnection c) throws Exception {
        // Reads the error stream for codes of 400 or more, because getInputStream throws for
        // those.
        return text(c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream());
    }

    private static HttpURLConnection get(String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + query).openConnection();
        // With a 30-second read timeout, a servlet that never answers fails the test instead of
        // blocking it.
        c.setReadTimeout(30000);
        return c;
    }

    private static String text(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0;) out.write(b, 0, n);
        return out.toString("UTF-8");
    }

    @Test
    public void wrongRequestsAreRefused() throws Exception {
        // An unknown request type is named in the message, with its quotes arriving as &quot;
        // entities.
        assertRefused("request=movie", "Unrecognized request &quot;movie&quot;");
        // An image request that has a height but no width is refused for the missing width.
        assertRefused("request=image&format=PNG&height=100", "Parameter &quot;width&quot; not found");
    }

    private static void assertRefused(String query, String message) throws Exception {
        HttpURLConnection c = get(query);
        String body = body(c);
        // The body is the assertion message, so a failure shows what the servlet returned.
        assertEquals(body, 500, c.getResponseCode());
        assertTrue(body, body.contains(message));
    }
}
