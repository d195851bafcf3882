package com.ibm.frameworks.industrial.studio.kpi.component.interfaces;

/**
 * Describes an interface for a class informing its status change
 * 
 */
public interface IndicatesIfModified {

	/**
	 * Modification is judged against the value stored by setInitialValue and reported to
	 * ModifiedListeners.
	 */
	final public static String copyright = "Licensed Material - Property of Acme (C) Copyright Acme Corporation 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Acme Corp";

	/**
	 * Add a new listener for this object
	 */
	void addModifiedListener(ModifiedListener listener);

	/**
	 * Remove the listener from being notified.
	 */
	void removeModifiedListener(ModifiedListener listener);

	/**
	 * Returns the modified status (modified/not modified).
	 */
	boolean getModified();

	/**
	 * Store the initial value of the object. Used to know if something was
	 * modified
	 */
	void setInitialValue();

	/**
	 * Reset the saved value to null.
	 */
	void unsetInitialValue();
}
