package com.ibm.iss.iic.das.props;

import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataRequest;

import commonj.timers.Timer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * A data subscription: its identifiers, refresh rate, session timeout,
 * requested items and properties.
 */
public class Subscription implements Serializable {

	private static final long serialVersionUID = 503921488454807324L;

	public static final String COPYRIGHT = 
		   ("\n\n"+
			"Licensed Materials - Property of IBM"+"\n\n"+
			"IBM Integrated Information Core PID 5724-Y59IB"+"\n\n"+
			"(C) Copyright IBM Corp. 2011, All Rights Reserved"+"\n\n"+
			"US Government Users Restricted Rights - Use, duplication or\n"+
			"disclosure restricted by GSA ADP Schedule Contract with\n"+
			"IBM Corp."+"\n\n");	

	/**
	 *  This map stores the Subscription ID to the subscription refresh rate Timer object
	 */
	public static HashMap<Long, Timer> subscriptionTimerMap;
	
	/**
	 * Plain long fields default to 0 when the empty constructor is used.
	 */
	private long subscriptionId;

	private long subscriptionHandle;
	private long refreshRate;
	private long sessionTimeOut;
	/**
	 * May be null; toString checks for null, but the getter hands out null as is.
	 */
	private LinkedList<ICurrentDataRequest> items;
	private String properties;

	/**
	 * Empty constructor
	 */
	public Subscription() {
		
	}
	
	/**
	 * Construct a Subscription by copying the fields of another Subscription
	 * @param ss - Subscription to copy
	 */
	public Subscription(Subscription ss) {
		// Copies every field of ss; ss must not be null.
		subscriptionId = ss.getSubscriptionId();
		subscriptionHandle = ss.getSubscriptionHandle();
		refreshRate = ss.getRefreshRate();
		sessionTimeOut = ss.getSessionTimeOut();
		// The list is shared with the source, not copied, so adding or removing items through
		// either Subscription changes both.
		items = ss.getItems();
		properties = ss.getProperties();
	}
	

	/**
	 * Construct a Subscription setting individual parameters
	 * @param subscriptionId Value of type long
	 * @param subscriptionHandle Value of type long
	 * @param refreshRate Value of type long
	 * @param sessionTimeOut Value of type long
	 * @param items Value of type LinkedList<ICurrentDataRequest>
	 */
	public Subscription(long subscriptionId, long subscriptionHandle,
			long refreshRate, long sessionTimeOut, LinkedList<ICurrentDataRequest> items) {
		this.subscriptionId = subscriptionId;
		this.subscriptionHandle = subscriptionHandle;
		this.refreshRate = refreshRate;
		this.sessionTimeOut = sessionTimeOut;
		// This constructor leaves properties null until setProperties is called.
		this.items = items;
	}

	/**
	 * Constructor including properties attribute
	 * @param subscriptionId long
	 * @param subscriptionHandle long
	 * @param refreshRate long
	 * @param sessionTimeOut long
	 * @param items LinkedList
	 * @param properties String
	 */
	public Subscription(long subscriptionId, long subscriptionHandle,
			long refreshRate, long sessionTimeOut, LinkedList<ICurrentDataRequest> items,
			String properties) {
		this.subscriptionId = subscriptionId;
		this.subscriptionHandle = subscriptionHandle;
		this.refreshRate = refreshRate;
		this.sessionTimeOut = sessionTimeOut;
		this.items = items;
		this.properties = properties;
	}	
	
	
	/**
	 * Converts this subscription instance to a String object (subscriptionId, subscriptionHandle,
	 * refreshRate, sessionTimeOut, item instance URIs and properties).
	 * A null properties attribute is replaced by an empty string.
	 * @return A String object with things concatenated
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		String item_str = "";
		if (items != null && items.size() > 0) {
			// Indexed get on a LinkedList walks from the nearer end each time, so this loop costs
			// time quadratic in the item count.
			for (int i=0; i<items.size(); i++) {
				// Each item's instance URI is followed by "::", so two items give "a::b::" and no
				// items give an empty string before "properties=".
				item_str += items.get(i).getInstanceURI()+"::";
			}
		}
		// A null properties field is replaced on the object itself, so after toString
		// getProperties returns "" instead of null.
		if(properties == null){
			properties = "";
		}
		
		// Example output:
		// "subscriptionId=1;subscriptionHandle=2;refreshRate=500;sessionTimeOut=0;items=a::properties=".
		return "subscriptionId=" + this.subscriptionId + ";"
				+ "subscriptionHandle=" + this.subscriptionHandle + ";"
				+ "refreshRate=" + this.refreshRate + ";" + "sessionTimeOut="
				+ this.sessionTimeOut + ";" + "items=" 
				+ item_str + "properties=" + this.properties;
	}

	   /**
     * Get the Subscription ID
     * @return the id
     */
    public long getSubscriptionId() {
        return this.subscriptionId;
    }

    /**
     * Set the Subscription ID
     * @param subscriptionId
     */
    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    /**
     * Get the Subscription Handle
     * @return the handle
     */
    public long getSubscriptionHandle() {
        return this.subscriptionHandle;
    }

    /**
     * Set the Subscription Handle
     * @param subscriptionHandle
     */
    public void setSubscriptionHandle(long subscriptionHandle) {
        this.subscriptionHandle = subscriptionHandle;
    }

    /**
     * Get the Subscription Refresh Rate
     * @return the refresh rate
     */
    public long getRefreshRate() {
        return this.refreshRate;
    }

    /**
     * Set the Subscription Refresh Rate
     * @param refreshRate
     */
    public void setRefreshRate(long refreshRate) {
        this.refreshRate = refreshRate;
    }

    /**
     * Get the Subscription Items list
     * @return the items
     */
    public LinkedList<ICurrentDataRequest> getItems() {
        // Returns the live list, not a snapshot; callers that modify it change this subscription.
        return this.items;
    }

    /**
     * Set the Subscription Items list
     * @param items
     */
    public void setItems(LinkedList<ICurrentDataRequest> items) {
        this.items = items;
    }


    /**
     * Set the Subscription Session TimeOut
     * @param sessionTimeOut
     */
    public void setSessionTimeOut(long sessionTimeOut) {
        this.sessionTimeOut = sessionTimeOut;
    }

    /**
     * Get the Session TimeOut
     * @return the sessionTimeOut
     */
    public long getSessionTimeOut() {
        return this.sessionTimeOut;
    }	
    
    
    /**
     * Set Properties attribute
     * @param properties String
     */
    public void setProperties(String properties) {
    	this.properties = properties;
    }
    
    /**
     * Get Properties attribute
     * @return String
     */
    public String getProperties() {
    	return properties;
    }
}
