package com.ibm.frameworks.industrial.masa.cache;

import com.ibm.exception.NoRecordException;
import com.ibm.frameworks.industrial.maa.vo.ClassAndPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.naming.NamingException;

/**
 * Remote view of the model mapping cache: per adapter, its model mappings, model instances and
 * class metadata, as the RSM cache manager loaded them from the MASA database. Lookups of an
 * adapter or item the cache does not hold throw NoRecordException.
 */
public interface ModelMappingCache extends EJBObject {

	/**
	 * Each overload replaces one of the three parts of the adapter's entry and returns true. A
	 * part never loaded counts as missing for isCacheUpdated.
	 */
	public boolean updateCache(long adapterID, ModelMappingListVO modelMappingListVO)
			throws NoRecordException, NamingException, RemoteException;

	public boolean updateCache(long adapterID, ModelInstanceListVO modelInstanceListVO)
			throws NoRecordException, NamingException, RemoteException;

	public boolean updateCache(long adapterID, ClassAndPropertiesVO classAndPropertiesVO)
			throws NoRecordException, NamingException, RemoteException;

	/**
	 * True when the mappings, the model instances and the class metadata of the adapter are all
	 * cached; NoRecordException when none of them is.
	 */
	public boolean isCacheUpdated(long adapterID) throws NoRecordException, NamingException, RemoteException;

	/**
	 * Drops what is cached for the adapter; false when nothing was.
	 */
	public boolean clearCache(long adapterID) throws NoRecordException, NamingException, RemoteException;

	/**
	 * Resource ID and path are matched ignoring case, and the first matching mapping is returned.
	 * A null argument never matches and ends in NoRecordException.
	 */
	public ModelMappingVO getModelMappingVO_ResourceID(long adapterID, String resourceID)
			throws NoRecordException, NamingException, RemoteException;

	public ModelMappingVO getModelMappingVO_Path(long adapterID, String path)
			throws NoRecordException, NamingException, RemoteException;

	/**
	 * These two return the cached part and throw NoRecordException when that part is absent.
	 */
	public ClassAndPropertiesVO getClassAndPropertiesVO(long adapterID)
			throws NoRecordException, NamingException, RemoteException;

	public ModelInstanceListVO getModelInstanceListVO(long adapterID)
			throws NoRecordException, NamingException, RemoteException;
}
