/*
 * Lets a dashboard symbol be dropped onto a Swing component hosted in the diagram, but only when
 * that component implements ComponentGraphicListener. accept filters the dragged data by flavor
 * and symbol ID prefix. dragOver finds the graphic under the pointer, stores its symbol in the
 * symbol field and asks the component whether to accept. drop repeats that lookup and passes the
 * dragged symbol to the component's onDropped. Both dragExit and drop put the drop target given to
 * the constructor back on the diagram view, refocus it and clear the selection.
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
 * DashboardDropTargetListener is used to drop dashboard symbols on a component
 * graphic. Only symbols whose ID starts with one of the measurement symbol
 * prefixes are accepted.
 */
public class DashboardDropTargetListener implements DropTargetListener {

	/**
	 * The view's earlier drop target, put back on the view when the drag leaves or is dropped.
	 */
	private DropTarget dropTarget;
	private IlvDashboardDiagram diagram;
	private IlvDashboardEditor editor;
	/**
	 * The last symbol dragOver found under a ComponentGraphicListener component; it is kept
	 * between calls so dragExit can unhighlight it.
	 */
	private IlvDashboardSymbol symbol;
	private static Logger logger = Logger.getLogger(DashboardDropTargetListener.class.getName());

	/**
	 * Constructor.
	 * 
	 * @param dt
	 *            target
	 * @param diagram
	 *            a {@link IlvDashboardDiagram}
	 * @param editor
	 *            a {@link IlvDashboardEditor}
	 */
	public DashboardDropTargetListener(final DropTarget dt, final IlvDashboardDiagram diagram,
			final IlvDashboardEditor editor) {
		super();
		dropTarget = dt;
		this.diagram = diagram;
		this.editor = editor;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DropTargetListener#dragEnter(java.awt.dnd.DropTargetDragEvent
	 * )
	 */
	@Override
	public void dragEnter(final DropTargetDragEvent dtde) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DropTargetListener#dragExit(java.awt.dnd.DropTargetEvent)
	 */
	@Override
	public void dragExit(final DropTargetEvent dte) {
		// This stays null until dragOver has found a matching component under the pointer.
		if (symbol != null) {
			DashboardEditorUtil.unhighlightSymbol(diagram, symbol);
		}
		// Putting the saved drop target back returns the view to its earlier drop handling after
		// the drag leaves.
		diagram.getView().setDropTarget(dropTarget);
		diagram.getView().requestFocus();
		diagram.deselectAll();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DropTargetListener#dragOver(java.awt.dnd.DropTargetDragEvent
	 * )
	 */
	@Override
	public void dragOver(final DropTargetDragEvent dtde) {
		// Data with the wrong flavor or ID prefix is rejected before any hit test is done.
		if (!accept(dtde.getTransferable())) {
			dtde.rejectDrag();
			((DashboardEditor) editor).showStatus(Messages.getMessage("MESSAGE_DRAG_NOT_ALLOWED"));
		} else {
			final Point pt = dtde.getLocation();
			// The pointer location is wrapped as an IlvPoint and the grapher returns the graphic
			// at that spot in the view; null fails the instanceof test below.
			final IlvGraphic obj = ((IlvManager) diagram.getEngine().getGrapher()).getObject(new IlvPoint(pt.x, pt.y),
					diagram.getView());
			if (obj instanceof IlvJComponentGraphic) {
				final IlvJComponentGraphic graph = (IlvJComponentGraphic) obj;
				final JComponent comp = graph.getComponent();

				if (comp instanceof ComponentGraphicListener) {
					// The symbol is stored before the acceptance check, so dragExit can
					// unhighlight it even when this pass ends in rejection.
					symbol = diagram.getGraphicSymbol(graph);
					final ComponentGraphicListener cgl = (ComponentGraphicListener) comp;
					try {
						final IlvDashboardSymbol equip = (IlvDashboardSymbol) dtde.getTransferable().getTransferData(
								IlvDashboardTransferable.DASHBOARD_SYMBOL_FLAVOR);
						// The hosted component decides; equip is the dragged symbol and symbol is
						// the one the component belongs to.
						if (cgl.canAcceptDragOver(equip, symbol, diagram)) {
							dtde.acceptDrag(dtde.getDropAction());
							// Returning here skips the rejectDrag below; every other path in this
							// branch, including a failed data retrieval, reaches it.
							return;
						}
						((DashboardEditor) editor).showStatus(Messages.getMessage("MESSAGE_DRAG_NOT_ALLOWED"));
					} catch (final Exception e) {
						// An exception from getTransferData or the component's check is logged,
						// and the drag is then rejected below.
						logger.log(Level.SEVERE, LogMessages.getMessage("TRANSFERRABLE.DATA.RETRIEVAL.FAIL"), e); //$NON-NLS-1$
					}
				}
			}
			// This is reached when the pointer is over nothing, a non-Swing graphic, a component
			// that is not a ComponentGraphicListener, or a component that refused.
			dtde.rejectDrag();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DropTargetListener#drop(java.awt.dnd.DropTargetDropEvent)
	 */
	@Override
	public void drop(final DropTargetDropEvent dtde) {
		final Transferable trans = dtde.getTransferable();
		if (accept(trans)) {
			final Point pt = dtde.getLocation();
			final IlvGraphic obj = ((IlvManager) diagram.getEngine().getGrapher()).getObject(new IlvPoint(pt.x, pt.y),
					diagram.getView());
			if (obj instanceof IlvJComponentGraphic) {
				final IlvJComponentGraphic graph = (IlvJComponentGraphic) obj;
				final JComponent comp = graph.getComponent();
				if (comp instanceof ComponentGraphicListener) {
					try {
						if (trans.isDataFlavorSupported(IlvDashboardTransferable.DASHBOARD_SYMBOL_FLAVOR)) {
							// The drop is accepted before the data is read and onDropped runs; if
							// either throws, dropComplete(true) is never called.
							dtde.acceptDrop(dtde.getDropAction());
							final IlvDashboardSymbol equip = (IlvDashboardSymbol) trans
									.getTransferData(IlvDashboardTransferable.DASHBOARD_SYMBOL_FLAVOR);
							// This local shadows the field, so the symbol stored by dragOver plays
							// no part in the drop.
							final IlvDashboardSymbol symbol = diagram.getGraphicSymbol(graph);
							final ComponentGraphicListener cgl = (ComponentGraphicListener) comp;
							cgl.onDropped(equip, symbol, diagram, editor);
							dtde.dropComplete(true);
						}
					} catch (final Exception e) {
						logger.log(Level.SEVERE, LogMessages.getMessage("TRANSFERRABLE.DATA.RETRIEVAL.FAIL"), e); //$NON-NLS-1$
					}
				}
			}
		}
		// These steps run whether the drop was accepted or not, so the view always gets its
		// earlier drop target back.
		diagram.getView().setDropTarget(dropTarget);
		diagram.getView().requestFocus();
		diagram.deselectAll();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DropTargetListener#dropActionChanged(java.awt.dnd.DropTargetDragEvent
	 * )
	 */
	@Override
	public void dropActionChanged(final DropTargetDragEvent dtde) {
	}

	/**
	 * Checks whether this transferable is acceptable or not.
	 * 
	 * @param trans
	 *            the transferable
	 * @return true or false depending whether this transferable is accepted or
	 *         not
	 */
	protected boolean accept(final Transferable trans) {
		try {
			// A transferable without the dashboard symbol flavor falls through to the final false.
			if (trans.isDataFlavorSupported(IlvDashboardTransferable.DASHBOARD_SYMBOL_FLAVOR)) {
				final IlvDashboardSymbol equip = (IlvDashboardSymbol) trans
						.getTransferData(IlvDashboardTransferable.DASHBOARD_SYMBOL_FLAVOR);
				if (equip != null) {
					for (final String str : Constants.SYMBOLS_SHOW_MEASUREMENTS) {
						// The ID is prefix-matched against each entry of SYMBOLS_SHOW_MEASUREMENTS
						// and the first match accepts; if the array is empty, every symbol is
						// rejected.
						if (equip.getID().startsWith(str)) {
							return true;
						}
					}
				}
				return false;
			}
		} catch (final Exception e) {
			// Any exception counts as not accepted, including UnsupportedFlavorException,
			// IOException, or a NullPointerException from a null ID.
			logger.log(Level.SEVERE, LogMessages.getMessage("IO.EXCEPTION"), e); //$NON-NLS-1$
			return false;
		}
		return false;
	}
}
