package com.ibm.frameworks.industrial.solmgr;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * This is the Action History Value object for Action Logging
 * 
 * @hibernate.class table = "ActionHist"
 */
public class ActionHistVO extends EventHistVO implements Serializable, SMCEIMessage{
	static final long serialVersionUID = -6305358015723288088L;
	
	/**
	 * Default no args constructor
	 */
	public ActionHistVO(){
		}
	
		
	/**
	 * @param theData
	 * @param aLevel
	 */
	public ActionHistVO(final Map theData, final String aLevel){
		// The level is a plain string such as "INFO" and is stored next to the data, not inside
		// the map.
		this.setLevel(aLevel);
		this.setData(theData);
	}
	
	@Override
	public String getLogType(){
		return "Action";
	}
	
	/**
	 * Renders the level and every non-null data entry as a log4j actionHist XML fragment.
	 */
	@Override
	public String toXML(){
		// The buffer grows as needed; the initial capacity only avoids early resizing.
		StringBuffer buf = new StringBuffer(4098);
		buf.append("<log4j:actionHist>\r\n");
		buf.append("\t<actionHistLevel>\r\n");
		buf.append("\t\t<![CDATA[" + this.getLevel() + "]]>\r\n");
		buf.append("\t</actionHistLevel>\r\n");
		// Element order follows the map's iteration order, so a HashMap gives no fixed element
		// order.
		Iterator theKeys = this.getData().keySet().iterator();
		while (theKeys.hasNext()){
			String aKey = (String) theKeys.next();
			// Entries with a null value produce no element at all, not an empty one.
			if (this.getDataValue(aKey) != null){
				// Each key is written as an XML element name as given, so keys must already be
				// valid element names.
				buf.append("\t<" + aKey + ">\r\n");
				buf.append("\t\t<![CDATA[" + this.getDataValue(aKey).toString() + "]]>\r\n");
				buf.append("\t</" + aKey + ">\r\n");
			}
		}
		buf.append("</log4j:actionHist>\r\n\r\n");
		return buf.toString();
	}
	
	/**
	 * Builds a readable text of the known action fields for the station view.
	 */
	@Override
	public String formatForStationView(){
		// Only the five keys below are rendered; any other key is left out of the text.
		String rslt = new String("**********************************************\nAction Log:");
		Iterator theKeys = this.getData().keySet().iterator();
		while (theKeys.hasNext()){
			String aKey = (String) theKeys.next();
			if (this.getDataValue(aKey) != null){
				if (aKey.equals("eventid")){
					rslt = rslt + "\nEvent ID: " + this.getDataValue(aKey);
				}
				else if (aKey.equals("Data")){
					rslt = rslt + "\nAction Data: " + this.getDataValue(aKey);
				}
				else if (aKey.equals("State")){
					rslt = rslt + "\nAction State: " + this.getDataValue(aKey);
				}
				else if (aKey.equals("ActionName")){
					rslt = rslt + "\nAction Name: " + this.getDataValue(aKey);
				}
				else if (aKey.equals("SequenceNo")){
					rslt = rslt + "\nAction Sequence Number: " + this.getDataValue(aKey);
				}
			}
		}
		return rslt;
	}
	}
