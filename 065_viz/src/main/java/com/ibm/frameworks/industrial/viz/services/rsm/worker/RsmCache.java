/*
 * Keeps one shared, in-process cache of results fetched from the RSM API: measurements, connection
 * lists, association-traversal responses and resource info, plus a tree-nodes handle and lazily
 * looked-up WorkManager and JMS home references. Each cache is either a local static map, whose
 * values are wrapped in CachedObject, or a JNDI-bound DistributedMap holding raw values; the
 * useLocalCache flags choose which. getInstance must run first, because it builds the static maps
 * either from the mock cache file or as new empty maps. Local puts for measurements, connections
 * and traversals call saveCache, which serialises the singleton back to the same file when mock
 * writing is on.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.worker;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.jms.JmsServiceHome;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.AssociationTraversalResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceInfoDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceMeasurementsDto;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.ModelChangeEventProcessor;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.cache.DistributedMap;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Cache class for storing return values from the RSM API.
 * This class is implemented as a "singleton" which means only one can
 * exist within an application server instance.
 * A static method is provided for accessing the singleton.
 */
public class RsmCache implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Static, so at most one CacheManager is ever created per class load; once set it is never
     * reset, so a thread that has finished is not replaced.
     */
    private static transient CacheManager cacheManager = null;
    private static transient  ModelChangeEventProcessor modelChangeEventProcessor;

    /**
     * Created lazily by getInstance and replaced by clearCache; callers that keep an old reference
     * keep the old instance fields.
     */
    static RsmCache s_instance = null; 

    /**
     * Not assigned anywhere else in this class, so with these initial values every cache method
     * takes its local-map branch and the DistributedMap branches are not reached.
     */
    private static boolean useLocalCacheForExpandNode = true;
    private static boolean useLocalCacheForConnections = true;
    private static boolean useLocalCacheForMeasurements = true;
    private static boolean useLocalCacheForResourceIndoDto = true;
    
    static transient Logger m_log = Logger.getLogger(RsmCache.class.getName());

    // cache locations 
    private InstanceValuesHandleDto treeNodesCache; 

    /**
     * Static, so they are not written by saveCache and not restored by deserialisation;
     * getInstance recreates them.
     */
    private static Map expandNodesCacheMap;
    private static Map connectionsCacheMap;
    private static Map measurementsCacheMap;
    /**
     * Local values in all five maps are CachedObject wrappers, and the getters unwrap them with
     * getCachedData.
     */
    private static Hashtable resourceInfoCache;
    private static Hashtable elementInfoCache;

    // JNDI lookups
    private WorkManager wm = null;      //WAS Async bean Work manager
    /**
     * Package-visible and set lazily by getJmsServiceHome; a null value means the lookup has not
     * succeeded yet.
     */
    JmsServiceHome jmsHome = null;
    
    
    /**
     * Return the singleton cache instance, reading it from the cache file
     * when mock data is being read.
     */
    public static RsmCache getInstance()
    {
        // The check is not synchronised, so two threads arriving together can each build an
        // instance; the later assignment wins.
        if (s_instance == null)
        {
            try {
            	if(VisualizerConfiguration.isReadingMockData()){
	                FileInputStream fis = new FileInputStream(VisualizerConfiguration.getCacheFile());
	                ObjectInputStream in = new ObjectInputStream(fis);
					// Only instance fields come back from the file, which here means
					// treeNodesCache plus any WorkManager or JMS home that was set when it was
					// saved.
					s_instance = (RsmCache) in.readObject();
	                in.close();
	                // The static maps are not read from the file, so any map not yet created
	                // gets an empty one here.
	                if (resourceInfoCache == null){
	                	resourceInfoCache = new Hashtable();
	                }
	                if (expandNodesCacheMap == null){
	                	expandNodesCacheMap = new HashMap();
	                }
	                if (connectionsCacheMap == null){
	                	connectionsCacheMap = new HashMap();
	                }
	                if (measurementsCacheMap == null){
	                	measurementsCacheMap = new HashMap();
	                }
	                if (elementInfoCache == null){
	                	elementInfoCache = new Hashtable();
	                }
	                m_log.info("cache loaded");
	                m_log.fine("cache contains " + s_instance.treeNodesCache);
                }else{
                	// RSM config change event processor
            		modelChangeEventProcessor = ModelChangeEventProcessor.getInstance();

                	// modelChangeEventProcessor is only set on this non-mock path, so after a
                	// mock-data load getModelChangeEventProcessor returns whatever that field
                	// already held, null on a first load.
                	makeCleanCache();
				}
                
                // then start the cache manager thread
                s_instance.startCacheManager();
            }
            catch (Exception ex)
            {
                // A missing or unreadable cache file lands here, and so does any failure while
                // starting up in non-mock mode; both fall back to an empty cache.
                m_log.info("Cache load exception (don't be alarmed if this is starting clean we expect failure)" + ex);
                makeCleanCache();
                // then start the cache manager thread, unless one is already running
                s_instance.startCacheManager();
            }
        }  
        
        return s_instance;
    }
    
    /**
     * Initialise an empty cache
     *
     */
    private static void makeCleanCache(){
    	
        // Fresh maps are assigned rather than cleared, because on first use the static maps are
        // still null.
        s_instance = new RsmCache();
        m_log.info("new cache created");

        // If there is a local distrubuted cache to use, clean it up


        
        if(useLocalCacheForExpandNode){
        	expandNodesCacheMap = new HashMap();
        }else{
	        clearDistributedMap(expandNodesCacheName);
        }

        if(useLocalCacheForConnections){
        	connectionsCacheMap = new HashMap();
        }else{
	        clearDistributedMap(connectionsCacheName);
        }

        if(useLocalCacheForMeasurements){    	
        	measurementsCacheMap = new HashMap();
        }else{
        	clearDistributedMap(measurementsCacheName);
        }

        if(useLocalCacheForResourceIndoDto){
        	resourceInfoCache = new Hashtable();
        }else{
        	clearDistributedMap(resourceInfoCacheName);
        }
        // elementInfoCache has no distributed variant and is always a local Hashtable.
        elementInfoCache = new Hashtable();
    }
    
    /**
     * Clear the cache
     *
     */
    public synchronized static void clearCache()
    {
        // Replacing the singleton also drops treeNodesCache, the WorkManager and the JMS home, so
        // they are looked up again on next use; the cache manager is not restarted.
        s_instance = new RsmCache();
        m_log.info("new cache created");

        // If there is a local distrubuted cache to use, clean it up

        if(useLocalCacheForExpandNode){
            // Each map is locked on its own object, the same lock the put and remove methods use,
            // so a clear cannot interleave with a check-then-put.
            synchronized(expandNodesCacheMap){
            	expandNodesCacheMap.clear();
            }
        }else{
        	
        	clearDistributedMap(expandNodesCacheName);
        }
        
        if(useLocalCacheForConnections){
            synchronized(connectionsCacheMap){
            	connectionsCacheMap.clear();
            }
        }else{
        	
        	clearDistributedMap(connectionsCacheName);
        }

        if(useLocalCacheForMeasurements){
            synchronized(measurementsCacheMap){
            	measurementsCacheMap.clear();
            }	
        }else{
        	clearDistributedMap(measurementsCacheName);
        }

        if(useLocalCacheForResourceIndoDto){
            synchronized(resourceInfoCache){
            	resourceInfoCache.clear();
            }
        }else{
        	clearDistributedMap(resourceInfoCacheName);
        }
        // Assumes getInstance has already created the map; before that elementInfoCache is null
        // and locking on it throws NullPointerException.
        synchronized(elementInfoCache){
        	elementInfoCache.clear();
        }
    }
    
    /**
     * A mechanism for specifically clearing the connections cache
     * for a given list nodes from the explorer tree.
     * 
     * @param nodeIdStrings
     */
    public synchronized static void clearConnections(String nodeIdStrings[]){
    	// Guards calls made before getInstance has created the map; a null nodeIdStrings array
    	// still throws when its length is read.
    	if ( connectionsCacheMap == null ) { 
    		return;
    	}
    	
    	synchronized(connectionsCacheMap){
    		// Ids that are not cached are skipped, so duplicate or unknown ids are harmless.
    		for(int i=0; i<nodeIdStrings.length; i++){
    			if(connectionsCacheMap.containsKey(nodeIdStrings[i])){
    				connectionsCacheMap.remove(nodeIdStrings[i]);
    			}
    		}
    	}
    }
    
    /**
     * Prevent public access to the RsmCache class
     */
    private RsmCache(){ }
    
    private void saveCache(){
    	// Only writes when mock data writing is enabled; IO failures are printed and do not reach
    	// the caller, so the in-memory put still stands.
    	if(VisualizerConfiguration.isWritingMockData()){
	        try{
	            FileOutputStream fos = new FileOutputStream(VisualizerConfiguration.getCacheFile());
	            ObjectOutputStream out = new ObjectOutputStream(fos);
	            // Serialises the whole singleton; the static maps are not part of that stream, so
	            // only treeNodesCache and the other instance fields reach the file.
	            out.writeObject(this);
	            out.close();
	            
	            if ( m_log.isLoggable(Level.FINE) ) {
	                m_log.fine("cache saved "+ VisualizerConfiguration.getCacheFile());
	            }
	            
	        }catch(IOException ex){
	            ex.printStackTrace();
	        }
    	}
    }
    
    /**
     * Start the cache manager thread
     */
    public void startCacheManager()
    {
        // Unsynchronised check, so concurrent first calls could each create and start a thread.
        if (cacheManager == null)
        {
            cacheManager = new CacheManager();
            cacheManager.start();
        }
    }
    
    public Hashtable getResourceCache(){
    	return resourceInfoCache;
    }
    
    public static Map getMeasurementsCacheMap() {
		return measurementsCacheMap;
	}

	public void removeMeasurements(String from) 
    {
    	if(useLocalCacheForMeasurements){
	        synchronized(measurementsCacheMap){
	        	// Only the local map is touched; with the distributed flag the entry stays in the
	        	// DistributedMap.
	        	if(measurementsCacheMap.containsKey(from)){
	        		measurementsCacheMap.remove(from);
	        	}
	        }
    	}
    }

    public ResourceMeasurementsDto getMeasurements(String from) 
    {
    	if(useLocalCacheForMeasurements){
	    	// Reads without taking the map lock, unlike getConnections; a null result means a
	    	// miss.
	    	Object data = measurementsCacheMap.get(from);
	    	if (data != null){
	    		return (ResourceMeasurementsDto) ((CachedObject)data).getCachedData();
	    	}
    	}else{
    		DistributedMap dMap = getDistributedMap(measurementsCacheName);
        	
        	if(dMap != null){
				Object data = dMap.get(from);
		    	if (data != null){
		    		return (ResourceMeasurementsDto) data;
		    	}
        	}
    	}
    	return null;
    }
    public void saveMeasurements(String from, ResourceMeasurementsDto measurements) 
    {
    	if(useLocalCacheForMeasurements){
	        synchronized(measurementsCacheMap){
	        	// Put-if-absent: a second save for the same key keeps the first value, so callers
	        	// must remove the entry before storing fresh data.
	        	if(measurementsCacheMap.get(from) == null){
	        		measurementsCacheMap.put(from, new CachedObject(measurements));
	        		saveCache();
	        	}
	        }
        }else{
        	DistributedMap dMap = getDistributedMap(measurementsCacheName);
        	if(dMap != null){
        		// The distributed variant overwrites unconditionally, and stores the raw value
        		// without a CachedObject wrapper.
        		dMap.put(from,measurements);
        	}
        }
        	
    }
    

	public static Map getConnectionsCacheMap() {
		return connectionsCacheMap;
	}
    
	public void removeConnections(String from) 
    {
		if(useLocalCacheForConnections){
	        synchronized(connectionsCacheMap){
	        	if(connectionsCacheMap.containsKey(from)){
	        		connectionsCacheMap.remove(from);
	        	}
	        }
		}
    }
    public List getConnections(String from) 
    {
    	if(useLocalCacheForConnections){
	    	Object data;
	        // The read is done under the lock and the unwrapping outside it, keeping the locked
	        // section short.
	        synchronized(connectionsCacheMap){
	        	data = connectionsCacheMap.get(from);
	        }
	    	if (data != null)
	    	{
	    		return (List) ((CachedObject)data).getCachedData();
	    	}
    	}else{
    		DistributedMap dMap = getDistributedMap(connectionsCacheName);
    		
    		if(dMap != null){
    			Object data = dMap.get(from);
    	    	if (data != null){
    	    		return (List) data;
    	    	}
    		}
    	}
    	return null;
    }

    public void setConnectionCache(String from, List connections) 
    {
    	if(useLocalCacheForConnections){
	        synchronized(connectionsCacheMap){
	        	// First value wins, as with saveMeasurements; call removeConnections or
	        	// clearConnections to replace a list.
	        	if(connectionsCacheMap.get(from) == null){
	        		connectionsCacheMap.put(from, new CachedObject(connections));
	        		saveCache();
	        	}
	        }
    	}else{
    		DistributedMap dMap = getDistributedMap(connectionsCacheName);
    		if(dMap != null){
    			dMap.put(from,connections);
    		}
    	}
    }

    public static Map getExpandNodesCacheMap() {
		return expandNodesCacheMap;
	}

	public void removeAssociationTraversal(AssociatedInstanceValuesReqDto from) 
    {
    	if(useLocalCacheForExpandNode){
	        synchronized(expandNodesCacheMap){
	        	if(expandNodesCacheMap.containsKey(from)){
	        		expandNodesCacheMap.remove(from);
	        	}
	        }
    	}
    }
    public AssociationTraversalResponseDto getAssociationTraversal(AssociatedInstanceValuesReqDto from) 
    {
    	
    	if(useLocalCacheForExpandNode){
	    	// Keys are request DTOs, so a hit depends on the request type's equals and hashCode.
	    	Object data = expandNodesCacheMap.get(from);
	    	if (data != null)
	    	{
	    		return  (AssociationTraversalResponseDto) ((CachedObject)data).getCachedData();
	    	}
    	}else{
    		
    		DistributedMap dMap = getDistributedMap(expandNodesCacheName);
    		
    		if(dMap != null){
    			Object data = dMap.get(from);
    	    	if (data != null){
    	    		return (AssociationTraversalResponseDto) data;
    	    	}
    		}
    	}
        
    	return null;
    }

    /**
     * 
     * @param from 
     * @return boolean: true if cache cleared, false - no object available in cache to clear
     */
    public boolean clearAssociationTraversalResponseDtoCache(AssociatedInstanceValuesReqDto from[]) 
    {
    	// Returns true if at least one key was removed; for example, with cached keys a and b, an
    	// input of [a, c] removes a and returns true, and [c] returns false.
    	boolean hasCacheCleared = false;
        // Works on the local map whatever the useLocalCacheForExpandNode flag says; a null input
        // array throws when its length is read.
        synchronized(expandNodesCacheMap){
        	for(int i=0;i<from.length;i++){
        		if(expandNodesCacheMap.containsKey(from[i])){
        			expandNodesCacheMap.remove(from[i]);
        			hasCacheCleared = true;
        		}
        	}
        	return hasCacheCleared;
        }
    }

    
    public void setAssociationTraversalCache(AssociatedInstanceValuesReqDto request, AssociationTraversalResponseDto response) 
    {
    	if(useLocalCacheForExpandNode){
	    	synchronized(expandNodesCacheMap){
	        	if(expandNodesCacheMap.get(request) == null){
	        		// Only responses whose element array is non-empty and whose first element is
	        		// non-null are stored locally; a null elements array or a null first element
	        		// is silently not cached.
	        		if(response.getElements() != null && response.getElements().length > 0){
		            	if(response.getElements()[0] != null){
		            		expandNodesCacheMap.put(request, new CachedObject(response));  
		            		saveCache();
		            	}
	        		}
	        	}
	        }
        }else{
        	DistributedMap dMap = getDistributedMap(expandNodesCacheName);
        	
        	if(dMap != null){
        		dMap.put(request, response);
        	}
        }
        	
    }

    public void removeResourceInfoDto(String from) 
    {
    	if(useLocalCacheForResourceIndoDto){
	        synchronized(resourceInfoCache){
	        	if(resourceInfoCache.containsKey(from)){
	        		resourceInfoCache.remove(from);
	        	}
	        }
    	}
    }

    public ResourceInfoDto getResourceInfoDto(String from) 
    {
    	if(useLocalCacheForResourceIndoDto){
	    	Object data = resourceInfoCache.get(from);
	    	if (data == null)
	    	{
	    		return null;
	    	}
	    	// Looks the key up a second time instead of reusing data; the result is the same
	    	// unless another thread removes the entry in between.
	    	return (ResourceInfoDto) ((CachedObject)resourceInfoCache.get(from)).getCachedData();
	    	
    	}else{
    		DistributedMap dMap = getDistributedMap(resourceInfoCacheName);
        	
        	if(dMap != null){
				Object data = dMap.get(from);
		    	if (data != null){
		    		return (ResourceInfoDto) data;
		    	}
        	}
    	}
    	return null;
    }

    public Hashtable getElementInfoCache()
    {
        return elementInfoCache;
    }

    
    public void saveResourceInfoDto(ResourceInfoDto info) 
    {
    	if(useLocalCacheForResourceIndoDto){
	        synchronized(resourceInfoCache){
	            // Keyed by info.getId().getId(), so the same string must be passed to
	            // getResourceInfoDto and removeResourceInfoDto; an info with a null id throws
	            // here.
	            if (resourceInfoCache.get(info.getId().getId()) == null)
	            {
	            	
	                m_log.fine("add to rsm cache " + info.getId().getId());
	                // Unlike the other local saves this does not call saveCache, so resource info
	                // is not written to the mock file.
	                resourceInfoCache.put(info.getId().getId(), new CachedObject(info));
	            }
	        }
        }else{
        	DistributedMap dMap = getDistributedMap(resourceInfoCacheName);
        	
        	if(dMap != null){
        		dMap.put(info.getId().getId(),info);
        	}
    	}
        	
    }

    public InstanceValuesHandleDto getTreeNodes()
    {
        m_log.fine("getTreeNodes " + treeNodesCache);
        return treeNodesCache;
    }

    public void setTreeNodes(InstanceValuesHandleDto newTreeNodesCache)
    {
        m_log.fine("setTreeNodes " + newTreeNodesCache);
        // Unlike the map setters, this overwrites any existing value and then saves the instance
        // to the mock file.
        treeNodesCache = newTreeNodesCache;
        saveCache();
    }

    //-----------------------------------------------------------------------------------------------

    private void cleanCache(Map cache)
    {
        try
        {        
            long now = System.currentTimeMillis();
            
            // Takes the same lock as the put and remove methods so entries cannot change mid-scan;
            // removal goes through the iterator to avoid ConcurrentModificationException.
            synchronized (cache)
            {
                Iterator itr = cache.keySet().iterator();
                while (itr.hasNext())
                {
                    Object key = itr.next();
                    Object value = cache.get(key);
                    // Non-CachedObject values, which only the distributed maps hold, are left in
                    // place; the null check makes the inner null test redundant.
                    if (value != null && value instanceof CachedObject) {
                        CachedObject cobj = (CachedObject) value;
						if (cobj == null || cobj.hasExpired(now))
                        {
                            itr.remove();
                        }
                    }
                } 
            } // end synchronized block
        }
        catch(Exception e)
        {
            m_log.severe(e.getMessage());
        }                
    }
       
    /**
     * An inner, non-static class, so each thread holds a reference to the instance that started
     * it.
     */
    class CacheManager extends Thread
    {
        @Override
        public void run()
        {     
        	// TODO limit size
        	// TODO remove children after parent if not explicitly shown on tree
            try
            {
                // 10 * 60 * 1000 ms is ten minutes; run sleeps once and then returns, so the
                // thread does no cleaning.
                Thread.sleep(10 * 60 * 1000);
            }
            catch(Exception e) {
                m_log.info(e.getMessage());
            }
        }
    }
    
    /** 
	 * private method for accessing a named distributed map on behalf of the cache.
	 * @return DistributedMap 
	 */ 
	private static DistributedMap getDistributedMap(String jndiName){        	
		try {
			InitialContext ic = new InitialContext();
			// A failed lookup returns null, which every caller treats as a cache miss or a skipped
			// write.
			return (DistributedMap) ic.lookup(jndiName);
		}
		catch (NamingException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 
	 * Private method for removing content from a named distributed map on behalf of the cache.
	 */ 
	private static void clearDistributedMap(String jndiName){        	
		// When the lookup fails nothing is cleared and no error reaches the caller.
		DistributedMap dMap = getDistributedMap(jndiName);
		
		if(dMap != null){
			dMap.clear();
		}
	}

    
    // JNDI Names for the distrubuted maps
    private static String measurementsCacheName = getJNDIName("measurementsCache");
    /**
     * These initialisers run getJNDIName during class initialisation, so each name is null if its
     * environment entry cannot be resolved at that time.
     */
    private static String connectionsCacheName = getJNDIName("connectionsCache");  
    private static String resourceInfoCacheName = getJNDIName("resourceInfoCache");  
    private static String expandNodesCacheName = getJNDIName("expandNodesCache");

    /** Return the JNDI name we are to use for app server resource access. 
     *
     * @param envEntry  The name of the environment entry  
     * @return the name looked up for the entry, or null if the lookup fails
     */
    public static String getJNDIName(String envEntry) {
      // The entry is expected to hold a String naming the distributed map; a naming failure is
      // printed and null is returned.
      String cfName = null;
      try {
        InitialContext context = new InitialContext();
        cfName = (String)context.lookup(envEntry);
      }catch (NamingException ne) {
        String message = "Naming exception getting " + ne.toString();
        System.out.println(message);
      }
      return cfName;
    }
    
	/**
	 * @return the modelChangeEventProcessor
	 * @throws CommandException 
	 */
	public ModelChangeEventProcessor getModelChangeEventProcessor() throws CommandException {
		// use this call to ensure the jms home is also initialized in the cache.
		initJmsServiceHome();

		// Initialising the JMS home first means a JNDI failure surfaces here as a CommandException
		// even though the processor itself is already held.
		return modelChangeEventProcessor;
	}

    /**
     * Get the Work Manager using JNDI, the manager is hooked into the cache
     * so this can be accessed accross multiple request forwards.
     * @return             WAS Async bean WorkManager 
     */    
    public synchronized WorkManager getWorkManager(){
        InitialContext initContext = null;
    	// A failed lookup leaves wm null and logs it, so the next call tries the lookup again;
    	// callers must handle a null return.
    	if (wm == null)
    	{
			try {
				initContext = new InitialContext();
	            // Resolved in the component's java:comp/env namespace, so it needs the
	            // wm/workManager reference to be declared for this module.
	            wm = (WorkManager)initContext.lookup("java:comp/env/wm/workManager");
			} catch (NamingException ne) {
	            m_log.severe("Naming exception getting WorkManager." + ne.toString());
			}
    	}
    	return wm;
    }
    
    /**
     * Calls getJmsServiceHome to initialize the JmsServiceHome 
     * so it is held by the cache.
     * 
     * @throws CommandException 
     */    
    public synchronized void initJmsServiceHome() throws CommandException{
    	
    	getJmsServiceHome();
    	
    }
    
    /**
     * Get the JMS Service Home using JNDI, the home is held by the 
     * cache so this can be accessed across multiple requests.
     * @return the JmsServiceHome
     * @throws CommandException 
     */    
    public synchronized JmsServiceHome getJmsServiceHome() throws CommandException{
        InitialContext initContext = null;
    	// Lazy lookup under the instance lock, so only one thread performs it; on failure jmsHome
    	// stays null and the next call retries.
    	if (jmsHome == null)
    	{
			try {
				initContext = new InitialContext();
			
	            Object obj = initContext.lookup("java:comp/env/ejb/JmsService");
	            // PortableRemoteObject.narrow converts the looked-up reference to the remote home
	            // interface instead of using a plain cast.
	            jmsHome = (JmsServiceHome) PortableRemoteObject.narrow(obj, JmsServiceHome.class);
	            
			} catch (Exception ne) {
	            System.out.println("Naming exception getting JmsServiceHome." + ne.toString());
				String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC103", new String[]{"java:comp/env/ejb/JmsService"});
				// Any failure, not just a naming one, is wrapped with message code CDIIC103, whose
				// text names the JNDI name that failed.
				throw new CommandExtendException(ne.getMessage(),
						  "CDIIC103",
						  message,
						  ne);
			}
    	}
    	
    	
    	
    	return jmsHome;
    }
}
