package com.ibm.gs.helpers;

import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.TransientException;
import com.ibm.gs.util.dto.AssociatedInstanceDetail;
import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.GenericServiceFaultType;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.gs.util.dto.PropValue;
import com.ibm.gs.workers.RSMAccessWorker;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.AssociationSpecificationDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValueRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.JoinInstanceRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This helper class is responsible for the transformation between DTOS. Some of
 * the admin interface DTOs have to be transformed to coressponding RSM DTOs and
 * vice versa
 * 
 */
public class DtoTransformationHelper {

	/**
	 * Name of the property that carries an instance URI, read once from the GenericServiceConfig
	 * context parameters when the class loads.
	 */
	private static final String URI_PROPERTY; 

	private static final String COPYRIGHT = "(C) Copyright IBM Corporation 2007, 2008.";

	static {
		// load the property name of instance URI
		HashMap params = new RsmConfig()
				.getContextParameters("GenericServiceConfig");
		URI_PROPERTY = (String) params.get("uriProperty");
	}

	protected static Logger logger = Logger
			.getLogger(DtoTransformationHelper.class.getName());

	/**
	 * Creates the <CODE>InstanceDetail</CODE> object based on the response
	 * PropertyValueDto.
	 * 
	 * @param propValueDtos
	 *            The response <CODE>PropertyValueDto</CODE> object
	 * @return <CODE>InstanceDetail[]</CODE> for the <CODE>PropertyValueDto[]
	 *         </CODE>
	 */
	public static InstanceDetail[] to_InstanceDetail(
			PropertyValueDto[] propValueDtos) {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("Start processing : "
					+ "to_InstanceDetail(PropertyValueDto[] propValueDtos)");
		}
		// Create the InstanceDetail object based on the response
		// PropertyValueDto
		InstanceDetail[] instances = (InstanceDetail[]) null;

		if (propValueDtos != null && propValueDtos.length > 0) {
			// allocates memory for the InstanceDetail objects
			instances = new InstanceDetail[propValueDtos.length];

			// Iterating through the response PropertyValueDto[] and
			// converts->constructs the corresponding InstanceDetail objects
			for (int i = 0; i < propValueDtos.length; i++) {
				// Calls the single propertyValueDto
				// to InstanceDetail conversion method
				instances[i] = to_InstanceDetail(propValueDtos[i]);
			}
		}
		// returns the constructed InstanceDetail objects
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("End processing : "
							+ "to_InstanceDetail(PropertyValueDto[] propValueDtos)");
		}
		return instances;
	}

	/**
	 * Creates the <CODE>InstanceDetail</CODE> object based on the response
	 * PropertyValueDto.
	 * 
	 * @param propValueDto
	 *            The response <CODE>PropertyValueDto</CODE> object
	 * @return <CODE>InstanceDetail</CODE> for the <CODE>PropertyValueDto
	 *         </CODE>
	 */
	public static InstanceDetail to_InstanceDetail(
			PropertyValueDto propValueDto) {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("Start processing : "
					+ "to_InstanceDetail(PropertyValueDto[] propValueDtos)");
		}

		InstanceDetail instance = null;

		if (propValueDto != null) {
			instance = new InstanceDetail();

			String[] properties = propValueDto.getPropertyName();
			String[] values = propValueDto.getPropertyValue();

			Hashtable propValuesTable = new Hashtable();

			// Names and values are paired by index, so the value array must be at least as long as
			// the name array. A duplicate name keeps only its last value.
			for (int i = 0; i < properties.length; i++) {
				propValuesTable.put(properties[i], values[i]);
			}

			// The URI goes in after the named properties, so it replaces any property of the same
			// name that the DTO already carried.
			propValuesTable.put(URI_PROPERTY, propValueDto.getUri());

			// Hashtable key order is not insertion order, so the resulting PropValue array has no
			// fixed property order.
			Enumeration keys = propValuesTable.keys();

			// Creates the PropValue[]
			PropValue[] propValues = new PropValue[propValuesTable.size()];

			int i = 0;
			while (keys.hasMoreElements()) {
				// A null property name or value makes Hashtable.put throw, so every name and value
				// here must be non-null.
				String key = (String) keys.nextElement();
				propValues[i] = new PropValue();
				propValues[i].setPropertyURI(key);
				propValues[i].setValue((String) propValuesTable.get(key));
				i++;
			}

			// Allocate response InstanceDetail with the values
			instance.setDetails(propValues);
			return instance;
		}
		return instance;
	}

	/**
	 * Creates the <CODE>InstanceDetail</CODE> object based on the response
	 * JoinInstanceRespDto.
	 * 
	 * @param joinValueDto
	 *            The response <CODE>JoinInstanceDetail</CODE> object
	 * @return <CODE>InstanceDetail[]</CODE> for the
	 *         <CODE>JoinInstanceRespDto[]
	 *         </CODE>
	 */
	public static InstanceDetail[] to_InstanceDetail(
			JoinInstanceRespDto joinValueDto, ArrayList visibleNodeIndexList)
			throws GenericServiceFault {

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("Start processing : "
					+ "to_InstanceDetail(JoinInstanceRespDto joinValueDto)");
		}

		InstanceDetail[] instances = (InstanceDetail[]) null;

		InstanceValueRespDto[] respDto = joinValueDto
				.getInstanceValueRespDto();
		if (respDto != null && respDto.length > 0) {
			instances = new InstanceDetail[respDto.length];
			for (int i = 0; i < respDto.length; i++) {
				// The visible-node filter is applied in place, so the caller's response DTOs end
				// up holding only the selected nodes.
				PropertyValueDto[] propValue = getVisiblePropValueNodes(respDto[i]
						.getPropertyValueDto(), visibleNodeIndexList);
				respDto[i].setPropertyValueDto(propValue);
			}
			// The array allocated above is replaced here; the result length is the number of
			// distinct root instances, not respDto.length.
			instances = to_HierarchicalInstanceDetail(respDto);
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("End processing : "
					+ "to_InstanceDetail(JoinInstanceRespDto joinValueDto)");
		}
		return instances;
	}

	/**
	 * Picks the nodes at the given indexes from the request array. If no
	 * index list is given, the request array is returned unchanged.
	 * 
	 * @param request
	 *            <code>PropertyValueDto[]</code> request DTO.
	 * @param visibleNodeIndexList
	 *            <code>ArrayList</code> indicating visible nodes in the
	 *            PropValueDto[] tree.
	 * @return <code>PropertyValueDto[]</code> containing only visible nodes
	 *         from the tree.
	 */
	public static PropertyValueDto[] getVisiblePropValueNodes(
			PropertyValueDto[] request, ArrayList visibleNodeIndexList) {

		PropertyValueDto[] resp = (PropertyValueDto[]) null;

		// A null or empty list means every node is visible, and the same array is returned rather
		// than a copy.
		if (visibleNodeIndexList == null || visibleNodeIndexList.size() <= 0) {
			return request;
		}

		resp = new PropertyValueDto[visibleNodeIndexList.size()];
		for (int i = 0; i < visibleNodeIndexList.size(); i++) {
			// Each entry must be an Integer that is a valid index into request. Indexes may repeat
			// or come in any order, for example [2, 0] on three nodes gives {request[2],
			// request[0]}.
			resp[i] = request[((Integer) visibleNodeIndexList.get(i))
					.intValue()];
		}

		return resp;

	}

	/**
	 * Creates the <CODE>InstanceDetail</CODE> object based on the response
	 * JoinInstanceRespDto.
	 * 
	 * @param joinValueDto
	 *            The response <CODE>JoinInstanceDetail</CODE> object
	 * @return <CODE>InstanceDetail[]</CODE> for the
	 *         <CODE>JoinInstanceRespDto[]
	 *         </CODE>
	 */
	public static InstanceDetail[] to_InstanceDetail(
			JoinInstanceRespDto joinValueDto) throws GenericServiceFault {

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("Start processing : "
					+ "to_InstanceDetail(JoinInstanceRespDto joinValueDto)");
		}

		// A typed null variable picks the overload that takes an ArrayList, so every node stays
		// visible.
		ArrayList nullList = null;
		InstanceDetail[] instances = to_InstanceDetail(joinValueDto, nullList);

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("End processing : "
					+ "to_InstanceDetail(JoinInstanceRespDto joinValueDto)");
		}

		return instances;
	}

	/**
	 * Creates the <CODE>InstanceDetail</CODE> object based on the response
	 * PropertyValueDto.
	 * 
	 * @param propValueDtos
	 *            The response <CODE>PropertyValueDto</CODE> array
	 * @return root <CODE>InstanceDetail</CODE> of the chain built from the
	 *         <CODE>PropertyValueDto[]</CODE>
	 */
	public static InstanceDetail to_HierarchicalInstanceDetail(
			PropertyValueDto[] propValueDtos) {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : "
							+ "to_HierarchicalInstanceDetail(PropertyValueDto[] propValueDtos)");
		}
		// Create the InstanceDetail object based on the response
		// PropertyValueDto
		InstanceDetail instances = null;

		if (propValueDtos != null && propValueDtos.length > 0) {
			// Iterating the response PropertyValueDto[] and converts->constructs
			// the corresponding InstanceDetail objects

			InstanceDetail indexInstance = null;
			// Builds a linked chain, not a tree: each element becomes the single associated
			// instance of the one before it. For three DTOs A, B, C the result is A to B to C, and
			// each link takes its association URI from the child DTO.
			for (int i = 0; i < propValueDtos.length; i++) {
				InstanceDetail instanceTemp = to_InstanceDetail(propValueDtos[i]);
				if (indexInstance == null) {
					indexInstance = instanceTemp;
					instances = indexInstance;
				} else {
					AssociatedInstanceDetail assoc = new AssociatedInstanceDetail();
					assoc
							.setAssociatedInstances(new InstanceDetail[] { instanceTemp });
					assoc.setAssociationURI(propValueDtos[i].getAssocURI());
					indexInstance.setAssociations(assoc);
					indexInstance = instanceTemp;
				}

			}
		}
		// returns the constructed InstanceDetail objects
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("End processing : "
							+ "to_HierarchicalInstanceDetail(PropertyValueDto[] propValueDtos)");
		}
		return instances;
	}

	/**
	 * Creates the <CODE>AssociatedInstanceValuesReqDto</CODE> object based on
	 * the navigation query.
	 * 
	 * @param fromURI
	 *            The source instanceURI of the navigation
	 * @param associationName
	 *            The association URI
	 * @param type
	 *            Default null
	 * @param properties
	 *            List of properties
	 * @return <CODE>AssociatedInstanceValuesReqDto</CODE> navigation request DTO.
	 */
	public static AssociatedInstanceValuesReqDto getAssociatedInstanceValuesReqDto(
			String fromURI, String associationName, String type,
			String[] properties) throws InvalidRequestException,
			TransientException, GenericServiceFault {

		AssociatedInstanceValuesReqDto response = new AssociatedInstanceValuesReqDto();

		response.setAssociationName(associationName);
		response.setFromURI(fromURI);
		if (type != null) {
			response.setType(type);
		}

		// Property names are chosen in this order: the caller's list, then every property of the
		// given type, then only the URI property.
		if (properties == null || properties.length <= 0) {
			if (type != null) {
				properties = RSMAccessWorker.getPropertiesList(type);
			} else {
				properties = new String[] { URI_PROPERTY };
			}
		}

		response.setPropertyNames(properties);
		return response;
	}

	/**
	 * Creates the <CODE>GenericServiceFault</CODE> object based on the
	 * information obtained from other exception DTOs.
	 * 
	 * @param errorCode
	 *            The error code string
	 * @param message
	 *            Simple message string
	 * @param localizedMessage
	 *            Error message string
	 * @return <CODE>GenericServiceFault</CODE>.
	 */
	public static GenericServiceFault createGenericServiceFault(
			String errorCode, String message, String localizedMessage) {
		GenericServiceFault gfault = new GenericServiceFault(errorCode,
				message, localizedMessage);
		return gfault;
	}

	/**
	 * Creates the <CODE>GenericServiceFaultType</CODE> object based on the
	 * information obtained from other exception DTOs.
	 * 
	 * @param errorCode
	 *            The error code string
	 * @param message
	 *            Simple message string
	 * @param localizedMessage
	 *            Error message string
	 * @return <CODE>GenericServiceFaultType</CODE>.
	 */
	public static GenericServiceFaultType createGenericServiceFaultType(
			String errorCode, String message, String localizedMessage) {
		GenericServiceFaultType gfault = new GenericServiceFaultType(errorCode,
				message, localizedMessage);
		return gfault;
	}

	/**
	 * Creates the <CODE>InstanceDetail[]</CODE> object based on the
	 * InstanceValueRespDto array.
	 * 
	 * @param respDto
	 *            <CODE>InstanceValueRespDto[]</CODE> from the RSM layer.
	 * @return <CODE>InstanceDetail[]</CODE> objects as defined in the admin
	 *         Interface.
	 */
	public static InstanceDetail[] to_HierarchicalInstanceDetail(
			InstanceValueRespDto[] respDto) throws GenericServiceFault {

		InstanceDetail[] response = (InstanceDetail[]) null;

		if (respDto != null) {
			// Use the root node list and association hierarchy
			// from the rootInstances
			// hierarchy is associaiton for the instance based on its
			// uri of the associated instance.
			ArrayList rootNodes = new ArrayList();
			Hashtable hierarchy = new Hashtable();
			Hashtable leafUris = new Hashtable();
			List associatedList = null;

			// Iterate through each InstanceValueRespDto to build the
			// Hierarchy
			for (int i = 0; i < respDto.length; i++) {
				// Each respDto is the tree hierarchy returned from the RSM
				// get the uri's associated with the InstanceValueRespDto
				// store them in the root Node list
				PropertyValueDto[] props = respDto[i].getPropertyValueDto();
				if (props != null) {
					associatedList = rootNodes;
					// Each props array is one path from a root down to a leaf. Nodes whose URI has
					// been seen already are shared, so paths with a common prefix merge into one
					// tree.
					for (int j = 0; j < props.length; j++) {
						// The URI is the key that merges nodes, so a node without one cannot be
						// placed and the whole response is rejected.
						if (props[j].getUri() == null
								|| props[j].getUri().equals("")) {
							logger
									.warning("URI of the instance is not set in the instance " +
											"details recived as response. Invalid response message " +
											"that cannot be processed");
							throw DtoTransformationHelper
									.createGenericServiceFault(
											"Invalid Response",
											"URI of the instance is missing",
											"The response message contains instance details " +
											"without the identifier URI. Thus Invalid Data");
						}
						ArrayList list = (ArrayList) hierarchy.get(props[j]
								.getUri());
						// Only the first node seen for a URI is kept. A later node with the same
						// URI is not added again and only passes on its existing child list.
						if (list == null) {
							if (leafUris.remove(props[j].getUri()) == null) {
								associatedList.add(props[j]);
							}
							// The last node of a path gets no child list and is remembered as a
							// leaf. If the same URI appears again later at an inner position, it
							// gets its child list then.
							if (j + 1 != props.length) {
								list = new ArrayList();
								hierarchy.put(props[j].getUri(), list);
							} else {
								leafUris.put(props[j].getUri(), props[j].getUri());
							}
						}
						// Moves one level down; the next node of this path is added under the
						// current one.
						associatedList = list;
					}
				}
			}

			if (rootNodes.size() > 0) {
				response = new InstanceDetail[rootNodes.size()];
				for (int i = 0; i < rootNodes.size(); i++) {
					// for each rootInstances
					// build the InstanceDetail
					// If the rootInstance has associations build the
					// AssociatedInstanceDetail.
					PropertyValueDto prop = (PropertyValueDto) rootNodes.get(i);
					response[i] = to_InstanceDetail(prop);
					// A root whose URI has no child list gets null here, and therefore null
					// associations.
					associatedList = (ArrayList) hierarchy.get(prop.getUri());
					AssociatedInstanceDetail aIDetail = getAssociatedInstanceDetail(
							associatedList, hierarchy);
					response[i].setAssociations(aIDetail);
				}
			}
		}
		return response;
	}

	/**
	 * Creates the <CODE>AssociatedInstanceDetail</CODE> object based on the
	 * List of associations and its associated Instances.
	 * 
	 * @param list
	 *            <CODE>ArrayList</CODE> associated Instances List.
	 * @param ht
	 *            <CODE>Hashtable</CODE> object that contains associations
	 *            associated with the other associations and associated
	 *            InstanceDetail.
	 * @return <CODE>AssociatedInstanceDetail</CODE> objects that contains all
	 *         associations of the given the instance.
	 */
	public static AssociatedInstanceDetail getAssociatedInstanceDetail(
			List list, Hashtable ht) {

		AssociatedInstanceDetail response = null;
		PropertyValueDto prop;
		AssociatedInstanceDetail associatedIDetails;
		String assocURI = null;
		InstanceDetail[] iDetails;

		// A null list means a leaf, and it yields null associations rather than an empty detail.
		if (list != null) {
			iDetails = new InstanceDetail[list.size()];
			for (int i = 0; i < list.size(); i++) {
				prop = (PropertyValueDto) list.get(i);
				iDetails[i] = to_InstanceDetail(prop);
				ArrayList subList = (ArrayList) ht.get(prop.getUri());
				associatedIDetails = getAssociatedInstanceDetail(subList, ht);
				iDetails[i].setAssociations(associatedIDetails);
				// All children share one association URI, taken from the first child that has a
				// non-null one.
				if (assocURI == null)
					assocURI = prop.getAssocURI();
			}
			response = new AssociatedInstanceDetail();
			response.setAssociatedInstances(iDetails);
			response.setAssociationURI(assocURI);
			return response;
		}
		return response;
	}
	
	/**
	 * Maps each PropValue pair to an association spec: the property URI becomes the association
	 * URI and the value becomes the associated instance URI. Null or empty input gives null.
	 */
	public static AssociationSpecificationDto[] getAssociationSpecificationDto(
			PropValue[] assocs) {
		AssociationSpecificationDto[] assocsDto = (AssociationSpecificationDto[]) null;
		if (assocs != null && assocs.length > 0) {
			assocsDto = new AssociationSpecificationDto[assocs.length];
			for (int i = 0; i < assocs.length; i++) {
				assocsDto[i] = new AssociationSpecificationDto();
				assocsDto[i].setAssociationURI(assocs[i].getPropertyURI());
				assocsDto[i].setAssociatedInstanceURI(assocs[i].getValue());
			}
			return assocsDto;
		}
		return assocsDto;
	}

}
