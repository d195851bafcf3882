package com.ibm.iif.ims.adapt.rsm;

import com.ibm.DAFIdentifiers.LookupError;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.GDAExtensions.ExtendedGDAObject;
import com.ibm.iif.ims.adapt.rsm.dto.ClassInformationDto;
import com.ibm.swservices.exception.InvalidRequestException;
import com.ibm.swservices.exception.TransientException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Static facade over the GDA lookups: caches uri-to-id and id-to-uri pairs so repeated lookups
 * skip the remote get_uris and get_resource_ids calls.
 */
public class RsmResourceManager {
    static Logger m_log = Logger.getLogger("com.ibm.iif.ims.adapt.rsm.RsmResourceManager");
    /**
     * store local cache of the resource->uri and uri->resource mappings from the
     * resource manager. Entries are kept until clearCache is called, so the cache may be stale.
     */
    private static Hashtable uriToResourceMap = new Hashtable();
    private static Hashtable resourceToUriMap = new Hashtable();
    /**
     * Class metadata is never emptied by clearCache, so entries stay for the life of the class.
     */
    private static Hashtable classMetadataCache = new Hashtable();
	
	/**
	 * clear cached entries
	 */
	public static void clearCache(){
		synchronized(uriToResourceMap){
			uriToResourceMap.clear();
		}
		// Both clears lock the uri map's monitor; resourceToUriMap is a Hashtable, so each clear
		// is atomic by itself, but the two maps are not cleared as one step.
		synchronized(uriToResourceMap){
			resourceToUriMap.clear();
		}
	}

	public static ClassInformationDto getClassInformationDto(String classUri) {
		// Lookup is unlocked; Hashtable methods are themselves synchronized, so a single get is
		// consistent.
		Object data = classMetadataCache.get(classUri);
		if (data == null) {
			return null;
		}
		return (ClassInformationDto) classMetadataCache.get(classUri);
	}

	public static void saveClassInformationDto(String classUri, ClassInformationDto info) {
		synchronized (classMetadataCache) {
			// First writer wins: a later save for the same classUri is ignored rather than
			// replacing the cached info.
			if (classMetadataCache.get(classUri) == null) {
				classMetadataCache.put(classUri, info);
			}
		}
	}

	
	/**
	 * Get the id for an array of uris. Affect: it updates the cache with the uri->resourceId map
	 * @param m_gdaObject - the GDA object
	 * @param uriArray - the uri array
	 * @return the resourceIdSequece for the array of uris that you are interested in
	 * @throws InvalidRequestException
	 * @throws TransientException 
	 */	
	public static ResourceIDSequence getResourceIDSequence(ExtendedGDAObject m_gdaObject, String[] uriArray) throws InvalidRequestException, TransientException{
		if (m_gdaObject == null) {
			m_log.warning("ExtendedGDAObject is null");
			throw new InvalidRequestException("ExtendedGDAObject is null");
		}
		// Fills the cache for every uri not yet cached; after it returns without throwing, each
		// uri in the array has a valid cached id.
		updateResourceMapFromUriArray(m_gdaObject, uriArray);
		ResourceIDSequence idSeq = new ResourceIDSequence();
		// Reads the ids back from the cache by position, so the sequence keeps the order of
		// uriArray, duplicates included.
		for (int i=0; i<uriArray.length; i++) {
			idSeq.add(i, (ResourceID)uriToResourceMap.get(uriArray[i]));
		}
		return idSeq;
	}
	
	/**
	 * Get an array of uris corresponding to the resourceIdSequence. return null if any not found
	 * Affect: it does not update the cache if some of the uri is not found.
	 * @param idSeq - the resourceIdSequence array in
	 * @return the uriSequence corresponding to the resourceIdSequence array
	 * @throws InvalidRequestException
	 */
	public static String[] getUriArrayFromCache(ResourceIDSequence idSeq) throws InvalidRequestException {
		String[] uris=null;
		try{
			// Returns null instead of throwing when any id is missing, so a caller can fall back
			// to getUriArray.
			uris = getUrisFromCache(idSeq);
		}catch(InvalidRequestException ire){
			// do nothing
		}
		return uris;
	}
	
	/**
	 * Get an array of uris corresponding to the resourceIdSequence. 
	 * Affect: it updates the cache if uris are fetched.
	 * @param m_gdaObject - the gdaobject source
	 * @param idSeq - the resourceIdSequence array in
	 * @return the uriSequence corresponding to the resourceIdSequence array
	 * @throws InvalidRequestException
	 * @throws TransientException 
	 */
	public static String[] getUriArray(ExtendedGDAObject m_gdaObject, ResourceIDSequence idSeq) throws InvalidRequestException, TransientException {
		return getAndCacheUrisForIdSeq(m_gdaObject, idSeq);
	}

	/**
	 * get the resourceID for a single uri
	 * @param gdaObject - the gda source
	 * @param uri - the uri to fetch
	 * @return the ResourceID for that uri
	 * @throws InvalidRequestException
	 * @throws TransientException 
	 */
	public static ResourceID getResourceId(ExtendedGDAObject gdaObject, String uri) throws InvalidRequestException, TransientException{
		if (uri == null) {
			throw new InvalidRequestException("Cannot get id for null uri " + uri);
		}
		// A cached miss triggers a one-element fetch that also fills both maps.
		ResourceID id = (ResourceID)uriToResourceMap.get(uri);
		// not cached yet, fetch it from the gda
		if (id == null) {
			getResourceIDSequence(gdaObject, new String[]{uri});
			id = (ResourceID)uriToResourceMap.get(uri);
		}
		// Rejects null and the all-zero id, the same check applied to fetched sequences.
		if (!checkValidResourceID(id)) {
			throw new InvalidRequestException("Unexpected. failed to lookup id for" + uri);
		}
		return id;
	}
	
	/**
	 * get the uri stored in the rsm cache
	 * @param id - the resourceId
	 * @return the uri cahced to the resourceId if present
	 */
	public static String getResourceUriFromCache(ResourceID id) {
		String uri = (String)resourceToUriMap.get(id);
		if (uri != null) {
			m_log.fine("found uri in cache " + uri);
		}
		return uri;
	}
	
	/**
	 * get the uri from the gda object for this resourceId
	 * @param gdaObject - the gda source
	 * @param id - the resourceId
	 * @return the uri from the gda corresponding to the resourceId id
	 * @throws InvalidRequestException
	 * @throws TransientException 
	 */
	public static String getResourceUri(ExtendedGDAObject gdaObject, ResourceID id) throws InvalidRequestException, TransientException{
		String uri = null;
		ResourceIDSequence seq = new ResourceIDSequence();
		// This path never reads the cache and only fills the id-to-uri map, not the reverse one.
		seq.add(id);
		try{
			URISequence uriSeq = gdaObject.get_uris(seq);
			if (uriSeq == null || uriSeq.size() != 1) {
				throw new InvalidRequestException("Unexpected. failed to lookup uri for" + id);
			}
			uri = uriSeq.get(0);
			resourceToUriMap.put(id, uri);
			m_log.fine("fetched " + id + " = " + uri);
			return uri;
		}catch(LookupError e){
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		}catch(InvalidRequestException e){
			throw e;
		}catch(Exception e){
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		}catch (Throwable t) {
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		}
	}
	
	/*
	 * if the uris from the sequence is complete, update the cache, else throw exception
	 */
	private static String[] getAndCacheUrisForIdSeq(ExtendedGDAObject m_gdaObject, ResourceIDSequence idSeq) throws InvalidRequestException, TransientException {
		try {
			// All-or-nothing: a single uncached id makes the whole sequence be fetched again.
			return getUrisFromCache(idSeq);
		} catch (InvalidRequestException e) {
			try {
				URISequence uriSeq = m_gdaObject.get_uris(idSeq);
				// The reply must match the request one to one, since entries are paired by index
				// when caching.
				if (idSeq.size() != uriSeq.size()) {
					StringBuffer buff = new StringBuffer("failed to get requested uris ");
					for (int i=0; i<idSeq.size(); i++) {
						buff.append(idSeq.get(i));
						if (i < idSeq.size()-1){
							buff.append(",");
						}
					}
					m_log.warning(buff.toString());
					throw new InvalidRequestException(buff.toString());
				}
				// update the cache
				for (int i=0; i<idSeq.size(); i++) {
					String uriName = uriSeq.get(i);
					// A null uri aborts with entries 0..i-1 already cached.
					if (uriName == null) {
						throw new InvalidRequestException("null uri, item " + i);
					}
					ResourceID resourceID = idSeq.get(i);
					uriToResourceMap.put(uriName, resourceID);
					resourceToUriMap.put(resourceID, uriName);
				}
				return uriSeq.toArray(new String[0]);
			} catch (LookupError e1) {
				m_log.warning("Failed to get uris " + e1);
				throw new InvalidRequestException("Failed to get uris " + e1);
			} catch (InvalidRequestException e1) {
				throw e1;
			} catch (Exception e1) {
				m_log.severe(e1.getMessage());
				throw new TransientException(e1.getMessage());
			} catch (Throwable t) {
				m_log.severe(t.getMessage());
				throw new TransientException(t.getMessage());
			}
			
		}
	}

	private static String[] getUrisFromCache(ResourceIDSequence idSeq) throws InvalidRequestException {
		ArrayList uriList = new ArrayList();
		// Keeps input order; throws on the first id missing from the cache.
		for (Iterator idIter = idSeq.iterator(); idIter.hasNext();) {
			ResourceID id = (ResourceID) idIter.next();
			String uri = (String) resourceToUriMap.get(id);
			if (uri != null) {
				uriList.add(uri);
			}
			else {
				// if there is any one of the ids that is not the cache
				throw new InvalidRequestException("failed to find idSeq " + id);
			}
		}
		return (String[])uriList.toArray(new String[0]);
	}
	
	/*
	 * This updates only the unresolved URIs (those that are not cached). It throws an exception if the
	 * gda cannot get any of the uris in the given array
	 */
	private static void updateResourceMapFromUriArray(ExtendedGDAObject m_gdaObject, String[] uri) throws InvalidRequestException, TransientException {
		// Only uncached uris are sent; null means every uri is cached, or the array was null or
		// empty.
		String[] unresolvedURI = getUnresolvedURI(uri);
		if (unresolvedURI != null) {
			URISequence uriSeq = new URISequence();
			int ii=0;
			for (int i=0; i<unresolvedURI.length; i++) {
				uriSeq.add(ii++, unresolvedURI[i]);
			}
			try {
				StringBuffer buff = new StringBuffer("fetching ids for uris: ");
				for (int i=0; i<uriSeq.size(); i++) {
					buff.append(uriSeq.get(i));
					if (i<uriSeq.size()-1) {
						buff.append(", ");
					}
				}
				m_log.fine(buff.toString());
				ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);
				// ids are paired with unresolvedURI by index, so a short or long reply must be
				// rejected before caching.
				if (idSeq == null || idSeq.size() != uriSeq.size()) {
					StringBuffer buff1 = new StringBuffer("failed to get requested uris ");
					for (int i=0; i<uriSeq.size(); i++) {
						buff1.append(uriSeq.get(i));
						if (i < uriSeq.size()-1){
							buff1.append(",");
						}
					}
					m_log.warning(buff1.toString());
					throw new InvalidRequestException(buff1.toString());				
				}
				// Nothing is cached if any returned id is invalid.
				if (!checkValidIdSeq(idSeq) ){
					m_log.severe("Invalid resourceIDs. Check the uri of the propertyList");
					for (int i=0; i<uriSeq.size(); i++) {
						m_log.severe("uri [" + i + "] = " + uriSeq.get(i));
					}

					throw new InvalidRequestException("Invalid resourceIDs. Check the uri of the propertyList");				
				}
				// update the cache
				for (int i=0; i<idSeq.size(); i++) {
					// Duplicate uris in the input are both unresolved and sent twice; the later
					// put simply overwrites the earlier one.
					String uriName = unresolvedURI[i];
					ResourceID resourceID = idSeq.get(i);
					m_log.fine("caching " + uriName);
					uriToResourceMap.put(uriName, resourceID);
					resourceToUriMap.put(resourceID, uriName);
				}
			} catch (LookupError e) {
				m_log.severe("Uncaught exception" + e);
				throw new InvalidRequestException(e.getMessage());
			} catch (InvalidRequestException e) {
				throw e;
			} catch (Exception e) {
				m_log.severe(e.getMessage());
				throw new TransientException(e.getMessage());
			} catch (Throwable t) {
				m_log.severe(t.getMessage());
				throw new TransientException(t.getMessage());
			}
		}
	}

	
	/*
	 * check if there are any URIs not cached. if there are none, return null; else return the ones that are not cached
	 */
	private static String[] getUnresolvedURI(String[] uri){
		ArrayList uriList = null;
		String[] unresolvedURI = null;
		// Tolerates a null array by treating it as having nothing unresolved.
		for (int i=0; uri != null && i<uri.length; i++) {
			if (!uriToResourceMap.containsKey(uri[i])) {
				if (uriList == null) {
					uriList = new ArrayList();
				}
				uriList.add(uri[i]);
			}
		}
		if (uriList != null) {
			unresolvedURI = new String[uriList.size()];
			for (int i=0; i<uriList.size(); i++) {
				unresolvedURI[i] = (String) uriList.get(i);
				m_log.fine("unresolved " + unresolvedURI[i]);
			}
		}
		else {
			return null;
		}
		return unresolvedURI;
	}

	
	private static boolean checkValidIdSeq(ResourceIDSequence idSeq) {
		boolean ret = true;
		if (idSeq != null) {
			for (int i=0; i<idSeq.size(); i++) {
				ResourceID rid = (ResourceID)idSeq.get(i);
				if (!checkValidResourceID(rid)) {
					ret = false;
					break;
				}
			}
		}
		else {
			ret = false;
		}
		return ret;
	}

	private static boolean checkValidResourceID(ResourceID id){
		boolean ret = true;
		if (id == null) {
			ret = false;
		}
		else {
			// An id whose container and fragment halves are all zero counts as no id.
			if (id.getContainer().getHigh() == 0 
				&& id.getContainer().getLow() == 0
				&& id.getFragment().getHigh() == 0
				&& id.getFragment().getLow() ==0) {
				ret = false;
			}
			//TODO: any other non-negotiable requirement for resourceID
		}
		
		return ret;
	}
}
