/*
 * Callbacks a dashboard symbol's graphic can implement to react to double-clicks, to decide on and
 * handle one symbol dropped onto another, and to resize its bounding box.
 */
package com.ibm.frameworks.industrial.studio.listener;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardSymbol;

public interface ComponentGraphicListener
{
	void onDoubleClicked(IlvDashboardSymbol symbol,
			IlvDashboardDiagram aDiagram);

	boolean canAcceptDragOver(IlvDashboardSymbol sourceSymbol,
			IlvDashboardSymbol targetSymbol, IlvDashboardDiagram targetDiagram);

	void onDropped(IlvDashboardSymbol sourceSymbol,
			IlvDashboardSymbol targetSymbol, IlvDashboardDiagram targetDiagram,
			IlvDashboardEditor targetEditor);

	void resizeBoundingBox(IlvDashboardSymbol symbol);
}
