/*
 * Drives an update of the OPC server adapters on one host through a fixed sequence of synchronous
 * SCA calls, and reports "Completed" or "Failed". updateServerAdapter is the entry point: it
 * checks the ModelChangeMonitor through the core-environment partner, loads common model instances
 * via the registrar and the remote adapter unless that monitor is running, then does either a bulk
 * OPC model load or a per-type auto-map, and finally resets both adapter types. Each remote
 * operation answers with an OperationId and OperationState. A "Running" state is polled with
 * sleeps until it changes, mostly through waitForOperationResult. All remote adapter calls go to
 * an endpoint built from the given host name and the fixed port and path constants.
 */
package com.ibm.frameworks.industrial.mm.flows;

import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.Service;
import com.ibm.websphere.sca.ServiceManager;
import com.ibm.websphere.sca.Ticket;
import com.ibm.websphere.sca.addressing.EndpointReference;
import com.ibm.websphere.sca.addressing.EndpointReferenceFactory;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * Module implementation class
 */
public class UpdateSISCOServerAdapterImpl {
	private static final String COPYRIGHT = "(C) Copyright Example Vendor 2007, 2008."; 
	private static final String port = "8500";
	private static final String prefix = "http://";
	private static final String suffix = "/SISCO/WebServices/UIB/ManagementService/OpcServerAdapterEnvironment/None";
    private static Logger logger = Logger.getLogger(UpdateSISCOServerAdapterImpl.class.getName());

    private Object getMyService() {
        Object myService = ServiceManager.INSTANCE.locateService("self");
        return myService;
    }

    /**
     * Looks up the partner reference by name from the SCA ServiceManager and casts it to Service;
     * a reference that is not a Service would throw ClassCastException at the cast.
     */
    public Service locateService_OpcServerAdapterEnvironmentPartner() {
        Object part = ServiceManager.INSTANCE.locateService("OpcServerAdapterEnvironmentPartner");
        return (Service) part;
    }

    /**
     * Same lookup pattern as the other partner locators; loadCommonModel uses this registrar to
     * list the Gda servers.
     */
    public Service locateService_UibRegistrarPartner() {
        Object part = ServiceManager.INSTANCE.locateService("UibRegistrarPartner");
        return (Service) part;
    }

    /**
     * Same lookup pattern; isUibComponentRunning uses this partner to query component status.
     */
    public Service locateService_CoreEnvironmentPartner() {
        Object part = ServiceManager.INSTANCE.locateService("CoreEnvironmentPartner");
        return (Service) part;
    }

	/*
	 * *** 
	 * 
	 * 	Possible outputs are:
	 * 		- Completed
	 * 		- Failed
	 *  
	 * ***
	 */
    public String updateServerAdapter(DataObject serverAdapterInput) 
    {
        // The input must be non-null and carry a string "host" and a boolean "bulkLoad"; a null
        // input throws NullPointerException at the first getString. Each step below returns
        // "Completed" or "Failed", and any "Failed" before the reset returns at once, so the later
        // steps are not run.
        logger.entering("UpdateSISCOServerAdapterImpl", "updateServerAdapter");
        
        String results = "Completed"; // assume this outcome
        
        // extract the server adapter host name
        // expecting local host name, but could be remote!
    	String serverAdapterHost = serverAdapterInput.getString("host");
    	logger.info("host = [" + serverAdapterHost + "]");
    	// extract the bulkLoad flag to use for bulk vs. automap
    	boolean bulkLoad = serverAdapterInput.getBoolean("bulkLoad");
    	logger.info("bulkLoad = [" + bulkLoad + "]");

        // check for given component status
        boolean mcmRunning = isUibComponentRunning("ModelChangeMonitor");
        // The result decides whether common model instances are loaded now or left to the running
        // monitor.
        logger.info("ModelChangeMonitor isRunning = [" + mcmRunning + "]");
        
        // When the monitor is running, the common-model load is skipped entirely and the thread
        // only sleeps 180 000 ms. An interrupt just ends the sleep early and the flow goes on to
        // the model load.
        if (mcmRunning) {
	        try
	        {
	        	logger.info("ModelChangeMonitor isRunning, wait 180 seconds for the update");
	        	Thread.sleep(180000); // wait 3 minutes
	        }
	        catch (InterruptedException e) { }
        } else { // MCM not running ... load common model instances now
        	// synchronous call
        	results = loadCommonModel(serverAdapterHost);
        	// Only the exact string "Failed" stops the flow; loadCommonModel returns nothing else
        	// on failure.
        	if ("Failed".equals(results)) {
        		logger.exiting("UpdateSISCOServerAdapterImpl","updateServerAdapter",results);
        		return results;
        	}
        }
        
        // load opc models
        if (bulkLoad) {
        	// synchronous call
        	results = doBulkLoad(serverAdapterHost);
        	// A failed bulk load returns before the adapters are reset.
        	if ("Failed".equals(results)) {
        		logger.exiting("UpdateSISCOServerAdapterImpl","updateServerAdapter",results);
        		return results;
        	}
        } else {
        	// synchronous call, loops thru DA & HDA types only
        	results = doAutoMap(serverAdapterHost);
        	// doAutoMap reports "Failed" if either the DA or the HDA auto-map failed, even though
        	// it still tried both.
        	if ("Failed".equals(results)) {
        		logger.exiting("UpdateSISCOServerAdapterImpl","updateServerAdapter",results);
        		return results;
        	}
        }
        
        // now reset both server adapter types
       	results = resetServerAdapters(serverAdapterHost);
       	// do not check for failure here, just return this result
		logger.exiting("UpdateSISCOServerAdapterImpl","updateServerAdapter",results);
		// Every earlier failure has already returned, so the value reaching here is always the
		// reset result, and a failed reset is what the caller sees.
		return results;
    }

    /**
     * Checks the status of the the specified UIB component 
     * @param componentName
     * @return true if component is both Operational and Running, otherwise false
     */
    public boolean isUibComponentRunning(String componentName) { 
    	// Starts false, so any status other than the exact pair checked below counts as not
    	// running.
    	boolean results = false;
    	
        logger.entering("UpdateSISCOServerAdapterImpl", "isUibComponentRunning");
		// The component name is passed straight as the operation argument, and the reply is
		// expected to wrap the status in "GetUibComponentStatusResult"; a missing wrapper would
		// throw NullPointerException at the getString calls.
		Service uibCore = locateService_CoreEnvironmentPartner();
        DataObject outputData = (DataObject)uibCore.invoke(
            "GetUibComponentStatus",
            componentName);
        
        // The three logged fields are ComponentState, ErrorMessage and ServiceState; only the
        // first and third affect the result.
        DataObject componentStatusResult = outputData.getDataObject("GetUibComponentStatusResult");
		
        logger.info("isUibComponentRunning: " + componentName + " componentState = "+
        		"["+componentStatusResult.getString("ComponentState")+"]");

        logger.info("isUibComponentRunning: " + componentName + " errorMessage = "+
        		"["+componentStatusResult.getString("ErrorMessage")+"]");

        logger.info("isUibComponentRunning: " + componentName + " serviceState = "+
        		"["+componentStatusResult.getString("ServiceState")+"]");
		

		// Both checks are exact, case-sensitive matches: "Operational" with "Running" gives true,
		// while "Operational" with "Stopped", or a null ComponentState, gives false.
		if ("Operational".equals(componentStatusResult.getString("ComponentState")) &&
			"Running".equals(componentStatusResult.getString("ServiceState")))
		{
			results = true;
		}    	
		
		logger.exiting("UpdateSISCOServerAdapterImpl", "isUibComponentRunning", results);
		return results;
    }
    
    /**
     * Loads common model instances from the specified server.
     * @param hostName
     * @return
     */
    public String loadCommonModel(String hostName) {
    	// Finds the named Gda server through the registrar, then asks the remote adapter on
    	// hostName to load common model instances from it, first for the DA adapter type and then
    	// for HDA. It polls each pending operation and stops at the first failure.
    	logger.entering("UpdateSISCOServerAdapterImpl", "loadCommonModel");

    	String results = "Completed";
    	
		Service uibRegistrar = locateService_UibRegistrarPartner();
		
        // retrieve SmsServer DataObject based on specific name to get alias
        // based on name find SSA port and do LoadCommonModelInstances()
		
		List <DataObject> uibServers;
		// Reassigned inside the polling loop, so after the loop it holds the last poll's result,
		// and the UibServers list is read from that one.
		DataObject uibServersOperationResult;
		// invoke GetUibServersByInterface for the Gda interface
        logger.info("invoking GetUibServersByInterface");
        // The registrar may answer while the lookup is still in progress, so the OperationId is
        // kept for the follow-up checks.
        DataObject outputData = (DataObject)uibRegistrar.invoke(
            "GetUibServersByInterface",
            "Gda");
        
        uibServersOperationResult = outputData.getDataObject("GetUibServersByInterfaceResult");
		// Read only once, from the first reply; the check calls below reuse it rather than reading
		// a new id.
		int operationId = uibServersOperationResult.getInt("OperationId");
		String operationState = uibServersOperationResult.getString("OperationState");
		logger.info("GetUibServersByInterface, operationState = [" + operationState + "]");
		// synchronous service! return may be pending results
		while ("Running".equals(operationState)) {
	        
			// wait 5 seconds for pending
	        try
	        {
	        	// Polls every 5 s with no limit on the number of rounds; an interrupt only
	        	// shortens one wait.
	        	Thread.sleep(5000); // wait 5 seconds more
	        }
	        catch (InterruptedException e) { }

			// now check ops result
			outputData = (DataObject)uibRegistrar.invoke(
				 "CheckGetUibServersOperationResult",
				  operationId);
			// The check reply uses its own wrapper name,
			// "CheckGetUibServersOperationResultResult", not the one from the first call.
			uibServersOperationResult = outputData.getDataObject("CheckGetUibServersOperationResultResult");
			operationState = uibServersOperationResult.getString("OperationState");
		    logger.info("GetUibServersByInterface, operationState = [" + operationState + "]");
		}
    
        // Only "Failed" exits here; any other final state, such as "Completed", goes on to read
        // the server list.
        if ("Failed".equals(operationState)) {
        	results = "Failed";
		    logger.severe("Failure retrieving GetUibServersByInterface (Gda)");
      		logger.exiting("UpdateSISCOServerAdapterImpl", "loadCommonModel", results);
           	return results;
         }
        
		// A result without a "UibServers" object would throw NullPointerException here.
		uibServers = uibServersOperationResult.getDataObject("UibServers").getList("UibServer");
		
		DataObject smsServer = null;
		// Scans the servers in list order and keeps the first whose name equals the fixed SMS
		// server name; an empty list leaves smsServer null.
		for (int i=0; i<uibServers.size(); i++) {
			String name = uibServers.get(i).getString("name");
			logger.info("Gda server["+(i+1)+"] = "+name);
			// only one GDA will be "SISCO UIB GDA Server for SMS"
			if ("SISCO UIB GDA Server for SMS".equals(name)) {
				smsServer = uibServers.get(i);
				logger.info("found " + name);
				// Setting i to the list size ends the loop after this iteration, so with two
				// matching entries at positions 0 and 3 only the one at position 0 is used.
				i = uibServers.size();
			}
		}
		
    	// No match means the method returns "Failed" without making any adapter call.
    	if (smsServer != null) {
            List <String> adapterTypes = new ArrayList<String>();
            // just do DA and HDA
            adapterTypes.add("OpcDaServerAdapter");
            // DA is processed before HDA, and because of the early return below, a DA failure
            // means HDA is never loaded.
            adapterTypes.add("OpcHdaServerAdapter");
            
    		// per adapter type, invoke LoadCommonModelInstances of proper port
    		Service serverAdapter;
    		String aType;
    		DataObject operationResult;
    		int opId;
    		String state;
            BOFactory factoryService;
	        
    		EndpointReference epr = EndpointReferenceFactory.INSTANCE.createEndpointReference();
        	epr.setAddress(prefix+hostName+":"+port+suffix); 
	        serverAdapter =
	                (Service) ServiceManager.INSTANCE.getService(
	                    "OpcServerAdapterEnvironmentPartner", epr);

			// The BOFactory builds the request as a business object for the
			// LoadCommonModelInstances element, so it matches the service interface's element
			// definition.
			factoryService =
				(BOFactory) new ServiceManager().locateService("com/ibm/websphere/bo/BOFactory");
            // Each adapter type gets a new request object carrying the type name and the same
            // server record found above as its model source.
            for (Iterator<String> i = adapterTypes.iterator(); i.hasNext(); ) {
            	aType = i.next(); 
    			logger.info("invoking LoadCommonModelInstances for adapterType = ["+aType+"]");
                // creates the input data object for LoadCommonModelInstances (artifact of WSDL)
                DataObject inputData = factoryService.createByElement(
                    "http://www.sisconet.com/Uib/Management",
                    "LoadCommonModelInstances");
                // set the opcServerAdapterType
	    		inputData.setString("opcServerAdapterType", aType);
                // set the modelSource to the sms server retrieved
	    		inputData.setDataObject("modelSource", smsServer);
		        // invokes LoadCommonModelInstances
            	outputData = (DataObject) serverAdapter.invoke("LoadCommonModelInstances", inputData);
		        
		        // now check the reponse, if pending
			    operationResult = outputData.getDataObject("LoadCommonModelInstancesResult");
				// The id is needed only if the state is "Running"; for finished operations the
				// first reply is used as is.
				opId = operationResult.getInt("OperationId");
				state = operationResult.getString("OperationState");
			     logger.info("LoadCommonModelInstances, operationState = [" + state + "]");
			     // Pending loads are polled every 30 s through the generic CheckOperationResult
			     // operation.
			     if ("Running".equals(state)) {
		        	// wait 30 seconds for pending, ie CMI operation
		         operationResult = waitForOperationResult(serverAdapter, opId, state, 30);
		        }
			     
			    // now check outcome
			    state = operationResult.getString("OperationState");
			    // The state is read again because operationResult may now be the final poll result
			    // rather than the first reply.
			    if ("Failed".equals(state)) {
 			     results = "Failed";
 			     logger.severe("LoadCommonModelInstances for "+aType+" failed.");
			     logger.exiting("UpdateSISCOServerAdapterImpl","loadCommonModel",results);
			     return results;
 		        }
            }
    	} else {
        	results = "Failed";
	    	logger.severe("Unable to locate SISCO UIB GDA Server for SMS");
	    	logger.exiting("UpdateSISCOServerAdapterImpl","loadCommonModel",results);
	    	return results;
        }
    	logger.exiting("UpdateSISCOServerAdapterImpl","loadCommonModel",results);
        return results;
    }

    /**
     * Loads Opc models from the specified server
     * @param hostName
     * @return
     */
    public String doBulkLoad(String hostName) {
    	logger.entering("UpdateSISCOServerAdapterImpl", "doBulkLoad");
    	String results = "Completed";
    	
		EndpointReference epr = EndpointReferenceFactory.INSTANCE.createEndpointReference();
    	// Same per-host endpoint construction as in loadCommonModel.
    	epr.setAddress(prefix+hostName+":"+port+suffix); 
        Service serverAdapter =
                (Service) ServiceManager.INSTANCE.getService(
                    "OpcServerAdapterEnvironmentPartner", epr);

        logger.info("invoking LoadOpcModels");
        // LoadOpcModels takes no input here, so null is passed as the argument; the whole bulk
        // load is one remote operation, not one per adapter type.
        DataObject outputData = (DataObject)serverAdapter.invoke("LoadOpcModels", null);
        // now check the outcome, if pending
	    DataObject operationResult = outputData.getDataObject("LoadOpcModelsResult");
		int opId = operationResult.getInt("OperationId");
		String state = operationResult.getString("OperationState");
	     logger.info("LoadOpcModels, operationState = [" + state + "]");
	     // A pending load is polled every 10 s; an OperationState of "Failed" in the first reply
	     // skips polling and goes straight to the outcome check.
	     if ("Running".equals(state)) {
        	// wait 10 seconds for pending, ie loadOpcModels operation
	    	 operationResult = waitForOperationResult(serverAdapter, opId, state, 10);
        }
	     
	    // now check outcome
	    state = operationResult.getString("OperationState");
	    // Any final state other than "Failed" leaves the result "Completed".
	    if ("Failed".equals(state)) {
		     results = "Failed";
		     logger.severe("LoadOpcModels failed.");
	    }
	    logger.exiting("UpdateSISCOServerAdapterImpl","doBulkLoad",results);
	    return results;
    }

    /**
     * Auto maps models for the DA and HDA server adapters on the specified server
     * @param hostName
     * @return
     */
    public String doAutoMap(String hostName) {
    	// Runs AutoMapModels for the DA type and then the HDA type on the host's adapter, and
    	// polls each pending operation every 10 s.
    	logger.entering("UpdateSISCOServerAdapterImpl", "doAutoMap");
    	String results = "Completed";
    	DataObject operationResult;
		int opId;
		String state;
        List <String> adapterTypes = new ArrayList<String>();
        // just do DA and HDA
        adapterTypes.add("OpcDaServerAdapter");
        adapterTypes.add("OpcHdaServerAdapter");
        String aType;
        
		EndpointReference epr = EndpointReferenceFactory.INSTANCE.createEndpointReference();
    	epr.setAddress(prefix+hostName+":"+port+suffix);         
        Service serverAdapter =
                (Service) ServiceManager.INSTANCE.getService(
                    "OpcServerAdapterEnvironmentPartner", epr);
        // Unlike loadCommonModel, a failure does not stop the loop: if DA fails and HDA succeeds,
        // HDA is still mapped and the method returns "Failed".
        for (Iterator<String> i = adapterTypes.iterator(); i.hasNext(); ) {
        	aType = i.next(); 
        	logger.info("AutoMapModels for adapterType = ["+aType+"]");
            // The adapter type name alone is the operation argument; no business object is built.
            DataObject outputData = (DataObject)serverAdapter.invoke("AutoMapModels", aType);
            // now check the reponse if pending
		    operationResult = outputData.getDataObject("AutoMapModelsResult");
			opId = operationResult.getInt("OperationId");
			state = operationResult.getString("OperationState");
		    logger.info("AutoMapModels, operationState = [" + state + "]");
		    if ("Running".equals(state)) {
	        	// wait 10 seconds for pending, ie automapmodels
	        	operationResult = waitForOperationResult(serverAdapter, opId, state, 10);
	        }
		     
		    // now check outcome
		    state = operationResult.getString("OperationState");
		    // Once set to "Failed", the result is never set back to "Completed" by a later type.
		    if ("Failed".equals(state)) {
			     results = "Failed";
			     logger.severe("AutoMapModels failed for " + aType);
		    }
        }
    	
    	logger.exiting("UpdateSISCOServerAdapterImpl","doAutoMap",results);
    	return results;
    }
    
    /**
     * Resets server adapters
     * @param hostName
     * @return
     */
    public String resetServerAdapters(String hostName) {
    	// Resets the DA and then the HDA adapter component on the host, polling each pending reset
    	// every 10 s. It tries both types even after a failure.
    	logger.entering("UpdateSISCOServerAdapterImpl", "resetServerAdapters");
    	String results = "Completed";
    	DataObject operationResult;
		int opId;
		String state;
		List <String> adapterTypes = new ArrayList<String>();
        // just do DA and HDA
        adapterTypes.add("OpcDaServerAdapter");
        adapterTypes.add("OpcHdaServerAdapter");
        String aType;

		EndpointReference epr = EndpointReferenceFactory.INSTANCE.createEndpointReference();
    	epr.setAddress(prefix+hostName+":"+port+suffix);         
        Service serverAdapter =
                (Service) ServiceManager.INSTANCE.getService(
                    "OpcServerAdapterEnvironmentPartner", epr);
        // The same two type names as the other steps are passed straight to ResetUibComponent.
        for (Iterator<String> i = adapterTypes.iterator(); i.hasNext(); ) {
        	aType = i.next(); 
        	logger.info("ResetUibComponent for adapterType = ["+aType+"]");
            DataObject outputData = (DataObject)serverAdapter.invoke("ResetUibComponent", aType);
            // now check the reponse if pending
		    operationResult = outputData.getDataObject("ResetUibComponentResult");
			opId = operationResult.getInt("OperationId");
			state = operationResult.getString("OperationState");
		    logger.info("ResetUibComponent, operationState = [" + state + "]");
		    if ("Running".equals(state)) {
	        	// wait 10 seconds for pending, ie ResetModels
	        	operationResult = waitForOperationResult(serverAdapter, opId, state, 10);
	        }
		     
		    // now check outcome
		    state = operationResult.getString("OperationState");
		    // As in doAutoMap, either type failing makes the whole reset "Failed", while the other
		    // type is still reset.
		    if ("Failed".equals(state)) {
			     results = "Failed";
			     logger.severe("ResetUibComponent failed for " + aType);
		    }
        }
        
    	logger.exiting("UpdateSISCOServerAdapterImpl","resetServerAdapters",results);
    	return results;
    }

    /**
     * Utility to check for operation results
     * @param service
     * @param opId
     * @param opState
     * @param secondsToWait
     * @return
     */
    public DataObject waitForOperationResult(Service service, 
    		                                 int opId,
    		                                 String opState,
    		                                 int secondsToWait) {
    	// The caller's state is copied in but never tested before the first wait: the do-while
    	// always sleeps and polls at least once.
    	String operationState = opState;
    	// Always replaced by a poll result before returning, because the loop body runs at least
    	// once.
    	DataObject operationResult = null;
    	
		// The poll interval is secondsToWait. With 10 s and an operation that finishes on the
		// third poll, the method returns after about 30 s, and there is no upper bound on rounds.
		do {
	        // wait specified seconds for pending outcome
	        try
	        {
	        	// secondsToWait*1000 is int arithmetic, so the value must stay below about 2.1
	        	// million seconds to avoid overflow to a negative sleep.
	        	Thread.sleep(secondsToWait*1000); // wait timeout seconds
	        }
	        catch (InterruptedException e) { }
	        
	    	// poll the operation result
	         DataObject outputData = (DataObject)service.invoke(
	        	 "CheckOperationResult",
	        	 opId);
	        // Uses the generic CheckOperationResult operation of the given service, so it fits any
	        // operation that reports an OperationId, including LoadCommonModelInstances,
	        // LoadOpcModels, AutoMapModels and ResetUibComponent.
	        operationResult = outputData.getDataObject("CheckOperationResultResult");
	   	    operationState = operationResult.getString("OperationState");
		    logger.info("operationState = [" + operationState + "]");
		} while ("Running".equals(operationState));

    	// Returns the last poll result, whose state is anything but "Running". Callers read
    	// OperationState from it again to decide between success and failure.
    	return operationResult;
    }
    
	public void onGetEnvironmentManagedEntityInfoResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onCheckOperationResultResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGetUibEnvironmentParametersResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGetProductVersionResponse(Ticket __ticket, String returnValue, Exception exception) {
	}

	public void onApplyDomainConfigurationResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onSetUibEnvironmentParametersResponse(Ticket __ticket, int returnValue, Exception exception) {
	}

	public void onApplyEnvironmentConfigurationResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onStartAllUibComponentsResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onStopAllUibComponentsResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onReinitializeAllUibComponentsResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onResetAllUibComponentsResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGetUibComponentStatusResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onStartUibComponentResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onStopUibComponentResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onReinitializeUibComponentResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onResetUibComponentResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onTestUibEnvironmentUibStoreConnectionResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onTestUibEnvironmentUibStoreConnectionWithConnectInfoResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onTestUibEnvironmentUibRegistrarConnectionResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onTestUibEnvironmentUibRegistrarConnectionWithCredentialsResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onTestUibEnvironmentUibServerConnectionResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onTestUibEnvironmentUibServerConnectionWithCredentialsResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGetUibRegistrarUserNameResponse(Ticket __ticket, String returnValue, Exception exception) {
	}

	public void onGetSmsServerUserNameResponse(Ticket __ticket, String returnValue, Exception exception) {
	}

	public void onGetModelChangeMonitorUserNameResponse(Ticket __ticket, String returnValue, Exception exception) {
	}

	public void onGetOpcServerAdapterInfoResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onImportCommonClassModelFromOwlResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onImportCommonClassModelFromRdfResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onSetOpcServerAdapterEndpointResponse(Ticket __ticket, int returnValue, Exception exception) {
	}

	public void onImportCommonModelClassHierarchyResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onExportCommonModelClassHierarchyResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onExportUnmappedCommonModelInstancesResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onExportUnmappedOpcModelInstancesResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onLoadCommonModelInstancesResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onAutoMapModelsResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGetLoadProfilesResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onLoadOpcModelsResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onLoadOpcModelsByProfileResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onCheckGetUibServersOperationResultResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGetUibServersResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGetUibServersWithCredentialsResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGetUibServersByInterfaceResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGetUibServersByInterfaceWithCredentialsResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGetUibServerResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGetUibServerWithCredentialsResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGetSmsServerInfoResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onSetSmsServerParametersResponse(Ticket __ticket, int returnValue, Exception exception) {
	}

	public void onGetModelChangeUibEventEndpointsResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onSetModelChangeUibEventEndpointsResponse(Ticket __ticket, int returnValue, Exception exception) {
	}

	public void onTestSmsConnectionResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onTestSmsConnectionWithConnectInfoResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGenerateOracleScriptFromOwlResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGenerateOracleScriptFromRdfResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onExecuteOracleScriptResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onImportInstancesFromRdfResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onAppendInstancesFromRdfResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onReconcileInstancesFromRdfResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onValidateCommonModelInstancesResponse(Ticket __ticket, DataObject returnValue, Exception exception) {
	}

	public void onGetOpcServerAdapterUserNameResponse(Ticket __ticket, String returnValue, Exception exception) {
	}

}
