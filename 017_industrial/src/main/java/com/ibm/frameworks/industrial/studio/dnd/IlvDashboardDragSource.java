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

/**
 * Class to handle all drag events that occur over the Dashboard Layer
 * It involves conditions and DropTarget reconstruction
 *
 */
public class IlvDashboardDragSource implements DragGestureListener, DragSourceListener {
    //Dashboard diagram containing all layers
    private IlvDashboardDiagram diagram;
    //Editor holding the diagram
    private IlvDashboardEditor editor;
    //State of the component
    private boolean enabled;
    //Cursor shown while dragging
    private Cursor dragCursor;

    /**
     * Creates a DragSource that can be used to drag elements from the view.
     * 
     * @param diagram Dashboard diagram containing all layers
     * @param editor Editor holding the diagram
     */
    public IlvDashboardDragSource(IlvDashboardDiagram diagram,IlvDashboardEditor editor) {

        this.diagram = diagram;
        enabled = true;
        this.editor = editor;
        DragSource ds = DragSource.getDefaultDragSource();
        // The recognizer registers this object as the gesture listener for the view; copy and move
        // are both allowed.
        ds.createDefaultDragGestureRecognizer(diagram.getView(),
                DnDConstants.ACTION_COPY_OR_MOVE, this);
    }
    
    /**
     * Set the state of the drag source to enabled/disabled
     * 
     * @param enabled true if user can drag an element, false otherwise
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Check if the element can be dragged
     * 
     * @return true if the drag is currently enabled, false otherwise
     */
    public boolean isEnabled() {
        return enabled;
    }
    
    /**
     * Checks whether the given drag gesture should be considered to drag an
     * element. This method returns true if this drag source is
     * enabled and if the "ctrl" key is down.
     * 
     * @param dge
     *            the gesture event
     * @return true if the specified drag-and-drop gesture should cause the drag
     *         operation to start, false otherwise.
     */
    private boolean canDrag(DragGestureEvent dge) {
    	//The drag source is disabled
        if (!enabled)
            return false;
        
        // Only a Ctrl-held gesture starts a drag, so plain mouse drags are left to the view's own
        // interactors.
        if (dge.getTriggerEvent().isControlDown())
            return true;
        return false;
    }
    
    /**
     * Starts the drag operation if the dragged symbol was found, installing a
     * temporary drop target on the view.
     */
    @Override
    public void dragGestureRecognized(DragGestureEvent dge) {

        if (canDrag(dge)) {
            IlvDashboardSymbol symbol=getSymbol(dge);
            if (symbol != null) {
                Cursor cursor = getDragCursor();
                IlvDashboardTransferable tranferable = 
                    new IlvDashboardTransferable(symbol);
                // The current drop target is kept so the listener can put it back when the drag
                // exits or drops.
                DropTarget dropTarget= diagram.getView().getDropTarget();
                // Creating a DropTarget on a component installs it as that component's drop
                // target, replacing the one saved above until the drag ends.
                new DropTarget(diagram.getView(), 
                		DnDConstants.ACTION_COPY_OR_MOVE,new DashboardDropTargetListener(dropTarget,diagram,editor));
                diagram.deselectAll();	
                // Selects the dragged symbol so it is the only selection while it is dragged.
                diagram.setSelected(symbol.getModelObject(),true);
                dge.startDrag(cursor, tranferable);
            }
        }
    }
    
    /**
     * Pickup a symbol from the diagram object. By default, pickup a symbol from
     * the top-layer of the IlvGrapher.
     * 
     * @param dge the gesture event
     * @return the element, or <code>null</code> if no element is found
     */
    IlvDashboardSymbol getSymbol(DragGestureEvent dge) {
        Point origin = dge.getDragOrigin();
        IlvPoint point=new IlvPoint(origin.x, origin.y);
        IlvGraphic graphic=diagram.getEngine().getGrapher().getObject(point, diagram.getView());
        // The top graphic under the drag origin may not belong to any symbol, in which case the
        // diagram lookup decides the result.
        return graphic != null ? diagram.getGraphicSymbol(graphic) : null;
    }

    
    @Override
    public void dragDropEnd(DragSourceDropEvent dsde) {
    }

    @Override
    public void dragEnter(DragSourceDragEvent dsde) {
    }

    @Override
    public void dragExit(DragSourceEvent dse) {
    }

    @Override
    public void dragOver(DragSourceDragEvent dsde) {
    }

    @Override
    public void dropActionChanged(DragSourceDragEvent dsde) {
    }
   
    /**
     * Returning the image used for the drag-and-drop operation. By default, the
     * "win32_CopyDrop32x32" image is used if the current system supports it.
     * 
     * @return the cursor used as drag image
     */
    private Cursor getDragCursor() {
        if (dragCursor == null) {
            try {
                // Custom system cursor names are platform specific; where this one is missing the
                // hand cursor is used instead, and the result is cached either way.
                dragCursor = Cursor.getSystemCustomCursor("win32_CopyDrop32x32");
            } catch (Exception e) {
                dragCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
            }
        }
        return dragCursor;
    }
}
