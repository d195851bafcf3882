package com.ibm.frameworks.industrial.studio.kpi.schedule.toolbar;

import ilog.views.gantt.action.IlvAction;

import java.awt.event.ActionEvent;

/**
 * Wraps an existing IlvAction so it follows the toolbar enable and disable events. It copies the
 * wrapped action's name, icon, accelerator and descriptions.
 */
public class SchedulerDelegateAction
    extends ScheduleToolbarButtonBaseAction
{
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

  private static final long serialVersionUID = 3506017829062981501L;
  private final IlvAction delegate;

  public SchedulerDelegateAction(IlvAction delegate)
  {
    super(delegate.getName(), delegate.getIcon(), delegate.getAccelerator(),
        delegate.getShortDescription(), delegate.getLongDescription());
    this.delegate = delegate;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    // Lets the base class handle enable events first. Only a click on this toolbar button, not a
    // panel broadcast, is then passed on to the wrapped action.
    super.actionPerformed(event);
    if (thisToolbarButtonIsEventSource(event.getSource()))
    {
      delegate.actionPerformed(event);
    }
  }
}
