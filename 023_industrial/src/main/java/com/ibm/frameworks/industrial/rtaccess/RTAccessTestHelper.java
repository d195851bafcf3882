/*
 * Keeps the shared subscription state for real-time variable access in two maps that are updated
 * together: one maps each variable ID to the handles subscribed to it, and the other maps each
 * handle to a SubscriberInfo that lists that handle's variables. Adding a subscription creates or
 * restarts a publisher. The publisher runs as asynchronous work on the configured WorkManager.
 * Removing the last subscription stops the publisher. The WorkManager, connection factory and
 * topic must be set before the first subscription, because creating the publisher reads them. A
 * handle must be registered with addNewSubscriber before its variables are recorded in its
 * SubscriberInfo.
 */
package com.ibm.frameworks.industrial.rtaccess;

import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;

/**
 * RTAccessTestHelper
 * 
 * Singleton class holding the subscriptions, subscribers and the publisher.
 */
public class RTAccessTestHelper
{
	/**
	 * The one shared instance, created lazily by getDefault.
	 */
	private static RTAccessTestHelper idefault = null;
	/**
	 * Maps a variable ID to its subscribed handles. Removing a subscription also drops a variable
	 * whose list becomes empty, so an empty map means nothing is subscribed.
	 */
	private ConcurrentHashMap<String, ArrayList<String>> hm = new ConcurrentHashMap<String, ArrayList<String>>();  
	private ConcurrentHashMap<String, SubscriberInfo> hmVariables = new ConcurrentHashMap<String, SubscriberInfo>();  
	/**
	 * Null while no publishing work is running, after a failed creation, or after the last
	 * subscription is removed.
	 */
	private RTPublisher publisher = null;
	private WorkManager workManager = null;
	
	private TopicConnectionFactory connFactory; 
	private Topic rtAccessTopic;	

	// session handles must not be guessable
	Random rng = new SecureRandom(); 

	/**************************************************************
	 * Singleton
	 * 
	 **************************************************************/
	public static RTAccessTestHelper getDefault()
	{
		// Creates the instance on the first call; later calls return that same object.
		if ( idefault == null )
		{
			idefault = new RTAccessTestHelper();
		}

		return idefault;
	} 
	
	/**************************************************************
	 * This method gets the next handle.
	 * 
	 **************************************************************/
	public long getNextHandle() {	    
		// Handles are random 64-bit values rather than a sequence, and this method does not check
		// them against handles already in use.
		return rng.nextLong();
	}	

	/**************************************************************
	 * This method adds a new subscriber. 
	 * 
	 **************************************************************/
	public void addNewSubscriber( String handle ) {	    
		// Replaces any existing record for the same handle, which discards the variable list it
		// held.
		hmVariables.put( handle, new SubscriberInfo() );
	}	
	
	/**************************************************************
	 * This method handles ack. 
	 * 
	 **************************************************************/
	public void handleAcknowledged( String handle )
	{
		// An unknown handle is ignored.
		if ( hmVariables.get( handle ) != null )
		{
			hmVariables.get( handle ).acknowledgementReceived();
		}
	} 
	
	/**************************************************************
	 * This method removes a subscriber and all its subscriptions. 
	 * 
	 **************************************************************/
	public void removeSubscriber(String handle ) {
		
		ArrayList<String> variables = getVariablesSubscribed( handle );
		if( variables != null ) {
			// Walks from the end so that, if a removal shrinks this list, the indices still to be
			// visited stay valid.
			for (int i=variables.size()-1; i>=0; i--)   { 
				removeSubsciption( handle, variables.get(i) );
			}
		} 
		
		SubscriberInfo si; 
		if ( ( si = hmVariables.get( handle ) ) != null )
		{
		    // Runs after the subscriptions are removed so that removeVariablesSubscribed can still
		    // find this handle's record.
		    hmVariables.remove( handle );
		}
	} 
	
	/**************************************************************
	 * This method gets variables subscribed to.
	 * 
	 **************************************************************/
	public ArrayList<String> getVariablesSubscribed(String handle )
	{
		ArrayList<String> list = null;
		
		SubscriberInfo si; 
		// An unknown handle yields null, not an empty list.
		if ( ( si = hmVariables.get( handle ) ) != null )
		{
			list = si.getVariablesSubscribedTo();
		}
		
		return list;
	} 
	
	/**************************************************************
	 * This method handles adding variables subscribed to.
	 * 
	 **************************************************************/
	public void addVariablesSubscribed( String handle, String variableID ) 
	{
        
		boolean isFound = false;
		SubscriberInfo si; 
		if ( ( si = hmVariables.get( handle ) ) != null )
		{
			int i = 0;
			// The duplicate check ignores case: with "Temp1" recorded, adding "TEMP1" changes
			// nothing.
			while ( i < si.getVariablesSubscribedTo().size() && isFound == false)
			{
				if ( si.getVariablesSubscribedTo().get( i ).equalsIgnoreCase( variableID ) )
				{
					isFound = true;
				}
				i++;
			}
			if ( isFound == false )
			{
				si.getVariablesSubscribedTo().add( variableID );
			}
		} 

	}
	/**************************************************************
	 * This method removes variables subscribed to.
	 * 
	 **************************************************************/
	public void removeVariablesSubscribed( String handle, String variableID )
	{
        
		// Does nothing when the handle is unknown or when no entry matches the variable ignoring
		// case.
		boolean isFound = false;
		SubscriberInfo si; 
		if ( ( si = hmVariables.get( handle ) ) != null )
		{
			int i = 0;
			while ( i < si.getVariablesSubscribedTo().size() && isFound == false)
			{
				if ( ( si.getVariablesSubscribedTo().get( i ) ).equalsIgnoreCase( variableID ) )
				{
					isFound = true;
				}
				i++;
			}
			if ( isFound == true )
			{
				si.getVariablesSubscribedTo().remove( variableID );
			}
		}  
	
	}
	
	/**************************************************************
	 * This method creates the publisher if needed.
	 * 
	 **************************************************************/
	public void createPublisherIfNeeded()
	{
		// On the first subscription, this builds the publisher from the configured factory and
		// topic and hands the publishing work to the WorkManager.
		if ( publisher == null )
		{
			try          
			{ 
				publisher = new RTPublisher();  
	
				// Set runtime connection information into the publisher
				publisher.setJmsTCF( getConnFactory() );
				publisher.setTpc( getRtAccessTopic() );
	
				// Start the work, must set flag to true
				// or it won't work
				publisher.setShouldContinue( true );
				WorkManager wm = getWorkManager();
				wm.startWork( new AsyncPublishSubscriptionData() );
			} 
			catch (Exception e1) 
			{
				// After any failure the field is cleared, so the next subscription tries the whole
				// creation again.
				publisher = null;

				IICStudioServicesThrowLogger.logMethodException( e1, this.getClass().getName(), "createPublisherIfNeeded", null );  
			} 
		}
		else
		{
			// An existing publisher gets its continue flag set to true again, so new subscriptions
			// keep it running.
			publisher.setShouldContinue( true );
		}
		
	}
	/**************************************************************
	 * This method handles adding new subscriptions. 
	 * 
	 **************************************************************/
	public synchronized void addSubsciption( String handle, String variableID)
        {
		ArrayList<String> list;
		boolean isFound = false;
		try
		{
			// This branch handles the first subscriber for a variable. The method is synchronized,
			// so the putIfAbsent and the get that follows see the same list.
			if ( ( list = hm.get( variableID ) ) == null )
			{
				hm.putIfAbsent( variableID, new ArrayList<String>() );
				list = hm.get( variableID );
				list.add( handle );
				addVariablesSubscribed(handle, variableID);
				createPublisherIfNeeded();
			}
			else
			{
				int i = 0;
				while ( i < list.size() && isFound == false )
				{
					// Handles are compared ignoring case. A handle that is already subscribed
					// leaves both maps and the publisher untouched.
					if ( list.get( i ).equalsIgnoreCase( handle ) )
					{
						isFound = true;
					}
					i++;
				}
				if ( isFound == false )
				{
					list.add( handle );
					addVariablesSubscribed(handle, variableID);
					createPublisherIfNeeded();
				}
			}
		}
		catch ( Exception e1 )
		{ 
			// A failure is logged with the handle and variable ID and is not rethrown to the
			// caller.
			ArrayList<Object> parms = getParmList( new Object[] { handle, variableID } );
			IICStudioServicesThrowLogger.logMethodException( e1, this.getClass().getName(), "addSubsciption", parms );
		}

	}
	/**************************************************************
	 * Handles removing subscriptions. 
	 * 
	 **************************************************************/
	public synchronized void removeSubsciption( String handle, String variableID )
	{
		ArrayList<String> list;
		boolean isFound = false;
		// An unknown variable, or a handle that is not subscribed to it, makes this call do
		// nothing.
		if ( ( list = hm.get( variableID ) ) != null )
		{
			int i = 0;
			while ( i < list.size() && isFound == false )
			{
				if ( list.get( i ).equalsIgnoreCase( handle ) )
				{
					isFound = true;
				}
				i++;
			}
			if ( isFound == true )
			{
				list.remove( handle );
				
				// An empty list is dropped so that the size of the map counts only variables that
				// still have subscribers.
				if ( list.size() < 1 )
				{
					hm.remove( variableID );
				}
				
				removeVariablesSubscribed( handle, variableID); 
				
				// if nothing subscribed to, stop publishing
				if ( hm.keySet().size() <   1 )
				{
					// For example, with one handle on one variable, removing it empties the list
					// and the map. The publisher is then told to stop, and the field is cleared so
					// the next addSubsciption creates a new publisher.
					publisher.setShouldContinue( false );
					publisher = null;
				}
			}
		}
	}
	
	/**************************************************************
	 * This method returns all subscribed variable ids. 
	 * 
	 **************************************************************/
	public ArrayList<String> getVariables()
	{
		ArrayList<String> list = new ArrayList<String> ();
		// Not synchronized; the ConcurrentHashMap key iterator gives a weakly consistent snapshot
		// of the current variable IDs.
		Iterator iter = hm.keySet().iterator();
		while ( iter.hasNext() )
		{
			list.add( iter.next().toString() );
		}

		return list;
	}
	
	/**************************************************************
	 * This method gets a copy of the handles subscribed to a variableID. 
	 * 
	 **************************************************************/
	public synchronized ArrayList<String> getHandlesForVariable( String variableID  )
	{
		ArrayList<String> list;
		
		if ( ( list = hm.get( variableID ) ) == null )
		{
			list =  new ArrayList<String>();
		}
		
		// Returns a copy, so callers can iterate it while subscriptions change. An unknown
		// variable gives an empty list.
		return new ArrayList<String>( list );
	}
	
	/**
	 * Copies the array into a list for the exception logger; a null array gives an empty list.
	 */
	private ArrayList<Object> getParmList( Object[] parms )
	{
		ArrayList<Object> parmList = new ArrayList<Object>();

		if ( parms != null )
		{
			for ( Object obj : parms )
			{ 
				parmList.add( obj ); 
			}
			return parmList;
		}

		return parmList;
	}
	
	public RTPublisher getPublisher()
	{
		return publisher;
	}
	public void setPublisher( RTPublisher publisher )
	{
		this.publisher = publisher;
	}
	/**
	 * Returns the live map itself, so changes made by callers bypass the bookkeeping in this
	 * class.
	 */
	public ConcurrentHashMap<String, SubscriberInfo> getHmVariables()
	{
		return hmVariables;
	}

	public void setWorkManager( WorkManager workManager )
	{
		this.workManager = workManager;
	}

	public WorkManager getWorkManager()
	{
		return workManager;
	}
        public TopicConnectionFactory getConnFactory()
        {
            return connFactory;
        }
        public void setConnFactory( TopicConnectionFactory connFactory )
        {
            this.connFactory = connFactory;
        }
        public Topic getRtAccessTopic()
        {
            return rtAccessTopic;
        }
        public void setRtAccessTopic( Topic rtAccessTopic )
        {
            this.rtAccessTopic = rtAccessTopic;
        }
}
