package com.ibm.iif.adapter.utility;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Finds the services the server adapter uses: looks up a home by its JNDI name, narrows it to the
 * home class named and calls its create(). With a provider URL, the naming server at that URL is
 * asked.
 */
public class ServiceLocator {

	private static final Logger m_log = Logger.getLogger(ServiceLocator.class.getName());

	/**
	 * Null keeps the JVM's default naming settings.
	 */
	private String providerURL = null;

	public ServiceLocator() {
	}

	public ServiceLocator(String providerURL) {
		this.providerURL = providerURL;
	}

	/** Null if no context can be made; the failure is logged. */
	public InitialContext getInitialContext() {
		// Empty when no provider URL is set, so InitialContext takes its settings from system
		// properties and jndi.properties.
		Hashtable<String, String> env = new Hashtable<String, String>();
		if (providerURL != null) {
			env.put(Context.PROVIDER_URL, providerURL);
		}
		try {
			return new InitialContext(env);
		} catch (NamingException e) {
			m_log.severe("No initial context: " + e);
			return null;
		}
	}

	/**
	 * Calls the home's public no-argument create(). An exception thrown inside create() arrives
	 * wrapped in InvocationTargetException.
	 */
	public Object createServiceObject(String jndiName, String homeClassName) throws NamingException,
			ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		InitialContext context = getInitialContext();
		if (context == null) {
			throw new NamingException("No initial context to look up " + jndiName);
		}
		// Loads and initializes the home class through this class's own loader, not the thread
		// context loader.
		Class<?> homeClass = Class.forName(homeClassName, true, ServiceLocator.class.getClassLoader());
		Object home = PortableRemoteObject.narrow(context.lookup(jndiName), homeClass);
		return homeClass.getMethod("create").invoke(home);
	}
}
