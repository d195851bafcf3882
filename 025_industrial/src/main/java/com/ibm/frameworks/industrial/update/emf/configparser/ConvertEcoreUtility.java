package com.ibm.frameworks.industrial.update.emf.configparser;

import com.ibm.frameworks.industrial.tree.FactoryNodeVO;

import java.io.FileOutputStream;

public class ConvertEcoreUtility {
	
	public static void main(String[] args) {
		// Assumes the conversion returns data; a null result fails on getBytes() and is caught
		// below.
		String holdData = EMFUpdateParser.convertEMFModel("C://ConvertECore.datout");
		
		//write the converted data out to a file
		try {
			FileOutputStream f = new FileOutputStream("C://ConvertedModel.txt");
			f.write(holdData.getBytes());
			f.close();
		} catch (Exception e) {
			System.out.println("Exception==>" + e.toString());
		}
		
	}
	
	/**
	 * This method adds a new child node named currNode to the first node
	 *   named nodeParent that is found in the given nodes or their children.
	 * 
	 * @param nodeParent - the name of the parent node
	 * @param currNode - the name of the new child node
	 * @param nodes - the nodes to search
	 */
	public static void addNodeToParent(String nodeParent, String currNode, FactoryNodeVO[] nodes) {
		//see if the parent node in in the list of nodes...
		FactoryNodeVO aNode = null;

		//now loop through the available nodes until the desired parent is
		//  found, or until all the nodes have been looked through...
		for (int i = 0; i < nodes.length; i++) {
			// Every match, not only the first, gets a child: break leaves only the current level,
			// and recursion into each sibling continues.
			aNode = nodes[i];
			//see if the aNode is the one that we want to add the child to
			if (aNode.getName().equals(nodeParent)) {
				FactoryNodeVO newNode = new FactoryNodeVO();
				// The node is attached before its name and parent are set, so the child list holds
				// this same object once it is filled in.
				aNode.addAChildNode(newNode);
				newNode.setName(currNode);
				newNode.setParentNode(aNode);
				break;
			} else {
				//see if there are children nodes...
				if ((aNode.getChildrenNodes() != null) && (aNode.getChildrenNodes().length > 0)) {
					//recursive method call!!!
					addNodeToParent(nodeParent, currNode, aNode.getChildrenNodes());
				}
			}
		}
		
	}
	
	/**
	 * This method returns the FactoryNodeVO object associated with the
	 *   name of the topNode param...
	 * 
	 * @param topNode - the node wanted
	 * @param currChildren - the nodes to check on...
	 */
	public static FactoryNodeVO findATreeNode(String topNode, FactoryNodeVO[] currChildren) {
		FactoryNodeVO aNode = null;
		
		// The loop also stops as soon as a recursive call finds the node, so the first match in
		// depth-first order wins.
		for (int i = 0; (i < currChildren.length) && (aNode == null); i++) {
			//see if this is the top one...
			if (currChildren[i].getName().equals(topNode)) {
				aNode = currChildren[i];
				break;
			} else {
				if ((currChildren[i].getChildrenNodes() != null) && (currChildren[i].getChildrenNodes().length > 0)) {
					//recursive call...
					aNode = findATreeNode(topNode, currChildren[i].getChildrenNodes());
				}
			}
			
			
		}

		//return what we got...
		return aNode;
	}	
	



}
