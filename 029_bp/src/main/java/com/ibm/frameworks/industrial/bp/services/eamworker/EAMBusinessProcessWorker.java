package com.ibm.frameworks.industrial.bp.services.eamworker;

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
import com.ibm.frameworks.industrial.bp.helper.EAMConfigurationHelper;
import com.ibm.frameworks.industrial.bp.services.IBusinessProcessWorker;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.util.ArrayList;

/**
 * Worker responsible for managing business processes,
 * delegating to the EAMConfigurationHelper.
 *
 */
public class EAMBusinessProcessWorker implements IBusinessProcessWorker {

    /**
     * Returns business processes as an array 
     */
	
	
	
	public BusinessProcess [] listProcess () {
		// With no argument this returns all processes; listAProcess uses the overload that takes a
		// name.
		BusinessProcess [] rslt = EAMConfigurationHelper.getDefault().getBusinessProcessData( );
		return rslt;
	}
	/**
     * Returns event messages as an array 
     */
	public BusinessProcessMessage [] listEventMessages () {
		BusinessProcessMessage [] rslt = EAMConfigurationHelper.getDefault().getASBOMessages();
		return rslt;
	}
	/**
     * Returns a particular event message 
     */
	public BusinessProcessMessage  listAnEventMessage ( String nameOrId){
		// The argument may be a name or an id; the helper resolves which.
		BusinessProcessMessage rslt = EAMConfigurationHelper.getDefault().getAnASBOMessage(nameOrId);
		return rslt;
	}
	/**
     * Returns an array of GBOs 
     */
	public BusinessProcessMessage [] listBusinessProcessMessages () {
		BusinessProcessMessage [] rslt = EAMConfigurationHelper.getDefault().getGBOMessages();
		return rslt;
	}

	
	/**
     * Returns the invocation info of an event processing rule
     * @param eventProcessingRuleName - name of the rule
     */
    
    public BusinessInvocationInfo listEventProcessingRuleInfo ( final String eventProcessingRuleName){
    	BusinessInvocationInfo rslt = null;
    	
    	
    // The local is assigned and returned in one step; its initial null is never returned.
    return rslt=EAMConfigurationHelper.getDefault().getEventProcessingRuleData(eventProcessingRuleName);
  
    }
	
	
	

    /**
     * Install a process uploading process definition and creating process record
     * @param bp a BusinessProcess
     */
    
     public BusinessProcessResult installAProcess( final BusinessProcess bp ){
    	 BusinessProcessResult rslt = null;
    	
    	 // The helper's result is returned unchanged.
    	 return rslt=EAMConfigurationHelper.getDefault().installAProcess(bp);
    
    }
	
	
    /**
     * Returns a list - an array of applications - running on the server
     */
	
	
	public InstalledApplications getInstalledApplicationNames() {
		InstalledApplications rslt = EAMConfigurationHelper.getDefault().getInstalledApplicationNames();
		return rslt;
	}
	
	/**
     * Returns a business process to match the given name
     * @param processName
     */
    
	public BusinessProcess listAProcess(String processName) {
	    // Looks up one process by name through the named overload of getBusinessProcessData.
	    BusinessProcess rslt = EAMConfigurationHelper.getDefault().getBusinessProcessData(processName);
		return rslt;
	}
	
	public OperationStatus flushCache() {
		OperationStatus rslt = EAMConfigurationHelper.getDefault().flushCache();
		return rslt;
	}
	
    /**
     * Starts a business process with given handle and arguments
     */
    public boolean startProcess ( final String processHandle, final String[] arguments ){
    	// Nothing is started here; this always returns false whatever the handle and arguments.
    	boolean rslt = false;
        return rslt;
    }
    

    /**
     * Returns the process definition for a business process identified by name and id
     * @param bp
     */
    
    public BusinessProcessDetailedDefinition getActivitiesOfBusinessProcess( final BusinessProcess bp){
    	BusinessProcessDetailedDefinition rslt =  EAMConfigurationHelper.getDefault().
    			                                        getProcessDefinition(bp);
        return rslt;
    
    }

    
    /**
     * Deletes the business process identified by name
     * @param bp
     */
    

    
    public BusinessProcessResult deleteBusinessProcess ( final BusinessProcess bp){
        BusinessProcessResult rslt = EAMConfigurationHelper.getDefault().deleteBusinessProcess( bp);
        return rslt;
    }
    
	
    
    /**
     * 
     * @param bp a BusinessProcess identified by processName and ID
     */

    
  

    public BusinessProcessResult createBusinessProcess ( final BusinessProcess bp) {
    	BusinessProcessResult rslt = EAMConfigurationHelper.getDefault().createBusinessProcess( bp);
        return rslt;
    }
    
	/**
     * @param bpo to be added
     */

    
    public BusinessProcessWebServiceOperation addOperationToBusinessProcess ( BusinessProcessWebServiceOperation bpo){
    	// The helper's result is ignored and the same request object is returned, so callers see
    	// only changes the helper made to it in place.
    	EAMConfigurationHelper.getDefault().addOperationToBusinessProcess (bpo);
    	return bpo;
    }
    
    public ArrayList<String> getAssignmentMacros(){
    	ArrayList<String> rslt = EAMConfigurationHelper.getDefault().getAssignMacros();
    	return rslt;
    }
    
    public ArrayList<String> getConditionalMacros(){
    	ArrayList<String> rslt = EAMConfigurationHelper.getDefault().getConditionalMacros();
    	return rslt;
    }
    

	  /**
    * @param bpo to be deleted
    */


  public BusinessProcessWebServiceOperation deleteOperationFromBusinessProcess ( BusinessProcessWebServiceOperation bpo) {
  	// The same request object is returned, so any change the helper makes to it in place is
  	// visible to the caller.
  	EAMConfigurationHelper.getDefault().deleteOperationFromBusinessProcess( bpo);
  	return bpo;
  }



    @Override
	public BusinessProcessWebServiceOperation addFieldMappingToFlowNode(BusinessProcessWebServiceOperation bpwso) {
		// The helper's return value is not used; the input object is returned as the result.
		EAMConfigurationHelper.getDefault().
				addFieldMappingToFlowNode(bpwso);
		return bpwso;
	}
    
    public EnterpriseAreaData addEnterpriseArea( final String newChildNode, 
            final String parentId,
            final String newNodeID,
            final String[][] theAttributes ) {
    	EnterpriseAreaData ead =  EAMConfigurationHelper.getDefault().
    			addEnterpriseArea ( newChildNode, parentId, newNodeID, theAttributes);
        return ead;
    }


	public EnterpriseAreaData addEnterpriseAreaInfo(String newChildNode, String parentID, String newNodeID) {
		// Reuses addEnterpriseArea with null attributes, then relabels the result so the caller
		// can tell which operation produced it.
		EnterpriseAreaData ead =  EAMConfigurationHelper.getDefault().
    			addEnterpriseArea ( newChildNode, parentID, newNodeID, null);
		// Throws NullPointerException if the helper returns null.
		ead.setOperationName("addEnterpriseAreaInfo");
		return ead;
	}


    public EnterpriseAreaData [] getEnterpriseAreaList( ) {
    	EnterpriseAreaData [] eadList = EAMConfigurationHelper.getDefault().getEnterpriseAreaList( );
    	return eadList;
    }
  
    public EnterpriseAreaTreeData [] getEnterpriseAreaTree() {
    	EnterpriseAreaTreeData [] eadList = EAMConfigurationHelper.getDefault().getEnterpriseAreaTree();
    	return eadList;
    }
     
   public EnterpriseAreaData removeEnterpriseArea( final String id) {
    	EnterpriseAreaData tnd = EAMConfigurationHelper.getDefault().removeEnterpriseArea(id);
    	return tnd;
    }
    public EnterpriseAreaData updateEnterpriseArea( final String name, final String id ){
    	EnterpriseAreaData tnd = EAMConfigurationHelper.getDefault().updateEnterpriseArea(name, id);
    	return tnd;
    }
	  


    /**
	 * Add Web Services - check they can be added to the model
	 * @param iwebServiceUrls - URLs of WSDLs for web services
	 * @return WebServiceData as JSON
	 */

	public WebServiceData addWebServices(ArrayList<String> iwebServiceUrls) {
		WebServiceData wsd = EAMConfigurationHelper.getDefault().addWebService(iwebServiceUrls);
    	return wsd;
		}
	/**
	 * Delete Web Services.
	 * @param iwebServiceUrls - URLs of WSDLs for web services
	 * @return WebServiceData as JSON
	 */

	public WebServiceData deleteWebServices(ArrayList<String> iwebServiceUrls) {
		WebServiceData wsd = EAMConfigurationHelper.getDefault().deleteWebService(iwebServiceUrls);
    	return wsd;
		}

	/**
	 * Add Web Services to a category
	 * @param iwebServiceUrls - URLs of WSDLs for web services
	 * @param category - the category to add to
	 * @param parentCategory - the parent of the category
	 * @return WebServiceData as JSON
	 */
	
	
	public WebServiceData addWebServicesToCategory(ArrayList<String> iwebServiceUrls, String category, String parentCategory ) {
		WebServiceData wsd = EAMConfigurationHelper.getDefault().addWebServicesToCategory(iwebServiceUrls, category, parentCategory);
    	return wsd;
		}
	/**
	 * Add a Message Definition - check it can be added to the model
	 * @param messageDefinition - the message definition to add
	 * @return BusinessProcessMessageRequest as JSON
	 */
	public BusinessProcessMessageRequest addMessageDefinition(BusinessProcessMessage messageDefinition ) {
		BusinessProcessMessageRequest bpmr = EAMConfigurationHelper.getDefault().addMessageDefinition(messageDefinition);
		return bpmr;
	}
	
	/**
	 * Delete a Message Definition 
	 * @param BusinessProcessMessage
	 * @return BusinessProcessMessageRequest as JSON
	 */

	
	@Override
	public BusinessProcessMessageRequest deleteMessageDefinition(BusinessProcessMessage messageDefinition) {
		BusinessProcessMessageRequest bpmr = EAMConfigurationHelper.getDefault().deleteMessageDefinition(messageDefinition);
		return bpmr;
	}
	
	/**
	 * Add a Event Definition - check it can be added to the model
	 * @param EventMessage messageDefinition
	 * @return EventMessageRequest as JSON
	 */

@Override
	public EventMessageRequest addEventDefinition(EventMessage messageDefinition) {
		EventMessageRequest emr = EAMConfigurationHelper.getDefault().addEventDefinition(messageDefinition);
		return emr;
	}
	
/**
 * Delete an Event Definition
 * @param EventMessage messageDefinition
 * @return EventMessageRequest as JSON
 */

public EventMessageRequest deleteEventDefinition(EventMessage messageDefinition) {
	EventMessageRequest bpmr = EAMConfigurationHelper.getDefault().deleteEventDefinition(messageDefinition);
		return bpmr;
	}



@Override
public String[] getMediationTypes() {
	return EAMConfigurationHelper.getDefault().getMediationTypes();
}
@Override
public EventProcessingRuleDefinition addEventProcessingRule(EventProcessingRuleDefinition ieprd) {
	// Adding a rule is done by the helper's event-to-process mapping call.
	EventProcessingRuleDefinition eprd =  EAMConfigurationHelper.getDefault().addEventToProcessMapping(ieprd);
	return eprd;
}
@Override
public EventProcessingRuleDefinition changeEventProcessingRuleInEvent(EventProcessingRuleDefinition ieprd) {
	EventProcessingRuleDefinition eprd =  EAMConfigurationHelper.getDefault().changeEventProcessingRuleInEvent(ieprd);
	return eprd;
}


@Override
public EventProcessingRuleDefinition changeEventProcessingRuleOutEvent(EventProcessingRuleDefinition ieprd) {
	EventProcessingRuleDefinition eprd =  EAMConfigurationHelper.getDefault().changeEventProcessingRuleOutEvent(ieprd);
	return eprd;
}


@Override
public EventProcessingRuleDefinition changeEventProcessingRuleInFormat(EventProcessingRuleDefinition ieprd) {
	EventProcessingRuleDefinition eprd =  EAMConfigurationHelper.getDefault().changeEventProcessingRuleInFormat(ieprd);
	return eprd;
}


@Override
public EventProcessingRuleDefinition changeEventProcessingRuleOutFormat(EventProcessingRuleDefinition ieprd) {
	EventProcessingRuleDefinition eprd =  EAMConfigurationHelper.getDefault().changeEventProcessingRuleOutFormat(ieprd);
	return eprd;
}


@Override
public EventProcessingRuleDefinition removeEventProcessingRule(EventProcessingRuleDefinition ieprd) {
	// Removal is done by the helper's event-to-action mapping removal.
	EventProcessingRuleDefinition eprd =  EAMConfigurationHelper.getDefault().removeEventToActionMapping(ieprd);
	return eprd;
}

@Override
public EventProcessingRuleDefinition removeEventProcessingRuleByName(EventProcessingRuleDefinition ieprd) {
	// Uses the same helper call as removeEventProcessingRule, so removal by name relies on the
	// name carried in the definition.
	EventProcessingRuleDefinition eprd =  EAMConfigurationHelper.getDefault().removeEventToActionMapping(ieprd);
	return eprd;
}

@Override
public WsdlData getWsdlData(String wsdlURI) {
	WsdlData wd = EAMConfigurationHelper.getDefault().getWSDLData(wsdlURI);
	return wd;
}

@Override
public ArrayList<WebServiceOperationData> getWebServices() {
	ArrayList<WebServiceOperationData> wsod = EAMConfigurationHelper.getDefault().getWebServices();
	return wsod;
}


@Override
public EventProcessingRuleDefinition eventToProcessMessageMappings(EventToBusinessProcessMessageMappingDefinition e2bpmm) {
	
	EventProcessingRuleDefinition eprd =  EAMConfigurationHelper.getDefault().
			eventToProcessMessageMappings(e2bpmm, true);
	return eprd;
}

@Override
public EventProcessingRuleDefinition eventToProcessMessageMappingsNoFlushCache(
		EventToBusinessProcessMessageMappingDefinition e2bpmm) {
	EventProcessingRuleDefinition eprd =  EAMConfigurationHelper.getDefault().
			eventToProcessMessageMappings(e2bpmm, false);
	return eprd;
}

@Override
public OperationStatus activateNewConfiguration() {
	// A new status object is returned regardless of what the helper does; only an exception from
	// the helper signals failure.
	OperationStatus os = new OperationStatus();
	EAMConfigurationHelper.getDefault().activateNewConfiguration();
	return os;
}

@Override
public ModelConfiguration importTheConfiguration(ModelConfiguration mc) {
	ModelConfiguration rsltMC = EAMConfigurationHelper.getDefault().importTheConfiguration(mc);
	return rsltMC;
}
@Override
public ModelConfigurationData exportConfigurationData() {
	
	ModelConfigurationData rsltMC = EAMConfigurationHelper.getDefault().exportConfigurationData();
	return rsltMC;
}
@Override
public WebServiceOperationClassNameData changeWSOperReturnClassName(WebServiceOperationClassNameData wsocn) {
	// The parameter is reassigned, so the helper's returned object, not the one passed in, goes
	// back to the caller.
	wsocn = EAMConfigurationHelper.getDefault().changeWSOperReturnClassName(wsocn);
	return wsocn;
}
}
