/*
 * Holds raw history in two levels: a list of ReadOutItem, one per item id, each with its own list
 * of ReadItemValue. Both lists are created empty on first get and filled by adding to them. Both
 * classes are inner, so each is made from an existing ReadRawOutBO. Every field of a value, the
 * value and time stamp included, is text, so callers convert it as needed.
 */
package com.ibm.iif.adapter.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Raw history read from the connector: per item its data type, unit and values, each with its
 * quality, limit, history quality and UTC time stamp ("yyyy-MM-dd HH:mm:ss").
 */
public class ReadRawOutBO implements Serializable {

	private List<ReadOutItem> readOutItemList = null;

	public List<ReadOutItem> getReadOutItemList() {
		if (readOutItemList == null) {
			readOutItemList = new ArrayList<ReadOutItem>();
		}
		return readOutItemList;
	}

	public class ReadOutItem implements Serializable {
		private String itemId = null;
		private String dataType = null;
		private String uom = null;
		/**
		 * Values for this item in the order they are added; empty, not null, if none were added.
		 */
		private List<ReadItemValue> itemValueList = null;

		public String getItemId() {
			return itemId;
		}

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}

		public void setDataType(String dataType) {
			this.dataType = dataType;
		}

		public void setUom(String uom) {
			this.uom = uom;
		}

		public List<ReadItemValue> getItemValueList() {
			if (itemValueList == null) {
				itemValueList = new ArrayList<ReadItemValue>();
			}
			return itemValueList;
		}
	}

	public class ReadItemValue implements Serializable {
		private String quality = null;
		private String limit = null;
		private String hdaQuality = null;
		private String timeStamp = null;
		/**
		 * A String, unlike the Object values of the current read and write types.
		 */
		private String value = null;

		public String getQuality() {
			return quality;
		}

		public void setQuality(String quality) {
			this.quality = quality;
		}

		public String getLimit() {
			return limit;
		}

		public void setLimit(String limit) {
			this.limit = limit;
		}

		public String getHdaQuality() {
			return hdaQuality;
		}

		public void setHdaQuality(String hdaQuality) {
			this.hdaQuality = hdaQuality;
		}

		public String getTimeStamp() {
			return timeStamp;
		}

		public void setTimeStamp(String timeStamp) {
			this.timeStamp = timeStamp;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
