/*
 * Background work item that parses one WSDL location: run passes the stored URL to the helper from
 * WsdlParserHelper.getDefault.
 */
package com.ibm.frameworks.industrial.wsdlparser;

import com.ibm.websphere.asynchbeans.Work;

public class AsyncWsdlParser implements Work {
	
	private static final String copyWriteStmt =     
    "/** \n" +
    "\t * (C)Copyright Sample Vendor Ltd. 2004, 2003 \n" +
    "\t * ALL RIGHTS RESERVED \n"+
    "\t */"; 	
	
	private String url;
	
	public AsyncWsdlParser(){
		
	}
	public AsyncWsdlParser(String wsdlURI){
		setUrl(wsdlURI);
	}
	/**
	 * run checks no flag, so release has nothing to stop.
	 */
	public void release() {

	}


	public void run() {
		WsdlParserHelper wsdlHelper = WsdlParserHelper.getDefault();
		try {
			// With the no-argument constructor and no setUrl call, a null URL reaches readWsdl.
			wsdlHelper.readWsdl(getUrl());
		} catch (Exception e) {
			System.out.println("Exception occurred: " + e.toString());
		}

	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
