/*
 * Answers an aggregates request by recording the client handle and receive time in the inherited
 * requestIn, then building a response whose only aggregate is a placeholder named NOAGGREGATE.
 * Calendar configuration failures at either step are wrapped in GetAggregatesResponseException.
 */
package com.ibm.iif.adapter.handler;

import com.ibm.iif.adapter.data.RequestInBO;
import com.ibm.iif.adapter.exception.GetAggregatesResponseException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.ibm.iif.adapter.tsda.binding.Aggregate;
import com.ibm.iif.adapter.tsda.binding.GetAggregates;
import com.ibm.iif.adapter.tsda.binding.GetAggregatesResponse;
import com.ibm.iif.adapter.utility.XMLGregorianCalendarGenerator;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.namespace.QName;

public class GetAggregatesRequestHandler extends UIBRequestHandler {

	@Override
	public Object handleRequest(Object rootRequestObject) throws ServerAdapterServiceException {

		// A request of any other type fails here with ClassCastException.
		GetAggregates getAggregatesRequest = (GetAggregates) rootRequestObject;
		getRequestDetails(getAggregatesRequest);
		// As an inner class, the creator has access to this handler's fields.
		GetAggregatesResponseCreator responseCreator = new GetAggregatesResponseCreator();
		return responseCreator.createGetAggregatesResponse();

	}

	private void getRequestDetails(GetAggregates getAggregatesRequest) throws GetAggregatesResponseException {

		// A fresh RequestInBO per call replaces whatever the previous request left.
		requestIn = new RequestInBO();

		requestIn.setClientRequestHandle(getAggregatesRequest.getClientRequestHandle());

		
		try {
			requestIn.setRequestReceiveTime(new XMLGregorianCalendarGenerator().getCurrentTime());
		} catch (DatatypeConfigurationException e) {
			// Wrapped so the failure fits the handleRequest throws clause.
			throw new GetAggregatesResponseException(e);
		}
	}

	private class GetAggregatesResponseCreator extends UIBRequestHandler.ResponseCreator {

		private GetAggregatesResponse createGetAggregatesResponse() throws GetAggregatesResponseException {

			GetAggregatesResponse response = new GetAggregatesResponse();
			//Sets response result base
			try {
				response.setGetAggregatesResult(createReplyBase());
			} catch (DatatypeConfigurationException e) {
				throw new GetAggregatesResponseException(e);
			}
			
			Aggregate aggregate=new Aggregate();
			// No braces in the text, so it all becomes the QName's local part.
			aggregate.setName(QName.valueOf("NOAGGREGATE"));
			response.getAggregates().add(aggregate);
			return response;

		}

	}
}
