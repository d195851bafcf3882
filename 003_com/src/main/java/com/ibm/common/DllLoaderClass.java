package com.ibm.common;

import java.util.logging.Logger;

public class DllLoaderClass {	
	private static Logger m_log = Logger.getLogger(DllLoaderClass.class.getName() );

	static {
		try {
			final String GDAJNI = "GDAJNI";
			
	        System.loadLibrary(GDAJNI);		        
	        System.out.println(GDAJNI + " DLL Loaded...");
		
			// Initilize the Log API; its log settings are read from
			// the GDAJNILogInit.prop file, then the default GDAJNI
			// log file is set up
			Class.forName("com.ibm.common.LogControl");
			// The native library must already be loaded for this call. Type 0 gets 10*1024*1024 =
			// 10,485,760 bytes per file and 7 files.
			LogControl.InitFileLog(0, "GDAJNI_LOG.log", 
							10*1024*1024, 7);
		} catch (UnsatisfiedLinkError ule) {
			m_log.severe("GDAJNI DLL Load Failed" + ule);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
