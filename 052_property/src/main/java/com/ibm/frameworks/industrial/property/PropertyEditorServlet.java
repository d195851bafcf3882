/*
 * Serves configuration property management over HTTP, with GET and POST both handled by
 * handleRequest, which picks a path from the rqstType parameter, compared without regard to case.
 * Create, update and delete go through handleTextRequest, and the answer is the plain-text message
 * PropertyHelper returns. Category listing and property finds go through handleObjectRequest, and
 * the answer is the result written as one Java-serialized object. Each helper call goes through
 * PropertyHelper.getDefault(), and neither path lets a helper exception reach the container.
 */
package com.ibm.frameworks.industrial.property;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
*
* PropertyEditorServlet to handle all configuration property related management function. 
*
* <br>It will handle the category list and property create, update, find,
* and delete function. 
* <br>It used the PropertyHelper to handle actual function 
* call back to the client: the category list and the properties found
* as serialized objects, the message of a create, update or delete as text. 
*/
public class PropertyEditorServlet extends HttpServlet implements Servlet {

	private static final long serialVersionUID = 1L;
	public final static String categoryList = "categoryList";
	public final static String findAllProperties = "findAllProperties";
	public final static String findPropertyByCategory = "findPropertyByCategory";
	public final static String createProperty = "createProperty";
	public final static String updateProperty = "updateProperty";
	public final static String deleteProperty = "deleteProperty";
	public PropertyEditorServlet() {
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
	protected void handleRequest(HttpServletRequest request, HttpServletResponse response) 
	throws ServletException ,java.io.IOException {
	String requestType = request.getParameter("rqstType");
	
	// Text requests are checked first; equalsIgnoreCase on a constant is false for a null
	// rqstType, so a missing type falls through to the object path.
	if (createProperty.equalsIgnoreCase(requestType) || updateProperty.equalsIgnoreCase(requestType)
			|| deleteProperty.equalsIgnoreCase(requestType)) {
		String message = handleTextRequest(requestType, request);
		response.setContentType("text/plain; charset=UTF-8");
		response.getWriter().print(message);
		response.getWriter().flush();
		return;
	}
	// Any other rqstType ends here, including an unknown or missing one; in that case obj is null
	// and the client receives a serialized null.
	Object obj = handleObjectRequest(requestType, request);   
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // The object is serialized into memory first, and the whole byte array is then written to the
    // response in one call.
    ObjectOutputStream oos = new ObjectOutputStream(baos);
 	oos.writeObject(obj);
	oos.flush();
	oos.close();
	baos.close();
	ServletOutputStream sos = response.getOutputStream();
	sos.write(baos.toByteArray());
	sos.flush();	
	}
	private String handleTextRequest(String requestType, HttpServletRequest request){
		String message = null;
		String category = request.getParameter("category");
		String key = request.getParameter("key");
		try{	
			if (requestType.equalsIgnoreCase(createProperty)){
				String value = request.getParameter("value");	
				message = PropertyHelper.getDefault().createAProperty(category, key, value);
			} else if(requestType.equalsIgnoreCase(updateProperty)){
				String value = request.getParameter("value");	
				message = PropertyHelper.getDefault().updateAProperty(category, key, value);			
			} else {
				// This branch is reached only for deleteProperty, because handleRequest sends no
				// other type here; no value parameter is read.
				message = PropertyHelper.getDefault().deleteAProperty(category, key);			
			} 			
		} catch (Exception e1){
			// A failure becomes the response text itself, so the client gets a normal text reply
			// that holds the exception instead of an error status.
			message = "Exception handling PropertyEditorServlet request: " + requestType + " Exception==>" +e1.toString();
			System.out.println(message);
		}
		return message;
	}
	private Object handleObjectRequest(String requestType, HttpServletRequest request){
		Object obj = null;
		try{	
			if (requestType.equalsIgnoreCase(categoryList)){
				obj = PropertyHelper.getDefault().getCategoryList();
			} else if(requestType.equalsIgnoreCase(findAllProperties)){
				obj = PropertyHelper.getDefault().findAllProperties();			
			} else if (requestType.equalsIgnoreCase(findPropertyByCategory)){
				String category = request.getParameter("category");
				obj = PropertyHelper.getDefault().findAllPropertiesByCategory(category);			
			} 			
		} catch (Exception e1){
			// The error is only printed; obj stays null and is serialized as null.
			System.out.println("Exception handling PropertyEditorServlet request: " + requestType + " Exception==>" +e1.toString());
		}
		return obj;
	}
}
