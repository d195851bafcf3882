// Stand-in for ilog.views.faces.internalutil.IlvFacesStyler of the outside JSF components: sets
// the style sheets (a comma list of web paths or URLs) of a chart.
package ilog.views.faces.internalutil;

import ilog.views.gantt.IlvHierarchyChart;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public class IlvFacesStyler {
    private final IlvHierarchyChart chart;
    private final ServletContext context;

    public IlvFacesStyler(IlvHierarchyChart chart, ServletContext context) { this.chart = chart; this.context = context; }
    public void setStyleSheets(String paths) throws IOException, ServletException {
        String[] p = paths.split(",");
        String[] urls = new String[p.length];
        for (int i = 0; i < p.length; i++) urls[i] = IlvResourceUtil.getAbsoluteURL(p[i].trim(), context);
        try {
            chart.setStyleSheets(urls);
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }
}
