package ilog.views.gantt.builder;

import ilog.views.appframe.IlvApplication;
import ilog.views.appframe.docview.IlvAbstractFileDocument;
import ilog.views.appframe.event.ActionHandler;
import ilog.views.appframe.event.ApplicationEvent;
import ilog.views.appframe.event.ApplicationListener;
import ilog.views.appframe.plugin.IlvPlugin;
import ilog.views.appframe.swing.IlvSwingMainWindow;
import ilog.views.appframe.swing.IlvToolBar;
import ilog.views.appframe.swing.docking.IlvDockingArea;
import ilog.views.appframe.util.IlvResourceClassResolver;
import ilog.views.applications.util.beans.editor.StrokeEditor;
import ilog.views.builder.IlvBuilder;
import ilog.views.builder.IlvBuilderMode;
import ilog.views.builder.IlvBuilderPluginInstaller;
import ilog.views.gantt.IlvGanttChart;
import ilog.views.gantt.IlvGanttProduct;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.IlvScheduleChart;
import ilog.views.gantt.beans.IlvGanttBeanUtil;
import ilog.views.gantt.builder.docview.IlvProxyTableView;
import ilog.views.gantt.builder.wizard.IlvGanttWizard;
import ilog.views.util.beans.IlvPropertyEditorManager;
import ilog.views.util.beans.editor.IlvPaintPropertyEditor;
import ilog.views.util.beans.editor.IlvStringArrayPropertyEditor;
import ilog.views.util.internal.IlvReflection;
import ilog.views.util.swing.context.ComponentAction;

import java.awt.EventQueue;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.beans.Introspector;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Action;

/**
 * Builder plugin installer class for Gantt and Schedule charts.
 * It registers the property editors, the data model view, an action handler
 * and an application listener.
 * <p>
 * Its installation has the following effects:
 * <UL>
 * <LI>It creates an Action Handler to handle the <code>NewFromWizard</code>
 * action.
 * <LI>It creates a listener to react to application events.
 * </UL>
 * You may customize the plugin by subclassing this class, changing the
 * <code>install()</code> method (always call the superclass method),
 * and using the appropriate hooks:
 * <UL>
 * <LI><code>setURLs()</code> to change or add URL resolvers.
 * <LI><code>createApplicationListener()</code> to customize a listener
 * to react to application events.
 * <LI><code>dataEditingMode()</code> to customize what happens
 * when the application mode is switched to the data editing mode.
 * </UL>
 */
public class IlvGanttBuilderPluginInstaller extends IlvBuilderPluginInstaller
{

    private static final String STYLE_RULE_WIZARD_SECTION =
        "style_rule_wizard";
    private static final String SHOW_AGAIN_KEY = "showAgain";

    private static final String NEW_FROM_WIZARD_ACTION = "NewFromWizard";

    private IlvGanttWizard wizard;

    private IlvProxyTableView dataModelView;

    private boolean wizardDocumentCreated;

    private ActionHandler actionHandler;


    /**
     * Installs the Gantt Builder plugin.
     * Overridden to set the bean info search path of the Java Beans
     * introspection framework, to register property editors, to create a
     * data model view and to customize the behavior of the Builder for
     * editing Gantt charts and schedule charts.
     * 
     * @param application
     *            The Builder application.
     * @param plugin
     *            A reference to the plugin.
     */
    @Override
    public void install(IlvApplication application, IlvPlugin plugin) {
        // The superclass install runs first, as the class comment requires of subclasses.
        super.install(application, plugin);

        // The URL resolver is registered before the later steps run.
        setURLs(application);

        // Registers the beanInfo search path for the JavaBeans.
        Introspector.setBeanInfoSearchPath(new String[] {
            "ilog.views.applications.util.beans"
        });
        // Drops already computed BeanInfo so the new search path applies to classes that were
        // already introspected.
        Introspector.flushCaches();

        // Binds the visibility of the data property sheet to its action.
        IlvDockingArea area = ((IlvSwingMainWindow) application.getMainWindow()).getDockingArea();
        area.setDockableVisibilityAction("DataPropertySheet", "DataPropertySheet");

        // Registers the property editors.
        IlvGanttBeanUtil.initializePropertyEditors(true);
        IlvPropertyEditorManager.registerEditor(
                IlvReflection.arrayType(String.class),
                IlvStringArrayPropertyEditor.class);
        IlvPropertyEditorManager.registerEditor(
                Paint.class,
                IlvPaintPropertyEditor.class);
        IlvPropertyEditorManager.registerEditor(
                Stroke.class,
                StrokeEditor.class);
        // Created here and used later by applicationReady(), which therefore requires install() to
        // have run first.
        dataModelView = new IlvProxyTableView();
        application.getMainWindow().registerStaticView(
                "DataModelView",
                dataModelView);

        updateMenusAndActions(application);
        // An overriding createApplicationListener() may return null to skip listener registration.
        ApplicationListener applicationListener = createApplicationListener();
        if (applicationListener != null) {
            application.addApplicationListener(applicationListener);
        }

        // Adds the Gantt menu completion to the run mode.
        runMode.addMenuCompletion("runGantt");

        // Put the builder in style editing mode.
        IlvBuilderMode.setCurrentMode(styleEditingMode);
    }

    /**
     * Tests if the plugin can be installed on the given Builder
     * <code>application</code>. Always returns <code>true</code>.
     * @param application the Builder
     * @param plugin a reference to the plugin
     */
    public boolean canInstall(IlvApplication application, IlvPlugin plugin) {
        return true;
    }

    /**
     * Tests if the plugin installed on the given Builder
     * <code>application</code> can be uninstalled.
     * @param application the Builder
     * @param plugin a reference to the plugin
     */
    public boolean canUninstall(IlvApplication application, IlvPlugin plugin) {
        return false;
    }

    /**
     * Uninstalls the plugin from the given Builder
     * <code>application</code>. This plugin cannot be uninstalled.
     * @param application the Builder
     * @param plugin a reference to the plugin
     */
    public void uninstall(IlvApplication application, IlvPlugin plugin) {
    }


    /**
     * Called when the Builder is put in the data editing mode.
     */
    protected void dataEditingMode() {
        if (application.getActiveDocument(true) == null) {
            // Updates the component actions when no document is active.
            IlvBuilder builder = IlvBuilder.getBuilder(application);
            ComponentAction.updateActions(builder.getFrame().getContentPane(), null);
        }
    }

    /**
     * Registers the action handler of this plugin and updates the actions.
     * @param application the Builder instance
     */
    protected void updateMenusAndActions(IlvApplication application) {
        actionHandler = new GanttAppActionHandler();
        application.addActionHandler(actionHandler);
        application.updateActions();
    }

    /**
     * This callback is called by the application when it's starting.
     */
    protected void applicationReady() {
        IlvDockingArea area = ((IlvSwingMainWindow) application.getMainWindow()).getDockingArea();
        dataModelView.setDockingArea(area);

        // Show wizard at startup.
        if (_allowWizard && isShowWizardAtStartup()) {
            // Assumes the active document, if any, is a file document. Only a document with no
            // path name is kept as a candidate for closing; a saved document is never closed here.
            IlvAbstractFileDocument doc = (IlvAbstractFileDocument) application.getActiveDocument(true);
            if (doc != null) {
                if (doc.getPathName() != null) {
                    doc = null;
                }
            }
            // wizardDocumentCreated, read next, is set by newFromWizard() through the action
            // handler, so it reflects this run only if the action is handled before
            // sendActionEvent returns.
            application.sendActionEvent(NEW_FROM_WIZARD_ACTION);
            if (wizardDocumentCreated) {
                if (doc != null) {
                    // The unsaved startup document is closed only when the wizard produced a
                    // replacement; a cancelled wizard leaves it open.
                    application.closeDocument(doc, true);
                }
            }
        }
    }

    /**
     * Sets the URL resolvers used by the application.
     * @param application The application for which the resolvers are set.
     */
    protected void setURLs(IlvApplication application) {
        // We add a URL resolver that will locate the resources 
        // relative to this class.
        System.err.println("Installing Gantt Builder plugin.");
        application.addURLResolver(
            new IlvResourceClassResolver(IlvGanttBuilderPluginInstaller.class));
    }


    /**
     * Creates an application listener.
     * @return The application listener.
     */
    protected ApplicationListener createApplicationListener() {
        return new GanttAppListener();
    }

    /**
     * Returns the wizard object, or <code>null</code> if it has not been
     * created yet.
     * @return The wizard object.
     */
    public IlvGanttWizard getWizard() {
        return wizard;
    }

    /**
     * Creates the wizard.
     * You can override this method to provide another wizard.
     * @param builder The Builder.
     * @return The wizard object.
     */
    protected IlvGanttWizard createWizard(IlvBuilder builder) {
        IlvGanttWizard wizard =
            new IlvGanttWizard(builder, null, null);
        return wizard;
    }

    /**
     * Opens the wizard to create a new chart and, if a chart was created,
     * creates a document from it.
     * <p>
     * See also {@link #createWizard(IlvBuilder)} method.
     * @param application the Builder application.
     */
    protected void newFromWizard(IlvApplication application) {
        // Reset first so a cancelled wizard leaves the flag false.
        wizardDocumentCreated = false;
        // The wizard is created once, published as the "wizard" application property, and reused
        // on later runs.
        if (wizard == null) {
            wizard = createWizard(
                    IlvBuilder.getBuilder(application));
            application.setProperty("wizard", wizard);
        }
        // Reset on every run because the same instance is reused.
        wizard.setReconfigureMode(false);
        if (wizard.newChart()) {
            createDocumentFromWizard(application, wizard);
            wizardDocumentCreated = true;
        }
    }

    /**
     * Creates the document from the wizard's data model.
     */
    protected void createDocumentFromWizard(
            IlvApplication application,
            IlvGanttWizard wizard) {
        wizard.getStyleSheets();

        IlvHierarchyChart chart = wizard.getChart();
        // The chart type picks the document template: Gantt charts use "Gantt" and schedule charts
        // use "Schedule". Any other chart type gets no document.
        if (chart instanceof IlvGanttChart) {
            application.newDocument(application.
                    getDocumentTemplate("Gantt"),
                    true, wizard);
        } else if (chart instanceof IlvScheduleChart) {
            application.newDocument(application.
                    getDocumentTemplate("Schedule"),
                    true, wizard);
        }
    }

    //------------------------------------------------------------------
    // Accessors.
    //------------------------------------------------------------------

    /**
     * Sets whether the welcome page of the style rule wizard is shown again.
     * @param b A <code>boolean</code>.
     */
    public final void setShowAgainStyleRuleWizardWelcome(boolean b) {
        setPreferencesSetting(STYLE_RULE_WIZARD_SECTION, SHOW_AGAIN_KEY, b);
    }

    /**
     * Returns whether the welcome page of the style rule wizard is shown
     * again. Defaults to <code>true</code> when no setting is stored.
     */
    public final boolean isShowAgainStyleRuleWizardWelcome() {
        // The setting is stored as a String, and absence means true. Any stored text other than
        // "true", ignoring case, yields false.
        Object prop = getPreferencesSetting(
                STYLE_RULE_WIZARD_SECTION,
                SHOW_AGAIN_KEY);
        boolean show = true;
        if (prop != null) {
            show = Boolean.valueOf((String) prop).booleanValue();
        }
        return show;
    }

    /**
     * Action Handler.
     */
    private class GanttAppActionHandler implements ActionHandler {

        /*
         * Tests if an action is being handled by this action handler.
         * 
         * @param name
         *            The action's name.
         * @return boolean.
         */
        public boolean isProcessingAction(String name) {
            // NewFromWizard is the only action this handler claims.
            return NEW_FROM_WIZARD_ACTION.equals(name);
        }

        /*
         * Updates the action.
         * 
         * @param action
         * 
         * @return boolean.
         */
        public boolean updateAction(Action action) {
            return false;
        }

        /*
         * Performs the action.
         * 
         * @param e
         *            The event that triggered the action.
         */
        public void actionPerformed(ActionEvent e) {
            if (NEW_FROM_WIZARD_ACTION.equals(e.getActionCommand())) {
                newFromWizard(application);
            }
        }
    }

    /**
     * Listens to application events in order to customize the behavior of the
     * application.
     */
    protected class GanttAppListener implements ApplicationListener {
        /**
         * toolbars caches one toolbar per settings name for reuse across documents; addedToolbars
         * holds only those currently added, for removal.
         */
        private HashMap toolbars = new HashMap();
        private ArrayList addedToolbars = new ArrayList();

        private void addToolbar(final String actionsFileName) {
            // A null name, for a template other than Gantt or Schedule, adds no toolbar.
            if (actionsFileName != null) {
                // Do we need to create a new toolbar ?
                final IlvToolBar toolbar;
                if (toolbars.containsKey(actionsFileName)) {
                    toolbar = (IlvToolBar) toolbars.get(actionsFileName);
                } else {
                    toolbar = new IlvToolBar();
                    toolbar.setSettingsName(actionsFileName);
                    toolbar.setApplication(application);
                    toolbar.setUndockedTitle(application.getString(
                            "Builder.Gantt.GanttActions.Toolbar.UndockedTitle"));
                    toolbars.put(actionsFileName, toolbar);
                }
                // The builder's toolbars are changed on the event dispatch thread. addedToolbars
                // is updated at once, so a later removal is queued after this add.
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        IlvBuilder.getBuilder(application).addToolbar(
                                toolbar);
                    }
                });
                addedToolbars.add(toolbar);
            }
        }

        private void removeAddedToolbars() {
            for (int i = 0; i < addedToolbars.size(); i++) {
                final IlvToolBar toolbar = (IlvToolBar) addedToolbars.get(i);
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        IlvBuilder.getBuilder(application).removeToolbar(
                                toolbar);
                    }
                });
            }
            // Cleared immediately; each queued removal keeps its own reference to its toolbar.
            addedToolbars.clear();
        }

        protected String getToolbarSettings(String templateName) {
            String toolbarSettings = null;
            if ("Gantt".equalsIgnoreCase(templateName)) {
                toolbarSettings = "ganttActionsToolbar";
            } else if ("Schedule".equalsIgnoreCase(templateName)) {
                toolbarSettings = "scheduleActionsToolbar";
            }
            return toolbarSettings;
        }

        protected String getEditingSettings(String templateName) {
            String editingSettings = null;
            if ("Gantt".equalsIgnoreCase(templateName)) {
                editingSettings = "ganttEditing";
            } else if ("Schedule".equalsIgnoreCase(templateName)) {
                editingSettings = "scheduleEditing";
            }
            return editingSettings;

        }

        /*
         * Called when the application (or one of its classes) sends an event.
         * @param event
         *            The event
         */
        public void applicationEventReceived(ApplicationEvent event) {
            String templateName = event.getDocumentTemplateName();
            switch (event.getID()) {
                // ID 106 adds the template's toolbar and data editing menu completion; ID 107
                // removes them. Other IDs are ignored.
                case 106: {
                    // Add toolbar of actions to the builder view.
                    String toolbarSettings = getToolbarSettings(templateName);
                    addToolbar(toolbarSettings);

                    // Adds the data editing menu completion of the template.
                    String editingSettings = getEditingSettings(templateName);
                    dataEditingMode.addMenuCompletion(editingSettings);
                    // If data editing mode is already active, it is re-run so the new menu
                    // completion takes effect at once.
                    if (IlvBuilderMode.getCurrentMode() == dataEditingMode) {
                        dataEditingMode.actionPerformed(null);
                    }
                }
                break;
                case 107: {
                    // This removes every toolbar added so far, not only the one belonging to this
                    // template.
                    removeAddedToolbars();

                    // Removes the data editing menu completion of the template.
                    String editingSettings = getEditingSettings(templateName);
                    dataEditingMode.removeMenuCompletion(editingSettings);
                }
                break;
                default:
            }
        }
    }

    /**
     * The version accessors delegate to IlvGanttProduct.
     */
    public int getMajorVersion() {
        return IlvGanttProduct.getVersion();
    }

    public int getMinorVersion() {
        return IlvGanttProduct.getMinorVersion();
    }

    public int getSubMinorVersion() {
        return IlvGanttProduct.getSubMinorVersion();
    }

    public int getPatchLevel() {
        return IlvGanttProduct.getPatchLevel();
    }

    public long getBuildNumber() {
        return IlvGanttProduct.getBuildNumber();
    }

    public int getReleaseDate() {
        return IlvGanttProduct.getReleaseDate();
    }

}
