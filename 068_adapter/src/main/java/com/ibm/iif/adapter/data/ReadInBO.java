package com.ibm.iif.adapter.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReadInBO extends RequestInBO implements Serializable{

	private List<ReadItem> readItemsList = null;

	/**
	 * @return the readItemsList
	 */
	public List<ReadItem> getReadItemsList() {
		// Lazy creation; callers fill the returned live list directly.
		if(readItemsList == null){
			readItemsList = new ArrayList<ReadItem>();
		}
		return readItemsList;
	}
	
	/**
	 * Non-static inner class holding a reference to its ReadInBO, so serialization also writes the
	 * outer object.
	 */
	public class ReadItem implements Serializable{
		private String itemPath;
		private String requestType;
		private String itemName;
		private String clientItemHandle;
		/**
		 * Zero unless the caller sets it.
		 */
		private int maxAge = 0;
		private String itemId;	
		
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
		 * @return the requestType
		 */
		public String getRequestType() {
			return requestType;
		}
		
		/**
		 * @param requestType the requestType to set
		 */
		public void setRequestType(String requestType) {
			this.requestType = requestType;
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
		 * @return the clientItemHandle
		 */
		public String getClientItemHandle() {
			return clientItemHandle;
		}
		
		/**
		 * @param clientItemHandle the clientItemHandle to set
		 */
		public void setClientItemHandle(String clientItemHandle) {
			this.clientItemHandle = clientItemHandle;
		}
		
		/**
		 * @return the maxAge
		 */
		public int getMaxAge() {
			return maxAge;
		}
		
		/**
		 * @param maxAge the maxAge to set
		 */
		public void setMaxAge(int maxAge) {
			this.maxAge = maxAge;
		}
		
		/**
		 * @return the itemId
		 */
		public String getItemId() {
			return itemId;
		}
		
		/**
		 * @param itemId the itemId to set
		 */
		public void setItemId(String itemId) {
			this.itemId = itemId;
		}	
	}
	
}
