/*
 * Adapts the Gantt servlet support to JavaServer Faces requests. Each request gets a FacesContext
 * and stores the response, the servlet context and the thread's context class loader as request
 * attributes. It then either installs a menu factory for popup-menu requests or applies the
 * requested data source, project and style sheets to the chart, and finally delegates to the
 * superclass. The chart is looked up in the session under "ILOGGanttChart" plus the
 * facesComponentId parameter, and the session object is the lock for every chart change. Chart
 * changes run through IlvServletUtil.invokeAndWait with the request's class loader installed on
 * the running thread.
 */
package ilog.views.gantt.faces.dhtml.servlet;

import ilog.views.faces.IlvFacesUtil;
import ilog.views.faces.internalutil.IlvFacesContextFactory;
import ilog.views.faces.internalutil.IlvFacesMenuFactoryPool;
import ilog.views.faces.internalutil.IlvFacesStyler;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.faces.dhtml.IlvFacesDHTMLGanttConstants;
import ilog.views.gantt.servlet.IlvGanttServletSupport;
import ilog.views.gantt.servlet.IlvRowExpandCollapseAction;
import ilog.views.gantt.servlet.IlvRowSelectAction;
import ilog.views.gantt.servlet.IlvServerAction;
import ilog.views.gantt.servlet.IlvServletRequestParameters;
import ilog.views.gantt.servlet.IlvServletRunnable;
import ilog.views.gantt.servlet.IlvServletUtil;
import ilog.views.gantt.servlet.ServerActionEvent;
import ilog.views.gantt.swing.IlvJTable;
import ilog.views.util.servlet.IlvMenuFactory;
import ilog.views.util.servlet.IlvPopupMenuServletSupport;
import ilog.views.util.servlet.IlvSelectionSupport;
import ilog.views.util.styling.IlvStylingException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The class handling the JavaServer Faces requests
 */
public class IlvFacesGanttServletSupport
    extends IlvGanttServletSupport
    implements IlvFacesDHTMLGanttConstants
{
    /**
     * Receives the warnings logged when applying a project, style sheets or data source fails, so
     * those failures do not abort the request.
     */
    private static final Logger logger =
        Logger.getLogger("ilog.views.gantt.faces");

    /**
     * This attribute is used to store the response object
     * associated to the current invocation in a request. You can access a
     * request from an IlvServerAction.
     */
    private static final String responseAttributeName =
        "ilog.views.gantt.faces.response";

    /**
     * Request attribute key under which handleRequest stores the servlet context given to the
     * constructor.
     */
    private static final String servletContextAttributeName =
        "ilog.views.gantt.faces.servletContext";

    /**
     * Request attribute key for the class loader of the request thread; the runnables in
     * setProject, setStyleSheets and setDataSource read it back and install it on whatever thread
     * runs the chart change.
     */
    private static final String classLoaderAttributeName =
        "ilog.views.gantt.faces.classLoader";

    /**
     * Parameter which contains the ID of the data source to use.
     */
    public static final String PARAM_DATASOURCE = "facesDataSourceId";

    /**
     * Parameter which contains the path of the project to load.
     */
    public static final String PARAM_PROJECT = "facesProject";

    /**
     * The style sheets to apply.
     */
    public static final String PARAM_STYLESHEETS = "facesStyleSheets";

    /**
     * Used to build the FacesContext, to resolve project paths through getResource and to create
     * the style-sheet styler.
     */
    private ServletContext servletContext2;
    /**
     * Default actions are created on the first call of their getter unless a setter has already
     * supplied one; the constructor registers whatever the getters return at that moment.
     */
    private IlvServerAction defaultRowExpandCollapseAction;
    private IlvServerAction defaultRowSelectAction;
    private IlvServerAction defaultResizeHeaderAction;
    private IlvServerAction defaultJSFSelectAction;

    /**
     * The servlet context is stored before addDefaultActions so that later calls relying on it see
     * a non-null field; popup and selection support are then switched on, using the Faces
     * subclasses created below.
     */
    public IlvFacesGanttServletSupport(ServletContext servletContext) {
        servletContext2 = servletContext;
        addDefaultActions();
        setPopupEnabled(true);
        setSelectionEnabled(true);
    }
    
    /**
     * Delegates to the shared factory with this instance's servlet context and two templated
     * attribute names for the portlet context and session; justLog is forwarded unchanged.
     */
    protected FacesContext getFacesContext(HttpServletRequest request,
                                           HttpServletResponse response,
                                           boolean justLog) {
        return IlvFacesContextFactory.getFacesContext(servletContext2,
                                                      request, response,
                                                      "ILOGGanttChart${namespace}portletContext",
                                                      "ILOGGanttChart${namespace}portletSession",
                                                      justLog);
    }

    /**
     * Supplies the Faces-specific popup support bound to this servlet support.
     */
    protected IlvPopupMenuServletSupport createPopupMenuSupport() {
        return new IlvFacesGanttPopupSupport(this);
    }

    /**
     * Supplies the Faces-specific selection support bound to this servlet support.
     */
    protected IlvSelectionSupport createSelectionSupport() {
        return new IlvFacesGanttSelectionSupport(this);
    }

    /**
     * Registers the actions under the names the client sends; "jsfAction" gets a new redirector on
     * each call and is not among those removed by removeDefaultActions.
     */
    protected void addDefaultActions() {
        addServerAction("rowExpandCollapse",
                        getDefaultRowExpandCollapseAction());
        addServerAction("resizeHeader", getDefaultResizeHeaderAction());
        addServerAction("rowSelect", getDefaultRowSelectAction());
        addServerAction("facesServletAction", getDefaultJSFSelectAction());
        addServerAction("jsfAction", new IlvFacesGanttActionRedirector());
    }

    /**
     * Removes the four getter-supplied actions; removal passes the getter result, so it matches
     * the registered instance only while the getter still returns the object that was added.
     */
    protected void removeDefaultActions() {
        removeServerAction("rowExpandCollapse",
                           getDefaultRowExpandCollapseAction());
        removeServerAction("rowSelect", getDefaultRowSelectAction());
        removeServerAction("resizeHeader", getDefaultResizeHeaderAction());
        removeServerAction("facesServletAction", getDefaultJSFSelectAction());
    }
    
    /**
     * The request parameters are ignored; the chart always comes from the session.
     */
    protected IlvHierarchyChart getChart(HttpServletRequest request,
                                         IlvServletRequestParameters parameters)
        throws ServletException
    {
        return getSessionChart(request);
    }

    /**
     * Builds the session key from facesComponentId, e.g. "g1" gives "ILOGGanttChartg1"; a missing
     * parameter concatenates as "null", giving "ILOGGanttChartnull".
     */
    private IlvHierarchyChart getSessionChart(HttpServletRequest request)
        throws ServletException
    {
        return findChartInSession(request.getSession(),
            "ILOGGanttChart" + request.getParameter("facesComponentId"));
    }
    
    /**
     * Looks the chart up through IlvFacesUtil rather than the passed session, holding the
     * session's monitor; a missing chart raises ServletException, so callers never receive null.
     */
    private IlvHierarchyChart findChartInSession(HttpSession session,
                                                 String chartName)
        throws ServletException
    {
        synchronized (session) {
            IlvHierarchyChart chart = (IlvHierarchyChart)
                IlvFacesUtil.getSessionAttribute(chartName);
            if (chart == null)
                throw new ServletException("The hierarchy chart was not found "
                                           + "in session.");
            return chart;
        }
    }

    /**
     * The session doubles as the lock, the same monitor findChartInSession uses, so chart lookups
     * and set* changes are serialized per session.
     */
    protected Object getLock(HttpServletRequest request) {
        return request.getSession();
    }

    protected IlvMenuFactory getMenuFactory(HttpServletRequest request,
                                            HttpServletResponse response)
        throws ServletException
    {
        // The menufactory parameter is either a simple value-binding expression evaluated in Faces
        // or a key into the menu factory pool.
        String value = request.getParameter("menufactory");
        IlvMenuFactory menuFactory = null;
        FacesContext context;
        // True only when no FacesContext existed before this call, so only a context created here
        // is released at the end.
        boolean release = FacesContext.getCurrentInstance() == null;
        if (IlvFacesUtil.isValueBinding(value)
            && IlvFacesGanttSelectionSupport.isSimpleBinding(value)) {
            // When called from handleRequest a context already exists and release stays false,
            // leaving the release to handleRequest.
            context = getFacesContext(request, response, false);
            ValueBinding valueBinding =
                context.getApplication().createValueBinding(value);
            if (valueBinding != null)
                menuFactory = (IlvMenuFactory)valueBinding.getValue(context);
        } else {
            try {
                menuFactory = IlvFacesMenuFactoryPool.getFactory(value);
            } catch (Exception e) {
                // Any pool lookup failure reaches the caller wrapped in a ServletException.
                throw new ServletException(e);
            }
        }
        if (release) {
            context = FacesContext.getCurrentInstance();
            if (context != null)
                context.release();
        }
            
        return menuFactory;
    }
    
    public boolean handleRequest(HttpServletRequest request,
                                 HttpServletResponse response)
        throws IOException, ServletException
    {
        FacesContext context = null;
        boolean release = false;
        
        try {
            String dataSourceId = request.getParameter(PARAM_DATASOURCE);
            String project = request.getParameter(PARAM_PROJECT);
            String styleSheets = request.getParameter(PARAM_STYLESHEETS);

            // Checked before getFacesContext so the finally block releases only a context that
            // this request created.
            release = (FacesContext.getCurrentInstance() == null);
            context = getFacesContext(request, response, false);
            
            String command = request.getParameter("request");

            // These attributes must be set before setDataSource, setProject or setStyleSheets run,
            // because their runnables read the class loader back from the request.
            request.setAttribute(responseAttributeName, response);
            request.setAttribute(servletContextAttributeName, servletContext2);
            request.setAttribute(classLoaderAttributeName,
                Thread.currentThread().getContextClassLoader());
            
            // Popup-menu requests only install the menu factory; data source, project and style
            // sheet parameters are ignored for them.
            if ("popupmenurequested".equals(command))
                getPopupMenuSupport()
                    .setMenuFactory(getMenuFactory(request, response));
            else {
                // Order matters: the data source is applied first, then the project, then the
                // style sheets, each only when its parameter is present.
                if (dataSourceId != null)
                    setDataSource(request, dataSourceId);
                if (project != null)
                    setProject(request, project);
                if (styleSheets != null)
                    setStyleSheets(request, styleSheets);
            }
            
            // The superclass processes the command with the chart already updated.
            return super.handleRequest(request, response);
        } finally {
            // Runs even when handling threw; a release failure with IllegalStateException is
            // logged as a warning instead of replacing the original outcome.
            if (release) {
                context = FacesContext.getCurrentInstance();
                if (context != null)
                    try {
                        context.release();
                    } catch (IllegalStateException e) {
                        IlvFacesUtil.log("Could not release the context",
                                         Level.WARNING);
                        IlvFacesUtil.log(e, Level.WARNING);
                    }
            }
        }
    }

    /**
     * Sets the project to use.
     */
    protected void setProject(HttpServletRequest request,
                              String pathOrURL)
        throws ServletException
    {
        // A MalformedURLException from getResource is logged, leaving the chart unchanged.
        try {
            synchronized(getLock(request)) {
                // ServletContext.getResource requires a leading slash, so "gantt/p.xml" becomes
                // "/gantt/p.xml" while "/gantt/p.xml" is used as is.
                final URL url = servletContext2.getResource(
                    pathOrURL.startsWith("/") ? pathOrURL : "/" + pathOrURL);
                // A path naming no resource yields null and the request silently keeps the current
                // project.
                if (url != null) {
                    // A missing chart raises ServletException here, which is not caught below and
                    // propagates to the caller.
                    final IlvHierarchyChart chart = getSessionChart(request);
                    URL currentProject = chart.getProject();
                    // Reloading is skipped when the chart already shows the same URL, so repeated
                    // requests with the same facesProject do not reload it.
                    if (currentProject == null ||
                        !currentProject.equals(url))
                    {
                        IlvServletRunnable runnable = new IlvServletRunnable() {
                                public void run()
                                    throws IOException, ServletException
                                {
                                    ClassLoader oldClassLoader =
                                        Thread.currentThread()
                                        .getContextClassLoader();
                                    try {
                                        ClassLoader classLoader =
                                        (ClassLoader)
                                        request.getAttribute(classLoaderAttributeName);
                                        // Installs the loader captured by handleRequest so
                                        // resources and classes used by setProject resolve as on
                                        // the request thread.
                                        Thread.currentThread().setContextClassLoader(classLoader);
                                        chart.setProject(url);
                                    } catch (IlvStylingException e) {
                                        throw new ServletException(e);
                                    } finally {
                                        // The previous loader is restored even on failure so the
                                        // running thread keeps its own loader.
                                        Thread.currentThread()
                                            .setContextClassLoader(oldClassLoader);
                                    }
                                }
                            };
                        try {
                            // Blocks until the runnable finishes; IOException and ServletException
                            // are logged and swallowed, so the request continues with whatever
                            // project the chart ended up with.
                            IlvServletUtil.invokeAndWait(runnable);
                        } catch (IOException e) {
                            logger.log(Level.WARNING,
                                       "An exception occured while setting "
                                       + "the project", e);
                        } catch (ServletException e) {
                            logger.log(Level.WARNING,
                                       "An exception occured while setting "
                                       + "the project", e);
                        }
                    }
                }
            }
        } catch (MalformedURLException e) {
            IlvFacesUtil.log(e);
        }
    }

    /**
     * Sets the style sheet to use.
     */
    protected void setStyleSheets(HttpServletRequest request,
                                  String paths)
        throws ServletException
    {
        // The null check repeats the one in handleRequest so direct callers passing null do
        // nothing.
        synchronized(getLock(request)) {
            if (paths != null) {
                // The styler wraps the session chart; a missing chart raises ServletException
                // before anything is applied.
                final IlvFacesStyler styler =
                    new IlvFacesStyler(getSessionChart(request),
                                       servletContext2);

                IlvServletRunnable runnable = new IlvServletRunnable() {
                        public void run()
                            throws IOException, ServletException
                        {
                            ClassLoader oldClassLoader =
                                Thread.currentThread().getContextClassLoader();
                            try {
                                ClassLoader classLoader =
                                (ClassLoader)
                                request.getAttribute(classLoaderAttributeName);
                                Thread.currentThread().setContextClassLoader(classLoader);
                                // The paths string is handed to the styler as received, without
                                // parsing here.
                                styler.setStyleSheets(paths);
                            } finally {
                                Thread.currentThread()
                                    .setContextClassLoader(oldClassLoader);
                            }
                        }
                    };
                
                try {
                    // Failures while styling are logged and swallowed, like project and data
                    // source failures.
                    IlvServletUtil.invokeAndWait(runnable);
                } catch (IOException e) {
                    logger.log(Level.WARNING, "An exception occured while "
                               + "setting the style sheets", e);
                } catch (ServletException e) {
                    logger.log(Level.WARNING, "An exception occured while "
                               + "setting the style sheets", e);
                }
            }
        }
    }

    /**
     * Sets the data source to use.
     */
    protected void setDataSource(HttpServletRequest request,
                                 String dataSourceId)
        throws ServletException
    {
        synchronized(getLock(request)) {
            // The data source ID is itself a session attribute name; the stored object must be an
            // IlvGanttModel or the cast fails.
            IlvGanttModel newModel = (IlvGanttModel)
                IlvFacesUtil.getSessionAttribute(dataSourceId);
            // An ID with no session attribute is ignored, leaving the current model in place.
            if (newModel != null) {
                final IlvHierarchyChart chart = getSessionChart(request);
                IlvGanttModel currentModel = chart.getGanttModel();
                final IlvGanttModel model = newModel;
                // The model is replaced only when it differs by equals from the current one,
                // avoiding a reload for the same data source.
                if (currentModel == null ||
                    !currentModel.equals(model))
                {
                    IlvServletRunnable runnable = new IlvServletRunnable() {
                            public void run()
                                throws IOException, ServletException
                            {
                                ClassLoader oldClassLoader =
                                    Thread.currentThread()
                                    .getContextClassLoader();
                                try {
                                    ClassLoader classLoader =
                                    (ClassLoader)
                                    request.getAttribute(classLoaderAttributeName);
                                    Thread.currentThread().setContextClassLoader(classLoader);
                                    // Runs with the request's class loader installed, mirroring
                                    // setProject.
                                    chart.setGanttModel(model);
                                } finally {
                                    Thread.currentThread()
                                        .setContextClassLoader(oldClassLoader);
                                }
                            }
                        };
                    try {
                        IlvServletUtil.invokeAndWait(runnable);
                    } catch (IOException e) {
                        logger.log(Level.WARNING,
                                   "An exception occured while setting "
                                   + "the data source", e);
                    } catch (ServletException e) {
                        logger.log(Level.WARNING,
                                   "An exception occured while setting "
                                   + "the data source", e);
                    }
                }
            }
        }
    }

    /**
     * Reports the preferred width of every table column, in column order, under "columnsWidth";
     * for three columns of 100, 80 and 120 pixels the list is [100, 80, 120]. The request
     * parameters are ignored.
     */
    protected Map getAdditionalCapabilities(IlvHierarchyChart chart,
                                            IlvServletRequestParameters ptrs)
        throws ServletException
    {
        IlvJTable table = chart.getTable();
        Map map = new HashMap(1);
        ArrayList lst = new ArrayList(table.getColumnCount());
        map.put("columnsWidth", lst);
        for (int i = 0; i < table.getColumnCount(); i++) {
            lst.add(new Integer(table.getColumn(i).getPreferredWidth()));
        }
        return map;
    }

    /**
     * Lazily creates the resize action; a value passed to setDefaultResizeHeaderAction replaces it
     * from then on.
     */
    public IlvServerAction getDefaultResizeHeaderAction() {
        if (defaultResizeHeaderAction == null)
            defaultResizeHeaderAction = new IlvTableHeaderResizeAction();
        return defaultResizeHeaderAction;
    }
    
    public void setDefaultResizeHeaderAction(IlvServerAction action) {
        defaultResizeHeaderAction = action;
    }

    /**
     * Lazily creates the expand/collapse action on first use unless a setter already supplied one.
     */
    public IlvServerAction getDefaultRowExpandCollapseAction() {
        if (defaultRowExpandCollapseAction == null)
            defaultRowExpandCollapseAction = new IlvRowExpandCollapseAction();
        return defaultRowExpandCollapseAction;
    }
    
    public void setDefaultRowExpandCollapseAction(IlvServerAction action) {
        defaultRowExpandCollapseAction = action;
    }

    /**
     * Lazily creates the Faces select action registered under "facesServletAction".
     */
    public IlvServerAction getDefaultJSFSelectAction() {
        if (defaultJSFSelectAction == null)
            defaultJSFSelectAction = new IlvFacesGanttSelectAction();
        return defaultJSFSelectAction;
    }
    
    public void setDefaultJSFSelectAction(IlvServerAction action) {
        defaultJSFSelectAction = action;
    }

    /**
     * Lazily creates the row selection action on first use unless a setter already supplied one.
     */
    public IlvServerAction getDefaultRowSelectAction() {
            if (defaultRowSelectAction == null)
                defaultRowSelectAction = new IlvRowSelectAction();
            return defaultRowSelectAction;
    }
    
    public void setDefaultRowSelectAction(IlvServerAction action) {
            defaultRowSelectAction = action;
    }

    /**
     * Handles "resizeHeader": integer parameter 0 is the column index and parameter 1 the new
     * width, e.g. (2, 150) sets column 2 to 150 pixels, which getAdditionalCapabilities then
     * reports back.
     */
    private static class IlvTableHeaderResizeAction implements IlvServerAction {
        
        public void actionPerformed(ServerActionEvent event)
            throws ServletException
        {
            IlvHierarchyChart chart = event.getChart();
            int column = event.getIntParameter(0);
            int width = event.getIntParameter(1);
            chart.getTable().getColumn(column).setPreferredWidth(width);
        }
        
    }

}
