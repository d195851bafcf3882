/*
 * Serves visualizer requests by reading a remote instance store through RsmAccess and shaping the
 * results into VisualizerElementDto trees, paths, measurements and connections. Requests name an
 * association and a start URI. The first page of a response comes back with a handle, and later
 * pages are pulled with getNext while isMoreToCome is true. Associations whose names start with
 * "local:" are resolved by ElementManager instead of the remote store. Traversals, measurements,
 * connections and tree roots are kept in the shared RsmCache, and fetched elements are registered
 * with ElementManager and ResourceInfoManager. Several operations walk inverse associations upward
 * one parent per level until a node has no parent or reaches a target class.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.worker;

import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.NoRecordException;
import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.config.ClassAssociationRules;
import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.AssociationTraversalResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.CommonEnterprisePathResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ConnectedPrimaryElementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ExpandResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.GetConnectedEquipmentResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.GetMeasurementsResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.InverseAssociationTraversalResponseDto;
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
import com.ibm.iif.ims.adapt.rsm.IRsmAccess;
import com.ibm.iif.ims.adapt.rsm.RsmAccess;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.AssociationSpecificationDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstancePropertiesReqDtoList;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValueRespDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesForClassReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;
import com.ibm.iif.ims.adapt.rsm.exception.SessionTimeoutException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 *  RSM-based implementation of Visualizer server functions.
 */
public class RsmVisualizerWorker extends BaseVisualizerWorker implements IVisualizerWorker {
	/**
	 * Returns a Graph containing additional information about the assets and
	 * equipment associated with nodeIds.
	 * (using "inverse traversal" to get more parent nodes for navigation
	 * case, parent of Associated Work Equipment-> Functional Location -> Enterprise -> Business Unit ->
	 *  Site ->
	 * Organizational Unit)
	 * 
	 * @param nodeIds
	 * @return ParentNodesResponseDto
	 * @throws TransientException if failure is temporary
	 * 
	 *  @see ParentNodesResponseDto
	 */
	@Override
	public ParentNodesResponseDto expandParentNodes (String nodeIds) throws TransientException {
		// Works on a single start id. expandOneParentNode collects the chain of parents, and
		// processParentNodesRespose then adds the start node and folder entries. Every exception,
		// TransientException included, is caught below and reported as success=false, so this path
		// never throws.
		m_log.fine ("expand ");
		ArrayList traversalResultsList = new ArrayList();
		ParentNodesResponseDto response = new ParentNodesResponseDto();
		try{
			// Appends one entry per level, nearest parent first. For example, equipment under a
			// functional location under an enterprise yields [location, enterprise].
			expandOneParentNode(nodeIds, traversalResultsList);
			// An empty chain means the start node has no parent reachable through any configured
			// inverse association, so the post-processing step is skipped.
			if(traversalResultsList==null || traversalResultsList.size()==0){
				response.setMessage("Parent Nodes not Found");
				response.setSuccess(false);
				return response;
			}
			// Returns a new list. The start node is put in front, each element's parent id points
			// at the next level or at an inserted folder, and folder entries are added.
			traversalResultsList = processParentNodesRespose(traversalResultsList, nodeIds);

			InverseAssociationTraversalResponseDto[] traversalResults = new InverseAssociationTraversalResponseDto[traversalResultsList.size()];
			traversalResultsList.toArray(traversalResults);
			response.setNodesForInverseAssociation(traversalResults);
			m_log.fine ("finished expand - got " +traversalResults.length);
			response.setMessage("OK");
			response.setSuccess(true);
		} catch(Exception e) {
			m_log.severe("Uncaught Exception " +e.getMessage ());
			response.setMessage("Parent Nodes not Found");
			response.setSuccess(false);
		}

		return response;
	}
	
	/**
	 * Returns the Work Equipment for the measurement values.
	 *  
	 * @param nodeIds node id of measurement values
	 * @return
	 * @throws TransientException
	 */
	@Override
	public WorkEqToMeasurementValueRespondeDto getWorkEquipmentFromMeasurementValue(String[] nodeIds)throws TransientException {
		// The element array is indexed like nodeIds, so measurementValues[i] and
		// workEquipmentDto[i] in the response belong together.
		m_log.fine ("get WorkEquipmentFromMeasurementValue ");
		WorkEqToMeasurementValueRespondeDto response = new WorkEqToMeasurementValueRespondeDto();
		try {
			VisualizerElementDto[] visualizerElementDto = new VisualizerElementDto[nodeIds.length];
			String targetClassName = VisualizerConfiguration.getWorkEquipmentClassName();
			for(int i=0; i<nodeIds.length;i++){
				visualizerElementDto[i] = new VisualizerElementDto();
				
				// Fills the element in place by climbing inverse associations until the resource
				// class equals the work equipment class. If no ancestor matches, the element is
				// left as a blank new VisualizerElementDto.
				findTargetNode(nodeIds[i], null, visualizerElementDto[i], targetClassName);				
			}
			
			response.setMeasurementValues(nodeIds);
			response.setWorkEquipmentDto(visualizerElementDto);			
			response.setSuccess(true);
			response.setMessage("OK");			
			
		} catch (TransientException e) {
			throw e;
		} catch(Exception e) {
			m_log.severe("Uncaught Exception " + e.getMessage ());
			response.setMessage("Associated Work Equipment not found");
			response.setSuccess(false);
		}
		return response;
	}
	
	/**
	 * retrieve the common enterprise path from the give node ids
	 * 
	 * @param nodeIds
	 * @return CommonEnterprisePathResponseDto
	 * @throws TransientException
	 */
	@Override
	public CommonEnterprisePathResponseDto getCommonEnterprisePath( String[] nodeIds) throws TransientException {
		// Any exception here, including TransientException, becomes success=false. An empty
		// nodeIds array also ends there, because list[0] is read below.
		m_log.fine ("get CommonEnterprisePath ");
		CommonEnterprisePathResponseDto response = new CommonEnterprisePathResponseDto();
		ArrayList commonPathList = new ArrayList();
		try{
				// Each node's ancestor names are collected nearest first and then reversed, so
				// index 0 holds the topmost ancestor and paths can be compared position by
				// position.
				ArrayList[] list = new ArrayList[nodeIds.length]; 
				for(int i=0; i<nodeIds.length; i++){
					list[i] = new ArrayList();
					findParentNodes(nodeIds[i],list[i]);
					reverse(list[i]);
				} 
				// With one node the whole chain is the common path. For example, [Enterprise,
				// Site, Unit] is returned as it is, with spaces removed by convert.
				if (list.length == 1){
					String[] path = convert(list[0]);
					response.setM_enterprisePath(path);
					response.setMessage("OK");
					response.setSuccess(true);
					return response;
				}
				// Compares each position of the first chain with the same position in every other
				// chain and stops at the first mismatch. For [A,B,C] and [A,B,D], A and B match,
				// and at index 2 C differs from D, so the path is [A,B]. A shorter chain stops the
				// scan at its length.
				ArrayList firstList = list[0];
				for (int j=0 ; j<firstList.size(); j++){
					String strFirst = (String)firstList.get(j);
					boolean isEqual = true;
					for (int k=1; k<list.length; k++){
						ArrayList kThList = (ArrayList)list[k];
						if(kThList.size()-1 < j){
							isEqual = false;
						} else {
							String str = (String)kThList.get(j);
							if(!str.equals(strFirst)){
								isEqual = false;
							}
						}
						if(isEqual == false){
							// Moving both counters past their bounds ends both loops. The
							// mismatched name is not added because isEqual is false.
							k = list.length;
							j = firstList.size();
						}
					}
					if (isEqual){
						commonPathList.add(strFirst);
					}				
				}
				// No shared top ancestor gives a null path, not an empty array, while still
				// reporting success.
				if(commonPathList.size() == 0){
					response.setM_enterprisePath(null);
				}else{
					// convert also strips spaces from every name in the path.
					String[] path = convert(commonPathList);
					response.setM_enterprisePath(path);
				}
				response.setMessage("OK");
				response.setSuccess(true);
				return response;
			} catch(Exception e) {
			m_log.severe("Uncaught Exception " +e.getMessage ());
			response.setMessage("Parent Nodes not Found");
			response.setSuccess(false);
		}
		return response;
	}
	

	
	/**
	 * Returns the labels of the resources with the given uris.
	 * 
	 * @param nodeIds
	 * @return URIToClassNameResponseDto
	 * @throws TransientException if failure is temporary
	 */	
	@Override
	public URIToClassNameResponseDto getClassNamesFromUri(String[] nodeIds)throws TransientException  {
		m_log.fine ("get ClassNamesFromUri");
		URIToClassNameResponseDto response = new URIToClassNameResponseDto();
		try {
			String[] classNames;
			// The names array is filled in the same order as nodeIds, so uri[i] and name[i] in the
			// response correspond. The first lookup that fails with a non-transient exception
			// aborts the whole batch.
			classNames = new String[nodeIds.length];
			for(int i=0; i<nodeIds.length;i++){
				ResourceInfoDto resourceInfoDto = ResourceInfoManager.getResourceInfoWithFailure(nodeIds[i]);
				classNames[i] = resourceInfoDto.getLabel () ;
			}
			response.setUri(nodeIds);
			response.setName(classNames);
			response.setMessage("OK");
			response.setSuccess(true);
		} catch (TransientException e) {
			throw e;
		} catch(Exception e) {
			m_log.severe("Uncaught Exception " +e.getMessage ());
			response.setMessage("Resource not found");
			response.setSuccess(false);
		}
		return response;
	}
	
	/**
	 * Returns the neighbouring nodes of nodeIds.
	 * 
	 * @param nodeIds
	 * @return ExpandResponseDto
	 * @throws TransientException if failure is temporary
	 */
	@Override
	public ExpandResponseDto expandNodes (String[] nodeIds) throws TransientException {
		// There is no catch here, so a TransientException from any single node propagates.
		// Traversals that failed are left out, so the result can hold fewer entries than rules,
		// but success is always true.
		m_log.fine ("expand ");
		ExpandResponseDto response = new ExpandResponseDto();
		
		// gather all results for all input nodes into a single list and return it
		ArrayList traversalResultsList = new ArrayList();
		for (int i=0; i<nodeIds.length; i++){
			expandOneNode(nodeIds[i], traversalResultsList);
		}
		AssociationTraversalResponseDto[] traversalResults = new AssociationTraversalResponseDto[traversalResultsList.size()];
		traversalResultsList.toArray(traversalResults);
		response.setNodesForAssociation(traversalResults);
		response.setMessage("OK");
		response.setSuccess(true);
		m_log.fine ("finished expand - got " +traversalResults.length);
		return response;
	}
	
	/**
	 * Returns a Graph containing additional information about the assets and
	 * equipment associated with ResourceIdDto[].
	 * Calls through to the String[] expand method.
	 * 
	 * @param nodeIds
	 * @return ExpandResponseDto
	 * @throws TransientException if failure is temporary
	 */
	public ExpandResponseDto expandNodes (ResourceIdDto[] nodeIds) throws TransientException {
		// Unwraps each ResourceIdDto to its id string, keeping order, and delegates to the
		// String[] overload.
		String[] idStrings = new String[nodeIds.length];
		for ( int i=0; i<nodeIds.length; i++) {
			idStrings[i] = nodeIds[i].getId();
		}
		return expandNodes (idStrings);
	}
	
	/**
	 * Looks up the node's cached element info to find its resource class. It then traverses each
	 * association rule configured for that class and appends every successful traversal result to
	 * the shared list.
	 */
	private void expandOneNode(String node, ArrayList traversalResultsList)throws TransientException {
		
		VisualizerElementDto fromInfo = ElementManager.getElementInfo(node);

		if(m_log.isLoggable(Level.FINE)){m_log.fine ("Node " +node +" type " +fromInfo.getInfo().getType() );}
		List associationList = VisualizerConfiguration.getAssociationRulesForClass(fromInfo.getInfo().getResourceClass());
		if(m_log.isLoggable(Level.FINE)){m_log.fine ("Associations for " +fromInfo.getInfo().getType() +" " +associationList.size());}
		for (Iterator i = associationList.iterator(); i.hasNext();){
			ClassAssociationRules rules = (ClassAssociationRules)i.next();
			String association = rules.getAssociationName();
			String targetClass = rules.getToClass();
			// restrict fetched info to required properties
			String[] propertyNames = VisualizerConfiguration.getClassPropertyNames(targetClass) ;
			// A rule whose target class has no configured property names is logged and skipped,
			// and the other rules still run.
			if (propertyNames == null || propertyNames.length == 0 ){
				m_log.severe("Cannot navigate association " +association +" missing properties in config");
			} else {
				AssociatedInstanceValuesReqDto request = new AssociatedInstanceValuesReqDto();
				request.setAssociationName(association);
				request.setFromURI(node);
				request.setPropertyNames(propertyNames);
				m_log.fine ("Node " +node + ", Type " +fromInfo.getInfo().getType() +" = " +association);
			
				// The target class is part of the request object, and traverseOneAssociation uses
				// that request object as its cache key.
				request.setType (targetClass);
				
				AssociationTraversalResponseDto traversalResult = traverseOneAssociation(request);
				// Failed traversals are dropped, so callers only see associations that returned a
				// usable result.
				if(traversalResult.isSuccess()) {
					traversalResultsList.add(traversalResult);
				}
			
			}
		}
	}
	
	
	/*
	 * Recursively follows the first inverse association with results up through the parent nodes.
	 */
	private void expandOneParentNode(String node, ArrayList traversalResultsList)throws TransientException {
		// The loop condition stops at the first inverse association that yields a parent, so each
		// level contributes at most one entry.
		boolean gotInverseAssociationResults = false;
		VisualizerElementDto fromInfo = ElementManager.getElementInfo(node);
		if(m_log.isLoggable(Level.FINE)){m_log.fine ("Node " +node +" type " +fromInfo.getInfo().getType() );}
		List associationList = VisualizerConfiguration.getInverseAssociationForClass(fromInfo.getInfo().getResourceClass());
		m_log.fine ("Associations for " +fromInfo.getInfo().getType() +" " +associationList.size());
		
		for (Iterator i = associationList.iterator(); i.hasNext() && gotInverseAssociationResults == false;){
			String association = (String)i.next();
			// restrict fetched info to required properties
			String[] propertyNames = VisualizerConfiguration.getAssociationPropertyNames(association) ;
			// Associations without configured property names are skipped, and the next inverse
			// association is tried.
			if (propertyNames == null || propertyNames.length == 0 ){
				m_log.severe("Cannot navigate association " +association +" missing properties in config");
			} else {
				AssociatedInstanceValuesReqDto request = new AssociatedInstanceValuesReqDto();
				request.setAssociationName(association);
				request.setFromURI(node);
				request.setPropertyNames(propertyNames);
				m_log.fine ("Node " +node + ", Type " +fromInfo.getInfo().getType() +" = " +association);
			
				// No type restriction is applied to inverse lookups, so a parent of any class is
				// accepted.
				request.setType (null);
				
				InverseAssociationTraversalResponseDto traversalResult = traverseOneInverseAssociation(request);
				if(traversalResult.isSuccess()){
					// getElements holds only the first element the traversal returned, so a node
					// with several parents follows just that one.
					VisualizerElementDto visualizerElementDto = traversalResult.getElements();
					if (visualizerElementDto != null ){
						gotInverseAssociationResults = true;
						traversalResultsList.add(traversalResult);
						// Recurses from the parent's id. The chain ends when a node has no inverse
						// association that yields results.
						expandOneParentNode(visualizerElementDto.getInfo().getId().toString(), traversalResultsList);
					}
					
				}					
			}
		}		
	}
	
	/**
	 * Mirrors traverseOneAssociation but does not consult or fill RsmCache, does not group into
	 * folders, and keeps only the first element found.
	 */
	private InverseAssociationTraversalResponseDto traverseOneInverseAssociation(
			AssociatedInstanceValuesReqDto request) {

		InverseAssociationTraversalResponseDto traversalResult = new InverseAssociationTraversalResponseDto();
		String associationName = request.getAssociationName();
		String parentId = request.getFromURI();
		VisualizerElementDto[] elementArray;
		try {
			RsmAccess rsmAccess = new RsmAccess();
			// "local:" associations are answered by ElementManager from locally held elements,
			// with no remote request.
			if(request.getAssociationName().startsWith("local:")) {
				m_log.fine("local association "+request.getAssociationName());
				elementArray = ElementManager.traverseAssociation(request.getFromURI(),
						request.getAssociationName());
			} else {
				m_log.fine("gda association "+request);
				// The first page of results arrives with this call. The handle identifies the
				// server-side result set used by getNext.
				InstanceValuesHandleDto response = rsmAccess.getAssociatedInstanceValues(request);
				
				long handle = response.getResponseHandle();
				
				InstanceValueRespDto next = response;
				
				List elementList = new ArrayList();
				// payloadCount starts at 1 for the page already received and counts pages only for
				// the log line below.
				int payloadCount = 1;
				int recordCount = 0;
				boolean moreToCome;
				do {
		            PropertyValueDto[] properties = next.getPropertyValueDto();	            
		            if (properties != null) {
		            	m_log.fine("Got some results for " +parentId +" " +associationName);
		            	for( int p=0; p<properties.length; p++){
		            		if (properties[p] != null) {
		            			m_log.fine(properties[p]+"");
		            			recordCount++;
		            			// Elements are created without a parent id, because
		            			// processParentNodesRespose assigns parent ids once the whole
		            			// chain is known.
		            			makeElementFromRsmData ( elementList, null, properties[p]);
		            		}
		            	}
		            } else {
		            	m_log.fine("No results for " +parentId +" " +associationName);
		            }
		            moreToCome = next.isMoreToCome();
		            m_log.fine("response more? = " +response.isMoreToCome());
		            // Another page is requested only when the current page says more are coming.
		            // The loop then reads that page on its next pass.
		            if(moreToCome ) {
		            	payloadCount ++;
		            	next = (InstanceValueRespDto) rsmAccess.getNext(handle);
		            }
				} while (moreToCome);
				m_log.fine("Retrieved " +recordCount +" payloadCout = " +payloadCount);						
				elementArray = (VisualizerElementDto[]) elementList.toArray(new VisualizerElementDto[0]);
			}
		} catch (Exception ire) {
			ire.printStackTrace ();
			m_log.severe("Invalid association request " +request.getAssociationName () +" " +ire);
			traversalResult.setSuccess(false);
			traversalResult.setMessage("Invalid association request");
			return traversalResult;
		} 	
		// An empty result is reported as failure but still carries the association name. With
		// several results, only elementArray[0] becomes the parent.
		if(elementArray == null || elementArray.length == 0){
			traversalResult.setSuccess(false);
			traversalResult.setMessage("No Association Found");
			traversalResult.setInverseAssociationName(request.getAssociationName());
		} else {
			traversalResult.setSuccess(true);
			traversalResult.setMessage("OK");				
			traversalResult.setElements(elementArray[0]);
			traversalResult.setInverseAssociationName(request.getAssociationName());
		}
		return traversalResult;
		
	}	

	/**
	 * Results are looked up and stored in RsmCache keyed by the request object. A hit returns the
	 * stored response object itself without contacting the store.
	 */
	private AssociationTraversalResponseDto traverseOneAssociation(AssociatedInstanceValuesReqDto request) {
		RsmCache cache = RsmCache.getInstance();
		AssociationTraversalResponseDto traversalResult = cache.getAssociationTraversal(request);
		if(traversalResult != null) { // cached result found
			m_log.fine("Got cached expansion");
			return traversalResult;
		}
		m_log.fine("no cached expansion - fetch ");
		traversalResult = new AssociationTraversalResponseDto();
		String associationName = request.getAssociationName();
		String parentId = request.getFromURI();
		VisualizerElementDto[] elementArray;
		try {
			RsmAccess rsmAccess = new RsmAccess();
			if(request.getAssociationName().startsWith("local:")) {
				m_log.fine("local association "+request.getAssociationName());
				elementArray = ElementManager.traverseAssociation(request.getFromURI(),
						request.getAssociationName());
			} else {
				m_log.fine("gda association "+request);
				InstanceValuesHandleDto response = rsmAccess.getAssociatedInstanceValues(request);
				
				long handle = response.getResponseHandle();
				
				InstanceValueRespDto next = response;
				
				List elementList = new ArrayList();
				int payloadCount = 1;
				int recordCount = 0;
				boolean moreToCome;
				do {
		            PropertyValueDto[] properties = next.getPropertyValueDto();	            
		            if (properties != null) {
		            	m_log.fine("Got some results for " +parentId +" " +associationName);
		            	for( int p=0; p<properties.length; p++){
		            		if (properties[p] != null) {
		            			m_log.fine(properties[p]+"");
		            			recordCount++;
		            			// The node being expanded is passed as the parent id, so every
		            			// child records where it was reached from.
		            			makeElementFromRsmData ( elementList, parentId, properties[p]);
		            		}
		            	}
		            } else {
		            	m_log.fine("No results for " +parentId +" " +associationName);
		            }
		            moreToCome = next.isMoreToCome();
		            m_log.fine("response more? = " +response.isMoreToCome());
		            if(moreToCome ) {
		            	payloadCount ++;
		            	next = (InstanceValueRespDto) rsmAccess.getNext(handle);
		            }
				} while (moreToCome);
				m_log.fine("Retrieved " +recordCount +" payloadCout = " +payloadCount);			
				// Folder grouping runs before caching, so both the cached result and the caller
				// see folders and the re-parented equipment.
				elementList = putElementsIntoFolders(elementList);
				// Registers each non-KPI child with ElementManager and ResourceInfoManager, so
				// later calls such as expandOneNode on a child can look up its element info.
				addItemsToCache(elementList);				
				elementArray = (VisualizerElementDto[]) elementList.toArray(new VisualizerElementDto[0]);
	
			}
		} catch (Exception ire) {
			ire.printStackTrace ();
			m_log.severe("Invalid association request " +request.getAssociationName () +" " +ire);
			traversalResult.setSuccess(false);
			traversalResult.setMessage("Invalid association request");
	        traversalResult.setFromId(new ResourceIdDto(parentId));
			return traversalResult;
		}  
		traversalResult.setSuccess(true);
		traversalResult.setMessage("OK");
        // fromId is set in both the failure and the success result, so callers can tell which node
        // a result belongs to.
        traversalResult.setFromId(new ResourceIdDto(parentId));
		traversalResult.setElements(elementArray);
		traversalResult.setAssociationName(request.getAssociationName());
		if (m_log.isLoggable(Level.FINE)) {
			m_log.fine ("return "+traversalResult.getElements().length + " elements" );
		}
		request.getType();
		// Both local and remote successful results are cached under the request, including empty
		// element arrays.
		cache.setAssociationTraversalCache(request, traversalResult);
		return traversalResult;
		
	}

	    /**
	     * Groups the work equipment placed under one generated folder element.
	     * putElementsIntoFolders uses it to collect a folder's members and to supply the folder id
	     * used as their new parent.
	     */
	    public class FolderInfo {

	    	public String getFolderId() {
	    	    // Requires a folder element with info and an id. The constructor's argument must
	    	    // not be null for this to work.
	    	    return m_folder.getInfo().getId().getId();
			}

			public void addElement(VisualizerElementDto element) {
	    		m_elementList.add(element);
	    	}

			private List m_elementList = new ArrayList();
	    	private VisualizerElementDto m_folder;

	        public FolderInfo(VisualizerElementDto folder) {
	        	m_folder = folder;
	        }
	        public List getElementList() {
				return m_elementList;
			}
			public VisualizerElementDto[] getElementArray() {
				return (VisualizerElementDto[]) m_elementList.toArray(new VisualizerElementDto[0]);
			}			
			public void setElementList(List elementList) {
				m_elementList = elementList;
			}
			public VisualizerElementDto getFolder() {
				return m_folder;
			}
			public void setFolder(VisualizerElementDto folder) {
				m_folder = folder;
			}
	    }

		/**
		 * When the list is long enough, work equipment of the same type is placed under a new
		 * tree node -- a folder with a generic "contains" association.
		 * 
		 * @param elementList
		 * @return
		 */
		private List putElementsIntoFolders(List elementList) {
			// Below the configured minimum the list is returned as it is, including any null
			// entries. For example, with a minimum of 10, nine children stay flat.
			if(elementList.size() < VisualizerConfiguration.getSubfolderMinimum()){
				return elementList;
			} 
			List newElementList = new ArrayList();
			HashMap folders = new HashMap();
			for (Iterator i = elementList.iterator(); i.hasNext();) {
				VisualizerElementDto element = (VisualizerElementDto) i.next();
				// In the grouping path, null entries are dropped and everything else keeps its
				// original relative order.
				if(element != null ){
					
					// Only work equipment is grouped. Elements of every other class pass straight
					// into the new list.
					if(!VisualizerConfiguration.getWorkEquipmentClassName().equals(element.getInfo().getResourceClass())) {
						newElementList.add(element);
					} else {
						String parentId = element.getParentId();
						String equipmentType = element.getInfo().getType();
						// Folders are keyed by folder name, so two equipment types mapped to the
						// same folder name share the one folder created for the first of them.
						String folderName = VisualizerConfiguration.getFolderForType(equipmentType);
						if (folderName != null ) {
							// find folder for type, add it to a list for that type
							try {
								FolderInfo folderInfo = (FolderInfo) folders.get(folderName);
								if (folderInfo == null ) {
									// create the folder and store with that type, in order
									VisualizerElementDto folder = ElementManager.createFolder("local:folder/"+parentId+"/"+equipmentType, folderName, parentId);
									folderInfo = new FolderInfo(folder);
									folders.put(folderName, folderInfo);
									newElementList.add(folder);
								}
								folderInfo.addElement(element);
								// change the parent of element to the folder
								element.setParentId(folderInfo.getFolderId());
								newElementList.add(element);
							} catch (TransientException e) {
								m_log.severe("Failed to create folder " +e);
								newElementList.add(element);
							}
						} else {
							// no rule for type, just pass it through
							newElementList.add(element);
						}
					}
				}
			}
			// save in cache
			for(Iterator f = folders.values().iterator(); f.hasNext(); ) {
				FolderInfo folderInfo = (FolderInfo)f.next();
				AssociatedInstanceValuesReqDto traverseRequest = new AssociatedInstanceValuesReqDto();
				AssociationTraversalResponseDto traverseResponse = new AssociationTraversalResponseDto();
				traverseRequest.setAssociationName("local:folderContents");
				traverseRequest.setFromURI(folderInfo.getFolderId());
				traverseRequest.setPropertyNames(new String[0]);
				traverseRequest.setType(VisualizerConfiguration.getWorkEquipmentClassName());
				
				traverseResponse.setAssociationName("local:folderContents");
				traverseResponse.setElements(folderInfo.getElementArray());
				traverseResponse.setFromId(new ResourceIdDto(traverseRequest.getFromURI()));
				traverseResponse.setMessage("OK");
				traverseResponse.setSuccess(true);
				rsmCache.setAssociationTraversalCache(traverseRequest, traverseResponse);
			}
			return newElementList;
		}

	/**
	 * Returns the measurements for each of the given nodes.
	 */
	@Override
	public GetMeasurementsResponseDto getMeasurements(String[] nodeIds) {
		// Results are returned in input order, one entry per node. Any exception fails the whole
		// call with null measurements and a retry message, and nothing is thrown to the caller.
		m_log.fine("getMeasurements");
		GetMeasurementsResponseDto response = new GetMeasurementsResponseDto();
		
		try {
			List measurementList = new ArrayList();
			for (int i=0; i<nodeIds.length; i++){
				ResourceMeasurementsDto measurements = getMeasurementsForOneNode(nodeIds[i]);
				measurementList.add ( measurements );
			}
			
			response.setMeasurements((ResourceMeasurementsDto[])measurementList.toArray(new ResourceMeasurementsDto[0]));
			response.setSuccess(true);
			response.setMessage("OK");
		} catch (Exception te) {
			m_log.severe("get measurements exception: "+te);
			response.setSuccess(false);
			response.setMessage("Temporary problem - retry later");
			response.setMeasurements(null);
		} 
		return response;
	}
	
	/**
	 * Builds all measurements of one node with their value lists. Cached results are keyed by the
	 * node URI and returned as the same object that was stored.
	 */
	private ResourceMeasurementsDto getMeasurementsForOneNode(String from)throws  SessionTimeoutException, InvalidRequestException, TransientException {
		m_log.fine("getMeasurementsForOneNode");
		
		ResourceMeasurementsDto response = new ResourceMeasurementsDto();
		
		RsmCache cache = RsmCache.getInstance();
		ResourceMeasurementsDto cachedResponse = cache.getMeasurements(from);
		if (cachedResponse != null ) {
			if(m_log.isLoggable(Level.FINE)){m_log.fine("using cached measurements for " +from);}
			return cachedResponse;
		}
		m_log.fine("no cached - fetch for " +from);
		// use a try finally block to ensure cleanup of server connection when errors occur
		long responseHandle = -1;
		RsmAccess rsm = new RsmAccess();
		try {
			AssociatedInstanceValuesReqDto measurementRequest = new AssociatedInstanceValuesReqDto();
			measurementRequest.setAssociationName(VisualizerConfiguration.getWorkEquipmentToMeasurementAssociation());
			measurementRequest.setFromURI(from);
			measurementRequest.setPropertyNames(VisualizerConfiguration.getMeasurementPropertyNames());
			measurementRequest.setType (null);
			
			InstanceValuesHandleDto measurements = rsm.getAssociatedInstanceValues(measurementRequest);
			m_log.fine("Got measurements " +measurements.getPropertyValueDto().length +" " +measurements.isMoreToCome());
			responseHandle = measurements.getResponseHandle();
			boolean moreToCome;
			InstanceValueRespDto next = measurements;
			List measurementList = new ArrayList();
			do {
				for (int i = 0; i < next.getPropertyValueDto().length; i++) {
					PropertyValueDto dto = (PropertyValueDto) next.getPropertyValueDto()[i];
					String measurementUri = dto.getUri();
					ResourceIdDto measurementId = new ResourceIdDto(measurementUri);

					MeasurementDto oneMeasurement = new MeasurementDto();
					oneMeasurement.setMeasurementId(measurementId);
					// Property names and values are paired by index, so name[p] maps to value[p].
					// A repeated name keeps the later value.
					Map propertyMap = new HashMap();
					for( int p = 0; p<dto.getPropertyName().length ; p++){
						propertyMap.put(dto.getPropertyName()[p], dto.getPropertyValue()[p]);
		            }
					oneMeasurement.setProperties(propertyMap);
					List valueDetailsList = new ArrayList();
					// Each measurement costs one more remote query for its values, so a node with
					// N measurements needs at least N+1 requests.
					getValuesIdsForMeasurement(measurementId, valueDetailsList);
					oneMeasurement.setValueIds((MeasurementValueDto[])valueDetailsList.toArray(new MeasurementValueDto[0]));
					measurementList.add(oneMeasurement);
					
				}
				moreToCome = next.isMoreToCome();
				if(moreToCome){
					next = (InstanceValueRespDto) rsm.getNext(responseHandle);
				}
			} while(moreToCome);
			response.setMeasurementsForResource((MeasurementDto[])measurementList.toArray(new MeasurementDto[0]));
			response.setMessage("OK");
			response.setSuccess(true);
		} finally {
			 if ( responseHandle != -1 ) {
				 rsm.cancel(responseHandle);
			 }
		}
		if (m_log.isLoggable(Level.FINE)) {m_log.fine("returning measurements " +response.getMeasurementsForResource().length);}
		ResourceIdDto resourceId = new ResourceIdDto(from);
		response.setResourceId(resourceId);
		// Only a complete, successful result reaches the cache, stored under the same URI used for
		// the lookup.
		cache.saveMeasurements(from, response);
		return response;
	}

	/**
	 * Fetches every value linked to one measurement through the configured measurement-to-value
	 * association. It appends them to the given list. The handle is cancelled once all pages are
	 * read.
	 */
	private void getValuesIdsForMeasurement(ResourceIdDto measurementId, List measurementValueList)throws InvalidRequestException, SessionTimeoutException,TransientException {

		RsmAccess rsm = new RsmAccess();
		AssociatedInstanceValuesReqDto valueDetailsRequest = new AssociatedInstanceValuesReqDto();
		valueDetailsRequest.setAssociationName(VisualizerConfiguration.getMeasurementToMeasurementValueAssociation());
		valueDetailsRequest.setFromURI(measurementId.getId());
		valueDetailsRequest.setPropertyNames(VisualizerConfiguration.getMeasurementValuePropertyNames());
		valueDetailsRequest.setType (null);
		
		// The request is made before the try, so if it throws there is no handle, and nothing is
		// cancelled.
		InstanceValuesHandleDto measurements = rsm.getAssociatedInstanceValues(valueDetailsRequest);
		m_log.fine("Got measurements " +measurements.getPropertyValueDto().length +" " +measurements.isMoreToCome());
		long responseHandle = measurements.getResponseHandle();
		try {
		boolean moreToCome;
		ArrayList valueList = new ArrayList();
		InstanceValueRespDto next = measurements;
		do {
			for (int i = 0; i < next.getPropertyValueDto().length; i++) {
				PropertyValueDto dto = (PropertyValueDto) next.getPropertyValueDto()[i];
				MeasurementValueDto valueDto = new MeasurementValueDto();
				m_log.fine("got value "+dto.getUri());
				ResourceIdDto valueId = new ResourceIdDto(dto.getUri());
				valueDto.setValueId(valueId);
				HashMap propertyMap = new HashMap();
				for( int p = 0; p<dto.getPropertyName().length ; p++){
					propertyMap.put( dto.getPropertyName()[p],dto.getPropertyValue()[p] );
	            }
				valueDto.setProperties(propertyMap);
				valueList.add(valueDto);
			}
			moreToCome = next.isMoreToCome();
			if(moreToCome ) {
				next = (InstanceValueRespDto) rsm.getNext(responseHandle);
			}

		} while (moreToCome);
		// Values are added only after every page has been read, so a failure part-way through
		// leaves the caller's list unchanged.
		measurementValueList.addAll(valueList);
		} finally {
			rsm.cancel(responseHandle);
		}
		
	}
	
	
	/**
	 * Returns a list of items that can be displayed as a tree
	 * 
	 * @return
	 */
	@Override
	public TreeRootResponseDto getTreeNodes(String owner) {
		// Builds a fixed folder skeleton, root with My Diagrams, Other Diagrams and Enterprises,
		// and then adds the top-class instances under Enterprises.
		m_log.fine("getTreeNodes()");
		TreeRootResponseDto treeRoot = new TreeRootResponseDto();
		
		String className = VisualizerConfiguration.getTopClassName();
		treeRoot.setClassName(className);
		VisualizerElementDto rootNode = null;
		try {
			List elementList = new ArrayList();
			// The root is created before anything else so the catch block can still return it. If
			// creating the root itself fails, the single element returned is null.
			rootNode = ElementManager.createFolder("local:folder/root", "Diagrams and Enterprises", null);
			elementList.add( rootNode );
			VisualizerElementDto diagramsElement = ElementManager.createFolder("local:folder/myDiagrams", "My Diagrams", "local:folder/root");
			elementList.add( diagramsElement );
			VisualizerElementDto otherDiagramsElement = ElementManager.createFolder("local:folder/otherDiagrams", "Other Diagrams", "local:folder/root");
			elementList.add( otherDiagramsElement );
			VisualizerElementDto enterprisesElement = ElementManager.createFolder("local:folder/enterprises", "Enterprises", "local:folder/root");
			elementList.add( enterprisesElement );

			// Top-class instances are given the Enterprises folder's id as their parent.
			getModelRootElements(className, elementList,enterprisesElement.getInfo().getId().getId());

			treeRoot.setMessage("success");
			treeRoot.setSuccess(true);

			VisualizerElementDto[] elements = (VisualizerElementDto[]) elementList.toArray(new VisualizerElementDto[0]);
			treeRoot.setElements(elements);
		} catch (Exception e) {
			m_log.severe("Rsm exception "+e);
			e.printStackTrace();
			VisualizerElementDto[] rootElement = new VisualizerElementDto[1];
			rootElement[0] = rootNode;
			
			treeRoot.setElements(rootElement);
			treeRoot.setMessage("failure: "+e.getMessage());
			treeRoot.setSuccess(false);
		}
		if (m_log.isLoggable(Level.FINE)) {
			m_log.fine("getTreeNodes() returns "+ (treeRoot.getElements() == null ? "empty items" : treeRoot.getElements().length + " items"));
		}
		return treeRoot;
	}
	/**
	 *  This method is used by left tree to compute the top Model Elements
	 *   using the topClass given in the config file and the associated properties
	 *  
	 * @param className
	 * @param elementList
	 * @param parentId
	 * @throws TransientException 
	 */

	private void getModelRootElements(String className, List elementList, String parentId) throws InvalidRequestException, TransientException {
			// The request is built before the cache check, so on a cache hit it is left unused.
			InstanceValuesForClassReqDto request = new InstanceValuesForClassReqDto();
			request.setClassName(className);
            request.setPropertyNames( VisualizerConfiguration.getInstancePropertiesForClass(className) );		
			RsmCache cache = RsmCache.getInstance();
			// The whole first response object is cached, and on a hit the same object is reused
			// for every later call.
			InstanceValuesHandleDto result = cache.getTreeNodes();
			if ( result == null ) {
				if (m_log.isLoggable(Level.FINE)) {m_log.fine("no cached root - fetch ");}
				IRsmAccess rsm = new RsmAccess();
				m_log.fine("got rsmAccess ");
			    result = rsm.getInstanceValueForClass(request);
			    cache.setTreeNodes(result);
			} else {	
				m_log.fine("use cached root ");
			}
            
            // Only the values in this first response are read, and no further pages are fetched
            // for the tree roots.
            PropertyValueDto[] properties = result.getPropertyValueDto();
            for (int i=0; i<properties.length; i++){
            	PropertyValueDto property = properties[i];
            	if(property == null) {
            		m_log.fine("unexpected empty result "+i);
            	} else {
            		m_log.fine("i="+i+ " URI "+property.getUri());
            		makeElementFromRsmData(elementList, parentId, property);
            	}	
            }
            // Registers everything in the list, including the four folder elements getTreeNodes
            // put there first.
            addItemsToCache(elementList);
            
	}

	/**
	 * @param elementList
	 * @param parentId
	 * @param property
	 */
	private void makeElementFromRsmData(List elementList, String parentId, PropertyValueDto property) {
		// Turns one property record into a tree element. Icon and drag behaviour come from the
		// resource type, and leaf status comes from the resource class.
		VisualizerElementDto element = new VisualizerElementDto();
		
		ResourceInfoDto info = ResourceInfoManager.makeResourceInfo(property);

		element.setParentId(parentId);
		element.setInfo(info); 
		element.setTreeIcon(VisualizerConfiguration.getTreeIcon(info.getType()));
		element.setDragToCanvas(ElementManager.getDragToCanvas(info.getType()));

		List associationList = VisualizerConfiguration.getAssociationRulesForClass(info.getResourceClass());
		// An element is a leaf when its class has no association rules, which means expandOneNode
		// would find nothing to follow from it.
		element.setLeafNode( associationList == null || associationList.isEmpty());			
		m_log.fine("type " +info.getType ());
		m_log.fine("treeIcon " + element.getTreeIcon ());
		m_log.fine("setDragToCanvas " + element.isDragToCanvas ());
		m_log.fine("isLeaf " + element.isLeafNode ());
		elementList.add(element);
	}
	
	private void addItemsToCache(List elementList) {
		//polling KPIs return status
		//so we do not cache those KPIs
		for ( int i=0; i<elementList.size(); i++) {
			boolean isKPI = false;
			m_log.fine("cache " +elementList.get(i));
			VisualizerElementDto element = (VisualizerElementDto) elementList.get(i);
			ResourceInfoDto resInfoDto = element.getInfo();
			// An element without resource info or resource class is not treated as a KPI and is
			// still saved.
			if(resInfoDto != null && resInfoDto.getResourceClass()!=null && resInfoDto.getResourceClass().equals(VisualizerConfiguration.getKPIClassName())){
				isKPI = true;
			}
			if(!isKPI){
				ElementManager.saveElementInfo(element);
				ResourceInfoManager.saveResourceInfo (element.getInfo());
			}
		}
	}	

	/**
	 * Adds a reference instance to the function model associated with rsmId and
	 * pointing to DocId.
	 * 
	 * @param rsmId
	 * @param docId
	 * @param label
	 */
	@Override
	public void createDocumentReference(String rsmId, String docId, String label) throws TransientException {
		// In mock-data mode no reference is created and the call just returns.
		if(VisualizerConfiguration.isReadingMockData()){
			m_log.warning("Working offline - no document references created");
			return;
		}
		m_log.fine("create reference  "+ rsmId + " to " + docId);
		PropertyValueDto properties = new PropertyValueDto();
		// The new document reference gets one property, the configured name property set to the
		// given label.
		properties.setPropertyName(new String[]{VisualizerConfiguration.getNameProperty()}); //name
		properties.setPropertyValue(new String[]{label});
		RsmAccess rsmAccess = new RsmAccess();
		InstancePropertiesReqDto request = new InstancePropertiesReqDto();
		request.setInstanceURI(rsmId);
		request.setPropertiesURI(new String[]{ VisualizerConfiguration.getTypeProperty() });
		InstancePropertiesReqDtoList reqList = new InstancePropertiesReqDtoList();
		reqList.add(request );
		// Links the new instance to rsmId through the configured
		// functional-location-to-document-reference association.
		AssociationSpecificationDto oneAssociation = new AssociationSpecificationDto();
		oneAssociation.setAssociatedInstanceURI(rsmId);
		oneAssociation.setAssociationURI(VisualizerConfiguration.getFunctionalLocationToDocumentReferenceAssociation());
		AssociationSpecificationDto[] associations = new AssociationSpecificationDto[]{oneAssociation};
		try {
			String docRefUri = rsmAccess.createAndAssociate( VisualizerConfiguration.getDocumentReferenceClassName(), 
																														properties, associations);
			m_log.fine("saved document ref " +docRefUri);
		} catch ( Exception e) {
			m_log.warning("request document refrence was not created "+e);
		}
	}
	
	/**
	 * Returns a graph containing a subtree that contains all nodes for nodeIdStrings,
	 * plus all "primary equipment" connected to the elements in the list.
	 * 
	 * 	if it is not possible to construct the complete tree, returns success=false
	 * with no Elements.
	 * 
	 * @param nodeIdStrings
	 * @return
	 * @throws TransientException
	 */
	@Override
	public TreeRootResponseDto listSubtree(String[] nodeIdStrings) throws TransientException {
		// Used when the caller needs connections, so connection finding is switched on.
		return listSubtree(nodeIdStrings,true);
	}

	/**
	 * Returns a graph containing a subtree that contains all nodes for nodeIdStrings.
	 * The poller does not need connections, so pass false flag to skip them
	 * 
	 * @param nodeIdStrings
	 * @param findConnections
	 * @return
	 * @throws TransientException
	 */
	@Override
	public TreeRootResponseDto listSubtree (String[] nodeIdStrings, boolean findConnections) throws TransientException  {
		// nodeIdStrings is read as a top-down path. Each path node is added, followed by all of
		// its expanded children, and each next path id must appear among the current node's
		// children.
		TreeRootResponseDto response = new TreeRootResponseDto();
		
		if(VisualizerConfiguration.isReadingMockData()){
			response.setMessage("Feature disabled when reading mock data");
			response.setSuccess(false);
			return response;
		}
		
		List elementList = new ArrayList();
		// parentId is never reassigned, so every path node is added with a null parent. Its
		// children carry the parent ids set during expansion.
		String parentId = null;
		String topType = "";
		
		for (int i = 0 ; i < nodeIdStrings.length; i++){
			if(m_log.isLoggable(Level.FINE)){m_log.fine("tree[" + i +"] = " +nodeIdStrings[i]);}
			
			// each query gets the node, plus its children - path top down
			ResourceInfoDto info = ResourceInfoManager.getResourceInfo(nodeIdStrings[i]);
			if(m_log.isLoggable(Level.FINE)){m_log.fine("got [" + i +"] = " 
					+ info.getResourceClass() + " " +info.getLabel());}
			VisualizerElementDto element = new VisualizerElementDto();
			element.setParentId(parentId);
			element.setInfo(info); 
			element.setDragToCanvas(ElementManager.getDragToCanvas(info.getType()));
			element.setTreeIcon(VisualizerConfiguration.getTreeIcon(info.getType()));
			elementList.add(element);
			
			// Goes through expandNodes, so cached traversals and folder grouping apply here too,
			// and a folder id can appear as a child.
			ExpandResponseDto expanded = expandNodes(new String[]{nodeIdStrings[i]});
			AssociationTraversalResponseDto[] foundArray = expanded.getNodesForAssociation();
			boolean foundNext = false;
			if (foundArray.length != 0){
				
				for (int assoc = 0; assoc < foundArray.length; assoc++) {
					AssociationTraversalResponseDto found = foundArray[assoc];
					VisualizerElementDto[] childElements = found.getElements();
					for (int childIndex = 0; childIndex < childElements.length; childIndex++) {
						VisualizerElementDto theChild = childElements[childIndex];
						String childId = theChild.getInfo().getId().getId();
						elementList.add(theChild);
						// For the path [E, S, F], step 0 checks that S is among E's children and
						// step 1 checks that F is among S's children. The last node has nothing to
						// check.
						if (i < nodeIdStrings.length-1
									&& nodeIdStrings[i+1].equals(childId)) {
							foundNext = true;
						}
					}
				}
			} else {
				// found nothing
				VisualizerElementDto[] childElements = new VisualizerElementDto[0];
			}
			// The finder is given the whole accumulated list on every step, so elements from
			// earlier steps are processed again. Any failure ends the call with success=false.
			if (findConnections ) {
				try {
					EquipmentConnectionFinder connectionFinder = new EquipmentConnectionFinder(elementList);
					connectionFinder.findConnectedEquipment();
				} catch (Exception e) {
					m_log.severe("Failed to retrieve connections for "+info.getLabel());
					response.setMessage("Connection retrievale error "+e);
					response.setSuccess(false);
					return response;
				}
			}
			
			// A missing next node fails the whole call, but nodes whose resource class starts with
			// "local:" are exempt from the check.
			if (i < nodeIdStrings.length-1 && !foundNext && !info.getResourceClass().startsWith("local:")){
				m_log.warning("Node not found in expected parent "+nodeIdStrings[i+1]);
				response.setMessage("Node not found in expected parent " +nodeIdStrings[i+1]);
				response.setSuccess(false);
				return response;
			}
			// The response class name is the type of the first path node. An empty path succeeds
			// with no elements and an empty class name.
			if( i==0 ) {
				topType = info.getType();
			}
		}
		response.setClassName(topType);
		response.setElements((VisualizerElementDto[]) elementList.toArray(new VisualizerElementDto[0]));
		response.setMessage("OK");
		response.setSuccess(true);
		return response;
	}
	
	/**
	 * Returns a graph containing the info for nodeIdString.
	 * 
	 * @param nodeIdString
	 * @return
	 * @throws TransientException
	 */
	@Override
	public TreeRootResponseDto getTreeNode (String nodeIdString) throws TransientException  {
		// Returns only the node itself with a null parent and no children. It is disabled in
		// mock-data mode like listSubtree.
		TreeRootResponseDto response = new TreeRootResponseDto();
		if(VisualizerConfiguration.isReadingMockData()){
			response.setMessage("Feature disabled when reading mock data");
			response.setSuccess(false);
			return response;
		}
		
		List elementList = new ArrayList();
		String parentId = null;
		
		if(m_log.isLoggable(Level.FINE)){m_log.fine("tree= " +nodeIdString);}
			
		ResourceInfoDto info = ResourceInfoManager.getResourceInfo(nodeIdString);
		if(m_log.isLoggable(Level.FINE)){m_log.fine("got " + info.getResourceClass() + " " +info.getLabel());}
		VisualizerElementDto element = new VisualizerElementDto();
		element.setParentId(parentId);
		element.setInfo(info); 
		element.setDragToCanvas(ElementManager.getDragToCanvas(info.getType()));
		element.setTreeIcon(VisualizerConfiguration.getTreeIcon(info.getType()));
		elementList.add(element);
		
		response.setClassName(info.getType());
		response.setElements((VisualizerElementDto[]) elementList.toArray(new VisualizerElementDto[0]));
		response.setMessage("OK");
		response.setSuccess(true);
		return response;
	}
	

	@Override
	public GetConnectedEquipmentResponseDto listConnectedEquipment(String[] nodeIds) {
		// Connections of all nodes are joined into one flat array in input order. Any exception
		// fails the whole call with null equipment, and nothing is thrown.
		GetConnectedEquipmentResponseDto response = new GetConnectedEquipmentResponseDto();
		List connectedToList = new ArrayList();
		try {
			for (int i=0;i<nodeIds.length;i++){

				List connectedEquipmentList = getConnectionsForOneNode(nodeIds[i]);
				connectedToList.addAll(connectedEquipmentList);
			}
			response.setConnectedEquipment((ConnectedPrimaryElementDto[])connectedToList.toArray(new ConnectedPrimaryElementDto[0]));
			response.setSuccess(true);
			response.setMessage("OK");
			m_log.finest("Success, length " + response.getConnectedEquipment().length);
			} catch (Exception te) {				
				m_log.severe("unexpected service exception: "+te);
				te.printStackTrace();
				response.setSuccess(false);
				response.setMessage("Temporary problem - retry later");
				response.setConnectedEquipment(null);
				m_log.finest("Exception, equipment "+response.getConnectedEquipment());
			} 
		return response;
	}
	
	
	@Override
	public void clearGDAConnectionPool( ) throws TransientException {
		// Delegates to a fresh RsmAccess to clear its connection pool.
		RsmAccess rsm = new RsmAccess();
		rsm.clearConnectionPool();
	}
	
	@Override
	public boolean clearCache( ) throws TransientException {
		// Clears both the RsmAccess cache and RsmCache and always reports true.
		RsmAccess rsm = new RsmAccess();
		rsm.clearCache();
		RsmCache cache = RsmCache.getInstance();
		cache.clearCache();
		
		return true;
	}
	
	@Override
	public boolean clearConnectionCache( String [] nodeIdStrings) throws TransientException {
		// Drops only the cached connection lists of the given nodes, leaving traversals and
		// measurements cached.
		RsmCache cache = RsmCache.getInstance();
		cache.clearConnections(nodeIdStrings);
		
		return true;
	}
	
	/**
	 * Results are cached per node id. On a miss, a one-element list holding the node goes through
	 * EquipmentConnectionFinder, and the connected list it attaches to that element is returned.
	 */
	private List getConnectionsForOneNode(String fromId) throws SessionTimeoutException, InvalidRequestException, TransientException, NoRecordException{
		RsmCache cache = RsmCache.getInstance();
		List cachedResponse = cache.getConnections(fromId);
		if (cachedResponse != null ) {
			m_log.fine("using cached connection " +fromId);
			return cachedResponse;
		}
		m_log.fine("no cached connection - fetch " +fromId);
		
		ResourceInfoDto info = ResourceInfoManager.getResourceInfoWithFailure(fromId);
		m_log.fine("Starting connection at " +info.getLabel());
		VisualizerElementDto element = new VisualizerElementDto();
		// The id is set from fromId explicitly, so the element's id matches the cache key.
		info.setId(fromId);
		element.setInfo(info);
		List elementList = new ArrayList();
		elementList.add(element);
		EquipmentConnectionFinder connectionFinder = new EquipmentConnectionFinder(elementList);
		// The finder fills the connected element list on the element in place, so it has to run
		// before that list is read below.
		connectionFinder.findConnectedEquipment();
		List response = ((VisualizerElementDto)elementList.get(0)).getConnectedElementList();
		cache.setConnectionCache(fromId, response);
		return response;
	}
	
	/**
	 * Returns a one-element folder entry under parentURI for work equipment whose type has a
	 * folder rule, or the fixed Enterprises folder for the top class. It returns null for anything
	 * else or when folder creation fails.
	 */
	private InverseAssociationTraversalResponseDto createFolders(VisualizerElementDto childElement, String parentURI) throws TransientException {
	InverseAssociationTraversalResponseDto traversalResultFolder = null;
	VisualizerElementDto folder = null;
		if(childElement != null){
			try {
				if(VisualizerConfiguration.getWorkEquipmentClassName().equals(childElement.getInfo().getResourceClass())) {
							String equipmentType = childElement.getInfo().getType();
							String folderName = VisualizerConfiguration.getFolderForType(equipmentType);
							if (folderName != null ) {
								// create the folder for the equipment type
									folder = ElementManager.createFolder("local:folder/"
											+ parentURI + "/"
											+ equipmentType, folderName, parentURI);
							}
				} else if(VisualizerConfiguration.getTopClassName().equals(childElement.getInfo().getResourceClass())){
				    folder = ElementManager.createFolder("local:folder/enterprises", "Enterprises", "local:folder/root");
				}
				if(folder != null){
					// The parent is set only when createFolder left it empty, so the Enterprises
					// folder keeps its root parent.
					if(folder.getParentId()==null && parentURI != null){
						folder.setParentId(parentURI);
					}
					traversalResultFolder = new InverseAssociationTraversalResponseDto();
					traversalResultFolder.setElements(folder);
					traversalResultFolder.setInverseAssociationName("local:folderContents");
					traversalResultFolder.setMessage("OK");
					traversalResultFolder.setSuccess(true);	
				}
			} catch (TransientException e) {
				m_log.severe("Failed to create folder " +e);
			}
		}
		
		return  traversalResultFolder;
	}
	
	/**
	 * Example: start W, a work equipment of a type with a folder rule, with parents [FL, Ent].
	 * After prepending, the list is [W, FL, Ent]. W gets a folder under FL and only the folder
	 * entry is kept. FL is re-parented to Ent. Ent gets the Enterprises folder. Result: [folder,
	 * FL, Ent, Enterprises].
	 */
	private ArrayList processParentNodesRespose(ArrayList traversalResultsList, String nodeIds) throws TransientException  {
		ArrayList tempList = new ArrayList();
		VisualizerElementDto fromInfo = ElementManager.getElementInfo(nodeIds);
		m_log.fine ("Node " +nodeIds +" type " +fromInfo.getInfo().getType() );
		InverseAssociationTraversalResponseDto fromAssoDto = new InverseAssociationTraversalResponseDto();
		fromAssoDto.setElements(fromInfo);
		// The start node is inserted at index 0 of the caller's list, so that list is changed as
		// well.
		traversalResultsList.add(0, fromAssoDto);
		if(traversalResultsList!=null){
			InverseAssociationTraversalResponseDto[] traversalResults = new InverseAssociationTraversalResponseDto[traversalResultsList.size()];
			traversalResultsList.toArray(traversalResults);
			if(traversalResults != null ){
				for (int i=0; i<traversalResults.length; i++){
					VisualizerElementDto childElement = traversalResults[i].getElements();
					if(childElement != null){
						InverseAssociationTraversalResponseDto traversalResultNext = null;
						VisualizerElementDto parentElement = null;
						InverseAssociationTraversalResponseDto traversalResultFolder = null;
						String parentId = null;
							// The next entry is the parent. The last entry has no parent, so
							// parentId stays null.
							if(i<traversalResults.length-1) {
								traversalResultNext = traversalResults[i+1];
								parentElement = traversalResultNext.getElements();
								parentId = parentElement.getInfo().getId().getId();
							} 
							traversalResultFolder = createFolders(childElement, parentId);
							if(traversalResultFolder !=null ){
								childElement.setParentId(traversalResultFolder.getElements().getInfo().getId().getId());
								// The starting element itself is not added when it gets a folder,
								// while higher levels are kept alongside their folder.
								if(i!=0){
								   tempList.add(traversalResults[i]);
								}
								tempList.add(traversalResultFolder);
							} else {
								// Without a folder, the element points directly at the next level.
								// The topmost element keeps its existing parent id.
								if(parentElement!= null){
								  childElement.setParentId(parentElement.getInfo().getId().getId());
								}
								tempList.add(traversalResults[i]);
							}
					}
				}
				return  tempList;
			}
		}
		return tempList;
	}
	
	
	/*
	 * Recursively find parent nodes
	 */
	private void findParentNodes (String nodeIdString, ArrayList list) throws TransientException , NoRecordException,InvalidRequestException,SessionTimeoutException {
		boolean gotInverseAssociationResults = false;
		ResourceInfoDto resourceDto = ResourceInfoManager.getResourceInfoWithFailure(nodeIdString);
		String resourceClass = resourceDto.getResourceClass();
		if(m_log.isLoggable(Level.FINE)){m_log.fine ("URI " +nodeIdString +" for Class " +resourceClass);}

		List associationList = VisualizerConfiguration.getInverseAssociationForClass(resourceClass);
		if(m_log.isLoggable(Level.FINE)){m_log.fine ("Associations for " +resourceClass +" " +associationList.size());}

		for (Iterator i = associationList.iterator(); i.hasNext() && gotInverseAssociationResults == false;){
			String association = (String)i.next();
			// restrict fetched info to required properties
			String[] propertyNames =  {VisualizerConfiguration.getTypeProperty(),VisualizerConfiguration.getNameProperty()} ;
			AssociatedInstanceValuesReqDto request = new AssociatedInstanceValuesReqDto();
			request.setAssociationName(association);
			request.setFromURI(nodeIdString);
			request.setPropertyNames(propertyNames);
			m_log.fine ("Node " +nodeIdString + ", Type " +resourceClass +" = " +association);
		
			request.setType (null);
			RsmAccess rsmAccess = new RsmAccess();
			if(m_log.isLoggable(Level.FINE)){m_log.fine("gda association "+request);}
			InstanceValuesHandleDto response = rsmAccess.getAssociatedInstanceValues(request);
			long handle = response.getResponseHandle();
			
			String parentNode = null;
			PropertyValueDto[] properties = response.getPropertyValueDto();
			if (properties != null && properties.length >0 && properties[0] != null ){
				// The name is read by property name from the first record only, so extra parents
				// are ignored.
				String parentName = properties[0].getPropertyValue(VisualizerConfiguration.getNameProperty());
				parentNode = properties[0].getUri();
				if (parentNode != null){
					list.add(parentName);
					gotInverseAssociationResults = true;
					findParentNodes(parentNode,  list);
				}
				
			}
			// The handle is cancelled only after the recursion returns, so the handles of all
			// levels stay open until the topmost parent is reached.
			rsmAccess.cancel(handle);
			
		}
	}
	
	/**
	 * Climbs inverse associations until a resource whose class equals targetClassName, ignoring
	 * case. It then copies that resource into visualElementDto. Exceptions propagate, and an
	 * unmatched chain leaves the element untouched.
	 */
	private void findTargetNode (String nodeIdString, PropertyValueDto propertiesDto, VisualizerElementDto visualElementDto, String targetClassName) 
			throws TransientException , NoRecordException,InvalidRequestException,SessionTimeoutException {
		boolean gotInverseAssociationResults = false;
		ResourceInfoDto resourceDto = ResourceInfoManager.getResourceInfoWithFailure(nodeIdString);
		String resourceClass = resourceDto.getResourceClass();
		if(m_log.isLoggable(Level.FINE)){m_log.fine ("URI " +nodeIdString +" for Class " +resourceClass);}

		// The start node itself can match, and in that case no remote request is made.
		if (resourceClass.equalsIgnoreCase(targetClassName)) {
			visualElementDto.setParentId(null);
			visualElementDto.setInfo(resourceDto);
			visualElementDto.setTreeIcon(VisualizerConfiguration.getTreeIcon(resourceDto.getType()));
			visualElementDto.setDragToCanvas(ElementManager.getDragToCanvas(resourceDto.getType()));
			List associationList = VisualizerConfiguration.getAssociationRulesForClass(resourceDto.getResourceClass());
			visualElementDto.setLeafNode( associationList == null || associationList.isEmpty());			
			m_log.fine("type " +resourceDto.getType ());
			m_log.fine("treeIcon " + visualElementDto.getTreeIcon ());
			m_log.fine("setDragToCanvas " + visualElementDto.isDragToCanvas ());
			m_log.fine("isLeaf " + visualElementDto.isLeafNode ());
			gotInverseAssociationResults = true;
			return;
			
		}
		List associationList = VisualizerConfiguration.getInverseAssociationForClass(resourceClass);
		m_log.fine ("Associations for " +resourceClass +" " +associationList.size());

		for (Iterator i = associationList.iterator(); i.hasNext() && gotInverseAssociationResults == false;){
			String association = (String)i.next();
			// restrict fetched info to required properties
			String[] propertyNames = VisualizerConfiguration.getAssociationPropertyNames(association);
			AssociatedInstanceValuesReqDto request = new AssociatedInstanceValuesReqDto();
			request.setAssociationName(association);
			request.setFromURI(nodeIdString);
			request.setPropertyNames(propertyNames);
			m_log.fine ("Node " +nodeIdString + ", Type " +resourceClass +" = " +association);
		
			request.setType (null);
			RsmAccess rsmAccess = new RsmAccess();
			if(m_log.isLoggable(Level.FINE)){m_log.fine("gda association "+request);}
			// Uses the overload of getAssociatedInstanceValues that takes a second argument,
			// passing 1L. Only the first record of the first page is read below.
			InstanceValuesHandleDto response = rsmAccess.getAssociatedInstanceValues(request, 1L);
			long handle = response.getResponseHandle();
			
			String parentNode = null;
			PropertyValueDto[] properties = response.getPropertyValueDto();
			if (properties != null && properties.length >0 && properties[0] != null ){
				parentNode = properties[0].getUri();
				if (parentNode != null){
					gotInverseAssociationResults = true;
					findTargetNode(parentNode, properties[0], visualElementDto, targetClassName);
				}
				
			}
			// As in findParentNodes, each handle is cancelled only after the deeper levels have
			// finished.
			rsmAccess.cancel(handle);
			
		}
	}
	
	
	/**
	 * Builds one request per association rule of the node's class, with URI, association and
	 * target type but no property names. It returns null when there are no rules or the element
	 * lookup fails temporarily.
	 */
	private AssociatedInstanceValuesReqDto[] getAssociatedInstanceValuesReqDto(String node) {
		AssociatedInstanceValuesReqDto[] request = (AssociatedInstanceValuesReqDto[])null;
		
		try {
			VisualizerElementDto fromInfo = ElementManager.getElementInfo(node);
			List associationList = VisualizerConfiguration.getAssociationRulesForClass(fromInfo.getInfo().getResourceClass());
			if(null == associationList){return null;}
			
			int size = associationList.size();
			request = new AssociatedInstanceValuesReqDto[size];
			for (int i = 0; i < size; i++) {
				ClassAssociationRules rules = (ClassAssociationRules) associationList.get(i);
				String association = rules.getAssociationName();
				String targetClass = rules.getToClass();
				request[i] = new AssociatedInstanceValuesReqDto();
				request[i].setAssociationName(association);
				request[i].setFromURI(node);
				request[i].setType(targetClass);
			}
			return request;
		} catch (TransientException e) {
			e.printStackTrace();
		}
		return request;
	}
	/**
	 * Reverses in place by swapping mirrored positions. For size 4 it swaps (0,3) and (1,2). For
	 * size 5 the middle item stays. An empty list is left alone.
	 */
	private void reverse(ArrayList list){
		int start = 0;
		int end = list.size()-1;
		while (start < list.size()/2){
			swap(list, start, end);
			start++;
			end--;
		}
	}
	private void swap (ArrayList alist, int front, int back){
		// List.set returns the previous value, so the front item is kept while the back item is
		// copied forward.
		Object temp = alist.set(front, alist.get(back));
		alist.set(back, temp);

	}
	/**
	 * Copies the names into an array and removes every space. For example, "North Plant" becomes
	 * "NorthPlant". A null entry would throw.
	 */
	private String[] convert(ArrayList list){ 
		String[] buffer = new String[list.size()];
		for(int i=0;i<list.size(); i++){
			 buffer[i] = (String)list.get(i);
			buffer[i] = buffer[i].replaceAll(" ", "");
		}
		return buffer;
	}
	

}
