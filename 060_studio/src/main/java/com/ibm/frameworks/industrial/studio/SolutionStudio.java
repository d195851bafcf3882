/*
 * Servlet front end for the studio's model and tree operations, all delegated to the
 * SolutionStudioHelper singleton. Every request type except testModelChanges goes through
 * handleObjectRequest, and its result is Java-serialized to the response body. testModelChanges
 * instead puts the helper's result string into the HTTP session as rsltStr and forwards to a JSP
 * that renders it. Failures inside handleObjectRequest are printed and produce a serialized null.
 */
package com.ibm.frameworks.industrial.studio;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.mm.FileHelper;
import com.ibm.locator.ServiceLocator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class SolutionStudio
 */
public class SolutionStudio extends HttpServlet implements Servlet
{

    /** * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response) */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        handleRequest(request, response);
    }

    /** * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response) */
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        handleRequest(request, response);
    }

    @Override
    public void init() throws ServletException {
        super.init();
    }

    protected void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        String requestType = request.getParameter("rqstType");

        // Both branches write the response in different ways, so exactly one runs per request:
        // serialized bytes, or a forward to a page.
        if (!requestType.equalsIgnoreCase( SolutionStudioHelper.testModelChanges )) {
            Object obj = null;
            obj = handleObjectRequest(requestType, request);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            oos.flush();
            oos.close();
            baos.close();
    
            ServletOutputStream sos = response.getOutputStream();
            sos.write(baos.toByteArray());
            sos.flush();
        } else {
        	String rslt=null;
        	String parenturi = request.getParameter("parentUri");
        	String uri = request.getParameter("uri");
        	String changeType = request.getParameter("changeType");
        	rslt = SolutionStudioHelper.getDefault().testModelChangeEvents(uri, parenturi, changeType);
        	// getSession() creates a session when none exists. The result is stored there, not as
        	// a request attribute, so it stays readable after the forward.
        	request.getSession().setAttribute("rsltStr", rslt);
        	// The forward works because nothing has been written to the response yet on this
        	// branch.
        	request.getRequestDispatcher("/testMCResponse.jsp").forward(request,response);
        }
    }

    /**
     * Chooses the helper call from rqstType, ignoring case. An unmatched type, or a branch that
     * declines its input, returns null. name starts as "admin" and is reused for the file name in
     * the last branch.
     */
    private Object handleObjectRequest(String requestType, HttpServletRequest request) {
        String name = "admin";

        Object obj = null;

        try {
            /**
             * User requesting to flush all RSM Data
             */
            if (requestType.equalsIgnoreCase( SolutionStudioHelper.flushDataRequest )) {
                // The response carries the flush result only. flushRSMTreeData clears the helper's
                // hasRequestedData flag, so the findRSMTreeData call that follows passes its guard
                // and reloads the tree for the user.
                obj = SolutionStudioHelper.getDefault().flushRSMTreeData();
                name = request.getParameter("userName");
                // A missing userName falls back to "admin". An empty string is kept as given.
                name = name == null ? "admin" : name;
                SolutionStudioHelper.getDefault().findRSMTreeData(name);
            } else if (requestType.equalsIgnoreCase( SolutionStudioHelper.getDataRequest )) {
                name = request.getParameter("userName");
                name = name == null ? "admin" : name;
                obj = SolutionStudioHelper.getDefault().getRSMTreeData(name);
            } else if (requestType.equalsIgnoreCase( SolutionStudioHelper.getSubNodeDataRequest )) {
                String rsmid = request.getParameter("rsmid");
                // A missing or blank rsmid, such as "  ", skips the lookup and returns null.
                if (rsmid != null && rsmid.trim().length() > 0) {
                    obj = SolutionStudioHelper.getDefault().getRSMTreeSubNodeData(rsmid);
                }
            } else if (requestType.equalsIgnoreCase( SolutionStudioHelper.aboutIIFRequest )) {
                // The about text comes from the studio message catalog, with no substitution
                // arguments.
                obj = MessageHelper.getFormattedMessage(MessageHelper.solStudio, "aboutIIF", null);
            } else if (requestType.equalsIgnoreCase( SolutionStudioHelper.deleteAllCDRequest )) {
                obj = SolutionStudioHelper.getDefault().deleteAllConnectivityDiagrams();
            } else if (requestType.equalsIgnoreCase( SolutionStudioHelper.readModelDifferenceFile )) {
                name = request.getParameter("fileName");
                // Only files in the model management working directory, where the difference files are written, are read.
                String dir = FileHelper.getFileFromURL(new ServiceLocator().getUrl("iif/mm/workingDir")).getCanonicalPath() + File.separator;
                // A null fileName, or a path outside the directory, leaves the result null instead
                // of reading.
                if (name != null && new File(name).getCanonicalPath().startsWith(dir)) {
                    obj = SolutionStudioHelper.getDefault().readModelDifferenceFile(name);
                }
            } 
        } catch (Exception e1) {
            // Printing the exception leaves the result at whatever was set before the failure. For
            // example, an exception from findRSMTreeData still returns the flush result.
            System.out.println("Exception handling SolutionStudio request: " + requestType + " Exception==>" + e1.toString());
        }

        return obj;
    }
}
