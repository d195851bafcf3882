/*
 * Edits a composite activity renderer, or an activity summary, by showing its sub-renderers as a
 * tree and the customizer of the selected leaf beside it. setObject rebuilds the renderer from the
 * document's selected editable rule, walks that rule's CSS declarations recursively with
 * buildRendererTree, and restores the earlier tree rows and tab through a Context kept as a
 * document property. Selecting a leaf finds the renderer that owns it with getRendererForPath,
 * resolves or creates the matching Subobject rule with getChildRule, and mounts that
 * sub-renderer's customizer. Style changes from that customizer are retargeted to the sub-object
 * rule before this editor fires them. The tree and selection listener come from
 * customizerInitialized, so they must exist before setObject rebuilds the tree.
 */
package ilog.views.gantt.builder.editor;

import ilog.views.builder.docview.IlvBuilderDocument;
import ilog.views.builder.editor.IlvCSSCustomizer;
import ilog.views.builder.event.StyleChangeEvent;
import ilog.views.builder.event.StyleChangeListener;
import ilog.views.builder.gui.IlvCustomizerHandler;
import ilog.views.builder.gui.IlvObjectFormCustomizer;
import ilog.views.css.model.IlvRule;
import ilog.views.css.model.IlvRuleUtils;
import ilog.views.css.model.IlvSelector;
import ilog.views.gantt.graphic.renderer.IlvActivityCompositeRenderer;
import ilog.views.gantt.graphic.renderer.IlvActivityRenderer;
import ilog.views.gantt.graphic.renderer.IlvActivitySummary;
import ilog.views.util.css.parser.Declaration;
import ilog.views.util.styling.IlvCSSDeclaration;

import java.awt.BorderLayout;
import java.awt.Component;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * This class is the default editor of the activity composite renderer builder
 * object. The sub-renderers described by the CSS rules are shown in a tree,
 * and the customizer of the selected sub-renderer is displayed next to it.
 */

public class IlvActivityCompositeRendererEditor
    extends IlvActivityGraphicEditor
{

    /**
     * Root of the renderer hierarchy; getRendererForPath starts from it to reach the renderer that
     * owns a selected leaf.
     */
    private IlvActivityCompositeRenderer      renderer;

    /**
     * Copied by getChildRule as the template for the Subobject rule of the selected leaf.
     */
    private IlvRule                           selectedRule;

    private JTree                             rendererTree;

    private IlvCSSCustomizer                  customizer;

    private RendererTreeSelectionListener     treeSelectionListener;

    /**
     * parentRule is the rule whose declaration names the current sub-renderer, reassigned on each
     * leaf selection; childRule is the rule resolved for that leaf and handed to its customizer as
     * event target.
     */
    private IlvRule                           parentRule, childRule;

    private IlvRule[]                         additionalRules;

    /**
     * Id of the selected sub-renderer, which is the declaration value without its two-character
     * "@+" prefix.
     */
    private String                            selectorId;

    private boolean                           initialized = false;
    /**
     * Chosen from the object passed to setObject; it decides whether slots are read as
     * mainBar/startSymbol/endSymbol or as renderer[n].
     */
    private boolean                           summary     = false;
    /**
     * Slot index of the selected leaf in its owning renderer, or -1 when a non-leaf node is
     * selected.
     */
    private int                               rendererIndex;

    /**
     * setObject rebuilds the tree model only while this is false.
     */
    private boolean                           treeBuilt   = false;

    /**
     * Shared through the document so that the tree selection and the chosen tab survive a change
     * of edited object.
     */
    private Context                           context;

    ResourceBundle                            resourceBundle;

    /**
     * User object of each tree node; toString supplies the label the tree displays.
     */
    static class RendererInfo
    {

        String    title;

        /**
         * Slot index in the owning composite renderer, or -1 for the root node.
         */
        int       index;

        /**
         * Set only on nodes that buildRendererTree expands, to the rule whose declarations it
         * read.
         */
        IlvRule   rule;

        /**
         * The rule whose declaration names this renderer; a leaf selection copies it into the
         * editor's parentRule.
         */
        IlvRule   parentRule;

        public String toString()
        {
            return title;
        }
    } // RendererInfo

    static class Context
    {

        /**
         * Rows selected in the renderer tree; restored only if the first one is still within the
         * tree's row count.
         */
        int[]     selectedRows;

        JTabbedPane     tabbedPane;

        /**
         * Tabs are remembered by title rather than index, so the same tab can be found again in a
         * different customizer.
         */
        String    selectedTitle;
    }

    public IlvActivityCompositeRendererEditor()
    {
        Class cl = IlvActivityCompositeRendererEditor.class;
        String name = cl.getName();
        // Drops the simple class name to keep the package, so the bundle is looked up as that
        // package plus IlvActivityCompositeRendererCustomizerForm; getBundle throws
        // MissingResourceException if it is absent.
        name = name.substring(0, name.lastIndexOf('.'));
        resourceBundle = ResourceBundle.getBundle(name + "."
                + "IlvActivityCompositeRendererCustomizerForm");
    }

    protected boolean supportsEditAsText()
    {
        return false;
    }

    /**
     * This method returns the location of the xml form.
     * 
     * @return The location of the xml form.
     */
    protected URL getFormURL()
    {
        String resourceName = "IlvActivityCompositeRendererCustomizerForm.xml";
        // Resolved against the runtime class, so a subclass must provide the form next to itself.
        URL url = getClass().getResource(resourceName);
        if (url == null)
            throw new RuntimeException("can't find resource: " + resourceName);
        return url;
    }

    protected void customizerInitialized()
    {
        // Runs the setup once, even if the form reports initialization again.
        if (initialized)
            return;

        initialized = true;
        // Tree of renderers
        rendererTree = (JTree) getComponentByName("renderers");
        // Single selection ensures getLastSelectedPathComponent names exactly the node whose
        // customizer is shown.
        rendererTree.getSelectionModel().setSelectionMode(
                TreeSelectionModel.SINGLE_TREE_SELECTION);

        JPanel customizerPanel = (JPanel) getComponentByName("customizerPanel");
        customizerPanel.setLayout(new BorderLayout());

        // The listener is only created here; setObject attaches it once the tree model is in
        // place.
        treeSelectionListener = new RendererTreeSelectionListener(
                customizerPanel, rendererTree);

    }

    public void setObject(Object obj)
    {
        // Selecting the same object again leaves the tree and customizer untouched.
        if (obj == renderer)
            return;

        summary = (obj instanceof IlvActivitySummary);
        // The context keeps track of the state of this editor to restore it
        // even if the object changes.
        context = (Context) getDocument().getProperty(
                "_ActivityCompositeContext");

        if (context == null) {
            context = new Context();
            getDocument().setProperty("_ActivityCompositeContext", context);
        }

        selectedRule = getDocument().getSelectedEditableRule();
        // The bean actually edited is rebuilt from the selected editable rule, replacing the
        // passed object; only the summary flag above looks at the passed object.
        obj = getDocument().makeBeanFromRule(selectedRule);

        renderer = (IlvActivityCompositeRenderer) obj;
        super.setObject(obj);
        if (!treeBuilt) {
            // Detached while the model is replaced, so that clearing the old selection does not
            // run the listener against a half-built tree.
            rendererTree.getSelectionModel().removeTreeSelectionListener(
                    treeSelectionListener);
            parentRule = getDocument().getSelectedEditableRule();

            RendererInfo r = new RendererInfo();
            r.index = -1;
            if (summary)
                r.title = resourceBundle
                        .getString("ActivityCompositeRendererCustomizer.Summary.Root.Title");
            else
                r.title = resourceBundle
                        .getString("ActivityCompositeRendererCustomizer.Renderer.Root.Title");
            DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(r);
            buildRendererTree(parentRule, rootNode, renderer);
            rendererTree.setModel(new DefaultTreeModel(rootNode));
            // Reattached before the selection is restored, so restoring it shows the matching
            // customizer.
            rendererTree.getSelectionModel().addTreeSelectionListener(
                    treeSelectionListener);
            // Captured now because restoring the selection runs valueChanged, which clears
            // context.selectedTitle while the old tabbed pane is still recorded.
            String title = context.selectedTitle;

            // Restore the selection in the tree
            int rowCount = rendererTree.getRowCount();
            if (context.selectedRows == null
                    || context.selectedRows.length == 0
                    || context.selectedRows[0] >= rowCount) {
                // Falls back to row 1, the first child of the root when the root row is visible.
                rendererTree.setSelectionRow(1);
            } else {
                rendererTree.setSelectionRows(context.selectedRows);
            }

            // Restore the tabbed pane selection
            if (context.tabbedPane != null) {
                // The new customizer's tabbed pane is matched by title; when the title is missing,
                // the pane's current tab is recorded instead.
                int ind = context.tabbedPane.indexOfTab(title);
                if (ind > -1)
                    context.tabbedPane.setSelectedIndex(ind);
                else
                    context.selectedTitle = context.tabbedPane
                            .getTitleAt(context.tabbedPane.getSelectedIndex());
            }
        }
    }

    /**
     * Adds a child under node for each sub-renderer named in parentRule's declarations and
     * recurses into the children that are themselves composite renderers, following renderer's
     * slots in parallel.
     */
    private void buildRendererTree(IlvRule parentRule,
            DefaultMutableTreeNode node, IlvActivityCompositeRenderer renderer)
    {
        RendererInfo userObject = (RendererInfo) node.getUserObject();
        userObject.rule = parentRule;
        Map cssDeclarations = getDocument().getCSS().getDeclarations(
                parentRule);
        TreeMap subRendererIds = new TreeMap();

        for (Iterator it = cssDeclarations.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String property = (String) e.getKey();
            Integer ind = null;
            // The three summary slots are mapped to indexes: mainBar 0, startSymbol 1,
            // endSymbol 2. For a non-summary renderer, a renderer[n] property maps to index n.
            if (summary) {
                if ("mainBar".equals(property))
                    ind = Integer.valueOf("0");
                else if ("startSymbol".equals(property))
                    ind = Integer.valueOf("1");
                else if ("endSymbol".equals(property))
                    ind = Integer.valueOf("2");
            } else {
                int start = property.lastIndexOf("renderer[");
                int end = property.lastIndexOf("]");
                // For example, property renderer[2] with value @+bar yields index 2 and id bar; a
                // non-numeric text between the brackets makes Integer.valueOf throw
                // NumberFormatException.
                if (start != -1 && end > start)
                    ind = Integer.valueOf(property.substring(
                            start + "renderer[".length(), end));
            }

            if (ind != null) {
                String propertyValue = (String) e.getValue();
                // Empty values name no renderer and are skipped; the first two characters of the
                // others are dropped to keep the bare id.
                if (propertyValue.length() > 0) {
                    subRendererIds.put(ind, propertyValue.substring(2));
                }
            }
        }

        // If both the start and the end symbol are the same, we just display
        // one of them.
        if (summary && subRendererIds.size() == 3
                && subRendererIds.get(Integer.valueOf("1")).equals(
                        subRendererIds.get(Integer.valueOf("2"))))
            subRendererIds.remove(Integer.valueOf("2"));
        // The TreeMap orders children by slot index, not by declaration order.
        for (Iterator it = subRendererIds.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String id = (String) e.getValue();
            int ind = ((Integer) e.getKey()).intValue();
            RendererInfo r = new RendererInfo();
            r.title = id;
            r.index = ind;
            r.parentRule = parentRule;
            DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(r);
            node.add(childNode);
            // Figures out if the child is a CompositeRenderer
            IlvRule[] rules = getDocument().getCSS().getRulesFromId(
                    getDocument().getRulesSubset(false), id);
            // Only the first rule with that id is checked, and only composite or summary classes
            // are expanded further, using the child renderer held in the same slot.
            if (rules.length > 0 && isCompositeRendererRule(rules[0])) {
                buildRendererTree(rules[0], childNode,
                        (IlvActivityCompositeRenderer) renderer
                                .getRenderer(ind));
            }
        }
    }

    private boolean isCompositeRendererRule(IlvRule rule)
    {
        String className = rule.getDeclarationValue("class");
        if (className != null) {
            if ("ilog.views.gantt.graphic.renderer.IlvActivityCompositeRenderer"
                    .equals(className))
                return true;

            if ("ilog.views.gantt.graphic.renderer.IlvActivitySummary"
                    .equals(className))
                return true;

        }
        return false;
    }

    /**
     * Returns the composite renderer that directly holds the leaf at the end of path. The root
     * (element 0) stands for renderer itself and the leaf is excluded; each non-leaf node in
     * between steps one slot down by its index. For example root > A (index 1) > leaf gives
     * renderer.getRenderer(1).
     */
    private IlvActivityCompositeRenderer getRendererForPath(TreePath path)
    {
        Object[] components = path.getPath();
        IlvActivityCompositeRenderer compositeRenderer = renderer;
        for (int i = 1; i < components.length - 1; i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) components[i];
            if (!node.isLeaf()) {
                RendererInfo r = (RendererInfo) node.getUserObject();
                IlvActivityRenderer tmp = compositeRenderer
                        .getRenderer(r.index);
                compositeRenderer = (IlvActivityCompositeRenderer) tmp;
            }
        }
        return compositeRenderer;
    }

    /**
     * Finds the Subobject rule for selectorId, based on the selected rule. It tries an exact
     * match, then one with activity pseudo-classes filtered out, then the CSS parent rule when
     * this.parentRule declares the id in a renderer[n] slot; otherwise it fires an Add event for a
     * new empty rule and returns that rule.
     */
    public IlvRule getChildRule()
    {
        IlvRule newRule = selectedRule.copy();
        IlvSelector sel = newRule.getSelector();
        sel.setID(selectorId);
        sel.setType("Subobject");
        newRule.setSelector(newRule.getSelector());
        IlvRule foundRule = getDocument().getCSS().getSameRule(newRule);
        if (foundRule == null) {
            newRule = filterActivityPseudos(newRule);
            foundRule = getDocument().getCSS().getSameRule(newRule);
        }

        if (foundRule == null) {
            IlvRule parentRule = getDocument().getCSS()
                    .getParentRule(newRule);
            // The local parentRule shadows the field, so the field is named through this here.
            int ind = findRendererIndex(selectorId, this.parentRule);
            if (ind > -1) {
                newRule = parentRule;
            } else {
                newRule.setDeclarations(new Declaration[0]);
                StyleChangeEvent evt = new StyleChangeEvent.Add(
                        this, null, null, new IlvRule[] {
                                newRule
                        });
                getStyleChangeSupport().fireStyleChangeEvent(evt);
            }
        } else {
            newRule = foundRule;
        }
        return newRule;
    }

    private int findRendererIndex(String rulePattern, IlvRule rule)
    {
        // Declaration values reference sub-renderers as "@+" followed by the id. The first
        // declaration with that value wins: renderer[3] = @+bar gives 3 for bar, and -1 means no
        // renderer[n] declaration names it.
        String toFind = "@+" + rulePattern;
        IlvCSSDeclaration[] declarations = rule
                .getCSSDeclarations();
        for (int i = 0; i < declarations.length; i++) {
            IlvCSSDeclaration d = declarations[i];
            if (d.getValue().equals(toFind)) {
                int ind = d.getProperty().lastIndexOf("renderer[");
                if (ind != -1) {
                    ind += "renderer[".length();
                    int ind2 = d.getProperty().lastIndexOf("]");
                    if (ind2 != -1) {
                        String index = d.getProperty().substring(ind, ind2);
                        return Integer.parseInt(index);
                    }
                }
            }
        }
        return -1;
    }

    class RendererTreeSelectionListener
        implements TreeSelectionListener
    {

        // The styleChangeListener
        private CustomizerStyleChangeListener styleListener;
        // The customizationPane
        private JPanel                        panel;
        // The tree of renderers
        private JTree                         tree;

        private TabbedPaneListener            tabListener;

        public RendererTreeSelectionListener(JPanel panel, JTree tree)
        {
            this.panel = panel;
            this.tree = tree;
            tabListener = new TabbedPaneListener();
        }

        /**
         * Swaps the customizer shown in the panel for the newly selected node. The old customizer
         * and tabbed pane are detached first so they stop writing into the shared context, then a
         * leaf gets its own customizer while other nodes leave the panel empty.
         */
        public void valueChanged(TreeSelectionEvent e)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
                    .getLastSelectedPathComponent();
            // Saved on every change so setObject can select the same rows after the edited object
            // changes.
            context.selectedRows = tree.getSelectionRows();
            if (context.tabbedPane != null) {
                context.tabbedPane.removeChangeListener(tabListener);
                context.tabbedPane = null;
                context.selectedTitle = null;
            }

            if (customizer != null) {
                customizer.removeStyleChangeListener(styleListener);
                panel.remove((Component) customizer);
                customizer = null;
            }

            if (node == null) {
                panel.repaint();
                return;
            }

            RendererInfo r = (RendererInfo) node.getUserObject();
            IlvBuilderDocument doc = getDocument();
            if (node.isLeaf()) {
                IlvActivityCompositeRenderer compositeRenderer = getRendererForPath(e
                        .getNewLeadSelectionPath());

                // These fields must be set before getChildRule, which reads selectorId and
                // parentRule.
                selectorId = r.title;
                rendererIndex = r.index;
                parentRule = r.parentRule;
                childRule = getChildRule();
                if (compositeRenderer != null) {
                    IlvActivityRenderer tmp = compositeRenderer
                            .getRenderer(rendererIndex);
                    IlvCustomizerHandler customizerHandler = doc
                            .getCustomizerHandler(tmp);
                    if (customizerHandler != null) {
                        customizer = customizerHandler.getCustomizer(
                                doc, tmp);
                        // Making childRule the event target lets the customizer's changes name the
                        // sub-object rule rather than the composite's rule.
                        customizer.setEventTarget(childRule);
                        customizer.setObject(tmp);
                        customizer.updateDeclarationIcons(doc);
                        panel.add((Component) customizer, BorderLayout.CENTER);
                        styleListener = new CustomizerStyleChangeListener();
                        customizer.addStyleChangeListener(styleListener);
                        Component c = ((IlvObjectFormCustomizer) customizer)
                                .getComponentByName("tabbedPaneCustomizer");
                        if (c instanceof JTabbedPane) {
                            context.tabbedPane = (JTabbedPane) c;
                            int ind = context.tabbedPane
                                    .indexOfTab(context.selectedTitle);
                            if (ind > -1)
                                context.tabbedPane.setSelectedIndex(ind);
                            else
                                context.selectedTitle = context.tabbedPane
                                        .getTitleAt(context.tabbedPane
                                                .getSelectedIndex());
                            // Added only after the saved tab is reselected, so the restore itself
                            // is not recorded as a user change.
                            context.tabbedPane.addChangeListener(tabListener);
                        }
                        customizer.customizerActivated(true);
                    }
                }
            } else {
                // Non-leaf nodes have no customizer of their own; they only group their children.
                rendererIndex = -1;
            }

            // Components were removed and added, so the panel is laid out again before repainting.
            panel.invalidate();
            panel.validate();
            panel.repaint();
        }
    }

    class CustomizerStyleChangeListener
        implements StyleChangeListener
    {

        /**
         * Finds the Subobject rule for selectorId based on parentRule. If one exists the event is
         * retargeted to it; otherwise a new rule carrying the event's declarations is sent as an
         * Add event. Either way this editor fires the result.
         */
        public void styleChange(StyleChangeEvent evt)
        {
            getDocument().getRules(false);
            additionalRules = getDocument().getCSS().getAdditionalRules(
                    getDocument().getCSS().getParentRules(parentRule));
            IlvRuleUtils.getRulesFromId(additionalRules, selectorId);
            IlvRule newRule = parentRule.copy();
            IlvSelector sel = newRule.getSelector();
            sel.setID(selectorId);
            sel.setType("Subobject");
            newRule.setSelector(newRule.getSelector());

            IlvRule foundRule = getDocument().getCSS().getSameRule(newRule);
            if (foundRule == null) {
                newRule = filterActivityPseudos(newRule);
                foundRule = getDocument().getCSS().getSameRule(newRule);
            }

            if (foundRule == null) {
                newRule.setDeclarations(new Declaration[0]);
                newRule.setDeclarations(evt.getDeclarations());
                evt = new StyleChangeEvent.Add(this, null, null, new IlvRule[] {
                        newRule
                });
            } else {
                evt.setRule(foundRule);
            }
            getStyleChangeSupport().fireStyleChangeEvent(evt);
        }
    }

    class TabbedPaneListener
        implements ChangeListener
    {

        public void stateChanged(ChangeEvent e)
        {
            JTabbedPane p = (JTabbedPane) e.getSource();
            int ind = p.getSelectedIndex();
            // Keeps the chosen tab's title so the next customizer can open on the tab with the
            // same title.
            context.selectedTitle = p.getTitleAt(ind);
        }
    }
}
