/*
 * Carries current-value read results as a list of ReadCurrentOutItem records, each with the
 * client's item handle, the item's path and name, a time stamp, a quality text and the value. The
 * list is created empty on first get and filled by adding to it. Each record is an inner class, so
 * it is made from an existing ReadCurrentOutBO.
 */
package com.ibm.iif.adapter.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Current values read from the connector, one per item asked for.
 */
public class ReadCurrentOutBO implements Serializable {

	private List<ReadCurrentOutItem> readCurrentOutItemsList = null;

	public List<ReadCurrentOutItem> getReadCurrentOutItemsList() {
		if (readCurrentOutItemsList == null) {
			readCurrentOutItemsList = new ArrayList<ReadCurrentOutItem>();
		}
		return readCurrentOutItemsList;
	}

	public class ReadCurrentOutItem implements Serializable {
		private String clientItemHandle = null;
		private String itemName = null;
		private String itemPath = null;
		/**
		 * Same XMLGregorianCalendar type as ItemValue's Timestamp, so no conversion is needed
		 * between the two.
		 */
		private XMLGregorianCalendar timeStamp = null;
		private String quality = null;
		/**
		 * Typed Object, so any read value fits; null until set.
		 */
		private Object value = null;

		public String getClientItemHandle() {
			return clientItemHandle;
		}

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

		public XMLGregorianCalendar getTimeStamp() {
			return timeStamp;
		}

		public void setTimeStamp(XMLGregorianCalendar timeStamp) {
			this.timeStamp = timeStamp;
		}

		public String getQuality() {
			return quality;
		}

		public void setQuality(String quality) {
			this.quality = quality;
		}

		public Object getValue() {
			return value;
		}

		public void setValue(Object value) {
			this.value = value;
		}
	}
}
