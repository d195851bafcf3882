package com.ibm.frameworks.industrial.solmgr;

/**
 * One entry (name and value) of the map message that answers a sent event, as
 * SolMgrJmsHelper.p2pMapMessageReceive reads it.
 */
public class SendEventResults {

	/**
	 * Both stay null until set. Nothing here checks the name or the value.
	 */
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
