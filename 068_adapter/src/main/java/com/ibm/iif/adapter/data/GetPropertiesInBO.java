package com.ibm.iif.adapter.data;

import com.ibm.iif.adapter.utility.PropertyLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *	Input data object for property query operations.
 *
 */
public class GetPropertiesInBO extends RequestInBO {
	
	private List<GetPropertiesItem> items = null;
	private List<String> properties = null;
	private String itemPath;
	
	/**
	 * A boolean despite the name, unlike the String itemName in the other request objects.
	 */
	private boolean itemName = false;
	

	/**
	 * @return the itemName
	 */
	public boolean isItemName() {
		return itemName;
	}

	/**
	 * @param itemName the itemName to set
	 */
	public void setItemName(boolean itemName) {
		this.itemName = itemName;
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
	 * @return the items
	 */
	public List<GetPropertiesItem> getItems() {
		// Lazy creation so callers can append items straight to the returned live list.
		if(items == null ){
			items = new ArrayList<GetPropertiesItem>();
		}
		return items;
	}

	public List<String> getProperties() {
		if(properties == null){
			properties = new ArrayList<String>();
		}
		return properties;
	}
	
	/**
	 * Inner class to hold item details for get properties operation.
	 *
	 */
	public class GetPropertiesItem{		
		private String itemName;
		private String itemPath;
		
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
		
	}	
	
	/**
	 * Same lookup as BrowseInBO, but it checks getProperties(); no properties means false.
	 */
	public boolean isPropertyRequested(String key){
		boolean requested = false;
		PropertyLoader props = new PropertyLoader();
		String propertyName =  props.getString(key + ".name");
		
		for(String property : getProperties()){
			if(property.equalsIgnoreCase(propertyName)){
				requested = true;
				break;
			}
		}
		return requested;
	}
	
}
