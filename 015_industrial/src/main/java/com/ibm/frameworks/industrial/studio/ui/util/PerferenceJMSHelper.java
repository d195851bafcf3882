/*
 * Sends user-preference requests over JMS and caches the unit-of-measure preference. Each request
 * method fills a map whose MsgType is PERFERENCE and whose typeRequest names the server operation,
 * packs its arguments into a UserProperties whose parm type comes from getType(), and passes both
 * to the inherited makeObjectCall. Any failure is logged and the method returns null.
 * getUomPreference reads the current user's properties once through findAllPropertiesByUser and
 * findPropertyByName, then serves the cached value. One shared instance is built lazily by
 * getDefault_2, which copies its connection settings from JMSHelper.getDefault().
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PerferenceJMSHelper extends com.ibm.frameworks.industrial.studio.ui.util.JMSHelper {
	
    private static Logger logger = Logger.getLogger(PerferenceJMSHelper.class.getName());   

	/**
	 * Shared instance, created on the first getDefault_2 call and reused after that.
	 */
	private static PerferenceJMSHelper idefault = null;
	
	protected static final String perspectiveType = "RolePerspective";
	protected static final String userType = "UserProperties";
	
	/**
	 * Property name that getUomPreference looks for, matched without regard to case; the next
	 * three constants are values it can hold, and uomSI is the fallback.
	 */
	public final static String uomPreferenceName = "uomPreference";
	public final static String uomMetric = "metric";
	public final static String uomSI = "si";
	public final static String uomEnglish = "english";
	
	/**
	 * Cache for getUomPreference. Once it is set, including to the uomSI fallback, the server is
	 * not asked again for the life of this instance.
	 */
	private String uomPreference = null;

	protected PerferenceJMSHelper() {
	}

	/**
	 * The four setters copy bus name, port, host and provider endpoints from the base JMSHelper
	 * default only when the instance is first built, so the copy reflects the base helper at that
	 * moment.
	 */
	public static PerferenceJMSHelper getDefault_2() {
		if (idefault == null) {
			idefault = new PerferenceJMSHelper();	
			idefault.setSibBusName(JMSHelper.getDefault().getSibBusName());			
			idefault.setSibPort(JMSHelper.getDefault().getSibPort());						
			idefault.setHostName(JMSHelper.getDefault().getHostName());			
			idefault.setSibProviderEndpoints(JMSHelper.getDefault().getSibProviderEndpoints());		
		}
		return idefault;
	}
	/**
	 * Parm type stamped on request payloads; a subclass overrides it so the same inherited request
	 * methods address a different type of stored property.
	 */
	protected String getType(){
		return userType;
	}
	/**
	 * A way to find all Properties
	 */
	public Object findAllPropertiesByType() {
        HashMap <String, String> msgProp = new HashMap<String, String>();
        Object obj = null;

        try {    
        	msgProp.put("typeRequest", "findAllPropertiesByType");
        	msgProp.put("MsgType", "PERFERENCE");
        	UserProperties childObj = new UserProperties();
        	childObj.setParmType(getType());
        	// The map selects the operation and childObj carries only the parm type, so every
        	// property of that type is requested; the reply is returned uncast.
        	obj = makeObjectCall(msgProp, childObj);
            
        } catch (Exception re) {
        	// Any exception, including a failed send, is logged with the parm type and leaves obj
        	// null.
        	logger.log(Level.SEVERE, MessageFormat.format( LogMessages.getMessage("FIND_PROPERTIES_ERROR") , getType()));
            re.printStackTrace();
        }
        return obj;
    }
	
	/**
	 * A way to find all Properties by userId
	 */
	public Object findAllPropertiesByUser(String userId) {
        HashMap <String, String> msgProp = new HashMap<String, String>();
        Object obj = null;

        try {   
        	msgProp.put("typeRequest", "findAllPropertiesByUser");
        	msgProp.put("MsgType", "PERFERENCE");
        	   
        	UserProperties childObj = new UserProperties();
        	childObj.setParmType(getType());
        	// Adding the user id narrows the request to that user's properties of this parm type.
        	childObj.setUserId(userId);           
        	obj = makeObjectCall(msgProp, childObj);
            
        } catch (Exception re) {
        	logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("FIND_PROPERTIES_BY_USER_ERROR"), userId));
            re.printStackTrace();
        }
        return obj;
    }
	
	/**
	 * A way to find all User Properties
	 */
	public Object findAllUserProperties() {
        HashMap <String, String> msgProp = new HashMap<String, String>();
        Object obj = null;

        try {  
        	msgProp.put("typeRequest", "findAllUserProperties");
        	msgProp.put("MsgType", "PERFERENCE");
        	      
            // No payload is sent, so this request carries neither a parm type nor a user and does
            // not follow a getType() override.
            obj = makeObjectCall(msgProp, null);
            
        } catch (Exception re) {
        	logger.log(Level.SEVERE, MessageFormat.format( LogMessages.getMessage("FIND_PROPERTIES_BY_USER_ERROR") , 
        			Messages.getMessage("PerferenceJMSHelper.18")));
            re.printStackTrace();
        }
        return obj;
    }
	
	/**
	 * Delete all the users properties under a particular user
	 */
	public String deleteAllUserProperty(String userId) {
        HashMap <String, String> msgProp = new HashMap<String, String>();
        String str = null;

        try {  
        	msgProp.put("typeRequest", "deleteAllUserProperty");
        	msgProp.put("MsgType", "PERFERENCE");
        	   
        	UserProperties childObj = new UserProperties();
        	childObj.setParmType(getType());
        	childObj.setUserId(userId);           
        	// The reply's toString is returned; a null reply makes toString throw, and the catch
        	// then leaves str null.
        	str = makeObjectCall(msgProp, childObj).toString();
        	
        } catch (Exception re) {
        	logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("DELETE_PROPERTY_BY_USER"), userId));
            re.printStackTrace();
        }
        return str;
    }
	
	/**
	 * Delete a property under a particular user
	 */
	public String deleteAUserProperty(String userId, String property) {
        HashMap <String, String> msgProp = new HashMap<String, String>();
        String str = null;

        try {    
        	// The server operation is named deleteUserProperty, which differs from this method's
        	// name.
        	msgProp.put("typeRequest", "deleteUserProperty");
        	msgProp.put("MsgType", "PERFERENCE");
        	  
        	UserProperties childObj = new UserProperties();
        	childObj.setParmType(getType());
        	childObj.setUserId(userId);
        	childObj.setParmName(property);
            
            str = makeObjectCall(msgProp, childObj).toString();
            
        } catch (Exception re) {
        	logger.log(Level.SEVERE, MessageFormat.format( LogMessages.getMessage("DELETE_PROPERTY_BY_USER") , userId));
            re.printStackTrace();
        }
        return str;
    }
	
	/**
	 * A way to update a user property
	 */
	public String updateUserProperty(String userId, String property, String value) {
        HashMap <String, String> msgProp = new HashMap<String, String>();
        String str = null;

        try {    
        	// Update and create build the same payload of parm type, user, name and value and
        	// differ only in typeRequest.
        	msgProp.put("typeRequest", "update");
        	msgProp.put("MsgType", "PERFERENCE");
        	   
        	UserProperties childObj = new UserProperties();
        	childObj.setParmType(getType());
        	childObj.setUserId(userId);
        	childObj.setParmName(property);
        	childObj.setParmValue(value);
            
            str = makeObjectCall(msgProp, childObj).toString();
            
        } catch (Exception re) {
        	logger.log(Level.SEVERE, MessageFormat.format( LogMessages.getMessage("UPDATE_USER_PROPERTY_ERROR"), userId));
            re.printStackTrace();
        }
        return str;
    }
	
	/**
	 * A way to create a user property
	 */
	public String createUserProperty(String userId, String property, String value) {
        HashMap <String, String> msgProp = new HashMap<String, String>();
        String str = null;

        try {  
        	msgProp.put("typeRequest", "create");
        	msgProp.put("MsgType", "PERFERENCE");
        	 
        	UserProperties childObj = new UserProperties();
        	childObj.setParmType(getType());
        	childObj.setUserId(userId);
        	childObj.setParmName(property);
        	childObj.setParmValue(value);
            
            str = makeObjectCall(msgProp, childObj).toString();
            
        } catch (Exception re) {
        	logger.log(Level.SEVERE, MessageFormat.format( LogMessages.getMessage("CREATE_USER_PROPERTY_ERROR"), userId));
            re.printStackTrace();
        }
        return str;
    }	
	
	/**
	 * Returns the cached unit preference or loads it by searching the properties of the user from
	 * RSMVisualRequestHelper.getUserName() for uomPreference. Example: a stored value of english
	 * is returned and cached; if there is no such property or the reply is null, uomPreference
	 * becomes si, and every later call returns si.
	 */
	public String getUomPreference(){
		if( uomPreference == null){
			UserProperties preference = findPropertyByName((ArrayList<UserProperties>)findAllPropertiesByUser(RSMVisualRequestHelper.getUserName())
					, uomPreferenceName);
			
			if( preference != null){
				uomPreference = preference.getParmValue();
			}
		}
		// Falls back to uomSI when the lookup found nothing or the stored value was null.
		if( uomPreference == null)
			uomPreference = uomSI;
		
		return uomPreference;
	}
	
	/**
	 * Linear search that returns the first entry whose parm name equals name, ignoring case. It
	 * returns null for a null list or when nothing matches.
	 */
	private UserProperties findPropertyByName( ArrayList<UserProperties> list, String name){
		UserProperties result = null;
		
		if( list != null){
			for(int i=0; i< list.size(); i++){
				UserProperties p = list.get(i);
				
				if( p.getParmName().equalsIgnoreCase(name)){
					result = list.get(i);
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Being static, this hides JMSHelper.getDefault rather than overriding it. A call through this
	 * class gets the preference helper, and a call through JMSHelper gets the base default.
	 */
	public static JMSHelper getDefault() {
		return PerferenceJMSHelper.getDefault_2();
	}
}
