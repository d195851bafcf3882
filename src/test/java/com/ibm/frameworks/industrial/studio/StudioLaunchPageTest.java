/*
 * Fetches the studio launch page over HTTP and checks that the HTML it returns embeds the editor
 * applet with its model topic parameter.
 */
package com.ibm.frameworks.industrial.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;

/** The studio's launch page: SolutionStudioApp forwards to the JSP launchJviews.jsp, which the web container compiles and runs. */
public class StudioLaunchPageTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	@Test
	public void launchPageStartsTheEditorApplet() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + appserver.Start.httpPort()
				+ "/IndFrwksVizUIAppWeb/SolutionStudioApp").openConnection();
		// getResponseCode sends the request; anything other than 200 fails before the body is
		// read.
		assertEquals(200, c.getResponseCode());
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			byte[] buf = new byte[4096];
			// Reading stops when read returns -1 at end of stream; buf is never empty, so read
			// does not return 0 before then.
			for (int n; (n = in.read(buf)) > 0;) {
				page.write(buf, 0, n);
			}
		}
		String html = page.toString("UTF-8");
		// The whole page is the failure message, so a mismatch shows what was served.
		assertTrue(html, html.contains("<applet code=\"com.ibm.frameworks.industrial.studio.editor.DashboardEditorApplet\""));
		assertTrue(html.contains("<param name=\"topicName\" value=\"ModelTopic\">"));
	}
}
