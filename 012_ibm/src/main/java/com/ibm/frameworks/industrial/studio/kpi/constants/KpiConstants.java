package com.ibm.frameworks.industrial.studio.kpi.constants;

/**
 * The KpiConstants.java class is used to store the strings , numbers and booleans which are used in many places in the Kpi Studios.
 *
 */

public interface KpiConstants {

	public static final String COPYRIGHT= "\n\n" +
			"Licensed Materials - Property of IBM\n" +
			"\n" +
			"IBM Integrated Information Core PID 5724-Y59IB\n" +
			"\n" +
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n" +
			"\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"IBM Corp.\n\n";


	/**
	 * Symbol identifier shared by the KPI studio code so every user refers to the same KPI
	 * instance symbol.
	 */
	public static final String KPIINSTANCE_SYMBOL_ID = "KPIInstance";

    /**
     * Key naming the selected-template value; users must agree on this exact text.
     */
    public static final String KPI_TEMPLATE_SELECTED =  "KPI_TEMPLATE_SELECTED";
    /**
     * A stroke used for highlighting selections/drop targets.
     */
    public static final java.awt.Stroke HIGHLIGHTED_STROKE = new java.awt.BasicStroke(3.0F);

}
