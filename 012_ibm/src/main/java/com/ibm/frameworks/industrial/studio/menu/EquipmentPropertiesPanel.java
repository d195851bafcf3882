package com.ibm.frameworks.industrial.studio.menu;

import com.ibm.frameworks.industrial.rdf.RDFWorkEquipment;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;

/**
 * Panel used to display the details of a work Equipment : Name, Description, ID, alias, type
 */
public class EquipmentPropertiesPanel extends JPanel {
	/** Loggger used to log messages
	 */
	private static final Logger logger = Logger.getLogger(EquipmentPropertiesPanel.class.getCanonicalName(),"com.ibm.frameworks.industrial.studio.log_IndFrwksVizUi");
	/**
	 * Panel for editing one work equipment item, laid out with absolute coordinates (null layout),
	 * with a parent section filled by drag and drop.
	 */
	private static final long serialVersionUID = 1L;
	private JLabel jTitleLabel = null;
	private JLabel jNameLabel = null;
	private JLabel jDescriptionLabel = null;
	private JLabel jIDLabel = null;
	private JLabel jAliasLabel = null;
	private JLabel jTypeLabel = null;
	private JTextField jTextNameField = null;
	private JTextField jTextIDField = null;
	private JTextField jTextAliasField = null;
	private JTextField jTextTypeField = null;
	private JScrollPane jScrollPane = null;
	private JTextField jTextDescriptionField = null;
	private JLabel jParentTitleLabel = null;
	private JLabel jParentNameLabel = null;
	private JLabel jParentIDLabel = null;
	private JLabel jParentClassNameLabel = null;
	private JTextField jTextParentClassNameField = null;
	private JTextField jTextParentNameField = null;
	private JTextField jTextParentIDField = null;
	private JComboBox jComboBoxTypeField = null;

	/**
	 * MIME type for a JVM-local object reference; drops only work within the same JVM.
	 */
	static final String listNodeType = "application/x-java-jvm-local-objectref;class=com.ibm.frameworks.industrial.rsm.ListNodeElement";
	public static final String parentHiearchyChanged = "Parent Hiearchy Changed";

	private DataFlavor listNodeFlavor;


	/**
	 * This is the default constructor
	 */
	public EquipmentPropertiesPanel() {
		super();

		initialize();


		try{
			// If the flavor cannot be built, listNodeFlavor stays null and all drops are then
			// rejected by canImport.
			listNodeFlavor = new DataFlavor(listNodeType);
		}catch(Exception e1){
			logger.log(Level.SEVERE, "CDIST0904E", e1.toString());
		}					
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		jParentClassNameLabel = new JLabel();
		jParentClassNameLabel.setBounds(new Rectangle(10, 347, 99, 16));
		jParentClassNameLabel.setText("Class Name");
		jParentIDLabel = new JLabel();
		jParentIDLabel.setBounds(new Rectangle(10, 308, 99, 16));
		jParentIDLabel.setText("ID");
		jParentNameLabel = new JLabel();
		jParentNameLabel.setBounds(new Rectangle(10, 268, 99, 16));
		jParentNameLabel.setText("Name");
		jParentTitleLabel = new JLabel();
		jParentTitleLabel.setBounds(new Rectangle(131, 222, 258, 25));
		jParentTitleLabel.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
		jParentTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jParentTitleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		jParentTitleLabel.setText("Parent Properties");
		jParentTitleLabel.setFont(new Font("Dialog", Font.BOLD, 14));
		jTypeLabel = new JLabel();
		jTypeLabel.setBounds(new Rectangle(10, 188, 99, 16));
		jTypeLabel.setText("Type");
		jAliasLabel = new JLabel();
		jAliasLabel.setBounds(new Rectangle(10, 154, 99, 16));
		jAliasLabel.setText("Alias");
		jIDLabel = new JLabel();
		jIDLabel.setBounds(new Rectangle(10, 123, 99, 16));
		jIDLabel.setText("ID");
		jDescriptionLabel = new JLabel();
		jDescriptionLabel.setBounds(new Rectangle(10, 92, 99, 16));
		jDescriptionLabel.setText("Description");
		jNameLabel = new JLabel();
		jNameLabel.setBounds(new Rectangle(10, 60, 99, 16));
		jNameLabel.setText("Name");
		jTitleLabel = new JLabel();
		jTitleLabel.setText("Work Equipment Properties");
		jTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jTitleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		jTitleLabel.setFont(new Font("Dialog", Font.BOLD, 14));
		jTitleLabel.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
		jTitleLabel.setBounds(new Rectangle(131, 9, 258, 25));
		this.setSize(498, 370);
		this.setLayout(null);
		this.add(jTitleLabel, null);
		this.add(jNameLabel, null);
		this.add(jDescriptionLabel, null);
		this.add(jIDLabel, null);
		this.add(jAliasLabel, null);
		this.add(jTypeLabel, null);
		this.add(getJTextNameField(), null);
		this.add(getJTextIDField(), null);
		this.add(getJTextAliasField(), null);
		this.add(getJComboTypeField(), null);
		this.add(getJScrollPane(), null);
		this.add(jParentTitleLabel, null);
		this.add(jParentNameLabel, null);
		this.add(jParentIDLabel, null);
		this.add(jParentClassNameLabel, null);
		this.add(getJTextParentNameField(), null);
		this.add(getJTextParentIDField(), null);
		this.add(getJTextParentClassNameField(), null);
		// The parent fields are read only, so dropping a list node is the only way to change them
		// from the UI.
		setComponentDnd(getJTextParentNameField());
		setComponentDnd(getJTextParentIDField());
		setComponentDnd(getJTextParentClassNameField());
		
		
	}


	/**
	 * Set the data on the panel from the WE VO transfer object
	 * @param rdfWE - work equipment VO with the data to populate the panel
	 */
	public void setDataFromVO(RDFWorkEquipment rdfWE){
		getParentIDField().setText(rdfWE.getParentRsmid());
		getParentNameField().setText(rdfWE.getParentLabel());
		getParentClassNameField().setText(rdfWE.getParentType());
		getDescriptionField().setText(rdfWE.getDescription());

		//  populate the combo box for the various types that the current resource can be.
		getTypeField().removeAllItems();
		if(rdfWE.getValidTypes()!= null && rdfWE.getValidTypes().size() >= 1){
			for(String aType : rdfWE.getValidTypes()){
				getTypeField().addItem(aType);
			}
		}else{  // if the list is empty,  we can only be the current type
			getTypeField().addItem(rdfWE.getType());
		}

		// If the current type is not in the valid types list, setSelectedItem leaves the selection
		// unchanged.
		getTypeField().setSelectedItem(rdfWE.getType());
		getAliasField().setText(rdfWE.getAlias());
		getIDField().setText(rdfWE.getRsmid());
		getNameField().setText(rdfWE.getName());
	}

	/**
	 * Return a WE VO object  with the values if the panel
	 * @return the VO transfer object with the values as shown on the panel
	 */
	public RDFWorkEquipment getVOFromData(){
		RDFWorkEquipment rdfWE = new RDFWorkEquipment();
		rdfWE.setParentType(getParentClassNameField().getText());
		rdfWE.setParentName(getParentNameField().getText());
		rdfWE.setParentRsmid(getParentIDField().getText());
		// The parent name field fills both parentName and parentLabel.
		rdfWE.setParentLabel(getParentNameField().getText());
		rdfWE.setDescription(getDescriptionField().getText());
		// Throws NullPointerException if the combo box has no selected item, for example before
		// setDataFromVO has been called.
		rdfWE.setType(getTypeField().getSelectedItem().toString());
		rdfWE.setAlias(getAliasField().getText());
		rdfWE.setRsmid(getIDField().getText());
		rdfWE.setName(getNameField().getText());
		ArrayList<String> validTypes = new ArrayList<String>();

		// Every combo entry goes back as a valid type, so this round trips with setDataFromVO.
		for(int i = 0; i < getTypeField().getItemCount(); i++){
			validTypes.add(getTypeField().getItemAt(i).toString());
		}
		rdfWE.setValidTypes(validTypes);

		return rdfWE;
	}

	/** Sets up the drag and drop capabilities for the specified component *
	 * @param comp - the component to set the DND objects into
	 */
	public void setComponentDnd(JComponent comp){
		comp.setTransferHandler(new TransferHandler(){

			private static final long serialVersionUID = -3391167735787587365L;

			@Override
			public boolean canImport(TransferSupport support) {
				if (!support.isDrop()) {
					return false;
				}

				if (!support.isDataFlavorSupported(listNodeFlavor)) {
					return false;
				}
				try {
					ListNodeElement lnVO = (ListNodeElement)support.getTransferable().getTransferData(listNodeFlavor);
					if (lnVO != null && (lnVO.getWidgetType().equalsIgnoreCase("productionunit") ||
							lnVO.getWidgetType().equalsIgnoreCase("area") ||
							lnVO.getWidgetType().equalsIgnoreCase("enterprise"))){
						return true;
					}
				} catch (Exception e) {
					return false;
				}
				return false;
			}			

			@Override
			public boolean importData(TransferSupport support) {
				// The check runs again here because importData can be called without a prior
				// canImport call.
				if (!canImport(support)) {
					return false;
				}
				// Get the list node that is being dropped.
				ListNodeElement lnVO;
				try {
					lnVO = (ListNodeElement)support.getTransferable().getTransferData(listNodeFlavor);
					if(lnVO == null){
						return false;
					}
				} catch (UnsupportedFlavorException e) {
					return false;
				} catch (IOException e) {
					return false;
				}

				setOwnerFieldFromListNode(lnVO);
				return true;
			}

		});
	}
	/** Calls to set the various owner fields with the data from the list node
	 * @param lnVO - list node element that has the requisite ownedBy System information
	 */
	private void setOwnerFieldFromListNode(ListNodeElement lnVO){
		if(lnVO != null){
			getJTextParentNameField().setText(lnVO.getInfo().getLabel());
			getJTextParentIDField().setText(lnVO.getInfo().getId().getId());
			getJTextParentClassNameField().setText(lnVO.getInfo().getResourceClass());
			// Listeners receive an event with the command string parentHiearchyChanged and this
			// panel as its source.
			fireActionPerformed(parentHiearchyChanged, this);  // generate an action event that the parent hiearchy has changed
		}
	}

	/** Notify all listeners that have registered interest for notification on this event type
	 *  Creates an actionListner event
	 * @param rqstType - String associate with the type of request that was made.
	 * @param rsltData - the data or object that generated the event.
	 */
	protected void fireActionPerformed(String rqstType,Object rsltData){
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		ActionEvent e = null;
		// The listener list holds pairs of class and listener, so it steps by two from the end;
		// one event object is shared by all listeners.
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==ActionListener.class) {
				if(e==null){
					e = new ActionEvent(rsltData, ActionEvent.ACTION_PERFORMED, rqstType);
				}
				((ActionListener)listeners[i+1]).actionPerformed(e);
			}
		}
	}
	/** Utility to add a action event listener to the panel
	 * @param l - actionLister to notify when an action event occurrs. 
	 */
	public void addActionListener(ActionListener l){
		listenerList.add(ActionListener.class,l);
	}
	/** utility to remove a action event listener from the panel
	 * @param l - actionListener to remove
	 */
	public void removeActionListener(ActionListener l){
		listenerList.remove(ActionListener.class, l);
	}

	// Field accessors    
	public JTextField getNameField(){
		return getJTextNameField();
	}
	public JTextField getIDField(){
		return getJTextIDField();
	}
	public JTextField getAliasField(){
		return getJTextAliasField();
	}
	public JComboBox getTypeField(){
		return getJComboTypeField();
	}	
	public JTextField getDescriptionField(){
		return getJTextDescriptionField();
	}
	public JTextField getParentNameField(){
		return getJTextParentNameField();
	}	
	public JTextField getParentIDField(){
		return getJTextParentIDField();
	}
	public JTextField getParentClassNameField(){
		return getJTextParentClassNameField();
	}		
	
	/**
	 * This method initializes jTextNameField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextNameField() {
		if (jTextNameField == null) {
			jTextNameField = new JTextField();
			jTextNameField.setBounds(new Rectangle(132, 60, 361, 20));
		}
		return jTextNameField;
	}

	/**
	 * This method initializes jTextIDField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextIDField() {
		if (jTextIDField == null) {
			jTextIDField = new JTextField();
			jTextIDField.setBounds(new Rectangle(132, 123, 361, 20));
			jTextIDField.setEditable(false);
		}
		return jTextIDField;
	}

	/**
	 * This method initializes jTextAliasField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextAliasField() {
		if (jTextAliasField == null) {
			jTextAliasField = new JTextField();
			jTextAliasField.setBounds(new Rectangle(132, 154, 361, 20));
		}
		return jTextAliasField;
	}

	/**
	 * This method initializes jTextTypeField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextTypeField() {
		// Not added to the panel; the type is shown by the combo box at the same bounds.
		if (jTextTypeField == null) {
			jTextTypeField = new JTextField();
			jTextTypeField.setBounds(new Rectangle(132, 188, 361, 20));
			jTextTypeField.setEditable(false);
		}
		return jTextTypeField;
	}
	/**
	 * This method initializes jComboBoxTypeField	
	 * 	
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboTypeField(){
		if(jComboBoxTypeField == null){
			jComboBoxTypeField = new JComboBox();
			jComboBoxTypeField.setBounds(new Rectangle(132, 188, 361, 20));
		}
		return jComboBoxTypeField;
	}
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The description field has no bounds of its own; its size comes from this scroll
			// pane's viewport.
			jScrollPane.setBounds(new Rectangle(132, 87, 361, 30));
			jScrollPane.setViewportView(getJTextDescriptionField());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextDescriptionField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextDescriptionField() {
		if (jTextDescriptionField == null) {
			jTextDescriptionField = new JTextField();
		}
		return jTextDescriptionField;
	}

	/**
	 * This method initializes jTextParentNameField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextParentNameField() {
		if (jTextParentNameField == null) {
			jTextParentNameField = new JTextField();
			jTextParentNameField.setBounds(new Rectangle(132, 268, 361, 20));
			jTextParentNameField.setEditable(false);
		}
		return jTextParentNameField;
	}

	/**
	 * This method initializes jTextParentIDField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextParentIDField() {
		if (jTextParentIDField == null) {
			jTextParentIDField = new JTextField();
			jTextParentIDField.setBounds(new Rectangle(132, 308, 361, 20));
			jTextParentIDField.setEditable(false);
		}
		return jTextParentIDField;
	}

	/**
	 * This method initializes jTextParentClassNameField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextParentClassNameField() {
		if (jTextParentClassNameField == null) {
			jTextParentClassNameField = new JTextField();
			jTextParentClassNameField.setBounds(new Rectangle(132, 347, 361, 20));
			jTextParentClassNameField.setEditable(false);
		}
		return jTextParentClassNameField;
	}


}
