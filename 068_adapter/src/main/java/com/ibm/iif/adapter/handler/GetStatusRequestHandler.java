/*
 * Answers a status request: it saves the client handle and receive time in the inherited
 * requestIn, then returns a response with the reply base and a ServerStatus filled with fixed
 * values. The status advertises READ annotation capability, the XML HDA 1.0 interface and no cap
 * on returned values. Each calendar failure becomes a GetStatusResponseException.
 */
package com.ibm.iif.adapter.handler;

import com.ibm.iif.adapter.data.RequestInBO;
import com.ibm.iif.adapter.exception.GetStatusResponseException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.ibm.iif.adapter.tsda.binding.AnnotationCapability;
import com.ibm.iif.adapter.tsda.binding.GetStatus;
import com.ibm.iif.adapter.tsda.binding.GetStatusResponse;
import com.ibm.iif.adapter.tsda.binding.InterfaceVersion;
import com.ibm.iif.adapter.tsda.binding.ServerStatus;
import com.ibm.iif.adapter.utility.XMLGregorianCalendarGenerator;

import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;

public class GetStatusRequestHandler extends UIBRequestHandler {

	@Override
	public Object handleRequest(Object rootRequestObject) throws ServerAdapterServiceException {

		// Non-GetStatus input fails here with ClassCastException.
		GetStatus statusRequest = (GetStatus) rootRequestObject;
		getRequestDetails(statusRequest);
		GetStatusResponseCreator statusResponseCreator = new GetStatusResponseCreator();
		return statusResponseCreator.createStatusResponse();

	}

	private void getRequestDetails(GetStatus getStatusRequest) throws GetStatusResponseException {

		// A new RequestInBO per call replaces the previous one.
		requestIn = new RequestInBO();

		requestIn.setClientRequestHandle(getStatusRequest.getClientRequestHandle());

		
		try {
			requestIn.setRequestReceiveTime(new XMLGregorianCalendarGenerator().getCurrentTime());
		} catch (DatatypeConfigurationException e) {
			// Wrapped so it passes through handleRequest's throws clause.
			throw new GetStatusResponseException(e);
		}
	}

	private class GetStatusResponseCreator extends UIBRequestHandler.ResponseCreator {

		private GetStatusResponse createStatusResponse() throws GetStatusResponseException {

			GetStatusResponse statusReponse = new GetStatusResponse();
			
			//set response result
			try {
				statusReponse.setGetStatusResult(createReplyBase());
			} catch (DatatypeConfigurationException e) {
				throw new GetStatusResponseException(e);
			}
			// Runs only after the reply base was set, since a failure there has already thrown.
			statusReponse.setStatus(createServerState());
			return statusReponse;

		}

		private ServerStatus createServerState() throws GetStatusResponseException {

			// Apart from the start time, every value set here is a constant, so within
			// ServerStatus only that timestamp changes between calls.
			ServerStatus serverStatus = new ServerStatus();
			//Set Max Return Values
			serverStatus.setMaxReturnValues(Integer.MAX_VALUE);
			//Set Product Version
			serverStatus.setProductVersion("1.0.0");
			//Set Startup Time
			try {
				// A fresh timestamp per call, so this equals the time the response is built.
				serverStatus.setStartTime(new XMLGregorianCalendarGenerator().getCurrentTime());
			} catch (DatatypeConfigurationException e) {
				throw new GetStatusResponseException(e);
			}
			//Set Status Info
			serverStatus.setStatusInfo("Running");
			//Set Vendor Info
			serverStatus.setVendorInfo("IBM");			
			// READ is the one annotation capability added.
			List<AnnotationCapability> annotationsList= serverStatus.getAnnotationCapability(); 
			
			// adding annotations capability of READ
			annotationsList.add(AnnotationCapability.READ);
			
			//adding interface supported version
			List<InterfaceVersion> interfacesList=serverStatus.getSupportedInterfaceVersions();
			// Only this interface version is listed.
			interfacesList.add(InterfaceVersion.XML_HDA_VERSION_1_0);
			
			// setting update capability as no update
			serverStatus.getUpdateCapability();
			return serverStatus;
		}

	}
}
