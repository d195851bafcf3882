/*
 * Finds, for each connectable element of a given list, the chains of resources that lead from it
 * to primary work equipment, and attaches each chain found as a connection. findConnectedEquipment
 * keeps the elements VisualizerConfiguration marks connectable and wraps each in a ConnectionInfo.
 * It then walks depth first from each one. traverseConnectionsForOneElement asks RsmAccess for the
 * neighbours of the chain's last element over the configured association, and recurses until it
 * reaches primary work equipment or a chain of 20. m_visitedElementSet is shared by the whole
 * walk, so the recursion relies on adding and removing nodes in strict pairs.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.worker;

import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ConnectedPrimaryElementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceInfoDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.VisualizerElementDto;
import com.ibm.iif.ims.adapt.rsm.RsmAccess;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValueRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.iif.ims.adapt.rsm.exception.SessionTimeoutException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EquipmentConnectionFinder {

	protected Logger m_log  = Logger.getLogger(this.getClass().getName());
	private RsmAccess m_rsmAccess; 
	private List m_equipmentList;
	/**
	 * Maps each connectable element to the ConnectionInfo its walk starts from. It is filled
	 * completely before any walk begins.
	 */
	private Map m_connectables;
	/**
	 * Holds the intermediate nodes on the path currently being walked, so a node is skipped only
	 * when reaching it again would close a cycle.
	 */
	private Set m_visitedElementSet;
	

	/**
	 * The list is kept by reference. Creating the RsmAccess here means construction itself can
	 * throw TransientException.
	 */
	public EquipmentConnectionFinder(List equipmentList) throws TransientException{
		this.m_equipmentList = equipmentList;
		this.m_connectables = new HashMap();
		m_rsmAccess = new RsmAccess();	
		this.m_visitedElementSet = new HashSet();
	}
	
	/**
	 * Returns without any remote call when no element is connectable. Otherwise it walks each
	 * connectable element in HashMap key order, which is unspecified.
	 */
	public void findConnectedEquipment()throws InvalidRequestException, SessionTimeoutException,
	TransientException{

		m_log.fine("find connections");
		// 1st find equipment that could be connnected.
		for(int i=0;i<this.m_equipmentList.size();i++){
			VisualizerElementDto candidate = (VisualizerElementDto)this.m_equipmentList.get(i);
			
	        if (VisualizerConfiguration.isConnectable(candidate)){
	            this.m_connectables.put(candidate, new ConnectionInfo(candidate));
	    		m_log.fine(" connectable "+candidate.getInfo().getLabel()
	    				+" get classs" +candidate.getInfo().getResourceClass());
	        } else {
	    		m_log.fine(" not connectable "+candidate.getInfo().getLabel()
	    				+" get class" +candidate.getInfo().getResourceClass());
	        	
	        }
		}
		
		if (this.m_connectables.size()==0){
	    		m_log.fine("No connections possible");
			return;
		}
		Iterator iter= this.m_connectables.keySet().iterator();
		while (iter.hasNext()){
			VisualizerElementDto from = (VisualizerElementDto)iter.next();
			ConnectionInfo connectionInfo = (ConnectionInfo) this.m_connectables.get(from);
			traverseConnectionsForOneElement(connectionInfo);
		}
				
	}
	
	/**
	 * Each neighbour that is neither the element just left nor already on the current path extends
	 * a fresh copy of the chain, so sibling branches never share a ConnectionInfo. A neighbour
	 * that ends the branch is recorded on the start element when makeConnectionInfo yields a path.
	 * Any other neighbour is added to the visited set, recursed into and then removed, so it may
	 * appear again on another branch.
	 */
	private void traverseConnectionsForOneElement(ConnectionInfo connectionInfo)
			throws InvalidRequestException, SessionTimeoutException,
			TransientException {
		// navigate the connection
		String associationName = VisualizerConfiguration.getConnectionAssociation(connectionInfo.getEndOfChainSoFar(), connectionInfo.pointToNode()); 
		String fromUri = connectionInfo.getEndOfChainSoFar().getId().getId();
		
		List nextElementList =  traverseOneConnectionStep(associationName, fromUri); // make DTO
		m_log.fine("list from "+connectionInfo.getEndOfChainSoFar().getResourceClass()+" has "+nextElementList.size());
		for(int i=0; i<nextElementList.size();i++){
			ResourceInfoDto nextElement = (ResourceInfoDto)nextElementList.get(i);
			ResourceInfoDto previousElement = connectionInfo.getPenultimateOfChain();
			// Skipping the penultimate element keeps the walk from immediately retracing its last
			// hop.
			if (nextElement.equals(previousElement)){
				m_log.fine("ignore reverse path "+nextElement.getId().getId());
				continue;
			}
			if (m_visitedElementSet.contains(nextElement)){
				m_log.fine("cycle detected - ignore "+nextElement.getLabel()+
						" "+nextElement.getId().getId());
    				continue;
        		}
			ConnectionInfo currentPath = new ConnectionInfo(connectionInfo);
			currentPath.addToConnectionChain(nextElement);
			// end recursion when we get to the other end - 
			if (isPrimaryWorkEquipment(nextElement)||currentPath.getConnectionChain().size() >= 20){
				m_log.fine("reached end at  "+nextElement.getLabel()+
						" chain has "+currentPath.getConnectionChain().size());
        			VisualizerElementDto startElement = currentPath.getStartFrom();
        			ConnectedPrimaryElementDto connectionDetails = makeConnectionInfo(nextElement, currentPath);
        			if (connectionDetails!=null && connectionDetails.getConnectionPath()!=null){
        				startElement.addConnectedElement(connectionDetails);
        			}
			} else {
				// go again
				m_log.fine("navigate from"+nextElement.getLabel());
				rememberPlacesWeVisited(nextElement);
				traverseConnectionsForOneElement(currentPath);
				m_visitedElementSet.remove(nextElement);
			}
		}
	}

	/**
	 * For primary equipment, the end id is set and the path is the full connection path minus its
	 * last entry, which is the endpoint. A full path of one entry leaves connectionPath unset, so
	 * nothing is recorded. Otherwise the end id is null and the path is the chain without its
	 * first entry, which is the start point.
	 */
	private ConnectedPrimaryElementDto makeConnectionInfo(ResourceInfoDto finalElement, ConnectionInfo currentPath) {
		ConnectedPrimaryElementDto connectionDetails = new ConnectedPrimaryElementDto();
		List interveningElementList = null;
		if (isPrimaryWorkEquipment(finalElement)){
			connectionDetails.setConnectedToId(finalElement.getId());
			// add intervening except the last ( which is the endpoint)
			if (currentPath.getFullConnectionPath().size()>1){
				interveningElementList = currentPath.getFullConnectionPath().subList(0, currentPath.getFullConnectionPath().size()-1);
			}
		} else{
			connectionDetails.setConnectedToId(null);
			// skip the startpoint and add intervening
			interveningElementList = currentPath.getConnectionChain().subList(1, currentPath.getConnectionChain().size());
		}
		if (interveningElementList!=null){
			ResourceInfoDto[] pathElements  = (ResourceInfoDto[]) interveningElementList.toArray(new ResourceInfoDto[0]);
			m_log.fine("saving intervening list length  "+pathElements.length);
			connectionDetails.setConnectionPath(pathElements);
		}
		return connectionDetails;
	}
	private void rememberPlacesWeVisited(ResourceInfoDto nextElement) {
		this.m_visitedElementSet.add(nextElement);
	}
	/**
	 * Both the class and the type must match the configuration. A work-equipment class with a
	 * non-primary type keeps the walk going.
	 */
	private boolean isPrimaryWorkEquipment(ResourceInfoDto element) {
		if (VisualizerConfiguration.getWorkEquipmentClassName().equals(element.getResourceClass())
				&&VisualizerConfiguration.isPrimaryEquipment(element.getType()))
			return true;
		return false;
	}
	/**
	 * Requests the instances associated with fromUri, using the property names and target class
	 * that the configuration gives for the association. Replies come in pages. Each page's values
	 * become ResourceInfoDto objects, and getNext is called while isMoreToCome is true, so the
	 * list holds every page in order.
	 */
	private List traverseOneConnectionStep(String associationName, String fromUri) 
			throws InvalidRequestException, SessionTimeoutException, TransientException {
		List infoList = new ArrayList();
		AssociatedInstanceValuesReqDto request = new AssociatedInstanceValuesReqDto();
		// These exceptions are not caught by the callers, so a missing association for a pair of
		// classes aborts the whole findConnectedEquipment run.
		if (associationName == null) throw new InvalidRequestException("cannot navigate null association");
		if (fromUri == null) throw new InvalidRequestException("cannot navigate  from null element");
	
		m_log.fine("traverse association "+associationName);
		request.setFromURI(fromUri);
		request.setAssociationName(associationName);	
		request.setPropertyNames(VisualizerConfiguration.getAssociationPropertyNames(request.getAssociationName()));
		request.setType(VisualizerConfiguration.getAssociatedClass(request.getAssociationName()));
		for(int i=0; i< request.getPropertyNames().length; i++){
			if (m_log.isLoggable(Level.FINEST)){
				m_log.finest("Property ["+i+"]"+request.getPropertyNames()[i]);
			}
		}
		
    InstanceValuesHandleDto cpHandle = m_rsmAccess.getAssociatedInstanceValues(request);
    InstanceValueRespDto o = cpHandle;
    boolean moreToCome;
    do {
       			m_log.fine(request.getFromURI() +" connected count "+(
       					o.getPropertyValueDto()==null?-1:o.getPropertyValueDto().length)+" more "+o.isMoreToCome());
			for(int i=0; o.getPropertyValueDto()!=null && i< o.getPropertyValueDto().length; i++){
				ResourceInfoDto info = ResourceInfoManager.makeResourceInfo(o.getPropertyValueDto()[i]);
				m_log.fine( "connected to "+ info.getLabel());
				infoList.add(info);
    				
    			}
   			moreToCome = o.isMoreToCome();
			m_log.fine("response more? = "+o.isMoreToCome());
 				if (moreToCome ) {
    						// The first reply's response handle identifies the paged result for
    						// every later getNext call.
    						o = (InstanceValueRespDto) m_rsmAccess.getNext(cpHandle.getResponseHandle());
    					}
    			} while (moreToCome);
    	return infoList;
	}


}
