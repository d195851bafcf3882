/*
 * Pulls the distinct "rsmid" property values out of a binary dashboard diagram. The one static
 * method wires a new editor, project and diagram together, reads the bytes into the diagram, and
 * then scans every object that is a node but not a link for a property whose name is "rsmid" in
 * any letter case. Any exception is logged at SEVERE, and the list gathered so far is returned.
 */
package com.ibm.frameworks.industrial.dao.modellog;

import ilog.views.dashboard.IlvDashboardContext;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.diagrammer.project.IlvDiagrammerProject;
import ilog.views.sdm.model.IlvDefaultSDMLink;
import ilog.views.sdm.model.IlvDefaultSDMNode;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GetRsmidsFromPnidHelper {

	public static ArrayList<String> handleGetRsmIdsRequest(byte[] theData) {
		final String aMethodName = "handleGetRsmIdsRequest(byte[] theData)";
		ArrayList<String> rsmidArray = new ArrayList<String>();
		try {
			
			IlvDashboardEditor editor = new IlvDashboardEditor();
			IlvDiagrammerProject diagrammerProject = new IlvDiagrammerProject();  
			IlvDashboardDiagram diagram = new IlvDashboardDiagram(new IlvDashboardContext());
			editor.setCurrentDashboardDiagram(diagram); 
			diagram.setModified(true);
	 
			diagrammerProject.setDataSource(diagram.getDataSource());
			diagrammerProject.setStyleSheet(diagram.getStyleSheet());
			diagram.setProject(diagrammerProject, false);     
			diagram.putClientProperty("_IlvDiagrammer_StyleSheetModified",null);  
																						   
			ByteArrayInputStream input = new ByteArrayInputStream( theData ); 
			diagram.readBinary( input );
		 
		
			// getAllObjects yields links as well as nodes, so the type test below is what limits
			// the scan to plain nodes.
			Iterator iter = diagram.getAllObjects();
			while (iter.hasNext()) {
				Object obj = iter.next();
				if(obj instanceof IlvDefaultSDMNode && !(obj instanceof IlvDefaultSDMLink)) {
					IlvDefaultSDMNode node = (IlvDefaultSDMNode) obj;
					 
					// Only the first matching name counts: the break stops the scan of this node
					// once its value has been handled.
					for (int j=0; j<node.getPropertyNames().length; j++){
						if(node.getPropertyNames()[j].equalsIgnoreCase("rsmid")){
							String str = node.getProperty("rsmid").toString();
							// The contains check is linear but keeps first-seen order; nodes
							// carrying A, B, A give the list [A, B].
							if(!rsmidArray.contains(str)){
								rsmidArray.add(str);
							}
							break;
						}
					}
				} else if (obj instanceof IlvDefaultSDMLink) {
				}
			}
			
		} catch (Exception e1) {
			new HashMap<String, Object>();
			Logger.getLogger(GetRsmidsFromPnidHelper.class.getName()).log(Level.SEVERE, aMethodName, e1);
		} 

		// After a failure the list holds only the IDs found before it, so it is empty if
		// readBinary itself threw.
		return rsmidArray;
	}

}
