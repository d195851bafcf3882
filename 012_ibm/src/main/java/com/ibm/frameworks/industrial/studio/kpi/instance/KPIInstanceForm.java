package com.ibm.frameworks.industrial.studio.kpi.instance;

import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandConstantVO;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandInputVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.kpi.studio.uom.UOMUtil;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.calculator.CalculatorApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.calculator.FormulaFunction;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiButton;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiComboBox;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiTable;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiTableModel;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiTextField;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.ModifiableFormHelper;
import com.ibm.frameworks.industrial.studio.kpi.dnd.KPITemplateTransferReceiverInterface;
import com.ibm.frameworks.industrial.studio.kpi.dnd.ListNodeTransferReceiverInterface;
import com.ibm.frameworks.industrial.studio.kpi.editor.FormulaEditorDialogConstants;
import com.ibm.frameworks.industrial.studio.kpi.editor.FormulaTextPane;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiConstantEditor;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiEditorDialog;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiInputEditor;
import com.ibm.frameworks.industrial.studio.kpiui.components.FormGridBagConst;
import com.ibm.frameworks.industrial.studio.kpiui.components.KpiTableModelConstantMapper;
import com.ibm.frameworks.industrial.studio.kpiui.components.KpiTableModelInputMapper;
import com.ibm.frameworks.industrial.studio.kpiui.components.KpiTableOperandInputTransferHandler;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.BaseDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KPIInstanceFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.save.KPIInstanceFormSave;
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
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * This is the panel representing the instance creation form.
 * It extends the base KpiViewPanel.
 *
 */
public class KPIInstanceForm extends KpiViewPanel implements KPITemplateTransferReceiverInterface, ListNodeTransferReceiverInterface 
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\n";

	private static final long serialVersionUID = 1L;


    private JButton addOperandButton = new JButton(KPIInstanceFormConstants.ACTION_ADD);

    private JButton algoEditorButton = new KpiButton( KPIInstanceFormConstants.ACTION_EDIT);

    private List<FormulaFunction> functions = null;
    /** Input field for the algorithm */
	private FormulaTextPane algorithmTextField;
	/** Input field for the auto-assigned template in which listNode has been dropped. */
	private JTextField associatedTemplateTextField = new JTextField();
	/** Used to associate the current instance with an existing template. */
	private String associatedTemplateURI= null;		
	/** Panel containing the save and cancel button at the bottom*/
	private JPanel buttonsPanel = new KpiPanel();
	/** Button to cancel operations*/
	private JButton cancelButton = new JButton();
	/** Data object backing this form */
	private KPIInstanceFormDataObject dataObject = new KPIInstanceFormDataObject();
	/** Input field for entering a description */
	private KpiTextField descriptionTextField = new KpiTextField();
	/** Listener handling the actions of the form buttons */
	private KPIInstanceFormActionListener formlistener = new KPIInstanceFormActionListener(this);
	/** Table containing the constants */
	private KpiTable<KPIOperandConstantVO> kpiConstantTable;
	/** Table containing the inputs */
	private KpiTable<KPIOperandInputVO> kpiInputTable;
	/** Helper used to monitor states and decide if a form has been modified or not. */
	private ModifiableFormHelper mfHelper = new ModifiableFormHelper();
	/** Input field for entering a name */
	private KpiTextField nameTextField = new KpiTextField();
	/** Panel in which the operands stuff is part of */
	private JPanel operandsPanel = new JPanel();
	/** Scroll pane used to contain the operands */
	private JScrollPane operandsScrollPane = new JScrollPane();
	/** Id of the owner of this instance */
	private String ownerId;
	/** Owner TextField */
	private KpiTextField ownerTextField = new KpiTextField();
	/** Button used to remove a constant or an input */
	private JButton removeOperandButton = new JButton();
	/** Button used to save the current state of a form */
	private JButton saveButton = new JButton();
	/**ComboBox that contains all available unit of measurements*/
	private KpiComboBox uomComboBox = new KpiComboBox(UOMUtil.getUOMs("Acceleration"));
	
	/**ComboBox that contains all available unit of measurements types*/
	private KpiComboBox uomTypeComboBox = new KpiComboBox(UOMUtil.getOrderedUOMTypes());

	/** Panel containing the unit of measurements items*/
	private JPanel uompanel;
	
	private KpiEditorDialog constantContantDialog;
	private KpiEditorDialog inputContantDialog;

	private boolean latestSaveResult=false;
							           
/**
 * KPIInstanceForm constructor.
 * Creates a new instance of this UI : Constants and inputs will be empty by default, without
 * the possibility to edit Owner or Associated Template.
 */
public KPIInstanceForm() 
{
	super();
	
	// initialize must run before setUpModifiableComponents. The tables and the formula pane it
	// creates are dereferenced there and would be null otherwise.
	initialize();
	setUpModifiableComponents();
}

/**
 * KPIInstanceForm constructor.
 * Does not build or initialize the UI; the given values are ignored.
 *
 * @param initialInstance {@link KpiInstance} object containing pre-set values.
 * @param ownerName Name (vs Id) of the owner of this instance.
 */
public KPIInstanceForm(KpiInstance initialInstance, String ownerName) 
{
	super();
	
	// TODO, Init from given object.
}

/**
 * Constructor taking a data object; builds the same UI as the default constructor.
 * @param formBean the bean (not applied to the form)
 */
public KPIInstanceForm(KPIInstanceFormDataObject formBean)
{
	super();
	
	// The bean passed in is not applied. Callers must use setDataObject to fill the form.
	initialize();
	setUpModifiableComponents();
}

/**
 * Return the KpiButton corresponding to the algoEditor
 * @return JButton, The button which is used to open the editor dialog
 */
private JButton getAlgoEditorButton()
{
    return algoEditorButton;
}
/**
 * Return the FormulaTextPane corresponding to the algorithmTextField
 * @return FormulaTextPane, The textfield containing the formula
 */
public FormulaTextPane getAlgorithmTextField()
{
	// The pane is created lazily, but initialize always creates it through this getter before
	// setFormState and setUpModifiableComponents read the field directly.
	if(algorithmTextField==null)
	{
		algorithmTextField = new FormulaTextPane(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		// The symbol list starts from the default brackets and adds every character of every
		// operator text, skipping duplicates. For example, operator texts "<=" and "<" would add
		// '<' and '=' once each.
		List<Character> mathematicalSymbols = new ArrayList<Character>(FormulaEditorDialogConstants.EDITOR_DEFAULT_BRACKETS);
		for(String operatorText :FormulaEditorDialogConstants.EDITOR_OPERATORS_TEXTS)
		{
    		char[] chars = operatorText.toCharArray();
    		for (char c:chars) 
    		{
        		if(!mathematicalSymbols.contains(c))
        			mathematicalSymbols.add(c);
    		}				
		}
		algorithmTextField.setMathematicalSymbols(mathematicalSymbols);
	}
	return algorithmTextField;
}

/**
 * Return the JTextField corresponding to the destination inputField
 * @return JTextField, The input field
 */
public JTextField getAssociatedTemplateTextField()
{
	return associatedTemplateTextField;
}
/**
 * Accessor for the associatedTemplateURI
 * @return Uri corresponding to this instance associated template
 */
public String getAssociatedTemplateURI() {
	return associatedTemplateURI;
}
/**
 * Return the JPanel corresponding to the buttonsPanel
 * @return JPanel, The panel containing all buttons: save, cancel, etc.
 */
private JPanel getButtonsPanel()
{
	return buttonsPanel;
}
/**
 * Return the JButton corresponding to the cancel button
 * @return JButton, The cancel button
 */
public JButton getCancelButton()
{
	return cancelButton;
}
/**
 * Return the KpiTextField corresponding to the description
 * @return KpiTextField, The input field
 */
public KpiTextField getDescriptionTextField()
{
	return descriptionTextField;
}
/**
 * Accessor for the dataObject.
 * @return {@link KPIInstanceFormDataObject} The current bean referenced.
 */
public KPIInstanceFormDataObject getFormBean()
{
	return dataObject;
}
/**
 * Accessor for the form listener.
 * @return {@link KPIInstanceFormActionListener} the instance form's listener.
 */
public KPIInstanceFormActionListener getFormlistener()
{
	return formlistener;
}
/**
 * Return the KpiTextField corresponding to the name
 * @return KpiTextField, The input field
 */
public KpiTextField getNameTextField()
{
	return nameTextField;
}
/**
 * Return the scroll pane used to contain the operands.
 * @return JScrollPane, The scroll panel containing the operands
 */
public JScrollPane getOperandsScrollPane()
{
	return operandsScrollPane;
}
/**
 * Accessor for the ownerId
 * @return Id of the owner of this instance (can be null)
 */
public String getOwnerId() {
	return ownerId;
}
/**
 * Sets the cancel button.
 * @param cancelButton the new cancel button
 */
public void setCancelButton(JButton cancelButton) {
	this.cancelButton = cancelButton;
}
/**
 * Sets the save button.
 * @param saveButton the new save button
 */
public void setSaveButton(JButton saveButton) {
	this.saveButton = saveButton;
}
/**
 * Accessor for the Owner field.
 * @return KpiTextField, The input field for the owner.
 */
public KpiTextField getOwnerTextField() {
	return ownerTextField;
}
/**
 * Return the JButton corresponding to the save button
 * @return JButton, The save button
 */
public JButton getSaveButton()
{
	return saveButton;
}

/**
 * Accessor for the UOM combo box.
 * 
 * @return the uomComboBox
 */
public KpiComboBox getUomComboBox() {
  return uomComboBox;
}

/**
 * Accessor for the UOM type combo box.
 *
 * @return the uomTypeComboBox
 */
public KpiComboBox getUomTypeComboBox() {
  return uomTypeComboBox;
}

/**
 * Checks if the all modifiable components within the form has been modified or not.
 * @return boolean true if it has been modified.
 */
@Override
public boolean hasBeenModified() {
	return mfHelper.getModified();
}
/**
 * <p>Builds the components and the layout of the view.</p>
 *
 */	
private void initialize() 
{			
	// save button
    saveButton.setText(KPIInstanceFormConstants.ACTION_SAVE);
    saveButton.setActionCommand("TEMPLATE_FORM_ACTION_SAVE_COMMAND");
    saveButton.addActionListener(formlistener);
	// cancel button
    cancelButton.setText(KPIInstanceFormConstants.ACTION_CANCEL);
    cancelButton.setActionCommand("INSTANCE_FORM_ACTION_CANCEL_COMMAND");
    cancelButton.addActionListener(formlistener);
	// algorithm editor button
    algoEditorButton.setActionCommand("INSTANCE_FORM_ACTION_EDIT_COMMAND");
    algoEditorButton.addActionListener(formlistener);
	
    // setSelectedIndex(0) throws IllegalArgumentException if the list is empty, so each combo box
    // must hold at least one entry at this point.
    uomComboBox.setSelectedIndex(0);
    uomComboBox.repaint();
    // The type box's listener is added only after this line, so this initial selection does not
    // rebuild the unit list. The unit list keeps the entries it was built with in the field
    // declaration.
    uomTypeComboBox.setSelectedIndex(0);

    uomTypeComboBox.addActionListener(new ActionListener()
    {

      @Override
      public void actionPerformed(ActionEvent e)
      {
        // This assumes the type box always has a selected item. A null selection would throw here.
        String type =  ((JComboBox) e.getSource()).getSelectedItem().toString();
        // The unit list is cleared and refilled for the new type, so units from the previous type
        // never remain in the list.
        uomComboBox.removeAllItems();
        String[] uiopList = UOMUtil.getUOMs(type);
        for(String aUOM : uiopList)
        {
          uomComboBox.addItem(aUOM);
        }
        uomComboBox.repaint();
      }
      
    });
    
    descriptionTextField.setColumns(30);
    
    // ------ Layout the whole form in layered containers ------ 

    this.setLayout(new GridBagLayout());
	
	// ---- Upper part : Name, description, owner, Asso. template stuff.
    GridBagConstraints gbc = new FormGridBagConst(0, 1,0, new Insets(20, 10,0,5),GridBagConstraints.EAST);
	this.add(new JLabel(KPIInstanceFormConstants.LABEL_NAME), gbc);
	gbc = new FormGridBagConst(0, 2,0, new Insets(5, 10,0,5),GridBagConstraints.EAST);
    this.add(new JLabel(KPIInstanceFormConstants.LABEL_DESCRIPTION), gbc);
    
    
    // name/asso. template     
    JPanel tempPane = new KpiPanel(new GridBagLayout());
		gbc = new FormGridBagConst(0, 0, 2, new Insets(20, 0,5,0));
	tempPane.add(getNameTextField(),gbc);
	// The template label and field are added only when the KPI template area is visible to the
	// current role. The template field is still created and registered either way.
	if (RolesHelper.getInstance().isVisible(FunctionalArea.KPI_TEMPLATE)){	
			gbc = new FormGridBagConst(1, 0, 0, new Insets(20, 10,5,2),GridBagConstraints.EAST);
		tempPane.add(new JLabel(KPIInstanceFormConstants.LABEL_TEMPLATE), gbc);
		gbc = new FormGridBagConst(2, 0, 2, new Insets(20, 0,5,0));
		tempPane.add(getAssociatedTemplateTextField(),gbc);
	}

	// description
	gbc = new FormGridBagConst(0, 1, 0.7, 0.0,2,GridBagConstraints.WEST);
	tempPane.add(getDescriptionTextField(),gbc);		
	// Owner
	gbc = new FormGridBagConst(1, 1,0, new Insets(5, 10,0,2),GridBagConstraints.EAST);
	tempPane.add(new JLabel(KPIInstanceFormConstants.LABEL_OWNER), gbc);
	gbc = new FormGridBagConst(2,  1, 0.3, 0.0,2,GridBagConstraints.WEST);
	tempPane.add(getOwnerTextField(),gbc);
	
	// add the whole stuff into the global layout
    gbc = new FormGridBagConst(1, 1, 2, new Insets(0,0,0,0));
	// weightx 1 lets the upper block take the extra horizontal space. gridheight 2 makes it span
	// the name and description label rows 1 and 2.
	gbc.weightx = 1;
	gbc.gridheight=2;
	this.add(tempPane,gbc);
	
	// ---- Operands panel
	operandsPanel = new KpiPanel();
	final GridBagLayout gbl_operandPanel= new GridBagLayout();
	operandsPanel.setLayout(gbl_operandPanel);
	final GridBagConstraints gbc_operandPanel= new GridBagConstraints();
	gbc_operandPanel.fill=GridBagConstraints.BOTH;
	gbc_operandPanel.anchor=GridBagConstraints.EAST;
	gbc_operandPanel.gridx=0;
	gbc_operandPanel.gridy=0;
	gbc_operandPanel.ipady=15;
	
	//constants button update,remove,add operand
	gbc = new FormGridBagConst(0, 0, 0, 0, 1.0, 1.0, GridBagConstraints.BOTH, new Insets(0, 0, 0, 5), GridBagConstraints.EAST);
	//constants table
	GridBagConstraints constantGBC = new GridBagConstraints();
	constantGBC.weightx = 1.0; 
	constantGBC.weighty = 1.0;
	constantGBC.gridwidth = 2;
	// gridheight 0 is GridBagConstraints.REMAINDER, so the table spans the remaining rows of the
	// operands panel. The same applies to the input pane below.
	constantGBC.gridheight = 0;
	constantGBC.insets = new Insets(0,0,0,10);
	constantGBC.fill = GridBagConstraints.BOTH;
	constantGBC.gridx=0;
	constantGBC.gridy=1;

	gbc = new GridBagConstraints();
	gbc.insets = new Insets(10,0,0,12);
	gbc.fill = GridBagConstraints.BOTH; 
	gbc.anchor=GridBagConstraints.WEST;
	gbc.gridwidth=4;
	gbc.gridx=1;
	gbc.gridy=3;
	// Constant Table
	kpiConstantTable=createConstantTable();
	kpiInputTable=createInputTable();	
	
	// Refreshes the keywords highlighted in the formula whenever an operand table changes
	TableModelListener tableListener = new TableModelListener() 
	{
		@Override
		public void tableChanged(TableModelEvent e) 
		{
			// The supported functions are fetched on the first table change only and then reused
			// for every later change.
			if(functions==null)
				functions = CalculatorApiServiceAdapter.getInstance().getSupportedFunctions();
			
			List<String> constants = KPIInstanceMapper.extractConstantNames(getKpiConstantTable().getData());
			List<String> inputs = KPIInstanceMapper.extractInputNames(getKpiInputTable().getData());
			
			// All keywords are cleared first, so a renamed or removed constant or input stops
			// being highlighted. The full set is then registered again from the current table
			// data.
			getAlgorithmTextField().unregistAllKeyWords();
			for (String keyword :constants) {
				getAlgorithmTextField().registerKeyWord(keyword, Color.BLUE);
			}
			for (String keyword :inputs) {
				getAlgorithmTextField().registerKeyWord(keyword, Color.BLUE);
			}
			// This loop uses the field directly. That is safe because the getter calls just above
			// guarantee the field is non-null here.
			for(FormulaFunction function :functions)
				algorithmTextField.registerKeyWord(function.getName(), FormulaEditorDialogConstants.EDITOR_COLOR_FUNCTION);
			
			// The formula is evaluated again after every table change, so its highlighting matches
			// the new keyword set.
			getAlgorithmTextField().evaluate();
		}
	};
	
	// The same listener is attached to both models, so a change in either table rebuilds keywords
	// from both.
	kpiConstantTable.getModel().addTableModelListener(tableListener);
	kpiInputTable.getModel().addTableModelListener(tableListener);
	KpiConstantEditor constantEditor= new KpiConstantEditor();
	constantContantDialog= new KpiEditorDialog(new JFrame(),Messages.getMessage("KPI.INSTANCE.NEW.CONSTANT"),true, constantEditor);
	constantEditor.getUomPanel().getUomComboBox().addActionListener(constantContantDialog);
	//create a new AddRemovebar 		
	IlvDiagrammerOverview editBar = createTableToolBar(getKpiConstantTable(),constantContantDialog,KpiTableModelConstantMapper.TITLE,RolesHelper.getInstance().isEnabled(FunctionalArea.KPI_INSTANCE_MANAGEMENT), CONSTANT_BUTTON_TOOLTIPS);
	// The constant toolbar sits at row 3 and its table panel at row 6. The input toolbar and its
	// panel use rows 8 and 9, the algorithm row 11, units row 12 and buttons row 13, so inserting
	// a row means shifting these values.
	this.add(editBar,gbc);
	//add the contants in a scrollpane
	IlvJScrollPane constantpane=new IlvJScrollPane(kpiConstantTable);
	operandsPanel.add(constantpane,constantGBC);
	gbc =  new FormGridBagConst(1, 6, 4, 2, 1.0, 1.0, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0));
	add(operandsPanel, gbc);

	// ---- inputs stuff
	gbc = new GridBagConstraints();
	gbc.insets = new Insets(10,0,0,12);	
	gbc.fill = GridBagConstraints.BOTH; 
	gbc.anchor=GridBagConstraints.WEST;
	gbc.gridwidth=4;
	gbc.gridx=1;
	gbc.gridy=8;
	KpiInputEditor inputEditor = new KpiInputEditor();
	inputContantDialog= new KpiEditorDialog(new JFrame(),Messages.getMessage("KPI.INSTANCE.NEW.INPUT"),true, inputEditor);
	inputEditor.getUOMPanel().getUomComboBox().addActionListener(inputContantDialog);
	IlvDiagrammerOverview editInputBar= createTableToolBar(getKpiInputTable(),inputContantDialog,KpiTableModelInputMapper.TITLE,RolesHelper.getInstance().isEnabled(FunctionalArea.KPI_INSTANCE_MANAGEMENT), INPUT_BUTTON_TOOLTIPS);
	this.add(editInputBar,gbc);	
	GridBagConstraints inputpaneGBC = new GridBagConstraints();
	inputpaneGBC.weightx = 1.0; 
	inputpaneGBC.weighty = 1.0;
	inputpaneGBC.gridwidth = 2;
	inputpaneGBC.gridheight = 0;
	inputpaneGBC.insets = new Insets(0,0,0,10);
	inputpaneGBC.fill = GridBagConstraints.BOTH;
	inputpaneGBC.gridx=1;
	inputpaneGBC.gridy=1;
	// Only the input table gets this transfer handler. The constant table keeps its default.
	kpiInputTable.setTransferHandler(new KpiTableOperandInputTransferHandler());
	IlvJScrollPane inputpane= new IlvJScrollPane(kpiInputTable);
	KpiPanel operandsInputPanel= new KpiPanel();
	operandsInputPanel.setLayout(new GridBagLayout());
	operandsInputPanel.add(inputpane,inputpaneGBC);
	gbc =  new FormGridBagConst(1, 9, 4, 2, 1.0, 1.0, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0));
	add(operandsInputPanel, gbc);
	
	// ---- Algorithm stuff
	gbc = new GridBagConstraints();
	gbc.anchor=GridBagConstraints.EAST;
	gbc.gridx=0;
	gbc.gridy=11;
	gbc.gridwidth=1;
	gbc.insets= new Insets(10, 10, 0, 5);
	this.add(new JLabel(KPIInstanceFormConstants.LABEL_ALGORITHM), gbc);
		
	JPanel panel = new KpiPanel();
	
	panel.setLayout(new GridBagLayout());
	GridBagConstraints bag= new GridBagConstraints();
	bag.fill=GridBagConstraints.HORIZONTAL;
	bag.weightx=2;
	panel.add(getAlgorithmTextField(),bag);
	// The editor button is first added to the inner panel here. Adding it to the form below
	// reparents it, because a Swing component can belong to only one container.
	panel.add(getAlgoEditorButton());
	
	gbc = new GridBagConstraints();
	gbc.fill = GridBagConstraints.HORIZONTAL; 
	gbc.gridx=1;
	gbc.gridy=11;
	gbc.gridwidth=3;
	gbc.insets= new Insets(10, 0, 0, 10);
	add(panel,gbc);
	
	gbc = new GridBagConstraints();
	gbc.fill = GridBagConstraints.HORIZONTAL; 
	gbc.gridx=4;
	gbc.gridy=11;
	gbc.gridwidth=GridBagConstraints.REMAINDER;
	gbc.insets= new Insets(10, 0, 0, 10);
	add(getAlgoEditorButton(),gbc);		
	
	
	//-------  UNIT OF MEASUREMENTS -------
	gbc = new GridBagConstraints();
	gbc.anchor=GridBagConstraints.EAST;
	gbc.gridx=0;
	gbc.gridy=12;
	gbc.gridwidth=1;
	gbc.insets= new Insets(5, 10, 0, 5);
	
	add(new JLabel(KPIInstanceFormConstants.LABEL_UOM), gbc);

  uompanel = new KpiPanel(new BorderLayout());
  uompanel.add(uomTypeComboBox, BorderLayout.WEST);
  uompanel.add(uomComboBox, BorderLayout.CENTER);
	
	gbc = new GridBagConstraints();
	gbc.anchor=GridBagConstraints.WEST;
	gbc.gridx=1;
	gbc.gridy=12;
	gbc.gridwidth=1;
	gbc.insets= new Insets(5, 0, 0, 10);

	add(uompanel,gbc);
	// ------- Bottom buttons Panel ----------
	GridBagConstraints saveGBC = new GridBagConstraints();
	saveGBC.anchor= GridBagConstraints.EAST;
	saveGBC.insets = new Insets(0, 10, 0, 5);
	GridBagConstraints cancelGBC = new GridBagConstraints();
	cancelGBC.anchor= GridBagConstraints.EAST;
	cancelGBC.insets = new Insets(0, 5, 0, 10);
    
	buttonsPanel.setLayout(new GridBagLayout());
	buttonsPanel.add(getSaveButton(), saveGBC);	
	
	buttonsPanel.add(getCancelButton(), cancelGBC);	
	// Add and finally layout bottom panel
	gbc = new GridBagConstraints();
	gbc.anchor = GridBagConstraints.EAST;
	gbc.gridx = 1;
	gbc.gridy = 13;
	gbc.gridwidth=GridBagConstraints.REMAINDER;
	gbc.insets= new Insets(5, 0, 20, 0);
	add(getButtonsPanel(), gbc);
	
	// Update fields according to permissions.
	setFormState(RolesHelper.getInstance().isEnabled(FunctionalArea.KPI_INSTANCE_MANAGEMENT));
}

/**
 * @return The kpi constant table
 */
public KpiTable getKpiConstantTable()
{
	return kpiConstantTable;
}
/**
 * @param kpiConstantTable Set the kpi constant table
 */
public void setKpiConstantTable(KpiTable kpiConstantTable)
{
	// Replacing the table here does not move the model listeners or the scroll pane set up in
	// initialize.
	this.kpiConstantTable = kpiConstantTable;
}
/**
 * @return the kpi input table
 */
public KpiTable getKpiInputTable()
{
	return kpiInputTable;
}
/** 
 * @param kpiInputTable set the input KpiTable
 */
public void setKpiInputTable(KpiTable kpiInputTable)
{
	this.kpiInputTable = kpiInputTable;
}

/**
 * Sets an URI for associating the current instance to an existing template.
 * @param associatedTemplateURI Uri to association.
 */
public void setAssociatedTemplateURI(String associatedTemplateURI) {
	this.associatedTemplateURI=associatedTemplateURI;
}

/**
 * Formats the bean, then update fields according to its values.
 * @param form bean of type {@link BaseDataObject}; only a 
 * {@link KPIInstanceFormDataObject} is applied.
 */
@Override
public void setDataObject(BaseDataObject form){
	
// Any other BaseDataObject, including null, is ignored, and the current bean and fields stay as
// they were.
if(form instanceof KPIInstanceFormDataObject)
	{
		// The baseline is cleared before mapping, so the field changes made by the mapper are not
		// reported as user edits. Resetting it afterwards makes the mapped values the new
		// unmodified state.
		mfHelper.unsetInitialValue();
		dataObject = (KPIInstanceFormDataObject)form;
		KPIInstanceMapper.mapDataObjectToForm(dataObject,this, RolesHelper.getInstance().isVisible(FunctionalArea.KPI_TEMPLATE));
				
		// save/cancel buttons:
		getCancelButton().setEnabled(false);
		// Both buttons are disabled after mapping, so they start off disabled even if a listener
		// enabled them while the fields were being filled. They are meant to become active again
		// only when the user edits the form.
		getSaveButton().setEnabled(false);
		
		mfHelper.setInitialValue();
	}
}
/**
 * Accessor for the form listener.
 * @param listener Listener for this form.
 */
public void setFormlistener(KPIInstanceFormActionListener listener) {
	formlistener = listener;
}

/**
 * Sets the form inputs according to the given VO.
 * @param templateVO {@link KPITemplateVO} containing data to set.
 */
@Override
public void setInstanceFieldsFromTemplate(KPITemplateVO templateVO){
	KPIInstanceMapper.setInstanceFieldsFromTemplate(this,dataObject,templateVO);
}	

/**
 * Sets the form owner fields from the listNodeVO.
 * @param lnVO {@link ListNodeElement}
 */
@Override
public  void setOwnerFieldFromListNode(ListNodeElement lnVO){
	KPIInstanceMapper.setOwnerFieldFromListNode(this, lnVO);
}
/**
 * Specifies the Id of the owner.
 * @param id new id to set.
 */
public void setOwnerId(String id)
{
	this.ownerId=id;
}
/**
 * 
 * @param comboBox the new UOM combo box
 */
public void setUomComboBox(KpiComboBox  comboBox){
  // This replaces only the field. The box already placed in the units panel, listened to by the
  // type box and registered for change tracking stays where it is.
  this.uomComboBox = comboBox;
}

/**
 * As with the unit box, only the field is replaced. The box laid out and given the listener in
 * initialize is left unchanged.
 */
public void setUomTypeComboBox(KpiComboBox uomTypeComboBox) {
  this.uomTypeComboBox=uomTypeComboBox;
}
/**
 * <p>Method call once to build the KPI : Add every components required to retrieve its state
 * to a ModifiableFormHelper, and then adds a listener on them to be able to monitor when the 
 * current form has been modified.</p>
 */
private  void setUpModifiableComponents() 
{	
	// Every component registered here counts towards hasBeenModified. A field that is not
	// registered can change without enabling save.
	mfHelper.addModifiableComponent(nameTextField);       
	mfHelper.addModifiableComponent(descriptionTextField);           
	mfHelper.addModifiableComponent(algorithmTextField);           
	mfHelper.addModifiableComponent(uomComboBox);  
	mfHelper.addModifiableComponent(descriptionTextField);   
	mfHelper.addModifiableComponent((KpiTableModel)kpiConstantTable.getModel());    
	mfHelper.addModifiableComponent((KpiTableModel)kpiInputTable.getModel());
	// Registration must come before this listener is attached. The listener is told about changes
	// only in components already added.
	mfHelper.addModifiedListener(new KPIInstanceFormModificationListener(this));
}

/**
 * @see {@link ModifiableFormHelper#setInitialValue()}
 */
public void startMonitoringChangesFromCurrentState(){
	// The baseline is cleared and then set again, so the current field values become the
	// unmodified state.
	mfHelper.unsetInitialValue();
	mfHelper.setInitialValue();
}


/**
 * Show an error dialog.
 * @param title Dialog title
 * @param message Dialog message
 */
public void showErrorDialog(String title, String message)
{
	JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
}

/**
 * Saves in RSM system the current state of the input fields, showing a progress dialog.
 * @return the result of the latest save.
 */
@Override
public boolean save()
{
  // A new save helper is built on every call, so each save reads the form's fields as they are at
  // that moment.
  final KPIInstanceFormSave formSave = new KPIInstanceFormSave(this);
  // The dialog is modal with a range of 1 to 3, and the trailing false is passed through unchanged
  // to the progress helper.
  IIFProgressHelper helper = new IIFProgressHelper(this, Messages.getMessage("KpiInstanceSaving.progress.title"), null, true, 1, 3, false);
  try {
    helper.start(new Runnable()
    {
      @Override
      public void run() {
        // The result goes into a field rather than a local because the anonymous Runnable cannot
        // assign a local of the enclosing method. If start throws CancelledException, save
        // returns false.
        latestSaveResult = formSave.save();
        // done is called only after save returns normally. An exception thrown from formSave.save
        // skips this call.
        helper.done();
      }
    });
  }
  catch(CancelledException e) {
    e.printStackTrace();
    latestSaveResult = false;
  }
  // This is the value written by this run, or false if this save was cancelled.
  return latestSaveResult;
}
/**
 * This only hides the dialog. The same dialog and its editor are reused on the next open.
 */
public void closeConstantDialog(){
	this.constantContantDialog.setVisible(false);
}
public void closeInputDialog(){
	this.inputContantDialog.setVisible(false);
}
/**
 * Set whether or not the visual elements are enabled.
 * @param state to set.
 */
private void setFormState(boolean state)
{
	// The owner and template fields are never editable, whatever the permission state. Only their
	// enabled flag follows state.
	ownerTextField.setEditable(false);
	associatedTemplateTextField.setEditable(false);
    removeOperandButton.setEnabled(state);
    addOperandButton.setEnabled(state);
    algoEditorButton.setEnabled(state);
    algorithmTextField.setEnabled(state);
    descriptionTextField.setEnabled(state);
    nameTextField.setEnabled(state);
    uomTypeComboBox.setEnabled(state);
    uomComboBox.setEnabled(state);
    kpiConstantTable.setEnabled(state);
    kpiInputTable.setEnabled(state);
    ownerTextField.setEnabled(state);
    associatedTemplateTextField.setEnabled(state);
    // Only the units panel is repainted explicitly after the enabled flags change.
    uompanel.repaint();
}
}
