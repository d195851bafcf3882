package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import java.util.ArrayList;

/**
 * Value Object for the TrimmedPath of a Single Class.
 */
public class TrimmedPathDto {

	//Constants
	private static final String copyWriteStmt = "/** \n"+
		"\t * (C)Copyright Example Corp. 2004, 2003 \n" +
		"\t * ALL RIGHTS RESERVED \n" + 
		"\t */";
		
	//Preserve Input Order
	private ArrayList<NavigationNode> nodeList;
	/**
	 * Kept apart from nodeList. The query builder treats it as the start of every path and finds
	 * its children in nodeList by parent ID.
	 */
	private NavigationNode rootNode;
	
	//Initialize the nodeList
	public TrimmedPathDto() {
		nodeList = new ArrayList<NavigationNode>();
		rootNode = null;
	}
	
	/**
	 * Get Navigation Node List.
	 * @return nodeList
	 */
	public ArrayList getNodeList() {
		return nodeList;
	}
	
	/**
	 * Set Navigation Node List.
	 * @param nodeList
	 */
	public void setNodeList(ArrayList nodeList) {
		this.nodeList = nodeList;
	}

	/**
	 * Get Root Node.
	 * @return the rootNode
	 */
	public NavigationNode getRootNode() {
		return rootNode;
	}

	/**
	 * Set Root Node.
	 * @param rootNode the rootNode to set
	 */
	public void setRootNode(NavigationNode rootNode) {
		this.rootNode = rootNode;
	}
	
	/**
	 * Get CopyWrite Statement. <br>
	 * @return copyWriteStmt
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
