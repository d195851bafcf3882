/*
 * Polls the sampling subscriptions held in a SubscriptionCache and refreshes their current values
 * through the connector endpoint tied to this adapter instance. setGuid must be called, and then
 * initialize, before run, because every read in run goes to the endpoint that initialize looks up
 * from guid. run repeats passes over the cache until another thread calls setReleased(true). Each
 * due subscription gets a fresh read, and the result is stored on its own subscribe items.
 */
package com.ibm.iif.adapter.serveradapter;

import com.ibm.iif.adapter.data.ReadCurrentOutBO;
import com.ibm.iif.adapter.data.SubscribeInBO;
import com.ibm.iif.adapter.data.SubscriptionCache;
import com.ibm.iif.adapter.exception.ConnectorException;
import com.ibm.iif.adapter.exception.DataAccessServiceException;
import com.ibm.websphere.asynchbeans.Work;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class SubscriptionRefresher implements Work {

	private SubscriptionCache cache = null;
	private long adapterId = 0;
	private String connectorEndpoint = null;
    /**
     * Read and written only through the synchronized accessors, so a value set from another thread
     * is seen by the run loop.
     */
    private boolean released = 	false;
    private String guid = null;

	
	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setAdapterId(long adapterId) {
		this.adapterId = adapterId;
	}

	public void setCache(SubscriptionCache cache) {
		this.cache = cache;
	}

	/**
	 * Needs guid to be set already; without this call connectorEndpoint stays null for every read
	 * in run.
	 */
	public void initialize() throws DataAccessServiceException {
		
		// Getting URL of the Connector Endpoint for the current Adapter Instance
        connectorEndpoint = new DataAccessServiceFacade().getConnectorEndpointURL(guid);
    }

    /**
     * Does not stop the loop; run ends only after setReleased(true).
     */
    public void release() {
    }
    
    public synchronized void setReleased(boolean released) {
        this.released = released;
    }

    public synchronized boolean isReleased() {
        return released;
    }

	public void run() {
		
		while (!isReleased()) {
			
			// The map is fetched again on each pass.
			Map<String, SubscribeInBO> subMap = cache.getSubscriptionMap();
			
			Iterator<SubscribeInBO> itemIterator = subMap.values().iterator();
			
			SubscribeInBO subscription = null;
			ReadCurrentOutBO readCurrentOut = null;
			
			while (itemIterator.hasNext()) {
				
				subscription = itemIterator.next();
				
				// A subscription stays due on every pass once its sample time is past, because
				// nothing here changes the sample time.
				if (isTimeforSample(subscription.getSampleTime())) {
					
					try {
						readCurrentOut = new ConnectorFacade(connectorEndpoint).readCurrent(subscription.getSubscribeItems());
					} catch (ConnectorException e) {
						e.printStackTrace();
						continue;
					}
					
					// After a failed read nothing is stored, so the subscription keeps its own
					// last result.
					subscription.getSubscribeItems().setReadCurrentOut(readCurrentOut);
				}
			}
		}
	}
	
	/**
	 * The check is strictly later than: with sampleTime 1000, a current time of 1000 gives false
	 * and 1001 gives true.
	 */
	private boolean isTimeforSample(long sampleTime) {
		
		if (new Date().getTime() > sampleTime) {
			return true;
		}
		return false;
	}
}
