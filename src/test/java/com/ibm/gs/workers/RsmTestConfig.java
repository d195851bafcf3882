/*
 * Boots the application server on every call, but only on the first call copies RsmConfig.xml to a
 * temp file with its localhost:9080 URLs pointed at the server's port, and binds that file's URL.
 * The static flag, read and set inside the synchronized method, stops later calls from any test
 * class from writing and binding again.
 */
package com.ibm.gs.workers;

import appserver.naming.Names;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Boots the start once and binds the RSM configuration it serves (java:comp/env/config/RsmConfig),
 * the registry URL in it on the port this start took.
 */
public class RsmTestConfig {

	/**
	 * Set only after the bind succeeds, so a first call that fails is retried by the next call.
	 */
	private static boolean bound;

	public static synchronized void boot() throws Exception {
		appserver.Start.boot();
		if (!bound) {
			InputStream in = RsmTestConfig.class.getResourceAsStream("/config/RsmConfig.xml");
			String xml = new String(readAll(in), "UTF-8").replace("http://localhost:9080",
					"http://localhost:" + appserver.Start.httpPort());
			File file = File.createTempFile("RsmConfig", ".xml");
			// deleteOnExit removes the copy when the JVM ends.
			file.deleteOnExit();
			OutputStream out = new FileOutputStream(file);
			out.write(xml.getBytes("UTF-8"));
			out.close();
			Names.bind("config/RsmConfig", file.toURI().toURL());
			bound = true;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// Copies 4096-byte chunks until read returns -1 at the end of the stream, then closes the
		// stream.
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}
}
