/*
 * Sends configuration-property requests over JMS. Each public method tags a map with MsgType
 * PROPERTIES and a typeRequest naming the operation. It builds a ConfigurationProperties payload
 * through property() from whichever of category, key name and value it has, leaving the rest null,
 * and passes both to the inherited makeObjectCall. Listing calls return the reply object
 * unchanged; create, update and delete return its toString. Any exception is logged and the method
 * returns null.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PropertiesJMSHelper  extends com.ibm.frameworks.industrial.studio.ui.util.JMSHelper {
	
    private static Logger logger = Logger.getLogger(PropertiesJMSHelper.class.getName());    

	/**
	 * Shared instance; the private constructor leaves getDefault_2 as the only way to create it.
	 */
	private static PropertiesJMSHelper idefault = null;

	private PropertiesJMSHelper() {
	}

	/**
	 * Copies bus name, port, host and provider endpoints from JMSHelper.getDefault() only when the
	 * instance is first built.
	 */
	public static PropertiesJMSHelper getDefault_2() {
		if (idefault == null) {
			idefault = new PropertiesJMSHelper();	
			idefault.setSibBusName(JMSHelper.getDefault().getSibBusName());			
			idefault.setSibPort(JMSHelper.getDefault().getSibPort());						
			idefault.setHostName(JMSHelper.getDefault().getHostName());			
			idefault.setSibProviderEndpoints(JMSHelper.getDefault().getSibProviderEndpoints());	
			
		}
		return idefault;
	}
	
	/**
	 * A way to update a property 
	 */
	public String updateProperty(String CategoryName,String propertyName, String propertyValue) {
        HashMap <String, String> msgProp = new HashMap<String, String>();
        String str = null;

        try {    
        	msgProp.put("typeRequest", "update");
        	msgProp.put("MsgType","PROPERTIES");
        	// All three fields go into the payload; a null reply makes toString throw, and the
        	// catch then leaves str null.
        	str = makeObjectCall(msgProp, property(CategoryName, propertyName, propertyValue)).toString();     
        } catch (Exception re) {
        	logger.log(Level.SEVERE, LogMessages.getMessage("UPDATE_PROPERTY_ERROR"));
            re.printStackTrace();
        }
        return str;
    }
	/**
	 * A way to create a property   
	 */
	public String createProperty(String CategoryName,String propertyName, String propertyValue) {
        HashMap <String, String> msgProp = new HashMap<String, String>();
        String str = null;

        try {    
        	msgProp.put("typeRequest", "create");
        	msgProp.put("MsgType","PROPERTIES");
        	// Same payload as updateProperty; only typeRequest selects creation on the server.
        	str = makeObjectCall(msgProp, property(CategoryName, propertyName, propertyValue)).toString();     
        } catch (Exception re) {
        	logger.log(Level.SEVERE, LogMessages.getMessage("CREATE_PROPERTY_ERROR"));
            re.printStackTrace();
        }
        return str;
    }
	
	/**
	 * A way to find all Properties in a Category
	 */
	public Object findPropertyByCategory(String CategoryName) {
        HashMap <String, String> msgProp = new HashMap<String, String>();
        Object obj = null;

        try {    
        	msgProp.put("typeRequest", "findAllPropertiesByCategory");
        	msgProp.put("MsgType","PROPERTIES");
            // Only the category is set; key name and value are null, so the payload names the
            // category alone.
            obj = makeObjectCall(msgProp,property(CategoryName, null, null));           
        } catch (Exception re) {
        	logger.log(Level.SEVERE,  MessageFormat.format(LogMessages.getMessage("FIND_PROPERTY_BY_CATEGORY_ERROR") , CategoryName));
            re.printStackTrace();
        }
        return obj;
    }
	
	/**
	 * A way to find all  Properties
	 */
	public Object findAllProperties() {
        HashMap <String, String> msgProp = new HashMap<String, String>();
        Object obj = null;

        try {    
        	msgProp.put("typeRequest", "findAllProperties");
        	msgProp.put("MsgType","PROPERTIES");
            // No payload at all: typeRequest alone selects the request.
            obj = makeObjectCall(msgProp,null);           
        } catch (Exception re) {
        	logger.log(Level.SEVERE,  MessageFormat.format(LogMessages.getMessage("FIND_PROPERTY_BY_CATEGORY_ERROR") , Messages.getMessage("PropertiesJMSHelper.16")));
            re.printStackTrace();
        }
        return obj;
    }
	/**
	 * A way to delete a property
	 */
	public String deleteProperty(String CategoryName,String propertyName) {
		HashMap <String, String> msgProp = new HashMap<String, String>();
        String str = null;
        try {    
        	msgProp.put("typeRequest", "delete");
        	msgProp.put("MsgType","PROPERTIES");
            // Only category and key name are sent; the value is left null.
            str = makeObjectCall(msgProp,property(CategoryName, propertyName, null)).toString();           
        } catch (Exception re) {
        	logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("DELETE_PROPERTY_ERROR") ,propertyName));
            re.printStackTrace();
        }
        return str;
    }
	/**
	 * A way to get the list of categories
	 */
	public Object getCategoryList() {
        HashMap <String, String> msgProp = new HashMap<String, String>();
        Object obj = null;
        try {    
        	msgProp.put("typeRequest", "getCategoryList");
        	msgProp.put("MsgType","PROPERTIES");
            // Like findAllProperties, this sends no payload, and the reply is returned uncast.
            obj = makeObjectCall(msgProp,null);           
        } catch (Exception re) {
        	logger.log(Level.SEVERE,LogMessages.getMessage("GET_CATEGORY_LIST_ERROR"));
            re.printStackTrace();
        }
        return obj;
    }	
	
	/**
	 * Being static, this hides JMSHelper.getDefault; which method runs depends on the class named
	 * in the call, and here it returns the properties helper.
	 */
	public static JMSHelper getDefault() {
		return getDefault_2();
	}

	/**
	 * The property a request carries as its object; the server reads category, key name and value
	 * from it.
	 */
	private static ConfigurationProperties property(String CategoryName, String propertyName, String propertyValue) {
		ConfigurationProperties property = new ConfigurationProperties();
		property.setCategory(CategoryName);
		property.setKeyname(propertyName);
		property.setValue(propertyValue);
		return property;
	}
}
