/*
 * Value object carrying one logged event as a map of named fields plus a level string. getLogType
 * always answers Event, so CEIAppender maps it with eventToCBE from getVariables, which is the
 * same map. The object can also render itself as an XML fragment, which toString returns, or as a
 * text block for a station view.
 */
package com.ibm.frameworks.industrial.solmgr;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class EventHistVO implements Serializable, SMCEIMessage {
	
	static final long serialVersionUID = -6305358015723288087L;
	
	//the data VO
	private Map data;
	private String level;
	
	public EventHistVO() {

	}
	
	public EventHistVO(Map data, String level) {
		this.setLevel(level);
		this.setData(data);
	}
	
	public String getLogType() {
		return "Event";
	}
	
	/**
	 * Writes the level, then one element per entry with a non-null value, each wrapped in CDATA.
	 * Keys must be Strings and are used as tag names as they are, in the map's iteration order.
	 * For level INFO and data {eventid=7}, the output has an eventHistLevel element holding INFO
	 * followed by an eventid element holding 7.
	 */
	public String toXML() {
		StringBuffer buf = new StringBuffer(4098);
		
		buf.append("<log4j:eventHist>\r\n");
		buf.append("\t<eventHistLevel>\r\n");
		buf.append("\t\t<![CDATA[" + getLevel() + "]]>\r\n");
		buf.append("\t</eventHistLevel>\r\n");
		
		Iterator theKeys = this.getData().keySet().iterator();
		while(theKeys.hasNext()) {
			String aKey = (String) theKeys.next();
			if(this.getDataValue(aKey) != null) {
				buf.append("\t<" + aKey + ">\r\n");
				buf.append("\t\t<![CDATA[" + this.getDataValue(aKey).toString() + "]]>\r\n");
				buf.append("\t</" + aKey + ">\r\n");	
			}
		}
		buf.append("</log4j:eventHist>\r\n\r\n");
		
		return buf.toString();
	}
	
	/**
	 * Only the nine listed keys are printed, each under a fixed label. Other keys and null values
	 * are skipped, and line order follows the map's iteration order.
	 */
	public String formatForStationView() {
		String rslt = new String("**********************************************\nEvent Log:");
		Iterator theKeys = this.getData().keySet().iterator();
		while(theKeys.hasNext()) {
			String aKey = (String) theKeys.next();
			if(this.getDataValue(aKey) != null) {
				if(aKey.equals("eventid")) {
					rslt += "\nEvent ID: " + this.getDataValue(aKey);
					
				}else if(aKey.equals("eventstate")) {
					rslt += "\nEvent State: " + this.getDataValue(aKey);					
				}else if(aKey.equals("eventppname")) {
					rslt += "\nEvent PP Name: " + this.getDataValue(aKey);
				}else if(aKey.equals("logtimestamp")) {
					rslt += "\nEvent Logged Time: " + this.getDataValue(aKey);
				}else if(aKey.equals("logtype")) {
					rslt += "\nLog Type: " + this.getDataValue(aKey);
				}else if(aKey.equals("eventsource")) {
					rslt += "\nEvent Source: " + this.getDataValue(aKey);
				}else if(aKey.equals("eventtimestamp")) {
					rslt += "\nEvent Time: " + this.getDataValue(aKey);	
				}else if(aKey.equals("eventdata")) {
					rslt += "\nEvent Data: " + this.getDataValue(aKey);	
				}else if(aKey.equals("eventname")) {
					rslt += "\nEvent Name: " + this.getDataValue(aKey);	
				}
			}
		}
		return rslt;
	}
	
	public String toString() {
		return this.toXML();
	}
	
	public Object getDataValue(String key) {
		return getData().get(key);
	}
	
	public Map getData() {
		return data;
	}
	
	public Map getVariables() {
		return getData();
	}

	public String getLevel() {
		return level;
	}

	public void setData(Map data) {
		this.data = data;
	}

	public void setLevel(String level) {
		this.level = level;
	}

}
