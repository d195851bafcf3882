/*
 * Carries a write request as a list of WriteItem entries. Each entry pairs the client's handle,
 * path and name for an item with its connector item id, the value, its quality and time stamp, and
 * a result id. The list is created empty on first get, and each entry is an inner class made from
 * an existing WriteInBO.
 */
package com.ibm.iif.adapter.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A write request: the items to write, each with its connector item id, value and quality.
 */
public class WriteInBO extends RequestInBO implements Serializable {

	private List<WriteItem> writeItemsList = null;
	/**
	 * False unless setReturnValues(true) is called.
	 */
	private boolean returnValues = false;

	public List<WriteItem> getWriteItemsList() {
		if (writeItemsList == null) {
			writeItemsList = new ArrayList<WriteItem>();
		}
		return writeItemsList;
	}

	public void setReturnValues(boolean returnValues) {
		this.returnValues = returnValues;
	}

	public class WriteItem implements Serializable {
		private String clientItemHandle = null;
		private String itemName = null;
		private String itemPath = null;
		private String itemId = null;
		/**
		 * Null until setResultId is called; nothing in this class sets it.
		 */
		private String resultId = null;
		private String quality = null;
		private String timestamp = null;
		/**
		 * Typed Object, so any value type can be written; its quality is kept apart as text.
		 */
		private Object value = null;

		public void setClientItemHandle(String clientItemHandle) {
			this.clientItemHandle = clientItemHandle;
		}

		public String getItemName() {
			return itemName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public String getItemPath() {
			return itemPath;
		}

		public void setItemPath(String itemPath) {
			this.itemPath = itemPath;
		}

		public String getItemId() {
			return itemId;
		}

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}

		public void setResultId(String resultId) {
			this.resultId = resultId;
		}

		public String getQuality() {
			return quality;
		}

		public void setQuality(String quality) {
			this.quality = quality;
		}

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}

		public Object getValue() {
			return value;
		}

		public void setValue(Object value) {
			this.value = value;
		}
	}
}
