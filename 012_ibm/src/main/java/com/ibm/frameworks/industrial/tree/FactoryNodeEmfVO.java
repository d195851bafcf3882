/*
 * Extends a factory node with predecessor and successor lists and a reference to an associated
 * node object held as a plain Object. It can be built by copying the fields of an existing factory
 * node. clearEMFReferences drops all three extra references at once, and the getters then return
 * null until new values are set.
 */
package com.ibm.frameworks.industrial.tree;

import java.io.Serializable;
import java.util.ArrayList;

public class FactoryNodeEmfVO extends FactoryNodeVO implements Serializable {
    
    private ArrayList predecessor = new ArrayList();
    private ArrayList successor = new ArrayList();
    private Object currentEMFNode ;
    
    static final long serialVersionUID = -6305358015723288008L;
    
    /**
     * Creates a new instance of FactoryNodeEmfVO
     */
    public FactoryNodeEmfVO() {
    }
    
    /**
     * Copies references, not contents, so the children, parent and sequence arrays are shared with
     * fnVO. theID and the attribute table are not carried over.
     */
    public FactoryNodeEmfVO(FactoryNodeVO fnVO) {
        setChildrenNodes(fnVO.getChildrenNodes());
        setExternalID(fnVO.getExternalID());
        setName(fnVO.getName());
        setNextSequenceFlowNode(fnVO.getNextSequenceFlowNode());
        setParentNode(fnVO.getParentNode());
        setPreviousSequenceFlowNode(fnVO.getPreviousSequenceFlowNode());
        // The null check is needed because setProcessPoints loops over its argument. When that
        // call runs, every shared process point has its parent repointed to this new node instead
        // of fnVO.
        if (fnVO.getProcessPoints() != null) {
            setProcessPoints(fnVO.getProcessPoints());
        }
        setVersionLevel(fnVO.getVersionLevel());
        setVersionName(fnVO.getVersionName());
    }
    
    public void clearEMFReferences() {
        predecessor = null;
        successor = null;
        currentEMFNode = null;
    }
    
    
    /*********************************************************************************
     *  Simple bean accessor methods
     *********************************************************************************/
    
    /**
     * @return Returns the predecessor.
     */
    public ArrayList getPredecessor() {
        return predecessor;
    }
    /**
     * @param predecessor The predecessor to set.
     */
    public void setPredecessor(ArrayList predecessor) {
        this.predecessor = predecessor;
    }
    /**
     * @return Returns the successor.
     */
    public ArrayList getSuccessor() {
        return successor;
    }
    /**
     * @param successor The successor to set.
     */
    public void setSuccessor(ArrayList successor) {
        this.successor = successor;
    }
    /**
     * @return Returns the currentEMFNode.
     */
    public Object getCurrentEMFNode() {
        return currentEMFNode;
    }
    /**
     * @param currentEMFNode The currentEMFNode to set.
     */
    public void setCurrentEMFNode(Object currentEMFNode) {
        this.currentEMFNode = currentEMFNode;
    }
}
