package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is a serializable class for containing difference tree data.
 *
 */
public class DifferenceTreeVO implements Serializable {

	/**
	 * unique serial version id.
	 */
	private static final long serialVersionUID = -3101589079551286293L;
	
	/**
	 * The order matters: the named constants below take their values by index from this array.
	 */
	public static final String[] modTypes = {"CREATE", "UPDATE", "DELETE", "CHILD", "NONE"};
	
	public static final String createModType = modTypes[0];
	public static final String updateModType = modTypes[1];
	public static final String deleteModType = modTypes[2];
	
	// when a modification is done in any of the parents nodes, the 
	// path to this node will be set to child.
	public static final String childModType = modTypes[3];
	public static final String noneModType = modTypes[4];
	
	
	private String id = null;
	private String name = null;
	private String rsmClass = null;
	private String typeNode = null;
	private String modificationType = null;
	
	
	
	/**
	 * Starts as an empty list so that leaf nodes have no children instead of null.
	 */
	private ArrayList<DifferenceTreeVO> children = new ArrayList<DifferenceTreeVO>();

	/**
	 * @return the children
	 */
	public ArrayList<DifferenceTreeVO> getChildren() {
		return children;
	}

	/**
	 * @param children the children to set
	 */
	public void setChildren(ArrayList<DifferenceTreeVO> children) {
		this.children = children;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}



	/**
	 * @return the modificationType
	 */
	public String getModificationType() {
		return modificationType;
	}

	/**
	 * @param modificationType the modificationType to set
	 */
	public void setModificationType(String modificationType) {
		this.modificationType = modificationType;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the rsmClass
	 */
	public String getRsmClass() {
		return rsmClass;
	}

	/**
	 * @param rsmClass the rsmClass to set
	 */
	public void setRsmClass(String rsmClass) {
		this.rsmClass = rsmClass;
	}

	/**
	 * @return the typeNode
	 */
	public String getTypeNode() {
		return typeNode;
	}

	/**
	 * @param typeNode the typeNode to set
	 */
	public void setTypeNode(String typeNode) {
		this.typeNode = typeNode;
	}

	
	
}
