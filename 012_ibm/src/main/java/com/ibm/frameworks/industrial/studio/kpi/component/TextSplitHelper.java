package com.ibm.frameworks.industrial.studio.kpi.component;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class containing helper methods for text
 * 
 */
public class TextSplitHelper {

	private static final String copyright = "Licensed Material - Property of Acme (C) Copyright Acme Corporation 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Acme Corp";

	/**
	 * One or more non-word characters form a separator, so a run of spaces and punctuation stays
	 * one piece.
	 */
	private static Pattern pattern = Pattern.compile("\\W+");

	/**
	 * Split the given string into words and the separators between them
	 */
	public static String[] split(String text) {
		if (text == null) {
			text = "";
		}

		// Parse the input text using regular expression
		int last_match = 0;
		LinkedList<String> split = new LinkedList<String>();
		Matcher m = pattern.matcher(text);
		// The result alternates word and separator and always has an odd length. For example, "a,
		// b" gives ["a", ", ", "b"], and "" gives [""].
		while (m.find()) {
			split.add(text.substring(last_match, m.start()));
			split.add(m.group());
			last_match = m.end();
		}
		// The text after the last separator is added even when it is empty, as for a trailing ".".
		split.add(text.substring(last_match));
		return split.toArray(new String[split.size()]);
	}

}
