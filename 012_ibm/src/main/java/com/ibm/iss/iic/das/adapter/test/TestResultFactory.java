/*
 * Static factory that returns every test outcome as a new AdapterConnectTestResult behind the
 * ITestResult interface.
 */
package com.ibm.iss.iic.das.adapter.test;

public class TestResultFactory {
	
public static final String COPYRIGHT =
	         "\n\nLicensed Materials - Property of IBM\n\n" +
	         "IBM Integrated Information Core PID 5724-Y59IB\n\n" +
	         "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
	         "US Government Users Restricted Rights - Use, duplication or\n" +
	         "disclosure restricted by GSA ADP Schedule Contract with\n" +
	         "IBM Corp.\n\n";
	 
	public static ITestResult createTestResult(boolean success){
		return new AdapterConnectTestResult(success);
		
	}
	
	public static ITestResult createTestResult(boolean success, String msg){
		return new AdapterConnectTestResult(success, msg);

	}
	
	/**
	 * Reports a failure with a fixed message, so callers handle an unsupported test like any other
	 * failed test.
	 */
	public static ITestResult getNotSupportedResult(){
		return new AdapterConnectTestResult(false, "Test not implemented");
	}

}
