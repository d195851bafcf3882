package com.ibm.iif.adapter.data;

import java.io.Serializable;

/**
 * An item as a client names it (item path and item name) and the plant data server's item id it
 * is mapped to, which the model mapping facade fills in.
 */
public class ModelMappingBO implements Serializable {

	private String itemPath = null;
	private String itemName = null;
	/**
	 * Nothing here derives itemId from itemPath or itemName. It stays null until setItemId is
	 * called.
	 */
	private String itemId = null;

	public String getItemPath() {
		return itemPath;
	}

	public void setItemPath(String itemPath) {
		this.itemPath = itemPath;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
}
