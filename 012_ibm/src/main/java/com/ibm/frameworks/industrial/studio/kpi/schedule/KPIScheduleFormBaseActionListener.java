/*
 * Gives mouse, action and list selection listener methods that do nothing, so one subclass object
 * can serve all three roles and override only what it needs; MouseAdapter supplies the empty mouse
 * methods.
 */
package com.ibm.frameworks.industrial.studio.kpi.schedule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A base implementation of an action listener supporting 
 * mouse, action and list selection events.
 * 
 */
public class KPIScheduleFormBaseActionListener extends MouseAdapter implements ActionListener, ListSelectionListener
{
    private static final String copyright =
        "Licensed Material - Property of Acme Works "
            + "(C) Copyright Acme Works 2011. "
            + "All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP schedule contract with Acme Works";
    
	public KPIScheduleFormBaseActionListener() {
	}

	/**
	 * Ignores every action; subclasses override this to dispatch commands.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
	}
}
