/*
 * Serializable holder for the launch settings that SolutionStudioApp reads from the solStudio
 * messages and the session principal. The servlet stores it in the session as "parms" and logs its
 * toString text. Setters store their argument without checks, so a null from a lookup replaces the
 * field's starting value.
 */
package com.ibm.frameworks.industrial.studio;

import java.io.Serializable;

/**
 * Bean class for carrying JViews Solution Studio parameters.
 */

public class StudioParameters implements Serializable {

    /**
     * A fixed value keeps serialized instances readable across class edits that would otherwise
     * change the computed identifier.
     */
    private static final long serialVersionUID = 4537071237608475922L;
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n"+
     "Example Corp Integrated Information Core PID 5724-Y59IB\n\n"+
     "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"+
     "US Government Users Restricted Rights - Use, duplication or\n"+
     "disclosure restricted by GSA ADP Schedule Contract with\n"+
     "Example Corp.\n\n";
    
    public StudioParameters() {
    	super();
    }

	/**
	 * Each field is null until its setter runs, except useTestSubscription.
	 */
	private String userID = null;
	private String defaultHostPort = null;
	private String defaultProtocol = null;
	private String defaultHostName = null;
	private String sibProviderEndpoints = null;
	private String topicSpaceName = null;
	private String topicName = null;
	private String busName = null;
	/**
	 * Starts as the string "false" rather than a boolean. The servlet always calls its setter, so
	 * the lookup result, including null, replaces this value.
	 */
	private String useTestSubscription = "false";
	private String ramURL = null;

	
	/**
	 * Builds an XML-like text with one element per line: for example, a defaultHostPort of "9080"
	 * gives "<defaultHostPort>9080</defaultHostPort>". Values are not escaped, a null field prints
	 * as "null", and userID is not included.
	 */
	public String toString(){
	
		StringBuffer sb = new StringBuffer();
		sb.append("<StudioParameters>").append("\n\t");
		sb.append("<defaultHostPort>").append(getDefaultHostPort()).append("</defaultHostPort>").append("\n\t");
		sb.append("<defaultHostName>").append(getDefaultHostName()).append("</defaultHostName>").append("\n\t");
		sb.append("<defaultProtocol>").append(getDefaultProtocol()).append("</defaultProtocol>").append("\n\t");
		sb.append("<sibProviderEndpoints>").append(getSibProviderEndpoints()).append("</sibProviderEndpoints>").append("\n\t");
		sb.append("<topicSpaceName>").append(getTopicSpaceName()).append("</topicSpaceName>").append("\n\t");
		sb.append("<topicName>").append(getTopicName()).append("</topicName>").append("\n\t");
		sb.append("<busName>").append(getBusName()).append("</busName>").append("\n\t");
		sb.append("<useTestSubscription>").append(getUseTestSubscription()).append("</useTestSubscription>").append("\n\t");
		// The last element ends with a plain newline instead of newline and tab, so the closing
		// tag starts at column zero.
		sb.append("<ramURL>").append(getRamURL()).append("</ramURL>").append("\n");
		sb.append("</StudioParameters>").append("\n");
		
		return sb.toString();
	}
	
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getDefaultHostPort() {
		return defaultHostPort;
	}
	public void setDefaultHostPort(String defaultHostPort) {
		this.defaultHostPort = defaultHostPort;
	}
	public String getDefaultHostName() {
		return defaultHostName;
	}
	public void setDefaultHostName(String defaultHostName) {
		this.defaultHostName = defaultHostName;
	}
	public String getSibProviderEndpoints() {
		return sibProviderEndpoints;
	}
	public void setSibProviderEndpoints(String sibProviderEndpoints) {
		this.sibProviderEndpoints = sibProviderEndpoints;
	}
	public String getTopicSpaceName() {
		return topicSpaceName;
	}
	public void setTopicSpaceName(String topicSpaceName) {
		this.topicSpaceName = topicSpaceName;
	}
	public String getTopicName() {
		return topicName;
	}
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
	public String getBusName() {
		return busName;
	}
	public void setBusName(String busName) {
		this.busName = busName;
	}
	public String getUseTestSubscription() {
		return useTestSubscription;
	}
	public void setUseTestSubscription(String useTestSubscription) {
		this.useTestSubscription = useTestSubscription;
	}
	public String getRamURL() {
		return ramURL;
	}
	public void setRamURL(String ramURL) {
		this.ramURL = ramURL;
	}
	public String getDefaultProtocol() {
		return defaultProtocol;
	}
	public void setDefaultProtocol(String defaultProtocol) {
		this.defaultProtocol = defaultProtocol;
	}
}
