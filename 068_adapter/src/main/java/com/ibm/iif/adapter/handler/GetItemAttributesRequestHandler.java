/*
 * Answers an item-attributes request by saving the client handle and receive time in the inherited
 * requestIn, then returning a response that holds only the reply base. No item data is added.
 * Calendar configuration failures in either step surface as GetItemAttributesResponseException.
 */
package com.ibm.iif.adapter.handler;

import com.ibm.iif.adapter.data.RequestInBO;
import com.ibm.iif.adapter.exception.GetItemAttributesResponseException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.ibm.iif.adapter.tsda.binding.GetItemAttributes;
import com.ibm.iif.adapter.tsda.binding.GetItemAttributesResponse;
import com.ibm.iif.adapter.utility.XMLGregorianCalendarGenerator;

import javax.xml.datatype.DatatypeConfigurationException;

public class GetItemAttributesRequestHandler extends UIBRequestHandler {

	@Override
	public Object handleRequest(Object rootRequestObject) throws ServerAdapterServiceException {

		// Any other request type fails here with ClassCastException.
		GetItemAttributes getItemAttributesRequest = (GetItemAttributes) rootRequestObject;
		getRequestDetails(getItemAttributesRequest);
		GetItemAttributesResponseCreator responseCreator = new GetItemAttributesResponseCreator();
		return responseCreator.createGetItemAttributesResponse();

	}

	private void getRequestDetails(GetItemAttributes getItemAttributesRequest)
			throws GetItemAttributesResponseException {

		// Each call overwrites requestIn with a new RequestInBO.
		requestIn = new RequestInBO();

		requestIn.setClientRequestHandle(getItemAttributesRequest.getClientRequestHandle());

		
		try {
			requestIn.setRequestReceiveTime(new XMLGregorianCalendarGenerator().getCurrentTime());
		} catch (DatatypeConfigurationException e) {
			// Wrapping keeps the checked calendar error within ServerAdapterServiceException.
			throw new GetItemAttributesResponseException(e);
		}
	}

	/**
	 * Non-static, so it can reach this handler's inherited fields.
	 */
	private class GetItemAttributesResponseCreator extends UIBRequestHandler.ResponseCreator {

		private GetItemAttributesResponse createGetItemAttributesResponse() throws GetItemAttributesResponseException {

			GetItemAttributesResponse response = new GetItemAttributesResponse();
			
			//Set response result base
			try {
				response.setGetItemAttributesResult(createReplyBase());
				// Returned from inside the try because only the reply base can fail.
				return response;
			} catch (DatatypeConfigurationException e) {
				throw new GetItemAttributesResponseException(e);
			}			

		}

	}
}
