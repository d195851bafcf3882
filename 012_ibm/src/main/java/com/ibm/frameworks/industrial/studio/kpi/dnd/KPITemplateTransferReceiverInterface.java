package com.ibm.frameworks.industrial.studio.kpi.dnd;

import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;

/**
 * Interface that must be called for top-level JComponents that use the information from
 * a KPI tree drag and drop. 
 *
 */
public interface KPITemplateTransferReceiverInterface {

		public static String copyright =
			"Licensed Material - Property of IBM " +
			"(C) Copyright IBM Corporation 2011. " +
			"All Rights Reserved. " +
			"US Government Users Restricted Rights" +
			" - Use, duplication or disclosure restricted " +
			"by GSA ADP schedule contract with IBM Corp";

		/**
		 * Fills the instance fields from the dropped template.
		 * @param kpiData the dropped template
		 */
		public void setInstanceFieldsFromTemplate(KPITemplateVO kpiData);
}
