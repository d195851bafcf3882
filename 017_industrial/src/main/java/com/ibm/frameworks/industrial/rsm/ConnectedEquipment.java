/*
 * Describes equipment reached through a connection: the id of what it is connected to and an
 * ordered path of node elements. toXMLString writes both as nested XML and hands each part to that
 * part's own toXMLString. getFieldValueByName maps six table column names to values taken from the
 * id or from fixed positions in the path. Either part may be null; it is then left out of the XML
 * and shows as an empty string in the table.
 */
package com.ibm.frameworks.industrial.rsm;

import com.ibm.frameworks.industrial.studio.Messages;

import java.io.Serializable;

public class ConnectedEquipment implements Serializable {
	
	

	private static final long serialVersionUID = 7811704604798280085L;
	
	/**
	 * The column headers are fetched from Messages once, when the class loads. A header's position
	 * in this array decides which value getFieldValueByName returns for it.
	 */
	public static final String propertyTableViewColumnNames[] = 
		{Messages.getMessage("ConnectedEquipment.0"), Messages.getMessage("ConnectedEquipment.1"), Messages.getMessage("ConnectedEquipment.2"), Messages.getMessage("ConnectedEquipment.3"), Messages.getMessage("ConnectedEquipment.4"), Messages.getMessage("ConnectedEquipment.5")
		}; 
			  
	private ListNodeIdInfo connectedToId = null;
	private ListNodeElementInfo[] connectionPath = null;
	
	/**
	 * Each result starts with a newline, so every tag begins on a fresh line and the whole XML
	 * string begins with "\n". For example, cnt 2 gives "\n\t\t".
	 */
	private String getTabs(int cnt){
		String str = "\n";
		for (int i = 0; i < cnt; i++){
			str += "\t";
		}
		return str;
	}
	
	
	public String toXMLString(){
		return toXMLString(0)	;
	}
	
	
	
	/**
	 * Nested parts get cnt + 2, one level below their wrapper tags at cnt + 1. A null part drops
	 * its wrapper entirely, while an empty path array still writes an empty <connectionPath> pair.
	 */
	public String toXMLString(int cnt){
		StringBuffer sb = new StringBuffer();
		sb.append(getTabs(cnt)).append("<ConnectedEquipment>");
		
			if (getConnectedToId() != null){			
				sb.append(getTabs(cnt+1)).append("<connectedToId>");
				sb.append(getConnectedToId().toXMLString(cnt+2));
				sb.append(getTabs(cnt+1)).append("</connectedToId>");
			}	
		
			if (getConnectionPath() != null){
				sb.append(getTabs(cnt+1)).append("<connectionPath>");
				for (int i = 0; i < getConnectionPath().length; i++){
					sb.append(getConnectionPath()[i].toXMLString(cnt+2));
				}
				sb.append(getTabs(cnt+1)).append("</connectionPath>");
			}
		
		sb.append(getTabs(cnt)).append("</ConnectedEquipment>");
		return sb.toString();
	}


	public ListNodeIdInfo getConnectedToId() {
		return connectedToId;
	}


	public void setConnectedToId(ListNodeIdInfo connectedToId) {
		this.connectedToId = connectedToId;
	}


	public ListNodeElementInfo[] getConnectionPath() {
		return connectionPath;
	}


	public void setConnectionPath(ListNodeElementInfo[] connectionPath) {
		this.connectionPath = connectionPath;
	}

	
	/**
	 * 
	 * @param fieldname
	 * @return a field string value by name. The field name is expected to be one of
	 * propertyTableViewColumnNames; any other name yields an empty string.
	 * 
	 */
	public String getFieldValueByName(String fieldname){
		String rslt;
		// Matching ignores case. Columns 0 and 1 read the label and type of path[0], column 2 the
		// connectedToId id, columns 3 and 4 path[2], and column 5 the label of path[1]. Each
		// column checks the path length first: a two-element path leaves columns 3 and 4 empty but
		// fills column 5.
		if (fieldname.equalsIgnoreCase(ConnectedEquipment.propertyTableViewColumnNames[0])){
			rslt = ((getConnectionPath() != null) && (getConnectionPath().length > 0) ? getConnectionPath()[0].getLabel() : new String());
		} else if (fieldname.equalsIgnoreCase(ConnectedEquipment.propertyTableViewColumnNames[1])){
			rslt = ((getConnectionPath() != null) && (getConnectionPath().length > 0) ? getConnectionPath()[0].getType() : new String());
		} else if (fieldname.equalsIgnoreCase(ConnectedEquipment.propertyTableViewColumnNames[2])){
			// Like the other columns, a missing connectedToId gives an empty string.
			rslt = (getConnectedToId() != null ? getConnectedToId().getId() : new String());
		} else if (fieldname.equalsIgnoreCase(ConnectedEquipment.propertyTableViewColumnNames[3])){
			rslt = ((getConnectionPath() != null) && (getConnectionPath().length > 2) ? getConnectionPath()[2].getLabel() : new String());
		} else if (fieldname.equalsIgnoreCase(ConnectedEquipment.propertyTableViewColumnNames[4])){
			rslt = ((getConnectionPath() != null) && (getConnectionPath().length > 2) ? getConnectionPath()[2].getType() : new String());
		} else if (fieldname.equalsIgnoreCase(ConnectedEquipment.propertyTableViewColumnNames[5])){
			rslt = ((getConnectionPath() != null) && (getConnectionPath().length > 1) ? getConnectionPath()[1].getLabel() : new String());
		} else {
			rslt = new String();
		}
		
		return rslt;
		
	}

}
