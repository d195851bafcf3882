/*
 * Shows a Swing logon window and, when Logon is pressed, checks the typed name and password
 * against the RSM host before opening the dashboard editor. launchLogonPanel builds the frame,
 * getLogonPanel lays out the fields and attaches the button listener, and getUserRoles validates
 * the input and fetches the role names. Only when a non-blank role string comes back are the
 * credentials kept in this object's fields, the frame disposed and the applet's editor page
 * launched with the same name and password.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/*
 * Logon interface to login to IIC
 */
public class IICLogonPage {

    private String userName = null;
    private String password = null;

    public static void main(String[] args) {
        IICLogonPage lgnPge = new IICLogonPage();
        lgnPge.launchLogonPanel(null);

    }

    /**
     * Returns true only for non-null text with at least one non-whitespace character, so "  "
     * gives false.
     */
    private boolean isValidString(String value) {
        if (value != null && value.trim().length() > 0) {
            return true;
        }
        return false;
    }


    /**
     * Returns the role names, or null after showing an error dialog over pnl. The name is checked
     * before the password, so each click shows at most one input message.
     */
    private String getUserRoles(String userName, String password, JPanel pnl) {
        String userRoles = null;
        // to authenticate credentials
        if (!isValidString(userName)) {
            JOptionPane.showMessageDialog(pnl, "User name is invalid. Please type an alpha-numeric user name.", "Invalid Input",
                                          JOptionPane.ERROR_MESSAGE);
            return userRoles;
        } else if (!isValidString(password)) {
            JOptionPane.showMessageDialog(pnl, "Password is invalid. Please type an alpha-numeric password.", "Invalid Input",
                                          JOptionPane.ERROR_MESSAGE);
            return userRoles;
        }

        // check roles
        IIFBaseRequestHelper.setUserName(userName);
        IIFBaseRequestHelper.setPassword(password);
        userRoles = RSMDataRequestHelper.getDefault_2().getUserStudioRoleNames(RSMDataRequestHelper.getRsmhostURL());
        // A null or blank role string from the host counts as a rejected name and password
        // combination.
        if (!isValidString(userRoles)) {
            JOptionPane.showMessageDialog(pnl,
                                          "Username/Password is invalid. Please type a valid user/password combination.",
                                          "invalid Logon Parameters", JOptionPane.ERROR_MESSAGE);
            userRoles = null;
        } else {
            // This object's fields change only after a successful lookup.
            setUserName(userName);
            setPassword(password);
        }
        RSMDataRequestHelper.getDefault_2().getUserPrincipalName(RSMDataRequestHelper.getRsmhostURL());
        return userRoles;
    }


    private JPanel getLogonPanel(final JFrame jfrme, final DashboardEditorApplet applet) {

        final JPanel jPanel = new JPanel();
        // With no layout manager, each component below is placed by its explicit pixel bounds.
        jPanel.setLayout(null);
        JLabel nameLabel = new JLabel();
        nameLabel.setBounds(new Rectangle(10, 10, 99, 16));
        nameLabel.setText("Name");
        jPanel.add(nameLabel, null);
        final JTextField nameText = new JTextField();
        nameText.setBounds(new Rectangle(100, 10, 361, 20));
        nameText.setEditable(true);
        nameText.setToolTipText("Enter user's ldap name in this field.");
        jPanel.add(nameText, null);
        JLabel passwordLabel = new JLabel();
        passwordLabel.setBounds(new Rectangle(10, 40, 99, 16));
        passwordLabel.setText("Password");
        jPanel.add(passwordLabel, null);
        final JPasswordField passwordText = new JPasswordField();
        passwordText.setBounds(new Rectangle(100, 40, 361, 20));
        passwordText.setEditable(true);
        passwordText.setToolTipText("Enter user's ldap password in this field.");
        jPanel.add(passwordText, null);
        JButton logonButton = new JButton();
        logonButton.setBounds(new Rectangle(30, 70, 119, 26));
        logonButton.setText("Logon");
        logonButton.addActionListener(new ActionListener() {
        @Override
            public void actionPerformed(ActionEvent e) {
                // The password's char array is turned into a String so it can be passed to
                // getUserRoles.
                String userRoles =
                    getUserRoles(nameText.getText(), new String(passwordText.getPassword()), jPanel);
                // On failure the frame stays open, so the user can correct the input and press
                // Logon again.
                if (userRoles != null) {
                    jfrme.setVisible(false);
                    jfrme.dispose();
                    // The name and password are read from the fields again after the frame has
                    // been disposed.
                    applet.launchEditorPage(nameText.getText(), new String(passwordText.getPassword()));
                }
            }
        });
        jPanel.add(logonButton, null);
        jPanel.setBounds(0, 0, 120, 150);
        return jPanel;
    }


    public void launchLogonPanel(final DashboardEditorApplet applet) {
        JFrame jfrme = new JFrame();
        // The window's close button does nothing, so this frame goes away only through a
        // successful logon.
        jfrme.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        jfrme.setContentPane(getLogonPanel(jfrme, applet));
        jfrme.setBounds(100, 100, 500, 150);
        jfrme.setAlwaysOnTop(true);
        jfrme.show(true);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
