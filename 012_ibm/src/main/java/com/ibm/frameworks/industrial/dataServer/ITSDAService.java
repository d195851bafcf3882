package com.ibm.frameworks.industrial.dataServer;

import com.ibm.frameworks.industrial.dataServer.dto.IErrorHandleDto;
import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IHistoricalWriteValueDto;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IRetrieveHistoricalDataRequest;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IRetrieveHistoricalDataResponse;

import java.util.List;

public interface ITSDAService {

	/**
	 * Retrieve the historical data for the IRetrieveHistoricalDataRequest list
	 * 
	 * @param historicalDataRequest
	 * @return array of IRetrieveHistoricalDataResponse
	 * @throws ServiceFault
	 */
	public abstract IRetrieveHistoricalDataResponse[] getHistoricalData(
			List<IRetrieveHistoricalDataRequest> historicalDataRequest)
			throws ServiceFault;

	/**
	 * Writes the historical data
	 * 
	 * @param historicalWriteValue
	 *            list of IHistoricalWriteValueDto objects to write
	 * @return list of IErrorHandleDto
	 * @throws ServiceFault
	 */
	public abstract List<IErrorHandleDto> callSyncInsertReplaceHistoricalData(
			List<IHistoricalWriteValueDto> historicalWriteValue)
			throws ServiceFault;

}
