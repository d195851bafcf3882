// Stand-in for the IBM JDK's com.ibm.misc.BASE64Decoder, on java.util.Base64 (line breaks allowed).
package com.ibm.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

	public byte[] decodeBuffer(String text) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
