/*
 * Provides the toolbar button that adds a schedule row to a KPIScheduleForm. Unlike edit and
 * delete, enabling needs no row selection: it follows the base class broadcast, narrowed by the
 * user's schedule role. A click is passed to KpiViewPanel as an add request that carries the form.
 */
package com.ibm.frameworks.industrial.studio.kpi.schedule.toolbar;

import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleForm;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleFormConstants;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;
import com.ibm.iss.iic.studio.fw.applet.utils.ImageUtils;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class SchedulerInsertToolbarListener
    extends ScheduleToolbarButtonBaseAction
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

  private static final String ACTION_INSERT_SCHEDULE = "ACTION_INSERT_SCHEDULE";

  public SchedulerInsertToolbarListener(
      final KPIScheduleForm form)
  {
    super(
        (KPIScheduleFormConstants.ACTION_INSERT_ROW_TOOLTIP),
        (ImageUtils.getImageIcon(KPIScheduleFormConstants.ACTION_INSERT_ROW_ICON)));
    setShortDescription(KPIScheduleFormConstants.ACTION_INSERT_ROW_TOOLTIP);

    setForm(form);

    this.putValue(Action.ACTION_COMMAND_KEY, ACTION_INSERT_SCHEDULE);
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Lets the base class apply the enable broadcast first. The add below runs only for this
    // button's own command.
    super.actionPerformed(e);
    
    if (ACTION_INSERT_SCHEDULE.equals(e.getActionCommand()))
    {
      KpiViewPanel.fireActionPerformed("SCHEDULE_ACTION_ADD_COMMAND", getForm());
    }
  }
  
  /**
   * Each request to enable goes through the user's schedule role check, so neither the broadcast
   * nor any caller can enable the button without that role. The base constructor's
   * setEnabled(false) also comes here, but a false value skips the role lookup.
   */
  @Override
  public void setEnabled(boolean newValue)
  {
    if (newValue)
    {
      newValue = RolesHelper.getInstance().isEnabled(FunctionalArea.SCHEDULE);
    }
    super.setEnabled(newValue);
  }

}
