/*
 * Drives the properties page as a browser would. send() does a GET or a form POST against the
 * booted server, keeps the cookies it is given and stores the returned HTML in page. click()
 * builds a form1 submission from the current page's hidden inputs plus the given fields and posts
 * it to the form's action, so each step depends on the page the step before left behind. The one
 * test walks through list, create, update, filter by category and delete, checking the rendered
 * table after each step with shows().
 */
package com.ibm.frameworks.industrial.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/** The configuration properties page (pagecode.ListProperties) over HTTP, as a user clicks its buttons. */
public class ListPropertiesPageTest {

	/**
	 * HTML of the latest response; click() reads its hidden fields and form action, so send() must
	 * have run before the first click.
	 */
	private String page;
	/**
	 * Cookies set by the server, by name, replayed on every request so the session carries over
	 * from one post to the next.
	 */
	private final Map<String, String> cookies = new LinkedHashMap<String, String>();

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	@Test
	public void listCreateUpdateByCategoryDelete() throws Exception {
		// A key new to each run keeps earlier runs' rows from matching.
		String key = "a" + System.nanoTime();
		send("/IndFrwksPropertiesConfigurator/ListProperties.faces", null);
		click("form1:button4");
		assertTrue(page.contains("<option value=\"BINDINGCONFIG\">"));
		click("form1:button1", "form1:listbox1", "BINDINGCONFIG", "form1:textKeyname1", key, "form1:textValue1", "v1");
		assertTrue(shows("BINDINGCONFIG", key, "v1"));
		click("form1:button2", "form1:listbox1", "BINDINGCONFIG", "form1:textKeyname1", key, "form1:textValue1", "v2");
		assertTrue(shows("BINDINGCONFIG", key, "v2"));
		// Filtering by RSM must hide the BINDINGCONFIG row just created.
		click("form1:button5", "form1:listbox1", "RSM");
		assertFalse(page.contains(key + "</span>"));
		click("form1:button5", "form1:listbox1", "BINDINGCONFIG");
		assertTrue(shows("BINDINGCONFIG", key, "v2"));
		click("form1:button3", "form1:listbox1", "BINDINGCONFIG", "form1:textKeyname1", key);
		assertFalse(page.contains(key + "</span>"));
	}

	/** The table's row: category, key name, value. */
	private boolean shows(String category, String key, String value) {
		// Matches the end of the category cell followed by the key and value cells, with any row
		// index in the generated ids; the arguments go into the regex unquoted, so they must hold
		// no regex metacharacters.
		return Pattern.compile(">" + category + "</span></td><td><span id=\"form1:tableEx1:\\d+:text3\">" + key
				+ "</span></td><td><span id=\"form1:tableEx1:\\d+:text9\">" + value + "<").matcher(page).find();
	}

	/** Posts form1 as its button does: its hidden fields, then the fields given. */
	private void click(String button, String... fields) throws Exception {
		// The pressed button's name goes first with the value x, as a browser sends the name of
		// the button that submitted the form.
		StringBuilder body = new StringBuilder(URLEncoder.encode(button, "UTF-8") + "=x");
		// Expects type, name and value in that attribute order; hidden inputs written otherwise
		// are not copied.
		Matcher h = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\"[^>]*value=\"([^\"]*)\"").matcher(page);
		while (h.find()) {
			body.append('&').append(URLEncoder.encode(h.group(1), "UTF-8")).append('=').append(URLEncoder.encode(h.group(2), "UTF-8"));
		}
		for (int i = 0; i < fields.length; i += 2) {
			body.append('&').append(URLEncoder.encode(fields[i], "UTF-8")).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		// Posts to the action the current form declares, not to a fixed path.
		Matcher action = Pattern.compile("<form id=\"form1\"[^>]*action=\"([^\"]*)\"").matcher(page);
		assertTrue(action.find());
		send(action.group(1), body.toString());
	}

	private void send(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + appserver.Start.httpPort() + path).openConnection();
		StringBuilder cookie = new StringBuilder();
		for (Map.Entry<String, String> e : cookies.entrySet()) {
			// Joins the cookies as name=value pairs separated by "; ", e.g. JSESSIONID=abc; x=1.
			cookie.append(cookie.length() == 0 ? "" : "; ").append(e.getKey()).append('=').append(e.getValue());
		}
		c.setRequestProperty("Cookie", cookie.toString());
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
		}
		// Any status other than 200 fails the test before headers or body are read.
		assertEquals(200, c.getResponseCode());
		List<String> set = c.getHeaderFields().get("Set-Cookie");
		for (String pair : set == null ? Collections.<String> emptyList() : set) {
			// Keeps only the part before the first ';' and splits at the first '=', so a value
			// holding '=' stays whole; a later cookie of the same name replaces the earlier one.
			String[] nv = pair.split(";")[0].split("=", 2);
			cookies.put(nv[0], nv[1]);
		}
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			byte[] buf = new byte[8192];
			// Copies the body chunk by chunk until read returns -1 at end of stream.
			for (int n; (n = in.read(buf)) > 0;) {
				b.write(buf, 0, n);
			}
		}
		page = b.toString("UTF-8");
	}
}
