package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;
import java.util.Map;

/** 
 * This class contains the id of a KPI instance, its properties and the
 * result of the request that fetched it.
 */
public class EntityKpiInstance implements Serializable {

	private static final long serialVersionUID = -4532601627440894755L;
	
	private KpiInstanceId kpiInstanceId = null;
	
	private String message = null;
	
	private boolean success;

	// name value pairs describing the instance; the name is kept under "kpiDescriptiveObjectName"
	private Map properties;
	
	public Map getProperties() {
		return properties;
	}

	public void setProperties(Map properties) {
		this.properties = properties;
	}
	
	public String getName() {
		// Throws NullPointerException until setProperties has been called, and ClassCastException
		// if the stored value is not a String.
		return (String) this.properties.get("kpiDescriptiveObjectName");
	};

	public EntityKpiInstance() {
		super();
	}

	/** This method returns the tabs for the xml text
	 * @param cnt
	 */
	private String getTabs( int cnt )
	{
		int i = 0;
		String tabs = "\n";
		while( i < cnt )
		{
			tabs += "\t";
			i++;
		}
		return tabs;
	}
	
	public String toXMLString( )
	{
		return toXMLString( 0 );
	}	
	
	/** This method prints out the KPI instance as xml text
	 * @param cnt
	 */
	public String toXMLString( int cnt )
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getTabs(cnt )).append( "<KpiInstance>");
		// Only the id and the name are written; message, success and the other properties are left
		// out of the XML.
		if( this.getKpiInstanceId() != null  )
		{
			sb.append(getTabs(cnt + 1 )).append( "<resourceId>");
			sb.append( getKpiInstanceId().getId() );
			sb.append(getTabs(cnt + 1 )).append( "</resourceId>");
		}
		
		if( this.properties != null && this.getName() != null  )
		{
			sb.append(getTabs(cnt + 1 )).append( "<instanceName>");
			sb.append( getName() );
			sb.append(getTabs(cnt + 1 )).append( "</instanceName>");
		}
		sb.append(getTabs(cnt )).append( "</KpiInstance>");
				
		return sb.toString();
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public KpiInstanceId getKpiInstanceId() {
		return kpiInstanceId;
	}

	public void setKpiInstanceId(KpiInstanceId kpiInstanceId) {
		this.kpiInstanceId = kpiInstanceId;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
	
}
