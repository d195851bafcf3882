/*
 * Callbacks about a dashboard symbol when a diagram is added, removed or saved, each given the
 * symbol, the diagram and the editor that holds it.
 */
package com.ibm.frameworks.industrial.studio.listener;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardSymbol;

public interface DashboardChangeListener
{

	void diagramAdded(IlvDashboardSymbol anDashboardObject,
			IlvDashboardDiagram aDiagram, IlvDashboardEditor anEditor);
	
	void diagramRemoved(IlvDashboardSymbol anDashboardObject,
			IlvDashboardDiagram aDiagram, IlvDashboardEditor anEditor);

	void diagramSaved(IlvDashboardSymbol anDashboardObject,
			IlvDashboardDiagram aDiagram, IlvDashboardEditor anEditor);
}
