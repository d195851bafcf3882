/*
 * Serves role-perspective settings over HTTP. Each GET or POST reads rqstType, dispatches to the
 * matching PropertyHelper user-property method with the fixed type RolePerspective, and writes the
 * result back as a Java-serialized object. The role parameter goes into the user-id slot, so role
 * perspectives share storage with user properties and differ only by type. init passes the
 * container-injected preferences facade to the shared PropertyHelper.
 */
package com.ibm.frameworks.industrial.property;

import com.ibm.frameworks.industrial.aop.IICStudioServicesLogger;
import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;
import com.ibm.frameworks.industrial.preferences.IIFPerferencesLocal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.ejb.EJB;
import javax.interceptor.Interceptors;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * This is the servlet used for handling RolePerspective crud request
 * 
 */
public class RolePerspectiveServlet extends HttpServlet implements Servlet {
	private static final long serialVersionUID = 4491605256107303770L;
	/**
	 * Type written into every entry this servlet creates and used to filter every lookup, which
	 * keeps role data apart from the UserProperties type.
	 */
	public static final String perspectiveType = "RolePerspective";

	@EJB
	private IIFPerferencesLocal perferencesFacade;

	public void init(ServletConfig config) throws ServletException {
		PropertyHelper.getDefault().setPerferencesFacade(perferencesFacade);
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		handleRequest(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		handleRequest(request, response);
	}

	/**
	 * Builds the argument list for the exception logger; a null array gives an empty list.
	 */
	private ArrayList<Object> getParmList(Object[] parms) {
		ArrayList<Object> parmList = new ArrayList<Object>();
		if (parms != null) {
			for (Object obj : parms) {
				parmList.add(obj);
			}
			return parmList;
		}
		else {
			return parmList;
		}

	}

	@Interceptors(IICStudioServicesLogger.class)
	protected void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException,
	IOException {
		// A missing rqstType gives null. The first equalsIgnoreCase call then throws, the catch in
		// handleObjectRequest handles it, and the response carries a serialized null.
		String requestType = request.getParameter("rqstType");
		Object obj = handleObjectRequest(requestType, request);
		// The whole object is serialized into memory first, so a serialization failure occurs
		// before any bytes reach the response.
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

	@Interceptors(IICStudioServicesLogger.class)
	private Object handleObjectRequest(String requestType, HttpServletRequest request) {
		Object obj = null;
		try {
			// Each branch matches PropertyHelper's constant value without regard to case. A type
			// that matches no branch falls through and returns null.
			if (requestType.equalsIgnoreCase(PropertyHelper.createRole)) {
				String role = request.getParameter("role");
				String parmname = request.getParameter("parmname");
				String parmvalue = request.getParameter("parmvalue");
				obj = PropertyHelper.getDefault().createAUserProperty(role, parmname, parmvalue, perspectiveType);
			}
			else if (requestType.equalsIgnoreCase(PropertyHelper.updateRole)) {
				String role = request.getParameter("role");
				String parmname = request.getParameter("parmname");
				String parmvalue = request.getParameter("parmvalue");
				obj = PropertyHelper.getDefault().updateAUserProperty(role, parmname, parmvalue, perspectiveType);
			}
			else if (requestType.equalsIgnoreCase(PropertyHelper.deleteRole)) {
				String role = request.getParameter("role");
				String parmname = request.getParameter("parmname");
				obj = PropertyHelper.getDefault().deleteAUserProperty(role, parmname, perspectiveType);
			}
			else if (requestType.equalsIgnoreCase(PropertyHelper.deleteAllRole)) {
				String role = request.getParameter("role");
				obj = PropertyHelper.getDefault().deleteAllUserPropeties(role, perspectiveType);
			}
			else if (requestType.equalsIgnoreCase(PropertyHelper.findAllRolePerspectivesByType)) {
				// Lists every role perspective. Only the type is needed, so no role parameter is
				// read.
				obj = PropertyHelper.getDefault().findAllUserPropertiesByType(perspectiveType);
			}
			else if (requestType.equalsIgnoreCase(PropertyHelper.findPerspectiveByRole)) {
				String role = request.getParameter("role");
				obj = PropertyHelper.getDefault().findAllPropertiesByUser(role, perspectiveType);
			}
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] {requestType,request});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "handleObjectRequest",
					parms);
		}

		return obj;
	}
}
