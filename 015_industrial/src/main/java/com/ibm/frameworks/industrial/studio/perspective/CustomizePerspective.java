/*
 * Builds a dialog that binds a role to one Enterprise or Area node and a set of equipment under
 * that node, then sends that binding to the server as a role property. displayPerspectiveMenu
 * copies the caller's tree into a filtered tree. While copying, it records each equipment
 * element's type string in equipmentHM under the id of the nearest kept ancestor. The tree
 * selection listener, the role combo box listener and the two equipment lists all read that map.
 * setRoleProperties must be called before displayPerspectiveMenu, because the combo box and the
 * change check read those properties. On OK, the node id and the chosen equipment are joined as
 * "nodeId;eq1,eq2"; if that differs from the role's stored value, it is sent to the server in a
 * progress-tracked task.
 */
package com.ibm.frameworks.industrial.studio.perspective;

import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.rsm.RSMJTree;
import com.ibm.frameworks.industrial.studio.ui.util.PerferenceRoleJMSHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class CustomizePerspective {
	private static Logger logger = Logger.getLogger(CustomizePerspective.class.getName()); 
	/**
	 * Element types that become nodes in the filtered tree, matched case-insensitively by
	 * isValidType; any other element is left out, and its children are hoisted under the nearest
	 * kept ancestor.
	 */
	public static final String[] nodeTypes = {"Enterprise", "Area"};
	public static final String enterpriseNode = "local:folder/enterprises"; 
	public static final String folderType = "folder";
	/**
	 * Resource class that marks an element as equipment; such an element gets no tree node, and
	 * its type string is recorded under the nearest kept ancestor's id instead.
	 */
	public static final String equiupmentType = "cim:RSM_WorkEquipment";
	/**
	 * Maps a kept node's id to the equipment type strings found beneath it before the next kept
	 * node. It is filled by buildRsltSubTree and never cleared, so rebuilding on the same instance
	 * adds to the existing lists, and addEquipmentToList drops duplicates.
	 */
	private HashMap<String, ArrayList<String>> equipmentHM = new HashMap<String, ArrayList<String>>();
	private String roleName = null;
	
	/**
	 * Set only by the tree selection listener, so it still holds the last selected node after the
	 * role changes.
	 */
	private ListNodeElement choosenNode = null;
	/**
	 * Rebuilt from the right-hand list by isDataValid on every OK click, then joined into the
	 * stored value.
	 */
	private ArrayList<String> choosenList = new ArrayList<String>();
	/**
	 * Each entry's userId is a role name; its parmValue has the form "nodeId;eq1,eq2", as parsed
	 * by the combo box listener.
	 */
	private ArrayList<UserProperties> roleProperties;
	private JTree theTree;
	private RolePerspective rp;
	RolePerspectiveFrame rpf;
	private int rtnCde = 0;  //return code when used as a dialog
	
	/**
	 * Creates a dialog and initializes the controls for existing roles and perspective settings.
	 * It also prepares the tree to display the 'related' information to the role that it is loaded for.
	 * @param treeModel
	 */

	public void displayPerspectiveMenu(JTree treeModel) {
		setRtnCde(0);
		rpf = new RolePerspectiveFrame();
		rp = rpf.getRolePerspective();
		
		JScrollPane sp = rp.getTreeScrollPane();		
		// The tree must be built before the equipment gathering below, because building it is what
		// fills equipmentHM.
		setTheTree(getAreaTreeFromModel(treeModel));
		sp.setViewportView(getTheTree());
		 ArrayList<String> listDatas = new ArrayList<String>();
		 // Starting from the root, this gathers every equipment string in the whole tree, without
		 // duplicates, for the initial left-hand list.
		 getChildrenEquipmentForSubNode((DefaultMutableTreeNode)getTheTree().getModel().getRoot(), listDatas);
		 Collections.sort(listDatas, String.CASE_INSENSITIVE_ORDER);
		rp.getEquipmentSelectionList().getLeftList().setListData(listDatas.toArray());
		setComboBoxData(rp.getRoleComboBox());
		// The listener is attached after the combo box is filled, so the addItem calls in
		// setComboBoxData don't trigger it.
		addComboBoxListener(rp.getRoleComboBox(), rp.getEquipmentSelectionList());
		
		rpf.getJButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (isDataValid()) {

					System.out.println(Messages.getMessage("RSMPreferencePopupHandler.7"));
					
					// Example: selected node id "A1" with chosen list [p, q] gives "A1;p,q".
					String parmValue = getChoosenNode().getInfo().getId().getId() + ";";
					for (int j =0; j < getChoosenList().size(); j++) {
						if (j != 0) parmValue += ",";
						parmValue += getChoosenList().get(j);
					}
					
					//check to see if the data has changed
					if (roleProperties != null) {
						// The comparison ignores case for both the role name and the value; on a
						// match the handler returns without sending an update or hiding the frame.
						for (int i = 0; i < roleProperties.size(); i++) {
							if (roleProperties.get(i).getUserId().equalsIgnoreCase(getRoleName())) {
								if (roleProperties.get(i).getParmValue().equalsIgnoreCase(parmValue)) {
									return;  //nothing has changed
								}
							}
						}
					
					}
					updateRoleProperty(parmValue);
					rpf.setVisible(false);
				} else {
						// Each test from isDataValid is repeated here, so the message names every
						// missing item rather than just the first.
						String errorMsg = Messages.getMessage("INVALID_DATA_STR"); 
						if (!isValidString(getRoleName())) {
							errorMsg += Messages.getMessage("INVALID_ROLE_NAME") + ", ";
						}
						if (getChoosenNode() == null) {
							errorMsg += Messages.getMessage("INVALID_TREE_NODE") +", ";
						}
						if (getChoosenList().size() < 1) {
							errorMsg += Messages.getMessage("INVALID_EQUIPMENT");
						}
							JOptionPane.showMessageDialog(null, errorMsg, Messages.getMessage("INVALID_DATA"),
									JOptionPane.ERROR_MESSAGE);
						
					}
			}
		});
		rpf.setSize(1000, 500);
		rpf.setLocation(50, 50);
		rpf.setMaximumSize(new Dimension(600, 750));
		rpf.setResizable(true);
		rpf.setVisible(true);
	}
	
	
	/**
	 * Validates that all the data has been filled in.
	 * @return
	 */

	private boolean isDataValid() {
		boolean dataValid = true;
		// Clearing first keeps repeated OK clicks from adding the same equipment twice.
		getChoosenList().clear();
		
		//test the data to make sure they have put in the correct items
		//a role
			if (rp.getRoleComboBox().getSelectedItem() == null || rp.getRoleComboBox().getSelectedItem().toString().trim().length() < 1) {
				dataValid = false;
			} else {
				// The role name is updated only when the combo box holds a non-blank item; a blank
				// one leaves the previous name in place.
				setRoleName(rp.getRoleComboBox().getSelectedItem().toString());
			}
			//choosen list has items
			if (rp.getEquipmentSelectionList().getRightList1().getModel().getSize() < 1) {
				dataValid = false;
			} else {
				for (int i = 0; i < rp.getEquipmentSelectionList().getRightList1().getModel().getSize(); i++) {
					getChoosenList().add(rp.getEquipmentSelectionList().getRightList1().getModel().getElementAt(i).toString());
				}
			}
			
			//they must choose a tree node that the equipment list is related to
			if (getChoosenNode() == null) {
				dataValid = false;
			} 
		return dataValid;	
	}
	
	/**
	 * check if what was entered into field is valid
	 * @param str
	 * @return
	 */
	
	private boolean isValidString(String str) {
		if ((str == null) || (str.trim().length() <= 0)) return false;
		
		return true;
	}
	
	/**
	 * updates the role property if the configuration changes
	 * @param parmValue
	 */
	
	private void updateRoleProperty(final String parmValue) {
		final IIFProgressHelper helper  = new IIFProgressHelper (theTree, Messages.getMessage("UPDATE_ROLE_PROPERTY"), Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);

		Runnable work = new Runnable() {
			public void run() {
				try {
					// Cancellation is checked before the server call, so a cancelled task never
					// sends the property.
					helper.checkCancelled();
					helper.updateSubMessage(MessageFormat.format(Messages.getMessage("UPDATE_ROLE_PROPERTY_FOR"), getRoleName()), 2); 
					//call JMS to set this
					PerferenceRoleJMSHelper.getDefault().updateRoleProperty(getRoleName(), PerferenceRoleJMSHelper.rolePreferenceName, parmValue);
					helper.updateSubMessage(Messages.getMessage("DONE"), 3);
				} catch (CancelledException e) {
					logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), 
							MessageFormat.format(Messages.getMessage("UPDATE_ROLE_PROPERTY_FOR"), getRoleName())), e);
				} finally {
					// Done runs in finally, so the progress helper is closed even when the task is
					// cancelled.
					helper.done();
				}
			}
		};
		try {
			// Starting the helper can itself throw CancelledException; it is logged with the same
			// message as a cancel inside the task.
			helper.start(work);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), 
					MessageFormat.format(Messages.getMessage("UPDATE_ROLE_PROPERTY_FOR"), getRoleName())), e);
		}
		
		
		
		
	}
	
	
	/**
	 * set the values of the combo box
	 * @param cb
	 */
	
	private void setComboBoxData(JComboBox cb) {
		cb.removeAllItems();
		// The blank first entry stands for no role; choosing it makes the combo box listener reset
		// the tree selection and both lists.
		cb.addItem(new String());
		if (getRoleProperties() != null) {
			for (int i = 0; i < getRoleProperties().size(); i++) {
				cb.addItem(getRoleProperties().get(i).getUserId());
			}
		}
	}
	
	/**
	 * Add listener to the combo box and if the item is selected, it will fill in the already chosen
	 * values.
	 * @param cb
	 */
	
	private void addComboBoxListener(final JComboBox cb, final IIFSelectionList isl) {

		cb.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The selected index is -1 when nothing is selected, so there is no item to read.
				if (cb.getSelectedIndex() < 0) return;
				int i = 0;
				String role = cb.getSelectedItem().toString();
				setRoleName(role);
				if (getRoleProperties() != null) {
					for (i = 0; i < getRoleProperties().size(); i++) {
						if (getRoleProperties().get(i).getUserId().equalsIgnoreCase(role)) {
							
							String prop = getRoleProperties().get(i).getParmValue();
							// Example: "A1;p,q" gives cIdx 2, node id "A1", and tokens p and q.
							int cIdx = prop.indexOf(";");
							StringTokenizer st = new StringTokenizer(prop.substring(cIdx+1), ",");
							String idv = prop.substring(0,cIdx);
 
							//set the tree to the proper selection
							DefaultMutableTreeNode treeNode = getSelectedPath((DefaultMutableTreeNode)getTheTree().getModel().getRoot(), idv);
							if (treeNode != null) {
								TreePath newPath = new TreePath(treeNode.getPath());
								// Setting the selection fires the tree listener at once, which
								// rewrites both lists; the setListData calls below run after it
								// and overwrite them with the stored choice.
								getTheTree().setSelectionPath(newPath);
								getTheTree().scrollPathToVisible(newPath);
							}
								
							ArrayList<String> tmpList = new ArrayList<String>();
							int ii = 0;
					
							while (st.hasMoreTokens()) {
								tmpList.add(st.nextToken());
								ii++;
							}
							Collections.sort(tmpList, String.CASE_INSENSITIVE_ORDER);
							isl.getRightList1().setListData(tmpList.toArray());
							//add the list of equipment to  the left list also.
							ArrayList<String> listDatas = new ArrayList<String>();
							 // The left-hand list gets the equipment under the stored node minus
							 // the stored choice. If the node id is not in the tree, treeNode is
							 // null and the left-hand list ends up empty.
							 getChildrenEquipmentForSubNode(treeNode, listDatas);
							 for (int c = 0; c < tmpList.size(); c++) {
								 listDatas.remove(tmpList.get(c));
							 }
							 Collections.sort(listDatas, String.CASE_INSENSITIVE_ORDER);
							 isl.getLeftList().setListData(listDatas.toArray(new String[listDatas.size()]));
							 // Breaking leaves i below the list size, so the reset block below is
							 // skipped for a matched role.
							 break;
						}
					}
					
				}
				// The reset runs only for a blank role that matched no entry. It selects the root,
				// empties the right-hand list, and offers all equipment on the left; a non-blank
				// role with no entry leaves the lists as they were.
				if (role.trim().length() < 1 && (getRoleProperties() == null || i >= getRoleProperties().size())){
					TreePath newPath = new TreePath(((DefaultMutableTreeNode)getTheTree().getModel().getRoot()).getPath());
					getTheTree().setSelectionPath(newPath);
					getTheTree().scrollPathToVisible(newPath);
					isl.getRightList1().setListData(new String[0]);
					ArrayList<String> listDatas = new ArrayList<String>();
					 getChildrenEquipmentForSubNode((DefaultMutableTreeNode)getTheTree().getModel().getRoot(), listDatas);
					 Collections.sort(listDatas, String.CASE_INSENSITIVE_ORDER);
					 isl.getLeftList().setListData(listDatas.toArray(new String[listDatas.size()]));
				}
			}
		});
	}	
	
	/**
	 * return the tree node
	 * @param parentNode
	 * @param idValue
	 * @return
	 */
	
	private DefaultMutableTreeNode getSelectedPath(DefaultMutableTreeNode parentNode, String idValue) {
		DefaultMutableTreeNode treeNode = null;
		// The search is depth-first in preorder with case-insensitive id matching, and it returns
		// the first match; the loop stops visiting siblings once a match is found.
		if (((ListNodeElement)parentNode.getUserObject()).getInfo().getId().getId().equalsIgnoreCase(idValue)) return parentNode;
		for (int i = 0; i < parentNode.getChildCount(); i++) {
			if (treeNode == null)
				treeNode = getSelectedPath((DefaultMutableTreeNode)parentNode.getChildAt(i), idValue);
			else
				break;
		}
		return treeNode;
	}
	
	/**
	 * return the tree view to the user.  The model tree will be used to generate this tree for the current user
	 * @return
	 */
	
	private JTree getAreaTreeFromModel(JTree  treeModel) {
		
		JTree aTree = null;
		
		ArrayList<ListNodeElement> children= null;
        // The root's element is always kept, whatever its type, and its id owns any equipment
        // found directly beneath it.
        ListNodeElement n = (ListNodeElement)((DefaultMutableTreeNode)treeModel.getModel().getRoot()).getUserObject();
        DefaultMutableTreeNode rootNode =
            new DefaultMutableTreeNode(n);
        DefaultTreeModel treeModel1 = new DefaultTreeModel(rootNode);
        buildRsltSubTree(n.getChildren(), rootNode, treeModel1, (n.getInfo().getId().getId()));
		aTree = new RSMJTree(treeModel1);
		aTree.setCellRenderer(new DefaultTreeCellRenderer()
        {
            private static final long serialVersionUID = 4791568334958124723L;

            public Component getTreeCellRendererComponent(JTree tree,
                    Object value, boolean sel, boolean expanded,
                    boolean leaf, int row, boolean hasFocus)
            {
                String text = tree.convertValueToText(value, sel, expanded, leaf, row, hasFocus);

                setFont(tree.getFont());
                setText(text);

                if (sel)
                    setForeground(getTextSelectionColor());
                else
                    setForeground(getTextNonSelectionColor());
                
                // icon by node type if the node has a tree icon
                if(((DefaultMutableTreeNode)value).getUserObject() instanceof ListNodeElement && ((ListNodeElement)((DefaultMutableTreeNode)value).getUserObject()).getTreeIcon() != null)
                {
                    try
                    {
                        setIcon(getIconByType(((ListNodeElement)((DefaultMutableTreeNode)value).getUserObject()).getInfo().getType()));
                    }
                    catch(Exception err)
                    {
                        logger.log(Level.WARNING,MessageFormat.format(LogMessages.getMessage("GET_SYMBOL_ICON_ERROR"), ((ListNodeElement)((DefaultMutableTreeNode)value).getUserObject()).getTreeIcon()));
                    }
                }
                else if (leaf)
                    setIcon(getLeafIcon());
                else if (expanded)
                    setIcon(getOpenIcon());
                else
                    setIcon(getClosedIcon());		
                // DefaultTreeCellRenderer reads this field when painting, to draw the selection
                // background.
                this.selected = sel;
                return this;
            }
        });
		
		aTree.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                // The lead path is null when the selection is cleared, which leaves choosenNode as
                // it was.
                TreePath tp = e.getNewLeadSelectionPath();
                if (tp == null)
                    return;
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)tp.getLastPathComponent();
                if (node == null)
                    return;
                Object nodeInfo = node.getUserObject();
                if (nodeInfo != null)
                {
                    // The cast holds because getAreaTreeFromModel puts a ListNodeElement in every
                    // node.
                    setChoosenNode((ListNodeElement)nodeInfo);
                    ArrayList<String> listDatas = new ArrayList<String>();
                    getChildrenEquipmentForSubNode(node, listDatas);
                    Collections.sort(listDatas, String.CASE_INSENSITIVE_ORDER);
                    // Items already chosen that still lie under the new node stay on the right;
                    // refilterSelectionList removes them from listDatas, so the left-hand list
                    // gets only the rest.
                    ArrayList<String> listDatas2 = refilterSelectionList(listDatas, rp.getEquipmentSelectionList().getRightList1());
                    rp.getEquipmentSelectionList().getRightList1().setListData(listDatas2.toArray());
                    rp.getEquipmentSelectionList().getLeftList().setListData(listDatas.toArray());
                }
            }

        });
        aTree.putClientProperty("JTree.lineStyle", "Angled");
		// Single selection keeps exactly one node behind choosenNode.
		aTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        
        
        return aTree;
	}

	/**
	 * Returns the right-hand list's items that also appear in listDatas, in the right-hand list's
	 * order, and removes each match from listDatas. Example: right list [p, x] and listDatas [p,
	 * q] give [p], leaving listDatas [q].
	 */
	private ArrayList<String> refilterSelectionList(ArrayList<String> listDatas, JList tempList) {
		ArrayList<String> retValue = new ArrayList<String>();
		for (int i = 0; i < tempList.getModel().getSize(); i++) {
			for (int j = 0; j < listDatas.size(); j++) {
				if (tempList.getModel().getElementAt(i).toString().equalsIgnoreCase(listDatas.get(j))) {
					retValue.add(listDatas.get(j));
					listDatas.remove(listDatas.get(j));
					break;
				}
			}
			
		}
		
		return retValue;
	}
	
    /**
     * Children fall into three cases. An Enterprise or Area element gets its own node and becomes
     * the owner of equipment below it. An equipment element has its type string recorded under
     * idNodeId. Anything else is skipped, but its children are still processed under the same
     * parent and owner.
     */
    private void buildRsltSubTree(ArrayList<ListNodeElement> childrenList, DefaultMutableTreeNode tNode, DefaultTreeModel tModel, String idNodeId)
    {
        if (childrenList == null)
            return;
        for (int i = 0; i < childrenList.size(); i++)
        {
            if (isValidType(childrenList.get(i).getInfo().getType()))   //add the element to the tree node 
            {
            	DefaultMutableTreeNode tn = new DefaultMutableTreeNode(childrenList.get(i));
	               tModel.insertNodeInto(tn, tNode,
	                tNode.getChildCount());
	               // The new node's id is passed down, so equipment beneath this child is recorded
	               // under this child, not under its ancestors.
	               buildRsltSubTree(childrenList.get(i).getChildren(),tn, tModel, childrenList.get(i).getInfo().getId().getId());
            } else if (childrenList.get(i).getInfo().getResourceClass() != null && childrenList.get(i).getInfo().getResourceClass().equalsIgnoreCase(equiupmentType)) {
            	//need to get data into the array for the jlist so it can be selected.
            	addEquipmentToList(childrenList.get(i).getInfo().getType(), getEquipmentListForSubNode(idNodeId));
            	//process this items children
            	buildRsltSubTree(childrenList.get(i).getChildren(), tNode, tModel, idNodeId);
            }
            else
            {
                buildRsltSubTree(childrenList.get(i).getChildren(), tNode, tModel, idNodeId);
            }
        }
    }
    
    
    /**
     * Walks the subtree in preorder and merges each node's equipment list into listData; a null
     * node or a non-ListNodeElement user object adds nothing.
     */
    private void getChildrenEquipmentForSubNode(DefaultMutableTreeNode	curNode, ArrayList<String> listData) {
    	if (curNode == null || !(curNode.getUserObject() instanceof ListNodeElement)) return;
    	  ListNodeElement n = (ListNodeElement)curNode.getUserObject();
    	  if (equipmentHM.get(n.getInfo().getId().getId()) != null) {
    		  addDataToList(listData, equipmentHM.get(n.getInfo().getId().getId()));
    	  }
    	  if (curNode.getChildCount() > 0) {
    		  for (int i = 0; i < curNode.getChildCount(); i++) {
    			  getChildrenEquipmentForSubNode((DefaultMutableTreeNode)curNode.getChildAt(i), listData);
    		  }
    	  }
    }
    
    private void  addDataToList(ArrayList<String> listData, ArrayList<String> tempList) {
    	for (int i = 0; i < tempList.size(); i++) {
    		// Duplicates are skipped, so equipment recorded under several nodes appears once.
    		if (!listData.contains(tempList.get(i))) listData.add(tempList.get(i));
    	}
    }
    
    /**
     * Creates the list on first use and returns the instance held in the map, so later additions
     * land in equipmentHM.
     */
    private ArrayList<String> getEquipmentListForSubNode(String nodeId) {
    	if (equipmentHM.get(nodeId) == null) {
    		equipmentHM.put(nodeId, new ArrayList<String>());
    	}
    	return equipmentHM.get(nodeId);
    }
    
    private void addEquipmentToList(String equipmentId, ArrayList<String> equipmentList) {
    	if (!equipmentList.contains(equipmentId)) equipmentList.add(equipmentId);
    }
    
    private ImageIcon getIconByName(String name)
    {
        String file = "C:/images/";
        file += name;
        ImageIcon icon;
        FileInputStream stream;
        try
        {
            stream = new FileInputStream(file);
            byte bytes[] = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            icon = new ImageIcon(bytes);
        }
        catch(Exception err)
        {
            icon = new ImageIcon(file);
        }
        return icon;
    }

    /**
     * Unlike isValidType, the match here is exact and case-sensitive; any other type yields null.
     */
    private ImageIcon getIconByType(String type)
    {
        ImageIcon icon = null;
        if(type.equals(folderType))
            icon = ImageUtil.CLOSED_FOLDER;
        else if(type.equals("Enterprise"))
        	icon = ImageUtil.ENTERPRISE;
        else if(type.equals("Area"))
        	icon = ImageUtil.AREA;
        else if(type.equals(Messages.getMessage("RSMTreeView.19")))
        	icon = ImageUtil.PRODUCTION;
        else if(type.equals("DocumentReference"))
        	icon = ImageUtil.DOCUMENT;
        return icon;
    }
    
	/**
	 * Returns true when the type matches an entry of nodeTypes, ignoring case; a null type never
	 * matches.
	 */
	private boolean isValidType(String type) {
		for (int i=0; i < nodeTypes.length; i++) {
			if (nodeTypes[i].equalsIgnoreCase(type))
				return true;
		}
		return false;
	}

	public ArrayList<String> getChoosenList() {
		return choosenList;
	}

	public void setChoosenList(ArrayList<String> choosenList) {
		this.choosenList = choosenList;
	}

	public ListNodeElement getChoosenNode() {
		return choosenNode;
	}

	public void setChoosenNode(ListNodeElement choosenNode) {
		this.choosenNode = choosenNode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public ArrayList<UserProperties> getRoleProperties() {
		return roleProperties;
	}

	public void setRoleProperties(ArrayList<UserProperties> roleProperties) {
		this.roleProperties = roleProperties;
	}

	public JTree getTheTree() {
		return theTree;
	}

	public void setTheTree(JTree theTree) {
		this.theTree = theTree;
	}

	public RolePerspective getRp() {
		return rp;
	}


	public int getRtnCde() {
		return rtnCde;
	}


	/**
	 * Within this code it is only reset to 0, at the start of displayPerspectiveMenu.
	 */
	public void setRtnCde(int rtnCde) {
		this.rtnCde = rtnCde;
	}
}
