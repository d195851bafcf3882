/*
 * Resolves JNDI resources for the event code: a naming context, EJB homes and bean handles, a work
 * manager, and JMS connection factories and destinations. The context, the EJB homes (keyed by
 * home class) and the factories and destinations (keyed by JNDI name) live in static fields. All
 * instances therefore share them, and later calls reuse a successful lookup, while the work
 * manager is looked up on every call. Lookup and creation errors are logged or printed and the
 * getters return null, so callers must check the result.
 */
package com.ibm.iif.event.utility;

import com.ibm.eventmanagement.eventdefinition.EventDefinitionService;
import com.ibm.iif.event.action.EventAction;
import com.ibm.iif.event.action.EventActionHome;
import com.ibm.iif.event.action.statesender.GenericStateSender;
import com.ibm.iif.event.action.statesender.GenericStateSenderHome;
import com.ibm.iif.utility.PropertyLoader;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class ServiceLocator {

	private static Logger m_log = Logger.getLogger(ServiceLocator.class.getName());

	/**
	 * Built on first use by getInitialContext; it stays null after a failed construction, so the
	 * next call tries again.
	 */
	private static InitialContext initialContext = null;
	/**
	 * The static maps are synchronized, so concurrent lookups cannot corrupt them.
	 */
	private static Map<Class, Object> ejbHomeObjects = Collections.synchronizedMap(new HashMap<Class, Object>());
	
	// JMS connection objects
	private static Map<String, Object> connFactories = Collections.synchronizedMap(new HashMap<String, Object>());
	private static Map<String, Object> destinations = Collections.synchronizedMap(new HashMap<String, Object>());

	/**
	 * Connects through the WebSphere naming factory to the provider URL read from PropertyLoader;
	 * on NamingException it prints the trace and returns null.
	 */
	public InitialContext getInitialContext() {
		if(initialContext == null) {
			Hashtable<String,String> env = new Hashtable<String,String>();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
			env.put(Context.PROVIDER_URL, new PropertyLoader().getProviderURL());
			try {
				initialContext = new InitialContext(env);
			} catch (NamingException e) {
				e.printStackTrace();
		    }
		}
		return initialContext;
	}

	/**
	 * Returns the cached home for homeClass, or looks up jndi, narrows the result and caches it.
	 * Because the key is the class, a later call with a different JNDI name but the same class
	 * gets the first cached home.
	 */
	private Object locateEJBHome(String jndi, Class homeClass)
			throws ClassCastException, NamingException {
		Object ejbHome = ejbHomeObjects.get(homeClass);
		if (ejbHome == null) {
			// narrow converts the remote reference to homeClass, as RMI-IIOP requires for EJB
			// homes, and throws ClassCastException if it does not fit.
			ejbHome = PortableRemoteObject.narrow(getInitialContext()
					.lookup(jndi), homeClass);
			ejbHomeObjects.put(homeClass, ejbHome);
		}
		return ejbHome;
	}
	
	public WorkManager getEventWorkManager() {
		WorkManager eventWM = null;

        try {
        	// The JNDI name comes from PropertyLoader; the result is not cached, and null is
        	// returned on NamingException.
        	eventWM =(WorkManager) getInitialContext().lookup(new PropertyLoader().getEventWorkManagerJNDI());
        } catch (NamingException e) {
        	m_log.severe("NamingException getting Event Definition Work Manager."+e);
        }

        return eventWM;

	}

	/**
	 * The home interface is known only by a class name read from properties, so the class is
	 * loaded with Class.forName and its public no-argument create is called by reflection. Any
	 * failure, such as a missing class or method, is logged and null is returned.
	 */
	public EventDefinitionService getEventDefinitionService() {

		EventDefinitionService facade = null;
		Object facadeHome = null;
        PropertyLoader propLoader = new PropertyLoader();
		String eventDefHomeName = propLoader.getEventDefinitionServiceHome();

		System.out.println("Event Def home: " + eventDefHomeName);
       	try {
			facadeHome = locateEJBHome(
					propLoader.getEventDefinitionServiceJNDI(), Class
							.forName(eventDefHomeName));
			System.out.println("Facade home: " + facadeHome);
			if (facadeHome != null) {
				facadeHome = Class.forName(eventDefHomeName).cast(facadeHome);
				Method createMethod = facadeHome.getClass().getMethod("create");
				facade = (EventDefinitionService) createMethod.invoke(facadeHome);
				m_log.info("Received the Event Definition service bean handle");
			}
		} catch (NamingException ne) {
        	m_log.severe("NamingException getting event definition EJB facade home."+ne);

		} catch (Exception e) {
			e.printStackTrace();
        	m_log.severe("Exception getting event definition service object."+e);
		}

		return facade;
	}

	/**
	 * Looks up the home with its compile-time type and calls create; each of the four checked
	 * failures is logged and null is returned.
	 */
	public EventAction getEventActionService() {

		EventAction facade = null;
		EventActionHome facadeHome = null;
		
		try {
			facadeHome = (EventActionHome) locateEJBHome(new PropertyLoader()
					.getEventActionJNDI(), EventActionHome.class);
			if (facadeHome != null) {
				facade = facadeHome.create();
				m_log.info("Received the Event Action service bean handle");
			}
		} catch (ClassCastException e) {
			m_log.severe("ClassCastException getting Event Action facade home."+e);	
		} catch (NamingException e) {
			m_log.severe("NamingException getting Event Action facade home."+e);
		} catch (RemoteException e) {
			m_log.severe("RemoteException getting Event Action facade home."+e);
		} catch (CreateException e) {
			m_log.severe("CreateException getting Event Action facade home."+e);
		}

		return facade;
	}

	/**
	 * Follows the same lookup, create and null-on-failure steps as getEventActionService, for the
	 * state sender home.
	 */
	public GenericStateSender getEventStateSenderService() {

		GenericStateSender facade = null;
		GenericStateSenderHome facadeHome = null;
		
		try {
			facadeHome = (GenericStateSenderHome) locateEJBHome(new PropertyLoader()
					.getEventStateSenderJNDI(), GenericStateSenderHome.class);
			if (facadeHome != null) {
				facade = facadeHome.create();
				m_log.info("Received the Event Action service bean handle");
			}
		} catch (ClassCastException e) {
			m_log
					.severe("ClassCastException getting Event Action facade home."
							+ e);
		} catch (NamingException e) {
			m_log.severe("NamingException getting Event Action facade home."
					+ e);
		} catch (RemoteException e) {
			m_log.severe("RemoteException getting Event Action facade home."
					+ e);
		} catch (CreateException e) {
			m_log.severe("CreateException getting Event Action facade home."
					+ e);
		}

		return facade;
	}
	
	/**
	 * Returns the cached factory for the JNDI name, or looks it up and caches it; a failed lookup
	 * caches nothing and returns null, so the next call retries.
	 */
	public ConnectionFactory getConnFactory(String connFactoryJNDIName){
		ConnectionFactory connFactory  = null;

		Object obj = connFactories.get(connFactoryJNDIName);
		if(obj!=null){
			connFactory = (ConnectionFactory) obj;
		}else{

			try {
				connFactory  = (ConnectionFactory) getInitialContext().lookup(connFactoryJNDIName);
				connFactories.put(connFactoryJNDIName, connFactory);
			} catch (NamingException ne) {
				ne.printStackTrace();
			}
		}
		return connFactory;   
	}
	
	/**
	 * Uses the same cache-then-lookup steps as getConnFactory, keyed by destination JNDI name.
	 */
	public Destination getDestination(String destJNDIName){
		Destination destination = null;
		
		Object obj = destinations.get(destJNDIName);
		if(obj!=null){
			destination = (Destination) obj;
		}else{
			try { 
				destination = (Destination) getInitialContext().lookup(destJNDIName);
				destinations.put(destJNDIName, destination);
			} catch ( NamingException ne ) {
				ne.printStackTrace();				
			} 
		}
		return destination;  
	}

}
