/*
 * Registers the server adapters that already exist when the application starts. start looks up the
 * ServerProxyFactory service through JNDI names taken from PropertyLoader and gives it the UIB
 * configuration from the data access service. It then fetches the list of adapter instances. For
 * each instance it creates a new EventListener and ServerAdapter pair and passes both to the
 * factory to build a proxy. Any exception ends the rest of the work, and start returns false. The
 * session bean lifecycle methods and stop do nothing.
 */
package com.ibm.iif.adapter.starter;

import com.ibm.iif.adapter.serveradapter.DataAccessServiceFacade;
import com.ibm.iif.adapter.serveradapter.EventListener;
import com.ibm.iif.adapter.serveradapter.ServerAdapter;
import com.ibm.iif.adapter.utility.PropertyLoader;
import com.ibm.iif.adapter.utility.ServiceLocator;
import com.sisco.uib.serverproxy.serverproxyfactory.ServerInfo;
import com.sisco.uib.serverproxy.serverproxyfactory.ServerProxyFactory;
import com.sisco.uib.serverproxy.serverproxyfactory.UIBConfiguration;

import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class ServerAdapterStarterBean implements SessionBean {

	private static final Logger m_log = Logger.getLogger(ServerAdapterStarterBean.class.getName());

	static final long serialVersionUID = 3206093459760846163L;
	private SessionContext mySessionCtx;

    public SessionContext getSessionContext() {
        return mySessionCtx;
    }

    public void setSessionContext(SessionContext ctx) {
        mySessionCtx = ctx;
    }

    public void ejbCreate() throws CreateException {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }
    
	public boolean start() {
		
		m_log.info ("Registering existing server adapters");
		
		// Becomes false only in the catch below; a null factory or a null instance list skips work
		// but still reports success.
		boolean startStatus = true;
		ServerProxyFactory serverProxyFactory = null;
		PropertyLoader props = new PropertyLoader();
		
		/****	Begin: Get the SPF	****/
		
		try {
			// Getting the ServerProxyFactory service object
			serverProxyFactory = (ServerProxyFactory)new ServiceLocator().
			createServiceObject(props.getServerProxyFactoryServiceJNDI(), props.getServerProxyFactoryServiceHome());
			
			// Getting UIB Configuration and setting it in ServerProxyFactory
			UIBConfiguration configuration = new DataAccessServiceFacade().getUIBConfiguration();
			
			// If either value is null the configuration is left unset, and start goes on to the
			// instance list anyway.
			if (configuration != null && serverProxyFactory != null) {
				serverProxyFactory.setUibConfiguration(configuration);
				m_log.info ("Setting UIB Configuration done");
			}
			
			/****	End: Get the SPF	****/
			
			/****	Begin: Create proxies for existing server adapters	****/
			
			ServerInfo[] serverInfos = (ServerInfo[])null;
			// Getting the instance list
			serverInfos = new DataAccessServiceFacade().getAdapterInstanceList();
			
			// A null list skips proxy creation; an empty array logs a count of 0 and creates
			// nothing.
			if (serverInfos != null && serverProxyFactory != null) {
				
				m_log.info ("Found existing server adapters : " + 
						serverInfos.length);
				
				ServiceLocator serviceLocator = new ServiceLocator();
				EventListener eventListener = null;
				ServerAdapter serverAdapter = null;
				
				// If a lookup or createServerProxy throws, the servers after it in the array are
				// not registered, and nothing here undoes the proxies already created.
				for (ServerInfo server : serverInfos) {
					
					// Getting event listener service object
					eventListener = (EventListener)serviceLocator.createServiceObject(props.getEventListenerServiceJNDI(), 
							props.getEventListenerServiceHome());
					
					// Getting server adapter service object
					serverAdapter = (ServerAdapter)serviceLocator.createServiceObject(props.getServerAdapterServiceJNDI(),
							props.getServerAdapterServiceHome());
					
					serverProxyFactory.createServerProxy(server, serverAdapter, eventListener);
				}
			}
		}
		catch (Exception e) {
			// Only the exception message is logged, not the stack trace.
			startStatus = false;
			m_log.severe(e.getMessage());
		}
		
		/****	End: Create proxies for existing server adapters	****/
		m_log.info ((startStatus) ? "Successfully registered existing server adapters":"Failed registering existing server adapters");
		// Returns startStatus; details of a failure are found in the
		// log.
		return startStatus;
	}
	
	/**
	 * Does nothing, so proxies created by start are left in place.
	 */
	public void stop() {
		
	}
}
