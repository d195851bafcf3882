/*
 * Provides the toolbar button that edits the selected schedule row of a KPIScheduleForm. It reacts
 * to the toolbar enable broadcast and to the edit toolbar refresh by checking row selection and
 * the user's schedule role. Its own click becomes an ACTION_SCHEDULE_EDIT request sent with the
 * form through KpiViewPanel, so the form must be set before events arrive.
 */
package com.ibm.frameworks.industrial.studio.kpi.schedule.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleForm;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleFormConstants;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;
import com.ibm.iss.iic.studio.fw.applet.utils.ImageUtils;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class SchedulerEditToolbarListener extends
    ScheduleToolbarButtonBaseAction
{
  private static final long serialVersionUID = -1570823956663147542L;

  public static final String COPYRIGHT = "\n" +
      "\n" +
      "Licensed Materials - Property of Acme Systems\n" +
      "\n" +
      "Acme Systems Integrated Information Core PID 5724-Y59IB\n" +
      "\n" +
      "(C) Copyright Acme Systems 2011, All Rights Reserved\n" +
      "\n" +
      "US Government Users Restricted Rights - Use, duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with\n" +
      "Acme Systems.\n" +
      "\n";

  /**
   * Used as the action command key, so clicks on a button built from this action arrive with this
   * command and reach the edit branch below.
   */
  private static final String ACTION_EDIT_SCHEDULE = "ACTION_EDIT_SCHEDULE";

  public SchedulerEditToolbarListener(final KPIScheduleForm form)
  {
    super(
        (KPIScheduleFormConstants.ACTION_EDIT_ROW_TOOLTIP),
        (ImageUtils.getImageIcon(KPIScheduleFormConstants.ACTION_EDIT_ROW_ICON)));
    setShortDescription(KPIScheduleFormConstants.ACTION_EDIT_ROW_TOOLTIP);

    setForm(form);

    this.putValue(Action.ACTION_COMMAND_KEY, ACTION_EDIT_SCHEDULE);
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Does not call the base handler, because enabling must depend on a selected row and not only
    // on the broadcast flag. The source of this event is cast to Boolean.
    if (e.getActionCommand() != null &&
        e.getActionCommand().equalsIgnoreCase(
            Messages.getMessage("ENABLE.SCHEDULE.TOOLBAR")))
    {

      if (((Boolean) e.getSource()).booleanValue())
      {
        enableIfTableRowSelected();
      }
      else
      {
        setEnabled(false);
      }
    }

    // A refresh command, such as after the selection changes, re-runs the selection and role check
    // without the full toolbar broadcast.
    if ("ACTION_ENABLE_EDIT_TOOLBAR".equals(e.getActionCommand()))
    {
      enableIfTableRowSelected();
    }
    if (ACTION_EDIT_SCHEDULE.equals(e.getActionCommand()))
    {
      KpiViewPanel.fireActionPerformed("ACTION_SCHEDULE_EDIT", getForm());
    }
  }

  /**
   * Enables this button only while a table row is selected and the user
   * may use the schedule functional area.
   */
  private void enableIfTableRowSelected()
  {
    // A selected index above -1 enables the button only if the schedule role is granted. If a row
    // is selected but the role is missing, the current state is kept. With no selection the button
    // is always disabled.
    if (getForm().getCurrentlySelectedIndex() > -1)
    {
      // A row is selected
      if (RolesHelper.getInstance().isEnabled(FunctionalArea.SCHEDULE))
      {
        this.setEnabled(true);
      }
    }
    else
    {
      this.setEnabled(false);
    }
  }
}
