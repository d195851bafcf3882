package com.ibm.frameworks.industrial.studio.kpi.instance.operands;

import com.ibm.frameworks.industrial.studio.kpi.component.KpiButton;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.ModifiableFormHelper;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.BaseDataObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The base KPI editor 
 *
 */
public abstract class KpiBaseEditor extends KpiPanel {
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n" +			
				"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
				"US Government Users Restricted Rights - Use, duplication or\n" +
				"disclosure restricted by GSA ADP Schedule Contract with\n" +
				"IBM Corp.\n\n";
		private static final long serialVersionUID = -5179579404240534123L;	
		/**
		 * Holds a single listener: each call to addActionListener replaces the previous one
		 * instead of adding to a list.
		 */
		private ActionListener listener;
		
		protected KpiButton saveButton = new KpiButton();
		protected ModifiableFormHelper mfHelper = new ModifiableFormHelper();
		protected boolean modified = false;

		/**
		 * Set the data model 
		 * @param model the data object backing the editor instance
		 */
		public abstract void setModel(BaseDataObject model);

		/**
		 * Get the data model that has been modified via the editor
		 * @return the data object
		 * @throws InputValidationException
		 */
		public abstract BaseDataObject getModel() throws InputValidationException;
		
		/**
		 * Add an action listener. Used by the editor dialog to capture a "Save" request from the panel
		 * @param l the listener
		 */
		public void addActionListener(ActionListener l) {
			listener = l;
		}

		/**
		 * Fire an action to listeners 
		 * @param requestType the type of action requested via the editor
		 * @param resultData the resulting data produced as a result of the action
		 */
		public void fireActionPerformed(String requestType, Object resultData) {
			if (listener != null) {	
				// The result data becomes the event source, so a listener reads it with
				// getSource() and tells the request apart by the action command.
				ActionEvent e = new ActionEvent(resultData, ActionEvent.ACTION_PERFORMED, requestType);
				listener.actionPerformed(e);
			}
		}
		
		protected boolean hasBeenModified()
		{
			return modified;
		}
		
		/**
		 * Should set up the modifiable wrapper for components requiring input. This method should
		 * add the modifiable components UI elements that must be tracked for changes and which
		 * affect the Save action.
		 */
		protected abstract void setUpModifiableComponents();
		
		/**
		 * Sets the initial value for the form elements registered via <code>setUpModifiableComponents</code>
		 * and indicates that changes will henceforth be monitored.
		 */
		protected void startMonitoringChanges()
		{
			// The flag is cleared before the helper takes its new baseline, so an earlier edit
			// cannot keep Save enabled against fresh initial values.
			modified = false;
			mfHelper.setInitialValue();
		}
		
		/**
		 * Indicates that no changes will be monitored (considered) 
		 * henceforth until the next call to startMonitoringChanges().
		 */
		protected void stopMonitoringChanges()
		{
			modified = false;
			mfHelper.unsetInitialValue();
		}
		
		public void setSaveButtonState(boolean enabled)
		{
			saveButton.setEnabled(enabled);
			// Enabling or disabling Save also restarts monitoring, so the current form contents
			// become the new baseline for detecting changes.
			startMonitoringChanges();
		}
		
		/**
		 * Inner class so it can reach the editor's modified flag and saveButton. Its instances are
		 * registered on mfHelper and on individual modifiable components.
		 */
		class EditorModificationListener implements ModifiedListener {
			@Override
			public void modified(IndicatesIfModified im) {
				modified = im.getModified();
				
				// sets enabled the save button if something has been modified, otherwise disables it
				if (modified) {
					saveButton.setEnabled(true);
					// Listener registration on the component is repeated every time a modification
					// is reported.
					im.addModifiedListener(this);
				} 
				else {
					saveButton.setEnabled(false);
				}
			}
		}	
}
