/*
 * Provides a shared right-click menu over an RSM tree view with four actions: create a role
 * perspective, choose one, delete one, and reload the tree from the server. Every action is routed
 * through actionPerformed, which matches the event's action command against the menu labels.
 * buildMenu must run before any action, because it stores the RSMTreeView whose scroll pane later
 * hosts progress dialogs and replacement trees. Choosing a perspective reads the role's stored
 * value, trims the server tree down to one node, filters it by equipment types and swaps a new
 * RSMTreeView into the panel. Each server operation runs as a Runnable under IIFProgressHelper,
 * and its finally block calls done.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.perspective.CustomizePerspective;
import com.ibm.frameworks.industrial.studio.ui.util.PerferenceRoleJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class RSMPreferencePopupHandler implements ActionListener {
	/**
	 * These labels also act as action commands: a JMenuItem built from text uses that text as its
	 * command, so actionPerformed compares against the same strings. equiupmentType is the
	 * resource class that marks equipment nodes during filtering.
	 */
	public static final String createRolePerspective=Messages.getMessage("CONNECTIVITY.CREATE.TITLE");
    public static final String choosePerspective=Messages.getMessage("CONNECTIVITY.CHOOSE.VIEW.TITLE");
    public static final String deletePerspective=Messages.getMessage("CONNECTIVITY.DELETE.VIEW.TITLE");
    public static final String loadData=Messages.getMessage("CONNECTIVITY.LOAD.TITLE");
    public static final String equiupmentType=Messages.getMessage("RSMPreferencePopupHandler.RSM_WorkEquipment");
    
    /**
     * One static menu is shared by all instances. buildMenu clears it with removeAll before adding
     * items, so repeated calls do not duplicate entries, and the latest builder becomes the
     * listener.
     */
    private static JPopupMenu popup = new JPopupMenu();
    private JTree theTree;
    /**
     * Set only by buildMenu and dereferenced by the delete, choose and load actions.
     */
    private RSMTreeView rsmTV=null;
    
    
    private static Logger logger = Logger.getLogger(RSMPreferencePopupHandler.class.getName());
    
    /**
     * Adds four items, each with this handler as listener, separated by separators.
     */
    public void buildMenu(RSMTreeView rsmTreeView){
    	rsmTV=rsmTreeView;
    	popup.removeAll();
    	JMenuItem menuItem = null;
    	menuItem = new JMenuItem( createRolePerspective,ImageUtil.NEW_VIEW_FILTER);  
    	menuItem.setHorizontalTextPosition(SwingConstants.RIGHT);
    	menuItem.addActionListener(this);
    	popup.add(menuItem);
    	this.popup.addSeparator();
    	menuItem = new JMenuItem( choosePerspective ,ImageUtil.SELECT_VIEW_FILTER);  
    	menuItem.setHorizontalTextPosition(SwingConstants.RIGHT);
    	menuItem.addActionListener(this);
    	popup.add(menuItem);
    	this.popup.addSeparator();
    	
    	menuItem = new JMenuItem( deletePerspective,ImageUtil.DELETE_MM);  
    	menuItem.setHorizontalTextPosition(SwingConstants.RIGHT);
    	menuItem.addActionListener(this);
    	popup.add(menuItem);
    	this.popup.addSeparator();
    	
    	menuItem = new JMenuItem( loadData,ImageUtil.SELECT_VIEW_FILTER);
    	menuItem.setHorizontalTextPosition(SwingConstants.RIGHT);
    	menuItem.addActionListener(this);
    	popup.add(menuItem);
    }
    
    /**
     * Commands are compared case-insensitively. A command matching none of the four labels does
     * nothing beyond the console print.
     */
    public void actionPerformed(ActionEvent e) {
    	
    	System.out.println( Messages.getMessage("RSMPreferencePopupHandler.5") +e.getActionCommand()+ Messages.getMessage("RSMPreferencePopupHandler.6"));
    	
    	if(e.getActionCommand().equalsIgnoreCase(createRolePerspective)){
    		
    		List<UserProperties> roleProperties = PerferenceRoleJMSHelper.getDefault().findAllRoleProperties();
    		CustomizePerspective cp = new CustomizePerspective();
    		// The cast requires the helper to return an ArrayList.
    		cp.setRoleProperties((ArrayList<UserProperties>) roleProperties);
    		cp.displayPerspectiveMenu(RSMTreeView.getTheOriginalTree1());
    		
    	}else if(e.getActionCommand().equalsIgnoreCase(deletePerspective)){
    		// The role user ids, in the helper's order, become the entries of a single-selection
    		// list.
    		List<UserProperties> roleProperties = PerferenceRoleJMSHelper.getDefault().findAllRoleProperties();
    		
    		ArrayList<String> roleNames = new ArrayList<String>();
    		for(int idx=0;idx<roleProperties.size();idx++)
    		{
    			roleNames.add(((UserProperties)roleProperties.get(idx)).getUserId());
    		}
    		final JList jList = new JList(roleNames.toArray(new String[roleNames.size()]));
    		jList.setBackground(Color.white);
    		jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);  
    		JScrollPane jScrollPane=new JScrollPane();
    		jScrollPane.setBounds(new Rectangle(73, 16, 183, 169));
    		jScrollPane.setViewportView(jList);
    		// With DEFAULT_OPTION and no custom options the dialog shows a single OK button, which
    		// returns 0, equal to YES_OPTION. Closing the window returns CLOSED_OPTION, so the
    		// method returns without deleting.
    		int ret = JOptionPane.showOptionDialog(getTheTree(),
    				new Object[]{jScrollPane}, Messages.getMessage("RSMPreferencePopupHandler.DeletePerspectiveTitle"),
    				JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,  
    				ImageUtil.DELETE_MM, null, null);
    		if (ret != JOptionPane.YES_OPTION) {
    			return;
    		}
    		// Pressing OK with nothing selected gives index -1 and does nothing.
    		if(jList.getSelectedIndex()>-1)
    		{
    			final IIFProgressHelper helper = new IIFProgressHelper(rsmTV.getScrollPane(),
    					Messages.getMessage("BUILDING_RSM_TREE"),Messages.getMessage("ACCESSING_SERVER"),
    					true,1,5);
    			// Deletes the selected role's property under rolePreferenceName. Failures are
    			// logged, and the finally block closes the progress display.
    			Runnable task  = new Runnable() {
    				@Override
    				public void run() {
    					try {
    						String selectedObject=jList.getSelectedValue().toString();
    						PerferenceRoleJMSHelper.getDefault().deleteRoleProperty(selectedObject,
    								PerferenceRoleJMSHelper.rolePreferenceName);
    						
    					} catch(Exception ex){
    						logger.log(Level.WARNING, MessageFormat.format(LogMessages.
    								getMessage("USER_CANCELLED_OPERATION_FOR"), 
    								Messages.getMessage("BUILDING_RSM_TREE")),ex);
    					}finally{
    						helper.done();
    					}
    				}
    			};
    			try {
    				helper.start(task); 
    			} catch(CancelledException e1) {
    				logger.log(Level.WARNING, MessageFormat.format(LogMessages.
    						getMessage("USER_CANCELLED_OPERATION_FOR"), 
    						Messages.getMessage("BUILDING_RSM_TREE")),e1);
    			}
    		}
    	}else if(e.getActionCommand().equalsIgnoreCase(choosePerspective)){
    		List<UserProperties> roleProperties = PerferenceRoleJMSHelper.getDefault().findAllRoleProperties();
    		// A null result becomes an empty list, so the dialog opens with no entries.
    		if(roleProperties==null)
				roleProperties=new ArrayList<UserProperties>();
    		ArrayList<String> roleNames = new ArrayList<String>();
    		for(int idx=0;idx<roleProperties.size();idx++)
    		{
    			roleNames.add(((UserProperties)roleProperties.get(idx)).getUserId());
    		}
    		
    		final JList jList = new JList(roleNames.toArray(new String[roleNames.size()]));
    		jList.setBackground(Color.white);
    		jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    		JScrollPane jScrollPane=new JScrollPane();
    		jScrollPane.setBounds(new Rectangle(73, 16, 183, 169));
    		jScrollPane.setViewportView(jList);
    		
    		int ret = JOptionPane.showOptionDialog(getTheTree(), new Object[]{jScrollPane},
    				Messages.getMessage("RSMPreferencePopupHandler.ChoosePerspectiveTitle"), 
    				JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,ImageUtil.SELECT_VIEW_FILTER,
    				null, null);
    		if (ret != JOptionPane.YES_OPTION) {
    			return;
    		}
    		if(jList.getSelectedIndex()>-1)
    		{
    			// Captured as final so the task below can read it. The cast has the same ArrayList
    			// requirement as above.
    			final ArrayList<UserProperties> roleProps = (ArrayList<UserProperties>) roleProperties;
    			final IIFProgressHelper helper = new IIFProgressHelper(rsmTV.getScrollPane(),
    					Messages.getMessage("BUILDING_RSM_TREE"),Messages.getMessage("ACCESSING_SERVER"),
    					true,1,5);
    			Runnable task  = new Runnable() {
    				@Override
    				public void run() {
    					try {
    						String selectedObject=jList.getSelectedValue().toString();
    						// Finds the first role whose user id equals the selection, ignoring
    						// case. The return at the end of the match means later roles with the
    						// same id are never used.
    						for(int idx=0;idx<roleProps.size();idx++)
    						{
    							if((roleProps.get(idx)).getUserId().equalsIgnoreCase(selectedObject))
    							{
    								// parameter value format: "<nodeId>;<type>,<type>,..."
    								int ndx = (roleProps.get(idx)).getParmValue().indexOf(";");
    								// For a value "N1;A,B", ndx is 2 and paramValue is "N1". A
    								// value with no ';' gives ndx -1, and substring throws; the
    								// catch below logs it.
    								String paramValue=(roleProps.get(idx)).getParmValue().
    										substring(0,ndx);
    								if(rsmTV!=null)
    								{
    									// Cancellation is checked between steps, and
    									// updateSubMessage advances the progress to 1 and then 3
    									// of the helper's range.
    									helper.checkCancelled();
    									helper.updateSubMessage(MessageFormat.format(Messages.getMessage("RETRIEVING_DATA_FROM_SERVER"),
    											paramValue), 1);
    									RSMTreeViewPanel propPanel= (RSMTreeViewPanel) rsmTV.getScrollPane();
    									ListNodeElement rootLeaf = RSMDataRequestHelper.getDefault_2().getRootNodeElement();
    									helper.checkCancelled();
    									helper.updateSubMessage(MessageFormat.format(Messages.getMessage("BUILDING_RSM_TREE"),
    											paramValue), 3);
    									ListNodeElement trimmedLeaf=null;
    									// If the root itself carries the id the whole tree is
    									// used. Otherwise getTrimmedTree returns a copied path
    									// from the root down to the matching node.
    									if(rootLeaf.getInfo().getId().getId().equalsIgnoreCase(paramValue))
    										trimmedLeaf= rootLeaf;
    									else 
    										trimmedLeaf=getTrimmedTree(rootLeaf,paramValue);
    									// No node carries the stored id. The error dialog shows
    									// the role id, and the finally block still runs done.
    									if(trimmedLeaf==null)
    									{
    										JOptionPane.showMessageDialog(null, Messages.getMessage("RSMPreferencePopupHandler.InvalidDataPerspective")+((UserProperties)roleProps.get(idx)).getUserId(),
    												Messages.getMessage("RSMPreferencePopupHandler.ErrorOccurred"), JOptionPane.ERROR_MESSAGE);
    										return;
    									}
    									
    									// The text after ';' is split on commas. "N1;A,B" gives
    									// types {"A","B"}, while "N1;" gives an empty array, so
    									// every equipment-class node is dropped.
    									StringTokenizer equipmentTypes = new StringTokenizer(((UserProperties)roleProps.get(idx)).getParmValue().substring(ndx+1),",");
    									String[] types = new String[equipmentTypes.countTokens()];
    									int count=0;
    									while(equipmentTypes.hasMoreTokens())
    									{
    										types[count]=equipmentTypes.nextToken();
    										count++;
    									}
    									ListNodeElement filteredLeaf =filterTreeForEquipmentTypes(trimmedLeaf,types);
    	        						RSMTreeView newTreeView = new RSMTreeView();
    									newTreeView.setEquipmentTypes(types);
    									// The old tree is removed from the viewport before the new
    									// view builds into the same panel, and only then is the
    									// panel pointed at the new view.
    									propPanel.getViewport().remove(rsmTV.getTheTree1());
    	        						newTreeView.buildRsltTree(filteredLeaf,  propPanel);
    	        						propPanel.setTreeView(newTreeView);
    	        						// Tells listeners that the panel's view changed. The table
    	        						// panel, if present, reattaches its listener to the new
    	        						// tree.
    	        						rsmTV.fireActionPerformed(propPanel, "Tree View Changed");
    	        						if(propPanel.getTbleViewPnl()!=null)
    	        						{
    	        							propPanel.getTbleViewPnl().initialzeTreeViewListener();
    	        						}
    	        						helper.updateSubMessage(Messages.
    	        								getMessage("DONE"), 5);
    								}
    								return;
    							}
    						}
    					} catch(Exception ex){
    						logger.log(Level.WARNING, MessageFormat.format(LogMessages.
    								getMessage("USER_CANCELLED_OPERATION_FOR"), 
    								Messages.getMessage("BUILDING_RSM_TREE")),ex);
    					}finally{
    						
    						helper.done();
    					}
    				}
    			};
    			try {
    				helper.start(task); 
    			} catch(CancelledException e1) {
    				logger.log(Level.WARNING, MessageFormat.format(LogMessages.
    						getMessage("USER_CANCELLED_OPERATION_FOR"), 
    						Messages.getMessage("BUILDING_RSM_TREE")),e1);
    			}
    		}
    	}else if(e.getActionCommand().equalsIgnoreCase(loadData)){
    		// The dialog parent is the panel's grandparent when one exists, otherwise its parent,
    		// which may be null.
    		RSMTreeViewPanel propPanel= (RSMTreeViewPanel) rsmTV.getScrollPane();
    		Component parentComponent=propPanel.getParent();
    		if(parentComponent!=null && parentComponent.getParent()!=null)
    		{
    			parentComponent=parentComponent.getParent();
    		}
    		
    		int ret = JOptionPane.showConfirmDialog(parentComponent,Messages.getMessage("RSMPreferencePopupHandler.LoadRSMDataDialogQuestion"), Messages.getMessage("RSMPreferencePopupHandler.LoadRSMDataDialogTitle"), JOptionPane.YES_NO_OPTION);
    		if (ret == JOptionPane.YES_OPTION) {
    			// The editor listener is read before the reload and then added to both popup
    			// handlers of the panel's current tree. The equipment types are reset to null,
    			// which removes any perspective filter.
    			ActionListener actionLis = propPanel.getEditorListener();
    			loadDataFromServer(parentComponent);
    			if(actionLis!=null)
    			{
    				((RSMTreeViewPanel)propPanel).getTreeView().getTheTree1().getConnectivityDiagramPopupHandler().addActionListener(actionLis);
            		((RSMTreeViewPanel)propPanel).getTreeView().getTheTree1().getPnidPopupHandler().addActionListener(actionLis);
            		String[] types = null;
            		((RSMTreeViewPanel)propPanel).getTreeView().setEquipmentTypes(types);
            	}
    		}
    	}
    }
    
    /**
     * The parameter is only the dialog parent and shadows the field of the same name. The field is
     * reached through this.rsmTV.
     */
    private void loadDataFromServer(Component rsmTV ) {
	    final IIFProgressHelper helper = new IIFProgressHelper(rsmTV,
	    		Messages.getMessage("INIT_RSM_DATA"),Messages.getMessage("ACCESSING_SERVER"),
	    		true,1,5);
	    final RSMTreeViewPanel tvp = (RSMTreeViewPanel) this.rsmTV.getScrollPane();
		
	    Runnable task  = new Runnable() {
		      public void run() {
		        try {
		        	helper.updateSubMessage(Messages.getMessage("RETRIEVING_DATA_FROM_SERVER"), 2);
			          helper.checkCancelled(); // give cancellation opportunity
		          // Uses the static host URL and user name held by RSMVisualRequestHelper.
		          final ListNodeElement root = RSMVisualRequestHelper.getDefault().getRSMTreeData(RSMVisualRequestHelper.rsmhostURL,RSMVisualRequestHelper.userName);
			          
			          
			          helper.updateSubMessage(Messages.getMessage("BUILDING_RSM_TREE"), 4);
				        helper.checkCancelled(); // give cancellation opportunity
				        
				        // A null result leaves the current tree in place.
				        if (root!=null){
				        	
			          tvp.getTreeView().buildRsltTree(root,tvp);
				        }
			          
			          helper.updateSubMessage(Messages.getMessage("DONE"), 5);
		          
				        
		        } catch(CancelledException ex) {
		         // Only cancellation rolls the panel back to its previous tree. Other exceptions
		         // are logged as severe without a rollback.
		         tvp.rollbackToPrevoiusTree();
		         logger.log(Level.WARNING, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), ex); // NOI18N
		        } catch(Exception ex) {
		          // for any other exception give full information
		          logger.log(Level.SEVERE, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), ex); // NOI18N
		        } finally{
		        	helper.done();
		        }
		      }
		    };
		    try {
		      helper.start(task);
		    }
		    catch(CancelledException ex) {
		      logger.log(Level.WARNING, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), ex); // NOI18N
		    }
	}


	/**
	 * Recursively keeps the children that pass the filter. It returns the same node object when no
	 * child was dropped or copied, and otherwise returns a copy holding the kept children. For
	 * children [A: equipment "Pump", B: equipment "Valve", C: other] and types {"Pump"}, the kept
	 * list is [A, C]. Because 2 is less than 3, a copy with those two children is returned.
	 */
	public static  ListNodeElement filterTreeForEquipmentTypes(ListNodeElement rsmHeirNode, String[] equipmentTypes)
    {
    	ArrayList<ListNodeElement> nodeList = new ArrayList<ListNodeElement>();
		// Despite the name, this starts as the same reference, and it stays so when nothing below
		// changed.
		ListNodeElement deepCopy=rsmHeirNode;
		// A node whose children list is empty also comes back unchanged: the loop adds nothing,
		// and 0 < 0 is false.
		if(rsmHeirNode.getChildren()==null)
		{
			return deepCopy;
		}
		for(int idx=0; idx<rsmHeirNode.getChildren().size();idx++)
		{
			// The test is on the parent's id, not the child's. Under these two folders every child
			// is kept as is and is not filtered further.
			if(rsmHeirNode.getInfo().getId().getId().equalsIgnoreCase("local:folder/myDiagrams") || 
					rsmHeirNode.getInfo().getId().getId().equalsIgnoreCase("local:folder/otherDiagrams") )
			{
				nodeList.add(((ListNodeElement)rsmHeirNode.getChildren().
						get(idx)));
				continue;
			}
			// Children with no info or no resource class are printed and dropped, which makes the
			// list shorter and forces a copy.
			if(((ListNodeElement)rsmHeirNode.getChildren().
					get(idx)).getInfo()==null || ((ListNodeElement)rsmHeirNode.getChildren().
							get(idx)).getInfo().getResourceClass()==null)
			{
				ListNodeElement badNode = (ListNodeElement)rsmHeirNode.getChildren().get(idx);
				System.out.println(Messages.getMessage("RSMPreferencePopupHandler.ErrorOccurredInData")+
						(badNode.getInfo()==null ? null : badNode.getInfo().getLabel()));
			}
			else if(((ListNodeElement)rsmHeirNode.getChildren().
					get(idx)).getInfo().getResourceClass().equalsIgnoreCase(equiupmentType))
			{
				// An equipment child is kept, and filtered recursively, only if its type equals
				// one of the requested types, ignoring case. The break stops it from being added
				// twice when types repeat.
				for(int ndx=0;ndx<equipmentTypes.length;ndx++)
				{
					
					if(((ListNodeElement)rsmHeirNode.getChildren().
							get(idx)).getInfo().getType().equalsIgnoreCase(equipmentTypes[ndx]))
					{
						nodeList.add(filterTreeForEquipmentTypes(((ListNodeElement)rsmHeirNode.
								getChildren().get(idx)), equipmentTypes));
						break;
					}
				}
			}
			else
				nodeList.add(filterTreeForEquipmentTypes(((ListNodeElement)rsmHeirNode.getChildren().
						get(idx)), equipmentTypes));
		}
		// Copying only when something changed lets unchanged subtrees stay shared with the
		// original tree. The copy flag then carries the change up to every ancestor.
		if(nodeList.size()<rsmHeirNode.getChildren().size() || isAnyNodeCopied(nodeList))
		{
			deepCopy = shallowCopy(rsmHeirNode,false);
			deepCopy.setChildren(nodeList);
		}
		return deepCopy;
    }

    /**
     * Looks only at the direct results. Deeper copies have already marked these results through
     * the recursion.
     */
    private static boolean isAnyNodeCopied(ArrayList<ListNodeElement> nodeList) {
		for(int idx=0;idx<nodeList.size();idx++)
		{
			if(nodeList.get(idx).isCopy()==true)
				return true;
		}
		return false;
	}

	/**
	 * Searches depth first and returns null when no node matches. A match is copied with its
	 * original children still attached. Each ancestor on the way back is copied with a single
	 * child, so the result is one path from this node down to the first match in child order.
	 */
	private  ListNodeElement getTrimmedTree(ListNodeElement rootLeaf,
			String nodeName) {
		ListNodeElement childLeaf=null;
		// A node with an incomplete id is never matched, but its children are still searched.
		if(isNodeIDValid(rootLeaf) &&
				rootLeaf.getInfo().getId().getId().equalsIgnoreCase(nodeName)	)	
		{
			childLeaf= shallowCopy(rootLeaf,true);
		}
		else if(rootLeaf.getChildren()!=null)
		{
			for(int idx=0;idx<rootLeaf.getChildren().size();idx++)
			{
				childLeaf=getTrimmedTree((ListNodeElement)rootLeaf.getChildren().get(idx),nodeName);
				if(childLeaf!=null)
				{
					ListNodeElement newElement = shallowCopy(rootLeaf,false);
					newElement.setChildren(new ArrayList<ListNodeElement>());
					newElement.getChildren().add(childLeaf);
					return newElement;
				}
			}
		}
		return childLeaf;
	}

	/**
	 * Checks each link of node.getInfo().getId().getId() for null.
	 */
	private boolean isNodeIDValid(ListNodeElement node) {
		if(node==null || node.getInfo()==null || node.getInfo().getId()==null  || node.getInfo().getId().getId()==null)
		  return false;
		else
			return true;
	}
	

    /**
     * Copies the fields by reference into a new node and marks it as a copy for isAnyNodeCopied.
     * Children are shared only when isEqual is true; otherwise the caller sets them.
     */
    private static ListNodeElement shallowCopy(ListNodeElement old,boolean isEqual) 
	{
		ListNodeElement newNode = new ListNodeElement();
		if(isEqual)
			newNode.setChildren(old.getChildren());
		newNode.setConnectedElements(old.getConnectedElements());
		newNode.setDragToCanvas(old.isDragToCanvas());
		newNode.setExpanded(old.isExpanded());
		newNode.setInfo(old.getInfo());
		newNode.setLeafNode(old.isLeafNode());
		newNode.setMeasurements(old.getMeasurements());
		newNode.setParentId(old.getParentId());
		newNode.setTreeIcon(old.getTreeIcon());
		newNode.setUserID(old.getUserID());
		newNode.setWidgetType(old.getWidgetType());
		newNode.setCopy(true);
		return newNode;
	}
	

	/**
	 * Returns true only for a non-null string that still has at least one character after trim.
	 */
	private boolean isValidString(String testStr){
		if(testStr==null || testStr.trim().length()<1)
			return false;
		else
			return true;
	}

    /**
     * Makes every item and separator visible again before showing the menu at x,y relative to
     * theTree.
     */
    public void showPopup(int x, int y) {
    	for(int idx=0;idx<popup.getComponentCount();idx++)
    	{
    		popup.getComponent(idx).setVisible(true);
    	}
    	popup.show(getTheTree(), x, y);
    }
    
    public JPopupMenu getPopup() {
        return popup;
    }

	/**
	 * Serves as the parent of the delete and choose dialogs and as the invoker of the popup. It
	 * must be set through setTheTree.
	 */
	public JTree getTheTree() {
		return theTree;
	}

	public void setTheTree(JTree theTree) {
		this.theTree = theTree;
	}

}
