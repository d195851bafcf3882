package com.ibm.frameworks.industrial.macro.faulthandler;

import java.util.ResourceBundle;

/********************************************************************************************
 *   Loads properties from the "faultHandler" resource bundle.
 *   Returns null for keys that cannot be read.
 *********************************************************************************************/
public class FaultHandlerUtility {

	private static ResourceBundle rb = null;
		
	/**
	 * Any lookup failure, including a missing bundle or key, yields null, so callers must handle
	 * null.
	 */
	public static String getProperty(String key) {
		String val = null;
		try {
			val = getRb().getString(key);
		}catch(Exception e) {}

		return val;
	}
  
	private static ResourceBundle getRb(){
		// Loaded lazily on first use and cached; without synchronization two threads may both load
		// it, which is harmless since the result is equivalent.
		if (rb == null) rb = ResourceBundle.getBundle("faultHandler");
		return rb;
  }
}
