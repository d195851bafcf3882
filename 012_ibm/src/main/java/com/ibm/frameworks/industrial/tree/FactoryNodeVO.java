/*
 * Models a node in a tree of factory flow nodes. Each node holds name and version strings, an
 * external ID, a parent link, child nodes, previous and next sequence-flow links to other nodes,
 * process points, and a table of name/value attributes. Nodes refer to one another by object
 * reference, and toXMLFormat and toString walk the children recursively. Numeric identity comes
 * from getTheIDAsInt, which parses the external ID. contains and the two add-sequence methods use
 * it to skip duplicates, and the XML output uses it to write ids and links.
 */
package com.ibm.frameworks.industrial.tree;

import java.io.Serializable;
import java.util.ArrayList;

public class FactoryNodeVO implements Serializable {
    
    static final long serialVersionUID = -6305358015723288012L;
    
    private String name = null;
    private String versionName = null;
    private String versionLevel = null;
    /**
     * Null marks a top-level node: toXMLFormat writes -1 as its parent id, and
     * FactoryNodeExtendedVO.getSequenceNode counts only parentless nodes when resolving the first
     * path offset.
     */
    private FactoryNodeVO parentNode = null;
    private FactoryNodeVO[] childrenNodes = null;
    private FactoryNodeVO[] nextSequenceFlowNode = null;
    private FactoryNodeVO[] previousSequenceFlowNode = null;
    private ProcessPointVO[] processPoints = null;
    private String externalID = null;
    private String theID = null;
    /**
     * Each row is {name, value}; the table starts empty rather than null.
     */
    private String[][] theAttributes = new String[0][0];
    
    /** Creates a new instance of FactoryNodeVO */
    public FactoryNodeVO() {
    }
    
    /**
     * Writes this node and, recursively, every child. The node's own tags get tabCount tabs and
     * its inner elements one more, and each child is rendered at tabCount + 2 inside a
     * childFlowNode element. Sequence links and the parent are written only as numeric ids, not as
     * nested nodes, so links between nodes do not cause recursion.
     */
    public String toXMLFormat(int tabCount) {
        StringBuffer sb = new StringBuffer();
        String str = new String();
        for (int i=0;i<tabCount;i++)
            str += "\t";
        sb.append(str + "<factoryNode> \n");
        sb.append(str + "\t<name>" + getName() + "</name> \n");
        sb.append(str + "\t<versionName>" + getVersionName() + "</versionName> \n");
        sb.append(str + "\t<versionLevel>" + getVersionLevel() + "</versionLevel> \n");
      // The id comes from externalID through getTheIDAsInt, so the theID field never appears in
      // the XML.
      sb.append(str + "\t<id>"+ getTheIDAsInt() + "</id> \n");  

        sb.append(str + "\t<externalID>" + getExternalID() + "</externalID> \n");
        // A missing parent is written as -1, the same value a parent with a non-numeric external
        // ID produces.
        sb.append(str + "\t<parentNodeID>" + (getParentNode() == null ? "-1" :""+getParentNode().getTheIDAsInt()) + "</parentNodeID> \n");
        sb.append(str + "\t<previousSequenceFlowNodes> \n");
        if ( getPreviousSequenceFlowNode() != null ) {
            for ( int i=0 ; i<getPreviousSequenceFlowNode().length ; i++) {
                sb.append(str + "\t<previousSequenceFlowNode>" + getPreviousSequenceFlowNode()[i].getTheIDAsInt() + "</previousSequenceFlowNode> \n");
            }
        }
        sb.append(str + "\t</previousSequenceFlowNodes> \n");
        sb.append(str + "\t<nextSequenceFlowNodes> \n");
        if ( getNextSequenceFlowNode() != null ) {
            for ( int i=0 ; i<getNextSequenceFlowNode().length ; i++) {
            sb.append(str + "\t<nextSequenceFlowNode>" + getNextSequenceFlowNode()[i].getTheIDAsInt() + "</nextSequenceFlowNode> \n");
            }
        }
        sb.append(str + "\t</nextSequenceFlowNodes> \n");
        // Only columns 0 and 1 of each attribute row are written, so every row needs at least two
        // entries or indexing throws ArrayIndexOutOfBoundsException.
        if (getTheAttributes() != null) {
            sb.append(str + "\t<attributes> \n");
            for (int i=0;i<getTheAttributes().length;i++) {
                sb.append(str + "\t<attribute> \n");
                sb.append(str + "\t<name>" + getTheAttributes()[i][0] + "</name> \n");
                sb.append(str + "\t<value>" + getTheAttributes()[i][1] + "</value> \n");
                sb.append(str + "\t</attribute> \n");
            }
            sb.append(str + "\t</attributes> \n");
        }
        if ( getProcessPoints() != null ) {
            sb.append(str + "\t<processPoints> \n");
            for ( int i=0 ; i<getProcessPoints().length ; i++) {
                // Each process point indents itself, starting two levels deeper than this node.
                sb.append(getProcessPoints()[i].toXMLFormat(tabCount + 2));
            }
            sb.append(str + "\t</processPoints> \n");
        }
        
        if ( getChildrenNodes() != null ) {
            sb.append(str + "\t<childFlowNodes> \n");
            for ( int i=0 ; i<getChildrenNodes().length ; i++) {
                // The child's whole XML block sits between the opening and closing childFlowNode
                // tags, so its factoryNode element nests inside.
                sb.append(str + "\t<childFlowNode>" + getChildrenNodes()[i].toXMLFormat(tabCount + 2) + "</childFlowNode> \n");
            }
            sb.append(str + "\t</childFlowNodes> \n");
        }
        sb.append(str + "</factoryNode> \n");
        return sb.toString();
    }
    
    /*********************************************************************************
     *  Class methods
     *********************************************************************************/
    
    public String toString() {
        // Lists the scalar fields, then each child's full toString, so the text grows with the
        // whole subtree. Only the names of the parent and of sequence-linked nodes are shown,
        // followed by every column of every attribute row.
        StringBuffer sb = new StringBuffer();
        
        sb.append(" Name: "              + getName() + "\n");
        sb.append(" Version Name: "      + getVersionName() + "\n");
        sb.append(" Version Level: "     + getVersionLevel() + "\n");
        sb.append(" External ID: "       + getExternalID() + "\n");
        sb.append(" The ID: "       + getTheID() + "\n");
        
        if ( parentNode != null )
            sb.append(" parentNode Name: "  + getParentNode().getName() + "\n");
        
        if (childrenNodes != null ) {
            for ( int i=0; i<getChildrenNodes().length ; i++) {
                sb.append(" Child Node: "    + getChildrenNodes()[i] + "\n");
            }
        }
        
        if ( getNextSequenceFlowNode() != null && getNextSequenceFlowNode().length > 0 ) {
            for ( int i=0; i<getNextSequenceFlowNode().length ; i++) {
                sb.append(" nextSequenceFlowNode Name: "  + getNextSequenceFlowNode()[i].getName() + "\n");
            }
        }
        
        if ( getPreviousSequenceFlowNode() != null && getPreviousSequenceFlowNode().length >0 ) {
            for ( int i=0; i<getPreviousSequenceFlowNode().length ; i++) {
                sb.append(" PreviousSequenceFlowNode Name: "  + getPreviousSequenceFlowNode()[i].getName() + "\n");
            }
        }
        if ( processPoints != null) {
            for ( int i=0; i<getProcessPoints().length ; i++) {
                sb.append(" Process Point: "  + getProcessPoints()[i] + "\n");
            }
        }
        if (getTheAttributes() != null) {
            for (int i=0;i<getTheAttributes().length;i++) {
                for (int j=0;j<getTheAttributes()[i].length;j++) {
                    sb.append(" Attribute[" + Integer.toString(i) + "][" + Integer.toString(j) + "] : ");
                    sb.append(getTheAttributes()[i][j] + "\n");
                }
            }
        }
        
        return sb.toString();
    }
    
    /**
     * @return Returns the childrenNodes.
     */
    public FactoryNodeVO[] getChildrenNodes() {
        return childrenNodes;
    }
    
    /**
     * @param childrenNodes The childrenNodes to set.
     */
    public void setChildrenNodes(FactoryNodeVO[] childrenNodes) {
        this.childrenNodes = childrenNodes;
    }
    
    /**
     * @param node the node to add to list of children for this node.
     */
    public void addAChildNode(FactoryNodeVO node) {
        
        // Copies any existing children, appends node and stores a fresh array, leaving the old
        // array object unchanged. Duplicates are not filtered, and node's parent link is not
        // modified.
        ArrayList<FactoryNodeVO> list = new ArrayList<FactoryNodeVO>();

        if (getChildrenNodes() != null)
            for (int i=0; i<getChildrenNodes().length; i++)
                list.add(getChildrenNodes()[i]);
        
        list.add(node);
        
        setChildrenNodes(list.toArray(new FactoryNodeVO[list.size()]));
    }
    
    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }
    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @return Returns the nextSequenceFlowNode.
     */
    public FactoryNodeVO[] getNextSequenceFlowNode() {
        return nextSequenceFlowNode;
    }
    /**
     * @param nextSequenceFlowNode The nextSequenceFlowNode to set.
     */
    public void setNextSequenceFlowNode(FactoryNodeVO[] nextSequenceFlowNode) {
        this.nextSequenceFlowNode = nextSequenceFlowNode;
    }
    /**
     * @return Returns the parentNode.
     */
    public FactoryNodeVO getParentNode() {
        return parentNode;
    }
    /**
     * @param parentNode The parentNode to set.
     */
    public void setParentNode(FactoryNodeVO parentNode) {
        this.parentNode = parentNode;
    }
    /**
     * @return Returns the previousSequenceFlowNode.
     */
    public FactoryNodeVO[] getPreviousSequenceFlowNode() {
        return previousSequenceFlowNode;
    }
    /**
     * @param previousSequenceFlowNode The previousSequenceFlowNode to set.
     */
    public void setPreviousSequenceFlowNode(
    FactoryNodeVO[] previousSequenceFlowNode) {
        this.previousSequenceFlowNode = previousSequenceFlowNode;
    }
    /**
     * @param ppvo the ppvo to remove from list of contained process points.
     */
    public void removeAProcessPoint(ProcessPointVO ppvo) {

        // Keeps each process point whose name differs from ppvo's name, ignoring case, so every
        // match is removed. For example, points named A, b and B with b removed leave only A.
        // processPoints must be non-null here.
        ArrayList<ProcessPointVO> list = new ArrayList<ProcessPointVO>();

        for (int i=0; i<getProcessPoints().length; i++) {

            if (!getProcessPoints()[i].getProcessPointName().equalsIgnoreCase(ppvo.getProcessPointName())) {

                list.add(getProcessPoints()[i]);
            }
        }
        
        // Passing the kept points through setProcessPoints relinks each of them to this node as
        // parent.
        setProcessPoints(list.toArray(new ProcessPointVO[0]));        
    }

    public ProcessPointVO[] getProcessPoints() {
        return processPoints;
    }
    /**
     * Stores the array as given and makes this node the parent of each element; the loop reads
     * processPoints.length, so the argument must be non-null.
     */
    public void setProcessPoints(ProcessPointVO[] processPoints) {
        this.processPoints = processPoints;
        //make sure we can back track from the processVO to the factory VO
        for ( int i=0 ; i<processPoints.length ; i++ ) {
            processPoints[i].setParentFactoryNode(this);
        }
    }
    /**
     * @return Returns the versionLevel.
     */
    public String getVersionLevel() {
        return versionLevel;
    }
    /**
     * @param versionLevel The versionLevel to set.
     */
    public void setVersionLevel(String versionLevel) {
        this.versionLevel = versionLevel;
    }
    /**
     * @return Returns the versionName.
     */
    public String getVersionName() {
        return versionName;
    }
    /**
     * @param versionName The versionName to set.
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    
    public String getExternalID() {
        return externalID;
    }
    public void setExternalID(String externalID) {
        this.externalID = externalID;
    }
    
    public String getTheID() {
        return theID;
    }
    public void setTheID(String theID) {
        this.theID = theID;
    }
    
    /**
     * @return the external ID as an int, or -1 if it is not a number.
     */
    public int getTheIDAsInt() {
        // Starts at -1 and keeps it when parsing fails; the catch swallows any exception,
        // including the NumberFormatException from a null external ID.
        int anId = -1;
        try {
		anId = Integer.parseInt(getExternalID());
		} catch (Exception e) {}
        return anId;
    }
    /**
     * @return Returns an array of the set attributes for this factory node.
     * This is an array of String arrays of the set attributes.  The first element
     * of the sub-array is the name of the set attribute, the second element is
     * the value of the set attribute.
     */
    public String[][] getTheAttributes() {
        return theAttributes;
    }
    
    /**
     * A null argument is ignored and the current table stays. A non-null array is stored without
     * copying, so later changes to it show through.
     */
    public void setTheAttributes(String[][] values) {
        if (values != null)
            theAttributes = values;
        return;
    }
  /**
    * @return true if the array contains a node with the same id
 * as the given node
    */
  public boolean contains(FactoryNodeVO[] theNodes, FactoryNodeVO aNode) {

   // Matches by getTheIDAsInt, not by reference, so two nodes with non-numeric external IDs both
   // yield -1 and count as equal. A null array means no match. When the array is non-empty, aNode
   // and each element must be non-null.
   if (theNodes != null) {

       for (int i=0; i<theNodes.length; i++) {

           if (theNodes[i].getTheIDAsInt() == aNode.getTheIDAsInt())
               return true;
       }
       return false;

   } else {

       return false;
   }
  }

    /**
     * @param node the node to add to previousSequenceFlowNode values.
     */
    public void addAPreviousSequenceFlowNode(FactoryNodeVO node) {

		// Because contains compares parsed external IDs, a different object with the same numeric
		// ID is refused.
		if (contains(getPreviousSequenceFlowNode(), node))
    		// Don't add a node more than once.
			return;
        
        // Rebuilds the array with node appended last and the existing order kept; a null current
        // array starts the list empty.
        ArrayList<FactoryNodeVO> list = new ArrayList<FactoryNodeVO>();

        if (getPreviousSequenceFlowNode() != null) {

        	for (int i=0; i<getPreviousSequenceFlowNode().length; i++)
				list.add(getPreviousSequenceFlowNode()[i]);
        }
        
        list.add(node);
        
        this.setPreviousSequenceFlowNode(list.toArray(new FactoryNodeVO[list.size()]));
    }

    /**
     * @param node the node to add to nextSequenceFlowNode values.
     */
    public void addANextSequenceFlowNode(FactoryNodeVO node) {

		// Same duplicate rule as for previous nodes: nodes with equal parsed external IDs,
		// including two non-numeric ones, are added only once.
		if (contains(getNextSequenceFlowNode(), node))
    		// Don't add a node more than once.
			return;
        
        ArrayList<FactoryNodeVO> list = new ArrayList<FactoryNodeVO>();

        if (getNextSequenceFlowNode() != null) {

        	for (int i=0; i<getNextSequenceFlowNode().length; i++)
				list.add(getNextSequenceFlowNode()[i]);
        }
        
        list.add(node);
        
        this.setNextSequenceFlowNode(list.toArray(new FactoryNodeVO[list.size()]));
    }
}
