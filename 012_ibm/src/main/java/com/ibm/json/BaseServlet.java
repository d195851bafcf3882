/*
 * Runs GET and POST through the same two steps, after storing the servlet context in sc: first the
 * overridable processCommon hook, then the subclass's process method. forwardToPage reuses that
 * context to find a dispatcher, keeps it in rd and forwards the request. Small helpers read the
 * Target parameter and read or write session attributes, such as the viewed group and report
 * names.
 */
package com.ibm.json;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class BaseServlet extends HttpServlet {

    static final long serialVersionUID = -6305358015723288092L;
    /**
     * Refreshed on every GET or POST; forwardToPage fetches it itself if it is still null.
     */
    protected ServletContext sc = null;
    protected RequestDispatcher rd = null;

    /**
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public void doGet(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        sc = this.getServletContext();


        // processCommon runs first, so shared work is done before process; an exception it throws
        // means process never runs.
        processCommon(req, resp);

        // call normal servlet-handling
        process(req, resp);
    }

    public void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        sc = getServletContext();
        processCommon(req, resp);
        process(req, resp);
    }

    protected String getTargetParam(HttpServletRequest req) {
        // Null when the request carries no Target parameter.
        return req.getParameter("Target");
    }

    protected void forwardToPage(HttpServletRequest req,
            HttpServletResponse resp,
            String url)
            throws ServletException, IOException {

        if (sc == null)
            sc = getServletContext();

        // The url must start with a slash and is resolved against the web application root;
        // forward fails if the response is already committed.
        RequestDispatcher dispatcher = sc.getRequestDispatcher( url );
        rd = dispatcher;

        dispatcher.forward(req, resp);
    }

    protected void setViewingGroup(HttpServletRequest req, String groupname)
      throws ServletException
    {
      setSessionAttr(req, "view_groupname", groupname);
    }

    protected void setViewingReport(HttpServletRequest req, String reportname)
      throws ServletException
    {
      setSessionAttr(req, "view_reportname", reportname);
    }

    protected Object getSessionAttr(HttpServletRequest req, String name)
    {
      // getSession() creates a session when there is none, so even a read can start one; an unset
      // name gives null.
      return req.getSession().getAttribute(name);
    }

    protected void setSessionAttr(HttpServletRequest req, String name, Object val)
    {
      req.getSession().setAttribute(name, val);
    }

    /**
     * process()
     * <code>process()</code> should be populated
     * with the actual servlet functionality
     * inherited classes.
     */
    protected abstract void process (HttpServletRequest req,
            HttpServletResponse resp)
            throws ServletException, IOException;

    /**
     * processCommon()
     * <code>processCommon()</code> is a hook for work
     * shared by servlets; it does nothing by default
     */
    protected void processCommon (HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException {

    }
    
}
