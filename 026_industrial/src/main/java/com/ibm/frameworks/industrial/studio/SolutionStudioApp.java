/*
 * Serves GET and POST the same way. Each request first records the caller's roles and principal
 * name in the HTTP session and logs LDAP group data, then branches on the rqstType parameter. The
 * query types answer with one Java-serialized object written to the response body by
 * sendObjectResults. clearCookies expires the cookies and ends the session. An absent or unknown
 * type fills a StudioParameters bean from the solStudio messages, stores it in the session as
 * "parms" and forwards to launchJviews.jsp. isTestMode and getDefaultUser read a configuration
 * bundle to supply a principal name when the container gives none.
 */
package com.ibm.frameworks.industrial.studio;

import com.ibm.frameworks.industrial.VizUiAppWebLogging;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.role.LDAPGroups;
import com.ibm.frmwks.industrial.ldap.helper.IndFrwksLdapHelper;
import com.ibm.iif.ldap.IIFLDAPHelper;
import com.ibm.util.EncodeString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.security.Principal;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Solution Studio entry point site.  Request is carried in 
 * property "rqstType".   If value null or not value below
 * then standard Studio applet launch is attempted.
 * <ol>
 * <li>getAllGroups indicates a request for a java.lang.String array of
 * all available LDAP group names.
 * <li>getUserGroups indicates a request for a java.lang.String array of
 * LDAP group names for currently logged in user.
 * <li>getUserRoles indicates a request for a java.lang.String array of
 * User role names. 
 * </ol>
 * All requests are proved instances of <code>java.lang.String</code> array
 * 
 *
 */
public class SolutionStudioApp extends HttpServlet implements Servlet {
	
	/** Copyright Notice */
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Corp\n\n"+
        "Example Corp Integrated Information Core PID 5724-Y59IB\n\n"+
        "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"+
        "US Government Users Restricted Rights - Use, duplication or\n"+
        "disclosure restricted by GSA ADP Schedule Contract with\n"+
        "Example Corp.\n\n";
	
	/**
	 * The bundle name lets the Logger turn the VizUiAppWebLogging keys into message text; it is
	 * the same string as VizUiAppWebLogging.RESOURCE_BUNDLE.
	 */
	private static final Logger logger = Logger.getLogger(SolutionStudioApp.class.getCanonicalName(),"com.ibm.frameworks.industrial.log");
	private static final long serialVersionUID = -3053381701875621935L;
	
	/**
	 * Base name of the configuration bundle; ResourceBundle.getBundle throws
	 * MissingResourceException if it cannot be found, and a missing key in it makes getString
	 * throw the same exception.
	 */
	private static final String CONF_LOCATION = "com.ibm.frameworks.industrial.studio.SolutionStudioWebAppConf";

	@Override
	public void init() throws ServletException {
		super.init();
	}
	
	protected void doGet(HttpServletRequest request,
	        HttpServletResponse response) throws ServletException, IOException {
		handleRequest(request, response);	
	}

	protected void doPost(HttpServletRequest request,
	        HttpServletResponse response) throws ServletException, IOException {
		handleRequest(request, response);
	}
		
	/**
	 * The role, principal and group steps run before the rqstType dispatch, so every request,
	 * including the data queries, rewrites the session attributes.
	 */
	protected void handleRequest(HttpServletRequest request,
	        HttpServletResponse response) throws ServletException, IOException {
		
		logger.log(Level.INFO, VizUiAppWebLogging.SOLUTION_STUDIO_START);
		
		// get the user role
		// a user may be assigned one or more roles during runtime 
	 
		HttpSession session = request.getSession(true);		
		
		//now get roles
		String userRole = new String();
		// The checks build a list with a comma after each name, in this fixed order: a user in
		// iicstudioAdmin and iicKPIUser gets "iicstudioAdmin,iicKPIUser,". A user in none of the
		// roles gets the empty string.
		if(request.isUserInRole("iicsystemAdmin")){
			userRole += "iicsystemAdmin,";
		}	

		if (request.isUserInRole("iicstudioAdmin")){
			userRole += "iicstudioAdmin,";
		}
		
		if (request.isUserInRole("iicmodelWriter")){
			userRole += "iicmodelWriter,";
		}
		
		if (request.isUserInRole("iicmodelAdmin")){
			userRole += "iicmodelAdmin,";
		}
						
		if (request.isUserInRole("iicpnidEditor")){
			userRole += "iicpnidEditor,";
		}

		if (request.isUserInRole("iicpnidViewer")){
			userRole += "iicpnidViewer,";
		}
		if (request.isUserInRole("iicKPIUser")){
			userRole += "iicKPIUser,";
		}
		if (request.isUserInRole("iicKPIDesigner")){
			userRole += "iicKPIDesigner,";
		}
		if (request.isUserInRole("iicKPIDeployer")){
			userRole += "iicKPIDeployer,";
		}
						
		if(request.isUserInRole("iicscheduleWriter")){
			userRole += "iicscheduleWriter,";
		}

		if (request.isUserInRole("iicscheduleReader")){
			userRole += "iicscheduleReader,";
		}
		
		// getStudioRoleNames returns this same string. The attribute is overwritten on every
		// request, so role changes show up on the next call.
		session.setAttribute("userRole",userRole);
				
		// get the user principal
		// a principal is a username or id for the user
		Principal principal = request.getUserPrincipal();
		// With no principal and test mode off, nothing is stored, and userPrincipal keeps the
		// value from an earlier request in the session, or stays null. The applet branch calls
		// toString on it, so it must hold a value by then.
		if(principal != null){
			session.setAttribute("userPrincipal",principal.getName());	
		} else if(isTestMode()){
			session.setAttribute("userPrincipal",getDefaultUser());	
		}
		

		// Any exception from these two log calls is swallowed so that logging cannot stop the
		// request.
		try {		
			logger.log(Level.INFO, VizUiAppWebLogging.USER_PRINCIPAL_INFO, session.getAttribute("userPrincipal"));
			logger.log(Level.INFO, VizUiAppWebLogging.USER_ROLE_INFO, session.getAttribute("userRole"));
		}
		catch(Exception e){
		}
		
		// Each group entry is split into names by groupNamesFromString and logged at FINER with
		// its index. A null result skips the logging.
		String [] userGroups = IIFLDAPHelper.getGroups();
		if(userGroups != null){
			for(int i = 0; i < userGroups.length; i++){
				String grpNmes []  = IIFLDAPHelper.groupNamesFromString(userGroups[i]);
				logger.log(Level.FINER, VizUiAppWebLogging.NEW_CODE_GROUP_INFO, new Object [] {new Integer(i).toString(),userGroups[i]});
				for(int j =0; j < grpNmes.length; j++){
					logger.log(Level.FINER, VizUiAppWebLogging.GROUP_NAME, grpNmes[j]);
				}
			}
		}
		
			logger.log(Level.FINER, VizUiAppWebLogging.GET_ALL_GROUPS_START);
		
			IIFLDAPHelper.getDefault().getAllGroups();
		
		logger.log(Level.FINER, VizUiAppWebLogging.GET_ALL_GROUPS_END);
		// All comparisons below ignore case, and a null rqstType falls through to the applet
		// launch.
		String rqstType = request.getParameter("rqstType");

		
		if(rqstType != null && rqstType.equalsIgnoreCase("getAllGroups")) {
			LDAPGroups lgrps = new LDAPGroups();
			
			logger.log(Level.FINER, VizUiAppWebLogging.GET_GROUPS_SS);

			String []  grps = null;
			try {
				// If the lookup throws, setGroups is never called and lgrps is sent in the state
				// its constructor left it in.
				grps = IIFLDAPHelper.getDefault().getAllGroups();
				lgrps.setGroups(grps);
			} catch (Exception e) {
				grps = new String [0];
			}		
			sendObjectResults(lgrps,response);	
			
		} else if (rqstType != null && rqstType.equalsIgnoreCase("getAllGroupsInPattern")) {
			LDAPGroups lgrps = new LDAPGroups();
			String []  grps = null;
			try {
				// The pattern is passed on exactly as received and is null when the parameter is
				// absent.
				String aPattern = request.getParameter("pattern");
				grps = IIFLDAPHelper.getDefault().getAllGroupsInPattern(aPattern);
				lgrps.setGroups(grps);
			} catch (Exception e) {
				grps = new String [0];
			}		
			sendObjectResults(lgrps,response);	
			
		} else if (rqstType != null && rqstType.equalsIgnoreCase("getUserGroups")){
			logger.log(Level.FINER, VizUiAppWebLogging.GET_USER_GROUPS_START);
			LDAPGroups lgrps = new LDAPGroups();
			String []  grps = IIFLDAPHelper.getGroups();
			// setGroups receives the array even when it is null; the null check only guards the
			// logging loop.
			lgrps.setGroups(grps);
			if (grps != null){
				for(int j = 0; j < grps.length; ++j){
					logger.log(Level.FINER, VizUiAppWebLogging.GET_USER_GROUPS,grps[j]);
				}
			}
			sendObjectResults(lgrps,response);
		} else if (rqstType != null && rqstType.equalsIgnoreCase("getUserRoles")){
			logger.log(Level.FINER, VizUiAppWebLogging.GET_USER_ROLES_START);
			LDAPGroups lgrps = new LDAPGroups();
			String []  grps = IIFLDAPHelper.getGroups();
			// The logging loop reads roleNames.length directly, so it depends on findRoleNames
			// returning an array.
			String [] roleNames = IndFrwksLdapHelper.findRoleNames(grps);
			lgrps.setGroups(roleNames);
			for(int j = 0; j < roleNames.length; ++j){
				logger.log(Level.FINER, VizUiAppWebLogging.GET_USER_ROLES, roleNames[j]);
			}
			
			sendObjectResults(lgrps,response);	
		} else if (rqstType != null && rqstType.equalsIgnoreCase("clearCookies")){
			logger.log(Level.FINER, VizUiAppWebLogging.CLEAR_COOKIES);
			// Setting max age to 0 and adding each cookie back to the response tells the browser
			// to delete it.
			Cookie [] cookies = request.getCookies();
			if (cookies != null) {
				for(int i = 0; i < cookies.length; ++i){
					cookies[i].setMaxAge(0);
					response.addCookie(cookies[i]);
				}
			}
			//get rid of the session too
			request.getSession().invalidate();
			// The session cleared here is the one created at the start of this call, so the
			// attributes just set are dropped. The reply body is a serialized empty string.
			sendObjectResults("",response);
		} else if (rqstType != null && rqstType.equalsIgnoreCase("getStudioRoleNames")){
			sendObjectResults(userRole,response);		
		} else if (rqstType != null && rqstType.equalsIgnoreCase("getUserPrincipalName")){
			// Stays null when the container gives no principal; the test-mode user is not used
			// here, and a serialized null is sent.
			String principalName = null;
			if(principal != null){
				principalName = principal.getName();
			}	
			sendObjectResults(principalName, response);
		} else if (rqstType != null && rqstType.equalsIgnoreCase("getSIBUserAndPassword")) {
			// Reads the user and password from solStudio, decodes the password, joins them as
			// "user;;password" and encodes the whole string. If either value is blank, an encoded
			// empty string is sent instead. Any exception leaves a plain, unencoded empty string.
			String sibCredentials = null;
			try {
				String user = MessageHelper.getFormattedMessage(MessageHelper.solStudio,
						"sibUserName" , null);
				String password = MessageHelper.getFormattedMessage(MessageHelper.solStudio,
						"sibPassword" , null);
				
				boolean userNameNotNull = user != null && user.trim().length() > 0;
				boolean passwordNotNull = password != null && password.trim().length() > 0 ;
				
				if (userNameNotNull && passwordNotNull) {
					// decode password
					password = EncodeString.decodeString(password.trim());
					sibCredentials = user.trim() + ";;" + password;
				} else {
					sibCredentials = new String();
				}
				// encode userPassword
				sibCredentials = EncodeString.encodeString(sibCredentials);
			} catch (Exception e) {
				sibCredentials = new String();
			}
			
			sendObjectResults(sibCredentials, response);
		} else {
			// Applet launch path, reached when rqstType is absent or matches none of the types
			// above.
			StudioParameters parms = new StudioParameters();
		
			//place parms in session for later use
			session.setAttribute("parms",parms);
			
			logger.log(Level.INFO, VizUiAppWebLogging.CALLING_APPLET_INFO);
			parms.setDefaultHostPort(MessageHelper.getFormattedMessage(MessageHelper.solStudio,
					"defaultHostPort" , null));
			parms.setBusName(MessageHelper.getFormattedMessage(MessageHelper.solStudio,
					"busName" , null));
			parms.setDefaultHostName(MessageHelper.getFormattedMessage(MessageHelper.solStudio,
					"defaultHostName" , null));
			parms.setRamURL(MessageHelper.getFormattedMessage(MessageHelper.solStudio,
					"ramURL" , null));
			parms.setSibProviderEndpoints(MessageHelper.getFormattedMessage(MessageHelper.solStudio,
					"sibProviderEndpoints" , null));
			parms.setTopicName(MessageHelper.getFormattedMessage(MessageHelper.solStudio,
					"topicName" , null));
			parms.setTopicSpaceName(MessageHelper.getFormattedMessage(MessageHelper.solStudio,
					"topicSpaceName" , null));
			// Throws NullPointerException if the userPrincipal attribute is still null at this
			// point (see the principal step above).
			parms.setUserID( session.getAttribute("userPrincipal").toString());
			parms.setUseTestSubscription(MessageHelper.getFormattedMessage(MessageHelper.solStudio,
					"useTestSubscription" , null));
			// Of these lookups, only defaultProtocol has its failure caught: it logs a warning and
			// leaves the field null. A failure in any other lookup propagates out of
			// handleRequest.
			try{
				parms.setDefaultProtocol(MessageHelper.getFormattedMessage(MessageHelper.solStudio,
						"defaultProtocol" , null));			
			}
			catch(Exception e){
				if (logger.isLoggable(Level.WARNING)){
					logger.log(Level.WARNING, VizUiAppWebLogging.WARN_ERROR_READING_STUDIO_DEFAULT_PROTOCOL, e);
				}
			}			
			logger.log(Level.INFO, VizUiAppWebLogging.SOLUTION_STUDIO_PARAMS, parms.toString());
			logger.log(Level.INFO, VizUiAppWebLogging.FORWARD_TO_APPLET_INFO);
			// The JSP renders the response for this request; the session attributes set above are
			// available to it.
			request.getRequestDispatcher("launchJviews.jsp").forward(request,response);	
		}	
	}
	
	/**
	 * Reads from the web application configuration bundle whether a request without a signed-in
	 * principal runs as the fallback user.
	 */
	private boolean isTestMode() {
		ResourceBundle properties = ResourceBundle.getBundle(CONF_LOCATION);
		// Boolean.parseBoolean gives true only for "true", ignoring case, so any other value or an
		// empty value turns test mode off.
		return Boolean.parseBoolean(properties.getString("com.ibm.frameworks.industrial.studio.testmode"));
	}
	
	/**
	 * Reads the fallback user name from the web application configuration bundle.
	 */	
	private String getDefaultUser() {
		
		ResourceBundle properties = ResourceBundle.getBundle(CONF_LOCATION);
		// The value is stored in the session as the principal name and later becomes the bean's
		// userID in the applet path.
		return properties.getString("com.ibm.frameworks.industrial.studio.defaultuser");
		
	}
	/**
	 * Serializes obj into memory first, so a NotSerializableException is thrown before any bytes
	 * reach the client. No content type is set, so the client must read the body with an
	 * ObjectInputStream. The response stream is flushed but not closed.
	 */
	private void sendObjectResults(Object obj, HttpServletResponse response) throws ServletException, IOException {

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
}
