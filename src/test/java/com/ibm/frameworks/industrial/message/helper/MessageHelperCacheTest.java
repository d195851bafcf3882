/*
 * Puts a message text straight into the component properties cache and checks that MessageHelper
 * formats it from there.
 */
package com.ibm.frameworks.industrial.message.helper;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.cache.DistributedObjectCache;

import java.util.HashMap;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

public class MessageHelperCacheTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	/** A message whose text is in the component properties cache is read from there and formatted, the key at {0}. */
	@Test
	public void messageTextIsReadThroughThePropertiesCache() throws Exception {
		DistributedObjectCache cache = (DistributedObjectCache) new InitialContext()
				.lookup("java:comp/env/service/cache/IIFComponentProperties");
		// The cache holds, for each application name, a map from message key to text.
		HashMap<String, String> texts = new HashMap<String, String>();
		texts.put("CDIEV999E", "{0}: pump {1} stopped");
		cache.put(MessageHelper.EVENTACTIONMANAGER, texts);

		// The key fills {0}, so the first argument, P-101, lands at {1}.
		assertEquals("CDIEV999E: pump P-101 stopped", MessageHelper.getFormattedMessage(
				MessageHelper.EVENTACTIONMANAGER, "CDIEV999E", new String[] { "P-101" }));
	}
}
