/*
 * Acts as a JNDI object factory that turns a Reference's address entries into a PropertyResource:
 * each RefAddr type becomes a property name and its content becomes that property's value. Results
 * are cached per reference object in a static Hashtable. A later lookup of an equal reference
 * therefore returns the same instance without reading the addresses again.
 */
package com.ibm.is.iic.properties;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class PropertyResourceFactory implements ObjectFactory {

	/**
	 * Keys are matched by the reference's equals and hashCode; Hashtable does not accept null
	 * keys.
	 */
	private static Map<Object,PropertyResource> referenceToConfigMap = new Hashtable<Object,PropertyResource>();
	private static final String CLASS_NAME = PropertyResourceFactory.class.getCanonicalName();
	private static Logger logger = Logger.getLogger(CLASS_NAME);

	public PropertyResourceFactory() {
		super();
	}

	@Override
	public Object getObjectInstance(Object object, Name name, Context nameCtx,
			Hashtable environment) throws NamingException {
		final String METHOD = "getObjectInstance";
		PropertyResource properties = referenceToConfigMap.get(object);

		if (properties == null) {
			properties = new PropertyResource();
			// The resource is cached before it is filled, so only the first call for a given
			// reference reads its addresses.
			referenceToConfigMap.put(object, properties);
		} else {
			return properties;
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASS_NAME, "getObjectInstance", "Name: " + name, "Name Context: " + nameCtx);
		}

		Reference ref = (Reference) object;
		Enumeration addrs = ref.getAll();
		RefAddr addr = null;
		String entryName = null;
		String value = null;
		while (addrs.hasMoreElements()) {
			addr = (RefAddr) addrs.nextElement();
			entryName = addr.getType();
			// Each content is cast to String, so a StringRefAddr of type "url" gives a property
			// named url with that string as its value.
			value = (String) addr.getContent();
			properties.setProperty(entryName, value);
		}
		
		return properties;
	}

}
