package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.studio.LogMessages;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Sends user-preference requests with MsgType PERFERENCE through makeObjectCall. The request type
 * comes from getType(), so a subclass can reuse every method for a different property type.
 */
public class PerferenceJMSHelper extends JMSHelper {
	private static Logger logger = Logger.getLogger(PerferenceJMSHelper.class.getName());
	private static PerferenceJMSHelper idefault = null;
	protected static final String perspectiveType = "RolePerspective";
	protected static final String userType = "UserProperties";
	public static final String uomPreferenceName = "uomPreference";
	public static final String uomMetric = "metric";
	public static final String uomSI = "si";
	public static final String uomEnglish = "english";

	protected PerferenceJMSHelper() {

	}

	/**
	 * Not synchronized: two threads calling this at the same moment can each create an instance.
	 */
	public static PerferenceJMSHelper getDefault() {
		if (idefault == null) {
			idefault = new PerferenceJMSHelper();
		}
		return idefault;
	}

	protected String getType() {
		return userType;
	}

	private String uomPreference = null;

	/**
	 * Find All properties of a user.
	 * 
	 * @param userId - The Id of the user
	 * 
	 * @return Object - Object of type List of UserProperties, or null on
	 *         failure
	 *  
	 */
	public Object findAllPropertiesByUser(String userId) {

		HashMap<String, String> hm = new HashMap<String, String>();
		Object objrslt = null;
		try {
			hm.put("typeRequest", "findAllPropertiesByUser");
			hm.put("MsgType", "PERFERENCE");
			UserProperties up = new UserProperties();
			up.setParmType(getType());
			up.setUserId(userId);
			objrslt = makeObjectCall(hm, up);
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("FIND_PROPERTIES_BY_USER_ERROR"), userId));
			e.printStackTrace();
		}
		return objrslt;
	}

	/**
	 * Delete All properties of a user.
	 * 
	 * @param userId - The Id of the user
	 * 
	 * @return String - The result as a String, or null on failure
	 * 
	 */
	public String deleteAllUserProperty(String userId) {

		HashMap<String, String> hm = new HashMap<String, String>();
		String rslt = null;
		try {
			hm.put("typeRequest", "deleteAllUserProperty");
			hm.put("MsgType", "PERFERENCE");

			UserProperties up = new UserProperties();
			up.setParmType(getType());
			up.setUserId(userId);
			Object objrslt = makeObjectCall(hm, up);
			// A null reply throws here, is caught below, and the method returns null. Callers only
			// ever see null for both a failed call and a null reply.
			rslt = objrslt.toString();
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("DELETE_PROPERTY_BY_USER"), userId));
			e.printStackTrace();
		}

		return rslt;
	}

	/**
	 * Delete A property of a user.
	 * 
	 * @param userId - The Id of the user
	 * @param parmname - The name of the property a user is deleting
	 * 
	 * @return String - The result as a String, or null on failure
	 * 
	 *  
	 */
	public String deleteAUserProperty(String userId, String parmname) {

		HashMap<String, String> hm = new HashMap<String, String>();
		String rslt = null;
		try {
			hm.put("typeRequest", "deleteUserProperty");
			hm.put("MsgType", "PERFERENCE");

			UserProperties up = new UserProperties();
			up.setParmType(getType());
			up.setUserId(userId);
			up.setParmName(parmname);
			Object objrslt = makeObjectCall(hm, up);
			rslt = objrslt.toString();
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("DELETE_PROPERTY_BY_USER"), userId));
			e.printStackTrace();
		}

		return rslt;
	}

	/**
	 * Update a property of a user.
	 * 
	 * @param userId - The Id of the user
	 * @param parmname - The name of the property a user is updating
	 * @param parmvalue - The value of that property
	 * 
	 * @return String - The result as a String, or null on failure
	 * 
	 *  
	 */
	public String updateUserProperty(String userId, String parmname, String parmvalue) {

		HashMap<String, String> hm = new HashMap<String, String>();
		String rslt = null;
		try {
			hm.put("typeRequest", "update");
			hm.put("MsgType", "PERFERENCE");

			UserProperties up = new UserProperties();
			up.setParmType(getType());
			up.setUserId(userId);
			up.setParmName(parmname);
			up.setParmValue(parmvalue);
			Object objrslt = makeObjectCall(hm, up);
			rslt = objrslt.toString();
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("UPDATE_USER_PROPERTY_ERROR"), userId));
			e.printStackTrace();
		}

		return rslt;
	}

	/**
	 * Create a property of a user.
	 * 
	 * @param userId - The Id of the user
	 * @param parmname - The name of the property a user is creating
	 * @param parmvalue - The value of that property
	 * 
	 * @return String - The result as a String, or null on failure
	 * 
	 *  
	 */
	public String createUserProperty(String userId, String parmname, String parmvalue) {
		HashMap<String, String> hm = new HashMap<String, String>();
		String rslt = null;
		try {
			hm.put("typeRequest", "create");
			hm.put("MsgType", "PERFERENCE");

			UserProperties up = new UserProperties();
			up.setParmType(getType());
			up.setUserId(userId);
			up.setParmName(parmname);
			up.setParmValue(parmvalue);
			Object objrslt = makeObjectCall(hm, up);
			rslt = objrslt.toString();
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("CREATE_USER_PROPERTY_ERROR"), userId));
			e.printStackTrace();
		}

		return rslt;
	}

	/**
	 * Get the unit of measure preference of the current user, defaulting to SI
	 *  
	 */
	public String getUomPreference() {

		// After the first lookup yields a value, it is cached and the server is not asked again.
		if (uomPreference == null) {
			@SuppressWarnings("unchecked")
			ArrayList<UserProperties> allProperties = (ArrayList<UserProperties>) this.findAllPropertiesByUser(RSMVisualRequestHelper.getUserName());
			UserProperties pref = findPropertyByName(allProperties, uomPreferenceName);
			if (pref != null) {
				uomPreference = pref.getParmValue();
			}
		}
		// Covers a failed request, a null list, or no uomPreference entry. The SI default is then
		// cached too.
		if (uomPreference == null) {
			uomPreference = uomSI;
		}
		return uomPreference;
	}

	private UserProperties findPropertyByName(ArrayList<UserProperties> allProperties, String propertyName) {
		UserProperties up = null;
		if (allProperties != null) {
			for (int i = 0; i < allProperties.size(); i++) {
				// Names are compared ignoring case, and the first match wins.
				if (allProperties.get(i).getParmName().equalsIgnoreCase(propertyName)) {
					up = allProperties.get(i);
					break;
				}
			}
		}
		return up;
	}

	/**
	 * Returns this class's own singleton, because static calls are bound to the class where they
	 * appear.
	 */
	public static JMSHelper getDefault_2() {
		return getDefault();
	}

}
