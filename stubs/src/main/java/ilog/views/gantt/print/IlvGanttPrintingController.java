// Stand-in for ilog.views.gantt.print.IlvGanttPrintingController of the outside Gantt library:
// prints a chart's document through the Java print service, with its page setup and preview.
package ilog.views.gantt.print;

import ilog.views.gantt.IlvHierarchyChart;

import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JDialog;
import javax.swing.JLabel;

public class IlvGanttPrintingController {
    private IlvGanttPrintableDocument document;
    private int previewMode;
    private ComponentOrientation orientation = ComponentOrientation.UNKNOWN;

    public IlvGanttPrintingController(IlvHierarchyChart chart) {
        document = new IlvGanttPrintableDocument(chart.getName(), chart, chart.getTable().getColumnCount(), false, 0, 1,
                                                 PrinterJob.getPrinterJob().defaultPage());
    }
    public Object getDocument() { return document; }
    public void setDocument(IlvGanttPrintableDocument d) { document = d; }
    public void setPreviewMode(int mode) { previewMode = mode; }
    public void setComponentOrientation(ComponentOrientation o) { orientation = o; }

    public void print(boolean showDialog) throws PrinterException {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(document, document.getPageFormat());
        if (!showDialog || job.printDialog()) job.print();
    }
    public void setupDialog(Frame owner, boolean modal, boolean showPrinter) {
        PageFormat pf = PrinterJob.getPrinterJob().pageDialog(document.getPageFormat());
        document = new IlvGanttPrintableDocument(document.getName(), document.getChart(), document.getTableColumnCount(),
                                                 document.getRepeatTable(), document.getDividerPosition(), document.getPagesPerBand(), pf);
    }
    /**
     * This stub's preview only names the document and its imageable size in points, unlike the
     * library's, which shows the printed pages; preview mode and orientation are stored but unused
     * here.
     */
    public void printPreview(Frame owner) {
        JDialog d = new JDialog(owner, "Print preview", true);
        d.add(new JLabel(document.getName() + ": " + document.getPageFormat().getImageableWidth() + " x "
                         + document.getPageFormat().getImageableHeight() + " points"));
        d.pack();
        d.setVisible(true);
    }
}
