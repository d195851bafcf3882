/*
 * Sends user-property requests to a servlet, building each URL from a pattern prefixed with
 * userPropertieshostURL. MessageFormat fills the pattern after every argument has passed through
 * encodeParam. Create, update and delete use makeURLCall and return the reply cast to String,
 * while the find calls use makeObjectURLCall and return an Object. The class also caches a
 * unit-of-measure preference. getUomPreference loads it lazily from the current user's properties
 * and falls back to si, a String reply to an update of uomPreference refreshes it, and
 * setUomPreference overwrites it. One shared instance comes from getDefault, so all callers share
 * this cache.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.studio.Messages;

import java.text.MessageFormat;
import java.util.ArrayList;

public class RSMUserPropertyRequestHelper11 extends RSMVisualRequestHelper {

	/**
	 * Of the three unit values declared here, this class itself uses only uomSI, as the default.
	 */
	public static final String uomMetric = "metric"; //$NON-NLS-1$
	public static final String uomSI = "si"; //$NON-NLS-1$
	public static final String uomEnglish = "english"; //$NON-NLS-1$
	/**
	 * Matched case-insensitively both when reading the user's property list and when deciding
	 * whether an update refreshes the cache.
	 */
	public static final String uomPreferenceName = "uomPreference"; //$NON-NLS-1$

	private static RSMUserPropertyRequestHelper11 instance = null;

	/**
	 * Cached preference; null means not yet loaded, so the next getUomPreference call asks the
	 * server.
	 */
	private String uomPreference = null;

	private RSMUserPropertyRequestHelper11() {
	}

	public static RSMUserPropertyRequestHelper11 getDefault() {
		if (instance == null) {
			instance = new RSMUserPropertyRequestHelper11();
		}
		return instance;
	}

	private static final String createPropertyStr = "/IndFrwksPropertiesConfigurator/UserPropertyServlet?rqstType=createUserProperty&userid={0}&parmname={1}&parmvalue={2}";

	private static final String updatePropertyStr = "/IndFrwksPropertiesConfigurator/UserPropertyServlet?rqstType=updateUserProperty&userid={0}&parmname={1}&parmvalue={2}";

	private static final String deletePropertyStr = "/IndFrwksPropertiesConfigurator/UserPropertyServlet?rqstType=deleteUserProperty&userid={0}&parmname={1}";

	private static final String deleteAllUserPropertyStr = "/IndFrwksPropertiesConfigurator/UserPropertyServlet?rqstType=deleteAllUserProperties&userid={0}";

	private static final String findAllPropertiesStr = "/IndFrwksPropertiesConfigurator/UserPropertyServlet?rqstType=findAllUserProperties";

	private static final String findPropertyByUserStr = "/IndFrwksPropertiesConfigurator/UserPropertyServlet?rqstType=findPropertyByUser&userid={0}";

	@Override
	public Object findAllUserProperties() {
		String urlString = null;
		Object returnMsg = null;
		// Launch the findAllProperties servlet request
		urlString = userPropertieshostURL + findAllPropertiesStr;

		returnMsg = makeObjectURLCall(urlString);

		if (returnMsg == null || (returnMsg instanceof String == false)) {
			System.out.println(Messages.getMessage("RSMUserPropertyRequestHelper11.10") //$NON-NLS-1$
					+ (returnMsg == null ? Messages.getMessage("RSMUserPropertyRequestHelper11.11") : returnMsg
							.toString())); //$NON-NLS-1$
		}

		return returnMsg;
	}

	@Override
	public String createUserProperty(String parmUid, String parmName,
			String parmValue) {
		String urlString = null;
		Object returnMsg = null;
		// Launch the createProperty servlet request
		urlString = userPropertieshostURL + createPropertyStr;
		// Unlike the role helper, this passes all three arguments through encodeParam before they
		// go into the query.
		urlString = MessageFormat.format(urlString, encodeParam(parmUid), encodeParam(parmName),
				encodeParam(parmValue));
		returnMsg = makeURLCall(urlString);

		if (returnMsg == null || (returnMsg instanceof String == false)) {
			System.out.println(Messages.getMessage("RSMUserPropertyRequestHelper11.12") //$NON-NLS-1$
					+ (returnMsg == null ? Messages.getMessage("RSMUserPropertyRequestHelper11.13") : returnMsg
							.toString())
					+ Messages.getMessage("RSMUserPropertyRequestHelper11.14") + parmUid + Messages.getMessage("RSMUserPropertyRequestHelper11.15") + parmName //$NON-NLS-1$ //$NON-NLS-2$
					+ Messages.getMessage("RSMUserPropertyRequestHelper11.16") + parmValue); //$NON-NLS-1$
		}

		return (String) returnMsg;
	}

	/**
	 * Whatever property name is passed, the third argument is sent as the value. On a String reply
	 * to an update of the uomPreference property, that value is also cached as the uomPreference.
	 */
	@Override
	public String updateUserProperty(String parmUid, String parmName,
			String uomPreference) {
		String urlString = null;
		Object returnMsg = null;
		// Launch the updateProperties servlet request
		urlString = userPropertieshostURL + updatePropertyStr;
		urlString = MessageFormat.format(urlString, encodeParam(parmUid), encodeParam(parmName),
				encodeParam(uomPreference));
		returnMsg = makeURLCall(urlString);

		if (returnMsg != null && returnMsg instanceof String) {
			// Because equalsIgnoreCase is used, UOMPREFERENCE also refreshes the cache. A null
			// parmName makes it return false, so nothing is cached. Other names, and a null or
			// non-String reply, leave the cache unchanged.
			if (uomPreferenceName.equalsIgnoreCase(parmName))
				this.uomPreference = uomPreference;
		} else {
			System.out
					.println(Messages.getMessage("RSMUserPropertyRequestHelper11.17") //$NON-NLS-1$
							+ ((returnMsg == null) ? Messages.getMessage("RSMUserPropertyRequestHelper11.18")
									: returnMsg.toString())
							+ Messages.getMessage("RSMUserPropertyRequestHelper11.19") + parmUid + Messages.getMessage("RSMUserPropertyRequestHelper11.20") + parmName //$NON-NLS-1$ //$NON-NLS-2$
							+ Messages.getMessage("RSMUserPropertyRequestHelper11.21") //$NON-NLS-1$
							+ uomPreference);
		}
		return (String) returnMsg;
	}

	@Override
	public String deleteUserProperty(String parmUid, String parmName) {
		String urlString = null;
		Object returnMsg = null;
		// Launch the deleteProperty servlet request
		urlString = userPropertieshostURL + deletePropertyStr;
		// This pattern has only two placeholders, so two encoded arguments are supplied.
		urlString = MessageFormat.format(urlString, encodeParam(parmUid), encodeParam(parmName));
		returnMsg = makeURLCall(urlString);

		if (returnMsg == null || (returnMsg instanceof String == false)) {
			System.out.println(Messages.getMessage("RSMUserPropertyRequestHelper11.22") //$NON-NLS-1$
					+ ((returnMsg == null) ? Messages.getMessage("RSMUserPropertyRequestHelper11.23") : returnMsg
							.toString())
					+ Messages.getMessage("RSMUserPropertyRequestHelper11.24") + parmUid + Messages.getMessage("RSMUserPropertyRequestHelper11.25") + parmName); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return (String) returnMsg;
	}

	@Override
	public String deleteAllPropertiesForUser(String parmUid) {
		String urlString = null;
		Object returnMsg = null;
		// Launch the deleteAllProperties servlet request
		urlString = userPropertieshostURL + deleteAllUserPropertyStr;
		urlString = MessageFormat.format(urlString, encodeParam(parmUid));
		returnMsg = makeURLCall(urlString);

		if (returnMsg == null || (returnMsg instanceof String == false)) {
			System.out
					.println(Messages.getMessage("RSMUserPropertyRequestHelper11.26") //$NON-NLS-1$
							+ ((returnMsg == null) ? Messages.getMessage("RSMUserPropertyRequestHelper11.27") : returnMsg.toString())
							+ Messages.getMessage("RSMUserPropertyRequestHelper11.28") + parmUid); //$NON-NLS-1$
		}

		return (String) returnMsg;
	}

	@Override
	public Object findPropertyByUser(String parmUid) {
		String urlString = null;
		Object returnMsg = null;
		// Launch the findPropertyByUser servlet request
		urlString = userPropertieshostURL + findPropertyByUserStr;
		urlString = MessageFormat.format(urlString, encodeParam(parmUid));
		returnMsg = makeObjectURLCall(urlString);

		// Only a null reply is printed. getUomPreference casts any non-null object returned here
		// to ArrayList.
		if (returnMsg == null ) {
			System.out.println(Messages.getMessage("RSMUserPropertyRequestHelper11.29") //$NON-NLS-1$
					+ ((returnMsg == null) ? Messages.getMessage("RSMUserPropertyRequestHelper11.30") : returnMsg
							.toString()) + Messages.getMessage("RSMUserPropertyRequestHelper11.31") + parmUid); //$NON-NLS-1$
		}

		return returnMsg;
	}

	public String getUomPreference() {

		// The server is asked for the current user's properties, through getUserName, only when
		// nothing is cached.
		if (this.uomPreference == null) {
			Object obj = findPropertyByUser(getUserName());
			if (obj != null) {
				ArrayList propertyList = (ArrayList) obj;
				// Example: a list holding parmName UomPreference with value metric makes this
				// return metric. That value is then cached, so later calls skip the request.
				UserProperties up = findPropertyByName(propertyList, uomPreferenceName);
				if (up != null)
					uomPreference = up.getParmValue();				
			}
			
		}
		// A null reply, a missing property and a null stored value all end here. si is cached too,
		// so the server is not asked again until setUomPreference(null) clears the cache.
		if (uomPreference == null)
			uomPreference = uomSI;
		return uomPreference;
	}

	/**
	 * Scans the list in order and returns the first entry whose name matches case-insensitively.
	 * Returns null for a null list or when nothing matches. Each element is cast to
	 * UserProperties.
	 */
	private UserProperties findPropertyByName(ArrayList propertyList,
			String name) {
		UserProperties up = null;
		if (propertyList != null) {
			for (int i = 0; i < propertyList.size(); i++) {
				if (((UserProperties) propertyList.get(i)).getParmName()
						.equalsIgnoreCase(name)) {
					up = (UserProperties) propertyList.get(i);
					break;
				}
			}
		}
		return up;
	}

	/**
	 * @param uomPreference
	 *            the uomPreference to set
	 */
	public void setUomPreference(String uomPreference) {
		// Overwrites the cache without contacting the server; passing null makes the next
		// getUomPreference reload from the server.
		this.uomPreference = uomPreference;
	}
}
