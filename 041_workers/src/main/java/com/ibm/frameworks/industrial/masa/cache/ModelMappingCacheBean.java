/*
 * Stores per-adapter model mappings, model instances and class metadata in a map looked up through
 * JNDI. The updateCache overloads write an entry under the adapter ID plus a suffix; the getters
 * read through get, which turns a missing entry into NoRecordException; isCacheUpdated and
 * clearCache check or drop all three entries of one adapter. The bean holds no cache state of its
 * own, so any instance can serve any call.
 */
package com.ibm.frameworks.industrial.masa.cache;

import com.ibm.exception.NoRecordException;
import com.ibm.frameworks.industrial.maa.vo.ClassAndPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;

import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Stateless session bean of the model mapping cache. The entries live in the server's object cache
 * (java:comp/env/service/cache/masaCache), under the keys "{adapterID}.modelMappings",
 * "{adapterID}.modelInstances" and "{adapterID}.classAndProperties", so every bean instance and
 * every caller see the same entries.
 */
public class ModelMappingCacheBean implements SessionBean {

	static final long serialVersionUID = 1L;

	private static final String CACHE_NAME = "java:comp/env/service/cache/masaCache";
	private static final String MODEL_MAPPINGS = ".modelMappings";
	private static final String MODEL_INSTANCES = ".modelInstances";
	private static final String CLASS_AND_PROPERTIES = ".classAndProperties";

	private SessionContext mySessionCtx;

	/**
	 * The map is looked up again on every call; a failed lookup surfaces as NamingException.
	 */
	private Map getCache() throws NamingException {
		return (Map) new InitialContext().lookup(CACHE_NAME);
	}

	public boolean updateCache(long adapterID, ModelMappingListVO modelMappingListVO) throws NoRecordException, NamingException {
		// The key is the adapter ID joined to the suffix, so adapter 42 gives 42.modelMappings; a
		// later update replaces the earlier entry, and each update returns true.
		getCache().put(adapterID + MODEL_MAPPINGS, modelMappingListVO);
		return true;
	}

	public boolean updateCache(long adapterID, ModelInstanceListVO modelInstanceListVO) throws NoRecordException, NamingException {
		getCache().put(adapterID + MODEL_INSTANCES, modelInstanceListVO);
		return true;
	}

	public boolean updateCache(long adapterID, ClassAndPropertiesVO classAndPropertiesVO) throws NoRecordException, NamingException {
		getCache().put(adapterID + CLASS_AND_PROPERTIES, classAndPropertiesVO);
		return true;
	}

	public boolean isCacheUpdated(long adapterID) throws NoRecordException, NamingException {
		Map cache = getCache();
		// Counts which of the three entries exist: none throws, all three gives true, and one or
		// two gives false.
		int cached = 0;
		for (String key : new String[] { MODEL_MAPPINGS, MODEL_INSTANCES, CLASS_AND_PROPERTIES }) {
			if (cache.get(adapterID + key) != null) {
				cached++;
			}
		}
		if (cached == 0) {
			throw new NoRecordException("Nothing cached for adapter " + adapterID);
		}
		return cached == 3;
	}

	public boolean clearCache(long adapterID) throws NoRecordException, NamingException {
		Map cache = getCache();
		boolean cleared = false;
		for (String key : new String[] { MODEL_MAPPINGS, MODEL_INSTANCES, CLASS_AND_PROPERTIES }) {
			// Every suffix is removed whatever the earlier results; the result is true when at
			// least one entry was present.
			cleared |= cache.remove(adapterID + key) != null;
		}
		return cleared;
	}

	/**
	 * The cached mapping of the model instance with this resource ID (ignoring case).
	 */
	public ModelMappingVO getModelMappingVO_ResourceID(long adapterID, String resourceID) throws NoRecordException, NamingException {
		// Returns the first mapping in list order whose resource ID matches; mappings without a
		// resource ID are skipped, and a null resourceID never matches, so it ends in
		// NoRecordException.
		for (ModelMappingVO modelMapping : ((ModelMappingListVO) get(adapterID, MODEL_MAPPINGS)).getModelMappingList()) {
			if (modelMapping.getResourceID() != null && modelMapping.getResourceID().equalsIgnoreCase(resourceID)) {
				return modelMapping;
			}
		}
		throw new NoRecordException("No model mapping of resource " + resourceID + " for adapter " + adapterID);
	}

	/**
	 * The cached mapping of the model instance with this path (ignoring case).
	 */
	public ModelMappingVO getModelMappingVO_Path(long adapterID, String path) throws NoRecordException, NamingException {
		// Uses the same first-match rule as the resource ID lookup, applied to the path.
		for (ModelMappingVO modelMapping : ((ModelMappingListVO) get(adapterID, MODEL_MAPPINGS)).getModelMappingList()) {
			if (modelMapping.getPath() != null && modelMapping.getPath().equalsIgnoreCase(path)) {
				return modelMapping;
			}
		}
		throw new NoRecordException("No model mapping of path " + path + " for adapter " + adapterID);
	}

	public ClassAndPropertiesVO getClassAndPropertiesVO(long adapterID) throws NoRecordException, NamingException {
		return (ClassAndPropertiesVO) get(adapterID, CLASS_AND_PROPERTIES);
	}

	public ModelInstanceListVO getModelInstanceListVO(long adapterID) throws NoRecordException, NamingException {
		return (ModelInstanceListVO) get(adapterID, MODEL_INSTANCES);
	}

	private Object get(long adapterID, String key) throws NoRecordException, NamingException {
		Object value = getCache().get(adapterID + key);
		if (value == null) {
			// substring(1) drops the leading dot, so the message names modelMappings,
			// modelInstances or classAndProperties.
			throw new NoRecordException("Nothing cached (" + key.substring(1) + ") for adapter " + adapterID);
		}
		return value;
	}

	public void ejbCreate() throws CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}
}
