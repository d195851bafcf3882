/*
 * Answers a status request: handleRequest casts the incoming object to GetStatus, records its
 * client request handle and the receive time in a fresh RequestInBO, then builds a
 * GetStatusResponse through the inner creator. The inherited createReplyBase reads that
 * RequestInBO, so the details must be captured before the response is built. Each
 * DatatypeConfigurationException raised while making a timestamp in this file is rethrown wrapped
 * in GetStatusResponseException.
 */
package com.ibm.iif.adapter.handler.hsda;

import com.ibm.iif.adapter.data.RequestInBO;
import com.ibm.iif.adapter.exception.GetStatusResponseException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.ibm.iif.adapter.hsda.binding.GetStatus;
import com.ibm.iif.adapter.hsda.binding.GetStatusResponse;
import com.ibm.iif.adapter.hsda.binding.InterfaceVersion;
import com.ibm.iif.adapter.hsda.binding.ServerStatus;
import com.ibm.iif.adapter.utility.XMLGregorianCalendarGenerator;

import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;

public class GetStatusRequestHandler extends HSDARequestHandler {

	@Override
	public Object handleRequest(Object rootRequestObject) throws ServerAdapterServiceException {

		// A ClassCastException follows if anything other than a GetStatus is passed in.
		GetStatus getStatusRequest = (GetStatus) rootRequestObject;
		getRequestDetails(getStatusRequest);
		return new GetStatusResponseCreator()
				.createStatusResponse();
	}

	private void getRequestDetails(GetStatus statusRequest)
			throws GetStatusResponseException {

		// requestIn is replaced on every call, so the reply base reflects the current request's
		// handle and receive time.
		this.requestIn = new RequestInBO();
		this.requestIn.setClientRequestHandle(statusRequest
				.getClientRequestHandle());
		try {
			this.requestIn
					.setRequestReceiveTime(new XMLGregorianCalendarGenerator()
							.getCurrentTime());
		} catch (DatatypeConfigurationException dce) {
			throw new GetStatusResponseException(
					dce);
		}
	}

	private class GetStatusResponseCreator extends ResponseCreator {

		private GetStatusResponse createStatusResponse()
				throws GetStatusResponseException {

			GetStatusResponse statusReponse = new GetStatusResponse();

			try {
				statusReponse.setGetStatusResult(createReplyBase());
				statusReponse.setStatus(createServerState());

			} catch (DatatypeConfigurationException dce) {
				throw new GetStatusResponseException(
						dce);
			}

			return statusReponse;
		}

		/**
		 * Fills the server block with a product version, the current time as start time, status
		 * and vendor text, and one supported interface version, XML-DA 1.0. Because the start time
		 * comes from the clock here, it equals the moment the response is built.
		 */
		private ServerStatus createServerState()
				throws GetStatusResponseException {

			ServerStatus serverStatus = new ServerStatus();

			// TODO: Fix hard coded values.
			serverStatus.setProductVersion("1.0.0");
			try {
				serverStatus.setStartTime(new XMLGregorianCalendarGenerator()
						.getCurrentTime());
			} catch (DatatypeConfigurationException e) {
				throw new GetStatusResponseException(
						e);
			}
			serverStatus.setStatusInfo("Running");
			serverStatus.setVendorInfo("IBM");

			// The entry is appended to the list returned by the binding; there is no setter call
			// for it.
			List<InterfaceVersion> interfacesList = serverStatus
					.getSupportedInterfaceVersions();
			interfacesList.add(InterfaceVersion.XML_DA_VERSION_1_0);

			return serverStatus;
		}
	}
}
