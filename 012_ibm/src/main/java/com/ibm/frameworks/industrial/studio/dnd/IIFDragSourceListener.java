/*
 * Acts as the shared drag-source listener for palette drags and forwards each drop end to
 * registered ActionListeners. When a drag ends, it first notifies the listeners. It then logs a
 * successful move and puts the registry's equipment palette symbol back to its original label and
 * type, with empty connections and measurements. That undoes the values
 * TransferableTreeDashboardData.getTransferData writes onto the shared symbol. Enter and exit
 * events only switch the drag cursor; over and action-change events are ignored.
 */
package com.ibm.frameworks.industrial.studio.dnd;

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

public class IIFDragSourceListener implements DragSourceListener, IIFActionProviderInterface
{
	
	private static final Logger logger = Logger.getLogger(IIFDragSourceListener.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM");	
	/**
	 * Holds the ActionListeners that fireActionPerformed calls once per drop end; it is filled
	 * through addActionListener and removeActionListener.
	 */
	private EventListenerList listenerList = new EventListenerList();
	
	// Singleton pattern.
	private static IIFDragSourceListener instance = null;
	
	/**
	 * Creates the single instance on the first call and returns that same object on every later
	 * call, so all drag sources share one listener list.
	 */
	public static IIFDragSourceListener getInstance()
	{
		if ( instance == null )
		{
			instance = new IIFDragSourceListener();
		}
		return instance;
	}

	public void dragDropEnd(DragSourceDropEvent dragSourceDropEvent) {
		// Listeners are notified before the success check, so they hear about failed and cancelled
		// drops as well as successful ones.
		fireActionPerformed(dragSourceDropEvent);
		if (dragSourceDropEvent.getDropSuccess()) {
			int dropAction = dragSourceDropEvent.getDropAction();
			if ( dropAction == DnDConstants.ACTION_MOVE) 
			{
				logger.log(Level.INFO, "CDIST0601I");
			}
		}
		
		/*
		 * Change the palette symbol's attributes back to their original values
		 */
		try {
			// The cast requires the drag's transferable to be a TransferableTreeDashboardData; any
			// other transferable, or any failed lookup below, lands in the catch and only logs a
			// severe message.
			TransferableTreeDashboardData ttdd = (TransferableTreeDashboardData) ((DragSourceContext) dragSourceDropEvent.getSource()).getTransferable();
			String eType = (ttdd.getData().getInfo().getType());
			// The type maps to a string array whose first entry names the symbol. With no mapping,
			// or an empty array, nothing is reset.
			String[] properties = (String[]) SymbolHelper.getInstance().getSymbols().get(eType);
	
	 if(properties!=null) {
	    if(properties.length>0) {
			// This always resets the symbol from the equipment lookup, whatever the element's
			// type.
			IlvPaletteSymbol symbol = PaletteRegistry.getInstance().getEquipmentSymbol(properties[0]);
			
			String label = PaletteRegistry.getInstance().getOriginalParameterValue(properties[0], "label");
			symbol.getParameter("label").setValue(label);
			
			String type = PaletteRegistry.getInstance().getOriginalParameterValue(properties[0], "type");			
			symbol.getParameter("type").setValue(type);		
			
			symbol.getParameter("connections").setValue("");
			symbol.getParameter("measurements").setValue("");
	    }	
	 }
		} catch (Exception e1) {
			logger.severe("CDIST0600E");
		}
	}

	public void dragEnter(DragSourceDragEvent dragSourceDragEvent) {
		DragSourceContext context = dragSourceDragEvent.getDragSourceContext();
		int dropAction = dragSourceDragEvent.getDropAction();
		// The copy bit is tested first, so ACTION_COPY_OR_MOVE (value 3, where 3 & 1 is nonzero)
		// shows the copy cursor rather than the move cursor.
		if ( (dropAction & DnDConstants.ACTION_COPY) != 0 )
		{
			context.setCursor(DragSource.DefaultCopyDrop);
		}
		else if ((dropAction & DnDConstants.ACTION_MOVE) != 0 )
		{
			context.setCursor(DragSource.DefaultMoveDrop);
		}
		else
		{
			context.setCursor(DragSource.DefaultCopyNoDrop);
		}
	}

	public void dragExit(DragSourceEvent dragSourceEvent) {		
		 
		// When no cursor is returned, the current cursor stays as it is.
		Cursor cursor = DashboardEditorUtil.getNoSmokingCursor();
		if(cursor!=null) {
			DragSourceContext context = dragSourceEvent.getDragSourceContext();
			context.setCursor(cursor);
		}
	    
	}

	public void dragOver(DragSourceDragEvent dragSourceDragEvent) {

	}

	public void dropActionChanged(DragSourceDragEvent dragSourceDragEvent) {

	}
	// Events handling
  public void addActionListener(ActionListener l) 
  {
	  listenerList.add(ActionListener.class, l);
  }
	
  public void removeActionListener(ActionListener l) 
  {
	  listenerList.remove(ActionListener.class, l);
  }

  protected void fireActionPerformed(DragSourceEvent dragSourceEvent) 
  {
	   // Guaranteed to return a non-null array
	   Object[] listeners = listenerList.getListenerList();
	   ActionEvent e = null;
	   // Process the listeners first to last, notifying
	   // those that are interested in this event
	   for (int i = 0; i < listeners.length; i++) {
	       // getListenerList returns alternating class and listener entries, so this test skips
	       // the Class objects and calls only the listeners. All of them receive one shared event
	       // whose source is the drag event and whose command is "RSM".
	       if (listeners[i] instanceof ActionListener) {
	           // Lazily create the event:
	           if (e == null)
	               e = new ActionEvent(dragSourceEvent, ActionEvent.ACTION_PERFORMED,
	                                   "RSM");
	           ((ActionListener)listeners[i]).actionPerformed(e);
	       }
	   }
   }
 
}
