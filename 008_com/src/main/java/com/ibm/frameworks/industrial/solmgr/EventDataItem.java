package com.ibm.frameworks.industrial.solmgr;

/**
 * One key and value of an event's business data (EventBusinessData), as EventDataStringConverter
 * reads them from the event data string.
 */
public class EventDataItem {

	/**
	 * Both stay null until set. Nothing here checks the key or the value.
	 */
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
