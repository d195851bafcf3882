/*
 * Serves user-property requests over GET and POST by reading the rqstType parameter, running the
 * matching PropertyHelper operation with type "UserProperties", and returning its result as one
 * Java-serialized object in the response body. The result is a message string for create, update
 * and delete, and a list for the find requests. A request type that matches nothing, or any
 * exception, produces a serialized null.
 */
package com.ibm.frameworks.industrial.property;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
*
* UserPropertyServlet to handle all User property related management function. 
*
* <br>It will handle user property create, update, find,
* and delete function. 
* <br>It used the PropertyHelper to handle actual function 
* call back to the client. 
*/
public class UserPropertyServlet extends HttpServlet implements Servlet {
	/**
	 * Type value attached to every helper call, which keeps user properties apart from the role
	 * perspectives handled by the other servlet.
	 */
	public final static String parmType ="UserProperties";
	public UserPropertyServlet() {
		super();
	}  	
	protected void doGet(HttpServletRequest request, HttpServletResponse response) 
	    throws ServletException ,java.io.IOException {
		handleRequest(request, response);
	}
	protected void doPost(HttpServletRequest request, HttpServletResponse response) 
	    throws ServletException ,java.io.IOException {
		handleRequest(request, response);
	}
	/**
	 * Shared by doGet and doPost. The response is written without a content type, so the client
	 * must read it back as a Java object stream.
	 */
	protected void handleRequest(HttpServletRequest request, HttpServletResponse response) 
	throws ServletException ,java.io.IOException {
	String requestType = request.getParameter("rqstType");
	
	Object obj = handleObjectRequest(requestType, request);   
    // Buffering the whole object before touching the response means a serialization failure leaves
    // the output stream unwritten.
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
	@SuppressWarnings("unchecked")
	private Object handleObjectRequest(String requestType, HttpServletRequest request){
		Object obj = null;
		try{	
			// A missing rqstType leaves requestType null, and the NullPointerException thrown here
			// is absorbed by the catch below.
			if (requestType.equalsIgnoreCase(PropertyHelper.createUserProperty)){
				String userid = request.getParameter("userid");
			    String parmname = request.getParameter("parmname");
				String parmvalue = request.getParameter("parmvalue");	
				obj = PropertyHelper.getDefault().createAUserProperty(userid, parmname, parmvalue, parmType);
			} else if(requestType.equalsIgnoreCase(PropertyHelper.updateUserProperty)){
				String userid = request.getParameter("userid");
			    String parmname = request.getParameter("parmname");
				String parmvalue = request.getParameter("parmvalue");	
				obj = PropertyHelper.getDefault().updateAUserProperty(userid, parmname, parmvalue,parmType);			
			} else if (requestType.equalsIgnoreCase(PropertyHelper.deleteUserProperty)){
				String userid = request.getParameter("userid");
			    String parmname = request.getParameter("parmname");
				// Deletion needs the user id and the parameter name, while deleteAllUserProperties
				// needs only the user id.
				obj = PropertyHelper.getDefault().deleteAUserProperty(userid, parmname, parmType);			
			} else if (requestType.equalsIgnoreCase(PropertyHelper.deleteAllUserProperties)){
				String userid = request.getParameter("userid");
				obj = PropertyHelper.getDefault().deleteAllUserPropeties(userid, parmType);							
			} else if (requestType.equalsIgnoreCase(PropertyHelper.findAllUserPropertiesByType)){
				obj = PropertyHelper.getDefault().findAllUserPropertiesByType(parmType);			
			} else if (requestType.equalsIgnoreCase(PropertyHelper.findPropertyByUser)){
				String userid = request.getParameter("userid");
				obj = PropertyHelper.getDefault().findAllPropertiesByUser(userid, parmType);			
			} 			
		} catch (Exception e1){
			System.out.println("Exception handling UserPropertyServlet request: " + requestType + " Exception==>" +e1.toString());
		}
		return obj;
	}
}
