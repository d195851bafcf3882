// Stand-in for ilog.views.gantt.IlvHierarchyChart of the outside Gantt library: the Swing chart of
// a Gantt model: a table of its rows (activities or resources, as a tree) beside a Gantt sheet
// under a time scale, with a time scroll bar and a vertical scroll bar. Its rows, selection and
// visible time are those of the Gantt configuration it creates; its graphics stay plain (the sheet
// draws no activity bars of its own).
package ilog.views.gantt;

import ilog.views.IlvGraphic;
import ilog.views.gantt.action.IlvAction;
import ilog.views.gantt.event.ActivitiesInsertedEvent;
import ilog.views.gantt.event.ActivitiesRemovedEvent;
import ilog.views.gantt.event.ActivityEvent;
import ilog.views.gantt.event.ActivityHierarchyListener;
import ilog.views.gantt.event.ActivityListener;
import ilog.views.gantt.event.ActivityMovedEvent;
import ilog.views.gantt.event.GanttModelListener;
import ilog.views.gantt.event.ResourceEvent;
import ilog.views.gantt.event.ResourceHierarchyListener;
import ilog.views.gantt.event.ResourceListener;
import ilog.views.gantt.event.ResourceMovedEvent;
import ilog.views.gantt.event.ResourcesInsertedEvent;
import ilog.views.gantt.event.ResourcesRemovedEvent;
import ilog.views.gantt.event.SelectionListener;
import ilog.views.gantt.event.TimeScrollListener;
import ilog.views.gantt.event.VerticalScrollListener;
import ilog.views.gantt.event.VisibleTimeChangedEvent;
import ilog.views.gantt.graphic.IlvActivityRendererFactory;
import ilog.views.gantt.graphic.IlvConstraintGraphicFactory;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.graphic.renderer.IlvActivityBar;
import ilog.views.gantt.graphic.renderer.IlvActivityRenderer;
import ilog.views.gantt.project.IlvGanttProjectConfiguration;
import ilog.views.gantt.scale.IlvQuarterTimeScaleRow;
import ilog.views.gantt.scale.IlvTimeScale;
import ilog.views.gantt.scale.IlvYearTimeScaleRow;
import ilog.views.gantt.styling.IlvGanttCSSManager;
import ilog.views.gantt.swing.IlvJTable;
import ilog.views.gantt.swing.IlvJTableColumn;
import ilog.views.gantt.swing.IlvTimeScrollBar;
import ilog.views.util.styling.IlvStylable;
import ilog.views.util.styling.IlvStylingException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.IOException;
import java.net.URL;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;

public abstract class IlvHierarchyChart extends JComponent implements IlvTimeScrollable, IlvVerticalScrollable, IlvStylable {
    public static final int ROW_VERTICAL_SCROLL = 0;
    public static final int SMOOTH_VERTICAL_SCROLL = 1;

    private final IlvGanttConfiguration configuration;
    private final IlvJTable table;
    private final JScrollPane tableScroll;
    private final IlvTimeScale timeScale = new IlvTimeScale();
    private final IlvGanttSheet sheet;
    private final IlvTimeScrollBar timeScrollBar = new IlvTimeScrollBar();
    private final IlvJScrollGanttSheet sheetPane;
    private final JSplitPane split;
    private final JScrollBar verticalBar = new JScrollBar(JScrollBar.VERTICAL);
    private int verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED;
    private IlvActivityRendererFactory rendererFactory = new IlvActivityRendererFactory() {
        public IlvActivityRenderer createActivityRenderer(IlvActivity a) { return new IlvActivityBar(); }
    };
    private IlvConstraintGraphicFactory constraintGraphicFactory;
    private final IlvGanttCSSManager stylingManager = new IlvGanttCSSManager(this);
    private URL project;
    private IlvAction zoomIn, zoomOut;

    protected IlvHierarchyChart(int rowType) {
        configuration = new IlvGanttConfiguration(rowType);
        ModelHandler modelHandler = new ModelHandler();
        configuration.addActivityHierarchyListener(modelHandler);
        configuration.addActivityListener(modelHandler);
        configuration.addResourceHierarchyListener(modelHandler);
        configuration.addResourceListener(modelHandler);
        setLayout(new BorderLayout());
        table = new IlvJTable(this);
        for (IlvJTableColumn c : createDefaultTableColumns()) table.addColumn(c);
        tableScroll = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED) {
            public void validate() {
                if (isDisplayable()) super.validate();
                else synchronized (getTreeLock()) { validateTree(); }
            }
        };
        tableScroll.setColumnHeaderView(table.getTableHeader());
        sheet = new IlvGanttSheet(this);
        timeScale.addRow(new IlvYearTimeScaleRow());
        timeScale.addRow(new IlvQuarterTimeScaleRow());
        sheetPane = new IlvJScrollGanttSheet(this, timeScale, sheet, timeScrollBar);
        split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tableScroll, sheetPane) {
            public void validate() {
                if (isDisplayable()) super.validate();
                else synchronized (getTreeLock()) { validateTree(); }
            }
        };
        split.setDividerLocation(300);
        add(split, BorderLayout.CENTER);
        add(verticalBar, BorderLayout.EAST);
        configuration.addTimeScrollable(timeScale);
        configuration.addTimeScrollable(sheet);
        configuration.addTimeScrollable(timeScrollBar);
        timeScrollBar.addTimeScrollListener(new TimeScrollListener() {
            public void visibleTimeChanged(VisibleTimeChangedEvent e) { configuration.setVisibleTime(e.getTime()); }
        });
        verticalBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) { setVerticalPosition(e.getValue()); }
        });
    }

    // The columns of the table.
    protected abstract IlvJTableColumn[] createDefaultTableColumns();

    // ---- model
    public IlvGanttConfiguration getGanttConfiguration() { return configuration; }
    public IlvGanttModel getGanttModel() { return configuration.getGanttModel(); }
    public void setGanttModel(IlvGanttModel m) { configuration.setGanttModel(m); rowsChanged(); }
    public void addGanttModelListener(GanttModelListener l) { configuration.addGanttModelListener(l); }
    public void removeGanttModelListener(GanttModelListener l) { configuration.removeGanttModelListener(l); }

    // ---- rows
    public int getRowType() { return configuration.getRowType(); }
    public IlvHierarchyNode getRootRow() { return configuration.getRootRow(); }
    public boolean isRootRowVisible() { return configuration.isRootRowVisible(); }
    public void setRootRowVisible(boolean b) { configuration.setRootRowVisible(b); rowsChanged(); }
    public boolean isRowExpanded(IlvHierarchyNode row) { return configuration.isRowExpanded(row); }
    public void expandRow(IlvHierarchyNode row) { configuration.expandRow(row); rowsChanged(); }
    public void collapseRow(IlvHierarchyNode row) { configuration.collapseRow(row); rowsChanged(); }
    public void expandAllRows() { configuration.expandAllRows(); rowsChanged(); }
    public int getVisibleRowCount() { return configuration.getVisibleRowCount(); }
    public IlvHierarchyNode getVisibleRow(int index) { return configuration.getRow(index); }
    public int getVisibleRowIndex(IlvHierarchyNode row) { return configuration.getRowIndex(row); }
    public Rectangle getVisibleRowBounds(IlvHierarchyNode row) { return configuration.getVisibleRowBounds(row); }
    public IlvHierarchyNode getVisibleRowAtPosition(int y) { return configuration.getVisibleRowAtPosition(y); }
    public IlvHierarchyNode getDisplayedRowAtPosition(int y) { return configuration.getDisplayedRowAtPosition(y); }
    public int getRowHeight() { return configuration.getRowHeight(); }
    public void setRowHeight(int h) { configuration.setRowHeight(h); table.setRowHeight(h); rowsChanged(); }
    private void rowsChanged() {
        table.rowsChanged();
        verticalBar.setMaximum(configuration.getMaxVerticalPosition());
        revalidate();
        repaint();
    }

    // ---- selection
    public void selectRow(int index, boolean b) { configuration.selectRow(index, b); }
    public void selectRow(IlvHierarchyNode row, boolean b) { configuration.selectRow(row, b); }
    public IlvHierarchyNode[] getSelectedRows() { return configuration.getSelectedRows(); }
    public boolean isGraphicSelected(IlvGraphic g) { return configuration.isGraphicSelected(g); }
    public void addSelectionListener(SelectionListener l) { configuration.addSelectionListener(l); }
    public void removeSelectionListener(SelectionListener l) { configuration.removeSelectionListener(l); }

    // ---- parts
    public IlvJTable getTable() { return table; }
    public IlvGanttSheet getGanttSheet() { return sheet; }
    public IlvTimeScale getTimeScale() { return timeScale; }
    public IlvActivityRendererFactory getActivityRendererFactory() { return rendererFactory; }
    public void setActivityRendererFactory(IlvActivityRendererFactory f) { rendererFactory = f; }
    public IlvConstraintGraphicFactory getConstraintGraphicFactory() { return constraintGraphicFactory; }
    public void setConstraintGraphicFactory(IlvConstraintGraphicFactory f) { constraintGraphicFactory = f; sheet.setConstraintGraphicFactory(f); }
    public IlvGanttCSSManager getStylingManager() { return stylingManager; }
    public String[] getStyleSheets() { return stylingManager.getBeansInterpreter().getStyleSheets(); }
    public void setStyleSheets(String[] sheets) throws IlvStylingException {
        try {
            stylingManager.setStyleSheets(sheets);
        } catch (IllegalArgumentException e) {
            throw new IlvStylingException(e.getMessage());
        }
    }
    public URL getProject() { return project; }
    // Reads the project (.igpr) and applies its model and style sheets to this chart.
    public void setProject(URL url) throws IlvStylingException {
        if (url != null) {
            IlvGanttProjectConfiguration config = new IlvGanttProjectConfiguration();
            try {
                config.read(url);
            } catch (IOException e) {
                throw new IlvStylingException("Cannot read project " + url + ": " + e.getMessage());
            }
            config.apply(this);
        }
        project = url;
    }
    public void setDividerLocation(int x) { split.setDividerLocation(x); }
    public boolean isHorizontalScrollBarVisible() { return timeScrollBar.isVisible(); }
    public void setHorizontalScrollBarVisible(boolean b) { timeScrollBar.setVisible(b); revalidate(); }
    public int getVerticalScrollBarPolicy() { return verticalScrollBarPolicy; }
    public void setVerticalScrollBarPolicy(int p) {
        verticalScrollBarPolicy = p;
        verticalBar.setVisible(p != ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        revalidate();
    }
    public IlvAction getZoomInAction() { if (zoomIn == null) zoomIn = zoomAction("Zoom In", 0.5); return zoomIn; }
    public IlvAction getZoomOutAction() { if (zoomOut == null) zoomOut = zoomAction("Zoom Out", 2); return zoomOut; }
    // Shows a visible duration multiplied by the factor, about the same middle time.
    private IlvAction zoomAction(String name, final double factor) {
        return new IlvAction(name) {
            public void actionPerformed(ActionEvent e) {
                IlvDuration d = getVisibleDuration(), nd = d.multiply(factor);
                long middle = getVisibleTime().getTime() + d.getMillis() / 2;
                setVisibleInterval(new Date(middle - nd.getMillis() / 2), nd);
            }
        };
    }

    // ---- table look
    public Color getTableBackground() { return table.getBackground(); }
    public void setTableBackground(Color c) { table.setBackground(c); }
    public Color getTableForeground() { return table.getForeground(); }
    public void setTableForeground(Color c) { table.setForeground(c); }
    public Font getTableFont() { return table.getFont(); }
    public void setTableFont(Font f) { table.setFont(f); }
    public Color getTableGridColor() { return table.getGridColor(); }
    public void setTableGridColor(Color c) { table.setGridColor(c); }
    public Color getTableHeaderBackground() { return table.getTableHeader().getBackground(); }
    public void setTableHeaderBackground(Color c) { table.getTableHeader().setBackground(c); }
    public Color getTableHeaderForeground() { return table.getTableHeader().getForeground(); }
    public void setTableHeaderForeground(Color c) { table.getTableHeader().setForeground(c); }
    public Font getTableHeaderFont() { return table.getTableHeader().getFont(); }
    public void setTableHeaderFont(Font f) { table.getTableHeader().setFont(f); }

    // ---- time scrolling
    public Date getMinVisibleTime() { return configuration.getMinVisibleTime(); }
    public void setMinVisibleTime(Date t) { configuration.setMinVisibleTime(t); }
    public Date getMaxVisibleTime() { return configuration.getMaxVisibleTime(); }
    public void setMaxVisibleTime(Date t) { configuration.setMaxVisibleTime(t); }
    public IlvDuration getMinVisibleDuration() { return configuration.getMinVisibleDuration(); }
    public void setMinVisibleDuration(IlvDuration d) { configuration.setMinVisibleDuration(d); }
    public Date getVisibleTime() { return configuration.getVisibleTime(); }
    public void setVisibleTime(Date t) { configuration.setVisibleTime(t); }
    public IlvDuration getVisibleDuration() { return configuration.getVisibleDuration(); }
    public void setVisibleDuration(IlvDuration d) { configuration.setVisibleDuration(d); }
    public IlvTimeInterval getVisibleInterval() { return configuration.getVisibleInterval(); }
    public void setVisibleInterval(Date t, IlvDuration d) { configuration.setVisibleInterval(t, d); }
    public void addTimeScrollListener(TimeScrollListener l) { configuration.addTimeScrollListener(l); }
    public void removeTimeScrollListener(TimeScrollListener l) { configuration.removeTimeScrollListener(l); }
    public void setConstantZoomFactorOnWidthChange(boolean b) { timeScale.setConstantZoomFactorOnWidthChange(b); }

    // ---- vertical scrolling, in pixels
    public int getVerticalPosition() { return configuration.getVerticalPosition(); }
    public void setVerticalPosition(int y) {
        int p = configuration.computeVerticalScrollPosition(y);
        if (p == configuration.getVerticalPosition()) return;
        configuration.setVerticalPosition(p);
        verticalBar.setValue(p);
        tableScroll.getViewport().setViewPosition(new Point(tableScroll.getViewport().getViewPosition().x, p));
        repaint();
    }
    public int getVerticalExtent() { return configuration.getVerticalExtent(); }
    public void setVerticalExtent(int e) { configuration.setVerticalExtent(e); verticalBar.setVisibleAmount(e); }
    public int getMaxVerticalPosition() { return configuration.getMaxVerticalPosition(); }
    public void setMaxVerticalPosition(int m) { configuration.setMaxVerticalPosition(m); verticalBar.setMaximum(m); }
    public void addVerticalScrollListener(VerticalScrollListener l) { configuration.addVerticalScrollListener(l); }
    public void removeVerticalScrollListener(VerticalScrollListener l) { configuration.removeVerticalScrollListener(l); }
    // Also laid out when not shown (no native peer), as when it is printed to an image.
    public void validate() {
        if (isDisplayable()) super.validate();
        else synchronized (getTreeLock()) { validateTree(); }
    }
    public void doLayout() {
        super.doLayout();
        setVerticalExtent(tableScroll.getViewport().getExtentSize().height);
    }

    // Keeps the table and rows in step with the model.
    private class ModelHandler implements ActivityHierarchyListener, ActivityListener, ResourceHierarchyListener, ResourceListener {
        public void activitiesInserted(ActivitiesInsertedEvent e) { rowsChanged(); }
        public void activitiesRemoved(ActivitiesRemovedEvent e) { for (Object a : e.getChildren()) configuration.selectRow((IlvHierarchyNode) a, false); rowsChanged(); }
        public void activityMoved(ActivityMovedEvent e) { rowsChanged(); }
        public void activityChanged(ActivityEvent e) { rowsChanged(); }
        public void resourcesInserted(ResourcesInsertedEvent e) { rowsChanged(); }
        public void resourcesRemoved(ResourcesRemovedEvent e) { for (Object r : e.getChildren()) configuration.selectRow((IlvHierarchyNode) r, false); rowsChanged(); }
        public void resourceMoved(ResourceMovedEvent e) { rowsChanged(); }
        public void resourceChanged(ResourceEvent e) { rowsChanged(); }
    }
}
