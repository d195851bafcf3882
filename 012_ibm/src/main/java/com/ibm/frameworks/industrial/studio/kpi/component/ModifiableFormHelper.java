/*
 * Combines the modified state of several IndicatesIfModified components into one form-level flag,
 * and is itself IndicatesIfModified so it can be nested. Each registered component gets the shared
 * FormModificationListener. When any component reports a change, the listener recomputes the OR
 * over all components and notifies this helper's own listeners only if the combined flag flips.
 * setInitialValue makes every component snapshot its value, and unsetInitialValue clears them, so
 * callers add components before calling setInitialValue.
 */
package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;

import java.util.LinkedList;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * A helper class to be used by KPI KpiPanels
 * Listens to all the IndicatesIfModified components that are on the form, and reports a statement
 * about the status of the form.  If any components are modified, so is the form.
 */
public class ModifiableFormHelper implements IndicatesIfModified {

	private static final String copyright = "Licensed Material - Property of Example Co.\n (C) Copyright Example Co. 2011. All Rights Reserved.\n US Government Users Restricted Rights -\n Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Co.";
	/**
	 * Kept in insertion order; calculateModifiedState walks this list and stops at the first
	 * modified entry.
	 */
	private List<IndicatesIfModified> components = new LinkedList<IndicatesIfModified>();
	private EventListenerList listenerList = new EventListenerList();
	private boolean modified = false;
	private FormModificationListener fml;
	
	public ModifiableFormHelper() {
		fml = new FormModificationListener();
	}

	public void addModifiableComponent(IndicatesIfModified im) {
		components.add(im);
		im.addModifiedListener(fml);
	}
	
	public void removeModifiableComponent(IndicatesIfModified im) {
		components.remove(im);
		im.removeModifiedListener(fml);
	}
	
	public void removeAllModifiableComponents() {
		// Listeners are detached before clearing, since afterwards the helper could no longer
		// reach the components.
		removeListenerFromAll();
		components.clear();
	}
	public void addModifiedListener(ModifiedListener ml) {
		listenerList.add(ModifiedListener.class, ml);
	}
	
	public void removeModifiedListener(ModifiedListener ml) {
		listenerList.remove(ModifiedListener.class, ml);
		
	}
	
	private void fireModifiedOccurred() {
		 final Object[] listeners = listenerList.getListenerList();
	        // Process the listeners last to first, notifying
	        // those that are interested in this event
	        for (int i = listeners.length-2; i>=0; i-=2) {
	            if (listeners[i]==ModifiedListener.class) {
	                ((ModifiedListener)listeners[i+1]).modified(this);
	            }
	        }
	}
	
	private void startMonitoringChanges() {
		this.modified = false;
		for ( IndicatesIfModified im : components) {
			im.setInitialValue();
		}
		addListenerToAll();
	}
	private void stopMonitoringChanges() {
		removeListenerFromAll();
		this.modified = false;
		// After this, components stop tracking, so later edits raise no events.
		for (IndicatesIfModified im : components) {
			im.unsetInitialValue();
		}
	}

	
	private boolean calculateModifiedState() {
		for (IndicatesIfModified im : components) {
			if (im.getModified()) return true;
		}
		// An empty component list counts as unmodified.
		return false;
	}
	private void addListenerToAll() {
		for (IndicatesIfModified im : components) {
			im.addModifiedListener(fml);
		}
	}
	private void removeListenerFromAll() {
		for (IndicatesIfModified im : components) {
			im.removeModifiedListener(fml);
		}
	}
	
	
	class FormModificationListener implements ModifiedListener {

		public void modified(IndicatesIfModified im) {
			
			boolean newModifiedState = calculateModifiedState();
			// With components A and B: A changing flips the form from false to true and fires. B
			// changing then leaves it true and fires nothing. Reverting A keeps it true because B
			// is still modified. Reverting B returns it to false and fires.
			if ( modified != newModifiedState) {
				modified = newModifiedState;
				fireModifiedOccurred();
			}
		}
		
	}

	/**
	 * Returns the cached flag set by the listener, not a fresh scan of the components.
	 */
	public boolean getModified() {
		return modified;
	}

	public void setInitialValue() {
		startMonitoringChanges();
		
	}

	public void unsetInitialValue() {
		stopMonitoringChanges();		
	}

}
