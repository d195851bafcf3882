/*
 * Carries the text of one WSDL document together with the service URL it came from and the owning
 * project name. It turns these into a BPELWsdlFile whose name is derived from the URL and the
 * project. toString returns the WSDL text itself, logging it first when FINE logging is on.
 */
package com.ibm.frameworks.industrial.vo;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PartnerLinkWsdlDataPart implements Serializable {

	static final long serialVersionUID = -6305358015723288014L;

	private static final String copyWriteStmt = 
		"/** \n"+
		"\t * (C)Copyright Example Vendor 2004, 2003 \n"+
		"\t * ALL RIGHTS RESERVED \n"+
		"\t */";
		
	private static final String CLASS_NAME = PartnerLinkWsdlDataPart.class.getCanonicalName();
	private static Logger logger = Logger.getLogger(CLASS_NAME);

	private String serviceURL;
	private String wsdlData;
	private String projectName;

	public PartnerLinkWsdlDataPart() {		
	}

	public PartnerLinkWsdlDataPart(String projectName, String url, String data) {
		setServiceURL(url);
		setWsdlData(data);
		setProjectName(projectName);
	}

	public String getServiceURL() {
		return serviceURL;
	}

	public void setServiceURL(String serviceURL) {
		this.serviceURL = serviceURL;
	}

	public String getWsdlData() {
		return wsdlData;
	}

	public void setWsdlData(String wsdlData) {
		this.wsdlData = wsdlData;
	}

	public String toString()
	{
		String methodName = "toString";
		// The check keeps the log message from being built when FINE is disabled.
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASS_NAME, methodName, new StringBuffer("PpwPartnerLinkWsdlDataPart==>").append(getFormattedMessage()).toString());
		}
		return getFormattedMessage();
	}
	
	public String getFormattedMessage() {
		return getWsdlData();		
	}
	
	/**
	 * Takes the last URL segment after "/", keeps only its letters and dots, and prefixes the
	 * project name with its first letter upper-cased. Example: a URL ending
	 * "a/b/Order_Service1.wsdl" with project "demo" gives "Demo/OrderService.wsdl". Both
	 * serviceURL and a non-empty projectName are required, since substring(0,1) fails on an empty
	 * name.
	 */
	public BPELWsdlFile getFile() {
		BPELWsdlFile rslt = new BPELWsdlFile();
		String path = getServiceURL();
		String nme = "";
		int cnt = path.lastIndexOf("/");
		if (cnt > -1) {
			path = path.substring((cnt+1));
		}
		// keep only letters and dots of the last URL segment
		for(int i = 0; i < path.length(); i++) {
			if ((Character.isLetter(path.charAt(i))) || (path.charAt(i)) == '.') {
				nme = nme+path.charAt(i);
			}
		}
		rslt.setFileContents(getFormattedMessage());
		nme = ( getProjectName().substring(0,1).toUpperCase()+getProjectName().substring(1)+"/"+ nme);
		rslt.setFileName(nme);
		return rslt;
		
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	
}
