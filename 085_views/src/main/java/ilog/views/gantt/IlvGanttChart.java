/*
 * Provides a hierarchy chart whose rows are activities, with helpers that read and change the row
 * selection in terms of activities, and a default table of five columns. getSelectedActivities and
 * select pass through to the inherited row selection. createDefaultTableColumns builds the Name,
 * Start, End, ID and Resources columns, taking their labels from a resource bundle for the chart's
 * locale.
 */
package ilog.views.gantt;

import ilog.views.gantt.model.IlvSimpleActivity;
import ilog.views.gantt.property.IlvActivityFormattedEndTimeProperty;
import ilog.views.gantt.property.IlvActivityFormattedStartTimeProperty;
import ilog.views.gantt.property.IlvActivityIDProperty;
import ilog.views.gantt.property.IlvActivityNameProperty;
import ilog.views.gantt.property.IlvActivityReservationsProperty;
import ilog.views.gantt.swing.IlvJTableColumn;
import ilog.views.gantt.swing.IlvJTreeRenderPolicy;
import ilog.views.gantt.swing.IlvJTreeStringRenderPolicy;
import ilog.views.gantt.swing.IlvStringColumn;
import ilog.views.gantt.swing.IlvTreeColumn;
import ilog.views.util.IlvImageUtil;
import ilog.views.util.IlvResourceUtil;
import ilog.views.util.text.IlvDateFormatFactory;

import java.awt.Component;
import java.awt.Image;
import java.text.DateFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultTreeCellRenderer;

public class IlvGanttChart
    extends IlvHierarchyChart
{
    /**
     * Constructs a IlvGanttChart object.
     */
    public IlvGanttChart() {
        super(0);
    }

    /**
     * Returns the selected activities.
     */
    public IlvActivity[] getSelectedActivities() {
        // Every selected row must be an IlvActivity, because System.arraycopy throws
        // ArrayStoreException on the first element that is not; an empty selection yields an empty
        // array.
        IlvHierarchyNode[] nodes = getSelectedRows();
        IlvActivity[] activities = new IlvActivity[nodes.length];
        System.arraycopy(nodes, 0, activities, 0, nodes.length);
        return activities;
    }

    /**
     * Selects/Unselects the given activity.
     */
    public void select(IlvActivity activity, boolean selected) {
        // Selecting an activity is the same as selecting its row, so the row selection stays the
        // single source that getSelectedActivities reads back.
        selectRow(activity, selected);
    }

    @Override
    protected IlvJTableColumn[] createDefaultTableColumns() {
        // Slots are filled in display order: 0 Name, 1 Start, 2 End, 3 ID, 4 Resources.
        IlvJTableColumn[] cols = new IlvJTableColumn[5];
        // The bundle is resolved through the runtime class's loader, which may be a subclass's
        // loader; a missing label key makes getString throw MissingResourceException and no
        // columns are returned.
        ResourceBundle bundle =
            IlvResourceUtil.getBundle("ilog.views.gantt.resources.gantt",
                                      getLocale(),
                                      this.getClass().getClassLoader());

        // Name column
        IlvJTreeRenderPolicy policy =
            new IlvJTreeStringRenderPolicy(new IlvActivityNameProperty());
        // The activity icon can only be set on a DefaultTreeCellRenderer; any other renderer keeps
        // its own icons.
        if (policy.getRenderer() instanceof DefaultTreeCellRenderer) {
            // Any failure to load or wrap the image is swallowed, so the renderer keeps its
            // default leaf icon and the Name column is still built.
            try {
                Image image =
                    IlvImageUtil.getImageFromFile(getClass(),
                                                  "activity.gif"); //NOI18N
                ImageIcon icon = new ImageIcon(image);
                ((DefaultTreeCellRenderer)policy.getRenderer()).
                    setLeafIcon(icon);
            } catch (Exception ex) {}
        }
        cols[0] = new IlvTreeColumn(bundle.getString("TableColumn.Name.label"),
                                    policy, "Name"); //NOI18N

        // Start column
        DateFormat dateFormat =
            IlvDateFormatFactory.getDateInstance(DateFormat.MEDIUM, getLocale());
        // Start and End share one MEDIUM-style date format for the chart's locale, so both columns
        // render times the same way.
        cols[1] = new IlvStringColumn(bundle.getString("TableColumn.Start.label"),
                                      new IlvActivityFormattedStartTimeProperty(dateFormat),
                                      "Start") { //NOI18N
            @Override
            public boolean isEditable(IlvHierarchyNode node) {
                boolean editable = super.isEditable(node);
                // A simple activity that has children and computes its interval from them is
                // read-only in this column even when the base column allows editing. For example,
                // a parent with two subtasks and auto-calculation on returns false. The check can
                // only turn true into false, never the reverse.
                if (editable && node instanceof IlvSimpleActivity &&
                    IlvGanttModelUtil.hasChildren(getGanttModel(), node) &&
                    ((IlvSimpleActivity)node).getAutoCalcTimeIntervalFromChildren()) {
                    editable = false;
                }
                return editable;
            }
        };

        // End column
        cols[2] = new IlvStringColumn(bundle.getString("TableColumn.End.label"),
                                      new IlvActivityFormattedEndTimeProperty(dateFormat),
                                      "End") { //NOI18N
            @Override
            public boolean isEditable(IlvHierarchyNode node) {
                boolean editable = super.isEditable(node);
                // Same rule as the Start column: a simple activity with children that
                // auto-calculates its interval cannot have its end time edited here.
                if (editable && node instanceof IlvSimpleActivity &&
                    IlvGanttModelUtil.hasChildren(getGanttModel(), node) &&
                    ((IlvSimpleActivity)node).getAutoCalcTimeIntervalFromChildren()) {
                    editable = false;
                }
                return editable;
            }
        };

        // Id column
        cols[3] = new IlvStringColumn(bundle.getString("TableColumn.ID.label"),
                                      new IlvActivityIDProperty(),
                                      "ID"); //NOI18N

        // Resources column
        IlvStringColumn column = new IlvStringColumn(bundle.getString("TableColumn.Resources.label"),
                                      new IlvActivityReservationsProperty(this),
                                      "Resources"); //NOI18N
        // Both flags are cleared, so the Resources column is read-only for child rows and parent
        // rows alike.
        column.setChildrenEditable(false);
        column.setParentsEditable(false);
        cols[4] = column;

        return cols;
    }
}
