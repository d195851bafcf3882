/*
 * Declares the cache operations that the factory's ObjectGridDataCaching and DynamicDataCaching
 * implementations provide. These cover get, put and remove by string key, key listing, and reads
 * and updates of current-data responses, one at a time by instance URI or in arrays, with plain
 * and async-named update forms taking an int ttl.
 */
package com.ibm.iss.iic.das.cache;

import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataResponse;

import java.util.Set;

public interface CachingData {

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Ltd. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Ltd.\n\n";

	public Object getCacheValue(String key);

	public Object removeCacheValue(String key);

	public Set getCacheKeys();

	public ICurrentDataResponse getValue(String instanceURI);

	public boolean putCacheValue(String instanceURI, Object responseObject);

	/**
	 * Java picks the overload by static type, so an ICurrentDataResponse passed through an
	 * Object-typed variable reaches this version, not the next one.
	 */
	public boolean updateValue(String instanceURI, Object responseObject, int ttl);
	
	public boolean updateValue(String instanceURI, ICurrentDataResponse responseObject, int ttl);

	public boolean asyncUpdateValue(String instanceURI, Object responseObject, int ttl);
	
	public boolean asyncUpdateValue(String instanceURI, ICurrentDataResponse responseObject, int ttl);

	public ICurrentDataResponse[] getDataResponses(ICurrentDataRequest[] reqs);

	public boolean asyncUpdateDataResponses(ICurrentDataResponse[] responses, int ttl);

	public boolean updateDataResponses(ICurrentDataResponse[] responses, int ttl);

}
