package com.ibm.frameworks.industrial.solmgr;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Data structure for logging things like audit types of information
 */
public class AuditLogVO implements Serializable{

	private static final long serialVersionUID = 2570976366220036727L;
	
	public static final String readOperation = "read";
	public static final String writeOperation = "write";
	public static final String queryOperation = "query";

	/**
	 * This is all of the allowable operations against audit data
	 */
	public static final String[] operations = {
		readOperation, writeOperation, queryOperation
	};
	
	/**
	 * SimpleDateFormat is not thread safe, so toString and fromXMLString synchronize on this
	 * single shared instance whenever they use it.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm:ss:SSS");
	
	public static final String logStart = "<AuditLogVO>";
	public static final String logEnd = "</AuditLogVO>";
	public static final String uNameStart= "<userName>";
	public static final String uNameEnd = "</userName>";
	public static final String locStart = "<locationOccurred>";
	public static final String locEnd = "</locationOccurred>";
	public static final String operStart = "<operationType>";
	public static final String operEnd = "</operationType>";
	public static final String timeStart = "<timeOccurred>";
	public static final String timeEnd = "</timeOccurred>";
	public static final String whatStart = "<whatAccessed>";
	public static final String whatEnd = "</whatAccessed>";
	
	private String userName = null;
	private String locationOccurred = null;
	private String operationType = null;
	/**
	 * Defaults to construction time, which fromXMLString keeps when the parsed time is missing or
	 * unreadable.
	 */
	private Date timeOccurred = new Date();
	private String whatAccessed = null;
	
	/**
	 * Identifier of the audit file this entry belongs to
	 */
	private String auditFileID = null;
	/**
	 * This will hold the count of audits in the system
	 */
	private int auditCnt = 0;
	/**
	 * Nonzero if there is more data left to receive from subsequent reads
	 */
	private int canReadMore = 0;
	
	
	/**
	 * Empty constructor
	 */
	public AuditLogVO(){}
	
	/**
	 * Constructor for creation of an Audit entry for a single entry
	 * @param userName Name of the user
	 * @param locationOccurred Location where audit occurred
	 * @param operationType Type of occurance
	 * @param timeOccurred Date/time this was Occurred
	 * @param whatAccessed Whatever was accessed
	 */
	public AuditLogVO(
			String userName, String locationOccurred, String operationType,
			Date timeOccurred, String whatAccessed){
		setLocationOccurred(locationOccurred);
		setOperationType(operationType);
		setTimeOccurred(timeOccurred);
		setUserName(userName);
		setWhatAccessed(whatAccessed);
	}
	
	/**
	 * XMl formatted version of this object
	 */
	public String toString(){
		// The tags and layout here must stay in step with fromXMLString, which finds each value by
		// its start and end tag.
		StringBuffer sb = new StringBuffer();

		sb.append(logStart).append("\n");
		// Null fields are written as the text "null" and come back from fromXMLString as the
		// string "null", not as null.
		sb.append("\t").append(uNameStart).append(getUserName()).append(uNameEnd).append("\n");
		sb.append("\t").append(locStart).append(getLocationOccurred()).append(locEnd).append("\n");
		sb.append("\t").append(operStart).append(getOperationType()).append(operEnd).append("\n");
		// Throws NullPointerException if timeOccurred was set to null.
		synchronized(sdf){
			sb.append("\t").append(timeStart).append(sdf.format(getTimeOccurred())).append(timeEnd).append("\n");
		}
		sb.append("\t").append(whatStart).append(getWhatAccessed()).append(whatEnd).append("\n");
		sb.append(logEnd).append("\n");
		
		return sb.toString();
	}

	/**
	 * This will extract the correct value from between the two tags
	 * @param xmlStr String to get the values from
	 * @param startStr Starting String
	 * @param endStr End String
	 * @return The value
	 */
	private static String getValueFromString(String xmlStr, String startStr, String endStr){
		String rslt = null;
		
		// Only the first occurrence of the start tag is used, and the end tag is searched for
		// after it, so a value containing its own end tag is cut short.
		int cnt = xmlStr.indexOf(startStr);

		if(cnt > -1){
			String str = xmlStr.substring(cnt + startStr.length());
			cnt = str.indexOf(endStr);
			if(cnt > -1){
				// Values are trimmed, so leading and trailing whitespace written by toString does
				// not survive a round trip.
				rslt = str.substring(0,cnt).trim();
			}
		}
		return rslt;
	}
	
	/**
	 * Create an instance of this class from an XML instance of this class
	 * @param xmlStr The string to parse
	 * @return The class represented by the String
	 */
	public static AuditLogVO fromXMLString(String xmlStr){
		AuditLogVO rslt = null;
		
		// Throws NullPointerException on null input; input that is not wrapped in the log start
		// and end tags returns null instead of an object.
		xmlStr = xmlStr.trim();
		if(xmlStr.startsWith(logStart) && xmlStr.endsWith(logEnd)){
			rslt = new AuditLogVO();
			
			rslt.setUserName(
					getValueFromString(xmlStr, uNameStart, uNameEnd));
			rslt.setLocationOccurred(
					getValueFromString(xmlStr, locStart, locEnd));
			rslt.setOperationType(
					getValueFromString(xmlStr, operStart, operEnd));
			try{
				// A missing time tag passes null to parse, which throws and is caught below like
				// any parse error.
				Date dte;
				synchronized(sdf){
					dte = sdf.parse(
							getValueFromString(xmlStr, timeStart, timeEnd));
				}
				rslt.setTimeOccurred(dte);
			} catch(Exception e){
				// A missing or unparsable time keeps the default
			}
			
			rslt.setWhatAccessed(
					getValueFromString(xmlStr, whatStart, whatEnd));
		}
		return rslt;
	}
	
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the locationOccurred
	 */
	public String getLocationOccurred() {
		return locationOccurred;
	}

	/**
	 * @param locationOccurred the locationOccurred to set
	 */
	public void setLocationOccurred(String locationOccurred) {
		this.locationOccurred = locationOccurred;
	}

	/**
	 * @return the operationType
	 */
	public String getOperationType() {
		return operationType;
	}

	/**
	 * @param operationType the operationType to set
	 */
	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	/**
	 * @return the timeOccurred
	 */
	public Date getTimeOccurred() {
		return timeOccurred;
	}

	/**
	 * @param timeOccurred the timeOccurred to set
	 */
	public void setTimeOccurred(Date timeOccurred) {
		this.timeOccurred = timeOccurred;
	}

	/**
	 * @return the whatAccessed
	 */
	public String getWhatAccessed() {
		return whatAccessed;
	}

	/**
	 * @param whatAccessed the whatAccessed to set
	 */
	public void setWhatAccessed(String whatAccessed) {
		// Null becomes an empty string, so whatAccessed is never null once set; this differs from
		// the other setters, which store null as given.
		this.whatAccessed = (whatAccessed != null?whatAccessed.trim() : new String());
	}

	/**
	 * @return the auditCnt
	 */
	public int getAuditCnt() {
		return auditCnt;
	}

	/**
	 * @param auditCnt the auditCnt to set
	 */
	public void setAuditCnt(int auditCnt) {
		this.auditCnt = auditCnt;
	}

	/**
	 * @return the auditFileID
	 */
	public String getAuditFileID() {
		return auditFileID;
	}

	/**
	 * @param auditFileID the auditFileID to set
	 */
	public void setAuditFileID(String auditFileID) {
		this.auditFileID = auditFileID;
	}

	/**
	 * @return the canReadMore
	 */
	public int getCanReadMore() {
		return canReadMore;
	}

	/**
	 * @param canReadMore the canReadMore to set
	 */
	public void setCanReadMore(int canReadMore) {
		this.canReadMore = canReadMore;
	}

}
