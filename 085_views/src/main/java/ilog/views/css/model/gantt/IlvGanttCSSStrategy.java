/*
 * Derives which beans, chart graphics and rules a style-sheet rule reaches in a Gantt or schedule
 * chart, and builds a sample bean showing what a rule would produce. The match methods walk either
 * the chart's CSS node tree or the Gantt model's activities and constraints. They ask the CSS
 * beans which rules apply to each object and rank every hit by how many rules apply to it.
 * makeBeanFromRule builds a throwaway Gantt chart whose model holds activities and a constraint
 * tuned to the rule's selector, styles it with the non-overriding rules, and asks its CSS engine
 * for the resulting bean. Ancestor rules are edited during that build and their attribute values
 * are put back afterwards.
 */
package ilog.views.css.model.gantt;

import ilog.views.css.model.IlvRule;
import ilog.views.css.model.IlvRuleImpl;
import ilog.views.css.model.IlvRuleModel;
import ilog.views.css.model.IlvRuleModelStrategy;
import ilog.views.css.model.IlvRuleUtils;
import ilog.views.css.model.IlvSelector;
import ilog.views.css.model.internal.IlvRuleHelper;
import ilog.views.css.selector.gantt.IlvGanttSelectorContext;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvConstraintType;
import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.IlvGanttChart;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.gantt.graphic.IlvConstraintGraphic;
import ilog.views.gantt.graphic.renderer.IlvActivityGraphicRenderer;
import ilog.views.gantt.model.IlvDefaultGanttModel;
import ilog.views.gantt.model.general.IlvGeneralActivity;
import ilog.views.gantt.model.general.IlvGeneralConstraint;
import ilog.views.gantt.property.IlvUserPropertyHolder;
import ilog.views.gantt.styling.IlvActivityCSSModel;
import ilog.views.gantt.styling.IlvCSSTable;
import ilog.views.gantt.styling.IlvCSSTimeScale;
import ilog.views.gantt.styling.IlvConstraintCSSModel;
import ilog.views.gantt.styling.IlvGanttCSSManager;
import ilog.views.gantt.styling.IlvGanttCSSModel;
import ilog.views.util.beans.IlvPropertyEditorManager;
import ilog.views.util.css.IlvCSSModel;
import ilog.views.util.css.model.IlvAbstractCSSModel;
import ilog.views.util.css.model.IlvBeansInterpretation;
import ilog.views.util.css.model.IlvCSSNode;
import ilog.views.util.css.model.IlvDefaultCSSModel;
import ilog.views.util.css.parser.AttributeSelector;
import ilog.views.util.cssbeans.IlvCSSBeans;
import ilog.views.util.styling.IlvCSSAttributeSelector;
import ilog.views.util.styling.IlvCSSDeclaration;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Rule Model Strategy, suited for Gantt components.
 */
public class IlvGanttCSSStrategy
    implements IlvRuleModelStrategy {

    /**
     * The chart whose styling manager, Gantt model and Gantt sheet every lookup goes through; it
     * must be non-null, since the constructor and most methods dereference it.
     */
    private final IlvHierarchyChart chart;
    /**
     * Supplies the allowed rule types and attribute types used when building sample beans; its
     * selector-editor flag is switched off briefly in makeBeanFromRule.
     */
    private IlvGanttSelectorContext selectorContext;

    /**
     * Creates a new {@link IlvGanttCSSStrategy}.
     * 
     * @param chart The hierarchy chart to use.
     * @param selectorContext Selector context used to query information about
     * target object types.
     */
    public IlvGanttCSSStrategy(IlvHierarchyChart chart,
                               IlvGanttSelectorContext selectorContext) {
        this.chart = chart;
        // A null context is replaced by a new one bound to the chart's own styling manager, so
        // callers may pass null and still get type information.
        if (selectorContext == null) {
            selectorContext = new IlvGanttSelectorContext();
            selectorContext.setStylingManager(this.chart.getStylingManager());
        }
        this.selectorContext = selectorContext;
    }

    /**
     * Returns the context given to the constructor, or the one created when null was passed.
     */
    public IlvGanttSelectorContext getSelectorContext() {
        return selectorContext;
    }

    /**
     * Returns the CSS beans of the chart's styling manager.
     */
    public IlvCSSBeans getCSSBeans() {
        // Read through the chart on each call, so a styling manager replaced on the chart is
        // picked up.
        return getStylingManager().getBeansInterpreter();
    }
    
    private IlvGanttCSSManager getStylingManager() {
        return chart.getStylingManager();
    }

    /**
     * Changes to the CSS beans are not reported; both listener methods ignore their argument.
     */
    public void addCSSBeansChangeListener(PropertyChangeListener listener) {
        // Empty
    }

    public void removeCSSBeansChangeListener(PropertyChangeListener listener) {
        // Empty
    }

    /**
     * Checks the <code>_EDITABLE</code> metadata of the rule.
     * 
     * @return <code>false</code> if the rule is marked as not editable,
     * <code>true</code> otherwise.
     */
    public boolean isVisible(IlvRule rule) {
        // Only the first metadata declaration named _EDITABLE counts; its value must be exactly
        // "false" to hide the rule, and a rule without that metadata stays visible.
        IlvCSSDeclaration[] metadata = rule.getMetadata();
        for (int i = 0; i < metadata.length; i++) {
            IlvCSSDeclaration declaration = metadata[i];
            if ("_EDITABLE".equals(declaration.getProperty())) {
                return !declaration.getValue().equals("false");
            }
        }
        return true;
    }

    /**
     * A rule is a configuration rule when its type is set but is not one of the context's allowed
     * types. For example, with allowed types {"activity","constraint"}, type "chart" gives true,
     * "activity" gives false, and a null type gives false.
     */
    public boolean isConfigurationRule(IlvRule rule) {
        String[] allowedTypes = getSelectorContext().getAllowedTypes();
        String type = rule.getType();
        if (type != null) {
            boolean found = false;
            for (int i = 0; i < allowedTypes.length; i++) {
                if (type.equals(allowedTypes[i])) {
                    found = true;
                    break;
                }
            }
            return !found;
        }
        return false;
    }

    /**
     * Returns the beans whose declaration come from the given rule. Due to the
     * class hierarchy of beans managed by the CSS engine, the method returns
     * several beans, corresponding to different views of the component and to
     * its subcomponents.
     */
    public Object[] getMatchingObjects(IlvRule rule) {
        // Activity and constraint rules are matched against chart graphics; every other type is
        // matched against the CSS node tree, starting from its root.
        IlvGanttCSSModel model = getGanttCSSModel();
        String type = rule.getType();
        if ("activity".equals(type) || "constraint".equals(type)) {
            return getMatchingActivityObjects(rule);
        } else {
            Object[] result = getMatchingObjects(rule, getCSSBeans(), model,
                                                 model.getRoot());
            // The static search returns CSS nodes; each one is replaced in place by the bean it
            // holds.
            for (int i = 0; i < result.length; i++) {
                result[i] = ((IlvCSSNode)result[i]).getBean();
            }
            return result;
        }
    }
    
    /**
     * Returns the swing components which apply to the given selector.
     * Due to the class hierarchy of beans managed by the CSS engine, the method
     * returns several beans, corresponding to different views of the component
     * and to its subcomponents. Available subcomponent beans are the same as in
     * method <code>getMatchingObjects(IlvRule)</code>. In the case of beans
     * which aren't swing components, this method tries to return the graphic
     * objects they will act upon.
     * 
     * @see #getMatchingObjects(IlvRule)
     */
    public Object[] getMatchingGraphicObjects(IlvRule rule) {
        // Same search as getMatchingObjects, except that beans which are not Swing components are
        // mapped to the component they style where possible.
        IlvGanttCSSModel model = getGanttCSSModel();
        if (isActivityOrConstraintType(rule.getType())) {
            return getMatchingActivityObjects(rule);
        } else {
            Object[] result = getMatchingObjects(rule, getCSSBeans(), model,
                                                 model.getRoot());
            for (int i = 0; i < result.length; i++) {
                result[i] = ((IlvCSSNode)result[i]).getBean();
                // Time-scale and table beans are swapped for their scale and table components; any
                // other non-component bean is returned unchanged.
                if (!(result[i] instanceof Component)) {
                    // Try to get a swing component from the bean
                    if (result[i] instanceof IlvCSSTimeScale) {
                        result[i] = ((IlvCSSTimeScale)result[i]).getTimeScale();
                    } else if (result[i] instanceof IlvCSSTable) {
                        result[i] = ((IlvCSSTable)result[i]).getTable();
                    }
                }
            }
            return result;
        }
    }

    /**
     * Returns an array of style beans that were declared by the given rule.
     * The returned array is sorted by increasing number of matching rules.
     * 
     * @param rule The rule whose beans must be returned.
     * @param beans The CSS beans factory.
     * @param model The component CSS model.
     * @param root A model node.
     * @return An array of style beans that were declared by the given rule.
     */
    public static Object[] getMatchingObjects(
            final IlvRule rule, final IlvCSSBeans beans, final IlvCSSModel model,
            final Object root) {
        // matches holds the objects in the order they were found, and ranks holds the matching
        // rule count at the same index.
        ArrayList matches = new ArrayList();
        ArrayList ranks = new ArrayList();
        // The root is passed both as the lookup root and as the first node to visit.
        collectMatchingObjects(rule, beans, model, root, root, matches, ranks);
        // ranks runs parallel to matches as collected, so ranks are found through a copy that the
        // sort does not move. Each rank is the number of rules applying to that node, so nodes
        // with fewer rules sort first.
        final ArrayList collected = new ArrayList(matches);
        Collections.sort(matches, new Comparator() {
            public int compare(Object o1, Object o2) {
                int i1 = collected.indexOf(o1);
                int i2 = collected.indexOf(o2);
                return ((Integer) ranks.get(i1)).intValue() -
                    ((Integer) ranks.get(i2)).intValue();
            }
        });
        return matches.toArray();
    }

    /**
     * Visits current and then its children depth first. A node is recorded when the rule is among
     * the rules that apply to it; its rank is the total number of applying rules.
     */
    private static void collectMatchingObjects(
            final IlvRule rule, final IlvCSSBeans beans,
            final IlvCSSModel model, Object root, Object current,
            ArrayList matches, ArrayList ranks) {
        // No pseudo-classes are given here, so rules that need a pseudo-class may not be reported
        // for CSS nodes.
        Collection dbgRules = beans.getDebugRules(model, root, current,
                                                  null, null);
        // The wrapped rule object of the IlvRuleImpl is compared, so rule must be an IlvRuleImpl
        // or the cast throws ClassCastException.
        if (dbgRules.contains(((IlvRuleImpl)rule).getRule())) {
            // A node already recorded keeps its first rank, which keeps matches and ranks the same
            // length.
            if (!matches.contains(current)) {
                matches.add(current);
                ranks.add(new Integer(dbgRules.size()));
            }
        }
        // A null or empty child array ends the recursion for that branch.
        Object[] children = model.getChildrenAsArray(current);
        if (children != null && children.length > 0) {
            for (int i = 0; i < children.length; i++) {
                collectMatchingObjects(rule, beans, model, root, children[i],
                                       matches, ranks);
            }
        }
    }

    /**
     * Collects the visible graphics of matching activities and, only if none matched, of matching
     * constraints. Results are sorted by rank, and null is returned when nothing matched, unlike
     * the array from the static search.
     */
    private Object[] getMatchingActivityObjects(IlvRule rule) {
        ArrayList matches = new ArrayList();
        final ArrayList ranks = new ArrayList();

        // Search in the gantt model
        IlvCSSBeans beans = getCSSBeans();
        IlvGanttModel ganttModel = chart.getGanttModel();
        IlvActivity rootActivity = ganttModel.getRootActivity();
        // A model without a root activity skips the activity search and goes straight to
        // constraints.
        if (rootActivity != null) {
            // Each activity in preorder is its own lookup root, so rules are evaluated per
            // activity and not relative to the model root.
            Iterator iter = ganttModel.activityPreorderIterator(rootActivity);
            while (iter.hasNext()) {
                IlvActivity activity = (IlvActivity)iter.next();
                collectActivityGraphics(rule, beans, getGanttCSSModel(),
                                        activity, activity, matches, ranks);
            }
        }
        // Constraint graphics are searched only when no activity graphic matched, so a rule
        // matching both kinds returns activity graphics alone.
        if (matches.isEmpty()) {
            for (Iterator it = ganttModel.constraintIterator(); it.hasNext();) {
                IlvConstraint constraint = (IlvConstraint)it.next();
                // A fresh Object is passed as the lookup root for each constraint, so no
                // constraint shares a root with another object.
                collectConstraintGraphics(
                    rule, beans, getGanttCSSModel(), new Object(),
                    constraint, matches, ranks);
            }
        }
        // Same rank sort as the static search: positions are looked up in an unsorted copy, and
        // graphics with fewer applying rules come first.
        final ArrayList collected = new ArrayList(matches);
        Collections.sort(matches, new Comparator() {
            public int compare(Object o1, Object o2) {
                int i1 = collected.indexOf(o1);
                int i2 = collected.indexOf(o2);
                return ((Integer) ranks.get(i1)).intValue() -
                    ((Integer) ranks.get(i2)).intValue();
            }
        });
        return matches.isEmpty() ? null : matches.toArray();
    }

    /**
     * Search for the activity graphics that can be styled by the specified
     * rule.
     * 
     * @param rule The rule.
     * @param beans The CSS beans.
     * @param model The CSS model.
     * @param root The root object for the rule lookup.
     * @param current The current activity.
     * @param matches A list of graphics.
     * @param ranks A list of ranks.
     */
    private void collectActivityGraphics(
            final IlvRule rule, final IlvCSSBeans beans,
            final IlvGanttCSSModel model, IlvActivity root, IlvActivity current,
            ArrayList matches, ArrayList ranks) {
        // The activity's pseudo-classes from the activity CSS model are included, so rules
        // restricted to a pseudo-class can match.
        Collection dbgRules =
            beans.getDebugRules(
                model, root, current,
                model.getActivityModel().getCSSPseudoClasses(current),
                null);
        if (dbgRules.contains(((IlvRuleImpl)rule).getRule())) {
            // One activity can have several graphics in the sheet; each visible one not yet
            // recorded is added with the same rank.
            Iterator iter = chart.getGanttSheet().activityGraphicsIterator(current);
            while (iter.hasNext()) {
                IlvActivityGraphic graphic = (IlvActivityGraphic)iter.next();
                if (graphic.isVisible() && !matches.contains(graphic)) {
                    matches.add(graphic);
                    ranks.add(new Integer(dbgRules.size()));
                }
            }
        }
    }

    /**
     * Search for the constraint graphics that can be styled by the specified
     * rule.
     * 
     * @param rule The rule.
     * @param beans The CSS beans.
     * @param model The CSS model.
     * @param constraint The current constraint.
     * @param matches A list of graphics.
     * @param ranks A list of ranks.
     */
    private void collectConstraintGraphics(
            final IlvRule rule, final IlvCSSBeans beans,
            final IlvGanttCSSModel model, Object root,
            IlvConstraint constraint, ArrayList matches, ArrayList ranks) {
        // Pseudo-classes come from the constraint CSS model, as for activities.
        Collection dbgRules =
            beans.getDebugRules(
                model, root, constraint,
                model.getConstraintModel().getCSSPseudoClasses(constraint),
                null);
        if (dbgRules.contains(((IlvRuleImpl)rule).getRule())) {
            // The sheet may have no graphic for a constraint; that case and hidden graphics are
            // skipped.
            IlvConstraintGraphic graphic =
                chart.getGanttSheet().getConstraintGraphic(constraint);
            if (graphic != null && graphic.isVisible() &&
                !matches.contains(graphic)) {
                matches.add(graphic);
                ranks.add(new Integer(dbgRules.size()));
            }
        }
    }

    /**
     * Each helper reads through the styling manager on every call, so none of these models is
     * cached.
     */
    private IlvGanttCSSModel getGanttCSSModel() {
        return getStylingManager().getCSSModel();
    }

    private IlvActivityCSSModel getActivityCSSModel() {
        return getGanttCSSModel().getActivityModel();
    }

    private IlvConstraintCSSModel getConstraintCSSModel() {
        return getGanttCSSModel().getConstraintModel();
    }

    /**
     * Constructs an object of the type specified by the <code>IlvRule</code>
     * selector and fills it with properties retrieved from the rule.
     * <br>
     * The property values are derived from the property selectors of the rule.
     */
    public Object makeBeanFromRule(IlvRuleModel model, IlvRule rule) {
        // A null rule returns null at once. Rules that are neither activity nor constraint typed
        // and have no ID also return null, since bean stays unset.
        if (rule == null) {
            return null;
        }
        Object bean = null;

        try {
            IlvSelector selector = rule.getSelector();
            String type = selector.getType();
            // Only activity or constraint rules and rules with an ID selector get a sample bean
            // built.
            if (isActivityOrConstraintType(type) ||
                selector.getID() != null) {
                String id = selector.getID();
                // CSS classes are joined, each followed by a space; for example classes {"a","b"}
                // give "a b ", and no classes give "".
                StringBuffer tagsBuf = new StringBuffer();
                String[] cssClasses = selector.getCSSclasses();
                for (int i = 0; cssClasses != null && i < cssClasses.length; i++) {
                    tagsBuf.append(cssClasses[i]);
                    tagsBuf.append(' ');
                }
                String tags = tagsBuf.toString();
                String[] pseudoClasses = rule.getPseudoClasses();
                // A throwaway chart and model are built so styling can be tried without touching
                // the real chart.
                IlvGanttChart dummyComp = new IlvGanttChart();
                IlvDefaultGanttModel dummyModel = new IlvDefaultGanttModel();
                dummyComp.setGanttModel(dummyModel);
                boolean parent = false;
                boolean milestone = false;
                // Pseudo-classes are read in order and the last of parent or leaf wins; for
                // example {"parent","leaf"} leaves parent false. A milestone pseudo-class only
                // changes the duration.
                if (pseudoClasses != null) {
                    for (int i = 0; i < pseudoClasses.length; i++) {
                        if ("parent".equals(pseudoClasses[i])) {
                            parent = true;
                        } else if ("leaf".equals(pseudoClasses[i])) {
                            parent = false;
                        } else if ("milestone".equals(pseudoClasses[i])) {
                            milestone = true;
                        }
                    }
                }

                // Milestone rules get zero-length activities; otherwise each sample activity lasts
                // one day.
                IlvDuration duration =
                    milestone ? new IlvDuration(0) : IlvDuration.ONE_DAY;
                Date start = new Date();
                // Sample hierarchy: a one-week root, a parent activity under it, and two leaves
                // under the parent. This makes the parent and leaf pseudo-classes hold for real in
                // the sample model.
                IlvGeneralActivity dummyRoot =
                    new IlvGeneralActivity("Root", "Project", start,
                                           IlvDuration.ONE_WEEK);
                dummyModel.setRootActivity(dummyRoot);
                
                IlvGeneralActivity dummyParentSource =
                    new IlvGeneralActivity("1", "Parent", start, duration);
                dummyModel.addActivity(dummyParentSource, dummyRoot);
                IlvGeneralActivity dummySource1 =
                    new IlvGeneralActivity("2", "Leaf", start, duration);
                dummyModel.addActivity(dummySource1, dummyParentSource);
                IlvGeneralActivity dummySource2 =
                    new IlvGeneralActivity("3", "Leaf2", start, duration);
                dummyModel.addActivity(dummySource2, dummyParentSource);
                
                // A START_END constraint between the two leaves serves as the sample object for
                // constraint rules.
                IlvGeneralConstraint dummySourceConstraint =
                    new IlvGeneralConstraint(dummySource1, dummySource2,
                                             IlvConstraintType.START_END);
                dummyModel.addConstraint(dummySourceConstraint);
                
                // The constraint is used for constraint rules; otherwise the parent activity is
                // used when the rule asks for parent, else the first leaf.
                IlvUserPropertyHolder dummySource = null;
                if ("constraint".equals(type)) {
                    dummySource = dummySourceConstraint;
                } else {
                    dummySource = parent ? dummyParentSource : dummySource1;
                }
                
                // The selector's ID and CSS classes become the id and tags properties, so the ID
                // and class parts of the selector match the sample object.
                if (id != null && type != null) {
                    dummySource.setProperty("id", id);
                }
                if (tags != null && !tags.equals("")) {
                    dummySource.setProperty("tags", tags);
                }

                // The rule's selectors are copied here and set back on the rule once the bean is
                // built.
                IlvSelector[] empty = IlvRuleUtils.copySelector(rule.getSelectors());
                // These rules are written into the sample chart's style sheet below, so only they
                // shape the bean.
                IlvRule[] before = model.withoutOverridingRules(rule);
                model.getParentRules(rule, true);

                // Type changes are made on a copy, so the caller's rule keeps its type.
                IlvRule ruleBis = rule.copy();
                // An ID-only rule has a type that is not activity or constraint; the type of the
                // ancestor rule that governs its ID is used instead, and it may be null when none
                // is found.
                if (!(isActivityOrConstraintType(type)) &&
                    id != null) {
                    String parentType = findParentType(ruleBis, model, before);
                    ruleBis.getSelector().setType(parentType);
                }

                // Build the declarations.
                HashMap newRules = new HashMap();
                // Fills attributes with property values that satisfy the copy's attribute
                // selectors, and fills newRules with selectors whose values were rewritten, mapped
                // to their new values.
                Map attributes = buildAttributeValues(ruleBis, newRules);
                HashMap rollback = new HashMap();

                // Attribute selectors in the non-overriding rules that equal a rewritten selector
                // by name, comparator and value get the new value. This keeps those rules
                // consistent with the property values chosen for the sample object.
                if (!newRules.isEmpty()) {
                    for (int i = 0; i < before.length; i++) {
                        IlvRule r = before[i];
                        IlvSelector s = r.getSelector();
                        IlvSelector so = null;
                        boolean modified = false;
                        if (s != null) {
                            // modify ancestor rules to match the new attributes values
                            so = s.copy();
                            // The selector copy taken before the attributes are changed is what
                            // rollback later uses to restore the values.
                            IlvCSSAttributeSelector[] attr = s.getAttributes();
                            for (int j = 0; j < attr.length; j++) {
                                IlvCSSAttributeSelector a = attr[j];
                                for (Iterator toBeReplaced = newRules.entrySet().iterator();
                                     toBeReplaced.hasNext();) {
                                    Map.Entry elem = (Map.Entry)toBeReplaced.next();
                                    AttributeSelector as =
                                        (AttributeSelector)elem.getKey();
                                    if (a.getAttributeName().equals(as.getAttributeName()) &&
                                        a.getComparator() == as.getComparator() &&
                                        a.getValue().equals(as.getValue())) {
                                        ((AttributeSelector)a).setValue((String)elem.getValue());
                                        modified = true;
                                    }
                                }
                            }
                        }
                        if (modified) {
                            // rollback will be used to restore the style sheet
                            rollback.put(r, so);
                        }
                    }
                }

                // Set the attribute values on the dummy source
                for (Iterator iter = attributes.entrySet().iterator();
                     iter.hasNext();) {
                    Map.Entry entry = (Map.Entry)iter.next();
                    String att = (String) entry.getKey();
                    // Attribute types are looked up with the selector-editor flag off, then the
                    // flag is put back as it was.
                    boolean currentSelectorEditorState =
                        selectorContext.inSelectorEditor();
                    selectorContext.setSelectorEditor(false);
                    Class cl = selectorContext.getAttributeType(ruleBis, att);
                    selectorContext.setSelectorEditor(currentSelectorEditorState);
                    // Date values are stored as millisecond Longs by buildAttributeValues and
                    // turned back into Dates here.
                    if (cl == Date.class) {
                        Long date = (Long)entry.getValue();
                        dummySource.setProperty(att, new Date(date.longValue()));
                    } else if (cl == IlvConstraintType.class) {
                        // Constraint types are parsed from text by a property editor. Text it
                        // rejects is ignored, and the editor's current value is still set. No
                        // editor means the property is left unset.
                        PropertyEditor editor =
                            IlvPropertyEditorManager.findEditor(cl);
                        if (editor != null) {
                            try {
                                editor.setAsText((String) entry.getValue());
                            } catch (IllegalArgumentException ex) {
                            }
                            dummySource.setProperty(att, editor.getValue());
                        }
                    } else if (cl == IlvDuration.class) {
                        // Durations come in as Doubles and are truncated to a long; for example
                        // 4.995 becomes 4. Any other value type is skipped.
                        if (entry.getValue() instanceof Double) {
                            long value = ((Double) entry.getValue()).longValue();
                            dummySource.setProperty(att, new IlvDuration(value));
                        }
                    } else {
                        // Remaining values are set as stored: Strings, Doubles or Longs, depending
                        // on how buildAttributeValues derived them.
                        dummySource.setProperty(att, entry.getValue());
                    }
                }
                // The non-overriding rules, including any attribute values rewritten above, are
                // serialized to CSS text for the sample chart.
                String buf = IlvRuleUtils.writeCSS(before);
                // temporarily disable logging 
                boolean isLoggingEnabled = IlvCSSBeans.isLoggingEnabled();
                IlvCSSBeans.setLoggingEnabled(false);
                // Logging is off only while the style sheet is applied, and the previous setting
                // is restored right after.
                dummyComp.setStyleSheets(new String[] { buf });
                IlvCSSBeans.setLoggingEnabled(isLoggingEnabled);

                IlvGanttCSSModel dummyCSSModel =
                    dummyComp.getStylingManager().getCSSModel();
                // Get the bean
                IlvBeansInterpretation bi =
                    ((IlvAbstractCSSModel) dummyCSSModel).getBeansInterpreter();
                ((IlvCSSBeans) bi).getCSSengine().setAttributeHandler(
                      new IlvRuleUtils.FormalAttributeHandler(bi, selector));
                // The formal attribute handler gets the original selector, and logging stays off
                // while the bean is created. The finally block restores the flag even if creation
                // throws.
                try {
                    IlvCSSBeans.setLoggingEnabled(false);
                    if (dummySource instanceof IlvActivity) {
                        bean = ((IlvCSSBeans) bi).createBeanAndApplyDeclarations(
                                dummyCSSModel.getActivityModel(), dummySource, dummySource,
                                null, true, pseudoClasses);
                    } else {
                        bean = ((IlvCSSBeans) bi).createBeanAndApplyDeclarations(
                                dummyCSSModel.getConstraintModel(), dummySource, dummySource,
                                null, true, pseudoClasses);
                    }
                } finally {
                    IlvCSSBeans.setLoggingEnabled(isLoggingEnabled);
                }

                // The selector copy taken at the start is set back on the caller's rule.
                rule.setSelectors(empty);
                
                // revert exclusive rules' attributes values to their original value
                if (!rollback.isEmpty()) {
                    // Each changed rule gets its attribute values back from the saved copy by
                    // index, which assumes both selectors list their attributes in the same order.
                    // The rules are then revalidated through the model, which must be an
                    // IlvGanttCSS.
                    for (Iterator iter = rollback.entrySet().iterator(); iter.hasNext();) {
                        Map.Entry element = (Map.Entry) iter.next();
                        IlvRule r = (IlvRule)element.getKey();
                        IlvSelector s = r.getSelector();
                        IlvSelector so = (IlvSelector)element.getValue();
                        IlvCSSAttributeSelector[] as = s.getAttributes();
                        IlvCSSAttributeSelector[] aso = so.getAttributes();
                        for (int i = 0; i < aso.length; i++) {
                            ((AttributeSelector)as[i]).setValue(aso[i].getValue());
                        }
                    }
                    ((IlvGanttCSS)model).revalidateRules(false);
                }

                // Retrieve the graphic object from an activity graphic renderer
                if (!isActivityOrConstraintType(type) &&
                    bean instanceof IlvActivityGraphicRenderer) {
                    // For ID rules the bean may be an activity renderer; in that case the graphic
                    // it draws is returned instead.
                    Object graphic =
                        ((IlvActivityGraphicRenderer) bean).getGraphic();
                    bean = graphic;
                }
            }

        } catch (Exception e) {
            // Any exception during the build is printed, and null is returned in place of a bean.
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * Null gives false, so a rule without a type never counts as an activity or constraint rule.
     */
    private boolean isActivityOrConstraintType(String type) {
        return "activity".equals(type) || "constraint".equals(type);
    }
    
    /**
     * Find the type of the parents of the rule.
     */
    private String findParentType(IlvRule rule, IlvRuleModel model, IlvRule[] rules) {

        // Returns null when the rule has no ID or no governing ancestor is found.
        String parentType = null;
        String ID = rule.getSelector().getID();
        if (ID != null) {

            boolean foundParent = false;
            // The rules are scanned from last to first, and the first ancestor found stops every
            // loop.
            for (int i = rules.length - 1; i >= 0 && !foundParent; i--) {
                IlvRule r = rules[i];
                // Check if the current rule is governing the ID for the rule
                // given in parameter
                IlvCSSDeclaration[] declarations = r.getCSSDeclarations();
                for (int j = 0; j < declarations.length && !foundParent; j++) {
                    IlvCSSDeclaration d = declarations[j];
                    String value = d.getValue();
                    // A declaration governs the ID when its value starts with one of the three
                    // two-character prefixes tested and the rest of the value equals the ID
                    // exactly.
                    if ((value != null && value.startsWith("@+") ||
                        d.getValue().startsWith("@#") ||
                        d.getValue().startsWith("@=")) &&
                        ID.compareTo(d.getValue().substring(2)) == 0) {
                        // The current rule governs the ID, check if one of its
                        // ancestors governs the type
                        IlvRule[] stack = model.getParentRules(r, true);
                        // First pass: an ancestor with the same name as the rule, or with equal
                        // classes, pseudo-classes and attributes.
                        for (int k = stack.length - 1; k >= 0 && !foundParent; k--) {
                            IlvRule ancestor = stack[k];
                            // look first for rules with the same name or
                            // an identical selector
                            if (matchesSelector(ancestor, rule)) {
                                parentType = ancestor.getType();
                                foundParent = true;
                            }
                        }
                        // Second pass, run only if the first found nothing: an ancestor whose
                        // classes and pseudo-classes are included in the rule's and whose
                        // attributes are equal.
                        for (int k = stack.length - 1; k >= 0 && !foundParent; k--) {
                            IlvRule ruleStack = stack[k];
                            // only look for rules that have a selector that
                            // matches the original rule.
                            if (includesSelector(ruleStack, rule)) {
                                parentType = ruleStack.getType();
                                foundParent = true;
                            }
                        }
                    }
                }
            }
        }
        return parentType;
    }

    /**
     * Returns <code>true</code> if the two rules have the same name, or if
     * they have the same set of CSS classes, pseudo classes and attributes.
     */
    private boolean matchesSelector(IlvRule rule, IlvRule ref) {
        boolean found = false;
        // Name equality alone is enough; selectors are compared only when the names differ.
        if (rule.getName().compareTo(ref.getName()) == 0) {
            found = true;
        } else {
            IlvSelector ruleSelector = rule.getSelector();
            IlvSelector refSelector = ref.getSelector();
            if (IlvRuleHelper.arraysEquals(
                    ruleSelector.getCSSclasses(), refSelector.getCSSclasses()) &&
                    IlvRuleHelper.arraysEquals(
                            ruleSelector.getPseudoClasses(),
                            refSelector.getPseudoClasses()) &&
                    IlvRuleHelper.arraysEquals(
                            (AttributeSelector[])ruleSelector.getAttributes(),
                            (AttributeSelector[])refSelector.getAttributes())) {
                found = true;
            }
        }
        return found;
    }
    
    /**
     * Returns <code>true</code>if the ancestor selector includes the descendant
     * selector.
     * This is the case when the CSS classes and pseudo classes of the ancestor
     * are included in those of the descendant, and the attributes are equal.
     */
    private boolean includesSelector(IlvRule ancestor, IlvRule descendant) {
        boolean found = false;
        IlvSelector ancestorSel = ancestor.getSelector();
        IlvSelector descendantSel = descendant.getSelector();
        // The attribute arrays are cast to AttributeSelector arrays, so each selector's attribute
        // array must have that runtime type.
        if (IlvRuleHelper.arraysIncluded(
                ancestorSel.getCSSclasses(), descendantSel.getCSSclasses()) &&
                IlvRuleHelper.arraysIncluded(
                        ancestorSel.getPseudoClasses(),
                        descendantSel.getPseudoClasses()) &&
                IlvRuleHelper.arraysEquals(
                        (AttributeSelector[])ancestorSel.getAttributes(),
                        (AttributeSelector[])descendantSel.getAttributes())) {
            found = true;
        }
        return found;
    }

    /**
     * Returns the rules of the given model that match the given target, which
     * can be an activity, a constraint or a bean of the CSS model.
     */
    public IlvRule[] getMatchedRules(IlvRuleModel model, Object target) {
        // Activities and constraints are matched through their own CSS sub-models, with the target
        // as its own root and its pseudo-classes included.
        if (target instanceof IlvActivity) {
            IlvActivityCSSModel cssModel = getActivityCSSModel();
            return IlvRuleUtils.
                getMatchedRules(target, model, cssModel, target,
                                cssModel.getCSSPseudoClasses(target));
        }
        if (target instanceof IlvConstraint) {
            IlvConstraintCSSModel cssModel = getConstraintCSSModel();
            return IlvRuleUtils.
                getMatchedRules(target, model, cssModel, target,
                                cssModel.getCSSPseudoClasses(target));
        }
        // Any other target is treated as a bean: the CSS node holding it is found by identity and
        // matched from the model root without pseudo-classes.
        IlvGanttCSSModel cssModel = getGanttCSSModel();
        IlvCSSNode node = findNodeForBean(cssModel,
                                          (IlvCSSNode)cssModel.getRoot(),
                                          target);
        // An unknown bean gives the shared empty array rather than null.
        return node != null ?
            IlvRuleUtils.getMatchedRules(node, model, cssModel, cssModel.getRoot(), null) :
            EMPTY_RULES;
    }

    private static IlvCSSNode findNodeForBean(IlvDefaultCSSModel model,
                                              IlvCSSNode parent, Object bean) {
        // Beans are compared with ==, so an equal but distinct object is not found.
        if (parent.getBean() == bean) {
            return parent;
        }
        // Search the bean in the nodes
        Object[] children = model.getChildrenAsArray(parent);
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                IlvCSSNode node = findNodeForBean(model, (IlvCSSNode)children[i],
                                                  bean);
                if (node != null) {
                    return node;
                }
            }
        }
        return null;
    }

    /**
     * Shared zero-length result, returned when a bean has no node in the CSS model.
     */
    static final IlvRule[] EMPTY_RULES = new IlvRule[0];

    /**
     * Computes the attribute values given by the attribute selectors.
     */
    private Map buildAttributeValues(IlvRule rule, HashMap exclusiveRules) {
        // Build the declarations
        HashMap attributes = new HashMap(3);

        IlvCSSAttributeSelector[] attributeSelectors =
            rule.getSelector().getAttributes();
        // A selector with no attribute selectors gives an empty map, and nothing is added to
        // exclusiveRules.
        if (attributeSelectors.length == 0) {
            return attributes;
        }
        // The selectors go into a local array so later steps can null out entries without touching
        // the selector's own array. System.arraycopy throws ArrayStoreException if any element is
        // not an AttributeSelector.
        AttributeSelector[] as =
            new AttributeSelector[attributeSelectors.length];
        System.arraycopy(
            attributeSelectors, 0, as, 0, attributeSelectors.length);
        IlvCSSAttributeSelector[] sas = as;
        // Apply the property selectors with fixed values
        for (int i = 0; i < sas.length; i++) {
            IlvCSSAttributeSelector sa = sas[i];
            // Comparators 1 and 7 set the attribute to the selector's value as a String and drop
            // every selector for that attribute, so later passes leave it alone.
            switch (sa.getComparator()) {
                case 1 :
                case 7 :
                    attributes.put(sa.getAttributeName(), sa.getValue());
                    removeSelectorsForAttribute(sa.getAttributeName(), sas);
                    break;
                default :
                    break;
            }
        }
        // Now loop on the attributes for which there is at least a upper bound.
        // Compute the minimum value among all upper bounds for this attribute.
        for (int i = 0; i < sas.length; i++) {
            // Second pass handles comparator 2 and the 5/6 bound pair; entries already nulled are
            // skipped.
            final IlvCSSAttributeSelector sa = sas[i];
            if (sa != null) {
                final Class cl =
                    selectorContext.getAttributeType(rule, sa.getAttributeName());
                switch (sa.getComparator()) {
                    // Comparator 2 also takes the selector value as a String and clears the
                    // attribute's other selectors.
                    case 2 :
                        attributes.put(sa.getAttributeName(), sa.getValue());
                        removeSelectorsForAttribute(sa.getAttributeName(), sas);
                        break;
                    case 5 :
                    case 6 : {
                        // For a Date attribute with a numeric value, the value is taken as
                        // milliseconds and the attribute is set 10 ms before it; for example
                        // "1000" gives a Long of 990.
                        if (cl == Date.class) {
                            try {
                                final Date beg =
                                    new Date(Long.parseLong(sa.getValue()));
                                attributes.put(sa.getAttributeName(),
                                               new Long(beg.getTime() - 10));
                            } catch (NumberFormatException nfe) {
                                // Date attribute
                                if (selectorContext.getAttributeType(rule, sa.getValue()) == Date.class) {
                                    // A non-numeric value naming another Date attribute sets this
                                    // attribute to 10. The selector's value is rewritten to "20",
                                    // and the rewrite is recorded in exclusiveRules under a key
                                    // built before the change. Any other non-numeric value drops
                                    // the selector.
                                    attributes.put(sa.getAttributeName(),
                                                   new Long(10));
                                    exclusiveRules.put(new AttributeSelector((AttributeSelector)sa), "20");
                                    ((AttributeSelector)sa).setValue("20");
                                } else {
                                    sas[i] = null;
                                }
                            }
                        } else {
                            try {
                                // Numeric case: the smallest value among this attribute's 5/6
                                // selectors is used, and each of those selectors is nulled. For
                                // example values 10 and 5 give 5, so the attribute becomes 5 -
                                // 0.005 = 4.995.
                                double upper =
                                    Double.parseDouble(sa.getValue());
                                for (int j = 0; j < sas.length; j++) {
                                    IlvCSSAttributeSelector ass = sas[j];
                                    if (ass != null &&
                                        ass.getAttributeName().equals(
                                            sa.getAttributeName())) {
                                        switch (ass.getComparator()) {
                                            case 5 :
                                            case 6 :
                                                try {
                                                    upper =
                                                        Math.min(
                                                            upper,
                                                            Double.parseDouble(
                                                                ass.getValue()));
                                                } catch (NumberFormatException nfe1) {
                                                }
                                                sas[j] = null;
                                                break;
                                            default :
                                                break;
                                        }
                                    }
                                }
                                double minus = upper - upper / 1000;
                                // For a bound of 0, one thousandth of it is 0, so -0.001 is used
                                // instead to stay off the bound.
                                if (upper == 0.0) {
                                    minus = -0.001;
                                }
                                attributes.put(sa.getAttributeName(),
                                               new Double(minus));
                            } catch (NumberFormatException nfe1) {
                            }
                        }
                    }
                    // The processed 5/6 selector is always nulled here, even when its value could
                    // not be parsed.
                    sas[i] = null;
                    break;
                    default :
                        break;
                }
            }
        }
        // Now loop on attributes for which there is at least a lower bound.
        // Compute the maximum value among all lower bounds for this attribute.
        for (int i = 0; i < sas.length; i++) {
            // Third pass handles the 3/4 bound pair, after the 5/6 values from the second pass are
            // in place.
            IlvCSSAttributeSelector sa = sas[i];
            if (sa != null) {
                final Class cl =
                    selectorContext.getAttributeType(rule, sa.getAttributeName());
                switch (sa.getComparator()) {
                    case 3 :
                    case 4 : {
                        // For a Date attribute with a numeric value, the attribute is set 10 ms
                        // after it; for example "1000" gives 1010.
                        if (cl == Date.class) {
                            try {
                                final Date end =
                                    new Date(Long.parseLong(sa.getValue()));
                                attributes.put(sa.getAttributeName(),
                                               new Long(end.getTime() + 10));
                            } catch (NumberFormatException nfe) {
                                // Date attribute
                                if (selectorContext.getAttributeType(rule, sa.getValue()) == Date.class) {
                                    // This mirrors the 5/6 case: this attribute gets 20 and the
                                    // selector's value is rewritten to "10", recorded in
                                    // exclusiveRules. A value that is neither a number nor a Date
                                    // attribute drops the selector.
                                    attributes.put(sa.getAttributeName(),
                                                   new Long(20));
                                    exclusiveRules.put(new AttributeSelector((AttributeSelector)sa), "10");
                                    ((AttributeSelector)sa).setValue("10");
                                } else {
                                    sas[i] = null;
                                }
                            }
                        } else {
                            try {
                                // The largest value among this attribute's 3/4 selectors is used,
                                // and each of those selectors is nulled.
                                double lower =
                                    Double.parseDouble(sa.getValue());
                                for (int j = 0; j < sas.length; j++) {
                                    IlvCSSAttributeSelector ass = sas[j];
                                    if (ass != null &&
                                        ass.getAttributeName().equals(
                                            sa.getAttributeName())) {
                                        switch (ass.getComparator()) {
                                            case 3 :
                                            case 4 :
                                                try {
                                                    lower =
                                                        Math.max(
                                                            lower,
                                                            Double.parseDouble(
                                                                ass.getValue()));
                                                } catch (NumberFormatException nfe1) {
                                                }
                                                sas[j] = null;
                                                break;
                                            default :
                                                break;
                                        }
                                    }
                                }
                                double plus = 0.0;
                                Object old =
                                    attributes.get(sa.getAttributeName());
                                // If the 5/6 pass already set a Double, the midpoint is used; for
                                // example a lower value of 2 with an existing 4.995 gives 3.4975.
                                // Otherwise the value is raised by a thousandth, so 2 gives 2.002,
                                // and 0 gives 0.001.
                                if (old instanceof Double) {
                                    plus = (lower + ((Double)old).doubleValue()) / 2;
                                } else {
                                    plus = lower + lower / 1000;
                                    if (plus == 0.0) {
                                        plus = 0.001;
                                    }
                                }
                                attributes.put(sa.getAttributeName(),
                                               new Double(plus));
                            } catch (NumberFormatException nfe1) {
                            }
                        }
                    }
                    // As in the second pass, the 3/4 selector is nulled even when parsing failed.
                    sas[i] = null;
                    break;
                    default :
                        break;
                }
            }
        }
        // Finally handle the remaining comparators
        for (int i = 0; i < sas.length; i++) {
            // Last pass handles comparators 9, 0 and 8 on whatever selectors remain.
            IlvCSSAttributeSelector sa = sas[i];
            if (sa != null) {
                Class cl = selectorContext.getAttributeType(rule, sa.getAttributeName());
                String att = sa.getAttributeName();
                switch (sa.getComparator()) {
                    // Comparator 9 is skipped for Date attributes; otherwise the value is stored
                    // with a fixed prefix added in front.
                    case 9 :
                        if (cl == Date.class) {
                            break;
                        }
                        attributes.put(att, "!^@%#@" + sa.getValue());
                        break;
                    // Comparator 0 only fills an attribute not set by an earlier pass: 10 for a
                    // Date, otherwise "@" followed by the attribute name.
                    case 0 : {
                        if (!attributes.containsKey(att)) {
                            if (cl == Date.class) {
                                attributes.put(att, new Long(10));
                            } else {
                                attributes.put(att, "@" + att);
                            }
                        }
                        break;
                    }
                    case 8 : {
                        // Build a slightly higher value
                        if (attributes.get(att) == null) {
                            // Comparator 8 also fills only an unset attribute, with the parsed
                            // value plus Double.MIN_VALUE. A non-numeric value leaves the
                            // attribute unset.
                            try {
                                final double value =
                                    Double.parseDouble(sa.getValue()) +
                                    Double.MIN_VALUE;
                                attributes.put(att, new Double(value));
                            } catch (NumberFormatException nfe1) {
                            }
                        }
                        break;
                    }
                    default :
                        break;
                }
            }
        }
        return attributes;
    }

    private void removeSelectorsForAttribute(final String attributeName,
                                             final IlvCSSAttributeSelector[] sas) {
        // Nulls every entry with that attribute name, including the selector that triggered the
        // call.
        for (int i = 0; i < sas.length; i++) {
            if (sas[i] != null &&
                attributeName.equals(sas[i].getAttributeName())) {
                sas[i] = null;
            }
        }
    }
}
