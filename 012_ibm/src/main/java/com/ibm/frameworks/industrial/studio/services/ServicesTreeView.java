package com.ibm.frameworks.industrial.studio.services;

import com.ibm.frameworks.industrial.wsdl.vo.BindingVO;
import com.ibm.frameworks.industrial.wsdl.vo.FieldVO;
import com.ibm.frameworks.industrial.wsdl.vo.OperationVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;
import com.ibm.frameworks.industrial.wsdl.vo.PortVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * 
 * Builds the tree of a WSDL: its service with ports, bindings,
 * operations, parts and fields, shown in a given scroll pane.
 * 
 *
 */
public class ServicesTreeView
{
	private static final Logger logger = Logger.getLogger(ServicesTreeView.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizExtendedModel");
	
	/** root node for tree top */
	private	DefaultMutableTreeNode	theRoot1			=	null;
	/** main model */
	protected DefaultTreeModel theModel1					=	null;
	/** Overall tree */
	private ServicesJTree			theTree1		=	null;
	
	/** scrollPane that will hold the full tree */
	private JScrollPane	scrollPane;
	
	/**
	 * Builds the tree for the given WSDL data and shows it in the scroll pane.
	 *
	 */
	public void buildRsltTree(WsdlData wsdlData, JScrollPane scrollPane)
	{
		if (wsdlData==null)
		{
			logger.log(Level.SEVERE, "CDIST0503E");
			return;
		}

		// The service object is the root node; a WSDL without a service will fail at
		// getService().getPorts() below.
		theRoot1 = new DefaultMutableTreeNode(wsdlData.getService());
		
		theModel1 = new DefaultTreeModel(theRoot1);
		
		// The model must exist before the subtrees are built, since every builder inserts through
		// theModel1.
		buildPortsSubTree(wsdlData.getService().getPorts(), theRoot1);

		try
		{
			buildRsltTreeFinal(theModel1, scrollPane);
		}
		catch (Exception e)
		{
			logger.log(Level.SEVERE, "CDIST0502E", e.toString());
		}
	}
	
	/**
	 * Method to build the sub-tree of the ports
	 * 
	 * @param ports
	 * @param dtn
	 */
	private void buildPortsSubTree(PortVO[] ports, DefaultMutableTreeNode dtn)
	{
		DefaultMutableTreeNode aNode = null;
		
		// If no ports, return
		if (ports == null) 
		{
			return;
		}

		for (int i = 0; i < ports.length; i++)
		{
			aNode = new DefaultMutableTreeNode(ports[i]);
			// Each new node is appended as the last child, so children keep the order of the
			// source array.
			theModel1.insertNodeInto(aNode, dtn, dtn.getChildCount());
			
			buildBindingsSubTree( ports[i].getBindings() ,aNode);
		}
	}
	
	/**
	 * Method to build the sub-tree of the bindings
	 * 
	 * @param bindings
	 * @param dtn
	 */
	private void buildBindingsSubTree(BindingVO[] bindings, DefaultMutableTreeNode dtn)
	{
		DefaultMutableTreeNode aNode = null;
		
		// If no bindings, return
		if (bindings == null) 
		{
			return;
		}

		for (int i = 0; i < bindings.length; i++)
		{
			aNode = new DefaultMutableTreeNode(bindings[i]);
			theModel1.insertNodeInto(aNode, dtn, dtn.getChildCount());
			
			buildOperationsSubTree( bindings[i].getOperations() ,aNode);
		}
	}
	
	/**
	 * Method to build the sub-tree of the operations
	 * 
	 * @param operations
	 * @param dtn
	 */
	private void buildOperationsSubTree(OperationVO[] operations, DefaultMutableTreeNode dtn)
	{
		DefaultMutableTreeNode aNode = null;
		
		// If no operations, return
		if (operations == null) 
		{
			return;
		}

		for (int i = 0; i < operations.length; i++)
		{
			aNode = new DefaultMutableTreeNode(operations[i]);
			theModel1.insertNodeInto(aNode, dtn, dtn.getChildCount());
			
			// Input parts are added before output parts, so both show as siblings under the same
			// operation node.
			buildPartsSubTree( operations[i].getInParts() ,aNode);
			buildPartsSubTree( operations[i].getOutParts() ,aNode);
		}
	}
	
	/**
	 * Method to build the sub-tree of the parts
	 * 
	 * @param parts
	 * @param dtn
	 */
	private void buildPartsSubTree(PartVO[] parts, DefaultMutableTreeNode dtn)
	{
		DefaultMutableTreeNode aNode = null;
		
		// If no parts, return
		if (parts == null) 
		{
			return;
		}

		for (int i = 0; i < parts.length; i++)
		{
			aNode = new DefaultMutableTreeNode(parts[i]);
			theModel1.insertNodeInto(aNode, dtn, dtn.getChildCount());
			
			buildFieldsSubTree( parts[i].getFields() ,aNode);
		}
	}
	
	/**
	 * Method to add the field nodes
	 * 
	 * @param fields
	 * @param dtn
	 */
	private void buildFieldsSubTree(FieldVO[] fields, DefaultMutableTreeNode dtn)
	{
		DefaultMutableTreeNode aNode = null;
		
		// If no fields, return
		if (fields == null) 
		{
			return;
		}

		for (int i = 0; i < fields.length; i++)
		{
			aNode = new DefaultMutableTreeNode(fields[i]);
			theModel1.insertNodeInto(aNode, dtn, dtn.getChildCount());
		}
	}
	
	/**
	 * Method to initialize the tree and show it in the scroll pane
	 * 
	 * @param mdl
	 * @param iscrollPane
	 */
	private void buildRsltTreeFinal(DefaultTreeModel mdl, JScrollPane iscrollPane) throws Exception
	{
		scrollPane = iscrollPane;
		
		// Set the color of the Lines in the Tree to Black
		UIManager.put("Tree.hash", Color.black);

		// Any tree shown earlier in this scroll pane is replaced by the new one.
		scrollPane.setViewportView(theTree1 = new	ServicesJTree(mdl));
		theTree1.putClientProperty("JTree.lineStyle", "Angled");

		// Get selection model of the tree	
		TreeSelectionModel tsm = theTree1.getSelectionModel();

		// Set the Tree mode to single selection mode
		tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		 
		//Put vertical and Horizontal ScrollBars as needed
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		  
		// Set the Row Height
		theTree1.setRowHeight(23);
	
		theTree1.revalidate();
		theTree1.repaint();

		theTree1.addTreeSelectionListener
		(
			new TreeSelectionListener()
			{
				/**
				 * Responds to the selection of a Node.
				 * 
				 * @param evt
				 */
				public void valueChanged(TreeSelectionEvent evt)
				{
					// A null path means the selection was cleared, and nothing is done.
					TreePath tp = evt.getNewLeadSelectionPath();

					if (tp == null) 
						return;
					
					DefaultMutableTreeNode tn = (DefaultMutableTreeNode)tp.getLastPathComponent();
					
					if (tn == null) 
						return;
					
					DefaultMutableTreeNode otn = tn;
				}
			}
		);
  }
}
