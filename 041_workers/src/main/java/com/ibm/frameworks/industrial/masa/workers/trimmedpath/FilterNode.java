package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

/**
 * Value Object for a Filter Node.
 */
public class FilterNode {

	//Constants
	private static final String copyWriteStmt = "/** \n"+
		"\t * (C)Copyright Example Corp. 2004, 2003 \n" +
		"\t * ALL RIGHTS RESERVED \n" + 
		"\t */";
		
	private int nodeID;
	/**
	 * Kept as an int flag; nothing in these classes reads it when building filters.
	 */
	private int enabled;
	private Rule rule;
	
	/**
	 * Get Node ID.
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
	 * Get Enabled Flag
	 * @return enabled
	 */
	public int getEnabled() {
		return enabled;
	}

	/**
	 * Set Enabled Flag.
	 * @param enabled
	 */
	public void setEnabled(int enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Get rule.
	 * @return rule
	 */
	public Rule getRule() {
		return rule;
	}
	
	/**
	 * Set rule.
	 * @param rule
	 */
	public void setRule(Rule rule) {
		this.rule = rule;
	}
	
	/**
	 * Get CopyWrite Statement. <br>
	 * @return copyWriteStmt
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	
	/**
	 * Return as property, value and filter expression.
	 */
	@Override
	public String toString() {
		// Renders the node as ('property' eq 'value'); the operator is always eq and quotes inside
		// the value are doubled. A node without a rule throws NullPointerException here.
		return "('" + rule.getProperty() + "' eq '" + String.valueOf(rule.getValue()).replace("'", "''") + "')";
	}
}
