/*
 * Components inside dashboard symbols implement this to hear about nodes and links added to or
 * deleted from the same diagram. semanticSymbol is the symbol hosting the listener; firstSymbol
 * and secondSymbol are a link's two ends in the order the caller passes them.
 */
package com.ibm.frameworks.industrial.studio.listener;

import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;

public interface SymbolSemanticListener {
    void nodeDeleted(IlvDashboardSymbol removedSymbol, IlvDashboardDiagram diag, IlvDashboardSymbol semanticSymbol, DashboardEditor editor);
    void nodeAdded(IlvDashboardSymbol addedSymbol, IlvDashboardDiagram diag, IlvDashboardSymbol semanticSymbol, DashboardEditor editor);
    void linkDeleted(IlvDashboardSymbol link, IlvDashboardDiagram diag, IlvDashboardSymbol firstSymbol, IlvDashboardSymbol secondSymbol, DashboardEditor editor);
    void linkAdded(IlvDashboardSymbol link, IlvDashboardDiagram diag, IlvDashboardSymbol firstSymbol, IlvDashboardSymbol secondSymbol, DashboardEditor editor);
}
