/*
 * Builds request URLs for a role-perspective servlet, sends them, and hands back the reply. Each
 * URL is a pattern prefixed with userPropertieshostURL and filled by MessageFormat. Create, update
 * and delete calls go through makeURLCall and return the reply cast to String. The two find calls
 * go through makeObjectURLCall and return it as an Object. A null reply is printed to standard
 * output by every call, and a non-String reply by all calls except findPropertyByRole; one shared
 * instance comes from getDefault.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.studio.Messages;

import java.text.MessageFormat;

public class RSMRolePropertyRequestHelper11 extends RSMVisualRequestHelper {

	/**
	 * Created on the first getDefault call and reused after that; the private constructor makes
	 * getDefault the only way to get an instance.
	 */
	private static RSMRolePropertyRequestHelper11 instance = null;
	/**
	 * Public and not final, so getRolePreferenceName returns whatever value this field holds at
	 * call time.
	 */
	public static String rolePreferenceName = "rolePreference";

	private RSMRolePropertyRequestHelper11() {
	}

	public static RSMRolePropertyRequestHelper11 getDefault() {
		if (instance == null) {
			instance = new RSMRolePropertyRequestHelper11();
		}
		return instance;
	}

	/**
	 * Placeholders {0}..{2} are filled by MessageFormat.format. Role and parameter name are
	 * inserted as given, while the value is URL-encoded in this class.
	 */
	private static final String createRoleStr = "/IndFrwksPropertiesConfigurator/RolePerspectiveServlet?rqstType=createRolePerspective&role={0}&parmname={1}&parmvalue={2}";

	private static final String updateRoleStr = "/IndFrwksPropertiesConfigurator/RolePerspectiveServlet?rqstType=updateRolePerspective&role={0}&parmname={1}&parmvalue={2}";

	private static final String deleteRoleStr = "/IndFrwksPropertiesConfigurator/RolePerspectiveServlet?rqstType=deleteRolePerspective&role={0}&parmname={1}";

	private static final String deleteAllRolePropertyStr = "/IndFrwksPropertiesConfigurator/RolePerspectiveServlet?rqstType=deleteAllRolePerspectives&role={0}";

	private static final String findAllRolesStr = "/IndFrwksPropertiesConfigurator/RolePerspectiveServlet?rqstType=findAllRolePerspectivesByType";

	private static final String findRoleDefinitionsByRoleStr = "/IndFrwksPropertiesConfigurator/RolePerspectiveServlet?rqstType=findPerspectiveByRole&role={0}";

	/**
	 * The pattern has no placeholders, so it is not formatted. A reply of any type is returned
	 * unchanged; one that is not a String is also printed with toString.
	 */
	public Object findAllRoleProperties() {
		String urlString = null;
		Object returnMsg = null;
		// Launch the findAllRoles servlet request
		urlString = userPropertieshostURL + findAllRolesStr;
		returnMsg = makeObjectURLCall(urlString);

		if (returnMsg == null || (returnMsg instanceof String == false)) {
			System.out.println(Messages.getMessage("RSMRolePropertyRequestHelper11.7") //$NON-NLS-1$
					+ (returnMsg == null ? Messages.getMessage("RSMRolePropertyRequestHelper11.8") : returnMsg.toString())); //$NON-NLS-1$
		}

		return returnMsg;
	}

	public String createRoleProperty(String roleId, String parmName,
			String parmValue) {
		String urlString = null;
		Object returnMsg = null;
		// Launch the CreateRoles servlet request
		urlString = userPropertieshostURL + createRoleStr;
		// Only the value goes through encodeParam, and roleId and parmName are inserted as given.
		// Example: roleId op1 and parmName layout give ...role=op1&parmname=layout&parmvalue=
		// followed by the encoded value. MessageFormat writes a null argument as the text null.
		urlString = MessageFormat.format(urlString, roleId, parmName, encodeParam(parmValue));
		returnMsg = makeURLCall(urlString);

		if (returnMsg == null || (returnMsg instanceof String == false)) {
			System.out.println(Messages.getMessage("RSMRolePropertyRequestHelper11.9") //$NON-NLS-1$
					+ (returnMsg == null ? Messages.getMessage("RSMRolePropertyRequestHelper11.10") : returnMsg.toString()) + Messages.getMessage("RSMRolePropertyRequestHelper11.11") + roleId + Messages.getMessage("RSMRolePropertyRequestHelper11.12") //$NON-NLS-1$ //$NON-NLS-2$
					+ parmName + Messages.getMessage("RSMRolePropertyRequestHelper11.13") + parmValue); //$NON-NLS-1$
		}

		// A null reply passes the cast, so callers must treat a null result as a failed call.
		return (String) returnMsg;
	}

	public String updateRoleProperty(String roleId, String parmName,
			String parmValue) {
		String urlString = null;
		Object returnMsg = null;
		// Launch the updateRoles servlet request
		urlString = userPropertieshostURL + updateRoleStr;
		// Fills the placeholders the same way as createRoleProperty: role and name as given, value
		// encoded.
		urlString = MessageFormat.format(urlString, roleId, parmName, encodeParam(parmValue));
		returnMsg = makeURLCall(urlString);

		if (returnMsg == null || (returnMsg instanceof String == false)) {
			System.out.println(Messages.getMessage("RSMRolePropertyRequestHelper11.14") //$NON-NLS-1$
					+ (returnMsg == null ? Messages.getMessage("RSMRolePropertyRequestHelper11.15") : returnMsg.toString()) + Messages.getMessage("RSMRolePropertyRequestHelper11.16") + roleId + Messages.getMessage("RSMRolePropertyRequestHelper11.17") + parmName //$NON-NLS-1$ //$NON-NLS-2$
					+ Messages.getMessage("RSMRolePropertyRequestHelper11.18") + parmValue); //$NON-NLS-1$
		}
		return (String) returnMsg;
	}

	public String deleteRoleProperty(String roleId, String parmName) {
		String urlString = null;
		Object returnMsg = null;
		// Launch the deleteRoles servlet request
		urlString = userPropertieshostURL + deleteRoleStr;
		// The pattern stops at {1}, so only two arguments are supplied, and neither is encoded.
		urlString = MessageFormat.format(urlString, roleId, parmName);
		returnMsg = makeURLCall(urlString);

		if (returnMsg == null || (returnMsg instanceof String == false)) {
			System.out.println(Messages.getMessage("RSMRolePropertyRequestHelper11.19") //$NON-NLS-1$
					+ ((returnMsg == null) ? Messages.getMessage("RSMRolePropertyRequestHelper11.20") : returnMsg.toString()) + Messages.getMessage("RSMRolePropertyRequestHelper11.21") + roleId + Messages.getMessage("RSMRolePropertyRequestHelper11.22") + parmName); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return (String) returnMsg;
	}

	public String deleteAllPropertiesForRole(String parmName) {
		String urlString = null;
		Object returnMsg = null;
		// Launch the deleteAllRoles servlet request
		urlString = userPropertieshostURL + deleteAllRolePropertyStr;
		// The single argument fills the role={0} placeholder, so it names the role whose entries
		// are all removed.
		urlString = MessageFormat.format(urlString, parmName);
		returnMsg = makeURLCall(urlString);

		if (returnMsg == null || (returnMsg instanceof String == false)) {
			System.out.println(Messages.getMessage("RSMRolePropertyRequestHelper11.23") //$NON-NLS-1$
					+ ((returnMsg == null) ? Messages.getMessage("RSMRolePropertyRequestHelper11.24") : returnMsg.toString()) + Messages.getMessage("RSMRolePropertyRequestHelper11.25") + parmName); //$NON-NLS-1$
		}

		return (String) returnMsg;
	}

	/**
	 * The argument fills role={0}. Unlike findAllRoleProperties, only a null reply is printed, so
	 * a non-String reply comes back with no output.
	 */
	public Object findPropertyByRole(String parmName) {
		String urlString = null;
		Object returnMsg = null;
		// Launch the findPropertyByRole servlet request
		urlString = userPropertieshostURL + findRoleDefinitionsByRoleStr;
		urlString = MessageFormat.format(urlString, parmName);

		returnMsg = makeObjectURLCall(urlString);

		if (returnMsg == null ) {
			System.out.println(Messages.getMessage("RSMRolePropertyRequestHelper11.26") //$NON-NLS-1$
					+ ((returnMsg == null) ? Messages.getMessage("RSMRolePropertyRequestHelper11.27") : returnMsg.toString()) + Messages.getMessage("RSMRolePropertyRequestHelper11.28") + parmName); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return returnMsg;
	}

	public static String getRolePreferenceName() {
		return rolePreferenceName;
	}

}
