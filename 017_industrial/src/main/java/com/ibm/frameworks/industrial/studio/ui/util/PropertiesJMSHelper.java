/*
 * Sends property-table requests through the inherited makeObjectCall, one public method per
 * operation. Each method builds a header map where typeRequest names the operation and MsgType is
 * always PROPERTIES. It may attach a ConfigurationProperties body from property(). It returns the
 * reply, or null after logging and printing any exception. One lazily created instance is handed
 * out by both getDefault and getDefault_2.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PropertiesJMSHelper extends JMSHelper {
	private static Logger logger=Logger.getLogger(PropertiesJMSHelper.class.getName());
	/**
	 * Shared instance, left null until the first getDefault call creates it.
	 */
	private static PropertiesJMSHelper idefault = null;
	
	/**
	 * Private so that instances come only from getDefault.
	 */
	private PropertiesJMSHelper(){
		
	}
	
	public static PropertiesJMSHelper getDefault() {
		// Creates the instance on first use; later calls return that same object.
		if (idefault == null) {
			idefault = new PropertiesJMSHelper();
		}
		return idefault;
	}
	
	/**
	 * Returns the reply's toString(), or null if the call throws. A null reply also ends as null,
	 * because toString() then throws a NullPointerException that the catch handles.
	 */
	public String updateProperty(String aCategory, String aKey, String aValue) {
			
			HashMap<String, String> hm = new HashMap<String, String>();
			String rslt = null;
			try {
				hm.put("typeRequest", "update");
				hm.put("MsgType", "PROPERTIES");
				
				// The body carries category, key and the new value for the server to apply.
				Object objrslt = makeObjectCall(hm, property(aCategory, aKey, aValue));
				rslt = objrslt.toString();
			} catch (Exception e) {
				logger.log(Level.SEVERE, LogMessages.getMessage("UPDATE_PROPERTY_ERROR"));
				e.printStackTrace();
			}
			
			return rslt;
	}
	
	/**
	 * Follows the same flow as updateProperty, but typeRequest is create, so the same body is sent
	 * as a new entry.
	 */
	public String createProperty(String aCategory, String aKey, String aValue) {
			
			HashMap<String, String> hm = new HashMap<String, String>();
			String rslt = null;
			try {
				hm.put("typeRequest", "create");
				hm.put("MsgType", "PROPERTIES");
				
				Object objrslt = makeObjectCall(hm, property(aCategory, aKey, aValue));
				rslt = objrslt.toString();
			} catch (Exception e) {
				logger.log(Level.SEVERE, LogMessages.getMessage("CREATE_PROPERTY_ERROR"));
				e.printStackTrace();
			}

			return rslt;
	}
	
	/**
     * Find properties by category.
     * 
     * @param category - The category of properties
     * 
     * @return Object - Object of type List of PropertyList, or null on failure
     * 
     *  
     */
    public Object findPropertyByCategory(String category) {

        HashMap<String, String> hm = new HashMap<String, String>();
        Object objrslt = null;
        try {
            hm.put("typeRequest", "findAllPropertiesByCategory");
            hm.put("MsgType", "PROPERTIES");
            
            // Only the category is set on the body, while key and value stay null. The raw reply
            // is returned without conversion.
            objrslt = makeObjectCall(hm, property(category, null, null));
            
        }
        catch (Exception e) {
            logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("FIND_PROPERTY_BY_CATEGORY_ERROR"), category));
            e.printStackTrace();
        }
        return objrslt;
    }
    
    /**
     * Find all properties
     * 
     * @return Object - Object of PropertyList, or null on failure
     * 
     *  
     */
    public Object findAllProperties() {

        HashMap<String, String> hm = new HashMap<String, String>();
        Object objrslt = null;
        try {
            hm.put("typeRequest", "findAllProperties");
            hm.put("MsgType", "PROPERTIES");
        
            // No body is sent, since the header alone selects every property.
            objrslt = makeObjectCall(hm, null);
            
        }
        catch (Exception e) {
            // Reuses the category-lookup error text, filling its placeholder with a Messages
            // string because there is no category here.
            logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("FIND_PROPERTY_BY_CATEGORY_ERROR"), Messages.getMessage("PropertiesJMSHelper.16")));
            e.printStackTrace();
        }
        return objrslt;
    }
    
	/**
     * Delete a property from the PropertyList
     * @param aCategory the property category
     * @param aKey the property id
     */
	public String deleteProperty(String aCategory, String aKey) {
			
			HashMap<String, String> hm = new HashMap<String, String>();
			String rslt = null;
			try {
				hm.put("typeRequest", "delete");
				hm.put("MsgType", "PROPERTIES");
				
				// The value is left null, as a delete identifies the entry by category and key
				// alone.
				Object objrslt = makeObjectCall(hm, property(aCategory, aKey, null));
				rslt = objrslt.toString();
			} catch (Exception e) {
				// The key fills the placeholder in the logged error message.
				logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("DELETE_PROPERTY_ERROR"), aKey));
				e.printStackTrace();
			}

			return rslt;
	}
	
	/**
     * Get category list of the property table
     * 
     * @return List
     */
	public Object getCategoryList() {
        
        HashMap<String,String>hm = new HashMap<String,String>();
        Object rslt = null;
        try {
            hm.put("typeRequest", "getCategoryList");
            hm.put("MsgType", "PROPERTIES");
            
            // No body is sent, and the reply object is returned as is.
            rslt = makeObjectCall(hm, null);
             
        }
        catch (Exception e) {
            logger.log(Level.SEVERE, LogMessages.getMessage("GET_CATEGORY_LIST_ERROR"));
            e.printStackTrace();
        }

        return rslt;
    }

	/**
	 * Returns the same shared instance as getDefault, typed as the JMSHelper base class.
	 */
	public static JMSHelper getDefault_2() {
		return getDefault();
	}

	/**
	 * The property a request carries as its object; the server reads category, key name and value
	 * from it.
	 */
	private static ConfigurationProperties property(String aCategory, String aKey, String aValue) {
		// A new object is built for each request, so no body state is shared between calls.
		ConfigurationProperties property = new ConfigurationProperties();
		property.setCategory(aCategory);
		property.setKeyname(aKey);
		property.setValue(aValue);
		return property;
	}
}
