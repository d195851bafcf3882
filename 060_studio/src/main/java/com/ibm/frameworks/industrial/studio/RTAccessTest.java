/*
 * Turns an HTTP request into a call on the shared SolutionStudioHelper for the real-time test
 * subscription operations, then sends back whatever that call returned as one Java-serialized
 * object. The rqstType parameter picks the operation, and the sessionID and measurements
 * parameters are passed through to the helper. handleObjectRequest produces the result and
 * handleRequest serializes it. An exception inside the dispatch is printed and leaves the result
 * null, so the client then receives a serialized null.
 */
package com.ibm.frameworks.industrial.studio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class RTAccessTest
 */
public class RTAccessTest extends HttpServlet implements Servlet {
	private static final long serialVersionUID = -5292636465199037100L;

    /** * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response) */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // GET and POST take the same path, so the parameters may come from the query string or
        // from a form-encoded body.
        handleRequest(request, response);
    }

    /** * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response) */
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        handleRequest(request, response);
    }

    /**
     * Writes the dispatch result, which may be null, as a single serialized object with no other
     * framing, so the client reads it back with one readObject.
     */
    protected void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        Object obj = null;
        
        String requestType = request.getParameter("rqstType");

        obj = handleObjectRequest(requestType, request);

        // The object is serialized into memory first, so if writeObject fails (for example on a
        // result that cannot be serialized) the IOException leaves before any byte reaches the
        // response.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(obj);
        oos.flush();
        oos.close();
        baos.close();

        ServletOutputStream sos = response.getOutputStream();
        sos.write(baos.toByteArray());
        sos.flush();
    }
    
    /**
     * Compares rqstType with the helper's request constants, ignoring case. A type that matches
     * none of them returns null.
     */
    private Object handleObjectRequest(String requestType, HttpServletRequest request) {
    	Object obj = null;
    	
    	try {
            /**
             * User requesting to subscribe to measurements
             */
            if (requestType.equalsIgnoreCase( SolutionStudioHelper.subscribeRequest )) {
                String sessionIdStr = request.getParameter("sessionID");
                String measurementStr = request.getParameter("measurements");

                // The measurements value is comma-separated, and StringTokenizer skips empty
                // tokens, so "a,,b" counts as 2. A value with no tokens, such as "" or ",",
                // matches neither branch below and the result stays null.
                StringTokenizer st = new StringTokenizer(measurementStr, ",");

                // With exactly one token, the whole parameter string is sent rather than the
                // token, so "temp1," goes through as "temp1,".
                if (st.countTokens() == 1) {
                    obj = SolutionStudioHelper.getDefault().sendTestSubscribeVariable(sessionIdStr, measurementStr);
                } else if (st.countTokens() > 1) {
                    // countTokens reports the tokens not yet consumed, so it is read before the
                    // loop to size the array. For "a,b,c" the array gets 3 entries in order.
                    String[] measurements = new String[st.countTokens()];
                    for (int i = 0; i < measurements.length; i++) {
                        measurements[i] = st.nextToken();
                    }
                    obj = SolutionStudioHelper.getDefault().sendTestSubscribeVariables(sessionIdStr, measurements);
                }
            } else if (requestType.equalsIgnoreCase( SolutionStudioHelper.unsubscribeRequest )) {
                String sessionIdStr = request.getParameter("sessionID");
                String measurementStr = request.getParameter("measurements");

                StringTokenizer st = new StringTokenizer(measurementStr, ",");

                // Splits the value the same way as a subscribe: one token goes to the
                // single-variable call and more tokens go to the array call.
                if (st.countTokens() == 1) {
                    obj = SolutionStudioHelper.getDefault().sendTestUnSubscribeVariable(sessionIdStr, measurementStr);
                } else if (st.countTokens() > 1) {
                    String[] measurements = new String[st.countTokens()];
                    for (int i = 0; i < measurements.length; i++) {
                        measurements[i] = st.nextToken();
                    }
                    obj = SolutionStudioHelper.getDefault().sendTestUnSubscribeVariables(sessionIdStr, measurements);
                }
            } else if (requestType.equalsIgnoreCase( SolutionStudioHelper.unsubscribeAllRequest )) {
                String sessionIdStr = request.getParameter("sessionID");
                obj = SolutionStudioHelper.getDefault().sendTestUnsubscribeAll(sessionIdStr);
            } else if (requestType.equalsIgnoreCase( SolutionStudioHelper.sendHeartbeatRequest )) {
                String sessionIdStr = request.getParameter("sessionID");
                obj = SolutionStudioHelper.getDefault().sendTestHeartbeatRequest(sessionIdStr);
            } else if (requestType.equalsIgnoreCase( SolutionStudioHelper.createSessionRequest )) {
                // Needs no request parameters. The result is the helper's session string, which on
                // failure is an exception message string rather than null.
                String sessionIdStr = SolutionStudioHelper.getDefault().getTestSubscriptionSession();
                obj = sessionIdStr;
            }
        } catch (Exception e1) {
            // Only the message is printed. The result keeps whatever value it had, which is null
            // when the failure happened inside the helper lookup chain.
            System.out.println("Exception handling SolutionStudio request: " + requestType + " Exception==>" + e1.toString());
        }
    	
    	return obj;
    }
}
