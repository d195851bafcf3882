/*
 * Groups the key/value properties of one category under its name, in a serializable bean for
 * caching.
 */
package com.ibm.frameworks.industrial.config;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The merged key/value properties of one category, as kept in the properties cache.
 */
public class CategoryProperties implements Serializable {

	static final long serialVersionUID = -6305358015723211113L;

	private String categoryName = null;

	/**
	 * Starts as an empty map, so the getter never returns null unless the setter is given null.
	 */
	private HashMap<String, String> categoryProperties = new HashMap<String, String>();

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * Returns the live map rather than a copy, so changes the caller makes show up in this object.
	 */
	public HashMap<String, String> getCategoryProperties() {
		return categoryProperties;
	}

	/**
	 * Replaces the map reference outright; it does not merge with entries already held.
	 */
	public void setCategoryProperties(HashMap<String, String> categoryProperties) {
		this.categoryProperties = categoryProperties;
	}
}
