package com.ibm.frameworks.industrial.studio.kpi.template;

import com.ibm.frameworks.industrial.kpi.studio.KPIOperandVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.kpi.studio.uom.UOMUtil;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.calculator.CalculatorApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.calculator.FormulaFunction;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiButton;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiCheckBox;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiComboBox;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiTable;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiTableModel;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiTextField;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.ModifiableFormHelper;
import com.ibm.frameworks.industrial.studio.kpi.dnd.KPITemplateTransferReceiverInterface;
import com.ibm.frameworks.industrial.studio.kpi.editor.FormulaEditorDialogConstants;
import com.ibm.frameworks.industrial.studio.kpi.editor.FormulaTextPane;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiConstantEditor;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiEditorDialog;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiInputEditor;
import com.ibm.frameworks.industrial.studio.kpiui.components.FormGridBagConst;
import com.ibm.frameworks.industrial.studio.kpiui.components.KpiTableModelConstantMapper;
import com.ibm.frameworks.industrial.studio.kpiui.components.KpiTableModelInputMapper;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.BaseDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KPITemplateFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.save.KPITemplateFormSave;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;

import ilog.views.diagrammer.application.IlvDiagrammerOverview;
import ilog.views.gantt.IlvJScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;

public class KPITemplateForm extends KpiViewPanel implements KPITemplateTransferReceiverInterface {

	public static final String COPYRIGHT                  = "\n\nLicensed Materials - Property of Example Vendor\n\nExample Product PID 0000-000\n\n(C) Copyright Example Vendor 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n"; //$NON-NLS-1$
	private static final long   serialVersionUID           = -5179579404240534123L;

	/** The algorithm edit button. */
	private JButton             algoEditorButton          = new KpiButton(KPITemplateFormConstants.ACTION_EDIT);

	/** The buttons panel. */
	private JPanel              buttonsPanel              = new JPanel();

	/** The cancel button. */
	private JButton             cancelButton              = new JButton();

	/** The deprecated check box. */
	private KpiCheckBox         deprecatedCheckBox        = new KpiCheckBox();

	/** The description text field. */
	private KpiTextField        descriptionTextField      = new KpiTextField();

	/** The form bean. */
	private KPITemplateFormDataObject         formBean                  = new KPITemplateFormDataObject();

	/** The KPI Constant table. */
	private KpiTable            kpiConstantTable          = null;

	/** The KPI Input table. */
	private KpiTable            kpiInputTable             = null;

	/** The KPI template form action listener. */
	private KPITemplateFormActionListener formListener              = new KPITemplateFormActionListener(this);

	/** The modified. */
	private boolean             modified                  = false;

	/** The name text field. */
	private KpiTextField        nameTextField             = new KpiTextField();

	/** The operands buttons panel. */
	private JPanel              operandButtonsPanel       = new JPanel();

	/** The operands panel. */
	private JPanel              operandsPanel             = new JPanel();

	/** The operands scroll pane. */
	private JScrollPane         operandsScrollPane        = new JScrollPane();

	/** The save button. */
	private KpiButton           saveButton                = new KpiButton();

	/** The UOM combo box. */
	private KpiComboBox         uomComboBox               = new KpiComboBox();

	/** The UOM type combo box. */
	private KpiComboBox         uomTypeComboBox           = new KpiComboBox();

	/** The modifiable form helper. */
	private ModifiableFormHelper mfHelper                  = new ModifiableFormHelper();

	/** The template modification listener. */
	private KPITemplateModificationListener tml            = new KPITemplateModificationListener(this);
	private JPanel                          uompanel;
	private KpiEditorDialog                 constantContantDialog;
	private KpiEditorDialog                 inputContantDialog;

	/** The functions. */
	private List<FormulaFunction>           functions           = null;
	private FormulaTextPane                 algorithmTextField;

	/** The boolean flag whether or not the last save was successful or not. */
	private boolean                         latestSaveResult    = false;

	/**
	 *  Constructor
	 */
	public KPITemplateForm() {
		// initialize() must run before setUpModifiableComponents(), because the latter reads the
		// tables, combo boxes and formula pane that initialize() creates or replaces.
		super();
		initialize();
		setUpModifiableComponents();
	}
	/**
	 * Gets the algorithm text field.
	 *
	 * @return the algorithm text field
	 */
	public FormulaTextPane getAlgorithmTextField() {
		// The formula pane is created lazily and only once. Its symbol set is the default brackets
		// plus every distinct character found in the operator texts, so a multi-character operator
		// contributes each of its characters once. For example, operators "+" and "<=" add '+',
		// '<' and '='.
		if (algorithmTextField == null) {
			algorithmTextField = new FormulaTextPane(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				}
			});
			List<Character> mathematicalSymbols = new ArrayList<Character>(FormulaEditorDialogConstants.EDITOR_DEFAULT_BRACKETS);

			for (String operatorText : FormulaEditorDialogConstants.EDITOR_OPERATORS_TEXTS) {
				char[] chars = operatorText.toCharArray();
				for (char in : chars) {
					if (!mathematicalSymbols.contains(Character.valueOf(in))) {
						mathematicalSymbols.add(Character.valueOf(in));
					}
				}
			}
			algorithmTextField.setMathematicalSymbols(mathematicalSymbols);
		}
		return algorithmTextField;
	}

	/**
	 * Gets the buttons panel.
	 *
	 * @return the buttons panel
	 */
	private JPanel getButtonsPanel() {
		return buttonsPanel;
	}

	/**
	 * Gets the cancel button.
	 *
	 * @return the cancel button
	 */
	public JButton getCancelButton() {
		return cancelButton;
	}

	/**
	 * Gets the deprecated check box.
	 *
	 * @return the deprecated check box
	 */
	public KpiCheckBox getDeprecatedCheckBox() {
		return deprecatedCheckBox;
	}

	/**
	 * Gets the description text field.
	 *
	 * @return the description text field
	 */
	public KpiTextField getDescriptionTextField() {
		return descriptionTextField;
	}

	/**
	 * Gets the description value.
	 *
	 * @return the description value
	 */
	public String getDescriptionValue() {
		return descriptionTextField.getText();
	}

	/**
	 *
	 * @return Bean from form
	 */
	public KPITemplateFormDataObject getFormBean() {
		return formBean;
	}

	/**
	 * Gets the kpi constant table.
	 *
	 * @return the kpi constant table
	 */
	public KpiTable getKpiConstantTable() {
		return kpiConstantTable;
	}

	/**
	 * Gets the name text field.
	 *
	 * @return the name text field
	 */
	public KpiTextField getNameTextField() {
		return nameTextField;
	}

	/**
	 * Gets the name value.
	 *
	 * @return the name value
	 */
	public String getNameValue() {
		return nameTextField.getText();
	}

	/**
	 * Gets the operands scroll pane.
	 *
	 * @return the operands scroll pane
	 */
	public JScrollPane getOperandsScrollPane() {
		return operandsScrollPane;
	}

	/**
	 * Gets the save button.
	 *
	 * @return the save button
	 */
	public JButton getSaveButton() {
		return saveButton;
	}

	/**
	 * Gets the uoM combo box.
	 *
	 * @return the uoM combo box
	 */
	public KpiComboBox getUomComboBox() {
		return uomComboBox;
	}

	/**
	 * Getter for uomTypeComboBox property.
	 *
	 * @return the value of uomTypeComboBox property
	 */
	public KpiComboBox getUomTypeComboBox() {
		return uomTypeComboBox;
	}

	/**
	 *
	 * @return URI from template VO
	 */
	public String getUri() {
		return formBean.getPersistedTemplateVO().getTemplateUri();
	}

	/**
	 * Checks for been modified.
	 *
	 * @return true, if successful
	 */
	@Override
	public boolean hasBeenModified() {
		return modified;
	}

	/**
	 * Creates the input table.
	 *
	 * @return the kpi table
	 */
	@Override
	public KpiTable createInputTable() {
		// The value column is removed only from the view's column model, so the model data still
		// holds it. getColumnIndex throws IllegalArgumentException if the header text is missing,
		// for example if the message key resolves to a different string.
		kpiInputTable = super.createInputTable();
		TableColumnModel columnModel = kpiInputTable.getColumnModel();
		int index = columnModel.getColumnIndex(Messages.getMessage("KPI.TABLE.HEADER.INPUT.VALUE"));
		columnModel.removeColumn(columnModel.getColumn(index));
		return kpiInputTable;
	}

	/**
	 * Gets the algo editor button.
	 *
	 * @return the algo editor button
	 */
	private JButton getAlgoEditorButton() {
		return algoEditorButton;
	}

	/**
	 * Initializes
	 * Creates the kpi panel and adds the components
	 *
	 */
	private void initialize() {
		// Creates the uom Type combo box
		uompanel = new KpiPanel(new java.awt.BorderLayout());
		uomTypeComboBox = new KpiComboBox(UOMUtil.getOrderedUOMTypes());
		kpiConstantTable = createConstantTable();
		kpiInputTable = createInputTable();
		TableModelListener tableListener = new TableModelListener() {
			@Override
			public void tableChanged(final TableModelEvent e) {
				// The supported functions are fetched lazily on the first table change and kept
				// for later calls. If the service returns null, the fetch is retried on each
				// change and no function keywords get highlighted.
				if (functions == null) {
					functions = CalculatorApiServiceAdapter.getInstance().getSupportedFunctions();
				}
				List<String> constants = KPITemplateMapper.extractConstantNames(getKpiConstantTable().getData());
				List<String> inputs = KPITemplateMapper.extractInputNames(getKpiInputTable().getData());

				// All keywords are cleared first so that a renamed or deleted constant or input
				// stops being highlighted. Constants and inputs share one colour; functions get
				// their own.
				getAlgorithmTextField().unregistAllKeyWords();
				for (String constnatName : constants) {
					getAlgorithmTextField().registerKeyWord(constnatName, Color.BLUE);
				}
				for (String inputName : inputs) {
					getAlgorithmTextField().registerKeyWord(inputName, Color.BLUE);
				}
				// The field is used directly here rather than through getAlgorithmTextField();
				// this is sound because the getter calls above have already created it.
				if (functions != null) {
					for (FormulaFunction function : functions) {
						algorithmTextField.registerKeyWord(function.getName(), FormulaEditorDialogConstants.EDITOR_COLOR_FUNCTION);
					}
				}
				// Re-evaluating after every table change keeps the formula highlighting in step
				// with the current operand names.
				getAlgorithmTextField().evaluate();
			}
		};
		// One listener instance serves both tables, so a change in either rebuilds the whole
		// keyword set from both.
		kpiConstantTable.getModel().addTableModelListener(tableListener);
		kpiInputTable.getModel().addTableModelListener(tableListener);

		uomTypeComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// getSelectedItem() is dereferenced without a check, so an empty type list or a
				// null selection would throw here.
				String type = ((JComboBox) e.getSource()).getSelectedItem().toString();
				uomComboBox.removeAllItems();
				for (String aUOM : UOMUtil.getUOMs(type)) {
					uomComboBox.addItem(aUOM);
				}
				uomComboBox.repaint();
			}

		});
		uompanel.add(uomTypeComboBox, BorderLayout.WEST);

		// Creates the UOM combo box
		uomComboBox = new KpiComboBox(UOMUtil.getUOMs("Acceleration")); //$NON-NLS-1$
		uompanel.add(uomComboBox, BorderLayout.CENTER);

		// Creates the operands button panel
		operandButtonsPanel = new KpiPanel();
		operandButtonsPanel.setLayout(new GridBagLayout());

		// Sets the description text field width
		descriptionTextField.setColumns(30);

		// This constraint object is overwritten before it is used, so it has no effect on the
		// layout.
		GridBagConstraints gbc = new FormGridBagConst(0, 0, 2, GridBagConstraints.EAST);

		// Sets up the cancel button
		cancelButton.setText(KPITemplateFormConstants.ACTION_CANCEL);
		cancelButton.setActionCommand("TEMPLATE_FORM_ACTION_CANCEL_COMMAND"); //$NON-NLS-1$
		cancelButton.addActionListener(formListener);

		// Sets up the algo editor button
		algoEditorButton.setActionCommand("TEMPLATE_FORM_ACTION_EDIT_COMMAND"); //$NON-NLS-1$
		algoEditorButton.addActionListener(formListener);

		gbc = new FormGridBagConst(1.0, 1.0, 1, new Insets(0, 0, 0, 0));

		// Adds the kpi table scroll pane
		operandsPanel = new KpiPanel();
		operandsPanel.setLayout(new GridBagLayout());
		IlvJScrollPane constantpane = new IlvJScrollPane(kpiConstantTable);
		operandsPanel.add(constantpane, gbc);

		gbc = new FormGridBagConst(1.0, 1.0, 1, new Insets(0, 0, 0, 0));

		// Adds the kpi Inputs table scroll pane
		KpiPanel operandsInputPanel = new KpiPanel();
		operandsInputPanel.setLayout(new GridBagLayout());
		IlvJScrollPane inputpane = new IlvJScrollPane(kpiInputTable);
		operandsInputPanel.add(inputpane, gbc);

		// Sets the form
		setLayout(new GridBagLayout());

		// Adds the name elements
		gbc = new FormGridBagConst(0, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, new Insets(10, 10, 0, 5));
		add(new JLabel(KPITemplateFormConstants.LABEL_NAME), gbc);
		gbc = new FormGridBagConst(1, 1, 2, GridBagConstraints.EAST, new Insets(10, 0, 0, 10));
		// The gridwidth set after construction overrides whatever width the constructor argument
		// produced.
		gbc.gridwidth = 2;
		add(getNameTextField(), gbc);

		// Adds the description elements
		gbc = new FormGridBagConst(0, 2, GridBagConstraints.NONE, GridBagConstraints.EAST, new Insets(5, 10, 0, 5));
		add(new JLabel(KPITemplateFormConstants.LABEL_DESCRIPTION), gbc);
		gbc = new FormGridBagConst(1, 2, 2, GridBagConstraints.EAST, new Insets(5, 0, 0, 10));
		gbc.gridwidth = 2;
		add(getDescriptionTextField(), gbc);

		// Constants
		gbc = new FormGridBagConst(1, 3, 1, GridBagConstraints.EAST, new Insets(15, 0, 0, 12));
		gbc.gridwidth = 2;
		KpiConstantEditor constantEditor = new KpiConstantEditor();
		// Each editor dialog is modal and owned by a fresh hidden frame. The dialog also listens
		// to its editor's UOM combo box, so it is told when the unit changes.
		constantContantDialog = new KpiEditorDialog(new JFrame(), null, true, constantEditor);
		constantEditor.getUomPanel().getUomComboBox().addActionListener(constantContantDialog);
		// The toolbar's enabled state follows the user's role for KPI templates, the same check
		// that setFormState uses below.
		IlvDiagrammerOverview editConstantBar = createTableToolBar(getKpiConstantTable(), constantContantDialog, KpiTableModelConstantMapper.TITLE,
				RolesHelper.getInstance().isEnabled(FunctionalArea.KPI_TEMPLATE), KpiViewPanel.CONSTANT_BUTTON_TOOLTIPS);
		add(editConstantBar, gbc);
		gbc = new FormGridBagConst(1, 4, 1, 1, 1.0, 1.0, 1, new Insets(0, 0, 0, 10));
		gbc.gridwidth = 2;
		add(operandsPanel, gbc);

		// Inputs
		gbc = new FormGridBagConst(1, 5, 1, GridBagConstraints.EAST, new Insets(15, 0, 0, 12));
		gbc.gridwidth = 2;
		KpiInputEditor inputEditor = new KpiInputEditor();
		inputContantDialog = new KpiEditorDialog(new JFrame(), null, true, inputEditor);
		inputEditor.getUOMPanel().getUomComboBox().addActionListener(inputContantDialog);
		IlvDiagrammerOverview editInputBar = createTableToolBar(getKpiInputTable(), inputContantDialog, KpiTableModelInputMapper.TITLE,
				RolesHelper.getInstance().isEnabled(FunctionalArea.KPI_TEMPLATE), KpiViewPanel.INPUT_BUTTON_TOOLTIPS);
		add(editInputBar, gbc);
		gbc = new FormGridBagConst(1, 6, 1, 1, 1.0, 1.0, 1, new Insets(0, 0, 0, 10));
		gbc.gridwidth = 2;
		add(operandsInputPanel, gbc);

		// Adds the algorithm elements
		gbc = new FormGridBagConst(0, 7, GridBagConstraints.EAST, new Insets(10, 13, 0, 0));
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		add(new JLabel(KPITemplateFormConstants.LABEL_ALGORITHM), gbc);
		gbc = new FormGridBagConst(1, 7, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 10));
		gbc.gridwidth = 2;
		JPanel panel = new KpiPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints bag = new GridBagConstraints();
		bag.fill = GridBagConstraints.HORIZONTAL;
		bag.weightx = 2;

		panel.add(getAlgorithmTextField(), bag);
		panel.add(getAlgoEditorButton());
		add(panel, gbc);

		// Adds the uom elements
		gbc = new FormGridBagConst(0, 8, GridBagConstraints.WEST, new Insets(10, 43, 0, 0));
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		add(new JLabel(KPITemplateFormConstants.LABEL_UOM), gbc);
		gbc = new FormGridBagConst(1, 8, GridBagConstraints.NONE, new Insets(7, 0, 0, 15), GridBagConstraints.WEST);
		gbc.gridwidth = 1;
		add(uompanel, gbc);

		// Adds the depreceted checkbox element
		gbc = new FormGridBagConst(0, 9, GridBagConstraints.WEST, new Insets(10, 5, 20, 0));
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		add(new JLabel(KPITemplateFormConstants.LABEL_DEPRECATED), gbc);
		gbc = new FormGridBagConst(1, 9, GridBagConstraints.NONE, new Insets(5, 5, 20, 0), GridBagConstraints.WEST);
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		add(getDeprecatedCheckBox(), gbc);

		GridBagConstraints saveConstraints = new FormGridBagConst(new Insets(0, 10, 0, 5), GridBagConstraints.EAST);
		GridBagConstraints cancelConstraints = new FormGridBagConst(new Insets(0, 5, 0, 10), GridBagConstraints.EAST);

		// Sets up the save button
		saveButton.setText(KPITemplateFormConstants.ACTION_SAVE);
		saveButton.setActionCommand("TEMPLATE_FORM_ACTION_SAVE_COMMAND"); //$NON-NLS-1$
		saveButton.addActionListener(formListener);

		// Adds the buttons panel
		buttonsPanel = new KpiPanel();
		buttonsPanel.setLayout(new GridBagLayout());
		buttonsPanel.add(getSaveButton(), saveConstraints);
		buttonsPanel.add(getCancelButton(), cancelConstraints);

		gbc = new FormGridBagConst(1, 10, GridBagConstraints.NONE, new Insets(0, 10, 0, 5), GridBagConstraints.EAST);
		// REMAINDER makes the buttons panel the last cell of its row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		add(getButtonsPanel(), gbc);

		// This runs last so that every component it touches, including the lazily built formula
		// pane, already exists.
		setFormState(RolesHelper.getInstance().isEnabled(FunctionalArea.KPI_TEMPLATE));
	}

	/**
	 * Gets the kpi input table.
	 *
	 * @return the kpi input table
	 */
	public KpiTable getKpiInputTable() {
		return kpiInputTable;
	}

	/**
	 * Sets the kpi input table.
	 *
	 * @param kpiInputsTable the new kpi input table
	 */
	public void setKpiInputTable(KpiTable kpiInputsTable) {
		kpiInputTable = kpiInputsTable;
	}

	/**
	 * Checks if is modified.
	 *
	 * @return true, if is modified
	 */
	public boolean isModified() {
		return modified;
	}

	/**
	 * Sets the cancel button.
	 *
	 * @param cancelButton the new cancel button
	 */
	public void setCancelButton(JButton cancelButton) {
		this.cancelButton = cancelButton;
	}

	/**
	 * Method for a form bean to set the form's values.
	 *
	 * @param form  The form bean
	 */
	@Override
	public void setDataObject(BaseDataObject form) {
		// Any other data object type is ignored without notice. The helper's baseline is unset
		// before mapping and set again afterwards, so filling the form from the bean does not
		// count as a user edit.
		if (form instanceof KPITemplateFormDataObject) {
			mfHelper.unsetInitialValue();
			modified = false;
			formBean = (KPITemplateFormDataObject) form;
			// from DO to form
			KPITemplateMapper.mapDataObjectToForm(formBean, this);
			mfHelper.setInitialValue();
		}
	}

	/**
	 * Sets the description text field.
	 *
	 * @param descriptionTextField the new description text field
	 */
	public void setDescriptionTextField(KpiTextField descriptionTextField) {
		this.descriptionTextField = descriptionTextField;
	}

	@Override
	public void setInstanceFieldsFromTemplate(KPITemplateVO templateVO) {

		// This relies on the formula pane already existing, which the constructor ensures.
		// setSelectedItem has no effect if the unit is not among the items currently listed.
		uomComboBox.setSelectedItem(templateVO.getOutputUOM());
		nameTextField.setText(templateVO.getDecoratedTemplateName());
		descriptionTextField.setText(templateVO.getDescription());
		algorithmTextField.setText(templateVO.getAlgorithm());
		deprecatedCheckBox.setSelected(templateVO.isDeprecated());

	}

	/**
	 * Sets the kpi constant table.
	 *
	 * @param kpiTable the new kpi constant table
	 */
	public void setKpiConstantTable(KpiTable kpiTable) {
		kpiConstantTable = kpiTable;
	}

	/**
	 * Sets the modified.
	 *
	 * @param modified the new modified
	 */
	public void setModified(boolean modified) {
		this.modified = modified;
	}

	/**
	 * Sets the operands scroll pane.
	 *
	 * @param operandsScrollPane the new operands scroll pane
	 */
	public void setOperandsScrollPane(JScrollPane operandsScrollPane) {
		this.operandsScrollPane = operandsScrollPane;
	}

	/**
	 * Sets the save button.
	 *
	 * @param saveButton the new save button
	 */
	public void setSaveButton(KpiButton saveButton) {
		this.saveButton = saveButton;
	}

	/**
	 * Sets the uoM combo box.
	 *
	 * @param uomComboBox the new uoM combo box
	 */
	public void setUomComboBox(KpiComboBox uomComboBox) {
		this.uomComboBox = uomComboBox;
	}

	/**
	 * Setter for uomTypeComboBox property.
	 *
	 * @param uomTypeComboBox the new value of uomTypeComboBox property
	 */
	public void setUomTypeComboBox(final KpiComboBox uomTypeComboBox) {
		this.uomTypeComboBox = uomTypeComboBox;
	}

	/**
	 * Sets up the modifiable components for the template form.
	 */
	private void setUpModifiableComponents() {
		// Only components registered here feed the modified listener, so a new editable field must
		// be added here to be tracked as a change.
		mfHelper.addModifiableComponent(getNameTextField());
		mfHelper.addModifiableComponent(getDescriptionTextField());
		mfHelper.addModifiableComponent(getDeprecatedCheckBox());
		mfHelper.addModifiableComponent(getUomTypeComboBox());
		mfHelper.addModifiableComponent(getUomComboBox());
		// The casts assume both tables use a KpiTableModel; any other model type would throw
		// ClassCastException.
		mfHelper.addModifiableComponent((KpiTableModel) getKpiConstantTable().getModel());
		mfHelper.addModifiableComponent((KpiTableModel) getKpiInputTable().getModel());
		mfHelper.addModifiableComponent(getAlgorithmTextField());
		mfHelper.addModifiedListener(tml);
	}

	/**
	 * Shows an error dialog box.
	 *
	 * @param title the dialog's title
	 * @param message the dialog's message
	 */
	public void showErrorDialog(String title, String message) {
		JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
	}

	@Override
	public String toString() {
		final StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(getNameValue());
		strBuilder.append(" - URI: ");
		// getUri() dereferences the persisted template, so toString throws if no template has been
		// set.
		strBuilder.append(getUri());

		strBuilder.append(" | GUI Values (can differ from template values!): ");
		strBuilder.append(nameTextField.getText());
		strBuilder.append(" - ");
		strBuilder.append(descriptionTextField.getText());
		strBuilder.append(" Operands: ( ");

		// This unchecked cast assumes the table data list holds only KPIOperandVO entries.
		for (KPIOperandVO operand : (List<KPIOperandVO>) ((KpiTableModel) kpiConstantTable.getModel()).getData()) {
			strBuilder.append(operand.toString());
		}
		for (KPIOperandVO operand : (List<KPIOperandVO>) ((KpiTableModel) kpiInputTable.getModel()).getData()) {
			strBuilder.append(operand.toString());
		}
		strBuilder.append(" ) Algorithm: ");
		strBuilder.append(algorithmTextField.getText());
		strBuilder.append(", Output UOM: ");
		strBuilder.append(uomComboBox.getSelectedItem());

		return strBuilder.toString();
	}

	/**
	 * Saves form bean.
	 *
	 * @return boolean to indicate success / failure *
	 */
	@Override
	public  boolean save() {
		// The save is built against the template as it was persisted, not against the current
		// field values.
		final KPITemplateFormSave formSave = new KPITemplateFormSave(this, getFormBean().getPersistedTemplateVO());
		final IIFProgressHelper helper = new IIFProgressHelper(KPITemplateForm.this,
				Messages.getMessage("KpiTemplateSaving.progress.title"), null, true, 1, 3, false);  //$NON-NLS-1$ 
		try {
			// The helper runs the save and signals done. The result is read from the field
			// afterwards, so this return is correct only if start() blocks until the runnable
			// finishes.
			helper.start(new Runnable() {
				@Override
				public void run() {
					latestSaveResult = formSave.save();
					helper.done();
				}
			});
		}
		catch (CancelledException e) {
			e.printStackTrace();
			latestSaveResult = false;
		}
		// latestSaveResult carries the outcome out of the runnable, since a local variable could
		// not be assigned from inside it.
		return latestSaveResult;

	}
	
	public void closeConstantDialog() {
		// Hiding the dialog leaves it in place so that it can be shown again.
		constantContantDialog.setVisible(false);
	}
	
	public void closeInputDialog() {
		inputContantDialog.setVisible(false);
	}
	
	/**
	 * Enable or disable the form in toto.
	 *
	 * @param state true for enabled
	 */
	private void setFormState(final boolean state) {
		// Only editable inputs are toggled here; the save and cancel buttons stay enabled whatever
		// the state.
		nameTextField.setEnabled(state);
		descriptionTextField.setEnabled(state);
		algorithmTextField.setEnabled(state);
		algoEditorButton.setEnabled(state);
		kpiConstantTable.setEnabled(state);
		kpiInputTable.setEnabled(state);
		deprecatedCheckBox.setEnabled(state);
		uomTypeComboBox.setEnabled(state);
		uomComboBox.setEnabled(state);
		uompanel.repaint();
	}
	
}
