package com.ibm.iif.ims.adapt.rsm;

import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.GDAExtendedQuery.Join;
import com.ibm.GDAFilteredQuery.FilterNode;
import com.ibm.iif.ims.adapt.rsm.dto.AllClassesAndPropertiesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.AllClassesAndPropertiesRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.AssociationSpecificationDto;
import com.ibm.iif.ims.adapt.rsm.dto.ClassInformationDto;
import com.ibm.iif.ims.adapt.rsm.dto.FilterNodeDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDtoList;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValueRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesForClassReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.JoinDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;
import com.ibm.iif.ims.adapt.rsm.exception.SessionTimeoutException;
import com.ibm.swservices.exception.InvalidRequestException;
import com.ibm.swservices.exception.TransientException;

/**
 * Lookup methods return a long handle, and results are then pulled one at a time with that handle.
 */
public interface IRsmAccess {

	public InstanceValuesHandleDto getInstanceValueForClass(
			InstanceValuesForClassReqDto instanceValuesForClassReq)
			throws InvalidRequestException, TransientException;

	public InstanceValuesHandleDto getAssociatedInstanceValues(
			AssociatedInstanceValuesReqDto associatedInstanceValuesReq)
			throws InvalidRequestException, TransientException;

	/**
	 * Retrieves the next value in the sequence associated with the specified handle. This
	 * sequence of values was previously returned from a getInstanceValueForClass()
	 * or getAssociatedInstanceValues() method call.
	 * @param handle The handle identifying the sequence of value instances that the next
	 * instance is to be returned from
	 * @return The instance value structure that was retrieved from the sequence of values
	 * @throws InvalidRequestException If the request parameters are invalid
	 * @throws SessionTimeoutException Time out exception in case the max idle timeout has occurred between requests.
	 * @throws TransientException Transient exception in case the rsm server encounters a
	 * transient error condition.
	 */
	public InstanceValueRespDto getNextInstanceValue(long handle)
			throws InvalidRequestException, SessionTimeoutException, TransientException;
	
	/**
	 * Ends the sequence behind a handle; it declares no checked exceptions, so it cannot report a
	 * failure through them.
	 */
	public void cancel(long handle);

	/**
	 * Takes an array of resource IDs and returns an array of URIs; getResourceIDs converts the
	 * other way.
	 */
	public String[] getURIs(String[] resourceIds)
			throws InvalidRequestException, TransientException;

	public String[] getResourceIDs(String[] uris)
			throws InvalidRequestException, TransientException;

	public ClassInformationDto getSpecificClassProperties(String className)
			throws InvalidRequestException, TransientException;

	/**
	 * Pages through the sequence opened by getAllClassesAndProperties; the session can time out
	 * between calls, as it can in getNextInstanceValue.
	 */
	public AllClassesAndPropertiesRespDto getNextClassesAndProperties(long handle)
			throws InvalidRequestException, SessionTimeoutException, TransientException;

	public AllClassesAndPropertiesHandleDto getAllClassesAndProperties(String applicationContext)
			throws InvalidRequestException, TransientException;

	/**
	 * Returns a plain Object, so callers must know the element type of the sequence behind the
	 * handle.
	 */
	public Object getNext(long handle)
			throws InvalidRequestException, SessionTimeoutException, TransientException;

	public PropertyValueDto[] getInstanceProperties(
			InstancePropertiesReqDtoList instancePropertiesReq)
			throws InvalidRequestException, TransientException;

	/**
	 * Requests count new resource IDs of the given resource type.
	 */
	public ResourceIDSequence createResourceId(String resourceTypeID, int count)
			throws InvalidRequestException, TransientException;
	/**
	 * Takes both a set of properties to update and a full set of property values, along with two
	 * separate arrays of associations.
	 */
	public void apply_Updates(ResourceID sourceReourceId, PropertyValueDto propertiesToUpdate,
			AssociationSpecificationDto[] associated, PropertyValueDto allPropertyValues, AssociationSpecificationDto[] associatedResources)
			throws InvalidRequestException, TransientException;

	public FilterNode createPropertyFilterNode(String key, String value)throws InvalidRequestException;
	/**
	 * Unlike the other filter builders, this one declares no checked exceptions.
	 */
	public FilterNode createValueFilterNode(int type, Object value);
	public FilterNode createOpFilterNode(FilterNodeDto filterNodeDto)throws InvalidRequestException;
	/**
	 * Combines already built filter nodes under one operator.
	 */
	public FilterNode createOpFilterNode(int operator, FilterNode[] operands)throws InvalidRequestException, TransientException;
	public Join createJoin(JoinDto joinDto)throws InvalidRequestException, TransientException;
}
