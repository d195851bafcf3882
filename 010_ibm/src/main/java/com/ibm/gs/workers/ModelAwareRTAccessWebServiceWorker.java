package com.ibm.gs.workers;

import com.ibm.gs.helpers.DtoTransformationHelper;
import com.ibm.gs.util.dto.CurrentDataRequest;
import com.ibm.gs.util.dto.CurrentDataResponse;
import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.GenericServiceFaultType;
import com.ibm.gs.util.dto.OPCDataValue;
import com.ibm.gs.util.dto.RetrieveCurrentData;
import com.ibm.gs.util.dto.RetrieveCurrentDataResponse;
import com.ibm.rsmws.RSMFault;
import com.ibm.www.IIFWSAdapterException;
import com.ibm.www.IIFWSAdapterProxy;
import com.ibm.www.InvalidParameterException;
import com.ibm.www.ReadResponse;
import com.ibm.www.SimpleTypeValue;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Splits a current-data request between the HSDA path and per-adapter web-service reads, and
 * writes every answer back at the index of the request it answers.
 */
public class ModelAwareRTAccessWebServiceWorker extends ModelAwareWebServiceWorker {
	/**
	 * Created by the first call that needs a web-service read and kept for later calls.
	 */
	private static WSRRUtility wsrrUtility = null;	
	private static final Logger logger = Logger.getLogger(ModelAwareRTAccessWebServiceWorker.class.getName());
	
	/**
	 * The response array always has one slot per request, in request order, and a slot stays null
	 * when nothing answered it. With zero requests both counts are zero, so the empty array is
	 * returned at once.
	 */
	public static RetrieveCurrentDataResponse retrieveCurrentData (RetrieveCurrentData retrieveCurrentData) {
		RetrieveCurrentDataResponse aggregatedResponse = new RetrieveCurrentDataResponse();
		/**
		 * Always return a non-null element (array) for retrieveCurrentData response
		 */
		aggregatedResponse.setCurrentDataResponses(new CurrentDataResponse[retrieveCurrentData.getCurrentDataRequests().length]);
		
		/**
		 * At the top-level, if there is any exception while processing, we will
		 * send the exception details back to the client.
		 */
		GenericServiceFaultType gfault = null;
		
		RoutingInfo[] routingInfoArray = null;

		try {
			//create the 1:1 index array
			routingInfoArray = getRoutingInfo(retrieveCurrentData);
			
			//get the number of elements retrieved from handleHSDARequests
			int numberRetrieved = handleHSDARequests(retrieveCurrentData, aggregatedResponse, routingInfoArray);
			
			//if the total number retrieved equals the total number requested then retrieved everything so stop here.
			if (numberRetrieved == retrieveCurrentData.getCurrentDataRequests().length) {
				// Every request was HSDA, so the WSRR lookup is never needed.
				return aggregatedResponse;
			}
			
			// Instantiate the WSRR util, only if not previously instantiated.
			if (wsrrUtility == null) {
				wsrrUtility = new WSRRUtility(WSRR_URL);
			}
			
			//else if there were webservices requests then process them
			Set<String> adapters = new HashSet<String>();				
			// Each distinct adapter is read once, and that call collects all of its items, so
			// later requests for the same adapter are skipped.
			for (RoutingInfo routingInfo : routingInfoArray) {
				if (routingInfo.isWebService() && !adapters.contains(routingInfo.getAdapter())) {
					handleWebServiceRequests(routingInfo.getAdapter(), retrieveCurrentData, aggregatedResponse, routingInfoArray);
					adapters.add(routingInfo.getAdapter());
					
				}			
			}
			
		} catch (Exception e) {
			// Any failure here, including a failed alias lookup, ends the whole call; slots
			// already filled are kept and the fault is added.
			logger.severe(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType("",e.getMessage(), e.getLocalizedMessage());
		}
		
		if (gfault != null) {
			logger.warning("retrieveCurrentData()::"+gfault.getErrorCode());
			aggregatedResponse.setGenericServiceFault(gfault);
			aggregatedResponse.setSuccess(false);
		}
		
		return aggregatedResponse;
	}
	
	
	/**
	 * process moves only the HSDA requests from the total list and calls the genericservice worker which does the retrieve.  
	 * For HSDA the generic service already aggregates everything, so we just set the responses into the aggregate list.
	 */
	private static int handleHSDARequests(RetrieveCurrentData totalRetrieveCurrentDataRequest, 
			RetrieveCurrentDataResponse aggregatedRetrieveCurrentDataResponse, RoutingInfo[] routingInfoArray) {
		
		//count the number of HSDA requests
		int numberHSDARequests = 0;
		// Requests whose alias gives no adapter go to HSDA.
		for (RoutingInfo routingInfo : routingInfoArray) {
			if (!routingInfo.isWebService()) {
				numberHSDARequests++;
			}				
		}
		
		//if there are no HSDA requests then return zero.
		if (numberHSDARequests == 0) {
			return 0;
		}
		
		//create the list of HSDA requests 
		CurrentDataRequest[] totalCurrentDataRequests = totalRetrieveCurrentDataRequest.getCurrentDataRequests();
		// For example, routes [HSDA, web, HSDA] give the partial request [r0, r2].
		CurrentDataRequest[] partialCurrentDataRequests = new CurrentDataRequest[numberHSDARequests];
		
		//step through the set copying over only the HSDA requests
		for (int aggregateIndex = 0, partialIndex = 0 ; aggregateIndex < routingInfoArray.length ; aggregateIndex++) {
			if (!routingInfoArray[aggregateIndex].isWebService()) {
				partialCurrentDataRequests[partialIndex++] = totalCurrentDataRequests[aggregateIndex];
			}
		}
		
		//make the HSDA only retrieve current data request
		RetrieveCurrentData partialRetrieveCurrentData = new RetrieveCurrentData();
		partialRetrieveCurrentData.setCurrentDataRequests(partialCurrentDataRequests);
		partialRetrieveCurrentData.setSessionTimeout(totalRetrieveCurrentDataRequest.getSessionTimeout());
		partialRetrieveCurrentData.setSubscriptionHandle(totalRetrieveCurrentDataRequest.getSubscriptionHandle());
		
		//make the HSDA only retrieve current data response
		RetrieveCurrentDataResponse partialRetrieveCurrentDataResponse = GenericServiceWorker.retrieveCurrentData(null, partialRetrieveCurrentData);
		// These overwrite the aggregate's handle, fault and success flag, so this must run before
		// the web-service reads, which may only add a fault and clear success.
		aggregatedRetrieveCurrentDataResponse.setSubscriptionHandle(partialRetrieveCurrentDataResponse.getSubscriptionHandle());
		aggregatedRetrieveCurrentDataResponse.setGenericServiceFault(partialRetrieveCurrentDataResponse.getGenericServiceFault());
		aggregatedRetrieveCurrentDataResponse.setSuccess(partialRetrieveCurrentDataResponse.isSuccess());
		
		//now update the aggregate response array with the HSDA items
		CurrentDataResponse[] aggregatedCurrentDataResponses = aggregatedRetrieveCurrentDataResponse.getCurrentDataResponses();
		CurrentDataResponse[] partialCurrentDataResponses = partialRetrieveCurrentDataResponse.getCurrentDataResponses();
		if (partialCurrentDataResponses != null && partialCurrentDataResponses.length > 0) {
			// This walks the same order as the copy loop, so partial response k goes back to the
			// k-th HSDA position: for [HSDA, web, HSDA], partial 0 goes to slot 0 and partial 1 to
			// slot 2.
			for (int aggregateIndex = 0, partialIndex = 0 ; aggregateIndex < routingInfoArray.length ; aggregateIndex++) {
				if (!routingInfoArray[aggregateIndex].isWebService()) {
					// If HSDA returns fewer responses than requests, the remaining HSDA slots stay
					// null.
					if (partialCurrentDataResponses.length > partialIndex) {
						aggregatedCurrentDataResponses[aggregateIndex] = partialCurrentDataResponses[partialIndex++];
					}
				}
			}
		}
		
		// This is the number of HSDA requests sent, not the number of responses received.
		return numberHSDARequests;
	}

	
	/**
	 * handleWebServiceRequests for the specified webservice and resets in the appropriate index postions in the aggregatedResponse array
	 */
	private static void handleWebServiceRequests(String serviceName, RetrieveCurrentData retrieveCurrentData, 
			RetrieveCurrentDataResponse aggregatedResponse, RoutingInfo[] routingInfoArray) {
		GenericServiceFaultType gfault = null;
	
		// Failures are caught here so that one adapter's failure does not stop the reads for the
		// other adapters; the last fault recorded is the one kept.
		try {
			//Fetch the endpoint based on provided URI.
			String url = wsrrUtility.getServiceVersionEndpoint(serviceName);
			
			//create the proxy for this adapter
			IIFWSAdapterProxy portProxy = new IIFWSAdapterProxy();
			portProxy.setEndpoint(url);
			
			List<String> itemIds = new ArrayList<String>();
			CurrentDataRequest[] currentDataRequests = retrieveCurrentData.getCurrentDataRequests();

			//deterimne if this item is for this adapter
			for (int aggregateIndex = 0 ; aggregateIndex < routingInfoArray.length ; aggregateIndex++) {
				// Matched by exact, case-sensitive adapter name.
				if (serviceName.equals(routingInfoArray[aggregateIndex].getAdapter())) {
					itemIds.add(currentDataRequests[aggregateIndex].getInstanceURI());
				}
			}
			
			//do the read
			ReadResponse[] readResponses = null;
			// Item ids are sent in request order, which the response loop relies on.
			String[] itemsArr = itemIds.toArray(new String[itemIds.size()]);
			readResponses = portProxy.read(itemsArr);

			//Process Response and add to appropriate index..			
			for (int aggregatedIndex = 0, partialIndex = 0; aggregatedIndex < routingInfoArray.length ; aggregatedIndex++) {				
				if (serviceName.equals(routingInfoArray[aggregatedIndex].getAdapter())) {
					CurrentDataResponse currentDataResponse = new CurrentDataResponse();						
					OPCDataValue opcDataValue=new OPCDataValue();
					
					// This expects one read response per item, in the same order. Fewer responses
					// end the loop with a fault, and the slots filled so far are kept.
					ReadResponse readResponse=readResponses[partialIndex++];
					
					// The timestamp is stored in its string form.
					opcDataValue.setOpcTimestamp(readResponse.getTimeStamp()+"");
					if (readResponse.getValue() != null) {
						opcDataValue.setValue(((SimpleTypeValue) readResponse.getValue()).getValue());
					}
					//If the value of the register is null, the type is looked up with a null key.
					if (readResponse.getValue() == null) {
						opcDataValue.setType(typeMap.get(null));	
					} else {
						opcDataValue.setType(typeMap.get(readResponse.getDatatype().getValue()));
					}
					// Quality or type names missing from the maps give null.
					opcDataValue.setOpcQuality(qualityMap.get(readResponse.getQuality().getValue()));
					
					/**
					 * Ensure that instanceURI is set in response elements
					 */
					currentDataResponse.setInstanceURI(readResponse.getItemId());	
					currentDataResponse.setCurrentValue(new OPCDataValue[]{opcDataValue});
					currentDataResponse.setProperty("cim:RSM_MeasurementValue");
					
					aggregatedResponse.getCurrentDataResponses()[aggregatedIndex] = currentDataResponse;
				
				}
			}
		} catch (java.rmi.RemoteException e) {
			logger.severe(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType("",e.getMessage(), e.getLocalizedMessage());
		} catch (IIFWSAdapterException e) {
			logger.severe(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType("",e.getMessage(), e.getLocalizedMessage());
		} catch (InvalidParameterException e) {
			logger.severe(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType("",e.getMessage(), e.getLocalizedMessage());
		} catch (Exception e) {
			logger.severe(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType("",e.getMessage(), e.getLocalizedMessage());
		}
		
		if (gfault != null) {
			logger.warning("retrieveCurrentData()::"+gfault.getErrorCode());
			aggregatedResponse.setGenericServiceFault(gfault);
			aggregatedResponse.setSuccess(false);
		}
		
	}
	
	/**
	 * Create a 1:1 array of currentDataRequest to adapter (in the order of the currentDataRequests)
	 * @throws java.rmi.RemoteException
	 * @throws RSMFault
	 * @throws GenericServiceFault
	 */
	protected static RoutingInfo[] getRoutingInfo(RetrieveCurrentData retrieveCurrentData) throws java.rmi.RemoteException, RSMFault,GenericServiceFault {		
		CurrentDataRequest[] currentDataRequests = retrieveCurrentData.getCurrentDataRequests();
		RoutingInfo[] routingInfoArray = new RoutingInfo[currentDataRequests.length];
		
		for (int i = 0; i < currentDataRequests.length; i++) {
			// One alias lookup per request; any exception propagates and aborts the whole
			// retrieval.
			routingInfoArray[i] = new RoutingInfo(getAlias(currentDataRequests[i].getInstanceURI()));
		}
		
		return routingInfoArray;
	}

}
