/*
 * Declares the operations a caller uses to query and change RSM model data: reading class metadata
 * and instance values, creating, associating, updating and deleting instances, and clearing the
 * connection pool and cache. Both queries for instance values return an InstanceValuesHandleDto,
 * which pairs a long response handle with a batch of PropertyValueDto values, and getNext and
 * cancel each take such a long handle. Most operations declare InvalidRequestException and
 * TransientException; initializeRsmEventsManager declares only TransientException, and cancel,
 * clearConnectionPool and clearCache declare neither.
 */
package com.ibm.iif.ims.adapt.rsm;

import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.TransientException;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.AssociationSpecificationDto;
import com.ibm.iif.ims.adapt.rsm.dto.ClassInformationDto;
import com.ibm.iif.ims.adapt.rsm.dto.ContextNavigationDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDtoList;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesForClassReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.JoinInstanceHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;

import java.util.List;

/**
 * Interface defining all the operations that are exposed by IRsmAccess service.
 */

public interface IRsmAccess {

    public InstanceValuesHandleDto getInstanceValueForClass(
            InstanceValuesForClassReqDto instanceValuesForClassReqDto)
            throws InvalidRequestException, TransientException;

    public InstanceValuesHandleDto getAssociatedInstanceValues(
            AssociatedInstanceValuesReqDto associatedInstanceValuesReqDto)
            throws InvalidRequestException, TransientException;

    public void cancel(long handle);

    public ClassInformationDto getSpecificClassProperties(
            String className) throws InvalidRequestException,TransientException;

    /**
     * Declared to return Object, so callers must cast the result themselves.
     */
    public Object getNext(long handle)
    throws InvalidRequestException, TransientException;

    public PropertyValueDto[] getInstanceProperties(
            InstancePropertiesReqDtoList instancePropertiesReqDtoList)
            throws InvalidRequestException, TransientException;

    public String getType(String suppliedId) throws InvalidRequestException,
            TransientException;

    public boolean deleteInstance(final String objectID)
            throws InvalidRequestException, TransientException;

    public String createAndAssociate(String name,
            PropertyValueDto propertyValueReq,
            AssociationSpecificationDto[] associationSpecification)
            throws InvalidRequestException, TransientException;

    /**
     * Takes two PropertyValueDto and AssociationSpecificationDto array pairs for one resource and
     * reports the outcome as a boolean.
     */
    public boolean updateInstance(String resourceId, 
            PropertyValueDto propertyValueReq1,
            AssociationSpecificationDto[] assocSpec1,
            PropertyValueDto propertyValueReq2, 
            AssociationSpecificationDto[] assocSpec2)
            throws InvalidRequestException, TransientException;

    public JoinInstanceHandleDto getJoinValues(ContextNavigationDto[] joins)
            throws  InvalidRequestException,TransientException;
    public String[] getSuperClassResourceIDs(final String classResourceID) throws InvalidRequestException,TransientException;

    public ClassInformationDto getClassDetails(String className) throws InvalidRequestException ,TransientException;
    /**
     *
     * Initializes the RSM events manager
     *
     * @return Returns a true value if successful
     */
    public boolean initializeRsmEventsManager() throws TransientException;

    /**
     * Overload of getAssociatedInstanceValues that also takes a long handle, the same type that
     * getNext and cancel accept.
     */
    public InstanceValuesHandleDto getAssociatedInstanceValues(AssociatedInstanceValuesReqDto associatedInstanceValuesReqDto ,
    long handle) throws InvalidRequestException,TransientException;

    public void clearConnectionPool();
    public void clearCache();
    public List getTypes(String param) throws InvalidRequestException,TransientException;
}
