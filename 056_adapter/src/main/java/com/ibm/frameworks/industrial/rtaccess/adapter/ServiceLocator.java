/*
 * Finds the RTAccessService home through JNDI and creates a new bean from it on each
 * getRTAccessService call. Homes are cached by class in a static synchronized map, so later calls
 * from any instance skip JNDI. Naming, remote and create failures are logged at severe level and
 * rethrown unchanged.
 */
package com.ibm.frameworks.industrial.rtaccess.adapter;

import com.ibm.frameworks.industrial.adapters.RTAccessService;
import com.ibm.frameworks.industrial.adapters.RTAccessServiceHome;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class ServiceLocator {
	private static Logger m_log;
	private InitialContext initialContext = null;

	// Keeps a Map of class->EJBHome objects so the same home object is
	// provided.
	private static Map<Class, Object> ejbHomeObjects = Collections.synchronizedMap(new HashMap<Class, Object>());

	static {
		m_log = Logger.getLogger(ServiceLocator.class.getName());
	}

	public ServiceLocator(InitialContext initialContext) {
		this.initialContext = initialContext;
	}

	/**
	 * A cache hit returns the stored home without touching the context. A miss looks up and
	 * narrows the object, and a narrow to the wrong type throws ClassCastException before anything
	 * is cached.
	 */
	private Object locateEJBHome(String jndi, Class homeClass) throws ClassCastException, NamingException {
		Object ejbHome = ejbHomeObjects.get(homeClass);
		if (ejbHome == null) {
			initialContext.lookup(jndi);
			ejbHome = PortableRemoteObject.narrow(initialContext.lookup(jndi), homeClass);
			ejbHomeObjects.put(homeClass, ejbHome);
		}
		return ejbHome;
	}

	public RTAccessService getRTAccessService() throws NamingException, RemoteException, CreateException {
		RTAccessService facade = null;

		RTAccessServiceHome facadeHome = null;
		try {
			facadeHome = (RTAccessServiceHome) locateEJBHome(
					"ejb/com/ibm/frameworks/industrial/adapters/RTAccessServiceHome", RTAccessServiceHome.class);

			// create() gives a new bean on every call; facade stays null only if the home was
			// null.
			if (facadeHome != null) {
				facade = facadeHome.create();
				m_log.info("Received the RTAccessService bean handle");
				// RTAccessService obtained successfully.
			}
		} catch (NamingException ne) {
			m_log.severe("NamingException getting RTAccessService EJB facade home." + ne);
			throw ne;
		} catch (java.rmi.RemoteException e) {
			m_log.severe("RemoteException getting RTAccessService EJB facade home." + e);
			throw e;
		} catch (CreateException e) {
			m_log.severe("CreateException getting RTAccessService object." + e);
			throw e;
		}

		return facade;
	}
}
