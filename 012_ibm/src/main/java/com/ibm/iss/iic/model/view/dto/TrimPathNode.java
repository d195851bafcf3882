/*
 * Models one node in a tree of classes linked by associations. Each node holds a node id, a class
 * URI, the property URIs, lists of outgoing association URIs, association labels and child nodes,
 * and a depth value. Unlike the cache object, its list setters replace the stored list reference.
 * The add methods append through the getters to whichever list is current. toString(int) recurses
 * into the child nodes to print the whole subtree.
 */
package com.ibm.iss.iic.model.view.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrimPathNode implements Serializable {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n"
			+ "IBM Integrated Information Core PID 5724-Y59\n\n"
			+ "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "IBM Corp.\n\n";

	private static final long serialVersionUID = 4997163271351027320L;

	private int nodeId;

	private String classUri;

	private List<String> propertiesUri;

	/**
	 * Not set by the constructor, so it stays null until setPropertiesLabel is called.
	 */
	private List<String> propertiesLabel;

	private String fromAssociationUri;

	// to connect with its child nodes
	private List<String> toAssociationUris;

	private List<String> toAssociationLabels;

	/**
	 * toString pairs the child at index i with the association URI at index i.
	 */
	private List<TrimPathNode> toAssociatedNodes;

	// define how far to retrieve nodes under
	private int levelUnder;

	public TrimPathNode(int nodeId, String classUri) {
		this.nodeId = nodeId;
		this.classUri = classUri;
		this.propertiesUri = new ArrayList<String>();
		this.toAssociationUris = new ArrayList<String>();
		this.toAssociationLabels = new ArrayList<String>();
		this.toAssociatedNodes = new ArrayList<TrimPathNode>();
		this.levelUnder = 0;
	}

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	public String getClassUri() {
		return classUri;
	}

	public void setClassUri(String classUri) {
		this.classUri = classUri;
	}

	public String getFromAssociationUri() {
		return fromAssociationUri;
	}

	public void setFromAssociationUri(String fromAssociationUri) {
		this.fromAssociationUri = fromAssociationUri;
	}

	public List<String> getToAssociationUris() {
		return toAssociationUris;
	}

	public void setToAssociationUris(List<String> toAssociationUris) {
		this.toAssociationUris = toAssociationUris;
	}

	public List<TrimPathNode> getToAssociatedNodes() {
		return toAssociatedNodes;
	}

	public void setToAssociatedNodes(List<TrimPathNode> toAssociatedNodes) {
		this.toAssociatedNodes = toAssociatedNodes;
	}

	@Override
	public TrimPathNode clone() {
		// Copies the id, class URI and depth. The property and association URI lists are shared
		// with this node, not copied, so adding through either node changes both. Labels and child
		// nodes start as new empty lists; fromAssociationUri and propertiesLabel stay null.
		TrimPathNode clonedObject = new TrimPathNode(this.nodeId, this.classUri);

		clonedObject.setPropertiesUri(this.propertiesUri);
		clonedObject.setToAssociationUris(this.toAssociationUris);
		clonedObject.setLevelUnder(this.levelUnder);

		return clonedObject;		
	}
	
	/**
	 * The output has a header line "classUri[nodeId] based on N levels", then all property URIs in
	 * parentheses on one line, then one ">uri> " entry per association, each followed by that
	 * association's child subtree.
	 */
	public String toString(int incident)
	{
		String result = this.classUri + "[" + this.nodeId + "]"
				+ " based on " + this.levelUnder + " levels\n";
		
		for (int i = 0; i < this.propertiesUri.size(); i ++)
		{
			result += "(" + this.propertiesUri.get(i) +  ")"; 
		}
		
		result += "\n";
		
		for (int i = 0; i < this.toAssociationUris.size(); i ++)
		{
			String association = this.toAssociationUris.get(i);
			
			// Indents each association by incident spaces, and each level of recursion adds two.
			for (int j = 0; j < incident; j ++)
			{
				result += " ";
			}			
			result += ">" + association + "> ";
			
			// A URI without a matching child, because the node list is shorter or the entry is
			// null, prints only its association text.
			if ((this.toAssociatedNodes != null) && (this.toAssociatedNodes.size() >= i + 1))
			{
				TrimPathNode associatedNode = this.toAssociatedNodes.get(i);
				if (associatedNode != null)
				{
					result += associatedNode.toString(incident + 2);
				}			
			}
		}
		
		return result;
	}

	public List<String> getPropertiesUri() {
		return propertiesUri;
	}

	public void setPropertiesUri(List<String> propertiesUri) {
		this.propertiesUri = propertiesUri;
	}

	public List<String> getPropertiesLabel() {
		return propertiesLabel;
	}

	public void setPropertiesLabel(List<String> propertiesLabel) {
		this.propertiesLabel = propertiesLabel;
	}

	public List<String> getToAssociationLabels() {
		return toAssociationLabels;
	}

	public void setToAssociationLabels(List<String> toAssociationLabels) {
		this.toAssociationLabels = toAssociationLabels;
	}

	public int getLevelUnder() {
		return levelUnder;
	}

	public void setLevelUnder(int levelUnder) {
		this.levelUnder = levelUnder;
	}
	
    /**
     * Goes through the getter, so it appends to any list installed by setToAssociationUris,
     * including one that clone shares.
     */
    public void addToAssociationUris(String toAssociationUri)
    {
    	this.getToAssociationUris().add(toAssociationUri);
    }
    
    public void addToAssociationLabels(String toAssociationLable)
    {
    	this.getToAssociationLabels().add(toAssociationLable);
    }
    
    public void addToAssociatedNodes(TrimPathNode toAssociationNode)
    {
    	this.getToAssociatedNodes().add(toAssociationNode);
    }
}
