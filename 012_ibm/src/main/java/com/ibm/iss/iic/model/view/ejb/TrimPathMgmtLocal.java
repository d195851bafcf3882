package com.ibm.iss.iic.model.view.ejb;

import com.ibm.iss.iic.model.view.dto.TrimPathNode;

import java.util.List;

import javax.ejb.Local;

 /**
  * This is the interface for updating the trimpath definitions.
  *
  */
 
@Local
public interface TrimPathMgmtLocal 
{
	/**
	 * View id to use when the caller does not name one; it must stay equal to the copy in
	 * TrimPathMgmtRemote.
	 */
	static public final int DEFAULT_VIEWID = 1;

	/**
	 * Every lookup here is scoped by view id.
	 */
	public TrimPathNode getRoot(int viewId);
	/**
	 * Get the forward trimpath nodes of a target node.
	 * @return List of trimpath nodes
	 */
	public List<TrimPathNode> getForward(int viewId, int targetNodeId);
	
	/**
	 * Get a TrimPathNode by target node and subject.
	 * @return model provider view tree node (TrimPathNode)
	 */
	public TrimPathNode getForward(int viewId, int targetNodeId, String subject);
	/**
	 * Overloads of getForward differ only by subject: one returns all forward nodes, the other a
	 * single match.
	 */
	public TrimPathNode getReverse(int viewId);
	
	/**
	 * Returns whether the trim path was added for the view.
	 */
	public boolean addTrimPath(int viewId, String trimPathUri);
	
	
}
