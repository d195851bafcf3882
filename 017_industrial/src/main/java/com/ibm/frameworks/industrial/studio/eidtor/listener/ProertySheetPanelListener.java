/*
 * Watches a container and, whenever a JPanel with exactly three children is added to it, removes
 * that panel's third child; removals are ignored.
 */
package com.ibm.frameworks.industrial.studio.eidtor.listener;

import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JPanel;

public class ProertySheetPanelListener implements ContainerListener {

	@Override
	public void componentAdded(ContainerEvent e) {
		Component component = e.getChild();
		
		if (component instanceof JPanel && ((JPanel)component).getComponentCount() == 3) {
			((JPanel)component).remove(2);
		}
		
	}

	@Override
	public void componentRemoved(ContainerEvent e) {
	}

}
