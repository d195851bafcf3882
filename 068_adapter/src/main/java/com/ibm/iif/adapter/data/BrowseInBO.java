package com.ibm.iif.adapter.data;

import com.ibm.iif.adapter.utility.PropertyLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Browse request. Its clientRequestHandle field hides the protected one inherited from
 * RequestInBO, so the two accessors here and in the parent touch different fields.
 */
public class BrowseInBO extends RequestInBO implements Serializable {

	private List<String> propertyNames = null;
	/**
	 * Shadows RequestInBO.clientRequestHandle; a value set through a RequestInBO reference is not
	 * seen by getClientRequestHandle here.
	 */
	private String clientRequestHandle = null;
	private String itemPath = null;
	private String itemName = null;
	private String continuationPoint = null;
	/**
	 * Zero is the default when the caller never sets a limit.
	 */
	private int maxElements = 0;
	private String browseFilter = null;
	private boolean returnAllProperties = false;
	private boolean returnPropertyValues = false;
	private boolean returnErrorText = false;

	
	/**
	 * @return the propertyNames
	 */
	public List<String> getPropertyNames() {
		
		// Created lazily so callers can add names to the returned list without a null check; the
		// caller gets the live list, not a copy.
		if(propertyNames == null){
			propertyNames = new ArrayList<String>();
		}
		return propertyNames;
	}

	/**
	 * @param propertyNames the propertyNames to set
	 */
	public void setPropertyNames(List<String> propertyNames) {
		// Stores the given reference as is; passing null makes the next get start a fresh empty
		// list.
		this.propertyNames = propertyNames;
	}

	/**
	 * @return the clientRequestHandle
	 */
	public String getClientRequestHandle() {
		return clientRequestHandle;
	}

	/**
	 * @param clientRequestHandle the clientRequestHandle to set
	 */
	public void setClientRequestHandle(String clientRequestHandle) {
		this.clientRequestHandle = clientRequestHandle;
	}

	/**
	 * @return the itemPath
	 */
	public String getItemPath() {
		return itemPath;
	}

	/**
	 * @param itemPath the itemPath to set
	 */
	public void setItemPath(String itemPath) {
		this.itemPath = itemPath;
	}

	/**
	 * @return the itemName
	 */
	public String getItemName() {
		return itemName;
	}

	/**
	 * @param itemName the itemName to set
	 */
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/**
	 * @return the continuationPoint
	 */
	public String getContinuationPoint() {
		return continuationPoint;
	}

	/**
	 * @param continuationPoint the continuationPoint to set
	 */
	public void setContinuationPoint(String continuationPoint) {
		this.continuationPoint = continuationPoint;
	}

	/**
	 * @return the maxElements
	 */
	public int getMaxElements() {
		return maxElements;
	}

	/**
	 * @param maxElements the maxElements to set
	 */
	public void setMaxElements(int maxElements) {
		this.maxElements = maxElements;
	}

	/**
	 * @return the browseFilter
	 */
	public String getBrowseFilter() {
		return browseFilter;
	}

	/**
	 * @param browseFilter the browseFilter to set
	 */
	public void setBrowseFilter(String browseFilter) {
		this.browseFilter = browseFilter;
	}

	/**
	 * @return the returnAllProperties
	 */
	public boolean isReturnAllProperties() {
		return returnAllProperties;
	}

	/**
	 * @param returnAllProperties the returnAllProperties to set
	 */
	public void setReturnAllProperties(boolean returnAllProperties) {
		this.returnAllProperties = returnAllProperties;
	}

	/**
	 * @return the returnPropertyValues
	 */
	public boolean isReturnPropertyValues() {
		return returnPropertyValues;
	}

	/**
	 * @param returnPropertyValues the returnPropertyValues to set
	 */
	public void setReturnPropertyValues(boolean returnPropertyValues) {
		this.returnPropertyValues = returnPropertyValues;
	}

	/**
	 * @return the returnErrorText
	 */
	public boolean isReturnErrorText() {
		return returnErrorText;
	}

	/**
	 * @param returnErrorText the returnErrorText to set
	 */
	public void setReturnErrorText(boolean returnErrorText) {
		this.returnErrorText = returnErrorText;
	}

	/**
	 * Looks up the display name configured under key + ".name" and compares it case-insensitively
	 * with each requested name. An empty list always gives false, and a new PropertyLoader is made
	 * on every call.
	 */
	public boolean isPropertyRequested(String key){
		boolean requested = false;
		PropertyLoader props = new PropertyLoader();
		String propertyName =  props.getString(key + ".name");
		
		for(String property : getPropertyNames()){
			// If the configured name is missing and getString returns null, equalsIgnoreCase
			// returns false, so the key counts as not requested.
			if(property.equalsIgnoreCase(propertyName)){
				requested = true;
				break;
			}
		}
		return requested;
	}
		
}
