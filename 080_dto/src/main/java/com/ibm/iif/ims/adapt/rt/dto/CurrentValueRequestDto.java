package com.ibm.iif.ims.adapt.rt.dto;

import java.io.Serializable;

/**
 * One item of a current value request: a measurement instance URI, the property to read, and
 * whether the value is to be pushed to the session when it changes.
 */
public class CurrentValueRequestDto implements Serializable {
	private static final long serialVersionUID = 1L;

	private String instance;
	private String property;
	/**
	 * False unless set: the value is read once and not pushed to the session when it changes.
	 */
	private boolean aysncUpdate = false;

	public String getInstance() {
		return instance;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public boolean isAysncUpdate() {
		return aysncUpdate;
	}

	public void setAysncUpdate(boolean aysncUpdate) {
		this.aysncUpdate = aysncUpdate;
	}
}
