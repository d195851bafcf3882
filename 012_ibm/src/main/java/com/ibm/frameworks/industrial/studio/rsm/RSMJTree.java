/*
 * A JTree that builds each node's label from the user object of a DefaultMutableTreeNode. A
 * ListNodeElement gets its info label, plus a more-data marker while unread children remain and a
 * model-changed marker. A DifferenceTreeVO gets its name plus a create, delete or update suffix.
 * Any other value keeps the JTree default text. The tree listens to its own expansion events so
 * that collapsing the top node opens row 0 again. hasMoreChildrenAvailable repeats the
 * unread-children test that the label code uses for list elements.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.rsm.DifferenceTreeVO;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpiui.menu.KpiTemplatePopupHandler;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

/**
 * extends JTree for RSM graphs by adding tree label factory method
 *
 */
public class RSMJTree extends JTree implements TreeExpansionListener
{
	private static final String copyright = "Licensed Material - Property of Example Corp " +
	 										"(C) Copyright Example Corporation 2010, 2011. All Rights Reserved. " +
	 										"US Government Users Restricted Rights - Use, duplication or disclosure " +
	 										"restricted by GSA ADP schedule contract with Example Corp";
	
	private static final long serialVersionUID = 9184708364809805272L;

	/**
	 * The four popup handlers start as null and are only stored and returned here; the tree never
	 * calls them itself.
	 */
	private RSMPnidPopupHandler pnidPopupHandler = null;

	private RSMPreferencePopupHandler preferencePopupHandler = null;

	private RSMConnectivityDiagramPopupHandler connectivityDiagramPopupHandler = null;

	private KpiTemplatePopupHandler kpiTemplatePopupHandler = null;

	/**
	 * standard constructor
	 * @param newModel tree model
	 */
	public RSMJTree(TreeModel newModel)
	{
		super(newModel);
		// Registering itself means treeCollapsed runs on every collapse in this tree, which is how
		// the top node is kept open.
		this.addTreeExpansionListener(this);
	}

	@Override
	public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) 
	{
		// overwrite text construction for tree labels
		if(value != null && 
		   value instanceof DefaultMutableTreeNode && 
		   ((DefaultMutableTreeNode)value).getUserObject() instanceof ListNodeElement)
		{
			// The label comes from the element's info object; the checks below cast the same user
			// object again instead of keeping it in a local.
			String str = ((ListNodeElement)(((DefaultMutableTreeNode)value).getUserObject())).getInfo().getLabel();
			//check if children are already fetched
			if (((ListNodeElement) (((DefaultMutableTreeNode) value)
					.getUserObject())).isChildrenNotRead()
					&& !((ListNodeElement) (((DefaultMutableTreeNode) value)
							.getUserObject())).isLeafNode()
					&& !((ListNodeElement) (((DefaultMutableTreeNode) value)
							.getUserObject())).getInfo().getResourceClass()
							.equalsIgnoreCase("cim:RSM_WorkEquipment"))
			{
				   // The marker is added only when children are still unread, the element is not a
				   // leaf, and its resource class is not cim:RSM_WorkEquipment. The class test
				   // ignores case, so an unread non-leaf of class "CIM:RSM_WORKEQUIPMENT" gets no
				   // marker.
				   str += Messages.getMessage("TREE.NODE.MORE.DATA");  
			}
			
			// This test is independent of the one above, so a label can carry both markers, with
			// the more-data marker first.
			if (((ListNodeElement) (((DefaultMutableTreeNode) value)
					.getUserObject())).isHasModelChanges())
			{
				   str += Messages.getMessage("TREE.NODE.MODEL.CHANGED.DATA");
			}
			
			return str;
		}else if (value != null && //shows the modification type in the RSM Tree
		   value instanceof DefaultMutableTreeNode && 
		   ((DefaultMutableTreeNode)value).getUserObject() instanceof DifferenceTreeVO)
		{
			DifferenceTreeVO dtVO = (DifferenceTreeVO)((DefaultMutableTreeNode)value).getUserObject();
			String str = dtVO.getName();
			// The modification type is compared, ignoring case, with three constants; a type that
			// matches none of them leaves only the name.
			if(dtVO.getModificationType().equalsIgnoreCase(DifferenceTreeVO.createModType))
				str = str + Messages.getMessage("ModelDifferencesCreateChanges");
			else if(dtVO.getModificationType().equalsIgnoreCase(DifferenceTreeVO.deleteModType))
				str = str + Messages.getMessage("ModelDifferencesDeleteChanges");
			else if(dtVO.getModificationType().equalsIgnoreCase(DifferenceTreeVO.updateModType))
				str = str + Messages.getMessage("ModelDifferencesUpdateChanges");
			
			return str;
		}
		else
		{
			// Values that are not nodes holding these two types use the JTree default, which is
			// the value's toString text.
			return super.convertValueToText(value, selected, expanded, 
											leaf, row, hasFocus);
		}
	}
	
	/**
	 * Make sure this method is in sync with convertValueToText
	 * @param value ListElementNode/DifferenceTreeVO
	 * @return indicates more children available
	 */
	public boolean hasMoreChildrenAvailable(Object value)
	{
		boolean bool = false;
		// value must be a DefaultMutableTreeNode; unlike convertValueToText there is no instanceof
		// check before this cast.
		Object obj = ((DefaultMutableTreeNode)value).getUserObject();
		// For list elements this is the same condition that adds the more-data marker in
		// convertValueToText, so the two must be changed together.
		if(obj instanceof ListNodeElement)
			bool = ((ListNodeElement) obj).isChildrenNotRead()
			&& !((ListNodeElement) obj).isLeafNode()
			&& !((ListNodeElement) obj).getInfo().getResourceClass()
					.equalsIgnoreCase("cim:RSM_WorkEquipment");
		else if(((DefaultMutableTreeNode)value).getUserObject() instanceof DifferenceTreeVO)
			bool = (((DifferenceTreeVO) obj).getChildren() != null && ((DifferenceTreeVO) obj).getChildren().size() > 0) ||
				!((DifferenceTreeVO) obj).getRsmClass().equalsIgnoreCase("cim:RSM_WorkEquipment");
		return bool;
	}

	/**
	 * getter method
	 * @return pnidPopupHandler
	 */
	public RSMPnidPopupHandler getPnidPopupHandler() {
		return pnidPopupHandler;
	}

	/**
	 * setter method
	 * @param pnidPopupHandler
	 */
	public void setPnidPopupHandler(RSMPnidPopupHandler pnidPopupHandler) {
		this.pnidPopupHandler = pnidPopupHandler;
	}

	/**
	 * getter method
	 * @return preferencePopupHandler
	 */
	public RSMPreferencePopupHandler getPreferencePopupHandler() {
		return preferencePopupHandler;
	}

	/**
	 * setter method
	 * @param preferencePopupHandler
	 */
	public void setPreferencePopupHandler(RSMPreferencePopupHandler preferencePopupHandler) {
		this.preferencePopupHandler = preferencePopupHandler;
	}

	/**
	 * getter method
	 * @return connectivityDiagramPopupHandler
	 */
	public RSMConnectivityDiagramPopupHandler getConnectivityDiagramPopupHandler() {
		return connectivityDiagramPopupHandler;
	}

	/**
	 * setter method
	 * @param connectivityDiagramPopupHandler
	 */
	public void setConnectivityDiagramPopupHandler(RSMConnectivityDiagramPopupHandler connectivityDiagramPopupHandler) {
		this.connectivityDiagramPopupHandler = connectivityDiagramPopupHandler;
	}

	/**
	 * Override default behaviour for JTree when user collapses a node
	 * If it is the root node re-expand it
	 * @param event 
	 */
	public void treeCollapsed(TreeExpansionEvent event) {
		ListNodeElement lne = null;
		DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)event.getPath().getLastPathComponent();
		Object obj = dmtn.getUserObject();
		if(obj instanceof ListNodeElement)
			lne = (ListNodeElement)dmtn.getUserObject();
	    // A list element with a parent id counts as an inner node and stays collapsed. A null
	    // parent id, or a user object that is not a ListNodeElement, counts as the root, and
	    // expandRow(0) reopens the first row so the top never stays collapsed.
	    if(lne != null && lne.getParentId() != null)
    	   this.collapsePath(event.getPath());
	    else //if node is root node
	    	this.expandRow(0);
	}
	
	/**
	 * override default behaviour --> nothing to do
	 * @param event 
	 */
	public void treeExpanded(TreeExpansionEvent event) {
	}

	public KpiTemplatePopupHandler getKpiTemplatePopupHandler() {
		return kpiTemplatePopupHandler;
	}

	public void setKpiTemplatePopupHandler(
			KpiTemplatePopupHandler kpiTemplatePopupHandler) {
		this.kpiTemplatePopupHandler = kpiTemplatePopupHandler;
	}
		
	
}
