package com.ibm.frameworks.industrial.solmgr;

import com.ibm.exception.CommandExtendException;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * VO used for logging.  This has extended method information and renders as a
 * log4j:event XML element.
 */
public class LoggerVO implements Serializable, XMLRenderable, SMCEIMessage{

	private String className;
	private int errorCode = 0;
	private String methodName;
	private String descriptionOfLoggedItem;
	private String userId;
	private Map<String, Serializable> variables;
	private Timestamp timestamp;
	private String version = "1.0";
	private String applicationName = "Default App";
	private Throwable aThrowable = null;
	private String level;

	/**
	 * Creates a log message with empty fields.
	 */
	public LoggerVO(){
		// The no-argument form passes an empty application name, replacing the "Default App" field
		// default.
		this("", "", "", "", "", new HashMap(),"");
	}
	
	/**
	 * Constructor for a class representing a simple log message
	 * @param aClassName
	 * @param aMethodName
	 * @param aDescription
	 * @param aUserId
	 * @param alevel
	 */
	public LoggerVO(String aClassName, String aMethodName, String aDescription, String aUserId, String alevel){
		// Constructors without an application name reach the initialize overload that leaves
		// applicationName at "Default App".
		this(aClassName, aMethodName, aDescription, aUserId, new HashMap(),alevel);
	}
	
	/**
	 * This class adds a Throwable to the message passed
	 * @param aClassName
	 * @param aMethodName
	 * @param aDescription
	 * @param aUserId
	 * @param theThrowable
	 * @param alevel
	 */
	public LoggerVO(String aClassName, String aMethodName, String aDescription, String aUserId, Throwable theThrowable, String alevel){
		this(aClassName, aMethodName, aDescription, aUserId, new HashMap(), theThrowable,alevel);
	}
	
	/**
	 * Constructor for a class representing a log message with a variables table
	 * @param aClassName
	 * @param aMethodName
	 * @param aDescription
	 * @param aUserId
	 * @param theVariables
	 * @param alevel
	 */
	public LoggerVO(String aClassName, String aMethodName, String aDescription, String aUserId, Map<String, Serializable> theVariables,String alevel){
		initialize(aClassName, aMethodName, aDescription, aUserId, theVariables, null, alevel);
	}
	
	/**
	 * Constructor for a class representing a log message with a variables table
	 * and a throwable
	 * @param aClassName
	 * @param aMethodName
	 * @param aDescription
	 * @param aUserId
	 * @param theVariables
	 * @param theThrowable
	 * @param alevel
	 */
	public LoggerVO(String aClassName, String aMethodName, String aDescription, String aUserId, Map<String, Serializable> theVariables, Throwable theThrowable,String alevel){
		initialize(aClassName, aMethodName, aDescription, aUserId, theVariables, theThrowable, alevel);
	}



	/**
	 * Constructor to create a LoggerVO
	 * @param anApplicationName
	 * @param aClassName
	 * @param aMethodName
	 * @param aDescription
	 * @param aUserId
	 * @param alevel
	 */
	public LoggerVO(String anApplicationName, String aClassName, String aMethodName, String aDescription, String aUserId,String alevel){
		this(anApplicationName, aClassName, aMethodName, aDescription, aUserId, new HashMap(),alevel);
	}
	
	/**
	 * Constructor to create a LoggerVO
	 * @param anApplicationName
	 * @param aClassName
	 * @param aMethodName
	 * @param aDescription
	 * @param aUserId
	 * @param theThrowable
	 * @param alevel
	 */
	public LoggerVO(String anApplicationName, String aClassName, String aMethodName, String aDescription, String aUserId, Throwable theThrowable,String alevel){
		this(anApplicationName, aClassName, aMethodName, aDescription, aUserId, new HashMap(), theThrowable,alevel);
	}	

	/**
	 * Constructor to create a LoggerVO
	 * @param anApplicationName
	 * @param aClassName
	 * @param aMethodName
	 * @param aDescription
	 * @param aUserId
	 * @param theVariables
	 * @param alevel
	 */
	public LoggerVO(String anApplicationName, String aClassName, String aMethodName, String aDescription, String aUserId, Map<String, Serializable> theVariables,String alevel){
		initialize(anApplicationName, aClassName, aMethodName, aDescription, aUserId, theVariables, null, alevel);
	}
	
	/**
	 * Constructor to create a LoggerVO
	 * @param anApplicationName
	 * @param aClassName
	 * @param aMethodName
	 * @param aDescription
	 * @param aUserId
	 * @param theVariables
	 * @param theThrowable
	 * @param alevel
	 */
	public LoggerVO(String anApplicationName, String aClassName, String aMethodName, String aDescription, String aUserId, Map<String, Serializable> theVariables, Throwable theThrowable,String alevel){
		initialize(anApplicationName, aClassName, aMethodName, aDescription, aUserId, theVariables, theThrowable, alevel);
	}
	
	/**
	 * Encapsulates initialization
	 * @param anApplicationName
	 * @param aClassName
	 * @param aMethodName
	 * @param aDescription
	 * @param aUserId
	 * @param theVariables
	 * @param theThrowable
	 * @param alevel
	 */
	protected void initialize(String anApplicationName, String aClassName, String aMethodName, String aDescription, String aUserId, Map<String, Serializable> theVariables, Throwable theThrowable, String alevel){
		setApplicationName(anApplicationName);
		setClassName(aClassName);
		setMethodName(aMethodName);
		setDescriptionOfLoggedItem(aDescription);
		setUserId(aUserId);
		setVariables(theVariables);
		setAThrowable(theThrowable);
		// The timestamp is fixed at construction, not when the message is rendered or sent.
		this.timestamp = new Timestamp(System.currentTimeMillis());
		setLevel(alevel);
	}

	/**
	 * Encapsulates initialization
	 * @param aClassName
	 * @param aMethodName
	 * @param aDescription
	 * @param aUserId
	 * @param theVariables
	 * @param theThrowable
	 * @param alevel
	 */
	protected void initialize(String aClassName, String aMethodName, String aDescription, String aUserId, Map<String, Serializable> theVariables , Throwable theThrowable,String alevel){
		setClassName(aClassName);
		setMethodName(aMethodName);
		setDescriptionOfLoggedItem(aDescription);
		setUserId(aUserId);
		setVariables(theVariables);
		setAThrowable(theThrowable);
		this.timestamp = new Timestamp(System.currentTimeMillis());
		setLevel(alevel);
	}
	
	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * @return the methodName
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * @param methodName the methodName to set
	 */
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * @return the descriptionOfLoggedItem
	 */
	public String getDescriptionOfLoggedItem() {
		return descriptionOfLoggedItem;
	}

	/**
	 * @param descriptionOfLoggedItem the descriptionOfLoggedItem to set
	 */
	public void setDescriptionOfLoggedItem(String descriptionOfLoggedItem) {
		this.descriptionOfLoggedItem = descriptionOfLoggedItem;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		// A null user id is replaced with an empty string on first read, so rendering never shows
		// "null" for it.
		if(userId == null){
			userId = "";
		}
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the variables
	 */
	public Map<String, Serializable> getVariables() {
		// Lazily recreates the map so setVariables(null) cannot cause a NullPointerException in
		// callers of this getter.
		if(variables == null){
			variables =  new HashMap<String, Serializable>();
		}
		return variables;
	}

	/**
	 * @param variables the variables to set
	 */
	public void setVariables(Map<String, Serializable> variables) {
		this.variables = variables;
	}
	
	/**
	 * Puts the passed value into the variables under the given key
	 * @param key
	 * @param value
	 */
	public void setVariableValue(String key, Object value){
		// The cast throws ClassCastException for non-Serializable values before anything is
		// stored.
		getVariables().put(key, (Serializable) value);
	}
	
	/**
	 * This will return the variable value for the passed in key
	 * @param key
	 * @return
	 */
	public Object getVariableValue(String key){
		return getVariables().get(key);
	}
	
	/**
	 * Returns the toXML code
	 * @return
	 */
	public String toString(){
		return toXML();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.solmgr.SMCEIMessage#formatForStationView()
	 */
	public String formatForStationView() {
		return new String();
	}
	
	/**
	 * Renders this message as a log4j:event XML element, with each variable
	 * as its own element.
	 * @return
	 */
	public String toXML(){
		// Initial capacity only; the buffer grows as needed for long descriptions or many
		// variables.
		StringBuffer buf = new StringBuffer(4098);

		
		buf.append("<log4j:event>\r\n");
		buf.append("\t<methodname>\r\n");
		// Class and method are joined with ">>" inside one CDATA section, so a ">>" in either name
		// makes the split ambiguous.
		buf.append("\t\t<![CDATA[").append(getClassName()).append(">>").append(getMethodName()).append("]]>\r\n");
		buf.append("\t</methodname>\r\n");
		buf.append("\t<eventTime>\r\n");
		buf.append("\t\t<![CDATA[").append(timestamp.toString()).append("]]>\r\n");
		buf.append("\t</eventTime>\r\n");
		buf.append("\t<userId>\r\n");
		buf.append("\t\t<![CDATA[").append(getUserId()).append("]]>\r\n");
		buf.append("\t</userId>\r\n");
		buf.append("\t<errorCode>\r\n");
		buf.append("\t\t<![CDATA[").append(Integer.toString(getErrorCode())).append("]]>\r\n");
		buf.append("\t</errorCode>\r\n");		
		buf.append("\t<description>\r\n");
		buf.append("\t\t<![CDATA[").append(getDescriptionOfLoggedItem()).append("]]>\r\n");
		buf.append("\t</description>\r\n");		
		
		// The throwable and level elements appear only when set; every other element is always
		// written.
		if(getAThrowable() != null){
			buf.append("\t<throwable>\r\n");
			buf.append("\t\t<![CDATA[").append(getAThrowable().getLocalizedMessage()).append("]]>\r\n");
			buf.append("\t</throwable>\r\n");	
		}
		
		if(getLevel() != null){
			buf.append("\t<level>\r\n");
			buf.append("\t\t<![CDATA[").append(getLevel()).append("]]>\r\n");
			buf.append("\t</level>\r\n");	
		}
				
		buf.append("\t<version>\r\n");
		buf.append("\t\t<![CDATA[").append(getVersion()).append("]]>\r\n");
		buf.append("\t</version>\r\n");	
		
		buf.append("\t<applicationName>\r\n");
		buf.append("\t\t<![CDATA[").append(getApplicationName()).append("]]>\r\n");
		buf.append("\t</applicationName>\r\n");		
		
		
		// Each variable key becomes an element name as given, so keys must be valid XML names; a
		// null value throws NullPointerException here.
		Iterator theKeys = getVariables().keySet().iterator();
		while(theKeys.hasNext()){
			String aKey = (String)theKeys.next();
			buf.append("\t<").append(aKey).append(">\r\n");
			buf.append("\t\t<![CDATA[").append(getVariableValue(aKey).toString()).append("]]>\r\n");
			buf.append("\t</").append(aKey).append(">\r\n");
		}

		buf.append("</log4j:event>\r\n\r\n");
		return buf.toString();
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the applicationName
	 */
	public String getApplicationName() {
		return applicationName;
	}

	/**
	 * @param applicationName the applicationName to set
	 */
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	/**
	 * @return the aThrowable
	 */
	public Throwable getAThrowable() {
		return aThrowable;
	}

	/**
	 * @param throwable the aThrowable to set
	 */
	public void setAThrowable(Throwable throwable) {
		aThrowable = throwable;
	}

	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.solmgr.SMCEIMessage#getLevel()
	 */
	public String getLevel() {
		return level;
	}

	/**
	 * @param level the level to set
	 */
	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * @return the errorCode
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * @param errorCode the errorCode to set
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.solmgr.SMCEIMessage#getLogType()
	 */
	public String getLogType() {
		return "ApplicationLog";
	}

	/**
	 * Adds the log fields to the variables and returns them.
	 * @return the variables
	 */
	public Map getCEIData() {
		getVariables().put("applicationName"      ,getApplicationName());
		getVariables().put("userId"             	,getUserId());
		getVariables().put("level"            		,getLevel());
		getVariables().put("methodName"        	,getMethodName());
		getVariables().put("version"        		,getVersion());
		// The error code entry is added only for CommandExtendException and taken from its reason
		// code, not from the errorCode field.
		if(getAThrowable() instanceof CommandExtendException){
			getVariables().put("errorCode"        		,((CommandExtendException)getAThrowable()).getReasonCode());
		}
		// These puts change the message's own variables map, so a later toXML also renders these
		// entries as elements.
		getVariables().put("descriptionOfLoggedItem",getDescriptionOfLoggedItem());
		
		return getVariables();
	}
}
