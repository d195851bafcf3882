package com.ibm.frameworks.industrial.solmgr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Serializable;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Solution Manager portlets (008) of portlet.xml, rendered by the portal into its page. */
public class SolMgrPortletsTest {

	@BeforeClass
	public static void logData() throws Exception {
		appserver.Start.boot();
		// Eleven messages, one more than a page, so the application log portlet has a second page.
		for (int i = 1; i <= 11; i++) {
			SMLogger.logError(EventLogger.class, "op1", "portal", "portal message " + i, null, new HashMap<String, Serializable>());
		}
		// The pages search up to the current time in whole seconds, so they are opened in a later
		// second.
		Thread.sleep(1000);
	}

	/** The portal page holds the three portlets, each showing its page's list; a post to one portlet turns only its pager. */
	@Test
	public void portletsRenderTheirPages() throws Exception {
		Browser b = new Browser();
		b.get("/portal");
		assertEquals(3, count(b.page, "<div class=\"portlet\""));
		assertTrue(b.page.contains("<h2>Event log</h2>") && b.page.contains("<h2>Solution Manager events</h2>")
				&& b.page.contains("<h2>Application log</h2>"));
		assertTrue(b.page.contains("action=\"/portal") && b.page.contains("javax.portlet.window=SMAppLog"));
		b.post("formAppLog", "formAppLog:tableEx1:deluxe1", "next");
		assertEquals(3, count(b.page, "<div class=\"portlet\""));
		// The pagers are read in page order; only the third, the application log, should have
		// moved to page 2.
		Matcher pages = Pattern.compile("Page (\\d+) of").matcher(b.page);
		int[] shown = new int[3];
		for (int i = 0; i < 3 && pages.find(); i++) {
			shown[i] = Integer.parseInt(pages.group(1));
		}
		assertArrayEquals(new int[] { 1, 1, 2 }, shown);
	}

	private static int count(String s, String part) {
		// The -1 limit keeps trailing empty strings, so a match at the very end still counts:
		// "a<b>c<b>" split on "<b>" gives three parts, two matches.
		return s.split(Pattern.quote(part), -1).length - 1;
	}
}
