/*
 * Handles a write request by turning the bound Write message into a WriteInBO, sending it through
 * a ConnectorFacade and answering with a WriteResponse. handleRequest first calls
 * getRequestDetails, which copies request-level options and, for each item, its value, quality,
 * timestamp and path, then resolves its item id through getItemId and ModelMappingServiceFacade.
 * The connector endpoint is then looked up from the proxied server's info, and writeCurrent is
 * called with the built input. The request and the connector's output live in instance fields, so
 * the handler holds state for the request it is serving.
 */
package com.ibm.iif.adapter.handler.hsda;

import com.ibm.iif.adapter.data.ModelMappingBO;
import com.ibm.iif.adapter.data.WriteInBO;
import com.ibm.iif.adapter.data.WriteOutBO;
import com.ibm.iif.adapter.exception.ModelMappingException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.ibm.iif.adapter.exception.WriteRequestException;
import com.ibm.iif.adapter.exception.WriteResponseException;
import com.ibm.iif.adapter.hsda.binding.ItemValue;
import com.ibm.iif.adapter.hsda.binding.Write;
import com.ibm.iif.adapter.hsda.binding.WriteRequestItemList;
import com.ibm.iif.adapter.hsda.binding.WriteResponse;
import com.ibm.iif.adapter.serveradapter.ConnectorFacade;
import com.ibm.iif.adapter.serveradapter.DataAccessServiceFacade;
import com.ibm.iif.adapter.serveradapter.ModelMappingServiceFacade;
import com.ibm.iif.adapter.utility.DateToStringConvertor;
import com.ibm.iif.adapter.utility.XMLGregorianCalendarGenerator;

import javax.xml.datatype.DatatypeConfigurationException;

public class WriteRequestHandler extends HSDARequestHandler{

	/**
	 * Built by getRequestDetails; it is the same object as the inherited requestIn field.
	 */
	private WriteInBO writeInput = null;
	private WriteOutBO writeOutput = null;

	@Override
	public Object handleRequest(Object rootRequestObject) throws ServerAdapterServiceException {
		/*create WriteIn object and pass it to connector facade*/
		Write writeRequest = (Write)rootRequestObject;
		getRequestDetails(writeRequest);
		// The endpoint URL is chosen by the server info's getUibGUID value, so the request must be
		// fully built before this point.
		ConnectorFacade connectorFacade = new ConnectorFacade(new DataAccessServiceFacade().getConnectorEndpointURL(super.serverProxy.getServerInfo().getUibGUID()));
		// The connector's result is kept in a field rather than passed on to the response creator.
		writeOutput = connectorFacade.writeCurrent(writeInput);

		return new WriteResponseCreator().createWriteResponse();
	}



	private void getRequestDetails(Write writeRequest) throws WriteRequestException, ModelMappingException {
		//create writein specific structure for external item
		requestIn = new WriteInBO();
		// The inherited requestIn and writeInput now point at the same WriteInBO, so filling one
		// fills both.
		this.writeInput = (WriteInBO) requestIn;

		// getOptions is dereferenced directly, so a request without options fails here.
		writeInput.setClientRequestHandle(writeRequest.getOptions().getClientRequestHandle());
		writeInput.setReturnValues(writeRequest.isReturnValuesOnReply());

		try {
			writeInput.setRequestReceiveTime(new XMLGregorianCalendarGenerator().getCurrentTime());
		} catch (DatatypeConfigurationException e2) {
			// The checked calendar error is wrapped so callers only see WriteRequestException.
			WriteRequestException writeException = new WriteRequestException(e2);
			throw writeException;
		}

		WriteRequestItemList writeItemListObj = writeRequest.getItemList();
		// The list-level path is the default for items without their own path: with list path "A",
		// an item with a null path gets "A" and an item with path "B" keeps "B".
		String itemPath = writeItemListObj.getItemPath();
		WriteInBO.WriteItem writeItem = null;
		for (ItemValue itemValue : writeItemListObj.getItems()) {
			// WriteItem is an inner class, so each item is created through writeInput.
			writeItem = writeInput.new WriteItem();

			writeItem.setClientItemHandle(itemValue.getClientItemHandle()); 
			writeItem.setItemName(itemValue.getItemName());
			writeItem.setItemPath(itemValue.getItemPath() != null ? itemValue.getItemPath() : itemPath);
			// getQuality and getTimestamp are dereferenced directly, so each item
			// must carry a quality; a missing result id is passed on as null.
			writeItem.setResultId(itemValue.getResultID() != null ? itemValue.getResultID().toString() : null); 
			writeItem.setQuality(itemValue.getQuality().getQualityField().name());
			writeItem.setTimestamp(new DateToStringConvertor().convert(itemValue.getTimestamp()));
			writeItem.setValue(itemValue.getValue());

			// The item id is resolved before the item is added; if the lookup throws, the item is
			// never added and the whole request fails.
			getItemId(writeItem);
			writeInput.getWriteItemsList().add(writeItem);
			//Add write item to the request input
		}
	}


	/**
	 * The lookup key is the item's path and name; the facade's return value is not used, and the
	 * id is read back from the same ModelMappingBO passed in.
	 */
	private void getItemId(WriteInBO.WriteItem writeItem)
			throws ModelMappingException {
		ModelMappingBO modelMappingBO  = new ModelMappingBO();
		modelMappingBO.setItemPath(writeItem.getItemPath());
		modelMappingBO.setItemName(writeItem.getItemName());
		ModelMappingServiceFacade modelMappingServiceFacade = new ModelMappingServiceFacade();
		modelMappingServiceFacade.getModelMapping(adapterId, modelMappingBO);
		writeItem.setItemId(modelMappingBO.getItemId());
	}

	private class WriteResponseCreator extends ResponseCreator{
		private WriteResponse createWriteResponse() throws WriteResponseException{
			WriteResponse writeResponse = new WriteResponse();
			try {
				// A calendar failure while building the reply base becomes a
				// WriteResponseException.
				writeResponse.setWriteResult(createReplyBase());
			} catch (DatatypeConfigurationException e) {
				/*throw new customException*/
				throw new WriteResponseException(e);	
			}	
			return writeResponse;
		}
	}
}
