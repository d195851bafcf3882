package com.ibm.frameworks.industrial.studio.kpi.schedule.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleForm;

import ilog.views.gantt.action.IlvAction;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.KeyStroke;

/**
 * Base for schedule toolbar actions. Every instance starts disabled and registers itself with
 * KpiViewPanel, so the panel's broadcast events reach it through actionPerformed.
 */
public class ScheduleToolbarButtonBaseAction extends IlvAction
{
   private static final String copyright = "Licensed Material - Property " +
   "of Acme Systems (C) Copyright Acme Systems 2011. All Rights Reserved. US " +
   "Government Users Restricted Rights - Use, duplication or disclosure " +
   "restricted by GSA ADP schedule contract with Acme Systems";

   private static final long serialVersionUID = 3930103598713606438L;

   //------------------ Begin Action Event Utils --------------------

   private KPIScheduleForm form = null;

   /**
    * @return the form
    */
   public KPIScheduleForm getForm()
   {
      return form;
   }

   /**
    * @param form
    *           the form to set
    */
   public void setForm(KPIScheduleForm form)
   {
      this.form = form;
   }

   //------------------ End Action Event Utils --------------------

   /**
    * Construct an action given the name, small icon, accelerator, short and
    * long descriptions. This action is disabled until the toolbar is enabled.
    */
   public ScheduleToolbarButtonBaseAction(String name, Icon icon,
            KeyStroke accelerator, String shortDescription,
            String longDescription)
   {
      super(name, icon, accelerator, shortDescription, longDescription);
      init();
   }

   /**
    * Construct an action given the name, small icon and accelerator. This
    * action is disabled until the toolbar is enabled.
    */
   public ScheduleToolbarButtonBaseAction(String name, Icon icon,
            KeyStroke accelerator)
   {
      super(name, icon, accelerator);
      init();
   }

   /**
    * Construct an action given the name and the small icon. This action is
    * disabled until the toolbar is enabled.
    */
   public ScheduleToolbarButtonBaseAction(String name, Icon icon)
   {
      super(name, icon);
      init();
   }

   /**
    * Construct an action given the name. This action is disabled until the
    * toolbar is enabled.
    */
   public ScheduleToolbarButtonBaseAction(String name)
   {
      super(name);
      init();
   }

   private void init()
   {
      // Starts disabled. Only an ENABLE.SCHEDULE.TOOLBAR event turns the button on.
      setEnabled(false);
      // Registers this action as a listener at construction. The action therefore receives every
      // command the panel fires, not just its own clicks.
      KpiViewPanel.addActionListener(this);
   }

   public void actionPerformed(ActionEvent e)
   {

      // The enable event is matched case-insensitively against a localized message. The event
      // source is expected to be a Boolean, and any other source type throws ClassCastException
      // here.
      if ((e.getActionCommand() != null) && (e.getActionCommand().equalsIgnoreCase(Messages.getMessage("ENABLE.SCHEDULE.TOOLBAR"))))
      {

         setEnabled(((Boolean) e.getSource()).booleanValue());
      }
   }
   
   /**
    * Multiple toolbar will have set off the same action command.
    * They always will have a "JToolBar" within the class hierarchy.
    * @param source
    * @return
    */
   public static boolean thisToolbarButtonIsEventSource(Object source)
   {
     // Accepts a source whose class name contains "JToolBar" and whose superclass is JButton or
     // one of JButton's supertypes. A null source, or a panel broadcast whose source is a Boolean,
     // returns false.
     if (
           source != null && 
           source.getClass().toString().contains("JToolBar") &&
           source.getClass().getSuperclass().isAssignableFrom(JButton.class)
        )
     {
       // proceed
       return true;
     }
     return false;
   }
}
