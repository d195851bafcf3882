/*
 * Holds one serializable record of a model change: the operation, the user id, the rsmID and
 * parent hierarchy it concerns, when it happened and when it was acknowledged. Callers fill it
 * through setters, and toString prints each field on its own line, choosing between the textual
 * node data and the ListNodeElement object.
 */
package com.ibm.frameworks.industrial.dao.eventlog;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;

import java.io.Serializable;

public class ModelChangeLogElement   implements Serializable {

	private static final long serialVersionUID = 6944589047053500489L;

	/**
	 * Defaults to the construction moment in epoch milliseconds, so an element carries a timestamp
	 * even if setEventTime is never called.
	 */
	private long eventTime = System.currentTimeMillis();
	/**
	 * Stays -1 until setAcknowledgeTime is called; the setter accepts any value without checking
	 * it.
	 */
	private long acknowledgeTime = -1;
	private String operation = null;
	private String userid = null;
	private String parentHierarchy = null;
	private String rsmID = null;
	
	private ListNodeElement listNode = null;
	private String listNodeElementData = null;
	public ModelChangeLogElement() {
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("rsmID: ").append(rsmID).append("\n");
		sb.append("eventTime: ").append(eventTime).append("\n");
		sb.append("acknowledgeTime: ").append(acknowledgeTime).append("\n");
		sb.append("operation: ").append(operation).append("\n");
		sb.append("userid: ").append(userid).append("\n");
		sb.append("parentHierarchy: ").append(parentHierarchy).append("\n");
		// If both node fields are set, only listNodeElementData is printed. The listNode line
		// appears only when the data string is null, and neither line appears when both are null.
		if(listNodeElementData!= null)
			sb.append("listNodeElementData: ").append(listNodeElementData).append("\n");
		else if(listNode != null)
		sb.append("listNode: ").append(listNode).append("\n");
		return sb.toString();
	}
	public long getAcknowledgeTime() {
		return acknowledgeTime;
	}

	public void setAcknowledgeTime(long acknowledgeTime) {
		this.acknowledgeTime = acknowledgeTime;
	}

	public long getEventTime() {
		return eventTime;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}

	public ListNodeElement getListNode() {
		return listNode;
	}

	public void setListNode(ListNodeElement listNode) {
		this.listNode = listNode;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getParentHierarchy() {
		return parentHierarchy;
	}

	public void setParentHierarchy(String parentHierarchy) {
		this.parentHierarchy = parentHierarchy;
	}

	public String getListNodeElementData() {
		return listNodeElementData;
	}

	public void setListNodeElementData(String listNodeElementData) {
		this.listNodeElementData = listNodeElementData;
	}

	public String getRsmID() {
		return rsmID;
	}

	public void setRsmID(String rsmID) {
		this.rsmID = rsmID;
	}
	
}
