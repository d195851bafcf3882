package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.studio.Messages;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the helper class that manages the REST calls used to
 * query, create, update, and delete properties.
 * 
 */
public class RSMPropertyRequestHelper extends RSMVisualRequestHelper {
	
	/**
	 * The logger reference for this class
	 */
	private static final Logger logger = Logger.getLogger(RSMPropertyRequestHelper.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");
	private static RSMPropertyRequestHelper idefault = null;
	private static final String categoryListStr =  "/IndFrwksPropertiesConfigurator/PropertyEditorServlet?rqstType=categoryList";   //$NON-NLS-1$
	private static final String createPropertyStr =  "/IndFrwksPropertiesConfigurator/PropertyEditorServlet?rqstType=createProperty&category={0}&key={1}&value={2}";   //$NON-NLS-1$
	private static final String updatePropertyStr =  "/IndFrwksPropertiesConfigurator/PropertyEditorServlet?rqstType=updateProperty&category={0}&key={1}&value={2}";   //$NON-NLS-1$
	private static final String deletePropertyStr =  "/IndFrwksPropertiesConfigurator/PropertyEditorServlet?rqstType=deleteProperty&category={0}&key={1}";   //$NON-NLS-1$
	private static final String findAllPropertiesStr =  "/IndFrwksPropertiesConfigurator/PropertyEditorServlet?rqstType=findAllProperties";   //$NON-NLS-1$
	private static final String findPropertyByCategoryStr =  "/IndFrwksPropertiesConfigurator/PropertyEditorServlet?rqstType=findPropertyByCategory&category={0}";   //$NON-NLS-1$

	/**
	 * A private constructor
	 */
	private RSMPropertyRequestHelper() {
	}

	/**
	 * Return an Object
	 * @return The list of output property categories
	 */
	@Override
	public Object getCategoryList() {
		Object rslt = null;
		// The property services are reached through rsmhostURL, while the P&ID services use
		// pnidhostURL.
		String aURL = rsmhostURL+categoryListStr;
		// makeObjectURLCall returns an Object, so the only failure test here is null. The branch
		// below therefore always logs the "null" message text.
		rslt = makeObjectURLCall(aURL);
		if( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0788E", rslt==null?Messages.getMessage("RSMPropertyRequestHelper.7"):rslt.toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return rslt;
	}
	
	/**
	 * This method returns all output properties
	 * @return Return an Object
	 */
	@Override
	public Object findAllProperties() {
		Object rslt = null;
		String aURL = rsmhostURL+findAllPropertiesStr;
		// As in getCategoryList, null is the only failure signal, and the result is returned
		// without any further check.
		rslt = makeObjectURLCall(aURL);
		if( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0789E", rslt==null?Messages.getMessage("RSMPropertyRequestHelper.9"):rslt.toString()); //$NON-NLS-1$ //$NON-NLS-1$
		}
		return rslt;
	}
	
	/**
     * This method is used to create an output property with name theValue in a property space category
	 * @param category : property space category
	 * @param keyName : property name
	 * @param theValue : property value
	 * @return The service response, or null if the call failed
	 */
	@Override
	public String createProperty(String category, String keyName, String theValue) {
		String rslt = null;
		// category, keyName and theValue are URL-encoded before being inserted into the query
		// string. A null argument is written as the text "null".
		String aURL = MessageFormat.format(rsmhostURL+createPropertyStr, encodeParam(category), encodeParam(keyName), encodeParam(theValue));
		rslt = makeURLCall(aURL);
		if( rslt != null && (rslt instanceof String) ) {
		} else {
			// The log line includes the category, key and value so that a failed create can be
			// traced to its input.
			logger.log(Level.SEVERE, "CDIST0790E", (rslt==null?Messages.getMessage("RSMPropertyRequestHelper.11"):rslt.toString())+Messages.getMessage("RSMPropertyRequestHelper.12")+category+Messages.getMessage("RSMPropertyRequestHelper.13")+keyName+Messages.getMessage("RSMPropertyRequestHelper.14")+theValue); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return rslt;
	}
	
	/**
	 * This method is used to update a property in a property space category
	 * @param category : property space category
	 * @param keyName : property name
	 * @param theValue : property value
	 * @return The service response, or null if the call failed
	 */
	@Override
	public String updateProperty(String category, String keyName, String theValue) {
		String rslt = null;
		// Same query layout as createProperty: {0} category, {1} key, {2} value. Only the request
		// type differs.
		String aURL = MessageFormat.format(rsmhostURL+updatePropertyStr, encodeParam(category), encodeParam(keyName), encodeParam(theValue));
		rslt = makeURLCall(aURL);
		if( rslt != null && (rslt instanceof String) ) {
		} else {
			logger.log(Level.SEVERE, "CDIST0791E", (rslt==null?Messages.getMessage("RSMPropertyRequestHelper.16"):rslt.toString())+Messages.getMessage("RSMPropertyRequestHelper.17")+category+Messages.getMessage("RSMPropertyRequestHelper.18")+keyName+Messages.getMessage("RSMPropertyRequestHelper.19")+theValue); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return rslt;
	}
	
	/**
	 * This method is used to delete a output property in a property space category
	 * @param category : property space category
	 * @param keyName : property name
	 * @return The service response, or null if the call failed
	 */
	@Override
	public String deleteProperty(String category, String keyName) {
		String rslt = null;
		// Only category and key are sent. The service identifies the property by that pair.
		String aURL = MessageFormat.format(rsmhostURL+deletePropertyStr, encodeParam(category), encodeParam(keyName));
		rslt = makeURLCall(aURL);
		if( rslt != null && (rslt instanceof String) ) {
		} else {
			logger.log(Level.SEVERE, "CDIST0792E", (rslt==null?Messages.getMessage("RSMPropertyRequestHelper.21"):rslt.toString())+Messages.getMessage("RSMPropertyRequestHelper.22")+category+Messages.getMessage("RSMPropertyRequestHelper.23")+keyName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return rslt;
	}
	
	/**
	 * This method is used to query the details for a property under a category
	 * @param category : property space category
	 * @return If succeeds, return an Object containing the property details for a property space category
	 */
	@Override
	public Object findPropertyByCategory(String category) {
		Object rslt = null;
		// A null category is sent as the text "null".
		String aURL = MessageFormat.format(rsmhostURL+findPropertyByCategoryStr, encodeParam(category));
		rslt = makeObjectURLCall(aURL);
		if( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0793E", (rslt==null?Messages.getMessage("RSMPropertyRequestHelper.25"):rslt.toString())+Messages.getMessage("RSMPropertyRequestHelper.26")+category); //$NON-NLS-1$
		}
		return rslt;
	}

	/**
	 * This method is used to return the instance of this class(RSMPropertyRequestHelper)
	 * @return An instance of this class
	 */
	public static RSMVisualRequestHelper getDefault() {
		return getInstance();
	}

	/**
	 * This method is used to return the instance of this class(RSMPropertyRequestHelper)
	 * @return An instance of this class
	 */
	public static RSMPropertyRequestHelper getInstance() {
		// The instance is created lazily on first use and shared after that. There is no
		// synchronization.
		if( idefault == null ) {
			idefault = new RSMPropertyRequestHelper();
		}
		return idefault;
	}
}
