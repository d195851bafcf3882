/*
 * Drag-source listener, shared as one instance, that sets the cursor during a drag. When a drag
 * ends, it notifies registered ActionListeners and then resets a palette symbol. dragDropEnd first
 * fires an ActionEvent with command "RSM" to the listeners added through addActionListener. It
 * then looks up the dragged TransferableTreeDashboardData's type in SymbolHelper's symbol map and
 * takes the first symbol name. Through PaletteRegistry, it restores that palette symbol's label
 * and type parameters to their original values and clears its connections and measurements.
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
 * Listens to drag operations of tree dashboard data.
 */
public class IIFDragSourceListener implements DragSourceListener, IIFActionProviderInterface {

	/** Logger. */
	private static Logger logger = Logger.getLogger(IIFDragSourceListener.class.getName());

	/** Listener list. */
	private EventListenerList listenerList = new EventListenerList();

	/** Singleton to this class. */
	private static IIFDragSourceListener instance;

	/**
	 * Method to obtain a singleton instance of this class.
	 * 
	 * @return {@link IIFDragSourceListener} - instance of this class
	 */
	public static IIFDragSourceListener getInstance() {
		// The instance is created on the first call and reused afterwards.
		if (instance == null) {
			instance = new IIFDragSourceListener();
		}
		return instance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DragSourceListener#dragDropEnd(java.awt.dnd.DragSourceDropEvent
	 * )
	 */
	@Override
	public void dragDropEnd(final DragSourceDropEvent dragSourceDropEvent) {
		// Listeners are notified before the palette reset, whether or not the drop succeeded.
		fireActionPerformed(dragSourceDropEvent);

		// Only a successful move prints this message to standard output; copies and failed drops
		// print nothing.
		if (dragSourceDropEvent.getDropSuccess() && (dragSourceDropEvent.getDropAction() == DnDConstants.ACTION_MOVE)) {
			System.out.println(Messages.getMessage("IIFDragSourceListener.0")); //$NON-NLS-1$
		}

		try {
			final DragSourceContext dragFrom = (DragSourceContext) dragSourceDropEvent.getSource();
			// The cast expects TransferableTreeDashboardData; any other transferable throws
			// ClassCastException, which is logged below.
			final TransferableTreeDashboardData ttreed = (TransferableTreeDashboardData) dragFrom.getTransferable();
			final String type = ttreed.getData().getInfo().getType();
			// The map is keyed by the data's type; a type with no entry, or an empty array, leaves
			// the palette unchanged.
			final String[] paletteSymbols = (String[]) SymbolHelper.getInstance().getSymbols().get(type);
			if ((paletteSymbols != null) && (paletteSymbols.length > 0)) {
				// Only the first symbol name listed for the type is reset.
				final IlvPaletteSymbol paletteSymbol = PaletteRegistry.getInstance()
						.getEquipmentSymbol(paletteSymbols[0]);
				// Label and type get their original registry values back, while connections and
				// measurements are set to empty strings.
				final String label = PaletteRegistry.getInstance().getOriginalParameterValue(paletteSymbols[0], "label"); //$NON-NLS-1$
				paletteSymbol.getParameter("label").setValue(label); //$NON-NLS-1$
				final String equipType = PaletteRegistry.getInstance().getOriginalParameterValue(paletteSymbols[0],
						"type"); //$NON-NLS-1$
				paletteSymbol.getParameter("type").setValue(equipType); //$NON-NLS-1$
				paletteSymbol.getParameter("connections").setValue(""); //$NON-NLS-1$ //$NON-NLS-2$
				paletteSymbol.getParameter("measurements").setValue(""); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (final Exception e) {
			// A failure during lookup or reset is only logged; the listener notification has
			// already happened.
			logger.log(Level.SEVERE, LogMessages.getMessage("DRAG_DROP_ERROR"));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DragSourceListener#dragEnter(java.awt.dnd.DragSourceDragEvent
	 * )
	 */
	@Override
	public void dragEnter(final DragSourceDragEvent dsde) {
		final DragSourceContext dragFrom = dsde.getDragSourceContext();
		final int action = dsde.getDropAction();
		// The copy bit is tested first, so an action that allows both copy and move shows the copy
		// cursor.
		if ((action & DnDConstants.ACTION_COPY) != 0) {
			dragFrom.setCursor(DragSource.DefaultCopyDrop);
		} else if ((action & DnDConstants.ACTION_MOVE) != 0) {
			dragFrom.setCursor(DragSource.DefaultMoveDrop);
		} else {
			dragFrom.setCursor(DragSource.DefaultCopyNoDrop);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DragSourceListener#dragExit(java.awt.dnd.DragSourceEvent)
	 */
	@Override
	public void dragExit(final DragSourceEvent dse) {
		// If this returns null, the current cursor is left unchanged.
		final Cursor ns = DashboardEditorUtil.getNoSmokingCursor();
		if (ns != null) {
			dse.getDragSourceContext().setCursor(ns);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DragSourceListener#dragOver(java.awt.dnd.DragSourceDragEvent
	 * )
	 */
	public void dragOver(final DragSourceDragEvent dsde) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.dnd.DragSourceListener#dropActionChanged(java.awt.dnd.DragSourceDragEvent
	 * )
	 */
	@Override
	public void dropActionChanged(final DragSourceDragEvent dsde) {
	}

	/**
	 * EventListenerList does not check for duplicates, so a listener added twice is notified twice
	 * per drag end.
	 */
	@Override
	public void addActionListener(final ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	/**
	 * This removes one registration of the listener; one added twice stays registered once.
	 */
	@Override
	public void removeActionListener(final ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	/**
	 * The flat array alternates listener classes and listeners, and the instanceof test picks out
	 * the listeners. One ActionEvent is built only when the first listener is found, its source is
	 * the drag event, and every listener receives that same object.
	 */
	protected void fireActionPerformed(final DragSourceEvent e) {
		final Object[] listeners = listenerList.getListenerList();
		ActionEvent ae = null;

		// Looping forward calls listeners in the order they were added.
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] instanceof ActionListener) {
				if (ae == null) {
					ae = new ActionEvent(e, ActionEvent.ACTION_FIRST, "RSM");
				}
				((ActionListener) listeners[i]).actionPerformed(ae);
			}
		}
	}
}
