package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.base.subscribe.RSMMeasurementRequestHelper;
import com.ibm.frameworks.industrial.base.subscribe.RSMVariableSubscribe;
import com.ibm.frameworks.industrial.base.util.JMSBaseHelper;
import com.ibm.frameworks.industrial.studio.Constants;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.UOM.ConfigParser;
import com.ibm.frameworks.industrial.studio.adapter.AdapterTab;
import com.ibm.frameworks.industrial.studio.model.editor.ModelManagementEditor;
import com.ibm.frameworks.industrial.studio.toolbar.IIFDashboardEditBar;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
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
 * DashboardEditorApplet
 * ==============
 * 
 * The main class to start the applet. It will initialize the user interface,
 * the palettes and set up the editor tabs.
 * 
 */

public class DashboardEditorApplet extends JApplet {

	private static final long serialVersionUID = 1L;

	private DashboardEditor editor = null;

	private static Logger logger = Logger.getLogger(Messages.class.getName());

	boolean firstLoadFlag = true;
	 
	/**
	 * Set in init, so getDashboardEditorApplet returns null before the applet is initialized.
	 */
	private static DashboardEditorApplet applet = null;

	public static DashboardEditorApplet getDashboardEditorApplet(){
		return applet;
	}

	/**
	 * @see java.applet.Applet#init()
	 */
	public void init() {
        applet = this;
		
		// initialize the unit of measure configuration
		ConfigParser cfgParser = new ConfigParser();
		cfgParser.initialize();

		// URL.getDefaultPort gives -1 when the document protocol has no default port.
		String defaultPort = Integer.toString(getDocumentBase().getDefaultPort());

		String defaultHostName = getDocumentBase().getHost();

		String port = this.getParameter("defaultHostPort");

		// A missing or empty parameter falls back to the port and host of the page the applet came
		// from.
		port = port != null && port.length() >= 1 ? port : defaultPort;
		String host = this.getParameter("defaultHostName");
		String userRole = this.getParameter("userRole");
		String userName = this.getParameter("userID");

		host = host != null && host.length() >= 1 ? host : defaultHostName;

		RSMVisualRequestHelper.setURL(host, port);
		RSMVisualRequestHelper.setUserName(userName);

		// The return value is discarded.
		this.getParameter("sibEndpoint");
		String topicName = this.getParameter("topicName");
		String busName = this.getParameter("busName");
		String topicSpaceName = this
				.getParameter("topicSpaceName");
		String useTestSubscription = this
				.getParameter("useTestSubscription");
		String sibProviderEndpoints = this
				.getParameter("sibProviderEndpoints");
		String ramURL = this.getParameter("ramURL");

		// The role stored here is read in createGUIAndRun to decide whether the model and adapter
		// tabs are added.
		if (userRole != null)
			JMSHelper.getDefault_2().setUserRole(userRole);
		
		// configure JMS information
		RSMVariableSubscribe.setParameters(sibProviderEndpoints,
				"http://" + host,
				userName, null, userName, null);
		
		// Null, blank or "Key Not Found" values leave the corresponding setter uncalled.
		if (!isInvalidKeyValue(busName))
			JMSBaseHelper.setSibBusName(busName);
		if (!isInvalidKeyValue(topicName))
			JMSBaseHelper.setTopicName(topicName);
		if (!isInvalidKeyValue(topicSpaceName))
			JMSBaseHelper.setTopicSpaceName(topicSpaceName);
		JMSHelper.getDefault_2().setRamUID(ramURL);

		// Set use of test measurement subscribe from applet parameter
		RSMMeasurementRequestHelper.setUseTestMethod(Boolean.parseBoolean(useTestSubscription));

		// The GUI is built synchronously on the event dispatch thread. Failures are only logged,
		// so init continues and editor may still be null afterwards.
		IlvSwingUtil.invokeAndWait( new Runnable() {
			public void run() {
				try {
					createGUIAndRun();
				} catch (Exception ex) {
					logger.log(Level.SEVERE, LogMessages.getMessage("DASHBOARD.LOAD.FAIL"), ex);
				}
			}
		
		});

		IIFDashboardEditBar.getUOMHandler().setNewUOMPref("si");
	}

	/**
	 * Returns true for null, whitespace-only and "Key Not Found" (ignoring case).
	 */
	private static boolean isInvalidKeyValue(String value) {
		if (null != value && value.trim().length() >= 1
				&& !value.equalsIgnoreCase("Key Not Found"))
			return false;
		return true;
	}

	protected void createGUIAndRun() throws Exception {
		// The look and feel is set before the editor creates any components so they pick it up.
		String lnf = UIManager.getSystemLookAndFeelClassName();
		WindowsLookAndFeel.setMnemonicHidden(false);
		UIManager.setLookAndFeel(lnf);
        // load UI configuration
        UIConfig.getInstance();
        
		editor = new DashboardEditor();

		// The palette manager must be registered before the palettes are reloaded, and before drag
		// and drop asks PaletteRegistry for symbols.
		PaletteRegistry.getInstance().setPaletteManager(
				editor.getPaletteManager());
		PaletteRegistry.getInstance().reloadPalettes();

		Container container = getContentPane();
		// create the tabbed panel for the editor
		// editor and model management
		JTabbedPane jTabbedPane = new JTabbedPane();
		container.add(jTabbedPane);
		JPanel jPanel = new JPanel();
		jTabbedPane.addTab(Messages.getMessage("DashboardEditorApplet.10"),
				null, jPanel, null);

		IIFDashboardEditorFrame frame = new IIFDashboardEditorFrame();
		frame.setFrame(jPanel);

		editor.init(new String[0], frame, true);
		editor.run();

		// remove default editor tab
		editor.getDashboardContainer().removeDashboardDiagram(editor.getCurrentDashboardDiagram());

		// var levels of editing controlled by roles
		String adminRole = JMSHelper.getDefault_2().getUserRole();
		// Substring match, so a role string such as "studioAdmin,viewer" also grants these tabs.
		if (adminRole.contains("studioAdmin")
				|| adminRole.contains("studioModelAdmin")) {
			jTabbedPane.addTab(Messages
					.getMessage("Dashboard.Model.Perspective.Title"), null,
					new ModelManagementEditor(), null);
			
			jTabbedPane.addTab(Messages.getMessage("Dashboard.Adapter.Perspective.Title"), null,
					new AdapterTab(frame.getSize()), null);
		}
	}

	private void loadRSMTree(DashboardEditor editor) {
		// build the tree and hook up its popup handlers
		if (editor.getTreePanel() != null) {
			editor.getTreePanel().buildRSMTree(editor.getFrame());

			if (editor.getTreePanel().getTreeView().getTheTree1()
					.getConnectivityDiagramPopupHandler() != null)
				editor
						.getTreePanel()
						.getTreeView()
						.getTheTree1()
						.getConnectivityDiagramPopupHandler()
						.addActionListener(editor);

			if (editor.getTreePanel().getTreeView().getTheTree1()
					.getPnidPopupHandler() != null)
				editor.getTreePanel().getTreeView().getTheTree1()
						.getPnidPopupHandler().addActionListener(editor);
		}
	}

	public void paint(Graphics g) {
		super.paint(g);
		// The flag is cleared before loading so later repaints do not rebuild the tree. The tree
		// is built on the painting thread once the GUI exists.
		if (firstLoadFlag) {
			firstLoadFlag = false;
			// load the tree on the first paint

			loadRSMTree(editor);
		}
	}

	/**
	 * This is called when the applet is closed. If there are unsaved changes
	 * and the user chooses yes from the close dialog, the changes are saved
	 * automatically. If the user chooses no, no save operation takes place.
	 * 
	 * @see java.applet.Applet#destroy()
	 */
	public void destroy() {

		// Prompting happens first, while the editor and its subscriptions are still alive.
		saveModifiedDiagrams();
		
		super.destroy();

		RSMVariableSubscribe.getDefault().unsubscribeAll();

		IlvSwingUtil.cleanupApplet();
		
	}

	/**
	 * Loops through all dashboard diagrams and checks if they are modified. If
	 * they are unsaved, prompts user and if they click "yes" the diagram is
	 * saved.
	 */
	public void saveModifiedDiagrams() {
		if (null != editor) {
			String diagramName = null;
	        
			// Titles are paired with diagrams counting down. With 3 diagrams the first one
			// iterated reads tab 2, the next tab 1, then tab 0.
			int i = editor.getDiagramCount();
	        
			IlvDashboardDiagramIterator iterator = editor.getDiagrams();
			while (iterator.hasNext()) {
				IlvDashboardDiagram diagram = iterator.next();
				if (diagram.isModified()) {
					diagramName = editor.getTpane().getTitleAt(i - 1);
					
					// strip out asterix that denotes changes in dashboard name
					if (diagramName.charAt(0) == '*') {
						diagramName = diagramName.substring(1);
					}
					int option = DialogUtil.showConfirmDialog(this, MessageFormat.format(Messages.getMessage("SAVE.MODIFIED.DIALOG"), diagramName), JOptionPane.QUESTION_MESSAGE, Constants.optionsForClose);

					if (option == JOptionPane.YES_OPTION) {
						try {
							IIFDashboardEditBar.getSaveActionHandler().perform(null, diagram);
						} catch (Exception e) {
							// A failed save is logged and the loop moves on to the remaining
							// diagrams.
							logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("SAVE.DIAGRAM.FAIL"), diagramName), e);
						}
					}
				}
				// Decremented for every diagram, modified or not, to keep the tab pairing aligned.
				i--;
			}
		}
	}
}
