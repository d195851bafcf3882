/*
 * Resolves a resource id into a ResourceInfoDto, first from the RsmCache held in masterCache and,
 * on a miss, from RSM in two rounds. The first round asks only for the instance's type property.
 * The type then picks, through VisualizerConfiguration, the property list for the second round.
 * makeResourceInfo turns the single returned record into a DTO, which saveResourceInfo stores in
 * the cache so later lookups skip RSM. The two fetch methods differ only in failure handling:
 * getResourceInfo returns an uncached placeholder, while getResourceInfoWithFailure maps errors to
 * NoRecordException or TransientException.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.worker;

import com.ibm.exception.DuplicateException;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.NoRecordException;
import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceIdDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceInfoDto;
import com.ibm.iif.ims.adapt.rsm.RsmAccess;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDtoList;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provide lookup for node details
 */
public class ResourceInfoManager {
    static Logger s_log = Logger.getLogger(ResourceInfoManager.class.getName());
    
    /**
     * Obtained once at class initialisation; every cache read and write in this class goes through
     * this instance.
     */
    private static RsmCache masterCache = RsmCache.getInstance();

    /**
     * A null result means a cache miss, which both fetch methods use as the signal to query RSM.
     */
    public static ResourceInfoDto getResourceInfoDto(String from) {
        return masterCache.getResourceInfoDto(from);
    }

    /**
     * @param node
     * @return
     * @throws TransientException
     */
    public static synchronized ResourceInfoDto getResourceInfo(ResourceIdDto node) throws TransientException {
    	// The class lock is held for the whole delegated call, but the String overload takes no
    	// lock itself, so only callers that come through this overload are serialised.
    	return getResourceInfo(node.getId());
    }
    
    /**
     * Get node information - on error a placeholder entry is returned
     *
     * @param nodeIdString
     * @return
     * @throws TransientException
     */
    public static ResourceInfoDto getResourceInfo(String nodeIdString) throws TransientException {
        ResourceInfoDto info = getResourceInfoDto(nodeIdString);
        // Only a cache miss reaches RSM; a cached entry is returned unchanged.
        if (info == null) {
        	 s_log.fine(" node " + nodeIdString + " not found -- need to fetch");
            RsmAccess rsmAccess = new RsmAccess();
            try {
                InstancePropertiesReqDtoList request = new InstancePropertiesReqDtoList();
                InstancePropertiesReqDto reqType =  new InstancePropertiesReqDto(); 
                reqType.setInstanceURI(nodeIdString); 
                // Only the type property is requested here, because the full property list can
                // only be chosen once the class is known.
                reqType.setPropertiesURI(new String[] {VisualizerConfiguration.getTypeProperty()});
                request.add(reqType);
                
                PropertyValueDto[] propertyArray = rsmAccess.getInstanceProperties(request);
                // Exactly one record is expected. Zero records raise NoRecordException and more
                // than one raise DuplicateException, and the catch below turns both into the
                // placeholder.
                if ((propertyArray == null) || (propertyArray.length == 0)) {
                    throw new NoRecordException("none for " + nodeIdString);
                } else if (propertyArray.length > 1) {
                    throw new DuplicateException("too many records for " + nodeIdString);
                }

                String type = propertyArray[0].getPropertyValue(VisualizerConfiguration.getTypeProperty());
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("Got type for " + nodeIdString + " = " + type);
                }

                // This empty DTO is replaced at the end of the try block, or by the placeholder in
                // the catch block, so it is never returned as is.
                info = new ResourceInfoDto();

                InstancePropertiesReqDto reqProperties =  new InstancePropertiesReqDto(); 
                reqProperties.setInstanceURI(nodeIdString); 
                // Different types yield different property lists, so the second round depends on
                // the first round's answer.
                reqProperties.setPropertiesURI(VisualizerConfiguration.getInstancePropertiesForClass(type));
                InstancePropertiesReqDtoList request1 = new InstancePropertiesReqDtoList();
                request1.add(reqProperties);

                propertyArray = rsmAccess.getInstanceProperties(request1);
                if ((propertyArray == null) || (propertyArray.length == 0)) {
                    throw new NoRecordException("none for " + nodeIdString);
                } else if (propertyArray.length > 1) {
                    throw new DuplicateException("too many records for " + nodeIdString);
                }
               
                s_log.info("Got info for " + nodeIdString);
                info = makeResourceInfo(propertyArray[0]);
                // Only a fully fetched entry is cached.
                saveResourceInfo(info);
            } catch (Exception e) {
                s_log.severe("error getting info " + nodeIdString + " : " + e);
                info = new ResourceInfoDto();
                info.setId(nodeIdString);
                info.setLabel("DUMMY - NEED TO FTECH");
                info.setType("DUMMY");
            }
        }
        return info;
    }

    /**
     * Get node information - throw Exceptions on error, throw NoRecordException if no record
     * 
     * @param nodeIdString
     * @return
     * @throws TransientException, NoRecordException
     */
    public static ResourceInfoDto getResourceInfoWithFailure(String nodeIdString) throws TransientException, NoRecordException {
        ResourceInfoDto info = getResourceInfoDto(nodeIdString);
        if (info == null) {
            s_log.fine(" node " + nodeIdString + " not found -- need to fetch");
            RsmAccess rsmAccess = new RsmAccess();
            try {
                // Ids with the "local:" prefix are never sent to RSM and are reported as having no
                // record, without calling RSM.
                if (nodeIdString.startsWith("local:")) {
                    throw new NoRecordException("local element");
                }

                InstancePropertiesReqDtoList request = new InstancePropertiesReqDtoList();
                InstancePropertiesReqDto reqType =  new InstancePropertiesReqDto(); 
                reqType.setInstanceURI(nodeIdString); 
                reqType.setPropertiesURI(new String[] {VisualizerConfiguration.getTypeProperty()});
                request.add(reqType);

                PropertyValueDto[] propertyArray = rsmAccess.getInstanceProperties(request);
                if ((propertyArray == null) || (propertyArray.length == 0)) {
                    throw new NoRecordException("none for " + nodeIdString);
                } else if (propertyArray.length > 1) {
                    throw new DuplicateException("too many records for " + nodeIdString);
                }
                String type = propertyArray[0].getPropertyValue(VisualizerConfiguration.getTypeProperty());
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("Got type for " + nodeIdString + " = " + type);
                }

                info = new ResourceInfoDto();

                InstancePropertiesReqDto reqProperties =  new InstancePropertiesReqDto();
                reqProperties.setInstanceURI(nodeIdString); 
                reqProperties.setPropertiesURI(VisualizerConfiguration.getInstancePropertiesForClass(type));
                InstancePropertiesReqDtoList request1 = new InstancePropertiesReqDtoList();
                request1.add(reqProperties);
                propertyArray = rsmAccess.getInstanceProperties(request1);
                if ((propertyArray == null) || (propertyArray.length == 0)) {
                    throw new NoRecordException("none for " + nodeIdString);
                } else if (propertyArray.length > 1) {
                    throw new DuplicateException("too many records for " + nodeIdString);
                }

                s_log.fine("Got info for " + nodeIdString);
                info = makeResourceInfo(propertyArray[0]);
                saveResourceInfo(info);
            } catch (NoRecordException e) {
                s_log.fine("no record found for " + nodeIdString + " : " + e);
                throw e;
            } catch (InvalidRequestException e) {
                s_log.fine("id not recognised " + nodeIdString + " : " + e);
                throw new NoRecordException("id not recognised " + nodeIdString + " : " + e);
            } catch (Exception e) {
                s_log.severe("error getting info " + nodeIdString + " : " + e);
                throw new TransientException("error getting info " + nodeIdString + " : " + e);
            }
        }
        // On success the fetched entry has already been cached, so a repeat call for the same id
        // returns it from the cache.
        return info;
    }


    /**
     * Writes through to the cache in masterCache; a later getResourceInfoDto with the DTO's id can
     * return it.
     */
    public static void saveResourceInfo(ResourceInfoDto info) {
        masterCache.saveResourceInfoDto(info);
    }

    /**
     * Reads type, name and description through the configured property names. Which property holds
     * the entity type depends on the class just read. The description is only logged and is not
     * stored in the DTO.
     */
    public static ResourceInfoDto makeResourceInfo(PropertyValueDto properties) {
        ResourceInfoDto info = new ResourceInfoDto();

        String type = properties.getPropertyValue(VisualizerConfiguration.getTypeProperty());
        s_log.finest(""+VisualizerConfiguration.getTypeProperty() + " = "+type);

        String name = properties.getPropertyValue(VisualizerConfiguration.getNameProperty());
        s_log.finest(""+VisualizerConfiguration.getNameProperty() + " = "+name);

        String description = properties.getPropertyValue(VisualizerConfiguration.getDescriptionProperty());
        s_log.finest(""+VisualizerConfiguration.getDescriptionProperty() + " = "+description );

        String typeOfEntity = properties.getPropertyValue(VisualizerConfiguration.getTypeEntityPropertyForClass(type));

        s_log.finest(""+VisualizerConfiguration.getTypeEntityPropertyForClass(type) + " = "+typeOfEntity );

        // A missing entity type is filled in rather than left null. For example, if the class
        // equals the configured work-equipment class name the type becomes "Unknown Equipment" and
        // a warning is logged; any other class gets "Unknown".
        if (typeOfEntity == null) {
            if (VisualizerConfiguration.getWorkEquipmentClassName().equals(type)) {
                typeOfEntity = "Unknown Equipment";
                s_log.warning("Unknown entity type for " + type + " : " + name + "- using 'Unknown Equipment type' data");
            } else {
                typeOfEntity = "Unknown";
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("Unknown entity type for " + type + " : " + name + "- using fake data");
                }
            }
        }

        s_log.fine(" type/class=" + type + " name=" + name + " desc=" + description + " etype="+ typeOfEntity + ";");
        // The id is taken from the returned record's URI, not from the string the caller asked
        // for. The cache entry is stored under whatever RSM reports.
        info.setId(properties.getUri());
        info.setLabel(name);
        info.setType(typeOfEntity);
        // Type holds the entity type and ResourceClass holds the RSM class, so the two fields
        // carry different values.
        info.setResourceClass(type);
        return info;
    }


}
