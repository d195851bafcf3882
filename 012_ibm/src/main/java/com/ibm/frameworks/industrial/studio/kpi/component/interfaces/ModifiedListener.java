package com.ibm.frameworks.industrial.studio.kpi.component.interfaces;

import java.util.EventListener;

/**
 * Describes a listener interface called when an object is modified.
 * 
 */
public interface ModifiedListener extends EventListener {

	/**
	 * The source is passed so one listener can watch several components.
	 */
	final public static String copyright = "Licensed Material - Property of Acme (C) Copyright Acme Corporation 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Acme Corp";

	/**
	 * Called when the given source object is modified.
	 */
	void modified(IndicatesIfModified source);

}
