package ilog.views.gantt.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Gantt servlet of web.xml, asked over HTTP for the chart of its schedule. */
public class GanttServletTest {
    private static String base;

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
        base = "http://localhost:" + appserver.Start.httpPort() + "/gantt/chart?";
    }

    private static String body(HttpURLConnection c) throws Exception {
        return text(c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream());
    }

    private static HttpURLConnection get(String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + query).openConnection();
        c.setReadTimeout(30000);
        return c;
    }

    private static String text(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0;) out.write(b, 0, n);
        return out.toString("UTF-8");
    }

    /** The job: the capabilities and the image of the chart of the schedule. */
    @Test
    public void answersCapabilitiesAndImageOfTheChart() throws Exception {
        HttpURLConnection c = get("request=capabilities&format=json&comp=chart&width=800&height=300");
        String caps = body(c);
        assertEquals(caps, 200, c.getResponseCode());
        assertTrue(caps, caps.contains("'rowCount':6"));
        assertTrue(caps, caps.contains("'rowHeight':20"));
        assertTrue(caps, caps.contains("'dataStartTime': [2021,2,1,0,0,0]"));
        assertTrue(caps, caps.contains("'dataEndTime': [2021,2,10,0,0,0]"));

        c = get("request=image&format=PNG&width=640&height=240&startTime=2021,2,1&endTime=2021,2,8");
        assertEquals(c.getResponseCode() == 200 ? "" : body(c), 200, c.getResponseCode());
        assertEquals("image/png", c.getContentType());
        BufferedImage img = ImageIO.read(c.getInputStream());
        assertEquals(640, img.getWidth());
        assertEquals(240, img.getHeight());
    }

    @Test
    public void wrongRequestsAreRefused() throws Exception {
        assertRefused("request=movie", "Unrecognized request &quot;movie&quot;");
        assertRefused("request=image&format=PNG&height=100", "Parameter &quot;width&quot; not found");
        assertRefused("request=image&format=GIF&width=100&height=100", "No image encoder registered for format &quot;GIF&quot;");
        assertRefused("request=image&format=PNG&width=100&height=100&startTime=1614556800000", "value 1614556800000 is not a Date");
    }

    private static void assertRefused(String query, String message) throws Exception {
        HttpURLConnection c = get(query);
        String body = body(c);
        assertEquals(body, 500, c.getResponseCode());
        assertTrue(body, body.contains(message));
    }
}
