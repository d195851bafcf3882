package com.ibm.iif.adapter.utility;

import java.util.UUID;

/**
 * Makes strings unique in the JVM and across restarts, such as subscription handles: the prefix
 * followed by a random UUID.
 */
public class UniqueStringGenerator {

	/**
	 * The result is the prefix plus 36 UUID characters, so "sub-" gives 40.
	 */
	public String generate(String prefix) {
		return prefix + UUID.randomUUID().toString();
	}
}
