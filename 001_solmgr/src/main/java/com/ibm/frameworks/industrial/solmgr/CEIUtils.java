/*
 * Finds the CEI services through JNDI and keeps each in a static field: an initial context, the
 * event factory that creates Common Base Events, an asynchronous emitter, and the EventAccess
 * bean. Every getter goes through getContext first and builds its object only while the field is
 * null. On failure it prints the trace and leaves the field null, so a later call tries again.
 * sendEvent emits a finished event through the cached emitter, and purgeRecords deletes stored
 * events through EventAccess.
 */
package com.ibm.frameworks.industrial.solmgr;

import com.ibm.events.access.EventAccess;
import com.ibm.events.access.EventAccessHome;
import com.ibm.events.emitter.Emitter;
import com.ibm.events.emitter.EmitterFactory;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.websphere.cem.ECSEmitter;

import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;

public class CEIUtils {

	private static Context ctx = null;

	private static Emitter emitter = null;

	private static EventFactory eventFactory = null;

	private static EventAccess eventAccess = null;


	/**
	 * Built once with the WebSphere initial context factory and the provider URL read from the
	 * solMgr ceiInitContext message. If construction throws, ctx stays null and is retried on the
	 * next call, and the callers' lookups fail into their own catch blocks.
	 */
	private static Context getContext() {

		if (ctx == null) {

			String value = null;

			// Invoke ceiInitContext to find out the CEIInitContext value
			value = MessageHelper.getFormattedMessage(MessageHelper.solMgr, "ceiInitContext", null);
			System.out.println("Init Context value is "+value);

			Hashtable jndiHash = new Hashtable();
			jndiHash.put("java.naming.factory.initial",
					"com.ibm.websphere.naming.WsnInitialContextFactory");
			jndiHash.put("java.naming.provider.url", value);
			try {
				ctx = new InitialContext(jndiHash);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return ctx;

	}

	/**
	 * If the lookup fails the field stays null, so createCBE and createComponentIdentification
	 * then throw NullPointerException.
	 */
	public static synchronized EventFactory getEventFactory() {
		if (eventFactory == null) {

			try {

				eventFactory = (EventFactory) CEIUtils.getContext()
						.lookup("com/ibm/websphere/events/factory");
			} catch (Exception e) {
				System.out.println("getEventFactory - exception here");
				e.fillInStackTrace();
			}
		}

		return eventFactory;

	}

	public static synchronized EventAccess getEventAccess() {

		if (eventAccess == null) {

			try {
				String cluster = "";
				String NDServerName = null;
				cluster = MessageHelper.getFormattedMessage(MessageHelper.solMgr, "ceiCluster", null);
				String NDNode = MessageHelper.getFormattedMessage(MessageHelper.solMgr, "NDNodeName", null);
				NDServerName = MessageHelper.getFormattedMessage(MessageHelper.solMgr, "NDServerName", null);
				
				System.out.println("Cluster, NDNode, NDServerName values are "+ cluster +"," + NDNode+","+NDServerName);
				Object obj = null;

				System.out.println("cluster value is :"+cluster);
				System.out.println("ND value is : " +NDNode  + "," + NDServerName);


				// A non-empty cluster wins, then a non-empty node, else the local name is used.
				// Cluster C1 gives cell/clusters/C1/ejb/com/ibm/events/access/EventAccess; with no
				// cluster, node N1 and server S1 give
				// cell/nodes/N1/servers/S1/ejb/com/ibm/events/access/EventAccess.
				if(cluster != null && !cluster.equals(""))
				{
					obj = CEIUtils.getContext().lookup(
						"cell/clusters/"+ cluster+ "/ejb/com/ibm/events/access/EventAccess");
				}
				else if(NDNode != null && !NDNode.equals(""))
				{
					obj = CEIUtils.getContext().lookup(
					    		  "cell/nodes/" +NDNode +"/servers/" +NDServerName 
					    		+"/ejb/com/ibm/events/access/EventAccess" );
				}
				else
				{
					obj = CEIUtils.getContext().lookup("ejb/com/ibm/events/access/EventAccess");
				}
									
				// The remote home must be narrowed before create(), and the bean made here is
				// cached for later calls and for purgeRecords.
				EventAccessHome eventaccesshome = (EventAccessHome) PortableRemoteObject
						.narrow(obj, EventAccessHome.class);

				eventAccess = eventaccesshome.create();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return eventAccess;

	}
	
	/*
	 * Place holder for now
	 * this is meant for MultiCell admin console - yet to be developed
	 */
	public static synchronized EventAccess getEventAccessCluster(String CEIClusterName) {

		// Shares the eventAccess cache with getEventAccess, so once either method has set it the
		// cluster name is not used.
		if (eventAccess == null) {

			try {
				String fullyQualifiedEventAccessJNDI="";
				fullyQualifiedEventAccessJNDI= "cell//clusters//" +CEIClusterName + 
				 "//ejb//com//ibm//events//access//EventAccess";
				Object obj = CEIUtils.getContext().lookup(
						fullyQualifiedEventAccessJNDI);
									
				EventAccessHome eventaccesshome = (EventAccessHome) PortableRemoteObject
						.narrow(obj, EventAccessHome.class);

				eventAccess = eventaccesshome.create();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return eventAccess;

	}

	public static CommonBaseEvent createCBE() {
		return getEventFactory().createCommonBaseEvent();
	}

	public static ComponentIdentification createComponentIdentification() {
		return getEventFactory().createComponentIdentification();
	}

	/**
	 * Looked up once and reused by sendEvent; a failed lookup leaves it null, and the next call
	 * tries again.
	 */
	public static synchronized Emitter getEmitter() {
		if (emitter == null) {
			try {

				EmitterFactory emitterFactory = (EmitterFactory) CEIUtils
						.getContext()
						.lookup(
								"com/ibm/events/configuration/emitter/AsyncEmitter");
				emitter = emitterFactory.getEmitter();

				System.out.println("Looked up em fact- got emitter"
						+ emitter.toString());

			} catch (Exception e) {
				System.out.println("Exception in Emitter Factory Lookup");
				e.printStackTrace();
			}
		}
		return emitter;
	}

	/**
	 * Builds a new emitter on every call and caches nothing. The names come from the ContextValues
	 * bundle, whose getString throws MissingResourceException for an absent key, and are prefixed
	 * with the same precedence as getEventAccess.
	 */
	public static synchronized ECSEmitter getECSEmitter() {

		// Prefix the emitter JNDI name with the cluster or the ND node/server, if configured
		
		String AsyncEmitterJNDI = "com/ibm/events/configuration/emitter/AsyncEmitter";
		
		ResourceBundle contextValues = ResourceBundle.getBundle("ContextValues");
		String cluster =contextValues.getString("ceiCluster");
		String NDNode = contextValues.getString("NDNodeName");
		String NDServerName = contextValues.getString("NDServerName");
		
		Object obj = null;

		System.out.println("cluster value is :"+cluster);
		System.out.println("ND value is : " +NDNode  + "," + NDServerName);
		
		if (!cluster.equals("") && !cluster.equals(null))
		{
			AsyncEmitterJNDI = "cell/clusters/"+ cluster+"/"+ AsyncEmitterJNDI;	
			System.out.println("AsyncEmitterJNDI is "+AsyncEmitterJNDI);
		}
		else if (!NDNode.equals("") && !NDNode.equals(null))
		{
			AsyncEmitterJNDI = "cell/nodes/" +NDNode +"/servers/" +NDServerName +"/"+AsyncEmitterJNDI;
			System.out.println("AsyncEmitterJNDI is "+AsyncEmitterJNDI);
		}
		
	    
	    ECSEmitter myEmitter = new ECSEmitter(AsyncEmitterJNDI, "newECSID");
		return myEmitter;
		
	}

	// Sends the CBE to the CEI
	public static boolean sendEvent(CommonBaseEvent cbe) {
		// Any exception, including a NullPointerException from a failed emitter lookup, is caught
		// and reported only as a false return.
		boolean result = true;
		try {
			CEIUtils.getEmitter().sendEvent(cbe);
		} catch (Exception e) {
			System.out.println("Exception during send event");
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	@Override
	public void finalize() {
		try {
			if (emitter != null)
				emitter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Failures, including a failed EventAccess lookup, are printed and swallowed, so the caller
	 * gets no signal.
	 */
	public static void purgeRecords(String group, String selector){
		try{
			getEventAccess().purgeEvents(group, selector,1000);
		}catch(Exception e){
			e.printStackTrace();
		}
	}


}
