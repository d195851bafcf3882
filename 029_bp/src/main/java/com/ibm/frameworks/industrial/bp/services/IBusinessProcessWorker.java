package com.ibm.frameworks.industrial.bp.services;

import com.ibm.frameworks.industrial.bp.dto.BusinessInvocationInfo;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcess;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessDetailedDefinition;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessMessage;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessMessageRequest;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessResult;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessWebServiceOperation;
import com.ibm.frameworks.industrial.bp.dto.EnterpriseAreaData;
import com.ibm.frameworks.industrial.bp.dto.EnterpriseAreaTreeData;
import com.ibm.frameworks.industrial.bp.dto.EventMessage;
import com.ibm.frameworks.industrial.bp.dto.EventMessageRequest;
import com.ibm.frameworks.industrial.bp.dto.EventProcessingRuleDefinition;
import com.ibm.frameworks.industrial.bp.dto.EventToBusinessProcessMessageMappingDefinition;
import com.ibm.frameworks.industrial.bp.dto.InstalledApplications;
import com.ibm.frameworks.industrial.bp.dto.ModelConfiguration;
import com.ibm.frameworks.industrial.bp.dto.ModelConfigurationData;
import com.ibm.frameworks.industrial.bp.dto.OperationStatus;
import com.ibm.frameworks.industrial.bp.dto.WebServiceData;
import com.ibm.frameworks.industrial.bp.dto.WebServiceOperationClassNameData;
import com.ibm.frameworks.industrial.bp.dto.WebServiceOperationData;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.util.ArrayList;

/**
 * Worker for business process services
 */
public interface IBusinessProcessWorker {	 
	   /**
     * Returns business processes as an array 
     */
	
	public BusinessProcess [] listProcess () ;
	
	/**
     * Returns event messages as an array 
     */
	
	public BusinessProcessMessage [] listEventMessages () ;
	
	/**
     * Returns a particular event message - by name or id
     */
	
	public BusinessProcessMessage listAnEventMessage ( String nameOrId) ;
	
	/**
     * Returns business process messages as an array 
     */
	
	public BusinessProcessMessage [] listBusinessProcessMessages () ;
	
	/**
     * Starts a business process with given handle and arguments
     */
    public boolean startProcess ( final String processHandle, final String[] arguments );
    
	
    /**
     * Returns the invocation info of an event processing rule
     */
    
    public BusinessInvocationInfo listEventProcessingRuleInfo ( final String processHandle );

    /**
     * Returns a business process by name
     * @param processName name of the process
     */
    
    public BusinessProcess listAProcess ( final String processName);
    
    /**
     * Add EA child node to the EA Tree - 
     * @param newChildNode name of node to add
     * @param parentId - node to add to
     * @param newNodeID - id of the new node
     * @param theAttributes - attributes of the new node
     */
	public EnterpriseAreaData addEnterpriseArea( final String newChildNode, 
			                      final String parentId,
			                      final String newNodeID,
			                      final String[][] theAttributes );
	
	/**
     * Add EA child node info to the EA Tree
     * @param newChildNode to add to tree
     * @param parentId - indicates which subtree to add child to
     * @param newNodeID - parent will have to reference this node id when child nodes are added
     */
	public EnterpriseAreaData addEnterpriseAreaInfo( final String newChildNode, 
			                      final String parentId,
			                      final String newNodeID );
    
    
    /**
     * Remove EA node from the EA Tree - 
     * @param nodeId of node to delete
     */
	public EnterpriseAreaData removeEnterpriseArea( final String nodeId);
    
   
    /**
     * update an EA name in the tree 
     * @param name of node to update name
     * @param id of EA
     */
	public EnterpriseAreaData updateEnterpriseArea( final String name, final String id );

	/**
	 * Returns a list of Enterprise Areas.
	 * @return EnterpriseAreaData
	 */
	public EnterpriseAreaData [] getEnterpriseAreaList();
	
	/**
	 * Returns a tree of Enterprise Areas
	 * @return EnterpriseAreaTreeData
	 */
	public EnterpriseAreaTreeData [] getEnterpriseAreaTree();
	/**
	 * Add Web Services - check they can be added to the model
	 * @param iwebServiceUrls - URLs of WSDLs for web services
	 * @return WebServiceData as JSON
	 */
	public WebServiceData addWebServices(ArrayList<String> iwebServiceUrls);
	
	/**
	 * Add Web Services - to a given category
	 * @param iwebServiceUrls - URLs of WSDLs for web services
	 * @param category - category to add web services to
	 * @param parentCategory - parent of the category
	 * @return WebServiceData as JSON
	 */
	public WebServiceData addWebServicesToCategory(ArrayList<String> iwebServiceUrls, String category, 
			                                       String parentCategory);
	
	/**
	 * Delete Web Services
	 * @param iwebServiceUrls - URLs of WSDLs for web services
	 * @return WebServiceData as JSON
	 */
	public WebServiceData deleteWebServices(ArrayList<String> iwebServiceUrls);
	
	
	/**
	 * Add a Message Definition - check it can be added to the model
	 * @param messageDefinition - the message definition to add
	 * @return BusinessProcessMessageRequest as JSON
	 */
	public BusinessProcessMessageRequest addMessageDefinition(BusinessProcessMessage messageDefinition );
	
	/**
	 * Delete a Message Definition
	 * @param BusinessProcessMessage messageDefinition
	 * @return BusinessProcessMessageRequest as JSON
	 */
	public BusinessProcessMessageRequest deleteMessageDefinition(BusinessProcessMessage messageDefinition );
	
	/**
	 * Add an Event Definition - check it can be added to the model
	 * @param messageDefinition - the event definition to add
	 * @return EventMessageRequest as JSON
	 */
	public EventMessageRequest addEventDefinition(EventMessage messageDefinition );
	
	/**
	 * Delete an Event Message Definition
	 * @param EventMessage messageDefinition
	 * @return EventMessageRequest as JSON
	 */
	public EventMessageRequest deleteEventDefinition(EventMessage messageDefinition );
		
	/**
	 * Returns the mediation type names known to the worker.
	 */
	public String [] getMediationTypes () ;
	
    /**
     * Creates a business process of given name
     * @param bp of process definition
     */
    

    public BusinessProcessResult createBusinessProcess ( final BusinessProcess bp);
    
	/**
	 * remove a business process (model element) based on name in BusinessProcess passed in
	 *
	 * @param bp to be removed
	*/
	
	public BusinessProcessResult deleteBusinessProcess ( final BusinessProcess bp);
	
	
	 /**
     * Gets the process definition for a business process identified by name and id
     * @param bp a BusinessProcessDefinition
     */
    
    public BusinessProcessDetailedDefinition getActivitiesOfBusinessProcess( final BusinessProcess bp);

  
	/**
	 * add an operation - (activity/task,processAction, operation - all the same model element) to a business process - identified by name and id
	 * @param BusinessProcessWebServiceOperation
	 * @return the BusinessProcessWebServiceOperation
	 */ 
	
    public BusinessProcessWebServiceOperation addOperationToBusinessProcess ( final BusinessProcessWebServiceOperation bwso);
    

    
    /**
   	 * delete an operation - (activity/task,processAction, operation - all the same model element) from a business process - identified by name and id
   	 * @param BusinessProcessWebServiceOperation
   	 * @return the BusinessProcessWebServiceOperation
   	 */ 
   	
       public BusinessProcessWebServiceOperation deleteOperationFromBusinessProcess ( final BusinessProcessWebServiceOperation bwso);


       /**
  	 * add a field mapping to an existing flow node
  	 * @param BusinessProcessWebServiceOperation - describing the flow node and the field mapping
  	 * @return the BusinessProcessWebServiceOperation
  	 */ 
  	
      public BusinessProcessWebServiceOperation addFieldMappingToFlowNode( final BusinessProcessWebServiceOperation bwso);

      /**
   	 * list all of the web services - along with all of the named operations
   	 * @return list of 'Operations'
      */
       
	public ArrayList<WebServiceOperationData> getWebServices();
   /**
  	 * @param wsdlURI - URI of the WSDL
  	 * @return WsdlData(JSON)
   */
	public WsdlData getWsdlData(final String wsdlURI);
	
	
	/**
	 * Activates the new configuration
	 * @return - result of operation
	 */
	
	public OperationStatus activateNewConfiguration();
	
	/**
	 * 
	 * @return a simple list of installed app names.
	 */
	public InstalledApplications getInstalledApplicationNames();
	
	
	/**
	 * Install a process uploading process definition and creating process record
	 * @param bp a BusinessProcess
	 */
	
	 public BusinessProcessResult installAProcess( final BusinessProcess bp );
	 /**
	  * 
	  * @param md the model configuration to import
	  * @return the resulting ModelConfiguration
	  */

	public ModelConfiguration importTheConfiguration(ModelConfiguration md);
	
	/**
	 * Returns the current model configuration in a form that importTheConfiguration can take back.
	 */
	public ModelConfigurationData exportConfigurationData();
	
    
    /**
     * Returns the macro names available for field assignments.
     */
    public ArrayList<String> getAssignmentMacros();
    
    /**
     * Returns the macro names available in conditions.
     */
    public ArrayList<String> getConditionalMacros();

    /**
     * Adds an event processing rule and returns the resulting rule definition.
     */
    public EventProcessingRuleDefinition addEventProcessingRule( final EventProcessingRuleDefinition ieprd );
    
    /**
     * Maps an event to a business process message and flushes the cache afterwards.
     */
    public EventProcessingRuleDefinition eventToProcessMessageMappings( final EventToBusinessProcessMessageMappingDefinition e2bpmm);
    
    /**
     * Same mapping as eventToProcessMessageMappings but leaves the cache alone, so several
     * mappings can be made before one flushCache call.
     */
    public EventProcessingRuleDefinition eventToProcessMessageMappingsNoFlushCache( final EventToBusinessProcessMessageMappingDefinition e2bpmm);
    
    /**
     * Changes the incoming event of an existing rule.
     */
    public EventProcessingRuleDefinition changeEventProcessingRuleInEvent( final EventProcessingRuleDefinition ieprd );
    
    /**
     * Changes the outgoing event of an existing rule.
     */
    public EventProcessingRuleDefinition changeEventProcessingRuleOutEvent( final EventProcessingRuleDefinition ieprd );
    
    /**
     * Changes the incoming format of an existing rule.
     */
    public EventProcessingRuleDefinition changeEventProcessingRuleInFormat( final EventProcessingRuleDefinition ieprd );
    
    /**
     * Changes the outgoing format of an existing rule.
     */
    public EventProcessingRuleDefinition changeEventProcessingRuleOutFormat( final EventProcessingRuleDefinition ieprd );
    
    /**
     * Removes an event processing rule.
     */
    public EventProcessingRuleDefinition removeEventProcessingRule( final EventProcessingRuleDefinition ieprd );
    
    /**
     * Clears cached configuration so later reads see current data.
     */
    public OperationStatus flushCache();
    
    /**
     * Changes the return class name recorded for a web service operation.
     */
    public WebServiceOperationClassNameData changeWSOperReturnClassName(final WebServiceOperationClassNameData wsocn);
    
    /**
     * Removes an event processing rule identified by its name.
     */
    public EventProcessingRuleDefinition removeEventProcessingRuleByName( final EventProcessingRuleDefinition ieprd );
   

}
