/*
 * Keeps subscription records in two places and keeps them in step: the IIC.SUBSCRIPTION and
 * IIC.SUBSCRIPTIONITEMS tables, and a cached list stored under the key subscriptionlist through
 * CacheOperation. Each subscription also drives periodic work, either through a scheduler task or
 * through a commonj Timer. Lookups by id or handle try the cache first and fall back to the
 * tables. getSubscriptionList hands out a fresh list of Subscription objects built from the cached
 * ones, so the cache changes only when setSubscriptionList stores a whole list back. Many methods
 * use a Connection owned by the caller and leave it open; scheduler tasks are named by the decimal
 * subscription id, and timers are kept under the id in Subscription.subscriptionTimerMap.
 */
package com.ibm.iss.iic.das.helper;

import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataRequest;
import com.ibm.iss.iic.das.dto.CurrentDataRequest;
import com.ibm.iss.iic.das.ejb.SubscriptionReadLocal;
import com.ibm.iss.iic.das.exception.DASServiceFault;
import com.ibm.iss.iic.das.listener.SubscriptionTimerListener;
import com.ibm.iss.iic.das.locator.ResourceLocator;
import com.ibm.iss.iic.das.props.Heartbeat;
import com.ibm.iss.iic.das.props.Subscription;
import com.ibm.websphere.scheduler.BeanTaskInfo;
import com.ibm.websphere.scheduler.IllegalTaskState;
import com.ibm.websphere.scheduler.NotificationException;
import com.ibm.websphere.scheduler.Scheduler;
import com.ibm.websphere.scheduler.SchedulerNotAvailableException;
import com.ibm.websphere.scheduler.TaskHandlerHome;
import com.ibm.websphere.scheduler.TaskInvalid;
import com.ibm.websphere.scheduler.TaskPending;
import com.ibm.websphere.scheduler.TaskStatus;

import commonj.timers.Timer;
import commonj.timers.TimerManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * This is a helper class for subscription service operations and the 
 * scheduler tasks and time to handle DAS data server adapter subscriptions 
 */

public class SubscriptionHelper {

	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Materials - Property of IBM\n\n" + //$NON-NLS-1$
			"IBM Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$ 
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
			"IBM Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Serves both as the logger name and as the source-class argument of every logp call here, so
	 * all records from this class group under one name.
	 */
	private static final String CLASS_NAME = SubscriptionHelper.class.getCanonicalName();
	private static Logger logger = Logger.getLogger(CLASS_NAME);
	//SQL statements
	private static String findAllSubscriptions 
			= "SELECT SUBSCRIPTIONID, SUBSCRIPTIONHANDLE, REFRESHRATE, SESSIONTIMEOUT, PROPERTIES "
			+ "FROM IIC.SUBSCRIPTION"; 
	/**
	 * Bound with setLong in getSubscriptionById; its result columns match the full-table query, so
	 * the same row-to-Subscription steps read either result.
	 */
	private static String findSubscriptionById 
			= "SELECT SUBSCRIPTIONID, SUBSCRIPTIONHANDLE, REFRESHRATE, SESSIONTIMEOUT, PROPERTIES "
			+ "FROM IIC.SUBSCRIPTION WHERE SUBSCRIPTIONID = ?"; 
	/**
	 * Used by getSubscriptionByHandle, which turns every returned row into a Subscription, because
	 * several subscriptions may carry the same handle.
	 */
	private static String findSubscriptionByHandle 
			= "SELECT SUBSCRIPTIONID, SUBSCRIPTIONHANDLE, REFRESHRATE,"
			+ "SESSIONTIMEOUT, PROPERTIES "
			+ "FROM IIC.SUBSCRIPTION WHERE SUBSCRIPTIONHANDLE = ?"; 

	/**
	 * Run after each subscription row to rebuild that subscription's item list; the rows are read
	 * back by the labels Item and ModelURI, which JDBC matches regardless of case.
	 */
	private static String findSubscriptionItemsById 
			= "SELECT ITEM, MODELURI FROM IIC.SUBSCRIPTIONITEMS WHERE SUBSCRIPTIONID = ?"; 
	/**
	 * JDBC never binds these five markers: createSubscription replaces them in the text, left to
	 * right, with the id, handle, refresh rate, session timeout and the quoted properties string.
	 */
	private static String createSubscription 
			= "INSERT INTO IIC.SUBSCRIPTION (SUBSCRIPTIONID, SUBSCRIPTIONHANDLE,"
			+ " REFRESHRATE, SESSIONTIMEOUT, PROPERTIES) VALUES (?, ?, ?, ?, ?)";
	/**
	 * Bound through a PreparedStatement by createSubscription and createSubscriptionItemFromDB;
	 * both store an empty string in MODELURI when the item has no model URI.
	 */
	private static String createSubscriptionItem 
			= "INSERT INTO IIC.SUBSCRIPTIONITEMS (SUBSCRIPTIONID, ITEM, MODELURI) VALUES (?, ?, ?)";
	/**
	 * Filled in as text by deleteSubscriptionById, which runs it only after the item rows of the
	 * same id have been deleted.
	 */
	private static String deleteSubscriptionById 
			= "DELETE FROM IIC.SUBSCRIPTION SUBSCRIPTION WHERE SUBSCRIPTIONID = ?";
	private static String deleteSubscriptionItemById 
			= "DELETE FROM IIC.SUBSCRIPTIONITEMS SUBSCRIPTIONITEMS"
			+ " WHERE SUBSCRIPTIONID = ?";
	/**
	 * Removes one item row matched by both subscription id and item URI; modifySubscription and
	 * updateSubscriptionItems reach it through deleteSubscriptionItemFromDB.
	 */
	private static String deleteSubscriptionItem 
			= "DELETE FROM IIC.SUBSCRIPTIONITEMS SUBSCRIPTIONITEMS "
			+ "WHERE SUBSCRIPTIONID = ? AND ITEM = ?";
	/**
	 * @return a new database connection
	 * @throws ServiceFault
	 */
	public Connection createConnection() throws ServiceFault
	{
		// Each call asks the data source located through ResourceLocator for a new connection, and
		// the caller then owns it and must close it. A lookup failure is logged and thrown as
		// DAS4001, and a database failure as DAS4002.
		String METHOD = "createConnection";
		Connection conn = null;

		try{
			if(conn == null)
			{
				conn = ResourceLocator.singleton().getDataSource().getConnection();
			}	    
			return conn;  
		}catch(NamingException e){
			logger.logp(Level.SEVERE, CLASS_NAME, METHOD, e.getMessage(), e);
			ServiceFault fault = new DASServiceFault("DAS4001", "NamingException:" //$NON-NLS-1$
					+ e.getMessage(), e.getLocalizedMessage());
			throw fault;
		}catch (SQLException se){
			logger.logp(Level.SEVERE, CLASS_NAME, METHOD, se.getMessage(), se);
			ServiceFault fault = new DASServiceFault("DAS4002", "SQLException:" //$NON-NLS-1$
					+ se.getMessage(), se.getLocalizedMessage());
			throw fault;
		}
	}

	/**
	 * @return ArrayList object of the Subscription cache
	 * @throws ServiceFault
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Subscription> getSubscriptionList() throws ServiceFault {
		// Never returns null. When the cache has no entry, the result is a new empty list;
		// otherwise it is a separate list of new Subscription objects, so adding, removing or
		// replacing entries in it leaves the cache alone until setSubscriptionList is called.
		String methodName = "getSubscriptionList";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		ArrayList<Subscription> cloneList = null;
		ArrayList<Subscription> ssList = null;
		try{
			// The cast is unchecked. If the cached value is not an ArrayList at all, the
			// ClassCastException lands in the catch below and is reported as CDIDS5002E.
			ssList = (ArrayList<Subscription>) CacheOperation.getCacheData("subscriptionlist");
			if(ssList == null)
				cloneList = new ArrayList<Subscription>();
			else
			{
				cloneList = this.cloneSubscriotionList(ssList);
			}
			if(logger.isLoggable(Level.FINE)){
				Subscription ss = null;
				if(cloneList.size() > 0){
					for(int i = 0; i < 0; i++){
						if(cloneList.get(i) != null && cloneList.get(i) instanceof Subscription){
							ss = cloneList.get(i);
							LinkedList <ICurrentDataRequest> uriList = ss.getItems(); 
							long ssId = ss.getSubscriptionId();
							for(int j=0; j < 0; j++){
								ICurrentDataRequest request = uriList.get(j);
								logger.fine("Item "+request.getInstanceURI()+" for subscription id= "+ssId);
							}
						}else{
							logger.info("CDIDS5004I: Object in Subscription cache can not cast back to subscription object");
						}
					}
				}
			}

		}catch(Exception e){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("getSubscriptionList exception:"+e.getMessage());
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			ServiceFault fault = new DASServiceFault("CDIDS5002E", "Exception:" //$NON-NLS-1$
					+ e.getMessage(), e.getLocalizedMessage());
			throw fault;
		}		
		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return cloneList;
	}

	/**
	 * @param subscriptionList ArrayList<Subscription> object
	 * @return boolean value
	 * @throws ServiceFault
	 */
	public boolean setSubscriptionList(ArrayList<Subscription> subscriptionList) throws ServiceFault {
		// Stores the whole given list under the same key getSubscriptionList reads, returns what
		// CacheOperation.putCacheData reports, and maps any exception to CDIDS5002E.
		String methodName = "setSubscriptionList";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		boolean ret = true;
		try{
			ret = CacheOperation.putCacheData("subscriptionlist", subscriptionList);
		}catch(Exception e){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("getSubscriptionList exception:"+e.getMessage());
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			ServiceFault fault = new DASServiceFault("CDIDS5002E", "Exception:" //$NON-NLS-1$
					+ e.getMessage(), e.getLocalizedMessage());
			throw fault;
		}		
		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}


	/**
	 * @param subscription Subscription object
	 * @throws ServiceFault
	 */
	public boolean updateSubscriptionList(Subscription subscription) throws ServiceFault {
		// Reloads one subscription's items from the tables on a connection of its own, then swaps
		// that subscription into the cached list by id. modifySubscription and
		// updateSubscriptionItems call it after writing item rows, so the cached items come from
		// the table rows rather than from the list those methods built.
		String methodName = "updateSubscriptionList";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		ArrayList<Subscription> subscriptionList = null;
		boolean ret = false;
		ResultSet res2;
		LinkedList <ICurrentDataRequest> uriList = new LinkedList<ICurrentDataRequest>(); //items for this subscription
		Connection conn = null;
		try{
			
			// A private connection, closed below both on the normal path and in the finally block;
			// the caller's connection plays no part here.
			conn = createConnection();

			//update request items
			PreparedStatement  pstmt2= conn.prepareStatement(findSubscriptionItemsById);
			pstmt2.setLong(1, subscription.getSubscriptionId()); 	    	  
			res2 = pstmt2.executeQuery();
			String uri, modelUri;
			while(res2.next()) {
				uri = res2.getString("Item");
				modelUri = res2.getString("ModelURI");
				ICurrentDataRequest currentDataRequest;
				// Each item gets a one-entry map from its own URI to its model URI, the shape
				// createSubscriptionItemFromDB reads with properties.get(uri). For item a/b with
				// ModelURI m the map is {a/b=m}. A NULL ModelURI leaves the map empty, while an
				// empty stored string comes back as an entry.
				Map properties = new HashMap();

				if (modelUri != null)
				{
					properties.put(uri, modelUri);
				}

				currentDataRequest = new CurrentDataRequest(uri, properties, 1);
				uriList.add(currentDataRequest);
			}
			res2.close();
			// Closed here and again in finally; the close in finally is the one that still runs
			// when a query throws.
			conn.close();
		}catch (SQLException se){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("getSubscriptionById exception:"+se.getMessage());
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, se.getMessage(), se);
			ServiceFault fault = new DASServiceFault("CDIDS4002E", "SQLException:" //$NON-NLS-1$
					+ se.getMessage(), se.getLocalizedMessage());
			throw fault;
		}
		finally
		{
			if(conn != null)
			{
				try{
					conn.close();
				}catch(Exception e)
				{
					if(logger.isLoggable(Level.FINE)){
						logger.fine("Subscription connection close exception");
					}
				}
			}
		}

		// The items loaded from the table replace whatever list the subscription carried, so the
		// object passed in contributes only its id, handle and other fields to the cache.
		subscription.setItems(uriList);

		try{
			subscriptionList = getSubscriptionList();
			if(logger.isLoggable(Level.FINE)){
				logger.fine("subscriptionList size ="+subscriptionList.size());
			}
			// With nothing cached yet, the cache becomes a one-element list holding this
			// subscription.
			if(subscriptionList.isEmpty())
			{
				subscriptionList = new ArrayList<Subscription>();
				subscriptionList.add(subscription);
				ret = setSubscriptionList(subscriptionList);
			}else if(!subscriptionList.isEmpty() && subscription != null){
				Subscription temp_ss = null;
				//get the subscription from cache
				for(int i = 0; i < subscriptionList.size(); i++){
					temp_ss = subscriptionList.get(i);
					// Null or foreign entries are logged and left in place; they are neither
					// matched nor removed.
					if(temp_ss != null && temp_ss instanceof Subscription){
						if(subscription.getSubscriptionId() == temp_ss.getSubscriptionId()){
							//find current subscription in cache remove it
							subscriptionList.remove(temp_ss);
							if(logger.isLoggable(Level.FINE)){
								logger.fine("remove subscription="+subscription.getSubscriptionId()+"from cache");
							}
							break;

						}
					}else{
						logger.info("CDIDS5004I: Object in Subscription cache can not cast back to subscription object");
					}
				}
				//add current subscription to cache
				subscriptionList.add(subscription);
				if(logger.isLoggable(Level.FINE)){
					logger.fine("subscriptionItems size ="+ subscription.getItems().size());
					logger.fine("add subscription to cache ="+subscription.toString());
				}
				ret = setSubscriptionList(subscriptionList);
			}
		}catch(Exception e){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("getSubscriptionList exception:"+e.getMessage());
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			ServiceFault fault = new DASServiceFault("CDIDS5002E", "Exception:" //$NON-NLS-1$
					+ e.getMessage(), e.getLocalizedMessage());
			throw fault;
		}		
		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;

	}

	/**
	 * @throws ServiceFault
	 */
	public List <Subscription> loadAllSubscriptionsFromDB(Connection conn) throws ServiceFault {
		// The logged method name is getAllSubscriptions, not the Java name. The method reads every
		// row of IIC.SUBSCRIPTION with its items on the caller's connection, and writes the grown
		// list to the cache once, at the end.
		String methodName = "getAllSubscriptions";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}

		// Rows are appended to the current cache copy without checking ids. With id 7 already
		// cached and id 7 in the table, the list ends with two entries for 7.
		ArrayList <Subscription> subscriptionList = getSubscriptionList();
		Subscription ss = null;
		try{
			PreparedStatement  pstmt= conn.prepareStatement(findAllSubscriptions);
			ResultSet res = pstmt.executeQuery();

			PreparedStatement  pstmt2;
			ResultSet res2;
			while(res.next()) {

				ss = new Subscription();
				long subscriptionId = res.getLong("SubscriptionID");
				ss.setSubscriptionId(subscriptionId);
				ss.setSubscriptionHandle(res.getLong("SubscriptionHandle"));
				ss.setRefreshRate(res.getLong("RefreshRate"));
				ss.setSessionTimeOut(res.getLong("SessionTimeOut"));
				ss.setProperties(res.getString("Properties"));

				if(logger.isLoggable(Level.FINE)){
					logger.fine("SubscriptionID:"+subscriptionId);
				}

				//query subscription items by id
				pstmt2= conn.prepareStatement(findSubscriptionItemsById);
				pstmt2.setLong(1, subscriptionId ); 	    	  
				res2 = pstmt2.executeQuery();
				String uri, modelUri;
				LinkedList <ICurrentDataRequest> uriList = new LinkedList <ICurrentDataRequest> ();
				while(res2.next()) {
					uri = res2.getString("Item");
					modelUri = res2.getString("ModelURI");
					ICurrentDataRequest currentDataRequest;
					Map properties = new HashMap();

					if (modelUri != null)
					{
						properties.put(uri, modelUri);
					}

					currentDataRequest = new CurrentDataRequest(uri, properties, 1);
					uriList.add(currentDataRequest);
				}
				ss.setItems(uriList);
				if(logger.isLoggable(Level.FINE)){
					logger.fine("Subscription:"+ss.toString());
				}
				subscriptionList.add(ss);

				res2.close();
			}
			if(logger.isLoggable(Level.FINE)){
				logger.fine("subscriptionList size:"+subscriptionList.size());
			}
			// The cache is written only after all rows have been read. An SQLException partway
			// through leaves the cache untouched and becomes CDIDS4002E.
			setSubscriptionList(subscriptionList);
			res.close();		  
		}catch (SQLException se){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("getAllSubscriptions exception:"+se.getMessage());
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, se.getMessage(), se);
			ServiceFault fault = new DASServiceFault("CDIDS4002E", "SQLException:" //$NON-NLS-1$
					+ se.getMessage(), se.getLocalizedMessage());
			throw fault;
		}	

		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return subscriptionList;
	}
	/**
	 * @param subscriptionId
	 * @throws ServiceFault
	 */
	public Subscription getSubscriptionById(Connection conn, long subscriptionId) throws ServiceFault {
		// Returns the matching entry from the cache copy when there is one. Otherwise it builds
		// the subscription from the tables and adds it to the cache, and returns null when neither
		// place has the id. A cache hit is an object built by getSubscriptionList, so changes to
		// it reach the cache only through updateSubscriptionList or setSubscriptionList.
		String methodName = "getSubscriptionById";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
			logger.fine("subscriptionId="+subscriptionId);
		}

		// Look for subscription id in cache
		ArrayList<Subscription> subscriptionList = getSubscriptionList();
		Subscription ss = null;
		if(!subscriptionList.isEmpty()){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("subscription size in cache = "+subscriptionList.size());
			}

			Subscription temp_ss = null;
			//get the subscription from cache
			for(int i = 0; i < subscriptionList.size(); i++){
				if(subscriptionList.get(i) != null && subscriptionList.get(i) instanceof Subscription){
					temp_ss = subscriptionList.get(i);
					if(subscriptionId == temp_ss.getSubscriptionId()){
						ss = temp_ss;
						if(logger.isLoggable(Level.FINE)){
							logger.fine("subscription in cache");
						}
						break;

					}
				}else{
					logger.info("CDIDS5004I: Object in Subscription cache can not cast back to subscription object");
				}
			}
		}

		// Did not find the subscription in cache
		if(ss == null){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("no subscription in cache, try to find subscription from db");
			}

			try{	  
				//query subscription
				PreparedStatement  pstmt= conn.prepareStatement(findSubscriptionById);
				pstmt.setLong(1, subscriptionId ); 
				ResultSet res = pstmt.executeQuery();

				PreparedStatement pstmt2;
				ResultSet res2;
				// Each matching row is appended and the cache is written back right away; if no
				// row matches, ss stays null and nothing is cached.
				while(res.next()) {
					ss = new Subscription();
					ss.setSubscriptionId(res.getLong("SubscriptionID"));
					ss.setSubscriptionHandle(res.getLong("SubscriptionHandle"));
					ss.setRefreshRate(res.getLong("RefreshRate"));
					ss.setSessionTimeOut(res.getLong("SessionTimeOut"));
					ss.setProperties(res.getString("Properties"));	    	  

					//query subscription items by id
					pstmt2= conn.prepareStatement(findSubscriptionItemsById);
					// Items are queried by the requested id rather than by the id read from the
					// row; the two are equal because the row was selected by that id.
					pstmt2.setLong(1, subscriptionId ); 	    	  
					res2 = pstmt2.executeQuery();
					String uri;
					String modelUri;
					LinkedList <ICurrentDataRequest> uriList = new LinkedList <ICurrentDataRequest> ();
					while(res2.next()) {
						uri = res2.getString("Item");
						modelUri = res2.getString("ModelURI");
						ICurrentDataRequest currentDataRequest;
						Map properties = new HashMap();

						if (modelUri != null)
						{
							properties.put(uri, modelUri);
						}

						currentDataRequest = new CurrentDataRequest(uri, properties, 1);
						uriList.add(currentDataRequest);
					}
					ss.setItems(uriList);	    	 
					//if found the subscription id in db, add it into cache
					subscriptionList.add(ss);
					//set the subscription id in cache
					setSubscriptionList(subscriptionList);
					res2.close();
				}
				res.close();
			}catch (SQLException se){
				if(logger.isLoggable(Level.FINE)){
					logger.fine("getSubscriptionById exception:"+se.getMessage());
				}
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, se.getMessage(), se);
				ServiceFault fault = new DASServiceFault("CDIDS4002E", "SQLException:" //$NON-NLS-1$
						+ se.getMessage(), se.getLocalizedMessage());
				throw fault;
			}
		}
		if(logger.isLoggable(Level.FINE)){
			if(ss != null) 
				logger.fine("Subscription:"+ss.toString());
			logger.exiting(CLASS_NAME, methodName);
		}
		return ss;
	}
	/**
	 * @param subscriptionHandle
	 * @throws ServiceFault
	 */
	public ArrayList<Subscription> getSubscriptionByHandle(Connection conn, long subscriptionHandle) throws ServiceFault {
		// Collects every cached subscription with this handle and reads the tables only when none
		// is cached. Subscriptions found in the tables are returned but not added to the cache,
		// unlike in getSubscriptionById, so a repeat call reads the tables again.
		String methodName = "getSubscriptionByHandle";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		ArrayList<Subscription> subscriptionList = getSubscriptionList();
		ArrayList<Subscription> ssList = new ArrayList<Subscription>();
		//get subscription from cache
		if(subscriptionList != null)
		{
			Subscription temp_ss = null;
			//get the subscription from cache
			for(int i = 0; i < subscriptionList.size(); i++){
				if(subscriptionList.get(i) != null && subscriptionList.get(i) instanceof Subscription){
					temp_ss = subscriptionList.get(i);
					if(subscriptionHandle == temp_ss.getSubscriptionHandle()){
						ssList.add(temp_ss);
					}
				}else{
					logger.info("CDIDS5004I: Object in Subscription cache can not cast back to subscription object");
				}
			}
		}

		//no subscription is in cache, get subscription from db
		if(ssList.size() == 0)
		{
			try{	  
				//query subscription
				PreparedStatement  pstmt= conn.prepareStatement(findSubscriptionByHandle);
				pstmt.setLong(1, subscriptionHandle ); 
				ResultSet res = pstmt.executeQuery();

				PreparedStatement pstmt2;
				ResultSet res2;
				while(res.next()) {
					Subscription ss = new Subscription();
					ss.setSubscriptionId(res.getLong("SubscriptionID"));
					ss.setSubscriptionHandle(res.getLong("SubscriptionHandle"));
					ss.setRefreshRate(res.getLong("RefreshRate"));
					ss.setSessionTimeOut(res.getLong("SessionTimeOut"));
					ss.setProperties(res.getString("Properties"));	    	  

					//query subscription items by id
					pstmt2= conn.prepareStatement(findSubscriptionItemsById);
					pstmt2.setLong(1, ss.getSubscriptionId()); 	    	  
					res2 = pstmt2.executeQuery();
					String uri;
					String modelUri;
					LinkedList <ICurrentDataRequest> uriList = new LinkedList <ICurrentDataRequest> ();
					while(res2.next()) {
						uri = res2.getString("Item");
						modelUri = res2.getString("ModelURI");
						ICurrentDataRequest currentDataRequest;
						Map properties = new HashMap();

						if (modelUri != null)
						{
							properties.put(uri, modelUri);
						}

						currentDataRequest = new CurrentDataRequest(uri, properties, 1);
						uriList.add(currentDataRequest);
					}
					ss.setItems(uriList);	    	 
					ssList.add(ss);

					if(logger.isLoggable(Level.FINE)){
						logger.fine("Subscription:"+ss.toString());
					}
					res2.close();
				}
				res.close();
			}catch (SQLException se){
				if(logger.isLoggable(Level.FINE)){
					logger.fine("getSubscriptionByHandle exception:"+se.getMessage());
				}
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, se.getMessage(), se);
				ServiceFault fault = new DASServiceFault("CDIDS4002E", "SQLException:" //$NON-NLS-1$
						+ se.getMessage(), se.getLocalizedMessage());
				throw fault;
			}						  

		}
		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return ssList;
	}

	/**
	 * @param subscriptionId
	 * @param subscriptionHandle
	 * @param refreshInterval
	 * @param sessionTimeOut
	 * @param request
	 * @throws ServiceFault
	 */
	public Subscription createSubscription(Connection conn, long subscriptionId, long subscriptionHandle, long refreshInterval,
			long sessionTimeOut,ICurrentDataRequest[] request) throws ServiceFault {
		// Inserts the subscription row and its item rows on the caller's connection, caches the
		// new subscription, and then schedules its repeating task. With a null or empty request
		// array nothing is written and null is returned.
		String methodName = "createSubscription";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}

		Subscription ss = null;

		//update cache
		ArrayList<Subscription> subscriptionList = getSubscriptionList();

		try{
			String requestProperties = null;
			if(request != null && request.length > 0){
				//add to uri list
				LinkedList <ICurrentDataRequest> subscriptionItems = new LinkedList <ICurrentDataRequest> (Arrays.asList(request));
				// check properties in the request
				Map props = subscriptionItems.get(0).getProperties();
				if (props != null)
				{
					String remoteRequesValue = (String) props.get("request");
					if (remoteRequesValue != null && remoteRequesValue.equalsIgnoreCase("remote"))
					{
						requestProperties = "request=remote";
					}
					else
					{
						requestProperties = "request=local";
					}
				}
				else
				{
					requestProperties = "request=local";
				}


				//create items in db
				Statement stmt = conn.createStatement();
				// The markers are replaced one at a time. The regex \\? matches a literal question
				// mark, and each replaceFirst consumes the leftmost marker still present. With id
				// 12, handle 3, rate 5000, timeout 60000 and a local request, the values become
				// (12, 3, 5000, 60000, 'request=local').
				String sqlStatement = createSubscription;
				sqlStatement = sqlStatement.replaceFirst("\\?", String.valueOf(subscriptionId));
				sqlStatement = sqlStatement.replaceFirst("\\?", String.valueOf(subscriptionHandle));
				sqlStatement = sqlStatement.replaceFirst("\\?", String.valueOf(refreshInterval));
				sqlStatement = sqlStatement.replaceFirst("\\?", String.valueOf(sessionTimeOut));
				sqlStatement = sqlStatement.replaceFirst("\\?", "'"+requestProperties+"'");
				if(logger.isLoggable(Level.FINE)){
					logger.fine("createSubscription statement:"+sqlStatement);
				}
				stmt.executeUpdate(sqlStatement);
				stmt.close();

				PreparedStatement stmt2 = conn.prepareStatement(createSubscriptionItem);
				//create subscription items
				String uri = null;
				String modelUri = null;	
				Map properties;

				// One insert per item, reusing the same statement. The model URI is looked up in
				// the item's properties under the item's own URI, and an absent value is stored as
				// an empty string.
				for(int i=0; i < subscriptionItems.size(); i++){
					uri = subscriptionItems.get(i).getInstanceURI();
					properties = subscriptionItems.get(i).getProperties();
					modelUri = null;
					if (properties != null)
					{
						modelUri = (String) properties.get(uri);
					}

					stmt2.setLong(1, subscriptionId);
					stmt2.setString(2, uri);

					if (modelUri != null)
					{
						stmt2.setString(3, modelUri);
					}
					else
					{
						stmt2.setString(3, "");
					}

					if(logger.isLoggable(Level.FINE)){
						logger.fine("createSubscriptionItem statement:"+createSubscriptionItem
								+" ["+subscriptionId+", "+uri+", "+modelUri+"]");
					}
					stmt2.executeUpdate();
				}
				stmt2.close();
				//add subscription into cache
				ss = new Subscription(subscriptionId, subscriptionHandle, refreshInterval,sessionTimeOut, subscriptionItems, requestProperties);
				subscriptionList.add(ss);
				//set the subscription id in cache
				setSubscriptionList(subscriptionList);

				if(logger.isLoggable(Level.FINE)){
					logger.fine("Subscription:"+ss.toString());
				}

				//add to scheduler queue
				createSchedulerTask(ss);
			}
		}catch (SQLException se){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("createSubscription exception:"+se.getMessage());
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, se.getMessage(), se);
			ServiceFault fault = new DASServiceFault("CDIDS4002E", "SQLException:" //$NON-NLS-1$
					+ se.getMessage(), se.getLocalizedMessage());
			throw fault;
		}catch (ServiceFault sfe)
		{
			if(logger.isLoggable(Level.FINE)){
				logger.fine("createSubscription exception:"+sfe.getMessage());
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, sfe.getMessage(), sfe);
			throw sfe;
		}

		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return ss;
	}
	/**
	 * @param subscriptionId
	 * @param request
	 * @throws ServiceFault
	 */
	public Subscription modifySubscription(Connection conn, long subscriptionId, IRetrieveCurrentDataRequest request) throws ServiceFault {
		// Makes the subscription's item set equal to the request's. It inserts rows for URIs not
		// yet present, deletes rows for URIs no longer requested, then refreshes the cache from
		// the table, comparing items by instance URI only. Old items A and B with new items B and
		// C give one insert for C and one delete for A, and B is untouched. An unknown id returns
		// null with nothing written.
		String methodName = "modifySubscription";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		//query subscription by id
		Subscription ss = getSubscriptionById(conn, subscriptionId);
		LinkedList <ICurrentDataRequest> newItems = new LinkedList <ICurrentDataRequest> ();
		//check session
		HeartbeatHelper hbHelper = new HeartbeatHelper();
		// The session check only logs a warning when no heartbeat exists for the handle; the
		// modification goes ahead either way.
		Heartbeat hb = hbHelper.getHeartbeatByHandle(conn ,request.getSubscriptionHandle());
		if(hb == null && logger.isLoggable(Level.WARNING))
		{
			logger.warning("Invalid Session when modifySubscription subscriptionHandle = "
					+request.getSubscriptionHandle() + " Check if handle is still valid");
		}
		if(ss != null){
			// Taken from the object getSubscriptionById returned, so it holds the items as cached
			// or stored before this call.
			LinkedList <ICurrentDataRequest> oldItems = ss.getItems();

			Collections.addAll(newItems, request.getCurrentDataRequests());

			//update db and cache
			boolean found = false;
			//add subscriptionItem
			if(newItems != null && newItems.size() > 0){
				// For each requested URI, a linear scan of the old items decides whether a row
				// must be inserted.
				for(int i = 0; i < newItems.size(); i ++){
					String uri = newItems.get(i).getInstanceURI();
					if(logger.isLoggable(Level.FINE)){
						logger.fine("new instanceURI :"+uri);
					}
					found = false;
					//get current subscription item list
					for(int j = 0; j < oldItems.size(); j++){
						String temp_uri = oldItems.get(j).getInstanceURI();
						if(logger.isLoggable(Level.FINE)){
							logger.fine("existing instanceURI :"+temp_uri);
						}
						if(uri.equals(temp_uri))
						{
							found = true;
							if(logger.isLoggable(Level.FINE)){
								logger.fine("found=true");
							}
							break;
						}
					}
					// A URI already present is skipped, so its row, model URI included, stays as
					// it was even when the request carries a different model URI.
					if(!found)
					{
						createSubscriptionItemFromDB(conn, subscriptionId, newItems.get(i));
					}
				}
			}
			//delete subscriptionItem
			if(oldItems != null && oldItems.size() > 0){
				// Each old URI absent from the request is deleted; because newItems holds the
				// whole request, an empty request removes every item row.
				for(int i = 0; i < oldItems.size(); i++){
					String uri = oldItems.get(i).getInstanceURI();
					if(logger.isLoggable(Level.FINE)){
						logger.fine("old instanceURI :"+uri);
					}
					found = false;
					for(int j = 0; j < newItems.size(); j++){
						String temp_uri = newItems.get(j).getInstanceURI();
						if(logger.isLoggable(Level.FINE)){
							logger.fine("new instanceURI :"+temp_uri);
						}
						if(uri.equals(temp_uri))
						{
							found = true;
							if(logger.isLoggable(Level.FINE)){
								logger.fine("found=true");
							}
							break;
						}
					}
					if(!found)
					{
						deleteSubscriptionItemFromDB(conn, subscriptionId, oldItems.get(i));
					}
				}
			}
			//update cache
			ss.setItems(newItems);
			//update cache
			updateSubscriptionList(ss);
		}
		// By this point updateSubscriptionList has reloaded ss's items from the tables and swapped
		// ss into the cache. The scheduler task and any timer are not rebuilt here.
		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return ss;
	}

	/**
	 * @param subscriptionId
	 * @param subscribe
	 * @param request
	 * @throws ServiceFault
	 */
	public Subscription updateSubscriptionItems(Connection conn, long subscriptionId, boolean subscribe,IRetrieveCurrentDataRequest request) throws ServiceFault {
		// Adds or removes only the listed items instead of replacing the whole set: subscribing
		// inserts URIs not yet present, and unsubscribing deletes URIs that are present. With
		// items A and B and a request of B and C, subscribing inserts C, while unsubscribing
		// deletes B.
		String methodName = "updateSubscriptionItems";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}

		//query subscription by id
		Subscription ss = getSubscriptionById(conn, subscriptionId);

		//check session
		HeartbeatHelper hbHelper = new HeartbeatHelper();
		Heartbeat hb = hbHelper.getHeartbeatByHandle(conn,request.getSubscriptionHandle());
		if(hb == null && logger.isLoggable(Level.WARNING))
		{
			logger.warning("Invalid Session when updateSubscriptionItems subscriptionHandle = "
					+request.getSubscriptionHandle() + " Check if handle is still valid");
		}

		if(ss != null){
			LinkedList <ICurrentDataRequest> items = ss.getItems();
			ICurrentDataRequest[] newItemArray = request.getCurrentDataRequests();
			ICurrentDataRequest item;
			String uri, temp_uri;
			Iterator<ICurrentDataRequest> it;
			boolean found = false;
			// Nothing is written when the subscription currently has no items, even when
			// subscribing, and the cache is then not refreshed.
			if(!items.isEmpty())
			{
				//add subscription items into db
				if(newItemArray != null && newItemArray.length > 0){
					for(int i=0; i < newItemArray.length; i++){
						uri = newItemArray[i].getInstanceURI();
						if(logger.isLoggable(Level.FINE)){
							logger.fine("new instanceURI :"+uri);
						}
						//query current subscription item list
						it = items.iterator();
						found = false;
						while(it.hasNext()){
							item = it.next();
							temp_uri = item.getInstanceURI();
							if(logger.isLoggable(Level.FINE)){
								logger.fine("current instanceURI :"+temp_uri);
							}
							if(uri.equals(temp_uri))
							{
								found = true;
								if(!subscribe){
									if(logger.isLoggable(Level.FINE)){
										logger.fine("subscribe=false");
									}
									deleteSubscriptionItemFromDB(conn, subscriptionId, item);
									// The list is changed while iterator it is open only right
									// before the break, so the iterator is never advanced after
									// the removal.
									items.remove(item);
								}
								break;
							}
						}

						//only if subscription is true, we add subscriptionItem
						if(!found && subscribe){
							if(logger.isLoggable(Level.FINE)){
								logger.fine("subscribe=true");
							}
							// An absent URI is inserted only when subscribing; when unsubscribing
							// it is ignored.
							createSubscriptionItemFromDB(conn, subscriptionId, newItemArray[i]);
							items.add(newItemArray[i]);
						}
					}
				}
				//update subscription items in cache
				ss.setItems(items);	    	 
				//update cache
				updateSubscriptionList(ss);	 
			}

		}
		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return ss;
	}			 
	/**
	 * @param subscriptionId
	 * @param item
	 * @throws ServiceFault
	 */
	public boolean createSubscriptionItemFromDB(Connection conn, long subscriptionId, ICurrentDataRequest item) throws ServiceFault {
		// Inserts one item row on the caller's connection; the model URI comes from the item's
		// properties under its own instance URI and is stored as an empty string when absent. The
		// method either returns true or throws CDIDS4002E after logging, so it never returns
		// false. Its logged name is createSubscriptionItem.
		String methodName = "createSubscriptionItem";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		boolean ret = false;
		try{
			String uri = item.getInstanceURI();
			String modelUri = null;
			Map properties = item.getProperties();
			if (properties != null)
			{
				modelUri = (String) properties.get(uri);
			}
			//create subscription items
			PreparedStatement stmt2 = conn.prepareStatement(createSubscriptionItem);
			stmt2.setLong(1, subscriptionId);
			stmt2.setString(2, uri);

			if (modelUri != null)
			{
				stmt2.setString(3, modelUri);
			}
			else
			{
				stmt2.setString(3, "");
			}
			if(logger.isLoggable(Level.FINE)){
				logger.fine("createSubscriptionItem statement:"+createSubscriptionItem
						+" ["+subscriptionId+", "+uri+", "+modelUri+"]");
			}
			stmt2.executeUpdate();
			stmt2.close();
			ret = true;
		}catch(SQLException se){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("createSubscriptionItem exception:"+se.getMessage());
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, se.getMessage(), se);
			ServiceFault fault = new DASServiceFault("CDIDS4002E", "SQLException:" //$NON-NLS-1$
					+ se.getMessage(), se.getLocalizedMessage());
			throw fault;
		}

		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}

	/**
	 * @param subscriptionId
	 * @param item
	 * @throws ServiceFault
	 */
	public boolean deleteSubscriptionItemFromDB(Connection conn, long subscriptionId, ICurrentDataRequest item) throws ServiceFault {
		// Deletes the row matching the subscription id and the item's instance URI. The update
		// count is not checked, so the method returns true even when no row matched.
		String methodName = "deleteSubscriptionItem";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		boolean ret = false;
		try{
			PreparedStatement stmt2 = conn.prepareStatement(deleteSubscriptionItem);
			stmt2.setLong(1, subscriptionId);
			stmt2.setString(2, item.getInstanceURI());

			if(logger.isLoggable(Level.FINE)){
				logger.fine("deleteSubscriptionItem statement:"+deleteSubscriptionItem
						+" ["+subscriptionId+", "+item.getInstanceURI()+"]");
			}
			stmt2.executeUpdate();
			stmt2.close();
			ret = true;
		}catch(SQLException se){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("deleteSubscriptionItem exception:"+se.getMessage());
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, se.getMessage(), se);
			ServiceFault fault = new DASServiceFault("CDIDS4002E", "SQLException:" //$NON-NLS-1$
					+ se.getMessage(), se.getLocalizedMessage());
			throw fault;
		}
		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}
	/**
	 * @param subscriptionId
	 * @throws ServiceFault
	 */
	public boolean deleteSubscriptionById(Connection conn, long subscriptionId) throws ServiceFault {
		// Deletes the item rows before the subscription row, both through one Statement with the
		// id written into the SQL text. It then drops the first cached entry with that id, cancels
		// the scheduler task named after the id, and stores the list back.
		String methodName = "deleteSubscriptionById";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		boolean ret = false;
		try{		
			//delete all subscription items first and then subscription
			Statement stmt2 = conn.createStatement();
			String sqlStatement = deleteSubscriptionItemById;
			// Text substitution: id 42 turns the query into one ending WHERE SUBSCRIPTIONID = 42.
			sqlStatement = sqlStatement.replaceFirst("\\?", String.valueOf(subscriptionId));
			if(logger.isLoggable(Level.FINE)){
				logger.fine("deleteSubscriptionItemById statement:"+sqlStatement);
			}
			stmt2.executeUpdate(sqlStatement);

			sqlStatement = deleteSubscriptionById;
			sqlStatement = sqlStatement.replaceFirst("\\?", String.valueOf(subscriptionId));
			if(logger.isLoggable(Level.FINE)){
				logger.fine("deleteSubscriptionById statement:"+sqlStatement);
			}
			stmt2.executeUpdate(sqlStatement);
			stmt2.close();

			//remove subscription from cache
			//get subscription list
			ArrayList<Subscription> subscriptionList = getSubscriptionList();
			Subscription temp_ss = null;
			//find current subscription in cache and remove it
			for(int i = 0; i < subscriptionList.size(); i++){
				if(subscriptionList.get(i) != null && subscriptionList.get(i) instanceof Subscription){
					temp_ss = subscriptionList.get(i);
					if(subscriptionId == temp_ss.getSubscriptionId()){
						// Removing by index and breaking right away keeps the loop from reading
						// entries that shifted after the removal.
						subscriptionList.remove(i);
						break;
					}
				}else{
					logger.info("CDIDS5004I: Object in Subscription cache can not cast back to subscription object");
				}
			}			
			//cancel the scheduler task
			this.cancelSchedulerTask(subscriptionId);
			//update subscription list
			setSubscriptionList(subscriptionList);
			ret = true;
		}catch (SQLException se){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("deleteSubscriptionById exception:"+se.getMessage());
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, se.getMessage(), se);
			ServiceFault fault = new DASServiceFault("CDIDS4002E", "SQLException:" //$NON-NLS-1$
					+ se.getMessage(), se.getLocalizedMessage());
			throw fault;
		}
		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}

	/**
	 * @param subscriptionHandle
	 * @throws ServiceFault
	 */
	public boolean deleteSubscriptionByHandle(Connection conn, long subscriptionHandle) throws ServiceFault {
		// Deletes every subscription getSubscriptionByHandle finds for the handle, with one
		// deleteSubscriptionById call each, so the cache is read and written once per
		// subscription. A handle that matches nothing still returns true. A ServiceFault stops the
		// loop and is rethrown; any other exception is only logged and false is returned, possibly
		// after some subscriptions were already deleted.
		String methodName = "deleteSubscriptionByHandle";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		boolean ret = false;
		//delete subscription items
		try{
			List<Subscription> ssList = getSubscriptionByHandle(conn, subscriptionHandle);

			//get subscription id by session id
			if(ssList != null && ssList.size() > 0){
				for(int i = 0; i < ssList.size(); i++){
					long subscriptionId = ssList.get(i).getSubscriptionId();
					//subscriptionItem being deleted
					deleteSubscriptionById(conn, subscriptionId);
				}
			}
			ret = true;
		}catch(ServiceFault sfe){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("createSubscription exception:"+sfe.getMessage());
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, sfe.getMessage(), sfe);
			throw sfe;
		}catch(Exception e){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("deleteSubscriptionByHandle exception:"+e.getMessage());
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);			
		}

		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}


	/**
	 * @param subscriptionId
	 * @throws ServiceFault
	 */
	public boolean cancelSubscriptionTimer(long subscriptionId)throws ServiceFault {
		//cancel existing listener for subscription id
		String methodName = "cancelSubscriptionTimer";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		boolean ret = true;
		// The long id is boxed to look up the map. An absent entry is not an error, and the method
		// returns true either way.
		Timer timer = Subscription.subscriptionTimerMap.get(subscriptionId);
		if(timer != null)
		{
			timer.cancel();
			Subscription.subscriptionTimerMap.remove(subscriptionId);
		}
		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}

	/**
	 * @param source
	 * @param ss
	 * @throws ServiceFault
	 */
	public  boolean createSubscriptionTimer(String source, Subscription ss)throws ServiceFault {
		// Schedules a commonj timer that first fires after one refresh interval and then once per
		// interval, both in milliseconds; a refresh rate of 5000 means a first run after 5
		// seconds, then every 5 seconds. The listener receives the heartbeat source, id, handle,
		// item list and session timeout as given at this call.
		String methodName = "createSubscriptionTimer";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		boolean ret = true;
		try{
			InitialContext ctx = new InitialContext();
			TimerManager mgr = (TimerManager)ctx.lookup("java:comp/env/tm/subscription");
			SubscriptionTimerListener listener = new SubscriptionTimerListener(source, ss.getSubscriptionId(), ss.getSubscriptionHandle(), ss.getItems(), ss.getSessionTimeOut());
			// Precondition when rescheduling: cancelSubscriptionTimer must run first, since put
			// only replaces the map entry and does not cancel the Timer it displaces.
			Timer timer =  mgr.schedule(listener,ss.getRefreshRate(), ss.getRefreshRate());
			//update timer map
			Subscription.subscriptionTimerMap.put(ss.getSubscriptionId(), timer);	
		}catch(NamingException e){
			// A failed JNDI lookup is only logged; the method still returns true and no timer is
			// stored.
			if(logger.isLoggable(Level.FINE)){
				logger.fine("createSubscriptionTimer exception:"+e.getMessage());
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}

	/**
	 * @param subscriptionId long
	 * @return TaskStatus task status
	 * @throws ServiceFault
	 */
	public TaskStatus cancelSchedulerTask(long subscriptionId) throws ServiceFault {
		// Looks in the scheduler bound at sched/das.subscription for the task named with the
		// decimal id (id 42 gives task name 42), and handles only the first status the search
		// returns. Every failure is logged rather than thrown. The result is null when no task
		// exists or the lookup fails; if suspend or cancel fails, it is the status found before
		// the failure.
		String methodName = "cancelSchedulerTask";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		// Initial TaskState object
		TaskStatus taskStatus = null;
		Scheduler scheduler = null;
		boolean purge = true;
		try{
			//get scheduler resource
			scheduler = (Scheduler)ResourceLocator.singleton().getResourceObject("sched/das.subscription");
			// cancel task schedule
			String taskName = String.valueOf(subscriptionId);
			Iterator it = scheduler.findTaskStatusByName(taskName);
			if (it != null && it.hasNext()) {
				taskStatus = (TaskStatus)it.next(); 

				if(logger.isLoggable(Level.FINE)){
					logger.fine("scheduler name:"+taskName+", task_id:"+taskStatus.getTaskId()+" task_status="+taskStatus.getStatus());           
				}
				// Suspended and then cancelled with purge set, so the task record is removed and
				// not only stopped.
				scheduler.suspend(taskStatus.getTaskId());
				taskStatus = scheduler.cancel(taskStatus.getTaskId(), purge);

				if(logger.isLoggable(Level.FINE)){
					logger.fine("scheduler name:"+taskName+", task_id:"+taskStatus.getTaskId()+" task_status="+taskStatus.getStatus());
				}
			}
		}catch (NameNotFoundException e){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("scheduler task is not found");      
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}catch (SchedulerNotAvailableException e) {
			if(logger.isLoggable(Level.FINE)){
				logger.fine("scheduler task is not found");      
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}catch (TaskInvalid e) {
			if(logger.isLoggable(Level.FINE)){
				logger.fine("scheduler task is invalid or purged");      
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}catch (TaskPending e) {
			if(logger.isLoggable(Level.FINE)){
				logger.fine("scheduler task is pending");      
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}catch(Exception e){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("scheduler exception");      
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return taskStatus;
	}

	/**
	 * @param ss Subscription object 
	 * @return TaskStatus task status
	 * @throws ServiceFault
	 */
	public TaskStatus createSchedulerTask(Subscription ss) throws ServiceFault {
		// Purges any task already named after the subscription id, then creates a bean task that
		// calls the task handler home found through JNDI. The task first fires one refresh
		// interval from now and repeats at that interval.
		String methodName = "createSchedulerTask";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		TaskStatus taskStatus = null; 
		try{
			//get scheduler resource
			if(logger.isLoggable(Level.FINE)){
				logger.fine("Default_Scheduler_JNDI=sched/das.subscription");
			}
			Scheduler scheduler = ( Scheduler)ResourceLocator.singleton().getResourceObject("sched/das.subscription");
			//if this task is already scheduled, purge it and schedule a new one
			String taskName = String.valueOf(ss.getSubscriptionId());
			// Uses the same name lookup as cancelSchedulerTask, so both methods act on the one
			// task per subscription id.
			Iterator it = scheduler.findTaskStatusByName(taskName);
			if (it != null && it.hasNext()) {
				taskStatus = (TaskStatus)it.next();
				if(logger.isLoggable(Level.FINE)){
					logger.fine("task scheduler :"+taskName + " status="+ taskStatus.getStatus());
				}
				try{
					// A purge failure is logged and does not stop creation of the new task.
					taskStatus = scheduler.purge(taskName);
					if (logger.isLoggable(Level.FINE)) {
						logger.fine("task scheduler has been purged "+taskName);      
						logger.fine("task scheduler :"+taskName + " status="+ taskStatus.getStatus());
					}
				} catch (TaskInvalid e) {
					if (logger.isLoggable(Level.FINE)) {
						logger.fine("task scheduler is invalid: "+taskName);      
					} 
					logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
				} catch (TaskPending e) {
					if (logger.isLoggable(Level.FINE)) {
						logger.fine("task scheduler is pending: "+taskName);      
					} 
					logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
				} catch (IllegalTaskState e) {
					if (logger.isLoggable(Level.FINE)) {
						logger.fine("task scheduler is illegal state: "+taskName);      
					} 
					logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
				} catch (NotificationException e) {
					if (logger.isLoggable(Level.FINE)) {
						logger.fine("task scheduler notificationException: "+taskName);      
					} 
					logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
				}
			}
			// create the taskHandlerHome
			String clusterJndiName = "cell/clusters/IICDASvcs/ejb/SubscriptionTaskHandlerHome";
			try{
				SubscriptionReadLocal subscriptionRead = (SubscriptionReadLocal)ResourceLocator.singleton().getEJBLocalInterface("ejblocal:ejb/SubscriptionRead");
				clusterJndiName = subscriptionRead.getSubscriptionTaskJndiName();
			}catch(Exception e)
			{
				if(logger.isLoggable(Level.FINE)){
					logger.fine("getSubscriptionTaskJndiName exception"+e.getMessage());
					e.printStackTrace();
				}
			}
			TaskHandlerHome subscriptionHandlerHome = (TaskHandlerHome)ResourceLocator.singleton().getEJBRemoteInterface(clusterJndiName, TaskHandlerHome.class);
			// createTaskInfo supplies the BeanTaskInfo instance; its handler, name, start time,
			// repeats and interval are all set before scheduler.create receives it.
			BeanTaskInfo beanTaskInfo = (BeanTaskInfo)scheduler.createTaskInfo(BeanTaskInfo.class);
			// Set Task Handler
			beanTaskInfo.setTaskHandler(subscriptionHandlerHome);
			// Set Name of Task with subscription ID
			beanTaskInfo.setName(taskName);
			// Set the first trigger start time
			Date startDate = new Date(System.currentTimeMillis()+ss.getRefreshRate());
			beanTaskInfo.setStartTime(startDate);        
			//Set the repeat count and repeat interval
			beanTaskInfo.setNumberOfRepeats(-1);        
			String repeatInterval = String.valueOf(ss.getRefreshRate()) + "ms";
			beanTaskInfo.setRepeatInterval(repeatInterval);
			//create the task
			taskStatus = scheduler.create(beanTaskInfo);

			if(logger.isLoggable(Level.FINE)){
				logger.fine("task name="+taskStatus.getName()+";"+"task status="+taskStatus.getStatus()+";"+"task id="+taskStatus.getTaskId());
			}
		}catch (NameNotFoundException e){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("scheduler task is not found");      
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}catch (SchedulerNotAvailableException e) {
			if(logger.isLoggable(Level.FINE)){
				logger.fine("scheduler task is not found");      
			} 
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		catch(Exception e){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("scheduler task is not found");      
			} 
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		// All failures above are only logged. The result is the created task's status or, after a
		// failure, the last status obtained, or null.
		return taskStatus;
	}

	/**
	 * @param ss Subscription object
	 * @return TaskStatus task status
	 * @throws ServiceFault
	 */
	public TaskStatus updateSchedulerTask(Subscription ss) throws ServiceFault {
		// Rebuilds the task by cancelling it and then creating it. Both callees log scheduler
		// errors instead of throwing them, so this catch sees only other failures.
		String methodName = "updateSchedulerTask";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		TaskStatus taskStatus = null; 
		try{
			// cancel the existing scheduler task
			cancelSchedulerTask(ss.getSubscriptionId());
			// create a new scheduler task
			createSchedulerTask(ss);

		}catch(Exception e){
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return taskStatus;
	}

	/**
	 * @param conn
	 * @param ss
	 * @throws ServiceFault
	 */
	public boolean updateSubscriptionTimer(Connection conn, Subscription ss) throws ServiceFault {
		// Replaces the subscription's timer with one built from its current items, using the
		// source of the heartbeat stored for its handle. Unlike createSubscriptionTimer, the new
		// timer starts with no delay and then repeats every refresh interval. The old timer is
		// cancelled before the JNDI lookup, so a NamingException leaves the subscription without a
		// timer and is thrown as CDIDS4001E.
		String methodName = "updateSubscriptionTimer";
		if(logger.isLoggable(Level.FINE)){
			logger.entering(CLASS_NAME, methodName);
		}
		boolean ret = false;

		try{
			long subscriptionHandle = ss.getSubscriptionHandle();
			HeartbeatHelper hbHelper = new HeartbeatHelper();
			Heartbeat hb = hbHelper.getHeartbeatByHandle(conn, subscriptionHandle);
			String source = hb.getSource();
			long subscriptionId = ss.getSubscriptionId();		
			long sessionTimeOut = ss.getSessionTimeOut();	
			long refreshInterval = ss.getRefreshRate();

			//cancel subscription timer
			Timer timer = Subscription.subscriptionTimerMap.get(ss.getSubscriptionId());
			if(timer != null)
			{
				timer.cancel();
				Subscription.subscriptionTimerMap.remove(ss.getSubscriptionId());
			}
			//create new subscription timer
			InitialContext ctx = new InitialContext();
			TimerManager mgr = (TimerManager)ctx.lookup("java:comp/env/tm/subscription");
			SubscriptionTimerListener listener = new SubscriptionTimerListener(source, subscriptionId, subscriptionHandle, ss.getItems(), sessionTimeOut);
			// A zero delay makes the first run happen at once; a refresh interval of 5000 then
			// repeats it every 5 seconds.
			Timer timer2 =  mgr.schedule(listener,0L, refreshInterval);
			//update subscription timer map
			Subscription.subscriptionTimerMap.put(subscriptionId, timer2);
			ret = true;

		}catch (NamingException ne){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("modifySubscriptionItems exception:"+ne.getMessage());
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, ne.getMessage(), ne);
			ServiceFault fault = new DASServiceFault("CDIDS4001E", "NamingException:" //$NON-NLS-1$
					+ ne.getMessage(), ne.getLocalizedMessage());
			throw fault;
		}

		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}
	
	/**
	 * @param ssList
	 * @return a list of copies of the given subscriptions
	 */
	public ArrayList<Subscription> cloneSubscriotionList(
			ArrayList<Subscription> ssList) {
		// Sized to the input list. Each element goes through the Subscription constructor that
		// takes a Subscription, so adding to or removing from the result leaves the input list
		// unchanged.
		ArrayList<Subscription> clonedList = new ArrayList<Subscription>(ssList.size());
		for (Subscription ss : ssList)
		{
			clonedList.add(new Subscription(ss));
		}
			
		return clonedList;
	}
}
