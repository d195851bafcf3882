/*
 * Lets the user build a model change log query one condition at a time and run it. The top pane
 * holds a component combo, an operation combo and a value input; the selected component index
 * decides which operations and which input (text field, date-time editor or none) appear. Add
 * Entry turns the current choices into a ModelChangeQueryVO, appends it to the list held by mcqt
 * and redraws the condition table in the bottom pane. Run Query turns that list into a Where
 * clause, fetches matching log entries through JMSHelper and puts a details split panel in the
 * bottom pane. Reset empties the list.
 */
package com.ibm.frameworks.industrial.studio.modelchange;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

public class ModelChangeQueryPanel extends JPanel
{
	
	private static final long serialVersionUID = -8276815762002096583L;
	//NOTE: The order of the sqlNames and the component names must be the same.
	public static final String[] sqlNames=
	{ 
		"RsmId",
		"Operation",
		"UserID",
		"EventTime ",
		"ACKTime",
		"ChangeType"
	};
	/**
	 * Comparison operators offered for the text-valued components at indices 0, 2, 5 and 6. The
	 * first entry is also the fixed operator Add Entry uses for index 1.
	 */
	public static final String[] operations1 =
	{ 
		"Equal",
		"Not Equal",
		"Like"
	} ;
	/**
	 * For index 1 these fill the operation combo as value choices, and Add Entry stores the chosen
	 * one as the condition value.
	 */
	public static final String[] operations2 =
	{ 
		"delete",
		"modify"
	} ;
	/**
	 * Ordering operators offered for the time components at indices 3 and 4, whose value comes
	 * from the date-time editor.
	 */
	public static final String[] operations3 =
	{ 
		"Greater Than",
		"Less Than",
		"Greater Than Or Equal",
		"Less Than Or Equal"
	} ;	
	private JSplitPane jSplitPane = null;
	private JScrollPane jScrollPane = null;
	private JScrollPane jScrollPane1 = null;
	private JPanel jPanel = null;
	private JComboBox jComboBoxComponent = null;
	private JComboBox jComboBoxOperation = null;
	private JTextField jTextFieldValues = null;
	private JLabel jLabelComponent = null;
	private JLabel jLabelOperation = null;
	private JLabel jLabelValue = null;
	private ModelChangeDateTimeEditor modelChangeDateTimeEditor = null;
	private JButton jButtonAddEntry = null;
	private JButton jButtonRunQuery = null;
	/**
	 * Holds the condition list that all three buttons read or change, and draws that list into the
	 * bottom scroll pane.
	 */
	private ModelChangesQueryTable mcqt = new ModelChangesQueryTable();
	private JButton jButtonResetPanel = null;
	/**
	 * This is the default constructor
	 */
	public ModelChangeQueryPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridy = 0;
		this.setLayout(new GridBagLayout());
		this.setSize(new Dimension(894, 551));
		this.add(getJSplitPane(), gridBagConstraints);
	}

	/**
	 * This method initializes jSplitPane	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setTopComponent(getJScrollPane());
			jSplitPane.setBottomComponent(getJScrollPane1());
			// The top 250 pixels hold the input controls. Below is the condition table or, after a
			// run, the results.
			jSplitPane.setDividerLocation(250);
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The date-time editor's bounds reach y=293, past the 250-pixel divider, so this
			// scroll pane lets its lower part be scrolled into view.
			jScrollPane.setBorder(null);
			jScrollPane.setViewportView(getJPanel());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel()
	{
		if (jPanel == null) 
		{
			jLabelValue = new JLabel();
			jLabelValue.setBounds(new Rectangle(356, 5, 113, 21));
			jLabelValue.setText(Messages.getMessage("ModelChangeQueryTable.ValueLabel"));
			jLabelOperation = new JLabel();
			jLabelOperation.setBounds(new Rectangle(158, 4, 113, 21));
			jLabelOperation.setText(Messages.getMessage("ModelChangeQueryTable.OperationLabel"));
			jLabelComponent = new JLabel();
			jLabelComponent.setBounds(new Rectangle(2, 6, 113, 21));
			jLabelComponent.setText(Messages.getMessage("ModelChangeQueryTable.ComponentLabel"));
			jPanel = new JPanel();
			// With a null layout, every child keeps its own setBounds rectangle. The date-time
			// editor and the value text field overlap, and the component listener shows at most
			// one of them.
			jPanel.setLayout(null);
			jPanel.add(getJComboBoxComponent(), null);
			jPanel.add(getJComboBoxOperation(), null);
			jPanel.add(jLabelComponent, null);
			jPanel.add(jLabelOperation, null);
			jPanel.add(jLabelValue, null);
			jPanel.add(getModelChangeDateTimeEditor(), null);
			jPanel.add(getJTextFieldValues(), null);
			jPanel.add(getJButtonAddEntry(), null);
			jPanel.add(getJButtonRunQuery(), null);
			jPanel.add(getJButtonResetPanel(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes jComboBoxComponent	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBoxComponent() 
	{
		if (jComboBoxComponent == null) 
		{
			jComboBoxComponent = new JComboBox<>();
			jComboBoxComponent.setBounds(new Rectangle(2, 32, 150, 25));
			// The items come from one localized message split at commas, so their order fixes the
			// indices that the listener and Add Entry test.
			StringTokenizer st = new StringTokenizer(Messages.getMessage("ModelChangeQueryTable.ComponentNames"),",");
			while(st.hasMoreTokens())
				jComboBoxComponent.addItem(st.nextToken());
			jComboBoxComponent.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					int cnt = jComboBoxComponent.getSelectedIndex();
					// Each change clears the operation items, drops the combo's listeners, and
					// empties the value field and makes it editable, so nothing from the previous
					// component carries over.
					getJComboBoxOperation().removeAllItems();
					for(int i=0; i<getJComboBoxOperation().getActionListeners().length; i++)
						getJComboBoxOperation().removeActionListener(getJComboBoxOperation().getActionListeners()[i]);
					getJTextFieldValues().setText(new String());
					getJTextFieldValues().setEditable(true);
					
					// Indices 0, 2, 5 and 6 take free text with operations1. Index 1 takes no
					// typed value, and its operation combo lists operations2. Indices 3 and 4 swap
					// the text field for the date-time editor with operations3. Any other index
					// leaves the operation combo empty.
					if((cnt==0) || (cnt==2) || (cnt==5) || (cnt==6))
					{
						for(int i=0; i<operations1.length; i++)
							getJComboBoxOperation().addItem(operations1[i]);
						// The listener added here is empty, so choosing an operation has no side
						// effect.
						getJComboBoxOperation().addActionListener(new ActionListener(){
							public void actionPerformed(ActionEvent e){}
							});
						getModelChangeDateTimeEditor().setVisible(false);
						getJTextFieldValues().setVisible(true);
					}
					else if(cnt==1)
					{
						for(int i=0; i<operations2.length; i++)
							getJComboBoxOperation().addItem(operations2[i]);
						getJComboBoxOperation().addActionListener(new ActionListener(){
							public void actionPerformed(ActionEvent e){}
							});
						getModelChangeDateTimeEditor().setVisible(false);
						getJTextFieldValues().setVisible(false);
					}
					else if((cnt==3) || (cnt==4))
					{
						getModelChangeDateTimeEditor().setVisible(true);
						getJTextFieldValues().setVisible(false);
						for(int i=0; i<operations3.length; i++)
							getJComboBoxOperation().addItem(operations3[i]);
						getJComboBoxOperation().addActionListener(new ActionListener(){
							public void actionPerformed(ActionEvent e){}
							});
					}
				}				
			});
			// This call comes after the listener is attached, so it runs the listener once. That
			// fills the operation combo with operations1 and shows the text field before the panel
			// appears.
			jComboBoxComponent.setSelectedIndex(0);
		}
		return jComboBoxComponent;
	}

	/**
	 * This method initializes jComboBoxOperation	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBoxOperation() {
		if (jComboBoxOperation == null) {
			jComboBoxOperation = new JComboBox<>();
			jComboBoxOperation.setBounds(new Rectangle(158, 32, 192, 25));
		}
		return jComboBoxOperation;
	}

	/**
	 * This method initializes jTextFieldValues	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldValues() {
		if (jTextFieldValues == null) {
			jTextFieldValues = new JTextField();
			jTextFieldValues.setBounds(new Rectangle(361, 35, 216, 25));
		}
		return jTextFieldValues;
	}

	/**
	 * This method initializes modelChangeDateTimeEditor	
	 * 	
	 * @return com.ibm.frameworks.industrial.studio.modelchange.ModelChangeDateTimeEditor	
	 */
	private ModelChangeDateTimeEditor getModelChangeDateTimeEditor()
	{
		if (modelChangeDateTimeEditor == null)
		{
			modelChangeDateTimeEditor = new ModelChangeDateTimeEditor();
			modelChangeDateTimeEditor.setBounds(new Rectangle(356, 26, 531, 267));
		}
		return modelChangeDateTimeEditor;
	}

	/**
	 * This method initializes jButtonAddEntry	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonAddEntry() 
	{
		if (jButtonAddEntry == null) 
		{
			jButtonAddEntry = new JButton();
			jButtonAddEntry.setBounds(new Rectangle(4, 71, 98, 26));
			jButtonAddEntry.setText(Messages.getMessage("ModelChangeQueryTable.AddEntry"));
			jButtonAddEntry.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					ArrayList<ModelChangeQueryVO> queryVOs = mcqt.getQueryVOs();
					ModelChangeQueryVO mqcVO= new ModelChangeQueryVO();
					// The new condition joins the list before its fields are set. It is the same
					// object, so the list sees the values set below.
					queryVOs.add(mqcVO);
					mqcVO.setKeyName(getJComboBoxComponent().getSelectedItem().toString());
					// For index 1 the operation combo holds the value. Selecting modify stores
					// operation Equal with value modify.
					if(getJComboBoxComponent().getSelectedIndex()==1)
					{
						mqcVO.setOperation(operations1[0]);
						mqcVO.setValue(getJComboBoxOperation().getSelectedItem().toString());
					}
					else if((getJComboBoxComponent().getSelectedIndex()==3) || (getJComboBoxComponent().getSelectedIndex()==4))
					{
						mqcVO.setOperation(getJComboBoxOperation().getSelectedItem().toString());
						// Time conditions keep both the editor's text form and its long form; the
						// other branches leave the timestamp at 0.
						mqcVO.setValue(getModelChangeDateTimeEditor().getSelectedDateAsString());
						mqcVO.setTimestamp(getModelChangeDateTimeEditor().getSelectedDateAsLong());
					}
					else
					{
						mqcVO.setOperation(getJComboBoxOperation().getSelectedItem().toString());
						mqcVO.setValue(getJTextFieldValues().getText());
					}	
					// Redraws the bottom pane from the whole list, replacing any result view a
					// previous run left there.
					mcqt.buildRsltTable(queryVOs, getJScrollPane1());
				}
			});
		}
		return jButtonAddEntry;
	}

	/**
	 * This method initializes jButtonRunQuery	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonRunQuery() {
		if (jButtonRunQuery == null) {
			jButtonRunQuery = new JButton();
			jButtonRunQuery.setBounds(new Rectangle(115, 71, 98, 26));
			jButtonRunQuery.setText(Messages.getMessage("ModelChangeQueryTable.RunQuery"));
			jButtonRunQuery.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					// Each run creates a fresh details panel. The results table goes into its top
					// pane, then the whole panel becomes the bottom pane's content.
					ModelChangeDetailsSplitPanel mcdsp = new ModelChangeDetailsSplitPanel();
					try
					{
						// An empty or missing condition list is turned into an exception, so it
						// reaches the same error dialog as a failed query.
						if((mcqt.getQueryVOs()==null) || (mcqt.getQueryVOs().size()<1))
							throw new Exception(Messages.getMessage("ModelChangeQueryTable.InvalidSqlRequest"));
						// mcqt builds the condition text, and the " Where " prefix makes it the
						// clause passed to getModelEventLogDataByUserQuery.
						String str = " Where " + mcqt.getQueryString();
						System.out.println(str);
						ArrayList<ModelChangeLogElement> rslts = JMSHelper.getDefault_2().getModelEventLogDataByUserQuery(str, true);
						ModelChangesTableView mctv=new ModelChangesTableView(false);
						mctv.setMcdsp(mcdsp);
						mctv.buildRsltTable(rslts, mcdsp.getJScrollPane(), false);
						getJScrollPane1().setViewportView(mcdsp);
					} 
					catch (Exception e1) 
					{
						// A failure in validation, the query or table building happens before
						// setViewportView, so the bottom pane stays unchanged and only this dialog
						// appears.
						JOptionPane.showMessageDialog(null, e1.getMessage(), Messages.getMessage("INVALID_DATA"), JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButtonRunQuery;
	}

	/**
	 * This method initializes jButtonResetPanel	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonResetPanel() {
		if (jButtonResetPanel == null) {
			jButtonResetPanel = new JButton();
			jButtonResetPanel.setBounds(new Rectangle(235, 71, 93, 26));
			jButtonResetPanel.setText(Messages.getMessage("ModelChangeQueryTable.Reset"));
			jButtonResetPanel.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					ArrayList<ModelChangeQueryVO> queryVOs = mcqt.getQueryVOs();
					// Empties the list obtained from mcqt and rebuilds the bottom table from it,
					// so no conditions are shown.
					queryVOs.clear();
					mcqt.buildRsltTable(queryVOs, getJScrollPane1());
				}
			});
		}
		return jButtonResetPanel;
	}

}
