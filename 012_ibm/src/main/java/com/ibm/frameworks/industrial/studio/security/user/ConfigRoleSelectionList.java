/*
 * Shows two string lists side by side in a split pane and lets the user move entries between them
 * by drag and drop. A drag gesture packs the list's selected values into one newline-separated
 * string and records that list as the drag source. The receiving list merges the dropped lines
 * into its own entries without duplicates and sorts them case-insensitively. It then removes the
 * selection from the other list when the drag came from there. The drag source's end handler also
 * removes its own selection when the drop action is a move. Callers fill and read the lists
 * through getLeftList and getRightList1.
 */
package com.ibm.frameworks.industrial.studio.security.user;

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

public class ConfigRoleSelectionList extends JPanel {
	/**
	 * Logged messages are keys looked up in the named resource bundle, with the exception text as
	 * their parameter.
	 */
	private static final Logger logger = Logger.getLogger(ConfigRoleSelectionList.class.getCanonicalName(),
														   "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM");
	private static final long serialVersionUID = 1L;
	private JSplitPane jSplitPane = null;
	private JScrollPane jScrollPane = null;
	private JList jList = null;
	private JList jList1 = null;
	private StringSelection transferable;
	private DragSource ds;
	/**
	 * The list the running drag started from, or null when no drag is running. The drop handler
	 * compares it with the opposite list to tell a cross-list drag from one within the same list.
	 */
	private JList dragSourceList = null;
	private JScrollPane jScrollPane1 = null;
	private JScrollPane jScrollPane2 = null;

	public  ConfigRoleSelectionList() {
		super();
		initialize();
	}
	/**
	 * The lazy getters build each list once, so the selection, drag and drop setup below all apply
	 * to the two lists that are shown. Each list is both a drag source and a drop target, so
	 * entries can move either way.
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.weightx = 1.0;
		this.setLayout(new GridBagLayout());  
		this.add(getJScrollPane(), gridBagConstraints1);
		getJList().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		getJList1().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		createDNDForList(new DragSource(), getJList());
		createDNDForList(new DragSource(), getJList1());
		// The listener objects are not kept: each constructor installs a DropTarget on its list,
		// and the list holds on to it.
		new ListDropTargetListener(getJList());
		new ListDropTargetListener(getJList1());
	}

	private void createDNDForList(DragSource ds, JList aList){  
		ds.createDefaultDragGestureRecognizer(aList,
				DnDConstants.ACTION_MOVE, new DragGestureListener() {
					@Override
					public void dragGestureRecognized(DragGestureEvent dge) {
						final JList aJList = (JList) dge.getComponent();
						// Nothing is dragged when no entry is selected.
						if (aJList.getSelectedValue() == null) {
							return;
						}
						StringBuffer sb = new StringBuffer();
						// Several selected values are joined with newlines; for example, a and b
						// become a\nb. The drop side splits on that same character.
						if (aJList.getSelectedIndices().length > 1) {
							Object[] objArray = aJList.getSelectedValues();
							for (int i = 0;i < objArray.length;i++){
								if  ( i != 0) {
									sb.append("\n");
								}
								sb.append(objArray[i].toString());
							}
						} else {
							sb.append(aJList.getSelectedValue().toString());
						}
						transferable = new StringSelection(sb.toString());
						// Set before startDrag so the drop handler, which runs during the drag,
						// can see which list the data came from.
						dragSourceList = aJList;
						try {
							ds.startDrag(dge, DragSource.DefaultCopyDrop,transferable,
								new DragSourceListener() {	
								@Override
								public void dragDropEnd(DragSourceDropEvent dsde) {
									// Cleared first so a later drop does not treat this list as
									// its source. The removal below uses aJList, captured from the
									// gesture, instead.
									dragSourceList = null;
									try {
										int dropAction = dsde.getDropAction();
										// Only a move removes the dragged entries from the source;
										// any other drop action leaves the source list unchanged.
										if (dropAction == DnDConstants.ACTION_MOVE) {
											removeListMembers(aJList);
										}
									} catch (Exception e1) {
										logger.log(Level.SEVERE, "CDIST0609E", e1.toString() );
									}	
								}
								@Override
								public void dragEnter(DragSourceDragEvent dragSourceDragEvent) {
									DragSourceContext context = dragSourceDragEvent.getDragSourceContext();
									int dropAction = dragSourceDragEvent.getDropAction();
									// Any proposed copy or move shows the move-drop cursor;
									// otherwise the not-allowed cursor from DashboardEditorUtil is
									// shown.
									if ((dropAction & DnDConstants.ACTION_COPY_OR_MOVE) != 0) {
										context.setCursor(DragSource.DefaultMoveDrop);
									} else {
										context.setCursor(DashboardEditorUtil.getNoSmokingCursor());
									}
								}
							
								@Override
								public void dragExit(DragSourceEvent dragSourceEvent) {
									Cursor cursor = DashboardEditorUtil.getNoSmokingCursor();
									// If the util returns null, the cursor is left as it is.
									if (cursor != null) {
										DragSourceContext context = dragSourceEvent.getDragSourceContext();
										context.setCursor(cursor);
									}
								}

								@Override
								public void dragOver(DragSourceDragEvent dsde) {  }

								@Override
								public void dropActionChanged(DragSourceDragEvent dsde) {	
								}
							});
						} catch (Exception e2) {
							logger.log(Level.SEVERE, "CDIST0610E", e2.toString() );
							// Reset so that a drag which failed to start leaves no stale source
							// for the next drop.
							dragSourceList = null;
						}
					}
				});
	}
	
	class ListDropTargetListener extends DropTargetAdapter {
		private JList aList;
		private DropTarget dropTarget;
		public ListDropTargetListener(JList aJList) {
			aList = aJList;
			// The DropTarget attaches itself to the list as an active target for copy and move,
			// with this adapter as its listener.
			dropTarget = new DropTarget(aJList, DnDConstants.ACTION_COPY_OR_MOVE, this, true, null);
		}

		@Override
		public void dragEnter(DropTargetDragEvent dtde) {
			// Rejects drags that carry no string or that offer neither copy nor move.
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
				// Read before the flavor check. Without a string flavor this throws, and the catch
				// rejects the drop.
				String data = (String) tr.getTransferData(DataFlavor.stringFlavor);
				ArrayList<String> list = new ArrayList<String> ();
				// StringTokenizer skips empty tokens, so blank lines in the dragged text never
				// become entries.
				StringTokenizer st = new StringTokenizer(data, "\n");
				if (event.isDataFlavorSupported(DataFlavor.stringFlavor)) {
					event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
					// Starts from the current model so existing entries stay. contains then skips
					// any dropped line already present, including repeats within the dropped text.
					// Example: model [b, C] with dropped a\nb gives [a, b, C] after the sort.
					for (int i = 0; i < aList.getModel().getSize(); i++) {
						list.add(aList.getModel().getElementAt(i).toString());
					}
		            while (st.hasMoreTokens()) {
		            	String strVle = st.nextToken();
		            	if (!list.contains(strVle)) {
		            		list.add(strVle);
		            	}
		            }
		            Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
					aList.setListData(list.toArray());
					event.dropComplete(true);
					// dropped entries are taken out of the opposite list
					JList anotherList = (aList.equals(getJList())) ? getJList1() : getJList();
					// This clears the selected entries of the other list only when the drag came
					// from it, so a drop within the same list removes nothing from either list.
					// dragDropEnd can remove the same selection again; that second pass finds
					// nothing left to remove.
					if (anotherList == dragSourceList) {
						removeListMembers(anotherList);
					}
				} else {
					event.rejectDrop();
				}
			} catch (Exception e) {
				// Any failure while reading or merging is printed and the drop is rejected.
				e.printStackTrace();
				event.rejectDrop();
			}
		}
	}

	/**
	 * Rebuilds the list without its selected entries, matching them exactly, and keeps the
	 * rest sorted without case. With nothing selected every entry is kept. Each model element is
	 * cast to String.
	 */
	public void removeListMembers(JList jlst){
		try {
			Object[] objArray = jlst.getSelectedValues();
			ArrayList<String> arryList = new ArrayList<String>();
			for ( int i=0; i< jlst.getModel().getSize(); i++) {
				String strVle=(String) jlst.getModel().getElementAt(i);
				int j;
				// Each model entry is compared by toString with every selected value. j reaches
				// objArray.length only when nothing matched, and only then is the entry kept.
				// Example: model [a, b, c] with b selected becomes [a, c].
				for ( j=0; j < objArray.length; j++) {
					if ( objArray[j].toString().equals(strVle)) {
						break;
					}		
				}
				if ( j >= objArray.length ) {
					arryList.add(strVle);
				}
			}
			Collections.sort(arryList, String.CASE_INSENSITIVE_ORDER);
			jlst.setListData(arryList.toArray());
		} catch (Exception e1) {
			logger.log(Level.SEVERE, "CDIST0611E", e1.toString() );
		}
	}

	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			// The divider starts 200 pixels from the left, and one-touch arrows let the user
			// collapse either side.
			jSplitPane.setDividerLocation(200);
			jSplitPane.setOneTouchExpandable(true);
			jSplitPane.setLeftComponent(getJScrollPane1());
			jSplitPane.setRightComponent(getJScrollPane2());
			jSplitPane.setBorder(null);
		}
		return jSplitPane;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBorder(null);
			// The split pane sits in a borderless outer scroll pane, which fills the panel through
			// the both-ways fill and unit weights set in initialize.
			jScrollPane.setViewportView(getJSplitPane());
			
		}
		return jScrollPane;
	}

	private JList getJList() {
		if (jList == null) {
			jList = new JList<Object>();
			jList.setName("LeftList"); 
			jList.setToolTipText(Messages.getMessage("UNSELECTED.LIST.ROLE.TOOLTIP"));
		}
		return jList;
	}
	
	private JList getJList1() {
		if (jList1 == null) {
			jList1 = new JList<Object>();
			jList1.setName("RightList");
			jList1.setToolTipText(Messages.getMessage("SELECTED.LIST.ROLE.TOOLTIP"));
		}
		return jList1;
	}
	
	/**
	 * Public access for callers that set or read the left list's data.
	 */
	public JList getLeftList() {
		return getJList();
	}
	
	public JList getRightList1(){
		return getJList1();
	}
	
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJList());
			// A fresh vertical scroll bar is shown even when it is not needed, so the list's width
			// does not shift as entries come and go.
			JScrollBar jScrollBar = new JScrollBar(JScrollBar.VERTICAL);
			jScrollPane1.setVerticalScrollBar(jScrollBar);
			jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);	
		}
		return jScrollPane1;
	}

	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJList1());
			JScrollBar jScrollBar1 = new JScrollBar(JScrollBar.VERTICAL);
			jScrollPane2.setVerticalScrollBar(jScrollBar1);
			jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);		
		}
		return jScrollPane2;
	}

}
