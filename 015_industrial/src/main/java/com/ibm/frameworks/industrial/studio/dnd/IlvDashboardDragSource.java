package com.ibm.frameworks.industrial.studio.dnd;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardSymbol;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.event.InputEvent;

/**
 * IlvDashboardDragSource allows users to drag and drop a symbol from a
 * {@link IlvDashboardDiagram}
 */
public class IlvDashboardDragSource implements DragGestureListener, DragSourceListener {

	private IlvDashboardDiagram diagram;
	private boolean enabled;
	private Cursor dragCursor;
	private IlvDashboardEditor editor;

	/**
	 * Constructor.
	 * 
	 * @param diagram
	 *            a {@link IlvDashboardDiagram}
	 * @param editor
	 *            a {@link IlvDashboardEditor}
	 */
	public IlvDashboardDragSource(final IlvDashboardDiagram diagram, final IlvDashboardEditor editor) {
		super();
		this.diagram = diagram;
		enabled = true;
		this.editor = editor;
		final DragSource dragSource = DragSource.getDefaultDragSource();
		// Gestures are recognized on the diagram view itself; this call registers this object as
		// the gesture listener.
		dragSource.createDefaultDragGestureRecognizer(diagram.getView(), DnDConstants.ACTION_COPY_OR_MOVE, this);
	}

	/**
	 * Changes the status of the drag source.
	 * 
	 * @param enabled
	 *            true to enable it, false otherwise.
	 */
	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Returns the status of the drag source.
	 * 
	 * @return true if the drag source is enabled, false otherwise.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	private boolean canDrag(final DragGestureEvent dge) {
		if (!enabled) {
			return false;
		}
		final InputEvent e = dge.getTriggerEvent();
		// A drag only starts while Control is held, so plain mouse drags keep their normal editing
		// behaviour.
		if (e.isControlDown()) {
			return true;
		}
		return false;
	}

	@Override
	public void dragGestureRecognized(final DragGestureEvent dge) {
		IlvDashboardSymbol s = null;
		if (canDrag(dge) && ((s = getSymbol(dge)) != null)) {
			final Cursor cursor = getDragCursor();
			final IlvDashboardTransferable transferable = new IlvDashboardTransferable(s);
			// The old target is handed to the new listener, which restores it on exit or drop.
			final DropTarget oldDt = diagram.getView().getDropTarget();
			// The new drop target registers itself on the view; the listener restores the old one
			@SuppressWarnings("unused")
			final DropTarget dt = new DropTarget(diagram.getView(), DnDConstants.ACTION_COPY_OR_MOVE,
					new DashboardDropTargetListener(oldDt, diagram, editor));
			// Selecting only the dragged symbol makes it the sole visible selection during the
			// drag.
			diagram.deselectAll();
			diagram.setSelected(s.getModelObject(), true);
			dge.startDrag(cursor, transferable);
		}
	}

	IlvDashboardSymbol getSymbol(final DragGestureEvent dge) {
		final Point pt = dge.getDragOrigin();
		final IlvPoint p2d = new IlvPoint(pt.x, pt.y);
		final IlvGraphic obj = diagram.getEngine().getGrapher().getObject(p2d, diagram.getView());
		if (obj != null) {
			return diagram.getGraphicSymbol(obj);
		}
		return null;
	}

	/**
	 * Cached after the first call; the system cursor name is platform dependent, and the hand
	 * cursor is used when lookup throws.
	 */
	private Cursor getDragCursor() {
		if (dragCursor == null) {
			try {
				dragCursor = Cursor.getSystemCustomCursor("win32_CopyDrop32x32");
			} catch (final Exception e) {
				dragCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
			}
		}
		return dragCursor;
	}

	@Override
	public void dragDropEnd(final DragSourceDropEvent dsde) {
	}

	@Override
	public void dragEnter(final DragSourceDragEvent dsde) {
	}

	@Override
	public void dragExit(final DragSourceEvent dse) {
	}

	@Override
	public void dragOver(final DragSourceDragEvent dsde) {
	}

	@Override
	public void dropActionChanged(final DragSourceDragEvent dsde) {
	}

}
