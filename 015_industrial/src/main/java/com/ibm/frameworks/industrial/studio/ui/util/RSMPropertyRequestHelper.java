/*
 * Sends property-configuration requests to a servlet under the inherited rsmhostURL, with one
 * method for each rqstType value. The three lookups return whatever makeObjectURLCall yields,
 * unchanged, and print a diagnostic only when it is null. Create, update and delete use
 * makeURLCall and return the reply only when it is a String; otherwise they print the message keys
 * together with the request values and return null. Every caller-supplied value passes through
 * encodeParam before it is placed in the query. One shared instance comes from getDefault_2 or
 * getDefault.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.studio.Messages;

import java.text.MessageFormat;

public class RSMPropertyRequestHelper extends RSMVisualRequestHelper {
	/**
	 * Stays null until the first getDefault_2 call creates the shared instance.
	 */
	private static RSMPropertyRequestHelper idefault = null;

	/**
	 * Private, so the only instance is the one getDefault_2 creates.
	 */
	private RSMPropertyRequestHelper() {
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static RSMPropertyRequestHelper getDefault_2() {
		if (idefault == null) {
			idefault = new RSMPropertyRequestHelper();
		}
		return idefault;
	}

	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Rest service for getting property category list
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String categoryListStr = "/IndFrwksPropertiesConfigurator/PropertyEditorServlet?rqstType=categoryList";

	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Rest service for creating property
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String createPropertyStr = "/IndFrwksPropertiesConfigurator/PropertyEditorServlet?rqstType=createProperty&category={0}"
			+ "&key={1}" + "&value={2}";

	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Rest service for updating property
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String updatePropertyStr = "/IndFrwksPropertiesConfigurator/PropertyEditorServlet?rqstType=updateProperty&category={0}"
			+ "&key={1}" + "&value={2}";

	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Rest service for deleting property for given category
	 * and key
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String deletePropertyStr = "/IndFrwksPropertiesConfigurator/PropertyEditorServlet?rqstType=deleteProperty&category={0}"
			+ "&key={1}";

	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Rest service for finding all property
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String findAllPropertiesStr = "/IndFrwksPropertiesConfigurator/PropertyEditorServlet?rqstType=findAllProperties";

	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Rest service for getting properties by category
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String findPropertyByCategoryStr = "/IndFrwksPropertiesConfigurator/PropertyEditorServlet?rqstType=findPropertyByCategory&category={0}";

	/*
	 * ----------------------------------------------------------------------
	 * - getCategoryList
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	@Override
	public Object getCategoryList() {
		Object responseObj = null;

		// The request takes no arguments, so the URL is concatenated without MessageFormat.
		responseObj = makeObjectURLCall(rsmhostURL + categoryListStr);
		// Only a null result is reported. Any non-null object, of whatever type makeObjectURLCall
		// produced, is handed to the caller as is.
		if (responseObj == null) {
			System.out
					.println(Messages
							.getMessage("RSMPropertyRequestHelper.6")
							+ (responseObj == null ? Messages
									.getMessage("RSMPropertyRequestHelper.7")
									: responseObj.toString()));
		}
		return responseObj;
	}

	/*
	 * ----------------------------------------------------------------------
	 * - Get all properties
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	@Override
	public Object findAllProperties() {
		Object responseObj = null;

		// Handled the same way as getCategoryList: the result is returned unchanged, and only null
		// is reported.
		responseObj = makeObjectURLCall(rsmhostURL + findAllPropertiesStr);
		if (responseObj == null) {
			System.out.println(Messages
					.getMessage("RSMPropertyRequestHelper.8")
					+ (responseObj == null ? Messages
							.getMessage("RSMPropertyRequestHelper.9")
							: responseObj.toString()));
		}
		return responseObj;
	}

	/*
	 * ----------------------------------------------------------------------
	 * - createProperty
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	@Override
	public String createProperty(String category, String key, String value) {
		Object responseObj = null;
		String responseReturn = null;

		// The values are encoded first and passed as arguments, so MessageFormat inserts them
		// literally. rsmhostURL is part of the pattern, so an apostrophe or brace in it would be
		// read as pattern syntax.
		responseObj = makeURLCall(MessageFormat.format(rsmhostURL
				+ createPropertyStr, encodeParam(category), encodeParam(key), encodeParam(value)));
		// A non-null reply that is not a String counts as a failure and leads to a null return.
		if (responseObj != null && responseObj instanceof String) {
			responseReturn = (String) responseObj;
		} else {
			// The diagnostic shows the raw category, key and value as the caller passed them, not
			// the encoded forms sent in the URL.
			System.out
					.println(Messages
							.getMessage("RSMPropertyRequestHelper.10")
							+ (responseObj == null ? Messages
									.getMessage("RSMPropertyRequestHelper.11")
									: responseObj.toString())
							+ Messages
									.getMessage("RSMPropertyRequestHelper.12")
							+ category
							+ Messages
									.getMessage("RSMPropertyRequestHelper.13")
							+ key
							+ Messages
									.getMessage("RSMPropertyRequestHelper.14")
							+ value);
		}
		return responseReturn;
	}

	/*
	 * ----------------------------------------------------------------------
	 * - updateProperty
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	@Override
	public String updateProperty(String category, String key, String value) {
		Object responseObj = null;
		String responseReturn = null;

		// Built exactly like createProperty, with only the rqstType value differing.
		responseObj = makeURLCall(MessageFormat.format(rsmhostURL
				+ updatePropertyStr, encodeParam(category), encodeParam(key), encodeParam(value)));
		if (responseObj != null && responseObj instanceof String) {
			responseReturn = (String) responseObj;
		} else {
			System.out
					.println(Messages
							.getMessage("RSMPropertyRequestHelper.15")
							+ (responseObj == null ? Messages
									.getMessage("RSMPropertyRequestHelper.16")
									: responseObj.toString())
							+ Messages
									.getMessage("RSMPropertyRequestHelper.17")
							+ category
							+ Messages
									.getMessage("RSMPropertyRequestHelper.18")
							+ key
							+ Messages
									.getMessage("RSMPropertyRequestHelper.19")
							+ value);
		}
		return responseReturn;
	}

	/*
	 * ----------------------------------------------------------------------
	 * - deleteProperty
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	@Override
	public String deleteProperty(String category, String key) {
		Object responseObj = null;
		String responseReturn = null;

		// Sends only the category and key, both encoded, and returns the reply text or null.
		responseObj = makeURLCall(MessageFormat.format(rsmhostURL
				+ deletePropertyStr, encodeParam(category), encodeParam(key)));
		if (responseObj != null && responseObj instanceof String) {
			responseReturn = (String) responseObj;
		} else {
			System.out
					.println(Messages
							.getMessage("RSMPropertyRequestHelper.20")
							+ (responseObj == null ? Messages
									.getMessage("RSMPropertyRequestHelper.21")
									: responseObj.toString())
							+ Messages
									.getMessage("RSMPropertyRequestHelper.22")
							+ category
							+ Messages
									.getMessage("RSMPropertyRequestHelper.23")
							+ key);
		}
		return responseReturn;
	}

	/*
	 * ----------------------------------------------------------------------
	 * - findPropertyByCategory
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	@Override
	public Object findPropertyByCategory(String category) {
		Object responseObj = null;

		// Formatted like the write requests but sent through makeObjectURLCall, so the result
		// object is passed through unchanged and only null is reported.
		responseObj = makeObjectURLCall(MessageFormat.format(rsmhostURL
				+ findPropertyByCategoryStr, encodeParam(category)));
		if (responseObj == null) {
			System.out
					.println(Messages
							.getMessage("RSMPropertyRequestHelper.24")
							+ (responseObj == null ? Messages
									.getMessage("RSMPropertyRequestHelper.25")
									: responseObj.toString())
							+ Messages
									.getMessage("RSMPropertyRequestHelper.26")
							+ category);
		}
		return responseObj;
	}

	/**
	 * Returns the same shared instance as getDefault_2, typed as the base class.
	 */
	public static RSMVisualRequestHelper getDefault() {
		return getDefault_2();
	}
}
