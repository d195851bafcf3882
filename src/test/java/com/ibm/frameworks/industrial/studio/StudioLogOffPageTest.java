/*
 * Checks that the log-off page ends the web session: a session cookie from the launch page, sent
 * back after log-off, gets a different cookie in return.
 */
package com.ibm.frameworks.industrial.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

/** The studio's log-off page (RSMDataRequestHelper.logOffIIF) ends the session of the launch page. */
public class StudioLogOffPageTest {

	private static HttpURLConnection get(String path, String cookie) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + appserver.Start.httpPort() + path).openConnection();
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		assertEquals(200, c.getResponseCode());
		return c;
	}

	/**
	 * Keeps only the cookie's name=value part, for example "JSESSIONID=abc; Path=/" becomes
	 * "JSESSIONID=abc", ready to send back as a Cookie header; null when no cookie is set.
	 */
	private static String session(HttpURLConnection c) {
		String cookie = c.getHeaderField("Set-Cookie");
		return cookie == null ? null : cookie.substring(0, cookie.indexOf(';'));
	}

	@Test
	public void logOffEndsTheSession() throws Exception {
		appserver.Start.boot();
		String session = session(get("/IndFrwksVizUIAppWeb/SolutionStudioApp", null));
		assertNotNull(session);
		get("/IndFrwksVizUIAppWeb/logoff.jsp", session);
		// Sending the ended session's cookie makes the server start a new session, so a Set-Cookie
		// comes back.
		String next = session(get("/IndFrwksVizUIAppWeb/SolutionStudioApp", session));
		assertNotNull("the old session is still in force", next);
		assertNotEquals(session, next);
	}
}
