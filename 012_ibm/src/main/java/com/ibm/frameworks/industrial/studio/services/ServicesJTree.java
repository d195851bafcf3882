/*
 * Shows WSDL value objects in a JTree with readable labels. The tree holds DefaultMutableTreeNode
 * objects whose user objects are service, port, binding, operation, part and field objects.
 * convertValueToText picks a label from the type of the user object and joins several properties
 * with " --- ". Any other value goes to the standard JTree text.
 */
package com.ibm.frameworks.industrial.studio.services;

import com.ibm.frameworks.industrial.wsdl.vo.BindingVO;
import com.ibm.frameworks.industrial.wsdl.vo.FieldVO;
import com.ibm.frameworks.industrial.wsdl.vo.OperationVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;
import com.ibm.frameworks.industrial.wsdl.vo.PortVO;
import com.ibm.frameworks.industrial.wsdl.vo.ServiceVO;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

/**
 * Extends {@link JTree} to provide custom node text for WSDL user objects.
 * 
 *
 */
public class ServicesJTree extends JTree
{

	/**
	 * Auto generated value. 
	 */
	private static final long serialVersionUID = 9184708364809805272L;

	/**
	 * Constructor
	 * 
	 * @param newModel
	 */
	public ServicesJTree(TreeModel newModel)
	{
		// The model is used as given; nodes are added to it by the caller.
		super(newModel);
	}

	/**
	 * Method called to provide custom node text
	 */
	public String convertValueToText(Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus)
	{

		// The branches are tried in order. A value that is not a DefaultMutableTreeNode, or a node
		// whose user object is null or of another class, fails every test and falls through to the
		// default text.
		if (value != null && value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode)value).getUserObject()  instanceof ServiceVO)
		{
			ServiceVO serviceVO =  (ServiceVO)((DefaultMutableTreeNode)value).getUserObject();

			return serviceVO.getName();
		}
		else if (value != null && value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode)value).getUserObject()  instanceof PortVO)
		{
			PortVO portVO =  (PortVO)((DefaultMutableTreeNode)value).getUserObject();

			// A port shows its name and SOAP address, for example a port named P1 shows as "P1 ---
			// " followed by its address.
			return portVO.getName() + " --- " + portVO.getSoapAddr();
		}
		else if (value != null && value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode)value).getUserObject()  instanceof BindingVO)
		{
			BindingVO bindVO =  (BindingVO)((DefaultMutableTreeNode)value).getUserObject();

			return bindVO.getName();
		}
		else if (value != null && value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode)value).getUserObject()  instanceof OperationVO)
		{
			OperationVO operationVO =  (OperationVO)((DefaultMutableTreeNode)value).getUserObject();

			// An operation shows its name, input name and output name in that order.
			return operationVO.getName() + " --- " + operationVO.getInputname() + " --- " + operationVO.getOutputname();
		}
		else if (value != null && value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode)value).getUserObject()  instanceof PartVO)
		{
			PartVO partVO =  (PartVO)((DefaultMutableTreeNode)value).getUserObject();

			return partVO.getName();
		}
		else if (value != null && value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode)value).getUserObject()  instanceof FieldVO)
		{
			FieldVO fldVO =  (FieldVO)((DefaultMutableTreeNode)value).getUserObject();

			// A field shows its name, type and max occurrences.
			return fldVO.getName() + " --- " + fldVO.getType() + " --- " + fldVO.getMaxOccurs();
		}
		
		// Default JTree text, which is the value's toString, or an empty string for null.
		return super.convertValueToText(value, selected, expanded, leaf, row,
				hasFocus);
		
	}

}
