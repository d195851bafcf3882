/*
 * Builds a Swing editor for sub-units, server adapters and client adapters, and for the links
 * between one sub-unit and its adapters. Every read and write goes through
 * ModelConfigRequestHelper.getDefault_2(). Components are made lazily by getters, and some getters
 * also load data: creating a table's scroll pane fills it from the helper, so the order of
 * construction in initialize decides when each list is first fetched. Create, update and delete
 * buttons check against or look up rows in the current table views, send the change, and then
 * rebuild the affected views from fresh data. The sub-unit list loaded for the upper sub-unit
 * table is reused by the linking table, so it must be loaded first. Six arrow buttons swap the
 * whole panel for one enlarged section and back, and they share one mode flag.
 */
package com.ibm.frameworks.industrial.studio.modelconfig;

import com.ibm.frameworks.industrial.model.adapter.AdapterProfile;
import com.ibm.frameworks.industrial.model.adapter.ClientAdapter;
import com.ibm.frameworks.industrial.model.adapter.ServerAdapter;
import com.ibm.frameworks.industrial.model.adapter.SubUnit;
import com.ibm.frameworks.industrial.model.directory.IIFFileDescriptor;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.ModelConfigRequestHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class IIFModelAdapterConfigPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private JSplitPane jSplitPane = null;
	private JSplitPane jSplitPane1 = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private JPanel jPanel2 = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel11 = null;
	private JLabel jLabel111 = null;
	private JTextField jTextField = null;
	private JTextField jTextField1 = null;
	private JButton jButton = null;
	private JButton jButton1 = null;
	private JButton jButton2= null;
	private JComboBox jComboBox= null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel5 = null;
	private JTextField jTextField2 = null;
	private JTextField jTextField3 = null;
	private JTextField jTextField4 = null;
	private JButton jButton3 = null;
	private JButton jButton4 = null;
	private JButton jButton5 = null;
	private JScrollPane jScrollPane = null;
	private JScrollPane jScrollPane1 = null;
	private JScrollPane jScrollPane2 = null;
	private JLabel jLabel6 = null;
	private JScrollPane jScrollPane3 = null;
	/**
	 * Table views are replaced, not reused, each time their data is reloaded. Handlers must
	 * therefore read these fields at click time and must not keep an earlier view.
	 */
	private SubUnitTableView sutv;
	/**
	 * Drives the lower-left linking table. Its selected sub-unit row supplies the id for the link
	 * and unlink buttons, and it holds the server and client adapter views that those buttons read
	 * for that row.
	 */
	private SubUnitTableView mappingSutv;
	private ServerAdapterTableView satv = null;
	private ClientAdapterTableView catv = null;	
	private LinkedServerAdapterSubUnitTableView lsasutv;

	/**
	 * Set only by initializeSubUnitTable and read by initializeLinkedTable, so the linking table
	 * shows whichever sub-units were last loaded for the upper table.
	 */
	ArrayList<SubUnit> subUnitList = null;
	ArrayList<ServerAdapter> linkedList = null;

	ArrayList<ServerAdapter> allAdapterList;
	ArrayList<ClientAdapter> allClientAdapterList;
	/**
	 * Loaded by the load-profiles button for the host in jTextField1. Its order matches the items
	 * of jComboBox, and the profile listener relies on this to pair a combo index with a profile.
	 */
	ArrayList<AdapterProfile> hostprofiles = null;
	
	
	private JCheckBox jCheckBox = null;
	private JButton jButton7 = null;
	
	private JLabel jLabel7 = null;

	private JComboBox jComboBox1 = null;
	private JLabel jLabel8 = null;
	private JTextField jTextField5 = null;
	private JCheckBox jCheckBox1 = null;

	private JSplitPane jSplitPane2 = null;
	private JPanel jPanel3 = null;
	private JLabel jLabel9 = null;
	private JLabel jLabel10 = null;
	private JLabel jLabel12 = null;
	private JTextField jTextField6 = null;
	private JTextField jTextField7 = null;
	private JButton jButton9 = null;
	private JButton jButton10 = null;
	private JButton jButton11 = null;
	private JScrollPane jScrollPane4 = null;

	private JScrollPane jScrollPane5 = null;
	private JScrollPane jScrollPane6 = null;
	private JScrollPane jScrollPane7 = null;
	private JScrollPane jScrollPane8 = null;
	private JSplitPane jSplitPane3 = null;
	private JSplitPane jSplitPane4 = null;
	private JPanel jPanel4 = null;
	private JPanel jPanel5 = null;
	private JLabel jLabel13 = null;
	private JScrollPane jScrollPane9 = null;
	private JButton jButton12 = null;
	private JButton jButton13 = null;
	private JLabel jLabel14 = null;
	private JScrollPane jScrollPane10 = null;
	private JButton jButton14 = null;
	private JButton jButton15 = null;
	private JCheckBox jCheckBox2 = null;
	
	private JButton expandButton;
	private JButton expandButton1;
	private JButton expandButton2;
	private JButton expandButton3;
	private JButton expandButton4;
	private JButton expandButton5;
	/**
	 * Shared by all six arrow buttons. It is true while the full split layout is shown and false
	 * while a single section fills the panel.
	 */
	private boolean isRegularMode=true;

	public IIFModelAdapterConfigPanel() {
		super();
		initialize();
	}

	/**
	 * Building the root split pane builds every section through the lazy getters in this order:
	 * client adapters, sub-units (which also loads subUnitList and the directory tree), server
	 * adapters, then the linking area, whose table needs subUnitList already set. The restore path
	 * of each arrow button calls this method again; because the getters return cached components,
	 * it re-adds the same split pane.
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints = setupScreen();
		
		this.add(getJSplitPane(), gridBagConstraints);
	}

	/**
	 * Also run by each arrow button before it adds one enlarged section, so the size and layout of
	 * this panel are set again there. The constraints put a single child at cell 0,0 with weight 1
	 * on both axes and fill BOTH, so that child takes all of the panel's space.
	 */
	private GridBagConstraints setupScreen() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.gridy = 0;
		this.setSize(1545, 701);
		this.setLayout(new GridBagLayout());
		return gridBagConstraints;
	}


	/**
	 * The top holds the three editing sections and the bottom holds the linking area, with the
	 * divider 450 pixels from the top.
	 */
	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setDividerLocation(450);
			jSplitPane.setTopComponent(getJSplitPane2());
			jSplitPane.setBottomComponent(getJScrollPane8());
			jSplitPane.setBorder(null);
		}
		return jSplitPane;
	}

	/**
	 * Sub-unit section on the left, server adapter section on the right; the 545 position is
	 * restored by the sub-unit arrow button through getJScrollPane5.
	 */
	private JSplitPane getJSplitPane1() {
		if (jSplitPane1 == null) {
			jSplitPane1 = new JSplitPane();
			jSplitPane1.setDividerLocation(545);
			jSplitPane1.setDividerSize(10);
			jSplitPane1.setLeftComponent(getJScrollPane5());
			jSplitPane1.setRightComponent(getJScrollPane6());
			jSplitPane1.setBorder(null);
		}		return jSplitPane1;
	}

	/**
	 * Server adapter section. With a null layout only setBounds places its parts. expandButton1
	 * later moves the fields created here to wider bounds and back.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jLabel7 = new JLabel();
			jLabel7.setText(Messages.getMessage("IIFModelAdapterConfigPanel.0"));
			jLabel7.setBounds(new Rectangle(18, 102, 142, 22));
			jLabel111 = new JLabel();
			jLabel111.setText(Messages.getMessage("IIFModelAdapterConfigPanel.1"));
			jLabel111.setBounds(new Rectangle(17, 142, 142, 22));
			jLabel11 = new JLabel();
			jLabel11.setText(Messages.getMessage("IIFModelAdapterConfigPanel.2"));
			jLabel11.setBounds(new Rectangle(17, 71, 142, 22));
			jLabel1 = new JLabel();
			jLabel1.setText(Messages.getMessage("IIFModelAdapterConfigPanel.3"));
			jLabel1.setBounds(new Rectangle(17, 41, 142, 22));
			jLabel = new JLabel();
			jLabel.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
			jLabel.setFont(new Font("Dialog", Font.BOLD, 14));
			jLabel.setBounds(new Rectangle(207, 7, 281, 25));
			jLabel.setText(Messages.getMessage("IIFModelAdapterConfigPanel.5"));
			jPanel = new JPanel();
			jPanel.setLayout(null);
			jPanel.add(jLabel, null);
			jPanel.add(jLabel1, null);
			jPanel.add(jLabel11, null);
			jPanel.add(jLabel111, null);
			jPanel.add(getJTextField(), null);
			jPanel.add(getJTextField1(), null);
			jPanel.add(getJButton(), null);
			jPanel.add(getJButton1(), null);
			jPanel.add(getJButton2(), null);
			jPanel.add(getJComboBox(), null);
			jPanel.add(getJScrollPane2(), null);
			jPanel.add(getJCheckBox(), null);
			jPanel.add(getJButton7(), null);
			jPanel.add(jLabel7, null);
			jPanel.add(getJComboBox1(), null);
			jPanel.add(getExpandButton1());
		}
		return jPanel;
	}

	/**
	 * Sub-unit section with a null layout: name, directory, attach point and conversion end point
	 * fields, two flag check boxes, the directory tree (jScrollPane) and the sub-unit table
	 * (jScrollPane1).
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jLabel8 = new JLabel();
			jLabel8.setText(Messages.getMessage("IIFModelAdapterConfigPanel.6"));
			jLabel8.setBounds(new Rectangle(20, 137, 142, 22));
			jLabel5 = new JLabel();
			jLabel5.setText(Messages.getMessage("IIFModelAdapterConfigPanel.7"));
			jLabel5.setBounds(new Rectangle(20, 104, 142, 22));
			jLabel4 = new JLabel();
			jLabel4.setText(Messages.getMessage("IIFModelAdapterConfigPanel.8"));
			jLabel4.setBounds(new Rectangle(20, 72, 142, 22));
			jLabel3 = new JLabel();
			jLabel3.setText(Messages.getMessage("IIFModelAdapterConfigPanel.9"));
			jLabel3.setBounds(new Rectangle(20, 44, 142, 22));
			jLabel2 = new JLabel();
			jLabel2.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
			jLabel2.setText(Messages.getMessage("IIFModelAdapterConfigPanel.10"));
			jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel2.setBounds(new Rectangle(239, 7, 241, 30));
			jLabel2.setFont(new Font("Dialog", Font.BOLD, 14));
			jPanel1 = new JPanel();
			jPanel1.setLayout(null);
			jPanel1.add(jLabel2, null);
			jPanel1.add(jLabel3, null);
			jPanel1.add(jLabel4, null);
			jPanel1.add(jLabel5, null);
			jPanel1.add(getJTextField2(), null);
			jPanel1.add(getJTextField3(), null);
			jPanel1.add(getJTextField4(), null);
			jPanel1.add(getJButton3(), null);
			jPanel1.add(getJButton4(), null);
			jPanel1.add(getJButton5(), null);
			jPanel1.add(getJScrollPane(), null);
			jPanel1.add(getJScrollPane1(), null);
			jPanel1.add(jLabel8, null);
			jPanel1.add(getJTextField5(), null);
			jPanel1.add(getJCheckBox1(), null);
			jPanel1.add(getJCheckBox2(), null);
			jPanel1.add(getExpandButton());
		}
		return jPanel1;
	}

	/**
	 * Linking section that holds the sub-unit table built by initializeLinkedTable inside
	 * jScrollPane3.
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			jLabel6 = new JLabel();
			jLabel6.setText(Messages.getMessage("IIFModelAdapterConfigPanel.12"));
			jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel6.setBounds(new Rectangle(110, 6, 281, 25));
			jLabel6.setFont(new Font("Dialog", Font.BOLD, 14));
			jPanel2 = new JPanel();
			jPanel2.setLayout(null);
			jPanel2.add(jLabel6, null);
			jPanel2.add(getJScrollPane3(), null);
			jPanel2.add(getExpandButton3());
			
		}
		return jPanel2;
	}

	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			jTextField.setPreferredSize(new Dimension(4, 10));
			jTextField.setBounds(new Rectangle(176, 41, 337, 22));
			jTextField.setHorizontalAlignment(JTextField.LEFT);
		}
		return jTextField;
	}

	private JTextField getJTextField1() {
		if (jTextField1 == null) {
			jTextField1 = new JTextField();
			jTextField1.setPreferredSize(new Dimension(4, 15));
			jTextField1.setBounds(new Rectangle(176, 71, 337, 22));
			jTextField1.setHorizontalAlignment(JTextField.LEFT);
			// Selecting index 0 fires the type listener of jComboBox1, which writes this host
			// field and enables or disables the load-profiles button. The field is assigned before
			// this call, so the getter calls made by that listener return it and do not recurse.
			this.getJComboBox1().setSelectedIndex(0);
		}
		return jTextField1;
	}

	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setText(Messages.getMessage("IIFModelAdapterConfigPanel.Create"));
			jButton.setBounds(new Rectangle(15, 189, 106, 23));
			jButton.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e) {  
					// An editable combo with nothing selected returns null, which is sent as an
					// empty profile name.
					String profileName = (getJComboBox().getSelectedItem() == null) ? "" : getJComboBox().getSelectedItem().toString();
					// Only an exact repeat of name, host and profile, ignoring case, is refused; a
					// null result means the values may be created.
					String str = checkIfAdapterValuesUnique(getJTextField().getText(), getJTextField1().getText(), profileName);
					if (str != null) {
						JOptionPane.showMessageDialog(null, str, Messages.getMessage("INVALID_DATA"), JOptionPane.ERROR_MESSAGE);
						return;
					}
					// The type comes from jComboBox1 and the default flag from jCheckBox.
					// Afterwards both the server adapter table and the linking table are rebuilt
					// from fresh data.
					ModelConfigRequestHelper.getDefault_2().createServerAdapterData(getJTextField().getText(), getJTextField1().getText(), jComboBox1.getSelectedItem().toString(), profileName, getJCheckBox().isSelected());
					initializeServerAdapterTable();
					initializeLinkedTable();
				}
			});
		}
		return jButton;
	}

	
	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setText(Messages.getMessage("IIFModelAdapterConfigPanel.Update"));
			jButton1.setBounds(new Rectangle(229, 189, 106, 23));
			jButton1.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e) {  
					
					int adapterID = 0;
					int profileID = 0;
					JTable tbl = satv.getServerAdapterTable();  
					// A click before any server adapter table exists does nothing.
					if(tbl == null) {
						return;
					}
					// The ids come from the selected row, so the name may be edited first. With
					// no selection the first row whose name matches case-insensitively is used,
					// and with no match nothing is sent.
					int row = tbl.getSelectedRow();
					for(int i=0;row<0 && i<tbl.getRowCount();i++){
						if(tbl.getValueAt(i, 0).toString().equalsIgnoreCase(getJTextField().getText()))
							row = i;
					}
					if(row < 0 || row >= tbl.getRowCount())
						return;
					// Converting the index keeps the ids correct when the view is sorted or
					// filtered. Model column 3 holds the adapter id and column 5 the profile id,
					// the same columns getAvailableServerAdapterList reads.
					row = tbl.convertRowIndexToModel(row);
					adapterID =(Integer)(tbl.getModel().getValueAt(row, 3));
					profileID =(Integer)(tbl.getModel().getValueAt(row, 5));
					String profileName = (getJComboBox().getSelectedItem() == null) ? "" : getJComboBox().getSelectedItem().toString();
					
					// Unlike create and delete, only the server adapter table is rebuilt after an
					// update.
					ModelConfigRequestHelper.getDefault_2().updateServerAdapterData(getJTextField().getText(), getJTextField1().getText(), jComboBox1.getSelectedItem().toString(), profileName, getJCheckBox().isSelected(),adapterID,profileID);
					initializeServerAdapterTable();													
				}
			});
		}
		return jButton1;
	}

	
	/**
	 * Deletes by the id in model column 3 of the selected row if its name matches, else of the first
	 * row whose name matches, ignoring case. If no row matches, nothing is deleted, but the tables
	 * are still refreshed.
	 */
	private JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setText(Messages.getMessage("IIFModelAdapterConfigPanel.Delete"));
			jButton2.setBounds(new Rectangle(411, 189, 106, 23));
			jButton2.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e) {  
					
					String serverAdapterName =getJTextField().getText();
					JTable tbl = satv.getServerAdapterTable();  
					int row = -1;
					for(int i=0;i<tbl.getRowCount();i++){
						// Example: rows 0 and 2 are both named Pump and row 2 is selected. At i=0
						// row becomes 0; at i=2 the name matches and i is the selection, so row
						// becomes 2. If row 1 were selected instead, row would stay 0, the first
						// match.
						if(tbl.getValueAt(i,0).toString().equalsIgnoreCase(serverAdapterName) && (row < 0 || i == tbl.getSelectedRow()))
							row = i;
					}
					if(row >= 0)
						ModelConfigRequestHelper.getDefault_2().deleteServerAdapterDataById((Integer)(tbl.getModel().getValueAt(row, 3)));
					
					initializeServerAdapterTable();	
					initializeLinkedTable();

				}
			});
		}
		return jButton2;
	}

	
	private JComboBox getJComboBox() {
		if (jComboBox == null) {
			jComboBox= new JComboBox();
			jComboBox.setEditable(true);
			jComboBox.setBounds(new Rectangle(176, 142, 167, 22));
			jComboBox.setPreferredSize(new Dimension(4, 15));
			jComboBox.addItemListener(new java.awt.event.ItemListener() {

				@Override
				public void itemStateChanged(ItemEvent e) {
					// The combo is editable, so typed text need not be the item at the selected
					// index. The default flag is copied from hostprofiles only when the profile at
					// that index has the same name, ignoring case; otherwise the check box is left
					// as it is. The guards also cover an empty combo (index -1) and a list that is
					// null or shorter than the combo.
					int cnt=getJComboBox().getSelectedIndex();
					if((cnt >= 0) && (hostprofiles != null) && (hostprofiles.size() > cnt) && (hostprofiles.get(cnt).getName()).equalsIgnoreCase(getJComboBox().getSelectedItem().toString()))
						getJCheckBox().setSelected(hostprofiles.get(cnt).isDefaultProfile());
				}
			});
		}
		return jComboBox;
	}

	private JTextField getJTextField2() {
		if (jTextField2 == null) {
			jTextField2 = new JTextField();
			jTextField2.setBounds(new Rectangle(180, 45, 310, 22));
		}
		return jTextField2;
	}

	private JTextField getJTextField3() {
		if (jTextField3 == null) {
			jTextField3 = new JTextField();
			jTextField3.setBounds(new Rectangle(180, 72, 310, 22));
		}
		return jTextField3;
	}

	private JTextField getJTextField4() {
		if (jTextField4 == null) {
			jTextField4 = new JTextField();
			jTextField4.setBounds(new Rectangle(180, 104, 310, 22));
		}
		return jTextField4;
	}

	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setText(Messages.getMessage("IIFModelAdapterConfigPanel.Create"));
			jButton3.setBounds(new Rectangle(20, 193, 106, 23));
			jButton3.addActionListener(new java.awt.event.ActionListener(){public void actionPerformed(ActionEvent e) {
				// The name and the directory must each be new, ignoring case; either one alone is
				// enough to refuse.
				String str = checkIfSubUnitValuesUnique(getJTextField2().getText(), getJTextField3().getText());
				if (str != null) {
					JOptionPane.showMessageDialog(null, str, Messages.getMessage("INVALID_DATA"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				// The two check boxes are sent as 1 or 0. The sub-unit table, the directory tree
				// and the linking table are then rebuilt in that order, so the linking table picks
				// up the fresh subUnitList.
				ModelConfigRequestHelper.getDefault_2().createSubUnitData(getJTextField2().getText(), getJTextField3().getText(), getJTextField4().getText(), getJTextField5().getText(), getJCheckBox1().isSelected()? 1:0, getJCheckBox2().isSelected()? 1:0);
				initializeSubUnitTable();
				initializeDirectoryTree();
				initializeLinkedTable();
			}});
		}
		return jButton3;
	}

	/**
	 * The sub-unit id is in model column 7 of the selected row, or with no selection of the first
	 * row whose name matches. With neither, nothing is sent.
	 */
	private JButton getJButton4() {
		if (jButton4 == null) {
			jButton4 = new JButton();
			jButton4.setText(Messages.getMessage("IIFModelAdapterConfigPanel.Update"));
			jButton4.setBounds(new Rectangle(199, 193, 106, 23));
			jButton4.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e) {  
					String subUnitName = getJTextField2().getText();
					JTable tbl = sutv.getSubUnitTable();
					int row = tbl.getSelectedRow();
					for(int i=0;row<0 && i<tbl.getRowCount();i++){
						if(tbl.getValueAt(i,0).toString().equalsIgnoreCase(subUnitName))
							row = i;
					}
					if(row < 0 || row >= tbl.getRowCount())
						return;
					// The view index is converted before model column 7 is read, so a sorted view
					// still yields the id of the row the user sees.
					int subUnitId = (Integer)(tbl.getModel().getValueAt(tbl.convertRowIndexToModel(row), 7));

					// The linked table is rebuilt so it uses the refreshed subUnitList.
					ModelConfigRequestHelper.getDefault_2().updateSubUnitData(subUnitName, getJTextField3().getText(), getJTextField4().getText(), subUnitId, getJTextField5().getText(),  getJCheckBox1().isSelected()? 1:0, getJCheckBox2().isSelected()? 1:0);
					initializeSubUnitTable();
					initializeDirectoryTree();
					initializeLinkedTable();
				}
			});
		}
		return jButton4;
	}

	private JButton getJButton5() {
		if (jButton5 == null) {
			jButton5 = new JButton();
			jButton5.setText(Messages.getMessage("IIFModelAdapterConfigPanel.Delete"));
			jButton5.setBounds(new Rectangle(368, 194, 106, 23));
			jButton5.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e) {  

					String subUnitName = getJTextField2().getText();
					JTable tbl = sutv.getSubUnitTable();
					// Only the first row whose name matches, ignoring case, is deleted, by the id
					// in model column 7. With no match nothing is sent, but both tables are still
					// rebuilt.
					for(int i=0;i<tbl.getRowCount();i++){
						if(tbl.getValueAt(i,0).toString().equalsIgnoreCase(subUnitName)) {
							ModelConfigRequestHelper.getDefault_2().deleteSubUnitDataById((Integer)(tbl.getModel().getValueAt(i, 7)));
							break;
						}
					}
					// The sub-unit table is rebuilt before the linking table so that the latter
					// uses the refreshed subUnitList. The directory tree is not rebuilt here.
					initializeSubUnitTable();
					initializeLinkedTable();
				}
			});
		}
		return jButton5;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new Rectangle(8, 237, 213, 202));
			// The field is assigned before this call because initializeDirectoryTree writes
			// straight into jScrollPane and does not go through this getter.
			initializeDirectoryTree();
		}
		return jScrollPane;
	}
	
	/**
	 * Reloads every view from the helper. The sub-unit table comes before the linking table, which
	 * reads the subUnitList that the sub-unit load stores.
	 */
	public void reinitializeTables() {
		initializeSubUnitTable();
		initializeDirectoryTree();
		initializeServerAdapterTable();
		initializeClientAdapterTable();
		initializeLinkedTable();
	}
	/**
	 * Builds a new tree view on each call from the helper's sub-unit directory data, hands it the
	 * directory field jTextField3, and places it in jScrollPane, which must already exist.
	 */
	private void initializeDirectoryTree() {
		IIFFileDescriptor fd = ModelConfigRequestHelper.getDefault_2().getSubUnitDirectoryData();
		SubUnitDirectoryTreeView sudtv = new SubUnitDirectoryTreeView();
		sudtv.setTf(getJTextField3());
		sudtv.buildRsltTree(fd, jScrollPane);		
	}

	/**
	 * Fetches all sub-units, keeps them in subUnitList for the linking table, and builds a new
	 * table view wired to the sub-unit form fields and both check boxes; the result goes into
	 * jScrollPane1, which must already exist.
	 */
	private void initializeSubUnitTable() {
		subUnitList = ModelConfigRequestHelper.getDefault_2().getAllSubUnitData();
		sutv = new SubUnitTableView();
		sutv.setNameTF(getJTextField2());
		sutv.setDirTF(getJTextField3());
		sutv.setAttachPtTF(getJTextField4());
		sutv.setIncrementalFleCB(getJCheckBox1());
		sutv.setBypassApprovalCB(getJCheckBox2());
		sutv.setConvEndPtTF(getJTextField5());
		sutv.buildRsltTable(subUnitList, jScrollPane1);
	}

	
	/**
	 * Fetches all server adapters into allAdapterList and builds a new view wired to the name,
	 * host, profile, type and default controls, placed in jScrollPane2, which must already exist.
	 */
	private void initializeServerAdapterTable() { 		
		allAdapterList = ModelConfigRequestHelper.getDefault_2().getAllServerAdapterData();
		satv = new ServerAdapterTableView();
		satv.setNameTF(getJTextField());
		satv.setHostNameTF(getJTextField1());
		satv.setProfileTF(getJComboBox());
		satv.setVendorType(getJComboBox1());
		satv.setDefaultCheckBox(getJCheckBox());
		satv.buildRsltTable(allAdapterList, jScrollPane2);	
	}
	
	/**
	 * Unlike the other loaders, this reaches its scroll pane through getJScrollPane4. At
	 * construction the method is first called from inside that getter after the field is set, so
	 * the getter returns the same pane and no second table is built.
	 */
	private void initializeClientAdapterTable() { 		
		allClientAdapterList = ModelConfigRequestHelper.getDefault_2().getAllClientAdapterData();
		catv = new ClientAdapterTableView();
		catv.setNameTF(getJTextField6());
		catv.setEndpointTF(getJTextField7());
		catv.buildRsltTable(allClientAdapterList, getJScrollPane4());	
	}

	/**
	 * Builds a fresh mapping-mode table over subUnitList without fetching it, so a stale or null
	 * list is shown as it is. It passes the view the scroll panes of the server link section
	 * (jScrollPane9) and the client link section (jScrollPane10). Any earlier selection in the
	 * linking table is lost.
	 */
	private void initializeLinkedTable() {
		mappingSutv = new SubUnitTableView();
		mappingSutv.setMappingSubunitAction(true);
		mappingSutv.setMappingSASP(getJScrollPane9());
		mappingSutv.setMappingCASP(getJScrollPane10());
		mappingSutv.buildRsltTable(subUnitList, getJScrollPane3());	
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setBounds(new Rectangle(231, 237, 481, 202));
			initializeSubUnitTable();
		}		return jScrollPane1;
	}

	/**
	 * Returns an error message with the three values when some server adapter row matches all
	 * three of name (column 0), host (column 1) and profile (column 2), ignoring case; otherwise
	 * it returns null. It also returns null while no table exists. Example: a row Pump, h1, P1
	 * refuses pump, H1, p1 but allows pump, h2, p1.
	 */
	private String checkIfAdapterValuesUnique(String adapterName, String hostName, String profileName) {
		if (satv == null || satv.getServerAdapterTable() == null)
			return null;
		for (int i = 0; i < satv.getServerAdapterTable().getRowCount(); ++i) {
			if (!adapterName.equalsIgnoreCase(satv.getServerAdapterTable().getValueAt(i, 0).toString()) || !hostName.equalsIgnoreCase(satv.getServerAdapterTable().getValueAt(i, 1).toString()) || !profileName.equalsIgnoreCase(satv.getServerAdapterTable().getValueAt(i, 2).toString()))
				continue;
			return String.valueOf(Messages.getMessage("IIFModelAdapterConfigPanel.22")) + adapterName + "," + hostName + "," + profileName;
		}
		return null;
	}

	/**
	 * The client adapter form of the same check: a row is a conflict only when both the name
	 * (column 0) and the endpoint (column 1) match, ignoring case.
	 */
	private String checkIfClientAdapterValuesUnique(String adapterName, String endpoint) {
		if (catv == null || catv.getClientAdapterTable() == null)
			return null;
		for (int i = 0; i < catv.getClientAdapterTable().getRowCount(); ++i) {
			if (!adapterName.equalsIgnoreCase(catv.getClientAdapterTable().getValueAt(i, 0).toString()) || !endpoint.equalsIgnoreCase(catv.getClientAdapterTable().getValueAt(i, 1).toString()))
				continue;
			return String.valueOf(Messages.getMessage("IIFModelAdapterConfigPanel.25")) + adapterName + "," + endpoint;
		}
		return null;
	}

	
	/**
	 * Unlike the adapter checks, a match on either field is a conflict. For each row the name
	 * (column 0) is tested before the directory (column 1). Example: rows (A, /d1) and (B, /d2)
	 * with input B, /d1 stop at row 0 with the directory message, because row 0's name differs but
	 * its directory matches.
	 */
	private String checkIfSubUnitValuesUnique(String subUnitName, String directory) {
		if (sutv == null || sutv.getSubUnitTable() == null)
			return null;
		for (int i = 0; i < sutv.getSubUnitTable().getRowCount(); ++i) {
			if (subUnitName.equalsIgnoreCase(sutv.getSubUnitTable().getValueAt(i, 0).toString()))
				return String.valueOf(Messages.getMessage("IIFModelAdapterConfigPanel.27")) + subUnitName;
			if (!directory.equalsIgnoreCase(sutv.getSubUnitTable().getValueAt(i, 1).toString()))
				continue;
			return String.valueOf(Messages.getMessage("IIFModelAdapterConfigPanel.28")) + directory;
		}
		return null;
	}

	
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setBounds(new Rectangle(12, 233, 523, 204));
			// The server adapter data is first loaded here, after the field is set, because
			// initializeServerAdapterTable writes into jScrollPane2 directly.
			initializeServerAdapterTable();
		}		return jScrollPane2;
	}

	private JScrollPane getJScrollPane3() {
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setBounds(new Rectangle(7, 41, 533, 154));
			// The linking table is first built here. At construction this runs after the sub-unit
			// section has loaded subUnitList.
			initializeLinkedTable();
		}		return jScrollPane3;
	}

	
	/**
	 * Set from the selected profile by the jComboBox listener, and sent as the default flag on
	 * create and update.
	 */
	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			jCheckBox.setText(Messages.getMessage("IIFModelAdapterConfigPanel.29"));
			jCheckBox.setBounds(new Rectangle(363, 142, 146, 22));
		}
		return jCheckBox;
	}

	
	private JButton getJButton7() {
		if (jButton7 == null) {
			jButton7 = new JButton();
			jButton7.setText(Messages.getMessage("IIFModelAdapterConfigPanel.30"));
			jButton7.setBounds(new Rectangle(363, 103, 146, 22));
			jButton7.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e) {  
					String hostName = getJTextField1().getText();
					// hostprofiles is replaced before the combo is refilled, so the item listener,
					// which runs as items become selected, already sees the new list. The combo is
					// refilled in list order, which keeps combo index i tied to list element i.
					hostprofiles = ModelConfigRequestHelper.getDefault_2().getLoadProfileDataByHostName(hostName);
					getJComboBox().removeAllItems();
					// When the helper returns null, the combo stays empty and hostprofiles stays
					// null, which the item listener's guards allow for.
					if(hostprofiles != null) {
						for(int i=0;i<hostprofiles.size();i++)
							getJComboBox().addItem(hostprofiles.get(i).getName());

						if(getJComboBox().getItemCount() > 0) { 
							getJComboBox().setSelectedIndex(0);
						}
					}
				}
			});
		}
		return jButton7;
	}

	
	private JComboBox getJComboBox1() {
		if (jComboBox1 == null) {
			jComboBox1= new JComboBox();
			jComboBox1.setPreferredSize(new Dimension(4, 15));
			jComboBox1.setBounds(new Rectangle(176, 102, 167, 22));
			// The type names come from one comma-separated message. StringTokenizer drops empty
			// tokens, so a,,b yields two items.
			String types = Messages.getMessage("IIFModelAdapterConfigPanel.AdapterTypes");
			StringTokenizer st = new StringTokenizer(types, ",");
			while(st.hasMoreTokens())
			{
				jComboBox1.addItem(st.nextToken());
			}
			jComboBox1.addActionListener(new java.awt.event.ActionListener() {
				// The disable type is read once, when the listener is created, not on every
				// change.
				String disableType = Messages.getMessage("IIFModelAdapterConfigPanel.AdapterDisableType");
				public void actionPerformed(ActionEvent e)
				{
					// Every type change overwrites the host field, including any host the user
					// typed. The type equal to the disable type, ignoring case, turns off profile
					// loading and writes one message text; any other type turns it on and writes
					// another.
					if(jComboBox1.getSelectedItem().toString().equalsIgnoreCase(disableType))
					{
						getJButton7().setEnabled(false);
						getJTextField1().setText(Messages.getMessage("IIFModelAdapterConfigPanel.IBMURL"));
					}
					else
					{
						getJButton7().setEnabled(true);
						getJTextField1().setText(Messages.getMessage("IIFModelAdapterConfigPanel.SiscoURL"));
					}
				}
			});
		}
		return jComboBox1;
	}

	
	private JTextField getJTextField5() {
		if (jTextField5 == null) {
			jTextField5 = new JTextField();
			jTextField5.setBounds(new Rectangle(180, 137, 310, 22));
		}
		return jTextField5;
	}

	
	private JCheckBox getJCheckBox1() {
		if (jCheckBox1 == null) {
			jCheckBox1 = new JCheckBox();
			jCheckBox1.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox1.setBounds(new Rectangle(20, 164, 166, 21));
			jCheckBox1.setText(Messages.getMessage("IIFModelAdapterConfigPanel.4"));
		}
		return jCheckBox1;
	}

	
	/**
	 * The sub-unit and server adapter sections are on the left and the client adapter section is
	 * on the right. The 1096 and 545 divider positions equal those of jSplitPane3 and jSplitPane4,
	 * so the columns of the upper and lower rows line up.
	 */
	private JSplitPane getJSplitPane2() {
		if (jSplitPane2 == null) {
			jSplitPane2 = new JSplitPane();
			jSplitPane2.setDividerLocation(1096);
			jSplitPane2.setRightComponent(getJScrollPane7());
			jSplitPane2.setLeftComponent(getJSplitPane1());
		}		return jSplitPane2;
	}

	
	/**
	 * Client adapter section with a null layout: name and endpoint fields, three buttons and the
	 * table in jScrollPane4.
	 */
	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			jLabel12 = new JLabel();
			jLabel12.setText(Messages.getMessage("IIFModelAdapterConfigPanel.37"));
			jLabel12.setBounds(new Rectangle(13, 80, 119, 22));
			jLabel10 = new JLabel();
			jLabel10.setText(Messages.getMessage("IIFModelAdapterConfigPanel.38"));
			jLabel10.setBounds(new Rectangle(13, 51, 119, 22));
			jLabel9 = new JLabel();
			jLabel9.setText(Messages.getMessage("IIFModelAdapterConfigPanel.39"));
			jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel9.setBounds(new Rectangle(110, 7, 281, 25));
			jLabel9.setFont(new Font("Dialog", Font.BOLD, 14));
			jPanel3 = new JPanel();
			jPanel3.setLayout(null);
			jPanel3.add(jLabel9, null);
			jPanel3.add(jLabel10, null);
			jPanel3.add(jLabel12, null);
			jPanel3.add(getJTextField6(), null);
			jPanel3.add(getJTextField7(), null);
			jPanel3.add(getJButton9(), null);
			jPanel3.add(getJButton10(), null);
			jPanel3.add(getJButton11(), null);
			jPanel3.add(getJScrollPane4(), null);
			jPanel3.add(getExpandButton2());
		}
		return jPanel3;
	}

	
	private JTextField getJTextField6() {
		if (jTextField6 == null) {
			jTextField6 = new JTextField();
			jTextField6.setName(Messages.getMessage("IIFModelAdapterConfigPanel.41"));
			jTextField6.setBounds(new Rectangle(147, 51, 279, 22));
		}
		return jTextField6;
	}

	
	private JTextField getJTextField7() {
		if (jTextField7 == null) {
			jTextField7 = new JTextField();
			jTextField7.setName(Messages.getMessage("IIFModelAdapterConfigPanel.42"));
			jTextField7.setBounds(new Rectangle(147, 80, 279, 22));
		}
		return jTextField7;
	}

	
	private JButton getJButton9() {
		if (jButton9 == null) {
			jButton9 = new JButton();
			jButton9.setPreferredSize(new Dimension(72, 26));
			jButton9.setBounds(new Rectangle(17, 137, 106, 23));
			jButton9.setText(Messages.getMessage("IIFModelAdapterConfigPanel.Create"));
			jButton9.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e) {  
					// Refuses only a row whose name and endpoint both match, ignoring case.
					String str = checkIfClientAdapterValuesUnique(getJTextField6().getText(), getJTextField7().getText());
					if (str != null) {
						JOptionPane.showMessageDialog(null, str, Messages.getMessage("INVALID_DATA"), JOptionPane.ERROR_MESSAGE);
						return;
					}
					ModelConfigRequestHelper.getDefault_2().createClientAdapterData(getJTextField6().getText(), getJTextField7().getText());
					initializeClientAdapterTable();
				}
			});
		}
		return jButton9;
	}
	
	
	
	private JButton getJButton10() {
		if (jButton10 == null) {
			jButton10 = new JButton();
			jButton10.setText(Messages.getMessage("IIFModelAdapterConfigPanel.Update"));
			jButton10.setBounds(new Rectangle(156, 137, 106, 23));
			jButton10.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e) {  
					String clientAdapterName = getJTextField6().getText();
					String endpoint = getJTextField7().getText();
					JTable tbl = catv.getClientAdapterTable();
					// The update needs a selected row; without one nothing is sent. Model column 2
					// holds the client adapter id.
					int cnt = catv.getClientAdapterTable().getSelectedRow();
					if(cnt < 0 || cnt >= catv.getClientAdapterTable().getRowCount())
						return;
					else
					{
						cnt = (Integer)(tbl.getModel().getValueAt(cnt, 2));
						ModelConfigRequestHelper.getDefault_2().updateClientAdapterData(clientAdapterName, endpoint, cnt);
						initializeClientAdapterTable();
					}
				}
			});
		}
		return jButton10;
	}
	
	
	private JButton getJButton11() {
		if (jButton11 == null) {
			jButton11 = new JButton();
			jButton11.setText(Messages.getMessage("IIFModelAdapterConfigPanel.Delete"));
			jButton11.setBounds(new Rectangle(305, 137, 106, 23));
			jButton11.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e) {  
					String clientAdapterName =getJTextField6().getText();
					String clientEndpoint =getJTextField7().getText();
					JTable tbl = catv.getClientAdapterTable();  
					// Deletes only the first row whose name and endpoint both match, ignoring
					// case, using the id in model column 2. With no match nothing is sent, but the
					// table is still rebuilt.
					for(int i=0;i<tbl.getRowCount();i++){
						if((tbl.getValueAt(i,0).toString().equalsIgnoreCase(clientAdapterName)) && (tbl.getValueAt(i,1).toString().equalsIgnoreCase(clientEndpoint))) {
							ModelConfigRequestHelper.getDefault_2().deleteClientAdapterDataById((Integer)(tbl.getModel().getValueAt(i, 2)));
							break;
						}
					}
					
					initializeClientAdapterTable();					

				}
			});
		}
		return jButton11;
	}
	
	private JScrollPane getJScrollPane4() {
		if (jScrollPane4 == null) {
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setBounds(new Rectangle(10, 233, 420, 206));
			// The client adapter data is first loaded here, once the field is set.
			initializeClientAdapterTable();
		}		return jScrollPane4;
	}
	

	private JScrollPane getJScrollPane5() {
		if (jScrollPane5 == null) {
			jScrollPane5 = new JScrollPane();
			jScrollPane5.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// When the sub-unit panel is restored after being enlarged, it has to be set as this
			// viewport view again.
			jScrollPane5.setViewportView(getJPanel1());
			jScrollPane5.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}		return jScrollPane5;
	}

	
	private JScrollPane getJScrollPane6() {
		if (jScrollPane6 == null) {
			jScrollPane6 = new JScrollPane();
			jScrollPane6.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// When the server adapter panel is restored after being enlarged, it has to be set as
			// this viewport view again.
			jScrollPane6.setViewportView(getJPanel());
			jScrollPane6.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}		return jScrollPane6;
	}

	
	private JScrollPane getJScrollPane7() {
		if (jScrollPane7 == null) {
			jScrollPane7 = new JScrollPane();
			jScrollPane7.setViewportView(getJPanel3());
		}		return jScrollPane7;
	}

	
	private JScrollPane getJScrollPane8() {
		if (jScrollPane8 == null) {
			jScrollPane8 = new JScrollPane();
			// The whole linking area scrolls as one piece inside this pane.
			jScrollPane8.setViewportView(getJSplitPane3());
		}		return jScrollPane8;
	}

	
	private JSplitPane getJSplitPane3() {
		if (jSplitPane3 == null) {
			jSplitPane3 = new JSplitPane();
			// The right side gets the client link section and the left side gets the linking table
			// and the server link section.
			jSplitPane3.setDividerLocation(1096);
			jSplitPane3.setRightComponent(getJPanel5());
			jSplitPane3.setLeftComponent(getJSplitPane4());
		}		return jSplitPane3;
	}

	
	private JSplitPane getJSplitPane4() {
		if (jSplitPane4 == null) {
			jSplitPane4 = new JSplitPane();
			// The linking table is on the left and the server link section on the right; the arrow
			// buttons of both sections set this divider back to 545 when they restore.
			jSplitPane4.setDividerLocation(545);
			jSplitPane4.setLeftComponent(getJPanel2());
			jSplitPane4.setRightComponent(getJPanel4());
			jSplitPane4.setDividerSize(10);
		}		return jSplitPane4;
	}

	
	/**
	 * Server link section: jScrollPane9 is filled by the linking view, and the two buttons add and
	 * remove server adapter links for the selected sub-unit.
	 */
	private JPanel getJPanel4() {
		if (jPanel4 == null) {
			jLabel13 = new JLabel();
			jLabel13.setPreferredSize(new Dimension(67, 19));
			jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel13.setFont(new Font("Dialog", Font.BOLD, 14));
			jLabel13.setBounds(new Rectangle(123, 6, 281, 25));
			jLabel13.setText(Messages.getMessage("IIFModelAdapterConfigPanel.48"));
			jPanel4 = new JPanel();
			jPanel4.setLayout(null);
			jPanel4.add(jLabel13, null);
			jPanel4.add(getJScrollPane9(), null);
			jPanel4.add(getJButton12(), null);
			jPanel4.add(getJButton13(), null);
			jPanel4.add(getExpandButton4());
		}		return jPanel4;
	}

	
	/**
	 * Client link section: jScrollPane10 is filled by the linking view, and the two buttons add
	 * and remove client adapter links for the selected sub-unit.
	 */
	private JPanel getJPanel5() {
		if (jPanel5 == null) {
			jLabel14 = new JLabel();
			jLabel14.setText(Messages.getMessage("IIFModelAdapterConfigPanel.49"));
			jLabel14.setFont(new Font("Dialog", Font.BOLD, 14));
			jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel14.setBounds(new Rectangle(113, 6, 281, 25));
			jLabel14.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
			jPanel5 = new JPanel();
			jPanel5.setLayout(null);
			jPanel5.add(jLabel14, null);
			jPanel5.add(getJScrollPane10(), null);
			jPanel5.add(getJButton14(), null);
			jPanel5.add(getJButton15(), null);
			jPanel5.add(getExpandButton5());
		}		
		return jPanel5;
	}

	
	private JScrollPane getJScrollPane9() {
		if (jScrollPane9 == null) {
			jScrollPane9 = new JScrollPane();
			// Stays empty until the linking view puts a table in it. Setting location and size
			// places it the same way setBounds would.
			jScrollPane9.setLocation(new Point(4, 43));
			jScrollPane9.setSize(new Dimension(533, 154));
		}		return jScrollPane9;
	}

	
	private JButton getJButton12() {
		if (jButton12 == null) {
			jButton12 = new JButton();
			jButton12.setLocation(new Point(45, 205));
			jButton12.setText(Messages.getMessage("IIFModelAdapterConfigPanel.51"));
			jButton12.setSize(new Dimension(160, 23));
			jButton12.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e) {  
					
					LinkedServerAdapterConfigPanel lsacp = new LinkedServerAdapterConfigPanel();
					ServerAdapterTableView localsatv = new ServerAdapterTableView();
					lsacp.setSatv(localsatv);
					// Needs a linking table and a selected row in it; model column 7 of that row
					// gives the sub-unit id passed to the new panel.
					if(mappingSutv.getSubUnitTable() == null) 
						return;
					int cnt = mappingSutv.getSubUnitTable().getSelectedRow();
					if(cnt < 0 || cnt >= mappingSutv.getSubUnitTable().getModel().getRowCount())
						return;
					else
					{
						cnt = (Integer)(mappingSutv.getSubUnitTable().getModel().getValueAt(cnt, 7));
						lsacp.setSubUnitID(cnt);
						lsacp.setSutv(mappingSutv);
						localsatv.setMappingSubunitAction(true);
						
						// Offers only the adapters of the full server adapter table whose names
						// are not in the linked-adapter table held by mappingSutv.
						ArrayList<ServerAdapter> list = getAvailableServerAdapterList(satv.getServerAdapterTable(), mappingSutv.getSatv().getServerAdapterTable());
						localsatv.buildRsltTable(list, lsacp.getScrollPane());
	
						// Each click opens a new frame on top. Disposing on close releases only
						// that frame.
						JFrame frame =new JFrame("Add Sub Unit to Server Adapter mapping");
						lsacp.setFrame(frame);

						frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
						Container contentPane =frame.getContentPane();

						contentPane.setLayout(new BorderLayout(2,2));
						contentPane.add(lsacp);
						frame.setSize(800,350);
						frame.setAlwaysOnTop(true);
						frame.setVisible(true);//making the frame visible  
					}
				}
			});
		}		return jButton12;
	}

	
	/**
	 * Returns one ServerAdapter per model row of fullTable whose name (column 0) is not found,
	 * ignoring case, in column 0 of mappedTable. Columns read: 1 endpoint, 3 id, 6 type, plus a
	 * single profile from 2 name, 5 id and 4 default flag. Because the test uses names only, if a
	 * name is linked then every row with that name, whatever its profile, is left out. Example:
	 * rows Pump/P1, Pump/P2 and Fan/P1 with Pump linked return only Fan.
	 */
	private ArrayList<ServerAdapter> getAvailableServerAdapterList(JTable fullTable, JTable mappedTable) {
		ArrayList<ServerAdapter> list = new ArrayList<ServerAdapter>();
		for(int i = 0; i < fullTable.getModel().getRowCount(); i++)
		{
			boolean isFound = false;
			for(int j = 0; j < mappedTable.getModel().getRowCount(); j++) 
			{
				if(fullTable.getModel().getValueAt(i, 0).toString().equalsIgnoreCase(mappedTable.getModel().getValueAt(j, 0).toString()))
				{
					isFound = true;
					break;
				}
			}
			
			if(!isFound)
			{
				ServerAdapter sa = new ServerAdapter();
				sa.setEndpoint(fullTable.getModel().getValueAt(i, 1).toString());
				sa.setId((Integer)fullTable.getModel().getValueAt(i, 3));
				sa.setName(fullTable.getModel().getValueAt(i, 0).toString());
				sa.setType(fullTable.getModel().getValueAt(i, 6).toString());
				sa.setProfiles(new ArrayList<AdapterProfile>());
				sa.getProfiles().add(new AdapterProfile());
				sa.getProfiles().get(0).setName(fullTable.getModel().getValueAt(i, 2).toString());
				sa.getProfiles().get(0).setId((Integer)fullTable.getModel().getValueAt(i, 5));
				sa.getProfiles().get(0).setDefaultProfile((Boolean)fullTable.getModel().getValueAt(i, 4));
				list.add(sa);
			}
		}
		
		return list;
	}

	
	private JButton getJButton13() {
		if (jButton13 == null) {
			jButton13 = new JButton();
			jButton13.setLocation(new Point(233, 205));
			jButton13.setText(Messages.getMessage("IIFModelAdapterConfigPanel.52"));
			jButton13.setSize(new Dimension(160, 23));
			jButton13.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					//remove the selected link and refresh the mapping table
					if(mappingSutv.getSubUnitTable() == null) 
						return;
					// Needs a selected sub-unit in the linking table and a selected row in the
					// linked server adapter table.
					int row = mappingSutv.getSubUnitTable().getSelectedRow();
					int row1 = mappingSutv.getSatv().getServerAdapterTable().getSelectedRow();
					if(row < 0 || row >= mappingSutv.getSubUnitTable().getModel().getRowCount() || row1 < 0 || row1 >= mappingSutv.getSatv().getServerAdapterTable().getModel().getRowCount())
						return;
					
					// The link is identified by the adapter id (column 3) and profile id (column
					// 5) of the selected linked row and by the sub-unit id (column 7) of the
					// selected sub-unit.
					ModelConfigRequestHelper.getDefault_2().deleteServerAdapterLinkToSubUnit((Integer)(mappingSutv.getSatv().getServerAdapterTable().getModel().getValueAt(row1, 3)), 
								(Integer)(mappingSutv.getSatv().getServerAdapterTable().getModel().getValueAt(row1, 5)), (Integer)(mappingSutv.getSubUnitTable().getModel().getValueAt(row, 7)));
					
					mappingSutv.getSubUnitTable().clearSelection();
					mappingSutv.getSubUnitTable().setRowSelectionInterval(row, row); // for reflecting the change
				}
			});
		}
		return jButton13;
	}

	private JScrollPane getJScrollPane10() {
		if (jScrollPane10 == null) {
			jScrollPane10 = new JScrollPane();
			jScrollPane10.setLocation(new Point(4, 43));
			jScrollPane10.setSize(new Dimension(425, 154));
		}		return jScrollPane10;
	}

	
	private JButton getJButton14() {
		if (jButton14 == null) {
			jButton14 = new JButton();
			jButton14.setText(Messages.getMessage("IIFModelAdapterConfigPanel.53"));
			jButton14.setBounds(new Rectangle(44, 205, 160, 23));
			jButton14.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent e) {  
					
					LinkedClientAdapterConfigPanel lcacp = new LinkedClientAdapterConfigPanel();
					ClientAdapterTableView localcatv = new ClientAdapterTableView();
					lcacp.setCatv(localcatv);
					// Same flow as the server link button: a selected sub-unit is needed, and its
					// id comes from model column 7.
					if(mappingSutv.getSubUnitTable() == null) 
						return;
					int cnt = mappingSutv.getSubUnitTable().getSelectedRow();
					if(cnt < 0 || cnt >= mappingSutv.getSubUnitTable().getModel().getRowCount())
						return;
					else
					{
						cnt = (Integer)(mappingSutv.getSubUnitTable().getModel().getValueAt(cnt, 7));
						lcacp.setSubUnitID(cnt);
						lcacp.setSutv(mappingSutv);
						localcatv.setMappingSubunitAction(true);
						
						// Offers only the client adapters whose names are not already in the
						// linked client adapter table held by mappingSutv.
						ArrayList<ClientAdapter> list = getAvailableClientAdapterList(catv.getClientAdapterTable(), mappingSutv.getCatv().getClientAdapterTable());
						localcatv.buildRsltTable(list, lcacp.getScrollPane());
	
						JFrame frame =new JFrame("Add Sub Unit to Client Adapter mapping");
						lcacp.setFrame(frame);

						frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
						Container contentPane =frame.getContentPane();

						contentPane.setLayout(new BorderLayout(2,2));
				        contentPane.add(lcacp);
						frame.setSize(800,350);
						frame.setAlwaysOnTop(true);
						frame.setVisible(true);//making the frame visible  
					}
				}
			});
		}		return jButton14;
	}

	/**
	 * Returns one ClientAdapter, with name (column 0), endpoint (column 1) and id (column 2), for
	 * each row of fullTable whose name is not in column 0 of mappedTable, ignoring case. Endpoints
	 * are not compared, so a linked name hides every row with that name.
	 */
	private ArrayList<ClientAdapter> getAvailableClientAdapterList(JTable fullTable, JTable mappedTable) {
		ArrayList<ClientAdapter> list = new ArrayList<ClientAdapter>();
		for(int i = 0; i < fullTable.getModel().getRowCount(); i++)
		{
			boolean isFound = false;
			for(int j = 0; j < mappedTable.getModel().getRowCount(); j++) 
			{
				if(fullTable.getModel().getValueAt(i, 0).toString().equalsIgnoreCase(mappedTable.getModel().getValueAt(j, 0).toString()))
				{
					isFound = true;
					break;
				}
			}
			
			if(!isFound)
			{
				ClientAdapter ca = new ClientAdapter();
				ca.setEndpoint(fullTable.getModel().getValueAt(i, 1).toString());
				ca.setId((Integer)fullTable.getModel().getValueAt(i, 2));
				ca.setName(fullTable.getModel().getValueAt(i, 0).toString());
				list.add(ca);
			}
		}
		
		return list;
	}

	
	private JButton getJButton15() {
		if (jButton15 == null) {
			jButton15 = new JButton();
			jButton15.setLocation(new Point(240, 205));
			jButton15.setText(Messages.getMessage("IIFModelAdapterConfigPanel.54"));
			jButton15.setSize(new Dimension(160, 23));
			jButton15.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					//remove the selected link and refresh the mapping table
					if(mappingSutv.getSubUnitTable() == null) 
						return;
					int row = mappingSutv.getSubUnitTable().getSelectedRow();
					int row1 = mappingSutv.getCatv().getClientAdapterTable().getSelectedRow();
					
					if(row < 0 || row >= mappingSutv.getSubUnitTable().getModel().getRowCount() || row1 < 0 || row1 >= mappingSutv.getCatv().getClientAdapterTable().getModel().getRowCount())
						return;
					
					else
					{
						// The link is identified by the client adapter id in column 2 of the
						// selected linked row and the sub-unit id in column 7.
						ModelConfigRequestHelper.getDefault_2().deleteClientAdapterLinkToSubUnit((Integer)(mappingSutv.getCatv().getClientAdapterTable().getModel().getValueAt(row1, 2)), 
								(Integer)(mappingSutv.getSubUnitTable().getModel().getValueAt(row, 7)));
					
						mappingSutv.getSubUnitTable().clearSelection();
						mappingSutv.getSubUnitTable().setRowSelectionInterval(row, row); // for reflecting the change
					}
				}
			});
		}
		return jButton15;
	}

	/**
	 * This method initializes jCheckBox2	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBox2() {
		if (jCheckBox2 == null) {
			jCheckBox2 = new JCheckBox();
			jCheckBox2.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox2.setBounds(new Rectangle(186, 165, 166, 21));
			jCheckBox2.setText(Messages.getMessage("IIFModelAdapterConfigPanel.4a"));
		}
		return jCheckBox2;
	}

	private JButton getExpandButton() {
		if (expandButton == null) {
			// Expanding adds the sub-unit panel to this panel, which takes it out of jScrollPane5,
			// because a Swing component has only one parent; its fields are widened from 310 to
			// 1000. Restoring rebuilds the split layout through initialize, sets the panel back as
			// the viewport view and restores the narrow bounds.
			expandButton = new JButton(ImageUtil.ARROW_ASCENDING_IMAGE_URL);
			expandButton.setBounds(new Rectangle(20, 7, 22, 22));
			
			expandButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(isRegularMode()){
						getMainPanel().removeAll();
						GridBagConstraints gridBagConstraints = setupScreen();
						getMainPanel().add(getJPanel1(), gridBagConstraints) ;
						getJTextField2().setBounds(new Rectangle(180, 45, 1000, 22));
						getJTextField3().setBounds(new Rectangle(180, 72, 1000, 22));
						getJTextField4().setBounds(new Rectangle(180, 104, 1000, 22));
						getJTextField5().setBounds(new Rectangle(180, 137, 1000, 22));
						getJScrollPane1().setBounds(new Rectangle(431, 237, 800, 202));
						getJScrollPane().setBounds(new Rectangle(8, 237, 413, 202));
						expandButton.setIcon(ImageUtil.ARROW_DECENDING_IMAGE_URL);
						setRegularMode(false);
					}else{
						getMainPanel().removeAll();
						getMainPanel().initialize();
						getJScrollPane5().setViewportView(getJPanel1());
						getJTextField2().setBounds(new Rectangle(180, 45, 310, 22));
						getJTextField3().setBounds(new Rectangle(180, 72, 310, 22));
						getJTextField4().setBounds(new Rectangle(180, 104, 310, 22));
						getJTextField5().setBounds(new Rectangle(180, 137, 310, 22));
						getJScrollPane1().setBounds(new Rectangle(231, 237, 481, 202));
						getJScrollPane().setBounds(new Rectangle(8, 237, 213, 202));
						expandButton.setIcon(ImageUtil.ARROW_ASCENDING_IMAGE_URL);
						setRegularMode(true);
					}
				}
			});
		}
		return expandButton;
	}
	
	private JButton getExpandButton1() {
		if (expandButton1 == null) {
			// Same toggle for the server adapter panel. The fields are used directly because
			// getJPanel created all of them before adding this button. Widths switch between the
			// narrow and wide bounds and back.
			expandButton1 = new JButton(ImageUtil.ARROW_ASCENDING_IMAGE_URL);
			expandButton1.setBounds(new Rectangle(20, 7, 22, 22));
			
			expandButton1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(isRegularMode()){
						getMainPanel().removeAll();
						GridBagConstraints gridBagConstraints = setupScreen();
						getMainPanel().add(getJPanel(), gridBagConstraints) ;
						jScrollPane2.setBounds(new Rectangle(12, 233, 1000, 204));
						jComboBox.setBounds(new Rectangle(176, 142, 688, 22));
						jCheckBox.setBounds(new Rectangle(884, 142, 146, 22));
						jTextField.setBounds(new Rectangle(176, 41, 824, 22));
						jTextField1.setBounds(new Rectangle(176, 71, 824, 22));
						jButton7.setBounds(new Rectangle(884, 103, 146, 22));
						jComboBox1.setBounds(new Rectangle(176, 102, 688, 22));
						expandButton1.setIcon(ImageUtil.ARROW_DECENDING_IMAGE_URL);
						setRegularMode(false);
					}else{
						getMainPanel().removeAll();

						getMainPanel().initialize();
						getJScrollPane6().setViewportView(getJPanel());
						jScrollPane2.setBounds(new Rectangle(12, 233, 523, 204));
						jComboBox.setBounds(new Rectangle(176, 142, 167, 22));
						jCheckBox.setBounds(new Rectangle(363, 142, 146, 22));
						jTextField.setBounds(new Rectangle(176, 41, 337, 22));
						jTextField1.setBounds(new Rectangle(176, 71, 337, 22));
						jButton7.setBounds(new Rectangle(363, 103, 146, 22));
						jComboBox1.setBounds(new Rectangle(176, 102, 167, 22));
						expandButton1.setIcon(ImageUtil.ARROW_ASCENDING_IMAGE_URL);
						setRegularMode(true);
					}
				}
			});
		}
		return expandButton1;
	} 
	
	private JButton getExpandButton2() {
		if (expandButton2 == null) {
			// Same toggle for the client adapter panel: the table goes from 420 to 1000 wide and
			// the two fields from 279 to 1000.
			expandButton2 = new JButton(ImageUtil.ARROW_ASCENDING_IMAGE_URL);
			expandButton2.setBounds(new Rectangle(20, 7, 22, 22));
			
			expandButton2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(isRegularMode()){
						getMainPanel().removeAll();
						GridBagConstraints gridBagConstraints = setupScreen();
						getMainPanel().add(getJPanel3(), gridBagConstraints) ;
						getJScrollPane4().setBounds(new Rectangle(10, 233, 1000, 206));
						getJTextField6().setBounds(new Rectangle(147, 51, 1000, 22));
						getJTextField7().setBounds(new Rectangle(147, 80, 1000, 22));

						expandButton2.setIcon(ImageUtil.ARROW_DECENDING_IMAGE_URL);
						setRegularMode(false);
					}else{
						getMainPanel().removeAll();
						getMainPanel().initialize();
						getJScrollPane7().setViewportView(getJPanel3());
						getJScrollPane4().setBounds(new Rectangle(10, 233, 420, 206));
						getJTextField6().setBounds(new Rectangle(147, 51, 279, 22));
						getJTextField7().setBounds(new Rectangle(147, 80, 279, 22));
						expandButton2.setIcon(ImageUtil.ARROW_ASCENDING_IMAGE_URL);
						setRegularMode(true);
					}
				}
			});
		}
		return expandButton2;
	} 
	
	private JButton getExpandButton3() {
		if (expandButton3 == null) {
			// On restore, jPanel2 is put back as the left side of jSplitPane4 and that divider is
			// set back to 545. The linking table grows from 533 by 154 to 1000 by 400.
			expandButton3 = new JButton(ImageUtil.ARROW_ASCENDING_IMAGE_URL);
			expandButton3.setBounds(new Rectangle(20, 6, 22, 22));
			
			expandButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(isRegularMode()){
						getMainPanel().removeAll();
						GridBagConstraints gridBagConstraints = setupScreen();
						getMainPanel().add(getJPanel2(), gridBagConstraints);
						getJScrollPane3().setBounds(new Rectangle(7, 41, 1000, 400));
						expandButton3.setIcon(ImageUtil.ARROW_DECENDING_IMAGE_URL);
						setRegularMode(false);
					}else{
						getMainPanel().removeAll();
						getMainPanel().initialize();
						getJSplitPane4().setLeftComponent(getJPanel2());
						getJSplitPane4().setDividerLocation(545);
						getJScrollPane3().setBounds(new Rectangle(7, 41, 533, 154));
						expandButton3.setIcon(ImageUtil.ARROW_ASCENDING_IMAGE_URL);
						setRegularMode(true);
					}
				}
			});
		}
		return expandButton3;
	} 
	
	private JButton getExpandButton4() {
		if (expandButton4 == null) {
			// Enlarging the table to 400 high moves the two link buttons from y 205 to 451 so they
			// stay below it. On restore both split dividers are set back as well.
			expandButton4 = new JButton(ImageUtil.ARROW_ASCENDING_IMAGE_URL);
			expandButton4.setBounds(new Rectangle(20, 6, 22, 22));
			
			expandButton4.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(isRegularMode()){
						getMainPanel().removeAll();
						GridBagConstraints gridBagConstraints = setupScreen();
						getMainPanel().add(getJPanel4(), gridBagConstraints);
						getJScrollPane9().setBounds(new Rectangle(4, 43, 1000, 400));
						getJButton12().setBounds(new Rectangle(45, 451, 160, 23));
						getJButton13().setBounds(new Rectangle(233, 451, 160, 23));
						expandButton4.setIcon(ImageUtil.ARROW_DECENDING_IMAGE_URL);
						setRegularMode(false);
					}else{
						getMainPanel().removeAll();
						getMainPanel().initialize();
						getJSplitPane4().setRightComponent(getJPanel4());
						getJSplitPane3().setDividerLocation(1096);
						getJSplitPane4().setDividerLocation(545);
						getJScrollPane9().setBounds(new Rectangle(4, 43, 533, 154));
						expandButton4.setIcon(ImageUtil.ARROW_ASCENDING_IMAGE_URL);
						getJButton12().setBounds(new Rectangle(45, 205, 160, 23));
						getJButton13().setBounds(new Rectangle(233, 205, 160, 23));
						setRegularMode(true);
					}
				}
			});
		}
		return expandButton4;
	} 

	private JButton getExpandButton5() {
		if (expandButton5 == null) {
			// Same as the server link toggle, but on restore the client link panel goes back as
			// the right side of jSplitPane3.
			expandButton5 = new JButton(ImageUtil.ARROW_ASCENDING_IMAGE_URL);
			expandButton5.setBounds(new Rectangle(20, 6, 22, 22));
			
			expandButton5.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(isRegularMode()){
						getMainPanel().removeAll();
						GridBagConstraints gridBagConstraints = setupScreen();
						getMainPanel().add(getJPanel5(), gridBagConstraints);
						getJButton14().setBounds(new Rectangle(44, 451, 160, 23));
						getJButton15().setBounds(new Rectangle(240, 451, 160, 23));
						getJScrollPane10().setBounds(new Rectangle(4, 43, 1000, 400));
						expandButton5.setIcon(ImageUtil.ARROW_DECENDING_IMAGE_URL);
						setRegularMode(false);
					}else{
						getMainPanel().removeAll();
						getMainPanel().initialize();
						getJSplitPane3().setRightComponent(getJPanel5());
						getJSplitPane3().setDividerLocation(1096);
						getJButton14().setBounds(new Rectangle(44, 205, 160, 23));
						getJButton15().setBounds(new Rectangle(240, 205, 160, 23));
						getJScrollPane10().setBounds(new Rectangle(4, 43, 425, 154));
						expandButton5.setIcon(ImageUtil.ARROW_ASCENDING_IMAGE_URL);
						setRegularMode(true);
					}
				}
			});
		}
		return expandButton5;
	} 
	
	/**
	 * Lets the anonymous listeners reach this panel; inside them, this refers to the listener.
	 */
	private IIFModelAdapterConfigPanel getMainPanel(){
		return this;
	}

	/**
	 * A single flag serves all sections: any arrow button expands its section when the flag is
	 * true and restores the split layout when it is false.
	 */
	public boolean isRegularMode() {
		return isRegularMode;
	}

	public void setRegularMode(boolean isRegularMode) {
		this.isRegularMode = isRegularMode;
	}
	
	
	
	
}
