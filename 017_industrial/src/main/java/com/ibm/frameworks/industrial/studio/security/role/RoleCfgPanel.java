/*
 * Builds a Swing panel for configuring a role: an editable combo box at the top, an equipment
 * selection list on the left, an initially empty scroll pane on the right, and two checkboxes
 * under the list. The constructor runs initialize, which creates the labels and pulls the other
 * children through lazy getters, so each of those is created once and the getters later return the
 * same instances. The equipment list is shared: it is wrapped in the left scroll pane and both
 * checkboxes register listeners on it. A "noValuesSelected" action from the list disables and
 * clears the checkboxes, and any other action enables them. Public accessors expose the combo box,
 * the delete button, the list, the checkboxes and the right scroll pane.
 */
package com.ibm.frameworks.industrial.studio.security.role;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Role Configuration Panel.
 */
public class RoleCfgPanel extends JPanel {

    private static final long serialVersionUID = 1L;
    private JLabel jLabel = null;
    private JComboBox jComboBox = null;
    private JLabel jLabel1 = null;
    /**
     * Created once by getCFGEquipmentSelectionList; the same instance is shown inside jScrollPane1
     * and is the event source for both checkbox listeners.
     */
    private ConfigEquipmentSelectionList CFGEquipmentSelectionList = null;
    private JScrollPane jScrollPane = null;
    private JLabel jLabel11 = null;
    private JScrollPane jScrollPane1 = null;
    private JButton jRoleDeleteButton = null;
    /**
     * This method initializes Role View Measurement CheckBox
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getViewMeasCB() {
        // Lazy creation also registers the list listener, so each time this field is null a
        // listener is added; calling setViewMeasCB(null) and then this getter would add a second
        // one.
        if (viewMeasCB == null) {
            viewMeasCB = new JCheckBox();
            viewMeasCB.setText(Messages.getMessage("RSMRoleConfiguration.1"));
            // The listener keeps the box usable only while the list reports a selection. The
            // "noValuesSelected" command, matched ignoring case, disables the box and clears its
            // tick; any other command re-enables it without ticking it.
            getEquipmentSelectionList().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (e.getActionCommand().equalsIgnoreCase("noValuesSelected")) {
                            viewMeasCB.setEnabled(false);
                            // The tick is cleared as well as the box disabled, so a box disabled
                            // here does not stay ticked.
                            viewMeasCB.setSelected(false);
                        } else{
                            viewMeasCB.setEnabled(true);
                        }
                    }
                }
            );
            // Starts disabled because no list action has arrived yet; it stays disabled until the
            // list fires a command other than noValuesSelected.
            viewMeasCB.setEnabled(false);
        }
        return viewMeasCB;
    }
    /**
     * This method sets the Role View Measurement CheckBox
     *
     * @param viewMeasCB javax.swing.JCheckBox
     * @return void
     */
    public void setViewMeasCB(JCheckBox viewMeasCB) {
        // Only swaps the field, and the box already added to the panel stays in place. The
        // listener from getViewMeasCB reads this field when it fires, so it then enables or
        // disables the new box instead.
        this.viewMeasCB = viewMeasCB;
    }
    /**
     * This method initializes Role View Connection CheckBox
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getViewConnCB() {
        // Same pattern as getViewMeasCB, with its own listener on the shared equipment list and
        // the box disabled until the list fires.
        if (viewConnCB == null) {
            viewConnCB = new JCheckBox();
            viewConnCB.setText(Messages.getMessage("RSMRoleConfiguration.2"));
            getEquipmentSelectionList().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (e.getActionCommand().equalsIgnoreCase("noValuesSelected")) {
                            viewConnCB.setEnabled(false);
                            viewConnCB.setSelected(false);
                        } else{
                            viewConnCB.setEnabled(true);
                        }
                    }
                }
            );
            viewConnCB.setEnabled(false);
        }
        return viewConnCB;
    }
    /**
     * This method sets the Role View Connection CheckBox
     *
     * @param viewConnCB javax.swing.JCheckBox
     * @return void
     */
    public void setViewConnCB(JCheckBox viewConnCB) {
        // As with setViewMeasCB, the panel keeps showing the old box, but the list listener acts
        // on the new one.
        this.viewConnCB = viewConnCB;
    }

    private JCheckBox viewMeasCB = null;

    private JCheckBox viewConnCB = null;

    /**
     * This is the default constructor
     */
    public RoleCfgPanel() {
        // Each lazily created child is placed in the layout on this first getter call, which fixes
        // the instances the public getters return from then on.
        initialize();
    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
        // Grid plan: row 0 holds the label and the combo box spanning columns 1-2. Row 1 holds the
        // two captions in columns 0 and 2. Row 2 holds the equipment list pane (column 0) and the
        // other scroll pane (column 2), both filling with weight 100 so they take extra space.
        // Rows 3 and 4 hold the two checkboxes in column 0.
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.fill = GridBagConstraints.BOTH;
        gridBagConstraints36.weightx = 100.0D;
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 2;
        // Large internal padding keeps the equipment list pane at a usable size even when the list
        // content is small.
        gridBagConstraints36.ipadx = 180;
        gridBagConstraints36.ipady = 200;
        gridBagConstraints36.weighty = 100.0D;
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 3;
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 3;
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.fill = GridBagConstraints.EAST;
        gridBagConstraints34.weightx = 10.0D;
        gridBagConstraints34.gridx = 0;
        gridBagConstraints34.gridy = 4;
        gridBagConstraints34.ipadx = 10;
        gridBagConstraints34.ipady = 10;
        gridBagConstraints34.weighty = 10.0D;
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.fill = GridBagConstraints.WEST;
        gridBagConstraints35.weightx = 10.0D;
        gridBagConstraints35.gridx = 1;
        gridBagConstraints35.gridy = 4;
        gridBagConstraints35.ipadx = 10;
        gridBagConstraints35.ipady = 10;
        gridBagConstraints35.weighty = 10.0D;
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.insets = new Insets(11, 20, 5, 76);
        gridBagConstraints33.ipadx = 9;
        gridBagConstraints33.gridy = 1;
        gridBagConstraints33.gridx = 2;
        gridBagConstraints33.ipady = 9;
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.fill = GridBagConstraints.BOTH;
        // Together with the 10x10 preferred size set in getJScrollPane, this padding is what gives
        // the right-hand pane its size.
        gridBagConstraints32.ipady = 233;
        gridBagConstraints32.ipadx = 120;
        gridBagConstraints32.gridy = 2;
        gridBagConstraints32.gridx = 2;
        gridBagConstraints32.weighty = 100.0D;
        gridBagConstraints32.weightx = 100.0D;
        gridBagConstraints32.gridheight = 1;
        gridBagConstraints32.insets = new Insets(6, 17, 6, 8);
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.insets = new Insets(11, 4, 5, 12);
        gridBagConstraints31.ipadx = 24;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.ipady = 9;
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.ipadx = 0;
        gridBagConstraints29.gridy = 0;
        gridBagConstraints29.gridx = 1;
        gridBagConstraints29.gridwidth = 2;
        // The width weight lets the combo box take spare horizontal space in row 0, while weighty
        // 0 keeps that row from growing vertically.
        gridBagConstraints29.weightx = 100.0;
        gridBagConstraints29.anchor = GridBagConstraints.EAST;
        gridBagConstraints29.ipady = 0;
        gridBagConstraints29.weighty = 0.0;
        gridBagConstraints29.insets = new Insets(0, 0, 0, 0);
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.insets = new Insets(3, 4, 10, 12);
        gridBagConstraints28.ipadx = 23;
        gridBagConstraints28.gridy = 0;
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.anchor = GridBagConstraints.EAST;
        gridBagConstraints28.ipady = 9;
        jLabel11 = new JLabel();
        jLabel11.setText(Messages.getMessage("RolePerspective.0"));
        jLabel1 = new JLabel();
        jLabel1.setText(Messages.getMessage("RolePerspective.1"));
        jLabel = new JLabel();
        jLabel.setText(Messages.getMessage("RolePerspective.2"));
        // Initial size only; GridBagLayout then places the children by the constraints above.
        this.setSize(449, 387);
        this.setLayout(new GridBagLayout());
        this.add(jLabel, gridBagConstraints28);
        this.add(getJComboBox(), gridBagConstraints29);
        // Added without constraints, so GridBagLayout uses its default constraints for the delete
        // button rather than an explicit cell.
        this.add(getRoleDeleteButton());
        this.add(jLabel1, gridBagConstraints31);
        this.add(getJScrollPane1(), gridBagConstraints36);
        this.add(getJScrollPane(), gridBagConstraints32);
        // Calling the checkbox getters registers their listeners on the equipment list, which
        // getJScrollPane1 has already created one line earlier.
        this.add(getViewMeasCB(), gridBagConstraints13);
        this.add(getViewConnCB(), gridBagConstraints34);
        this.add(jLabel11, gridBagConstraints33);
    }

    /**
     * This method initializes jComboBox
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox getJComboBox() {
        if (jComboBox == null) {
            jComboBox = new JComboBox<String>();
            // Editable, so a role name can be typed as well as picked from the items.
            jComboBox.setEditable(true);
        }
        return jComboBox;
    }

    /**
     * This method initializes CFGEquipmentSelectionList
     *
     * @return the equipment selection list
     */
    private ConfigEquipmentSelectionList getCFGEquipmentSelectionList() {
        if (CFGEquipmentSelectionList == null) {
            CFGEquipmentSelectionList = new ConfigEquipmentSelectionList();
        }
        return CFGEquipmentSelectionList;
    }

    /**
     * This method initializes jScrollPane
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            // The tiny preferred size lets layout padding and weights, not the content, decide
            // this pane's size. No view is set here, so the pane is empty until a view is set on
            // the pane returned by getTreeScrollPane.
            jScrollPane.setPreferredSize(new Dimension(10, 10));
            jScrollPane.setBorder(null);
            jScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        }
        return jScrollPane;
    }

    /**
     * This method returns the Tree Scroll Pane.
     *
     * @return the Tree Scroll Pane.
     */
    public JScrollPane getTreeScrollPane() {
        return getJScrollPane();
    }

    /**
     * This method returns the equipment selection list
     *
     * @return the  equipment selection list
     */
    public ConfigEquipmentSelectionList getEquipmentSelectionList() {
        return getCFGEquipmentSelectionList();
    }

    /**
     * This method returns the Role combo box
     *
     * @return the Role combo box
     */
    public JComboBox getRoleComboBox() {
        return getJComboBox();
    }

    /**
     * This method initializes jScrollPane1
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane1() {
        if (jScrollPane1 == null) {
            jScrollPane1 = new JScrollPane();
            // Wraps the shared list from getCFGEquipmentSelectionList, so the scrolled component
            // and the one the checkboxes listen to are the same object.
            jScrollPane1.setViewportView(getCFGEquipmentSelectionList());
        }
        return jScrollPane1;
    }

    /**
     * Creates the panel.
     *
     * @param args String[]
     */
    public static void main(String[] args) {
        // Builds the panel without placing it in a window, so nothing is displayed.
        new RoleCfgPanel();
    }
    /**
     * This method initializes Role Configuration Delete Button
     *
     * @return javax.swing.JButton
     */
    public JButton getRoleDeleteButton() {
        if (jRoleDeleteButton == null) {
            jRoleDeleteButton = new JButton();
            jRoleDeleteButton.setPreferredSize(new Dimension(60, 25));
            jRoleDeleteButton.setText(Messages.getMessage("RSMRoleConfiguration.3"));
            jRoleDeleteButton.setEnabled(true);
            // VK_UNDEFINED leaves the button without a keyboard mnemonic.
            jRoleDeleteButton.setMnemonic(java.awt.event.KeyEvent.VK_UNDEFINED);
        }
        return jRoleDeleteButton;
    }
}
