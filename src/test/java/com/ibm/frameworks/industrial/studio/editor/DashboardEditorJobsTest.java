/*
 * Drives the studio's dashboard editor and related Swing pieces against the embedded application
 * server that boot starts. The tests cover embedding, saving and reopening, the open dialog,
 * perspective changes, the close path, tree reloads, the logon page and smaller symbol, monitoring
 * and popup checks. Studio classes are loaded by name through editorClass, and a missing one skips
 * the test. Editor actions that raise modal option panes run on the event thread inside
 * invokeAndWait, so a polling daemon thread started beforehand answers those dialogs and is
 * interrupted afterwards. Tests that open the editor through its main record it in opened, and the
 * @After method then takes its listeners off KpiViewPanel.
 */
package com.ibm.frameworks.industrial.studio.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.dnd.TransferableTreeDashboardData;
import com.ibm.frameworks.industrial.studio.equipment.PopupListener;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.monitoring.MonitorManager;
import com.ibm.frameworks.industrial.studio.monitoring.MonitoredObject;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;
import com.ibm.frameworks.industrial.studio.rsm.RSMPreferencePopupHandler;
import com.ibm.frameworks.industrial.studio.rsm.RSMTreeViewPanel;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;

import ilog.views.IlvManager;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.swing.IlvJComponentGraphic;
import ilog.views.symbology.palettes.IlvPaletteSymbol;
import ilog.views.symbology.palettes.swing.IlvPaletteDragAndDropData;
import ilog.views.symbology.palettes.swing.IlvPaletteObjectTransferable;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;
import java.util.Collections;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The studio's dashboard editor against the start, from the step after the applet's licence check
 * (the applet's page as it is built after the check, and the editor's main) on the RSM tree the
 * start serves. Needs a
 * display (Xvfb); the editor's classes are reached by reflection.
 */
public class DashboardEditorJobsTest {
    /**
     * HTTP port of the booted server, read once in boot and given to RSMVisualRequestHelper before
     * each editor or tree is built.
     */
    private static int port;

    @BeforeClass
    public static void boot() throws Exception {
        // A headless run skips the whole class before the server is started.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        appserver.Start.boot();
        port = appserver.Start.httpPort();
    }

    /** The editor a test opened with its main. */
    private static IlvDashboardEditor opened;

    /**
     * The editor's main inits the editor twice; each init registers the editor and its tree on the
     * KPI forms' listener list, which the JVM keeps. The program's end drops them; here the JVM goes
     * on to other tests, so the test drops them.
     */
    @After
    public void endTheOpenedEditorsKpiListening() {
        // Tests that build the editor without main, or build none at all, leave opened null and
        // need no cleanup.
        if (opened == null) {
            return;
        }
        // One window for each init: the frame getDef returns and the frame that holds the
        // dashboard container.
        Window[] frames = {((DashboardEditor) opened).getDef(), SwingUtilities.getWindowAncestor(opened.getDashboardContainer())};
        for (Window frame : frames) {
            JSplitPane left = (JSplitPane) ((IIFDashboardEditorFrame) frame).getLeftCenterArea().getLeftComponent();
            // The editor is removed on each of the two passes, one pass per init.
            KpiViewPanel.removeActionListener((DashboardEditor) opened);
            // In each frame the left area's top component is the RSM tree panel, whose tree view
            // owns the listener that init registered.
            KpiViewPanel.removeActionListener(((RSMTreeViewPanel) left.getTopComponent()).getTreeView().getActionListener());
        }
        // Cleared so that a later test which opens nothing does not remove listeners a second
        // time.
        opened = null;
    }

    private static Class<?> editorClass(String name) {
        try {
            // Names are relative to the studio package, for example "editor.DashboardEditor".
            return Class.forName("com.ibm.frameworks.industrial.studio." + name);
        } catch (ClassNotFoundException e) {
            // assumeTrue with false throws, which marks the test skipped instead of failed; the
            // return below is never reached.
            Assume.assumeTrue(name + " is not in the build", false);
            return null;
        }
    }

    /**
     * The applet's page from the step after its licence check: the editor laid out in the page's
     * first tab (no window of its own), its start dashboard closed, and on the first paint the RSM
     * tree of the start.
     */
    @Test
    public void theAppletPageHoldsTheEditorAndTheTreeOfTheStart() throws Exception {
        Class<?> editorType = editorClass("editor.DashboardEditor");
        Class<?> frameType = editorClass("editor.IIFDashboardEditorFrame");
        // The server address and user must be set before the editor builds its tree from them.
        RSMVisualRequestHelper.setURL("localhost", String.valueOf(port));
        RSMVisualRequestHelper.setUserName("iicadmin");
        final JPanel page = new JPanel();
        final IlvDashboardEditor[] ed = new IlvDashboardEditor[1];
        final Object[] tree = new Object[1];
        // Started before invokeAndWait, because a modal dialog opened on the event thread would
        // otherwise hold the call until someone answers it.
        Thread answer = answerDialogs();
        SwingUtilities.invokeAndWait(() -> {
            try {
                ed[0] = (IlvDashboardEditor) editorType.newInstance();
                // The palette registry is pointed at this editor's palette manager and reloaded
                // before init runs.
                PaletteRegistry.getInstance().setPaletteManager(ed[0].getPaletteManager());
                PaletteRegistry.getInstance().reloadPalettes();
                Object frame = frameType.newInstance();
                // setFrame hands the frame the page panel, so the editor is laid out inside the
                // page rather than in a window of its own, as the first assertion checks.
                frameType.getMethod("setFrame", java.awt.Container.class).invoke(frame, page);
                editorType.getMethod("init", String[].class, frameType, boolean.class).invoke(ed[0], new String[0], frame, true);
                ed[0].run();
                // Closing the start dashboard leaves no tabs, which the tab count of 0 below
                // confirms.
                ed[0].getDashboardContainer().removeDashboardDiagram(ed[0].getCurrentDashboardDiagram());
                tree[0] = editorType.getMethod("getTreePanel").invoke(ed[0]);
                // The tree is built against the editor's frame, and its model is read below
                // through getTreeView and getTheTree1.
                tree[0].getClass().getMethod("buildRSMTree", java.awt.Component.class).invoke(tree[0], ed[0].getFrame());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The dialogs raised during setup were answered inside the invokeAndWait above, so the
        // answering thread can stop.
        answer.interrupt();
        assertTrue(SwingUtilities.isDescendingFrom(ed[0].getDashboardContainer(), page));
        assertFalse(ed[0].getFrame().isShowing());
        assertEquals(0, ed[0].getDashboardContainer().getTabCount());
        Object view = tree[0].getClass().getMethod("getTreeView").invoke(tree[0]);
        javax.swing.JTree shown = (javax.swing.JTree) view.getClass().getMethod("getTheTree1").invoke(view);
        // A root with at least one child shows that the server's tree arrived.
        assertTrue(shown.getModel().getChildCount(shown.getModel().getRoot()) > 0);
    }

    @Test
    public void anEquipmentNodeDroppedOnADashboardIsEditedSavedAndReopened() throws Exception {
        Class<?> editorType = editorClass("editor.DashboardEditor");
        Thread answer = answerDialogs();
        // Opened through main and recorded in opened, so @After removes its KPI listeners.
        final IlvDashboardEditor ed = openEditorAsAdmin();
        assertTrue(editorType.isInstance(ed));

        // The start's obj servlet does not answer getEquipmentClasses; its model types equipment
        // cim:WorkEquipment, which the studio then takes as equipment.
        IIFBaseRequestHelper.setEquipmentClasses("cim:WorkEquipment");
        // The node is fetched from the server's tree by its id, and its type must be Pump.
        ListNodeElement pump = RSMDataRequestHelper.getDefault().getTreeNodeById("uib:P1401");
        assertEquals("Pump", pump.getInfo().getType());
        // Builds the transfer data a drag from the tree carries and asks for it in the
        // palette-object flavor.
        final IlvPaletteDragAndDropData dropped = (IlvPaletteDragAndDropData) new TransferableTreeDashboardData(pump,
            ed.getPaletteManager(), ResourceBundle.getBundle("equipment"), ed)
            .getTransferData(IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR);
        final IlvDashboardSymbol[] s = new IlvDashboardSymbol[1];
        // Creating and editing the symbol touches Swing state, so both run on the event thread;
        // the point (200, 150) is where the symbol is placed.
        SwingUtilities.invokeAndWait(() -> {
            s[0] = ed.createSymbol(ed.getCurrentDashboardDiagram(), (IlvPaletteSymbol) dropped.getPaletteObject(), new Point(200, 150));
            s[0].setParameterValue(s[0].getParameter("label"), "Pump 1401 (edited)");
        });
        // The rsmid parameter keeps the tree node's id, which ties the symbol back to the
        // equipment.
        assertEquals("uib:P1401", s[0].getParameterTextValue(s[0].getParameter("rsmid")));

        // The save handler comes from a static getter on the edit bar, reached by name.
        Object save = Class.forName("com.ibm.frameworks.industrial.studio.toolbar.IIFDashboardEditBar")
            .getMethod("getSaveActionHandler").invoke(null);
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Performed with a null event on the current diagram; the polling thread answers
                // the save dialog it raises with the name Pump view and version 2.
                save.getClass().getMethod("perform", java.awt.event.ActionEvent.class, ilog.views.diagrammer.IlvDiagrammer.class)
                    .invoke(save, null, ed.getCurrentDashboardDiagram());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        PnidDocument saved = null;
        // The saved document may appear later, so the list of P&IDs is polled up to 100 times at
        // 100 ms intervals, about ten seconds, until one labelled Pump view shows up.
        for (int i = 0; i < 100 && saved == null; i++) {
            Thread.sleep(100);
            for (PnidDocument d : JMSHelper.getDefault().findPnids()) {
                if (d.getLabel().equals("Pump view")) saved = d;
            }
        }
        assertNotNull(saved);
        // The version is the 2 that the save dialog was given.
        assertEquals("2", saved.getVersion());

        final PnidDocument doc = saved;
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Reopens the saved document, which becomes the current diagram read below.
                editorType.getMethod("openDashboardDiagram", PnidDocument.class, boolean.class, boolean.class)
                    .invoke(ed, doc, true, true);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        IlvDashboardDiagram reopened = ed.getCurrentDashboardDiagram();
        Iterator<?> it = reopened.getAllObjects();
        // The test placed a single symbol, so the first object is the pump node; its label keeps
        // the edit and its rsmid keeps the tree id.
        Object node = it.next();
        assertEquals("Pump 1401 (edited)", reopened.getObjectProperty(node, "label"));
        assertEquals("uib:P1401", reopened.getObjectProperty(node, "rsmid"));
        answer.interrupt();
    }

    /**
     * The Open action of a handler made without an editor opens the chosen diagram in the editor;
     * the published diagrams stay in the studio's list of diagrams.
     */
    @Test
    public void theOpenActionOpensTheChosenDiagram() throws Exception {
        Thread answer = answerDialogs();
        final IlvDashboardEditor ed = openEditorAsAdmin();
        // Two diagrams at version 1: Open view, for the dialog to pick, and one that is then
        // published.
        JMSHelper.getDefault().createPnid("Open view", "1");
        final String published = JMSHelper.getDefault().createPnid("Published view", "1");
        JMSHelper.getDefault().publishPnid(published);
        // Created by reflection with no arguments; perform below receives only the current
        // diagram.
        Object open = Class.forName("com.ibm.frameworks.industrial.studio.toolbar.IIFOpenActionHandler").newInstance();
        SwingUtilities.invokeAndWait(() -> {
            try {
                // The polling thread answers the open dialog by selecting Open view and version 1
                // in its combo boxes.
                open.getClass().getMethod("perform", java.awt.event.ActionEvent.class, ilog.views.diagrammer.IlvDiagrammer.class)
                    .invoke(open, null, ed.getCurrentDashboardDiagram());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        answer.interrupt();
        // The opened diagram is named after the document, with its version in parentheses.
        assertEquals("Open view (1)", ed.getCurrentDashboardDiagram().getName());
        // Publishing must not take the diagram out of the active list.
        assertTrue(JMSHelper.getDefault().getActiveList().stream().anyMatch(d -> d.getUid().equals(published)));
    }

    /**
     * After the tree's perspective is changed to the default one, a P&ID created from the new
     * tree's popup opens once in the editor.
     */
    @Test
    public void aPnidCreatedAfterAPerspectiveChangeOpensOnce() throws Exception {
        Thread answer = answerDialogs();
        // Cast to the concrete editor to reach its tree panel.
        final DashboardEditor ed = (DashboardEditor) openEditorAsAdmin();
        // The old view is kept because its listener fires the change below and must be taken off
        // KpiViewPanel afterwards.
        final com.ibm.frameworks.industrial.studio.rsm.RSMTreeView old = ed.getTreePanel().getTreeView();
        // A node of the kind the tree's popup hands over: the id of a freshly created P&ID, a
        // label, and the type localPandid.
        final ListNodeElement created = new ListNodeElement();
        created.setInfo(new com.ibm.frameworks.industrial.rsm.ListNodeElementInfo());
        created.getInfo().setId(new com.ibm.frameworks.industrial.rsm.ListNodeIdInfo());
        created.getInfo().getId().setId(JMSHelper.getDefault().createPnid("Line view", "1"));
        created.getInfo().setLabel("Line view");
        created.getInfo().setType("localPandid");
        // Tab counts before and after the create action, filled on the event thread and checked
        // after it returns.
        final int[] tabs = new int[2];
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    // As the popup's default perspective does: a new tree view in the same panel, then the old view tells its listeners.
                    RSMTreeViewPanel tvp = ed.getTreePanel();
                    com.ibm.frameworks.industrial.studio.rsm.RSMTreeView tv = new com.ibm.frameworks.industrial.studio.rsm.RSMTreeView();
                    // The old tree component leaves the viewport before the new view builds its
                    // tree, from the old root's node, into the same panel.
                    tvp.getViewport().remove(old.getTheTree1());
                    tv.buildRsltTree((ListNodeElement) old.getTheRoot1().getUserObject(), tvp);
                    tvp.setTreeView(tv);
                    // Reached through getDeclaredMethod and setAccessible; the command Tree View
                    // Changed tells the old view's listeners that the panel holds a new view.
                    java.lang.reflect.Method changed = old.getActionListener().getClass().getDeclaredMethod("fireActionPerformed", Object.class, String.class);
                    changed.setAccessible(true);
                    changed.invoke(old.getActionListener(), tvp, "Tree View Changed");

                    Object popup = tv.getTheTree1().getPnidPopupHandler();
                    java.lang.reflect.Method create = popup.getClass().getDeclaredMethod("fireActionPerformed", String.class, Object.class);
                    create.setAccessible(true);
                    tabs[0] = ed.getDashboardContainer().getTabCount();
                    // Fires the popup's create command with the node; if listeners of both the old
                    // and the new view opened it, the count would rise by two.
                    create.invoke(popup, "Popup Pnid Create Action Processed", created);
                    tabs[1] = ed.getDashboardContainer().getTabCount();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } finally {
            // Runs even if the event-thread work throws, so the thread stops and the old view's
            // listener does not outlive the test.
            answer.interrupt();
            KpiViewPanel.removeActionListener(old.getActionListener());
        }
        // Exactly one new tab, for example 1 before and 2 after.
        assertEquals(tabs[0] + 1, tabs[1]);
    }

    /**
     * The editor's window as its main opens it: titled, holding the editor's dashboards and palettes;
     * its close button hands over to the editor's exit, which ends the program (the end of the JVM
     * is held back here).
     */
    @Test
    public void theEditorFrameShowsTheEditorAndItsCloseEndsTheProgram() throws Exception {
        Class<?> editorType = editorClass("editor.DashboardEditor");
        Class<?> frameType = editorClass("editor.IIFDashboardEditorFrame");
        RSMVisualRequestHelper.setURL("localhost", String.valueOf(port));
        RSMVisualRequestHelper.setUserName("iicadmin");
        Thread answer = answerDialogs();
        // main takes a String[]; the cast to Object passes the empty array as the single argument
        // instead of spreading it as varargs.
        editorType.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        answer.interrupt();
        IlvDashboardEditor ed = IlvDashboardEditor.getCurrentEditor();
        // Stored so that @After removes this editor's KPI listeners.
        opened = ed;
        final javax.swing.JFrame frame = (javax.swing.JFrame) SwingUtilities.getWindowAncestor(ed.getDashboardContainer());
        assertTrue(frameType.isInstance(frame));
        assertTrue(frame.isShowing());
        assertEquals("Dashboard editor", frame.getTitle());
        assertNotNull(ed.getCurrentDashboardDiagram());
        // The frame does nothing by itself when closed, so closing is left to its listeners, which
        // the dispatch below reaches.
        assertEquals(javax.swing.JFrame.DO_NOTHING_ON_CLOSE, frame.getDefaultCloseOperation());
        final int[] exit = {-1};
        // Grants every permission but refuses System.exit: it records the status and throws, so
        // the JVM stays up for later tests.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission p) {
            }

            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // WINDOW_CLOSING is dispatched on the event thread; if the exit's SecurityException
            // propagates out of the listeners, invokeAndWait rethrows it wrapped in an
            // InvocationTargetException.
            SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        } catch (java.lang.reflect.InvocationTargetException e) {
            assertEquals("exit 0", e.getCause().getMessage());
        } finally {
            // Restored in finally, so no later test runs under the exit guard.
            System.setSecurityManager(null);
        }
        // Checked outside the catch, so it holds whether or not the exception came back out: exit
        // was asked for with status 0.
        assertEquals(0, exit[0]);
        // Both windows, the frame and the one getDef returns, are disposed so that they do not
        // outlive the test.
        frame.dispose();
        ((java.awt.Window) editorType.getMethod("getDef").invoke(ed)).dispose();
    }

    /**
     * A user without the KPI template area confirms the tree's load data action: the empty tree
     * gives way to the tree of the start.
     */
    @Test
    public void loadDataRebuildsTheTreeForAUserWithoutKpiTemplates() throws Exception {
        RSMVisualRequestHelper.setURL("localhost", String.valueOf(port));
        RSMVisualRequestHelper.setUserName("iicadmin");
        // The current roles are saved and replaced by an empty list, so the user holds none of
        // them during the action.
        java.util.List<String> roles = RolesHelper.getInstance().getRoles();
        RolesHelper.getInstance().setRoles("");
        // Answers only yes/no option panes, choosing Yes, which confirms the load data action.
        Thread answer = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                        JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        if (p.getOptionType() == JOptionPane.YES_NO_OPTION) SwingUtilities.invokeLater(() -> p.setValue(JOptionPane.YES_OPTION));
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // A daemon thread, so it cannot keep the JVM alive.
        answer.setDaemon(true);
        answer.start();
        final RSMTreeViewPanel[] panel = new RSMTreeViewPanel[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                // The panel, its popup menu and the action all run together on the event thread;
                // the new panel's empty tree is what load data replaces.
                panel[0] = new RSMTreeViewPanel();
                RSMPreferencePopupHandler popup = new RSMPreferencePopupHandler();
                popup.buildMenu(panel[0].getTreeView());
                popup.actionPerformed(new java.awt.event.ActionEvent(panel[0], 0, RSMPreferencePopupHandler.loadData));
            });
        } finally {
            answer.interrupt();
            // Roles are restored comma-joined even if the action throws; a null list stays null.
            RolesHelper.getInstance().setRoles(roles == null ? null : String.join(",", roles));
        }
        javax.swing.tree.TreeModel shown = panel[0].getTreeView().getTheTree1().getModel();
        // Counts the root's grandchildren, the entries under the top-level folders; folders
        // holding 3 and 0 entries give 3, which passes.
        int underFolders = 0;
        for (int i = 0; i < shown.getChildCount(shown.getRoot()); i++) {
            underFolders += shown.getChildCount(shown.getChild(shown.getRoot(), i));
        }
        assertTrue(underFolders > 0);
    }

    @Test
    public void theLogonPageRefusesABlankNameOrPassword() throws Exception {
        Class<?> logon = editorClass("editor.IICLogonPage");
        // main shows the logon page; the empty invokeAndWait lets queued event-thread work run
        // before the frames are searched.
        logon.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        SwingUtilities.invokeAndWait(() -> { });
        javax.swing.JFrame frame = null;
        // The logon page is picked out as the showing JFrame that stays on top.
        for (java.awt.Frame f : java.awt.Frame.getFrames()) {
            if (f.isShowing() && f instanceof javax.swing.JFrame && f.isAlwaysOnTop()) frame = (javax.swing.JFrame) f;
        }
        assertNotNull(frame);
        java.awt.Container form = frame.getContentPane();
        assertTrue(logOn(form, "", "pw").startsWith("User name is invalid"));
        // A single space counts as a blank password.
        assertTrue(logOn(form, "iicadmin", " ").startsWith("Password is invalid"));
        frame.dispose();
    }

    @Test
    public void theEquipmentTableMainShowsAnEmptySymbol() throws Exception {
        Class<?> symbolType = editorClass("equipment.EquipmentPropertiesTableSymbol");
        // main shows a frame titled Equipment Properties Table, found below by that title.
        symbolType.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        javax.swing.JFrame frame = null;
        for (java.awt.Frame f : java.awt.Frame.getFrames()) {
            if (f.isShowing() && "Equipment Properties Table".equals(f.getTitle())) frame = (javax.swing.JFrame) f;
        }
        assertNotNull(frame);
        // The symbol is the first child of the content pane's first child.
        Object symbol = ((java.awt.Container) frame.getContentPane().getComponent(0)).getComponent(0);
        assertTrue(symbolType.isInstance(symbol));
        assertEquals(Collections.emptyList(), symbolType.getMethod("getConnEquipments").invoke(symbol));
        assertEquals(Collections.emptyList(), symbolType.getMethod("getMeasurements").invoke(symbol));
        frame.dispose();
    }

    /**
     * A chart linked to an equipment symbol that holds one measurement (as a tree drop writes it:
     * uri, name, unit, description) monitors that measurement.
     */
    @Test
    public void anEquipmentWithOneMeasurementIsMonitoredByIt() throws Exception {
        IlvDefaultSDMNode node = new IlvDefaultSDMNode("equipment");
        node.setProperty("label", "14-FT   184");
        // Fields in the order a tree drop writes them, separated by commas and ending with a
        // trailing comma: uri, name, unit, description.
        node.setProperty("measurements", "uib:FT184.PV,FT 184 flow,m3/h,flow,");
        MonitoredObject monitored = MonitorManager.getInstance().getMonitoredObject(new IlvDashboardSymbol(null, null, node, false));
        assertNotNull(monitored);
        // The monitored id is the measurement's uri, which is the first field.
        assertEquals("uib:FT184.PV", monitored.getId());
    }

    /**
     * The combo popup of a graphic in a manager scaled by 2 inside one scaled by 3 is placed by
     * the same scale of 6 each time it opens.
     */
    @Test
    public void aComboPopupInNestedManagersIsPlacedTheSameEachTime() {
        // The inner manager scales by 2 and sits inside the outer one, which scales by 3, so a
        // graphic in the inner manager is drawn at 2 × 3 = 6.
        IlvManager outer = scaled(3), inner = scaled(2);
        outer.addObject(inner, false);
        IlvJComponentGraphic graphic = new IlvJComponentGraphic(new IlvRect(10, 10, 50, 20), null);
        inner.addObject(graphic, false);
        PopupListener listener = new PopupListener(graphic);
        // getx11 is the x scale of the combined transformer; asking twice must give 6 both times,
        // so one call does not change what the next one sees.
        assertEquals(6, listener.getTransformer(null, graphic).getx11(), 0);
        assertEquals(6, listener.getTransformer(null, graphic).getx11(), 0);
    }

    /** A manager whose own transformer (a scale by s) is the one it hands out. */
    private static IlvManager scaled(final double s) {
        return new IlvManager() {
            // The matrix (s, 0, 0, s) with no translation is a pure scale by s on both axes.
            private final IlvTransformer t = new IlvTransformer(s, 0, 0, s, 0, 0);

            @Override
            public IlvTransformer getTransformer() {
                return t;
            }
        };
    }

    /** Opens the editor as its main does, for the studio administrator of the start; the editor. */
    private static IlvDashboardEditor openEditorAsAdmin() throws Exception {
        // The address, the user and the studio admin role are all set before main runs.
        RSMVisualRequestHelper.setURL("localhost", String.valueOf(port));
        RSMVisualRequestHelper.setUserName("iicadmin");
        JMSHelper.getDefault().setUserRole("iicstudioAdmin");
        editorClass("editor.DashboardEditor").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        // The editor that main made current is kept in opened for @After.
        opened = IlvDashboardEditor.getCurrentEditor();
        return opened;
    }

    /** Types the name and password, presses Logon and returns the message the page shows. */
    private static String logOn(java.awt.Container form, String name, String password) throws Exception {
        final String[] shown = new String[1];
        // Polls every 100 ms for up to 600 rounds, about a minute. It takes the first option
        // pane's message and presses OK on the event thread; shown stays null if no pane appears.
        Thread reader = new Thread(() -> {
            for (int i = 0; i < 600 && shown[0] == null; i++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                            && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                        JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        shown[0] = String.valueOf(p.getMessage());
                        SwingUtilities.invokeLater(() -> p.setValue(JOptionPane.OK_OPTION));
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // Started before the click, since a modal message raised from the click's handler would
        // hold the event thread until it is answered.
        reader.start();
        // Components 1 and 3 are the name and password fields, and component 4 is the Logon
        // button.
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) form.getComponent(1)).setText(name);
            ((JTextField) form.getComponent(3)).setText(password);
            ((javax.swing.JButton) form.getComponent(4)).doClick();
        });
        // Waits until the reader has a message or gives up.
        reader.join();
        return shown[0];
    }

    /** Answers the save dialog with name "Pump view", version 2, the open dialog with "Open view", version 1, and closes error messages. */
    private static Thread answerDialogs() {
        // Checks every showing dialog at 100 ms intervals until interrupted.
        Thread t = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows()) {
                    // Only showing dialogs whose first content component is an option pane are
                    // answered.
                    if (!(w instanceof JDialog) || !w.isShowing() || ((JDialog) w).getContentPane().getComponentCount() == 0) continue;
                    Object c = ((JDialog) w).getContentPane().getComponent(0);
                    if (!(c instanceof JOptionPane)) continue;
                    final JOptionPane p = (JOptionPane) c;
                    // A four-part message whose second part is a text field is the save dialog:
                    // entries 1 and 3 receive the name and the version.
                    if (p.getMessage() instanceof Object[] && ((Object[]) p.getMessage()).length == 4 && ((Object[]) p.getMessage())[1] instanceof JTextField) {
                        final Object[] m = (Object[]) p.getMessage();
                        // Swing state is changed on the event thread; setting the value closes the
                        // pane's dialog.
                        SwingUtilities.invokeLater(() -> {
                            ((JTextField) m[1]).setText("Pump view");
                            ((JTextField) m[3]).setText("2");
                            p.setValue(JOptionPane.OK_OPTION);
                        });
                    } else if (p.getMessage() instanceof Object[] && ((Object[]) p.getMessage()).length == 4 && ((Object[]) p.getMessage())[1] instanceof JComboBox) {
                        // The same shape with combo boxes is the open dialog, where Open view and
                        // version 1 are selected.
                        final Object[] m = (Object[]) p.getMessage();
                        SwingUtilities.invokeLater(() -> {
                            ((JComboBox<?>) m[1]).setSelectedItem("Open view");
                            ((JComboBox<?>) m[3]).setSelectedItem("1");
                            p.setValue(JOptionPane.OK_OPTION);
                        });
                    } else if (p.getMessageType() == JOptionPane.ERROR_MESSAGE) {
                        // Error messages are dismissed with OK so they do not stall the editor.
                        SwingUtilities.invokeLater(() -> p.setValue(JOptionPane.OK_OPTION));
                    }
                }
                try {
                    // An interrupt during the sleep ends the thread, and an interrupt at any other
                    // time is seen by the loop condition.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // A daemon thread, so one left running cannot keep the JVM alive.
        t.setDaemon(true);
        t.start();
        return t;
    }
}
