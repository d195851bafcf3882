package com.ibm.frameworks.industrial.studio.util;

import com.ibm.iss.iic.studio.fw.applet.utils.StringUtils;

/**
 * Null-safe string comparisons of the studio (isBlank comes from the applets' StringUtils).
 */
public class StringUtil extends StringUtils {

	/** True when both are null or both hold the same characters. */
	public static boolean compare(String a, String b) {
		// The comparison is case-sensitive; two nulls are equal.
		return a == null ? b == null : a.equals(b);
	}

	/** True when the string is not null and begins with the prefix. */
	public static boolean startsWith(String s, String prefix) {
		// A null prefix gives false; an empty prefix gives true for any non-null string.
		return s != null && prefix != null && s.startsWith(prefix);
	}
}
