/*
 * Dashboard diagram subclass that only passes its context to the base constructor and adds no
 * behaviour.
 */
package com.ibm.frameworks.industrial.studio.editor;

import ilog.views.dashboard.IlvDashboardContext;
import ilog.views.dashboard.IlvDashboardDiagram;

public class IIFDashboardDiagram extends IlvDashboardDiagram {
	private static final long serialVersionUID = 4117514093753766374L;

	public IIFDashboardDiagram(IlvDashboardContext ctx) {
		super(ctx);
	}
	
}
