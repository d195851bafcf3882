package com.ibm.frameworks.industrial.viz.services.rsm.worker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Calls a REST end point with a GET and returns the body of its answer.
 */
public class RestServiceHelper {

	public static String makeURLCall(String url) throws IOException {
		URLConnection con = new URL(url).openConnection();
		// Caching is turned off so each call reaches the end point rather than a cached answer.
		con.setUseCaches(false);
		InputStream in = con.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at end of stream, which ends the loop.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			// The body is decoded as UTF-8 whatever charset the answer declares.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
