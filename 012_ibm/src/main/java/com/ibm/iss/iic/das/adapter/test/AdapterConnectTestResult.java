/*
 * A mutable, serializable ITestResult holding a pass/fail flag and a message. It is normally
 * created through TestResultFactory, and callers may change either field afterwards through the
 * setters.
 */
package com.ibm.iss.iic.das.adapter.test;

import java.io.Serializable;

public class AdapterConnectTestResult implements ITestResult, Serializable{

	private static final long serialVersionUID = 1L;
	public static final String COPYRIGHT =
	         "\n\nLicensed Materials - Property of IBM\n\n" +
	         "IBM Integrated Information Core PID 5724-Y59IB\n\n" +
	         "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
	         "US Government Users Restricted Rights - Use, duplication or\n" +
	         "disclosure restricted by GSA ADP Schedule Contract with\n" +
	         "IBM Corp.\n\n";
	 
	    /**
	     * The false initializer is always overwritten, because both constructors assign this
	     * field.
	     */
	    private boolean success = false;
	    private String testMessage;
	    
	    /**
	     * Uses an empty message rather than null, so getTestMessage returns "" for results built
	     * this way.
	     */
	    public AdapterConnectTestResult(boolean success){
	    	this(success, "");
	    }
	    
	    /**
	     * The message is stored exactly as given and may be null.
	     */
	    public AdapterConnectTestResult(boolean success, String testMessage){
	    	this.success = success;
	    	this.testMessage = testMessage;
	    }
	    
	    @Override
		public String getTestMessage() {
			return testMessage;
		}

		@Override
		public boolean isSuccess() {
			return success;
		}
		
		@Override
		public void setSuccess(boolean success) {
			this.success = success;
		}
		
		@Override
		public void setTestMessage(String msg) {
			this.testMessage = msg;
		}
	
	
}
