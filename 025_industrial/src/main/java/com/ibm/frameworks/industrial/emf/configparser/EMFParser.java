/*
 * Parses an XMI configuration model from a string with EMF and turns it into value objects:
 * message definitions, web service operation definitions, process definitions with linked activity
 * chains, and a tree of factory nodes with their process points. convertDataToConfiguration runs
 * the stages in a fixed order: messages, services, processes, tree. Each later stage looks up
 * earlier results by name or id in this instance's lists. While processes are converted,
 * temporaryProcessNodeList and currentEndMessageMapping hold per-process state that the activity
 * helpers share. Once the tree is built, the EMF references held by activities and factory nodes
 * are cleared, and callers read the results through the getters.
 */
package com.ibm.frameworks.industrial.emf.configparser;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessCaseStatementVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessSwitchVO;
import com.ibm.frameworks.industrial.process.vo.ProcessWhileStatementVO;
import com.ibm.frameworks.industrial.process.vo.ReplyAssignActivityVO;
import com.ibm.frameworks.industrial.tree.AsboDefaultValue;
import com.ibm.frameworks.industrial.tree.FactoryNodeEmfVO;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.FromValueVO;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.tree.ScheduleVO;
import com.ibm.mif.DefaultEvent;
import com.ibm.mif.EnterpriseArea;
import com.ibm.mif.EventProcessingRule;
import com.ibm.mif.Mapping;
import com.ibm.mif.MappingSource;
import com.ibm.mif.MifPackage;
import com.ibm.mif.WebServiceCategory;
import com.ibm.mif.impl.ActivityScheduleImpl;
import com.ibm.mif.impl.CaseImpl;
import com.ibm.mif.impl.DataValueImpl;
import com.ibm.mif.impl.EnterpriseAreaImpl;
import com.ibm.mif.impl.EnterpriseConfigurationImpl;
import com.ibm.mif.impl.EventFieldDefaultValueImpl;
import com.ibm.mif.impl.EventFieldImpl;
import com.ibm.mif.impl.EventTypeImpl;
import com.ibm.mif.impl.FieldMappingImpl;
import com.ibm.mif.impl.FieldValueImpl;
import com.ibm.mif.impl.MacroExpressionImpl;
import com.ibm.mif.impl.MessageFieldImpl;
import com.ibm.mif.impl.MessageTypeImpl;
import com.ibm.mif.impl.OtherwiseImpl;
import com.ibm.mif.impl.ProcessFlowImpl;
import com.ibm.mif.impl.ServiceNodeImpl;
import com.ibm.mif.impl.SwitchNodeImpl;
import com.ibm.mif.impl.WebServiceImpl;
import com.ibm.mif.impl.WebServiceOperationImpl;
import com.ibm.mif.impl.WhileNodeImpl;
import com.ibm.mif.impl.XPathExpressionImpl;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * One instance holds one conversion's results. The result lists are filled by appending and
 * nothing here clears them, so a second conversion on the same instance adds to the first one's
 * messages, operations and processes.
 */
public class EMFParser {

	/**
	 * Built from the model's event types. setTheMessages marks each as an ASBO record, and
	 * findMessage with isASBO true searches here by name, ignoring case.
	 */
	private ArrayList<MessageDefinitionVO> theASBOMessages = new ArrayList<MessageDefinitionVO> ();
	/**
	 * Built from the model's message types. Process input and output messages are looked up here,
	 * and findMessage with isASBO false searches this list.
	 */
	private ArrayList<MessageDefinitionVO> theGBOMessages = new ArrayList<MessageDefinitionVO> ();
	/**
	 * Holds one entry per web service operation in every category. Entries are found by id in
	 * getWebServiceOperation and by binding, operation and port in findWebService.
	 */
	private ArrayList<ProcessInvokeActivityDefinitionVO> theOperations = new ArrayList<ProcessInvokeActivityDefinitionVO> ();
	/**
	 * Process names here already carry the suffix, so findTheProcess must be given the name with
	 * the suffix appended.
	 */
	private ArrayList<ProcessDefinitionVO> theProcesses = new ArrayList<ProcessDefinitionVO> ();
	/**
	 * Holds only the top-level nodes returned for the root area. Deeper nodes are reached through
	 * each node's children array.
	 */
	private ArrayList<FactoryNodeVO> theFactoryNodes = new ArrayList<FactoryNodeVO> ();
	/**
	 * Replaced by a new list for each process. Every activity, case and end node of that process
	 * goes into it, so XPath references can be resolved to an invoke activity by EMF object
	 * equality. It stays null until the first process is converted.
	 */
	private ArrayList<ProcessActivitiesVO> temporaryProcessNodeList;
	/**
	 * XMI text that convertDataToConfiguration loads. It must be set through
	 * setTheConfigurationData before converting.
	 */
	private String theConfigData;
	/**
	 * Root object of the loaded model. If it is null after loading, all conversion stages are
	 * skipped.
	 */
	private EnterpriseConfigurationImpl factoryConfiguation = null;
	
	/**
	 * Copied onto every factory node, along with versionLevel.
	 */
	private String versionName;
	private String versionLevel;
	/**
	 * Appended to every process name and set on every process point, so process lookups from rules
	 * add it as well.
	 */
	private String suffix;
	
	/**
	 * Prefix for each service URL built in setTheServices. When it is null, the URL is just the
	 * service id and the WSDL file name.
	 */
	private String wsdlRootDirectory = null;

	
	/**
	 * Holds the mapping of the process being converted. It is set at the start of each process so
	 * that addEndNode, which runs after that process's activities, turns it into the reply
	 * assignments.
	 */
	private Mapping currentEndMessageMapping;
	
	
	public static void main(String[] args) {
	}
	
	/**
	 * Loads the configuration model data and converts it into messages,
	 * services, processes and the factory node tree.
	 *
	 */
	public String convertDataToConfiguration(String theVersionName, String theVersionLevel, String theSuffix, String themessagingDirectory) {

		// Each call gets a fresh resource set, so no model objects from an earlier call take part
		// in loading.
		ResourceSet resourceSet = new ResourceSetImpl();
		String wsdlSnapShot = "";
		Resource resource = null;
		try {
			// The arguments are stored in fields because the conversion helpers read them from the
			// fields instead of taking parameters.
			wsdlRootDirectory = themessagingDirectory;
			versionName = theVersionName;
			versionLevel = theVersionLevel;
			suffix = theSuffix;
			
			// Registers the XMI factory for the "mpss" extension, so the resource created for the
			// "test.mpss" URI is an XMI resource. The URI only picks the factory; the content
			// comes from the stream below.
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("mpss", new XMIResourceFactoryImpl());	
			
	        // Reading eINSTANCE initialises and registers the package, so the XMI loader can
	        // resolve the model's types. The local variable is not used further.
	        MifPackage packageInstance = MifPackage.eINSTANCE;
	        
	        resource = resourceSet.createResource(URI.createURI("test.mpss"));
	
	        // getBytes uses the platform default charset. If no configuration data was set, this
	        // throws, and the catch below only prints the message.
	        resource.load(new ByteArrayInputStream(getTheConfigurationData().getBytes()), null);
			
			// The first root object is taken as the configuration. A load failure or a wrong root
			// type leaves the field as it was before this call.
			factoryConfiguation = (EnterpriseConfigurationImpl)resource.getContents().get(0);
		} catch (Exception e) {
			// Load errors are only printed. The method goes on and, if there is no configuration,
			// returns an empty string.
			System.out.println("Exception converting Configuration model data. " + e.getLocalizedMessage());
		} 
		
		// The order is required: processes look up messages and services, and the tree looks up
		// processes, messages and services. The EMF references are cleared last because every
		// stage before it compares EMF objects.
		try {
			if(factoryConfiguation != null) {
				this.setTheMessages();
				this.setTheServices();
				this.setTheProcesses();
				this.setTheTree();
				this.clearProcessActivityEMFObject();
				// The snapshot is the model root's toString. It stays empty if loading failed or a
				// stage threw before this line.
				wsdlSnapShot = factoryConfiguation.toString();
			}
		} catch (Exception e) {
			// A failing stage leaves whatever the earlier stages had already added in the result
			// lists.
			e.printStackTrace(System.out);
			System.out.println("Exception converting Configuration data. " + e.getLocalizedMessage());
		}
		
		return wsdlSnapShot;
	}
	
	/**
	 * Trim a given directory name to remove the "file:///" and "http://" 
	 * prefixes if they exist in the name. The name is lower cased.
	 */
	private String trimDirectoryName(String initialName) {
		String retValue = initialName.toLowerCase();
		String fileValue = "file:///";
		String httpValue = "http://";

		if(retValue.startsWith(fileValue)) {
			retValue = retValue.substring(fileValue.length());
		} else if (retValue.startsWith(httpValue)) {
			retValue = retValue.substring(httpValue.length());
		}
		
		return retValue;
	}
	
	/**
	 * Converts the configuration data using the configured wsdl root directory.
	 *
	 */
	public String convertDataToConfiguration(String theVersionName, String theVersionLevel, String theSuffix) {

		// The directory comes from the server-side message helper under the key
		// "wsdlRootDirectory". It must not be null, because trimDirectoryName lowercases it before
		// any conversion starts.
		return this.convertDataToConfiguration(theVersionName, theVersionLevel, theSuffix, this.trimDirectoryName(ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "wsdlRootDirectory", null)));
	}
	

	/**
	 * Builds the factory node tree from the model's single root area in two passes. The first pass
	 * creates every node. The second replaces each node's raw EMF predecessor and successor lists
	 * with node arrays, which needs every node to exist already.
	 */
	private void setTheTree() {

		ArrayList<FactoryNodeVO> theModelingEntities = new ArrayList<FactoryNodeVO> ();
		
		// The root is wrapped in a list because the recursive builder walks an iterator of areas.
		ArrayList<Object> theSources = new ArrayList<Object> ();
		theSources.add(factoryConfiguation.getEnterpriseArea());
		
		// theModelingEntities collects every node at every depth as a flat list. The return value
		// holds only the top level.
		theFactoryNodes = this.saveFactoryModelingEntityData(theSources.iterator(), theModelingEntities);

		for(Object currentModel : theModelingEntities) {
			FactoryNodeEmfVO currentFactoryNode = (FactoryNodeEmfVO)currentModel;

			// Predecessor and successor areas are matched to nodes by EMF equality. An area
			// without a matching node is dropped from the array.
			currentFactoryNode.setPreviousSequenceFlowNode(findNodeList(currentFactoryNode.getPredecessor().iterator(), theModelingEntities));
			currentFactoryNode.setNextSequenceFlowNode(findNodeList(currentFactoryNode.getSuccessor().iterator(), theModelingEntities));
		}
		
		
		// References are cleared only after every link is resolved, because findMatchingEntry
		// compares getCurrentEMFNode.
		for (Object currentModel : theModelingEntities) {
			((FactoryNodeEmfVO)currentModel).clearEMFReferences();
		}
	}
	
	/**
	 * Keeps the iterator's order. Each element must be an EnterpriseAreaImpl.
	 */
	private FactoryNodeVO[] findNodeList(Iterator theEMFNodes, ArrayList theModelingEntities) {
		ArrayList<Object> theFoundNodes = new ArrayList<Object> ();
		FactoryNodeEmfVO currentNode;
		while (theEMFNodes.hasNext()) {
			currentNode = findMatchingEntry((EnterpriseAreaImpl)theEMFNodes.next(), theModelingEntities);
			if (currentNode != null) {
				theFoundNodes.add(currentNode);
			}
		}
		return theFoundNodes.toArray(new FactoryNodeVO[theFoundNodes.size()]);
	}
	
	/**
	 * Linear scan that returns the first node whose EMF area equals the given one, or null if none
	 * does. Since setTheTree calls it for every predecessor and successor, linking takes time
	 * proportional to links times nodes.
	 */
	private FactoryNodeEmfVO findMatchingEntry(EnterpriseAreaImpl theModel, ArrayList theModelingEntities) {

		Iterator theEntities = theModelingEntities.iterator();
		FactoryNodeEmfVO currentNode;
		while (theEntities.hasNext()) {
			currentNode = (FactoryNodeEmfVO)theEntities.next();
			if (currentNode.getCurrentEMFNode().equals(theModel)) {
				return currentNode;
			}
		}
		return null;
	}
	
	/**
	 * Copies an EMF list into a plain list. A null list gives an empty result.
	 */
	private ArrayList getNodeList(EList theNodes) {
		ArrayList<Object> theActors = new ArrayList<Object> ();
		if (theNodes != null) {
			Iterator theIterator = theNodes.iterator();
			while (theIterator.hasNext()) {
				theActors.add(theIterator.next());

			}	
		}
		return theActors;
	}
	
	/**
	 * Converts each area at one level and recurses into its children. It returns this level's
	 * nodes and appends them to theModelingEntities after their children. For a root R with
	 * children A and B, the collector ends as [A, B, R].
	 */
	private ArrayList<FactoryNodeVO> saveFactoryModelingEntityData(Iterator theModels, ArrayList<FactoryNodeVO> theModelingEntities) {
		ArrayList<FactoryNodeVO> theModelingEntityData = new ArrayList<FactoryNodeVO>();
		ArrayList<FactoryNodeVO> theChildEntityData;
		
		FactoryNodeEmfVO nextModelingEntity;
		Iterator theEventRULES;
		Iterator theChildNodes;
		ArrayList<ProcessPointVO> theProcessPoints;
		ArrayList<MessageMappingVO> processPointList;
		
		EnterpriseArea currentModel;
		
		while (theModels.hasNext()) {
			currentModel = (EnterpriseArea)theModels.next();
			nextModelingEntity = new FactoryNodeEmfVO();
			// The node is added to the result before it is filled. Any exception leaves a partly
			// filled node in the list.
			theModelingEntityData.add(nextModelingEntity);
			
			nextModelingEntity.setVersionName(versionName);
			nextModelingEntity.setVersionLevel(versionLevel);
			
			// Predecessors and successors are kept as raw EMF lists for now. setTheTree resolves
			// them to nodes once all nodes exist.
			nextModelingEntity.setPredecessor(getNodeList(currentModel.getPredecessorArea()));
			nextModelingEntity.setSuccessor(getNodeList(currentModel.getSuccessorArea()));
			
			nextModelingEntity.setCurrentEMFNode(currentModel);
			
			nextModelingEntity.setName(currentModel.getName());
			nextModelingEntity.setExternalID(currentModel.getExternalId());
			nextModelingEntity.setTheID(currentModel.getId());
			theEventRULES = currentModel.getEventProcessingRules().iterator();
	
			// An area without rules gets an empty array, not null.
			if (theEventRULES.hasNext()) {
				
				ProcessPointVO next;
				theProcessPoints = new ArrayList<ProcessPointVO> ();
				
				while (theEventRULES.hasNext()) {
					
					EventProcessingRule rules = (EventProcessingRule)theEventRULES.next();
					next = new ProcessPointVO();
					theProcessPoints.add(next);
					
					next.setSuffix(suffix);
					next.setEnabled(rules.isEnabled());
					next.setProcessPointName(rules.getName());
					next.setInputFormatType(rules.getTriggerEventFormat());
					next.setOutputFormatType(rules.getResponseEventFormat());
					next.setProcessPointId(rules.getId());
					
					ProcessDefinitionVO theProcess = null;
					if (rules.getTriggeredAction() != null) {
						if (rules.getTriggeredAction() instanceof ProcessFlowImpl) {
							// Looked up with the suffix, matching how setTheProcesses names
							// processes. If no process matches, the point gets no messages,
							// mappings or schedule.
							theProcess = findTheProcess(((ProcessFlowImpl)rules.getTriggeredAction()).getName() + suffix);	
							next.setProcessDefinition(theProcess);
						} else {
							// Any triggered action that is not a process flow is used as a web
							// service operation and found by its id. No match leaves the operation
							// null.
							next.setWebServiceOperation(getWebServiceOperation(((WebServiceOperationImpl)(Object)rules.getTriggeredAction()).getId()));
						}
		
					}
					
					// Messages, mappings and the schedule are filled only when the triggered
					// action resolved to a process or an operation.
					if (theProcess != null || next.getWebServiceOperation() != null) {
					
						if (rules.getTriggerEventType() != null) {
							// An explicit trigger event type selects an ASBO message by name.
							// Otherwise the process input message is used, or for an operation, a
							// message built from its input fields and named after it with "IN"
							// appended.
							next.setInASBOMsg(findMessage(rules.getTriggerEventType().getName(), true));
						} else { 
							if (theProcess != null) {
								next.setInASBOMsg(theProcess.getInputMessage());
							} else {
								// construct a VO from the web service data
								next.setInASBOMsg(new MessageDefinitionVO(next.getWebServiceOperation().getOperation() + "IN", next.getWebServiceOperation().getInputFields()));
							}
						}
						
						if (rules.getResponseEventType() != null) {
							next.setOutASBOMsg(findMessage(rules.getResponseEventType().getName(), true));
						} else {
							if (theProcess != null) {
								next.setOutASBOMsg(theProcess.getOutputMessage());
							} else {
								// construct a VO from the web service data
								next.setOutASBOMsg(new MessageDefinitionVO(next.getWebServiceOperation().getOperation() + "OUT", next.getWebServiceOperation().getOutputPart().getFields()));
							}
						}
					
						// Mapping targets are the process input message when there is a process,
						// otherwise the point's inbound message. With no trigger event type and no
						// field mappings, an identity mapping over every field of that message is
						// used instead.
						processPointList = setMessageMapping(rules.getTriggerEventMapping(), ((theProcess != null) ? theProcess.getInputMessage() : next.getInASBOMsg()));
						if (rules.getTriggerEventType() == null && processPointList.size() < 1) {
							processPointList = setGBOToGBOMessageMapping(((theProcess != null) ? theProcess.getInputMessage() : next.getInASBOMsg()));
						}
						next.setInASBOFieldMappings(processPointList.toArray(new MessageMappingVO[processPointList.size()]));
						
						// Follows the same rule as the inbound side, using the response event
						// type, the response mapping and the output message.
						processPointList = setMessageMapping(rules.getResponseMessageMapping(), ((theProcess != null) ? theProcess.getOutputMessage() : next.getOutASBOMsg()));
						if (rules.getResponseEventType() == null && processPointList.size() < 1) {
							processPointList = setGBOToGBOMessageMapping(((theProcess != null) ? theProcess.getOutputMessage() : next.getOutASBOMsg()));
						}
						next.setOutASBOFieldMappings(processPointList.toArray(new MessageMappingVO[processPointList.size()]));
						
						next.setSchedule(saveSchedule(rules));
					}
					// Default events are applied even when nothing resolved. In that case both
					// messages are null, so setDefaultEventData returns without changes.
					setDefaultEventData(rules.getDefaultTriggerEvent(), next);
					setDefaultEventData(rules.getDefaultResponseEvent(), next);
					
					next.setParentFactoryNode(nextModelingEntity);
				}
				
				// The process points are stored in the order the rules appear in the model.
				nextModelingEntity.setProcessPoints(theProcessPoints.toArray(new ProcessPointVO[theProcessPoints.size()]));
			} else {
				nextModelingEntity.setProcessPoints(new ProcessPointVO[0]);
			}
			
			theChildNodes = currentModel.getChildAreas().iterator();
			// Recurses with the same collector, so each descendant node also ends up in
			// theModelingEntities.
			theChildEntityData = saveFactoryModelingEntityData(theChildNodes, theModelingEntities);
			if (theChildEntityData != null && theChildEntityData.size() > 0) {
				nextModelingEntity.setChildrenNodes(theChildEntityData.toArray(new FactoryNodeVO[theChildEntityData.size()]));
				// Each child gets its parent set, giving links both up and down the tree.
				for (int childCount = 0; childCount < nextModelingEntity.getChildrenNodes().length; childCount++) {
					nextModelingEntity.getChildrenNodes()[childCount].setParentNode(nextModelingEntity);
				}
			}
		}
		theModelingEntities.addAll(theModelingEntityData);
		return theModelingEntityData;
	}

	/**
	 * Picks the point's inbound or outbound message whose name matches the event's derived-from
	 * type, ignoring case, and checking inbound first. Each default whose field name matches one
	 * of that message's fields becomes an AsboDefaultValue with a normalised type. Defaults
	 * without a matching field are dropped.
	 */
	private void setDefaultEventData(DefaultEvent theEvent, ProcessPointVO thePoint) {
		String theMessageName;
		ArrayList<AsboDefaultValue> theDefaults = null;
		boolean useInboundMessage;
		MessageDefinitionVO theCurrentMessage;
		EventFieldDefaultValueImpl theFieldDefault;

		if (theEvent == null) {
			return;
		}
		
		// When an event is present, its derived-from type must be present too.
		theMessageName = theEvent.getDerivedFrom().getName();
		if (thePoint.getInASBOMsg() != null && thePoint.getInASBOMsg().getName().equalsIgnoreCase(theMessageName)) {
			theCurrentMessage = thePoint.getInASBOMsg();
			useInboundMessage = true;
		} else if (thePoint.getOutASBOMsg() != null && thePoint.getOutASBOMsg().getName().equalsIgnoreCase(theMessageName)) {
			theCurrentMessage = thePoint.getOutASBOMsg();
			useInboundMessage = false;
		} else {
			// An event tied to neither message leaves both default arrays unchanged.
			return;
		}
		
		for (int x = 0; x < theEvent.getDefaultValues().size(); x++) {
			theFieldDefault = (EventFieldDefaultValueImpl)theEvent.getDefaultValues().get(x);
			for (int y = 0; y < theCurrentMessage.getFields().length; y++) {
				if (theCurrentMessage.getFields()[y].getName().equalsIgnoreCase(theFieldDefault.getFieldName().getName())) {
					if (theDefaults == null) {
						theDefaults = new ArrayList<AsboDefaultValue>();
					}
					AsboDefaultValue theDefaultValue = new AsboDefaultValue();
					theDefaultValue.setFieldName(theFieldDefault.getFieldName().getName());
					theDefaultValue.setFieldValue(theFieldDefault.getValue());
					theDefaultValue.setFieldType(this.getTheValidType(theFieldDefault.getFieldName().getType().toString()));
					theDefaults.add(theDefaultValue);
					// Stops at the first matching field, so each default value is added at most
					// once.
					break;
				}
			}
		}
		// The array is set only when at least one default matched. A later call for a message of
		// the same direction replaces the earlier array.
		if (theDefaults != null) {
			if (useInboundMessage) {
				thePoint.setInDefaultValues(theDefaults.toArray(new AsboDefaultValue[theDefaults.size()]));
			} else {
				thePoint.setOutDefaultValues(theDefaults.toArray(new AsboDefaultValue[theDefaults.size()]));
			}
		}
	}
	
	/**
	 * Converts only the first activity schedule and returns null when there is none. The period is
	 * stored by its name.
	 */
	private ScheduleVO saveSchedule(EventProcessingRule theModel) {
		ScheduleVO theSchedule = null;
		if (theModel.getActivitySchedules() != null && theModel.getActivitySchedules().size() > 0 && theModel.getActivitySchedules().get(0) != null) {
			// get the first one - if there are more, ignore them
			ActivityScheduleImpl theEMFSchedule = (ActivityScheduleImpl)theModel.getActivitySchedules().get(0);
			theSchedule = new ScheduleVO();
			theSchedule.setStartDate(theEMFSchedule.getStartDate());
			theSchedule.setEndDate(theEMFSchedule.getEndDate());
			theSchedule.setFrequency(theEMFSchedule.getFrequency());
			theSchedule.setPeriod(theEMFSchedule.getPeriod().getName());
		}
		return theSchedule;
	}
	
	
	
	/**
	 * Builds an identity mapping: one entry per field, reading and writing the same field name. It
	 * also sets every string field's length to 25 on the message definition passed in, so the
	 * change shows wherever that definition is shared. For fields id:int and name:string, the
	 * result is id→id and name→name, and name gets length 25.
	 */
	private ArrayList<MessageMappingVO> setGBOToGBOMessageMapping(MessageDefinitionVO theMessageDefinition) {
		ArrayList<MessageMappingVO> theMappings = new ArrayList<MessageMappingVO> ();
		// A null message gives an empty list. For an inbound or outbound side with no message,
		// this makes the fallback mapping empty.
		if (theMessageDefinition != null) {
			for (int index = 0; index < theMessageDefinition.getFields().length; index++) {
				MessageMappingVO next = new MessageMappingVO();
				theMappings.add(next);

				next.setGboMessage(theMessageDefinition);
				next.setToFieldName(theMessageDefinition.getFields()[index].getName());
				FromValueVO nextFrom1 = new FromValueVO();
				nextFrom1.setFromFieldName(theMessageDefinition.getFields()[index].getName());
				next.getFromValues().add(nextFrom1);
						
				if (theMessageDefinition.getFields()[index].getType().equalsIgnoreCase("string")) {
					theMessageDefinition.getFields()[index].setFldLength(25);
				}
			}
		}
		return theMappings;
	}
	
	/**
	 * Produces one mapping entry per field mapping, in model order. The target must be a field
	 * value; otherwise the entry is still added, but without a target name. A null mapping gives
	 * an empty list, which lets callers fall back to the identity mapping.
	 */
	private ArrayList<MessageMappingVO> setMessageMapping(Mapping theMapping, MessageDefinitionVO theMessageDefinition) {
		ArrayList<MessageMappingVO> theMappings = new ArrayList<MessageMappingVO> ();
		if (theMapping != null) {
			Iterator theFieldMappings = theMapping.getFieldMappings().iterator();
			FieldMappingImpl curentField;
			MessageMappingVO next;
			
			while (theFieldMappings.hasNext()) {
				curentField = (FieldMappingImpl)theFieldMappings.next();
				next = new MessageMappingVO();
				theMappings.add(next);
				
				next.setGboMessage(theMessageDefinition);
				if (curentField.getTo() instanceof FieldValueImpl) {

					next.setToFieldName(((FieldValueImpl)curentField.getTo()).getField().getName());
				} else {
					System.out.println("Invalid mapping in ASBO to GBO mapping for TO field. " + curentField.getTo().toString());
				}
				
				// A macro source records the macro class and one from value per parameter. Field
				// parameters become field names, data parameters become literal text, and nested
				// macros become subtrees. Parameters of any other kind are skipped.
				if (curentField.getFrom() instanceof MacroExpressionImpl) {
					
					next.setMacroName(((MacroExpressionImpl)curentField.getFrom()).getMacro().getClassName());
					Iterator theParameters = ((MacroExpressionImpl)curentField.getFrom()).getParameters().iterator();
					Object nextParm;
					
					while (theParameters.hasNext()) {
						nextParm = theParameters.next();
						if (nextParm instanceof FieldValueImpl) {
							FromValueVO nextFrom = new FromValueVO();
							nextFrom.setFromFieldName(((FieldValueImpl)nextParm).getField().getName());
							next.getFromValues().add(nextFrom);	
						} else if (nextParm instanceof DataValueImpl) {
							// if the parameter is data, its either a number or data
							// it has no data type
							FromValueVO nextFrom = new FromValueVO();
							nextFrom.setFromText(((DataValueImpl)nextParm).getValue());
							next.getFromValues().add(nextFrom);
						} else if (nextParm instanceof MacroExpressionImpl) {
							// need to use recursion to handle the nested macro
							FromValueVO nextFrom = new FromValueVO();
							this.setMessageMacroMapping(((MacroExpressionImpl)nextParm), nextFrom);
							next.getFromValues().add(nextFrom);
						}
					}

				} else if (curentField.getFrom() instanceof FieldValueImpl) {
					FromValueVO nextFrom = new FromValueVO();
					nextFrom.setFromFieldName(((FieldValueImpl)curentField.getFrom()).getField().getName());
					next.getFromValues().add(nextFrom);
					
				} else if (curentField.getFrom() instanceof DataValueImpl) {
					FromValueVO nextFrom = new FromValueVO();
					nextFrom.setFromText(((DataValueImpl)curentField.getFrom()).getValue());
					next.getFromValues().add(nextFrom);
					
					FromValueVO nextFrom1 = new FromValueVO();
					// The type comes from the target field, so this branch reads the target as a
					// field value.
					nextFrom1.setFromText(this.getTheValidType(((FieldValueImpl)curentField.getTo()).getField().getType().toString()));
					next.getFromValues().add(nextFrom1);
					
					next.setMacroName("com.ibm.frameworks.industrial.macro.assignmacros.SimpleVariableConversion");
					
				} else {
					System.out.println("Invalid mapping in ASBO to GBO mapping for From field. " + curentField.getFrom().toString());
				}
			}
		}
		return theMappings;
	}
	
	/**
	 * Fills one from value for a nested macro using the same three parameter kinds as
	 * setMessageMapping. It recurses once per level of nesting, so the from values form a tree
	 * that follows the macro expression.
	 */
	private void setMessageMacroMapping(MacroExpressionImpl theValue, FromValueVO theFromValue) {
		
		theFromValue.setMacroName(theValue.getMacro().getClassName());
		Iterator theParameters = theValue.getParameters().iterator();
		Object nextParm;
		while (theParameters.hasNext()) {
			nextParm = theParameters.next();
			if (nextParm instanceof FieldValueImpl) {
				FromValueVO nextFrom = new FromValueVO();
				nextFrom.setFromFieldName(((FieldValueImpl)nextParm).getField().getName());
				theFromValue.getFromValues().add(nextFrom);	
			} else if (nextParm instanceof DataValueImpl) {
				// if the parameter is data, its either a number or data
				// it has no data type
				FromValueVO nextFrom = new FromValueVO();
				nextFrom.setFromText(((DataValueImpl)nextParm).getValue());
				theFromValue.getFromValues().add(nextFrom);
			} else if (nextParm instanceof MacroExpressionImpl) {
				// need to use recursion to handle the nested macro
				FromValueVO nextFrom = new FromValueVO();
				this.setMessageMacroMapping(((MacroExpressionImpl)nextParm), nextFrom);
				theFromValue.getFromValues().add(nextFrom);
			}
		}
	}
	
	/**
	 * Linear, case-insensitive search by the suffixed name. It returns the first match, or null.
	 */
	private ProcessDefinitionVO findTheProcess(String theProcessName) {
		for (int x = 0 ; x < getTheProcesses().size(); x++) {
			ProcessDefinitionVO theProcess = getTheProcesses().get(x);
			if (theProcess.getName().equalsIgnoreCase(theProcessName)) {
				return theProcess;
			}
		}
		return null;	
	}
	
	// This method get the Process Instances from Enterprise configuration and saves it in the 
	// Process Definition Class.
	private void setTheProcesses() {
		Iterator theProcessList = null;		
		// Each top-level process flow becomes a definition. Its activities are chained in model
		// order and followed by a reply node.
		theProcessList = factoryConfiguation.getProcessFlows().eContents().iterator();
		ProcessFlowImpl currentProcess;
		ProcessDefinitionVO theProcessDefinitionVO;
		
		while (theProcessList.hasNext()) {
			currentProcess = (ProcessFlowImpl)theProcessList.next();
			theProcessDefinitionVO = new ProcessDefinitionVO();
			
			// Stored before the activities are handled, so the end node added after them gets this
			// process's mapping.
			setCurrentEndMessageMapping(currentProcess.getMapping());
			theProcessDefinitionVO.setTransactional(currentProcess.isTransactional());
				
			getTheProcesses().add(theProcessDefinitionVO);
			
			// A fresh list per process means XPath sources resolve only to activities of the same
			// process.
			temporaryProcessNodeList = new ArrayList<ProcessActivitiesVO> ();
			theProcessDefinitionVO.setName(currentProcess.getName() + suffix);
			
			if (currentProcess.getInput() != null) {
				// Inputs and outputs are looked up among the GBO messages. A name that matches
				// nothing gives null.
				theProcessDefinitionVO.setInputMessage(findMessage(currentProcess.getInput().getName(), false));	
			} else {
				theProcessDefinitionVO.setInputMessage(null);	
			}
			
			if (currentProcess.getOutput() != null) {
				theProcessDefinitionVO.setOutputMessage(findMessage(currentProcess.getOutput().getName(), false));	
			} else {
				theProcessDefinitionVO.setOutputMessage(null);	
			}
			
			theProcessDefinitionVO.setEnabled(currentProcess.isEnabled());
			theProcessDefinitionVO.setProcessId(currentProcess.getId());
			
			Iterator theActivityList = currentProcess.getNodes().iterator();
			ArrayList<ProcessActivitiesVO> processNodeList = new ArrayList<ProcessActivitiesVO> ();
			while (theActivityList.hasNext()) {
				// Nodes other than service, while and switch nodes are skipped by
				// handleActivityStatement.
				this.handleActivityStatement(theActivityList.next(), processNodeList, theProcessDefinitionVO);
			}
			// The end node is appended last, so after ordering it is the tail of the top-level
			// chain.
			this.addEndNode(processNodeList, theProcessDefinitionVO);
			setProcessFlowOrder(processNodeList);		
			// The activities array holds only the head of the chain. The rest is reached through
			// the links set by setProcessFlowOrder.
			theProcessDefinitionVO.setActivities(new ProcessActivitiesVO[] {getFirstOperation(processNodeList)});		
		}	
	}
	
	private void addEndNode(ArrayList<ProcessActivitiesVO> processNodeList, ProcessDefinitionVO theProcess) {
		// The reply node carries the process output message, or null when there is no process or
		// no output.
		ReplyAssignActivityVO endNodeProcess = new ReplyAssignActivityVO(null, ((theProcess == null) ? null : theProcess.getOutputMessage()));
		// the last thing we have to do is add an activity to move any last minute data to the outbound if mapping has been set
		endNodeProcess.setEmfObject(null);
		processNodeList.add(endNodeProcess);
		// Turns the process mapping into assignments on the reply node. Because the node is a
		// reply node, each target is read as a field value.
		this.saveFieldMapping(this.getCurrentEndMessageMapping(), endNodeProcess);
		
		this.getTemporaryProcessNodeList().add(endNodeProcess);
	}
	
	/**
	 * Dispatches on the EMF node type. The definition argument is passed along but not used for
	 * dispatch.
	 */
	private void handleActivityStatement(Object nextActivity, ArrayList<ProcessActivitiesVO> processNodeList, ProcessDefinitionVO theProcessDefinitionVO) {
		if (nextActivity instanceof ServiceNodeImpl) {
			saveServiceOperation(((ServiceNodeImpl)nextActivity), processNodeList);
		} else if (nextActivity instanceof WhileNodeImpl) {
			saveWhileActivity(((WhileNodeImpl)nextActivity), processNodeList);
		} else if (nextActivity instanceof SwitchNodeImpl) {
			saveSwitchActivity(((SwitchNodeImpl)nextActivity), processNodeList);
		}
	}
	
	/**
	 * Registers the loop node, saves its condition macro and parameters, then builds its body as a
	 * separate chain. The body is kept out of processNodeList, so body nodes never join the outer
	 * chain.
	 */
	private void saveWhileActivity(WhileNodeImpl theModel, ArrayList<ProcessActivitiesVO> processNodeList) {
		ProcessWhileStatementVO theWhileStatement = new ProcessWhileStatementVO();
		theWhileStatement.setEmfObject(theModel);
		theWhileStatement.setDisplayName(theModel.getName());
		processNodeList.add(theWhileStatement);
		this.getTemporaryProcessNodeList().add(theWhileStatement);	
		theWhileStatement.setMacroClassName(theModel.getCondition().getMacro().getClassName());
		// Condition parameters are saved before the body's nodes are registered. An XPath
		// parameter therefore resolves only against activities already in the temporary list.
		ArrayList<FromFieldDefinitionVO> theConditionParameters = new ArrayList<FromFieldDefinitionVO> ();
		
		Iterator theConditionFields = theModel.getCondition().getParameters().iterator();	
		Object nextConditionFieldName;
		
		while (theConditionFields.hasNext()) {
			nextConditionFieldName = theConditionFields.next();
			this.saveConditionField(nextConditionFieldName, theConditionParameters);
		}		
		theWhileStatement.setConditionFields(theConditionParameters);
		
		ArrayList<ProcessActivitiesVO> childProcessNodeList = new ArrayList<ProcessActivitiesVO> ();
		
		theConditionFields = theModel.getNodes().iterator();	
		while (theConditionFields.hasNext()) {
			nextConditionFieldName = theConditionFields.next();
			this.handleActivityStatement(nextConditionFieldName, childProcessNodeList, null);
		}		
		// An empty body leaves the first operation null.
		setProcessFlowOrder(childProcessNodeList);	
		theWhileStatement.setFirstOperation(getFirstOperation(childProcessNodeList));

		
	}
	
	/**
	 * Adds one case object per case, plus one for the otherwise branch. Each has its own condition
	 * and body chain, and its previous set to the switch. The cases are attached to the switch
	 * rather than to processNodeList.
	 */
	private void saveSwitchActivity(SwitchNodeImpl theModel, ArrayList<ProcessActivitiesVO> processNodeList) {
		ProcessSwitchVO theSwitchStatement = new ProcessSwitchVO();
		theSwitchStatement.setEmfObject(theModel);
		processNodeList.add(theSwitchStatement);	
		this.getTemporaryProcessNodeList().add(theSwitchStatement);	
		
		// next we add all of the case statements
		Iterator theCases = theModel.getCases().iterator();
		CaseImpl nextCase;
		ProcessCaseStatementVO nextCaseVO;
		while (theCases.hasNext()) {
			nextCase = (CaseImpl)theCases.next();
			nextCaseVO = new ProcessCaseStatementVO();
			theSwitchStatement.addCase(nextCaseVO);
			nextCaseVO.setEmfObject(nextCase);
			nextCaseVO.setDisplayName(nextCase.getName());
			nextCaseVO.setMacroClassName(nextCase.getCondition().getMacro().getClassName());
			nextCaseVO.setOtherwiseStatement(false);
			nextCaseVO.setPrevious(theSwitchStatement);
			this.getTemporaryProcessNodeList().add(nextCaseVO);
			
			ArrayList<FromFieldDefinitionVO> theConditionParameters = new ArrayList<FromFieldDefinitionVO> ();
			
			Iterator theConditionFields = nextCase.getCondition().getParameters().iterator();	
			Object nextConditionFieldName;
			
			while (theConditionFields.hasNext()) {
				nextConditionFieldName = theConditionFields.next();
				this.saveConditionField(nextConditionFieldName, theConditionParameters);
			}		
			nextCaseVO.setConditionFields(theConditionParameters);
			
			// next save all of the activities for this case
			ArrayList<ProcessActivitiesVO> childProcessNodeList = new ArrayList<ProcessActivitiesVO> ();
			
			theConditionFields = nextCase.getNodes().iterator();	
			while (theConditionFields.hasNext()) {
				nextConditionFieldName = theConditionFields.next();
				this.handleActivityStatement(nextConditionFieldName, childProcessNodeList, null);
			}		
			setProcessFlowOrder(childProcessNodeList);	
			// The case's EMF object is cleared here because clearActivityOfEMFObject visits each
			// case's first operation but not the case itself.
			nextCaseVO.setEmfObject(null);
			nextCaseVO.setFirstOperation(getFirstOperation(childProcessNodeList));
		}
		
		// The otherwise branch has no condition. It is flagged and gets only a body chain.
		if (theModel.getOtherwise() != null) {
			OtherwiseImpl nextCase1 = (OtherwiseImpl)theModel.getOtherwise();
			ProcessCaseStatementVO nextCaseVO1 = new ProcessCaseStatementVO();
			theSwitchStatement.addCase(nextCaseVO1);
			nextCaseVO1.setEmfObject(nextCase1);
			nextCaseVO1.setDisplayName(nextCase1.getName());
			nextCaseVO1.setOtherwiseStatement(true);
			nextCaseVO1.setPrevious(theSwitchStatement);
			this.getTemporaryProcessNodeList().add(nextCaseVO1);
			// next save all of the activities for this case
			ArrayList<ProcessActivitiesVO> childProcessNodeList = new ArrayList<ProcessActivitiesVO> ();
			
			Object nextConditionFieldName;
			Iterator theConditionFields = nextCase1.getNodes().iterator();	
			while (theConditionFields.hasNext()) {
				nextConditionFieldName = theConditionFields.next();
				this.handleActivityStatement(nextConditionFieldName, childProcessNodeList, null);
			}		
			setProcessFlowOrder(childProcessNodeList);	
			nextCaseVO1.setEmfObject(null);
			nextCaseVO1.setFirstOperation(getFirstOperation(childProcessNodeList));
		}
		
	}
	
	/**
	 * Adds one entry per parameter before inspecting it, so a parameter of an unknown kind leaves
	 * an empty entry in the list. Nested macros recurse into the entry's own from values, building
	 * a tree that matches the condition expression.
	 */
	private void saveConditionField(Object nextConditionFieldName, ArrayList<FromFieldDefinitionVO> theConditionParameters) {

		FromFieldDefinitionVO theCondition1 = new FromFieldDefinitionVO();
		theConditionParameters.add(theCondition1);
		if (nextConditionFieldName instanceof DataValueImpl) {
			// if the nextConditionFieldName is data, its either a number or data
			// it has no data type
			theCondition1.setFromText(((DataValueImpl)nextConditionFieldName).getValue());
		} else if (nextConditionFieldName instanceof XPathExpressionImpl) {
			// this is an  invoke activity field
			XPathExpressionImpl thisXPathExpression = (XPathExpressionImpl)nextConditionFieldName;
			// The source activity is looked up by the XPath's service node in the current
			// process's temporary list. It is null when that node has not been registered yet.
			theCondition1.setFromInvokeActivity(this.findProcessActivityFromObject(thisXPathExpression.getServiceNode()));
			theCondition1.setFromFieldName(thisXPathExpression.getValue());
			theCondition1.setPartName(thisXPathExpression.getPart());
		} else if (nextConditionFieldName instanceof FieldValueImpl) {
			// this is an ASBO message field
			theCondition1.setFromFieldName(((FieldValueImpl)nextConditionFieldName).getField().getName());
		} else if (nextConditionFieldName instanceof MacroExpressionImpl) {
			// this is a nested macro - its parameters are saved recursively
			theCondition1.setMacroName(((MacroExpressionImpl)nextConditionFieldName).getMacro().getClassName());
			Iterator macroConditions = ((MacroExpressionImpl)nextConditionFieldName).getParameters().iterator();
			while (macroConditions.hasNext()) {
				nextConditionFieldName = macroConditions.next();
				this.saveConditionField(nextConditionFieldName, theCondition1.getFromValues());
			}
			return;
		}
		
	}
	
	/**
	 * Returns the first invoke activity in the current process's temporary list whose EMF object
	 * equals the given one, or null. It depends on EMF objects not yet being cleared, and on a
	 * process being under conversion so that the list is not null.
	 */
	private ProcessInvokeActivityVO findProcessActivityFromObject(Object theInvokeService) {
		Iterator theProcessNodes = this.getTemporaryProcessNodeList().iterator();
		ProcessActivitiesVO next;
		ProcessInvokeActivityVO theActivity = null;
		while (theProcessNodes.hasNext()) {
			next = (ProcessActivitiesVO)theProcessNodes.next();
			if (next.getEmfObject() != null && next.getEmfObject().equals(theInvokeService)) {
				if (next instanceof ProcessInvokeActivityVO) {
					theActivity = (ProcessInvokeActivityVO)next;
					break;
				}
			}			
		}
		return theActivity;	
	}

	/**
	 * Returns the first node whose previous is null. After setProcessFlowOrder, that is the list's
	 * first element. An empty list gives null.
	 */
	private ProcessActivitiesVO getFirstOperation(ArrayList<ProcessActivitiesVO> processNodeList) {
		Iterator theNodes = processNodeList.iterator();
		ProcessActivitiesVO nextNode;
		while (theNodes.hasNext()) {
			nextNode = (ProcessActivitiesVO)theNodes.next();
			if (nextNode.getPrevious() == null) {
				return nextNode;
			}
		}
		return null;
	}
	
	/**
	 * Links consecutive nodes. For [A, B, C], A's children is B, B's previous is A, B's children
	 * is C, and C's previous is B. A list of one node gets no links.
	 */
	private void setProcessFlowOrder(ArrayList<ProcessActivitiesVO> processNodeList) {
		Iterator theNodes = processNodeList.iterator();
		ProcessActivitiesVO current = null;
		ProcessActivitiesVO next;
		while (theNodes.hasNext()) {
			next = (ProcessActivitiesVO)theNodes.next();
			if (current != null) {
				current.setChildren(next);
				next.setPrevious(current);				
			}
			current = next;
		}
		
	}
	
	/**
	 * Each field mapping that has both ends becomes one assign activity built with the node. The
	 * target is a field name for reply nodes and an XPath value and part for others. A macro
	 * source adds one from field per parameter; any other source adds a single one.
	 */
	private void saveFieldMapping(Mapping theFieldMapping, ProcessInvokeActivityVO theNode) {
		ProcessAssignActivityVO nextField1;
		FromFieldDefinitionVO nextField;
		
		if (theFieldMapping != null && theFieldMapping.getFieldMappings() != null) {
			Iterator theFields = theFieldMapping.getFieldMappings().iterator();
			FieldMappingImpl currentField;
			while (theFields.hasNext()) {
				currentField = (FieldMappingImpl)theFields.next();
				if (currentField.getTo() != null && currentField.getFrom() != null) {
					nextField1 = new ProcessAssignActivityVO(theNode);
					if (theNode instanceof ReplyAssignActivityVO) {
						// Reply targets are message fields, so the target is read as a field
						// value.
						nextField1.setToFieldName(((FieldValueImpl)currentField.getTo()).getField().getName());
					} else {
						nextField1.setToFieldName(((XPathExpressionImpl)currentField.getTo()).getValue());
						nextField1.setPartName(((XPathExpressionImpl)currentField.getTo()).getPart());
					}
					// get the mapping source
					MappingSource from = currentField.getFrom();

					if (from instanceof MacroExpressionImpl) {
						nextField1.setMacroClassName(((MacroExpressionImpl)from).getMacro().getClassName());
						Iterator theParameters = ((MacroExpressionImpl)from).getParameters().iterator();
						Object nextParm;
						while (theParameters.hasNext()) {
							nextParm = theParameters.next();

							nextField = new FromFieldDefinitionVO();
							nextField1.getFromFields().add(nextField);
							this.saveMappingFromFieldDefinition(nextParm, nextField);
							
						}
							
					} else {
						nextField = new FromFieldDefinitionVO();
						nextField1.getFromFields().add(nextField);
						this.saveMappingFromFieldDefinition(from, nextField);
						
					}
				}
			}
		}
	}
	
	/**
	 * Fills a from field the caller has already added. Data gives text, XPath gives the source
	 * activity, field name and part, a field value gives a field name, and a macro gives a macro
	 * name plus one child per parameter, filled recursively. Any other kind leaves the field
	 * empty.
	 */
	private void saveMappingFromFieldDefinition(Object nextConditionFieldName, FromFieldDefinitionVO nextField) {
		if (nextConditionFieldName instanceof DataValueImpl) {
			// if the parameter is data, its either a number or data
			// it has no data type
			nextField.setFromText(((DataValueImpl)nextConditionFieldName).getValue());
		} else if (nextConditionFieldName instanceof XPathExpressionImpl) {
			// this is an  invoke activity field
			XPathExpressionImpl thisXPathExpression = (XPathExpressionImpl)nextConditionFieldName;
			nextField.setFromInvokeActivity(this.findProcessActivityFromObject(thisXPathExpression.getServiceNode()));
			nextField.setFromFieldName(thisXPathExpression.getValue());
			nextField.setPartName(thisXPathExpression.getPart());
		} else if (nextConditionFieldName instanceof FieldValueImpl) {
			// this is an ASBO message field
			nextField.setFromFieldName(((FieldValueImpl)nextConditionFieldName).getField().getName());
		} else if (nextConditionFieldName instanceof MacroExpressionImpl) {
			// this is a nested macro - its parameters are saved recursively
			nextField.setMacroName(((MacroExpressionImpl)nextConditionFieldName).getMacro().getClassName());
			Iterator macroConditions = ((MacroExpressionImpl)nextConditionFieldName).getParameters().iterator();
			FromFieldDefinitionVO nextField1;
			while (macroConditions.hasNext()) {
				nextConditionFieldName = macroConditions.next();

				nextField1 = new FromFieldDefinitionVO();
				nextField.getFromValues().add(nextField1);
				this.saveMappingFromFieldDefinition(nextConditionFieldName, nextField1);
			}
			return;
		}
		
	}
	
	private void saveServiceOperation(ServiceNodeImpl theService, ArrayList<ProcessActivitiesVO> processNodeList) {
		ProcessInvokeActivityVO newService;
		
		// The operation must already be in theOperations, which setTheServices fills before
		// processes are converted.
		newService = this.findWebService(theService.getWebServiceOperation().getBinding(), theService.getWebServiceOperation().getName(), theService.getWebServiceOperation().getPort());
		// Position is the zero-based index within the list this node joins, so body nodes are
		// numbered within their own body.
		newService.setActivityPosition(processNodeList.size());
		newService.setEnabled(theService.isEnabled());
		// This call replaces the boolean set just above: enabled is stored as 1 and disabled as 0.
		newService.setEnabled(((theService.isEnabled()) ? (short)1 : (short)0));
		newService.setDisplayName(theService.getName());
		newService.setEmfObject(theService);
		newService.setId(theService.getId());
		newService.setWebserviceId(theService.getWebServiceOperation().getId());
		
		// add this operation to the end of the list of operations
		this.getTemporaryProcessNodeList().add(newService);
		this.saveFieldMapping(theService.getMapping(), newService);
		processNodeList.add(newService);

	}
	
	/**
	 * Needs an exact, case-sensitive match on binding, operation name and port. It returns the
	 * result of getCopy rather than the shared definition, or null when nothing matches.
	 */
	private ProcessInvokeActivityVO findWebService(String theBinding, String theOperation, String thePort) {
		Iterator theKnownWebServices = this.theOperations.iterator();
		ProcessInvokeActivityDefinitionVO nextService;
		ProcessInvokeActivityVO theCopy = null;
		while (theKnownWebServices.hasNext()) {
			nextService = (ProcessInvokeActivityDefinitionVO)theKnownWebServices.next();
			if (nextService.getBinding().equals(theBinding) && nextService.getOperation().equals(theOperation) && nextService.getPort().equals(thePort)) {
				theCopy = nextService.getCopy();
				break;
			}
		}
		return theCopy;
	}
	
	/**
	 * isASBO picks which list to search. The name match ignores case and the first match wins; it
	 * returns null when nothing matches.
	 */
	private MessageDefinitionVO findMessage(String theName, boolean isASBO) {
		Iterator theMessages = null;
		if (isASBO) {
			theMessages = this.getTheASBOMessages().iterator();
		} else {
			theMessages = this.getTheGBOMessages().iterator();
		}
		MessageDefinitionVO currentMessage;
		MessageDefinitionVO theMessage = null;
		while (theMessages.hasNext()) {
			currentMessage = (MessageDefinitionVO)theMessages.next();
			if (currentMessage.getName().equalsIgnoreCase(theName)) {
				theMessage = currentMessage;
				break;
			}
		}
		return theMessage;
	}
	
	/**
	 * Matches by exact id and returns the shared definition itself, not a copy. Process points
	 * therefore refer to the same objects held in theOperations.
	 */
	private ProcessInvokeActivityDefinitionVO getWebServiceOperation(String theID) {
		Iterator theWebServices = this.theOperations.iterator();
		ProcessInvokeActivityDefinitionVO nextService;
		ProcessInvokeActivityDefinitionVO theService = null;
		while (theWebServices.hasNext()) {
			nextService = (ProcessInvokeActivityDefinitionVO)theWebServices.next();
			if (nextService.getId().equals(theID)) {
				theService = nextService;
				break;
			}
		}
		return theService;
	}
	
	private void setTheServices() {
		// Starts at the root category with an empty parent name.
		this.setTheServices(factoryConfiguation.getWebServices(), "");

	}
	
	/**
	 * Each web service directly inside the category adds one definition per operation; other
	 * contents are skipped. The method then recurses into the subcategories, passing this
	 * category's name as the parent, so each definition records only its immediate parent.
	 */
	private void setTheServices(WebServiceCategory currentCategory, String parentServiceName) {
		String rootWsdlName;
		String wsdlSuffix = ".wsdl";
		WebServiceImpl theService;
		WebServiceOperationImpl nextOperation;
		
		Iterator theServiceCategory = currentCategory.eContents().iterator();
		while (theServiceCategory.hasNext()) {
			Object next = theServiceCategory.next();
			if (!(next instanceof WebServiceImpl)) {
				continue;
			}
			theService = (WebServiceImpl)next;
			int counter = 0;
			// we need to get the name of the wsdl
			rootWsdlName = theService.getName();
			// ".wsdl" is added unless the name already ends with it, ignoring case and surrounding
			// spaces. So "Orders" becomes "Orders.wsdl" and "orders.WSDL" stays as it is.
			if (!rootWsdlName.toLowerCase().trim().endsWith(wsdlSuffix)) {
				rootWsdlName = rootWsdlName + wsdlSuffix;
			}
			Iterator theServiceOperations = theService.getOperations().iterator();
			while(theServiceOperations.hasNext()) {
				nextOperation = (WebServiceOperationImpl)theServiceOperations.next();
				ProcessInvokeActivityDefinitionVO newService = new ProcessInvokeActivityDefinitionVO();
				if (wsdlRootDirectory != null) {
					// With root "c:/wsdl", service id "s1" and file "Orders.wsdl", the URL is
					// "c:/wsdl/s1/Orders.wsdl".
					newService.setServiceURL(wsdlRootDirectory + "/" + theService.getId() + "/" + rootWsdlName);
				} else {
					newService.setServiceURL(theService.getId() + "/" + rootWsdlName);
				}
				// For the root category, the parent is empty, so the value begins with ";"
				// followed by the category name.
				newService.setBaseOutputVariableName(parentServiceName + ";" + currentCategory.getName());
				// The counter restarts for each service, so the position is the operation's index
				// within its own service.
				newService.setServicePosition(counter++);
				newService.setPort(nextOperation.getPort());
				newService.setBinding(nextOperation.getBinding());
				newService.setOperation(nextOperation.getName());
				
				newService.setEnabled(true);
				newService.setId(nextOperation.getId());
				newService.setReturnClassName(nextOperation.getOutputMessageName());
				theOperations.add(newService);
			}

		}
		// recurse into the sub categories
		Iterator subCategories = currentCategory.getSubCategories().iterator();
		WebServiceCategory nextSubCategory;
		while (subCategories.hasNext()) {
			nextSubCategory = (WebServiceCategory)subCategories.next();
			this.setTheServices(nextSubCategory, currentCategory.getName());
		}
	}
	
	// This method get the Events from Enterprise configuration and saves it in the MessageDefinitionVO Class.
	private void setTheMessages() {
		Iterator ASBOList = null;		
		Iterator theFields = null;
		
		// Event types become ASBO messages with each field's length, default value and normalised
		// type.
		ASBOList = factoryConfiguation.getEventTypes().eContents().iterator();
		EventTypeImpl currentASBOEvent;
		MessageDefinitionVO theMessageDefinitionVO;
		
		while (ASBOList.hasNext()) {
			currentASBOEvent = (EventTypeImpl)ASBOList.next();
			theMessageDefinitionVO = new MessageDefinitionVO();
			this.getTheASBOMessages().add(theMessageDefinitionVO);
		
			theMessageDefinitionVO.setName(currentASBOEvent.getName());
			theMessageDefinitionVO.setAsboRecord(true);
			theMessageDefinitionVO.setId(currentASBOEvent.getId());
			theFields = currentASBOEvent.getFields().iterator();
			EventFieldImpl currentField1;
			FieldDefinitionVO nextField1;
			while (theFields.hasNext()) {
				currentField1 = (EventFieldImpl)theFields.next();
				nextField1 = new FieldDefinitionVO();
				theMessageDefinitionVO.addField(nextField1);
				nextField1.setName(currentField1.getName());
				nextField1.setFldLength(currentField1.getLength());
				nextField1.setDefaultValue(currentField1.getDefaultValue());
				nextField1.setType(this.getTheValidType(currentField1.getType().toString()));
			}
		}
		
		// Message types become GBO messages. Only field names and normalised types are copied;
		// lengths and defaults are not.
		ASBOList = factoryConfiguation.getMessageTypes().eContents().iterator();
		MessageTypeImpl currentASBOEvent1;
		MessageFieldImpl currentField;
		FieldDefinitionVO nextField;		
		
		while (ASBOList.hasNext()) {
			currentASBOEvent1 = (MessageTypeImpl)ASBOList.next();
			theMessageDefinitionVO = new MessageDefinitionVO();
			this.getTheGBOMessages().add(theMessageDefinitionVO);
		
			theMessageDefinitionVO.setName(currentASBOEvent1.getName());
			theMessageDefinitionVO.setId(currentASBOEvent1.getId());
			theFields = currentASBOEvent1.getFields().iterator();		
			while (theFields.hasNext()) {
				currentField = (MessageFieldImpl)theFields.next();
				nextField = new FieldDefinitionVO();
				theMessageDefinitionVO.addField(nextField);
				nextField.setName(currentField.getName());
				 nextField.setType(this.getTheValidType(currentField.getType().toString()));
			}
		}
	}
	
	

	// convert the data type case of the theType parameter
	private String getTheValidType(String theType) {
		// Any unrecognised type maps to "string". "int" is matched as a prefix, so "Integer"
		// becomes "int", while "DATE" becomes "string".
		String theValidType = "string";
		if (theType.equalsIgnoreCase("string")) {
			theValidType = "string";
		} else if (theType.toLowerCase().startsWith("int")) {
			theValidType = "int";
		} else if (theType.equalsIgnoreCase("boolean")) {
			theValidType = "boolean";
		}  else if (theType.equalsIgnoreCase("float")) {
			theValidType =  "float";
		}  else if (theType.equalsIgnoreCase("double")) {
			theValidType = "double";
		}  else if (theType.equalsIgnoreCase("long")) {
			theValidType = "long";
		}
		return theValidType;
	}
	/**
	 * Must be called before convertDataToConfiguration, which reads this value to load the model.
	 */
	public void setTheConfigurationData(String theConfigData) {
		this.theConfigData = theConfigData;
	}
	public String getTheConfigurationData() {
		return theConfigData;
	}

	/**
	 * Returns the live list, so callers see and share any later changes.
	 */
	public ArrayList<MessageDefinitionVO> getTheASBOMessages() {
		return theASBOMessages;
	}
	
	public ArrayList<MessageDefinitionVO> getTheGBOMessages() {
		return theGBOMessages;
	}
	
	public ArrayList<ProcessInvokeActivityDefinitionVO> getTheOperations() {
		return theOperations;
	}
	
	public ArrayList<ProcessDefinitionVO> getTheProcesses() {
		return theProcesses;
	}


	/**
	 * After conversion, this holds the last process's list, or null if there were no processes.
	 */
	public ArrayList<ProcessActivitiesVO> getTemporaryProcessNodeList() {
		return temporaryProcessNodeList;
	}
	
	
	
	/**
	 * Clears the EMF object on an activity, then recurses along getNext, into a loop's body and
	 * into each switch case's body. The recursion depth grows with the chain length.
	 */
	private void clearActivityOfEMFObject(ProcessActivitiesVO theActivity) {
		if (theActivity != null) {
			theActivity.setEmfObject(null);
			this.clearActivityOfEMFObject(theActivity.getNext());	
			if (theActivity instanceof ProcessWhileStatementVO) {
				this.clearActivityOfEMFObject(((ProcessWhileStatementVO)theActivity).getFirstOperation());	
			} else if (theActivity instanceof ProcessSwitchVO) {
				// clear all of the cases
				Iterator theCases = ((ProcessSwitchVO)theActivity).getCases().iterator();
				ProcessCaseStatementVO nextCase;
				while (theCases.hasNext()) {
					nextCase = (ProcessCaseStatementVO)theCases.next();
					this.clearActivityOfEMFObject(nextCase.getFirstOperation());
				}
		
			}
		}
	}
	
	

	
	/**
	 * Each process holds a single head activity. Clearing starts there and follows the chain and
	 * any nested bodies.
	 */
	private void clearProcessActivityEMFObject() {
		Iterator theDefinitions = this.getTheProcesses().iterator();
		ProcessDefinitionVO nextDefinition;
		while (theDefinitions.hasNext()) {
			nextDefinition = (ProcessDefinitionVO)theDefinitions.next();
			for (int x = 0; x < nextDefinition.getActivities().length; x++) {
				this.clearActivityOfEMFObject(nextDefinition.getActivities()[x]);
			}
		}
	}

	public ArrayList<FactoryNodeVO> getTheFactoryNodes() {
		return theFactoryNodes;
	}

	/**
	 * Replaces the top-level node list; a later conversion replaces it again in setTheTree.
	 */
	public void setTheFactoryNodes(ArrayList<FactoryNodeVO> theFactoryNodes) {
		this.theFactoryNodes = theFactoryNodes;
	}

	public Mapping getCurrentEndMessageMapping() {
		return currentEndMessageMapping;
	}

	/**
	 * setTheProcesses sets this once per process, before that process's activities are handled.
	 */
	public void setCurrentEndMessageMapping(Mapping currentEndMessageMapping) {
		this.currentEndMessageMapping = currentEndMessageMapping;
	}
	
}
