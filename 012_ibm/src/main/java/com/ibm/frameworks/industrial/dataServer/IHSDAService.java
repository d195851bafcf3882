/*
 * Declares a synchronous data service: a read turns one request into one response, and a write
 * sends a list of values under a caller-given transaction ID and returns a list of error handles;
 * both may throw ServiceFault.
 */
package com.ibm.frameworks.industrial.dataServer;

import com.ibm.frameworks.industrial.dataServer.dto.IErrorHandleDto;
import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataResponse;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IWriteValueRequestDto;

import java.util.List;

public interface IHSDAService {

	public abstract IRetrieveCurrentDataResponse synchronousReadData(
			IRetrieveCurrentDataRequest hsdaGroup) throws ServiceFault;

	public abstract List<IErrorHandleDto> synchronousWriteData(
			long thirdPartyTransactionID,
			List<IWriteValueRequestDto> hsdaValueToWriteList)
			throws ServiceFault;

}
