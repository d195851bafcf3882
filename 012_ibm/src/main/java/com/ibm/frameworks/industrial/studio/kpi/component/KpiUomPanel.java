package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.kpi.studio.uom.UOMUtil;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;
import com.ibm.iss.iic.studio.fw.applet.utils.StringUtils;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Pairs a unit-type combo with a unit combo; choosing a type refills the unit list. Only the unit
 * combo feeds the modification tracking.
 */
public class KpiUomPanel extends KpiPanel implements IndicatesIfModified {
	private static final long serialVersionUID = -3856095222405178475L;
	public static final String COPYRIGHT =

	"\n\n" + "Licensed Materials - Property of Example Co.\n\n" //$NON-NLS-1$
			+ "Example Co. Integrated Information Core PID 5724-Y59IB\n\n" //$NON-NLS-1$
			+ "(C) Copyright Example Co. 2011, All Rights Reserved\n\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
			+ "Example Co.\n\n"; //$NON-NLS-1$

	/**
	 * Starts with the "Acceleration" units; the type listener replaces them once a type is
	 * selected.
	 */
	private KpiComboBox uomComboBox = new KpiComboBox(UOMUtil.getUOMs("Acceleration"));//$NON-NLS-1$;

	private KpiComboBox uomTypeComboBox = new KpiComboBox(UOMUtil
			.getOrderedUOMTypes());

	private boolean modified = false;
	private ModifiableFormHelper mfHelper = new ModifiableFormHelper();


	/**
	 * Default constructor for the Unit of measure panel.
	 */ 
	public KpiUomPanel() {
		super();
		this.initialize();
		// The listener is registered before monitoring starts, so the first snapshot already
		// reports into this panel.
		mfHelper.addModifiedListener(new UOMPanelModificationListener());
		setUpModifiableComponents();
		startMonitoringChanges();
	}
	
	/**
	 * This method is used to initialized the UOM panel, and set the layout of the GUI components
	 */
	private void initialize() {
		this.setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 0, 0, 10);
		// This first call happens before the listener exists, so it does not refill the units.
		uomTypeComboBox.setSelectedIndex(0);
		uomTypeComboBox.addActionListener(new ActionListener() {

			@SuppressWarnings("nls")
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				String type = cb.getSelectedItem().toString();

				// Removing all items can fire selection events on the unit combo before the new
				// list is added.
				uomComboBox.removeAllItems();

				
				for (String aUOM : UOMUtil.getUOMs(type)) {
					uomComboBox.addItem(aUOM);
				}

				uomComboBox.repaint();

			}
		});
		
		// Selecting index 0 again now goes through the listener, so the unit list matches the
		// first type.
		uomTypeComboBox.setSelectedIndex(0);

		uomTypeComboBox.setBackground(Color.WHITE);
		uomTypeComboBox.repaint();
		add(uomTypeComboBox, gbc);

		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 1;
		gbc.gridy = 0;

		uomComboBox.setSelectedIndex(0);

		uomComboBox.setBackground(Color.WHITE);
		uomComboBox.repaint();
		add(uomComboBox, gbc);

	}

	/**
	 * Gets the value corresponding to the unit of measure.
	 * 
	 * @return the name of the unit of measure
	 */
	public String getValue() {

		if (this.uomComboBox.getSelectedItem() == null)
			return null;

		return this.uomComboBox.getSelectedItem().toString();
	}

	/**
	 * Sets the values of the combo box store to contain the value of the
	 * selected unit of measure
	 * 
	 * @param uomValue
	 *            Value of the unit of measure.
	 */
	public void setValue(String uomValue) {

		if (StringUtils.isBlank(uomValue)) {
			// A blank value falls back to the first unit of the first type.
			String uomType = UOMUtil.getOrderedUOMTypes()[0];
			String uom = UOMUtil.getUOMs(uomType)[0];

			this.uomTypeComboBox.setSelectedItem(uomType);
			uomComboBox.setSelectedItem(uom);
		} else {
			// set the type
			String type = UOMUtil.lookupUOMType(uomValue);
			// Changing the type refills the unit combo through the action listener, before the
			// value is looked up.
			this.uomTypeComboBox.setSelectedItem(type);

			// A unit not in the type's list replaces the whole list, so it can still be shown and
			// selected.
			if (!uomComboBox.hasItem(uomValue)) {
				uomComboBox.removeAllItems();
				uomComboBox.addItem(uomValue);
				uomComboBox.repaint();
			}

			uomComboBox.setSelectedItem(uomValue);
		}

	}

	/**
	 * Determines if the widget has been modified
	 * 
	 * @return true if the widget has been modified
	 */
	public boolean hasBeenModified() {
		return modified;
	}
	
	private void setUpModifiableComponents() {
		mfHelper.addModifiableComponent(uomComboBox);
	}
	
	public void startMonitoringChanges() {
		this.modified = false;
		mfHelper.setInitialValue();
		
	}
	
	public void stopMonitoringChanges() {
		modified = false;
		mfHelper.unsetInitialValue();
	}
	
	class UOMPanelModificationListener implements ModifiedListener {

		public void modified(IndicatesIfModified im) {
			// Mirrors the helper's state; only a change to modified (true) is passed on to this
			// panel's listeners.
			modified = im.getModified();
			if (modified) {
				fireModifiedOccurred(im);
			}
		}
		
	}
	
	private void fireModifiedOccurred(IndicatesIfModified im) {
		 final Object[] listeners = listenerList.getListenerList();
	        // Process the listeners last to first, notifying
	        // those that are interested in this event
	        for (int i = listeners.length-2; i>=0; i-=2) {
	            if (listeners[i]==ModifiedListener.class) {
	                ((ModifiedListener)listeners[i+1]).modified(im);
	            }
	        }
	}

	public void addModifiedListener(ModifiedListener ml) {
		listenerList.add(ModifiedListener.class, ml);
		
	}

	public boolean getModified() {
		return modified;
	}

	public void removeModifiedListener(ModifiedListener ml) {
		listenerList.remove(ModifiedListener.class, ml);
		
	}

	/**
	 * Clears the flag and snapshots the combo again through the helper, as
	 * startMonitoringChanges() does.
	 */
	public void setInitialValue() {
		modified  = false;
		mfHelper.setInitialValue();
		
		
	}

	/**
	 * Clears the flag and stops the helper tracking the combo, as stopMonitoringChanges() does.
	 */
	public void unsetInitialValue() {
		modified = false;
		mfHelper.unsetInitialValue();
	}

	public KpiComboBox getUomComboBox() {
		return uomComboBox;
	}
}
