/*
 * Groups one subscription's items in a list created on first use. It also has a ReadCurrentOutBO
 * slot that this class only stores and returns.
 */
package com.ibm.iif.adapter.data;

import java.util.ArrayList;
import java.util.List;

public class SubscribeItems {
	
	List<SubscribeInBO.SubscribeItem> subscribeItemList = null;
	ReadCurrentOutBO readCurrentOut = null;
	
	/**
	 * @return the readCurrentOut
	 */
	public ReadCurrentOutBO getReadCurrentOut() {
		return readCurrentOut;
	}
	/**
	 * @param readCurrentOut the readCurrentOut to set
	 */
	public void setReadCurrentOut(ReadCurrentOutBO readCurrentOut) {
		this.readCurrentOut = readCurrentOut;
	}
	
	/**
	 * Goes through the getter, so the first add creates the list instead of failing on null.
	 */
	public void add(SubscribeInBO.SubscribeItem item){
		getSubscribeItemList().add(item);
	}
	
	public List<SubscribeInBO.SubscribeItem> getSubscribeItemList(){
		if(subscribeItemList == null){
			subscribeItemList = new ArrayList<SubscribeInBO.SubscribeItem>();
		}
		return subscribeItemList;
	}
}
