/*
 * Lays out one panel that holds a tabbed pane with message, service and event source definition
 * panels, in that order. The constructor calls initialize, which adds the tabbed pane through lazy
 * getters. Each getter creates its panel on the first call and returns the same instance
 * afterwards.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.studio.eventsource.EventSourceDefinitionPanel;
import com.ibm.frameworks.industrial.studio.messages.MessageDefinitionPanel;
import com.ibm.frameworks.industrial.studio.services.ServicesDefinitionPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class EventToActionEditor extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTabbedPane jTabbedPane = null;
	private MessageDefinitionPanel messageDefinitionPanel = null;
	private ServicesDefinitionPanel servicesDefinitionPanel = null;
	private EventSourceDefinitionPanel eventSourceDefinitionPanel = null;

	/**
	 * This is the default constructor
	 */
	public EventToActionEditor() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Fill BOTH with weight 1 in both directions lets the tabbed pane take all the space of
		// the single grid cell.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridx = 0;
		// Sets the panel's size to 850 by 700, though a parent layout manager may resize it again.
		this.setSize(850, 700);
		this.setLayout(new GridBagLayout());
		this.add(getJTabbedPane(), gridBagConstraints);
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		// Built on the first call only, and initialize makes that call once, so the three tabs are
		// added a single time.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			// Tabs get fixed English titles with no icon or tooltip, and this order fixes their
			// positions at 0, 1 and 2.
			jTabbedPane.addTab("Messages", null, getMessageDefinitionPanel(),
					null);
			jTabbedPane.addTab("Services", null, getServicesDefinitionPanel(),
					null);
			jTabbedPane.addTab("Event Source", null,
					getEventSourceDefinitionPanel(), null);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes messageDefinitionPanel
	 * 
	 * @return com.ibm.frameworks.industrial.studio.messages.MessageDefinitionPanel
	 */
	private MessageDefinitionPanel getMessageDefinitionPanel() {
		if (messageDefinitionPanel == null) {
			messageDefinitionPanel = new MessageDefinitionPanel();
		}
		return messageDefinitionPanel;
	}

	/**
	 * This method initializes servicesDefinitionPanel
	 * 
	 * @return com.ibm.frameworks.industrial.studio.services.ServicesDefinitionPanel
	 */
	private ServicesDefinitionPanel getServicesDefinitionPanel() {
		if (servicesDefinitionPanel == null) {
			servicesDefinitionPanel = new ServicesDefinitionPanel();
		}
		return servicesDefinitionPanel;
	}

	/**
	 * This method initializes eventSourceDefinitionPanel
	 * 
	 * @return com.ibm.frameworks.industrial.studio.eventsource.EventSourceDefinitionPanel
	 */
	private EventSourceDefinitionPanel getEventSourceDefinitionPanel() {
		if (eventSourceDefinitionPanel == null) {
			eventSourceDefinitionPanel = new EventSourceDefinitionPanel();
		}
		return eventSourceDefinitionPanel;
	}

}
