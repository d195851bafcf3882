/*
 * Builds a two-list panel in which string items are moved or copied between a left and a right
 * list by drag and drop. Each list has its own drag gesture recognizer, which packs the selected
 * values into one newline-separated string, and its own drop target, which splits that string,
 * merges it into the target list and re-sorts it. The shared dragSourceList field links the two
 * sides: the drag side records which list the drag began in, and the drop side reads it to decide
 * whether to strip the selection from the opposite list. Callers reach the two lists through
 * getLeftList and getRightList1 to fill or read them.
 */
package com.ibm.frameworks.industrial.studio.perspective;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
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

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

public class IIFSelectionList extends JPanel {
	private static final long serialVersionUID = 1L;
	private JSplitPane jSplitPane = null;

	private JScrollPane jScrollPane = null;

	private JList jList = null;

	private JList jList1 = null;

	/**
	 * Holds the payload of the most recent drag gesture; it is replaced on every new gesture.
	 */
	private StringSelection transferable;

	/**
	 * Set when a drag gesture starts and cleared in dragDropEnd, so it is null between drags and
	 * during drags from other components; the drop handler compares the opposite list against it.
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
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.gridy = 0;
		this.setLayout(new GridBagLayout());
		// The panel starts at 620 by 270 pixels, which fits the split pane's 300-pixel divider
		// with room for the right list.
		this.setBounds(new java.awt.Rectangle(0, 0, 620, 270));
		this.add(getJScrollPane(), gridBagConstraints);
		getJList().setDragEnabled(true);
		getJList1().setDragEnabled(true);
		getJList().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		getJList1().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Each list gets its own DragSource instance, and the gesture listener below closes over
		// it to start the drag.
		createDNDForList(new DragSource(), getJList());
		createDNDForList(new DragSource(), getJList1());
		// The listener object is not stored: its constructor builds a DropTarget on the list, and
		// that DropTarget attaches itself to the list component.
		new ListDropTargetListener(getJList());
		new ListDropTargetListener(getJList1());
	}

	// Create a new DND gesture
	private void createDNDForList(DragSource ds, final JList selected) {
		// Only MOVE gestures are recognized, though the drop targets accept both COPY and MOVE.
		ds.createDefaultDragGestureRecognizer(selected, DnDConstants.ACTION_MOVE,
				new DragGestureListener() {
					public void dragGestureRecognized(DragGestureEvent e) {
						JList tempList = (JList) e.getComponent();
						// Without a selection no drag is started, so an empty press-and-drag does
						// nothing.
						if (tempList.getSelectedValue() == null)
							return;
						StringBuffer buff = new StringBuffer();
						// Several selected values are joined in index order with newlines, e.g.
						// selecting "a" and "b" gives "a\nb". A value that itself contains a
						// newline is split into separate items at the drop.
						if (tempList.getSelectedIndices().length > 1) {
							Object[] values = tempList.getSelectedValues();
							for (int i = 0; i < values.length; i++) {
								if (i != 0)
									buff.append("\n");
								buff.append(values[i].toString());
							}
						} else
							buff.append(tempList.getSelectedValue().toString());
						transferable = new StringSelection(buff.toString());
						// Records the origin list so the drop handler can tell whether the drag
						// came from the opposite list.
						dragSourceList = tempList;
						try {
							ds
									.startDrag(e, DragSource.DefaultCopyDrop, transferable,
											new DragSourceListener() {

												public void dragEnter(DragSourceDragEvent dsde) {
													DragSourceContext context = dsde
															.getDragSourceContext();
													// The move cursor is shown whenever the proposed
													// action has a COPY or MOVE bit; otherwise the
													// utility's no-smoking cursor is shown.
													int dragandMove = (DnDConstants.ACTION_COPY_OR_MOVE);
													if ((dsde.getDropAction() & dragandMove) != 0)
														context.setCursor(DragSource.DefaultMoveDrop);
													else
														context.setCursor(DashboardEditorUtil
																.getNoSmokingCursor());
												}

												public void dragOver(DragSourceDragEvent dsde) {
												}

												public void dragExit(DragSourceEvent dse) {
													Cursor cursor = DashboardEditorUtil
															.getNoSmokingCursor();
													if (cursor != null)
														dse.getDragSourceContext()
																.setCursor(cursor);
												}

												public void dragDropEnd(DragSourceDropEvent dsde) {
													// Cleared first, so a later drag that starts outside
													// these lists never matches a stale origin.
													dragSourceList = null;
													try {
														// Only a completed MOVE strips the selection from
														// the origin list; COPY leaves it untouched.
														if (dsde.getDropAction() == DnDConstants.ACTION_MOVE) {
															removeListMembers(selected);
														}
													} catch (Exception ex) {
														System.out
																.println(Messages
																		.getMessage("IIFSelectionList.1")
																		+ ex.toString());
													}
												}

												public void dropActionChanged(DragSourceDragEvent dsde) {

												}
											});
						} catch (Exception ex) {
							System.out.println(Messages.getMessage("IIFSelectionList.2")
									+ ex.toString());
						}
					}
				});

	}

	/**
	 * Rebuilds the list model without any item that matches a selected value exactly, and
	 * sorts what remains case-insensitively. Model elements are cast to String, so a non-String
	 * model throws; that is caught and only logged, and the list is then left as it was.
	 */
	public void removeListMembers(JList tempListCom) {
		try {
			Object[] values = tempListCom.getSelectedValues();
			ArrayList newList = new ArrayList();
			// Each model item is checked against every selected value, so the cost grows with list
			// size times selection size.
			for (int i = 0; i < tempListCom.getModel().getSize(); i++) {
				String str = (String) tempListCom.getModel().getElementAt(i);
				int j = 0;
				// Matching is case-sensitive, so selecting "abc" leaves "ABC" in the same list.
				while (j < values.length
						&& !values[j].toString().equals(str)) {
					j++;
				}
				// j reaching values.length means no selected value matched this item, so it is
				// kept. With an empty selection every item is kept and the list is only re-sorted.
				if (j >= values.length) {
					newList.add(str);
				}
			}
			Collections.sort(newList, String.CASE_INSENSITIVE_ORDER);
			tempListCom.setListData(newList.toArray());
		} catch (Exception ex) {
			System.out.println(Messages.getMessage("IIFSelectionList.4") + ex.toString());
		}
	}

	/**
	 * Drop target for one list. It merges the dropped strings into that list, then removes the
	 * selected items from the other list when the drag started there.
	 */
	class ListDropTargetListener extends DropTargetAdapter {

		private JList aList;

		private DropTarget dropTarget;

		public ListDropTargetListener(JList list) {
			aList = list;
			// The DropTarget is created active and accepts COPY or MOVE. Passing null uses the
			// default flavor map.
			dropTarget = new DropTarget(aList, DnDConstants.ACTION_COPY_OR_MOVE, this, true, null);
		}

		public void dragEnter(DropTargetDragEvent event) {
			// Drags that carry no plain string, or propose neither COPY nor MOVE, are refused as
			// soon as they enter.
			if (!event.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				event.rejectDrag();
			} else {
				int proposedAction = event.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE;
				if (proposedAction == 0) {
					event.rejectDrag();
				}
			}
		}

		public void drop(DropTargetDropEvent event) {
			try {
				Transferable tr = event.getTransferable();
				// Non-string data makes getTransferData throw before the flavor check below, and
				// the catch block then rejects the drop.
				String str = (String) tr.getTransferData(DataFlavor.stringFlavor);
				ArrayList newList = new ArrayList();
				// StringTokenizer skips empty tokens, so blank lines in the payload never become
				// list items.
				StringTokenizer st = new StringTokenizer(str, "\n");
				if (event.isDataFlavorSupported(DataFlavor.stringFlavor)) {
					event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
					// The current items are copied as strings first, so the merge keeps everything
					// already in the target.
					for (int i = 0; i < aList.getModel().getSize(); i++) {
						newList.add(aList.getModel().getElementAt(i).toString());
					}
					while (st.hasMoreTokens()) {
						String str2 = st.nextToken();
						// Duplicate check here is case-sensitive, as in removal, so "abc" and
						// "ABC" can both end up in one list.
						if (!newList.contains(str2))
							newList.add(str2);
					}
					// Example: target ["C"] receiving "b\na" becomes ["a", "b", "C"]. Dropping
					// onto the list the drag came from adds nothing, because every token is
					// already present, and only re-sorts it.
					Collections.sort(newList, String.CASE_INSENSITIVE_ORDER);
					aList.setListData(newList.toArray());
					event.dropComplete(true);
					// After a drop the selection of the opposite list is removed as well when the
					// drag started in that list, and a MOVE removes the source selection a second
					// time in dragDropEnd.
					JList tempList = aList.equals(getJList()) ? getJList1() : getJList();
					if (tempList == dragSourceList)
						removeListMembers(tempList);
				} else {
					event.rejectDrop();
				}
			} catch (Exception tr) {
				tr.printStackTrace();
				event.rejectDrop();
			}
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
			// The divider starts 300 pixels from the left and can be collapsed to either side with
			// the one-touch arrows.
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
			// The whole split pane scrolls as one view inside this outer pane, and each list also
			// has its own scroll pane.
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

			// The component names "LeftList" and "RightList" identify the two lists. The tooltips
			// come from message keys.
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
	 * Public access to the left list, which callers use to fill or read the items.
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
			// Each list always shows its vertical scroll bar, so both sides keep the same width
			// whether or not they overflow.
			jScrollPane1.setVerticalScrollBar(new JScrollBar(javax.swing.JScrollBar.VERTICAL));
			jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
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
			jScrollPane2.setVerticalScrollBar(new JScrollBar(javax.swing.JScrollBar.VERTICAL));
			jScrollPane2.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane2;
	}

}
