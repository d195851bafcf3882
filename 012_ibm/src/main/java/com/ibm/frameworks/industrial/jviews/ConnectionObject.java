/*
 * Holds one diagram link between a source and a target node. Each end is kept both as an ID string
 * and as an optional NodeObject reference, and the link also has a free-form attribute map.
 * toString(int) writes the link as indented XML-like text, and NodeObject calls it at depth 3 for
 * each of its connections. Setting an ID does not set the matching reference, and setting a
 * reference does not set the ID.
 */
package com.ibm.frameworks.industrial.jviews;

import java.io.Serializable;
import java.util.HashMap;

public class ConnectionObject implements Serializable{
	private static final long serialVersionUID = 1845507972591138602L;
	
	/**
	 * String fields start empty rather than null, so an unset value prints as an empty element.
	 */
	private String id="";
	private String tag="";
	private NodeObject connectToObject = null;
	private NodeObject connectFromObject = null; 
	private String connectToID = "";
	private String connectFromID="";
	/**
	 * There is no setter, so entries are added through the live map that getAttributes returns;
	 * toString does not write them.
	 */
	private HashMap<String,Object> attributes=new HashMap<String,Object>();
	public ConnectionObject() {
	}
	public String toString(){
		return this.toString(0);
	}
	public String toString(int cnt){
		StringBuffer sb=new StringBuffer();
		String str=new String();
		// With cnt 3, the outer tags get three tabs and the inner tags get three tabs plus one
		// more; cnt 0 gives no indent at all.
		for(int i=0;i< cnt ;i++)
			str+="\t";
		sb.append(str).append("<ConnectionObject> \n");
		sb.append(str).append("\t <id>").append(this.getId()).append("</id> \n");
		sb.append(str).append("\t <tag>").append(this.getTag()).append("</tag> \n");		
		sb.append(str).append("\t <connectFromID>").append(this.getConnectFromID()).append("</connectFromID> \n");		
		sb.append(str).append("\t <connectToID>").append(this.getConnectToID()).append("</connectToID> \n");
		// Only the linked node's ID is written, so printing a node that holds this connection does
		// not recurse back into that node.
		if(this.getConnectFromObject() != null){
			sb.append(str).append("\t <connectFromObject> \n");
			sb.append(str).append("\t\t <nodeID>").append(this.getConnectFromObject().getNodeID()).append("</nodeID> \n");
			sb.append(str).append("\t </connectFromObject> \n");
		}
		if(this.getConnectToObject() != null){
			sb.append(str).append("\t <connectToObject> \n");			
			sb.append(str).append("\t\t <nodeID>").append(this.getConnectToObject().getNodeID()).append("</nodeID> \n");
			sb.append(str).append("\t </connectToObject> \n");
		}
		
		sb.append(str).append("</ConnectionObject> \n");
		return(sb.toString());
	}
	public NodeObject getConnectToObject() {
		return connectToObject;
	}
	public void setConnectToObject(NodeObject connectToObject) {
		this.connectToObject = connectToObject;
	}
	public NodeObject getConnectFromObject() {
		return connectFromObject;
	}
	public void setConnectFromObject(NodeObject connectFromObject) {
		this.connectFromObject = connectFromObject;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getConnectToID() {
		return connectToID;
	}
	public void setConnectToID(String connectToID) {
		this.connectToID = connectToID;
	}
	public String getConnectFromID() {
		return connectFromID;
	}
	public void setConnectFromID(String connectFromID) {
		this.connectFromID = connectFromID;
	}
	public HashMap<String, Object> getAttributes() {
		return attributes;
	}

}
