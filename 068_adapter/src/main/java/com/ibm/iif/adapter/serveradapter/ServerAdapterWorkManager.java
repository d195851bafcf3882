/*
 * Looks up one WorkManager per class loader over JNDI on first use, under the name given by
 * PropertyLoader, and starts Work items on it. Lookup failures and start failures both surface as
 * SubscribeResponseException.
 */
package com.ibm.iif.adapter.serveradapter;

import com.ibm.iif.adapter.exception.SubscribeResponseException;
import com.ibm.iif.adapter.utility.PropertyLoader;
import com.ibm.iif.adapter.utility.ServiceLocator;
import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkManager;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ServerAdapterWorkManager {

	/**
	 * Set only after a successful lookup. A failed lookup leaves it null, so the next call
	 * retries.
	 */
	private static WorkManager workmanager = null;
	
	// get the workmanager 
	public static WorkManager getWorkManager() throws SubscribeResponseException {
		if(workmanager == null) {
			// get the enterprise JNDI context
			InitialContext context = new ServiceLocator().getInitialContext();
			// perform the JNDI lookup to get the Work Manager
			try {
				workmanager =
				   (WorkManager)context.lookup(new PropertyLoader().getAdapterWorkManagerJNDI());
			} catch(NamingException e) {
				throw new SubscribeResponseException(e);
			}
		}
		return workmanager;
	}
	
	// add the work
	public static void addWork(Work work) throws SubscribeResponseException {
		try {
			// Looks up the manager first if needed, so the first addWork call can also fail on the
			// JNDI lookup.
			getWorkManager().startWork(work);
		} catch(WorkException e) {
			throw new SubscribeResponseException(e);
		} catch(IllegalArgumentException e) {
			throw new SubscribeResponseException(e);
		} catch(SubscribeResponseException e) {
			throw new SubscribeResponseException(e);
		}
	}

}
