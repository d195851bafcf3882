/*
 * Serves the visualizer worker operations from fixed in-memory data rather than a live model. Tree
 * requests build a fixed five-element hierarchy and then let the inherited getPandidElements add
 * to it. Expand requests look up each node's type, list the association names for that type and
 * ask MockElementManager to traverse each one. Measurement requests give a single synthetic
 * measurement to Transmitter nodes only, and connected-equipment requests accept exactly one id.
 * The remaining operations log a warning, do nothing, return null or return true.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.mockworker;

import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.AssociationTraversalResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.CommonEnterprisePathResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ConnectedPrimaryElementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ExpandResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.GetConnectedEquipmentResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.GetMeasurementsResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.MeasurementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.MeasurementValueDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ParentNodesResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceIdDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceInfoDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceMeasurementsDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.TreeRootResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.URIToClassNameResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.VisualizerElementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.WorkEqToMeasurementValueRespondeDto;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.BaseVisualizerWorker;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.IVisualizerWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Mock implementation of {@link IVisualizerWorker}.
 * 
 */
public class MockVisualizerWorker extends BaseVisualizerWorker  implements IVisualizerWorker
{
  /**
   * {@inheritDoc}
   */
  public TreeRootResponseDto getTreeNodes(String owner)
  {
      // The class name only labels the response; it does not change which elements are built.
      return getClassTreeNodes(owner,"cim:Enterprise");
  }

  /**
   * Builds the visualiser tree
   * 
   */
  private TreeRootResponseDto getClassTreeNodes(String owner, String rootClassName)
  {
      m_log.fine("getTreeNodes "+rootClassName);
      TreeRootResponseDto treeResponse = new TreeRootResponseDto();
      try
      {
          // Elements are added parent first: the root, then its two children, then the two
          // enterprises under 12:10, and finally whatever getPandidElements appends.
          List elementList = new ArrayList();
          
          // We know we're going to need the Visualizer Root
          VisualizerElementDto visRootElement = makeVisualizerElement("10:10");
          // Only this element gets a null parent; the other four fixed elements hang below it,
          // either directly or through 12:10.
          visRootElement.setParentId(null);
          visRootElement.setExpanded(true);
          elementList.add(visRootElement);
          
          // We always have the Diagrams
          VisualizerElementDto diagramsElement = makeVisualizerElement("11:10");
          diagramsElement.setParentId("10:10");
          diagramsElement.setExpanded(true);
          elementList.add(diagramsElement);

          // And the enterprises
          VisualizerElementDto enterpriseElement = makeVisualizerElement("12:10");
          enterpriseElement.setParentId("10:10");
          enterpriseElement.setExpanded(true);
          elementList.add(enterpriseElement);
          
          // Enterprise 100:999
          VisualizerElementDto europeEnterprise = makeVisualizerElement("100:999");
          europeEnterprise.setParentId("12:10");
          europeEnterprise.setExpanded(true);
          elementList.add(europeEnterprise);
          
          // Asia 100:997
          VisualizerElementDto asiaEnterprise = makeVisualizerElement("100:997");
          asiaEnterprise.setParentId("12:10");
          // Unlike the other fixed elements, this enterprise is returned collapsed.
          asiaEnterprise.setExpanded(false);
          elementList.add(asiaEnterprise);
          
          // populate the pandid elements
          getPandidElements(owner,true,elementList,diagramsElement.getInfo().getId().getId());
          VisualizerElementDto[] elements = new VisualizerElementDto[elementList.size()];
          // toArray fills the presized array, so the cast yields a correctly typed array of the
          // same length.
          elements = (VisualizerElementDto[]) elementList.toArray(elements);
          treeResponse.setElements(elements);
          treeResponse.setMessage("OK");
          treeResponse.setSuccess(true);
          // The class name is set only on success; the failure branch leaves it unset.
          treeResponse.setClassName(rootClassName);
          m_log.info("returning valid tree");
      }
      catch (Exception e)
      {
          m_log.severe("Rsm exception "+e);
          // On any exception the caller gets an empty element array rather than null, and the
          // message carries the exception text after the "failure: " prefix.
          treeResponse.setElements(new VisualizerElementDto[0]);
          treeResponse.setMessage("failure: "+e.getMessage());
          treeResponse.setSuccess(false);
      }
      return treeResponse;
  }

  // Make an element with the correct id
  private VisualizerElementDto makeVisualizerElement(String elementId)
  {
      // Lookup is left entirely to MockElementManager; no parent or expansion state is set here,
      // so each caller sets both.
      return MockElementManager.getElementInfo(elementId);
  }
  
  /**
   * {@inheritDoc}
   */
  public ExpandResponseDto expandNodes(String[] nodeIdStrings)
  {
     // Each raw id string is wrapped in a ResourceIdDto in the same array order; an empty array
     // yields a successful response with no traversal results.
     ResourceIdDto[] ids = new ResourceIdDto[nodeIdStrings.length];
     for (int i=0; i<nodeIdStrings.length; i++)
     {
         ids[i] = new ResourceIdDto(nodeIdStrings[i]);
         m_log.fine("id "+i+"="+ids[i].getId());
     }
     return expandNodes(ids);
  }

  /**
   * Returns the associations for the given node ids
   * 
   */
  public ExpandResponseDto expandNodes(ResourceIdDto[] nodeIds)
  {
      // Results from all nodes go into one flat list, one entry per node and association pair,
      // ordered by node and then by association. For example, two nodes whose types have three and
      // zero associations give three entries. Success is always reported as true, and exceptions
      // from the lookups are not caught here.
      m_log.fine("expand "+nodeIds);
      ExpandResponseDto nodeResponse = new ExpandResponseDto();
      java.util.ArrayList traversalResultsList = new java.util.ArrayList();
      for (int i = 0; i < nodeIds.length; i++)
      {
          expandNode(nodeIds[i],traversalResultsList);
      }
      AssociationTraversalResponseDto[] traversalResults = 
          new AssociationTraversalResponseDto[traversalResultsList.size()];
      traversalResultsList.toArray(traversalResults);
      nodeResponse.setNodesForAssociation(traversalResults);
      nodeResponse.setMessage("OK");
      nodeResponse.setSuccess(true);

      return nodeResponse;
  }

  /**
   * Expands a single node
   * 
   */
  private void expandNode(
          ResourceIdDto node, 
          java.util.ArrayList traversalResultsList)
  {
      // Only the resource's type decides which associations are listed; the node id itself is
      // passed on to each traversal.
      ResourceInfoDto fromInfo = MockResourceInfoManager.getResourceInfo(node);
      java.util.ArrayList associationList = 
          MockAssociationsForTypesManager.getAssociationForType(fromInfo.getType());
      Iterator i = associationList.iterator();
      while (i.hasNext())
      {
          String association = (String)i.next();
          m_log.info("Node "+node+", Type "+fromInfo.getType()+" = "+association);
          // Each result records the originating node id and the association name, so entries can
          // be told apart in the flattened list.
          AssociationTraversalResponseDto traversalResult = new AssociationTraversalResponseDto();
          traversalResult.setSuccess(true);
          traversalResult.setMessage("OK");
          traversalResult.setFromId(node);
          traversalResult.setAssociationName(association);
          traversalResult.setElements(
                  MockElementManager.traverseAssociation(node,association));
          traversalResultsList.add(traversalResult);
      }
  }
  
  /**
   * Measurements
   * 
   * Currently only implemented on Transmitters
   */
  static Hashtable s_measurements = new Hashtable();
  /**
   * Builds one synthetic measurement when the node's looked-up type is Transmitter. Ids are
   * derived from the node id: for node T1 the measurement id is T1-m10 and its single value id is
   * T1-m11. Any other type gets success false, the type named in the message, and no resource id
   * or measurements.
   */
  private ResourceMeasurementsDto getMeasurement(String nodeId)
  {
      ResourceInfoDto info = MockResourceInfoManager.getResourceInfo(nodeId);
      ResourceMeasurementsDto measurement;
      
      if ("Transmitter".equals(info.getType()))
      {
          measurement = new ResourceMeasurementsDto();
          measurement.setResourceId(info.getId());
          MeasurementDto[] measurements = new MeasurementDto[1];
          MeasurementDto m = new MeasurementDto();
          ResourceIdDto id = new ResourceIdDto();
          id.setId(nodeId+"-m10");
          m.setMeasurementId(id);
          // A fresh id object is needed here, because calling setId on the previous one would
          // change the measurement id already stored in m.
          id = new ResourceIdDto();
          id.setId(nodeId+"-m11");
          MeasurementValueDto value = new MeasurementValueDto();
          Map properties = new HashMap();
          properties.put("rdf:type","cim:MeasurementValue");
          properties.put("cim:IdentifiedObject.name",nodeId+" name ");
          properties.put("cim:IdentifiedObject.description","no description");
          value.setValueId(id);
          value.setProperties(properties);
          MeasurementValueDto[] values = new MeasurementValueDto[1];
          values[0] = value;
          m.setValueIds(values);
          // A new map keeps the measurement's properties separate from those already attached to
          // the value.
          properties = new HashMap();
          properties.put("rdf:type","cim:Measurement;");
          properties.put("cim:IdentifiedObject.name",nodeId+" name ");
          properties.put("cim:Measurement.UOM","wibbles");
          m.setProperties(properties);
          measurements[0] = m;
          measurement.setMeasurementsForResource(measurements);
          measurement.setSuccess(true);
          measurement.setMessage("OK");
      }
      else
      {
          // No measurements available
          measurement = new ResourceMeasurementsDto();
          measurement.setSuccess(false);
          measurement.setMessage("No measurement for "+info.getType());
      }
      return measurement;
  }
  
  /**
   * {@inheritDoc}
   */
  public void createDocumentReference(String nodeId, String uri, String name)
  {
      // Nothing is created; the call only logs the node id and uri.
      m_log.warning("document reference creation not supported with Mock implmentation: "
              +nodeId+" "+uri);
  }

  /**
   * Logs a warning and returns null, so callers receive no tree.
   */
  public TreeRootResponseDto listSubtree(String[] nodeIdStrings)
  {
      m_log.warning("subtree listing not supported with Mock implmentation: ");
      return null;
  }
  
  /**
   * Measurements for multiple nodes
   * 
   */
  public GetMeasurementsResponseDto getMeasurements(String[] nodeIds)
  {
      // Result entries line up with nodeIds by index. The overall response always reports success,
      // even when individual entries carry success false for non-Transmitter nodes.
      m_log.info("getting measurements for "+nodeIds.length);
      GetMeasurementsResponseDto measurements = new GetMeasurementsResponseDto();
      ResourceMeasurementsDto[] measurementDtos = new ResourceMeasurementsDto[nodeIds.length];
      for (int i=0;i < nodeIds.length;i++)
      {
          m_log.info("getting measurements for "+nodeIds[i]);
          measurementDtos[i] = getMeasurement(nodeIds[i]);
      }
      measurements.setMeasurements(measurementDtos);
      measurements.setMessage("OK");
      measurements.setSuccess(true);
      return measurements;
  }

  /**
   * Connections
   * 
   */
  public GetConnectedEquipmentResponseDto listConnectedEquipment(String[] nodeIds)
  {
      GetConnectedEquipmentResponseDto resp = new GetConnectedEquipmentResponseDto();
      
      // Exactly one id is accepted; zero ids or several ids give success false with a null
      // equipment array.
      if (nodeIds.length!=1)
      {
          m_log.severe("MOCK listConnectedEquipment evaluator only deals with one id");
          resp.setConnectedEquipment(null);
          resp.setMessage("Can't handle multiple requests in Mock");
          resp.setSuccess(false);
      } else {
          ConnectedPrimaryElementDto[] connections = MockElementManager.getConnectedElements(nodeIds[0]);
          m_log.info("getting connections for  "+nodeIds[0]);
          resp.setConnectedEquipment(connections);
          resp.setMessage("OK");
          resp.setSuccess(true);
      }
      return resp;
  }

  /**
   * This method and the lookup operations after it return null without doing any work.
   */
  public ParentNodesResponseDto expandParentNodes(String nodeId) throws TransientException {
      return null;
  }

  public CommonEnterprisePathResponseDto getCommonEnterprisePath(String[] nodeIds) {
      return null;
  }

  public URIToClassNameResponseDto getClassNamesFromUri(String[] uris) throws TransientException {
      return null;
  }

  public WorkEqToMeasurementValueRespondeDto getWorkEquipmentFromMeasurementValue(String[] measurementValueUris) throws TransientException {
      return null;
  }

  /**
   * The cache and connection-pool operations do nothing; the boolean variants always return true.
   */
  public void clearGDAConnectionPool() throws TransientException {
  }

  public boolean clearCache() throws TransientException {
      return true;
  }

  public void clearConnectionCache() throws TransientException {
  }

  public boolean clearConnectionCache(String[] nodeIdStrings) throws TransientException {
      return true;
  }

  public TreeRootResponseDto listSubtree(String[] nodeIdStrings, boolean findConnections) throws TransientException {
      return null;
  }

  public TreeRootResponseDto getTreeNode(String nodeIdString) throws TransientException {
      return null;
  }
}
