/*
 * Listens to the SDM model of one dashboard diagram and relays node and link changes to Swing
 * components inside symbols that implement SymbolSemanticListener. objectAdded remembers the added
 * node and its symbol; adjustmentFinished then rescans the diagram for listener components and,
 * once the added node has a non-link symbol, sends nodeAdded to each known listener. objectRemoved
 * uses the symbol stored at add time: for a link it sends linkDeleted to the components at both
 * ends and, when editor.isPIDDiagram is false, asks whether to record the connection as deleted in
 * the editor; for a node it sends nodeDeleted.
 */
package com.ibm.frameworks.industrial.studio.listener;

import com.ibm.frameworks.industrial.rdf.RDFConnection;
import com.ibm.frameworks.industrial.studio.Constants;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.helper.DashboardEditorHelper;
import com.ibm.frameworks.industrial.studio.util.DialogUtil;

import ilog.views.IlvGraphic;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.dashboard.IlvDashboardSymbol.Parameter;
import ilog.views.sdm.event.SDMModelEvent;
import ilog.views.sdm.event.SDMModelListener;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.swing.IlvJComponentGraphic;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class IIFSDMModelListener implements SDMModelListener {
    private IlvDashboardDiagram diagram;
    private DashboardEditor editor;
    /**
     * Node from the latest objectAdded, kept until adjustmentFinished finds a non-link symbol for
     * it or a removal clears it.
     */
    private IlvDefaultSDMNode addedSDMNode;
    /**
     * Symbol looked up for each node at the moment it was added, possibly null if the diagram had
     * none yet; read and dropped in objectRemoved.
     */
    private HashMap<IlvDefaultSDMNode, IlvDashboardSymbol> symbolList = new HashMap<IlvDefaultSDMNode, IlvDashboardSymbol>();
    /**
     * Symbols whose embedded component is a SymbolSemanticListener; entries are added in
     * adjustmentFinished and removed when such a symbol is itself deleted.
     */
    private HashMap<IlvDashboardSymbol, SymbolSemanticListener> symbolSemanticsListenerList = new HashMap<IlvDashboardSymbol, SymbolSemanticListener>();

    public IIFSDMModelListener(DashboardEditor editor, IlvDashboardDiagram diagram) {
        this.editor = editor;
        this.diagram = diagram;
    }

    @Override
	public void adjustmentFinished(SDMModelEvent arg0) {
        // Every symbol is rescanned on each adjustment; put on a symbol already present only
        // replaces its value, so repeats are harmless.
        Iterator it = diagram.iterator();
        while (it.hasNext()) {
            IlvDashboardSymbol symbol = (IlvDashboardSymbol) it.next();
            IlvGraphic graphic = symbol.getGraphicObject();
            if (graphic instanceof IlvJComponentGraphic) {
                JComponent compo = ((IlvJComponentGraphic) graphic).getComponent();
                if (compo instanceof SymbolSemanticListener) {
                    symbolSemanticsListenerList.put(symbol, (SymbolSemanticListener)compo);
                }
            }
        }
        // If the symbol is still missing or is a link, addedSDMNode is kept for a later
        // adjustment.
        if (addedSDMNode != null) {
            IlvDashboardSymbol selectedSymbol = diagram.getObjectSymbol(addedSDMNode);
            if (selectedSymbol != null && !selectedSymbol.isLink()) {
                handleAddSemanticListener(selectedSymbol);
                addedSDMNode = null;
            }
        }
    }

    @Override
	public void dataChanged(SDMModelEvent arg0) {
        
    }

    @Override
	public void linkDestinationChanged(SDMModelEvent arg0) {
        
    }

    @Override
	public void linkSourceChanged(SDMModelEvent arg0) {
        
    }

    @Override
	public void objectAdded(SDMModelEvent event) {
        Object anObject = event.getObject();
        if (anObject instanceof IlvDefaultSDMNode) {
            IlvDefaultSDMNode node = (IlvDefaultSDMNode) anObject;
            // Only the latest node is kept, so if two nodes are added before an adjustment
            // finishes, only the second gets nodeAdded.
            addedSDMNode = node;
            IlvDashboardSymbol selectedSymbol = diagram.getObjectSymbol(node);
            symbolList.put(node, selectedSymbol);
        }
    }

    @Override
	public void objectRemoved(SDMModelEvent event) {
        Object removedNode = event.getObject();
        IlvDashboardSymbol linkFrom = null;
        IlvDashboardSymbol linkTo = null;
        if (removedNode instanceof IlvDefaultSDMNode) {
            IlvDefaultSDMNode node = (IlvDefaultSDMNode) removedNode;
            // An unknown node, or one added without a symbol, gives a null symbol and no
            // listener is notified.
            IlvDashboardSymbol selectedSymbol = symbolList.get(node);
            if (selectedSymbol != null && selectedSymbol.isLink()) {
                // Both end symbols receive linkDeleted with the same (to, from) pair; the
                // three-argument overload picks which end is told.
                handleSemanticListener(selectedSymbol, selectedSymbol.getLinkTo(), selectedSymbol.getLinkFrom());
                if (!editor.isPIDDiagram(diagram)) {
                    linkFrom = selectedSymbol.getLinkFrom();
                    Parameter fromLabelParameter = linkFrom.getParameter("label");
                    // An end without a "label" parameter shows as an empty string in the message.
                    String linkFromText = "";
                    if (fromLabelParameter != null) {
                        linkFromText = linkFrom.getParameterTextValue(fromLabelParameter);
                    }
                    linkTo = selectedSymbol.getLinkTo();
                    Parameter toLabelParameter = linkTo.getParameter("label");
                    String linkToText = "";
                    if (toLabelParameter != null) {
                        linkToText = linkTo.getParameterTextValue(toLabelParameter);
                    }
                    // Ask whether the removed link should also be recorded as a deleted connection
                    int result = DialogUtil.showConfirmDialog(diagram, MessageFormat.format(Messages.getMessage("CONNECTION.DELETE.MM.WARN"), linkFromText, linkToText), JOptionPane.OK_CANCEL_OPTION, Constants.optionsForMM);
                    // The dialog uses OK_CANCEL_OPTION but the answer is compared to YES_OPTION;
                    // both constants are 0 in JOptionPane, so OK confirms.
                    if (result == JOptionPane.YES_OPTION) {
                        // The editor receives the RDFConnection built from the link's end ids,
                        // pins and type.
                        RDFConnection deletedConnection = DashboardEditorHelper.getExistingLinkConnection(selectedSymbol);
                        editor.addDeletedConnection(deletedConnection);
                    }
                }
            } else if (selectedSymbol != null) {
                handleSemanticListener(selectedSymbol);
            }
            // Cleanup runs for every node removal, known or not; clearing addedSDMNode also
            // cancels any pending nodeAdded.
            symbolList.remove(node);
            addedSDMNode = null;
        }
    }
    
    /**
     * Notifies the components in both end symbols, passing the ends in the same order to each so
     * both see one consistent pair.
     */
    protected void handleSemanticListener(IlvDashboardSymbol symb, IlvDashboardSymbol firstSymbol, IlvDashboardSymbol secondSymbol) {
        handleSemanticListener(symb, firstSymbol, firstSymbol, secondSymbol);
        handleSemanticListener(symb, secondSymbol, firstSymbol, secondSymbol);
    }

    /**
     * firstSymbol picks whose component is told; symbol1 and symbol2 are passed through unchanged.
     * Graphics that are not Swing components, or components that are not SymbolSemanticListener,
     * are skipped silently.
     */
    protected void handleSemanticListener(IlvDashboardSymbol symb, IlvDashboardSymbol firstSymbol, IlvDashboardSymbol symbol1, IlvDashboardSymbol symbol2) {
        IlvGraphic graphic = firstSymbol.getGraphicObject();
        if (graphic instanceof IlvJComponentGraphic) {
            JComponent compo = ((IlvJComponentGraphic) graphic).getComponent();
            if (compo instanceof SymbolSemanticListener) {
                ((SymbolSemanticListener)compo).linkDeleted(symb, diagram, symbol1, symbol2, editor);
            }
        }
    }
    
    /**
     * Works only from symbolSemanticsListenerList, so a listener is known only after an
     * adjustmentFinished has scanned it.
     */
    protected void handleSemanticListener(IlvDashboardSymbol removedSymbol) {
        if (!symbolSemanticsListenerList.keySet().contains(removedSymbol)) {// The removed symbol is not a semantic listener: notify all listeners
            for (IlvDashboardSymbol symb : symbolSemanticsListenerList.keySet()) {
                symbolSemanticsListenerList.get(symb).nodeDeleted(removedSymbol, diagram, symb, editor);
            }
        } else { // The removed symbol is itself a semantic listener
            // A deleted listener symbol tells only itself, as its own semanticSymbol, and is then
            // dropped; other listeners are not told.
            symbolSemanticsListenerList.get(removedSymbol).nodeDeleted(removedSymbol, diagram, removedSymbol, editor);
            symbolSemanticsListenerList.remove(removedSymbol);
        }
    }
    
    /**
     * Each known listener gets nodeAdded with itself as semanticSymbol, including the added symbol
     * when its component is a listener, since the scan just before has already put it in the map.
     */
    protected void handleAddSemanticListener(IlvDashboardSymbol addedSymbol) {
        for (IlvDashboardSymbol symb : symbolSemanticsListenerList.keySet()) {
            symbolSemanticsListenerList.get(symb).nodeAdded(addedSymbol, diagram, symb, editor);
        }
    }

}
