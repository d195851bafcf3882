/*
 * Resolves model facts about instances by querying RsmAccess: the configured type property of a
 * URI, the work equipment linked to a connection point, and the connection points linked to a
 * connection node. It combines the last two to find the work equipment reached from a node, and
 * maps a class name to one of the ICacheManager TYPE_ codes. All methods are static and each
 * builds its own RsmAccess, so no state is shared between calls. The caught query failures are
 * logged to m_log and reach the caller as a null result rather than an exception.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents;

import com.ibm.exception.DuplicateException;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.NoRecordException;
import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.ICacheManager;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.RsmAccess;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDtoList;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;

import java.util.logging.Logger;

public class RSMTypeHelper {
    
    protected static Logger m_log = Logger.getLogger("com.ibm.iif.viz.services.rsm.modelchangeevents.RSMTypeHelper");
    
    /**
     * Asks for the single property named by VisualizerConfiguration.getTypeProperty() on the
     * instance and returns its value. A null or empty result throws NoRecordException, which the
     * catch below logs, so the caller gets null; invalid-request and transient failures end the
     * same way. More than one record raises DuplicateException, which no catch here handles.
     */
    public static String getRSMType(String uri) {
        String rsmType = null;
        try {
            // Request the type property for the instance
            InstancePropertiesReqDtoList request = new InstancePropertiesReqDtoList();
            InstancePropertiesReqDto reqType = new InstancePropertiesReqDto();
            reqType.setInstanceURI(uri);
            reqType.setPropertiesURI(new String[] {VisualizerConfiguration.getTypeProperty()});
            request.add(reqType);
    
    
            RsmAccess rsmAccess = new RsmAccess();
            PropertyValueDto[] propertyArray = rsmAccess.getInstanceProperties(request);
            // exactly one record is expected for the uri
            if (propertyArray == null || propertyArray.length == 0) {
                throw new NoRecordException("none for " + uri);
            }
    
            if (propertyArray.length > 1) {
                throw new DuplicateException("too many records for " + uri);    
            }
    
            // Reads the type from the one returned record, using the same property key that was
            // requested.
            rsmType = propertyArray[0].getPropertyValue(VisualizerConfiguration.getTypeProperty());
        } catch (InvalidRequestException e) {
            m_log.severe(e.getMessage());
        } catch (TransientException e) {
            m_log.severe(e.getMessage());
        } catch (NoRecordException e) {
            m_log.severe(e.getMessage());
        }
        
        return rsmType;
    }
    
    
    /**
     * Follows the configured connection-point-to-work-equipment association from uri, limited to
     * the configured work equipment class, and returns the URI of the first associated instance.
     * When several are associated, only the first in response order is used. No match gives null,
     * and so does any exception, which is logged with its stack trace printed.
     */
    public static String getWorkEquipmentFromConnectionPoint(String uri) {
        String workEquipment = null;
        
        // The uri and type property names come from RsmConfig; only the instance URI is read from
        // the response.
        String propertyNames[] = 
            { RsmConfig.getRsmProperty("uri"), 
              RsmConfig.getRsmProperty("type")
            };

        AssociatedInstanceValuesReqDto request = new AssociatedInstanceValuesReqDto();
        request.setAssociationName(VisualizerConfiguration.getConnectionPointToWorkEquipmentAssociation());
        request.setFromURI(uri);
        request.setPropertyNames(propertyNames);
        request.setType(VisualizerConfiguration.getWorkEquipmentClassName());

        try {            
            RsmAccess rsmAccess = new RsmAccess();      
            InstanceValuesHandleDto response = rsmAccess.getAssociatedInstanceValues(request);
            PropertyValueDto[] properties = response.getPropertyValueDto();
            // Covers a null array, an empty array and a null first entry; this return gives null
            // directly without reaching the catch blocks.
            if ((properties == null) || (properties.length <= 0) || (properties[0] == null))
            {
                return null;
            }
            workEquipment = properties[0].getUri();
        } catch (TransientException e) {
            m_log.severe(e.getMessage());
            e.printStackTrace();
        } catch (InvalidRequestException e) {
            m_log.severe(e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            m_log.severe(e.getMessage());
            e.printStackTrace();
        }
        
        return workEquipment;
    }
    
    /**
     * Uses the same query pattern with the connection-node-to-connection-point association and the
     * connection point class, but keeps every result. The returned array holds one URI per
     * returned record, in response order. It is null, not empty, when nothing is associated or
     * when the query fails and is logged.
     */
    public static String[] getConnectionPointsFromConnectionNode(String uri) {
        String[] connectionPoints = null;
        
        String propertyNames[] = 
            { RsmConfig.getRsmProperty("uri"), 
              RsmConfig.getRsmProperty("type")
            };

        AssociatedInstanceValuesReqDto request = new AssociatedInstanceValuesReqDto();
        request.setAssociationName(VisualizerConfiguration.getConnectionNodeToConnectionPointAssociation());
        request.setFromURI(uri);
        request.setPropertyNames(propertyNames);
        request.setType(VisualizerConfiguration.getConnectionPointClassName());
        
        try {
            RsmAccess rsmAccess = new RsmAccess();
            InstanceValuesHandleDto response = rsmAccess.getAssociatedInstanceValues(request);
            PropertyValueDto[] properties = response.getPropertyValueDto();
            if ((properties != null) && (properties.length > 0))
            {
                connectionPoints = new String[properties.length];
                for (int i=0; i<properties.length; i++)
                {
                    // A null entry throws here; the catch below logs it and the method returns the
                    // partly filled array, with the later slots left null.
                    connectionPoints[i] = properties[i].getUri();
                }
            }
        } catch (TransientException e) {
            m_log.severe(e.getMessage());
            e.printStackTrace();
        } catch (InvalidRequestException e) {
            m_log.severe(e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            m_log.severe(e.getMessage());
            e.printStackTrace();
        }
        
        return connectionPoints;
    }
    
    /**
     * Two-step lookup: gets the node's connection points, then resolves each to its work equipment
     * with one RSM query per point. Slot i matches connection point i, so a node with three points
     * gives a three-element array. A slot is null when that point has no work equipment or its
     * query failed. Returns null when the node has no connection points.
     */
    public static String[] getConnectedWorkEquipmentsFromConnectionNode(String uri)
    {
        String[] workEquipments = null;
        
        String[] connectionPoints = getConnectionPointsFromConnectionNode(uri);
        if ((connectionPoints == null) || (connectionPoints.length <= 0)) 
        {
            return workEquipments;
        }
        
        workEquipments = new String[connectionPoints.length]; 
        for (int i=0; i<connectionPoints.length; i++)
        {
            workEquipments[i] = getWorkEquipmentFromConnectionPoint(connectionPoints[i]);
        }
        
        return workEquipments;
    }
    
    /**
     * Compares className case-insensitively with the configured class names in the order shown and
     * returns the code of the first match. A name matching none falls back to TYPE_NODE (1). A
     * null className throws NullPointerException, since equalsIgnoreCase is called on it.
     */
    public static int getDataType(String className)
    {
        if (className.equalsIgnoreCase(VisualizerConfiguration.getWorkEquipmentClassName()))
        {
            return ICacheManager.TYPE_WORKEQUIPMENT;
        }
        else if (className.equalsIgnoreCase(VisualizerConfiguration.getMeasurementClassName()))
        {
            return ICacheManager.TYPE_MEASUREMENT;
        }
        else if (className.equalsIgnoreCase(VisualizerConfiguration.getMeasurementValueClassName()))
        {
            return ICacheManager.TYPE_MEASUREMENT_VALUE;
        }
        else if (className.equalsIgnoreCase(VisualizerConfiguration.getConnectionPointClassName()))
        {
            return ICacheManager.TYPE_CONNECTIONPOINT;
        }
        else if (className.equalsIgnoreCase(VisualizerConfiguration.getConnectionNodeClassName()))
        {
            return ICacheManager.TYPE_CONNECTIONNODE;
        }
        else     
            return ICacheManager.TYPE_NODE;
   
    }


}
