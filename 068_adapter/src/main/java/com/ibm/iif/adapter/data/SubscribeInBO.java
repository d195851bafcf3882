package com.ibm.iif.adapter.data;

import java.io.Serializable;

/**
 * Subscription request kept in SubscriptionCache under its handle.
 */
public class SubscribeInBO extends RequestInBO implements Serializable {

	/**
	 * Created on first use by getSubscribeItems.
	 */
	private SubscribeItems subscribeItems = null;
	private String listLevelItemPath = null;
	private String listLevelReqType = null;
	/**
	 * List-level default; zero when not supplied.
	 */
	private int listLevelReqSamplingRate = 0;
	private boolean returnValues = false;
	/**
	 * Zero when not supplied.
	 */
	private int subscriptionPingRate = 0;
	/**
	 * Plain long with no unit fixed by this class.
	 */
	private long sampleTime = 0;
	
	
	public long getSampleTime() {
		return sampleTime;
	}

	public void setSampleTime(long sampleTime) {
		this.sampleTime = sampleTime;
	}	

	/**
	 * @return the returnValues
	 */
	public boolean isReturnValues() {
		return returnValues;
	}

	/**
	 * @param returnValues the returnValues to set
	 */
	public void setReturnValues(boolean returnValues) {
		this.returnValues = returnValues;
	}

	/**
	 * @return the subscriptionPingRate
	 */
	public int getSubscriptionPingRate() {
		return subscriptionPingRate;
	}

	/**
	 * @param subscriptionPingRate the subscriptionPingRate to set
	 */
	public void setSubscriptionPingRate(int subscriptionPingRate) {
		this.subscriptionPingRate = subscriptionPingRate;
	}

	/**
	 * @return the listLevelItemPath
	 */
	public String getListLevelItemPath() {
		return listLevelItemPath;
	}

	/**
	 * @param listLevelItemPath the listLevelItemPath to set
	 */
	public void setListLevelItemPath(String listLevelItemPath) {
		this.listLevelItemPath = listLevelItemPath;
	}

	/**
	 * @return the listLevelReqType
	 */
	public String getListLevelReqType() {
		return listLevelReqType;
	}

	/**
	 * @param listLevelReqType the listLevelReqType to set
	 */
	public void setListLevelReqType(String listLevelReqType) {
		this.listLevelReqType = listLevelReqType;
	}

	/**
	 * @return the listLevelReqSamplingRate
	 */
	public int getListLevelReqSamplingRate() {
		return listLevelReqSamplingRate;
	}

	/**
	 * @param listLevelReqSamplingRate the listLevelReqSamplingRate to set
	 */
	public void setListLevelReqSamplingRate(int listLevelReqSamplingRate) {
		this.listLevelReqSamplingRate = listLevelReqSamplingRate;
	}

	/**
	 * @return the subscribeItems
	 */
	public SubscribeItems getSubscribeItems() {
		if(subscribeItems == null){
			subscribeItems = new SubscribeItems();
		}
		return subscribeItems;
	}	
	
	
	/**
	 * Non-static inner class; creating one needs an enclosing SubscribeInBO, and serializing one
	 * includes that outer object.
	 */
	public class SubscribeItem implements Serializable{
		private String itemPath = null;
		private String reqType = null;
		private String itemName = null;
		private String clientItemHandle = null;
		/**
		 * Per-item rate; zero when not supplied.
		 */
		private int reqSamplingRate = 0;
		private String itemId = null;
		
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
		 * @return the reqType
		 */
		public String getReqType() {
			return reqType;
		}
		/**
		 * @param reqType the reqType to set
		 */
		public void setReqType(String reqType) {
			this.reqType = reqType;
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
		 * @return the reqSamplingRate
		 */
		public int getReqSamplingRate() {
			return reqSamplingRate;
		}
		/**
		 * @param reqSamplingRate the reqSamplingRate to set
		 */
		public void setReqSamplingRate(int reqSamplingRate) {
			this.reqSamplingRate = reqSamplingRate;
		}
		
	}	
	
}
