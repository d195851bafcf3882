/*
 * Serves role-perspective requests over GET and POST by reading the rqstType parameter, running
 * the matching PropertyHelper operation and writing its result to the response as one
 * Java-serialized object. Role perspectives are stored through the user-property operations, using
 * the role name as the user id and "RolePerspective" as the type. Unknown request types and
 * failures both produce a serialized null.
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
* RolePerspectiveServlet to handle all role perspective related management function. 
*
* <br>It will handle role perspective create, update, find,
* and delete function. 
* <br>It used the PropertyHelper to handle actual function 
* call back to the client. 
*/
public class RolePerspectiveServlet extends HttpServlet implements Servlet {

	private static final long serialVersionUID = 4491605256107303770L;
	/**
	 * Type value passed to every PropertyHelper call, which keeps these records apart from those
	 * of UserPropertyServlet.
	 */
	public static final String perspectiveType ="RolePerspective";
	public RolePerspectiveServlet() {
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
	 * Both doGet and doPost end here, so the HTTP method makes no difference.
	 */
	protected void handleRequest(HttpServletRequest request, HttpServletResponse response) 
	throws ServletException ,java.io.IOException {
	String requestType = request.getParameter("rqstType");
	
	Object obj = handleObjectRequest(requestType, request);   
    // The object is serialized into memory first, so a serialization error is thrown before any
    // bytes reach the response stream.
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
			// A missing rqstType makes requestType null. The resulting NullPointerException is
			// caught below, so the client receives a serialized null.
			if (requestType.equalsIgnoreCase(PropertyHelper.createRole)){
				String role = request.getParameter("role");
			    String parmname = request.getParameter("parmname");
				String parmvalue = request.getParameter("parmvalue");	
				// The role parameter takes the user-id position in the helper call.
				obj = PropertyHelper.getDefault().createAUserProperty(role, parmname, parmvalue,perspectiveType);
			} else if(requestType.equalsIgnoreCase(PropertyHelper.updateRole)){
				String role = request.getParameter("role");
			    String parmname = request.getParameter("parmname");
				String parmvalue = request.getParameter("parmvalue");	
				obj = PropertyHelper.getDefault().updateAUserProperty(role, parmname, parmvalue,perspectiveType);			
			} else if (requestType.equalsIgnoreCase(PropertyHelper.deleteRole)){
				String role = request.getParameter("role");
			    String parmname = request.getParameter("parmname");
				obj = PropertyHelper.getDefault().deleteAUserProperty(role, parmname, perspectiveType);			
			} else if (requestType.equalsIgnoreCase(PropertyHelper.deleteAllRole)){
				String role = request.getParameter("role");
				obj = PropertyHelper.getDefault().deleteAllUserPropeties(role,perspectiveType);							
			} else if (requestType.equalsIgnoreCase(PropertyHelper.findAllRolePerspectivesByType)){
				obj = PropertyHelper.getDefault().findAllUserPropertiesByType(perspectiveType);			
			} else if (requestType.equalsIgnoreCase(PropertyHelper.findPerspectiveByRole)){
				String role = request.getParameter("role");
				obj = PropertyHelper.getDefault().findAllPropertiesByUser(role, perspectiveType);			
			} 			
		} catch (Exception e1){
			System.out.println("Exception handling RolePerspectiveServlet request: " + requestType + " Exception==>" +e1.toString());
		}
		return obj;
	}
}
