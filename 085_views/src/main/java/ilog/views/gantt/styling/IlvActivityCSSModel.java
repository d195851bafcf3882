package ilog.views.gantt.styling;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;
import ilog.views.IlvManagerView;
import ilog.views.IlvRect;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.event.ActivityEvent;
import ilog.views.gantt.event.ActivityListener;
import ilog.views.gantt.event.ActivityPropertyEvent;
import ilog.views.gantt.event.GanttModelChangedEvent;
import ilog.views.gantt.event.GanttModelListener;
import ilog.views.gantt.event.SelectionEvent;
import ilog.views.gantt.event.SelectionListener;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.gantt.graphic.IlvActivityRendererFactory;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.graphic.renderer.IlvActivityGraphicRenderer;
import ilog.views.gantt.graphic.renderer.IlvActivityRenderer;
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
import java.util.List;
import java.util.Locale;

/**
 * CSS model used to customize the activities of a Gantt chart using a CSS
 * style sheet. The renderers of the activity graphics are replaced by the
 * renderers produced by the style sheet.
 */

public class IlvActivityCSSModel extends IlvAbstractCSSModel {

	/**
	 * Pseudo-class names matched by the style sheet. PARENT_TAG and LEAF_TAG never both apply,
	 * MILESTONE_TAG adds to either, and SELECTED_TAG is only added for a specific graphic.
	 */
	private static final String PARENT_TAG = "parent";
	private static final String LEAF_TAG = "leaf";
	private static final String MILESTONE_TAG = "milestone";
	private static final String SELECTED_TAG = "selected";

	private IlvHierarchyChart chart;
	private IlvGanttSheet ganttSheet;
	private IlvManager manager;
	private String cssClassesPropertyName = "tags";
	private IlvUnaryPredicate nodePredicate;
	private IlvActivityRendererFactory originalRendererFactory;
	private IlvActivityRendererFactory rendererFactory = new RendererFactory();
	/**
	 * Handlers are attached or detached only when the style sheets go from null to non-null or
	 * back. Replacing one sheet with another leaves the handlers as they are.
	 */
	private PropertyChangeListener styleSheetListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (!"styleSheets".equals(event.getPropertyName())) {
					return;
				}
				Object oldValue = event.getOldValue();
				Object newValue = event.getNewValue();
				if(oldValue == null && newValue != null) {
					attachHandlers();
				} else if (newValue == null && oldValue != null) {
					detachHandlers();
				}
			}
	};
	private ActivityEventHandler eventHandler = new ActivityEventHandler();
	private ActivitySelectionHandler selectionHandler = new ActivitySelectionHandler();

	/**
	 * Constructs an IlvActivityCSSModel linked to the specified chart using the specified bean
	 * state cache.
	 * @param chart The chart.
	 * @param cache The bean state cache.
	 */
	public IlvActivityCSSModel(IlvHierarchyChart chart, IlvBeanStateCache cache) {
		super(cache);
		bindChart(chart);
	}

	private void bindChart(IlvHierarchyChart chart) {
		this.chart = chart;
		ganttSheet = chart.getGanttSheet();
		// The gantt sheet must be an IlvManagerView; selection state is read from its manager.
		manager = ((IlvManagerView) ganttSheet).getManager();
	}

	/**
	 * Returns the Gantt model managed by the chart linked to this instance.
	 * @return The Gantt model.
	 */
	public IlvGanttModel getGanttModel() {
		return chart.getGanttModel();
	}

	/**
	 * Returns true if the activity CSS customization is on.
	 * @return true if the activity CSS customization is on.
	 */
	public boolean isStylingEnabled() {
		IlvBeansInterpretation beansInterpreter = getBeansInterpreter();
		if (beansInterpreter == null) {
			return false;
		}
		return beansInterpreter.getStyleSheets() != null;
	}

	/**
	 * Returns the name of the property used to store the CSS classes attached to activities.
	 * @return The name of the property used to store the CSS classes attached to activities.
	 */
	public String getCSSClassesProperty() {
		return cssClassesPropertyName;
	}

	/**
	 * Returns the CSS classes of the specified node, read from the CSS classes property.
	 * @param node The bean.
	 * @return The css classes of the specified node, or null if there are none.
	 */
	public String getCSSclasses(Object node) {
		String property = getCSSClassesProperty();
		if (property == null) {
			return null;
		}
		Object specifiedPropValue = null;
		// Only user property holders can carry CSS classes; the value is turned into a string with
		// toString().
		if (node instanceof IlvUserPropertyHolder) {
			specifiedPropValue = ((IlvUserPropertyHolder) node).getProperty(property);
		}
		if (specifiedPropValue == null) {
			return null;
		} else {
			return specifiedPropValue.toString();
		}
	}

	/**
	 * Returns the predicate that accepts activities as nodes.
	 * @return The node predicate.
	 */
	public IlvUnaryPredicate getNodePredicate() {
		if (nodePredicate == null) {
			nodePredicate = new IlvUnaryPredicate() {
					public boolean evaluate(Object object) {
						return object instanceof IlvActivity;
					}
			};
		}
		return nodePredicate;
	}

	/**
	 * Returns the root of the Gantt model managed by the chart.
	 * @return the root of the Gantt model managed by the chart.
	 */
	public Object getRoot() {
		IlvGanttModel ganttModel = getGanttModel();
		if (ganttModel == null) {
			return null;
		} else {
			return ganttModel.getRootActivity();
		}
	}

	/**
	 * Returns the unique identifier associated with the specified bean, or
	 * null if there is no such identifier.
	 * @param bean The bean.
	 * @return Its ID.
	 */
	public String getID(Object bean) {
		return ((IlvActivity) bean).getID();
	}

	/**
	 * Returns the type of the activity, which is always "activity".
	 * @param bean The bean.
	 * @return The type.
	 */
	public String getType(Object bean) {
		return "activity";
	}

	/**
	 * The list is mutable because getGraphicClasses appends SELECTED_TAG to it. An empty list is
	 * returned when the chart has no model.
	 */
	private List getPseudoClassList(IlvActivity activity) {
		IlvGanttModel ganttModel = getGanttModel();
		if (ganttModel == null) {
			return new ArrayList(0);
		}
		ArrayList ret = new ArrayList();
		if (ganttModel.getChildActivityCount(activity) > 0) {
			ret.add(PARENT_TAG);
		} else {
			ret.add(LEAF_TAG);
		}
		// An activity whose interval lasts exactly 0 ms is a milestone.
		if (activity.getTimeInterval().getDuration().getMillis() == 0) {
			ret.add(MILESTONE_TAG);
		}
		return ret;
	}

	/**
	 * Selection is per graphic, so only this path adds SELECTED_TAG. getCSSPseudoClasses and the
	 * renderer factory never do.
	 */
	private String[] getGraphicClasses(IlvActivityGraphic graphic) {
		List pseudoClassList = getPseudoClassList(graphic.getActivity());
		if (manager.isSelected(graphic)) {
			pseudoClassList.add(SELECTED_TAG);
		}
		String[] ret = new String[pseudoClassList.size()];
		pseudoClassList.toArray(ret);
		return ret;
	}

	/**
	 * Returns the css pseudo-classes for the specified bean.
	 * @param bean The bean.
	 * @return The pseudo-classes to use for customizing the bean.
	 */
	public String[] getCSSPseudoClasses(Object bean) {
		List pseudoClassList = getPseudoClassList((IlvActivity) bean);
		String[] ret = new String[pseudoClassList.size()];
		pseudoClassList.toArray(ret);
		return ret;
	}

	/**
	 * Gets the specified attribute value.
	 * @param bean The activity.
	 * @param property The property to query.
	 * @return The value.
	 */
	public Object getValueAsObject(Object bean, String property) {
		if (bean instanceof IlvUserPropertyHolder) {
			return ((IlvUserPropertyHolder) bean).getProperty(property);
		}
		return null;
	}

	/**
	 * Returns the children nodes of the specified activity.
	 * @param parent The parent activity.
	 * @return The list of its children.
	 */
	public Object[] getChildrenAsArray(Object parent) {
		IlvGanttModel ganttModel = getGanttModel();
		if (ganttModel == null) {
			return null;
		}
		IlvActivity activity = (IlvActivity) parent;
		// The array is sized from the child count, so the iterator fills it exactly.
		IlvActivity[] ret = new IlvActivity[ganttModel.getChildActivityCount(activity)];
		int i = 0;

		Iterator iterator = ganttModel.childActivityIterator(activity);
		while(iterator.hasNext()) {
			ret[i] = (IlvActivity) iterator.next();
			i++;
		}
		return ret;
	}

	/**
	 * Returns the locale in which the CSS will be interpreted.
	 * @return the locale in which the CSS will be interpreted.
	 */
	public Locale getLocale() {
		// The chart must be an AWT Component for this cast.
		return ((Component) chart).getLocale();
	}

	/**
	 * Returns the backing bean for the given activity; activities have none.
	 * @param bean The activity.
	 * @return Always null.
	 */
	public Object getBean(Object bean) {
		return null;
	}

	private void attachHandlers() {
		eventHandler.setChart(chart);
		selectionHandler.setChart(chart);
	}

	private void detachHandlers() {
		eventHandler.setChart(null);
		selectionHandler.setChart(null);
	}

	/**
	 * Overrides to support property listening (so that the CSS styling can be refreshed when the
	 * style sheets change).
	 * @param interpretation The beans interpretation.
	 */
	public void setBeansInterpreter(IlvBeansInterpretation interpretation) {
		// Detach before swapping interpreters so no handler stays registered on the chart for the
		// old one.
		IlvBeansInterpretation beansInterpreter = getBeansInterpreter();
		if (beansInterpreter != null) {
			if (isStylingEnabled()) {
				detachHandlers();
			}
			beansInterpreter.removePropertyChangeListener(styleSheetListener);
		}
		super.setBeansInterpreter(interpretation);
		if (interpretation != null) {
			interpretation.addPropertyChangeListener(styleSheetListener);
			// The listener only reacts to later changes, so sheets that are already present are
			// handled here.
			if (isStylingEnabled()) {
				attachHandlers();
			}
		}
	}

	/**
	 * The chart's own factory is recorded only when it is not ours. This keeps
	 * originalRendererFactory from pointing at rendererFactory, which RendererFactory uses as its
	 * fallback.
	 */
	protected void beforeCustomizing() {
		super.beforeCustomizing();
		IlvActivityRendererFactory activityRendererFactory = chart.getActivityRendererFactory();
		if (activityRendererFactory != rendererFactory) {
			originalRendererFactory = activityRendererFactory;
			chart.setActivityRendererFactory(rendererFactory);
		}
	}

	/**
	 * One activity may have several graphics. Each is restyled, and the last renderer is returned.
	 * Returns null when the activity has no graphic.
	 */
	protected Object customizeImpl(Object bean, String[] pseudoClasses, boolean usePseudoClass,
								   boolean createProxy) {
		IlvActivity activity = (IlvActivity) bean;
		Iterator iterator = ganttSheet.activityGraphicsIterator(activity);
		if (!iterator.hasNext()) {
			return null;
		}
		IlvActivityRenderer ret = null;
		while (iterator.hasNext()) {
			IlvActivityGraphic activityGraphic = (IlvActivityGraphic) iterator.next();
			ret = customizeGraphic(activityGraphic);
		}
		return ret;
	}

	/**
	 * Restyles every graphic of the sheet directly instead of walking the model tree.
	 */
	public void customize() {
		beforeCustomizing();
		Iterator iterator = ganttSheet.activityGraphicsIterator();
		while(iterator.hasNext()) {
			customizeGraphic((IlvActivityGraphic) iterator.next());
		}
		afterCustomizing();
	}

	/**
	 * Styling from the root is the same as styling the whole sheet, so the direct pass is used.
	 */
	public void customizeTree(Object root) {
		if (root == getRoot()) {
			customize();
		} else {
			super.customizeTree(root);
		}
	}

	protected void restoreUnwatchedCustomizations() {
		super.restoreUnwatchedCustomizations();
		// If another factory was installed since, it is left in place and graphics are not reset.
		if (chart.getActivityRendererFactory() != rendererFactory) {
			return;
		}
		chart.setActivityRendererFactory(originalRendererFactory);
		Iterator iterator = ganttSheet.activityGraphicsIterator();
		while (iterator.hasNext()) {
			IlvActivityGraphic activityGraphic = (IlvActivityGraphic) iterator.next();
			// Each graphic gets a fresh renderer from the recorded factory, which undoes the
			// styled renderers.
			activityGraphic.setActivityRenderer(originalRendererFactory.createActivityRenderer(activityGraphic.getActivity()));
		}
	}

	/**
	 * The style result may be a renderer, a graphic or a factory; any other result gives null.
	 */
	private IlvActivityRenderer createRenderer(IlvActivity activity, String[] pseudoClasses) {
		Object o = super.customizeImpl(activity, pseudoClasses, true, false);
		IlvActivityRenderer ret = null;
		if (o instanceof IlvActivityRenderer) {
			ret = (IlvActivityRenderer) o;
		} else if (o instanceof IlvGraphic) {
			IlvGraphic graphic = (IlvGraphic) o;
			// The styled graphic is given 10 by 10 bounds at the origin before it is wrapped.
			graphic.moveResize(new IlvRect(0,0,10,10));
			ret = new IlvActivityGraphicRenderer(graphic);
		} else if (o instanceof IlvActivityRendererFactory) {
			ret = ((IlvActivityRendererFactory) o).createActivityRenderer(activity);
		}
		return ret;
	}

	private IlvActivityRenderer customizeGraphic(IlvActivityGraphic graphic) {
		IlvActivityRenderer renderer = createRenderer(graphic.getActivity(), getGraphicClasses(graphic));
		// A null renderer keeps the graphic's current renderer.
		if (renderer != null) {
			graphic.setActivityRenderer(renderer);
		}
		return renderer;
	}

	private class ActivitySelectionHandler implements SelectionListener {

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

		/**
		 * A reservation restyles its activity. Objects no longer in the current model are ignored.
		 */
		public void selectionChanged(SelectionEvent event) {
			Object source = event.getSource();
			if (source instanceof IlvActivity) {
				IlvActivity activity = (IlvActivity) source;
				IlvGanttModel ganttModel = getGanttModel();
				if (ganttModel != null && ganttModel.contains(activity)) {
					customize(activity);
				}
			} else if (source instanceof IlvReservation) {
				IlvReservation reservation = (IlvReservation) source;
				IlvGanttModel ganttModel = getGanttModel();
				if (ganttModel != null && ganttModel.contains(reservation)) {
					customize(reservation.getActivity());
				}
			}
		}
	}

	private class ActivityEventHandler implements GanttModelListener, ActivityListener {

		private IlvHierarchyChart chart;

		public void setChart(IlvHierarchyChart chart) {
			if (this.chart != null) {
				this.chart.removeGanttModelListener(this);
				IlvGanttModel ganttModel = this.chart.getGanttModel();
				if (ganttModel != null) {
					removeModelListener(ganttModel);
				}
			}
			this.chart = chart;
			if (chart != null) {
				chart.addGanttModelListener(this);
				IlvGanttModel ganttModel = chart.getGanttModel();
				if (ganttModel != null) {
					addModelListener(ganttModel);
				}
			}
		}

		private void addModelListener(IlvGanttModel ganttModel) {
			ganttModel.addActivityListener(this);
		}

		private void removeModelListener(IlvGanttModel ganttModel) {
			ganttModel.removeActivityListener(this);
		}

		/**
		 * Moves the activity listener to the new model so restyling follows a model swap.
		 */
		public void ganttModelChanged(GanttModelChangedEvent event) {
			IlvGanttModel oldGanttModel = event.getOldGanttModel();
			if (oldGanttModel != null) {
				removeModelListener(oldGanttModel);
			}
			IlvGanttModel newGanttModel = event.getNewGanttModel();
			if (newGanttModel != null) {
				addModelListener(newGanttModel);
			}
		}

		public void activityChanged(ActivityEvent activityEvent) {
			// Property events are handled only once the change has been made, not while it is
			// pending.
			if (activityEvent instanceof ActivityPropertyEvent &&
				!((ActivityPropertyEvent) activityEvent).isChangedEvent()) {
				return;
			}
			IlvActivity activity = activityEvent.getActivity();
			IlvBeansInterpretation beansInterpreter = getBeansInterpreter();
			// Cached CSS state is cleared first so the new property values are read again.
			beansInterpreter.clear(activity);
			customize(activity);
		}
	}

	/**
	 * Installed on the chart so new graphics are styled when they are created. Without the
	 * selection it cannot add SELECTED_TAG. Needs beforeCustomizing to have recorded
	 * originalRendererFactory for its fallback.
	 */
	private class RendererFactory implements IlvActivityRendererFactory {
		public IlvActivityRenderer createActivityRenderer(IlvActivity activity) {
			String[] classes = getCSSPseudoClasses(activity);
			IlvActivityRenderer renderer = createRenderer(activity, classes);
			if (renderer == null) {
				renderer = originalRendererFactory.createActivityRenderer(activity);
			}
			return renderer;
		}
	}
}
