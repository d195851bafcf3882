package com.ibm.frameworks.industrial.studio.eidtor.listener;

import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JPanel;

/**
 * Removes the third component of the panels added to the property sheet
 *
 */
public class ProertySheetPanelListener implements ContainerListener{ 
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void componentAdded(ContainerEvent event) {
		// Only panels holding exactly three children are trimmed; panels with any other count are
		// left untouched.
		Component node = event.getChild(); 
		// Non-panel children such as labels pass through unchanged.
		if( node instanceof JPanel ){
			// Remove the third component of the panel
			if(((JPanel) node).getComponentCount()==3) {
				((JPanel) node).remove(2);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void componentRemoved(ContainerEvent e) {
	}

}
