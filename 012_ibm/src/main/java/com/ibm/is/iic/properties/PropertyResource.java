package com.ibm.is.iic.properties;

import java.util.HashMap;
import java.util.Map;

/**
 * The name/value entries of a JNDI resource reference, as PropertyResourceFactory fills them from
 * the reference's addresses.
 */
public class PropertyResource {

	private final Map<String, String> attributes = new HashMap<String, String>();

	public void setProperty(String name, String value) {
		attributes.put(name, value);
	}

	/**
	 * Returns the live map, not a copy. A name set twice keeps the last value.
	 */
	public Map<String, String> getAllAttributes() {
		return attributes;
	}
}
