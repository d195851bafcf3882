package com.ibm.frameworks.industrial.solmgr;

import java.util.Map;

/**
 * This interface defines common elements and methods among messages from Solution Manager's 
 * collection of Common Event Infrastructure data objects.
 */
public interface SMCEIMessage {
	
	
	/**
	 * Returns the formatted variables need to render Log or Events objects
	 * as Common Base Events
	 * @return
	 */
	public Map getVariables();
	
	/*
	 * Returns the log level of this object, if one has been set
	 */
	public String getLevel();
	
	/**
	 * Returns the type of data represented by the event object,
	 * such as ApplicationLog for application logging.
	 * @return a String representing the data being captured.
	 */
	public String getLogType();
	
	/**
	 * This method returns a String format to be rendered in XML from the given object
	 * @return An XML String representation of the object.
	 */
	public String toXML();
	
	/**
	 * Returns a String suitable for station viewing
	 * @return
	 */
	public String formatForStationView();
}
