package ilog.views.gantt.servlet;

import ilog.views.IlvRect;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.IlvJScrollGanttSheet;
import ilog.views.gantt.IlvTimeInterval;
import ilog.views.gantt.IlvTimeScrollUtil;
import ilog.views.gantt.IlvTimeScrollable;
import ilog.views.gantt.IlvVerticalScrollable;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.servlet.internal.IlvServletRunnableFuture;
import ilog.views.gantt.swing.IlvJTable;
import ilog.views.util.event.IlvEventListenerCollection;
import ilog.views.util.event.IlvEventListenerList;
import ilog.views.util.servlet.IlvPopupMenuServletSupport;
import ilog.views.util.servlet.IlvSelectionSupport;
import ilog.views.util.swing.IlvJHiddenPrintWindowFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * A general-purpose support class for servlets used to generate gantt charts.
 *
 * The {@link ilog.views.gantt.servlet.IlvGanttServletSupport} class allows to
 * easily write a servlet that displays an {@link ilog.views.gantt.IlvHierarchyChart}.
 * <p>
 * To use this support class, you should extend it and implement the
 * {@link ilog.views.gantt.servlet.IlvGanttServletSupport#getChart(javax.servlet.http.HttpServletRequest,ilog.views.gantt.servlet.IlvServletRequestParameters)}
 * method.
 *
 * @see ilog.views.gantt.IlvTimeScrollUtil
 * @see ilog.views.gantt.IlvHierarchyChart
 */
public abstract class IlvGanttServletSupport {

    /**
     * HTTP request parameter specifying what a servlet should do.
     */
    public static final String REQUEST_PARAM = "request";

    /**
     * Request a chart image.
     */
    public static final String IMAGE_REQUEST = "image";

    /**
     * Request the chart capabilities.
     */
    public static final String CAPABILITIES_REQUEST = "capabilities";

    /**
     * Request additional debug messages to be written to the console.
     */
    public static final String VERBOSE_PARAM = "verbose";

    /**
     * Start time of the rendered time interval.
     */
    public static final String START_TIME_PARAM = "startTime";

    /**
     * End time of the rendered time interval.
     */
    public static final String END_TIME_PARAM = "endTime";

    /**
     * Vertical scroll position parameter.
     */
    public static final String VERT_POSITION_PARAM = "vpos";

    /**
     * Horizontal scroll position parameter.
     */
    public static final String HORZ_POSITION_PARAM = "hpos";

    /**
     * Parameter specifying the action to run on the server before generating
     * the chart image.
     */
    public static final String ACTION_PARAM = "action";

    /**
     * Parameter specifying the image format.
     */
    public static final String IMAGE_FORMAT_PARAM = "format";

    /**
     * Value for the IMAGE_FORMAT_PARAM parameter to specify the JPEG image
     * encoding.
     */
    public static final String JPEG_IMAGE_FORMAT = "JPEG";

    /**
     * Value for the IMAGE_FORMAT_PARAM parameter to specify the PNG image
     * encoding.
     */
    public static final String PNG_IMAGE_FORMAT = "PNG";

    /**
     * Parameter specifying the format for capabilities.
     */
    public static final String CAP_FORMAT_PARAM = "format";

    /**
     * Value for the CAP_FORMAT_PARAM parameter to specify JSON capabilities.
     * This is the only valid capability format.
     */
    public static final String JSON_CAP_FORMAT = "json";

    /**
     * Value for the CAP_FORMAT_PARAM parameter to specify HTML capabilities.
     */
    public static final String HTML_CAP_FORMAT = "html";

    /**
     * Value for the CAP_FORMAT_PARAM parameter to specify binary capabilities.
     */
    public static final String OCTET_CAP_FORMAT = "octet-stream";

    /**
     * Array containing all valid capability formats.
     */
    public static final String[] VALID_CAP_FORMATS = new String[]{
        JSON_CAP_FORMAT
    };

    /**
     * Parameter specifying the chart component to display. 
     * @see #CHART_COMPONENT
     * @see #TABLE_COMPONENT
     * @see #SHEET_COMPONENT 
     */
    public static final String COMPONENT_PARAM = "comp";

    /**
     * Value for the COMPONENT_PARAM parameter to display the chart component.
     * This is the default behavior.
     */
    public static final String CHART_COMPONENT = "chart";

    /**
     * Value for the COMPONENT_PARAM parameter to display only the table
     * component. Note that the table's width must be smaller than the
     * requested component image width.
     */
    public static final String TABLE_COMPONENT = "table";

    /**
     * Value for the COMPONENT_PARAM parameter to display only the gantt sheet.
     * Note that the gantt sheet width must be smaller than the requested
     * component image width.
     */
    public static final String SHEET_COMPONENT = "sheet";

    /**
     * Array containing the valid values for the COMPONENT_PARAM parameter.
     */
    public static final String[] VALID_COMPONENTS = new String[]{
        CHART_COMPONENT, TABLE_COMPONENT, SHEET_COMPONENT
    };

    private final ChartSupport chartSupport = new ChartSupport();

    private final TableSupport tableSupport = new TableSupport();

    private final SheetSupport sheetSupport = new SheetSupport();

    private Hashtable imageEncoders = new Hashtable();

    private IlvServletParameters configParameters;

    private Hashtable serverActions = new Hashtable();

    private DateFormat dateFormat;

    private volatile IlvPopupMenuServletSupport popupMenuSupport;

    private boolean popupEnabled;

    private IlvSelectionSupport selectionSupport;

    private boolean selectionEnabled;

    private ServletContext servletContext;

    /**
     * Creates a new instance of {@link IlvGanttServletSupport}.
     */
    public IlvGanttServletSupport() {
        registerDefaultImageEncoders();
        dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, 
                                                    DateFormat.MEDIUM);
    }

    /**
     * Registers the default image encoders:
     * <ul>
     * <li>JPEG image encoder
     * <li>PNG image encoder.
     * </ul>
     */
    private void registerDefaultImageEncoders() {
        setImageEncoder(JPEG_IMAGE_FORMAT, new IlvJPEGEncoder());
        setImageEncoder(PNG_IMAGE_FORMAT, new IlvPNGEncoder());
    }

    /**
     * Enables or disables the handling of popup menu requests.
     * @param enabled If <code>true</code>, popup menu requests are handled
     *
     */
    public void setPopupEnabled(boolean enabled) {
        // Only an actual change does anything. Disabling drops the support object, so enabling
        // again creates a new one with the current servlet context.
        if (popupEnabled != enabled) {
            popupEnabled = enabled;
            if (enabled) {
                getPopupMenuSupport().installListeners();
            } else {
                if (null != popupMenuSupport) {
                    popupMenuSupport.removeListeners();
                    popupMenuSupport = null;
                }
            }
        }
    }

    /**
     * Returns <code>true</code> if popup menu requests are handled.
     */
    public final boolean isPopupEnabled() {
        return popupEnabled;
    }

    /**
     * Returns the {@link IlvPopupMenuServletSupport} used internally by
     * the support class to handle the "popupmenurequested" request.
     * @return The {@link IlvPopupMenuServletSupport} used by the servlet
     *         or <code>null</code> if popup menu requests are ignored.
     */
    public final IlvPopupMenuServletSupport getPopupMenuSupport() {
        // The support is created lazily and gets the servlet context only at creation. A later
        // setServletContext does not reach an existing support. The volatile field is written only
        // after the context is set, so other threads see a configured object.
        if (popupEnabled) {
            if (popupMenuSupport == null) {
                IlvPopupMenuServletSupport support = createPopupMenuSupport();
                support.setServletContext(servletContext);
                popupMenuSupport = support;
            }
            return popupMenuSupport;
        } else {
            return null;
        }
    }

    /**
     * Creates a new {@link IlvPopupMenuServletSupport}. Called internally by
     * the servlet support.
     * <p>
     * By default, this method simply returns a new {@link IlvGanttPopupMenuSupport}.
     * In most cases, you should not call this method, and call the
     * {@link #getPopupMenuSupport()} method instead. You can override this
     * method to return a different implementation.
     * @return A new {@link IlvPopupMenuServletSupport}.
     */
    protected IlvPopupMenuServletSupport createPopupMenuSupport() {
        return new IlvGanttPopupMenuSupport(this);
    }

    /**
     * Returns whether selection is enabled. Selection is disabled
     * by default.
     */
    public final boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    /**
     * Enables or disables selection.
     */
    public void setSelectionEnabled(boolean enable) {
        if (selectionEnabled != enable) {
            selectionEnabled = enable;
            if (enable) {
                getSelectionSupport().installListeners();
            } else {
                // The field is cleared even when no support had been created, so a later enable
                // always creates a fresh one.
                if (selectionSupport != null) {
                    selectionSupport.removeListeners();
                }
                selectionSupport = null;
            }
        }
    }

    /**
     * Returns the selection support object used internally by the servlet.
     * Returns <code>null</code> if selection is not enabled.
     */
    public final IlvSelectionSupport getSelectionSupport() {
        // The support is created lazily and only while selection is enabled. When disabled, null
        // is returned and selection requests fail.
        if (selectionEnabled) {
            if (selectionSupport == null) {
                selectionSupport = createSelectionSupport();
            }
            return selectionSupport;
        }
        return null;
    }

    /**
     * Creates and returns the default selection support object.
     * Called internally by {@link #getSelectionSupport()}.
     */
    protected IlvSelectionSupport createSelectionSupport() {
        return new IlvGanttSelectionSupport(this);
    }

    /**
     * Returns the configuration parameters of the servlet.
     * @return The configuration parameters.
     * @see #setConfigParameters(IlvServletParameters)
     */
    public IlvServletParameters getConfigParameters() {
        return configParameters;
    }

    /**
     * Sets the configuration parameters of the servlet.
     */
    public void setConfigParameters(IlvServletParameters configParameters) {
        this.configParameters = configParameters;
    }

    /**
     * Returns the servlet context for this servlet.
     * @return The servlet context.
     */
    public ServletContext getServletContext() {
        return servletContext;
    }

    /**
     * Sets the servlet context.
     * Called internally by the servlet.
     */
    public void setServletContext(ServletContext servletContext) {
        this.servletContext = servletContext;
    }

    /**
     * Returns <code>true</code> if debug information should be output.
     * Looks in the request parameters for the {@link #VERBOSE_PARAM} parameter.
     * If this parameter is not defined, it looks into the servlet configuration
     * parameters.
     * @param params The parsed HTTP request parameters.
     * @return <code>true</code> if debug information should be output.
     * @see #getConfigParameters()
     * @see #setConfigParameters(IlvServletParameters)
     */
    public boolean isVerbose(IlvServletRequestParameters params) {
        // A missing or unparsable verbose request parameter falls back to the servlet
        // configuration. With no configuration, the result is false. This method is called many
        // times in one request.
        try {
            return params.getBoolean(VERBOSE_PARAM);
        } catch (Exception exc) {
            IlvServletParameters configParams = getConfigParameters();
            return configParams != null
                    && configParams.getBoolean(VERBOSE_PARAM, false);
        }
    }

    protected String getTimestamp() {
        return dateFormat.format(new Date());
    }

    private IlvHierarchyChart getChartWithWindow(
        final IlvServletRequestParameters params) throws ServletException {
        final HttpServletRequest request = params.getServletRequest();
        final IlvHierarchyChart chart = getChart(request, params);
        // Save the original horizontal/vertical scroll bar state
        if (chart.getClientProperty(HSCROLLBAR_STATE_KEY)
        == null) {
            // The original scroll bar state is saved only once per chart, before any component
            // support changes it. The table and sheet supports and computeSheetBounds hide the
            // scroll bars. ChartSupport.print later restores them from these values, so
            // overwriting them on a later request would lose the original state.
            chart.putClientProperty(HSCROLLBAR_STATE_KEY,
                                                  chart.
                                                  isHorizontalScrollBarVisible());
        }
        if (chart.getClientProperty(VSCROLLBAR_STATE_KEY)
        == null) {
            chart.putClientProperty(VSCROLLBAR_STATE_KEY,
                                                  chart.
                                                  getVerticalScrollBarPolicy());
        }
        // Create the hidden window if it is not already created.
        if (chart.getParent() == null) {
            // A chart without a parent has not yet been placed in a window. The hidden print
            // window is created and filled on the Swing event thread, and only the first time.
            // Later requests reuse the same window.
            if (isVerbose(params)) {
                System.out.println("Creating hidden print window for chart");
            }
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        Container window = IlvJHiddenPrintWindowFactory.
                                createHiddenPrintWindow();
                        window.add(chart);
                        window.validate();
                    }
                });
            } catch (InterruptedException e) {
                // An interrupt while waiting is rethrown unchecked. For a failure inside the
                // runnable, the cause is rethrown rather than the wrapper.
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
        return chart;
    }

    /**
     * You MUST override this method and return the
     * {@link IlvHierarchyChart} to display.
     * <p>
     * This method is called for each request that needs the chart.
     * <p>
     * Some charts may need to be re-initialized between requests. You should
     * do it in the {@link #prepareChart} method.
     * <p>
     * On the server side, a time scrollable chart like the
     * {@link ilog.views.gantt.IlvHierarchyChart} has a visible time interval
     * (for the gantt sheet only). To display a specific time interval, just
     * call the {@link IlvTimeScrollUtil#setVisibleInterval} method here (or
     * override the {@link #prepareChart} method to handle the scrolling
     * parameters).
     * @param request The HTTP request.
     * @param params The HTTP request parameters.
     * @return The chart to display.
     * @see #prepareChart
     * @see IlvTimeScrollUtil#setVisibleInterval
     * @see IlvTimeScrollable#setMaxVisibleTime
     * @see IlvTimeScrollable#setMinVisibleTime
     */
    protected abstract IlvHierarchyChart
            getChart(HttpServletRequest request,
                     IlvServletRequestParameters params)
            throws ServletException;

    /**
     * Called internally by the support object right before an image is
     * generated.
     *
     * <p>
     * The default implementation does nothing. You can override this method
     * to change the chart aspect.
     * <p>
     * You can also use it to set the chart view programmatically,
     * instead of relying on the chart capabilities.
     * @param request The HTTP request that will be serviced.
     * @param chart The chart.
     * @param params The HTTP request parameters.
     */
    protected void prepareChart(HttpServletRequest request,
                                IlvHierarchyChart chart,
                                IlvServletRequestParameters params)
            throws ServletException
    {
    }

    /**
     * This method processes the request as needed.
     * You may want to call it in the
     * {@link javax.servlet.http.HttpServlet#service} method.
     *
     * @param request The HTTP request.
     * @param response The HTTP response.
     * @return <code>true</code> if the request was handled.
     * @exception ServletException In case of failure.
     * @exception IOException In case of I/O failure.
     */
    public boolean handleRequest(HttpServletRequest request,
                                 HttpServletResponse response)
            throws IOException, ServletException
    {
        IlvServletRequestParameters params =
                new IlvServletRequestParameters(request);
        if (isVerbose(params)) {
            System.out.println(getTimestamp() + " - " + request.getMethod()
                               + " " + request.getQueryString());
        }
        // Unknown or missing request types return false so the caller can handle the request in
        // another way.
        String requestType = params.getString(REQUEST_PARAM,
                                              null);
        if (IMAGE_REQUEST.equals(requestType)) {
            handleImageRequest(params, response);
            return true;
        } else if (CAPABILITIES_REQUEST.equals(requestType)) {
            handleCapabilitiesRequest(params, response);
            return true;
        } else if ("popupmenurequested".equals(requestType)) {
            handlePopupMenuRequest(request, response);
            return true;
        } else if ("lightselect".equals(requestType)) {
            handleSelectionRequest(request, response);
            return true;
        }
        return false;
    }

    private void handlePopupMenuRequest(HttpServletRequest request,
                                        HttpServletResponse response)
            throws IOException, ServletException
    {
        IlvPopupMenuServletSupport popupMenuSupport = getPopupMenuSupport();
        if (popupMenuSupport == null) {
            throw new ServletException("This servlet support is not configured "
                                       + "to handle popup menu requests");
        }
        popupMenuSupport.handleRequest(request, response);
    }

    private void handleSelectionRequest(HttpServletRequest request,
                                        HttpServletResponse response)
            throws IOException, ServletException
    {
        IlvSelectionSupport selectionSupport = getSelectionSupport();
        if (selectionSupport == null) {
            throw new ServletException("This servlet support is not configured "
                                       + "to handle selection requests");
        }
        selectionSupport.handleRequest(request, response);
    }

    private void handleImageRequest(IlvServletRequestParameters params,
                                    HttpServletResponse response)
            throws IOException, ServletException
    {
        final BufferedImage image = generateImage(params);
        String format = params.getString(IMAGE_FORMAT_PARAM,
                                         JPEG_IMAGE_FORMAT);
        // Format lookup is case-sensitive, so "png" finds no encoder and the request fails.
        // Without a format parameter, JPEG is used.
        IlvImageEncoder encoder = getImageEncoder(format);
        if ( encoder == null ) {
            throw new ServletException("No image encoder registered for format "
                                       + "\"" + format + "\"");
        }
        // Headers are set before encoding starts, because headers added after the body is
        // committed have no effect.
        response.setHeader("pragma", "no-cache");
        response.setHeader("Cache-Control", "no-cache");
        // An I/O failure while encoding is logged at FINEST and not rethrown, so the request still
        // counts as handled. The output stream is closed in every case.
        try {
            encoder.encode(image, response, params);
        } catch (IOException e) {
            Logger.getLogger("ilog.views.gantt.servlet").log(Level.FINEST,
                           "I/O error in encoding " + format, e);
        } finally {
            response.getOutputStream().close();   // make sure we close the connection
        }
    }

    protected BufferedImage generateImage(IlvServletRequestParameters params)
            throws IOException, ServletException
    {
        final int width, height;
        final String componentParam;
        try {
            // comp must be one of VALID_COMPONENTS and defaults to chart. width and height are
            // required, and a missing or bad value becomes a ServletException. So the else branch
            // below is never reached.
            componentParam = params.getString(COMPONENT_PARAM,
                                              VALID_COMPONENTS,
                                              CHART_COMPONENT);
            width = params.getInteger("width");
            height = params.getInteger("height");
        } catch (IlvParameterException pe) {
            throw new ServletException(pe.getMessage());
        }

        if (isVerbose(params)) {
            System.out.println("Starts generating image");
            System.out.println("  component=" + componentParam);
            System.out.println("  width=" + width);
            System.out.println("  height=" + height);
        }

        final HttpServletRequest request = params.getServletRequest();
        final IlvHierarchyChart chart = getChartWithWindow(params);
        // We are on the server, creating transient image.
        final BufferedImage image = new BufferedImage(width,
                                                      height,
                                                      BufferedImage.TYPE_INT_RGB);
        // TYPE_INT_RGB has no alpha channel, and its pixels start at zero. Any area the component
        // does not paint stays black.
        final Graphics2D g = (Graphics2D)image.getGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                           RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setClip(0, 0, width, height);
        final ComponentSupport support;
        if (CHART_COMPONENT.equals(componentParam)) {
            support = chartSupport;
        } else if ( TABLE_COMPONENT.equals(componentParam)) {
            support = tableSupport;
        } else if ( SHEET_COMPONENT.equals(componentParam)) {
            support = sheetSupport;
        } else {
            throw new ServletException(); //impossible
        }

        // prepareChart runs inside the same task, right before printing, so its changes are what
        // gets printed.
        IlvServletRunnable runnable = new IlvServletRunnable() {
            public void run() throws ServletException {
                prepareChart(request, chart, params);
                support.print(g, chart, width, height, params);
            }
        };
        try {
            IlvServletUtil.invokeAndWait(runnable);
        } finally {
            // The graphics context is released even when preparing or printing throws.
            g.dispose();
        }
        if (isVerbose(params)) {
            System.out.println("Ends generating Image");
        }

        return image;
    }

    /**
     * Registers an image encoder for the specified format.
     * <p>
     * Calling this method with a <code>null</code> value as the
     * <code>encoder</code> parameter removes any existing encoder for the
     * specified format.
     * <p>
     * By default, the servlet provides two image encoders: one for the JPEG
     * format and one for the PNG format.
     * @param format The format string.
     * @param encoder An image encoder object.
     */
    public void setImageEncoder(String format, IlvImageEncoder encoder) {
        // A null encoder removes the entry instead, since a Hashtable accepts no null values. A
        // null format is rejected by the Hashtable as well.
        if (encoder != null) {
            imageEncoders.put(format, encoder);
        } else {
            imageEncoders.remove(format);
        }
    }

    /**
     * Returns the image encoder registered for the format string. Returns
     * <code>null</code> if no encoder has been registered for this format.
     * @param format The format string.
     * @return The image encoder registered for the format, or <code>null</code>
     *  if none found.
     * @see #setImageEncoder(String,IlvImageEncoder)
     */
    public IlvImageEncoder getImageEncoder(String format) {
        return (IlvImageEncoder)imageEncoders.get(format);
    }

    /**
     * Fields use the default time zone. The month is zero-based as Calendar gives it, and
     * milliseconds are dropped. Example: the 15th of March at 14:05:09 is written as
     * [year,2,15,14,5,9]. The comma flag is false only for the last field of the object.
     */
    private void writeTimeField(PrintWriter pw, String name, Date value,
                                boolean comma) throws IOException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(value);
        pw.print("'" + name + "': [");
        pw.print(cal.get(Calendar.YEAR) + ",");
        pw.print(cal.get(Calendar.MONTH) + ",");
        pw.print(cal.get(Calendar.DAY_OF_MONTH) + ",");
        pw.print(cal.get(Calendar.HOUR_OF_DAY) + ",");
        pw.print(cal.get(Calendar.MINUTE) + ",");
        pw.print(cal.get(Calendar.SECOND) + "]");
        if (comma) {
            pw.write(',');
        }
    }

    /**
     * Returns the time interval spanned by activities in the chart.
     * @param chart The chart.
     * @param params The HTTP request parameters.
     * @return The time interval spanned by the activities in the chart.
     */
    protected IlvTimeInterval getDataInterval(IlvHierarchyChart chart,
                                              IlvServletRequestParameters params)
            throws ServletException
    {
        IlvGanttModel m = chart.getGanttModel();
        // When there is no model or no root activity, the data interval is one week starting now.
        IlvActivity root = m == null ? null : m.getRootActivity();
        return
                root == null
                ? new IlvTimeInterval(new Date(), IlvDuration.ONE_WEEK)
                : root.getTimeInterval();
    }

    /**
     * Writes additional chart and range capabilities to a text
     * capabilities output.
     * <p>
     * The default implementation does nothing.
     * @param chart The chart.
     * @param params The HTTP request parameters.
     * @param pw The writer to which capabilities should be written to.
     * @exception IOException In case of I/O failure.
     * @exception ServletException In case of servlet failure.
     */
    protected void additionalTextCapabilities(IlvHierarchyChart chart,
                                              IlvServletRequestParameters params,
                                              PrintWriter pw)
            throws IOException, ServletException
    {
    }

    /**
     * Writes additional capabilities in the binary data output stream.
     * <p>
     * The default implementation does nothing.
     * @param chart The chart.
     * @param params The HTTP request parameters.
     * @param out The output data stream to which capabilities should be written.
     * @exception IOException In case of I/O failure.
     * @exception ServletException In case of servlet failure.
     */
    protected void additionalBinaryCapabilities(IlvHierarchyChart chart,
                                                IlvServletRequestParameters params,
                                                DataOutputStream out)
            throws IOException, ServletException
    {
    }

    /**
     * Returns a map of additional capabilities.
     * This method is only called when the format is JSON and returns a Map
     * whose content will be added to the output as JSON key-value pairs.
     * <p>
     * The value can be of the following simple type (which will be serialized to its
     * corresponding JSON string representation):
     * <ul>
     * <li>{@link java.lang.String}
     * <li>{@link java.lang.Number}
     * <li>{@link java.lang.Boolean}
     * <li><code>null</code>
     * </ul>
     * <p>
     * The value can also be a collection, which can be of the following type:
     * <ul>
     * <li>An array, whose elements can be of a simple type
     * <li>{@link java.util.List}, whose elements can be of a simple type
     * <li>{@link java.util.Map}
     * <li>A simple object, whose getter methods (methods whose name
     *     starts with <code>get</code> or <code>is</code>) define the
     *    object properties. The getter method can return only
     *    a simple type, an array, a {@link java.util.List} or
     *    a {@link java.util.Map}.
     * </ul>
     * <p>
     * The default implementation does nothing and returns <code>null</code>.
     * @param chart The chart.
     * @param params The HTTP request parameters.
     * @return A map of additional capabilities. If there is no additional
     * capabilities, this method will return <code>null</code>.
     * @exception ServletException In case of servlet failure.
     */
    protected Map getAdditionalCapabilities(IlvHierarchyChart chart,
                                            IlvServletRequestParameters params)
            throws ServletException
    {
        return null;
    }

    /**
     * Called internally by the support object to respond to
     * a capabilities request.
     * @param params The HTTP request parameters.
     * @param response The HTTP response.
     * @exception ServletException In case of failure.
     * @exception IOException In case of I/O failure.
     */
    private void handleCapabilitiesRequest(final IlvServletRequestParameters params,
                                           HttpServletResponse response) 
            throws IOException, ServletException
    {
        String format;
        final String componentParam;
        try {
            // The format must be one of VALID_CAP_FORMATS, which holds only json. Any other value
            // makes the parameter read fail with a ServletException.
            format = params.getString(CAP_FORMAT_PARAM,
                                      VALID_CAP_FORMATS,
                                      null);
            componentParam = params.getString(COMPONENT_PARAM, null);
        } catch (IlvParameterException pe) {
            throw new ServletException(pe.getMessage(), pe);
        }
        if (isVerbose(params)) {
            System.out.println("Starts generating capabilities");
        }

        final HttpServletRequest request = params.getServletRequest();
        final IlvHierarchyChart chart = getChartWithWindow(params);
        if (format.equals(JSON_CAP_FORMAT)) {
            // The content type with its charset is set before getWriter is called; the servlet API
            // uses the charset known at that moment for the writer.
            response.setContentType("text/javascript;charset=utf-8");
            response.setHeader("pragma", "no-cache");
            response.setHeader("Cache-Control", "no-cache");
            // The writer is taken outside the runnable and closed in the finally block, whether
            // the capabilities task succeeds or throws.
            final PrintWriter writer = response.getWriter();
            IlvServletRunnable runnable = new IlvServletRunnable() {
                public void run() throws IOException, ServletException {
                    // Notify chart that capabilities are about to be generated.
                    // Let this rendering thread do something on the chart,
                    // like changing the visible interval.
                    prepareChart(request, chart, params);
                    // Server actions run after prepareChart and before validate, so the
                    // capabilities below reflect any change they make. Unlike image requests,
                    // startTime, endTime and vpos are not applied here.
                    dispatchServerAction(chart, params);
                    // Make sure layout is up-to-date before
                    // capabilities are queried.
                    chart.validate();
                    // The table, row and time values below are read only after this validate.
                    // Otherwise they could come from the layout before the actions ran.
                    IlvJTable table = chart.getTable();
                    writer.println("{ 'tableWidth':" + table.getWidth() + ",");
                    writer.println("'tableHeight':" + table.getHeight() + ",");
                    writer.println("'tableHeaderHeight':" +
                                   table.getTableHeader().getPreferredSize().height + ",");
                    writer.println("'rowHeight':" + chart.getRowHeight() + ",");
                    writer.println("'rowCount':" + chart.getVisibleRowCount() + ",");                    
                    writer.println("'sessionMaxInactiveInterval':" + 
                                   request.getSession().getMaxInactiveInterval() + ",");
                    writeTimeField(writer, "visibleTime", chart.getVisibleTime(), true);
                    Date minVisibleTime = chart.getMinVisibleTime();
                    // A null minimum or maximum means the chart is unbounded on that side. The
                    // unbounded time is sent instead, so the client always gets a date.
                    if (minVisibleTime == null) {
                        minVisibleTime = IlvTimeScrollUtil.getMinUnboundedTime();
                    }
                    writeTimeField(writer, "minVisibleTime", minVisibleTime, true);
                    Date maxVisibleTime = chart.getMaxVisibleTime();
                    if (maxVisibleTime == null) {
                        maxVisibleTime = IlvTimeScrollUtil.getMaxUnboundedTime();
                    }
                    writeTimeField(writer, "maxVisibleTime", maxVisibleTime,
                                       true);
                    IlvTimeInterval visibleInt = getDataInterval(chart, params);
                    writeTimeField(writer, "dataStartTime",
                                   visibleInt.getStart(), true);
                    writeTimeField(writer, "dataEndTime",
                                   visibleInt.getEnd(), false);
                    // Sheet offsets are sent only when comp is sheet. The leading comma is needed
                    // because dataEndTime was written without one. Here comp is not checked
                    // against the valid values; any other value just omits these fields.
                    if (SHEET_COMPONENT.equals(componentParam)) {
                        IlvRect sheetBound = computeSheetBounds(chart, params);
                        writer.print(',');
                        writer.print("'sheetXOffset':" + sheetBound.getX() + ",");
                        writer.print("'sheetYOffset':" + sheetBound.getY() + ",");
                        writer.print("'sheetWidth':" + sheetBound.getWidth() + ",");
                        writer.print("'sheetHeight':" + sheetBound.getHeight());
                    }
                    // Write additional subclass-specific capabilities here.
                    Map additionalCaps = getAdditionalCapabilities(chart, params);
                    // The comma separates the added map from the last field written above. Nothing
                    // extra is written when the map is null.
                    if (additionalCaps != null) {
                        writer.print(",");
                        ilog.views.util.servlet.internal.IlvServletUtil.writeJSONMap(writer, additionalCaps,
                                                    true);
                    }
                    writer.println("}");
                    writer.flush();
                }
            };
            try {
                IlvServletUtil.invokeAndWait(runnable);
            } finally {
                writer.close(); // always close
            }
        } else {
            // Currently valid for JSON only.
            throw new ServletException();
        }
        if (isVerbose(params)) {
            System.out.println("Ends generating capabilities");
        }
    }

    /**
     * Adds a server action to this servlet support.
     * <p>
     * A server action is called when the servlet support is about to generate
     * a chart image or the chart capabilities.
     * <p>
     * You can use server actions to perform any operation you need to do. E.g.
     * make the servlet support navigate the chart or use a filter object.
     * <p>
     * A server action is registered on a servlet support for a specific value
     * of the {@link #ACTION_PARAM} request parameter, which has the following
     * syntax:
     * <pre>
     * name[(parameters)]
     * </pre>
     * The <code>name</code> identifies the action to take.
     * The optional <code>parameters</code> is a comma-separated list of tokens
     * which are passed to the server action. For more information about these
     * parameters, see {@link IlvServerAction}.
     * <p>
     * To remove a server action, see
     * {@link #removeServerAction(String, IlvServerAction)}.
     * @param paramValue The name of the action request handler.
     * The name is case-sensitive.
     * @param requestHandler The request handler to add to this servlet support.
     * @see #removeServerAction(String, IlvServerAction)
     * @see IlvServerAction
     */
    public final void addServerAction(String paramValue,
                                      IlvServerAction requestHandler)
    {
        synchronized (serverActions) {
            // Each action name keeps its own list, so several handlers can share one name. The map
            // itself is the lock for every read and write of it.
            IlvEventListenerCollection handlers =
                    (IlvEventListenerCollection)serverActions.
                    get(paramValue);
            if (handlers == null) {
                handlers = new IlvEventListenerList();
                serverActions.put(paramValue, handlers);
            }
            handlers.addListener(requestHandler);
        }
    }

    /**
     * Removes a previously installed server action from this servlet support.
     * @param paramValue The value of the request parameter used in
     * combination with the request handler to remove. The value is case-sensitive.
     * @param requestHandler The request handler to remove.
     * @see #addServerAction(String, IlvServerAction)
     */
    public final void removeServerAction(String paramValue,
                                         IlvServerAction requestHandler)
    {
        synchronized (serverActions) {
            IlvEventListenerCollection handlers =
                    (IlvEventListenerCollection)serverActions.
                    get(paramValue);
            // Removing the last handler leaves an empty list under the name. Dispatch then finds
            // no listeners and does nothing.
            if (handlers != null) {
                handlers.removeListener(requestHandler);
            }
        }
    }

    private void dispatchServerAction(IlvHierarchyChart cs,
                                      IlvServletRequestParameters params)
            throws ServletException
    {
        String[] actions;
        try {
            // A missing action parameter is not an error; no server action runs.
            actions = params.getStringArray(ACTION_PARAM, ",()");
        } catch (IlvParameterException e) {
            // No actions.
            return;
        }
        // The first token is the action name. The remaining tokens are copied as its parameters,
        // so a value with a single token gives an empty parameter array.
        String action = actions[0];
        String[] actionParameters = new String[actions.length - 1];
        System.arraycopy(actions, 1, actionParameters, 0, actions.length - 1);
        if (isVerbose(params)) {
            System.out.print("  action=" + action + "(");
            for (int i = 0; i < actionParameters.length; i++) {
                if (i != 0) {
                    System.out.print(",");
                }
                System.out.print(actionParameters[i]);
            }
            System.out.println(")");
        }

        // Don't call dispatch when the list of listeners
        // might be modified at the same time
        IlvEventListenerCollection handlers;
        synchronized (serverActions) {
            handlers = (IlvEventListenerCollection)serverActions.get(action);
        }
        // An action name with no registered handlers is ignored silently.
        if (handlers == null) {
            return;
        }
        // Listeners are called after the lock on serverActions is released. A slow action
        // therefore does not block addServerAction or removeServerAction on other threads.
        Iterator it = handlers.getListeners();
        if (it.hasNext()) {
            // The event is built only when at least one handler is registered. Every handler for
            // the name gets the same event, in list order.
            ServerActionEvent event =
                    new ServerActionEvent(params.getServletRequest(),
                                          cs,
                                          action,
                                          this,
                                          actionParameters);

            while (it.hasNext()) {
                IlvServerAction elem = (IlvServerAction)it.next();
                elem.actionPerformed(event);
            }
        }
    }

    /**
     * Returns the graphic object at specific coordinates in the chart, table
     * or gantt sheet.
     * @param params The HTTP request parameters.
     * @param x The X coordinate.
     * @param y The Y coordinate.
     * @return Usually a {@link ilog.views.IlvGraphic} object.
     * @exception ServletException When an error occurs.
     */
    public Object getObjectAt(final IlvServletRequestParameters params,
                              final int x, final int y)
            throws ServletException
    {
        // Same parameter rules as generateImage; width and height are still required here. The
        // chart component always fails, because ChartSupport does not support hit testing.
        final int width, height;
        final String componentParam;
        try {
            componentParam = params.getString(COMPONENT_PARAM,
                                              VALID_COMPONENTS,
                                              CHART_COMPONENT);
            width = params.getInteger("width");
            height = params.getInteger("height");
        } catch (IlvParameterException pe) {
            throw new ServletException(pe.getMessage());
        }

        if (isVerbose(params)) {
            System.out.println("Getting object at position");
            System.out.println("  component=" + componentParam);
            System.out.println("  x=" + x);
            System.out.println("  y=" + y);
        }

        final HttpServletRequest request = params.getServletRequest();
        final IlvHierarchyChart chart = getChartWithWindow(params);
        final ComponentSupport support;
        if (CHART_COMPONENT.equals(componentParam)) {
            support = chartSupport;
        } else if ( TABLE_COMPONENT.equals(componentParam)) {
            support = tableSupport;
        } else if ( SHEET_COMPONENT.equals(componentParam)) {
            support = sheetSupport;
        } else {
            throw new ServletException(); //impossible
        }

        Object result = null;                
        IlvServletRunnableFuture r =
                new IlvServletRunnableFuture() {
                    Object value;
                    public void run() throws ServletException {
                        // Notify chart that capabilities are about to be generated.
                        // Let this rendering thread do something on the chart,
                        // like changing the visible interval.
                        prepareChart(request, chart, params);
                        value = support.getObjectAt(chart, width, height, params, x, y);
                    }
                    public Object getResult() {
                        return value;
                    }
                };

        try {
            // The runnable stores its result in a field and the result is read only after
            // invokeAndWait returns. An I/O failure is rethrown as a ServletException.
            IlvServletUtil.invokeAndWait(r);
            result = r.getResult();
        } catch (IOException e) {
            throw new ServletException(e);
        }

        if (isVerbose(params)) {
            System.out.println("Found: " + result);
        }
        return result;
    }

    private static JComponent
            getTableScrollPane(IlvHierarchyChart chart) throws ServletException {
        Component tableParent = chart.getTable();
        // This walks up from the table to the nearest enclosing scroll pane. Reaching null means
        // the table is not inside one.
        while ( !(tableParent instanceof JScrollPane)) {
            if (tableParent == null) {
                throw new ServletException("Table not found for " + chart);
            }
            tableParent = tableParent.getParent();
        }
        return (JScrollPane)tableParent;
    }

    private static JComponent
            getSheetComponent(IlvHierarchyChart chart) throws ServletException {
        Component ganttSheet = chart.getTimeScale();
        // The walk starts at the time scale, not at the gantt sheet, and stops at the first scroll
        // gantt sheet above it.
        while ( !(ganttSheet instanceof IlvJScrollGanttSheet)) {
            if (ganttSheet == null) {
                throw new ServletException("Sheet not found for " + chart);
            }
            ganttSheet = ganttSheet.getParent();
        }
        return (JComponent)ganttSheet;
    }

    private static IlvRect computeSheetBounds(IlvHierarchyChart chart,
                                              IlvServletRequestParameters params)
            throws ServletException
    {
        //make sure the scrollbars do not take space in the chart
        if (chart.isHorizontalScrollBarVisible()) {
            // Hiding the scroll bars here changes the chart itself, not a copy. The change lasts
            // until a chart image restores the saved state.
            chart.setHorizontalScrollBarVisible(false);
        }
        if (chart.getVerticalScrollBarPolicy() != ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER) {
            chart.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        }
        int displayWidth = 0, displayHeight = 0;
        try {
            displayWidth = params.getInteger("width");
            displayHeight = params.getInteger("height");
        } catch (IlvParameterException e) {
            throw new ServletException(e);
        } catch (NumberFormatException e) {
            throw new ServletException(e);
        }
        final JComponent jsp = getSheetComponent(chart);
        final Component ganttSheet = chart.getGanttSheet();

        int dx = 0, dy = 0, width = 0, height = 0;

        Container parent = jsp.getParent();
        LayoutManager parentLayout = parent.getLayout();
        try {
            // Same null-layout pattern as printComponent, so the requested width and height are
            // kept while the sheet bounds are measured. The original layout is restored in
            // finally.
            parent.setLayout(null);
            jsp.setSize(displayWidth, displayHeight);
            jsp.validate();
            width = ganttSheet.getWidth();
            height = ganttSheet.getHeight();
            Component parentCp = ganttSheet;
            // This sums the positions from the gantt sheet up to the scroll sheet component,
            // giving the sheet's offset inside it. Example: a sheet at (2,3) inside a viewport at
            // (1,20) gives dx=3, dy=23.
            while (parentCp != jsp) {
                dx += parentCp.getX();
                dy += parentCp.getY();
                parentCp = parentCp.getParent();
            }
        } finally {
            parent.setLayout(parentLayout);
        }
        return new IlvRect(dx, dy, width, height);
    }

    /**
     * These are inner classes, not static ones, so they can use isVerbose, dateFormat and
     * dispatchServerAction of the owning support. One instance of each is shared by all requests,
     * and all per-request state lives in the chart.
     */
    abstract class ComponentSupport {
        abstract void print(Graphics2D g, IlvHierarchyChart chart,
                            int width, int height,
                            IlvServletRequestParameters params)
                throws ServletException;

        public abstract Object
                getObjectAt(IlvHierarchyChart chart,
                            int width, int height,
                            IlvServletRequestParameters params,
                            int x, int y) throws ServletException;

        protected void
                prepareTimeScrollable(IlvTimeScrollable its,
                                      IlvServletRequestParameters params)
                throws ServletException
        {
            IlvTimeInterval ti = its.getVisibleInterval();
            Date startTime = ti.getStart();
            Date endTime = ti.getEnd();
            if (isVerbose(params)) {
                System.out.println("  current interval= " +
                                   dateFormat.format(startTime)
                                   + " - " + dateFormat.format(endTime));
            }
            try {
                // A missing startTime keeps the current start. A value that cannot be parsed as a
                // number fails the whole request with a ServletException.
                startTime = params.getDate(START_TIME_PARAM);
            } catch (NumberFormatException nfe) {
                throw new ServletException(nfe.getMessage());
            } catch (IlvParameterException ipe) {
                // Value not specified. Use current.
            }
            try {
                endTime = params.getDate(END_TIME_PARAM);
            } catch (NumberFormatException nfe) {
                throw new ServletException(nfe.getMessage());
            } catch (IlvParameterException ipe) {
                // Value not specified. Use current.
            }
            // Each bound falls back on its own to the current visible bound. So a request may
            // carry only startTime or only endTime. Example: current days 1 to 8 with only
            // startTime at day 3 gives days 3 to 8.
            IlvTimeInterval newInterval =
                    new IlvTimeInterval(startTime,
                                        endTime);
            if (isVerbose(params)) {
                System.out.println("  new interval= " +
                                   dateFormat.format(startTime)
                                   + " - " + dateFormat.format(endTime));
            }
            // Set a one day longer interval first, then the requested one.
            its.setVisibleInterval(newInterval.getStart(),
                                   newInterval.getDuration().add(IlvDuration.ONE_DAY));
            // Only the interval set by this second call stays visible; the one-day-longer call
            // only passes through on the way. Example: a request for days 1 to 8 first shows days
            // 1 to 9, then days 1 to 8.
            its.setVisibleInterval(newInterval.getStart(),
                                   newInterval.getDuration());
        }

        protected
        void prepareVerticalScrollable(IlvVerticalScrollable its,
                                       IlvServletRequestParameters params)
                throws ServletException
        {
            int vpos = its.getVerticalPosition();
            if (isVerbose(params)) {
                System.out.print("  vpos old=" + vpos);
            }
            // vpos defaults to the current position. The scrollable is touched only when the value
            // differs.
            int newVpos = params.getInteger(VERT_POSITION_PARAM,
                                            vpos);
            if (isVerbose(params)) {
                System.out.println(", new=" + newVpos);
            }
            if (newVpos != vpos) {
                its.setVerticalPosition(newVpos);
            }
        }

        protected void prepareComponent(JComponent component,
                                        IlvServletRequestParameters params)
                throws ServletException
        {
            // A component may be both time- and vertically scrollable. The time interval is
            // applied first.
            if (component instanceof IlvTimeScrollable) {
                prepareTimeScrollable((IlvTimeScrollable)component, params);
            }
            if (component instanceof IlvVerticalScrollable) {
                prepareVerticalScrollable((IlvVerticalScrollable)component, params);
            }
        }

        protected void
                printComponent(Graphics2D g, IlvHierarchyChart chart,
                               JComponent component,
                               int width, int height,
                               IlvServletRequestParameters params)
                throws ServletException
        {
            Container parent = component.getParent();
            LayoutManager parentLayout = parent.getLayout();
            try {
                // Call the actions requested by the client...
                dispatchServerAction(chart, params);
                // Server actions run before prepareComponent. So an explicit startTime, endTime,
                // vpos or hpos in the request overrides whatever the action changed.
                parent.setLayout(null);
                component.setSize(width, height);
                parent.validate();
                prepareComponent(component, params);
                //might be necessary if a server action was run: make sure
                //the new layout is taken into account, re-running the
                //layout actions
                parent.validate();
                // The second validate lays the component out again after the actions and the new
                // scroll positions. Printing before it would draw the layout from before those
                // changes.
                component.print(g);
            } finally {
                parent.setLayout(parentLayout);
            }
        }
    }

    class ChartSupport extends ComponentSupport {
        public void print(Graphics2D g, IlvHierarchyChart chart,
                   int width, int height,
                   IlvServletRequestParameters params)
                throws ServletException {
            //Reset the horizontal scrollbar state that had been saved
            //earlier
            boolean hsbVisible = ((Boolean)chart.getClientProperty(HSCROLLBAR_STATE_KEY)).booleanValue();
            // These casts rely on the keys being set. generateImage always obtains the chart
            // through getChartWithWindow first, which stores a Boolean and an Integer under them.
            // Restoring here undoes the hiding done by earlier table or sheet requests or by
            // computeSheetBounds.
            if (chart.isHorizontalScrollBarVisible() != hsbVisible) {
                chart.setHorizontalScrollBarVisible(hsbVisible);
            }
            int vsbPolicy = ((Integer)chart.getClientProperty(VSCROLLBAR_STATE_KEY)).intValue();
            if (chart.getVerticalScrollBarPolicy() != vsbPolicy) {
                chart.setVerticalScrollBarPolicy(vsbPolicy);
            }
            printComponent(g, chart, chart, width, height, params);
        }

        public Object getObjectAt(IlvHierarchyChart chart,
                                  int width, int height,
                                  IlvServletRequestParameters params,
                                  int x, int y) throws ServletException {
            // Hit testing on the whole chart is not supported; only table and sheet answer.
            throw new ServletException("Unsupported operation");
        }
    }

    class TableSupport extends ComponentSupport {
        protected void prepareComponent(JComponent component,
                                        IlvServletRequestParameters params)
                throws ServletException {
            super.prepareComponent(component, params);
            // This cast holds because TableSupport passes only the result of getTableScrollPane.
            // hpos moves the viewport after the time and vertical positions are applied.
            JScrollPane scrollPane = (JScrollPane)component;
            JViewport viewport = scrollPane.getViewport();
            Point viewPos = viewport.getViewPosition();
            if (isVerbose(params)) {
                System.out.print("  hpos old=" + viewPos.x);
            }
            int newHpos = params.getInteger(HORZ_POSITION_PARAM,
                                            viewPos.x);
            if (isVerbose(params)) {
                System.out.println(", new=" + newHpos);
            }
            if (newHpos != viewPos.x) {
                viewPos.x = newHpos;
                viewport.setViewPosition(viewPos);
            }
        }

        public void print(Graphics2D g, IlvHierarchyChart chart,
                   int width, int height,
                   IlvServletRequestParameters params)
                throws ServletException {
            if (chart.isHorizontalScrollBarVisible()) {
                // Update to current horizontal position will be set in prepareComponent
                // and change done after the hidden scroll bar has been printed.
                chart.setHorizontalScrollBarVisible(false);
            }
            // The horizontal scroll bar stays hidden after this print. It comes back only when a
            // later chart image restores the saved state.
            printComponent(g, chart, getTableScrollPane(chart),
                           width, height, params);
        }

        public Object getObjectAt(IlvHierarchyChart chart,
                                  int width, int height,
                                  IlvServletRequestParameters params,
                                  int x, int y) throws ServletException 
        {
            if (chart.isHorizontalScrollBarVisible()) {
                // Update to current horizontal position will be set in prepareComponent
                // and change done after the hidden scroll bar has been printed.
                chart.setHorizontalScrollBarVisible(false);
            }

            Object result = null;
            final JComponent jsp = getTableScrollPane(chart);
            final IlvJTable table = chart.getTable();

            Container parent = jsp.getParent();
            LayoutManager parentLayout = parent.getLayout();
            try {
                parent.setLayout(null);
                jsp.setSize(width, height);
                //make sure the layout is properly computed, otherwise
                //the prepare component will affect it and crash
                parent.validate();                
                // The layout is validated at the new size before prepareComponent changes
                // positions. The second validate takes those changes into account before hit
                // testing.
                prepareComponent(jsp, params);
                parent.validate();

                // Each step moves x and y into the child's coordinate space before asking it for
                // the component at that point. The loop ends at null, when the point lies outside,
                // or when a component returns itself because it has no child there. When the table
                // is reached, x and y are in the coordinates of the table's parent. No hit returns
                // null.
                Component target = jsp.getComponentAt(x, y);
                while (target != null) {
                    if (target == table) {
                        result = chart.getDisplayedRowAtPosition(y);
                        break;
                    } else {
                        x -= target.getX();
                        y -= target.getY();
                        Component next = target.getComponentAt(x, y);
                        if (next == target) {
                            break;
                        } else {
                            target = next;
                        }
                    }
                }
            } finally {
                parent.setLayout(parentLayout);
            }
            
            return result;
        }
    }

    class SheetSupport extends ComponentSupport {
        public void print(Graphics2D g, IlvHierarchyChart chart, int width,
                   int height,
                   IlvServletRequestParameters params)
                throws ServletException {
            //make sure the horizontal scroll bars do not take space in the chart
            if (chart.isHorizontalScrollBarVisible()) {
                // Update to current position will be set in prepareComponent
                // and change done after the hidden scroll bar has been printed.
                chart.setHorizontalScrollBarVisible(false);
            }
            //make sure the vertical scrollbars do not take space in the chart
            if (chart.getVerticalScrollBarPolicy() != ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER) {
                // Update to current position will be set in prepareComponent
                // and change done after the hidden scroll bar has been printed.
                // Forces the scrollbar take 0 width so
                // the notion of visible interval is respected
                chart.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
            }
            // Both scroll bars stay hidden after this print, until a chart image restores the
            // saved state.
            printComponent(g, chart, getSheetComponent(chart), width, height, params);
        }

        public Object getObjectAt(IlvHierarchyChart chart,
                                  int width, int height,
                                  IlvServletRequestParameters params,
                                  int x, int y) throws ServletException {
            //make sure the horizontal scroll bars do not take space in the chart
            if (chart.isHorizontalScrollBarVisible()) {
                // Update to current position will be set in prepareComponent
                // and change done after the hidden scroll bar has been printed.
                chart.setHorizontalScrollBarVisible(false);
            }
            //make sure the vertical scrollbars do not take space in the chart
            if (chart.getVerticalScrollBarPolicy() != 
                ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER) {
                // Update to current position will be set in prepareComponent
                // and change done after the hidden scroll bar has been printed.
                // Forces the scrollbar take 0 width so
                // the notion of visible interval is respected
                chart.setVerticalScrollBarPolicy(ScrollPaneConstants.
                                                 VERTICAL_SCROLLBAR_NEVER);
            }

            Object result = null;
            final IlvJScrollGanttSheet jsp = (IlvJScrollGanttSheet)getSheetComponent(chart);
            final JComponent compWithBorder = jsp;            
            final IlvGanttSheet sheet = chart.getGanttSheet();

            Container parent = compWithBorder.getParent();
            LayoutManager parentLayout = parent.getLayout();
            try {
                parent.setLayout(null);
                compWithBorder.setSize(width, height);
                //make sure the layout is properly computed before
                //preparing the component
                parent.validate();
                prepareComponent(compWithBorder, params);
                parent.validate();
                // The same descent as in the table. When the sheet is reached, the point passed to
                // getGraphic is in the coordinates of the sheet's parent. No hit returns null.
                Component target = jsp.getComponentAt(x, y);
                while (target != null) {

                    if (target == sheet) {
                        result = sheet.getGraphic(new Point2D.Float(x, y));
                        break;
                    } else {
                        x -= target.getX();
                        y -= target.getY();
                        Component next = target.getComponentAt(x, y);
                        if (next == target) {
                            break;
                        } else {
                            target = next;
                        }
                    }
                }
            } finally {
                parent.setLayout(parentLayout);
            }
            
            return result;
        }
    }

    /**
     * Client property keys on the chart. They hold the original horizontal scroll bar visibility
     * as a Boolean and the vertical policy as an Integer.
     */
    private static final String HSCROLLBAR_STATE_KEY =
            "__savedHScrollbarState";

    private static final String VSCROLLBAR_STATE_KEY =
            "__savedVScrollbarState";
}
