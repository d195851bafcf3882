// Stand-in for ilog.views.gantt.print.IlvGanttPrintableDocument of the outside Gantt library: a
// chart to print, with its page settings; each page shows the chart fitted to it.
package ilog.views.gantt.print;

import ilog.views.gantt.IlvHierarchyChart;

import java.awt.Graphics2D;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

public class IlvGanttPrintableDocument implements Printable {
    private final String name;
    private final IlvHierarchyChart chart;
    private final int tableColumnCount, dividerPosition, pagesPerBand;
    private final boolean repeatTable;
    private final PageFormat pageFormat;

    public IlvGanttPrintableDocument(String name, IlvHierarchyChart chart, int tableColumnCount, boolean repeatTable,
                                     int dividerPosition, int pagesPerBand, PageFormat pageFormat) {
        this.name = name; this.chart = chart; this.tableColumnCount = tableColumnCount; this.repeatTable = repeatTable;
        this.dividerPosition = dividerPosition; this.pagesPerBand = pagesPerBand; this.pageFormat = pageFormat;
    }
    public String getName() { return name; }
    public IlvHierarchyChart getChart() { return chart; }
    public int getTableColumnCount() { return tableColumnCount; }
    public boolean getRepeatTable() { return repeatTable; }
    public int getDividerPosition() { return dividerPosition; }
    public int getPagesPerBand() { return pagesPerBand; }
    public PageFormat getPageFormat() { return pageFormat; }

    /**
     * Unlike the library, which spreads the chart over pages by these settings, this stub prints
     * one page scaled to fit, ignoring column count, repeated table, divider and bands.
     */
    public int print(Graphics g, PageFormat pf, int page) {
        if (page > 0) return NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D) g;
        g2.translate(pf.getImageableX(), pf.getImageableY());
        double s = Math.min(1, Math.min(pf.getImageableWidth() / Math.max(1, chart.getWidth()), pf.getImageableHeight() / Math.max(1, chart.getHeight())));
        g2.scale(s, s);
        chart.print(g2);
        return PAGE_EXISTS;
    }
}
