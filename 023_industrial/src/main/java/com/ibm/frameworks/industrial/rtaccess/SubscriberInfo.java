package com.ibm.frameworks.industrial.rtaccess;

import java.util.ArrayList;

/**
 * One subscriber of the RT access test: the variables it subscribed to and when it last
 * acknowledged (sent a heartbeat).
 */
public class SubscriberInfo
{
	private ArrayList<String> variablesSubscribedTo = new ArrayList<String>();
	/**
	 * Set at creation, so a new subscriber counts as just acknowledged.
	 */
	private long lastAcknowledgement = System.currentTimeMillis();

	public ArrayList<String> getVariablesSubscribedTo()
	{
		// Returns the live list, so changes to it change this subscriber.
		return variablesSubscribedTo;
	}

	public void acknowledgementReceived()
	{
		lastAcknowledgement = System.currentTimeMillis();
	}
}
