/*
 * Keeps client heartbeat records in the IIC.CLIENTHEARTBEAT table and mirrors them through
 * CacheOperation in two shapes: a map of every record keyed by subscription handle under
 * "heartbeatlist", and one record per handle under "heartbeat_" plus the handle. Reads try the
 * cache first and go to the database only on a miss. Writes change the table, then fetch a copy of
 * the map, change it and put it back under the same key. Methods that take a Connection leave it
 * open for the caller, while getHeartbeatList and updateLastHeartbeat open and close their own
 * through createConnection. Every failure is logged at SEVERE and rethrown as a DASServiceFault.
 */
package com.ibm.iss.iic.das.helper;

import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.iss.iic.das.exception.DASServiceFault;
import com.ibm.iss.iic.das.locator.ResourceLocator;
import com.ibm.iss.iic.das.props.Heartbeat;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

/**
 * Heartbeat helper class to store/retrieve heartbeat information from DB and cache
 *
 */
public class HeartbeatHelper {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

	private final static String CLASS_NAME = HeartbeatHelper.class.getCanonicalName();
	/**
	 * Every method checks isLoggable(Level.FINE) before logging, so FINE and FINEST messages, and
	 * the call to showHeartbeatList, cost nothing at higher levels.
	 */
	private  static Logger logger =  Logger.getLogger(CLASS_NAME);
	/**
	 * The SELECT and INSERT texts are bound as prepared statements, while the UPDATE and DELETE
	 * texts have their '?' replaced with literal numbers by updateLastHeartbeat and
	 * deleteHeartbeatByHandle.
	 */
	private  static String getAllClientHeartbeat = "SELECT SUBSCRIPTIONHANDLE, HEARTBEATINTERVAL, SOURCE, LASTHEARTBEAT FROM IIC.CLIENTHEARTBEAT";
	private  static String findHeartbeatByHandle = "SELECT SUBSCRIPTIONHANDLE, HEARTBEATINTERVAL, SOURCE, LASTHEARTBEAT FROM IIC.CLIENTHEARTBEAT WHERE SUBSCRIPTIONHANDLE = ?";
	private  static String createHeartbeat = "INSERT INTO IIC.CLIENTHEARTBEAT (SUBSCRIPTIONHANDLE, SOURCE, HEARTBEATINTERVAL, LASTHEARTBEAT) VALUES (?,?,?,?)";
	private  static String updateHeartbeatByHandle = "UPDATE IIC.CLIENTHEARTBEAT CLIENTHEARTBEAT SET LASTHEARTBEAT = ? WHERE SUBSCRIPTIONHANDLE = ? ";
	private  static String deleteHeartbeatByHandle = "DELETE FROM IIC.CLIENTHEARTBEAT CLIENTHEARTBEAT WHERE SUBSCRIPTIONHANDLE = ?";

	public HeartbeatHelper( ){
	}

	/**
	 * @return connection
	 * @throws ServiceFault
	 */
	public Connection createConnection( ) throws ServiceFault {
		final String methodName = "createConnection";
		Connection conn = null;
		
		try{
			if ( conn == null ) {
				conn = ResourceLocator.singleton( ).getDataSource( ).getConnection( );
			}
		}catch(NamingException e){
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			final ServiceFault fault = new DASServiceFault("CDIDS4001E",
					"NamingException:"  + e.getMessage(), e.getLocalizedMessage( ));
			throw fault;
		}catch(SQLException se){
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, se.getMessage(), se);
			final ServiceFault fault = new DASServiceFault("CDIDS4002E",
					"SQLException:" + se.getMessage( ), se.getLocalizedMessage( ));
			throw fault;
		}

		return conn;
    }
	 /** 
	  * Retrieve all client heartbeat from cache, loading them from the database when the cache is empty
	  *
	  * @return HashMap of clients heartbeat
	  *
	  */
	public HashMap<Long, Heartbeat> getHeartbeatList() throws ServiceFault{
		final String methodName = "getHeartbeatList";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);  
		}

		HashMap<Long, Heartbeat> hbMap = null; 
		HashMap<Long, Heartbeat> cloneHbMap = null;
		
		Connection conn = null;

		try{
			// A null result means nothing has been cached yet. An empty map cached earlier counts
			// as a hit, so an empty table is not queried again.
			hbMap = (HashMap<Long, Heartbeat>) CacheOperation.getCacheData("heartbeatlist");
			if (hbMap != null){
				cloneHbMap = cloneHeartbeatList(hbMap);
			}else{
				conn = createConnection( );
				if (logger.isLoggable(Level.FINE)) {logger.finest("Open DB Connection for HeartbeatHelper getHeartbeatList()");}
				cloneHbMap = loadClientHeartbeatFromDB(conn);
				// Closing here releases the connection on the normal path. The finally block
				// covers failures inside loadClientHeartbeatFromDB, and a second close on a closed
				// JDBC connection has no effect.
				conn.close();
				if (logger.isLoggable(Level.FINE)) {logger.finest("DB Connection closed for HeartbeatHelper getHeartbeatList()");}
			}
			
			
		}catch(Exception e){
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("getHeartbeatList exception:" + e.getMessage()); 
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			final ServiceFault fault = new DASServiceFault("CDIDS5002E",
					"Exception:"  + e.getMessage( ), e.getLocalizedMessage( ));
			throw fault;
		}finally{
			if ( conn != null ){
				try{
					conn.close( );
				}catch( final Exception ignore ){
					if (logger.isLoggable(Level.FINE)) {
						logger.fine("Subscription connection close exception");
					}
				}
			}
		}


		if (logger.isLoggable(Level.FINE)) {
			showHeartbeatList(cloneHbMap);
			logger.exiting(CLASS_NAME, methodName);
		}  

		return cloneHbMap;  
	}

	
	 /** 
	  * Store client heartbeat to memory cache. 
	  *
	  *
	  */
	
	public boolean setHeartbeatList(HashMap<Long, Heartbeat> hbMap) throws ServiceFault{
		final String methodName = "setHeartbeatList";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);  
		} 
		boolean result = false;
		
		try{
			result =  CacheOperation.putCacheData("heartbeatlist", hbMap);
			result = true;
			
		}catch(Exception e){
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("setHeartbeatList exception:" + e.getMessage()); 
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			final ServiceFault fault = new DASServiceFault("CDIDS5002E",
					"Exception:"  + e.getMessage( ), e.getLocalizedMessage( ));
			throw fault;
		}


		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}  

		return result;
	}
	
	 /** 
	  * Remove a specific heartbeat from cache
	  *
	  *
	  */

	public boolean removeHeartbeatCache(Heartbeat hb) throws ServiceFault{
		final String methodName = "removeHeartbeatCache";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);  
		} 
		boolean result = false;

		try{
			if (hb != null){
				result =  CacheOperation.removeCacheData("heartbeat_" + String.valueOf(hb.getSubscriptionHandle()));
			} 
		}catch(Exception e){
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("removeHeartbeatCache exception:" + e.getMessage()); 
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			final ServiceFault fault = new DASServiceFault("CDIDS5002E",
					"Exception:"  + e.getMessage( ), e.getLocalizedMessage( ));
			throw fault;
		}
		result = true; 


		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}  

		return result;
	}
	
	/** 
	 * Get a specific heartbeat stored in cache
	 *
	 * @param subscriptionHandle
	 * @return
	 *
	 */
	public Heartbeat getHeartbeatCache(long subscriptionHandle) throws ServiceFault{
		final String methodName = "getHeartbeatCache";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);  
		} 
		Heartbeat hb = null; 
		
		try{
			hb = (Heartbeat)CacheOperation.getCacheData("heartbeat_" + String.valueOf(subscriptionHandle));
		}catch(Exception e){
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("getHeartbeatCache exception:" + e.getMessage()); 
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			final ServiceFault fault = new DASServiceFault("CDIDS5002E",
					"Exception:"  + e.getMessage( ), e.getLocalizedMessage( ));
			throw fault;
		}


		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}  

		return hb;
	}

	
	/** 
	 * Store a specific heartbeat to cache
	 *
	 * @param hb
	 * @return
	 *
	 */
	public boolean setHeartbeatCache(Heartbeat hb) throws ServiceFault{
		final String methodName = "setHeartbeatCache";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);  
		} 
		boolean result = false;
		
		try{
			result =  CacheOperation.putCacheData("heartbeat_" + String.valueOf(hb.getSubscriptionHandle()), hb);
			result = true;
			
		}catch(Exception e){
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("setHeartbeatCache exception:" + e.getMessage()); 
			}
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			final ServiceFault fault = new DASServiceFault("CDIDS5002E",
					"Exception:"  + e.getMessage( ), e.getLocalizedMessage( ));
			throw fault;
		}


		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}  

		return result;
	}
	
	/** 
	 * Return All clients' heartbeat data from database and store them in the cache
	 *
	 * @param conn
	 * @return results
	 *
	 */ 
	  public HashMap<Long, Heartbeat> loadClientHeartbeatFromDB(Connection conn) throws ServiceFault {

			// The log name differs from the method name, so log lines from this method show up as
			// getAllClientHeartbeat.
			final String methodName = "getAllClientHeartbeat";
			if (logger.isLoggable(Level.FINE)) {
				logger.entering(CLASS_NAME, methodName);  
			} 
			
			HashMap<Long, Heartbeat> hbMap = new HashMap<Long, Heartbeat>();

			try{
			
				PreparedStatement pstmt = conn.prepareStatement( getAllClientHeartbeat );
				ResultSet res = pstmt.executeQuery( );
			// If there is a value, set the fields.
				while(res.next( )) {
					Heartbeat hb = new Heartbeat( );
					hb.setSource(res.getString("Source"));
					
					long handle = res.getLong("SubscriptionHandle");
					hb.setSubscriptionHandle(handle);
					hb.setHeartbeatInterval(res.getLong("HeartbeatInterval"));
					hb.setLastHeartbeat(res.getLong("LastHeartbeat"));
					hb.setLastHeartbeat(System.currentTimeMillis());
					
					hbMap.put(handle, hb);
				}

			res.close();
			// Writing to the cache here is what lets getHeartbeatList return this map directly on
			// a miss without caching it a second time.
			setHeartbeatList(hbMap);

			
			}catch(SQLException se){
				if (logger.isLoggable(Level.FINE)) {
					logger.fine("getAllClientHeartbeat exception:" + se.getMessage()); 
				}
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, se.getMessage(), se);
				final ServiceFault fault = new DASServiceFault("CDIDS4002E",
						"SQLException:" + se.getMessage( ), se.getLocalizedMessage( ));
				throw fault;
			}
			

			if (logger.isLoggable(Level.FINE)) {
				logger.exiting(CLASS_NAME, methodName);
			}  
			
			return hbMap;
	  }
	  
	  /** 
	   * Return specific client heartbeat from cache, or from database when it is not cached
	   *
	   * @param conn
	   * @param subscriptionHandle
	   * @return specific client heartbeat
	   *
	   */ 
	  
	  public Heartbeat getHeartbeatByHandle(Connection conn, long subscriptionHandle) throws ServiceFault {


		  final String methodName = "getHeartbeatByHandle";
		  if (logger.isLoggable(Level.FINE)) {
			  logger.entering(CLASS_NAME, methodName);  
			  logger.fine("subscriptionHandle=" + subscriptionHandle);
		  } 
		  Heartbeat hb = null;

		  try{
			  hb = (Heartbeat)CacheOperation.getCacheData(("heartbeat_" + String.valueOf(subscriptionHandle)));
		  }catch(Exception e){
			  if (logger.isLoggable(Level.FINE)) {
				  logger.fine("getHeartbeatByHandle exception:" + e.getMessage()); 
			  }
			  logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			  final ServiceFault fault = new DASServiceFault("CDIDS5002E",
					  "Exception:"  + e.getMessage( ), e.getLocalizedMessage( ));
			  throw fault;
		  }

		  if(hb == null){
			  if (logger.isLoggable(Level.FINE)) {
				  logger.fine("no clientHandle in cache heartbeat list");
			  }

			  try{
				  PreparedStatement pstmt = conn.prepareStatement( findHeartbeatByHandle );
				  pstmt.setLong(1, subscriptionHandle);
				  ResultSet res = pstmt.executeQuery( );
				  // The handle is the only filter, so at most the last matching row is kept. With
				  // no matching row, hb stays null.
				  while(res.next( )) {
					  hb = new Heartbeat( );
					  hb.setSource(res.getString("Source"));
					  hb.setSubscriptionHandle(res.getLong("SubscriptionHandle"));
					  hb.setHeartbeatInterval(res.getLong("HeartbeatInterval"));
					  hb.setLastHeartbeat(System.currentTimeMillis());
				  }
				  
				  // The list is read, changed and written back even when hb is null, so the map
				  // can hold a null value for that handle; showHeartbeatList skips such values.
				  HashMap<Long, Heartbeat> hbMap = getHeartbeatList();
				  hbMap.put(subscriptionHandle, hb);
				  setHeartbeatList(hbMap);
				  
				  res.close();

			  }catch(SQLException se){
				  if (logger.isLoggable(Level.FINE)) {
					  logger.fine("getHeartbeatByHandle exception:" + se.getMessage()); 
				  }
				  logger.logp(Level.SEVERE, CLASS_NAME, methodName, se.getMessage(), se);
				  final ServiceFault fault = new DASServiceFault("CDIDS4002E",
						  "SQLException:" + se.getMessage( ), se.getLocalizedMessage( ));
				  throw fault;
			  }
		  }

		  if (logger.isLoggable(Level.FINE)) {
			  if (hb != null){ 
				  logger.fine("sessionHandle:" + hb.toString());				  
			  }else{
				  logger.fine("no sessionHandle found");
			  }
			  logger.exiting(CLASS_NAME, methodName);
		  }  

		  return hb;
	  }
	  
	 /** 
	  * Store client hearbeat record to database
	  * 
	  * @param conn
	  * @param source
	  * @param subscriptionHandle
	  * @param heartbeatInterval
	  * @return
	  * 
	  */
	  
	  public boolean createHeartbeat(Connection conn, String source,  long subscriptionHandle, long heartbeatInterval) throws ServiceFault {


		  final String methodName = "createHeartbeat";
		  if (logger.isLoggable(Level.FINE)) {
			  logger.entering(CLASS_NAME, methodName);  
		  } 
		  boolean ret = false;

		  try{
			  synchronized (this){
				  PreparedStatement stmt = conn.prepareStatement(createHeartbeat);
				  // The same millisecond value is written to the row and to the cached Heartbeat,
				  // so the two agree right after creation.
				  long lastHeartbeat = System.currentTimeMillis();
				  stmt.setLong(1, subscriptionHandle);
				  stmt.setString(2, source);
				  stmt.setLong(3, heartbeatInterval);
				  stmt.setLong(4, lastHeartbeat);
				  if (logger.isLoggable(Level.FINE)) {
					  logger.fine("createHeartbeat statement:" + createHeartbeat); 
				  }

				  stmt.executeUpdate();
				  stmt.close();
				  Heartbeat hb = new Heartbeat(source, subscriptionHandle, heartbeatInterval, lastHeartbeat);
				  HashMap<Long, Heartbeat> hbList = getHeartbeatList();
				  hbList.put(subscriptionHandle, hb);
				  setHeartbeatList(hbList);
				  setHeartbeatCache(hb);
				 
			  }

		  }catch(SQLException se){
			  if (logger.isLoggable(Level.FINE)) {
				  logger.fine("createHeartbeat exception:" + se.getMessage()); 
			  }
			  logger.logp(Level.SEVERE, CLASS_NAME, methodName, se.getMessage(), se);
			  final ServiceFault fault = new DASServiceFault("CDIDS4002E",
					  "SQLException:" + se.getMessage( ), se.getLocalizedMessage( ));
			  throw fault;
		  }

		  if (logger.isLoggable(Level.FINE)) {
			  logger.exiting(CLASS_NAME, methodName);
		  } 

		  return ret;
	  }

	  /** 
	   * Update client hearbeat record, either in cache or in database
	   * 
	   * @param subscriptionHandle
	   * @param hbCache
	   * @return
	   * 
	   */
	  
	  public boolean updateLastHeartbeat(long subscriptionHandle, boolean hbCache) throws ServiceFault {


		  final String methodName = "updateHeartbeatByHandle";
		  if (logger.isLoggable(Level.FINE)) {
			  logger.entering(CLASS_NAME, methodName);  
		  } 
		  boolean ret = false;
		  Heartbeat hb = null;
		  Connection conn = null;

		  try{
			  hb = (Heartbeat)CacheOperation.getCacheData(("heartbeat_" + String.valueOf(subscriptionHandle)));
			  // This connection is closed right after the lookup. The database branch below opens
			  // a fresh one, and the finally block closes whichever connection conn refers to
			  // last.
			  if(hb == null ){
				  conn = createConnection( );
				  hb = getHeartbeatByHandle(conn, subscriptionHandle);
				  conn.close();
			  }
			  
			  if(hbCache){
				  long lastHeartbeat = System.currentTimeMillis();
				  // If neither the cache nor the table has the handle, hb is null here. The call
				  // then throws, and the exception is rethrown as CDIDS5002E.
				  hb.setLastHeartbeat(lastHeartbeat);
				  if (logger.isLoggable(Level.FINE)) {
					  logger.fine("updateHeartbeat subscriptionId= " + subscriptionHandle + ", timestamp= " + lastHeartbeat);
				  }
				  CacheOperation.putCacheData("heartbeat_" + String.valueOf(subscriptionHandle), hb);
				  ret = true;
			  }
			  else{
				  synchronized (this){
					  if (logger.isLoggable(Level.FINE)) {logger.finest("Open DB Connection for HeartbeatHelper updateLastHeartbeat()");}
					  conn = createConnection( );
					  Statement stmt = conn.createStatement();
					  String sqlStatement = updateHeartbeatByHandle;
					  // Each replaceFirst fills the next '?' in order, the time first and then the
					  // handle. For example, time 5000 and handle 42 give "UPDATE
					  // IIC.CLIENTHEARTBEAT CLIENTHEARTBEAT SET LASTHEARTBEAT = 5000 WHERE
					  // SUBSCRIPTIONHANDLE = 42 ".
					  sqlStatement = sqlStatement.replaceFirst("\\?", String.valueOf(System.currentTimeMillis()));
					  sqlStatement = sqlStatement.replaceFirst("\\?", String.valueOf(subscriptionHandle));
					  if (logger.isLoggable(Level.FINE)) {
						  logger.fine("updateHeartbeatByHandle statement:" + sqlStatement); 
					  }

					  stmt.executeUpdate(sqlStatement);
					  stmt.close();
					  conn.close();
					  ret = true;

					  if (logger.isLoggable(Level.FINE)) {logger.finest("DB Connection closed for HeartbeatHelper updateLastHeartbeat()");}
				  }

			  }
			  
		  }catch(Exception e){
			  if (logger.isLoggable(Level.FINE)) {
				  logger.fine("getHeartbeatByHandle exception:" + e.getMessage()); 
			  }
			  logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			  final ServiceFault fault = new DASServiceFault("CDIDS5002E",
					  "Exception:"  + e.getMessage( ), e.getLocalizedMessage( ));
			  throw fault;
		  }finally{
			  if ( conn != null ){
				  try{
					  conn.close( );
				  }catch( final Exception ignore ){
					  if (logger.isLoggable(Level.FINE)) {
						  logger.fine("Subscription connection close exception");
					  }
				  }
			  }
		  }

		  if (logger.isLoggable(Level.FINE)) {
			  logger.exiting(CLASS_NAME, methodName);
		  } 

		  return ret;
	  }
	  

	  /**
	   * Removes the handle from both cache shapes, then deletes the subscription through
	   * SubscriptionHelper on the caller's connection. The heartbeat row is deleted only when that
	   * delete reports success, yet the method returns true either way. An SQLException becomes
	   * CDIDS4002E and any other exception becomes CDIDS4001E. The connection stays open.
	   */
	  public boolean deleteHeartbeatByHandle(Connection conn,  long subscriptionHandle) throws ServiceFault {


		  final String methodName = "deleteHeartbeatByHandle";
		  if (logger.isLoggable(Level.FINE)) {
			  logger.entering(CLASS_NAME, methodName);  
		  } 
		  boolean ret = false;

		  try{
			  synchronized (this){
		  
				  HashMap<Long, Heartbeat> hbMap = getHeartbeatList();
				  if (logger.isLoggable(Level.FINE)) {
					  logger.fine("Before remove: heartbeat list size:" + hbMap.size());
				  }
				  // The record is taken from the map before removal because removeHeartbeatCache
				  // needs it to build the per-handle key. If the handle is absent, hb is null and
				  // removeHeartbeatCache does nothing.
				  Heartbeat hb = hbMap.get(subscriptionHandle);
				  hbMap.remove(subscriptionHandle);
				  if (logger.isLoggable(Level.FINE)) {
					  logger.fine("remove subscriptionhandle from cache :" + subscriptionHandle);
					  logger.fine("After remove: heartbeat list size:" + hbMap.size());
				  }
				  setHeartbeatList(hbMap);
				  
				  removeHeartbeatCache(hb);

				  SubscriptionHelper ssHelper = new SubscriptionHelper();
				  // The cache entries are already gone at this point, so if the subscription
				  // delete fails or returns false, the table row remains while the cache no longer
				  // holds it.
				  if(ssHelper.deleteSubscriptionByHandle(conn, subscriptionHandle)){

					  Statement stmt = conn.createStatement();
					  String sqlStatement = deleteHeartbeatByHandle;
					  sqlStatement = sqlStatement.replaceFirst("\\?", String.valueOf(subscriptionHandle));
					  if (logger.isLoggable(Level.FINE)) {
						  logger.fine("deleteHeartbeatByHandle statement:" + sqlStatement); 
					  }

					  stmt.executeUpdate(sqlStatement);
					  stmt.close();
				  }
				  ret = true;
			  }

		  }catch(SQLException se){
			  if (logger.isLoggable(Level.FINE)) {
				  logger.fine("deleteHeartbeatByHandle exception:" + se.getMessage()); 
			  }
			  logger.logp(Level.SEVERE, CLASS_NAME, methodName, se.getMessage(), se);
			  final ServiceFault fault = new DASServiceFault("CDIDS4002E",
					  "SQLException:" + se.getMessage( ), se.getLocalizedMessage( ));
			  throw fault;
		  }catch(Exception e){
			  if (logger.isLoggable(Level.FINE)) {
				  logger.fine("deleteHeartbeatByHandle exception:" + e.getMessage()); 
			  }
			  logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			  final ServiceFault fault = new DASServiceFault("CDIDS4001E",
					  "Exception:"  + e.getMessage( ), e.getLocalizedMessage( ));
			  throw fault;
		  }

		  if (logger.isLoggable(Level.FINE)) {
			  logger.exiting(CLASS_NAME, methodName);
		  } 

		  return ret;
	  }
	  
	  /**
	   * A new HashMap with the same keys pointing to the same Heartbeat objects. Changes to a
	   * Heartbeat through the copy are seen through the input map too, while puts and removes are
	   * not. A null argument makes putAll throw.
	   */
	  public HashMap<Long, Heartbeat> cloneHeartbeatList(HashMap<Long, Heartbeat> hbList){ 
			
			HashMap<Long, Heartbeat> clonedList = new HashMap<Long, Heartbeat>();
			
			
			//Hashmap.putAll method does a shallow copy, so it is not clone operation, just list copy !
			clonedList.putAll(hbList);
			
			return clonedList;
		  
		  
	  }
	  
	  
	  /**
	   * Builds a list of handles with each one followed by ';', for example "7;9;" for handles 7
	   * and 9, in HashMap iteration order, skipping null values. The string is built before the
	   * level check, so it is only cheap because callers check FINE first.
	   */
	  public void showHeartbeatList(HashMap<Long, Heartbeat> hbMap){
		  final String methodName = "showHeartbeatList";
		  String heartbeatString = "";
		  Collection hbList = hbMap.values(); 
		  Iterator it=hbList.iterator(); 
		  Heartbeat hb = null;
		  while (it.hasNext()) {
			  hb = (Heartbeat)it.next();
			  if(hb != null){
				  heartbeatString += String.valueOf(hb.getSubscriptionHandle()) + ";";
			  }
		  }
		  
		  if (logger.isLoggable(Level.FINE)) {
			  logger.fine(methodName + " hbList size:" + hbList.size());
			  logger.fine(methodName + " handler in list :" + heartbeatString);
		  }
	  }
}
