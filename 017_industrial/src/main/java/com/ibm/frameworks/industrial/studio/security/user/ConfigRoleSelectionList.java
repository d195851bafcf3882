/*
 * Shows two string lists side by side in a split pane and lets the user move entries between them
 * by drag and drop. Each list is both a drag source and a drop target. A drag carries the selected
 * entries as one newline-joined string; the receiving list merges them in, drops exact repeats and
 * re-sorts without regard to case. Selected entries leave their origin when the drop reports a
 * move, or when the target finds the opposite list recorded in dragSourceList, the field that
 * links a drag's start to its drop. The lists and panes are built lazily by their getters, and the
 * constructor builds the layout before it wires drag and drop.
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

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

public class ConfigRoleSelectionList extends JPanel {

	private static final long serialVersionUID = 1L;
	private JSplitPane jSplitPane = null;
	private JScrollPane jScrollPane = null;
	private JList jList = null;
	private JList jList1 = null;
	/**
	 * Payload of the latest drag, kept so it lives as long as the drag does.
	 */
	private StringSelection transferable;
	private DragSource ds;
	/**
	 * List the current drag started from; set when a gesture is recognized, cleared at drag end or
	 * when startDrag fails, and compared by reference in the drop handler.
	 */
	private JList dragSourceList = null;
	private JScrollPane jScrollPane1 = null;
	private JScrollPane jScrollPane2 = null;
	
	/**
	 * This is the default constructor
	 */
	public ConfigRoleSelectionList() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.weightx = 1.0;
		this.setLayout(new GridBagLayout());
		// Only the outer scroll pane is added here; building it pulls in the split pane, both
		// inner scroll panes and both lists through the lazy getters.
		this.add(getJScrollPane(), gridBagConstraints1);
		
		// Multiple-interval selection lets one drag carry several entries.
		getJList().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		getJList1().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		

		// Each list gets its own DragSource, so a gesture on one list never involves the other's
		// recognizer.
		createDNDForList(new DragSource() , getJList());
        createDNDForList(new DragSource() , getJList1());
        // The listener registers itself as drop target in its constructor, so the instance need
        // not be kept.
        new ListDropTargetListener(getJList());
        new ListDropTargetListener(getJList1());
	}


	/**
	 * This initializes the drag n drop.
	 */   

	private void createDNDForList(DragSource ds , JList aList)
    {
        // Gestures are recognized only for the move action.
        ds.createDefaultDragGestureRecognizer(aList,DnDConstants.ACTION_MOVE,new DragGestureListener()
        {
            public void dragGestureRecognized(DragGestureEvent dge)
            {
                final JList aJList = (JList)dge.getComponent();
                // With nothing selected no drag starts.
                if( aJList.getSelectedValue() == null )
                    return;

                StringBuffer sb = new StringBuffer();
                
                // Several selected entries are joined with newlines, e.g. "Admin" and "Viewer"
                // become "Admin\nViewer", which the drop handler splits back into two tokens; an
                // entry that itself holds a newline would arrive as several.
                if (aJList.getSelectedIndices().length > 1) {
                	Object[] objArray =  aJList.getSelectedValues();
                	for (int i=0; i < objArray.length;i++) {
            			if ( i != 0)
            				sb.append("\n");
            			
            			sb.append(objArray[i].toString());
            		}
                       		
                }
                else {
                	sb.append(aJList.getSelectedValue().toString());
                }
                
                // Both fields are set before startDrag because the drop handler, which runs before
                // dragDropEnd, reads dragSourceList.
                transferable  = new StringSelection(sb.toString());
                dragSourceList = aJList;
                
                try
                {
                    ds.startDrag(dge, DragSource.DefaultCopyDrop , transferable ,
                    		new DragSourceListener ()
                        {
                            public void dragExit(DragSourceEvent dragSourceEvent)
                            {
                                // Leaving a target shows the helper's cursor, and only if it
                                // returns one.
                                Cursor cursor = DashboardEditorUtil.getNoSmokingCursor();
                                if(cursor != null){
                                        DragSourceContext context = dragSourceEvent.getDragSourceContext();
                                        context.setCursor(cursor);
                                }
                                
                            }

                            public void dragOver(DragSourceDragEvent dsde)
                            {
                            }

                            public void dragDropEnd(DragSourceDropEvent dsde)
                            {
                                // Cleared first, so a later drop never sees a finished drag as its
                                // source.
                                dragSourceList = null;
                                try
                                {
                                	// Only a completed move removes the selected entries from the
                                	// origin list; a copy or rejected drop leaves it untouched.
                                	int dropAction = dsde.getDropAction();
									if (dropAction == DnDConstants.ACTION_MOVE)
	                                	removeListMembers(aJList);
                                }
                                catch (Exception e1)
                                {
                                	System.out.println(Messages.getMessage("IIFSelectionList.1")+e1.toString());
                                }
                            }
  
                            public void dragEnter(DragSourceDragEvent dragSourceDragEvent){
                                DragSourceContext context = dragSourceDragEvent.getDragSourceContext();
                                //as per the drop action change cursor
                                int dropAction = dragSourceDragEvent.getDropAction();
                                // Copy or move shows the move cursor; any other action shows the
                                // helper's cursor.
                                if ((dropAction & DnDConstants.ACTION_COPY_OR_MOVE) != 0) {
                                context.setCursor(DragSource.DefaultMoveDrop);
                                }else {
                                        Cursor cursor =DashboardEditorUtil.getNoSmokingCursor();
                                        context.setCursor(cursor);
                                }
                            }

                            public void dropActionChanged(DragSourceDragEvent dsde)
                            {
                            }
                        }
                    );
                }
                catch (Exception e2)
                {
                	System.out.println(Messages.getMessage("IIFSelectionList.2")+e2.toString());
                	// A drag that failed to start must not leave a stale source behind.
                	dragSourceList = null;
                }
            }
        });
    }
    
    /**
     * Drop target for one list. It merges dropped strings into the list without duplicates, then
     * clears the selected entries from the other list when the drag came from it.
     */
    class  ListDropTargetListener extends DropTargetAdapter
    {
        private JList aList;
        private DropTarget dropTarget;
        public ListDropTargetListener (JList aJList)
        {
            this.aList = aJList;
            // The DropTarget is created active and accepts copy or move, with this adapter as its
            // listener.
            dropTarget = new DropTarget(aJList,DnDConstants.ACTION_COPY_OR_MOVE,this,true,null);
        }
        public void dragEnter(DropTargetDragEvent dtde)
        {
            // Drags are refused unless they carry plain strings and offer copy or move.
            if (!dtde.isDataFlavorSupported(DataFlavor.stringFlavor))
            {
                dtde.rejectDrag();
            }
            else if ((dtde.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE ) == 0)
            {
                dtde.rejectDrag();
            }
        }
        public void drop(DropTargetDropEvent event)
        {
            try
            {
                Transferable tr = event.getTransferable();
                // The data is read before the flavor check; a failure here goes to the catch,
                // which rejects the drop.
                String data = (String)tr.getTransferData(DataFlavor.stringFlavor);
                
                ArrayList<String> list = new ArrayList<String>();
                StringTokenizer st = new StringTokenizer(data,"\n");
                
                if (event.isDataFlavorSupported(DataFlavor.stringFlavor))
                {
                    event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
                    // The target's current entries are copied as strings so the dropped tokens can
                    // be merged into them.
                    for (int i=0; i < aList.getModel().getSize();i++){
    					list.add(aList.getModel().getElementAt(i).toString());
    				}
                    
                	while(st.hasMoreTokens()){
						String strVle = st.nextToken();
						// The check is case-sensitive, so "admin" and "Admin" both stay.
						if (!list.contains(strVle))
							list.add(strVle);
					}
                	
                	// E.g. existing [Viewer, admin] plus dropped "Editor\nViewer" gives [admin,
                	// Editor, Viewer].
                	Collections.sort(list,String.CASE_INSENSITIVE_ORDER);
                    aList.setListData(list.toArray());

                    event.dropComplete(true);
                    
                    JList anotherList;
                    // The opposite list is cleared of its selected entries when the drag came from
                    // it, so the dragged items end up in only one list.
                    if (aList.equals(getJList()))
                    	anotherList = getJList1(); 
                    else 
                    	anotherList = getJList();
                    
                	// Reference comparison; a drop from the same list, or from a drag that has
                	// already ended, clears nothing here.
                	if (anotherList == dragSourceList)
                		removeListMembers(anotherList);
                    
                }
                else
                {
                    event.rejectDrop();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                // Any failure while reading or merging ends in a rejected drop after the trace is
                // printed.
                event.rejectDrop();
            }
        }
    }
    
    
    // Removes the selected entries from the list and sorts the remaining ones
    public void removeListMembers(JList jlst) { 
		
		try{
						
			// Each model entry is kept unless it equals some selected value ignoring case; e.g.
			// entries [A, B, C] with "b" selected leave [A, C].
			Object[] objArray =  jlst.getSelectedValues();
    	    ArrayList<String> arryList = new ArrayList<String>();
    	    
    	    for (int i =0; i < jlst.getModel().getSize(); i++) {
    	    	// Entries are cast to String, so a model holding other types throws; the catch
    	    	// logs it and the list keeps its old data.
    	    	String strVle = (String) jlst.getModel().getElementAt(i);
    	    	
    	    	int j;
    	    	for (j=0; j < objArray.length;j++) {
        			if (objArray[j].toString().equalsIgnoreCase(strVle))
        				break;
        		}
    			// j reaching the array length means no selected value matched, so the entry
    			// survives.
    			if (j >= objArray.length)
    				arryList.add(strVle);
    	    }
    	    	
    		// The remaining entries are re-sorted ignoring case, matching the order the drop
    		// handler produces.
    		Collections.sort(arryList,String.CASE_INSENSITIVE_ORDER);
        	jlst.setListData(arryList.toArray());
    		
    	}    	
    	catch (Exception e1){
    		System.out.println(Messages.getMessage("IIFSelectionList.4")+e1.toString());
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
			// The divider starts 250 pixels from the left and can be snapped to either side with
			// one click.
			jSplitPane.setDividerLocation(250);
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
			// The split pane sits inside an outer scroll pane, so the pair scrolls as one when the
			// panel is small.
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
			jList.setToolTipText(Messages.getMessage("UNSELECTED.LIST.ROLE.TOOLTIP"));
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
			jList1.setToolTipText(Messages.getMessage("SELECTED.LIST.ROLE.TOOLTIP"));
		}
		return jList1;
	}

	/**
	 * Public access to the two lists, so callers can fill them with setListData and read the
	 * result.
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
			// Each inner list always shows a vertical scrollbar, so its width does not shift as
			// entries are added or removed.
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
