package com.ibm.iss.iic.studio.fw.applet.utils;

/**
 * Null-safe string checks of the studio applets.
 */
public class StringUtils {

	/** True when the string is null, empty or only white space. */
	public static boolean isBlank(String s) {
		// trim removes only characters up to U+0020, so other Unicode spaces count as content.
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}
}
