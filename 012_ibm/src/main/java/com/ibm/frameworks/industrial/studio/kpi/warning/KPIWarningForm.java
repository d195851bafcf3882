package com.ibm.frameworks.industrial.studio.kpi.warning;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.BaseDataObject;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Simple panel for showing warning text
 *
 */
public class KPIWarningForm extends KpiViewPanel {

	/**
	 * Must stay fixed so serialized forms of this panel remain compatible.
	 */
	private static final long serialVersionUID = -3422176532905293852L;

	/**The copyRight*/
	private static final String copyright = "Licensed Material - Property of Example Vendor (C) Copyright Example Vendor 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Vendor" ;

	/**Create a KPI Warning panel**/
	public KPIWarningForm() {
			 // Builds the whole panel up front, so the form needs no data object to be shown.
			 initialise();
	}

	private void initialise() {
		// Create panel
		setLayout(new GridLayout(1, 1));
		// The text is looked up from the message bundle, so this panel always shows the same
		// load-failure message whatever data it is given.
		JLabel label = new JLabel(Messages.getMessage("KPIFORM.LOAD.FAIL")); 
		label.setHorizontalAlignment(SwingConstants.CENTER);
		setBackground(Color.GRAY);
		add(label);
	}

	/**
	 * Set the data object to be displayed
	 * 
	 * @param dataObject
	 * {@link BaseDataObject} The data object to display values from.
	 */
	@Override
	public void setDataObject(BaseDataObject dataObject) {
		// Nothing to do
	}

	/**
	 * Has the data object been modified
	 * 
	 * @return boolean This form has no modifiable objects.
	 */
	@Override
	public boolean hasBeenModified() {
		// Always false, so callers never treat this form as holding unsaved changes.
		return false;
	}

	/**
	 * Nothing to save on this form.
	 */
	@Override
	public boolean save() {
		// Always reports that nothing was saved, because the form holds no editable data.
		return false;
	}
}
