/*
 * Wraps a shared RsmAccess client in static helpers that look up resource metadata and instance
 * property values. Every public method obtains the client through getRsmAccessObject, which
 * creates it on first use and returns the same object afterwards. A static initializer reads two
 * property URIs from the "GenericServiceConfig" context parameters. getInstanceDetails ties the
 * helpers together: a resource ID is turned into a URI, the URI into its class type, and the class
 * into a property list when the caller gives none. That list is then sent as a one-item property
 * request.
 */
package com.ibm.gs.workers;

import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.TransientException;
import com.ibm.gs.helpers.DtoTransformationHelper;
import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.RsmAccess;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.ClassInformationDto;
import com.ibm.iif.ims.adapt.rsm.dto.FilterNodeDto;
import com.ibm.iif.ims.adapt.rsm.dto.InformationTripletDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDtoList;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RSMAccessWorker {

	private static final String COPYRIGHT = "(C) Copyright IBM Corporation 2007, 2008.";
	private static final Logger logger = Logger.getLogger(RSMAccessWorker.class
			.getName());
	/**
	 * Property URI from the config key "typeProperty", or null if that key is absent;
	 * getPropertiesList appends it to every non-empty property list.
	 */
	public static final String RDF_TYPE;
	/**
	 * Property URI from the config key "uriProperty"; getPropertiesList returns it as the only
	 * entry when a class has no properties.
	 */
	public static final String URI_URI;
	/**
	 * Created lazily by getRsmAccessObject and then shared by all callers of this class.
	 */
	private static RsmAccess rsmAccess;

	static {
		RsmConfig config = new RsmConfig();
		HashMap params = config.getContextParameters("GenericServiceConfig");
		RDF_TYPE = (String) params.get("typeProperty");
		URI_URI = (String) params.get("uriProperty");
		
	}

	/**
	 * Synchronized so that concurrent first calls construct only one RsmAccess, which every later
	 * call reuses.
	 */
	public static synchronized RsmAccess getRsmAccessObject()
			throws TransientException, GenericServiceFault {

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : getRsmAccessObject()");
		}
		if(rsmAccess==null)
		{
			rsmAccess = new RsmAccess();
		}
		if (rsmAccess == null) {
			logger.warning("RsmAccess object could not be created");
			throw DtoTransformationHelper.createGenericServiceFault(
					"GenericServiceFault", "RsmAccess object is null",
					"Failed to get RsmAccess object from the pool");
		}

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("End processing : getRsmAccessObject()");
		}
		return rsmAccess;
	}

	public static String[] getPropertiesList(String classURI)
			throws InvalidRequestException, TransientException,
			GenericServiceFault {
		
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : getPropertiesList(String classURI)");
		}
		
		// Stays null when the class lookup returns no ClassInformationDto, so callers must handle
		// a null result.
		String[] properties = (String[])null;
		
		ClassInformationDto ciDto = RSMAccessWorker.getRsmAccessObject()
				.getSpecificClassProperties(classURI);
		if (ciDto != null) //If null then just return null
		{
			InformationTripletDto infotrip[] = ciDto.getProperties();
			if (infotrip != null && (infotrip.length > 0)) {
				// One extra slot is reserved for the type property. For example, three triplets
				// give an array of length 4: indexes 0 to 2 hold the triplet URIs and index 3
				// holds RDF_TYPE.
				properties = new String[infotrip.length + 1];
				if (logger.isLoggable(Level.FINE)) {
					logger
							.fine("Got properties list for: " + classURI);
				}
				for (int i = 0; i < infotrip.length; i++) {
					if (logger.isLoggable(Level.FINE)) {
						logger
								.fine("property[" + i + "]: "
										+ infotrip[i].getUri());
					}
					properties[i] = infotrip[i].getUri();
				}
				properties[properties.length - 1] = RSMAccessWorker.RDF_TYPE;
			} else {
				logger
						.warning("getPropertiesList()::Invalid properties List or null values");
				// With no usable triplets the result is a one-element array holding URI_URI, so a
				// property request still has something to fetch.
				properties = new String[1];
				properties[0] = RSMAccessWorker.URI_URI;// at least pass uri
			}
		} else {
			logger
					.warning("getPropertiesList()::ClassInformationDto is null");
		}
		
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("End processing : getPropertiesList(String classURI)");
		}
		
		return properties;

	}

	public static String getType(String uri) throws TransientException,
			InvalidRequestException, GenericServiceFault {
		return RSMAccessWorker.getRsmAccessObject().getType(uri);
	}

	public static InstanceValuesHandleDto getAssociatedInstance(
			AssociatedInstanceValuesReqDto assocReq, FilterNodeDto filter)
			throws InvalidRequestException, TransientException, GenericServiceFault{
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : getAssociatedInstance(AssociatedInstanceValuesReqDto assocReq, FilterNodeDto filter)");
		}
		
		// Sets the filter on the caller's request object before it is sent.
		assocReq.setFilter(filter);
		InstanceValuesHandleDto assocResp = null;

		assocResp = RSMAccessWorker
				.getRsmAccessObject().getAssociatedInstanceValues(assocReq);
		PropertyValueDto respPropValue[] = assocResp
				.getPropertyValueDto();
		if (respPropValue != null)
			assocResp.setPropertyValueDto(respPropValue);
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("End processing : getAssociatedInstance(AssociatedInstanceValuesReqDto assocReq, FilterNodeDto filter)");
		}
		return assocResp;
	}

	public static PropertyValueDto getInstanceDetails(String uri, String[] properties)
			throws TransientException, InvalidRequestException, GenericServiceFault {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : getInstanceDetails(String uri, String[] properties)");
		}
		PropertyValueDto response = null;
		// The class type is needed only when no properties are given, but this lookup always runs
		// first. It also ensures rsmAccess has been created before the direct field use below.
		String classURI = RSMAccessWorker.getType(uri);

		// A null or empty array means "all properties of the instance's class", taken from
		// getPropertiesList.
		if (properties == null || properties.length <= 0) {
			properties = RSMAccessWorker.getPropertiesList(classURI);
		}

		InstancePropertiesReqDtoList reqList = new InstancePropertiesReqDtoList();
		InstancePropertiesReqDto instanceReq = new InstancePropertiesReqDto();
		reqList.add(instanceReq);
		instanceReq.setInstanceURI(uri);
		instanceReq.setPropertiesURI(properties);

		PropertyValueDto propertyValueDtos[] = null;
		// Uses the field directly rather than getRsmAccessObject, relying on the getType call
		// above having initialised it.
		propertyValueDtos = RSMAccessWorker.rsmAccess
				.getInstanceProperties(reqList);
		if (propertyValueDtos != null && propertyValueDtos.length > 0) {
			// Only one instance was requested, so only the first returned element is used; null is
			// returned when nothing comes back.
			response = propertyValueDtos[0];
		}
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("End processing : getInstanceDetails(String uri, String[] properties)");
		}
		return response;

	}

	
	public static PropertyValueDto getInstanceDetails(
			ResourceID rid, String[] properties) throws InvalidRequestException,
			TransientException, GenericServiceFault {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : getInstanceDetails(ResourceID rid, String[] properties)");
		}
		PropertyValueDto resp = null;
		// Converts the resource ID to its URI and then delegates to the URI overload for the
		// property lookup.
		String uri = RSMAccessWorker.getRsmAccessObject().getURI(rid);
		resp = RSMAccessWorker.getInstanceDetails(uri, properties);
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("End processing : getInstanceDetails(ResourceID rid, String[] properties)");
		}
		return resp;		
	}
	
}
