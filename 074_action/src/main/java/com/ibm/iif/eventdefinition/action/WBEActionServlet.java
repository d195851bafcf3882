package com.ibm.iif.eventdefinition.action;

import com.ibm.iif.event.utility.ServiceLocator;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A WBEActionServlet is the servlet provides the implementation to receive the HTTP requests of executing event actions
 */
public class WBEActionServlet extends HttpServlet implements Servlet {

	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// A GET only logs to standard output; no action runs on GET.
		System.out.println("GET Method!");
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		ServiceLocator sl = new ServiceLocator();
		// The raw parameter map is passed straight through, so each name maps to an array of
		// values even when a parameter appears once; nothing is written to the response.
		sl.getEventActionService().execute((java.util.Map) request.getParameterMap());
	}
}
