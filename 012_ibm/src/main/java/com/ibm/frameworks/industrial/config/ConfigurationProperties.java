/*
 * Represents one stored configuration entry: a category, a key name, a value and a flag for
 * whether the value is encoded. toString gives a category.key=value form.
 */
package com.ibm.frameworks.industrial.config;

import java.io.Serializable;

/**
 * One row of PPB.PPBPARAMETERS: a property's category, key name and value.
 */
public class ConfigurationProperties implements Serializable {

	static final long serialVersionUID = -6305358015723211112L;

	private String category = null;

	private String keyname = null;

	private String value = null;

	/**
	 * Defaults to false, so an entry counts as not encoded unless it is set.
	 */
	private boolean encoded = false;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getKeyname() {
		return keyname;
	}

	public void setKeyname(String keyname) {
		this.keyname = keyname;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isEncoded() {
		return encoded;
	}

	public void setEncoded(boolean encoded) {
		this.encoded = encoded;
	}

	/**
	 * For category "db", key "user", value "x" this gives "db.user=x". Null fields print as
	 * "null", and the encoded flag is left out.
	 */
	public String toString() {
		return category + "." + keyname + "=" + value;
	}
}
