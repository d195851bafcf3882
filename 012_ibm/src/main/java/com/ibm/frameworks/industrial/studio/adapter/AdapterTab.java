/*
 * Builds a Swing panel for configuring adapters, with a toolbar on top and nested split panes
 * below it. The split panes hold an adapter tree on the left, a form panel in the middle, a
 * connector tree on the right and a status table at the bottom. Both trees are filled once at
 * construction from AdapterModelRequestHelper.getDefault_2(), which groups adapters by type and
 * connectors by datasource type. Selecting an adapter-tree node redraws the shared form panel
 * through repaintJPanel, either as the editable global settings form or as read-only details; the
 * Save button reads that form back by component index, validates it, persists it and then
 * configures UIB. The trees, form panel, table model and dialog reference are static, so every
 * instance shares them.
 */
package com.ibm.frameworks.industrial.studio.adapter;

import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.GlobalSettingsVO;
import com.ibm.frameworks.industrial.studio.dialogs.NewAdapterDialog;
import com.ibm.frameworks.industrial.studio.model.util.AdapterModelRequestHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;
import com.ibm.frameworks.industrial.studio.utilities.SpringUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SpringLayout;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

@SuppressWarnings("all")
public class AdapterTab extends JPanel {

	/**
	 * Messages are logged by key, and the key and its arguments are resolved against the named
	 * resource bundle, so the text written depends on that bundle.
	 */
	private static final Logger logger  = Logger.getLogger(AdapterTab.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizAdapterUi");
	private JPanel jContentPane = null;
	//toolbar shown at the top of the panel
	private JToolBar jToolBar = null;
	/**
	 * Public and static, so every AdapterTab and any outside caller share the one tree last built
	 * by getJTreeWithScrollPane; createNodes relies on it being assigned before it runs.
	 */
	public static JTree adapterTree = null;
	public static JTree connectorTree = null;
	JScrollPane pane = null;
	/**
	 * Shared form panel in the middle pane: repaintJPanel clears and refills it, and the Save
	 * handler reads its fields back by position, so its component order is a contract between the
	 * two.
	 */
	public static JPanel jPanel = null;
	private AdapterTreeNode root;
	private ConnectorTreeNode connectorRoot;
	
	/**
	 * Backs the status table in the bottom pane; its columns are added in getJTableWithScrollPane,
	 * and being static the model is shared by all instances.
	 */
	public static DefaultTableModel tableModel = new DefaultTableModel();
	public static final String ROOTNODETEXT = "IBM Model Aware Server Adapters";
    public static final String DANODETEXT = "Adapters for DA Servers";
    public static final String HDANODETEXT = "Adapters for HDA Servers";
    
    //used to populate connector tree
    public static final String CONNECTOR_ROOT_TEXT = "Connectors";
    public static final String DB_CONNECTOR_TEXT = "Database Connectors";
    public static final String WEBSERVICE_CONNECTOR_TEXT = "Webservice Connectors";
    
    /**
     * Matched case-insensitively against an adapter's type in createNodes and passed as the type
     * to listAllConnectors; adapters of any other type get no visible tree node.
     */
    public static final String DA_TYPE = "MA_HSDA";
    public static final String HDA_TYPE = "MA_TSDA";
    /**
     * Connectors whose datasource type equals this value, ignoring case, go under the webservice
     * category, and every other connector goes under the database category.
     */
    public static final String WEBSERVICE_TYPE = "WS";
    
    //represents in seconds the interval at which a heartbeat signal is sent
    public static final int SESSION_HEARTBEAT = 60;

    //represents in seconds the request timeout
    public static final int REQUEST_TIMEOUT = 60;
    
    //constant used by set session timeout which represents time in seconds to wait for a response from UIB    
    public static final int UIB_REQUEST_TIMEOUT = 60;
    
	private static final long serialVersionUID = 1L;
    private JSplitPane jSplitPane = null;
	private JSplitPane jSplitPane1 = null;
	private JSplitPane jSplitPane2 = null;
	private JScrollPane jScrollPane = null;
	private JScrollPane jScrollPane1 = null; //This scroll pane will hold the connectorTree

	//holds panel size of editor view
	private Dimension containerSize = null;
	//hold reference to dialog used to create new Adapter
	private static NewAdapterDialog adapterDialog = null;
	
	/**
	 * The passed size is only logged. The container size used for divider positions is fixed at
	 * 850 by 700, and initialize then builds every child, so all helper calls that fill the trees
	 * and the form happen during construction.
	 */
	public AdapterTab(Dimension size) {
		this.containerSize = new Dimension(850,700);
		logger.log(Level.INFO, "CDIST0450I", new Object[]{size.width, size.height});
		initialize();
	}

	/**
	 * This method will initialize this panel 
	 */
	private void initialize() {
		// The toolbar row gets 2% and the split pane row 98% of any extra vertical space, and both
		// rows stretch to the full width.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = .02D;
		gridBagConstraints.gridx = 0;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.weighty = .98D;
		gridBagConstraints1.gridx = 0;
		this.setSize(850, 700);
		this.setLayout(new GridBagLayout());
		this.setSize(new Dimension(850, 700));
		this.setPreferredSize(new Dimension(850, 700));
		this.add(getJToolBar(), gridBagConstraints);
		this.add(getJSplitPane(), gridBagConstraints1);

	}

	/*
	 * This method will assist in creating the toolbar for the panel
	 */
	private JToolBar getJToolBar() {
		if (jToolBar == null) {
			jToolBar = new JToolBar();
			jToolBar.setBounds(new Rectangle(0, 0, 850, 25));
		}
		
		final JButton newAdapterButton = new JButton("New Adapter",ImageUtil.NEW_PID);
		newAdapterButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each click builds a fresh dialog and replaces the static reference, so
				// getAdapterDialog returns the most recently opened dialog, or null before the
				// first click.
				adapterDialog = new NewAdapterDialog();
				adapterDialog.setLocationRelativeTo(jPanel);
				adapterDialog.setVisible(true);
			}
		}); 
		final JButton saveButton = new JButton("Save Configuration",ImageUtil.SAVE_PID);
		
		//logic to handle after JButton actionPerformed event has occurred
        saveButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				//only applies when the settings panel (six labels and fields) is shown
				if(jPanel.getComponentCount() == 12)
				{
					//used to determine if all required field values have been filled
					String queueName = ((JTextField)jPanel.getComponent(1)).getText().trim();
					String conFactory = ((JTextField)jPanel.getComponent(3)).getText().trim();
					String jndiInitialContextFactory = ((JTextField)jPanel.getComponent(5)).getText().trim();
					String jndiProviderURL = ((JTextField)jPanel.getComponent(7)).getText().trim();
					String userName = ((JTextField)jPanel.getComponent(9)).getText().trim();
					String password = ((JTextField)jPanel.getComponent(11)).getText().trim();
					
					String userMessage = "Please provide values for the following required fields:" + "\n";
					String[] labels = 
						{"Queue Name: ", "Connection Factory: ", "JNDI Initial Context Factory: ", "JNDI Provider URL: ",
							"User Name:", "Password:"};
					
					boolean validValues = true;
					
					// Each empty value adds its name on its own line. With only Queue Name and
					// Password blank, the dialog lists those two names under the heading and
					// nothing is saved.
					if(queueName.equals(""))
					{
						userMessage += "Queue Name" + "\n";
						validValues = false;
					}
					if(conFactory.equals(""))
					{
						userMessage += "Connection Factory" + "\n";
						validValues = false;						
					}
					if(jndiInitialContextFactory.equals(""))
					{
						userMessage += "JNDI Initial Context Factory" + "\n";
						validValues = false;						
					}
					if(jndiProviderURL.equals(""))
					{
						userMessage += "JNDI Provider URL" + "\n";
						validValues = false;						
					}
					if(userName.equals(""))
					{
						userMessage += "User Name" + "\n";
						validValues = false;						
					}
					if(password.equals(""))
					{
						userMessage += "Password" + "\n";
						validValues = false;						
					}
					
					if(!validValues)
					{
						JOptionPane.showMessageDialog(jPanel, userMessage, "UIB Configuration", JOptionPane.ERROR_MESSAGE);
						return;
					}
					
					//at this point all required values have been filled.  Persist the configuration
					Boolean result = AdapterModelRequestHelper.getDefault_2().updateAdapterSettings(
							queueName, conFactory, jndiInitialContextFactory, jndiProviderURL, userName, password);
					
					//if the settings were properly updated configure UIB
					if(result)
					{
						// Runs only after updateAdapterSettings returned true. It passes
						// SESSION_HEARTBEAT, REQUEST_TIMEOUT and UIB_REQUEST_TIMEOUT (60 seconds
						// each) with the same six values; if the update returned false, no message
						// is shown at all.
						Boolean success = AdapterModelRequestHelper.getDefault_2().configureUIB(SESSION_HEARTBEAT, REQUEST_TIMEOUT, UIB_REQUEST_TIMEOUT, queueName, conFactory, 
								jndiInitialContextFactory, jndiProviderURL, userName, password);						
						
						if(success)
						{
							JOptionPane.showMessageDialog(jPanel, "Configuration Updated", "Save Configuration",
									JOptionPane.INFORMATION_MESSAGE);
						}
						//if there was a problem updating configuration display error message
						else
						{
							JOptionPane.showMessageDialog(jPanel, "Configuration not updated", "Save Configuration",
									JOptionPane.ERROR_MESSAGE);							
						}
					}
				}
			}
        	
        });
		
		// New Adapter goes in at index 0 and Save at index 1, and the tree selection listener
		// depends on that position to find Save.
		jToolBar.add(newAdapterButton);
		jToolBar.add(saveButton);
		return jToolBar;
	}
	
	private JSplitPane getJSplitPane()
	{
		
		if(jSplitPane == null)
		{
			jSplitPane = new JSplitPane();
			// With the fixed 850 by 700 size, the divider below starts at 700 / 2 = 350 pixels
			// once the split is vertical, giving the tree row and the status table equal height.
			jSplitPane.setBounds(1, 24, containerSize.width, containerSize.height);
			//make division of pane halves
			jSplitPane.setDividerLocation(containerSize.height / 2);
			//add top and bottom components
			jSplitPane.setTopComponent(getJSplitPane1());
			// getJSplitPane1 runs before getJTableWithScrollPane, so both trees and the form panel
			// are built and filled before the status table columns exist.
			jSplitPane.setBottomComponent(getJTableWithScrollPane());
			//stack the components top and bottom
			jSplitPane.setOrientation(jSplitPane.VERTICAL_SPLIT);
		}
		
		return jSplitPane;
	}
	
	private JSplitPane getJSplitPane1()
	{
		
		if(jSplitPane1 == null)
		{
			// The left side holds the adapter tree, and the right side holds a further split of
			// the form panel and the connector tree.
			jSplitPane1 = new JSplitPane();
			jSplitPane1.setLeftComponent(getJTreeWithScrollPane());
			jSplitPane1.setRightComponent(getJSplitPane2());
		}
		
		return jSplitPane1;
		
	}
	
	private JSplitPane getJSplitPane2()
	{
		if(jSplitPane2 == null)
		{
			jSplitPane2 = new JSplitPane();
			// 850 - 225 = 625 pixels, which gives the form panel most of the width and leaves the
			// connector tree roughly the rightmost 225 pixels.
			jSplitPane2.setDividerLocation(containerSize.width - 225);
			// getJPanel also fills the panel with the global settings form, so that form shows
			// before any tree node is selected.
			jSplitPane2.setLeftComponent(getJPanel());
			jSplitPane2.setRightComponent(getConnectorTree());
		}
		return jSplitPane2;
	}
	
	private JScrollPane getJTreeWithScrollPane()
	{
		
		if(jScrollPane == null)
	    {
			 root = new AdapterTreeNode(ROOTNODETEXT);
			 //passes 'root' into AdapterTree
			 adapterTree = new AdapterTree(root);
			 //alleviate need to add JTree by making it apart of the scrollpane constructor
			 jScrollPane = new JScrollPane(adapterTree);
			 
			 //set color properties of tree nodes so that we can distinguish validated from non-validated
			 adapterTree.setCellRenderer(new DefaultTreeCellRenderer()
			 {
				// Every value is cast to AdapterTreeNode, so all nodes of this tree must be that
				// type. One renderer component is reused for every row, and the super call resets
				// its colors each time, so only adapter leaves get the green or red text set below
				// while category nodes keep the default look.
				public Component getTreeCellRendererComponent(JTree pTree, Object pValue, boolean pIsSelected
						, boolean pIsExpanded, boolean pIsLeaf, int pRow, boolean pHasFocus)
				{
					AdapterTreeNode node = (AdapterTreeNode)pValue;
					super.getTreeCellRendererComponent(pTree, pValue, pIsSelected, pIsExpanded, pIsLeaf, pRow, pHasFocus);
					//if node is the correct node type, which is an adapter node (leaf node)
					if(node.isLeaf() && (node.getUserObject() instanceof AdapterInstanceVO))
					{
						AdapterInstanceVO instance = (AdapterInstanceVO)node.getUserObject();
						//green only if every validation step succeeded
						if(instance.getImportFileStatus() && instance.getImportModelStatus() && 
								instance.getBulkLoadStatus() && instance.getAutoMapStatus() &&
								instance.getReinitializeCacheStatus())
						{
							this.setBackgroundSelectionColor(Color.LIGHT_GRAY);
							this.setForeground(Color.green);
						}
						else
						{
							this.setBackgroundSelectionColor(Color.LIGHT_GRAY);
							this.setForeground(Color.red);
						}
					}
					return this;
				}
			 });
			//updates the details panel for the selected node
			 adapterTree.addTreeSelectionListener(new TreeSelectionListener()
			 {
				public void valueChanged(TreeSelectionEvent e)
				{
					// A null lead path occurs, for example, when the selection is cleared.
					TreePath tp = e.getNewLeadSelectionPath();
					//if there is no lead selection path then just return since
					//we don't want to get null pointer exception
					if(tp == null)
						return;
					
					AdapterTreeNode node = (AdapterTreeNode)tp.getLastPathComponent();
					//if the node is null, then just return.  This will
					//ensure we don't get a null pointer exception
					if(node == null)
						return;
						
					Object nodeInfo = node.getUserObject();
					
					//gets save reference regardless of tab user currently is on
					JButton saveButton = null;
					// Index 1 holds the Save button, which getJToolBar adds second.
					if(jToolBar.getComponentAtIndex(1) instanceof JButton)
						saveButton = (JButton)jToolBar.getComponentAtIndex(1);
					//sets 'save' button to be active if root node has been selected and
                    //shows the adapter settings
	                if (node.isRoot() && node.toString().equals(ROOTNODETEXT))
	                {
	                	saveButton.setEnabled(true);
	                	getAdapterSettings();
	                }
	                else if (node.toString().equals(DANODETEXT) || node.toString().equals(HDANODETEXT))
	                {
	                	// Category nodes get a one-row read-only form that shows the category
	                	// name; it has only two components, so the Save handler would ignore it
	                	// even if Save were enabled.
	                	saveButton.setEnabled(false);
	             	    String[] labels = {"Name:"};
		                String[] texts = new String[1];
	                	if(node.toString().equals(DANODETEXT))
	                	{
	                		texts[0] = DANODETEXT;
	                	}
	                	else
	                	{
	                		texts[0] = HDANODETEXT;
	                	}
	                	
	                    repaintJPanel(labels,texts,false);
	                }
	               
	                else if(node.isLeaf() && (nodeInfo instanceof AdapterInstanceVO))
	                {
	                	 saveButton.setEnabled(false);
		                AdapterInstanceVO instanceNode = (AdapterInstanceVO)nodeInfo;
		                // Details are fetched again by adapter ID rather than read from the node,
		                // so the four read-only fields show what the helper returns at selection
		                // time.
		                AdapterInstanceVO adapterInstance = AdapterModelRequestHelper.getDefault_2().getAdapterInstanceSettings(instanceNode.getAdapterID());
		                String[] labels = 
		                	{"Adapter ID:", "Adapter Name: ", "Queue Name: ", "Connector Name:"};
		                
		                String[] texts = 
		                	{String.valueOf(adapterInstance.getAdapterID()),adapterInstance.getAdapterName(),adapterInstance.getQueueName(), 
		                		adapterInstance.getConnectorName()};
		                repaintJPanel(labels,texts,false);
	                }
	                
				}
			 });
	         // Runs after the renderer and the listener are attached, so the nodes exist by the
	         // time the tree is first shown.
	         createNodes(root);     	        
	     }
	     
		return jScrollPane;
	}
	
	private JScrollPane getConnectorTree()
	{
		if(jScrollPane1 == null)
		{
			connectorRoot = new ConnectorTreeNode(CONNECTOR_ROOT_TEXT);
		    // As with the adapter tree, the static field must be set before createConnectorNodes,
		    // which expands the root through connectorTree.
		    connectorTree = new ConnectorTree(connectorRoot);
		    
		    jScrollPane1 = new JScrollPane(connectorTree);
    
		    // createConnectorNodes adds its categories to the connectorRoot field, which was just
		    // set to the same node passed here.
		    createConnectorNodes(connectorRoot);
		}
		return jScrollPane1;
	}
	
	private void repaintJPanel(String[] labels, String[] texts, boolean editable)
	{
		// Removes every existing label and field, so only the rows passed in remain and component
		// positions restart at 0.
		jPanel.removeAll();
		
		 // labels and texts are parallel arrays, so texts needs at least as many entries as
		 // labels.
		 for(int i = 0; i < labels.length; i++)
		 {
			 JLabel label = new JLabel(labels[i], JLabel.TRAILING);
	         jPanel.add(label);
	         JTextField textField = null;
	         JPasswordField passwordField = null;

	         //if label is the password label then use JPasswordField
	         if(labels[i].toLowerCase().startsWith("password"))
	         {
	        	 passwordField = new JPasswordField(texts[i]);
	        	 label.setLabelFor(passwordField);
	        	 jPanel.add(passwordField);
	         }
	         else
	         {
		         textField = new JTextField(texts[i], 10);
		         if(editable == false)
		        	 textField.setEditable(false);
		         label.setLabelFor(textField);
		         jPanel.add(textField);
	         }
		 }
		 
	        //lays out labels and fields as a two-column grid
	        SpringUtilities.makeCompactGrid(jPanel, labels.length, 2, 6, 6, 6, 6);		 
		 // revalidate and repaint are needed because components were swapped after the panel had
		 // already been laid out.
		 jPanel.revalidate();
		 jPanel.repaint();			
	}
	
	/*
	 * Fetches the adapter settings (or defaults) and populates jPanel with them
	 */	
	private void getAdapterSettings()
	{
		// When the helper returns null, the form is filled with the defaults below instead. The
		// user name and password are empty, so Save rejects the form until both are typed.
		GlobalSettingsVO settings = AdapterModelRequestHelper.getDefault_2().getAdapterSettings();		
		
		if(settings == null)
		{
				settings = new GlobalSettingsVO();
				settings.setQueueName("UIBREGISTRAR");
				settings.setConFactory("UIBQueueConnectionFactory");
				settings.setJNDIInitialContextFactory("com.ibm.websphere.naming.WsnInitialContextFactory");
				settings.setJNDIProviderUrl("corbaloc:iiop:localhost:2809");
				settings.setUserName("");
				settings.setPassword("");
		}
		
         // Order must match the Save handler's index reads, from queue name at field index 1
         // through password at index 11.
         String[] labels = 
        	 {"Queue Name: ", "Connection Factory: ", "JNDI Initial Context Factory: ", "JNDI Provider URL: ",
        		"User Name:", "Password:"};
                
         String[] texts = 
        	 {settings.getQueueName(), settings.getConFactory(), settings.getJNDIInitialContextFactory(), 
        				settings.getJNDIProviderUrl(), settings.getUserName(), settings.getPassword()};
         repaintJPanel(labels,texts,true);	
	}
	
	 
	/**
	 * Builds two category nodes under the root and sorts each listed adapter into one of them by
	 * type; with a null list, the root keeps only the two empty categories.
	 */
	private void createNodes(AdapterTreeNode root)
	{
	     AdapterTreeNode daCategory = null;
	     AdapterTreeNode hdaCategory = null;
	     AdapterTreeNode serverInstance = null;
	     ArrayList<AdapterInstanceVO> adapterInstanceList = null;		    
	     AdapterInstanceListVO serverAdapterList = AdapterModelRequestHelper.getDefault_2().listServerAdapters();
	         
	     daCategory = new AdapterTreeNode(DANODETEXT);
	     root.add(daCategory);
	     
	     hdaCategory = new AdapterTreeNode(HDANODETEXT);
	     root.add(hdaCategory);
	         
	     //used to ensure the nodes are viewable by default
	     adapterTree.expandPath(new TreePath(root.getPath()));
	     
	     if(serverAdapterList != null)
	     {
		     adapterInstanceList = serverAdapterList.getAdapterInstanceList();
		         
		     for (AdapterInstanceVO adapterInstance : adapterInstanceList)
			 {
		    	 serverInstance = new AdapterTreeNode(adapterInstance);
	             // An adapter whose type matches neither constant gets a node that is never
	             // attached, so it does not appear in the tree.
	             if (adapterInstance.getAdapterType().equalsIgnoreCase(DA_TYPE))
	             {
	            	 daCategory.add(serverInstance);
	             }
	             else if (adapterInstance.getAdapterType().equalsIgnoreCase(HDA_TYPE))
	             {
	            	 hdaCategory.add(serverInstance);
	             }
			 }	         
	     }
	     else
	     {
	    	 return;
	     }
	}
	
	/**
	 * Both lists land in the same two categories, DA connectors first and then HDA connectors. A
	 * null list is skipped, so one empty lookup still leaves the other list's connectors shown.
	 */
	private void createConnectorNodes(ConnectorTreeNode root)
	{
	        ConnectorTreeNode dbCategory = null;
	        ConnectorTreeNode webserviceCategory = null;
	        ConnectorTreeNode connectorNode = null;
	        ArrayList<ConnectorInstanceVO> connectorInstanceList = null;		        
	        
	        ConnectorInstanceListVO daConnectorList = AdapterModelRequestHelper.getDefault_2().listAllConnectors(DA_TYPE);
	        ConnectorInstanceListVO hdaConnectorList = AdapterModelRequestHelper.getDefault_2().listAllConnectors(HDA_TYPE);
	        
	        //initializes nodes
	        dbCategory = new ConnectorTreeNode(DB_CONNECTOR_TEXT);
            connectorRoot.add(dbCategory);
	        
	        webserviceCategory = new ConnectorTreeNode(WEBSERVICE_CONNECTOR_TEXT);
            connectorRoot.add(webserviceCategory);
	         
	        //used to ensure the nodes are viewable by default
	        connectorTree.expandPath(new TreePath(connectorRoot.getPath()));
	        
	        //sorts the connectors of both adapter types into webservice and database categories
	        if(daConnectorList != null)
	        {
		        connectorInstanceList = daConnectorList.getConnectorInstanceList();
		           
		         for (ConnectorInstanceVO connectorInstance : connectorInstanceList)
		         {
		        	 if(connectorInstance.getDatasourceType().equalsIgnoreCase(WEBSERVICE_TYPE))
		        	 {
		        		 connectorNode = new ConnectorTreeNode(connectorInstance);
		        		 webserviceCategory.add(connectorNode);
		        	 } 
		        	 else
		        	 {
		        		 connectorNode = new ConnectorTreeNode(connectorInstance);
		        		 dbCategory.add(connectorNode);
		        	 }
		         }
	        }
	        
	        if(hdaConnectorList != null)
	        {
		        connectorInstanceList = hdaConnectorList.getConnectorInstanceList();
	           
		         for (ConnectorInstanceVO connectorInstance : connectorInstanceList)
		         {
		        	 if(connectorInstance.getDatasourceType().equalsIgnoreCase(WEBSERVICE_TYPE))
		        	 {
		        		 connectorNode = new ConnectorTreeNode(connectorInstance);
		        		 webserviceCategory.add(connectorNode);
		        	 } 
		        	 else
		        	 {
		        		 connectorNode = new ConnectorTreeNode(connectorInstance);
		        		 dbCategory.add(connectorNode);
		        	 }
		         }
	        }    
	}
	 
	/**
	 * Used for creating bottom half of jSplitPane
	 */
	private JScrollPane getJTableWithScrollPane()
	{
		final JTable jTable;
		if(pane == null)
		{
			jTable = new JTable(tableModel);
			pane = new JScrollPane(jTable);
		}
		// Columns go onto the shared static model, so the table shows Component, Operation, Status
		// and Timestamp in that order.
		tableModel.addColumn("Component");
		tableModel.addColumn("Operation");
		tableModel.addColumn("Status");
		tableModel.addColumn("Timestamp");
		
		return pane;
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
			// The panel is built with SpringLayout, and repaintJPanel hands it to makeCompactGrid
			// after each refill; being static, it is created once and shared.
			jPanel = new JPanel(new SpringLayout());
		}
		// Runs on every call, not only on creation, so the returned panel always shows the global
		// settings form.
		getAdapterSettings();
		return jPanel;
	}
	
	/**
	 * Returns the dialog from the latest New Adapter click, or null if none has been opened yet.
	 */
	public static NewAdapterDialog getAdapterDialog()
	{
		return adapterDialog;
	}
}
