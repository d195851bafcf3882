// Stand-in for ilog.views.gantt.action.IlvZoomToFitAction of the outside Gantt library: shows the
// time span of the area given by its calculator in the Gantt sheet, or of the whole model.
package ilog.views.gantt.action;

import ilog.views.IlvManagerView;
import ilog.views.IlvRect;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.IlvTimeUtil;
import ilog.views.gantt.graphic.IlvGanttSheet;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.KeyStroke;

public class IlvZoomToFitAction extends IlvAction {
    private final IlvHierarchyChart chart;
    private IlvManagerView.FitAreaCalculator calculator;

    public IlvZoomToFitAction(IlvHierarchyChart chart, String name, KeyStroke accelerator, String shortDescription, String longDescription) {
        super(name, null, accelerator, shortDescription, longDescription);
        this.chart = chart;
    }
    public void setAreaCalculator(IlvManagerView.FitAreaCalculator c) { calculator = c; }
    public void actionPerformed(ActionEvent e) {
        IlvGanttSheet sheet = chart.getGanttSheet();
        IlvRect r = calculator == null ? null : calculator.getAreaToFit(sheet);
        Date start, end;
        if (r != null && r.width > 0) {
            start = sheet.getTime((int) r.x);
            end = sheet.getTime((int) (r.x + r.width));
        } else {
            IlvActivity root = chart.getGanttModel() == null ? null : chart.getGanttModel().getRootActivity();
            if (root == null) return;
            start = root.getStartTime();
            end = root.getEndTime();
        }
        if (end.after(start)) chart.setVisibleInterval(start, IlvTimeUtil.subtract(end, start));
    }
}
