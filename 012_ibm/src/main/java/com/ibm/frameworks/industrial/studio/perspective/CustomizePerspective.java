/*
 * Builds and shows a dialog for binding a role to one Enterprise or Area node and a chosen set of
 * equipment types, then saves that choice as a role property string of the form "<node
 * id>;<equipment>,<equipment>". displayPerspectiveMenu copies the caller's tree into a pruned tree
 * that keeps only Enterprise and Area nodes. While it does so, it records in equipmentHM which
 * equipment types sit under each kept node. The tree selection listener and the role combo box
 * listener both refill the left (available) and right (chosen) equipment lists from that map. The
 * OK button validates the input, builds the string and sends it through a progress helper.
 * setRoleProperties must be called before displayPerspectiveMenu, because the combo box is filled
 * from roleProperties at display time.
 */
package com.ibm.frameworks.industrial.studio.perspective;

import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.rsm.RSMJTree;
import com.ibm.frameworks.industrial.studio.ui.util.PerferenceRoleJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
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
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * <p>Displays the "Customize Perspective" menu</p>
 *
 */
public class CustomizePerspective {

    /**
     * The logger obtained for this class.
     */
    private static final Logger logger = Logger.getLogger(
        CustomizePerspective.class.getCanonicalName(),
        "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM" //$NON-NLS-1$
        );

    /**
     * The node types that are allowed in the hierarchy tree
     */
    public static final String[] nodeTypes = { "Enterprise", "Area" };

    public static final String enterpriseNode = "local:folder/enterprises";

    public static final String folderType = "folder";

    /**
     * Resource class that marks a node as equipment; buildRsltSubTree records such nodes' types
     * instead of adding them to the tree.
     */
    public static final String equiupmentType = "cim:RSM_WorkEquipment";

    /**
     * Maps the id of each kept tree node to the equipment types found beneath it, down to the next
     * kept node. It is filled while the area tree is built, and entries are only ever added, never
     * removed.
     */
    private HashMap<String, ArrayList<String>> equipmentHM = new HashMap<String, ArrayList<String>>();
    /**
     * Set both by the combo box listener and by isDataValid from the current combo selection.
     */
    private String roleName = null;
    /**
     * Stays null until the user selects a tree node; isDataValid rejects the input while it is
     * null.
     */
    private ListNodeElement choosenNode = null;
    /**
     * Rebuilt from the right-hand list on every isDataValid call, so it reflects the list at the
     * moment OK was pressed.
     */
    private ArrayList<String> choosenList = new ArrayList<String>();

    /**
     * Each entry's parm name is offered in the combo box; its parm value holds the saved "<node
     * id>;<equipment list>" string.
     */
    private ArrayList<UserProperties> roleProperties;

    private JTree theTree;
    private RolePerspective rp;
    RolePerspectiveFrame rpf;
    /**
     * Reset to 0 on each display; nothing else in this class changes it.
     */
    private int rtnCde = 0;

    /**
     * Builds the dialog and wires its listeners. The steps run in this order because the equipment
     * map is only filled while the area tree is built.
     */
    public void displayPerspectiveMenu(JTree tree)
    {
        // setup status for exit
        setRtnCde(0);

        // build the menu
        rpf = new RolePerspectiveFrame();
        rp = rpf.getRolePerspective();

        // get the tree
        JScrollPane scrollPane = getRp().getTreeScrollPane();
        // Building the area tree fills equipmentHM, so this must run before any equipment list is
        // computed.
        setTheTree(getAreaTreeFromModel(tree));
        scrollPane.setViewportView(getTheTree());

        ArrayList<String> lstData = new ArrayList<String>();
        // Starts the left list with every equipment type under the root, with duplicates dropped.
        getChildrenEquipmentForSubNode((DefaultMutableTreeNode)getTheTree().getModel().getRoot(), lstData);
        Collections.sort(lstData, String.CASE_INSENSITIVE_ORDER);
        getRp().getEquipmentSelectionList().getLeftList().setListData(lstData.toArray());

        // The box is filled before its listener is attached, so adding items during the fill does
        // not run the role-loading logic.
        setComboBoxData(getRp().getRoleComboBox());
        addComboBoxListener(getRp().getRoleComboBox(), getRp().getEquipmentSelectionList());

        // OK handler: it saves and closes only when a role, a node and at least one equipment
        // entry are present; otherwise it lists what is missing.
        rpf.getJButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                if (isDataValid())
                {
                    logger.log(Level.INFO, "CDIST0608I"); //$NON-NLS-1$

                    // For node id "E1" and chosen list [Pump, Valve], the loop yields
                    // "E1;Pump,Valve".
                    String str = getChoosenNode().getInfo().getId().getId()+";";
                    for (int i=0; i<getChoosenList().size(); i++)
                    {
                        if (i != 0)
                        {
                            str += ",";
                        }
                        str += getChoosenList().get(i);
                    }

                    // Make sure something has actually changed before we call updateRoleProperty
                    if (roleProperties != null) {
                        for (int i=0; i<roleProperties.size(); i++) {
                            if (roleProperties.get(i).getUserId().equalsIgnoreCase(getRoleName()) &&
                                    roleProperties.get(i).getParmValue().equalsIgnoreCase(str)) {
                                return;
                            }
                        }
                    }

                    // store the updated role property
                    updateRoleProperty(str);
                    // The frame is hidden right after the update is handed to the progress helper.
                    rpf.setVisible(false);
                } else {
                    // Each missing field appends its own message to this prefix, so several
                    // problems are reported together in one dialog.
                    String str = Messages.getMessage("INVALID_DATA_STR");  //$NON-NLS-1$

                    if (!isValidString(getRoleName())) {
                        str += Messages.getMessage("INVALID_ROLE_NAME") + ", ";  //$NON-NLS-1$  //$NON-NLS-2$
                    }

                    if (getChoosenNode() == null) {
                        str += Messages.getMessage("INVALID_TREE_NODE") + ", ";  //$NON-NLS-1$  //$NON-NLS-2$
                    }

                    if (getChoosenList().size() < 1) {
                        str += Messages.getMessage("INVALID_EQUIPMENT");  //$NON-NLS-1$
                    }

                    JOptionPane.showMessageDialog(null,
                            str,
                            Messages.getMessage("INVALID_DATA"),  //$NON-NLS-1$
                            JOptionPane.ERROR_MESSAGE
                        );
                }
            }
        } );

        // set the size of the menu

        rpf.setSize(1000, 500);
        rpf.setLocation(50, 50);
        rpf.setMaximumSize(new Dimension(600, 750));
        rpf.setResizable(true);

        // set visible
        rpf.setVisible(true);
    }

    /**
     * Checks all three inputs without stopping at the first failure. Along the way it stores the
     * role name and refills choosenList from the right list, which the OK handler then reads.
     */
    private boolean isDataValid()
    {
        // ensure the role name is picked...
        boolean bool = true;
        // A null selection and the blank first combo entry are both treated as no role chosen.
        if (getRp().getRoleComboBox().getSelectedItem() == null ||
                getRp().getRoleComboBox().getSelectedItem().toString().trim().length() < 1)
        {
            bool = false;
        }
        else {
            setRoleName(getRp().getRoleComboBox().getSelectedItem().toString());
        }

        // ensure there is at least one item in the right list
        getChoosenList().clear();
        if (getRp().getEquipmentSelectionList().getRightList1().getModel().getSize() >= 1)
        {
            for (int i=0; i<getRp().getEquipmentSelectionList().getRightList1().getModel().getSize(); i++)
            {
                getChoosenList().add(getRp().getEquipmentSelectionList().getRightList1().getModel().getElementAt(i).toString());
            }
        } else {
            bool = false;
        }

        // ensure the choosen node is set
        if (getChoosenNode() == null)
        {
            bool = false;
        }

        return bool;
    }

    /**
     * True only for a non-null string containing at least one non-whitespace character.
     */
    private boolean isValidString(String str) {
        if (str != null && str.trim().length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Sends the property update inside a progress helper set up for steps 1 to 3: it checks for
     * cancellation, reports step 2, calls the server and then reports step 3.
     */
    private void updateRoleProperty(final String str)
    {
        final IIFProgressHelper helper = new IIFProgressHelper(getTheTree(), Messages.getMessage("UPDATE_ROLE_PROPERTY"),  //$NON-NLS-1$
            Messages.getMessage("ACCESSING_SERVER"),  true, 1, 3);  //$NON-NLS-1$

        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    helper.checkCancelled();
                    helper.updateSubMessage(MessageFormat.format(Messages.getMessage("UPDATE_ROLE_PROPERTY_FOR"), getRoleName()), 2); //$NON-NLS-1$

                    String rsltStr = PerferenceRoleJMSHelper.getDefault_3().updateRoleProperty(RSMVisualRequestHelper.getUserName(), getRoleName(), str);
                    // The server reports failure as a reply starting with "error" in any case. The
                    // dialog is posted with invokeLater so that it is shown on the Swing event
                    // thread.
                    if (rsltStr.toLowerCase().startsWith("error")) {  //$NON-NLS-1$
                        System.out.println(Messages.getMessage("RSMPreferencePopupHandler.UPDATEROLE")+rsltStr);  //$NON-NLS-1$
                        final String errMsg = Messages.getMessage("RSMPreferencePopupHandler.UPDATEROLE")+rsltStr;  //$NON-NLS-1$
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                JOptionPane.showMessageDialog(null,
                                        errMsg,
                                        Messages.getMessage("UPDATE_ROLE_PROPERTY"),  //$NON-NLS-1$
                                        JOptionPane.ERROR_MESSAGE
                                    );
                            }
                        });
                    }

                    helper.updateSubMessage(Messages.getMessage("DONE"), 3); //$NON-NLS-1$
                }
                catch (CancelledException ieee)
                {
                    logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage(
                        "USER_CANCELLED_OPERATION_FOR"), //$NON-NLS-1$
                        MessageFormat.format(Messages.getMessage(
                            "UPDATE_ROLE_PROPERTY_FOR"), //$NON-NLS-1$
                            getRoleName())
                            ), ieee);
                }
                finally {
                    // done runs whether the update succeeded, failed or was cancelled, so the
                    // progress display is always closed.
                    helper.done();
                }
            }
        };

        try {
            helper.start(runnable);
        }
        catch (CancelledException e)
        {
            // Covers cancellation raised while starting the helper, logged with the same message
            // as a cancel inside the run.
            logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage(
                "USER_CANCELLED_OPERATION_FOR"), //$NON-NLS-1$
                MessageFormat.format(Messages.getMessage(
                    "UPDATE_ROLE_PROPERTY_FOR"), //$NON-NLS-1$
                    getRoleName())
                    ), e);
        }
    }

    /**
     * The first item is an empty string, so the user can pick no role; picking it makes the combo
     * listener reset the tree and lists.
     */
    private void setComboBoxData(JComboBox cb)
    {
        cb.removeAllItems();

        // The list of the role properties' parm names follows this blank entry, in their stored
        // order.
        cb.addItem(new String());
        if (getRoleProperties() != null) {
            for (int i=0; i<getRoleProperties().size(); i++)
            {
                cb.addItem(getRoleProperties().get(i).getParmName());
            }
        }
    }

    /**
     * When a role is picked, restores its saved node selection and equipment. With the blank
     * entry, it resets everything to the root.
     */
    private void addComboBoxListener(final JComboBox cb, final IIFSelectionList isl)
    {
        cb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // i is declared outside the loop: after the loop it equals the property count when
                // no name matched, which the reset test below relies on.
                int i = 0;
                if (cb.getSelectedIndex() < 0) {
                    return;
                }
                String str = cb.getSelectedItem().toString();

                setRoleName(str);

                if (getRoleProperties() != null) {
                    for (i=0; i<getRoleProperties().size(); i++)
                    {
                        if (getRoleProperties().get(i).getParmName().equalsIgnoreCase(str)) {
                            str = getRoleProperties().get(i).getParmValue();

                            // parm value is "<node id>;<equipment>,<equipment>,..."
                            int cnt = str.indexOf(";");

                            StringTokenizer st = new StringTokenizer(str.substring(cnt+1), ",");
                            str = str.substring(0, cnt);

                            // str should contain the selected path in the tree
                            DefaultMutableTreeNode dmtn = getSelectedPath((DefaultMutableTreeNode)getTheTree().getModel().getRoot(), str);
                            if (dmtn != null) {
                                TreePath tp = new TreePath(dmtn.getPath());
                                // Setting the selection fires the tree listener, which rebuilds
                                // both lists and sets choosenNode; the lines that follow then
                                // overwrite both lists with the saved choice.
                                getTheTree().setSelectionPath(tp);
                                getTheTree().scrollPathToVisible(tp);
                            }

                            // Now we build our selection list
                            ArrayList<String>lstDataOne = new ArrayList<String>();
                            int j = 0;
                            while (st.hasMoreTokens())
                            {
                                lstDataOne.add(st.nextToken());
                                j++;
                            }
                            Collections.sort(lstDataOne, String.CASE_INSENSITIVE_ORDER);
                            // The right list becomes exactly the saved equipment, sorted without
                            // regard to case, even if some entries no longer exist under the node.
                            isl.getRightList1().setListData(lstDataOne.toArray());

                            // now we set up the left selection list, set up a list of all children from dmtn
                            ArrayList<String> lstData = new ArrayList<String>();
                            getChildrenEquipmentForSubNode(dmtn, lstData);
                            for (int k=0; k<lstDataOne.size(); k++)
                            {
                                // Removes saved entries from the available list by exact,
                                // case-sensitive equality.
                                lstData.remove(lstDataOne.get(k));
                            }
                            Collections.sort(lstData, String.CASE_INSENSITIVE_ORDER);
                            isl.getLeftList().setListData(lstData.toArray(new String[lstData.size()]));
                            break;
                        }
                    }
                }

                // make sure we have a valid name and enterprise
                // if not, set list back to everything
                if (str.trim().length() < 1 &&
                        (getRoleProperties() == null || i>=getRoleProperties().size()))
                {
                    // clear selection path
                    TreePath tp = new TreePath(((DefaultMutableTreeNode)getTheTree().getModel().getRoot()).getPath());
                    getTheTree().setSelectionPath(tp);
                    getTheTree().scrollPathToVisible(tp);

                    // clear up the equipment.  Set up a list of all children from DefaultMutableTreeNode starting with root
                    isl.getRightList1().setListData(new String[0]);
                    ArrayList<String> lstData = new ArrayList<String>();
                    getChildrenEquipmentForSubNode((DefaultMutableTreeNode)getTheTree().getModel().getRoot(), lstData);
                    Collections.sort(lstData, String.CASE_INSENSITIVE_ORDER);
                    isl.getLeftList().setListData(lstData.toArray(new String[lstData.size()]));
                }
            }
        });
    }

    /**
     * Depth-first search that checks a node before its children and returns the first node whose
     * id matches idStr ignoring case, or null. Every user object must be a ListNodeElement, which
     * holds for trees built by getAreaTreeFromModel.
     */
    private DefaultMutableTreeNode getSelectedPath(DefaultMutableTreeNode dmtn, String idStr)
    {
        DefaultMutableTreeNode dmtnRslt = null;
        ListNodeElement lne = (ListNodeElement)dmtn.getUserObject();
        if (lne.getInfo().getId().getId().equalsIgnoreCase(idStr)) {
            dmtnRslt = dmtn;
        } else {
            for (int i=0; i<dmtn.getChildCount() && dmtnRslt == null; i++)
            {
                dmtnRslt = getSelectedPath((DefaultMutableTreeNode)dmtn.getChildAt(i), idStr);
            }
        }
        return dmtnRslt;
    }

    /**
     * Builds a new tree whose root holds the source root's element, whatever its type. It fills
     * the tree from that element's own child list rather than from the source tree's nodes, then
     * adds a renderer, a selection listener and single selection.
     */
    private JTree getAreaTreeFromModel(JTree tree)
    {
        JTree areaTree = null;

        ListNodeElement lne = (ListNodeElement)((DefaultMutableTreeNode)tree.getModel().getRoot()).getUserObject();
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(lne);
        DefaultTreeModel theModel = new DefaultTreeModel(rootNode);
        buildRsltSubTree(lne.getChildren(), rootNode, theModel, lne.getInfo().getId().getId());
        areaTree = new RSMJTree(theModel);

        // Shows type-based icons only for elements that have a tree icon set; all other nodes get
        // the standard leaf, open or closed icon.
        areaTree.setCellRenderer( new DefaultTreeCellRenderer() {
            private static final long serialVersionUID = 4791568334958124723L;

            @Override
            public Component getTreeCellRendererComponent(JTree tree,
                    Object value, boolean sel, boolean expanded, boolean leaf,
                    int row, boolean hasFocus) {
                String stringValue = tree.convertValueToText(value, sel,
                                expanded, leaf, row, hasFocus);
                setFont(tree.getFont());
                setText(stringValue);
                if (sel)
                    setForeground(getTextSelectionColor());
                else
                    setForeground(getTextNonSelectionColor());

                // Set the icon for the tree node according to its type
                if (((DefaultMutableTreeNode)value).getUserObject() instanceof ListNodeElement &&
                        ((ListNodeElement)((DefaultMutableTreeNode)value).getUserObject()).getTreeIcon() != null)
                {
                    try {
                        // getIconByType returns null for types it does not know, which leaves the
                        // node without an icon.
                        setIcon(getIconByType(((ListNodeElement)((DefaultMutableTreeNode)value).getUserObject()).getInfo().getType()));
                    }
                    catch (Exception e1) {
                        logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage(
                            "GET_SYMBOL_ICON_ERROR"), //$NON-NLS-1$
                            ((ListNodeElement)((DefaultMutableTreeNode)value).getUserObject()).getTreeIcon()));
                    }
                }
                else if (leaf) {
                    setIcon(getLeafIcon());
                } else if (expanded) {
                    setIcon(getOpenIcon());
                } else {
                    setIcon(getClosedIcon());
                }
                // Keeps the renderer's inherited selected field in step with sel, which it uses to
                // paint the selection background.
                selected = sel;
                return this;
            }
        });


        areaTree.addTreeSelectionListener(new TreeSelectionListener() {

            public void valueChanged(TreeSelectionEvent evt) {
                TreePath tp = evt.getNewLeadSelectionPath();
                Object obj = null;
                // The lead path is null when the selection is cleared, so the chosen node and
                // lists keep their last values.
                if (tp == null)
                {
                    return;
                }
                DefaultMutableTreeNode tn = (DefaultMutableTreeNode) tp.getLastPathComponent();
                if (tn == null)
                {
                    return;
                }
                obj = tn.getUserObject();


                if (obj != null)
                {
                    // only do something if selection has been made
                    setChoosenNode((ListNodeElement)obj);

                    // save data in current selection list, and then set to new
                    // list
                    ArrayList<String> lstData = new ArrayList<String>();
                    getChildrenEquipmentForSubNode(tn, lstData);
                    Collections.sort(lstData, String.CASE_INSENSITIVE_ORDER);
                    // Keeps on the right only the already chosen entries that exist under the new
                    // node and takes them off the left list. Entries not under the node are
                    // dropped from both lists.
                    ArrayList<String> lstDataOne = refilterSelectionList(lstData, getRp().getEquipmentSelectionList().getRightList1());
                    getRp().getEquipmentSelectionList().getRightList1().setListData(lstDataOne.toArray());
                    getRp().getEquipmentSelectionList().getLeftList().setListData(lstData.toArray());
                }
            }
        });

        // Asks the Metal look and feel to draw angled connecting lines between nodes.
        areaTree.putClientProperty("JTree.lineStyle", "Angled");
        TreeSelectionModel tsm = areaTree.getSelectionModel();
        // Single selection ensures that there is only ever one chosen node to save.
        tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        return areaTree;
    }

    /**
     * Removes matches from leftList in place and returns them in right-list order, using the left
     * list's spelling. With left [Motor, Pump, Valve] and right [valve, Fan], it returns [Valve],
     * leaves left as [Motor, Pump] and drops Fan.
     */
    private ArrayList<String> refilterSelectionList(ArrayList<String> leftList, JList rightList)
    {
        ArrayList<String> rightArrayList = new ArrayList<String>();
        for (int i=0; i<rightList.getModel().getSize(); i++) {
            for (int j=0; j<leftList.size(); j++) {
                if (rightList.getModel().getElementAt(i).toString().equalsIgnoreCase(leftList.get(j))) {
                    rightArrayList.add(leftList.get(j));
                    leftList.remove(leftList.get(j));
                    break;
                }
            }
        }
        return rightArrayList;
    }

    /**
     * Recursively copies only Enterprise and Area elements into the tree. For any other element,
     * its children are attached to the nearest kept ancestor, and for equipment its type is
     * recorded under that ancestor's id.
     */
    private void buildRsltSubTree(ArrayList<ListNodeElement> data, DefaultMutableTreeNode dtn, DefaultTreeModel theModel, String parentRSMID)
    {
        if (data == null)
        {
            return;
        }

        for (int i=0; i<data.size(); i++)
        {
            if (isValidType(data.get(i).getInfo().getType()))
            {
                // For Enterprise E1 containing folder F, which holds Area A1 and a Pump equipment
                // element, A1 becomes a child of E1 and "Pump" is recorded under E1's id.
                DefaultMutableTreeNode aNode = new DefaultMutableTreeNode(data.get(i));
                theModel.insertNodeInto(aNode, dtn, dtn.getChildCount());
                buildRsltSubTree(data.get(i).getChildren(), aNode, theModel, data.get(i).getInfo().getId().getId());
            } else if (data.get(i).getInfo().getResourceClass() != null &&
                    data.get(i).getInfo().getResourceClass().equalsIgnoreCase(equiupmentType)) {
                // The element's type, not its id, is what appears in the equipment lists.
                addEquipmentToList(data.get(i).getInfo().getType(), getEquipmentListForSubNode(parentRSMID));
                buildRsltSubTree(data.get(i).getChildren(), dtn, theModel, parentRSMID);
            } else {
                buildRsltSubTree(data.get(i).getChildren(), dtn, theModel, parentRSMID);
            }
        }
    }

    /**
     * Collects the equipment types of the node and of all nodes below it, visiting each node
     * before its children and skipping duplicates; null nodes and non-element user objects
     * contribute nothing.
     */
    private void getChildrenEquipmentForSubNode(DefaultMutableTreeNode dtn, ArrayList<String> list)
    {
        if (dtn == null || !(dtn.getUserObject() instanceof ListNodeElement)) {
            return;
        }

        ListNodeElement lne = (ListNodeElement)dtn.getUserObject();
        if (equipmentHM.get(lne.getInfo().getId().getId()) != null) {
            addDataToList(list, equipmentHM.get(lne.getInfo().getId().getId()));
        }
        if (dtn.getChildCount() > 0) {
            for (int i=0; i<dtn.getChildCount(); i++)
            {
                getChildrenEquipmentForSubNode( (DefaultMutableTreeNode)dtn.getChildAt(i), list);
            }
        }
    }

    /**
     * Appends the entries of newList that are not already present, keeping their order; the
     * comparison uses exact equality.
     */
    private void addDataToList(ArrayList<String> originalList, ArrayList<String> newList)
    {
        for (int i=0; i<newList.size(); i++)
        {
            if (!originalList.contains(newList.get(i))) {
                originalList.add(newList.get(i));
            }
        }
    }

    /**
     * Returns the list for that id, creating and storing an empty one on first use so later
     * additions land in the map.
     */
    private ArrayList<String> getEquipmentListForSubNode(String rsmid)
    {
        if (equipmentHM.get(rsmid) == null) {
            equipmentHM.put(rsmid, new ArrayList<String>());
        }
        return equipmentHM.get(rsmid);
    }

    /**
     * Adds the type only once per list, so repeated equipment of the same type appears once.
     */
    private void addEquipmentToList(String equipmentType, ArrayList<String> alist)
    {
        if (!alist.contains(equipmentType)) {
            alist.add(equipmentType);
        }
    }

    /**
     * Builds the file path from a fixed folder prefix and the name. It reads the whole file into
     * memory to build the icon, and on any exception it loads the icon by path instead.
     */
    private ImageIcon getIconByName(String name) {
        String str = "C:/images/"; //$NON-NLS-1$
        str += name;
        ImageIcon ii;

        try {
            // read the image bytes from the file
            FileInputStream fis = new FileInputStream(str);
            int cnt = fis.available();
            byte[] data = new byte[cnt];
            fis.read(data);
            fis.close();
            ii = new ImageIcon(data);
        }
        catch (Exception e1) {
            // fall back to loading the image by file name
            ii = new ImageIcon(str);
        }
        return ii;
    }

    /**
     * Matches the type exactly and case-sensitively against folder, Enterprise, Area, the
     * localized production type and DocumentReference; any other type gives null.
     */
    private ImageIcon getIconByType(String nodeType)
    {
        ImageIcon ii = null;
        if (nodeType.equals(folderType)) {
            ii = ImageUtil.CLOSED_FOLDER;
        }
        else if (nodeType.equals("Enterprise")) { //$NON-NLS-1$
            ii = ImageUtil.ENTERPRISE;
        }
        else if (nodeType.equals("Area")) { //$NON-NLS-1$
            ii = ImageUtil.AREA;
        }
        else if (nodeType.equals(Messages.getMessage("RSMTreeView.19"))) { //$NON-NLS-1$
            ii = ImageUtil.PRODUCTION;
        }
        else if (nodeType.equals("DocumentReference")) {
            ii = ImageUtil.DOCUMENT;
        }
        return ii;
    }

    /**
     * True when typeStr equals one of nodeTypes ignoring case, so "area" is also accepted; null
     * gives false.
     */
    private boolean isValidType(String typeStr)
    {
        for (int i=0; i<nodeTypes.length; i++)
        {
            if (nodeTypes[i].equalsIgnoreCase(typeStr)) {
                return true;
            }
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

    /**
     * Must be set before displayPerspectiveMenu, since both the combo box contents and the
     * unchanged-value check read this list.
     */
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

    public void setRtnCde(int rtnCde) {
        this.rtnCde = rtnCde;
    }

}
