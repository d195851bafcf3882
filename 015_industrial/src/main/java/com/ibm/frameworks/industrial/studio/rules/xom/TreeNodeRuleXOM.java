package com.ibm.frameworks.industrial.studio.rules.xom;

/**
 * Class TreeNodeRuleXOM
 * 
 * 
 */
public class TreeNodeRuleXOM {

	private String nodeType;
	private String symbolPath;
	private String typeProperty;
	
	/**
	 * Default Constructor.
	 */
	public TreeNodeRuleXOM() {
		super();
	}
	
	/**
	 * Only the node type is set; symbolPath and typeProperty start null until set.
	 */
	public TreeNodeRuleXOM(String nodeType) {
		this();
		this.nodeType = nodeType;
	}

	/**
	 * @return the symbolPath
	 */
	public String getSymbolPath() {
		return symbolPath;
	}

	/**
	 * @param symbolPath the symbolPath to set
	 */
	public void setSymbolPath(String symbolPath) {
		this.symbolPath = symbolPath;
	}

	/**
	 * @return the nodeType
	 */
	public String getNodeType() {
		return nodeType;
	}

	/**
	 * @param nodeType the nodeType to set
	 */
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	/**
	 * @return the typeProperty
	 */
	public String getTypeProperty() {
		return typeProperty;
	}

	/**
	 * @param typeProperty the typeProperty to set
	 */
	public void setTypeProperty(String typeProperty) {
		this.typeProperty = typeProperty;
	}
	
}
