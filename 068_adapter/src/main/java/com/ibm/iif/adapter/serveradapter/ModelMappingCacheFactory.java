/*
 * Hands out one shared factory that obtains the model mapping cache service from ServiceLocator,
 * using the provider URL, JNDI name and home class read from properties.
 */
package com.ibm.iif.adapter.serveradapter;

import com.ibm.frameworks.industrial.masa.cache.ModelMappingCache;
import com.ibm.iif.adapter.exception.CreateException;
import com.ibm.iif.adapter.utility.PropertyLoader;
import com.ibm.iif.adapter.utility.ServiceLocator;

import java.lang.reflect.InvocationTargetException;

import javax.naming.NamingException;

public class ModelMappingCacheFactory {
	private ModelMappingCacheFactory() {	
	}

	/**
	 * Created lazily on the first call to getModelMappingCacheFactory and reused after that.
	 */
	private static ModelMappingCacheFactory factory = null; 
	
	public static ModelMappingCacheFactory getModelMappingCacheFactory() {
		if (factory == null)
			factory = new ModelMappingCacheFactory();
		return factory;
	}
	
	
	public ModelMappingCache createModelMappingCache() 
	throws CreateException  {
		PropertyLoader propsLoader = new PropertyLoader();
		ModelMappingCache cacheObj = null;
		
		try {
			// In testing mode no lookup is made and null is returned, so callers get no cache
			// object.
			if (!propsLoader.isTesting()) {
				cacheObj = (ModelMappingCache)new ServiceLocator(propsLoader.getWASProviderURL()).createServiceObject(propsLoader.getAdapterCacheServiceJNDI(), propsLoader.getAdapterCacheServiceHome());
			} 
		} catch (ClassCastException e) {
			throw new CreateException(e);
		} catch (SecurityException e) {
			throw new CreateException(e);
		} catch (IllegalArgumentException e) {
			throw new CreateException(e);
		} catch (NamingException e) {
			throw new CreateException(e);
		} catch (ClassNotFoundException e) {
			throw new CreateException(e);
		} catch (NoSuchMethodException e) {
			throw new CreateException(e);
		} catch (IllegalAccessException e) {
			throw new CreateException(e);
		} catch (InvocationTargetException e) {
			throw new CreateException(e);
		}
		return cacheObj;
	}
}
