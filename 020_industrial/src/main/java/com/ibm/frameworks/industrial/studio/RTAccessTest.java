package com.ibm.frameworks.industrial.studio;

import com.ibm.frameworks.industrial.aop.IICStudioServicesLogger;
import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;
import com.ibm.frameworks.industrial.rtaccess.RTAccessTestLocal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.ejb.EJB;
import javax.interceptor.Interceptors;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class RTAccessTest
 */
public class RTAccessTest extends HttpServlet {
	private static final long serialVersionUID = 1L;


	/**
	 * The container injects this before init runs, so init can pass it to the shared helper
	 * singleton; every getDefault caller then uses this facade.
	 */
	@EJB
	private RTAccessTestLocal rtAccessFacade;
     
    /**
	 * initialize the servlet by handing our facade to the helper
	 */
	public void init(ServletConfig config) throws ServletException {
		//proxy our facade into our helper
		SolutionStudioHelper.getDefault().setRtAccessFacade(this.rtAccessFacade);
	}
    
    /**
     * @see HttpServlet#HttpServlet()
     */
    public RTAccessTest() {
        super();
    }

	/**
	 * our services for our rest/webservices adapter, process our get/post from
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {	
		// GET and POST take the same path, so parameters may come from the query string or a form
		// body.
		handleRequest(request, response);
	}

	/**
	 * our get and post are the same so once everything is checked pass to this method
	 *
	 * @see HttpServlet#doPost(HttpServletRequest)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {	
		handleRequest(request, response);
	}

	/**
	 *
	 * Routine to convert an Array of 0 to N Objects to an Array List
	 *
	 * @param parms, the array to convert to an ArrayList, could be null...
	 * @return an ArrayList of 0 to N Objects passed via parms
	 */
	private ArrayList<Object> getParmList(Object [] parms) {

		// A null array gives an empty list, not null, so callers can pass the result straight to
		// the exception logger.
		ArrayList<Object> parmList = new ArrayList<Object>();

		// if not null then send params to our ArrayList
		if (null != parms) {
			for (Object parm : parms) {
				parmList.add(parm);
			}
			return parmList;
		}
		else {
			return parmList;
		}
	}

	/**
	 *
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 */
	@Interceptors(IICStudioServicesLogger.class)
	protected void handleRequest(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException {
				
		//determine request and perform it...
    	String requestType = request.getParameter("rqstType");
    	
    	// rqstType picks the action. An unknown value, or a missing one (which throws and is
    	// caught), leaves the result null, and that null is still serialized and sent.
    	Object obj = handleObjectRequest(requestType, request);
		
		//return rslt
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The reply is a Java-serialized object, so the client must read it with
		// ObjectInputStream.
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject( obj );
		// ObjectOutputStream buffers its output, so it must be flushed before toByteArray or the
		// copy would be incomplete.
		oos.flush();
		oos.close();
		baos.close();			
		// The reply is built fully in memory first, so a serialization failure throws before any
		// bytes reach the response.
		ServletOutputStream sos = response.getOutputStream();			
		sos.write(baos.toByteArray());
		sos.flush();		
	}
	
	/**
	 *
	 * Routine to determine which action to perform and return the result
	 *
	 * @param requestType, a string representing our request
	 * @param request, our HttpRequest object
	 * @returns the result of our request, either NULL or a String
	 */
	@Interceptors(IICStudioServicesLogger.class)
	private Object handleObjectRequest(String requestType, HttpServletRequest request) {
		// Any exception, such as a missing rqstType or measurements parameter, is logged and the
		// method returns null.
		Object obj = null;
		try {
			if (requestType.equalsIgnoreCase(SolutionStudioHelper.subscribeRequest)) {
				String sessionIdStr = request.getParameter("sessionID");
				String measurementStr = request.getParameter("measurements");
				// measurements is a comma-separated list. Empty tokens are skipped, so "a,,b"
				// gives two ids, and zero tokens leave obj null.
				StringTokenizer st = new StringTokenizer(measurementStr, ",");
				// One token goes to the single-variable call with the raw string; two or more go
				// to the array form.
				if(st.countTokens() == 1){
					obj =  SolutionStudioHelper.getDefault().sendTestSubscribeVariable(sessionIdStr, measurementStr);
				}
				else if(st.countTokens() > 1){
					// countTokens is read before any nextToken, so the array holds every id;
					// "a,b,c" gives length 3.
					String[] measurements = new String[st.countTokens()];
					for(int i =0; i<measurements.length; i++){
						measurements[i]= st.nextToken();
					}
					obj = SolutionStudioHelper.getDefault().sendTestSubscribeVariables(sessionIdStr, measurements);
				}
			} else if (requestType.equalsIgnoreCase(SolutionStudioHelper.unsubscribeRequest)) {
				String sessionIdStr = request.getParameter("sessionID");
				String measurementStr = request.getParameter("measurements");
				// Parsed the same way as the subscribe branch above.
				StringTokenizer st = new StringTokenizer(measurementStr, ",");
				if(st.countTokens() == 1){
					obj =  SolutionStudioHelper.getDefault().sendTestUnSubscribeVariable(sessionIdStr, measurementStr);
				}
				else if(st.countTokens() > 1){
					String[] measurements = new String[st.countTokens()];
					for(int i =0; i<measurements.length; i++){
						measurements[i]= st.nextToken();
					}
					obj = SolutionStudioHelper.getDefault().sendTestUnSubscribeVariables(sessionIdStr, measurements);
				}
			} else if (requestType.equalsIgnoreCase(SolutionStudioHelper.unsubscribeAllRequest)) {
				String sessionIdStr = request.getParameter("sessionID");
				obj = SolutionStudioHelper.getDefault().sendTestUnsubscribeAll(sessionIdStr);
			}else if (requestType.equalsIgnoreCase(SolutionStudioHelper.sendHeartbeatRequest)) {
				String sessionIdStr = request.getParameter("sessionID");
				obj = SolutionStudioHelper.getDefault().sendTestHeartbeatRequest(sessionIdStr);
			}
			else if (requestType.equalsIgnoreCase(SolutionStudioHelper.createSessionRequest)) {
				// A new session id, or null if the facade call failed; later requests send it back
				// as sessionID.
				String sessionIdStr =  SolutionStudioHelper.getDefault().getTestSubscriptionSession();
				obj = sessionIdStr;
			}
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object [] {requestType, request});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "handleObjectRequest", parms);
		}
		return obj;
	 }
    
   
}
