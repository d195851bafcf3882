/*
 * Reads and writes per-user preference properties through the inherited makeObjectCall. Each
 * request method builds a parameter map that names the operation in typeRequest, with MsgType
 * PERFERENCE, plus a UserProperties payload whose parmType comes from getType. It returns the
 * response, or null after logging any exception. getUomPreference uses findAllPropertiesByUser and
 * findPropertyByName to look up the current user's unit-of-measure choice and caches it on the
 * shared instance from getDefault.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.studio.LogMessages;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PerferenceJMSHelper extends JMSHelper  {
	private static Logger logger = Logger.getLogger(PerferenceJMSHelper.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");
	private static PerferenceJMSHelper defaultHelper = null;
	protected static final String perspectiveType ="RolePerspective";
	protected static final String userType ="UserProperties";
	public static final String uomPreferenceName = "uomPreference"; 
	public static final String uomMetric = "metric";
	public static final String uomSI = "si";
	public static final String uomEnglish = "english";
	
	private String uomPreference = null;
	
	/**
	 * Protected rather than private so subclasses can be created; other callers use getDefault.
	 */
	protected PerferenceJMSHelper() {

	}
	
	/**
	 * Creates the shared instance on the first call; uomPreference is cached on it, so every
	 * caller of getDefault sees the same cached preference.
	 */
	public static PerferenceJMSHelper getDefault() {
		if (defaultHelper == null)
			defaultHelper = new PerferenceJMSHelper();
		return  defaultHelper ;
	}
	
	/**
	 * Every request in this class takes its parmType from here, so a subclass that overrides this
	 * method sends all its requests under another property type.
	 */
	protected String getType(){
		return userType;
	}
	
	public Object findAllPropertiesByUser(String userId) {
        HashMap requestParams = new HashMap();
        Object result = null;
        
        try {
            
            requestParams.put("typeRequest", "findAllPropertiesByUser");
            requestParams.put("MsgType", "PERFERENCE");
            UserProperties userProps = new UserProperties();
            userProps.setParmType(getType());
            userProps.setUserId(userId);
            // The result is returned as is; getUomPreference casts it to an ArrayList of
            // UserProperties.
            result = makeObjectCall(requestParams, userProps);
        } catch (Exception e) {
            logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("FIND_PROPERTIES_BY_USER_ERROR"), userId));
            e.printStackTrace();
        }
        
        return result;
    }
	public String deleteAllUserProperty(String userId) {
        HashMap requestParams = new HashMap();
        Object response = null;
        String rslt = null;
        try {
            
            requestParams.put("typeRequest", "deleteAllUserProperty");
            requestParams.put("MsgType", "PERFERENCE");
            
            UserProperties userProps = new UserProperties();
            userProps.setParmType(getType());
            userProps.setUserId(userId);
            response = makeObjectCall(requestParams, userProps);

            // A null response makes toString throw; the exception is caught and logged, and the
            // method returns null, the same as for a failed call.
            rslt = response.toString();
        } catch (Exception e) {
            logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("DELETE_PROPERTY_BY_USER"), userId));
            e.printStackTrace();
        }
        return rslt;
    }
	public String deleteAUserProperty(String userId,String parmname) {
        HashMap requestParams = new HashMap();
        Object response = null;
        String rslt = null;
        try {
            
            requestParams.put("typeRequest", "deleteUserProperty");
            requestParams.put("MsgType", "PERFERENCE");
            
            UserProperties userProps = new UserProperties();
            userProps.setParmType(getType());
            userProps.setUserId(userId);
            // Unlike deleteAllUserProperty, the parameter name narrows the delete to one property
            // of the user.
            userProps.setParmName(parmname);
            response = makeObjectCall(requestParams, userProps);

            rslt = response.toString();
        } catch (Exception e) {
            logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("DELETE_PROPERTY_BY_USER"), userId));
            e.printStackTrace();
        }
        return rslt;
    }
	public String updateUserProperty(String userId,String parmname,String parmvalue) {
        HashMap requestParams = new HashMap();
        Object response = null;
        String rslt = null;
        try {
            
            requestParams.put("typeRequest", "update");
            requestParams.put("MsgType", "PERFERENCE");
            
            UserProperties userProps = new UserProperties();
            userProps.setParmType(getType());
            userProps.setUserId(userId);
            userProps.setParmName(parmname);
            userProps.setParmValue(parmvalue);
            response = makeObjectCall(requestParams, userProps);

            rslt = response.toString();
        } catch (Exception e) {
            logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("UPDATE_USER_PROPERTY_ERROR"), userId));
            e.printStackTrace();
        }
        
        return rslt;
    }
	public String createUserProperty(String userId,String parmname,String parmvalue) {
        HashMap requestParams = new HashMap();
        Object response = null;
        String rslt = null;
        try {
            
            // Create and update send the same payload and differ only in this typeRequest value.
            requestParams.put("typeRequest", "create");
            requestParams.put("MsgType", "PERFERENCE");
            
            UserProperties userProps = new UserProperties();
            userProps.setParmType(getType());
            userProps.setUserId(userId);
            userProps.setParmName(parmname);
            userProps.setParmValue(parmvalue);
            response = makeObjectCall(requestParams, userProps);

            rslt = response.toString();
        } catch (Exception e) {
            logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("CREATE_USER_PROPERTY_ERROR"), userId));
            e.printStackTrace();
        }
        
        return rslt;
    }
	
	/**
	 * The first call queries for all of the current user's properties; later calls return the
	 * cached value without a request.
	 */
	public String getUomPreference(){
		
		if (uomPreference == null){
			ArrayList<UserProperties> allProperties = (ArrayList<UserProperties>) findAllPropertiesByUser(RSMVisualRequestHelper.getUserName());
			UserProperties pref = findPropertyByName(allProperties,uomPreferenceName);
			if (pref != null){
				uomPreference = pref.getParmValue();
			}
		}
		
		// Reached when no uomPreference property exists or the lookup failed. SI is cached too, so
		// it is not queried again while this instance lives, and nothing in this class clears the
		// cache.
		if (uomPreference == null){
			//default to SI
			uomPreference = uomSI;
		}		
		
		return uomPreference;
	}
	
	/**
	 * Scans in list order and compares names case-insensitively, so UOMPREFERENCE matches
	 * uomPreference. The first match wins, and a null list or no match gives null.
	 */
	private UserProperties findPropertyByName(ArrayList<UserProperties> allProperties, String propertyName){
		UserProperties match = null;
		
		if (allProperties != null){
			for (int i=0; i<allProperties.size(); i++)
			{
				if (allProperties.get(i).getParmName().equalsIgnoreCase(propertyName)){
					match = allProperties.get(i); 
					break;
				}	
			}	
		}	
		return match;
	}
	
}
