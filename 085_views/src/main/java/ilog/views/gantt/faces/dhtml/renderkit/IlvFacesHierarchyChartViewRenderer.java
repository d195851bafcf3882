/*
 * Abstract base renderer for hierarchy chart views that keeps a server-side chart in the user's
 * session in step with the component's data and writes the script that creates and configures the
 * matching client proxy. At creation, registerChartSession stores the chart under a key made of
 * "ILOGGanttChart" plus the component's script reference, and clears the stored data when the
 * chart instance changes. When properties are written, syncChartData compares the component's data
 * with the data last stored under that key plus "_data" and loads it into the chart only when they
 * differ. Its result decides whether the client is told to fetch data itself. Decoding reads
 * posted client properties back, including visible-interval dates in the comma-separated field
 * format shared by formatDate and DateDecoder.
 */
package ilog.views.gantt.faces.dhtml.renderkit;

import ilog.views.faces.IlvFacesUtil;
import ilog.views.faces.component.IlvBasicView;
import ilog.views.faces.dhtml.renderkit.IlvDHTMLDecoder;
import ilog.views.faces.dhtml.renderkit.IlvDHTMLRenderer;
import ilog.views.faces.dhtml.renderkit.IlvDHTMLResponseWriter;
import ilog.views.faces.dhtml.renderkit.IlvDHTMLSizedRenderer;
import ilog.views.faces.dhtml.renderkit.IlvDHTMLUtil;
import ilog.views.faces.dhtml.renderkit.IlvDHTMLViewRenderer;
import ilog.views.faces.dhtml.renderkit.IlvDependencyManager;
import ilog.views.faces.dhtml.renderkit.IlvScriptDescriptor;
import ilog.views.faces.internalutil.IlvPortletUtil;
import ilog.views.faces.internalutil.IlvResourceUtil;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.faces.component.IlvFacesHierarchyChartView;
import ilog.views.gantt.faces.component.data.IlvFacesGanttDataSource;
import ilog.views.gantt.faces.component.internal.IlvFacesHierarchyChartCleaner;
import ilog.views.gantt.faces.dhtml.IlvFacesDHTMLGanttConstants;
import ilog.views.gantt.faces.dhtml.renderkit.internal.IlvFacesGanttScriptDescriptor;
import ilog.views.gantt.model.IlvDefaultGanttModel;
import ilog.views.gantt.project.IlvGanttDataSource;
import ilog.views.gantt.project.IlvGanttXMLDataSource;
import ilog.views.gantt.servlet.IlvServletRunnable;
import ilog.views.gantt.servlet.IlvServletUtil;
import ilog.views.gantt.servlet.internal.IlvGanttServletUtil;
import ilog.views.util.styling.IlvStylingException;

import java.io.IOException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.servlet.ServletException;

public abstract class IlvFacesHierarchyChartViewRenderer
        extends IlvDHTMLViewRenderer
        implements IlvFacesDHTMLGanttConstants {

    @Override
    public IlvScriptDescriptor getScriptDescriptor() {
        return IlvFacesGanttScriptDescriptor.instance;
    }

    @Override
    protected void emitJSCreation(FacesContext context, UIComponent component)
            throws IOException {
        // Done before the proxy is written so the session entry for this view already refers to
        // the component's current chart.
        registerChartSession(context, component);
        IlvDHTMLResponseWriter writer =
                new IlvDHTMLResponseWriter(context, component);

        Date startVisible =
                (Date) component.getAttributes().get("startVisibleInterval");
        Date endVisible =
                (Date) component.getAttributes().get("endVisibleInterval");
        // Both ends must be set for the interval to be used; a missing date is formatted as an
        // empty string.
        boolean visibleInterval = startVisible != null && endVisible != null;

        // Constructor arguments are, in order: reference node, width, height, divider location,
        // interval start, interval end and the interval flag.
        writer.writeJSProxyCreation("IlvHierarchyChartViewProxy",
                                    new String[] {
                                            getReferenceNodeRef(context, component),
                                            component.getAttributes().get("width").toString(),
                                            component.getAttributes().get("height").toString(),
                                            component.getAttributes().get("dividerLocation").toString(),
                                            formatDate(startVisible),
                                            formatDate(endVisible),
                                            visibleInterval + ""
                                    }
        );
    }

    @Override
    protected void emitJSSetProperties(FacesContext context,
                                       UIComponent component)
            throws IOException {
        IlvDHTMLResponseWriter writer =
                new IlvDHTMLResponseWriter(context, component);
        // Syncing runs before any property is written because its result decides below whether
        // dataSourceId and project go to the client.
        boolean synced = syncChartData(context, component);

        IlvFacesHierarchyChartView view = (IlvFacesHierarchyChartView) component;
        // The chart's editing permission is refreshed from the view's editable flag on every
        // render.
        IlvGanttServletUtil.setEditingAllowed(view.getChart(), view.isEditable());
        
        super.emitJSSetProperties(context, component);
        if (IlvPortletUtil.isPortletEnabled()) {
            writer.writeJSStringProperty("namespace",
                                         IlvDHTMLUtil.encodeNamespace(
                                                 context, ""));
        }
        
        writer.writeJSDependencyProperty("tableInteractor");
        writer.writeJSDependencyProperty("sheetInteractor");
        writer.writeJSPrimitiveProperty("zoomFactor",
                                        IlvFacesHierarchyChartView.ZOOM_FACTOR_DEFAULT_VALUE);
        // Only when the chart was not loaded on the server, for instance when data is a plain data
        // source id or syncing threw, does the client get dataSourceId and project to fetch data
        // itself.
        if (!synced) {            
            writer.writeJSSessionAttributeStringProperty("dataSourceId");
            writer.writeJSStringProperty("project");
        }
        writer.writeJSStringProperty("styleSheets");       
        writer.writeJSStringProperty("styleSheet");
    }

    /**
     * Loads data into the chart according to its type and returns true when the chart holds it on
     * the server. Strings ending in ".igpr" are project files, and ".xml" or ".sdxl" strings are
     * read through an XML data source. Any other string is taken as a data source id and returns
     * false. Data sources are read into a fresh model, and models are set only when they differ.
     * Every chart change runs inside IlvServletUtil.invokeAndWait, and data of any other type
     * leaves the chart untouched and returns false.
     */
    private boolean applyDataToChart(FacesContext context,
                                     IlvFacesHierarchyChartView view,
                                     Object data) throws Exception {
        boolean synced = false;
        final IlvHierarchyChart chart = view.getChart();
        if (data instanceof String) {
            final String str = (String) data;
            if (str.endsWith(".igpr")) {
                final URL projectURL =
                        new URL(IlvResourceUtil.getAbsoluteURL(str));
                if (projectURL != null) {
                    URL chartProjectURL = chart.getProject();
                    // The project is reloaded and the data stored only when its URL differs from
                    // the chart's current project; an equal URL still counts as synced.
                    if (chartProjectURL == null ||
                            (chartProjectURL != null &&
                                    !chartProjectURL.equals(projectURL))) {
                        IlvServletUtil.invokeAndWait(new IlvServletRunnable() {
                            public void run() throws IOException, ServletException {
                                try {
                                    chart.setProject(projectURL);
                                } catch (IlvStylingException e) {
                                    throw new ServletException(e);
                                }
                            }
                        });
                        storeChartData(view, data);
                    }
                    synced = true;
                }
            } else if (str.endsWith(".xml") || str.endsWith(".sdxl")) {
                // For example "plan.xml" is resolved to an absolute URL and read into a new model
                // before the chart is switched to it.
                final URL xmlURL =
                        new URL(IlvResourceUtil.getAbsoluteURL(str));
                if (xmlURL != null) {
                    final IlvDefaultGanttModel model = new IlvDefaultGanttModel();
                    IlvGanttXMLDataSource xmlDS = new IlvGanttXMLDataSource();
                    xmlDS.setDataURL(xmlURL);
                    // Reading happens on the calling thread; only the model swap is run through
                    // invokeAndWait.
                    xmlDS.read(model);
                    IlvServletUtil.invokeAndWait(new IlvServletRunnable() {
                        public void run() throws IOException, ServletException {
                            chart.setGanttModel(model);
                        }
                    });
                    storeChartData(view, data);
                    synced = true;
                }
            } else {
                // The string becomes the view's data source id and the chart is left alone;
                // returning false makes the client load from that id.
                view.setDataSourceId(str);
                storeChartData(view, data);
                synced = false;
            }
        } else if (data instanceof IlvGanttDataSource) {
            final IlvDefaultGanttModel model = new IlvDefaultGanttModel();
            ((IlvGanttDataSource) data).read(model);
            IlvServletUtil.invokeAndWait(new IlvServletRunnable() {
                public void run() throws IOException, ServletException {
                    chart.setGanttModel(model);
                }
            });
            storeChartData(view, data);
            synced = true;
        } else if (data instanceof IlvGanttModel) {
            IlvGanttModel chartModel = chart.getGanttModel();
            final IlvGanttModel model = (IlvGanttModel) data;
            // Models are compared with equals, so an equal model leaves the chart and the stored
            // data unchanged but is still reported as synced.
            if (chartModel == null ||
                    (chartModel != null && !chartModel.equals(model))) {
                IlvServletUtil.invokeAndWait(new IlvServletRunnable() {
                    public void run() throws IOException, ServletException {
                        chart.setGanttModel(model);
                    }
                });
                storeChartData(view, data);
            }
            synced = true;
        } else if (data instanceof IlvFacesGanttDataSource) {
            IlvGanttModel chartModel = chart.getGanttModel();
            // For a faces data source, the model it returns is what gets compared with the chart's
            // model and installed.
            final IlvGanttModel model =
                    ((IlvFacesGanttDataSource) data).getValue();
            if (chartModel == null ||
                    (chartModel != null && !chartModel.equals(model))) {
                IlvServletUtil.invokeAndWait(new IlvServletRunnable() {
                    public void run() throws IOException, ServletException {
                        chart.setGanttModel(model);
                    }
                });
                storeChartData(view, data);
            }
            synced = true;
        }
        return synced;
    }

    /**
     * The key is "ILOGGanttChart" + script reference + "_data", so a reference v1 gives
     * "ILOGGanttChartv1_data"; loadChartData and registerChartSession use the same key.
     */
    private void storeChartData(UIComponent component, Object data) {
        String facesViewRef =
                "ILOGGanttChart" + IlvDHTMLUtil.getJSRef(component);
        String dataKey = facesViewRef + "_data";
        IlvFacesUtil.setSessionAttribute(dataKey, data);
    }

    private Object loadChartData(UIComponent component) {
        String facesViewRef =
                "ILOGGanttChart" + IlvDHTMLUtil.getJSRef(component);
        String dataKey = facesViewRef + "_data";
        return IlvFacesUtil.getSessionAttribute(dataKey);
    }

    /**
     * Four cases: null data with stored data clears the chart's model and the stored entry; no
     * stored data, or data not equal to the stored data, is applied; equal data counts as synced.
     * Null data with nothing stored returns false, and any exception is printed and also yields
     * false.
     */
    private boolean syncChartData(FacesContext context, UIComponent component) {
        boolean synced = false;
        final IlvFacesHierarchyChartView view =
                (IlvFacesHierarchyChartView) component;
        Object data = view.getData();
        Object chartData = loadChartData(view);
        try {
            if (data == null) {
                if (chartData != null) {
                    IlvServletUtil.invokeAndWait(new IlvServletRunnable() {
                        public void run() {
                            view.getChart().setGanttModel(null); 
                        }
                    });
                    storeChartData(view, null);
                }
            } else if (chartData == null) {
                synced = applyDataToChart(context, view, data);
            } else if (data.equals(chartData)) {
                // Data equal to what was stored on an earlier render needs no reload.
                synced = true;
            } else {
                synced = applyDataToChart(context, view, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return synced;
    }

    /**
     * Each of the three dependencies is resolved twice: once from its value binding and once from
     * the matching id attribute.
     */
    @Override
    protected void resolveDependencies(UIComponent component,
                                       IlvDependencyManager manager) {
        super.resolveDependencies(component, manager);

        this.resolveVBDependency(component, "tableInteractor",
                                 "tableInteractorId", manager);
        this.resolveDependency(component, "tableInteractor",
                               (String) component.getAttributes().get(
                                       "tableInteractorId"), manager);
        this.resolveVBDependency(component, "sheetInteractor",
                                 "sheetInteractorId", manager);
        this.resolveDependency(component, "sheetInteractor",
                               (String) component.getAttributes().get(
                                       "sheetInteractorId"), manager);
        this.resolveVBDependency(component, "dataSource", "dataSourceId",
                                 manager);
        this.resolveDependency(component, "dataSource",
                               (String) component.getAttributes().get(
                                       "dataSourceId"), manager);
    }

    @Override
    public void encodeBegin(FacesContext context, UIComponent component)
            throws IOException {
        super.encodeBegin(context, component);
        // Selection manager facets are encoded right after the view begins; their renderer finds
        // its target sub-view from these two facet names.
        UIComponent facet = component.getFacet("tableSelectionManager");
        if (facet != null) {
            encodeRecursive(context, facet);
        }
        facet = component.getFacet("sheetSelectionManager");
        if (facet != null) {
            encodeRecursive(context, facet);
        }
    }

    @Override
    public void decode(FacesContext context, UIComponent component) {
        super.decode(context, component);
        IlvDHTMLDecoder dec =
                new IlvDHTMLDecoder(getParameterMap(context, component),
                                    component);
        // One decoder serves both interval ends, since it keeps no state between calls.
        DateDecoder dateDecoder = new DateDecoder();
        dec.decodeGenericProperty("startVisibleInterval", dateDecoder);
        dec.decodeGenericProperty("endVisibleInterval", dateDecoder);
        dec.decodeDependencyProperty("tableInteractorId");
        dec.decodeDependencyProperty("sheetInteractorId");
        dec.decodeDoubleProperty("zoomFactor");
        dec.decodeDependencyProperty("dataSourceId");
        // A posted dataSourceId replaces existing data with that id, so the next sync sees a new
        // string and applies it as a data source id.
        if (dec.getUpdateData("dataSourceId") != null && component.getAttributes().get("data") != null)
            component.getAttributes().put("data", component.getAttributes().get("dataSourceId"));
        dec.decodeIntegerProperty("dividerLocation");
        dec.decodeStringProperty("project");
        // Likewise a posted project path replaces the data; a path ending in ".igpr" will then be
        // loaded into the chart on the next render.
        if (dec.getUpdateData("project") != null && component.getAttributes().get("data") != null)
            component.getAttributes().put("data", component.getAttributes().get("project"));
        dec.decodeStringProperty("styleSheets");
        dec.decodeStringProperty("styleSheet");
    }

    /**
     * Writes year, month, day, hour, minute and second in the default time zone, comma-separated.
     * Month is Calendar's zero-based value, so March gives 2. A null date gives an empty string,
     * matching what DateDecoder parses back.
     */
    private String formatDate(Date d) {
        String result = "";
        if (d != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.setTime(d);
            result += c.get(Calendar.YEAR) + ",";
            result += c.get(Calendar.MONTH) + ",";
            result += c.get(Calendar.DAY_OF_MONTH) + ",";
            result += c.get(Calendar.HOUR_OF_DAY) + ",";
            result += c.get(Calendar.MINUTE) + ",";
            result += c.get(Calendar.SECOND) + "";
        }
        return result;
    }

    /**
     * Stores the component's "chart" attribute in the session under the view key when it is not
     * equal to the chart stored there. A cleaner for it goes under "_clean", and "_data" is reset
     * so the next sync reloads data into the new chart. In portlet mode the portlet context and
     * session are also stored, under namespaced keys.
     */
    private void registerChartSession(FacesContext context,
                                      UIComponent component) {
        IlvHierarchyChart chart = (IlvHierarchyChart)
                component.getAttributes().get("chart");
        if (IlvPortletUtil.isPortletEnabled()) {
            IlvFacesUtil.setSessionAttribute(
                    "ILOGGanttChart" +
                            IlvDHTMLUtil.encodeNamespace(context, "portletContext"),
                    context.getExternalContext().getContext());
            IlvFacesUtil.setSessionAttribute(
                    "ILOGGanttChart" +
                            IlvDHTMLUtil.encodeNamespace(context, "portletSession"),
                    IlvPortletUtil.REQUEST.getPortletSession(
                            context.getExternalContext().getRequest(), true));
        }
        String facesViewRef =
                "ILOGGanttChart" + IlvDHTMLUtil.getJSRef(component);
        if (!chart.equals((IlvHierarchyChart)
                IlvFacesUtil.getSessionAttribute(facesViewRef))) {
            IlvFacesUtil.setSessionAttribute(facesViewRef, chart);
            IlvFacesUtil.setSessionAttribute(
                    facesViewRef + "_clean",
                    new IlvFacesHierarchyChartCleaner(chart));
            IlvFacesUtil.setSessionAttribute(facesViewRef + "_data", null);
        }
    }

    /**
     * Decoder for Date objects
     */
    private static class DateDecoder implements IlvDHTMLDecoder.ObjectDecoder {

        /**
         * Inverse of formatDate: expects six comma-separated integers with a zero-based month, in
         * the default time zone. The cleared calendar leaves milliseconds at zero. Fewer than six
         * fields throw ArrayIndexOutOfBoundsException, and non-numeric fields throw
         * NumberFormatException.
         */
        public Object getDecodedObject(String data) {
            Calendar c = Calendar.getInstance();
            c.clear();
            String[] parsed = data.split(",");
            c.set(Calendar.YEAR, Integer.parseInt(parsed[0]));
            c.set(Calendar.MONTH, Integer.parseInt(parsed[1]));
            c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(parsed[2]));
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parsed[3]));
            c.set(Calendar.MINUTE, Integer.parseInt(parsed[4]));
            c.set(Calendar.SECOND, Integer.parseInt(parsed[5]));
            return c.getTime();
        }

        /**
         * Gives a Date array of the requested length, so arrays built by the decoder are typed as
         * dates.
         */
        public Object createArray(int size) {
            return new Date[size];
        }
    }
}
