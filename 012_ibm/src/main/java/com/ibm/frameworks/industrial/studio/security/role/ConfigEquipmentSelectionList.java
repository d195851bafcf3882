/*
 * Panel with two lists side by side in a split pane, between which ConfigEquipment items are moved
 * by drag and drop. Each list is both a drag source and a drop target. A drop merges the dragged
 * items into the target list without duplicates, sorts it and removes the items from the other
 * list. Selection changes in the right list are reported to registered ActionListeners as
 * valuesSelected or noValuesSelected. Items must be ConfigEquipment and sortable, because list
 * contents are cast and sorted.
 */
package com.ibm.frameworks.industrial.studio.security.role;

import com.ibm.frameworks.industrial.role.ConfigEquipment;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * Selects an ArrayList containing ConfigEquipment objects by dragging & dropping from the left list to right list. 
 */
public class ConfigEquipmentSelectionList extends JPanel {
	/**
	 * The logger has a resource bundle, so the message codes logged below are looked up as bundle
	 * keys.
	 */
	private static final Logger logger = Logger.getLogger(ConfigEquipmentSelectionList.class.getCanonicalName(),
			"com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM");

	private static final long serialVersionUID = 1L;
	
	/** 
	 * Program-specific constants that are part of the interface
	 */
	public static final String noValuesSelected = "noValuesSelected"; // NOI18N
	/**
	 * Command sent when exactly one right-list item is selected; noValuesSelected covers none or
	 * several.
	 */
	public static final String valuesSelected = "valuesSelected"; // NOI18N
	
	private JSplitPane jSplitPane = null;
	private JScrollPane jScrollPane = null;
	private JList jList = null;
	private JList jList1 = null;
	
	// Fields used for supporting drag and drop mechanism.
	private ObjectSelection transferable; 
	private DragSource ds;
	private JScrollPane jScrollPane1 = null;
	private JScrollPane jScrollPane2 = null;
	
	public static final DataFlavor objectFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType,"java object");
	
	// Listeners notified of selection changes in the right list
	private EventListenerList listenerList = new EventListenerList();
	
	/**
	 * This is the default constructor
	 */
	public ConfigEquipmentSelectionList() {
		super();
		initialize();
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.gridy = 0;
		
		// Nesting is panel, outer scroll pane, split pane, then one scroll pane per list. Both
		// lists allow multi-interval selection, so several items can be dragged together.
		this.setLayout(new GridBagLayout());
		this.setBounds(new Rectangle(0, 0, 620, 270));
		this.add(getJScrollPane(), gridBagConstraints1);
		
		getJList().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		getJList1().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		// Each list gets its own DragSource and gesture recognizer, and below its own drop target,
		// so items can be dragged either way.
		createDNDForList(new DragSource(), getJList());
		createDNDForList(new DragSource(), getJList1());
		
		// No reference needs to be kept, because each constructor attaches the listener to a
		// DropTarget on its list.
		new ListDropTargetListener(getJList());
		new ListDropTargetListener(getJList1());
	}
	
	// Create a Drag gesture recognizer and initialize the drag.
	private void createDNDForList (DragSource ds, final JList aList) {
		// Recognizes move gestures only; the drag carries all selected values of the list on which
		// the gesture started.
		ds.createDefaultDragGestureRecognizer(aList, DnDConstants.ACTION_MOVE,
			new DragGestureListener() {
				public void dragGestureRecognized(DragGestureEvent dge) {
					Object[] objArray = (Object[])null;
					JList aJList = (JList) dge.getComponent();
					// With no selection there is nothing to drag, so no drag starts.
					if (aJList.getSelectedValue() == null) {
						return;
					}
					
					objArray = aJList.getSelectedValues();
					

					// Held in a field shared by both lists; only the latest drag's transferable is
					// kept.
					transferable = new ObjectSelection(objArray);

					try {
						ds.startDrag(dge, DragSource.DefaultCopyDrop, // cursor
								transferable, new DragSourceListener() {
									public void dragDropEnd(DragSourceDropEvent dsde) {
										try {
											// After a move drop, the source list removes its
											// still-selected items. If the drop handler has
											// already replaced that list's data, the new model
											// cleared the selection, so nothing is removed twice.
											int dropAction =  dsde.getDropAction();
											if(dropAction == DnDConstants.ACTION_MOVE){
												removeListMembers(aJList);
											}
										}
										catch (Exception e1) {
											logger.log(Level.SEVERE, "CDIST0609E", e1.toString()); // NOI18N.
										}
									}
									public void dragEnter( DragSourceDragEvent dragSourceDragEvent) {
						                DragSourceContext context = dragSourceDragEvent.getDragSourceContext();
						                int dropAction = dragSourceDragEvent.getDropAction();
						                // The move cursor shows whenever the action includes copy
						                // or move; otherwise the no-smoking cursor is shown.
						                if ((dropAction & DnDConstants.ACTION_COPY_OR_MOVE) != 0) {
											context.setCursor(DragSource.DefaultMoveDrop);
						                } else {
						                	context.setCursor(DashboardEditorUtil.getNoSmokingCursor());
						                }
									}
									public void dragOver(DragSourceDragEvent dsde) {
									}
									public void dragExit(DragSourceEvent dragSourceEvent) {
						                // Set only when DashboardEditorUtil supplies a cursor;
						                // otherwise the current cursor stays.
						                Cursor cursor = DashboardEditorUtil.getNoSmokingCursor(); 
										if(cursor != null){
											DragSourceContext context = dragSourceEvent.getDragSourceContext();
							                context.setCursor(cursor);
										}
									}
									public void dropActionChanged(DragSourceDragEvent dsde) {
									}
								}
								);
					} catch (Exception e2) {
						// A drag that fails to start is logged, and both lists stay as they were.
						logger.log(Level.SEVERE, "CDIST0610E", e2.toString()); // NOI18N.
					}
				}
			}
		);		
	}
	
	/**
	 * Drop handler for one list. It accepts only object-reference transfers with a copy or move
	 * action, then merges the dropped items into its own list.
	 */
	class ListDropTargetListener extends DropTargetAdapter {
	    private DropTarget dropTarget;
	    private JList aList;

	    public ListDropTargetListener(JList aJList) {
	    	aList = aJList;
	        // Registers this listener as active for copy or move, with no flavor map.
	        dropTarget = new DropTarget(aJList, DnDConstants.ACTION_COPY_OR_MOVE, this, true, null);
	    }
	    
		public void dragEnter(DropTargetDragEvent dtde) {
			// Make sure that what ever is being dropped is of type
			// "application/x-java-jvm-local-objectref".
			if (!dtde.isDataFlavorSupported(ObjectSelection.objectFlavor)) {
				dtde.rejectDrag();
				return;
			}

			// Make sure the drop action is a copy or a move.
			if ((dtde.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) == 0) {
				dtde.rejectDrag();
				return;
			}

		}
		public void drop(DropTargetDropEvent event) {
			try {
				Transferable tr = event.getTransferable();
		
				// Read before the flavor check. If the data is not available in this flavor the
				// call throws, and the catch rejects the drop.
				Object [] data = (Object[]) tr.getTransferData(ObjectSelection.objectFlavor);
				ArrayList <ConfigEquipment> list = new ArrayList<ConfigEquipment>();
				boolean isExist = false;
				// flavor supported, accept drop
				if (event.isDataFlavorSupported(ObjectSelection.objectFlavor)) {
					event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
					for (int i=0;i<aList.getModel().getSize(); i++){
						list.add((ConfigEquipment)aList.getModel().getElementAt(i));
					}
					
					// An item is skipped when the list already has one with the same area id and
					// name, both compared ignoring case. Example: a list holding (A1, Pump), given
					// dropped items (a1, PUMP) and (A1, Valve), adds only Valve.
					for (int j=0;j<data.length;j++){
						ConfigEquipment tmp = (ConfigEquipment) data[j];
						isExist = false;
						
						for (int k=0;k<list.size();k++){
							String areaId   = list.get(k).getAreaid();
							String equipmentName= list.get(k).getName();
							if ( (areaId.equalsIgnoreCase(tmp.getAreaid())) && equipmentName.equalsIgnoreCase(tmp.getName()) ){
								isExist = true;
								break;
							}
						}
						if (!isExist) list.add(tmp);
					}
					// Sorted by ConfigEquipment's natural order, then set as the list's new data.
					Collections.sort(list);
					aList.setListData(list.toArray());
					event.dropComplete(true);

					// remove the dropped items from the other list
					JList anotherList = (aList.equals(getJList())) ? getJList1() : getJList();
					// Removes the selection of the other list only when it is what was dragged,
					// relying on the drag selection still being intact.
					if (Arrays.equals(anotherList.getSelectedValues(), data)) {
						// Arrays.equals compares element by element, so the other list's current
						// selection must match the dragged array in both length and order.
						removeListMembers(anotherList);
					}
					// Returning here skips the rejectDrop below for an accepted drop.
					return;
				}
		
				// flavor not supported, reject drop
				event.rejectDrop();
			} catch (Exception e) {
				e.printStackTrace();
				// problem occurred, reject drop
				event.rejectDrop();
			}
		}
	}
	
	/**
	 * Rebuilds the list from its unselected items, sorts them and replaces the list data; a
	 * failure is logged and leaves the list unchanged. Example: with four items and indices 1 and
	 * 3 selected, items 0 and 2 remain.
	 */
	public void removeListMembers(JList jlst){
		boolean isSelected = false;
		try {
			int[] selectedIndices = jlst.getSelectedIndices();
			
			ArrayList <ConfigEquipment> arryList = new ArrayList <ConfigEquipment> ();
			// keep only the elements that are not selected
			for (int i=0; i< jlst.getModel().getSize();i++){
				for (int j=0; j < selectedIndices.length; j++) {
					if (i == selectedIndices[j]){
						isSelected = true;
						break;
					}
				}
				// The flag is reset after each skipped item, so the next index is checked from
				// scratch.
				if (!isSelected)
					arryList.add((ConfigEquipment)jlst.getModel().getElementAt(i));
			    else
			    	isSelected = false;
			 }
			Collections.sort(arryList);
			jlst.setListData(arryList.toArray());
		} catch (Exception e1) {
			logger.log(Level.SEVERE, "CDIST0611E", e1.toString()); // NOI18N.
		}
	}

	/**
	 * This method initializes jSplitPane	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			
			jSplitPane = new JSplitPane();
			// The divider starts 300 pixels from the left, close to half of the 620-pixel width
			// set in initialize.
			jSplitPane.setDividerLocation(300);
			jSplitPane.setOneTouchExpandable(true);
			
			jSplitPane.setLeftComponent(getJScrollPane1());
			jSplitPane.setRightComponent(getJScrollPane2());
			jSplitPane.setBorder(null);
		}
		return jSplitPane;
	}
	
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBorder(null);
			jScrollPane.setViewportView(getJSplitPane());
		}
		return jScrollPane;
	}
	
	/**
	 * This method initializes jList	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList() {
		if (jList == null) {
			jList = new JList();
			jList.setName("LeftList"); // NOI18N
			jList.setToolTipText(Messages.getMessage("UNSELECTED.LIST.DND.TOOLTIP")); 
		}
		return jList;
	}
	
	/**
	 * This method initializes jList1	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList1() {
		if (jList1 == null) {
			jList1 = new JList();
			jList1.setName("RightList"); // NOI18N
			jList1.setToolTipText(Messages.getMessage("SELECTED.LIST.DND.TOOLTIP")); 
			// Fires valuesSelected only when exactly one item is selected; none or several fire
			// noValuesSelected. The right list is the event source. It fires on every selection
			// change, including those still adjusting.
			jList1.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					Object [] objs = jList1.getSelectedValues();
					if (objs != null && objs.length == 1) {
						fireActionPerformed(valuesSelected, jList1);
					} else {
						fireActionPerformed(noValuesSelected, jList1);   	   			
					}   	   		
				}    	 
			});
		}
		return jList1;
	}
	
	/**
	 * Returns the left pane top list.
	 * @return
	 */
	public JList getLeftList() {
		return getJList();
	}
	
	/**
	 * Returns the right list.
	 * @return
	 */
	public JList getRightList1() {
		return getJList1();
	}
	
	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJList());
			// The vertical bar is always shown, even when the list fits.
			jScrollPane1.setVerticalScrollBar(new JScrollBar(JScrollBar.VERTICAL));
			jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane1;
	}
	
	/**
	 * This method initializes jScrollPane2	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJList1());
			// Same fixed vertical bar setup as the left pane.
			jScrollPane2.setVerticalScrollBar(new JScrollBar(JScrollBar.VERTICAL));
			jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane2;
	}
	
	// ActionListener Notifiers
	protected void fireActionPerformed (String rqstType, Object rsltData) {
		// The listener list stores class and listener in alternating slots, so the loop steps by
		// two from the last pair. Listeners are notified last added first, and one ActionEvent is
		// created lazily and shared by all of them.
		Object[] listeners = listenerList.getListenerList();
		ActionEvent e=null;
		/*
		 * Process the listeners last to first, notifying those that are interested in this event
		 */
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				if (e==null)
					e = new ActionEvent (rsltData, ActionEvent.ACTION_PERFORMED, rqstType);
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}
	
	/**
	 * Listeners added here receive the selection commands fired for the right list.
	 */
	public void addActionListener (ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}
	
	public void removeActionListener (ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

}
