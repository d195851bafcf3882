package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import java.util.ArrayList;

/**
 * Value Object for a Navigation Node.
 */
public class NavigationNode {

	//Constants
	private static final String copyWriteStmt = "/** \n"+
		"\t * (C)Copyright Example Corp. 2004, 2003 \n" +
		"\t * ALL RIGHTS RESERVED \n" + 
		"\t */";
	
	private int nodeID;
	/**
	 * -1 means no parent; getChildren matches children by this value against a node ID.
	 */
	private int parentNodeID = -1;
	private String className;
	private String associationName;
	private int excluded;
	private int constraintActive;
	private boolean isRootNode = false;
	private String[] properties;
	
	/**
	 * Package-private; null or empty means no filter is set for this node's step.
	 */
	ArrayList<FilterNode> filterNodeList;
	
	/**
	 * Get Parent Node ID. 
	 * @return parentNodeID
	 */
	public int getParentNodeID() {
		return parentNodeID;
	}
	
	/**
	 * Set Parent Node ID.
	 * @param parentNodeID
	 */
	public void setParentNodeID(int parentNodeID) {
		this.parentNodeID = parentNodeID;
	}
	
	/**
	 * Get Class Name.
	 * @return className
	 */
	public String getClassName() {
		return className;
	}
	
	/**
	 * Set class Name.
	 * @param className
	 */
	public void setClassName(String className) {
		this.className = className;
	}
	
	/**
	 * Get Association Name.
	 * @return associationName
	 */
	public String getAssociationName() {
		return associationName;
	}
	
	/**
	 * Set Association Name.
	 * @param associationName
	 */
	public void setAssociationName(String associationName) {
		this.associationName = associationName;
	}
	
	/**
	 * Get Excluded Flag.
	 * @return excluded
	 */
	public int getExcluded() {
		return excluded;
	}
	
	/**
	 * Set Excluded Flag.
	 * @param excluded
	 */
	public void setExcluded(int excluded) {
		this.excluded = excluded;
	}

	/**
	 * Get constraintActive flag.
	 * @return constraintActive
	 */
	public int getConstraintActive() {
		return constraintActive;
	}

	/**
	 * Set constraintActive flag.
	 * @param constraintActive
	 */
	public void setConstraintActive(int constraintActive) {
		this.constraintActive = constraintActive;
	}
	
	/**
	 * Is RootNode.
	 * @return isRootNode
	 */
	public boolean isRootNode() {
		return isRootNode;
	}

	/**
	 * Set RootNode Flag.
	 * @param isRootNode the isRootNode to set
	 */
	public void setRootNode(boolean isRootNode) {
		this.isRootNode = isRootNode;
	}

	/**
	 * Get NodeID
	 * @return nodeID
	 */
	public int getNodeID() {
		return nodeID;
	}

	/**
	 * Set Node ID.
	 * @param nodeID
	 */
	public void setNodeID(int nodeID) {
		this.nodeID = nodeID;
	}

	/**
	 * Get Filter Node List.
	 * @return filterNodeList
	 */
	public ArrayList<FilterNode> getFilterNodeList() {
		return filterNodeList;
	}

	/**
	 * Set Filter Node List.
	 * @param filterNodeList
	 */
	public void setFilterNodeList(ArrayList<FilterNode> filterNodeList) {
		this.filterNodeList = filterNodeList;
	}

	/**
	 * Get Properties.
	 * @return properties
	 */
	public String[] getProperties() {
		return properties;
	}

	/**
	 * Set Properties.
	 * @param properties
	 */
	public void setProperties(String[] properties) {
		this.properties = properties;
	}
	
	/**
	 * Get CopyWrite Statement. <br>
	 * @return copyWriteStmt
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	
	
}
