/*
 * Serves as one shared drag-source listener that passes each finished drag on to registered
 * ActionListeners and then resets the palette symbol that was dragged. getInstance lazily creates
 * the single instance. addActionListener and removeActionListener maintain an EventListenerList,
 * which fireActionPerformed walks. dragDropEnd notifies the listeners first. It then maps the
 * dragged item's type through SymbolHelper to a palette name, fetches that symbol from
 * PaletteRegistry, restores its original label and type, and blanks its connections and
 * measurements. dragEnter and dragExit only choose the cursor.
 */
package com.ibm.frameworks.industrial.studio.dnd;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.rsm.IIFActionProviderInterface;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.SymbolHelper;

import ilog.views.symbology.palettes.IlvPaletteSymbol;

import java.awt.Cursor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

/**
 * DragSourceListener used for reporting interaction events that occur
 * between the DragSource (the UI artifact from which the drag occurs)
 * and a DragSourceListener
 * 
 * It is a listener for the RSM, and notifies that motion operation. 
 */
public class IIFDragSourceListener implements DragSourceListener, IIFActionProviderInterface {
	private static Logger logger = Logger.getLogger(IIFDragSourceListener.class.getName());
	private EventListenerList listenerList = new EventListenerList();
	
	/**
	 * Created on the first getInstance call and shared by every caller afterwards.
	 */
	private static IIFDragSourceListener instance;
	
    /**
     * Gets an instance of IIFDragSourceListener
     * 
     * @return an instance of IIFDragSourceListener
     */
    public static IIFDragSourceListener getInstance() {
    	if (instance == null) {
    	   instance = new IIFDragSourceListener();
    	} 
    	
    	return instance;
    }

	@Override
	public void dragDropEnd (DragSourceDropEvent dragSourceDropEvent) {
		// Listeners hear of every drag end, successful or not, before the palette symbol is reset.
		fireActionPerformed(dragSourceDropEvent);
		
		if (dragSourceDropEvent.getDropSuccess()) {
			int dropAction = dragSourceDropEvent.getDropAction();
			// Only a successful move prints a message; copies and failed drops print nothing.
			if (dropAction == DnDConstants.ACTION_MOVE) {
				//The Dragged component has been moved to the TargetSymbol
				System.out.println(Messages.getMessage("IIFDragSourceListener.0"));
			}
		} 

        // The cast assumes the drag carried a TransferableTreeDashboardData; any other
        // transferable throws ClassCastException, which the catch logs, leaving the palette
        // unchanged.
        try {
            // Retrieve information about the symbol that is dragged
        	TransferableTreeDashboardData ttdd = (TransferableTreeDashboardData) 
        						((DragSourceContext) dragSourceDropEvent.getSource()).getTransferable();
 
            String eType = ttdd.getData().getInfo().getType();
            String[] properties = (String[]) SymbolHelper.getInstance().getSymbols().get(eType);
            // Only the first mapped name, properties[0], is used to find the palette symbol; an
            // unmapped type or an empty array skips the reset.
            if (properties != null && properties.length > 0) {
                // Get the original updated symbol from the palette
                IlvPaletteSymbol symbol = PaletteRegistry.getInstance().getEquipmentSymbol(properties[0]);
            
                // Restore the palette symbol's original label and type, and clear its connections and measurements
                String label = PaletteRegistry.getInstance().getOriginalParameterValue(properties[0], "label");
                // Writes back the values PaletteRegistry kept as originals, so the palette symbol
                // no longer shows the values set for the drag.
                symbol.getParameter("label").setValue(label);
                String type = PaletteRegistry.getInstance().getOriginalParameterValue(properties[0], "type");
                symbol.getParameter("type").setValue(type);
                symbol.getParameter("connections").setValue("");
                symbol.getParameter("measurements").setValue("");
            }
        }
        catch (Exception e) {
            // Any failure in the lookup or reset, such as a null symbol or missing parameter, is
            // logged and swallowed, so dragDropEnd never throws.
            logger.log(Level.SEVERE, LogMessages.getMessage("DRAG_DROP_ERROR"));
        }
	}

	@Override
	public void dragEnter (DragSourceDragEvent dragSourceDragEvent) {
		DragSourceContext context = dragSourceDragEvent.getDragSourceContext();
		int dropAction = dragSourceDragEvent.getDropAction();

		// The bits are tested with copy first, so ACTION_COPY_OR_MOVE (3; 3 & ACTION_COPY 1 is
		// nonzero) shows the copy cursor.
		if ((dropAction & DnDConstants.ACTION_COPY) != 0) {
			context.setCursor(DragSource.DefaultCopyDrop);
		} else if ((dropAction & DnDConstants.ACTION_MOVE) != 0) {
			context.setCursor(DragSource.DefaultMoveDrop);
		} else {
			context.setCursor(DragSource.DefaultCopyNoDrop);
		}
	}
	
	@Override
	public void dragExit(DragSourceEvent dragSourceEvent) {

		//Change cursor for a no-drop image
		Cursor cursor = DashboardEditorUtil.getNoSmokingCursor();
		// When getNoSmokingCursor yields null, the cursor in use is left as it is.
		if (cursor != null) {
			DragSourceContext context = dragSourceEvent.getDragSourceContext();
			context.setCursor(cursor);
		}
	}	
	
    @Override
    public void dragOver (DragSourceDragEvent dragSourceDragEvent) {
    }
    
    @Override
    public void dropActionChanged (DragSourceDragEvent dragSourceDragEvent) {
    }
    
	@Override
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	@Override
	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	protected void fireActionPerformed(DragSourceEvent dragSourceEvent) {
		// EventListenerList returns alternating class/listener entries in one flat array; the
		// instanceof test skips the Class entries.
		Object listeners[] = listenerList.getListenerList();
		ActionEvent e = null;
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] instanceof ActionListener) {
				// A single ActionEvent, with the drag event as source and command "RSM", is
				// created on first use and shared by all listeners; none is built when nobody is
				// registered.
				if (e == null)
					e = new ActionEvent(dragSourceEvent, ActionEvent.ACTION_PERFORMED, 
							"RSM");
				((ActionListener) listeners[i]).actionPerformed(e);
			}
		}
	}
}
