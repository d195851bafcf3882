/*
 * A form for editing a KPI constant's name, unit of measure and value, with Save and Cancel
 * buttons. setModel copies a KpiConstantFormDataObject into the fields through KpiConstantMapper,
 * and getModel writes the fields back into that same object. Save starts disabled and is switched
 * on or off as modification listeners report changes. Pressing Save builds a KpiConstant to
 * validate the input and, if that succeeds, fires a save action carrying the model to the listener
 * held by the base editor. Validation failures show an error dialog instead.
 */
package com.ibm.frameworks.industrial.studio.kpi.instance.operands;

import com.ibm.frameworks.industrial.kpi.KpiConstant;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiButton;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiTextField;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiUomPanel;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleFormConstants;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.BaseDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiConstantFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.errors.KpiApiErrorMessageHandler;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class KpiConstantEditor extends KpiBaseEditor {
	private static final long serialVersionUID = -3856095222405178475L;

	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n" +
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"IBM Corp.\n\n";
	
	/**
	 * getModel writes into this object, so setModel must have been given a
	 * KpiConstantFormDataObject before getModel is called.
	 */
	private KpiConstantFormDataObject model;
	
	private KpiTextField nameTextField = new KpiTextField();
	private KpiUomPanel uomPanel = new KpiUomPanel();
	private KpiTextField valueTextField = new KpiTextField();
	
	/**
	 * Fields must be laid out and registered with mfHelper before startMonitoringChanges, so the
	 * recorded start values cover them.
	 */
	public KpiConstantEditor()
	{
		initialize();
		setUpModifiableComponents();
		mfHelper.addModifiedListener(new EditorModificationListener());
		startMonitoringChanges();
	}
		
	/**
	 * The field block sits at row 0 and the buttons at row 4. GridBagLayout gives the empty rows
	 * between them no height, so the gap comes from the 25-pixel top inset.
	 */
	private void initialize(){		
		this.setLayout(new GridBagLayout());	
		
		GridBagConstraints gbc = new GridBagConstraints();
		

		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5,10,0,5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		this.add(getNameUOMPanel(), gbc);
		
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.insets = new Insets(25,0,20,0);
		this.add(getButtonsPanel(), gbc);	
	}

	/**
	 * Two columns, with labels in column 0 and inputs in column 1, one row each for name, unit and
	 * value. Reusing one constraints object is fine because GridBagLayout copies the constraints
	 * on add.
	 */
	private KpiPanel getNameUOMPanel(){	
		KpiPanel nameUOMPanel = new KpiPanel();
		nameUOMPanel.setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(10,5,0,5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		nameUOMPanel.add(new JLabel(Messages.getMessage("KPIOPERAND.NAME")),gbc);
		
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 0;
		nameUOMPanel.add(nameTextField,gbc);

		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 1;
		nameUOMPanel.add(new JLabel(Messages.getMessage("KPIOPERAND.UOM")),gbc);
		
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 1;
		// Besides being registered with mfHelper, the unit panel reports its changes straight to
		// its own modification listener.
		uomPanel.addModifiedListener(new EditorModificationListener());
		nameUOMPanel.add(uomPanel,gbc);
		
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 2;		
		nameUOMPanel.add(new JLabel(Messages.getMessage("KPIOPERAND.VALUE")),gbc);

		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 2;		
		nameUOMPanel.add(valueTextField,gbc);
		return nameUOMPanel;		
	}	
	
	private KpiPanel getButtonsPanel(){
		KpiPanel buttonsPanel = new KpiPanel();
		buttonsPanel.setLayout(new FlowLayout());
		
		
		saveButton.setActionCommand("CONSTANT_DIALOG_ACTION_SAVE_COMMAND");   //$NON-NLS-1$
		saveButton.setText(KPIScheduleFormConstants.ACTION_SAVE);
		// Stays disabled until a modification listener reports a change.
		saveButton.setEnabled(false);
		
		saveButton.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				try {					
					// getModel writes the field values into the stored model before validation
					// runs, so the model holds the entered values even if validation then fails.
					KpiConstantFormDataObject model = (KpiConstantFormDataObject) getModel();
					// if construction is OK, just fire the event listeners
					new KpiConstant(model.getName(), model.getUom(), model.getValue());
					fireActionPerformed("CONSTANT_DIALOG_ACTION_SAVE_COMMAND", model);				
				} catch (KpiValidationException e1) {
					// The exception is turned into a message, with the unknown-error text passed
					// along. Each error dialog gets a new JFrame as its parent.
					JOptionPane.showMessageDialog(new JFrame(),
							KpiApiErrorMessageHandler.getMessageForException(e1, Messages.getMessage("INSTANCE.ERROR.UNKNOWN")), 
							Messages.getMessage("KPI.INPUT.VALIDATION.ERROR"), 
							JOptionPane.ERROR_MESSAGE);
				} catch (InputValidationException e1) {
					JOptionPane.showMessageDialog(new JFrame(),
							e1.getMessage(), 
							Messages.getMessage("KPI.INPUT.VALIDATION.ERROR"), 
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		buttonsPanel.add(saveButton);
		
		KpiButton cancelButton = new KpiButton();
		cancelButton.setActionCommand("SCHEDULE_ACTION_CANCEL_COMMAND");   //$NON-NLS-1$
		cancelButton.setText(KPIScheduleFormConstants.ACTION_CANCEL);
		
		cancelButton.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
					// Listeners see this fired command, not the button's own action command. A
					// placeholder Object is the event source because ActionEvent rejects a null
					// source.
					fireActionPerformed("CONSTANT_DIALOG_ACTION_CANCEL_COMMAND", new Object());
			}
		});
		buttonsPanel.add(cancelButton);
		
		return buttonsPanel;		
	}
	
	public KpiTextField getNameTextField() {
		return nameTextField;
	}

	public KpiTextField getValueTextField() {
		return valueTextField;
	}

	public void setNameTextField(String name) {
		this.nameTextField.setText(name);
	}

	public void setValueTextField(String value) {
		this.valueTextField.setText(value);
	}

	public KpiUomPanel getUomPanel() {
		return uomPanel;
	}

	protected void setUomPanel(KpiUomPanel uomPanel) {
		this.uomPanel = uomPanel;
	}	
	
	/**
	 * Also resets the unit panel's own tracking, since that panel also reports to its own
	 * listener.
	 */
	@Override
	protected void startMonitoringChanges() {
		super.startMonitoringChanges();
		uomPanel.startMonitoringChanges();
	}

	@Override
	protected void setUpModifiableComponents() {
		mfHelper.addModifiableComponent(valueTextField);
		mfHelper.addModifiableComponent(nameTextField);
		mfHelper.addModifiableComponent(uomPanel);
	}

	/**
	 * Models of any other type are ignored, and the form and stored model stay unchanged. The
	 * mapper ends by calling setSaveButtonState(false), which disables Save and re-records the
	 * start values, so the loaded values count as unmodified.
	 */
	@Override
	public void setModel(BaseDataObject model) {
		if (model instanceof KpiConstantFormDataObject) {
			KpiConstantMapper.mapDataObjectToForm((KpiConstantFormDataObject) model, this);
			this.model = (KpiConstantFormDataObject) model;
		}
		
	}

	@Override
	public BaseDataObject getModel() throws InputValidationException {
		return KpiConstantMapper.mapFormToDataObject(this, model);
	}
}
