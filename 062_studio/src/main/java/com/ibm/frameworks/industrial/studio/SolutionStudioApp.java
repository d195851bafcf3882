package com.ibm.frameworks.industrial.studio;

import com.ibm.frameworks.industrial.message.helper.SMMessageHelper;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The purpose of this class is prepare information needed to launch user-configured jViews.
 * It gets the userID on the request and adds appropriate information to the session object.
 * It also initializes the list of property values provided to the user through the message helper.
 */
public class SolutionStudioApp extends HttpServlet implements Servlet {

	@Override
	public void init() throws ServletException {
		super.init();
		// Loads the property data once, when the servlet starts, so the values copied into each
		// session below are available before the first request.
		SolutionStudioHelper.getDefault().populateMessageBundle();

	}

	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// GET and POST requests are handled the same way.
		handleRequest(request, response);

	}

	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		handleRequest(request, response);

	}

	protected void handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// Passing true creates a session when none exists. If the NameField parameter is absent, a
		// null userID removes any earlier value from the session.
		HttpSession session = request.getSession(true);

		// Take the user id and the configured connection values and put them into the session object
		session.setAttribute("userID", request.getParameter("NameField"));
		// These values are read again on every request, so each session gets the message helper's
		// current values.
		session.setAttribute("defaultHostPort",
				SMMessageHelper.getFormattedMessage(SMMessageHelper.solStudio,
						"defaultHostPort", null));
		session.setAttribute("defaultHostName",
				SMMessageHelper.getFormattedMessage(SMMessageHelper.solStudio,
						"defaultHostName", null));
		session.setAttribute("sibProviderEndpoints",
				SMMessageHelper.getFormattedMessage(SMMessageHelper.solStudio,
						"sibProviderEndpoints", null));
		session.setAttribute("topicSpaceName",
				SMMessageHelper.getFormattedMessage(SMMessageHelper.solStudio,
						"topicSpaceName", null));
		session.setAttribute("topicName",
				SMMessageHelper.getFormattedMessage(SMMessageHelper.solStudio,
						"topicName", null));
		session.setAttribute("busName",
				SMMessageHelper.getFormattedMessage(SMMessageHelper.solStudio,
						"busName", null));
		session.setAttribute("useTestSubscription",
				SMMessageHelper.getFormattedMessage(SMMessageHelper.solStudio,
						"useTestSubscription", null));

		// Forward on any parameters

		request.getRequestDispatcher("launchJviews.jsp").forward(request,
				response);

	}
}
