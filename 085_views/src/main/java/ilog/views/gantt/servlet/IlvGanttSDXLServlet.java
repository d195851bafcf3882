package ilog.views.gantt.servlet;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvGanttChart;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.xml.IlvSDXLFileConnector;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * The Gantt servlet the web application runs: it draws the chart of the schedule (an SDXL
 * document) named by its <code>data</code> init parameter, a path in the web application or on
 * the class path. The schedule is read once, all rows expanded, the time of the root activity
 * shown; requests follow {@link IlvGanttServletSupport} (<code>request=image</code>,
 * <code>request=capabilities</code>, ...).
 */
public class IlvGanttSDXLServlet extends IlvGanttServlet {

    @Override
    protected IlvGanttServletSupport createServletSupport() {
        return new IlvGanttServletSupport() {
            // Read on the first request and then shared. getChart is synchronized so that two
            // first requests do not both read the file.
            private IlvGanttChart chart;

            @Override
            protected synchronized IlvHierarchyChart getChart(HttpServletRequest request,
                                                              IlvServletRequestParameters params)
                throws ServletException {
                if (chart == null) {
                    chart = readChart(dataFile());
                }
                return chart;
            }
        };
    }

    // The file of the data init parameter, in the web application or on the class path.
    private String dataFile() throws ServletException {
        String data = getConfigParameters().getString("data", null);
        // Nothing is cached on failure: chart stays null, and the next request tries again.
        if (data == null) {
            throw new ServletException("Init parameter \"data\" not set");
        }
        // getRealPath is null when the application is not unpacked; the class path is tried next.
        String path = getServletContext().getRealPath(data);
        if (path != null && new File(path).isFile()) {
            return path;
        }
        // Class loader resource names take no leading slash, so "/a.sdxl" is looked up as
        // "a.sdxl".
        URL url = getClass().getClassLoader().getResource(data.startsWith("/") ? data.substring(1) : data);
        // The connector takes a file name, so a resource inside a jar, which has a "jar:" URL, is
        // refused.
        if (url == null || !"file".equals(url.getProtocol())) {
            throw new ServletException("Schedule not found: " + data);
        }
        try {
            // Uses toURI rather than getPath, so escapes such as %20 become the real characters of
            // the path.
            return new File(url.toURI()).getPath();
        } catch (URISyntaxException e) {
            throw new ServletException(e);
        }
    }

    private static IlvGanttChart readChart(String file) {
        IlvGanttChart chart = new IlvGanttChart();
        IlvSDXLFileConnector connector = new IlvSDXLFileConnector();
        connector.setChart(chart);
        connector.setFileName(file);
        chart.expandAllRows();
        IlvActivity root = chart.getGanttModel().getRootActivity();
        // A schedule without a root activity keeps the chart's default interval.
        if (root != null) {
            chart.setVisibleInterval(root.getStartTime(), root.getTimeInterval().getDuration());
        }
        return chart;
    }
}
