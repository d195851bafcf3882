/*
 * Tracks which tab of a Swing tabbed pane of KPI views is selected, and on each change tells other
 * components through KpiViewPanel.fireActionPerformed whether the schedule toolbar should be
 * enabled and which properties table to show. stateChanged stores the selected index in a static
 * field first, and both check methods read the tab's panel from that field, so the store must come
 * before them.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.instance.KPIInstanceForm;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleForm;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class EditPaneTabChangeListener implements ChangeListener {
    
        private static final String copyright = "Licensed Material - Property of Acme (C) Copyright Acme 2011. All Rights Reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Acme"; 

	/**
	 * Static, so every listener instance shares one value, written by whichever instance handled
	 * the latest change.
	 */
	private static Integer lastSelectedIndex = 0;
	/**
	 * Resolved once when the class loads; the resulting message text is the action name fired to
	 * toggle the toolbar.
	 */
	private static String ENABLE_SCHEDULE_TOOLBAR = Messages.getMessage("ENABLE.SCHEDULE.TOOLBAR");
	public EditPaneTabChangeListener() {

	}

	public Integer getLastSelectedIndex() {
		return lastSelectedIndex;
	}

	public void setLastSelectedIndex(Integer lastSelectedIndex) {
		EditPaneTabChangeListener.lastSelectedIndex = lastSelectedIndex;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		JTabbedPane pane = (JTabbedPane) e.getSource();
		this.setLastSelectedIndex(pane.getSelectedIndex());
		// getSelectedIndex returns -1 when no tab is selected, so this return keeps -1 from
		// reaching getComponent.
		if (lastSelectedIndex < 0) {
			return;
		}
		pane.getTabComponentAt(lastSelectedIndex);
		checkEnableScheduleToolbarButtonsAction(pane);
		checkWhichPropertiesTableToDisplay(pane);
	}

	private void checkEnableScheduleToolbarButtonsAction(JTabbedPane pane) {
		// Each tab's component is assumed to be a JPanel whose first child is a KpiViewPanel;
		// anything else throws ClassCastException.
		JPanel jp = (JPanel)pane.getComponent(lastSelectedIndex);
		KpiViewPanel panel = (KpiViewPanel)jp.getComponent(0);
		// Only a KPIScheduleForm enables the schedule toolbar; every other panel type disables it.
		if (panel instanceof KPIScheduleForm) {
			KpiViewPanel.fireActionPerformed(ENABLE_SCHEDULE_TOOLBAR, Boolean.TRUE);
		} else {
			KpiViewPanel.fireActionPerformed(ENABLE_SCHEDULE_TOOLBAR, Boolean.FALSE);
		}
	}

	private void checkWhichPropertiesTableToDisplay(JTabbedPane pane) {
		JPanel jp = (JPanel)pane.getComponent(lastSelectedIndex);
		KpiViewPanel panel = (KpiViewPanel)jp.getComponent(0);
		// The form is passed as the event value; panels that are neither form type fire no event.
		if (panel instanceof KPIScheduleForm) {
			KPIScheduleForm scheduleForm = (KPIScheduleForm)panel;
			KpiViewPanel.fireActionPerformed("ShowScheduleProperties", scheduleForm);
		} else if (panel instanceof KPIInstanceForm) {
			KPIInstanceForm instanceForm = (KPIInstanceForm)panel;
			KpiViewPanel.fireActionPerformed("ShowInstanceProperties", instanceForm);
		}

	}

}
