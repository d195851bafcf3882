/*
 * Exposes the constraints of a hierarchy chart's Gantt model as a two-level CSS tree, so that
 * style sheets can choose the graphic drawn for each constraint; the tree is a private sentinel
 * root whose children are the model's constraints. Customizing swaps the chart's constraint
 * graphic factory for an inner factory that asks the CSS engine for a graphic or a factory, and it
 * falls back to the factory it displaced. Restoring puts that factory back and rebuilds every
 * sheet graphic with it. Event handlers are attached to the chart only while the beans interpreter
 * has style sheets, and they restyle a constraint when its properties or its selection change.
 */
package ilog.views.gantt.styling;

import ilog.views.IlvLinkImage;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.event.ConstraintEvent;
import ilog.views.gantt.event.ConstraintInsertedEvent;
import ilog.views.gantt.event.ConstraintListener;
import ilog.views.gantt.event.ConstraintPropertyEvent;
import ilog.views.gantt.event.ConstraintRemovedEvent;
import ilog.views.gantt.event.GanttModelChangedEvent;
import ilog.views.gantt.event.GanttModelListener;
import ilog.views.gantt.event.SelectionEvent;
import ilog.views.gantt.event.SelectionListener;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.gantt.graphic.IlvConstraintGraphic;
import ilog.views.gantt.graphic.IlvConstraintGraphicFactory;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.property.IlvUserPropertyHolder;
import ilog.views.util.collections.IlvUnaryPredicate;
import ilog.views.util.css.model.IlvAbstractCSSModel;
import ilog.views.util.css.model.IlvBeanStateCache;
import ilog.views.util.css.model.IlvBeansInterpretation;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class IlvConstraintCSSModel extends IlvAbstractCSSModel {

  /**
   * The only pseudo-class this model reports, given to a constraint whose graphic is selected in
   * the chart.
   */
  private static final String selectedPseudoClass = "selected";

  /**
   * A bare Object used as a sentinel; it is never a constraint, so every method compares nodes
   * against it with == to tell the root from a child.
   */
  private Object root;

  /**
   * True only while replaceGraphic is swapping a graphic in the sheet; the selection handler reads
   * it to skip the events that swap raises.
   */
  private boolean replacingGraphic;

  private IlvHierarchyChart chart;

  private IlvGanttSheet ganttSheet;

  /**
   * Name of the user property whose value is read as the CSS class list.
   */
  private String cssClassesProperty = "tags";

  private IlvUnaryPredicate nodePredicate;

  /**
   * The factory the chart had before beforeCustomizing installed graphicFactory; it serves as the
   * fallback and is put back by restoreUnwatchedCustomizations.
   */
  private IlvConstraintGraphicFactory previousGraphicFactory;

  private IlvConstraintGraphicFactory graphicFactory = new GraphicFactory();

  private PropertyChangeListener styleSheetListener = new PropertyChangeListener() {

    public void propertyChange(PropertyChangeEvent evt) {
      // Only changes to the style sheet list matter here.
      if (!"styleSheets".equals(evt.getPropertyName())) {
        return;
      }
      Object s1 = evt.getOldValue();
      Object s2 = evt.getNewValue();
      // Handlers are attached on a null-to-non-null change and detached on the reverse; replacing
      // one non-null value with another leaves them as they are.
      if ((s1 == null) && (s2 != null)) {
        // a style sheet was added
        attachHandlers();
      } else if ((s2 == null) && (s1 != null)) {
        detachHandlers();
      }
    }
  };

  private ConstraintEventHandler constraintEventHandler = new ConstraintEventHandler();

  private ConstraintSelectionHandler selectionHandler = new ConstraintSelectionHandler();

  public IlvConstraintCSSModel(IlvHierarchyChart chart, IlvBeanStateCache stateCache) {
    super(stateCache);
    initialize(chart);
  }

  private void initialize(IlvHierarchyChart chart) {
    this.chart = chart;
    // The sheet is read once here, so all later graphic lookups use this sheet instead of asking
    // the chart again.
    this.ganttSheet = chart.getGanttSheet();
    this.root = new Object();
  }

  public IlvGanttModel getGanttModel() {
    return chart.getGanttModel();
  }

  /**
   * Styling counts as enabled only when an interpreter is set and its style sheet list is
   * non-null.
   */
  public boolean isStylingEnabled() {
    IlvBeansInterpretation tmp = getBeansInterpreter();
    if (tmp == null) {
      return false;
    }
    return tmp.getStyleSheets() != null;
  }

  public String getCSSClassesProperty() {
    return cssClassesProperty;
  }

  /**
   * Built lazily on first call; it accepts the root and any IlvConstraint.
   */
  public IlvUnaryPredicate getNodePredicate() {
    if (nodePredicate == null) {
      nodePredicate = new IlvUnaryPredicate() {

        public boolean evaluate(Object n) {
          return (n == getRoot()) || (n instanceof IlvConstraint);
        }
      };
    }
    return nodePredicate;
  }

  @Override
  public Object getRoot() {
    return root;
  }

  /**
   * The ID comes from the "id" user property, so a value of 42 yields "42"; a node that is not a
   * property holder, or that lacks the property, has no ID.
   */
  public String getID(Object node) {
    if (node == getRoot()) {
      return null;
    }
    Object id = null;
    if (node instanceof IlvUserPropertyHolder) {
      id = ((IlvUserPropertyHolder) node).getProperty("id");
    }
    if (id == null) {
      return null;
    }
    return id.toString();
  }

  /**
   * Every non-root node reports the type "constraint", so selectors match constraints by that
   * name.
   */
  public String getType(Object node) {
    if (node == getRoot()) {
      return null;
    }
    return "constraint";
  }

  @Override
  public String getCSSclasses(Object node) {
    if (node == getRoot()) {
      return null;
    }

    // With a null property name no node has CSS classes; otherwise the property value is turned
    // into a string.
    String clsprop = getCSSClassesProperty();
    if (clsprop == null) {
      return null;
    }
    Object result = null;
    if (node instanceof IlvUserPropertyHolder) {
      result = ((IlvUserPropertyHolder) node).getProperty(clsprop);
    }
    if (result == null) {
      return null;
    }
    return result.toString();
  }

  /**
   * A constraint with no graphic on the sheet gets no pseudo-classes.
   */
  private String[] getConstraintPseudoClasses(IlvConstraint constraint) {
    IlvConstraintGraphic g = ganttSheet.getConstraintGraphic(constraint);
    if (g == null) {
      return null;
    }
    return getGraphicPseudoClasses(g);
  }

  private String[] getGraphicPseudoClasses(IlvConstraintGraphic g) {
    if (chart.isGraphicSelected(g)) {
      return new String[] { selectedPseudoClass };
    }
    return null;
  }

  @Override
  public String[] getCSSPseudoClasses(Object node) {
    if (node == getRoot()) {
      return null;
    }

    // Non-root nodes are cast to IlvConstraint, so callers pass only the root or constraints,
    // which is the set the node predicate accepts.
    return getConstraintPseudoClasses((IlvConstraint) node);
  }

  public Object getValueAsObject(Object node, String property) {
    if (node == getRoot()) {
      return null;
    }
    if (node instanceof IlvUserPropertyHolder) {
      return ((IlvUserPropertyHolder) node).getProperty(property);
    }
    return null;
  }

  /**
   * Only the root has children: a new array filled from the model's constraint iterator.
   * Constraints are leaves and return null, as does the root when the chart has no model.
   */
  @Override
  public Object[] getChildrenAsArray(Object node) {
    if (node != getRoot()) {
      return null;
    }

    IlvGanttModel model = getGanttModel();
    if (model == null) {
      return null;
    }

    ArrayList<IlvConstraint> nodes = new ArrayList<IlvConstraint>();
    for (Iterator<IlvConstraint> iter = model.constraintIterator(); iter.hasNext();) {
      nodes.add(iter.next());
    }
    Object[] result = new Object[nodes.size()];
    nodes.toArray(result);
    return result;
  }

  public Locale getLocale() {
    // The chart is cast to an AWT Component to read its locale.
    return ((Component) chart).getLocale();
  }

  /**
   * Always returns null, so no node is backed by a separate bean.
   */
  public Object getBean(Object node) {
    return null;
  }

  private void attachHandlers() {
    constraintEventHandler.setChart(chart);
    selectionHandler.setChart(chart);
  }

  private void detachHandlers() {
    constraintEventHandler.setChart(null);
    selectionHandler.setChart(null);
  }

  @Override
  public void setBeansInterpreter(IlvBeansInterpretation beansInterpreter) {
    IlvBeansInterpretation bi = getBeansInterpreter();
    if (bi != null) {
      if (isStylingEnabled()) {
        detachHandlers();
      }
      bi.removePropertyChangeListener(styleSheetListener);
    }
    super.setBeansInterpreter(beansInterpreter);
    if (beansInterpreter != null) {
      beansInterpreter.addPropertyChangeListener(styleSheetListener);
      if (isStylingEnabled()) {
        attachHandlers();
      }
    }
  }

  @Override
  protected void beforeCustomizing() {
    super.beforeCustomizing();
    // previousGraphicFactory is overwritten only when some other factory is current, so repeated
    // calls keep the original fallback instead of storing graphicFactory itself.
    IlvConstraintGraphicFactory gf = chart.getConstraintGraphicFactory();
    if (gf != graphicFactory) {
      previousGraphicFactory = gf;
      chart.setConstraintGraphicFactory(graphicFactory);
    }
  }

  @Override
  protected void afterCustomizing() {
    super.afterCustomizing();
  }

  @Override
  protected Object customizeImpl(Object node, String[] pseudoClasses, boolean addPseudoClasses, boolean continueCustomizing) {
    IlvConstraint constraint = (IlvConstraint) node;
    IlvConstraintGraphic g = ganttSheet.getConstraintGraphic(constraint);
    if (g == null) {
      return null;
    }
    return customizeGraphic(g);
  }

  @Override
  public void customize() {
    // beforeCustomizing runs first, so the chart's factory is already graphicFactory before any
    // sheet graphic is restyled.
    beforeCustomizing();
    for (Iterator<IlvConstraintGraphic> iter = ganttSheet.constraintGraphicsIterator(); iter.hasNext();) {
      IlvConstraintGraphic g = iter.next();
      customizeGraphic(g);
    }
    afterCustomizing();
  }

  @Override
  public void customizeTree(Object node) {
    if (node == getRoot()) {
      customize();
    } else {
      super.customizeTree(node);
    }
  }

  @Override
  protected void restoreUnwatchedCustomizations() {
    super.restoreUnwatchedCustomizations();

    // If another factory has been installed since customizing, nothing is rebuilt; otherwise the
    // old factory is restored and each graphic is recreated with it, keeping its endpoints and
    // constraint.
    IlvConstraintGraphicFactory gf = chart.getConstraintGraphicFactory();
    if (gf != graphicFactory) {
      return;
    }
    chart.setConstraintGraphicFactory(previousGraphicFactory);
    for (Iterator<IlvConstraintGraphic> iter = ganttSheet.constraintGraphicsIterator(); iter.hasNext();) {
      IlvConstraintGraphic g = iter.next();
      IlvConstraint c = g.getConstraint();
      IlvActivityGraphic from = (IlvActivityGraphic) ((IlvLinkImage) g).getFrom();
      IlvActivityGraphic to = (IlvActivityGraphic) ((IlvLinkImage) g).getTo();
      replaceGraphic(g, previousGraphicFactory.createConstraintGraphic(from, to, c));
    }
  }

  private void replaceGraphic(IlvConstraintGraphic g, IlvConstraintGraphic newG) {
    if (g == newG) {
      return;
    }
    // The flag is reset in finally, so selection handling resumes even if the replacement throws.
    replacingGraphic = true;
    try {
      ganttSheet.replaceConstraintGraphic(g, newG, true);
    } finally {
      replacingGraphic = false;
    }
  }

  private IlvConstraintGraphic createGraphic(IlvActivityGraphic from, IlvActivityGraphic to, IlvConstraint constraint, String[] pseudoClasses) {
    IlvConstraintGraphic newg = null;
    Object result = null;
    // The endpoints are handed to the interpreter only for the duration of this CSS query and
    // cleared in finally; the query result may be a graphic or a factory, and anything else leaves
    // newg null.
    IlvGanttBeansInterpretation bi = ((IlvGanttBeansInterpretation) getBeansInterpreter());
    try {
      bi.setParametersForNewConstraintGraphic(from, to, constraint);
      result = super.customizeImpl(constraint, pseudoClasses, true, false);
    } finally {
      bi.setParametersForNewConstraintGraphic(null, null, null);
    }

    if (result instanceof IlvConstraintGraphic) {
      newg = (IlvConstraintGraphic) result;
    } else if (result instanceof IlvConstraintGraphicFactory) {
      newg = ((IlvConstraintGraphicFactory) result).createConstraintGraphic(from, to, constraint);
    }

    // The constraint and endpoints are set again on the result, because a graphic taken from CSS
    // is not tied to them.
    if (newg != null) {
      newg.setConstraint(constraint);
      ((IlvLinkImage) newg).setFrom(from);
      ((IlvLinkImage) newg).setTo(to);
    }

    return newg;
  }

  private IlvConstraintGraphic customizeGraphic(IlvConstraintGraphic g) {
    // Builds a fresh graphic for g's endpoints and current selection state and swaps it in; when
    // CSS yields nothing, g stays in place and null is returned.
    IlvConstraint constraint = g.getConstraint();
    IlvConstraintGraphic newG = createGraphic((IlvActivityGraphic) ((IlvLinkImage) g).getFrom(),
                                              (IlvActivityGraphic) ((IlvLinkImage) g).getTo(), constraint,
                                              getGraphicPseudoClasses(g));
    if (newG != null) {
      replaceGraphic(g, newG);
    }
    return newG;
  }

  /**
   * Restyles a constraint whose selection changed, provided it is still in the model; setChart
   * moves the listener from one chart to another, and null detaches it.
   */
  private class ConstraintSelectionHandler implements SelectionListener {

    private IlvHierarchyChart chart;

    public void setChart(IlvHierarchyChart chart) {
      if (this.chart != null) {
        this.chart.removeSelectionListener(this);
      }
      this.chart = chart;
      if (chart != null) {
        chart.addSelectionListener(this);
      }
    }

    public void selectionChanged(SelectionEvent evt) {
      Object source = evt.getSource();
      if (!(source instanceof IlvConstraint)) {
        return;
      }
      if (replacingGraphic) {
        // this event has been triggered by the css model itself
        return;
      }
      IlvConstraint c = (IlvConstraint) source;
      IlvGanttModel model = getGanttModel();
      if ((model != null) && model.contains(c)) {
        customize(c);
      }
    }

  }

  /**
   * Keeps a constraint listener on whichever model the chart currently holds, moving it when the
   * chart's model changes, and restyles constraints whose properties change.
   */
  private class ConstraintEventHandler implements GanttModelListener, ConstraintListener {

    private IlvHierarchyChart chart;

    public void setChart(IlvHierarchyChart chart) {
      // The old chart's model is unhooked before the field is overwritten, otherwise that model
      // would keep notifying this handler.
      if (this.chart != null) {
        this.chart.removeGanttModelListener(this);
        IlvGanttModel model = this.chart.getGanttModel();
        if (model != null) {
          unregisterConstraintListener(model);
        }
      }
      this.chart = chart;
      if (chart != null) {
        chart.addGanttModelListener(this);
        IlvGanttModel model = chart.getGanttModel();
        if (model != null) {
          registerConstraintListener(model);
        }
      }
    }

    private void registerConstraintListener(IlvGanttModel model) {
      model.addConstraintListener(this);
    }

    private void unregisterConstraintListener(IlvGanttModel model) {
      model.removeConstraintListener(this);
    }

    public void ganttModelChanged(GanttModelChangedEvent evt) {
      IlvGanttModel oldModel = evt.getOldGanttModel();
      if (oldModel != null) {
        unregisterConstraintListener(oldModel);
      }
      IlvGanttModel newModel = evt.getNewGanttModel();
      if (newModel != null) {
        registerConstraintListener(newModel);
      }
    }

    public void constraintChanged(ConstraintEvent e) {
      // Insertions and removals are ignored, and property events pass only when isChangedEvent is
      // true; the interpreter's cached state for the constraint is cleared before restyling, so
      // old values are not reused.
      if (e instanceof ConstraintInsertedEvent) {
        return;
      }

      if (e instanceof ConstraintRemovedEvent) {
        return;
      }

      if (e instanceof ConstraintPropertyEvent) {
        if (!((ConstraintPropertyEvent) e).isChangedEvent()) {
          return;
        }
      }

      IlvConstraint constraint = e.getConstraint();
      getBeansInterpreter().clear(constraint);
      customize(constraint);
    }

  }

  /**
   * Installed on the chart while customizing, so graphics the chart creates come from the style
   * sheets.
   */
  private class GraphicFactory implements IlvConstraintGraphicFactory {

    public IlvConstraintGraphic createConstraintGraphic(IlvActivityGraphic from, IlvActivityGraphic to, IlvConstraint constraint) {
      // get css data based on the criteria defined by the CSS
      String[] pseudoClasses = getCSSPseudoClasses(constraint);
      IlvConstraintGraphic result = createGraphic(from, to, constraint, pseudoClasses);
      // When CSS yields neither a graphic nor a factory, the factory that was displaced builds the
      // graphic.
      if (result == null) {
        // default
        result = previousGraphicFactory.createConstraintGraphic(from, to, constraint);
      }
      return result;
    }

  }

}
