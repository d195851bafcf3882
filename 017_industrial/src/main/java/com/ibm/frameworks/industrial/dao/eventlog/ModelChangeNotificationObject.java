package com.ibm.frameworks.industrial.dao.eventlog;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;

import java.io.Serializable;

/**
 * 
 * Model change notification holding the old and the updated list node element.
 *
 */
public class ModelChangeNotificationObject implements Serializable {

	private static final long serialVersionUID = 1150294687796385731L;
	/**
	 * Both elements start null and either may stay unset. Serializing this object also serializes
	 * both elements, so they must be serializable at that time.
	 */
	private ListNodeElement oldElement = null;
	private ListNodeElement newElement = null;

	/**
	 * Gets the updated list node element in the model
	 * @return
	 */
	public ListNodeElement getNewElement() {
		return newElement;
	}

	/**
	 * Set the updated list node element in the model
	 */
	public void setNewElement(ListNodeElement newElement) {
		this.newElement = newElement;
	}

	/**
	 * Gets the old list node element in the model 
	 * @return 
	 */
	public ListNodeElement getOldElement() {
		return oldElement;
	}

	/**
	 *  Set the old list node element in the model
	 */
	public void setOldElement(ListNodeElement oldElement) {
		this.oldElement = oldElement;
	}

}
