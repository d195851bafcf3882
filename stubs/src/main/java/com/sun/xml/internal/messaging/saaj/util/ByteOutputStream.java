// Stand-in for the old JDK's com.sun.xml.internal.messaging.saaj.util.ByteOutputStream (gone since Java 11), on java.io.ByteArrayOutputStream.
package com.sun.xml.internal.messaging.saaj.util;

public class ByteOutputStream extends java.io.ByteArrayOutputStream {

	/** The bytes written, exactly as many as were written. */
	public byte[] getBytes() {
		// This returns a trimmed copy, unlike the JDK class, whose getBytes gives its own buffer,
		// which may run past the count.
		return toByteArray();
	}
}
