/*
 * Provides the toolbar button that deletes the selected schedule row of a KPIScheduleForm. One
 * actionPerformed handles three commands: the toolbar enable broadcast, an edit toolbar refresh,
 * and the button's own click, which becomes a remove request sent through KpiViewPanel. The button
 * is enabled only while the form has a selected row and the user's roles allow the schedule
 * functional area, so the form must be set before any enable event arrives.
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

public class SchedulerDeleteToolbarListener extends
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
   * Stored as the action command key, so a button built from this action reports this command when
   * clicked, and the last branch of actionPerformed matches it.
   */
  private static final String ACTION_DELETE_SCHEDULE = "ACTION_DELETE_SCHEDULE";

  public SchedulerDeleteToolbarListener(final KPIScheduleForm form)
  {
    super(
        (KPIScheduleFormConstants.ACTION_DELETE_ROW_TOOLTIP),
        (ImageUtils.getImageIcon(KPIScheduleFormConstants.ACTION_DELETE_ROW_ICON)));
    setShortDescription(KPIScheduleFormConstants.ACTION_DELETE_ROW_TOOLTIP);

    setForm(form);

    this.putValue(Action.ACTION_COMMAND_KEY, ACTION_DELETE_SCHEDULE);
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Handles the enable broadcast here instead of in the base class, because turning the toolbar
    // on must still respect row selection. The event source is cast to Boolean, so the broadcast
    // must carry one.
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

    if ("ACTION_ENABLE_EDIT_TOOLBAR".equals(e.getActionCommand()))
    {
      enableIfTableRowSelected();
    }

    // Sends the form along with the remove command, so the receiver knows which form's selected
    // row to delete.
    if (ACTION_DELETE_SCHEDULE.equals(e.getActionCommand()))
    {
      KpiViewPanel.fireActionPerformed("SCHEDULE_ACTION_REMOVE_COMMAND",
          getForm());
    }
  }

  /**
   * Enables this button only while a table row is selected and the user
   * may use the schedule functional area.
   */
  private void enableIfTableRowSelected()
  {
    // An index of 0 or more means a row is selected, for example 0 for the first row, and -1 means
    // none. When a row is selected but the role check fails, the enabled state is left as it was.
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
