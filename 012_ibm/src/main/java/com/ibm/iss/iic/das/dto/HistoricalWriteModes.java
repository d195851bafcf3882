/*
 * Defines a write-mode key name and three mode strings. The default refers to the INSERT_REPLACE
 * constant itself, so the two are the same string and stay in step if that value is edited.
 */
package com.ibm.iss.iic.das.dto;

public class HistoricalWriteModes {
	public final static String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\n" +
        "IBM Integrated Information Core PID 5724-Y59IB\n\n" +
               "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n";
	
	public final static String IICHISTORICAL_WRITE_MODE_KEY = "IICHISTORICAL_WRITE_MODE";
	public final static String IICHISTORICAL_WRITE_INSERT = "INSERT";
	public final static String IICHISTORICAL_WRITE_REPLACE = "REPLACE";
	public final static String IICHISTORICAL_WRITE_INSERT_REPLACE = "INSERT_REPLACE";
	public final static String IICHISTORICAL_WRITE_DEFAULT_MODE = IICHISTORICAL_WRITE_INSERT_REPLACE;
	
}
