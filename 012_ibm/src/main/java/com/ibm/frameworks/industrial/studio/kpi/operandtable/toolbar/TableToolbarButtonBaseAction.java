/*
 * Provides a base toolbar action for the KPI operand table that holds a table of generic type and
 * the dialog it controls. Every constructor passes its arguments to the matching IlvAction
 * constructor and then runs init, which enables the action and registers it through KpiViewPanel's
 * static addActionListener. Once it is registered, actionPerformed hides the dialog for two cancel
 * commands, and valueChanged switches the action on or off as the selection of a list model
 * changes.
 */
package com.ibm.frameworks.industrial.studio.kpi.operandtable.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;

import ilog.views.gantt.action.IlvAction;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The base class for the KPI Operand Table Toolbar Button Actions.
 * 
 * @param <T>
 *            the table component type.
 */
public class TableToolbarButtonBaseAction<T> extends IlvAction implements
        ListSelectionListener {

    private static final String copyright = "Licensed Material - Property of Acme (C) "
            + "Copyright Acme Corporation 2011. All Rights Reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP schedule contract with Acme Corp";

    private static final long serialVersionUID = 3930103598713606438L;

    public static final String ACTION_INSERT_ROW_ICON = Messages
            .getMessage("KPITABLE.INSERT.ROW.ICON");
    public static final String ACTION_EDIT_ROW_ICON = Messages
            .getMessage("KPITABLE.EDIT.ROW.ICON");
    public static final String ACTION_DELETE_ROW_ICON = Messages
            .getMessage("KPITABLE.DELETE.ROW.ICON");

    /** Action ID's */
    public static final String ACTION_ADD_ROW = "ACTION_ADD_ROW";
    public static final String ACTION_DEL_ROW = "ACTION_DEL_ROW";
    public static final String ACTION_EDIT_ROW = "ACTION_EDIT_ROW";

    /** The KPI dialog window to contain various KPI form details. */
    private JDialog kpiDialog;

    /**
     * @return the kpiDialog
     */
    public JDialog getKpiDialog() {
        return kpiDialog;
    }

    /**
     * @param kpiDialog
     *            the kpiDialog to set
     */
    public void setKpiDialog(JDialog kpiDialog) {
        this.kpiDialog = kpiDialog;
    }

    private T table = null;

    /**
     * @return the table
     */
    public T getTable() {
        return table;
    }

    /**
     * @param table
     *            the table to set
     */
    public void setTable(T table) {
        this.table = table;
    }

    /**
     * Each constructor calls init after super, so every instance starts enabled and registered
     * whichever signature is used.
     */
    public TableToolbarButtonBaseAction(String s, Icon icon, KeyStroke keystroke,
            String s1, String s2) {
        super(s, icon, keystroke, s1, s2);
        init();
    }

    public TableToolbarButtonBaseAction(String s, Icon icon, KeyStroke keystroke) {
        super(s, icon, keystroke);
        init();
    }

    public TableToolbarButtonBaseAction(String s, Icon icon) {
        super(s, icon);
        init();
    }

    public TableToolbarButtonBaseAction(String s) {
        super(s);
        init();
    }

    private void init() {
        this.setEnabled(true);
        KpiViewPanel.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The command is compared with equals on the command string itself, so a null action
        // command throws here. The dialog must be set through setKpiDialog before either command
        // arrives, because it is dereferenced without a null check. Any other command falls
        // through and does nothing.
        if (e.getActionCommand().equals("CONSTANT_DIALOG_ACTION_CANCEL_COMMAND")) {
            getKpiDialog().setVisible(false);
            return;
        }

        if (e.getActionCommand().equals("INSTANCE_FORM_ACTION_SAVE_CANCEL_COMMAND")) {
            getKpiDialog().setVisible(false);
            return;
        }
    }

    /**
     * Returns true only when the source is non-null, the toString text of its class contains
     * JToolBar, and its direct superclass is JButton or one of JButton's supertypes. A null
     * source, or a class that fails either test, returns false.
     */
    public static boolean thisToolbarButtonIsEventSource(Object source) {
        if ((null != source) && (source.getClass().toString().contains("JToolBar"))
                && source.getClass().getSuperclass().isAssignableFrom(JButton.class)) {
            return true;
        }

        return false;
    }

    /**
     * Enables/disables buttons.
     * 
     * @param isEnabled
     *            true/false.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        // Delegates straight to IlvAction; both init and valueChanged go through this override.
        super.setEnabled(isEnabled);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {

        // The source is cast to ListSelectionModel, so this listener must be attached only to
        // selection models; any other source type throws ClassCastException. An anchor index of -1
        // means there is no anchor, so the action is disabled; any index of 0 or more enables it.
        if (e.getSource() != null) {
            ListSelectionModel lsm = (ListSelectionModel) e.getSource();
            if (lsm.getAnchorSelectionIndex() > -1) {
                this.setEnabled(true);
            } else {
                this.setEnabled(false);
            }
        } else {
            this.setEnabled(false);
        }
    }

}
