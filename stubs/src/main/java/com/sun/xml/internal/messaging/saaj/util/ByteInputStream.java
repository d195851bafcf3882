// Stand-in for the old JDK's com.sun.xml.internal.messaging.saaj.util.ByteInputStream (gone since Java 11), on java.io.ByteArrayInputStream.
package com.sun.xml.internal.messaging.saaj.util;

public class ByteInputStream extends java.io.ByteArrayInputStream {

	/** Reads the first length bytes of buf. */
	public ByteInputStream(byte[] buf, int length) {
		super(buf, 0, length);
	}
}
