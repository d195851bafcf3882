/*
 * Boots a browser-hosted dashboard editor. init reads applet parameters (host, port, protocol,
 * messaging names, user role, timeouts) and pushes them into static helper singletons. It then
 * configures the KPI and calculator REST adapters and builds the Swing UI synchronously on the
 * event dispatch thread. The first paint afterwards loads the resource and KPI trees into the
 * editor, once only. destroy offers to save modified diagrams, then unsubscribes, logs off and
 * cleans up, while a static reference lets other code reach the running instance.
 */
package com.ibm.frameworks.industrial.studio.editor;

import com.ibm.frameworks.industrial.base.subscribe.RSMMeasurementRequestHelper;
import com.ibm.frameworks.industrial.base.subscribe.RSMVariableSubscribe;
import com.ibm.frameworks.industrial.base.util.HttpUrlConnectionHelper;
import com.ibm.frameworks.industrial.base.util.JMSBaseHelper;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiStatus;
import com.ibm.frameworks.industrial.rest.client.RestClientProtocol;
import com.ibm.frameworks.industrial.studio.Constants;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.UOM.ConfigParser;
import com.ibm.frameworks.industrial.studio.calculator.CalculatorApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.model.editor.ModelManagementEditor;
import com.ibm.frameworks.industrial.studio.toolbar.IIFDashboardEditBar;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.ModelServerDifferenceRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.DialogUtil;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.UIConfig;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalAreaPropertyRepository;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardDiagramIterator;
import ilog.views.util.IlvProductUtil;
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
 * The Dashboard Editor Applet is the main entry point for the applet version of the Dashboard Editor. This applet provides the view
 * activity for the Dashboard Applet.
 *
 */


public class DashboardEditorApplet extends JApplet {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n" + //$NON-NLS-1$
                                           "Northwind Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
                                           "(C) Copyright Northwind Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
                                           "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
                                           "Northwind Corp.\n\n"; //$NON-NLS-1$

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until createGUIAndRun builds it on the event dispatch thread; loadRSMTree and
     * saveModifiedDiagrams both work through this field.
     */
    private DashboardEditor editor = null;

    /**
     * The logger is bound to a resource bundle, so codes such as "CDIST1108I" passed to log and
     * logp are keys looked up there for the message text.
     */
    private static Logger logger = Logger.getLogger(DashboardEditorApplet.class.getCanonicalName(),
                                                   "com.ibm.frameworks.industrial.studio.log_IndFrwksVizUi");

    private static final String CLASS_NAME = DashboardEditorApplet.class.getCanonicalName();

    /**
     * Passed as the source method to logp so log records name the method that issued them.
     */
    private static final String INIT_KPI_AND_CALC_API_HELPERS_METHOD_NAME = "initializeKpiAndCalculatorApiHelpers";
    private static final String INIT_METHOD_NAME                          = "init";

    /**
     * One-shot guard read and cleared only by paint, so the trees are loaded on the first paint
     * and not again.
     */
    boolean                     firstLoadFlag                             = true;

    /**
     * Null until init runs; after that it points at the instance whose init ran last.
     */
    private static DashboardEditorApplet applet;

    public static DashboardEditorApplet getDashboardEditorApplet() {
        return applet;
    }

    @Override
    public void init() {

    	// Published before anything else so code running during the rest of init and GUI creation
    	// can reach this instance through getDashboardEditorApplet.
    	applet = this;
        ConfigParser cfgParser = new ConfigParser();
        // getDefaultPort gives the default port of the page URL's protocol, not any port written
        // in the URL; a page served over https yields "443" even if its URL names another port.
        String defaultPort =
                Integer.toString(getDocumentBase().getDefaultPort());
        String defaultHostName = getDocumentBase().getHost();
        String port = this.getParameter("defaultHostPort");
        // Only null or empty falls back to the default; a whitespace-only parameter is kept,
        // unlike the protocol check below, which uses isNotBlank.
        port = (port != null && port.length() >= 1 ? port : defaultPort);
        String host = this.getParameter("defaultHostName");
        host = (host != null && host.length() >= 1 ? host : defaultHostName);

        String defaultProtocol = this.getParameter("defaultProtocol");
        // The protocol is replaced only when the parameter has non-whitespace text; otherwise the
        // helper keeps its current protocol, which is logged instead. This step must come before
        // initializeKpiAndCalculatorApiHelpers, which reads the protocol to choose HTTP or HTTPS.
        if (isNotBlank(defaultProtocol)) {
            if (DashboardEditorApplet.logger.isLoggable(Level.INFO)) {
                DashboardEditorApplet.logger.logp(Level.INFO, DashboardEditorApplet.CLASS_NAME, "init", "CDIST1108I",
                                                  new Object[] { defaultProtocol });
            }
            HttpUrlConnectionHelper.setProtocol(defaultProtocol);
        } else if (DashboardEditorApplet.logger.isLoggable(Level.INFO)) {
            DashboardEditorApplet.logger.logp(Level.INFO, DashboardEditorApplet.CLASS_NAME, "init", "CDIST1109I",
                                              new Object[] { HttpUrlConnectionHelper.getProtocol() });
        }

        RSMVisualRequestHelper.setURL(host, port);

        @SuppressWarnings("unused")
        String sibEndpoint = this.getParameter("sibEndpoint");

        String topicName = this.getParameter("topicName");
        String busName = this.getParameter("busName");
        String topicSpaceName = this.getParameter("topicSpaceName");
        String useTestSubscription = this.getParameter("useTestSubscription");
        String sibProviderEndpoints = this.getParameter("sibProviderEndpoints");
        String ramURL = this.getParameter("ramURL");
        String rdfTimeOut = this.getParameter("rdfTimeOut");

        // A non-numeric timeout makes parseLong throw; the exception is ignored and JMSHelper
        // keeps its existing timeout.
        try {
            if (rdfTimeOut != null) {
                long tmeOut = Long.parseLong(rdfTimeOut);
                JMSHelper.getDefault().setRdfCreationTimeout(tmeOut);
            }
        } catch (Throwable e) {
        }

        // Any failure reaching the KPI or calculator services, runtime errors included, is logged
        // as severe and init goes on, so the editor still opens without those services.
        try {
            initializeKpiAndCalculatorApiHelpers(host, port);
        } catch (Throwable theException) {
            DashboardEditorApplet.logger.log(Level.SEVERE, "CDIST1107E", theException);
        }

        // Each messaging name is stored only when isInvalidKeyValue rejects it as neither blank
        // nor "Key Not Found"; otherwise the helper keeps its previous value.
        if (!isInvalidKeyValue(busName)) {
            JMSBaseHelper.setSibBusName(busName);
        }

        if (!isInvalidKeyValue(topicName)) {
            JMSBaseHelper.setTopicName(topicName);
        }

        if (!isInvalidKeyValue(topicSpaceName)) {
            JMSBaseHelper.setTopicSpaceName(topicSpaceName);
        }
        JMSHelper.getDefault().setRamUID(ramURL);
        // Unlike the guarded setters above, this call receives the raw parameters, including null
        // or "Key Not Found" values.
        JMSHelper.setEndPointAddress(busName, topicName, topicSpaceName, sibProviderEndpoints);
        // parseBoolean yields true only for "true" in any letter case; null or any other text
        // gives false.
        RSMMeasurementRequestHelper.setUseTestMethod(Boolean.parseBoolean(useTestSubscription));
        // The subscription base address always uses the plain http scheme with the resolved host,
        // whatever protocol was set above.
        RSMVariableSubscribe.setParameters(sibProviderEndpoints, "http://" + host);

        String userRole = this.getParameter("userRole");
        String userName = this.getParameter("userID");
        RSMVisualRequestHelper.setUserName(userName);

        JMSHelper.getDefault().setUserRole(userRole);
        // The same role string goes to JMSHelper, whose copy createGUIAndRun checks for admin
        // roles, and to the roles helper, which loadRSMTree queries for KPI tree visibility.
        RolesHelper.getInstance().setRoles(userRole);

        /**
         * Reading in the sib userid and pwd
         */
        RSMDataRequestHelper.getDefault().getSIBCredentials();

        // The parser was created at the start of init, but it is initialized only here, after
        // every connection setting is in place and before the UI is launched.
        cfgParser.initialize();

        // init passes a null password; launchEditorPage is public, so other callers can supply
        // one.
        this.launchEditorPage(userName, null);
    }

    /**
     * Sets the subscription credentials and builds the editor UI on the event dispatch thread.
     * @param userName
     * @param password
     */
    public void launchEditorPage(String userName, String password) {

        // The same user name and password are given for both credential pairs the subscription
        // helper takes.
        RSMVariableSubscribe.setPasswords(userName, password, userName, password);

        // invokeAndWait blocks the caller until the UI is built. Exceptions from createGUIAndRun
        // are logged, not rethrown, so the two calls after this block run even if UI creation
        // failed.
        IlvSwingUtil.invokeAndWait(new Runnable() {
            @Override
            public void run() {

                try {
                    createGUIAndRun();
                } catch (Exception e) {
                    DashboardEditorApplet.logger.log(Level.SEVERE, LogMessages.getMessage("DASHBOARD.LOAD.FAIL"), e);
                }
            }
        });

        // These run only after the UI-building task has finished: the unit preference is set to
        // "si" and the model-server helper is told the applet has started.
        IIFDashboardEditBar.getUOMHandler().setNewUOMPref("si");
        ModelServerDifferenceRequestHelper.getDefault().setAppletStarted(true);
    }

    /**
     *
     * Helper for initializing KPI Management APIs - contains common logic
     * @param defaultHost
     * @param defaultPort
     *
     */
    private void initializeKpiAndCalculatorApiHelpers(String defaultHost, String defaultPort) {

        final String kpiHostName = this.getParameter("kpiHostName");
        final String kpiPortNumParam = this.getParameter("kpiPortNumber");
        final String protocolStr = HttpUrlConnectionHelper.getProtocol();
        RestClientProtocol protocol;
        // Only an exact lowercase "https" selects HTTPS; any other string, including "HTTPS" or
        // null, gives HTTP.
        if ("https".equals(protocolStr)) {
            protocol = RestClientProtocol.HTTPS;
        } else {
            protocol = RestClientProtocol.HTTP;
        }
        // -1 is kept when port parsing fails and is then passed to both adapters as it stands.
        int kpiPortNumber = -1;

        String _hostName = null;

        // Only a missing parameter falls back to the default host; an empty kpiHostName is used as
        // given.
        if (kpiHostName == null) {
            _hostName = defaultHost;
            DashboardEditorApplet.logger.logp(Level.INFO, DashboardEditorApplet.CLASS_NAME,
                                              DashboardEditorApplet.INIT_KPI_AND_CALC_API_HELPERS_METHOD_NAME, "CDIST1104I");
        } else {
            _hostName = kpiHostName;
        }

        if (kpiPortNumParam != null) {
            try {
                // This reads the parameter again rather than using kpiPortNumParam, but the value
                // is the same.
                kpiPortNumber = Integer.parseInt(this.getParameter("kpiPortNumber"));
            } catch (NumberFormatException theNumberFormatException) {
                DashboardEditorApplet.logger.logp(Level.SEVERE, DashboardEditorApplet.CLASS_NAME,
                                                  DashboardEditorApplet.INIT_KPI_AND_CALC_API_HELPERS_METHOD_NAME,
                                                  "CDIST1105I", new Object[] { _hostName, kpiPortNumber });
            }
        } else {
            try {
                // With no kpiPortNumber parameter, the applet's port is used; for example, a
                // default of "443" gives kpiPortNumber 443.
                kpiPortNumber = Integer.parseInt(defaultPort);
            } catch (NumberFormatException theNumberFormatException) {
                DashboardEditorApplet.logger.logp(Level.SEVERE, DashboardEditorApplet.CLASS_NAME,
                                                  DashboardEditorApplet.INIT_KPI_AND_CALC_API_HELPERS_METHOD_NAME,
                                                  "CDIST1105I", new Object[] { _hostName, defaultPort });
            }
        }

        DashboardEditorApplet.logger.logp(Level.INFO, DashboardEditorApplet.CLASS_NAME,
                                          DashboardEditorApplet.INIT_KPI_AND_CALC_API_HELPERS_METHOD_NAME, "CDIST1106I",
                                          new Object[] { protocolStr, _hostName, "" + kpiPortNumber });

        // Both adapters share one protocol, host and port, so they must be served from the same
        // endpoint.
        KpiApiServiceAdapter.init(protocol, _hostName, kpiPortNumber);
        CalculatorApiServiceAdapter.init(protocol, _hostName, kpiPortNumber);

        // The statuses are read after the adapter init above. Each enabled status switches its
        // functional areas on, and SCHEDULE is enabled if either status is enabled. A disabled
        // status leaves its areas untouched and logs the reason key, or null when there is no
        // reason.
        KpiStatus managementStatus = KpiApiServiceAdapter.getInstance().getManagementStatus();
        KpiStatus runtimeStatus = KpiApiServiceAdapter.getInstance().getRuntimeStatus();
        if (managementStatus.isEnabled()) {
            FunctionalAreaPropertyRepository.getInstance().setEnabled(FunctionalArea.KPI_TEMPLATE, true);
            FunctionalAreaPropertyRepository.getInstance().setEnabled(FunctionalArea.KPI_INSTANCE_MANAGEMENT, true);
            FunctionalAreaPropertyRepository.getInstance().setEnabled(FunctionalArea.SCHEDULE, true);
        } else {
            DashboardEditorApplet.logger.log(Level.INFO, "CDIST0913I", managementStatus.getDisabledReason() == null ? null
                    : managementStatus.getDisabledReason().getKey());
        }
        if (runtimeStatus.isEnabled()) {
            FunctionalAreaPropertyRepository.getInstance().setEnabled(FunctionalArea.KPI_INSTANCE_RUNTIME, true);
            FunctionalAreaPropertyRepository.getInstance().setEnabled(FunctionalArea.SCHEDULE, true);
        } else {
            DashboardEditorApplet.logger.log(Level.INFO, "CDIST0912I", runtimeStatus.getDisabledReason() == null ? null
                    : runtimeStatus.getDisabledReason().getKey());
        }
    }

    /**
     *
     * This will check for invalid values coming as input parameters.
     *
     * @param str The String being checked for
     * @return true if null, blank, or equal to "Key Not Found"
     */
    private static boolean isInvalidKeyValue(final String str) {
        // Trimming makes whitespace-only values invalid, and the sentinel comparison ignores
        // letter case.
        if (str == null || (str.trim().length() < 1) || str.equalsIgnoreCase("Key Not Found")) {
            return true;
        }

        return false;
    }

    protected void createGUIAndRun() throws Exception {

        // The system look and feel name is fetched first; mnemonic hiding is switched off before
        // that look and feel is installed so the change takes effect.
        String lnf = UIManager.getSystemLookAndFeelClassName();

        // windows install have a setting to hide Mnemonics.
        // This call enables them so the Dashboard Look and Feel will be correct.
        WindowsLookAndFeel.setMnemonicHidden(false);

        UIManager.setLookAndFeel(lnf);

        // Create the UI config now.
        @SuppressWarnings("unused")
        UIConfig config = UIConfig.getInstance();

        // Verifies the necessary product licenses are valid to produce the UI...
        IlvProductUtil.DeploymentLicenseRequired("JViews-Diagrammer");
        // All three component licenses are checked before any view is created; a failure here
        // throws out of createGUIAndRun.
        IlvProductUtil.DeploymentLicenseRequired("JViews-Charts");
        IlvProductUtil.DeploymentLicenseRequired("JViews-Gantt");

        editor = new DashboardEditor();
        // The registry must hold this editor's palette manager before reloadPalettes, so the
        // palettes load into this editor.
        PaletteRegistry.getInstance().setPaletteManager(editor.getPaletteManager());
        PaletteRegistry.getInstance().reloadPalettes();

        Container container = getContentPane();

        // The editor lives in the first tab: the frame wraps the panel added to that tab and is
        // handed to editor.init.
        JTabbedPane jTabbedPane = new JTabbedPane();
        container.add(jTabbedPane);

        JPanel jPanel = new JPanel();
        jTabbedPane.addTab(Messages.getMessage("DashboardEditorApplet.10"), null, jPanel, null);
        IIFDashboardEditorFrame frame = new IIFDashboardEditorFrame();
        frame.setFrame(jPanel);
        // init gets no arguments; run then leaves a current diagram, which the next line removes
        // so the editor starts without it.
        editor.init(new String[0], frame, true);
        editor.run();
        editor.getDashboardContainer().removeDashboardDiagram(editor.getCurrentDashboardDiagram());

        // contains is a substring test, so a role string that merely includes one of the three
        // admin names also gets the model management tab.
        if (JMSHelper.getDefault().getUserRole().contains("iicstudioAdmin") ||
            JMSHelper.getDefault().getUserRole().contains("iicsystemAdmin") ||
            JMSHelper.getDefault().getUserRole().contains("iicmodelAdmin")) {
			jTabbedPane.addTab(Messages.getMessage("Dashboard.Model.Perspective.Title"), null, new ModelManagementEditor(), null);
		}
    }

    /**
     * The resource tree and the KPI tree are built in separate try blocks, so a failure in one
     * does not stop the other. Afterwards the editor is registered as an action listener on each
     * popup handler the tree has, skipping null handlers.
     */
    private void loadRSMTree(DashboardEditor editor) {

        if (editor.getTreePanel() != null) {
            try {
                editor.getTreePanel().buildRSMTree(editor.getFrame());

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Only populate the KPI tree if the KPI template functional area is visible
                if (RolesHelper.getInstance().isVisible(FunctionalArea.KPI_TEMPLATE)) {
                    editor.getTreePanel().buildKpiTree(editor.getFrame());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (editor.getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler() != null) {
            	editor.getTreePanel().getTreeView().getTheTree1().getConnectivityDiagramPopupHandler().addActionListener(editor);
            }

            if (editor.getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler() != null) {
            	editor.getTreePanel().getTreeView().getTheTree1().getPnidPopupHandler().addActionListener(editor);
            }
            if (editor.getTreePanel().getTreeView().getTheTree1().getKpiTemplatePopupHandler() != null) {
                editor.getTreePanel().getTreeView().getTheTree1().getKpiTemplatePopupHandler().addActionListener(editor);
            }
        }
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // Clearing the flag before loading makes the trees load only once, after the applet's
        // first paint, even though paint runs again later.
        if (firstLoadFlag) {
            firstLoadFlag = false;
            loadRSMTree(editor);
        }

    }

    @Override
    public void destroy() {

        // Saving comes first, while the editor and its tabs still exist, and only then are
        // subscriptions dropped and the session logged off.
        this.saveModifiedDiagrams();

        super.destroy();

        RSMVariableSubscribe.getDefault().unsubscribeAll();

        RSMDataRequestHelper.getDefault().logOffIIF(getAppletContext());

        IlvSwingUtil.cleanupApplet();
    }

    public void saveModifiedDiagrams() {
        if(editor != null) {
            String diagramName = null;
        
        // i counts down from the diagram count, so the k-th diagram from the iterator reads the
        // tab title at index count minus k; with 3 diagrams, that is tabs 2, 1 and then 0.
        int i = editor.getDiagramCount();
        for (final IlvDashboardDiagramIterator theIterator = editor.getDiagrams(); theIterator.hasNext();) {
            IlvDashboardDiagram diagram = theIterator.next();
            if(diagram.isModified()){
            	diagramName = editor.getTpane().getTitleAt(i-1);
            	// A leading '*' in a tab title marks the diagram as modified; it is removed before
            	// the name is shown in the dialog and log.
            	if(diagramName.charAt(0) == '*'){
            		diagramName = diagramName.substring(1);
            	}
                int option= DialogUtil.showConfirmDialog(this, MessageFormat.format(Messages.getMessage("SAVE.MODIFIED.DIALOG"), diagramName), 3, Constants.optionsForClose);
                // Only a YES answer saves; any other choice skips this diagram. A failed save is
                // logged and the loop moves on to the next diagram.
                if(option==JOptionPane.YES_OPTION){
                    try {
                        IIFDashboardEditBar.getSaveActionHandler().perform(null, diagram);
                    } catch (Exception e) {
                        DashboardEditorApplet.logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("SAVE.DIAGRAM.FAIL"), diagramName), e);
                    }
                }
            }
            --i;
            
        }
        }
    }

    /**
     * Returns true only when the string has at least one non-whitespace character; null, empty and
     * whitespace-only give false.
     */
    private static boolean isNotBlank(final String str) {
        if (str != null && str.trim().length() > 0) {
            return true;
        }

        return false;
    }
}
