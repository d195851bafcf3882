/*
 * Resolves mouse points in a Gantt chart event panel to selection objects for the builder.
 * getTargetComponent descends the component tree to the first child under the point that yields a
 * selectable. findSelectable then chooses by component: for the sheet it tries graphics, then the
 * vertical and horizontal grids, then the sheet itself; the time scale, table and header are used
 * directly. getSelectable finds a factory in a static class-keyed map, walking superclasses. It
 * passes the sheet or the CSS model as context, and handles activity and constraint graphics
 * separately. performSelection either replaces the selection or toggles one entry.
 */
package ilog.views.gantt.builder.interactor;

import ilog.views.IlvGraphic;
import ilog.views.applications.util.eventpanel.IlvEventPanelInteractor;
import ilog.views.applications.util.eventpanel.IlvSelectable;
import ilog.views.applications.util.eventpanel.interactor.IlvSelectionInteractor;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.builder.docview.IlvGanttEventPanel;
import ilog.views.gantt.builder.selection.IlvActivityGraphicSelectable;
import ilog.views.gantt.builder.selection.IlvConstraintGraphicSelectable;
import ilog.views.gantt.builder.selection.IlvGanttSheetSelectable;
import ilog.views.gantt.builder.selection.IlvGenericSelectable;
import ilog.views.gantt.builder.selection.IlvGridSelectable;
import ilog.views.gantt.builder.selection.IlvTableHeaderSelectable;
import ilog.views.gantt.builder.selection.IlvTableSelectable;
import ilog.views.gantt.builder.selection.IlvTimeScaleSelectable;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.gantt.graphic.IlvConstraintGraphic;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.graphic.grid.IlvGanttGridRenderer;
import ilog.views.gantt.graphic.grid.IlvHorizontalGanttGrid;
import ilog.views.gantt.graphic.grid.IlvVerticalGanttGrid;
import ilog.views.gantt.scale.IlvTimeScale;
import ilog.views.gantt.styling.IlvGanttCSSModel;
import ilog.views.gantt.swing.IlvJTable;
import ilog.views.gantt.swing.IlvJTableHeader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

public class IlvGanttSelectionInteractor extends IlvSelectionInteractor {

    /**
     * The context argument is the Gantt sheet for grid renderers and the chart's CSS model for
     * everything else, as supplied by getSelectable.
     */
    private static interface IlvSelectableFactory {
        public IlvSelectable newInstance(Object obj, Object context);
    }

    /**
     * Filled once in the static block and only read afterwards. It is keyed by exact class, so
     * getSelectable must walk superclasses for subclasses to match.
     */
    private static final Map factories = new HashMap();

    private static class GenericSelectableFactory
        implements IlvSelectableFactory {

        public IlvSelectable newInstance(Object obj, Object context) {
            if (!(obj instanceof Component)) {
                throw new IllegalArgumentException("Not a Component.");
            }
            return new IlvGenericSelectable((Component)obj);
        }
    }

    private static class GridSelectableFactory
        implements IlvSelectableFactory {

        public IlvSelectable newInstance(Object obj, Object context) {
            if (!(obj instanceof IlvGanttGridRenderer)) {
                throw new IllegalArgumentException("Not an IlvAbstractGanttGrid.");
            }
            // The context cast relies on getSelectable passing the Gantt sheet for every grid
            // renderer.
            return new IlvGridSelectable((IlvGanttGridRenderer) obj,
                                         (IlvGanttSheet) context);
        }
    }

    private static class GanttSheetSelectableFactory
        implements IlvSelectableFactory {

        public IlvSelectable newInstance(Object obj, Object context) {
            if (!(obj instanceof IlvGanttSheet)) {
                throw new IllegalArgumentException("Not an IlvGanttSheet.");
            }
            return new IlvGanttSheetSelectable((IlvGanttSheet) obj);
        }
    }

    private static class TimeScaleSelectableFactory
        implements IlvSelectableFactory {

        public IlvSelectable newInstance(Object obj, Object context) {
            if (!(obj instanceof IlvTimeScale)) {
                throw new IllegalArgumentException("Not an IlvTimeScale.");
            }
            return new IlvTimeScaleSelectable((IlvTimeScale) obj, (IlvGanttCSSModel) context);
        }
    }

    private static class TableSelectableFactory
        implements IlvSelectableFactory {

        public IlvSelectable newInstance(Object obj, Object context) {
            if (!(obj instanceof IlvJTable)) {
                throw new IllegalArgumentException("Not an IlvJTable.");
            }
            return new IlvTableSelectable((IlvJTable) obj, (IlvGanttCSSModel) context);
        }
    }

    private static class TableHeaderSelectableFactory
        implements IlvSelectableFactory {

        public IlvSelectable newInstance(Object obj, Object context) {
            if (!(obj instanceof IlvJTableHeader)) {
                throw new IllegalArgumentException("Not an IlvJTableHeader.");
            }
            return new IlvTableHeaderSelectable((IlvJTableHeader) obj, (IlvGanttCSSModel) context);
        }
    }

    static {
        // The chart itself gets a generic selectable, and this factory ignores the context.
        factories.put(IlvHierarchyChart.class, new GenericSelectableFactory());
        factories.put(IlvGanttSheet.class, new GanttSheetSelectableFactory());
        factories.put(IlvGanttGridRenderer.class, new GridSelectableFactory());
        factories.put(IlvVerticalGanttGrid.class, new GridSelectableFactory());
        factories.put(IlvHorizontalGanttGrid.class, new GridSelectableFactory());
        factories.put(IlvTimeScale.class, new TimeScaleSelectableFactory());
        factories.put(IlvJTable.class, new TableSelectableFactory());
        factories.put(IlvJTableHeader.class, new TableHeaderSelectableFactory());
    }

    public void drawGhost(Graphics g) {
        // Draw the ghost only when the glass pane is visible.
        if (((IlvGanttEventPanel) getEventPanel()).getGlassPane().
            isVisible()) {
            super.drawGhost(g);
        }
    }

    protected boolean performSelection(IlvSelectable selectable,
                                       boolean describeOnly) {
        // Without describeOnly, the old selection is cleared and the selectable becomes the only
        // selected one. With it, the selectable is toggled instead.
        if (!describeOnly) {
            resetSelection();
        }
        boolean found = false;
        if (describeOnly) {
            for (Iterator i = getSelectionManager().getSelectableIterator();
                 i.hasNext(); ) {
                IlvSelectable sel = (IlvSelectable) i.next();
                // Matches by identity or equals, so a freshly built selectable for an already
                // selected object still unselects it.
                if (sel == selectable || sel.equals(selectable)) {
                    getSelectionManager().unselect(sel);
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            getSelectionManager().select(selectable);
        }
        // True means the selectable is now selected; false means it was found and unselected.
        return !found;
    }

    protected Component getTargetComponent(Point pt) {
        Component component = null;
        // Returns null when the event panel has no component. When no child under the point yields
        // a selectable, it falls back to the panel's own component.
        if (getEventPanel().getComponent() != null) {
            component = findComponentAt(getEventPanel().getComponent(), pt);
            if (component == null) {
                component = getEventPanel().getComponent();
            }
        }
        return component;
    }

    protected void edit(IlvSelectable selectable) {
        ((IlvGanttEventPanel) getEventPanel()).getChartView().editSelection(selectable);
        super.edit(selectable);
    }

    protected IlvSelectable findSelectable(Component component, Point pt) {
        IlvSelectable sel = null;
        IlvHierarchyChart chart = ((IlvGanttEventPanel) getEventPanel()).getChart();
        // Graphics are tried first, so an activity drawn over a grid line wins. The sheet itself
        // is the last resort.
        if (component == chart.getGanttSheet()) {
            IlvGanttSheet sheet = chart.getGanttSheet();
            sel = findGraphicSelectable(sheet, pt);
            if (sel == null) {
                sel = findGridSelectable(sheet.getVerticalGrid(), pt);
                if (sel == null) {
                    sel = findGridSelectable(sheet.getHorizontalGrid(), pt);
                }
            }
            if (sel == null) {
                sel = getSelectable(sheet);
            }
        } else if (component == chart.getTimeScale()) {
            if (sel == null) {
                sel = getSelectable(chart.getTimeScale());
            }
        } else if (component == chart.getTable()) {
            if (sel == null) {
                sel = getSelectable(chart.getTable());
            }
        } else if (component == chart.getTable().getTableHeader()) {
            if (sel == null) {
                sel = getSelectable(chart.getTable().getTableHeader());
            }
        } else {
            // Any other component is used as is when it already implements IlvSelectable,
            // otherwise wrapped generically.
            if (component instanceof IlvSelectable) {
                sel = (IlvSelectable) component;
            } else {
                sel = new IlvGenericSelectable(component);
            }
        }
        return sel;
    }

    private IlvSelectable findGraphicSelectable(IlvGanttSheet sheet, Point pt) {
        IlvSelectable sel = null;
        IlvGraphic g = sheet.getGraphic(pt);
        if (g != null) {
            sel = getSelectable(g);
        }
        return sel;
    }

    private IlvSelectable findGridSelectable(IlvGanttGridRenderer grid, Point pt) {
        IlvSelectable sel = null;
        IlvSelectable grSel = getSelectable(grid);
        // A grid counts only if its selectable reports the point inside it.
        if (grSel != null && grSel.containsPoint(pt)) {
            sel = grSel;
        }
        return sel;
    }

    private Component findComponentAt(Container container, Point pt) {
        Component component = null;
        // Stops at the first child in index order that yields a result. Swing paints lower indices
        // on top, so the topmost matching child wins.
        for (int i = 0, cnt = container.getComponentCount();
             i < cnt && component == null; i++) {
            Component comp = container.getComponent(i);
            if (comp.getBounds().contains(pt)) {
                // A child that yields a selectable is taken without looking at its descendants.
                // Other containers are searched recursively.
                if (getSelectable(comp) != null) {
                    component = comp;
                } else if (comp instanceof Container) {
                    // Child bounds are in this container's coordinates, so the point is converted
                    // into the child's coordinate space before recursing.
                    pt = SwingUtilities.convertPoint(container, pt, comp);
                    component = findComponentAt((Container) comp, pt);
                }
            }
        }
        return component;
    }

    protected IlvSelectable getSelectable(Object obj) {
        IlvSelectable sel = null;
        IlvSelectableFactory factory = null;
        // obj must be non-null, since its class is read at once.
        Class clazz = obj.getClass();
        IlvHierarchyChart chart = ((IlvGanttEventPanel) getEventPanel()).getChart();

        // Walks up the class chain until a factory is found. For example, a subclass of IlvJTable
        // misses on its own class, then hits IlvJTable and gets a table selectable. Interfaces are
        // never consulted.
        while (clazz != null &&
               (factory = (IlvSelectableFactory) factories.get(clazz)) == null) {
            clazz = clazz.getSuperclass();
        }
        if (factory != null) {
            Object context;
            if (obj instanceof IlvGanttGridRenderer) {
                context = chart.getGanttSheet();
            } else {
                context = chart.getStylingManager().getCSSModel();
            }
            sel = factory.newInstance(obj, context);
        } else if (obj instanceof IlvActivityGraphic) {
            IlvGanttSheet sheet = chart.getGanttSheet();
            sel = new IlvActivityGraphicSelectable((IlvActivityGraphic) obj, sheet);
        } else if (obj instanceof IlvConstraintGraphic) {
            IlvGanttSheet sheet = chart.getGanttSheet();
            sel = new IlvConstraintGraphicSelectable((IlvConstraintGraphic) obj, sheet);
        }
        return sel;
    }
}
