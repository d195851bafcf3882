/*
 * Handles drag-over, drop and exit on a dashboard diagram's view while a symbol is being dragged,
 * and puts the view's earlier drop target back when the drag leaves or drops. dragOver and drop
 * both filter the transferable with accept, which admits only dashboard symbols whose ID starts
 * with one of the Constants.SYMBOLS_SHOW_MEASUREMENTS prefixes. They then look up the graphic
 * under the pointer. A drop is possible only on an IlvJComponentGraphic whose Swing component
 * implements ComponentGraphicListener: that component decides through canAcceptDragOver and
 * handles the result through onDropped. The symbol field keeps the last target found by dragOver
 * so dragExit can unhighlight it.
 */
package com.ibm.frameworks.industrial.studio.dnd;

import com.ibm.frameworks.industrial.studio.Constants;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.listener.ComponentGraphicListener;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.swing.IlvJComponentGraphic;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * Class to handle all drop events that occur over the Dashboard Layer
 *
 */
public class DashboardDropTargetListener implements DropTargetListener {

	//Original drop target of the view, restored when the drag ends
	private DropTarget dropTarget;
	//Holds the entire diagram
	private IlvDashboardDiagram diagram;
	//Editor holding the diagram
	private IlvDashboardEditor editor;
	//Contains symbol identified as target of drop event
	private IlvDashboardSymbol symbol;
	//Logger messages
	private static Logger logger = Logger.getLogger(DashboardDropTargetListener.class.getName());

	/**
	 * Constructor method for the drop target listener
	 * 
	 * @param dropTarget Original drop target of the view, restored after the drag
	 * @param diagram Main diagram
	 * @param editor Holds the diagram
	 */
	public DashboardDropTargetListener(DropTarget dropTarget,
			IlvDashboardDiagram diagram,IlvDashboardEditor editor) {
		// The view's drop target from before this listener was installed; dragExit and drop
		// reinstall it, so the view returns to its usual drop handling after the drag.
		this.dropTarget=dropTarget;
		this.diagram=diagram;
		this.editor=editor;


	}

	@Override
	public void dragEnter(DropTargetDragEvent dtde) {

	}

	@Override
	public void dragExit(DropTargetEvent dte) {	

		// symbol is set only in dragOver, so it stays null when the pointer never crossed a
		// ComponentGraphicListener target.
		if(this.symbol!=null) DashboardEditorUtil.unhighlightSymbol(diagram, this.symbol);
		diagram.getView().setDropTarget(dropTarget);
		diagram.getView().requestFocus();
		// Clears the selection that the drag source set on the dragged symbol when the drag
		// started.
		diagram.deselectAll();	
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {

		// Refuses anything accept() rejects, such as a symbol whose ID matches none of the allowed
		// prefixes, and tells the user in the status bar.
		if (!accept(dtde.getTransferable())) {
			dtde.rejectDrag();
			((DashboardEditor)editor).showStatus(Messages.getMessage("MESSAGE_DRAG_NOT_ALLOWED"));
		} else {

			Point point = dtde.getLocation();
			IlvManager manager=diagram.getEngine().getGrapher();
			// getObject returns the graphic at this view position, or null; a null result fails
			// the instanceof test below and the drag is rejected.
			IlvGraphic graphic=manager.getObject(new IlvPoint(point.x,point.y), diagram.getView());
			if(graphic instanceof IlvJComponentGraphic){

				IlvJComponentGraphic jComponentGraphic=(IlvJComponentGraphic) graphic;
				JComponent grapphicComponent=jComponentGraphic.getComponent();
				if(grapphicComponent instanceof ComponentGraphicListener){
					// Kept in the field so that dragExit can later pass it to unhighlightSymbol.
					symbol=diagram.getGraphicSymbol(jComponentGraphic);
					ComponentGraphicListener listener=(ComponentGraphicListener) grapphicComponent;

					try {

						Transferable transferable=dtde.getTransferable();
						IlvDashboardSymbol draggedSymbol=(IlvDashboardSymbol) transferable.getTransferData(IlvDashboardTransferable.DASHBOARD_SYMBOL_FLAVOR);

						// The target component decides for each dragged/target pair; on acceptance
						// the method returns early, so the default rejection at the end is
						// skipped.
						if(listener.canAcceptDragOver(draggedSymbol,symbol,diagram)){
							dtde.acceptDrag(dtde.getDropAction());
							return;
						} else {
							((DashboardEditor)editor).showStatus(Messages.getMessage("MESSAGE_DRAG_NOT_ALLOWED"));
						}

					} catch (Exception e1) {
						// Any failure while reading or casting the transfer data is logged, and
						// control falls through to rejectDrag.
						logger.log(Level.SEVERE,LogMessages.getMessage("TRANSFERRABLE.DATA.RETRIEVAL.FAIL"),e1);
					} 
				}        
			}
			//By default reject the dragged component
			dtde.rejectDrag();			

		}
	}

	@Override
	public void drop(DropTargetDropEvent dtde) {


		Transferable transferable=dtde.getTransferable(); 
		// Same filter as dragOver; a refused transferable skips straight to restoring the view
		// below.
		if(accept(transferable)){
			Point point = dtde.getLocation();
			IlvManager manager=diagram.getEngine().getGrapher();
			IlvGraphic graphic=manager.getObject(new IlvPoint(point.x,point.y), diagram.getView());
			if(graphic instanceof IlvJComponentGraphic){

				IlvJComponentGraphic jComponentGraphic=(IlvJComponentGraphic) graphic;
				JComponent grapphicComponent=jComponentGraphic.getComponent();
				if(grapphicComponent instanceof ComponentGraphicListener){               

					try {
						if (transferable.isDataFlavorSupported(IlvDashboardTransferable.DASHBOARD_SYMBOL_FLAVOR)) {
							// The drop is accepted before the data is read and onDropped runs;
							// dropComplete(true) is reached only when onDropped returns normally.
							dtde.acceptDrop(dtde.getDropAction());
							IlvDashboardSymbol draggedSymbol=(IlvDashboardSymbol) transferable.getTransferData(IlvDashboardTransferable.DASHBOARD_SYMBOL_FLAVOR);
							IlvDashboardSymbol targetSymbol=diagram.getGraphicSymbol(jComponentGraphic);
							ComponentGraphicListener listener=(ComponentGraphicListener) grapphicComponent;
							listener.onDropped(draggedSymbol,targetSymbol,diagram,editor);
							dtde.dropComplete(true);	

						}

					} catch (Exception e1) {
						logger.log(Level.SEVERE,LogMessages.getMessage("TRANSFERRABLE.DATA.RETRIEVAL.FAIL"),e1);
					} 

				}        
			}

		}

		// Runs on every outcome, including refused drops, so the temporary listener is always
		// swapped back out.
		diagram.getView().setDropTarget(dropTarget);
		diagram.getView().requestFocus();
		diagram.deselectAll();	     	

	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {		
	}

	//Checks if it is valid to use the transferable object
	protected boolean accept(Transferable tr) {
		try {

			if (tr.isDataFlavorSupported(IlvDashboardTransferable.DASHBOARD_SYMBOL_FLAVOR)) {
				IlvDashboardSymbol symbol = (IlvDashboardSymbol) tr
						.getTransferData(IlvDashboardTransferable.DASHBOARD_SYMBOL_FLAVOR);
				if (symbol != null) {
					// Prefix match, not equality: an allowed entry "X" would also admit an ID such
					// as "X2".
					for(String allowedSymbol: Constants.SYMBOLS_SHOW_MEASUREMENTS) {
						if (symbol.getID().startsWith(allowedSymbol)) {
							return true;
						}
					}
					return false;
				}
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE,LogMessages.getMessage("IO.EXCEPTION"),e);
		}
		// Reached when the flavor is unsupported, the data is null, or an exception was logged.
		return false;
	}

}
