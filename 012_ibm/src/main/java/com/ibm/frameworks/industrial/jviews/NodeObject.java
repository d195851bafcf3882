/*
 * Holds one diagram node: an ID, a tag, a free-form attribute map and the list of connections
 * attached to it. toString writes these as XML-like text and nests each connection through
 * ConnectionObject.toString(3), so its lines sit under the connectionObject wrapper.
 */
package com.ibm.frameworks.industrial.jviews;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class NodeObject implements Serializable{

	private static final long serialVersionUID = 568460993170707609L;
	private String nodeID="";
	private String tag="";
	private HashMap<String,Object> attributes = new HashMap<String,Object>();
	private ArrayList<ConnectionObject> connections=new ArrayList<ConnectionObject>();
	
	public String toString(){
		StringBuffer sb=new StringBuffer();
		sb.append("<NodeObject> \n");
		sb.append("\t <nodeID>").append(this.getNodeID()).append("</nodeID> \n");
		sb.append("\t <tag>").append(this.getTag()).append("</tag> \n");
		if(this.getAttributes()!= null && this.getAttributes().size() > 0){
			sb.append("\t <attributes> \n");
			// Keys come from a HashMap, so attribute order in the output is not fixed. A null
			// value prints as the text null through StringBuffer.append(Object).
			Iterator<String> itrObjs = this.getAttributes().keySet().iterator();
			while(itrObjs.hasNext()){
				String aKey = itrObjs.next();
				sb.append("\t\t <attribute> \n");
				sb.append("\t\t\t <name>").append(aKey).append("</name> \n");
				sb.append("\t\t\t <value>").append(this.getAttributes().get(aKey)).append("</value> \n");
				sb.append("\t\t </attribute> \n");
			}
			
			sb.append("\t </attributes> \n");
		}
	   if(this.getConnections()!= null && this.getConnections().size() > 0){
		   sb.append("\t <connectionObjects> \n");
	   	   Iterator<ConnectionObject> itr = this.getConnections().iterator();
	   	   while(itr.hasNext()){
	   		  ConnectionObject co = itr.next();	
			  sb.append("\t\t <connectionObject> \n");
	   		  // Depth 3 indents the connection's own tags one level past the two-tab wrapper
	   		  // element written around it.
	   		  sb.append(co.toString(3));
			  sb.append("\t\t </connectionObject> \n");
	   	   }
		   sb.append("\t </connectionObjects> \n");
	   }
		sb.append("</NodeObject> \n");
		return sb.toString();
	}
	public String getNodeID() {
		return nodeID;
	}
	public void setNodeID(String nodeID) {
		this.nodeID = nodeID;
	}
	/**
	 * There is no setter; attributes are added through this live map.
	 */
	public HashMap<String, Object> getAttributes() {
		return attributes;
	}
	public ArrayList<ConnectionObject> getConnections() {
		return connections;
	}
	public void setConnections(ArrayList<ConnectionObject> connections) {
		this.connections = connections;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	
}
