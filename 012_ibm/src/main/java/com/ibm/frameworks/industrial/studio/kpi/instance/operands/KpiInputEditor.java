/*
 * Builds a Swing form for editing one KPI input: a name field, a unit-of-measure panel, an
 * aggregation check box, and Save and Cancel buttons. The check box enables a function combo and
 * day, hour and minute period spinners. setModel pushes a KpiInputFormDataObject into the widgets
 * through KpiInputMapper, and getModel reads the widgets back into that same object, so setModel
 * must run before getModel. Save checks the name and unit, then fires the save command with the
 * updated model or shows an error dialog. Cancel clears the name and fires the cancel command, and
 * widget edits are tracked through the inherited mfHelper.
 */
package com.ibm.frameworks.industrial.studio.kpi.instance.operands;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.KpiInput;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiButton;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiCheckBox;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiComboBox;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiSpinner;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiTextField;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiUomPanel;
import com.ibm.frameworks.industrial.studio.kpi.instance.KPIInstanceFormConstants;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.BaseDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiInputFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.errors.KpiApiErrorMessageHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;

public class KpiInputEditor extends KpiBaseEditor {
	private static final long serialVersionUID = -3856095222405178475L;
	public static final String COPYRIGHT = "\n\n"									//$NON-NLS-1$
		+ "Licensed Materials - Property of Acme\n\n"								//$NON-NLS-1$
		+ "Acme Integrated Information Core PID 5724-Y59IB\n\n"						//$NON-NLS-1$
		+ "(C) Copyright Acme Ltd. 2011, All Rights Reserved\n\n"					//$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or\n"			//$NON-NLS-1$
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"				//$NON-NLS-1$
		+ "Acme Ltd.\n\n";															//$NON-NLS-1$

	
	/**
	 * Read by KpiInputMapper to find out whether aggregation is switched on.
	 */
	public KpiCheckBox getEnableAggregation() {
        return enableAggregation;
    }

	/**
	 * The object last passed to setModel; getModel writes the widget values into this object and
	 * returns it rather than building a new one.
	 */
	private KpiInputFormDataObject model;
	/**
	 * Aggregate functions fetched from the service adapter when the aggregation panel is built;
	 * they back the combo's model.
	 */
	private List<KpiAggregateFunction> functions = null;
	private KpiTextField nameField;
	private KpiUomPanel uomPanel;
	private KpiComboBox functionsCombo;
	private KpiSpinner daySpinner;
	private KpiSpinner hourSpinner;
	private KpiSpinner minuteSpinner;
	
	private KpiCheckBox enableAggregation;
	
	/**
	 * The order matters: initialize creates every widget, so enabling or disabling them or
	 * registering them with mfHelper before it would hit null fields, and monitoring starts only
	 * after all components are registered.
	 */
	public KpiInputEditor() {
		initialize();
		// Aggregation starts off: the combo and spinners are disabled and the box is unchecked.
		setAggregationEntryStatus(false);
		setUpModifiableComponents();
		mfHelper.addModifiedListener(new EditorModificationListener());
		startMonitoringChanges();
	}


	/**
	 * Stacks the name and unit panel, the aggregation check box, the aggregation panel and the
	 * button row in one grid column; grid row 1 is left empty.
	 */
	private void initialize() {
		setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 10, 0, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		add(getNameUOMPanel(), gbc);

		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.insets = new Insets(25, 10, 0, 5);
		enableAggregation = new KpiCheckBox(Messages.getMessage("KPIOPERAND.ENABLEAGGREGATION")); //$NON-NLS-1$
		enableAggregation.setEnabled(true);
		// Unchecking zeroes all three spinners before they are disabled, so no old period stays in
		// the form; setAggregationEntryStatus then carries the box state to the other widgets.
		enableAggregation.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!enableAggregation.isSelected()) {
					setSpinners(0L);
				}
				setAggregationEntryStatus(enableAggregation.isSelected());
			}
		});
		add(enableAggregation, gbc);
		
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.insets = new Insets(5, 0, 20, 0);
		add(getAggregationPanel(), gbc);
		
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.insets = new Insets(25, 0, 20, 0);
		add(getButtonsPanel(), gbc);
	}

	private KpiPanel getNameUOMPanel() {
		KpiPanel nameUOMPanel = new KpiPanel();
		nameUOMPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(10, 5, 0, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		nameUOMPanel.add(new JLabel(Messages.getMessage("KPIOPERAND.NAME")), gbc); //$NON-NLS-1$
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 0;
		nameField = new KpiTextField();
		nameUOMPanel.add(nameField, gbc);
		
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 1;
		nameUOMPanel.add(new JLabel(Messages.getMessage("KPIOPERAND.UOM")), gbc); //$NON-NLS-1$
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 1;
		uomPanel = new KpiUomPanel();
		// The unit panel gets this listener directly and is also registered with mfHelper in
		// setUpModifiableComponents.
		uomPanel.addModifiedListener(new EditorModificationListener());
		nameUOMPanel.add(uomPanel, gbc);
		
		return nameUOMPanel;
	}

	private KpiPanel getAggregationPanel() {
		KpiPanel aggregationPanel = new KpiPanel();
		aggregationPanel.setLayout(new GridBagLayout());
		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		aggregationPanel.setBorder(etchedBorder); 
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(10, 5, 0, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		aggregationPanel.add(new JLabel(Messages.getMessage("KPIOPERAND.FUNCTION")), gbc); //$NON-NLS-1$
		
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 0;
		// Functions are loaded once, when the panel is built, and the list is not reloaded
		// afterwards.
		functions = KpiApiServiceAdapter.getInstance().getAggregateFunctions();
        MyComboBoxModel model = new MyComboBoxModel();
        model.setList(functions);
        functionsCombo = new KpiComboBox(model);
        // Shows each KpiAggregateFunction by its getName value instead of its toString text; any
        // other value keeps the default label.
        functionsCombo.setRenderer(new ListCellRenderer() {

			private DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                JLabel label = (JLabel) defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if ((value != null) && (value instanceof KpiAggregateFunction)) {
                	KpiAggregateFunction function = (KpiAggregateFunction) value;
                	label.setText(function.getName());
                }
                return label;
			}
        });
        aggregationPanel.add(functionsCombo, gbc);
        
        gbc.insets = new Insets(5, 5, 10, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 1;
		aggregationPanel.add(new JLabel(Messages.getMessage("KPIOPERAND.PERIOD")), gbc); //$NON-NLS-1$
		
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		gbc.gridy = 1;
		aggregationPanel.add(getSpinnerPanel(), gbc);
		
		return aggregationPanel;
	}

	private KpiPanel getSpinnerPanel() {
		KpiPanel spinPanel = new KpiPanel();
		spinPanel.setLayout(new BorderLayout());

		// Ranges are days 0 to 999, hours 0 to 24 and minutes 0 to 60, each stepping by 1 from 0;
		// each editor appends its unit word to the number.
		daySpinner = new KpiSpinner(new SpinnerNumberModel(0, 0, 999, 1));
		daySpinner.setEditor(new JSpinner.NumberEditor(daySpinner, "# 'days'")); //$NON-NLS-1$ 
		daySpinner.setPreferredSize(new Dimension(80, 30));
		spinPanel.add(daySpinner, BorderLayout.BEFORE_LINE_BEGINS);

		hourSpinner = new KpiSpinner(new SpinnerNumberModel(0, 0, 24, 1));
		hourSpinner.setEditor(new JSpinner.NumberEditor(hourSpinner, "# 'hours'")); //$NON-NLS-1$ 
		hourSpinner.setPreferredSize(new Dimension(80, 30));
		spinPanel.add(hourSpinner, BorderLayout.CENTER);
		
		minuteSpinner = new KpiSpinner(new SpinnerNumberModel(0, 0, 60, 1));
		minuteSpinner.setEditor(new JSpinner.NumberEditor(minuteSpinner, "# 'mins'")); //$NON-NLS-1$ 
		minuteSpinner.setPreferredSize(new Dimension(80, 30));
		spinPanel.add(minuteSpinner, BorderLayout.AFTER_LINE_ENDS);

		return spinPanel;
	}

	private KpiPanel getButtonsPanel() {
		KpiPanel buttonsPanel = new KpiPanel();
		buttonsPanel.setLayout(new FlowLayout());
		saveButton = new KpiButton();
		saveButton.setActionCommand("INSTANCE_FORM_ACTION_SAVE_INPUT_COMMAND"); //$NON-NLS-1$
		saveButton.setText(KPIInstanceFormConstants.ACTION_SAVE);
		saveButton.setEnabled(false);
		// getModel runs first, then building a KpiInput from the model's name and unit serves only
		// as a check. A KpiValidationException shows the API's message, and an
		// InputValidationException from getModel (aggregation on with a zero period) shows the
		// period error. Anything else shows a generic error, and the save command fires only when
		// both steps succeed.
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					KpiInputFormDataObject model = getModel();
					new KpiInput(model.getName(), model.getUOM());
					fireActionPerformed("INSTANCE_FORM_ACTION_SAVE_INPUT_COMMAND", model); //$NON-NLS-1$
				} catch (KpiValidationException e1) {
					JOptionPane.showMessageDialog(
							new JFrame(),
							KpiApiErrorMessageHandler.getMessageForException(e1, Messages.getMessage("INSTANCE.ERROR.UNKNOWN")),  //$NON-NLS-1$
							Messages.getMessage("KPI.INPUT.VALIDATION.ERROR"),  //$NON-NLS-1$
							JOptionPane.ERROR_MESSAGE);
				} catch (InputValidationException e1) {
					JOptionPane.showMessageDialog(
							new JFrame(),
							Messages.getMessage("KPI.INPUT.PERIOD.WRONG"),  //$NON-NLS-1$
							Messages.getMessage("KPI.INPUT.PERIOD.TITLE"),  //$NON-NLS-1$
							JOptionPane.ERROR_MESSAGE);
				} catch (Exception e1) {
					JOptionPane.showMessageDialog(
							new JFrame(),
							Messages.getMessage("INSTANCE.ERROR.UNKNOWN"),  //$NON-NLS-1$
							Messages.getMessage("DATALOAD.UNKNOWN_EXCEPTION"),  //$NON-NLS-1$
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		buttonsPanel.add(saveButton);
		
		KpiButton cancelButton = new KpiButton();
		cancelButton.setActionCommand("INSTANCE_FORM_ACTION_SAVE_CANCEL_COMMAND"); //$NON-NLS-1$
		cancelButton.setText(KPIInstanceFormConstants.ACTION_CANCEL);
		// Cancel clears only the name field, so the other widgets keep their values, and it passes
		// an empty Object as the event payload.
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nameField.setText(""); //$NON-NLS-1$
				fireActionPerformed("INSTANCE_FORM_ACTION_SAVE_CANCEL_COMMAND", new Object()); //$NON-NLS-1$
			}
		});
		buttonsPanel.add(cancelButton);

		return buttonsPanel;
	}

	/**
	 * Switches the function combo and the three spinners together and sets the check box to match,
	 * so KpiInputMapper can restore the whole aggregation state with one call.
	 */
	protected void setAggregationEntryStatus(boolean allowEntry) {
		functionsCombo.setEnabled(allowEntry);
		daySpinner.setEnabled(allowEntry);
		hourSpinner.setEnabled(allowEntry);
		minuteSpinner.setEnabled(allowEntry);
		enableAggregation.setSelected(allowEntry);
	}

	protected KpiTextField getNameField() {
		return nameField;
	}

	/**
	 * @return  the uomPanel
	 */
	public KpiUomPanel getUOMPanel() {
		return uomPanel;
	}

	/**
	 * Returns null when nothing is selected, for example when no function was ever chosen.
	 */
	protected KpiAggregateFunction getFunctionAggregation() {
		if (functionsCombo.getSelectedItem() != null) {
			return (KpiAggregateFunction) functionsCombo.getSelectedItem();
		}
		return null;
	}

	protected void setFunctionAggregation(KpiAggregateFunction kpiAggregateFunction) {
		functionsCombo.setSelectedItem(kpiAggregateFunction);
	}

	/**
	 * The period is in milliseconds. Zero clears all spinners, and other values are split through
	 * the shared Period instance: 90061000 gives 1 day, 1 hour and 1 minute, and the leftover 1000
	 * ms is dropped.
	 */
	protected void setSpinners(long period) {
		if (period == 0L) {
			daySpinner.setValue(0);
			hourSpinner.setValue(0);
			minuteSpinner.setValue(0);
		} else {
			Period time = Period.getInstance().setTime(period);
			daySpinner.setValue(time.getDays());
			hourSpinner.setValue(time.getHours());
			minuteSpinner.setValue(time.getMinutes());	
		}		
	}
	
	/**
	 * Spinner values are Integers, so these getters return decimal strings such as "3", which
	 * KpiInputMapper hands to the data object.
	 */
	protected String getDay() {
		return daySpinner.getValue().toString();
	}

	protected String getHour() {
		return hourSpinner.getValue().toString();
	}
	
	protected String getMinute() {
		return minuteSpinner.getValue().toString();
	}


	public boolean isAggregated() {
		return enableAggregation.isSelected();
	}

	
	/**
	 * Registers every input widget with mfHelper, which requires initialize to have created them.
	 */
	@Override
	protected void setUpModifiableComponents() {
		mfHelper.addModifiableComponent(nameField);
		mfHelper.addModifiableComponent(uomPanel);
		mfHelper.addModifiableComponent(daySpinner);
		mfHelper.addModifiableComponent(hourSpinner);
		mfHelper.addModifiableComponent(minuteSpinner);
		mfHelper.addModifiableComponent(functionsCombo);
		mfHelper.addModifiableComponent(enableAggregation);
	}

	@Override
	public void setModel(BaseDataObject model) {
		// Any other kind of data object is ignored, leaving both the form and the stored model
		// unchanged.
		if (model instanceof KpiInputFormDataObject) {
			KpiInputMapper.mapDataObjectToForm((KpiInputFormDataObject)model, this);
			this.model = (KpiInputFormDataObject)model;
		}
	}

	@Override
	public KpiInputFormDataObject getModel() throws InputValidationException{
		KpiInputFormDataObject model = null;
		// mapFormToDataObject writes into this.model, so this fails if setModel was never given a
		// KpiInputFormDataObject; a failed period check is rethrown as a new
		// InputValidationException.
		try {
			model = KpiInputMapper.mapFormToDataObject(this.model, this);
		} catch (InputValidationException e) {
			throw new InputValidationException();
		}
		return model;
	}

	
	/**
	 * Combo model over the functions list that keeps the selection itself. setSelectedItem casts
	 * its argument, so only a KpiAggregateFunction or null can be selected, and setList must run
	 * before the list methods are used.
	 */
	class MyComboBoxModel extends AbstractListModel implements ComboBoxModel {
		private static final long serialVersionUID = 1L;

		List<KpiAggregateFunction> list;
		
		public void setList(List<KpiAggregateFunction> list) {
			this.list = list;
		}
		
		KpiAggregateFunction selection = null;

		@Override
		public Object getElementAt(int index) {
			return list.get(index);
		}

		@Override
		public int getSize() {
			return list.size();
		}

		@Override
		public void setSelectedItem(Object anItem) {
			selection = (KpiAggregateFunction) anItem;
		}

		@Override
		public Object getSelectedItem() {
			return selection;
		}
	}


	/**
	 * The unit panel is monitored on its own, in addition to the components registered with
	 * mfHelper.
	 */
	@Override
	protected void startMonitoringChanges() {
		super.startMonitoringChanges();
		uomPanel.startMonitoringChanges();
	}
}
