package com.ibm.frameworks.industrial.studio.toolbar;

import com.ibm.frameworks.industrial.studio.rsm.RSMPreferencePopupHandler;
import com.ibm.frameworks.industrial.studio.rsm.RSMTreeView;

import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;

import java.awt.event.ActionEvent;

/**
 * A custom Diagrammer Action Handler that calls a method on this class
 * You need to specify this class in your bean definitions and then 
 * the handler method will be called by IlvDiagrammerAction when it's time
 * for your IlvDiagrammerAction to perform its action.
 * This can be used as the default handler for all IlvDiagrammerActions that
 * target bean methods.
 * 
 */
public class IIFConfigActionHandler extends IlvDiagrammerAction.Handler
{

	/**
	 * instance constructor
	 */
	public IIFConfigActionHandler()
	{
	}
	
	/**
	 * instance constructor with property
	 */
	public IIFConfigActionHandler(String userName)
	{
	}
	
	/**
	 * Shows the preference popup at the position of the tree.
	 * 
	 * @param event -- the event that caused the action to 
	 * be performed.
	 * @param iDiagrammer -- the IlvDiagrammer that is
	 * being acted upon.
	 */
	public void perform(ActionEvent event, IlvDiagrammer iDiagrammer) throws Exception
	{
		// Reaches the tree through the static RSMTreeView.treeView, so a tree view must exist
		// before this action runs.
		RSMPreferencePopupHandler pph = RSMTreeView.treeView.getTheTree1().getPreferencePopupHandler();
		// The popup opens at the tree's own x and y position.
		pph.showPopup(RSMTreeView.treeView.getTheTree1().getX(), RSMTreeView.treeView.getTheTree1().getY());
		
		
	}
	
	/**
	 * @see ilog.views.diagrammer.application.IlvDiagrammerAction.Handler#perform(ilog.views.diagrammer.application.IlvDiagrammerAction, ilog.views.diagrammer.IlvDiagrammer, java.awt.event.ActionEvent)
	 */
	public void perform(IlvDiagrammerAction iDiagAction,IlvDiagrammer iDiag, ActionEvent event) throws Exception
	{
		// Forwards to the two-argument perform; the action argument is not used.
		this.perform(event, iDiag);
		
	}
}
