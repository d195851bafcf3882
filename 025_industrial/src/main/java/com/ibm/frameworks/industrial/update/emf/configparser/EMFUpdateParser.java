package com.ibm.frameworks.industrial.update.emf.configparser;

import com.ibm.frameworks.industrial.emf.configparser.EMFParser;
import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessCaseStatementVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessSwitchVO;
import com.ibm.frameworks.industrial.process.vo.ProcessWhileStatementVO;
import com.ibm.frameworks.industrial.process.vo.ReplyAssignActivityVO;
import com.ibm.frameworks.industrial.tree.AsboDefaultValue;
import com.ibm.frameworks.industrial.tree.FactoryNodeEmfVO;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.FromValueVO;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ScheduleVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;
import com.ibm.frameworks.industrial.wsdlparser.WsdlParserHelper;
import com.ibm.mif.Action;
import com.ibm.mif.ActivitySchedule;
import com.ibm.mif.Case;
import com.ibm.mif.DataTypes;
import com.ibm.mif.DataValue;
import com.ibm.mif.DefaultEvent;
import com.ibm.mif.EnterpriseArea;
import com.ibm.mif.EnterpriseConfiguration;
import com.ibm.mif.EventField;
import com.ibm.mif.EventFieldDefaultValue;
import com.ibm.mif.EventProcessingRule;
import com.ibm.mif.EventType;
import com.ibm.mif.EventTypeCategory;
import com.ibm.mif.FieldMapping;
import com.ibm.mif.FieldValue;
import com.ibm.mif.FlowNode;
import com.ibm.mif.Macro;
import com.ibm.mif.MacroCategory;
import com.ibm.mif.MacroExpression;
import com.ibm.mif.Mapping;
import com.ibm.mif.MessageField;
import com.ibm.mif.MessageType;
import com.ibm.mif.MessageTypeCategory;
import com.ibm.mif.MifPackage;
import com.ibm.mif.Otherwise;
import com.ibm.mif.Periods;
import com.ibm.mif.ProcessFlow;
import com.ibm.mif.ServiceNode;
import com.ibm.mif.SwitchNode;
import com.ibm.mif.VersionStates;
import com.ibm.mif.WebService;
import com.ibm.mif.WebServiceCategory;
import com.ibm.mif.WebServiceOperation;
import com.ibm.mif.WhileNode;
import com.ibm.mif.XPathExpression;
import com.ibm.mif.impl.DataValueImpl;
import com.ibm.mif.impl.EnterpriseConfigurationImpl;
import com.ibm.mif.impl.EventProcessingRuleImpl;
import com.ibm.mif.impl.FieldValueImpl;
import com.ibm.mif.impl.MacroExpressionImpl;
import com.ibm.mif.impl.ProcessFlowImpl;
import com.ibm.mif.impl.ServiceNodeImpl;
import com.ibm.mif.impl.XPathExpressionImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class EMFUpdateParser{
	private String theConfigData;
	private EnterpriseConfigurationImpl factoryConfiguation = null;
	private String webServiceRootDirectory = null;
	
	//Get the emf configuration from theConfigurationData
	public String setEMFConfiguration(){
		ResourceSet resourceSet = new ResourceSetImpl();
		String configString = "";
		URI uri = null;
		
		try{
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("mpss", new XMIResourceFactoryImpl());
			MifPackage mifPackage = MifPackage.eINSTANCE;
			
			uri = URI.createURI("test.mpss");
			Resource resource = resourceSet.createResource(uri);
			// getBytes() uses the platform default charset, so non-ASCII content depends on the
			// platform encoding.
			resource.load(new ByteArrayInputStream(getTheConfigurationData().getBytes()), null);
			// The first root object of the resource has to be an EnterpriseConfigurationImpl,
			// otherwise the cast fails and lands in the catch.
			this.factoryConfiguation = (EnterpriseConfigurationImpl) ((List)resource.getContents()).get(0);
			
			configString = factoryConfiguation.toString();
			
		}catch(Exception ee){
			System.out.println("Exception getting Configuration data. " + ee.getLocalizedMessage());
		}
		
		return configString;
	}
	   
		private ArrayList<String> returnListOfNodeNames(String theNames){
			ArrayList<String> theNodeNames = new ArrayList<String>();
			StringTokenizer tokenizer = new StringTokenizer(theNames, ";");
			
			while(tokenizer.hasMoreTokens()){
				theNodeNames.add(tokenizer.nextToken());
			}
			
			return theNodeNames;
		}
		
		/**
		 * Walks a name path such as "Plant;Line;Rule" through the enterprise areas. Every name
		 * except the last must match an area (ignoring case), and the last must match a rule in
		 * the final area. theNames is consumed as matches are found, so the caller's list is
		 * changed by the call.
		 */
		private EventProcessingRuleImpl findMatchingNode(ArrayList<String> theNames, Iterator<EnterpriseArea> nodeIterator){
			EventProcessingRuleImpl theMatchingNode = null;
			
			while(theNames.size() > 0 && nodeIterator.hasNext()){
				EnterpriseArea theEnterPriseArea = nodeIterator.next();
				
				//See if you can find the node under this parent
				if(theEnterPriseArea.getName().equalsIgnoreCase(theNames.get(0))){
					// Removing the matched head before the size test is what decides the next
					// step. With 2 or more names left the search drills into the child areas; with
					// exactly 1 left, that name is a rule in this area.
					theNames.remove(0);
					if(theNames.size() > 1){
						//These names are areas to drill down into
						theMatchingNode = findMatchingNode(theNames, theEnterPriseArea.getChildAreas().iterator());
					}else if(theNames.size() > 0){
						//This should be a process point element
						for(EventProcessingRule theRule : theEnterPriseArea.getEventProcessingRules()){
							if(theRule.getName().equalsIgnoreCase(theNames.get(0))){
								return (EventProcessingRuleImpl) theRule;
							}
						}
					}
				}
			}
			
			return theMatchingNode;
		}
		
		/**
		 * Depth-first search for a rule whose id equals searchValue. The rules of an area are
		 * checked before its child areas, and the search stops at the first hit. It returns null
		 * when nothing matches.
		 */
		private EventProcessingRuleImpl findMatchingNode(String searchValue, Iterator<EnterpriseArea> nodeIterator){
			EventProcessingRuleImpl theMatchingNode = null;
			
			while(nodeIterator.hasNext() && theMatchingNode == null){
				EnterpriseArea theEnterPriseArea = nodeIterator.next();
				
				//Search through the event processing rules to see if this is the one they are looking for
				for(EventProcessingRule theRule : theEnterPriseArea.getEventProcessingRules()){
					if(theRule.getId().equals(searchValue)){
						theMatchingNode = (EventProcessingRuleImpl) theRule;
						break;
					}
				}
				
				//If we have not found anything and we have child area lets search through those
				if(theMatchingNode == null){
					if(theEnterPriseArea.getChildAreas() != null && theEnterPriseArea.getChildAreas().size() > 0)
						theMatchingNode = findMatchingNode(searchValue, theEnterPriseArea.getChildAreas().iterator());
				}
			}
			
			return theMatchingNode;
		}
		
		/**
		 * Maps a period name, ignoring case, to a Periods literal. Any other name, including a
		 * week or an unknown value, falls back to Periods.get(4). A null theValue throws.
		 */
		private Periods getPeriodByName(String theValue){
			Periods thePeriod = Periods.get(4);
			
			if(theValue.equalsIgnoreCase("day"))
				thePeriod = Periods.get(3);
			else if(theValue.equalsIgnoreCase("hour"))
				thePeriod = Periods.get(2);
			else if(theValue.equalsIgnoreCase("minute"))
				thePeriod = Periods.get(1);
			else if(theValue.equalsIgnoreCase("month"))
				thePeriod = Periods.get(5);
			
			return thePeriod;
		}
		
	/**
	 * Serializes factoryConfiguation as XMI text. It returns null when no configuration is loaded
	 * or when saving fails.
	 */
	public String flattenFactoryConfigurationToString(){
		String returnString = null;
		
		ResourceSet resourceSet = new ResourceSetImpl();
		try{
			if(factoryConfiguation != null){
				resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("mpss", new XMIResourceFactoryImpl());
				MifPackage mifPackage = MifPackage.eINSTANCE;
				
				URI uri = URI.createURI("test.mpss");
				Resource resource = resourceSet.createResource(uri);
				// Adding the configuration to the contents of the new resource moves it out of any
				// resource that held it before, as EMF allows a root object in only one resource's
				// contents.
				resource.getContents().add(factoryConfiguation);
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				resource.save(baos, Collections.EMPTY_MAP);
				returnString = baos.toString();
			}
		}catch(Exception ee){
			System.out.println("Error flattening configuration. : " + ee.getLocalizedMessage());
		}
		
		return returnString;
	}
	
	public void updateDefaultValuesById(String id, ArrayList<AsboDefaultValue> theDefaultMapping, String theASBOMessageName){
		EventProcessingRuleImpl theMatchingNode = null; 
		ArrayList<EnterpriseArea> theEnterPriseNodes = new ArrayList<EnterpriseArea>();
		
		//Lets find out if we can find the matching node
		if(factoryConfiguation.getEnterpriseArea() != null){
			theEnterPriseNodes.add(factoryConfiguation.getEnterpriseArea());
			theMatchingNode = findMatchingNode(id, theEnterPriseNodes.iterator());
		}
			
		updateDefaultValuesHelper(theDefaultMapping, theASBOMessageName, theMatchingNode);
	}
	
	/**
	 * Removes the rules of the matched area whose ids equal the process point ids of theNode. A
	 * node that is not in the tree gives a null matchingNode, and the loop then throws.
	 */
	public void deleteEventToActionRule(FactoryNodeVO theNode){
		EnterpriseArea matchingNode = null;
		ArrayList<EventProcessingRule> rulesToDelete = new ArrayList<EventProcessingRule>();
		
		if(factoryConfiguation.getEnterpriseArea() != null){
			matchingNode = findEnterpriseNode(theNode, factoryConfiguation.getEnterpriseArea().getChildAreas());
			
			//Lets collect the event processing rules corresponding to the processpoints
			for(int i=0; i<theNode.getProcessPoints().length; i++){
				if(theNode.getProcessPoints()[i].getProcessPointId() != null && matchingNode.getEventProcessingRules() != null){
					for(Iterator<EventProcessingRule> eventIterator = matchingNode.getEventProcessingRules().iterator(); eventIterator.hasNext(); ){
						EventProcessingRule rule = eventIterator.next();
						
						//Add this rule to the list of rules to delete
						if(rule.getId().equals(theNode.getProcessPoints()[i].getProcessPointId())){
							rulesToDelete.add(rule);
						}
					}
				}
			}
			
			//Lets delete the elements from their parent
			for(int i=0; i<rulesToDelete.size(); i++)
				matchingNode.getEventProcessingRules().remove(rulesToDelete.get(i));
		}
	}
	
	/**
	 * Synchronizes one rule per process point in the area of theNode. A point without an id always
	 * gets a new rule. An existing rule loses mappings that no longer fit its process flow or its
	 * event types.
	 */
	public void addEventToActionRule(FactoryNodeVO theNode){
		EnterpriseArea matchingNode = null;
		EventProcessingRule rule = null;
		
		if(factoryConfiguation.getEnterpriseArea() != null){
			matchingNode = findEnterpriseNode(theNode, factoryConfiguation.getEnterpriseArea().getChildAreas());
			
			//Lets add the event processing rules corresponding to the processpoints
			for(int i=0; i<theNode.getProcessPoints().length; i++){
				if(theNode.getProcessPoints()[i].getProcessPointId() != null && matchingNode.getEventProcessingRules() != null){
					//Lets see if we can find the rule that matches this id
					rule = null;
					for(Iterator<EventProcessingRule> eventIterator = matchingNode.getEventProcessingRules().iterator(); eventIterator.hasNext(); ){
						EventProcessingRule newRule = eventIterator.next();
						
						//Check whether this rule belongs to the process point
						if(newRule.getId().equals(theNode.getProcessPoints()[i].getProcessPointId())){
							rule = newRule;
							break;
						}
					}
						
					if(rule == null){
						//Create a new rule here
						rule = MifPackage.eINSTANCE.getMifFactory().createEventProcessingRule();
						matchingNode.getEventProcessingRules().add(rule);
					}else if(!((ProcessFlowImpl)rule.getTriggeredAction()).getId().equals(theNode.getProcessPoints()[i].getProcessDefinition().getProcessId())){
						//the rule exists but there is a new definition being passed to us so lets delete the mappings
						rule.setTriggerEventMapping(null);
						rule.setResponseMessageMapping(null);
					} else{
						//Same definition, so only drop the mappings whose event type has changed
						if(rule.getTriggerEventType() != null){
							// Same process flow: each mapping is kept only while its event type,
							// looked up by ASBO message name, still has the same id.
							EventType newEventType = getMatchingEventType(theNode.getProcessPoints()[i].getInASBOMsg().getName(), factoryConfiguation.getEventTypes());
							if(!rule.getTriggerEventType().getId().equals(newEventType.getId())){
								//The source has changed so lets remove the existing mapping because it does not matter any longer
								rule.setTriggerEventMapping(null);
							}
						}
						
						if(rule.getResponseEventType() != null){
							EventType newEventType = getMatchingEventType(theNode.getProcessPoints()[i].getOutASBOMsg().getName(), factoryConfiguation.getEventTypes());
							if(!rule.getResponseEventType().getId().equals(newEventType.getId())){
								//The source has changed so lets remove the existing mapping because it does not matter any longer
								rule.setResponseMessageMapping(null);
							}
						}
					}
				}else{
					rule = MifPackage.eINSTANCE.getMifFactory().createEventProcessingRule();
					matchingNode.getEventProcessingRules().add(rule);
				}
				
				rule.setName(theNode.getProcessPoints()[i].getProcessPointName());
				rule.setTriggerEventType(getMatchingEventType(theNode.getProcessPoints()[i].getInASBOMsg().getName(), factoryConfiguation.getEventTypes()));
				rule.setResponseEventType(getMatchingEventType(theNode.getProcessPoints()[i].getOutASBOMsg().getName(), factoryConfiguation.getEventTypes()));
				rule.setTriggerEventFormat(theNode.getProcessPoints()[i].getInputFormatType());
				rule.setResponseEventFormat(theNode.getProcessPoints()[i].getOutputFormatType());
				
				//Lets update the process flow
				for(Iterator<EObject> flowIterator = factoryConfiguation.getProcessFlows().eContents().iterator(); flowIterator.hasNext(); ){
					ProcessFlowImpl newFlow = (ProcessFlowImpl) flowIterator.next();
					if(newFlow.getId().equals(theNode.getProcessPoints()[i].getProcessDefinition().getProcessId())){
						rule.setTriggeredAction(newFlow);
						break;
					}
				}
			}
		}else{
			//Get here if we don't have a parent that we can access
			System.out.println("There is no tree definition for addEventToActionRule(FactoryNodeVO factNode). ");
		}
	}
	
	
	/**
	 * Rebuilds both mappings of every existing rule that matches a process point id. A missing in
	 * or out ASBO message clears the matching mapping. Process points without an id, or without a
	 * matching rule, are skipped.
	 */
	public void addEventToActionMapping(FactoryNodeVO theNode){
		EnterpriseArea matchingNode = null;
		EventProcessingRule rule = null;
		ArrayList<Macro> theMacros = new ArrayList<Macro>();
		
		if(factoryConfiguation.getEnterpriseArea() != null){
			matchingNode = findEnterpriseNode(theNode, factoryConfiguation.getEnterpriseArea().getChildAreas());
			EventTypeCategory theEventTypes = factoryConfiguation.getEventTypes();
			MessageTypeCategory theMessageTypes = factoryConfiguation.getMessageTypes();
			
			//Lets collect all of the macros into an array list
			theMacros.addAll(factoryConfiguation.getMacros().getAllChildren());
			
			//Lets update the mappings of the event processing rules corresponding to the processpoints
			for(int i=0; i<theNode.getProcessPoints().length; i++){
				if(theNode.getProcessPoints()[i].getProcessPointId() != null && matchingNode.getEventProcessingRules() != null){
					//Lets see if we can find the rule that matches this id
					rule = null;
					for(Iterator<EventProcessingRule> eventIterator = matchingNode.getEventProcessingRules().iterator(); eventIterator.hasNext(); ){
						EventProcessingRule newRule = eventIterator.next();
						
						//Check whether this rule belongs to the process point
						if(newRule.getId().equals(theNode.getProcessPoints()[i].getProcessPointId())){
							rule = newRule;
							break;
						}
					}
					
					// The trigger mapping is rebuilt with isInput true and the response mapping
					// with false, as in getFactoryTree.
					if(rule != null){
						//Lets first check to see if they passed in an inASBOMsg if not delete the mapping
						if(theNode.getProcessPoints()[i].getInASBOMsg() != null){
							//Lets clear out the old mapping
							rule.setTriggerEventMapping(null);
							
							//Lets set the mapping for the trigger event
							rule.setTriggerEventMapping(getMappingVO(getMessageMappingFromArray(theNode.getProcessPoints()[i].getInASBOFieldMappings()), theEventTypes, theMessageTypes, theMacros, theNode.getProcessPoints()[i].getInASBOMsg().getName(), true));
						}else{
							rule.setTriggerEventMapping(null);
						}
						
						//Lets first check to see if they passed in an outASBOMsg if not delete the mapping
						if(theNode.getProcessPoints()[i].getOutASBOMsg() != null){
							//Lets clear out the old mapping
							rule.setResponseMessageMapping(null);
							
							//Lets set the mapping for the response event
							rule.setResponseMessageMapping(getMappingVO(getMessageMappingFromArray(theNode.getProcessPoints()[i].getOutASBOFieldMappings()), theEventTypes, theMessageTypes, theMacros, theNode.getProcessPoints()[i].getOutASBOMsg().getName(), false));
						}else{
							rule.setResponseMessageMapping(null);
						}
					}
				}
			}
		}else{
			//Get here if we don't have a parent that we can access
			System.out.println("There is no tree definition for addEventToActionMapping(FactoryNodeVO factNode). ");
		}
	}
	
	
	private ArrayList<MessageMappingVO> getMessageMappingFromArray(MessageMappingVO[] theInputElements){
		ArrayList<MessageMappingVO> theNewElements = new ArrayList<MessageMappingVO>();
		
		for(int i=0; i<theInputElements.length; i++){
			theNewElements.add(theInputElements[i]);
		}
		
		return theNewElements;
	}
	
	/**
	 * Merges theNodes into the existing area tree. When there is no tree yet, it builds one and
	 * keeps only its first root.
	 */
	public void addEnterpriseArea(ArrayList<FactoryNodeVO> theNodes){
		//=====================================================================
		//Lets start by getting the factory nodes that we have and add them to the
		//correct places in our tree
		//=====================================================================
		
		if(factoryConfiguation.getEnterpriseArea() != null){
			updateFactoryTree(theNodes, factoryConfiguation.getEnterpriseArea());
		}else{
			//Lets create the tree using the factory nodes that were passed in
			 ArrayList<EnterpriseArea> theFactoryTree = getFactoryTree(theNodes);
			 
			 if(theFactoryTree.size() > 0)
				 factoryConfiguation.setEnterpriseArea(theFactoryTree.get(0));
		}
	}
	
	//Let's delete the element...
	public void deleteEnterpriseArea(FactoryNodeVO theNodeToDelete){
		EnterpriseArea theChild = null;
		EnterpriseArea theParent = null;
		
		if(factoryConfiguation.getEnterpriseArea() != null && theNodeToDelete.getParentNode() != null && theNodeToDelete.getParentNode().getTheID() != null){
			if(theNodeToDelete.getParentNode().getTheID().equalsIgnoreCase(factoryConfiguation.getEnterpriseArea().getId()))
				theParent = factoryConfiguation.getEnterpriseArea();
			else
				theParent = findEnterpriseNode(theNodeToDelete.getParentNode(), factoryConfiguation.getEnterpriseArea().getChildAreas());
			//Lets see if we can find the element that we are going to remove
			theChild = findEnterpriseNode(theNodeToDelete, factoryConfiguation.getEnterpriseArea().getChildAreas());
			
			//Now lets remove the child from the parent
			theParent.getChildAreas().remove(theChild);
		}
	}
	
	/**
	 * Depth-first search by id through the list and all descendants. It returns null when there is
	 * no match; a null getTheID() on the node throws.
	 */
	private EnterpriseArea findEnterpriseNode(FactoryNodeVO theFactoryNode, EList<EnterpriseArea> theFactoryTree){
		EnterpriseArea theFoundNode = null;
		
		for(int i=0; i<theFactoryTree.size() && theFoundNode == null; i++){
			if(theFactoryTree.get(i).getId().equals(theFactoryNode.getTheID()))
				theFoundNode = theFactoryTree.get(i);
			else if(theFactoryTree.get(i).getChildAreas() != null && theFactoryTree.get(i).getChildAreas().size() > 0)
				theFoundNode = findEnterpriseNode(theFactoryNode, theFactoryTree.get(i).getChildAreas());
		}
		
		return theFoundNode;
	}
	
	/**
	 * Makes sure factNode, and all its ancestors first, exist as areas. A node found by id only
	 * has its name updated. A new area gets its id written back into factNode, so later lookups of
	 * its children find it as their parent.
	 */
	private void addFactoryNodeIfMissing(FactoryNodeVO factNode, EnterpriseArea theMainArea){
		EnterpriseArea findElement = null;
		EnterpriseArea theEnterpriseArea = null;
		EnterpriseArea currentParent = null;
		
		//Lets see if they have passed in an id value
		if(factNode.getTheID() != null){
			if(factNode.getTheID().equalsIgnoreCase(theMainArea.getId()))
				findElement = theMainArea;
			else
				findElement = findEnterpriseNode(factNode, theMainArea.getChildAreas());
			
			if(findElement != null){
				if(!findElement.getName().equals(factNode.getName())){
					//Here there was a name change so lets update it
					findElement.setName(factNode.getName());
				}
				
				return;
			}
		}
		
		//If there is a parent then add parents to the list if necessary
		if(factNode.getParentNode() != null){
			// Ancestors are added before the node itself, so that the parent lookup below can find
			// the parent's area.
			addFactoryNodeIfMissing(factNode.getParentNode(), theMainArea);
		}
		
		//If we are here then we don't have this element in our tree so let add it
		theEnterpriseArea = MifPackage.eINSTANCE.getMifFactory().createEnterpriseArea();
		theEnterpriseArea.setName(factNode.getName());
		
		//Now then lets set the id for the currently created item
		factNode.setTheID(theEnterpriseArea.getId());
		
		//Lets look for the current parent for the item we are adding
		if(factNode.getParentNode() != null){
			if(theMainArea.getId().equalsIgnoreCase(factNode.getParentNode().getTheID()))
				currentParent = theMainArea;
			else
				currentParent = findEnterpriseNode(factNode.getParentNode(), theMainArea.getChildAreas());
		}else{
			// A node without a parent is attached directly under the root area.
			currentParent = factoryConfiguation.getEnterpriseArea();
		}
		
		if(currentParent != null){
			currentParent.getChildAreas().add(theEnterpriseArea);
		}else{
			//There was a problem here because we never found a potential parent
			System.out.println("Did not find parent node: " + factNode.getParentNode().getName() + " So we can not add child node named: " + factNode.getName());
		}
	}
	
	/**
	 * Applies addFactoryNodeIfMissing to every node and, recursively, to its children. Parents are
	 * handled before their children.
	 */
	private void updateFactoryTree(ArrayList<FactoryNodeVO> theNodes, EnterpriseArea theMainEnterpriseArea){
		//For all the elements passed in lets see if they are in there try 
		//if they are not there lets add them...
		for(int i=0; i<theNodes.size(); i++){
			addFactoryNodeIfMissing(theNodes.get(i), theMainEnterpriseArea);
			
			//Ok lets do the children of this element
			if(theNodes.get(i).getChildrenNodes() != null && theNodes.get(i).getChildrenNodes().length > 0){
				ArrayList<FactoryNodeVO> theCollectedNodes = new ArrayList<FactoryNodeVO>();
				
				//create an array list of the factory nodes
				for(int j=0; j<theNodes.get(i).getChildrenNodes().length; j++){
					theCollectedNodes.add(theNodes.get(i).getChildrenNodes()[j]);
				}
				
				updateFactoryTree(theCollectedNodes, theMainEnterpriseArea);
			}
		}
		
		return;
	}
	
	/**
	 * Creates a fresh area tree holding only names and child structure, one area per node, in the
	 * same order as theNodes.
	 */
	private ArrayList<EnterpriseArea> getFactoryTree(ArrayList<FactoryNodeVO> theNodes){
		ArrayList<EnterpriseArea> theEnterpriseAreas = new ArrayList<EnterpriseArea>();
		
		for(int i=0; i<theNodes.size(); i++){
			theEnterpriseAreas.add(MifPackage.eINSTANCE.getMifFactory().createEnterpriseArea());
			theEnterpriseAreas.get(i).setName(theNodes.get(i).getName());
			
			//Ok lets do the children of this element
			if(theNodes.get(i).getChildrenNodes() != null && theNodes.get(i).getChildrenNodes().length > 0){
				ArrayList<FactoryNodeVO> theCollectedNodes = new ArrayList<FactoryNodeVO>();
				
				//create an array list of the factory nodes
				for(int j=0; j<theNodes.get(i).getChildrenNodes().length; j++){
					theCollectedNodes.add(theNodes.get(i).getChildrenNodes()[j]);
				}
				
				ArrayList<EnterpriseArea> childEnterpriseAreas = getFactoryTree(theCollectedNodes);
				theEnterpriseAreas.get(i).getChildAreas().addAll(childEnterpriseAreas);
			}
		}
		
		return theEnterpriseAreas;
	}
	
	/**
	 * True when both lists have the same size and every existing field has a new field with the
	 * same name and type (ignoring case), in any order. Two empty lists count as equal.
	 */
	private boolean areMessageFieldsSame(FieldDefinitionVO[] theNewFields, EList<MessageField> theExistingFields){
		boolean areTheSame = false;
	
		if(theExistingFields.size() != theNewFields.length)
			return false;
		
		if(theExistingFields.size() == 0)
			return true;
		
		for(int i=0; i<theExistingFields.size(); i++){
			areTheSame = false;
			for(int j=0; j<theNewFields.length && areTheSame == false; j++){
				if(theNewFields[j].getName().equalsIgnoreCase(theExistingFields.get(i).getName()) && theNewFields[j].getType().equalsIgnoreCase(getDataTypeName(theExistingFields.get(i).getType())))
					areTheSame = true;
			}
			
			//If we have not found a match break out
			if(areTheSame == false)
				break;
		}
		
		return areTheSame;
	}
	
	/**
	 * The same comparison as areMessageFieldsSame, for event fields.
	 */
	private boolean areEventFieldsSame(FieldDefinitionVO[] theNewFields, EList<EventField> theExistingFields){
		boolean areTheSame = false;
	
		if(theExistingFields.size() != theNewFields.length)
			return false;
		
		if(theExistingFields.size() == 0)
			return true;
		
		for(int i=0; i<theExistingFields.size(); i++){
			areTheSame = false;
			for(int j=0; j<theNewFields.length && areTheSame == false; j++){
				if(theNewFields[j].getName().equalsIgnoreCase(theExistingFields.get(i).getName()) && theNewFields[j].getType().equalsIgnoreCase(getDataTypeName(theExistingFields.get(i).getType())))
					areTheSame = true;
			}
			
			//If we have not found a match break out
			if(areTheSame == false)
				break;
		}
		
		return areTheSame;
	}
	
	/**
	 * Removes the message types that match a definition by name and fields, unless a process flow
	 * uses one as its input or output. Types that are still in use are only reported.
	 */
	public void deleteMessageDefinitions(ArrayList<MessageDefinitionVO> theNewMessagesToDelete){
		MessageTypeCategory theMessageCategory = factoryConfiguation.getMessageTypes();
			
		//Lets start deleting message definitions...
		if(theMessageCategory == null || theMessageCategory.getInternalChildren() == null)
			return;
			
		for(int i=0; i<theNewMessagesToDelete.size(); i++){
			for(int k=0; k<theMessageCategory.getInternalChildren().size(); k++){
				//We first need to see if the names match
				if(theMessageCategory.getInternalChildren().get(k).getName().equalsIgnoreCase(theNewMessagesToDelete.get(i).getName()) && areMessageFieldsSame(theNewMessagesToDelete.get(i).getFields(), theMessageCategory.getInternalChildren().get(k).getFields())){
					//Ok lets see if there is a process node that is using this message before deleting it
					boolean isFound = false;
						
					for(Iterator<EObject> nodeIterator = factoryConfiguation.getProcessFlows().eContents().iterator(); nodeIterator.hasNext() && isFound == false; ){
						ProcessFlowImpl newFlow = (ProcessFlowImpl) nodeIterator.next();
						
						//Lets see if this is one we can not delete because it is a part of a process flow
						if((newFlow.getInput() != null && newFlow.getInput().getId().equals(theMessageCategory.getInternalChildren().get(k).getId())) || 
							(newFlow.getOutput() != null && newFlow.getOutput().getId().equals(theMessageCategory.getInternalChildren().get(k).getId())))
							isFound = true;
					}
					
					//If it was not found then we can delete the element
					if(isFound == false)
						theMessageCategory.getInternalChildren().remove(theMessageCategory.getInternalChildren().get(k));
					else
						System.out.println("Can not delete message because it is used in process flow. " + theMessageCategory.getInternalChildren().get(k).getName());
				}
			}
		}
	}
	
	/**
	 * Adds the new message definitions that are not already present. The existing ones come from
	 * re-parsing theConfigData with EMFParser, so they reflect the stored text, not later
	 * in-memory changes. With no message category at all, a new category is created from every
	 * definition passed in.
	 */
	public void updateMessageDefinitions(ArrayList<MessageDefinitionVO> theNewMessagesToUpdate){
		//Here lets create the array list of message types from the source
		if(factoryConfiguation.getMessageTypes() != null && factoryConfiguation.getMessageTypes().getInternalChildren() != null){
			EMFParser emfParser = new EMFParser();
			emfParser.setTheConfigurationData(this.getTheConfigurationData());
			emfParser.convertDataToConfiguration("Test", "1.0", "0");
			
			//Now that we have created the configuration lets make sure that there is not any nodes that we are to add that are already there
			ArrayList<MessageDefinitionVO> theExistingMessages = emfParser.getTheGBOMessages();
			ArrayList<MessageDefinitionVO> theUniqueMessages = new ArrayList<MessageDefinitionVO>();
				
			//Now lets add the new message files into the array of existing messages
			for(int i=0; i<theNewMessagesToUpdate.size(); i++){
				addMessageIfUnique(theExistingMessages, theUniqueMessages, theNewMessagesToUpdate.get(i));
			}
				
			//Add the child elements to the correct parent element
			addMessageDefinitions(factoryConfiguation.getMessageTypes(), theUniqueMessages);
		}else{
			//Here we are going to have to create the versioned source
			MessageTypeCategory theMessageCategory = null;
			
			theMessageCategory = getMessageTypeCategory(theNewMessagesToUpdate);
		    factoryConfiguation.setMessageTypes(theMessageCategory);
		}
	}
	
	private void findAllEventProcessingRules(ArrayList<EventProcessingRule> theExistingEventProcessingRequests, EList<EnterpriseArea> theElements){
		if(theElements == null)
			return;
		
		for(int i=0; i<theElements.size(); i++){
			if(theElements.get(i).getEventProcessingRules() != null){
				theExistingEventProcessingRequests.addAll(theElements.get(i).getEventProcessingRules());
			}
			
			if(theElements.get(i).getChildAreas() != null && theElements.get(i).getChildAreas().size() > 0){
				findAllEventProcessingRules(theExistingEventProcessingRequests, theElements.get(i).getChildAreas());
			}
		}
	}
	
	/**
	 * Removes matching event types that no rule anywhere in the area tree uses as trigger or
	 * response type. The root area must exist.
	 */
	public void deleteEventDefinitions(ArrayList<MessageDefinitionVO> theNewMessagesToDelete){
		ArrayList<EventProcessingRule> theExistingEventProcessingRequests = new ArrayList<EventProcessingRule>();
		
		//Collect all the existing event processing rules
		if(factoryConfiguation.getEnterpriseArea().getEventProcessingRules() != null){
			theExistingEventProcessingRequests.addAll(factoryConfiguation.getEnterpriseArea().getEventProcessingRules());
		}
		findAllEventProcessingRules(theExistingEventProcessingRequests, factoryConfiguation.getEnterpriseArea().getChildAreas());
		EventTypeCategory theEventTypes = factoryConfiguation.getEventTypes();
		
		//Ok lets start deleting event definitions(ASBOs)
		if(theEventTypes == null || theEventTypes.getInternalChildren() == null)
			return;
		
		for(int i=0; i<theNewMessagesToDelete.size(); i++){
			for(int k=0; k<theEventTypes.getInternalChildren().size(); k++){
				//We first need to see if the names match
				if(theEventTypes.getInternalChildren().get(k).getName().equalsIgnoreCase(theNewMessagesToDelete.get(i).getName()) && areEventFieldsSame(theNewMessagesToDelete.get(i).getFields(), theEventTypes.getInternalChildren().get(k).getFields())){
					//Ok lets see if there is an event processing rule that is using this event before deleting it
					boolean isFound = false;
						
					for(Iterator<EventProcessingRule> nodeIterator = theExistingEventProcessingRequests.iterator(); nodeIterator.hasNext() && isFound == false; ){
						EventProcessingRule foundRule = nodeIterator.next();
						
						//Lets see if this is one we can not delete because it is a part of a event processing policy
						if((foundRule.getTriggerEventType() != null && foundRule.getTriggerEventType().getId().equals(theEventTypes.getInternalChildren().get(k).getId())) || 
							(foundRule.getResponseEventType() != null && foundRule.getResponseEventType().getId().equals(theEventTypes.getInternalChildren().get(k).getId())))
							isFound = true;
					}
					
					//If it was not found then we can delete the element
					if(isFound == false)
						theEventTypes.getInternalChildren().remove(theEventTypes.getInternalChildren().get(k));
					else
						System.out.println("Can not delete event because it is used in an event processing rule. " + theEventTypes.getInternalChildren().get(k).getName());
				}
			}
		}
	}
	
	/**
	 * The same as updateMessageDefinitions, for event types built from the ASBO messages.
	 */
	public void updateEventDefinitions(ArrayList<MessageDefinitionVO> theNewMessagesToUpdate){
		//Here lets create the array list of event types from the source
		if(factoryConfiguation.getEventTypes() != null && factoryConfiguation.getEventTypes().getInternalChildren() != null){
			EMFParser emfParser = new EMFParser();
			emfParser.setTheConfigurationData(this.getTheConfigurationData());
			emfParser.convertDataToConfiguration("Test", "1.0", "0");
			
			//Now that we have created the configuration lets make sure that there is not any nodes that we are to add that are already there
			ArrayList<MessageDefinitionVO> theExistingMessages = emfParser.getTheASBOMessages();
			ArrayList<MessageDefinitionVO> theUniqueMessages = new ArrayList<MessageDefinitionVO>();
				
			//Now lets add the new message files into the array of existing messages
			for(int i=0; i<theNewMessagesToUpdate.size(); i++){
				addMessageIfUnique(theExistingMessages, theUniqueMessages, theNewMessagesToUpdate.get(i));
			}
				
			//Add the child elements to the correct parent element
			addEventDefinitions(factoryConfiguation.getEventTypes(), theUniqueMessages);
		}else{
			//Here we are going to have to create the versioned source
			EventTypeCategory theEventCategory = null;
			
			theEventCategory = getEventTypeCatagory(theNewMessagesToUpdate);
		    factoryConfiguation.setEventTypes(theEventCategory);
		}
	}
	
	/**
	 * True if any known web service has an operation with this name, port and binding (all
	 * ignoring case).
	 */
	private boolean isWebServiceKnown(String theBinding, String thePort, String theOperationName){
		boolean isFound = false;
		
		for(int i=0; i<factoryConfiguation.getWebServices().getInternalChildren().size() && isFound == false; i++){
			for(int j=0; j<factoryConfiguation.getWebServices().getInternalChildren().get(i).getOperations().size(); j++){
				if(factoryConfiguation.getWebServices().getInternalChildren().get(i).getOperations().get(j).getName().equalsIgnoreCase(theOperationName) &&
					factoryConfiguation.getWebServices().getInternalChildren().get(i).getOperations().get(j).getPort().equalsIgnoreCase(thePort) &&
					factoryConfiguation.getWebServices().getInternalChildren().get(i).getOperations().get(j).getBinding().equalsIgnoreCase(theBinding))
					isFound = true;
			}
		}
		
		return isFound;
	}
	
	/**
	 * Returns the ids of all operations of the first web service containing a matching operation.
	 * All of them are returned, not only the matching one, and the outer loop stops once the list
	 * is not empty.
	 */
	private ArrayList<String> getWebServiceOperationIDs(String theBinding, String thePort, String theOperationName){
		ArrayList<String> theOperationIDs = new ArrayList<String>();
		
		for(int i=0; i<factoryConfiguation.getWebServices().getInternalChildren().size() && theOperationIDs.size() < 1; i++){
			for(int j=0; j<factoryConfiguation.getWebServices().getInternalChildren().get(i).getOperations().size(); j++){
				if(factoryConfiguation.getWebServices().getInternalChildren().get(i).getOperations().get(j).getName().equalsIgnoreCase(theOperationName) &&
					factoryConfiguation.getWebServices().getInternalChildren().get(i).getOperations().get(j).getPort().equalsIgnoreCase(thePort) &&
					factoryConfiguation.getWebServices().getInternalChildren().get(i).getOperations().get(j).getBinding().equalsIgnoreCase(theBinding)){
					
					for(int k=0; k<factoryConfiguation.getWebServices().getInternalChildren().get(i).getOperations().size(); k++){
						theOperationIDs.add(factoryConfiguation.getWebServices().getInternalChildren().get(i).getOperations().get(k).getId());
					}
				}
			}
		}
		
		return theOperationIDs;
	}
	
	/**
	 * Returns the first web service that has a matching operation, or null.
	 */
	private WebService getWebServiceDefinition(String theBinding, String thePort, String theOperationName){
		for(int i=0; i<factoryConfiguation.getWebServices().getInternalChildren().size(); i++){
			for(int j=0; j<factoryConfiguation.getWebServices().getInternalChildren().get(i).getOperations().size(); j++){
				if(factoryConfiguation.getWebServices().getInternalChildren().get(i).getOperations().get(j).getName().equalsIgnoreCase(theOperationName) &&
					factoryConfiguation.getWebServices().getInternalChildren().get(i).getOperations().get(j).getPort().equalsIgnoreCase(thePort) &&
					factoryConfiguation.getWebServices().getInternalChildren().get(i).getOperations().get(j).getBinding().equalsIgnoreCase(theBinding))
					return factoryConfiguation.getWebServices().getInternalChildren().get(i);
			}
		}
		
		return null;
	}
	
	/**
	 * Writes the WSDL of each url into <root>/<service id>/<service name>.wsdl. theUrls and
	 * theServiceDefinitions are matched by index and must have the same order and size. Nothing is
	 * written when no root directory is set.
	 */
	private void writeWsdlToFiles(ArrayList<String> theUrls, ArrayList<WebService> theServiceDefinitions){
		//Cases that we are not going to create the file
		if(getWebServiceRootDirectory() == null || getWebServiceRootDirectory().trim().length() <= 0)
			return;
		
		//Loop through the urls
		for(int i=0; i<theUrls.size(); i++){
			
			// getWsdlData returns null for an unreadable url, and the getBytes call below then
			// throws outside the try.
			String theWsdlData = getWsdlData(theUrls.get(i));
			
			//Lets see if the directory exist first
			File theWebServiceDirectory = new File(getWebServiceRootDirectory().trim() + "/" + theServiceDefinitions.get(i).getId());
			if(!theWebServiceDirectory.exists())
				theWebServiceDirectory.mkdirs();
			
			String fileName = getWebServiceRootDirectory().trim() + "/" + theServiceDefinitions.get(i).getId() + "/" + theServiceDefinitions.get(i).getName();
			fileName = fileName.trim();
			if(!fileName.endsWith(".wsdl"))
			{
				fileName += ".wsdl";
			}
			
			try{
				//Lets open up a file stream and write out the wsdl data
				FileOutputStream outStream = new FileOutputStream(fileName);
				outStream.write(theWsdlData.getBytes());
				outStream.close();
			}catch(Exception eee){
				//We don't really need to pass the exception around here
				System.out.println("Error writing wsdl file: " + fileName);
			}
		}
	}
	
	/**
	 * Removes the web services described by the WSDLs at theUrls, unless a service node of some
	 * process flow uses one of their operations. Usages are gathered once, before any removal.
	 */
	public void deleteWebServiceDefinitions(ArrayList<String> theUrls){
		ArrayList<ServiceAndProcessDefinition> serviceUsages = new ArrayList<ServiceAndProcessDefinition>();
				
		//Lets see if there exists any web services that used to use this definition
		if(factoryConfiguation.getWebServices() != null && factoryConfiguation.getWebServices().getInternalChildren() != null){
			for(Iterator<EObject> processFlowIterator = factoryConfiguation.getProcessFlows().eContents().iterator(); processFlowIterator.hasNext(); ){
				ProcessFlowImpl newFlow = (ProcessFlowImpl) processFlowIterator.next();
				
				for(Iterator<FlowNode> oneNodeIterator = newFlow.getNodes().iterator(); oneNodeIterator.hasNext(); ){
					FlowNode oneNode = oneNodeIterator.next();
					
					//if this is a service node then lets record the definition information
                   if(oneNode instanceof ServiceNode){
                	   serviceUsages.add(new ServiceAndProcessDefinition());
                	   serviceUsages.get(serviceUsages.size() - 1).setSn((ServiceNode)oneNode);
                	   serviceUsages.get(serviceUsages.size() - 1).setPfi(newFlow);
                   }
				}
			}
				
			//Lets create all the webservices that we want to delete
			WsdlData[] theWebServiceData = getWebServiceListFromUrls(theUrls);
			
			
			//Ok lets try to find a matching web service and one that can be deleted
			for(int i=0; i<theWebServiceData.length; i++){
				boolean canDelete = true;
				
				for(int j=0; j<theWebServiceData[i].getService().getPorts().length && canDelete == true ; j++){
					for(int k=0; k<theWebServiceData[i].getService().getPorts()[j].getBindings().length && canDelete == true; k++){
						for(int m=0; m<theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getOperations().length && canDelete == true; m++){
							//First make sure that the Web Service is a web service that we need to delete
							if(!isWebServiceKnown(theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getName(), 
									theWebServiceData[i].getService().getPorts()[j].getName(), 
									theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getOperations()[m].getName()))
							{
								System.out.println("The web service is not known: " + theWebServiceData[i].getOriginalUrl());
								// An unknown operation is only reported. The loop goes on with the
								// next operation of the same WSDL.
								continue;
							}
							
							//Check to see if the webservice is one currently being used
							ServiceAndProcessDefinition theWebServiceUsed = getWebServiceUsed(serviceUsages, getWebServiceOperationIDs(theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getName(), theWebServiceData[i].getService().getPorts()[j].getName(), theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getOperations()[m].getName()));
							
							if(theWebServiceUsed != null){
								System.out.println("The web service is used by: " + theWebServiceUsed.getPfi().getName() + " ID: " + theWebServiceUsed.getPfi().getId());
							}else{
								//Get a copy of the web service definition
								WebService theWebServiceDefinition = getWebServiceDefinition(theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getName(), theWebServiceData[i].getService().getPorts()[j].getName(), theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getOperations()[m].getName());
								
								//If we are here then we can remove the webservice from the list of web services
								factoryConfiguation.getWebServices().getInternalChildren().remove(theWebServiceDefinition);
								// One removal per WSDL is enough, because the whole web service
								// containing the operation was removed. This flag ends all three
								// loops.
								canDelete = false;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns the first service usage whose operation id is in theWebServiceOperations, or null.
	 * Every service node must have a web service operation.
	 */
	private ServiceAndProcessDefinition getWebServiceUsed(ArrayList<ServiceAndProcessDefinition> theProcessNodes, ArrayList<String> theWebServiceOperations){
		ServiceAndProcessDefinition matchingNode = null;
		
		for(int i=0; i<theWebServiceOperations.size(); i++){
			//Now lets go through the process nodes to see if any of them use this operation
			for(int j=0; j<theProcessNodes.size(); j++){
				if(theProcessNodes.get(j).getSn().getWebServiceOperation().getId().equals(theWebServiceOperations.get(i)))
					return theProcessNodes.get(j);
			}
		}
		
		return matchingNode;
	}
	
	/**
	 * Adds web services for WSDLs that have at least one unknown operation, and writes their
	 * files. With no web service category at all, it builds one from every url.
	 */
	public void updateWebServiceDefinitions(ArrayList<String> theUrls){
		ArrayList<WebService> theServices = null;
		
		//Lets get the WSDL and the data from the urls collected
		WsdlData[] theWebServiceData = getWebServiceListFromUrls(theUrls);
		
		//Will get here if there is a web service definition that we can look through
		if(factoryConfiguation.getWebServices() != null && factoryConfiguation.getWebServices().getInternalChildren() != null){
			//Now lets go through all the web services and their operations
			//If any of them are different then lets add it
			ArrayList<WsdlData> theUrlElements = new ArrayList<WsdlData>();
			
			for(int i=0; i<theWebServiceData.length; i++){
				boolean addIt = false;
				
				for(int j=0; j<theWebServiceData[i].getService().getPorts().length && addIt == false; j++){
					for(int k=0; k<theWebServiceData[i].getService().getPorts()[j].getBindings().length && addIt == false; k++){
						for(int m=0; m<theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getOperations().length && addIt == false; m++){
							if(!isWebServiceKnown(theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getName(), theWebServiceData[i].getService().getPorts()[j].getName(), theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getOperations()[m].getName())){
								// One unknown operation is enough to add the whole WSDL, once.
								// addIt ends the loops so the same WSDL is not added twice.
								addIt = true;
								theUrlElements.add(theWebServiceData[i]);
							}
						}
					}
				}
			}
			
			//If we have unknowns lets add them to the configuration
			if(theUrlElements != null && theUrlElements.size() > 0){
				//Get all of the web service data that is missing
				theServices = addServiceDefinitionsToCategory(factoryConfiguation.getWebServices(), theUrlElements.toArray(new WsdlData[theUrlElements.size()]));
				
				//Lets create the elements from the webservice data
				ArrayList<String> urlsToWriteOut = new ArrayList<String>();
				for(int i=0; i<theUrlElements.size(); i++)
					urlsToWriteOut.add(theUrlElements.get(i).getOriginalUrl());
				
				// The urls are rebuilt from the WSDL data because unreadable urls were dropped
				// earlier. This keeps them aligned by index with theServices.
				writeWsdlToFiles(urlsToWriteOut, theServices);
			}
		}else{
			//We should get here when we did not have a web services definition available
			theServices = new ArrayList<WebService>();
			WebServiceCategory theNewWebServiceCat = MifPackage.eINSTANCE.getMifFactory().createWebServiceCategory();
			theServices = addServiceDefinitionsToCategory(theNewWebServiceCat, theWebServiceData);
			factoryConfiguation.setWebServices(theNewWebServiceCat);
			
			ArrayList<String> urlsToWriteOut = new ArrayList<String>();
			for(int i=0; i<theWebServiceData.length; i++)
				urlsToWriteOut.add(theWebServiceData[i].getOriginalUrl());
			
			writeWsdlToFiles(urlsToWriteOut, theServices);
		}
	}
	
	/**
	 * Finds the rule by a ";" separated name path and applies the default values. Nothing happens
	 * when the tree or the rule is missing.
	 */
	public void updateDefaultValues(String theNodeName, ArrayList<AsboDefaultValue> theDefaultMapping, String theASBOMessageName){
		EventProcessingRuleImpl theMatchingNode = null; 
		ArrayList<EnterpriseArea> theEnterPriseNodes = new ArrayList<EnterpriseArea>();
		ArrayList<String> theNodeNames = returnListOfNodeNames(theNodeName);
		
		//Lets find out if we can find the matching node
		if(factoryConfiguation.getEnterpriseArea() != null){
			theEnterPriseNodes.add(factoryConfiguation.getEnterpriseArea());
			theMatchingNode = findMatchingNode(theNodeNames, theEnterPriseNodes.iterator());
		}
			
		updateDefaultValuesHelper(theDefaultMapping, theASBOMessageName, theMatchingNode);
	}
	
	/**
	 * Fills in the default event of the rule whose response type, or else trigger type, has the
	 * name theASBOMessageName (case-sensitive). The response is checked first, so when both types
	 * share the name only the response defaults change.
	 */
	public void updateDefaultValuesHelper(ArrayList<AsboDefaultValue> theDefaultMapping, String theASBOMessageName, EventProcessingRuleImpl theMatchingNode){
		//If we found a matching node then update its values
		if(theMatchingNode != null){
			
			//Are we looking to update the response event
			if(theMatchingNode.getResponseEventType() != null && theMatchingNode.getResponseEventType().getName().equals((theASBOMessageName))){
				DefaultEvent theResponseEvent = theMatchingNode.getDefaultResponseEvent();
				
				//Will we need to create this default event
				if(theResponseEvent == null){
					theResponseEvent = MifPackage.eINSTANCE.getMifFactory().createDefaultEvent();
					theMatchingNode.setDefaultResponseEvent(theResponseEvent);
				}
				
				setDefaultEventData(theDefaultMapping, theMatchingNode.getResponseEventType(), theResponseEvent);
			}else if(theMatchingNode.getTriggerEventType() != null && theMatchingNode.getTriggerEventType().getName().equals((theASBOMessageName))){
				DefaultEvent theResponseEvent = theMatchingNode.getDefaultTriggerEvent();
				
				//Will we need to create this default event
				if(theResponseEvent == null){
					theResponseEvent = MifPackage.eINSTANCE.getMifFactory().createDefaultEvent();
					theMatchingNode.setDefaultTriggerEvent(theResponseEvent);
				}
				
				setDefaultEventData(theDefaultMapping, theMatchingNode.getTriggerEventType(), theResponseEvent);
			}
		}
		
		return;
	}
	
	/**
	 * Copies every non-blank default value onto the field of the event type with the same name
	 * (ignoring case). Values for unknown fields are dropped. Existing entries are overwritten,
	 * and entries for other fields stay as they are.
	 */
	private void setDefaultEventData(ArrayList<AsboDefaultValue> theDefaultMapping, EventType theEventType, DefaultEvent newEvent){
		newEvent.setDerivedFrom(theEventType);
		//Loop through all of the new event elements if one of them has a value then add it to the new event
		for(int i=0; i<theDefaultMapping.size(); i++){
			if(theDefaultMapping.get(i).getFieldValue() == null || theDefaultMapping.get(i).getFieldValue().trim().length() < 1){
				//Skip entries without a value
				continue;
			}
				
			//Now loop through the fields in the eventType
			for(int j=0; j<theEventType.getFields().size(); j++){
				if(theEventType.getFields().get(j).getName().equalsIgnoreCase(theDefaultMapping.get(i).getFieldName())){
					//Here is the matching event field lets add it to the new event
					EventFieldDefaultValue theFieldValue = getMatchingEventFieldDefault(newEvent, theEventType.getFields().get(j).getName());
					
					//Set the data for the new field
					theFieldValue.setFieldName(theEventType.getFields().get(j));
					theFieldValue.setValue(theDefaultMapping.get(i).getFieldValue());
					
					//Lets break out we don't need to keep checking at this point
					break;
				}
			}
		}
	}
	
	/**
	 * Returns the default-value entry of the event for field theName, ignoring case. If there is
	 * none, it creates one and adds it to the event. The caller sets the field and the value of a
	 * new entry.
	 */
	private EventFieldDefaultValue getMatchingEventFieldDefault(DefaultEvent theDefaultEventElement, String theName){
		EventFieldDefaultValue theNewValue = null;
		
		int i=0;
		for(i=0; i<theDefaultEventElement.getDefaultValues().size(); i++){
			theNewValue = theDefaultEventElement.getDefaultValues().get(i);
			
			//lets see if this is the value we are looking for
			if(theNewValue.getFieldName().getName().equalsIgnoreCase(theName))
				break;
		}
		
		//See if we were able to find a match or if not then create one and return it
		if(i >= theDefaultEventElement.getDefaultValues().size() || theNewValue == null)
		{
			//We will need to create this field
			theNewValue = MifPackage.eINSTANCE.getMifFactory().createEventFieldDefaultValue();
			
			//Plug the new value into the event
			theDefaultEventElement.getDefaultValues().add(theNewValue);
		}
		
		return theNewValue;
	}
	
	/**
	 * Enables or disables the rule found by name path. The root area must exist.
	 */
	public void updateProcessPointEnableAttribute(String theNodeName, boolean isEnabled){
		EventProcessingRuleImpl theMatchingNode = null;
		ArrayList<String> theNodeNames = null;
		ArrayList<EnterpriseArea> theEnterPriseNodes = new ArrayList<EnterpriseArea>();
		
		theNodeNames = returnListOfNodeNames(theNodeName);
		
		//Lets find out if we can find the matching node
		theEnterPriseNodes.add(factoryConfiguation.getEnterpriseArea());
		theMatchingNode = findMatchingNode(theNodeNames, theEnterPriseNodes.iterator());
		
		//If we found a matching node then update its values
		if(theMatchingNode != null){
			//Make the change to the node
			theMatchingNode.setEnabled(isEnabled);
		}
		
		return;
	}
	
	public void updateProcessPointEnableAttributeById(String id, boolean isEnabled){
		EventProcessingRuleImpl theMatchingNode = null;
		ArrayList<EnterpriseArea> theEnterPriseNodes = new ArrayList<EnterpriseArea>();
			
		//Lets find out if we can find the matching node
		theEnterPriseNodes.add(factoryConfiguation.getEnterpriseArea());
		theMatchingNode = findMatchingNode(id, theEnterPriseNodes.iterator());
		
		//If we found a matching node then update its values
		if(theMatchingNode != null){
			//Make the change to the node
			theMatchingNode.setEnabled(isEnabled);
		}
		
		return;
	}
	
	public void updateProcessPointInputFormatById(String id, String theNewInputFormat){
		EventProcessingRuleImpl theMatchingNode = null;
		ArrayList<EnterpriseArea> theEnterPriseNodes = new ArrayList<EnterpriseArea>();
			
		//Lets find out if we can find the matching node
		theEnterPriseNodes.add(factoryConfiguation.getEnterpriseArea());
		theMatchingNode = findMatchingNode(id, theEnterPriseNodes.iterator());
		
		//If we found a matching node then update its values
		if(theMatchingNode != null){
			//Make the change to the node
			theMatchingNode.setTriggerEventFormat(theNewInputFormat);
		}
		
		return;
	}
	
	public void updateProcessPointOutputFormatById(String id, String theNewOutputFormat){
		EventProcessingRuleImpl theMatchingNode = null;
		ArrayList<EnterpriseArea> theEnterPriseNodes = new ArrayList<EnterpriseArea>();
			
		//Lets find out if we can find the matching node
		theEnterPriseNodes.add(factoryConfiguation.getEnterpriseArea());
		theMatchingNode = findMatchingNode(id, theEnterPriseNodes.iterator());
		
		//If we found a matching node then update its values
		if(theMatchingNode != null){
			//Make the change to the node
			theMatchingNode.setResponseEventFormat(theNewOutputFormat);
		}
		
		return;
	}
	
	public void updateProcessEnableAttribute(String theName, boolean isEnabled){
		for(Iterator<EObject> nodeIterator = factoryConfiguation.getProcessFlows().eContents().iterator(); nodeIterator.hasNext();){
			ProcessFlowImpl theProcessFlowElement = (ProcessFlowImpl) nodeIterator.next();

			//if this flow should be the one updated then lets make the changes now
			if(theProcessFlowElement.getName().equalsIgnoreCase(theName)){
				theProcessFlowElement.setEnabled(isEnabled);
				break;
			}
		}
		
		return;
	}
		
	/**
	 * Finds the rule by name path and stores the schedule. The root area must exist.
	 */
	public void updateScheduleData(String theNodeString, ScheduleVO theScheduleData){
		EventProcessingRuleImpl theMatchingNode = null;
		ArrayList<String> theNodeNames = null;
		ArrayList<EnterpriseArea> theEnterPriseNodes = new ArrayList<EnterpriseArea>();
		
		//Lets find out if we can find the matching node
		theNodeNames = returnListOfNodeNames(theNodeString);
		theEnterPriseNodes.add(factoryConfiguation.getEnterpriseArea());
		theMatchingNode = findMatchingNode(theNodeNames, theEnterPriseNodes.iterator());
		
		//We found the matching node so lets make use of it
		updateScheduleDataHelper(theMatchingNode, theScheduleData);
		
		return;
	}
	
	public void updateScheduleDataById(String searchValue, ScheduleVO theScheduleData){
		EventProcessingRuleImpl theMatchingNode = null;
		ArrayList<EnterpriseArea> theEnterPriseNodes = new ArrayList<EnterpriseArea>();
		
		//Lets find out if we can find the matching node
		theEnterPriseNodes.add(factoryConfiguation.getEnterpriseArea());
		theMatchingNode = findMatchingNode(searchValue, theEnterPriseNodes.iterator());
		
		//We found the matching node so lets make use of it
		updateScheduleDataHelper(theMatchingNode, theScheduleData);
		
		return;
	}
	
	/**
	 * Only the first activity schedule of the rule is used. One is created when the rule has none.
	 */
	public void updateScheduleDataHelper(EventProcessingRuleImpl theMatchingNode, ScheduleVO theScheduleData){
		if(theMatchingNode != null){
			ActivitySchedule theActivitySchedule = null;
			
			//Lets make sure the activity schedule is there
			if(theMatchingNode.getActivitySchedules().size() > 0){
				theActivitySchedule = theMatchingNode.getActivitySchedules().get(0);
			}else{
				//We need to add the activity schedule
				theActivitySchedule = MifPackage.eINSTANCE.getMifFactory().createActivitySchedule();
				theMatchingNode.getActivitySchedules().add(theActivitySchedule);
			}
			
			//Add the schedule data to the set data
			theActivitySchedule.setStartDate(theScheduleData.getStartDate());
			theActivitySchedule.setEndDate(theScheduleData.getEndDate());
			theActivitySchedule.setFrequency(theScheduleData.getFrequency());
			
			//Lets set the period value
			theActivitySchedule.setPeriod(getPeriodByName(theScheduleData.getPeriod()));
		}
		
		return;
	}
	
	private void addServiceUrlIfMissing(ArrayList<String> serviceUrls, String newUrl){
		for(int i=0; i<serviceUrls.size(); i++){
			if(serviceUrls.get(i).equalsIgnoreCase(newUrl)){
				return;
			}
		}
		
		serviceUrls.add(newUrl);
	}

	/**
	 * Collects, without duplicates, the service urls of invoke activities. It descends into switch
	 * cases, while bodies and case bodies, then follows the next chain.
	 */
	private void getWebServiceFromActivity(ProcessActivitiesVO theActivity, ArrayList<String> serviceUrls){
		if(theActivity.getOperationType().equalsIgnoreCase("invoke")){
			addServiceUrlIfMissing(serviceUrls,((ProcessInvokeActivityVO)theActivity).getServiceURL());
		}else if(theActivity.getOperationType().equalsIgnoreCase("switch")){
			if(((ProcessSwitchVO) theActivity).getCases() != null){
				for(int i=0; i<((ProcessSwitchVO) theActivity).getCases().size(); i++)
					getWebServiceFromActivity((ProcessActivitiesVO) ((ProcessSwitchVO) theActivity).getCases().get(i), serviceUrls);
			}
		}else if(theActivity.getOperationType().equalsIgnoreCase("while")){
			// The cast through Object is needed because the Java type of ProcessWhileStatementVO
			// does not allow a direct cast from ProcessActivitiesVO.
			if(((ProcessWhileStatementVO) (Object) theActivity).getFirstOperation() != null)
				getWebServiceFromActivity(((ProcessWhileStatementVO) (Object) theActivity).getFirstOperation(), serviceUrls);
		}else if(theActivity.getOperationType().equalsIgnoreCase("case") || theActivity.getOperationType().equalsIgnoreCase("otherwise")){
			if(((ProcessCaseStatementVO) theActivity).getFirstOperation() != null){
				getWebServiceFromActivity(((ProcessCaseStatementVO) theActivity).getFirstOperation(), serviceUrls);
			}
		}

		if(theActivity.getNext() != null){
			getWebServiceFromActivity(theActivity.getNext(), serviceUrls);
		}
	}
	
	/**
	 * Recursively gathers the service urls of every process definition in theNodes and their
	 * children.
	 */
	private void getWebServiceList(ArrayList<String> serviceUrls, ArrayList<FactoryNodeVO> theNodes){
		//For each definition in the current list of nodes
		for(int i=0; i<theNodes.size(); i++){
			//Lets see if this node has any process points that have process activities
			if(theNodes.get(i).getProcessPoints() != null){
				for(int j=0; j<theNodes.get(i).getProcessPoints().length; j++){
					if(theNodes.get(i).getProcessPoints()[j].getProcessDefinition() != null){
						//Ok lets go through the process activities and get any web service urls that we might find
						ProcessDefinitionVO theProcessDefinition = theNodes.get(i).getProcessPoints()[j].getProcessDefinition();
						
						for(int k=0; k<theProcessDefinition.getActivities().length; k++){
							getWebServiceFromActivity(theProcessDefinition.getActivities()[k], serviceUrls);
						}
					}
				}
			}
			
			if(theNodes.get(i).getChildrenNodes() != null){
				//Here we have child nodes lets collect them
				ArrayList<FactoryNodeVO> theChildNodes = new ArrayList<FactoryNodeVO>();
				
				//loop through the child nodes to collect them
				for(int j=0; j<theNodes.get(i).getChildrenNodes().length; j++){
					theChildNodes.add(theNodes.get(i).getChildrenNodes()[j]);
				}
				
				//recall this method to get the web services
				getWebServiceList(serviceUrls, theChildNodes);
			}
		}
	}
	
	/**
	 * Returns the first operation in the category with the same operation name, port and binding
	 * as the invoke activity (ignoring case), or null.
	 */
	private WebServiceOperation findMatchingWebServiceOperation(WebServiceCategory theWebServiceCat, ProcessInvokeActivityVO theInvocationOperation){
		
		for(int i=0; i<theWebServiceCat.getInternalChildren().size(); i++){
			for(int j=0; j<theWebServiceCat.getInternalChildren().get(i).getOperations().size(); j++){
				if(theWebServiceCat.getInternalChildren().get(i).getOperations().get(j).getName().equalsIgnoreCase(theInvocationOperation.getOperation()) &&
						theWebServiceCat.getInternalChildren().get(i).getOperations().get(j).getPort().equalsIgnoreCase(theInvocationOperation.getPort()) &&
						theWebServiceCat.getInternalChildren().get(i).getOperations().get(j).getBinding().equalsIgnoreCase(theInvocationOperation.getBinding())){
					return theWebServiceCat.getInternalChildren().get(i).getOperations().get(j);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the first service node already built whose operation matches the invoke activity.
	 * Only nodes in theNodes can be found, so the target node has to be created earlier in the
	 * flow.
	 */
	private ServiceNode findServiceNode(ArrayList<FlowNode> theNodes, ProcessInvokeActivityVO theInvocationOperation){
		for(int i=0; i<theNodes.size(); i++){
			if(theNodes.get(i) instanceof ServiceNode){
				ServiceNode theServiceNode = (ServiceNode) theNodes.get(i);
			
				if(theServiceNode.getWebServiceOperation().getName().equalsIgnoreCase(theInvocationOperation.getOperation()) &&
					theServiceNode.getWebServiceOperation().getPort().equalsIgnoreCase(theInvocationOperation.getPort()) &&
					theServiceNode.getWebServiceOperation().getBinding().equalsIgnoreCase(theInvocationOperation.getBinding())){
					return theServiceNode;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Fills a condition macro expression from the parameter definitions. A nested macro name
	 * recurses; otherwise the parameter is literal text, a field of the view message, or an XPath
	 * into the result of an earlier invoke. theParameters must have at least noOfParameters
	 * entries.
	 */
	private void getMacroParameters(ArrayList<FlowNode> theNodes, MacroExpression theExpression, FromFieldDefinitionVO[] theParameters, MessageTypeCategory theMessageTypeCategory, String theMessageName, String macroClassName, int noOfParameters){
		
		// Conditions always evaluate to BOOLEAN, including nested macros.
		theExpression.getMacro().setResultType(DataTypes.BOOLEAN);
		theExpression.getMacro().setClassName(macroClassName);
		theExpression.getMacro().setNoOfParameters(noOfParameters);
		
		for(int i=0; i<theExpression.getMacro().getNoOfParameters(); i++){
			if(theParameters[i].getMacroName() != null && theParameters[i].getMacroName().trim().length() >= 1){
				//Add a macro here because it has not been used
				MacroExpression theNewMacro = MifPackage.eINSTANCE.getMifFactory().createMacroExpression();
				theExpression.getParameters().add(theNewMacro);
				theNewMacro.setMacro(MifPackage.eINSTANCE.getMifFactory().createMacro());
				getMacroParameters(theNodes, theNewMacro, theParameters[i].getFromValues().toArray(new FromFieldDefinitionVO[0]), theMessageTypeCategory, theMessageName, theParameters[i].getMacroName(), theParameters[i].getFromValues().size());
			}else if(theParameters[i].getFromText() != null && theParameters[i].getFromText().trim().length() > 0){
				DataValue theNewValue = MifPackage.eINSTANCE.getMifFactory().createDataValue();
				theExpression.getParameters().add(theNewValue);
				theNewValue.setValue(theParameters[i].getFromText());
			}else if(theParameters[i].getFromInvokeActivity() == null){
				//Get the value from the view portion of this request
				FieldValue theNewValue = MifPackage.eINSTANCE.getMifFactory().createFieldValue();
				theExpression.getParameters().add(theNewValue);
				theNewValue.setField(findMatchingMessageField(theMessageTypeCategory.getInternalChildren(),theMessageName,theParameters[i].getFromFieldName()));
			}else{
				XPathExpression theXPath = MifPackage.eINSTANCE.getMifFactory().createXPathExpression();
				theExpression.getParameters().add(theXPath);
				
		        //Lets get to the value that they selected using the theParameters element
		        theXPath.setPart(theParameters[i].getPartName());
		        theXPath.setValue(theParameters[i].getFromFieldName());
		        theXPath.setServiceNode(findServiceNode(theNodes, theParameters[i].getFromInvokeActivity()));
			}
		}
	}
	
	/**
	 * Builds a mapping from assignments. Without a service node the target is a field of
	 * theToMessageName, and assignments whose field is not found are skipped. With a service node
	 * the target is an XPath on that node.
	 */
	private Mapping getAssignmentMappingVO(ArrayList<ProcessAssignActivityVO> theAssignmentStatements, MessageTypeCategory theMessageTypeCategory, ArrayList<Macro> macros, String theFromMessageName, String theToMessageName, ServiceNode currentServiceNode, ArrayList<FlowNode> theNodes){
		Mapping theMapping = MifPackage.eINSTANCE.getMifFactory().createMapping();
		
		for(int i=0; i<theAssignmentStatements.size(); i++){
			ProcessAssignActivityVO theSourceAssignmentStatement = theAssignmentStatements.get(i);
			
			FieldMapping theFieldMapping = MifPackage.eINSTANCE.getMifFactory().createFieldMapping();
			if(currentServiceNode == null){
				theFieldMapping.setTo(MifPackage.eINSTANCE.getMifFactory().createFieldValue());
				((FieldValue)theFieldMapping.getTo()).setField(MifPackage.eINSTANCE.getMifFactory().createMessageField());
				((FieldValue)theFieldMapping.getTo()).getField().setName(theSourceAssignmentStatement.getToFieldName());
				
				MessageField theMessageField = findMatchingMessageField(theMessageTypeCategory.getInternalChildren(), theToMessageName, theSourceAssignmentStatement.getToFieldName());
				if(theMessageField == null)
					continue;
				
				((FieldValue)theFieldMapping.getTo()).getField().setType(theMessageField.getType());
				((FieldValue)theFieldMapping.getTo()).getField().setId(theMessageField.getId());
			}else{
				theFieldMapping.setTo(MifPackage.eINSTANCE.getMifFactory().createXPathExpression());
				((XPathExpressionImpl)theFieldMapping.getTo()).setPart(theSourceAssignmentStatement.getPartName());
				((XPathExpressionImpl)theFieldMapping.getTo()).setValue(theSourceAssignmentStatement.getToFieldName());
				((XPathExpressionImpl)theFieldMapping.getTo()).setServiceNode(currentServiceNode);
			}
			
			theMapping.getFieldMappings().add(theFieldMapping);
	        
	        if(theSourceAssignmentStatement.getFromFields().size() > 0){
	        	//Determine the from type
		        FromFieldDefinitionVO theSourceField = theSourceAssignmentStatement.getFromFields().get(0);
				
				if(theSourceAssignmentStatement.getMacroClassName() != null && theSourceAssignmentStatement.getMacroClassName().trim().length() >= 1){
					theFieldMapping.setFrom(MifPackage.eINSTANCE.getMifFactory().createMacroExpression());
					// The result type comes from the target field when the target is a field value,
					// which is only the case when currentServiceNode is null; otherwise it is a string.
					getAssignmentMacroMappingVO((MacroExpression)theFieldMapping.getFrom(), theSourceAssignmentStatement.getFromFields(), macros, theFieldMapping.getTo() instanceof FieldValueImpl ? ((FieldValueImpl)theFieldMapping.getTo()).getField().getType() : DataTypes.STRING, theSourceAssignmentStatement.getMacroClassName());
				}else if(theSourceField.getFromText() != null && theSourceField.getFromText().trim().length() > 0){
					theFieldMapping.setFrom(MifPackage.eINSTANCE.getMifFactory().createDataValue());
	        		((DataValueImpl)theFieldMapping.getFrom()).setValue(theSourceField.getFromText());
				}else if(theSourceField.getFromFieldName() != null && theSourceField.getFromFieldName().trim().length() > 0){
					//Get the from value from the message
		        		
					//Determine if it is one from the view or from a partner
					if(theSourceField.getFromInvokeActivity() == null){
						theFieldMapping.setFrom(MifPackage.eINSTANCE.getMifFactory().createFieldValue());
						
						MessageField theFromField = findMatchingMessageField(theMessageTypeCategory.getInternalChildren(), theFromMessageName, theSourceField.getFromFieldName());
						((FieldValueImpl)theFieldMapping.getFrom()).setField(theFromField);
					}else{
						theFieldMapping.setFrom(MifPackage.eINSTANCE.getMifFactory().createXPathExpression());
						((XPathExpressionImpl)theFieldMapping.getFrom()).setPart(theSourceField.getPartName());
						((XPathExpressionImpl)theFieldMapping.getFrom()).setValue(theSourceField.getFromFieldName());
						ServiceNode theFromNode = findServiceNode(theNodes, theSourceField.getFromInvokeActivity());
								
						((XPathExpressionImpl)theFieldMapping.getFrom()).setServiceNode(theFromNode);
					}
				}
	        }
		}
		
		return theMapping;
	}
	
	/**
	 * Reuses the macro with this class name from macros, or creates and registers one. Nested
	 * macro parameters use their own macro name and the same result type. Field parameters get a placeholder
	 * field named "part/field".
	 */
	private void getAssignmentMacroMappingVO(MacroExpression theExpression, ArrayList<FromFieldDefinitionVO> theSourceFields, ArrayList<Macro> macros, DataTypes theDataType, String theMacroClassName){
		Macro theMacro = getMacroByNameFromList(macros, theMacroClassName);
		
		if(theMacro == null){
			theMacro = MifPackage.eINSTANCE.getMifFactory().createMacro();
			
			//Add the macro
			theMacro.setClassName(theMacroClassName);
			theMacro.setName(getShortenName(theMacroClassName));
			theMacro.setNoOfParameters(theSourceFields.size());
			theMacro.setResultType(theDataType);
			macros.add(theMacro);
		}
		
		//Add the macro to the expression
		theExpression.setMacro(theMacro);
		
		//Add all the parameters that are required for this expression
		for(int i=0; i<theSourceFields.size(); i++){
			if(theSourceFields.get(i).getMacroName() != null && theSourceFields.get(i).getMacroName().trim().length() >= 1){
				MacroExpression theNewExpression = MifPackage.eINSTANCE.getMifFactory().createMacroExpression();
				theExpression.getParameters().add(theNewExpression);
				
				//Create the necessary macros
				getAssignmentMacroMappingVO(theNewExpression, theSourceFields.get(i).getFromValues(), macros, theDataType, theSourceFields.get(i).getMacroName());
			}else if(theSourceFields.get(i).getFromText() != null && theSourceFields.get(i).getFromText().trim().length() > 0){
				DataValue theNewValue = MifPackage.eINSTANCE.getMifFactory().createDataValue();
				theExpression.getParameters().add(theNewValue);
				theNewValue.setValue(theSourceFields.get(i).getFromText());
			}else if(theSourceFields.get(i).getFromFieldName() != null && theSourceFields.get(i).getFromFieldName().trim().length() > 0){
				FieldValue theFieldValue = MifPackage.eINSTANCE.getMifFactory().createFieldValue();
				theExpression.getParameters().add(theFieldValue);
				theFieldValue.setField(MifPackage.eINSTANCE.getMifFactory().createMessageField());
				theFieldValue.getField().setName(theSourceFields.get(i).getPartName() + "/" + theSourceFields.get(i).getFromFieldName());
			}
		}
	}
	
	/**
	 * Creates the flow nodes for one activity and its next chain. A non-null walkNodes collects
	 * the nodes of a case or while body; with null, nodes go into theNodes. theoutNodes combines
	 * both lists so that mappings can refer to any service node created before.
	 */
	private void getProcessActivities(ProcessActivitiesVO theActivity, ArrayList<FlowNode> theNodes, WebServiceCategory theWebServiceCategory, MessageTypeCategory theMessageTypeCategory, String theFromMessageName, String theToMessageName, ArrayList<Macro> existingMacros, ArrayList<FlowNode> walkNodes, ProcessFlow currentFlow){
		//Here we would like to create the nodes for the process flow being processed
		//Switch and while nodes can contain sub nodes, which are collected in walkNodes
		if(theActivity.getOperationType().equalsIgnoreCase("invoke")){
			ServiceNode theNewNode = MifPackage.eINSTANCE.getMifFactory().createServiceNode();
			
			if(walkNodes == null){
				theNodes.add(theNewNode);
			}else{
				walkNodes.add(theNewNode);
			}
			
			//Lets get the services information
			ProcessInvokeActivityVO theInvokeActivity = (ProcessInvokeActivityVO) theActivity;
			theNewNode.setName(theInvokeActivity.getDisplayName());
			theNewNode.setEnabled(theInvokeActivity.getEnabled() > 0 ? true : false);
			
			ArrayList<FlowNode> theoutNodes;
			if(walkNodes == null){
				theoutNodes = theNodes;
			}else{
				theoutNodes = new ArrayList<FlowNode>();
				theoutNodes.addAll(theNodes);
				theoutNodes.addAll(walkNodes);
			}
			
			//Outer nodes are nodes that have been created before this node, inside a case or while statement the previous nodes are reachable as well
			//Find the correct web service to call and set it as the service parameter
			theNewNode.setWebServiceOperation(findMatchingWebServiceOperation(theWebServiceCategory, (ProcessInvokeActivityVO)theActivity));
			
			//Now lets go through all the assignments
			theNewNode.setMapping(getAssignmentMappingVO(theInvokeActivity.getAssignmentStatements(), theMessageTypeCategory, existingMacros, theFromMessageName, theToMessageName, theNewNode, theoutNodes));
		}else if(theActivity.getOperationType().equalsIgnoreCase("switch")){
			if(((ProcessSwitchVO) theActivity).getCases() != null){
				SwitchNode theNewNode = MifPackage.eINSTANCE.getMifFactory().createSwitchNode();
				
				if(walkNodes == null){
					theNodes.add(theNewNode);
				}else{
					walkNodes.add(theNewNode);
				}
				
				theNewNode.setName(((ProcessSwitchVO) theActivity).getDisplayName());
				
				for(int i=0; i<((ProcessSwitchVO) theActivity).getCases().size(); i++){
					if(!((ProcessSwitchVO) theActivity).getCases().get(i).isOtherwiseStatement()){
						Case theSwitchNode = MifPackage.eINSTANCE.getMifFactory().createCase();
						theNewNode.getCases().add(theSwitchNode);
						theSwitchNode.setName(((ProcessSwitchVO) theActivity).getCases().get(i).getDisplayName());
						
						theSwitchNode.setCondition(MifPackage.eINSTANCE.getMifFactory().createMacroExpression());
						theSwitchNode.getCondition().setMacro(MifPackage.eINSTANCE.getMifFactory().createMacro());
						
						//Now lets add the theMacro to the list of known macros
						existingMacros.add(theSwitchNode.getCondition().getMacro());
						
						ArrayList<FlowNode> theoutNodes;
						if(walkNodes == null){
							theoutNodes = theNodes;
						}else{
							theoutNodes = new ArrayList<FlowNode>();
							theoutNodes.addAll(theNodes);
							theoutNodes.addAll(walkNodes);
						}
			
						//Now lets get the macro parameters for this node
						getMacroParameters(theoutNodes, theSwitchNode.getCondition(), (FromFieldDefinitionVO[])((ProcessSwitchVO) theActivity).getCases().get(i).getConditionFields().toArray(new FromFieldDefinitionVO[0]), theMessageTypeCategory, theFromMessageName, ((ProcessSwitchVO) theActivity).getCases().get(i).getMacroClassName(), ((ProcessSwitchVO) theActivity).getCases().get(i).getConditionFields().size());
						
						//Lets now get all the children of this node
						ArrayList<FlowNode> theCaseNodes = new ArrayList<FlowNode>();
						// Case bodies get theNodes for lookups and a fresh list to collect their
						// own nodes, which then become the case's nodes.
						getProcessActivities(((ProcessSwitchVO) theActivity).getCases().get(i).getFirstOperation(), theNodes, theWebServiceCategory, theMessageTypeCategory, theFromMessageName, theToMessageName, existingMacros, theCaseNodes, currentFlow);
						theSwitchNode.getNodes().addAll(theCaseNodes);
					}else{
						Otherwise theSwitchNode = MifPackage.eINSTANCE.getMifFactory().createOtherwise();
						theNewNode.setOtherwise(theSwitchNode);
						theNewNode.getOtherwise().setName(((ProcessSwitchVO) theActivity).getCases().get(i).getDisplayName());
						
						ArrayList<FlowNode> theCaseNodes = new ArrayList<FlowNode>();
						getProcessActivities(((ProcessSwitchVO) theActivity).getCases().get(i).getFirstOperation(), theNodes, theWebServiceCategory, theMessageTypeCategory, theFromMessageName, theToMessageName, existingMacros, theCaseNodes, currentFlow);
						theSwitchNode.getNodes().addAll(theCaseNodes);
					}
				}
			}
		}else if(theActivity.getOperationType().equalsIgnoreCase("while")){
			//Lets create an appropriate while node
			WhileNode theNewNode = MifPackage.eINSTANCE.getMifFactory().createWhileNode();
			// While nodes are always added to theNodes, even inside a case or while body.
			theNodes.add(theNewNode);
			theNewNode.setName(((ProcessWhileStatementVO) (Object) theActivity).getDisplayName());
			
			theNewNode.setCondition(MifPackage.eINSTANCE.getMifFactory().createMacroExpression());
			theNewNode.getCondition().setMacro(MifPackage.eINSTANCE.getMifFactory().createMacro());
			
			//Now lets add the theMacro to the list of known macros
			existingMacros.add(theNewNode.getCondition().getMacro());
			
			ArrayList<FlowNode> theoutNodes;
			if(walkNodes == null){
				theoutNodes = theNodes;
			}else{
				theoutNodes = new ArrayList<FlowNode>();
				theoutNodes.addAll(theNodes);
				theoutNodes.addAll(walkNodes);
			}
			
			//Now lets get the macro parameters for this node
			getMacroParameters(theoutNodes, theNewNode.getCondition(), (FromFieldDefinitionVO[])((ProcessWhileStatementVO) (Object) theActivity).getConditionFields().toArray(new FromFieldDefinitionVO[0]), theMessageTypeCategory, theFromMessageName, ((ProcessWhileStatementVO) (Object) theActivity).getMacroClassName(), ((ProcessWhileStatementVO) (Object) theActivity).getConditionFields().size());
			
			//Lets now get all the children of this node
			if(((ProcessWhileStatementVO) (Object) theActivity).getFirstOperation() != null){
				ArrayList<FlowNode> theInnerNodes = new ArrayList<FlowNode>();
				
				getProcessActivities(((ProcessWhileStatementVO) (Object) theActivity).getFirstOperation(), theNodes, theWebServiceCategory, theMessageTypeCategory, theFromMessageName, theToMessageName, existingMacros, theInnerNodes, currentFlow);
				theNewNode.getNodes().addAll(theInnerNodes);
			}
		}else if(theActivity.getOperationType().equalsIgnoreCase("reply")){
			//Mappings need to be handled here
			ReplyAssignActivityVO theReplyActivity = (ReplyAssignActivityVO) theActivity;
			
			ArrayList<FlowNode> theoutNodes;
			if(walkNodes == null){
				theoutNodes = theNodes;
			}else{
				theoutNodes = new ArrayList<FlowNode>();
				theoutNodes.addAll(theNodes);
				theoutNodes.addAll(walkNodes);
			}
			
			// A reply has no node of its own. Its assignments become the mapping of the flow,
			// targeting the output message.
			currentFlow.setMapping(getAssignmentMappingVO(theReplyActivity.getAssignmentStatements(), theMessageTypeCategory, existingMacros, theFromMessageName, theToMessageName, null, theoutNodes));
		}
		
		if(theActivity.getNext() != null){
			// Successors are processed with the same walkNodes, so they join the same list.
			getProcessActivities(theActivity.getNext(), theNodes, theWebServiceCategory, theMessageTypeCategory, theFromMessageName, theToMessageName, existingMacros, walkNodes, currentFlow);
		}
	}
	
	private MessageType getMessageTypeByName(MessageTypeCategory theMessageTypeCategory, String theName){
		MessageType theMessageElement = null;
		
		for(int i=0; i<theMessageTypeCategory.getInternalChildren().size(); i++){
			if(theMessageTypeCategory.getInternalChildren().get(i).getName().equalsIgnoreCase(theName)){
				theMessageElement = theMessageTypeCategory.getInternalChildren().get(i);
				break;
			}
		}
		
		return theMessageElement;
	}
	
	private boolean doesProcessFlowAlreadyExist(String theName, ArrayList<ProcessFlow> existingProcessFlows){
		for(int i=0; i<existingProcessFlows.size(); i++){
			if(existingProcessFlows.get(i).getName().equalsIgnoreCase(theName))
				return true;
		}
		return false;
	}
	
	/**
	 * Creates one process flow for each process definition name not seen before (ignoring case),
	 * walking all nodes and their children. A missing input or output message is passed to the
	 * activities as a null message name.
	 */
	private void getProcessFlowDefinitions(ArrayList<FactoryNodeVO> theFactNodes, ArrayList<ProcessFlow> existingProcessFlows, MessageTypeCategory theMessageTypeCategory, WebServiceCategory theWebServiceCategory, ArrayList<Macro> macros){
		for(int i=0; i<theFactNodes.size(); i++){
			//Lets check to see if this node has any process point elements
			if(theFactNodes.get(i).getProcessPoints() != null){
				for(int j=0; j<theFactNodes.get(i).getProcessPoints().length; j++){
					if(theFactNodes.get(i).getProcessPoints()[j].getProcessDefinition() != null){
						ProcessDefinitionVO theProcessDefVO = theFactNodes.get(i).getProcessPoints()[j].getProcessDefinition();
						
						//Since we found a process definition lets see if we have this one already
						if(!doesProcessFlowAlreadyExist(theProcessDefVO.getName(), existingProcessFlows)){
							//Here we have a process definition that is currently not in the list
							ProcessFlow newProcessFlow = MifPackage.eINSTANCE.getMifFactory().createProcessFlow();
							existingProcessFlows.add(newProcessFlow);
							newProcessFlow.setName(theProcessDefVO.getName());
							newProcessFlow.setEnabled(theProcessDefVO.isEnabled());
							newProcessFlow.setTransactional(theProcessDefVO.isTransactional());
							
							//Lets set the input and output messages
							if(theProcessDefVO.getInputMessage() != null)
								newProcessFlow.setInput(getMessageTypeByName(theMessageTypeCategory, theProcessDefVO.getInputMessage().getName()));
							if(theProcessDefVO.getOutputMessage() != null)
								newProcessFlow.setOutput(getMessageTypeByName(theMessageTypeCategory, theProcessDefVO.getOutputMessage().getName()));
							
							//Lets get all the flow nodes defined
							ArrayList<FlowNode> theNodes = new ArrayList<FlowNode>();
							for(int k=0; k<theProcessDefVO.getActivities().length; k++){
								getProcessActivities(theProcessDefVO.getActivities()[k], theNodes, theWebServiceCategory, theMessageTypeCategory, theProcessDefVO.getInputMessage() != null ? theProcessDefVO.getInputMessage().getName() : null, theProcessDefVO.getOutputMessage() != null ? theProcessDefVO.getOutputMessage().getName() : null, macros, null, newProcessFlow);
							}
							
							//Add all the nodes that we have found to this point into the process flow
							newProcessFlow.getNodes().addAll(theNodes);
						}
					}
				}
			}
			
			if(theFactNodes.get(i).getChildrenNodes() != null){
				ArrayList<FactoryNodeVO> theChildrenNodes = new ArrayList<FactoryNodeVO>();
				
				for(int j=0; j<theFactNodes.get(i).getChildrenNodes().length; j++){
					theChildrenNodes.add(theFactNodes.get(i).getChildrenNodes()[j]);
				}
				
				getProcessFlowDefinitions(theChildrenNodes, existingProcessFlows, theMessageTypeCategory, theWebServiceCategory, macros);
			}
		}
	}
	
	
	private WsdlData[] getWebServiceList(ArrayList<FactoryNodeVO> theNodes){
		//Collect the service urls used by the nodes and read their wsdl data
		ArrayList<String> serviceUrls = new ArrayList<String>();
		getWebServiceList(serviceUrls, theNodes);
		WsdlData[] wsdlData = getWebServiceListFromUrls(serviceUrls);
		
		return wsdlData;
	}
	
	//Get the Web Services list from a list of urls
	private WsdlData[] getWebServiceListFromUrls(ArrayList<String> serviceUrls){
		ArrayList<WsdlData> webServices = new ArrayList<WsdlData>();
		
		for(int i=0; i<serviceUrls.size(); i++){
			try{
				//Lets load up the wsdl service
				webServices.add(WsdlParserHelper.getDefault().readWsdl(serviceUrls.get(i)));
			}catch(Exception e){
				//Urls whose wsdl can not be read are skipped
			}
		}
		
		WsdlData[] webExistingData = new WsdlData[webServices.size()];
		webExistingData = webServices.toArray(webExistingData);
		return webExistingData;
	}
	
	/**
	 * Same serialization as the method without arguments, but for a configuration passed in. It
	 * returns null for a null argument or on error.
	 */
	public String flattenFactoryConfigurationToString(EnterpriseConfigurationImpl newFactory){
		String returnString = null;
		
		ResourceSet resourceSet = new ResourceSetImpl();
		try{
			if(newFactory != null){
				resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("mpss", new XMIResourceFactoryImpl());
				MifPackage mifPackage = MifPackage.eINSTANCE;
				
				URI uri = URI.createURI("test.mpss");
				Resource resource = resourceSet.createResource(uri);
				resource.getContents().add(newFactory);
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				resource.save(baos, Collections.EMPTY_MAP);
				returnString = baos.toString();
			}
		}catch(Exception ee){
			System.out.println("Error flattening configuration. : " + ee.getLocalizedMessage());
		}
		
		return returnString;
	}
	/**
	 * Returns a new array of outBuffer.length + askSize bytes: all of outBuffer, followed by the
	 * first askSize bytes of inBuffer. For example, out of 1000 bytes plus askSize 500 gives 1500
	 * bytes. A null outBuffer counts as length 0. askSize must not exceed inBuffer.length.
	 */
	private static byte[] copyBuffersIntoLargerBuffer(byte []outBuffer, byte []inBuffer, int askSize){
    	int outLength = 0, inLength = 0;
    	if(outBuffer != null)
    		outLength = outBuffer.length;
    	// When inBuffer is null, inLength stays 0, so askSize is ignored and only outBuffer is
    	// copied.
    	if(inBuffer != null)
    		inLength = askSize;
    	
    	byte []returnBuffer = new byte[outLength + inLength];
    	
    	//Lets copy the outBuffer into the returnBuffer first then we will copy the inBuffer into the returnBuffer
    	if(outBuffer != null && outBuffer.length > 0){
    		System.arraycopy(outBuffer, 0, returnBuffer, 0, outBuffer.length);
    	
    		//Now lets copy the inBuffer onto the end of the returnBuffer
    		if(inBuffer != null && inBuffer.length > 0)
    			System.arraycopy(inBuffer, 0, returnBuffer, outBuffer.length, askSize);
    	}else if(inBuffer != null && inBuffer.length > 0){
    		System.arraycopy(inBuffer, 0, returnBuffer, 0, askSize);
    	}
    	
    	return returnBuffer;
    }
	
	/**
	 * Reads a serialized ArrayList of FactoryNodeVO from theFileName, builds a new configuration
	 * model from it and returns that model as XMI text. Any failure, including a rejected class
	 * during deserialization, is printed and yields "".
	 */
	public static String convertEMFModel(String theFileName){
		String currentRequest = "";
		byte []parseString = new byte[1000];
		byte []theParseString = new byte[0];
		
		try{
			EMFUpdateParser updateParser = new EMFUpdateParser();
			EnterpriseConfiguration theEnterpriseConfig = null;
			
			FileInputStream str = new FileInputStream(theFileName);
			
			//Here lets read the entire file into a byte array
			int theRequestSize = parseString.length;
			// The file is read in chunks of up to 1000 bytes, one byte per read call, and the loop
			// repeats only while a chunk fills the whole buffer. For a 2500-byte file the chunks
			// are 1000, 1000 and 500; the 500-byte chunk ends the loop. For a file of exactly 1000
			// bytes, a second pass reads 0 bytes and appends nothing.
			while(theRequestSize > (parseString.length - 1) ){
				theRequestSize = 0;

		    	while(theRequestSize < parseString.length && str.read(parseString,theRequestSize,1) >= 1){
		    		theRequestSize++;
		    	}
		    	
		    	//Lets copy the buffer into our new larger buffer
		    	theParseString = copyBuffersIntoLargerBuffer(theParseString, parseString, theRequestSize);
		   	}
		   	             	

			ByteArrayInputStream theInputSteam = new ByteArrayInputStream(theParseString);
			ObjectInputStream s;
			// resolveClass is overridden so every class named in the stream has to pass
			// isFactoryNodeClass before it is loaded. Any other class aborts readObject with
			// InvalidClassException, which the outer catch turns into "".
			s = new ObjectInputStream(theInputSteam){
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if(!isFactoryNodeClass(desc.getName()))
						throw new InvalidClassException(desc.getName(), "Unexpected class in factory node data");
					return super.resolveClass(desc);
				}
			};
			
			ArrayList<FactoryNodeVO> theFactoryNodes = (ArrayList<FactoryNodeVO>)s.readObject();
    	
			theEnterpriseConfig = updateParser.getEMFModel(theFactoryNodes);
			EnterpriseConfigurationImpl theConfig = (EnterpriseConfigurationImpl) theEnterpriseConfig;
			currentRequest = updateParser.flattenFactoryConfigurationToString(theConfig);
			
			System.out.println("Results==>"+currentRequest);
			 
		  return currentRequest;
		}catch(Exception e){
			System.out.println("Exception==>"+e.toString());
		} 
		
		return currentRequest;
	}
	
	/**
	 * Strips the array prefixes from a serialized class name before checking its package prefix.
	 * "[I" becomes "I", which has length 1, so any primitive array is accepted.
	 * "[[Ljava.lang.String;" becomes "java.lang.String". A name that is not an array is checked as
	 * it stands.
	 */
	private static boolean isFactoryNodeClass(String className){
		String name = className;
		boolean isArray = name.startsWith("[");
		while(name.startsWith("["))
			name = name.substring(1);
		if(isArray && name.length() == 1)
			return true;
		// Object array names keep a leading "L" and a trailing ";" after the brackets are removed,
		// so both are cut off before the prefix test.
		if(isArray && name.startsWith("L") && name.endsWith(";"))
			name = name.substring(1, name.length() - 1);
		
		return name.startsWith("com.ibm.frameworks.industrial.") || name.startsWith("java.lang.") || name.startsWith("java.util.") || name.startsWith("java.math.");
	}
	
	public static void testGetEMFModel(){
		String theFileName = "C:\\BPEL\\MIFConfigs\\CAMMSampleConfig1.mif";
		String theFactoryNodes = "";
		EnterpriseConfiguration theEnterpriseConfig;

		//Lets read in a file and parse that value to test the logic for message mapping
		EMFUpdateParser updateParser = new EMFUpdateParser();
		theFactoryNodes = updateParser.readAndPrintFile(theFileName);
		
		//Lets convert the configuration string into something we can use
        EMFParser theEMFParser = new EMFParser();
        theEMFParser.setTheConfigurationData(theFactoryNodes);
        theEMFParser.convertDataToConfiguration("DemoPOC","1.0","0");
        ArrayList<FactoryNodeVO> theNodes = theEMFParser.getTheFactoryNodes();
   	
		theEnterpriseConfig = updateParser.getEMFModel(theNodes);
		theFactoryNodes = updateParser.flattenFactoryConfigurationToString((EnterpriseConfigurationImpl)theEnterpriseConfig);
		System.out.println("Results==>"+theFactoryNodes);
	}
	
	
	
	/**
	 * Builds a complete configuration from scratch. The order matters. Web services and message
	 * types must exist before the process flows, which look up operations and message fields by
	 * name. Event types, message types and flows must exist before the factory tree, whose rules
	 * refer to them. Macros are attached last, once the flows and mappings have finished adding to
	 * theExistingMacros.
	 */
	public EnterpriseConfiguration getEMFModel(ArrayList<FactoryNodeVO> theNodes)
	{
		ArrayList<Macro> theExistingMacros = new ArrayList<Macro>();
		ArrayList<ProcessFlow> theExistingProcessFlows = new ArrayList<ProcessFlow>();
		
		EnterpriseConfiguration newConfiguration = MifPackage.eINSTANCE.getMifFactory().createEnterpriseConfiguration();
		newConfiguration.setVersionState(VersionStates.EDITING);
		
		//A version level value must be set and a name
		if(theNodes != null && theNodes.size() > 0){
			// The version and name of the configuration are taken from the first root node only.
			newConfiguration.setVersion(theNodes.get(0).getVersionLevel());
			newConfiguration.setName(theNodes.get(0).getName());
		}
		
		//Lets collect the web service data used by the factory nodes
		WsdlData[] theWebServiceData = getWebServiceList(theNodes);
		
		//Now lets create the web service definitions
		WebServiceCategory theNewWebServiceCat = getServiceDefinitions(theWebServiceData);
		newConfiguration.setWebServices(theNewWebServiceCat);
		
		//Now lets create the event type definitions
		ArrayList<MessageDefinitionVO> theMessageFiles = new ArrayList<MessageDefinitionVO>();
		// The event types come from the ASBO messages of the process points (false); the message
		// types below come from the messages of the process definitions (true).
		theMessageFiles = collectMessageDefinitions(theNodes, new ArrayList<MessageDefinitionVO>(), false);
		
		//Lets create all the event definitions
		EventTypeCategory theEventCategory = getEventTypeCatagory(theMessageFiles);
        newConfiguration.setEventTypes(theEventCategory);
        
        //Here we will go through all the message files to get a list of the unique messages in this configuration
        theMessageFiles = new ArrayList<MessageDefinitionVO>();
		theMessageFiles = collectMessageDefinitions(theNodes, new ArrayList<MessageDefinitionVO>(), true);
        
        //Lets create all the message definitions
        MessageTypeCategory theMessageCategory = getMessageTypeCategory(theMessageFiles);
        newConfiguration.setMessageTypes(theMessageCategory);
        
        //=====================================================================
		//Lets store all the process flow data and all macros found in this process
		//flow into the list of everything for creation...
		//=====================================================================
        newConfiguration.setProcessFlows(MifPackage.eINSTANCE.getMifFactory().createProcessFlowCategory());
       
        //We are now ready to get all the process flow defintions
        getProcessFlowDefinitions(theNodes, theExistingProcessFlows, theMessageCategory, newConfiguration.getWebServices(), theExistingMacros);
       
        //Lets add the process flows to the newConfiguration
    	newConfiguration.getProcessFlows().getInternalChildren().addAll(theExistingProcessFlows);
        
		//Here lets create the factory tree
		ArrayList<EnterpriseArea> theFactoryTree = getFactoryTree(theNodes, theEventCategory, theMessageCategory, theExistingMacros, theExistingProcessFlows);
		// Only the first root area is kept as the enterprise area. Any further top-level nodes are
		// built but not attached.
		if(theFactoryTree != null && theFactoryTree.size() > 0)
			newConfiguration.setEnterpriseArea(theFactoryTree.get(0));
		
		//Lets add all the macros that we collected during this operation
		newConfiguration.setMacros(MifPackage.eINSTANCE.getMifFactory().createMacroCategory());
		newConfiguration.getMacros().getInternalChildren().addAll(theExistingMacros);
		
		return newConfiguration;
	}
	
	/**
	 * Recursively collects the distinct message definitions of all process points. With
	 * isForProcessMessages it takes the input and output messages of the process definitions, and
	 * then every process point must have a process definition. Otherwise it takes the in and out
	 * ASBO messages.
	 */
	private ArrayList<MessageDefinitionVO> collectMessageDefinitions(ArrayList<FactoryNodeVO> theNodes, ArrayList<MessageDefinitionVO> theMessageElements, boolean isForProcessMessages){
		for(int i=0; i<theNodes.size(); i++){
			if(theNodes.get(i).getProcessPoints() != null){
				for(int j=0; j<theNodes.get(i).getProcessPoints().length; j++){
					//Here lets determine if this is a process
					if(isForProcessMessages){
						if(theNodes.get(i).getProcessPoints()[j].getProcessDefinition().getInputMessage() != null)
							addMessageIfUnique(theMessageElements, theMessageElements, theNodes.get(i).getProcessPoints()[j].getProcessDefinition().getInputMessage());
					
						if(theNodes.get(i).getProcessPoints()[j].getProcessDefinition().getOutputMessage() != null)
							addMessageIfUnique(theMessageElements, theMessageElements, theNodes.get(i).getProcessPoints()[j].getProcessDefinition().getOutputMessage());
					}else{
						if(theNodes.get(i).getProcessPoints()[j].getInASBOMsg() != null)
							addMessageIfUnique(theMessageElements, theMessageElements, theNodes.get(i).getProcessPoints()[j].getInASBOMsg());
						
						if(theNodes.get(i).getProcessPoints()[j].getOutASBOMsg() != null)
							addMessageIfUnique(theMessageElements, theMessageElements, theNodes.get(i).getProcessPoints()[j].getOutASBOMsg());
					}
				}
			}
			
			if(theNodes.get(i).getChildrenNodes() != null){
				//Child nodes need to be processed
				ArrayList<FactoryNodeVO> theChildNodes = new ArrayList<FactoryNodeVO>();
				
				for(int j=0; j<theNodes.get(i).getChildrenNodes().length; j++){
					theChildNodes.add(theNodes.get(i).getChildrenNodes()[j]);
				}
			
				collectMessageDefinitions(theChildNodes, theMessageElements, isForProcessMessages);
			}
		}
		
		//Return the list of messageDefinitions...
		return theMessageElements;
	}
	
	/**
	 * Adds newMessage to theUniqueMessages unless isSameRecord matches it to an entry of
	 * theExistingMessages. Passing the same list for both arguments removes duplicates from that
	 * list as it grows.
	 */
	private void addMessageIfUnique(ArrayList<MessageDefinitionVO> theExistingMessages, ArrayList<MessageDefinitionVO> theUniqueMessages, MessageDefinitionVO newMessage){
		for(int i=0; i<theExistingMessages.size(); i++){
			if(theExistingMessages.get(i).isSameRecord(newMessage)){
				return;
			}
		}
		
		theUniqueMessages.add(newMessage);
	}
	
	private WebServiceCategory getServiceDefinitions(WsdlData[] theWebServiceData){
		WebServiceCategory theNewWebServiceCat = MifPackage.eINSTANCE.getMifFactory().createWebServiceCategory();
		addServiceDefinitionsToCategory(theNewWebServiceCat, theWebServiceData);
        
		return theNewWebServiceCat;
	}
	
	private ArrayList<WebService> addServiceDefinitionsToCategory(WebServiceCategory theNewWebServiceCat, WsdlData[] theWebServiceData){
		ArrayList<WebService> theNewWebServices = new ArrayList<WebService>();
		
		for(int i=0; i<theWebServiceData.length; i++){
			//Lets create a web service to contain all the operations
			WebService theNewWebService = MifPackage.eINSTANCE.getMifFactory().createWebService();
			theNewWebServices.add(theNewWebService);
			theNewWebServiceCat.getInternalChildren().add(theNewWebService);
			theNewWebService.setName(theWebServiceData[i].getService().getName());
			
			if(theWebServiceData[i].getService().getPorts() != null){
				for(int j=0; j<theWebServiceData[i].getService().getPorts().length; j++){
					for(int k=0; k<theWebServiceData[i].getService().getPorts()[j].getBindings().length; k++){
						for(int m=0; m<theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getOperations().length; m++){
							//We need to add an operation
							WebServiceOperation theOperation = MifPackage.eINSTANCE.getMifFactory().createWebServiceOperation();
							theNewWebService.getOperations().add(theOperation);
							
							theOperation.setName(theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getOperations()[m].getName());
							theOperation.setBinding(theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getName());
							theOperation.setInputMessageName(theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getOperations()[m].getInputname());
							theOperation.setOutputMessageName(theWebServiceData[i].getService().getPorts()[j].getBindings()[k].getOperations()[m].getOutputname());
							theOperation.setPort(theWebServiceData[i].getService().getPorts()[j].getName());
						}
					}
				}
			}
		}
		
		return theNewWebServices;
	}
	
	private ArrayList<EnterpriseArea> getFactoryTree(ArrayList<FactoryNodeVO> theNodes, EventTypeCategory theEventTypes, MessageTypeCategory theMessageTypes, ArrayList<Macro> theMacros, ArrayList<ProcessFlow> theProcessFlows){
		ArrayList<EnterpriseArea> theEnterpriseAreas = new ArrayList<EnterpriseArea>();
		ArrayList<FactoryNodeEmfVO> theNodesEmf = new ArrayList<FactoryNodeEmfVO>();
		
		for(int i=0; i<theNodes.size(); i++){
			theEnterpriseAreas.add(MifPackage.eINSTANCE.getMifFactory().createEnterpriseArea());
			theNodesEmf.add(new FactoryNodeEmfVO(theNodes.get(i)));
			theNodesEmf.get(i).setCurrentEMFNode(theEnterpriseAreas.get(i));
			theEnterpriseAreas.get(i).setName(theNodes.get(i).getName());
			theEnterpriseAreas.get(i).setExternalId(theNodes.get(i).getExternalID());
			
			//Ok lets do the processing points now
			if(theNodes.get(i).getProcessPoints() != null){
				for(int j=0; j<theNodes.get(i).getProcessPoints().length; j++){
					
					//Lets add the event processing rules corresponding to the processpoints
					EventProcessingRule theNewRule = MifPackage.eINSTANCE.getMifFactory().createEventProcessingRule();
					theEnterpriseAreas.get(i).getEventProcessingRules().add(theNewRule);
					theNewRule.setEnabled(theNodes.get(i).getProcessPoints()[j].isEnabled());
					theNewRule.setName(theNodes.get(i).getProcessPoints()[j].getProcessPointName());
					
					//Lets add the process definition to the response triggered action
					for(int k=0; k<theProcessFlows.size(); k++){
						if(theProcessFlows.get(k).getName().equalsIgnoreCase(theNodes.get(i).getProcessPoints()[j].getProcessDefinition().getName())){
							theNewRule.setTriggeredAction((Action) theProcessFlows.get(k));
						}
					}
					
					//Lets add the input and output formats
					theNewRule.setResponseEventFormat(theNodes.get(i).getProcessPoints()[j].getOutputFormatType());
					theNewRule.setTriggerEventFormat(theNodes.get(i).getProcessPoints()[j].getInputFormatType());
					
					//Lets add the trigger and response event types that we need
					if(theNodes.get(i).getProcessPoints()[j].getOutASBOMsg() != null){
						theNewRule.setResponseEventType(getMatchingEventType(theNodes.get(i).getProcessPoints()[j].getOutASBOMsg().getName(), theEventTypes));
					}
					
					if(theNodes.get(i).getProcessPoints()[j].getInASBOMsg() != null){
						theNewRule.setTriggerEventType(getMatchingEventType(theNodes.get(i).getProcessPoints()[j].getInASBOMsg().getName(), theEventTypes));
					}
					
					//Lets add the mappings for the event processing rules
					ArrayList<MessageMappingVO> theOutElements = getMessageMappingList(theNodes.get(i).getProcessPoints()[j].getOutASBOFieldMappings());
					if(theNewRule.getResponseEventType() != null)
						theNewRule.setResponseMessageMapping(getMappingVO(theOutElements, theEventTypes, theMessageTypes, theMacros, theNewRule.getResponseEventType().getName(), false));
					
					ArrayList<MessageMappingVO> theInbElements = getMessageMappingList(theNodes.get(i).getProcessPoints()[j].getInASBOFieldMappings());
					if(theNewRule.getTriggerEventType() != null)
						theNewRule.setTriggerEventMapping(getMappingVO(theInbElements, theEventTypes, theMessageTypes, theMacros, theNewRule.getTriggerEventType().getName(), true));
			
					//Lets check to see if there are any default parameters being passed in
					String theName = "";
					
					if(theNodes.get(i).getProcessPoints()[j].getOutASBOMsg() != null)
						theName = theNodes.get(i).getProcessPoints()[j].getOutASBOMsg().getName();
					
					theNewRule.setDefaultResponseEvent(getDefaultEventData(theNodes.get(i).getProcessPoints()[j].getOutDefaultValues(), theEventTypes, theName));
					
					//Lets check to see if there are any default parameters being passed in
					String theInputName = "";
					
					if(theNodes.get(i).getProcessPoints()[j].getInASBOMsg() != null)
						theInputName = theNodes.get(i).getProcessPoints()[j].getInASBOMsg().getName();
					theNewRule.setDefaultTriggerEvent(getDefaultEventData(theNodes.get(i).getProcessPoints()[j].getInDefaultValues(), theEventTypes, theInputName));
				}
			}
			
			//See if there are any children nodes
			if(theNodes.get(i).getChildrenNodes() != null && theNodes.get(i).getChildrenNodes().length > 0){
				ArrayList<FactoryNodeVO> theCollectedNodes = new ArrayList<FactoryNodeVO>();
				
				//create an array list of the factory nodes
				for(int j=0; j<theNodes.get(i).getChildrenNodes().length; j++){
					theCollectedNodes.add(theNodes.get(i).getChildrenNodes()[j]);
				}
				
				ArrayList<EnterpriseArea> childEnterpriseAreas = getFactoryTree(theCollectedNodes, theEventTypes, theMessageTypes, theMacros, theProcessFlows);
				theEnterpriseAreas.get(i).getChildAreas().addAll(childEnterpriseAreas);
			}
		}
		
		return theEnterpriseAreas;
	}
	
	/**
	 * Builds a default event from the mapping array, or returns null when there is none. Fields
	 * and the derived-from type are looked up by event name; an unknown name leaves them null, but
	 * the value is still stored.
	 */
	private DefaultEvent getDefaultEventData(AsboDefaultValue[] theDefaultMapping, EventTypeCategory theEventTypes, String theName){
		DefaultEvent theDefaultEvent = null;
		
		if(theDefaultMapping == null)
			return theDefaultEvent;
		
		//Here we know that we have a default value mappings so we should build up the array of defaults
		theDefaultEvent = MifPackage.eINSTANCE.getMifFactory().createDefaultEvent();
		
		//Now lets get all of the mappings and match them
		for(int j=0; j<theDefaultMapping.length; j++){
			EventFieldDefaultValue theFieldDefault = MifPackage.eINSTANCE.getMifFactory().createEventFieldDefaultValue();
			theDefaultEvent.getDefaultValues().add(theFieldDefault);
			
			//Set the data information here
			for(int k=0; k<theEventTypes.getInternalChildren().size(); k++){
				if(theEventTypes.getInternalChildren().get(k).getName().equalsIgnoreCase(theName)){
					theDefaultEvent.setDerivedFrom(theEventTypes.getInternalChildren().get(k));
					break;
				}
			}
			
				
			theFieldDefault.setFieldName(findMatchingEventField(theEventTypes.getInternalChildren(),theName,theDefaultMapping[j].getFieldName()));
			theFieldDefault.setValue(theDefaultMapping[j].getFieldValue());
		}
		
		return theDefaultEvent;
	}
	
	private ArrayList<MessageMappingVO> getMessageMappingList(MessageMappingVO[] theMappingData){
		//lets make an array list out of the array
		ArrayList<MessageMappingVO> theSourceMappings = new ArrayList<MessageMappingVO>();
		
		for(int i=0; i<theMappingData.length; i++){
			theSourceMappings.add(theMappingData[i]);
		}
		
		return theSourceMappings;
	}
	
	private EventType getMatchingEventType(String theMessageName, EventTypeCategory theEventTypes){
		EventType returnEventType = null;
		
		for(Iterator<EventType> eventTypeIterator = theEventTypes.getInternalChildren().iterator(); eventTypeIterator.hasNext();){
			EventType theCurrentEventType = eventTypeIterator.next();
			if(theCurrentEventType.getName().equalsIgnoreCase(theMessageName)){
				returnEventType = theCurrentEventType;
				break;
			}
		}
		
		return returnEventType;
	}
	
	private EventTypeCategory getEventTypeCatagory(ArrayList<MessageDefinitionVO> theMessageFiles){
		//Here lets work on creating all of the new event types
		EventTypeCategory theNewEventCat = MifPackage.eINSTANCE.getMifFactory().createEventTypeCategory();
        theNewEventCat.setName("Event Types");
        addEventDefinitions(theNewEventCat, theMessageFiles);
		
        return theNewEventCat;
	}
	
	private void addEventDefinitions(EventTypeCategory theEventCategory, ArrayList<MessageDefinitionVO> theMessageFiles){
		//Here lets add all of the new event definitions to the configuration
		for(int j=0; j<theMessageFiles.size(); j++){
			EventType theNewEvent = MifPackage.eINSTANCE.getMifFactory().createEventType();
			theEventCategory.getInternalChildren().add(theNewEvent);
			theNewEvent.setName(theMessageFiles.get(j).getName());
			
			//We will need to add the fields that are in this file...
			for(int k=0; k<theMessageFiles.get(j).getFields().length; k++){
				//Lets add an event field
				EventField theNewMessaeField = MifPackage.eINSTANCE.getMifFactory().createEventField();
				theNewEvent.getFields().add(theNewMessaeField);
				theNewMessaeField.setName(theMessageFiles.get(j).getFields()[k].getName());
				theNewMessaeField.setType(getDataType(theMessageFiles.get(j).getFields()[k].getType()));
				theNewMessaeField.setLength(theMessageFiles.get(j).getFields()[k].getFldLength());
				theNewMessaeField.setDefaultValue(theMessageFiles.get(j).getFields()[k].getDefaultValue());
			}
		}
	}
	
	private MessageTypeCategory getMessageTypeCategory(ArrayList<MessageDefinitionVO> theMessageFiles){
		//Here lets work on creating all of the new message types
		MessageTypeCategory theNewMessageCat = MifPackage.eINSTANCE.getMifFactory().createMessageTypeCategory();
        theNewMessageCat.setName("Message Types");
        addMessageDefinitions(theNewMessageCat, theMessageFiles);
        
        return theNewMessageCat;
	}
	
	private void addMessageDefinitions(MessageTypeCategory theMessageCategory, ArrayList<MessageDefinitionVO> theMessageFiles){
		//Here lets add all of the new message definitions to the configuration
		for(int j=0; j<theMessageFiles.size(); j++){
			MessageType theNewMessage = MifPackage.eINSTANCE.getMifFactory().createMessageType();
			theMessageCategory.getInternalChildren().add(theNewMessage);
			theNewMessage.setName(theMessageFiles.get(j).getName());
			
			//We will need to add the fields that are in this file...
			for(int k=0; k<theMessageFiles.get(j).getFields().length; k++){
				//Lets add a message field
				MessageField theNewMessaeField = MifPackage.eINSTANCE.getMifFactory().createMessageField();
				theNewMessage.getFields().add(theNewMessaeField);
				theNewMessaeField.setName(theMessageFiles.get(j).getFields()[k].getName());
				theNewMessaeField.setType(getDataType(theMessageFiles.get(j).getFields()[k].getType()));
			}
		}
	}
	
	private EventField findMatchingEventField(EList<EventType> theEventTypeList, String theFileName, String theFieldName){
		EventField returnEventType = null;
		
		//Lets try to find the event type
		for(int i=0; i<theEventTypeList.size(); i++){
			//Lets look for the name match
			if(theEventTypeList.get(i).getName().equalsIgnoreCase(theFileName)){
				//Found the matching file name so lets find the field name
				
				for(int j=0; j<theEventTypeList.get(i).getFields().size(); j++){
					if(theEventTypeList.get(i).getFields().get(j).getName().equalsIgnoreCase(theFieldName)){
						//We found the matching event field
						return theEventTypeList.get(i).getFields().get(j);
					}
				}
			}
		}
		
		return returnEventType;
	}
	
	private MessageField findMatchingMessageField(EList<MessageType> theMessageTypeList, String theFileName, String theFieldName){
		MessageField returnEventType = null;
		
		//Lets try to find the message type
		for(int i=0; i<theMessageTypeList.size(); i++){
			//Lets look for the name match
			if(theMessageTypeList.get(i).getName().equalsIgnoreCase(theFileName)){
				//Found the matching file name so lets find the field name
				
				for(int j=0; j<theMessageTypeList.get(i).getFields().size(); j++){
					if(theMessageTypeList.get(i).getFields().get(j).getName().equalsIgnoreCase(theFieldName)){
						//We found the matching message field
						return theMessageTypeList.get(i).getFields().get(j);
					}
				}
			}
		}
		
		return returnEventType;
	}
	
	
	/**
	 * Builds a field mapping list. When isInput is true, the targets are fields of the GBO message
	 * and field sources come from the event theName. When it is false, it is the other way round.
	 * Unmatched fields are left null.
	 */
	private Mapping getMappingVO(ArrayList<MessageMappingVO> theSourceMappings, EventTypeCategory theEventTypes, MessageTypeCategory theMessageTypes, ArrayList<Macro> theMacros, String theName, boolean isInput){
		Mapping theNewMapping = MifPackage.eINSTANCE.getMifFactory().createMapping();
		
		for(int i=0; i<theSourceMappings.size(); i++){
			MessageMappingVO theSourceMapping = theSourceMappings.get(i);
			
			FieldMapping theFieldMapping = MifPackage.eINSTANCE.getMifFactory().createFieldMapping();
			theNewMapping.getFieldMappings().add(theFieldMapping);
			
			//Lets get the to and the from field elements
			theFieldMapping.setTo(MifPackage.eINSTANCE.getMifFactory().createFieldValue());
			
			//We need to find the field that this mapping is targeting
			if(!isInput){
				EventField theEventField = findMatchingEventField(theEventTypes.getInternalChildren(),theName,theSourceMapping.getToFieldName());
				((FieldValueImpl)theFieldMapping.getTo()).setField(theEventField);
			}else{
				MessageField theMessageField = findMatchingMessageField(theMessageTypes.getInternalChildren(),theSourceMapping.getGboMessage().getName(),theSourceMapping.getToFieldName());
				((FieldValueImpl)theFieldMapping.getTo()).setField(theMessageField);
			}
			
			if(theSourceMapping.getFromValues().size() > 0){
				//Determine the from type
				FromValueVO theSourceField = theSourceMapping.getFromValues().get(0);
				
				if(theSourceMapping.getMacroName() != null && theSourceMapping.getMacroName().trim().length() >= 1){
					theFieldMapping.setFrom(MifPackage.eINSTANCE.getMifFactory().createMacroExpression());
					
					//Add the information into the macroExpression that was created
					getMacroMappingVO((MacroExpressionImpl)theFieldMapping.getFrom(), theSourceMapping.getFromValues(), theMacros, ((FieldValueImpl)theFieldMapping.getTo()).getField().getType(), theSourceMapping.getMacroName());
				}else if(theSourceField.getFromText() != null && theSourceField.getFromText().trim().length() > 0){
					theFieldMapping.setFrom(MifPackage.eINSTANCE.getMifFactory().createDataValue());
					((DataValueImpl)theFieldMapping.getFrom()).setValue(theSourceField.getFromText());
				}else if(theSourceField.getFromFieldName() != null && theSourceField.getFromFieldName().trim().length() > 0){
					//Get the from value from the message
		        		
					theFieldMapping.setFrom(MifPackage.eINSTANCE.getMifFactory().createFieldValue());
					if(isInput){
						EventField theMessageField = findMatchingEventField(theEventTypes.getInternalChildren(), theName, theSourceField.getFromFieldName());
						((FieldValueImpl)theFieldMapping.getFrom()).setField(theMessageField);
					}else{
						MessageField theMessageField = findMatchingMessageField(theMessageTypes.getInternalChildren(), theSourceMapping.getGboMessage().getName(), theSourceField.getFromFieldName());
						((FieldValueImpl)theFieldMapping.getFrom()).setField(theMessageField);
					}
				}
			}
		}
		
		return theNewMapping;
	}
	
	/**
	 * Looks up a macro by class name, ignoring case. It returns null when there is none.
	 */
	private Macro getMacroByNameFromList(ArrayList<Macro> existingMacros, String theName){
		for(int i=0; i<existingMacros.size(); i++){
			if(existingMacros.get(i).getClassName().equalsIgnoreCase(theName))
				return existingMacros.get(i);
		}
		
		return null;
	}

	/**
	 * Works like getAssignmentMacroMappingVO for ASBO mappings, but field parameters are named by
	 * the field name alone.
	 */
	private void getMacroMappingVO(MacroExpression currentMacro, ArrayList<FromValueVO> theSourceFields, ArrayList<Macro> existingMacros, DataTypes theDataType, String macroName){
		Macro macro = getMacroByNameFromList(existingMacros, macroName);
		
		if(macro == null){
			macro = MifPackage.eINSTANCE.getMifFactory().createMacro();
			
			//Add the macro
			macro.setClassName(macroName);
			macro.setName(getShortenName(macroName));
			macro.setNoOfParameters(theSourceFields.size());
			macro.setResultType(theDataType);
			existingMacros.add(macro);
		}
		
		//Add the macro to the expression
		currentMacro.setMacro(macro);
		
		//Add all the parameters that are required for this expression
		for(int i=0; i<theSourceFields.size(); i++){
			if(theSourceFields.get(i).getMacroName() != null && theSourceFields.get(i).getMacroName().trim().length() >= 1){
				MacroExpression theNewExpression = MifPackage.eINSTANCE.getMifFactory().createMacroExpression();
				currentMacro.getParameters().add(theNewExpression);
				
				//Create the necessary macros
				getMacroMappingVO(theNewExpression, theSourceFields.get(i).getFromValues(), existingMacros, theDataType, macroName);
			}else if(theSourceFields.get(i).getFromText() != null && theSourceFields.get(i).getFromText().trim().length() > 0){
				DataValue theNewValue = MifPackage.eINSTANCE.getMifFactory().createDataValue();
				currentMacro.getParameters().add(theNewValue);
				theNewValue.setValue(theSourceFields.get(i).getFromText());
			}else if(theSourceFields.get(i).getFromFieldName() != null && theSourceFields.get(i).getFromFieldName().trim().length() > 0){
				FieldValue theFieldValue = MifPackage.eINSTANCE.getMifFactory().createFieldValue();
				currentMacro.getParameters().add(theFieldValue);
				theFieldValue.setField(MifPackage.eINSTANCE.getMifFactory().createMessageField());
				theFieldValue.getField().setName(theSourceFields.get(i).getFromFieldName());
			}
		}
	}
	
	/**
	 * Keeps the part of the name from the last "/" on, including the slash itself: "a/b/Concat"
	 * becomes "/Concat". A name without "/" is returned unchanged.
	 */
	private String getShortenName(String theOriginalName){
		String theName = theOriginalName;
		
		int theCutoffIndex = theName.lastIndexOf("/");
		if(theCutoffIndex > -1)
			theName = theName.substring(theCutoffIndex);
		
		return theName;
	}
	
	/**
	 * Returns the type of the field whose name equals theType, or "string" when there is no
	 * definition or no such field.
	 */
	private String getDataTypeName(String theType, MessageDefinitionVO foundDefinition){
		if(foundDefinition == null || foundDefinition.getFields() == null)
			return "string";
		
		for(int i=0; i<foundDefinition.getFields().length; i++){
			if(foundDefinition.getFields()[i].getName().equalsIgnoreCase(theType))
				return foundDefinition.getFields()[i].getType();
		}
		
		return "string";
	}
	
	/**
	 * Prefix tests accept variants such as "character", "datetime" and "integer". Any unknown
	 * name, such as "bigint", becomes STRING. A null theType throws.
	 */
	private DataTypes getDataType(String theType){
		DataTypes theDataType = DataTypes.STRING;
		
		if(theType.toLowerCase().equals("boolean"))
			theDataType = DataTypes.BOOLEAN;
		else if(theType.toLowerCase().equals("byte"))
			theDataType = DataTypes.BYTE;
		else if(theType.toLowerCase().equals("bytes"))
			theDataType = DataTypes.BYTES;
		else if(theType.toLowerCase().startsWith("char"))
			theDataType = DataTypes.CHARACTER;
		else if(theType.toLowerCase().startsWith("date"))
			theDataType = DataTypes.DATE;
		else if(theType.toLowerCase().equals("decimal"))
			theDataType = DataTypes.DECIMAL;
		else if(theType.toLowerCase().equals("double"))
			theDataType = DataTypes.DOUBLE;
		else if(theType.toLowerCase().equals("float"))
			theDataType = DataTypes.FLOAT;
		else if(theType.toLowerCase().startsWith("int"))
			theDataType = DataTypes.INTEGER;
		else if(theType.toLowerCase().equals("long"))
			theDataType = DataTypes.LONG;
		else if(theType.toLowerCase().equals("short"))
			theDataType = DataTypes.SHORT;
		else if(theType.toLowerCase().equals("string"))
			theDataType = DataTypes.STRING;
		else 									
			theDataType = DataTypes.STRING;
		
		return theDataType;
	}
	
	//This method will be used to give back the data type from an enumeration
	private String getDataTypeName(DataTypes theDataType){
		String theReturnName = "string";
		
		if(theDataType.compareTo(DataTypes.BOOLEAN) == 0)
			theReturnName = "boolean";
		else if(theDataType.compareTo(DataTypes.BYTE) == 0)
			theReturnName = "byte";
		else if(theDataType.compareTo(DataTypes.BYTES) == 0)
			theReturnName = "bytes";
		else if(theDataType.compareTo(DataTypes.CHARACTER) == 0)
			theReturnName = "char";
		else if(theDataType.compareTo(DataTypes.DATE) == 0)
			theReturnName = "date";
		else if(theDataType.compareTo(DataTypes.DECIMAL) == 0)
			theReturnName = "decimal";
		else if(theDataType.compareTo(DataTypes.DOUBLE) == 0)
			theReturnName = "double";
		else if(theDataType.compareTo(DataTypes.FLOAT) == 0)
			theReturnName = "float";
		else if(theDataType.compareTo(DataTypes.INTEGER) == 0)
			theReturnName = "int";
		else if(theDataType.compareTo(DataTypes.LONG) == 0)
			theReturnName = "long";
		else if(theDataType.compareTo(DataTypes.SHORT) == 0)
			theReturnName = "short";
		else if(theDataType.compareTo(DataTypes.STRING) == 0)
			theReturnName = "string";
		
		return theReturnName;
	}
	
	public void setTheConfigurationData(String theConfigurationData){
		this.theConfigData = theConfigurationData;
	}
	
	public String getTheConfigurationData(){
		return this.theConfigData; 
	}
	
	/**
	 * Wraps the source of the first field mapping of the first service node in a two-parameter
	 * concatenation macro, and replaces the macro category of the configuration. The first node of
	 * the flow must be a service node with a mapping.
	 */
	public void testMacroAdd(String theProcessDefinitionName){
		//Lets update the process definition for the node theProcessDefinitionName
		for(Iterator<EObject> nodeIterator = factoryConfiguation.getProcessFlows().eContents().iterator(); nodeIterator.hasNext();){
			ProcessFlowImpl newFlow = (ProcessFlowImpl) nodeIterator.next();
			
			if(newFlow.getName().equalsIgnoreCase(theProcessDefinitionName)){
				//Found the node
				FieldMapping theFieldMapping = ((ServiceNodeImpl)newFlow.getNodes().get(0)).getMapping().getFieldMappings().get(0);
				
				//Print out the elments from System.out
				System.out.println(theFieldMapping.getFrom());

		        //Lets add a macro to the object graph
		        Macro theMacro = MifPackage.eINSTANCE.getMifFactory().createMacro();
		        theMacro.setClassName("com.ibm.frameworks.industrial.macro.assignmacros.ConcatenateStrings");
		        theMacro.setName("StringConcat");
		        theMacro.setNoOfParameters(2);
		        theMacro.setResultType(DataTypes.STRING);
		        
		        MacroExpression theNestedMacroExpression = MifPackage.eINSTANCE.getMifFactory().createMacroExpression();
		        theNestedMacroExpression.setMacro(theMacro);

		        //Now lets add one of the parameters to the nested macro
		        theNestedMacroExpression.getParameters().add(theFieldMapping.getFrom());
		        
		        DataValue theNewDataValue = MifPackage.eINSTANCE.getMifFactory().createDataValue();
		        theNewDataValue.setValue("Hello World");
		        theNestedMacroExpression.getParameters().add(theNewDataValue);
		       
		        //Now that we have this lets set it as the from expression for the field mapping
		        theFieldMapping.setFrom(theNestedMacroExpression);
				
				MacroCategory theAllMacros = MifPackage.eINSTANCE.getMifFactory().createMacroCategory();
				theAllMacros.setName("Common Macros");
				theAllMacros.getInternalChildren().add(theMacro);
				factoryConfiguation.setMacros(theAllMacros);
				
				//Our work here is done so lets be out of here
				break;
			}
		}
	}
	/**
	 * Reads the file with available() taken as its size, prints it and returns it using the
	 * default charset. It returns null when the file is missing or cannot be read.
	 */
	public String readAndPrintFile(String theFileName){
		String theContent = null;
		
		int currentReadOffset = 0;
		
		try{
			//Open up the file so that we can read it
			File theFile = new File(theFileName);
			
			if(!theFile.exists()){
				System.out.println("File does not exist!!!");
				return theContent;
			}
			
			FileInputStream fileInStream = new FileInputStream(theFile);
			int fileSize = fileInStream.available();
			
			byte []fileData = new byte[fileSize];
			
			//Lets read in the contents of the file
			while(fileSize - currentReadOffset > 0){
				currentReadOffset += fileInStream.read(fileData,currentReadOffset,fileSize - currentReadOffset);
			}
			
			theContent = new String(fileData);
			System.out.print(theContent);
		}catch(Exception e){
			System.out.println("Exception reading file!!! " + e.toString());
		}
		
		return theContent;
	}
	
	public String getWebServiceRootDirectory() {
		return webServiceRootDirectory;
	}

	public void setWebServiceRootDirectory(String webServiceRootDirectory) {
		this.webServiceRootDirectory = webServiceRootDirectory;
	}
	
	/**
	 * Fetches the document at theWsdlUrl as a string, without using caches. It returns null on any
	 * error and "" for an empty stream.
	 */
	public String getWsdlData(String theWsdlUrl)
	{
		String theServiceDesc = new String();
		
		URL theUrl = null;
		URLConnection theConnection = null;
		InputStream theInStream;
		
		try{
			theUrl = new URL(theWsdlUrl);
			theConnection = theUrl.openConnection();
			theConnection.setUseCaches(false);
			theInStream = theConnection.getInputStream();
			// askSize starts at 256 so that the first byte read forces a fresh 256-byte block. The
			// empty initial theBytes adds nothing to the string.
			int askSize = 256;
			int actualSize = 0;
			byte []theBytes = new byte[0];
			ByteArrayOutputStream theData = new ByteArrayOutputStream();
			
			//Here we will loop until we have read all that is available from the stream
			while( (actualSize = theInStream.read()) >  -1){
				// Once a 256-byte block is full, its bytes are collected, and a
				// new block is started. For example, 600 bytes give two full blocks plus 88 bytes
				// in a third block.
				if(askSize > 255)
				{
					theData.write(theBytes, 0, theBytes.length);
					theBytes = new byte[256];
					askSize = 0;
				}
				
				theBytes[askSize++] = (byte) actualSize;
			}
			
			//If there is more in the string data lets put it into the new string
			if(askSize > 0){
				//We have data from the ending of the stream that needs to be appended to the string
				// Only the bytes filled in the last block are kept. The rest of the block is still
				// zero bytes.
				theData.write(theBytes, 0, askSize);
			}
			theServiceDesc += new String(theData.toByteArray());
			
			
			theInStream.close();
		}catch(Exception ee){
			theServiceDesc = null;
		}
		
		return theServiceDesc;
	}
	
	/**
	 * Pairs a service node with the process flow that contains it, for the usage checks in
	 * deleteWebServiceDefinitions.
	 */
	public class ServiceAndProcessDefinition{
		private ProcessFlowImpl pfi;
		private ServiceNode sn;
		
		public ProcessFlowImpl getPfi() {
			return pfi;
		}
		public void setPfi(ProcessFlowImpl pfi) {
			this.pfi = pfi;
		}
		public ServiceNode getSn() {
			return sn;
		}
		public void setSn(ServiceNode sn) {
			this.sn = sn;
		}
	}
	
	public EnterpriseConfigurationImpl getFactoryConfiguation() {
		return factoryConfiguation;
	}
}
