/*
 * Holds a named diagram as a list of nodes and a list of connections. toString renders it as
 * XML-like text and hands each node to NodeObject.toString.
 */
package com.ibm.frameworks.industrial.jviews;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class DiagramObject implements Serializable{

	private static final long serialVersionUID = -4845760304948461690L;
	private String diagramName = "";
	private ArrayList<NodeObject> listNodes = new ArrayList<NodeObject>();
	private ArrayList<ConnectionObject> listConnections = new ArrayList<ConnectionObject>();
	
	public String toString(){
		StringBuffer sb=new StringBuffer();
		sb.append("<DiagramObject> \n");
		sb.append("\t <diagramName>").append(this.getDiagramName()).append("</diagramName> \n");
		// The nodes block is written only for a non-null, non-empty list. The connection list is
		// not written here, so links show up only through each node's own connections.
		if(this.getListNodes()!= null  && this.getListNodes().size() > 0){
			sb.append("\t <nodes> \n");
			Iterator<NodeObject> itr = this.getListNodes().iterator();
			while(itr.hasNext()){
				NodeObject no = itr.next();
				sb.append(no.toString());
			}
			sb.append("\t </nodes> \n");
		}
		sb.append("</DiagramObject> \n");
		
		return sb.toString();
	}
	
	public String getDiagramName() {
		return diagramName;
	}
	public void setDiagramName(String diagramName) {
		this.diagramName = diagramName;
	}
	public ArrayList<NodeObject> getListNodes() {
		return listNodes;
	}
	/**
	 * Stores the given list itself, so later changes the caller makes to that list show up in this
	 * diagram.
	 */
	public void setListNodes(ArrayList<NodeObject> listNodes) {
		this.listNodes = listNodes;
	}
	public ArrayList<ConnectionObject> getListConnections() {
		return listConnections;
	}
	public void setListConnections(ArrayList<ConnectionObject> listConnections) {
		this.listConnections = listConnections;
	}
	
}
