// Stand-in for the IBM JDK's com.ibm.misc.BASE64Encoder, on java.util.Base64.
package com.ibm.misc;

import java.util.Base64;

public class BASE64Encoder {

	public String encode(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}
}
