/*
 * Loads a KPI instance through the API adapter's cache using the value object's URI, finds the
 * owning equipment in the tree by the owner's equipment URI, and builds a KPIInstanceForm with
 * that tree node's label as the owner name.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.kpi.instance.KPIInstanceForm;
import com.ibm.frameworks.industrial.studio.rsm.RSMTreeView;

import javax.swing.tree.DefaultMutableTreeNode;

public class KpiInstanceHelper {

	public static void getKpiInstanceFromVO(KPIInstanceVO clz, RSMTreeView tree){
			KpiInstance kpiInstance = KpiApiServiceAdapter.getInstance().getInstanceWithCache(clz.getUri(),true);
			// The found tree node's user object must be a ListNodeElement, because its label is
			// read through that cast.
			DefaultMutableTreeNode foundNode = tree.findTreeNode(tree.getTheRoot1(),kpiInstance.getOwner().getEquipmentUri() );
			String owner = ((ListNodeElement)foundNode.getUserObject()).getInfo().getLabel();
			
			@SuppressWarnings("unused")
			KPIInstanceForm kpiInstanceForm = new KPIInstanceForm(kpiInstance, owner);			
	}	
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n"
		+ "\nExample Product\n"
		+ "\n(C) Copyright Example Vendor, All Rights Reserved\n"
		+ "\nRestricted Rights - Use, duplication or\n"
		+ "disclosure restricted by contract with\n"
		+ "Example Vendor.\n\n";
}
