// Stand-in for ilog.views.gantt.builder.editor.palette.IlvGanttObjectViewer of the outside Gantt
// designer: loads a Gantt project (its data and style sheet) into a chart to draw palette icons.
package ilog.views.gantt.builder.editor.palette;

import ilog.views.gantt.IlvGanttChart;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.project.IlvGanttProjectConfiguration;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

public class IlvGanttObjectViewer {
    private final IlvGanttChart chart = new IlvGanttChart();
    private URL styleSheet;

    public IlvHierarchyChart getChart() { return chart; }
    public URL getStyleSheet() { return styleSheet; }
    public void setProject(URL project) throws Exception {
        IlvGanttProjectConfiguration config = new IlvGanttProjectConfiguration();
        config.read(project);
        config.apply(chart);
        String[] sheets = config.getStyleSheets();
        styleSheet = sheets == null || sheets.length == 0 ? null : new URL(project, sheets[0]);
    }
    // An icon of the object: the chart's table row drawn small.
    public Image createIcon(Object object, int width, int height) {
        int w = width > 0 ? width : 32, h = height > 0 ? height : 16;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(chart.getTableForeground());
        g.drawString(String.valueOf(object), 1, h - 3);
        g.dispose();
        return img;
    }
}
