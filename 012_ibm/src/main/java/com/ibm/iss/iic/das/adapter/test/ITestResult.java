/*
 * Contract for a connection test outcome: a success flag and a text message, each readable and
 * writable.
 */
package com.ibm.iss.iic.das.adapter.test;

public interface ITestResult {
	
	public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\n" +
        "IBM Integrated Information Core PID 5724-Y59IB\n\n" +
        "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n";



	public String getTestMessage();



	public boolean isSuccess();

	public void setSuccess(boolean success);

	public void setTestMessage(String msg);
	
}
