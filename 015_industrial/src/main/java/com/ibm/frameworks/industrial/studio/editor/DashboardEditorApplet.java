/*
 * Hosts one dashboard editor as an applet. init records the applet in a static field and loads
 * unit-of-measure settings. It resolves the server host and port from applet parameters, falling
 * back to the page URL, and configures the RSM request and JMS helpers. It then builds the GUI
 * synchronously on the event thread and sets the unit preference to SI. The RSM tree is attached
 * on the first paint, after the editor exists. destroy offers to save each modified diagram, then
 * drops all variable subscriptions and releases applet resources.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.studio.Constants;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.UOM.ConfigParser;
import com.ibm.frameworks.industrial.studio.toolbar.IIFDashboardEditBar;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMMeasurementRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVariableSubscribe;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.DialogUtil;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.UIConfig;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardDiagramIterator;
import ilog.views.util.swing.IlvSwingUtil;

import java.awt.Container;
import java.awt.Graphics;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

/**
 * Creates a single dashboard editor.
 */

public class DashboardEditorApplet extends JApplet {

	private static final long serialVersionUID = 1L;
	  /**
	   * Null until createGUIAndRun assigns it, and stays null if GUI creation fails before that
	   * point.
	   */
	  private  DashboardEditor editor = null;
	  private static  Logger logger = Logger.getLogger(Messages.class.getName());
  	  /**
  	   * Makes paint attach the RSM tree only once.
  	   */
  	  boolean firstLoadFlag = true;
  	  /**
  	   * Set in init, so getDashboardEditorApplet returns null before init has run.
  	   */
  	  private static DashboardEditorApplet applet;
  	  
  	 
  	  
	  public static DashboardEditorApplet getDashboardEditorApplet(){
		  return applet;
	  }
	  
	  public void init() {
		  applet = this;
		 ConfigParser parser = new ConfigParser();
		  parser.initialize(); //initializes the UOM Handler Constants.
		  
		  String port = Integer.toString(this.getDocumentBase().getDefaultPort());
			String server = this.getDocumentBase().getHost();
			String serverPort = this.getParameter("defaultHostPort"); //$NON-NLS-1$
			// A missing or empty parameter falls back to the page's values; the same rule applies
			// to defaultHostName below.
			if (serverPort == null || serverPort.length() < 1)
			{
				serverPort = port;
			}
			String serverName = this.getParameter("defaultHostName"); //$NON-NLS-1$
			String userID = this.getParameter("userID"); //$NON-NLS-1$
			if (serverName == null || serverName.length() < 1)
			{
				serverName = server;
			}
		    // set the default host for RSM generic requests
			RSMVisualRequestHelper.setURL(serverName,serverPort);
			// Passed through even when the userID parameter is absent and therefore null.
			RSMVisualRequestHelper.setUserName(userID);
			
			
			// JMS subscription data
			String jmsEndPoint = this.getParameter("sibEndpoint");			 //sib channel endpoint
			String jmsTopic = this.getParameter("topicName");	//primary topic name
			String jmsSib = this.getParameter("busName");	//SIB Bus
			String jmsTopicSpace = this.getParameter("topicSpaceName");	//Topic space name
			String jmsProviderEndpoints =this.getParameter("sibProviderEndpoints");	
			// just for testing subscription purposes
			String useRSMMeasurementPolling = this.getParameter("useTestSubscription");
			
			// The JMS parameters are forwarded exactly as read, including any that are null.
			JMSHelper.setEndPointAddress(jmsEndPoint, jmsSib ,serverName,jmsTopic, jmsTopicSpace,jmsProviderEndpoints);
			// parseBoolean returns true only for "true" in any letter case; an absent parameter
			// gives false.
			RSMMeasurementRequestHelper.setUseTestMethod(Boolean.parseBoolean(useRSMMeasurementPolling));

			// Blocks init until the GUI is built. Exceptions are only logged, so init still goes
			// on to set the SI preference after a failed build.
			IlvSwingUtil.invokeAndWait(new Runnable() {
		            public void run() {
		                try {
		                	createGUIAndRun();
		                } catch (Exception uie) {
		                	
		                	logger.log(Level.SEVERE, LogMessages.getMessage("DASHBOARD.LOAD.FAIL"),uie);
		                }
		            }
		        });
			
			// We set the default preference for the UOM to use SI
			IIFDashboardEditBar.getUOMHandler().setNewUOMPref("si"); //$NON-NLS-1$
			

		    
		   
	  }
	  
	  
	  protected void createGUIAndRun() throws Exception{
	  	
	  		// The look and feel is installed before any component is created, so every component
	  		// uses it.
	  		String systemLnFClassName = UIManager.getSystemLookAndFeelClassName();
	
	  		WindowsLookAndFeel.setMnemonicHidden(false);
		  	
		  	UIManager.setLookAndFeel(systemLnFClassName);
		  	UIConfig.getInstance();
		  	
		  	// Create the editor
		  	editor = new DashboardEditor();
		  	// The registry is bound to this editor's palette manager and reloaded before
		  	// editor.init, so palettes are in place when the editor starts.
		  	PaletteRegistry.getInstance().setPaletteManager(editor.getPaletteManager());
		  	PaletteRegistry.getInstance().reloadPalettes();
		  	
		  	Container cp = getContentPane();
		    JTabbedPane tpane = new JTabbedPane();
		    
	    	// The tabbed pane fills the content pane, and its single tab holds the panel that the
	    	// frame wraps for the editor.
	    	cp.add(tpane);
		    
	        JPanel diagramPanel = new JPanel();
	        tpane.addTab(Messages.getMessage("DashboardEditorApplet.10"), null, diagramPanel, null); //$NON-NLS-1$
		    
		    IIFDashboardEditorFrame frame = new IIFDashboardEditorFrame(); 
		    frame.setFrame(diagramPanel);
			editor.init(new String[]{}, frame, true);
		
	        editor.run();

	  }
	  
	 /**
	  * Does nothing when the editor has no tree panel. Otherwise it builds the tree and registers
	  * the editor with both popup handlers of the tree.
	  */
	 private  void loadRSMTree(DashboardEditor editor){
		  if (editor.getTreePanel()!=null){
			  editor.getTreePanel().buildRSMTree(editor.getFrame());
			  editor.getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler().addActionListener(editor);
			  editor.getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler().addActionListener(editor);

		  }
	  }
	  
		// we override so the first time we paint the panel we add the widgets. 
		public void paint(Graphics g) {
			// Painting happens after init has returned, so the editor built during init is
			// available here.
			super.paint(g);
			if (firstLoadFlag==true){
				firstLoadFlag = false;
				
				// add the tree to the editor.
				loadRSMTree(editor);
				
			}
		}
		
		
		/**
		 * Save prompts run first, while the editor and its diagrams are still intact, and before
		 * subscriptions are dropped.
		 */
		public void destroy() {
			saveModifiedDiagrams();
			super.destroy();
			// force unsubscription
			RSMVariableSubscribe.getDefault().unsubscribeAll();
			IlvSwingUtil.cleanupApplet();
		}

		/*
		 * called on exit 
		 * */
		public void saveModifiedDiagrams() {
			// Nothing to save if the GUI was never created.
			if(editor == null){
				return;
			}
			int okCxlOptions;
			String message;
			IlvDashboardDiagram ilogDiagram = null;
			
			// Counts down from the diagram count and supplies the tab index for each iterated
			// diagram. With 3 diagrams, the first one iterated reads tab 2, then tab 1, then tab
			// 0. The count drops for every diagram, modified or not.
			int nDiagram = editor.getDiagramCount();
			IlvDashboardDiagramIterator iter = editor.getDiagrams();

			
			// if there are any modified diagrams open we ask if they
			// should be saved.
			while (iter.hasNext()) {
				ilogDiagram = iter.next();
				if (ilogDiagram.isModified()) {
					// we ask the user if the diagram to be saved
					String tabName = editor.getTpane().getTitleAt(nDiagram-1); 
					// Removes the leading '*' modification marker for the dialog. Example:
					// "*Plant1" becomes "Plant1".
					if (tabName.charAt(0) == '*'){
						tabName = tabName.substring(1);
					}
					Object[] args = { tabName };
					message = Messages.getMessage("SAVE.MODIFIED.DIALOG");
					message = MessageFormat.format(message, args);
					okCxlOptions = DialogUtil.showConfirmDialog(this,
							message, 3,
							Constants.optionsForClose);
					// Only the OK answer saves; any other choice leaves that diagram's changes
					// unsaved.
					if (okCxlOptions == JOptionPane.OK_OPTION) {
						// we save the modified doc
						try {
							IIFDashboardEditBar.getSaveActionHandler().perform(null,ilogDiagram);
						} catch (Exception e1) {
							// A failed save is logged with the tab name, and the loop goes on to
							// the next diagram.
							logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("SAVE.DIAGRAM.FAIL"),tabName),e1);
						}
					}
					// otherwise we ignore modifications
				}
				nDiagram--;
			}
		
			
			
			
		}

}
