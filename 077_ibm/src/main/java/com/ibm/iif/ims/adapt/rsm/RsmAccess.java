/*
 * Wraps a model server object (ExtendedGDAObject) behind query, lookup, update and paging calls
 * that turn DTO requests into server calls and server results back into DTOs. A query borrows a
 * server object through getGdaObject, opens a server-side iterator, hands the object back,
 * registers the iterator with RsmSession under its numeric handle and a method ID, and returns the
 * first page with that handle and a moreToCome flag. Later calls find the payload by handle, lock
 * on it, read the next page and cancel the iterator once nothing is left. Updates go out as
 * DifferenceModel forward and reverse descriptions, and class metadata is cached through
 * RsmResourceManager.
 */
package com.ibm.iif.ims.adapt.rsm;

import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.DAFDescriptions.ResourceDescriptionSequence;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.DAFQuery.Association;
import com.ibm.DAFQuery.QueryError;
import com.ibm.DAFQuery.UnknownAssociation;
import com.ibm.DAFQuery.UnknownResource;
import com.ibm.DAFUpdate.DifferenceModel;
import com.ibm.GDAExtendedQuery.Join;
import com.ibm.GDAExtendedQuery.Join_u;
import com.ibm.GDAExtendedQuery.ResourceDescriptionSequenceIterator;
import com.ibm.GDAExtensions.ExtendedGDAObject;
import com.ibm.GDAFilteredQuery.FilterNode;
import com.ibm.GDAFilteredQuery.FilterNode_n;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.dto.AllClassesAndPropertiesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.AllClassesAndPropertiesRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.AssociationSpecificationDto;
import com.ibm.iif.ims.adapt.rsm.dto.AssociationsDto;
import com.ibm.iif.ims.adapt.rsm.dto.ClassInformationDto;
import com.ibm.iif.ims.adapt.rsm.dto.Context;
import com.ibm.iif.ims.adapt.rsm.dto.ContextNavigationDto;
import com.ibm.iif.ims.adapt.rsm.dto.FilterNodeDto;
import com.ibm.iif.ims.adapt.rsm.dto.InformationTripletDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDtoList;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValueRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesForClassReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.JoinDto;
import com.ibm.iif.ims.adapt.rsm.dto.JoinInstanceHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.JoinInstanceRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;
import com.ibm.iif.ims.adapt.rsm.exception.SessionTimeoutException;
import com.ibm.swservices.exception.InvalidRequestException;
import com.ibm.swservices.exception.TransientException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

/**
 * In most methods, server exceptions are mapped the same way: QueryError, UnknownResource,
 * UnknownAssociation and LookupError become InvalidRequestException, and any other Exception or
 * Throwable becomes TransientException, with the message carried over and logged at severe. Every
 * method that borrows a server object gives it back through returnGdaObject, either right after
 * the iterator is opened or in a finally block.
 */
public class RsmAccess extends RsmAccessBase implements IRsmAccess {

	/**
	 * Default page size, used as the number of instances one paging call asks the iterator for
	 * when the caller passes no count. It starts at 100 and is then replaced by RsmConfig in the
	 * no-argument constructor, or by the constructor argument in the other constructors.
	 */
	int maxGdaInstancesToFetch = 100;

	/**
	 * Self-association URIs, split on '#' from the selfAssociations configuration entry the first
	 * time isSelfAssociated runs. The field is static, so every instance shares it, and it is not
	 * reloaded while it is non-null.
	 */
	public static String selfAssoc[] = null;

	/**
	 * Builds the server object through createGDAObject before reading the page size from
	 * RsmConfig, so a failure while creating it ends the constructor with TransientException and
	 * the configured size is never read.
	 */
	public RsmAccess() throws TransientException {

		m_log.fine("Create RsmAccess ...");
		createGDAObject();
		maxGdaInstancesToFetch = RsmConfig.getMaxGdaInstancesToFetch();
		m_log.fine("Created RSM Access");
	}

	/**
	 * Connects through a queue manager and channel. The page size is stored before
	 * createGDAObjectMQ runs, and the connection count, timeout and inactive interval are passed
	 * on unchanged.
	 */
	public RsmAccess(String host, String qManager, String qChannel, String serverID, String serverPath,
			int noOfConnection, int timeout, int maxGdaInstancesToFetch, long maxGDAInactiveInterval) throws TransientException
	{
		m_log.fine("RsmAccess created:" + host + " MqChannel:" + qChannel + " QManager:" + qManager);
		this.maxGdaInstancesToFetch = maxGdaInstancesToFetch;
		createGDAObjectMQ(host, qManager, qChannel, serverID, serverPath, noOfConnection, timeout, maxGDAInactiveInterval);
	}

	/**
	 * Connects through a JMS broker on host and port, using the given initial context factory,
	 * provider URL and jar directories; the page size is stored before createGDAObjectJMS runs.
	 */
	public RsmAccess(String host, long port, String broker, String initialContextFactory, String providerUrl, String[] jardir,
			String serverID, String serverPath,
			int noOfConnection, int timeout, int maxGdaInstancesToFetch, long maxGDAInactiveInterval)
			throws TransientException {
		m_log.fine("RsmAccess created:" + host + " port:" + port + " broker:" + broker);
		this.maxGdaInstancesToFetch = maxGdaInstancesToFetch;
		createGDAObjectJMS(host, port, broker, initialContextFactory, providerUrl, jardir, serverID, serverPath, noOfConnection, timeout, maxGDAInactiveInterval);
	}
	
	/**
	 * Connects through a named initial context; the page size is stored before createGDAObjectXMS
	 * runs.
	 */
	public RsmAccess(String initialContext, String serverID, String serverPath,
			int noOfConnection, int timeout, int maxGdaInstancesToFetch, long maxGDAInactiveInterval)
			throws TransientException {
		m_log.fine("RsmAccess created:" + initialContext + " serverID:" + serverID + " serverPath:" + serverPath);
		this.maxGdaInstancesToFetch = maxGdaInstancesToFetch;
		createGDAObjectXMS(initialContext, serverID, serverPath, noOfConnection, timeout, maxGDAInactiveInterval);
	}

	/**
	 * The getConManager result is not used; the call runs on the session's connection manager
	 * before the client info is set on RsmConnectionManager through a static setter, so the
	 * setting is not tied to this instance.
	 */
	public static void setClientInfo(String clientInfo){
		RsmSession.getInstance().getConManager();
		RsmConnectionManager.setClientInfo(clientInfo);
	}
	
	/**
	 * Uses maxGdaInstancesToFetch as the size of the first page.
	 */
	public InstanceValuesHandleDto getInstanceValueForClass(InstanceValuesForClassReqDto request)
			throws InvalidRequestException, TransientException {
		return getInstanceValueForClass(request, maxGdaInstancesToFetch);
	}

	/**
	 * Opens an extent query on a class: every instance when the request has no filter, only
	 * matching instances when it has one. It returns the requested properties plus the standard
	 * uri and type properties, along with the first page and the iterator handle that getNext or
	 * getNextInstanceValue take for later pages.
	 */
	public InstanceValuesHandleDto getInstanceValueForClass(InstanceValuesForClassReqDto request,
			long noOfInstancesToFetch) throws InvalidRequestException, TransientException {
		com.ibm.DAFIdentifiers.ResourceID classID = null;
		ExtendedGDAObject m_gdaObject = null;
		InstanceValuesHandleDto instanceValuesHandleDto = null;
		m_log.fine("RsmAccess getInstanceValueForClass");
		try {

			String classURL = request.getClassName();
			// A null class URL is rejected before any server object is borrowed.
			if (null == classURL) {
				throw new InvalidRequestException("Class URL is null");
			}
			classID = getClassResourceID(classURL);
			
			// A class URI that resolves to no id skips the whole query, and the method returns
			// null rather than throwing.
			if (classID != null) {
				String[] propertyNames = request.getPropertyNames();
				if (null == propertyNames)
					throw new InvalidRequestException("Property Names are null");
				else {
					// addStandardNames always adds the configured uri and type property names, so
					// each returned PropertyValueDto carries them. A request for {label} becomes
					// three names, in HashSet order.
					propertyNames = addStandardNames(propertyNames);
				}
				m_gdaObject = getGdaObject();
				m_log.fine("get property ids");
				// Property names are resolved to ids in one call; the ids keep the order of the
				// names array that is passed in.
				com.ibm.DAFIdentifiers.ResourceIDSequence idSeq = RsmResourceManager.getResourceIDSequence(m_gdaObject, propertyNames);
				ResourceDescriptionIterator itr;
				if (request.getFilterNodeDto() == null) {
					m_log.fine("get_extent_values");
					itr = m_gdaObject.get_extent_values(idSeq, classID);
				} else {
					m_log.fine("get_filtered_extent_values");
					FilterNode filtNode = null;
					// The DTO filter tree is converted into server FilterNodes; createOpFilterNode
					// returns null on most internal failures, and that null is then passed on to
					// the server call.
					filtNode = createOpFilterNode(request.getFilterNodeDto());
					itr = m_gdaObject.get_filtered_extent_values(idSeq, classID, filtNode);
				}

				// The server object goes back as soon as the iterator exists, and the local is
				// nulled so the finally block does not return it a second time; the paging below
				// works on the iterator alone.
				if (m_gdaObject != null) {
					returnGdaObject(m_gdaObject);
					m_gdaObject = null;
				}

				// Registers the iterator with the session under NEXT_INSTANCE_VALUE. getNext later
				// uses that method ID to send this handle back to getNextInstanceValue.
				RsmPayload rsmPayload = RsmSession.getInstance().updateRsmSession(itr, RsmPayload.NEXT_INSTANCE_VALUE);
				
				// Locks on the payload so that a concurrent getNext or cancel on the same handle
				// cannot read or destroy the iterator while the first page is drawn.
				synchronized(rsmPayload) {
				PropertyValueDto[] propertyValueDto_A = getNextInstanceValue(itr,
								noOfInstancesToFetch);

				instanceValuesHandleDto = new InstanceValuesHandleDto();
				instanceValuesHandleDto.setPropertyValueDto(propertyValueDto_A);
				// The handle is copied into the response before any cancel, so the caller always
				// receives it, even when the query finished in one page.
				instanceValuesHandleDto.setResponseHandle(itr.getIterator());
				// A max_left above zero means rows remain on the server. At zero the iterator is
				// cancelled at once, so a caller that sees moreToCome false must not page with
				// that handle.
				if ((itr.max_left()) > 0)
					instanceValuesHandleDto.setMoreToCome(true);
				else {
					instanceValuesHandleDto.setMoreToCome(false);
					cancel(itr.getIterator());
				}
				}
			}
		} catch (QueryError e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (UnknownResource e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (InvalidRequestException e) {
			m_log.severe(e.getMessage());
			// The InvalidRequestExceptions raised above, for a null class or null property names,
			// are logged and rethrown as a new exception with the same message.
			throw new InvalidRequestException(e.getMessage());
		} catch (TransientException e) {
			// TransientException is rethrown as it is, so its type is not lost to the generic
			// Exception catch below.
			throw e;
		} catch (Exception e) {
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		} catch (Throwable t) {
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		} finally {
			// This only fires when a failure came before the server object was handed back after
			// the iterator was opened.
			if (m_gdaObject != null) {
				returnGdaObject(m_gdaObject);
			}
		}
		m_log.fine("RsmAccess getInstanceValueForClass done");
		return instanceValuesHandleDto;
	}

	/**
	 * Uses maxGdaInstancesToFetch as the page size.
	 */
	public InstanceValueRespDto getNextInstanceValue(long responseHandle)
			throws InvalidRequestException, SessionTimeoutException, TransientException {
		return getNextInstanceValue(responseHandle, maxGdaInstancesToFetch);
	}

	/**
	 * Reads the next page of a paged instance query by its handle. A missing payload, or a stored
	 * iterator whose handle is 0, counts as an expired session and raises SessionTimeoutException.
	 * Otherwise the page and moreToCome flag are built as in the opening query, and the iterator
	 * is cancelled once max_left reaches 0.
	 */
	public InstanceValueRespDto getNextInstanceValue(long responseHandle, long noOfInstancesToFetch)
			throws InvalidRequestException, SessionTimeoutException, TransientException {
		InstanceValueRespDto instanceValueRespDto = null;
		PropertyValueDto propertyValueDto_A[] = null;
		m_log.fine("RsmAccess getNextInstanceValue");
		RsmPayload rsmPayload = RsmSession.getInstance().getRsmPayload(responseHandle);
		if (rsmPayload == null) {
			m_log.warning("session Timeout");
			throw new SessionTimeoutException("Session Timeout");
		}
		
		synchronized(rsmPayload) {

		ResourceDescriptionIterator iterator = rsmPayload.getIterator();
		// An iterator handle of 0 is taken to mean the iterator has already been destroyed.
		if (iterator.getIterator() == 0) {
			m_log.warning("session Timeout");
			throw new SessionTimeoutException("Session Timeout");
		}
		// Delegates to the iterator overload, which draws the page and fills in missing URIs.
		propertyValueDto_A = getNextInstanceValue(iterator, noOfInstancesToFetch);

		instanceValueRespDto = new InstanceValueRespDto();
		instanceValueRespDto.setPropertyValueDto(propertyValueDto_A);
		if ((iterator.max_left()) > 0)
			instanceValueRespDto.setMoreToCome(true);
		else {
			instanceValueRespDto.setMoreToCome(false);
			cancel(iterator.getIterator());
		}
		}
		m_log.fine("RsmAccess getNextInstanceValue done");
		return instanceValueRespDto;
	}

	/**
	 * Removes the payload for the handle from the session table and destroys its server iterator
	 * when that iterator's handle is not 0. Every Exception, including one from an unknown handle
	 * or a null payload reaching the synchronized block, is only logged as a warning, so cancel
	 * does not throw one.
	 */
	public void cancel(long responseHandle) {
		m_log.fine("RsmAccess cancel");
		try
		{
			RsmPayload rsmPayload = RsmSession.getInstance().getRsmPayload(responseHandle);
			// Removal and destruction run under the payload lock, so a page read that already
			// holds the same lock finishes before the iterator is destroyed.
			synchronized(rsmPayload) {
			RsmSession.getInstance().getSessionTable().remove(rsmPayload);
			ResourceDescriptionIterator iterator=rsmPayload.getIterator();
			if(iterator.getIterator()!=0)
				iterator.destroy();
			}
		}
		catch (SessionTimeoutException e)
		{
			m_log.warning("Iterators already destroyed or invalid handle");
		}
		catch (Exception e) {
			m_log.warning("Iterators already destroyed or invalid handle");
		}
		m_log.fine("RsmAccess cancel done");
	}
			
	/**
	 * Uses maxGdaInstancesToFetch as the size of the first page.
	 */
	public InstanceValuesHandleDto getAssociatedInstanceValues(AssociatedInstanceValuesReqDto request)
			throws InvalidRequestException, TransientException {
		return getAssociatedInstanceValues(request, maxGdaInstancesToFetch);
	}

	/**
	 * Opens a related-values query that follows an association from one instance (fromURI). The
	 * association is given by name alone, or by name plus a type URI that narrows the related
	 * class. It returns the first page and handle in the same way as getInstanceValueForClass,
	 * optionally filtered, and an unknown association is reported with its name, type and source
	 * URI in the message.
	 */
	public InstanceValuesHandleDto getAssociatedInstanceValues(AssociatedInstanceValuesReqDto request,
			long noOfInstancesToFetch) throws InvalidRequestException, TransientException {
		InstanceValuesHandleDto instanceValuesHandleDto = null;
		ExtendedGDAObject m_gdaObject = null;
		try {
			m_log.fine("RsmAccess getAssociatedInstanceValues");
			String[] associationURI = null;
			// With a type, the URI array has two entries and id index 1 becomes the association
			// type. Without one, only the name is resolved, and a null name is rejected before any
			// server object is borrowed.
			if (request.getType() != null) {
				associationURI = new String[2];
				associationURI[0] = request.getAssociationName();
				associationURI[1] = request.getType();
			} else {
				associationURI = new String[1];
				associationURI[0] = request.getAssociationName();
				if (null == associationURI[0])
					throw new InvalidRequestException("Association URI is null");
			}
			m_gdaObject = getGdaObject();
			com.ibm.DAFIdentifiers.ResourceID instanceId = RsmResourceManager.getResourceId(m_gdaObject,
					request.getFromURI());
			com.ibm.DAFIdentifiers.ResourceIDSequence idSeq = RsmResourceManager.getResourceIDSequence(m_gdaObject,
					associationURI);
			Association aAssoc = new Association();
			// The association is followed forward (inverse false), from the given instance to the
			// instances it points at.
			aAssoc.setInverse(false);
			aAssoc.setProperty(idSeq.get(0));
			if (request.getType() != null)
				aAssoc.setType(idSeq.get(1));

			String[] propertyNames = request.getPropertyNames();
			if (null == propertyNames)
				throw new InvalidRequestException("PropertyNames are null");
			else {
				propertyNames = addStandardNames(propertyNames);
			}

			// idSeq is reused: it now holds the ids of the properties to return, because the
			// association ids were already copied into aAssoc.
			idSeq = RsmResourceManager.getResourceIDSequence(m_gdaObject, propertyNames);
			ResourceDescriptionIterator itr = null;
			FilterNodeDto filter = request.getFilter();
			if (filter != null) {
				itr = m_gdaObject.get_filtered_related_values(idSeq, aAssoc, instanceId, createOpFilterNode(filter));
			} else {
				itr = m_gdaObject.get_related_values(idSeq, aAssoc, instanceId);
			}

			if (m_gdaObject != null) {
				returnGdaObject(m_gdaObject);
				m_gdaObject = null;
			}

			// Registered under NEXT_INSTANCE_VALUE, like an extent query, so later pages also go
			// through getNextInstanceValue.
			RsmPayload rsmPayload = RsmSession.getInstance().updateRsmSession(itr, RsmPayload.NEXT_INSTANCE_VALUE);
			
			synchronized(rsmPayload) {
			
			PropertyValueDto[] propertyValueDto_A = getNextInstanceValue(itr,
							noOfInstancesToFetch);

			instanceValuesHandleDto = new InstanceValuesHandleDto();
			instanceValuesHandleDto.setPropertyValueDto(propertyValueDto_A);
			instanceValuesHandleDto.setResponseHandle(itr.getIterator());

			if ((itr.max_left()) > 0)
				instanceValuesHandleDto.setMoreToCome(true);
			else {
				instanceValuesHandleDto.setMoreToCome(false);
				// Cancelling inside the payload lock is possible because cancel takes the same
				// monitor again, which Java's reentrant locks allow.
				cancel(itr.getIterator());
			}
		}

		} catch (QueryError e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (UnknownAssociation e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(
					"Association Name=" + request.getAssociationName() + " and Type=" + request.getType() + " for  URI " + request.getFromURI() + " is not Valid ");
		} catch (UnknownResource e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (TransientException e) {
			throw e;
		} catch (InvalidRequestException e) {
			m_log.severe(e.getMessage());
			throw e;
		} catch (Exception e) {
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		} catch (Throwable t) {
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		} finally {
			if (m_gdaObject != null) {
				returnGdaObject(m_gdaObject);
			}
		}
		m_log.fine("RsmAccess getAssociatedInstanceValues done");
		return instanceValuesHandleDto;
	}

	/**
	 * Returns a deduplicated array holding the configured uri and type property names plus every
	 * non-null requested name that matches neither of them, ignoring case. A HashSet collects the
	 * names, so the order is not kept and exact duplicates collapse: for {"A", "a", null} with
	 * standard names U and T, the result holds U, T, A and a in no set order. A null or empty
	 * input still yields the two standard names.
	 */
	private String[] addStandardNames(String[] propertyNames) {
		String dafUriName = RsmConfig.getRsmProperty("uri");
		String rdfTypeName = RsmConfig.getRsmProperty("type");
		Set names = new HashSet();
		names.add(dafUriName);
		names.add(rdfTypeName);
		if (propertyNames != null && propertyNames.length > 0) {
			for (int i = 0; i < propertyNames.length; i++) {
				if (propertyNames[i] != null && !propertyNames[i].equalsIgnoreCase(dafUriName)
						&& !propertyNames[i].equalsIgnoreCase(rdfTypeName)) {
					names.add(propertyNames[i]);
				}
			}
		}
		String[] resourceNames = (String[]) names.toArray(new String[0]);
		return resourceNames;
	}

	
	/**
	 * Uses maxGdaInstancesToFetch as the page size.
	 */
	public PropertyValueDto[] getNextInstanceValue(ResourceDescriptionIterator iterator)
			throws InvalidRequestException, TransientException {

		return getNextInstanceValue(iterator, maxGdaInstancesToFetch);
	}

	/**
	 * Draws up to noOfInstancesToFetch descriptions from the iterator and turns each one into a
	 * PropertyValueDto. Instances whose DTO has no URI get it filled in afterwards, first from the
	 * RsmResourceManager cache and, on a miss, from the server. An exhausted iterator yields an
	 * empty array, never null.
	 */
	public PropertyValueDto[] getNextInstanceValue(ResourceDescriptionIterator iterator, long noOfInstancesToFetch)
			throws InvalidRequestException, TransientException {
		ExtendedGDAObject m_gdaObject = null;
		PropertyValueDto[] propertyValueDto_A = new PropertyValueDto[0];
		try {

			// A max_left of 0 skips all server work, and the zero-length array set above is
			// returned.
			if (0 < (iterator.max_left())) {

				ResourceDescriptionSequence instanceData = new ResourceDescriptionSequence();
				// next_n fills instanceData, and the array below is sized from what actually
				// arrived, which can be fewer than requested at the end of the result.
				iterator.next_n(noOfInstancesToFetch, instanceData);
				propertyValueDto_A = new PropertyValueDto[instanceData.size()];

				m_log.fine("instance data count " + instanceData.size());
				com.ibm.DAFIdentifiers.ResourceIDSequence idSeq = new com.ibm.DAFIdentifiers.ResourceIDSequence();
				for (int i = 0; i < instanceData.size(); i++) {
					com.ibm.DAFDescriptions.ResourceDescription instanceDescription = instanceData.get(i);
					com.ibm.DAFIdentifiers.ResourceID instance_ID = instanceDescription.getId();
					PropertyValueDto propertyValueDto = getPropertyValueDto(instanceDescription);
					propertyValueDto_A[i] = propertyValueDto;
					if (propertyValueDto.getUri() == null) {
						// Only the ids of instances that lack a URI are collected for the batch
						// lookup.
						idSeq.add(instance_ID);
					}
				}
				if (idSeq.size() > 0) {
					String[] instanceUri_A = RsmResourceManager.getUriArrayFromCache(idSeq);
					// A null from the cache is treated as a miss, and only then is a server object
					// borrowed; the finally block gives it back.
					if (instanceUri_A == null) {
						m_gdaObject = getGdaObject();
						instanceUri_A = RsmResourceManager.getUriArray(m_gdaObject, idSeq);
					}
					// whether we have the same number of uris as we have
					// instances
					if (instanceUri_A.length != propertyValueDto_A.length) {
						m_log.severe("Unexpected: list of URIs " + instanceUri_A.length
								+ "not the same length as list of instances" + propertyValueDto_A.length);
						throw new InvalidRequestException("mismatched URI and instance lists");
					}
					// URIs are assigned by position, so the i-th URI goes to the i-th DTO of the
					// page.
					for (int i = 0; i < instanceUri_A.length; i++) {
						propertyValueDto_A[i].setUri(instanceUri_A[i]);
					}
				}
			}
		} catch (UnknownResource e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (QueryError e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (TransientException e) {
			throw e;
		} catch (Exception e) {
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		} catch (Throwable t) {
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		} finally {
			if (m_gdaObject != null) {
				returnGdaObject(m_gdaObject);
			}
		}
		return propertyValueDto_A;
	}

	/**
	 * Maps resource-id strings to URIs in one server call, building each id through
	 * createResourceID, and converts the result with uriSequenceToStringArray. A null array is
	 * rejected with InvalidRequestException, and a LookupError from the server is reported the
	 * same way.
	 */
	public String[] getURIs(String[] resourceID) throws InvalidRequestException, TransientException {

		m_log.fine("RsmAccess getURIs");
		ExtendedGDAObject m_gdaObject = null;
		com.ibm.DAFIdentifiers.ResourceIDSequence resSeq = new com.ibm.DAFIdentifiers.ResourceIDSequence();
		if (null != resourceID) {
			for (int i = 0; i < resourceID.length; i++) {
				com.ibm.DAFIdentifiers.ResourceID classID = createResourceID(resourceID[i]);
				resSeq.add(classID);
			}
			try {
				m_gdaObject = getGdaObject();
				com.ibm.DAFIdentifiers.URISequence uriSeq = m_gdaObject.get_uris(resSeq);
				return uriSequenceToStringArray(uriSeq);

			} catch (com.ibm.DAFIdentifiers.LookupError e) {
				m_log.severe(e.getMessage());
				throw new InvalidRequestException(e.getMessage());
			} catch (Exception e) {
				m_log.severe(e.getMessage());
				throw new TransientException(e.getMessage());
			} catch (Throwable t) {
				m_log.severe(t.getMessage());
				throw new TransientException(t.getMessage());
			} finally {
				if (m_gdaObject != null) {
					returnGdaObject(m_gdaObject);
				}
			}
		} else {

			throw new InvalidRequestException("ResourceID [] is null");
		}
	}

	/**
	 * Resolves URIs to resource ids in one get_resource_ids call and returns the ids as strings.
	 * The URIs go into the sequence at matching indexes. When checkValidIdSeq rejects the result,
	 * its InvalidRequestException is thrown inside the try, and the generic Exception catch turns
	 * it into a TransientException for the caller.
	 */
	public String[] getResourceIDs(String[] uri) throws InvalidRequestException, TransientException {
		m_log.fine("RsmAccess getResourceIDs");
		ExtendedGDAObject m_gdaObject = null;
		com.ibm.DAFIdentifiers.URISequence uriSeq = new com.ibm.DAFIdentifiers.URISequence();
		if (null != uri) {

			for (int i = 0; i < uri.length; i++) {
				uriSeq.add(i, uri[i]);
			}

			try {
				m_log.fine("get resource ids " + uriSeq.size());
				m_gdaObject = getGdaObject();
				com.ibm.DAFIdentifiers.ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);
				if (!checkValidIdSeq(idSeq))
					throw new InvalidRequestException("Invalid URI");

				return resourceIDToString(idSeq);

			} catch (com.ibm.DAFIdentifiers.LookupError e) {
				m_log.severe(e.getMessage());
				throw new InvalidRequestException(e.getMessage());
			} catch (Exception e) {
				m_log.severe(e.getMessage());
				throw new TransientException(e.getMessage());
			} catch (Throwable t) {
				m_log.severe(t.getMessage());
				throw new TransientException(t.getMessage());
			} finally {
				if (m_gdaObject != null) {
					returnGdaObject(m_gdaObject);
				}
			}
		} else {

			throw new InvalidRequestException("URI is null");
		}

	}

	/**
	 * Does the same lookup as getResourceIDs but returns the id sequence itself, and the same
	 * catch order applies: an invalid result reaches the caller as TransientException.
	 * updateInstance, deleteInstance and createJoin take their ids from here.
	 */
	public com.ibm.DAFIdentifiers.ResourceIDSequence getResourceIdSeq(com.ibm.DAFIdentifiers.URISequence uriSeq)
			throws InvalidRequestException, TransientException {
		if (null != uriSeq) {
			m_log.fine("RsmAccess getResourceIdSeq");
			ExtendedGDAObject m_gdaObject = null;
			try {
				m_log.fine("get resource ids " + uriSeq.size());
				m_gdaObject = getGdaObject();
				com.ibm.DAFIdentifiers.ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);
				if (!checkValidIdSeq(idSeq))
					throw new InvalidRequestException("Invalid URI");

				return idSeq;

			} catch (com.ibm.DAFIdentifiers.LookupError e) {
				m_log.severe(e.getMessage());
				throw new InvalidRequestException(e.getMessage());
			} catch (Exception e) {
				m_log.severe(e.getMessage());
				throw new TransientException(e.getMessage());
			} catch (Throwable t) {
				m_log.severe(t.getMessage());
				throw new TransientException(t.getMessage());
			} finally {
				if (m_gdaObject != null) {
					returnGdaObject(m_gdaObject);
				}
			}
		} else {

			throw new InvalidRequestException("URI is null");
		}
	}

	/**
	 * Builds the metadata of a class URI: its id, label, direct superclass, properties and
	 * associations. A cached entry in RsmResourceManager is returned first. Otherwise the result
	 * is built, saved under the URI and returned, so later calls for the same class make no server
	 * calls. A failure throws before the save, so nothing is cached.
	 */
	public ClassInformationDto getSpecificClassProperties(String uri)
			throws InvalidRequestException, TransientException {

		m_log.fine("RsmAccess getSpecificClassProperties");

		ClassInformationDto classInformationDto = RsmResourceManager.getClassInformationDto(uri);
		if (classInformationDto != null) {
			m_log.fine("Got cached class metadata " + uri);
			return classInformationDto;
		}

		classInformationDto = new ClassInformationDto();
		// The label and subClassOf property names both come from configuration and are read in a
		// single property lookup.
		String propertyValue[] = { RsmConfig.getRsmProperty("label")
				, RsmConfig.getRsmProperty("subClassOf") };
		InformationTripletDto classDto = new com.ibm.iif.ims.adapt.rsm.dto.InformationTripletDto();
		try {
			com.ibm.DAFIdentifiers.ResourceID classID = getClassResourceID(uri);
			PropertyValueDto propertyValueDto = getPropertyValueDto(classID, propertyValue);
			// Getting fewer values than were asked for is only logged; a missing label or
			// superclass is left null further down.
			if (propertyValueDto.propertyName.length != propertyValue.length)
				m_log.warning("not all properties obtained, asked for " + propertyValue.length + " got "
						+ propertyValueDto.propertyName.length);

			classDto.setUri(uri);
			classDto.setResourceID(resourceIDToString(classID));
			classDto.setLabel(propertyValueDto.getPropertyValue(RsmConfig.getRsmProperty("label")));
			classInformationDto.setClassDto(classDto);

			// getSuperClassDto catches its own errors and returns null, so a missing or unreadable
			// superclass leaves subclassOfDto null instead of failing the call.
			InformationTripletDto subClassDto = getSuperClassDto(propertyValueDto);
			classInformationDto.setSubclassOfDto(subClassDto);

			// The map holds Vectors under the keys "associations" and "properties", with
			// AssociationsDto and InformationTripletDto elements. They are copied into arrays in
			// the same order.
			HashMap map = getClassPropertiesAndAssociations(classID);
			Vector associations = (Vector) map.get("associations");
			Vector properties = (Vector) map.get("properties");

			InformationTripletDto propertiesDto[] = new InformationTripletDto[properties.size()];
			for (int i = 0; i < properties.size(); i++) {
				propertiesDto[i] = (InformationTripletDto) properties.get(i);
			}
			classInformationDto.setProperties(propertiesDto);

			AssociationsDto associationsDto[] = new AssociationsDto[associations.size()];
			for (int i = 0; i < associations.size(); i++) {
				associationsDto[i] = (AssociationsDto) associations.get(i);
			}
			classInformationDto.setAssociations(associationsDto);

		} catch (com.ibm.DAFQuery.UnknownResource e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (com.ibm.DAFQuery.QueryError e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (Exception e) {
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		} catch (Throwable t) {
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		}

		m_log.fine("RsmAccess getSpecificClassProperties done");
		RsmResourceManager.saveClassInformationDto(uri, classInformationDto);
		m_log.fine("Cached class metadata " + uri);
		
		return classInformationDto;
	}

	/**
	 * Resolves the subClassOf value to an InformationTripletDto holding the superclass URI, id and
	 * label. Null is returned when the value is absent, when it resolves to no id, or on any
	 * failure, which is logged at severe, so no exception leaves this method.
	 */
	private InformationTripletDto getSuperClassDto(PropertyValueDto propertyValueDto) {
		InformationTripletDto subClassDto = new InformationTripletDto();
		try {
			String subClassUri = propertyValueDto
					.getPropertyValue(RsmConfig.getRsmProperty("subClassOf"));
			if (null == subClassUri) {
				m_log.warning("Super class not available");
				return null;
			} else {
				com.ibm.DAFIdentifiers.ResourceID subClassID = getClassResourceID(subClassUri);
				if (null == subClassID) {
					m_log.warning("Super class information not available");
					return null;
				} else {
					propertyValueDto = getPropertyValueDto(subClassID,
							new String[] { RsmConfig.getRsmProperty("label") } );
					subClassDto.setUri(subClassUri);
					subClassDto.setResourceID(resourceIDToString(subClassID));
					subClassDto.setLabel(
							propertyValueDto.getPropertyValue(
									RsmConfig.getRsmProperty("label")));
				}
			}
			return subClassDto;
		} catch (InvalidRequestException e) {
			m_log.severe(e.getMessage());
		} catch (TransientException e) {
			m_log.severe(e.getMessage());
		} catch (QueryError e) {
			m_log.severe(e.getMessage());
		} catch (UnknownResource e) {
			m_log.severe(e.getMessage());
		} catch (Throwable t) {
			m_log.severe(t.getMessage());
		}
		return null;
	}

	/**
	 * Pages through every instance of the given class, reading only the uri property, and turns
	 * each instance's URI into full class metadata through getSpecificClassProperties. The
	 * iterator is registered under NEXT_CLASSES_PROPERTIES, so getNext sends later pages to
	 * getNextClassesAndProperties. A URI with no class id returns null.
	 */
	public AllClassesAndPropertiesHandleDto getAllClassesAndProperties(String uri)
			throws InvalidRequestException, TransientException {
		m_log.fine("RsmAccess getAllClassesAndProperties");
		AllClassesAndPropertiesHandleDto allClassesAndPropertiesHandleDto = null;
		com.ibm.DAFIdentifiers.ResourceID classID = getClassResourceID(uri);
		com.ibm.DAFIdentifiers.ResourceIDSequence idSeq = null;
		if (classID != null) {
			// The server object is borrowed outside the try, so a failure in getGdaObject reaches
			// the caller directly instead of going through the mapping below.
			ExtendedGDAObject m_gdaObject = getGdaObject();
			try {

				idSeq = RsmResourceManager.getResourceIDSequence(m_gdaObject, new String[]{RsmConfig.getRsmProperty("uri")});
				ResourceDescriptionIterator itr = m_gdaObject.get_extent_values(idSeq, classID);

				if (null != m_gdaObject) {
					returnGdaObject(m_gdaObject);
					m_gdaObject = null;
				}

				RsmPayload rsmPayload = RsmSession.getInstance().updateRsmSession(itr, RsmPayload.NEXT_CLASSES_PROPERTIES);
				synchronized (rsmPayload) {
					ClassInformationDto[] classInformationDto = getNextClassesAndProperties(itr);

					allClassesAndPropertiesHandleDto = new AllClassesAndPropertiesHandleDto();
					allClassesAndPropertiesHandleDto.setClassInformationDto(classInformationDto);
					allClassesAndPropertiesHandleDto.setResponseHandle(itr.getIterator());

					if ((itr.max_left()) > 0)
						allClassesAndPropertiesHandleDto.setMoreToCome(true);
					else {
						allClassesAndPropertiesHandleDto.setMoreToCome(false);
						cancel(itr.getIterator());
					}

				}
			} catch (com.ibm.DAFQuery.QueryError e) {
				m_log.severe(e.getMessage());
				throw new InvalidRequestException(e.getMessage());
			} catch (com.ibm.DAFQuery.UnknownResource e) {
				m_log.severe(e.getMessage());
				throw new InvalidRequestException(e.getMessage());
			} catch (Exception e) {
				m_log.severe(e.getMessage());
				throw new TransientException(e.getMessage());
			} catch (Throwable t) {
				m_log.severe(t.getMessage());
				throw new TransientException(t.getMessage());
			} finally {
				if (m_gdaObject != null) {
					returnGdaObject(m_gdaObject);
				}
			}

		}

		m_log.fine("RsmAccess getAllClassesAndProperties done");
		return allClassesAndPropertiesHandleDto;
	}

	/**
	 * Uses the same timeout rules as getNextInstanceValue. Pages here always use
	 * maxGdaInstancesToFetch, because this path takes no count.
	 */
	public AllClassesAndPropertiesRespDto getNextClassesAndProperties(long responseHandle)
			throws InvalidRequestException, SessionTimeoutException, TransientException {
		AllClassesAndPropertiesRespDto allClassesAndPropertiesRespDto = null;
		ClassInformationDto classInformationDto_A[] = null;
		m_log.fine("RsmAccess getNextClassesAndProperties");
		RsmPayload rsmPayload = RsmSession.getInstance().getRsmPayload(responseHandle);
		if (rsmPayload == null) {
			m_log.warning("session Timeout");
			throw new SessionTimeoutException("Session Timeout");
		}
		
		synchronized(rsmPayload) {

		ResourceDescriptionIterator iterator = rsmPayload.getIterator();

		if (iterator.getIterator() == 0)
			throw new SessionTimeoutException("Session Timeout");

		classInformationDto_A = getNextClassesAndProperties(iterator);

		allClassesAndPropertiesRespDto = new AllClassesAndPropertiesRespDto();
		allClassesAndPropertiesRespDto.setClassInformationDto(classInformationDto_A);

		if ((iterator.max_left()) > 0)
			allClassesAndPropertiesRespDto.setMoreToCome(true);
		else {
			allClassesAndPropertiesRespDto.setMoreToCome(false);
			cancel(iterator.getIterator());
		}
		}
		m_log.fine("RsmAccess getNextClassesAndProperties done");
		return allClassesAndPropertiesRespDto;

	}

	/**
	 * Reads min(max_left, maxGdaInstancesToFetch) instances and resolves each one to its URI and
	 * then to its class metadata. The array is sized maxGdaInstancesToFetch, so slots past the
	 * instances read stay null: with a page size of 100 and 30 left, entries 0 to 29 are filled
	 * and 70 are null. An exhausted iterator returns null, and every failure becomes a
	 * TransientException.
	 */
	public ClassInformationDto[] getNextClassesAndProperties(ResourceDescriptionIterator iterator)
			throws InvalidRequestException, TransientException {
		ClassInformationDto classInformationDto_A[] = null;
		long noOfInstances = 0;
		try {
			if (0 < (iterator.max_left())) {
				long maxLeft = iterator.max_left();
				if (maxLeft < (maxGdaInstancesToFetch)) {
					noOfInstances = maxLeft;
				} else {
					noOfInstances = maxGdaInstancesToFetch;
				}

				ResourceDescriptionSequence instanceData = new ResourceDescriptionSequence();
				iterator.next_n(noOfInstances, instanceData);
				classInformationDto_A = new ClassInformationDto[maxGdaInstancesToFetch];

				for (int i = 0; i < noOfInstances; i++) {
					ResourceID instance_ID = (instanceData.get(i)).getId();
					String classUri = getURI(instance_ID);
					// Each instance costs one getURI call plus, on a cache miss, a full metadata
					// build for its class.
					classInformationDto_A[i] = getSpecificClassProperties(classUri);
				}
			} else {
				return classInformationDto_A;
			}

		} catch (Exception e) {
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		} catch (Throwable t) {
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		}
		return classInformationDto_A;
	}

	public Object getNext(long responseHandle) throws InvalidRequestException, SessionTimeoutException,
			TransientException {
		return getNext(responseHandle, maxGdaInstancesToFetch);
	}

	/**
	 * Dispatches a paging call on the method ID stored with the handle's payload: instance values,
	 * class metadata, join sequences or context navigation. The class metadata branch does not
	 * take noOfInstancesToFetch, and an ID outside the four cases returns null. The payload lock
	 * is taken here and again by the called method on the same object, which reentrant monitors
	 * allow.
	 */
	public Object getNext(long responseHandle, long noOfInstancesToFetch)
			throws InvalidRequestException, SessionTimeoutException, TransientException {
		Object response = null;
		
		RsmPayload rsmPayload = RsmSession.getInstance().getRsmPayload(responseHandle);
		
		synchronized(rsmPayload) {
			int methodID = rsmPayload.getMethodID();
			
			switch (methodID) {
			case RsmPayload.NEXT_INSTANCE_VALUE:
				response = getNextInstanceValue(responseHandle, noOfInstancesToFetch);
				break;
				
			case RsmPayload.NEXT_CLASSES_PROPERTIES:
				response = getNextClassesAndProperties(responseHandle);
				break;
				
			case RsmPayload.NEXT_SEQUENCE_VALUE:
				response = getNextSequenceValue(responseHandle, noOfInstancesToFetch);
				break;
				
			case RsmPayload.NEXT_CONTEXT_VALUE:
				response = getNextContextValue(responseHandle, noOfInstancesToFetch);
				break;
			}
		
		}
		return response;
	}

	/**
	 * Reads the listed properties of each requested instance with one lookup per entry and stores
	 * the result at the same index. An entry whose URI resolves to no id leaves null at its index;
	 * the first error stops the loop and is mapped as elsewhere.
	 */
	public PropertyValueDto[] getInstanceProperties(InstancePropertiesReqDtoList request)
			throws InvalidRequestException, TransientException {
		PropertyValueDto propertyValueDto[] = new PropertyValueDto[request.size()];
		int i = 0;
		while (i < request.size()) {
			InstancePropertiesReqDto instancePropertiesReqDto = (InstancePropertiesReqDto) request.get(i);
			String uri = instancePropertiesReqDto.getInstanceURI();
			String[] propertyNames = instancePropertiesReqDto.getPropertiesURI();
			// The id is resolved outside the try, so an exception from getClassResourceID reaches
			// the caller without the mapping below.
			com.ibm.DAFIdentifiers.ResourceID instance_ID = getClassResourceID(uri);
			try {
				if (null != instance_ID) {
					m_log.fine("got some properties ");
					propertyValueDto[i] = getPropertyValueDto(instance_ID, propertyNames);
					propertyValueDto[i].setUri(uri);
				}
				m_log.fine("instance ID " + instance_ID);
				i = i + 1;
			} catch (com.ibm.DAFQuery.UnknownResource e) {
				m_log.severe(e.getMessage());
				throw new InvalidRequestException(e.getMessage());
			} catch (com.ibm.DAFQuery.QueryError e) {
				m_log.severe(e.getMessage());
				throw new InvalidRequestException(e.getMessage());
			} catch (Exception e) {
				m_log.severe(e.getMessage());
				throw new TransientException(e.getMessage());
			} catch (Throwable t) {
				m_log.severe(t.getMessage());
				throw new TransientException(t.getMessage());
			}
		}
		return propertyValueDto;
	}

	/**
	 * Asks the server for noOfInstances new resource ids of the class. Every failure, including an
	 * unknown class, becomes a TransientException whose message includes the exception text.
	 */
	public com.ibm.DAFIdentifiers.ResourceIDSequence createResourceId(String classOfNewRecord, int noOfInstances)
			throws InvalidRequestException, TransientException {

		m_log.fine("RsmAccess createResourceId");
		com.ibm.DAFIdentifiers.ResourceIDSequence idSeq = null;
		ResourceID instance_ID = null;
		ExtendedGDAObject m_gdaObject = null;
		try {
			instance_ID = getClassResourceID(classOfNewRecord);
			m_gdaObject = getGdaObject();
			idSeq = m_gdaObject.create_resource_ids(instance_ID, noOfInstances);
		} catch (Exception e) {
			String message = "failed to create resource " + e;
			m_log.severe(message);
			throw new TransientException(message);
		} catch (Throwable t) {
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		} finally {
			if (m_gdaObject != null) {
				returnGdaObject(m_gdaObject);
			}
		}
		m_log.fine("RsmAccess createResourceId done");
		return idSeq;
	}

	/**
	 * Builds and applies one DifferenceModel for a single resource: forward differences come from
	 * the new property values and associations, reverse differences from the old ones. Each side
	 * merges its property and association descriptions through joinResourceDescriptionSequences.
	 * InvalidRequestException passes through; other failures become TransientException.
	 */
	public void apply_Updates(com.ibm.DAFIdentifiers.ResourceID instanceID, PropertyValueDto valuesForNewRecord,
			AssociationSpecificationDto[] newAssociations, PropertyValueDto valuesForOldRecord,
			AssociationSpecificationDto[] oldAssociations) throws InvalidRequestException, TransientException {

		ExtendedGDAObject m_gdaObject = null;
		m_log.fine("RsmAccess apply_Updates");
		try {
			m_gdaObject = getGdaObject();

			// read properties for forward difference
			ResourceDescriptionSequence fwdSeq = null;
			ResourceDescriptionSequence fwdSeqProc = null;
			// The property side is built only when there is at least one property name, and values
			// are paired with names by index.
			if (valuesForNewRecord != null && valuesForNewRecord.getPropertyName() != null
					&& valuesForNewRecord.getPropertyName().length > 0) {
				fwdSeqProc = getResourceDescription(instanceID, valuesForNewRecord.getPropertyName(),
						valuesForNewRecord.getPropertyValue());
				if (null == fwdSeqProc) {
					String message = "failed to create resource";
					m_log.warning(message);
					throw new InvalidRequestException(message);
				}
			}

			// read associtions for forward difference
			ResourceDescriptionSequence fwdSeqAssos = null;
			if (newAssociations != null && newAssociations.length > 0) {
				fwdSeqAssos = getResourceDescriptionAssocition(instanceID, newAssociations);
				if (fwdSeqAssos == null) {
					String message = "failed to create association info";
					m_log.warning(message);
					throw new InvalidRequestException(message);
				}
			}
			// Either input may be null; whatever joinResourceDescriptionSequences returns then
			// decides whether this side counts as empty below.
			fwdSeq = joinResourceDescriptionSequences(fwdSeqProc, fwdSeqAssos);

			// read properties for reverse difference
			ResourceDescriptionSequence revSeq = null;
			ResourceDescriptionSequence revSeqProc = null;
			if (valuesForOldRecord != null && valuesForOldRecord.getPropertyName() != null
					&& valuesForOldRecord.getPropertyName().length > 0) {
				revSeqProc = getResourceDescription(instanceID, valuesForOldRecord.getPropertyName(),
						valuesForOldRecord.getPropertyValue());
				if (null == revSeqProc) {
					String message = "failed to create resource";
					m_log.warning(message);
					throw new InvalidRequestException(message);
				}
			}

			// read associtions for reverse difference
			ResourceDescriptionSequence revSeqAssos = null;
			if (oldAssociations != null && oldAssociations.length > 0) {
				revSeqAssos = getResourceDescriptionAssocition(instanceID, oldAssociations);
				if (revSeqAssos == null) {
					String message = "failed to create association info";
					m_log.warning(message);
					throw new InvalidRequestException(message);
				}
			}
			// The reverse side is merged the same way as the forward side.
			revSeq = joinResourceDescriptionSequences(revSeqProc, revSeqAssos);

			DifferenceModel dModel = new DifferenceModel();
			dModel.setForwardDifferences(fwdSeq);
			dModel.setReverseDifferences(revSeq);
			// The update is sent only when the first description on either side has values, so a
			// request with nothing to change makes no server call. Only element 0 is checked,
			// which fits the single-resource sequences built above.
			if ((fwdSeq != null && fwdSeq.get(0).getValues().size() > 0)
					|| (revSeq != null && revSeq.get(0).getValues().size() > 0)) {
				m_gdaObject.apply_updates(dModel);
			}
			m_log.fine("RsmAccess apply_Updates done");
		} catch (InvalidRequestException e) {
			throw e;
		} catch (Exception e) {
			String message = "failed to update resource " + e;
			m_log.severe(message);
			throw new TransientException(message);
		} catch (Throwable t) {
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		} finally {
			if (m_gdaObject != null) {
				returnGdaObject(m_gdaObject);
			}
		}
	}

	/**
	 * Creates one new id of the class, writes the given values and associations as forward
	 * differences only, and returns the URI of the new instance. The id exists before
	 * apply_Updates runs, and nothing here removes it if the update throws.
	 */
	public String createAndAssociate(String classOfNewRecord, PropertyValueDto valuesForNewRecord,
			AssociationSpecificationDto[] associations) throws InvalidRequestException, TransientException {

		m_log.fine("RsmAccess createAndAssociate");
		com.ibm.DAFIdentifiers.ResourceIDSequence idseq = createResourceId(classOfNewRecord, 1);
		apply_Updates(idseq.get(0), valuesForNewRecord, associations, null, null);
		m_log.fine("RsmAccess createAndAssociate done");
		return getURI(idseq.get(0));
	}

	/**
	 * Resolves the instance URI to its id, then applies the new values as forward differences and
	 * the old values as reverse differences. It returns true or throws; it never returns false.
	 */
	public boolean updateInstance(String instanceUri, PropertyValueDto valuesForNewRecord,
			AssociationSpecificationDto[] newAssociations, PropertyValueDto valuesForOldRecord,
			AssociationSpecificationDto[] oldAssociations) throws InvalidRequestException, TransientException {

		m_log.fine("RsmAccess updateInstance");

		URISequence uriSeq = new URISequence();
		uriSeq.add(instanceUri);
		ResourceIDSequence idSequence = getResourceIdSeq(uriSeq);
		ResourceID rid = idSequence.get(0);

		apply_Updates(rid, valuesForNewRecord, newAssociations, valuesForOldRecord, oldAssociations);
		m_log.fine("RsmAccess updateInstance done");
		return true;
	}

	/**
	 * Deletes an instance by sending a DifferenceModel that has only a reverse side: the
	 * instance's current values for every property of its class, and every association link it
	 * holds. The class comes from the instance's type, and the property and association lists come
	 * from the class metadata.
	 */
	public boolean deleteInstance(String uri) throws InvalidRequestException, TransientException {

		boolean response = false;
		ExtendedGDAObject m_gdaObject = null;
		// The metadata lookups run before the try, so their InvalidRequestException or
		// TransientException reaches the caller unchanged.
		String classURI = getType(uri);

		ClassInformationDto classInfodto = RsmAccess.this.getSpecificClassProperties(classURI);
		InformationTripletDto propTriplets[] = classInfodto.getProperties();
		AssociationsDto assocTriplets[] = classInfodto.getAssociations();
		String properties[] = new String[propTriplets.length];
		String associations[] = new String[assocTriplets.length];

		for (int i = 0; i < propTriplets.length; i++) {
			properties[i] = propTriplets[i].getUri();
		}

		for (int i = 0; i < assocTriplets.length; i++) {
			associations[i] = assocTriplets[i].getAssociation().getUri();
		}

		try {
			URISequence uriSeq = new URISequence();
			uriSeq.add(uri);

			ResourceIDSequence idSequence = getResourceIdSeq(uriSeq);
			ResourceID rid = idSequence.get(0);

			// Reads the instance's current values for all of its class properties, so that the
			// reverse side lists what is stored now.
			PropertyValueDto propValue = getPropertyValueDto(rid, properties);
			ResourceDescriptionSequence revDiffSeqProp = null;
			if (propValue != null && propValue.propertyName.length > 0) {
				revDiffSeqProp = getResourceDescription(rid, propValue.getPropertyName(), propValue.getPropertyValue());
			}

			ResourceDescriptionSequence revDiffSeqAssoc = null;
			if (associations != null && associations.length > 0) {
				ArrayList assocSpecList = new ArrayList();
				for (int i = 0; i < associations.length; i++) {
					AssociatedInstanceValuesReqDto request = new AssociatedInstanceValuesReqDto();
					request.setFromURI(uri);
					request.setAssociationName(associations[i]);
					// Only the uri property is requested for linked instances, since the reverse
					// difference needs just their URIs.
					request.setPropertyNames(new String[] { RsmConfig.getRsmProperty("uri") });
					// Uses the default page size and reads every page of linked instances for the
					// association into the reverse difference. The last page cancels the query's
					// own handle.
					InstanceValuesHandleDto handle = getAssociatedInstanceValues(request);
					InstanceValueRespDto resp = handle;
					while (resp != null) {
						if (resp.getPropertyValueDto() != null) {
							PropertyValueDto[] assocInstances = resp.getPropertyValueDto();
							for (int j = 0; j < assocInstances.length; j++) {
								AssociationSpecificationDto assocSpec = new AssociationSpecificationDto();
								assocSpec.setAssociationURI(associations[i]);
								assocSpec.setAssociatedInstanceURI(assocInstances[j].getUri());
								assocSpecList.add(assocSpec);
							}
						}
						// A page with moreToCome false has already cancelled its handle, so the
						// loop stops without another call.
						resp = resp.isMoreToCome() ? getNextInstanceValue(handle.getResponseHandle()) : null;
					}
				}
				if (assocSpecList.size() > 0) {
					AssociationSpecificationDto[] assocSpecs = new AssociationSpecificationDto[assocSpecList.size()];
					for (int i = 0; i < assocSpecList.size(); i++) {
						assocSpecs[i] = (AssociationSpecificationDto) assocSpecList.get(i);
					}
					revDiffSeqAssoc = getResourceDescriptionAssocition(rid, assocSpecs);
				}
			}

			ResourceDescriptionSequence revSeq = joinResourceDescriptionSequences(revDiffSeqProp, revDiffSeqAssoc);
			// With no properties and no associations, a description with the id and an empty value
			// list still goes out, so apply_updates always runs with a reverse side.
			if(revSeq==null){
				com.ibm.DAFDescriptions.ResourceDescription des = new com.ibm.DAFDescriptions.ResourceDescription();
				des.setValues(new com.ibm.DAFDescriptions.PropertyValueSequence());
				des.setId(rid);
				revSeq = new com.ibm.DAFDescriptions.ResourceDescriptionSequence();
				revSeq.add(0, des);
			}
			
			if (revSeq != null) {
				m_gdaObject = getGdaObject();
				DifferenceModel dModel = new DifferenceModel();
				dModel.setReverseDifferences(revSeq);
				m_gdaObject.apply_updates(dModel);
			}
			response = true;

		} catch (com.ibm.DAFQuery.QueryError e) {
			// Server query and update errors, including PreconditionFailed and UpdateError, are
			// printed and reported as InvalidRequestException.
			e.printStackTrace();
			throw new InvalidRequestException(e.getMessage());
		} catch (com.ibm.DAFQuery.UnknownResource e) {
			e.printStackTrace();
			throw new InvalidRequestException(e.getMessage());
		} catch (com.ibm.DAFUpdate.PreconditionFailed e) {
			e.printStackTrace();
			throw new InvalidRequestException(e.getMessage());
		} catch (com.ibm.DAFUpdate.UpdateError e) {
			e.printStackTrace();
			throw new InvalidRequestException(e.getMessage());
		} catch (Exception e) {
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		} catch (Throwable t) {
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		} finally {
			if (m_gdaObject != null) {
				returnGdaObject(m_gdaObject);
			}
		}

		return response;
	}

	/**
	 * Wraps one resource id and its property values in a one-element ResourceDescriptionSequence,
	 * with every value typed 3 (string). The names are resolved to ids in one call and paired with
	 * the values by index, so values must be at least as long as properURI.
	 */
	private ResourceDescriptionSequence getResourceDescription(ResourceID rId, String properURI[], String values[])
			throws InvalidRequestException, TransientException {
		com.ibm.DAFDescriptions.ResourceDescriptionSequence retVal = new com.ibm.DAFDescriptions.ResourceDescriptionSequence();

		com.ibm.DAFDescriptions.ResourceDescription desc = new com.ibm.DAFDescriptions.ResourceDescription();
		retVal.add(desc);
		desc.setId(rId);

		com.ibm.DAFDescriptions.PropertyValueSequence pvs = new com.ibm.DAFDescriptions.PropertyValueSequence();
		desc.setValues(pvs);
		ExtendedGDAObject m_gdaObject = null;
		try {
			m_gdaObject = getGdaObject();
			com.ibm.DAFIdentifiers.ResourceIDSequence propids = RsmResourceManager.getResourceIDSequence(m_gdaObject, properURI);
			for (int i = 0; i < properURI.length; i++) {
				pvs.add(i, createPropertyValue(propids.get(i), 3, values[i]));
			}
			return retVal;
		} catch (Exception e) {
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		} catch (Throwable t) {
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		} finally {
			if (m_gdaObject != null) {
				returnGdaObject(m_gdaObject);
			}
		}
	}

	/**
	 * Builds a one-element description whose values are links from an association to an instance,
	 * each typed 1 (resource id). Association URIs and target URIs are interleaved into one array
	 * so that a single lookup resolves both: for two links the array is [a0, t0, a1, t1], and pair
	 * k is read from positions 2k and 2k+1.
	 */
	private ResourceDescriptionSequence getResourceDescriptionAssocition(ResourceID rId,
			AssociationSpecificationDto[] assoData) throws InvalidRequestException, TransientException {
		com.ibm.DAFDescriptions.ResourceDescriptionSequence retVal = new com.ibm.DAFDescriptions.ResourceDescriptionSequence();

		com.ibm.DAFDescriptions.ResourceDescription desc = new com.ibm.DAFDescriptions.ResourceDescription();
		retVal.add(desc);
		desc.setId(rId);

		com.ibm.DAFDescriptions.PropertyValueSequence pvs = new com.ibm.DAFDescriptions.PropertyValueSequence();
		desc.setValues(pvs);
		ExtendedGDAObject m_gdaObject = null;
		try {
			String combine[] = new String[assoData.length * 2];
			int k = 0;
			for (int j = 0; j < combine.length; j += 2) {
				combine[j] = assoData[k].getAssociationURI();
				combine[j + 1] = assoData[k].getAssociatedInstanceURI();
				k++;
			}
			m_gdaObject = getGdaObject();
			com.ibm.DAFIdentifiers.ResourceIDSequence combids = RsmResourceManager.getResourceIDSequence(m_gdaObject, combine);
			k = 0;
			for (int i = 0; i < combine.length; i = i + 2) {
				pvs.add(k, createPropertyValue(combids.get(i), 1, combids.get(i + 1)));
				k++;
			}
			return retVal;
		} catch (Exception e) {
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		} catch (Throwable t) {
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		} finally {
			if (m_gdaObject != null) {
				returnGdaObject(m_gdaObject);
			}
		}
	}

	/**
	 * Creates a PropertyValue whose SimpleValue type code picks the member that is set: 1 for a
	 * resource id, 2 for a URI string, 3 for a plain string. Any other code throws
	 * InvalidRequestException, and a value of the wrong Java type makes the cast throw
	 * ClassCastException.
	 */
	private com.ibm.DAFDescriptions.PropertyValue createPropertyValue(com.ibm.DAFIdentifiers.ResourceID propID,
			int type, Object value) throws InvalidRequestException {
		com.ibm.DAFDescriptions.PropertyValue property = new com.ibm.DAFDescriptions.PropertyValue();
		property.setProperty(propID);
		com.ibm.DAFDescriptions.SimpleValue val = new com.ibm.DAFDescriptions.SimpleValue();
		com.ibm.DAFDescriptions.SimpleValue_tagV v = new com.ibm.DAFDescriptions.SimpleValue_tagV();
		val.setV(v);
		property.setValue(val);
		val.setType(type);
		switch (type) {
		case 1:
			v.setResource_value((com.ibm.DAFIdentifiers.ResourceID) value);
			break;
		case 2:
			v.setUri_value((String) value);
			break;
		case 3:
			v.setString_value((String) value);
			break;
		default:
			m_log.warning("unexpected property type " + type);
			throw new InvalidRequestException("unexpected property type " + type);
		}
		return property;
	}

	/**
	 * Builds a filter node of type 2 that names a class and one of its properties by id, both
	 * resolved in one lookup. Only InvalidRequestException reaches the caller. Any other failure
	 * is logged, and the method returns whatever propertyFilter holds at that point, which is null
	 * if the failure came before the node was created.
	 */
	public com.ibm.GDAFilteredQuery.FilterNode createPropertyFilterNode(String classURI, String propertyURI)
			throws InvalidRequestException {
		ExtendedGDAObject m_gdaObject = null;
		FilterNode propertyFilter = null;
		try {
			String[] uriSequence = { classURI, propertyURI };
			m_gdaObject = getGdaObject();
			ResourceIDSequence idSeq = RsmResourceManager.getResourceIDSequence(m_gdaObject, uriSequence);
			propertyFilter = new FilterNode();
			propertyFilter.setType(2);
			propertyFilter.setN(new FilterNode_n());
			propertyFilter.getN().setProperty_node(new com.ibm.GDAFilteredQuery.PropertyFilterNode());
			propertyFilter.getN().getProperty_node().setClass_id(idSeq.get(0));
			propertyFilter.getN().getProperty_node().setProperty_id(idSeq.get(1));
		} catch (InvalidRequestException e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (Exception e) {
			m_log.severe(e.getMessage());

		} catch (Throwable t) {
			m_log.severe(t.getMessage());
		} finally {
			if (m_gdaObject != null) {
				returnGdaObject(m_gdaObject);
			}
		}
		return propertyFilter;
	}
	
	/**
	 * Builds a type 3 filter node holding a literal. Codes 1 to 7 take a resource id, URI string,
	 * string, Boolean, Integer, Long and Double input respectively. An unknown code or a value of
	 * the wrong Java type is logged and printed, and null is returned instead of an exception.
	 */
	public com.ibm.GDAFilteredQuery.FilterNode createValueFilterNode(int dataType, java.lang.Object value) {
		try {

			FilterNode valueFilter = new FilterNode();
			valueFilter.setType(3);
			valueFilter.setN(new FilterNode_n());
			valueFilter.getN().setValue_node(new com.ibm.GDAFilteredQuery.ValueFilterNode());
			valueFilter.getN().getValue_node().setValue(new com.ibm.DAFDescriptions.SimpleValue());
			valueFilter.getN().getValue_node().getValue().setV(new com.ibm.DAFDescriptions.SimpleValue_tagV());

			switch (dataType) {
				case 1:
					valueFilter.getN().getValue_node().getValue().setType(1);
					valueFilter.getN().getValue_node().getValue().getV().setResource_value((com.ibm.DAFIdentifiers.ResourceID) value);
					break;
				case 2:
					valueFilter.getN().getValue_node().getValue().setType(2);
					valueFilter.getN().getValue_node().getValue().getV().setUri_value((String) value);
					break;
				case 3:
					valueFilter.getN().getValue_node().getValue().setType(3);
					valueFilter.getN().getValue_node().getValue().getV().setString_value((String) value);
					break;
				case 4:
					valueFilter.getN().getValue_node().getValue().setType(4);
					valueFilter.getN().getValue_node().getValue().getV().setBoolean_value((Boolean) value);
					break;
				case 5:
					valueFilter.getN().getValue_node().getValue().setType(5);
					valueFilter.getN().getValue_node().getValue().getV().setInt_value(((Integer) value).intValue());
					break;
				case 6:
					valueFilter.getN().getValue_node().getValue().setType(6);
					// A Long for code 6 is narrowed to int with intValue before it is stored.
					valueFilter.getN().getValue_node().getValue().getV().setUnsigned_value(((Long) value).intValue());
					break;
				case 7:
					valueFilter.getN().getValue_node().getValue().setType(7);
					valueFilter.getN().getValue_node().getValue().getV().setDouble_value(((Double) value).doubleValue());
					break;
				default:
					m_log.warning("unexpected property type " + dataType);
					throw new InvalidRequestException("unexpected property type " + dataType);
			}
			return valueFilter;

		} catch (Exception e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Turns a FilterNodeDto tree into server filter nodes, returning an operator node (type 1)
	 * with the DTO's operator. Filter type 1 gives it two children, the property node and then the
	 * value node built from the DTO's class, property, data type and value. Type 0 recurses over
	 * the child DTOs in order, and other types leave it with no children. InvalidRequestException
	 * is rethrown; other failures return null.
	 */
	public com.ibm.GDAFilteredQuery.FilterNode createOpFilterNode(FilterNodeDto filterNodeDto) throws InvalidRequestException {
		try {
			FilterNode oPFilter = new FilterNode();
			oPFilter.setType(1);
			oPFilter.setN(new FilterNode_n());
			oPFilter.getN().setOp_node(new com.ibm.GDAFilteredQuery.OpFilterNode());
			oPFilter.getN().getOp_node().setOp(filterNodeDto.getOperator());
			oPFilter.getN().getOp_node().setNodes(new com.ibm.GDAFilteredQuery.FilterNodes());

			// For class C, property P, data type 3 and value "x", the result is an op node whose
			// children are the C/P property node and the string value node "x".
			if (filterNodeDto.getFilterType() == 1) {
				FilterNode propertyFilter = createPropertyFilterNode(filterNodeDto.getClassName(),
						filterNodeDto.getPropertyName());
				FilterNode valueFilter = createValueFilterNode(filterNodeDto.getDataType(), filterNodeDto.getPropertyValue());
				oPFilter.getN().getOp_node().getNodes().add(propertyFilter);
				oPFilter.getN().getOp_node().getNodes().add(valueFilter);

			} else if (filterNodeDto.getFilterType() == 0) {
				com.ibm.iif.ims.adapt.rsm.dto.FilterNodeDto[] fNodes = filterNodeDto.getFNodes();
				for (int i = 0; i < fNodes.length; i++) {
					FilterNode fNode = createOpFilterNode(fNodes[i]);
					oPFilter.getN().getOp_node().getNodes().add(fNode);
				}
				return oPFilter;
			}
			return oPFilter;
		} catch (InvalidRequestException e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (Exception e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Wraps the given nodes, in order, under a type 1 operator node with the given operator; any
	 * failure is printed and yields null.
	 */
	public com.ibm.GDAFilteredQuery.FilterNode createOpFilterNode(int operator, com.ibm.GDAFilteredQuery.FilterNode filterNode[]) {
		try {
			FilterNode oPFilter = new FilterNode();
			oPFilter.setType(1);
			oPFilter.setN(new FilterNode_n());
			oPFilter.getN().setOp_node(new com.ibm.GDAFilteredQuery.OpFilterNode());
			oPFilter.getN().getOp_node().setOp(operator);
			oPFilter.getN().getOp_node().setNodes(new com.ibm.GDAFilteredQuery.FilterNodes());

			for (int i = 0; i < filterNode.length; i++) {
				oPFilter.getN().getOp_node().getNodes().add(filterNode[i]);
			}
			return oPFilter;
		} catch (Exception e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	/**
	 * Converts a JoinDto into a server Join. The left and right property lists each get the
	 * standard uri and type names added and are resolved to ids. Join type 0 builds an association
	 * join from the left class along the join association, with the right class, when given, used
	 * as the association type; any other join type raises InvalidRequestException.
	 */
	public com.ibm.GDAExtendedQuery.Join createJoin(JoinDto joinDto) throws InvalidRequestException, TransientException {
		try {
			com.ibm.GDAExtendedQuery.Join join = new com.ibm.GDAExtendedQuery.Join();
			join.setJoinType(joinDto.getJoinType());
			String[] propertyURI = joinDto.getLeftPropertiesURI();
			// addStandardNames returns a new array even for null input, so each side always lists
			// at least the uri and type properties.
			propertyURI = addStandardNames(propertyURI);
			if (null != propertyURI) {
				com.ibm.DAFIdentifiers.URISequence uriSeq = new com.ibm.DAFIdentifiers.URISequence();
				for (int i = 0; i < propertyURI.length; i++) {
					uriSeq.add(i, propertyURI[i]);
				}
				com.ibm.DAFIdentifiers.ResourceIDSequence idSeq = getResourceIdSeq(uriSeq);
				join.setLeftProperties(idSeq);
			}

			propertyURI = joinDto.getRightPropertiesURI();
			propertyURI = addStandardNames(propertyURI);
			if (null != propertyURI) {
				com.ibm.DAFIdentifiers.URISequence uriSeq = new com.ibm.DAFIdentifiers.URISequence();
				for (int i = 0; i < propertyURI.length; i++) {
					uriSeq.add(i, propertyURI[i]);
				}
				com.ibm.DAFIdentifiers.ResourceIDSequence idSeq = getResourceIdSeq(uriSeq);
				join.setRightProperties(idSeq);
			}

			join.setU(new Join_u());
			// join type 0 is an association join, 1 a property join
			if (joinDto.getJoinType() == 0) {
				com.ibm.DAFIdentifiers.URISequence uriSeq = new com.ibm.DAFIdentifiers.URISequence();
				uriSeq.add(0, joinDto.getClassURI());
				uriSeq.add(1, joinDto.getJoinURI());
				if (joinDto.getRightClassURI() != null)
					uriSeq.add(2, joinDto.getRightClassURI());
				com.ibm.DAFIdentifiers.ResourceIDSequence idSeq = getResourceIdSeq(uriSeq);
				join.getU().setAssocJoin(new com.ibm.GDAExtendedQuery.AssociationJoin());
				join.getU().getAssocJoin().setLeftClass(idSeq.get(0));
				join.getU().getAssocJoin().setAssoc(new com.ibm.DAFQuery.Association());
				join.getU().getAssocJoin().getAssoc().setInverse(false);
				join.getU().getAssocJoin().getAssoc().setProperty(idSeq.get(1));

				// Three ids mean a right class was given. Otherwise the association type is set to
				// an empty ResourceID.
				if (idSeq.size() == 3)
					join.getU().getAssocJoin().getAssoc().setType(idSeq.get(2));
				else
					join.getU().getAssocJoin().getAssoc().setType(new com.ibm.DAFIdentifiers.ResourceID());
			} else if (joinDto.getJoinType() == 1) {
				throw new InvalidRequestException("JOIN_PROPERTY is yet to be implemented");
			} else {
				throw new InvalidRequestException("JoinType is invalid");
			}

			return join;
		} catch (InvalidRequestException e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (TransientException e) {
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		} catch (Exception e) {
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		} catch (Throwable t) {
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		}
	}
	
	/**
	 * Uses maxGdaInstancesToFetch as the size of the first page.
	 */
	public JoinInstanceHandleDto getJoinValues(JoinDto[] joinDtos, FilterNodeDto filter)
			throws InvalidRequestException, TransientException {
		return getJoinValues(joinDtos, filter, maxGdaInstancesToFetch);
	}

	/**
	 * Runs one multi-way join and returns the first page of rows, each row holding one
	 * PropertyValueDto per joined class. The JoinDto array is stored with the iterator under
	 * NEXT_SEQUENCE_VALUE, because later pages need its class order to sort each row. A null or
	 * empty join list is rejected.
	 */
	public JoinInstanceHandleDto getJoinValues(JoinDto[] joinDtos, FilterNodeDto filter, long noOfInstancesToFetch)
			throws InvalidRequestException, TransientException {
		m_log.fine("RsmAccess getJoinValue start");
		ExtendedGDAObject m_gdaObject = null;
		JoinInstanceHandleDto joinInstanceHandleDto = null;
		try {
			if (null != joinDtos && joinDtos.length > 0) {

				com.ibm.GDAExtendedQuery.JoinSequence joins = new com.ibm.GDAExtendedQuery.JoinSequence();

				for (int i = 0; i < joinDtos.length; i++) {
					Join join = createJoin(joinDtos[i]);
					joins.add(join);
				}

				FilterNode filtNode = null;
				// With no filter, or filter type -1, an empty node of type 0 is sent in place of
				// an operator tree.
				if (filter == null || filter.getFilterType() == -1) {
					filtNode = new FilterNode();
					filtNode.setType(0);
				} else {
					filtNode = createOpFilterNode(filter);
				}
				
				m_gdaObject = getGdaObject();
				ResourceDescriptionSequenceIterator rdsItr = m_gdaObject.get_join_values(joins, filtNode);

				if (null != m_gdaObject) {
					returnGdaObject(m_gdaObject);
					m_gdaObject = null;
				}

				RsmPayload rsmPayload = RsmSession.getInstance().updateRsmSession(joinDtos, rdsItr, RsmPayload.NEXT_SEQUENCE_VALUE);
				
				synchronized(rsmPayload) {

				InstanceValueRespDto[] instanceValueRespDto = getNextSequenceValue(joinDtos, rdsItr, noOfInstancesToFetch);

				joinInstanceHandleDto = new JoinInstanceHandleDto();
				joinInstanceHandleDto.setResponseHandle(rdsItr.getIterator());

				if ((rdsItr.max_left()) > 0)
					joinInstanceHandleDto.setMoreToCome(true);
				else {
					joinInstanceHandleDto.setMoreToCome(false);
					cancel(rdsItr.getIterator());
				}
				joinInstanceHandleDto.setInstanceValueRespDto(instanceValueRespDto);
				}
			} else {
				throw new InvalidRequestException("No Join Details provided");
			}

		} catch (UnknownResource e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (UnknownAssociation e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (QueryError e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (InvalidRequestException e) {
			m_log.severe(e.getMessage());
			throw e;
		} catch (TransientException e) {
			m_log.severe(e.getMessage());
			
			throw e;
		} catch (Exception e) {
			// Here an unclassified Exception becomes InvalidRequestException, while a Throwable
			// that is not an Exception still becomes TransientException.
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (Throwable t) {
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		} finally {
			if (m_gdaObject != null) {
				returnGdaObject(m_gdaObject);
			}
		}
		m_log.fine("RsmAccess getJoinValue done");
		return joinInstanceHandleDto;
	}
	
	private InstanceValueRespDto[] getNextSequenceValue(JoinDto[] joinDtos,
			ResourceDescriptionSequenceIterator iterator) throws InvalidRequestException, TransientException {
		return getNextSequenceValue(joinDtos, iterator, maxGdaInstancesToFetch);
	}

	/**
	 * Reads min(max_left, noOfInstancesToFetch) joined rows, each a sequence of resource
	 * descriptions. Every description is converted, and each row is reordered to follow the join's
	 * class order. Returns null when the iterator is exhausted.
	 */
	private InstanceValueRespDto[] getNextSequenceValue(JoinDto[] joinDtos,
			ResourceDescriptionSequenceIterator iterator, long noOfInstancesToFetch)
			throws InvalidRequestException, TransientException {
		ExtendedGDAObject m_gdaObject = null;
		long noOfInstances = 0;
		InstanceValueRespDto[] respDto = null;
		try {
				if (0 < (iterator.max_left())) {
					long maxLeft = iterator.max_left();
					if (maxLeft < (noOfInstancesToFetch)) {
						noOfInstances = maxLeft;
					} else {
						noOfInstances = noOfInstancesToFetch;
					}

					com.ibm.GDAExtendedQuery.ResourceDescriptionSequences rdSeqs = new com.ibm.GDAExtendedQuery.ResourceDescriptionSequences();
					iterator.next_n(noOfInstances, rdSeqs);
					respDto = new InstanceValueRespDto[rdSeqs.size()];

					String[] classURIs = getJoinClassUriSequence(joinDtos);

					for (int i = 0; i < rdSeqs.size(); i++) {
						
						com.ibm.DAFDescriptions.ResourceDescriptionSequence rdSeq = rdSeqs.get(i);
						PropertyValueDto propertyValueDto_A[] = new PropertyValueDto[rdSeq.size()];
						respDto[i] = new InstanceValueRespDto();
						for (int j = 0; j < rdSeq.size(); j++) {

							com.ibm.DAFDescriptions.ResourceDescription rd = rdSeq.get(j);
							propertyValueDto_A[j] = getPropertyValueDto(rd);
						}
						// After sorting, position i of the row holds the instance of the i-th
						// join's left class when one matches.
						sortPropertyValueDto(propertyValueDto_A, classURIs);
						respDto[i].setPropertyValueDto(propertyValueDto_A);
					}
				} else {
					return respDto;
				}

			
		} catch (UnknownResource e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (QueryError e) {
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (TransientException e) {
			m_log.severe(e.getMessage());
			throw e;
		}  catch (Exception e) {
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		} catch (Throwable t) {
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		}finally {
			if (m_gdaObject != null) {
				returnGdaObject(m_gdaObject);
			}
		}
		return respDto;
	}

	private JoinInstanceRespDto getNextSequenceValue(long responseHandle)
			throws InvalidRequestException, SessionTimeoutException, TransientException {
		return getNextSequenceValue(responseHandle, maxGdaInstancesToFetch);
	}

	/**
	 * Reads the next join page by handle. The JoinDto array saved with the payload at query time
	 * gives the class order for sorting, and the timeout checks and cancel-at-end follow
	 * getNextInstanceValue.
	 */
	private JoinInstanceRespDto getNextSequenceValue(long responseHandle, long noOfInstancesToFetch)
			throws InvalidRequestException, SessionTimeoutException, TransientException {
		m_log.fine("RsmAccess getNextSequenceValue start");
		JoinInstanceRespDto joinInstanceRespDto = null;
		PropertyValueDto propertyValueDto_A[] = null;
		m_log.fine("RsmAccess getNextInstanceValue");
		RsmPayload rsmPayload = RsmSession.getInstance().getRsmPayload(responseHandle);
		if (rsmPayload == null) {
			m_log.warning("session Timeout");
			throw new SessionTimeoutException("Session Timeout");
		}
		
		synchronized(rsmPayload) {
			
		ResourceDescriptionSequenceIterator iterator = rsmPayload.getSeqIterator();
		if (iterator.getIterator() == 0) {
				m_log.warning("session Timeout");
				throw new SessionTimeoutException("Session Timeout");
		}
		JoinDto[] joinDtos = rsmPayload.getJoinDtos();
		InstanceValueRespDto[] respDto = getNextSequenceValue(joinDtos, iterator, noOfInstancesToFetch);

		joinInstanceRespDto = new JoinInstanceRespDto();
		joinInstanceRespDto.setInstanceValueRespDto(respDto);
		if ((iterator.max_left()) > 0)
			joinInstanceRespDto.setMoreToCome(true);
		else {
			joinInstanceRespDto.setMoreToCome(false);
			cancel(iterator.getIterator());
		}
		}
		m_log.fine("RsmAccess getNextSequenceValue done");
		return joinInstanceRespDto;
	}

	/**
	 * True when the association URI equals, case-sensitively, one of the '#'-separated entries
	 * from the selfAssociations configuration. The split array stays in the static field after the
	 * first call, so later configuration changes are not seen.
	 */
	private boolean isSelfAssociated(String associationURI) {
		boolean resp = false;
		if(selfAssoc == null)
		{
			selfAssoc = RsmConfig.getRsmAssociation("selfAssociations").split("#");
		}
		if(selfAssoc != null)
		{
			for(int i = 0; i < selfAssoc.length; i++)
			{
				if(associationURI.equals(selfAssoc[i])){
					resp=true;
					break;
				}
			}
			return resp;
		}
		return resp;
	}
	
	/**
	 * Turns a flat list of navigation steps into a chain of Context objects linked through
	 * setSubContext, each marked for one record. Consecutive steps are grouped into type 3 (join)
	 * contexts, and a self-associated step becomes its own type 1 context. The root placeholder is
	 * dropped, and the first real context is returned.
	 */
	public Context createContext(ContextNavigationDto[] contextNavigationDto) {
		Context rootContext = new Context();
		Context currentContext = rootContext;
		Context context = null;
		Hashtable cTable = new Hashtable();
		ArrayList navigationList = null;
		// i is advanced only inside the while loop; the for loop ends when a break or the last
		// step leaves i at the array length.
		for (int i = 0; i < contextNavigationDto.length;) {
			navigationList = new ArrayList();
			boolean b = true;
			while(b) {
				ContextNavigationDto ithContextNavigationDto = contextNavigationDto[i++];
				JoinDto joinDto = ithContextNavigationDto.getJoinDto();
				// A self-associated step ends the current group: any pending steps are flushed as
				// a type 3 context, and the step itself becomes a type 1 context linked below it.
				if (isSelfAssociated(joinDto.getJoinURI())) {
					ContextNavigationDto instContextNavigationDto = null;
					// i is 1 only when the very first step is self-associated. A type 2 context is
					// then put in front, holding a copy of the step that carries the second
					// filter, while the step itself keeps only the first filter.
					if (i == 1) {
						instContextNavigationDto = new ContextNavigationDto();
						instContextNavigationDto.setJoinDto(ithContextNavigationDto.getJoinDto());
						FilterNodeDto[] ithFilter = ithContextNavigationDto.getFilterNodeDto();
						if (ithFilter != null) {
							FilterNodeDto cFilter[] = new FilterNodeDto[1];
							cFilter[0] = ithFilter[0];
							if (ithFilter.length > 1) {
								FilterNodeDto pFilter[] = new FilterNodeDto[1];
								pFilter[0] = ithFilter[1];
								instContextNavigationDto.setFilterNodeDto(pFilter);
							}
							ithContextNavigationDto.setFilterNodeDto(cFilter);
						}

						context = new Context();
						context.setType(2);
						ContextNavigationDto[] contextNavigationDtoArray = null;
						contextNavigationDtoArray = new ContextNavigationDto[1];
						contextNavigationDtoArray[0] = instContextNavigationDto;
						context.setContextNavigationDto(contextNavigationDtoArray);
						currentContext.setSubContext(context);
						currentContext.setNoOfRecords(1);
						currentContext = context;
					}
					if (navigationList.size() > 0) {
						context = new Context();
						context.setType(3);
						context.setContextNavigationDto(navigationList);
						currentContext.setSubContext(context);
						currentContext.setNoOfRecords(1);
						currentContext = context;
						navigationList = new ArrayList();
						cTable = new Hashtable();
					}
					context = new Context();
					context.setType(1);
					ContextNavigationDto[] contextNavigationDtoArray = null;
					contextNavigationDtoArray = new ContextNavigationDto[1];
					contextNavigationDtoArray[0] = ithContextNavigationDto;
					context.setContextNavigationDto(contextNavigationDtoArray);
					currentContext.setSubContext(context);
					currentContext.setNoOfRecords(1);
					currentContext = context;
					break;
				}
					// A step whose right class was already a left class in the current group
					// starts a new group, so the pending steps are flushed into a type 3 context
					// first. For steps A to B, B to C and C to A, the third step finds A in
					// cTable, and A to B with B to C become one context.
					if (cTable.get(joinDto.getRightClassURI()) != null && navigationList.size() > 0) {
						context = new Context();
						context.setType(3);
						context.setContextNavigationDto(navigationList);
						currentContext.setSubContext(context);
						currentContext.setNoOfRecords(1);
						currentContext = context;
						navigationList = new ArrayList();
						cTable = new Hashtable();
					}
					navigationList.add(ithContextNavigationDto);
					cTable.put(joinDto.getClassURI(), joinDto);
					if (i == contextNavigationDto.length) {
						b = false;
					}
			}
		}
		// Steps still pending after the loop form the last type 3 context at the end of the chain.
		if (navigationList != null && navigationList.size() > 0) {
			context = new Context();
			context.setType(3);
			context.setContextNavigationDto(navigationList);
			currentContext.setSubContext(context);
			currentContext.setNoOfRecords(1);
			currentContext = context;
		}
		return rootContext.getSubContext();
	}
	
	/**
	 * Returns the left class of each join, in join order, which is the order sortPropertyValueDto
	 * arranges each row into.
	 */
	private String[] getJoinClassUriSequence(JoinDto[] joinDtos) {
		String classURIs[] = new String[joinDtos.length];
		for (int i = 0; i < joinDtos.length; i++) {
			classURIs[i] = joinDtos[i].getClassURI();
		}
		return classURIs;
	}

	/**
	 * Reorders a joined row in place so that position i holds the DTO whose literal "rdf:type"
	 * value matches classURIs[i], ignoring case. The first match from the start of the array is
	 * swapped in, and the inner loop then stops. For classes [C1, C2] and row [x:C2, y:C1], i=0
	 * swaps y to the front giving [y, x], and at i=1 x is already in place.
	 */
	private void sortPropertyValueDto(PropertyValueDto[] propertyValueDto, String[] classURIs) {
		
		if (classURIs!=null && classURIs.length > 0) {
			for (int i = 0; i < classURIs.length; i++) {
				String classURI = classURIs[i];
				for (int j = 0; j < propertyValueDto.length; j++) {
					String insUri = (String) propertyValueDto[j].getPropertyValue("rdf:type");
					if (classURI.equalsIgnoreCase(insUri)) {
						// Swap
						PropertyValueDto temp1 = propertyValueDto[j];
						PropertyValueDto temp2 = propertyValueDto[i];
						if (j != i) {
							propertyValueDto[i] = temp1;
							propertyValueDto[j] = temp2;
						}
						j = propertyValueDto.length;
					}
				}
			}
		}
	}

	private JoinInstanceRespDto getNextContextValue(long responseHandle) throws InvalidRequestException,
			SessionTimeoutException, TransientException {
		return getNextContextValue(responseHandle, maxGdaInstancesToFetch);
	}
	/**
	 * Continues a context navigation: the stored root context is run again from the state its last
	 * call left, with no parent filter and the default page size. moreToCome stays true while the
	 * context has not expired or still has records.
	 */
	private JoinInstanceRespDto getNextContextValue(long responseHandle, long noOfInstancesToFetch) throws InvalidRequestException,
			SessionTimeoutException, TransientException {
		com.ibm.iif.ims.adapt.rsm.dto.JoinInstanceRespDto handleDto = null;
		RsmPayload rsmPayload = RsmSession.getInstance().getRsmPayload(responseHandle);
		Context context = rsmPayload.getContext();
		InstanceValueRespDto[] responseDto = processContext(context, null);
		handleDto = new com.ibm.iif.ims.adapt.rsm.dto.JoinInstanceRespDto();
		handleDto.setInstanceValueRespDto(responseDto);
		handleDto.setMoreToCome(!context.isHasContextExpired() || context.isHasMoreRecord());
		return handleDto;
	}

	/**
	 * Builds the context chain and registers it under a handle taken from the current time in
	 * milliseconds, with NEXT_CONTEXT_VALUE, so getNext sends later calls to getNextContextValue.
	 * It then returns the first batch from processContext.
	 */
	public JoinInstanceHandleDto getJoinValues(ContextNavigationDto[] contextNavigationDto)
			throws InvalidRequestException, TransientException {
		com.ibm.iif.ims.adapt.rsm.dto.JoinInstanceHandleDto handleDto = null;
		Context context = createContext(contextNavigationDto);
		long contextHandle = new Date().getTime();
		RsmSession.getInstance().updateRsmSession(contextHandle, context, RsmPayload.NEXT_CONTEXT_VALUE);
		InstanceValueRespDto[] resDto = processContext(context, null);
		handleDto = new com.ibm.iif.ims.adapt.rsm.dto.JoinInstanceHandleDto();
		handleDto.setInstanceValueRespDto(resDto);
		handleDto.setMoreToCome(!context.isHasContextExpired() || context.isHasMoreRecord());
		handleDto.setResponseHandle(contextHandle);
		return handleDto;
	}
	
	public InstanceValueRespDto[] processContext(Context context, FilterNodeDto parentFilter)
			throws InvalidRequestException, TransientException {
		return processContext(context, parentFilter, maxGdaInstancesToFetch);
	}

	
	/**
	 * Produces up to count merged records for one context by joining its current record with
	 * records from its sub-context, recursing down the chain. An expired context fetches its own
	 * next batch, the first time through a query with the parent filter and later through getNext
	 * on its handle. It takes the first row as its current record and restarts the sub-context
	 * filtered on that record's last instance. A context that has not expired asks its sub-context
	 * for more under the same record. Returns null when nothing was gathered.
	 */
	public InstanceValueRespDto[] processContext(Context context, FilterNodeDto parentFilter, long count)
			throws InvalidRequestException, TransientException {
		
		RsmConfig.getRsmProperty("name");
		String URI_URI = RsmConfig.getRsmProperty("uri");
		String[] assocURI = null;
		ArrayList gotRecords = new ArrayList();
		InstanceValueRespDto[] records = null;
		InstanceValueRespDto record_R = context.getRecord();
		InstanceValueRespDto record_subR[] = null;
		
		ContextNavigationDto[] navigations = context.getContextNavigationDto();
		ContextNavigationDto nav = navigations[navigations.length-1];

		long size = count;
		// Contexts built by createContext carry one record, so with count 100 this is min(100, 1)
		// = 1, and each fetch moves the context one row forward.
		long numberOfRecords = (count > context.getNoOfRecords())? context.getNoOfRecords(): count;
		Context subContext = context.getSubContext();
		try {
			// The loop runs until count records are gathered, or until the context has no more
			// records, has expired and no first query is pending.
			while (gotRecords.size() < count && (context.isHasMoreRecord() || (!context.isHasContextExpired() || context.isProcessContext()))) {
				record_subR = null;
				if (context.isHasContextExpired()) {
					if (context.isHasMoreRecord()) {
						// A type 3 context pages through getNext, which returns a
						// JoinInstanceRespDto whose rows already hold one DTO per joined class.
						if (context.getType() == 3) {
							assocURI = new String[navigations.length];
							for (int i=0; i<navigations.length; i++) {
								assocURI[i] = navigations[i].getJoinDto().getJoinURI();
							}
							JoinInstanceRespDto respDto = (JoinInstanceRespDto) this.getNext(context.getHandle(), numberOfRecords);
							if (respDto != null) {
								record_subR = respDto.getInstanceValueRespDto();
								context.setHasMoreRecord(respDto.isMoreToCome());
							}
							else {
								context.setHasMoreRecord(false);
							}
						}
						else {
							if (context.getType() == 1) {
								assocURI = new String[] {nav.getJoinDto().getJoinURI()};
							} else {
								assocURI = new String[1];
							}
							// Other context types page through instance values, and each instance
							// is wrapped as a one-element record so that every context yields rows
							// of the same shape.
							InstanceValueRespDto respDto = (InstanceValueRespDto) this.getNext(context.getHandle(), numberOfRecords);
							if (respDto != null) {
								context.setHasMoreRecord(respDto.isMoreToCome());
								PropertyValueDto[] pvs = respDto.getPropertyValueDto();
								if (pvs!=null && pvs.length > 0) {
									record_subR = new InstanceValuesHandleDto[pvs.length];
									for (int i=0; i<pvs.length; i++) {
										record_subR[i] = new InstanceValuesHandleDto();
										record_subR[i].setPropertyValueDto(new PropertyValueDto[]{pvs[i]});
									}
								}
								context.setHasMoreRecord(respDto.isMoreToCome());
							} else {
								context.setHasMoreRecord(false);
							}
						}
					} else {
						// processContext is set only for the first fetch after the parent's record
						// changes; afterwards the context pages by the stored handle.
						if (context.isProcessContext()) {
							if (context.getType() == 3)
							{
								FilterNodeDto[] filters = new FilterNodeDto[navigations.length];
								JoinDto joins[] = new JoinDto[navigations.length];
								assocURI = new String[navigations.length];
								for (int i=0; i<navigations.length; i++) {
									joins[i] = navigations[i].getJoinDto();
									assocURI[i] = navigations[i].getJoinDto().getJoinURI();
									if (navigations[i].getFilterNodeDto() != null) {
										filters[i] = collateFilterNodeDtos(navigations[i].getFilterNodeDto());
									}
								}
								// Each navigation's own filters are folded together, and the
								// result is combined with the parent's filter using operator 1.
								FilterNodeDto filter = collateFilterNodeDtos(filterFilterNodes(filters));
								filter = joinFilterNodeDtoPairs(parentFilter, filter, 1);
								JoinInstanceHandleDto respDto = getJoinValues(joins, filter, numberOfRecords);
								if (respDto != null) {
									context.setHandle(respDto.getResponseHandle());
									context.setHasMoreRecord(respDto.isMoreToCome());							
									record_subR = respDto.getInstanceValueRespDto();							
								}
								else {
									context.setHasMoreRecord(false);
								}
								
							} else {
								InstanceValuesHandleDto respDto = null;
								if (context.getType() == 1) {
									assocURI = new String[] {nav.getJoinDto().getJoinURI()};
									AssociatedInstanceValuesReqDto req = new AssociatedInstanceValuesReqDto();
									req.setAssociationName(nav.getJoinDto().getJoinURI());
									req.setType(nav.getJoinDto().getRightClassURI());
									// A type 1 context reads its source instance from the parent
									// filter's value, so it must always be reached with a non-null
									// parentFilter.
									req.setFromURI((String) parentFilter.getPropertyValue());
									req.setFilter(collateFilterNodeDtos(nav.getFilterNodeDto()));
									req.setPropertyNames(nav.getJoinDto().getRightPropertiesURI());
									respDto = getAssociatedInstanceValues(req, numberOfRecords);
								} else {
									InstanceValuesForClassReqDto req = new InstanceValuesForClassReqDto();
									assocURI = new String[1];
									req.setClassName(nav.getJoinDto().getClassURI());
									req.setFilterNodeDto(collateFilterNodeDtos(nav.getFilterNodeDto()));
									req.setPropertyNames(nav.getJoinDto().getLeftPropertiesURI());
									// The class query uses the context's own record count as its
									// page size, not numberOfRecords.
									respDto = getInstanceValueForClass(req, context.getNoOfRecords());						
								}
								if (respDto != null) {
									context.setHandle(respDto.getResponseHandle());
									context.setHasMoreRecord(respDto.isMoreToCome());
									record_R = respDto;
									PropertyValueDto[] pvs = record_R.getPropertyValueDto();
									if (pvs!=null && pvs.length > 0) {
										record_subR = new InstanceValuesHandleDto[pvs.length];
										for (int i=0; i<pvs.length; i++) {
											record_subR[i] = new InstanceValuesHandleDto();
											record_subR[i].setPropertyValueDto(new PropertyValueDto[]{pvs[i]});
										}
									}
								} else {
									context.setHasMoreRecord(false);
								}
							}
							// Cleared after the first query, so later rounds page by handle.
							context.setProcessContext(false);
						}
					}
					// Nothing fetched ends the loop, and whatever was gathered so far is returned.
					if (record_subR == null) {
						break;
					}
					// Each DTO is tagged with the association that led to it. In a multi-DTO row
					// the j-th DTO gets assocURI[j-1] and the first DTO gets none; a single-DTO
					// row gets assocURI[0], which is null for class queries.
					for (int i=0; i<record_subR.length; i++) {
						if (record_subR[i].getPropertyValueDto()!= null) {
							if (record_subR[i].getPropertyValueDto().length != 1) {
								for (int j=1; j<record_subR[i].getPropertyValueDto().length; j++) {
									record_subR[i].getPropertyValueDto()[j].setAssocURI(assocURI[j-1]);
								}				
							}
							else {
								record_subR[i].getPropertyValueDto()[0].setAssocURI(assocURI[0]);
							}
						}
					}
					// A leaf context returns its tagged rows directly, without merging or counting
					// against count.
					if (subContext == null) {
						return record_subR;
					}
					if (record_subR !=null && record_subR.length > 0) {
						record_R = record_subR[0];
						context.setRecord(record_R);
						context.setHasContextExpired(false);
						if (record_R!= null) {
							subContext.setProcessContext(true);
							subContext.setHasContextExpired(true);
							subContext.setHasMoreRecord(false);

							PropertyValueDto[] pvs = record_R.getPropertyValueDto();
							// The last DTO of the record is the deepest instance reached so far,
							// and the child filter is keyed on it.
							PropertyValueDto pvDto = pvs[pvs.length-1];
							FilterNodeDto childFilter = new FilterNodeDto(); 
							childFilter.setFilterType(1);
							childFilter.setClassName(nav.getJoinDto().getRightClassURI());
							childFilter.setOperator(3);
							// A type 3 sub-context filters on the uri property as a string (data
							// type 3). Any other sub-context receives the instance URI as a URI
							// (data type 2), and a type 1 child then uses that value as its source
							// instance.
							if (subContext.getType() == 3) 
							{
								String instanceURI = (String)pvDto.getPropertyValue(URI_URI);
								childFilter.setPropertyName(URI_URI);
								childFilter.setPropertyValue(instanceURI);
								childFilter.setDataType(3);
							}
							else
							{
								String uri = pvDto.getUri();
								childFilter.setPropertyName(URI_URI);
								childFilter.setPropertyValue(uri);
								childFilter.setDataType(2);
							} 
							record_subR = processContext(subContext, childFilter, size);
						}
					}
				}
				else {
					// Pulls more records from the sub-context under the unchanged record. This
					// context expires only once the sub-context has expired and has nothing more
					// to give.
					record_subR = processContext(subContext, null, size);
					context.setHasContextExpired(subContext.isHasContextExpired() && (!subContext.isHasMoreRecord()));
				}
				// Each merged record is the current record's DTOs followed by the sub-record's
				// DTOs, with no instance URI allowed twice. A repeated URI marks a loopback
				// record, which is dropped.
				if (record_R != null && record_subR != null && record_subR.length > 0) {
					for (int i=0; i<record_subR.length; i++) {
						InstanceValueRespDto record = new InstanceValueRespDto();
						ArrayList recordPVSList = new ArrayList();
						Hashtable kTable = new Hashtable();
						boolean loopbackRecord = false;
						int index = 0;
						int j = 0;
						for (j=0; j<record_R.getPropertyValueDto().length && !loopbackRecord; j++) {
							PropertyValueDto pvTemp = (PropertyValueDto) kTable.get(record_R.getPropertyValueDto()[j].getUri());
							if (pvTemp == null) {
								recordPVSList.add(index++, record_R.getPropertyValueDto()[j]);
								kTable.put(record_R.getPropertyValueDto()[j].getUri(), record_R.getPropertyValueDto()[j]);
							}
							else {
								loopbackRecord = true;
							}
						}
						j=0;
						// When the sub-context is type 3, index 0 of each sub-record is left out
						// of the merge.
						if (context.getSubContext().getType() == 3)
						{
							j=1;
						}
						for (; j<record_subR[i].getPropertyValueDto().length && !loopbackRecord; j++) {
							PropertyValueDto pvTemp = (PropertyValueDto) kTable.get(record_subR[i].getPropertyValueDto()[j].getUri());
							if (pvTemp == null) {
								recordPVSList.add(index++, record_subR[i].getPropertyValueDto()[j]);
								kTable.put(record_subR[i].getPropertyValueDto()[j].getUri(), record_subR[i].getPropertyValueDto()[j]);
							}
							else {
								loopbackRecord = true;
							}
						}
						if (!loopbackRecord) {
							PropertyValueDto recordPVS[] =  new PropertyValueDto[recordPVSList.size()];
							for (j=0; j<recordPVSList.size(); j++) {
								recordPVS[j] = (PropertyValueDto) recordPVSList.get(j);
							}
							record.setPropertyValueDto(recordPVS);
							gotRecords.add(record);
						}else{
							// A dropped loopback record gives its slot back: with size 100 and
							// five sub-records of which one loops back, size ends at 100 + 1 - 5 =
							// 96.
							size+=1;
						}
					}
					size-=record_subR.length;
				}
			}
		} catch (SessionTimeoutException e) {
			// A timeout anywhere in the chain is reported to the caller as
			// InvalidRequestException.
			e.printStackTrace();
			throw new InvalidRequestException(e.getMessage()); 
		}
		if (gotRecords.size() > 0) {
			records = new InstanceValueRespDto[gotRecords.size()];
			for (int i=0; i < gotRecords.size(); i++) {
				records[i] = (InstanceValueRespDto) gotRecords.get(i);
			}
			return records;	
		}
		return records;
	}

	/**
	 * Drops null entries and folds the rest from left to right into nested pairs with operator 1,
	 * so [f1, f2, f3] becomes pair(pair(f1, f2), f3). A single entry comes back as it is, and null
	 * or all-null input returns null.
	 */
	private FilterNodeDto collateFilterNodeDtos(
			FilterNodeDto[] fNodes) {
		FilterNodeDto fNodeDto = null;
		fNodes = filterFilterNodes(fNodes);
		if (fNodes != null && fNodes.length > 0) {
			fNodeDto = fNodes[0];
			
			for (int i = 1; i < fNodes.length; i++) {
				fNodeDto = joinFilterNodeDtoPairs(fNodeDto, fNodes[i], 1);
			}
			return fNodeDto;
		}
		return fNodeDto;
	}
	
	/**
	 * Combines two filter DTOs under a type 0 node with the given operator. If either one is null,
	 * the other is returned unchanged, and two nulls give null.
	 */
	public FilterNodeDto joinFilterNodeDtoPairs(FilterNodeDto leftFNode, FilterNodeDto rightFNode, int operation) {
		FilterNodeDto fNode = null;
		if (leftFNode != null && rightFNode != null) {
			fNode = new FilterNodeDto ();
			fNode.setFilterType(0); 
			fNode.setOperator(operation); 
			fNode.setFNodes(new FilterNodeDto[2]);
			fNode.getFNodes()[0] = leftFNode;
			fNode.getFNodes()[1] = rightFNode;
		}
		else if (leftFNode == null) {
			fNode = rightFNode;
		}
		else {
			fNode = leftFNode;
		}
		return fNode;
	}
	/**
	 * Returns the non-null entries in their original order; a null or empty input returns null,
	 * and an all-null input returns an empty array.
	 */
	private FilterNodeDto[] filterFilterNodes(FilterNodeDto fNodes[]) {
		FilterNodeDto[] resp = null;
		if (fNodes!=null && fNodes.length > 0) {
			ArrayList listFilterNode = new ArrayList();
			for (int i=0; i<fNodes.length; i++) {
				if (fNodes[i] != null) {
					listFilterNode.add(fNodes[i]);
				}				
			}
			resp = new FilterNodeDto[listFilterNode.size()];
			for (int i=0; i<listFilterNode.size(); i++) {
				resp[i] = (FilterNodeDto) listFilterNode.get(i);
			}
			return resp;
		}
		return resp;
	}
	/**
	 * Collects from a filter tree every leaf (type 1) whose class name equals classURI, combining
	 * several matches pairwise with operator 1, and returns null when none match. Every non-leaf
	 * node must have a non-null child array.
	 */
	private FilterNodeDto findFilter (FilterNodeDto filter, String classURI) {
		FilterNodeDto respFilter = null;
		if (filter.getFilterType() != 1) {
			FilterNodeDto[] filters = filter.getFNodes();
			for (int i=0; i<filters.length; i++) {
				FilterNodeDto filterTemp = findFilter(filters[i], classURI);
				if (respFilter == null) {
					respFilter = filterTemp;
				} else {
					filterTemp = joinFilterNodeDtoPairs(respFilter, filterTemp, 1);
					if (filterTemp != null) 
						respFilter = filterTemp;
				}
			}
		} else {
			if (filter.getClassName().equals(classURI)) {
				respFilter = filter;
			}
		}		
		return respFilter;
	}
	
	/**
	 * Returns the property URIs of a class, in metadata order, taken from
	 * getSpecificClassProperties and so served from its cache after the first call. Null is
	 * returned when the class lists no properties.
	 */
	private String[] getPropertiesList(String classURI) throws InvalidRequestException, TransientException {
		m_log.info("Start processing : getPropertiesList(String classURI)");
		String[] properties = null;
		ClassInformationDto ciDto = getSpecificClassProperties(classURI);
		if(ciDto != null){
			com.ibm.iif.ims.adapt.rsm.dto.InformationTripletDto[] infotrip = ciDto.getProperties();
			if(infotrip != null && infotrip.length > 0){
				properties = new String[infotrip.length];
				m_log.fine("Got properties list for: " + classURI);
				for(int i = 0; i < infotrip.length; i++){
					m_log.fine("property[" + i + "]: " + infotrip[i].getUri());
					properties[i] = infotrip[i].getUri();
				}
			}else{
				m_log.warning("getPropertiesList()::Invalid properties List or null values");	
			}
		}
		else {
			m_log.warning("getPropertiesList()::ClassInformationDto is null");
		}
		m_log.info("End processing : getPropertiesList(String classURI)");
		return properties;
	}

    
	/**
	 * The class metadata: label, superclass, properties and associations, as
	 * getSpecificClassProperties gives them.
	 */
	public ClassInformationDto getClassDetails(String classURI) throws InvalidRequestException, TransientException {
		return getSpecificClassProperties(classURI);
	}

	/**
	 * The resource id of the direct superclass of the class, or none when it has no superclass.
	 */
	public String[] getSuperClassResourceIDs(String classURI) throws InvalidRequestException, TransientException {
		// getSubclassOfDto holds the superclass, so a class with none yields an empty array rather
		// than null.
		InformationTripletDto superClass = getSpecificClassProperties(classURI).getSubclassOfDto();
		return superClass == null ? new String[0] : new String[] { superClass.getResourceID() };
	}

	/**
	 * The rdf type of the instance, as a list of one.
	 */
	public java.util.List getTypes(String uri) throws InvalidRequestException, TransientException {
		java.util.List types = new ArrayList();
		types.add(getType(uri));
		return types;
	}

	/**
	 * Registers the observer for the model's resource change events (the model server's callback
	 * on a pooled connection): each event reaches it with the URI of every resource changed and
	 * what happened to it. A resource whose URI is no longer known is left out.
	 */
	public boolean registerForModelChangeEvent(final com.ibm.iif.ims.adapt.rsm.events.IRsmObserver observer) throws TransientException {
		// The server object is borrowed outside the try, but the finally block returns it whether
		// registering the callback succeeds or throws.
		ExtendedGDAObject m_gdaObject = getGdaObject();
		try {
			m_gdaObject.callback(new com.ibm.GDAEvents.Callback() {
				public void on_event(com.ibm.GDAEvents.ResourceChangeEvent event) {
					java.util.List<com.ibm.iif.ims.adapt.rsm.events.EventDto> events = new ArrayList<com.ibm.iif.ims.adapt.rsm.events.EventDto>();
					// Affected ids and verbs are read at the same index, so the verb list must
					// line up one to one with the affected list.
					for (int i = 0; event.getAffected() != null && i < event.getAffected().size(); i++) {
						com.ibm.iif.ims.adapt.rsm.events.EventDto dto = new com.ibm.iif.ims.adapt.rsm.events.EventDto();
						try {
							dto.setUri(getURI(event.getAffected().get(i)));
						} catch (Exception e) {
							m_log.warning("model change of an unknown resource: " + e.getMessage());
							continue;
						}
						// Verb names from the server are mapped by name onto the local Verb enum;
						// a name with no matching constant makes valueOf throw
						// IllegalArgumentException inside the callback.
						dto.setEventType(com.ibm.iif.ims.adapt.rsm.events.Verb.valueOf(event.getVerbs().get(i).name()));
						events.add(dto);
					}
					com.ibm.iif.ims.adapt.rsm.events.ResourceChangeEventDto change = new com.ibm.iif.ims.adapt.rsm.events.ResourceChangeEventDto();
					change.setEventDtos(events.toArray(new com.ibm.iif.ims.adapt.rsm.events.EventDto[events.size()]));
					change.setCurrent_version(event.getCurrent_version());
					change.setOriginal_version(event.getOriginal_version());
					// The observer gets one change DTO per server event, even when every resource
					// in it was skipped and its array is empty.
					observer.fireModelChangeEvent(change);
				}
			});
			return true;
		} finally {
			returnGdaObject(m_gdaObject);
		}
	}

	/**
	 * This access needs no events manager of its own, so there is nothing to start.
	 */
	public boolean initializeRsmEventsManager() throws TransientException {
		return true;
	}

	/**
	 * Delegates to RsmResourceManager.clearCache, the store through which
	 * getSpecificClassProperties reads and saves class metadata.
	 */
	public void clearCache() {
		RsmResourceManager.clearCache();
	}

}
