/*
 * Top-level window that shows one RoleCfgPanel above a single button, laid out on a GridBagLayout
 * content panel. The constructor calls initialize, which sizes the frame, sets its title and icon,
 * and adds the panel built by getJContentPane. That method, getRoleCfgPanel and getJButton all
 * create their components lazily, so the public getters hand back the same instances shown on
 * screen. main opens the frame on the Swing event thread and ends the program when the frame is
 * closed.
 */
package com.ibm.frameworks.industrial.studio.security.role;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Role Configuration Frame. Holds a role configuration panel and a button.
 */
public class RoleConfigurationFrame extends JFrame {

    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
    /**
     * Created on the first call to getRoleCfgPanel; getJContentPane goes through that getter, so
     * the panel it places is the one returned to callers.
     */
    private RoleCfgPanel rcp = null;
    private JButton jButton = null;
    private JLabel jLabel = null;

    /**
     * This method returns the Role Config Panel
     *
     * @return the Role Config Panel
     */
    public RoleCfgPanel getRoleCfgPanel() {
        if (rcp == null) {
            rcp = new RoleCfgPanel();
        }
        return rcp;
    }

    /**
     * This method returns the frame's button
     *
     * @return the frame's button
     */
    public JButton getJButton() {
        if (jButton == null) {
            jButton = new JButton();
            jButton.setPreferredSize(new Dimension(60, 25));
            jButton.setText(Messages.getMessage("RoleConfigurationFrame.0"));
            jButton.setEnabled(true);
            // VK_UNDEFINED leaves the button without a keyboard mnemonic.
            jButton.setMnemonic(java.awt.event.KeyEvent.VK_UNDEFINED);
        }
        return jButton;
    }

    /**
     * This is a main program which can be used to instantiate the frame.
     *
     * @param args String[]
     */
    public static void main(String[] args) {
        // The frame is built and shown on the event dispatch thread, where Swing expects
        // components to be created.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                RoleConfigurationFrame thisClass = new RoleConfigurationFrame();
                thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                thisClass.setVisible(true);
            }
        });
    }

    /**
     * This is the default constructor
     */
    public RoleConfigurationFrame() {
        super();
        initialize();
    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
        this.setSize(552, 411);
        this.setTitle(Messages.getMessage("RoleConfigurationFrame.1"));
        // JFrame.add places the panel into the frame's own content pane.
        this.add(getJContentPane());
        // This second setTitle replaces the title set two lines above, so the window shows the
        // RSM.ROLE.CFG message.
        this.setTitle(Messages.getMessage("RSM.ROLE.CFG"));
        this.setIconImage(ImageUtil.NEW_VIEW_FILTER.getImage());
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    public JPanel getJContentPane() {
        if (jContentPane == null) {
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.weightx = 0.9D;
            gridBagConstraints3.weighty = 0.9D;
            gridBagConstraints3.gridy = 3;
            jLabel = new JLabel();
            jLabel.setText("");
            jLabel.setMinimumSize(new Dimension(60, 16));
            jLabel.setMaximumSize(new Dimension(100, 16));
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            // The button sits below the role panel in column 0 and spans rows 1 and 2.
            gridBagConstraints.gridheight = 2;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridy = 1;
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.ipadx = 0;
            // With the default fill of NONE, the role panel keeps its preferred size and is
            // centred in row 0 rather than stretched.
            gridBagConstraints1.weightx = 2.0D;
            jContentPane = new JPanel();
            jContentPane.setLayout(new GridBagLayout());
            jContentPane.add(getRoleCfgPanel(), gridBagConstraints1);
            jContentPane.add(getJButton(), gridBagConstraints);
        }
        return jContentPane;
    }
}
