/*
 * Shows two string lists side by side in a split pane inside a scroll pane, and lets the user move
 * entries between them by drag and drop. Each list has a drag gesture recognizer that joins the
 * selected values with newlines into a StringSelection and records the source list in the shared
 * field dragSourceList. Each list also has a drop target that merges the incoming lines into its
 * own model without duplicates, sorts the result case-insensitively and, when the drag came from
 * the other list, removes that list's selection. When a drag ends with a move action, the drag
 * source listener calls removeListMembers on the source list as well.
 */
package com.ibm.frameworks.industrial.studio.perspective;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

public class IIFSelectionList extends JPanel {

	private static final Logger logger = Logger.getLogger(IIFSelectionList.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM");//$NON-NLS-1$

	private static final long serialVersionUID = 1L;
	private JSplitPane jSplitPane = null;
	private JScrollPane jScrollPane = null;
	private JList jList = null;
	private JList jList1 = null;
	private StringSelection transferable;
	/**
	 * Set to the list a drag started from, just before startDrag. Cleared in dragDropEnd or when
	 * startDrag throws. The drop handler compares it with the list opposite the drop target.
	 */
	private JList dragSourceList;
	private DragSource ds;
	private JScrollPane jScrollPane1 = null;
	private JScrollPane jScrollPane2 = null;

	/**
	 * This is the default constructor
	 */
	public IIFSelectionList() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.weighty = 1.0D;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.gridy = 0;
		this.setLayout(new GridBagLayout());
		// Sets the starting size of the panel to 620 by 270. GridBagLayout then stretches the
		// scroll pane to fill it, since both weights are 1.0.
		this.setBounds(new java.awt.Rectangle(0, 0, 620, 270));
		this.add(getJScrollPane(), gridBagConstraints1);

		getJList().setDragEnabled(true);
		getJList1().setDragEnabled(true);

		getJList().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		getJList1().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Each list gets its own DragSource and gesture recognizer, so a drag always starts from
		// the component that fired the gesture.
		createDNDForList(new DragSource(), getJList());
		createDNDForList(new DragSource(), getJList1());

		// The constructor registers a DropTarget on the list, and the list component keeps it
		// reachable, so the new object is not stored.
		new ListDropTargetListener(getJList());
		new ListDropTargetListener(getJList1());

	}

	/**
	 * @wbp.parser.entryPoint
	 */
	private void createDNDForList(DragSource ds, JList aList) {
		// The gesture is recognized only for move actions. The recognizer is attached to the given
		// list, which is then read back from the event.
		ds.createDefaultDragGestureRecognizer(aList,
				DnDConstants.ACTION_MOVE,
				new DragGestureListener() {

			@Override
			public void dragGestureRecognized(DragGestureEvent dge) {

				JList aJList = (JList) dge.getComponent();
				// With nothing selected, no drag starts.
				if (aJList.getSelectedValue() == null) {
					return;
				}
				StringBuffer sb = new StringBuffer();

				// Several selected values are joined with newlines. For example, "A" and "B"
				// become "A\nB", which the drop side splits back into tokens.
				if (aJList.getSelectedIndices().length > 1) {
					Object objArray[] = aJList.getSelectedValues();

					for (int i = 0; i < objArray.length; i++) {
						if (i != 0) {
							sb.append("\n");
						}
						sb.append(objArray[i].toString());
					}
				} else {
					sb.append((aJList.getSelectedValue()).toString());
				}

				// Construct the drop object
				transferable = new StringSelection(sb.toString());
				dragSourceList = aJList;
				try {
					// Start the drag and drop operation
					ds.startDrag(dge,
							DragSource.DefaultCopyDrop,
							transferable,
							new DragSourceListener() {

						@Override
						public void dragDropEnd(DragSourceDropEvent dsde) {
							try {
								// The source is cleared before the action is checked, so a later
								// drop cannot match this finished drag.
								dragSourceList = null;

								int dropAction = dsde.getDropAction();
								// Only a move empties the source selection. By this point the drop
								// may already have replaced the model, and setListData clears the
								// selection, so this call may find nothing selected and only
								// re-sort.
								if (dropAction == DnDConstants.ACTION_MOVE) {
									removeListMembers(aJList);
								}

							} catch (Exception e) {
								logger.log(Level.SEVERE, "CDIST0609E", e.toString()); //$NON-NLS-1$
							}

						}

						@Override
						public void dragEnter(
								DragSourceDragEvent dragSourceDragEvent) {
							DragSourceContext context = dragSourceDragEvent.getDragSourceContext();
							int dropAction = dragSourceDragEvent.getDropAction();
							// Shows the move cursor for copy or move actions, and the cursor from
							// DashboardEditorUtil for any other action.
							if ((dropAction & DnDConstants.ACTION_COPY_OR_MOVE) != 0) {
								context.setCursor(DragSource.DefaultMoveDrop);
							} else {
								context.setCursor(DashboardEditorUtil.getNoSmokingCursor());
							}

						}

						@Override
						public void dragExit(DragSourceEvent dragSourceEvent) {
							Cursor cursor = DashboardEditorUtil.getNoSmokingCursor();
							// The cursor is changed only when DashboardEditorUtil returns one.
							if (cursor != null) {
								DragSourceContext context = dragSourceEvent.getDragSourceContext();
								context.setCursor(cursor);
							}

						}

						@Override
						public void dragOver(DragSourceDragEvent dsde) {
						}

						@Override
						public void dropActionChanged(DragSourceDragEvent dsde) {
						}
					});

				} catch (Exception e) {
					dragSourceList = null;
					logger.log(Level.SEVERE, "CDIST0610E", e.toString()); //$NON-NLS-1$
				}

			}

		});
	}

	class ListDropTargetListener extends DropTargetAdapter {
		private DropTarget dropTarget;

		private JList aList;

		public ListDropTargetListener(JList aJList) {
			this.aList = aJList;
			// The target accepts copy or move and is active at once. The null flavor map falls
			// back to the system default.
			dropTarget = new DropTarget(aJList, DnDConstants.ACTION_COPY_OR_MOVE,
					this, true, null);
		}

		@Override
		public void dragEnter(DropTargetDragEvent dtde) {
			// Refuses drags that carry no string data or offer neither copy nor move.
			if (!dtde.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				dtde.rejectDrag();
				return;
			}

			if ((dtde.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) == 0) {
				dtde.rejectDrag();
				return;
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public void drop(DropTargetDropEvent event) {
			try {
				Transferable tr = event.getTransferable();
				// The data is read before the flavor check, so a transfer without string data
				// throws here and is rejected in the catch.
				String data = (String) tr
						.getTransferData(DataFlavor.stringFlavor);
				ArrayList<String> list = new ArrayList<String>();
				StringTokenizer st = new StringTokenizer(data, "\n");

				if (event.isDataFlavorSupported(DataFlavor.stringFlavor)) {
					event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
					// Copies the current entries as strings, so the merge and the exact-match
					// duplicate test work on text.
					for (int i = 0; i < aList.getModel().getSize(); i++) {
						list.add(aList.getModel().getElementAt(i).toString());
					}
					while (st.hasMoreTokens()) {
						String strVle = st.nextToken();
						// Duplicates are found by exact, case-sensitive match. If the list holds
						// "Pump" and "pump\nPump" is dropped, only "pump" is added.
						if (!list.contains(strVle)) {
							list.add(strVle);
						}
					}
					Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
					aList.setListData(list.toArray());
					event.dropComplete(true);
					// Dropping on one list removes the current selection from the other list only
					// when the drag started in that other list.
					JList anotherList = aList.equals(getJList()) ? getJList1() : getJList();
					if (anotherList == dragSourceList) {
						removeListMembers(anotherList);
					}
					return;

				}
				// Reached only when the event reports no string flavor after the data was already
				// read.
				event.rejectDrop();
			} catch (Exception e) {

				e.printStackTrace();
				event.rejectDrop();
			}
		}

	}

	/**
	 * Rebuilds the list without its selected values, comparing exactly, so an entry differing from
	 * a selected value only in case is kept. With nothing selected, the list is
	 * only re-sorted. Model entries must be Strings, otherwise the cast fails and the error is
	 * logged.
	 */
	public void removeListMembers(JList jlst) {

		try {
			Object[] objArray = jlst.getSelectedValues();
			ArrayList<String> arryList = new ArrayList<String>();

			for (int i = 0; i < jlst.getModel().getSize(); i++) {
				String strVle = (String) jlst.getModel().getElementAt(i);

				int j = 0;
				// Scans the selected values for an exact match. j reaching objArray.length means
				// the entry was not selected, so it is kept.
				while (j < objArray.length
						&& !objArray[j].toString().equals(strVle)) {
					j++;
				}

				if (j >= objArray.length) {
					arryList.add(strVle);
				}
			}

			Collections.sort(arryList, String.CASE_INSENSITIVE_ORDER);
			// setListData installs a new model, and JList clears the selection when its model
			// changes.
			jlst.setListData(arryList.toArray());

		} catch (Exception e1) {
			logger.log(Level.SEVERE, "CDIST0611E", e1.toString()); //$NON-NLS-1$
		}

	}

	/**
	 * This method initializes jSplitPane	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getJSplitPane() {
		// Builds the split pane once. The left list sits at 300 pixels and the right list takes
		// the rest; later calls return the same instance.
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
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
			jList.setName("LeftList");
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
			jList1.setName("RightList");
			jList1.setToolTipText(Messages.getMessage("SELECTED.LIST.DND.TOOLTIP"));
		}
		return jList1;
	}

	/**
	 * These give callers access to the same lazily built lists that the drag and drop code uses.
	 */
	public JList getLeftList() {
		return getJList();
	}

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
			// Both list panes always show a vertical scrollbar, so the two columns keep the same
			// width when one list is short.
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
			jScrollPane2.setVerticalScrollBar(new JScrollBar(JScrollBar.VERTICAL));
			jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane2;
	}
}
