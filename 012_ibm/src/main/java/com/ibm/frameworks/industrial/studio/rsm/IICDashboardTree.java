package com.ibm.frameworks.industrial.studio.rsm;

import ilog.views.dashboard.IlvDashboardTree;

/**
 * The tree of the symbols of the current dashboard, as the studio shows it beside a selected
 * symbol's properties.
 */
public class IICDashboardTree extends IlvDashboardTree {
	/**
	 * Adds no behaviour to IlvDashboardTree; only the serial version is set here.
	 */
	private static final long serialVersionUID = 1L;
}
