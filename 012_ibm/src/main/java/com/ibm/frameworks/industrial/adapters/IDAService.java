package com.ibm.frameworks.industrial.adapters;

import com.ibm.frameworks.industrial.dataServer.dto.IErrorHandleDto;
import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataResponse;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IWriteValueRequestDto;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IHistoricalWriteValueDto;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IRetrieveHistoricalDataRequest;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IRetrieveHistoricalDataResponse;

import java.util.List;

/**
 * Data access operations. The synchronous calls return their results directly, while the
 * asynchronous calls return a transaction id and deliver results to the client id given.
 */
public interface IDAService {

	public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n" + "\n" + "IBM Integrated Information Core PID 5724-Y59IB\n" + "\n" +
		"(C) Copyright IBM Corp. 2011, All Rights Reserved\n" + "\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n" + "\n";

    /**
     * Retrieve current data snapshot synchronously
     * 
     * @param request retrieveCurrentDataRequest
     * 
     * @return IRetrieveCurrentDataResponse
     * 
     */   
    public  IRetrieveCurrentDataResponse synchronousReadData(IRetrieveCurrentDataRequest request) throws ServiceFault;
    
    /**
	 * This method retrieves the historical data for the given Service requests.
	 * 
	 * The retrieved historical data will be returned in the service responses.
	 * 
	 * @param serviceRequests - List of requests for historical data
	 * 
	 * @return IRetrieveHistoricalDataResponse[] services responses
	 */
    public IRetrieveHistoricalDataResponse[] getHistoricalData (List<IRetrieveHistoricalDataRequest> serviceRequests)
    		throws ServiceFault;
    
    /**
     * Given the session id and write request list this method instructs the DA to instruct the actual server
     * to write attributes synchronously
     * 
     * @param sessionId
     * @param writeRequests
     * @return list of error handles
     */
    public List<IErrorHandleDto> synchronousWriteData (long sessionId, java.util.List<IWriteValueRequestDto> writeRequests) throws ServiceFault;
    
    
    /**
	 * Inserts or replaces the given historical values.
	 * 
	 * @param listMavDto - list of historical values to write
	 * @return list of error handles
	 */
	public List<IErrorHandleDto> callSyncInsertReplaceHistoricalData (java.util.List<IHistoricalWriteValueDto> listMavDto) throws ServiceFault;
	

    
    
    
    /**
     * Submits an asynchronous read request. The results are provided
     * in a callback to the clientId.
     * 
     * @param clientId reference to the client that will receive the read results
     * 
     * @param sessionId
     * 
     * @param request contains the request for read
     * 
     * @return Transaction ID for the read
     */
    public long asynchronousReadData(String clientId, long sessionId, IRetrieveCurrentDataRequest request) throws ServiceFault;
    /**
     * Submits an asynchronous write request. The results are provided
     * in a callback to the clientId.
     * 
     * @param clientId reference to the client that will receive the write results
     * 
     * @param sessionId
     * 
     * @param writeRequests contains the requests for write
     * 
     * @return Transaction ID for the write
     */
    public long asynchronousWriteData(String clientId, long sessionId, java.util.List<IWriteValueRequestDto> writeRequests) throws ServiceFault;


    
    
}
