package com.ibm.common;

/**
 * The static block sets masks through native calls, so GDAJNI must be loaded before this class is
 * first used.
 */
public class LogControl {
	static {
		// read properties file
		LogFileInitilizer.initLogPropsFromFile("GDAJNILogInit.prop");
		// start server socket to control logs from the admin interface.
	        LogAdmin.StartAdmin();
				
	}
	private static native boolean _initFileLog(int i, String p1, long m, long c);
        private static native boolean _setLogMask(int i, long m);
        private static native String _getInfo();
        
        static String getInfo() { return _getInfo(); }
        static boolean InitFileLog(int i, String p1, long m, long c) { return _initFileLog(i,p1,m,c); }
        static boolean setLogMask(int i, long m) { return _setLogMask(i,m); }
}
