/*
 * Serves a read of current item values. handleRequest turns the Read into a ReadInBO, resolving
 * each item's path, max age and request type and looking up its item id through the model mapping
 * service. It then gets the connector for the server's GUID, reads current values into
 * requestOutput, and the inner creator maps each returned item to an ItemValue. requestInput and
 * requestIn point to the same object, and requestOutput must be set before createReadResponse
 * runs.
 */
package com.ibm.iif.adapter.handler.hsda;

import com.ibm.iif.adapter.data.ModelMappingBO;
import com.ibm.iif.adapter.data.ReadCurrentOutBO;
import com.ibm.iif.adapter.data.ReadInBO;
import com.ibm.iif.adapter.exception.ModelMappingException;
import com.ibm.iif.adapter.exception.ReadRequestException;
import com.ibm.iif.adapter.exception.ReadResponseException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.ibm.iif.adapter.hsda.binding.ItemValue;
import com.ibm.iif.adapter.hsda.binding.LimitBits;
import com.ibm.iif.adapter.hsda.binding.OPCQuality;
import com.ibm.iif.adapter.hsda.binding.QualityBits;
import com.ibm.iif.adapter.hsda.binding.Read;
import com.ibm.iif.adapter.hsda.binding.ReadRequestItem;
import com.ibm.iif.adapter.hsda.binding.ReadRequestItemList;
import com.ibm.iif.adapter.hsda.binding.ReadResponse;
import com.ibm.iif.adapter.hsda.binding.ReplyItemList;
import com.ibm.iif.adapter.serveradapter.ConnectorFacade;
import com.ibm.iif.adapter.serveradapter.DataAccessServiceFacade;
import com.ibm.iif.adapter.serveradapter.ModelMappingServiceFacade;
import com.ibm.iif.adapter.utility.XMLGregorianCalendarGenerator;

import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.namespace.QName;

public class ReadRequestHandler extends HSDARequestHandler {

	/**
	 * Typed view of the inherited requestIn, set together with it in getRequestDetails.
	 */
	private ReadInBO requestInput = null;
	/**
	 * Connector result for the current request, read by ReadResponseCreator.
	 */
	private ReadCurrentOutBO requestOutput = null;

	@Override
	public Object handleRequest(Object rootRequestObject)
			throws ServerAdapterServiceException {

		Read readRequest = (Read) rootRequestObject;
		getRequestDetails(readRequest);
        // The connector instance is looked up per request by the server's GUID, and the read uses
        // requestInput filled by getRequestDetails.
        requestOutput = new ConnectorFacade(new DataAccessServiceFacade().getConnectorInstance(serverProxy.getServerInfo().getUibGUID())).readCurrent(requestInput);
		 return new ReadResponseCreator().createReadResponse();
	}

	private void getRequestDetails(Read readRequest)
			throws ReadRequestException, ModelMappingException {

		// requestIn and requestInput are set to the same object so the inherited reply-base code
		// and this handler's typed code see one request.
		this.requestIn = new ReadInBO();
		this.requestInput = (ReadInBO) this.requestIn;
		this.requestInput.setClientRequestHandle(readRequest.getOptions()
				.getClientRequestHandle());
		try {
			this.requestInput
					.setRequestReceiveTime(new XMLGregorianCalendarGenerator()
							.getCurrentTime());
		} catch (DatatypeConfigurationException dce) {
			throw new ReadRequestException(
					dce);
		}
		// The list-level path and max age act as defaults for items that leave theirs out.
		ReadRequestItemList readItemListObj = readRequest.getItemList();
		List<ReadRequestItem> itemsList = readItemListObj.getItems();

		String itemPath = readItemListObj.getItemPath();
		int maxAge = readItemListObj.getMaxAge();

		ReadInBO.ReadItem readItem = null;
		for (ReadRequestItem requestItem : itemsList) {
			readItem = this.requestInput.new ReadItem();

			readItem.setClientItemHandle(requestItem.getClientItemHandle());
			readItem.setItemName(requestItem.getItemName());
			// Example: list path A with an item path of null gives A, while an item path B
			// overrides it.
			readItem.setItemPath((requestItem.getItemPath() != null) ? requestItem
					.getItemPath() : itemPath);
			// The item max age is a nullable wrapper while the list value is a primitive int: with
			// list maxAge 500, an item with none gets 500 and an item with 100 keeps 100.
			readItem.setMaxAge((requestItem.getMaxAge() != null) ? requestItem
					.getMaxAge().intValue() : maxAge);
			// reqType is optional, so an item with no reqType leaves the request type unset.
			readItem.setRequestType((requestItem.getReqType() != null) ? requestItem
					.getReqType().toString() : null);

			// The id is resolved after the path fallback, so the mapping lookup sees the effective
			// path.
			getItemId(readItem);

			this.requestInput.getReadItemsList().add(readItem);

		}
	}

	/**
	 * Asks the model mapping service for this adapter to fill the item id into the ModelMappingBO
	 * from the item's path and name, then copies that id onto the read item.
	 */
	private void getItemId(ReadInBO.ReadItem readItem) throws ModelMappingException {

		ModelMappingBO modelMappingBO = new ModelMappingBO();

		modelMappingBO.setItemPath(readItem.getItemPath());
		modelMappingBO.setItemName(readItem.getItemName());

		new ModelMappingServiceFacade().getModelMapping(
				this.adapterId, modelMappingBO);

		readItem.setItemId(modelMappingBO.getItemId());
	}

	private class ReadResponseCreator extends ResponseCreator {

		/**
		 * Copies handle, name, path, timestamp and value from the connector item; quality is set
		 * to GOOD with no limit and the result id to S_OK for every item.
		 */
		private ItemValue createItemValue(
				ReadCurrentOutBO.ReadCurrentOutItem readCurrentOutItem)
				throws ReadResponseException {

			ItemValue itemValue = new ItemValue();

			itemValue.setClientItemHandle(readCurrentOutItem
					.getClientItemHandle());
			itemValue.setItemName(readCurrentOutItem.getItemName());
			itemValue.setItemPath(readCurrentOutItem.getItemPath());

			// TODO: Fix this hard coded value.
			OPCQuality quality = new OPCQuality();
			quality.setQualityField(QualityBits.GOOD);
			quality.setLimitField(LimitBits.NONE);
			itemValue.setQuality(quality);

			// TODO: Fix this hard coded value.
			itemValue.setResultID(QName.valueOf("S_OK"));
			itemValue.setTimestamp(readCurrentOutItem.getTimeStamp());
			itemValue.setValue(readCurrentOutItem.getValue());

			return itemValue;
		}

		private ReadResponse createReadResponse()
				throws ReadResponseException {

			ReadResponse readResponse = new ReadResponse();

			try {
				readResponse.setReadResult(createReplyBase());
			} catch (DatatypeConfigurationException dce) {
				throw new ReadResponseException(
						dce);
			}

			// Items come back in the order of the connector's output list, one ItemValue per
			// output item; an empty output list yields an empty reply list.
			ReplyItemList replyItemList = new ReplyItemList();

			List<ItemValue> itemValueList = replyItemList.getItems();

			List<ReadCurrentOutBO.ReadCurrentOutItem> readOutItemList = requestOutput
					.getReadCurrentOutItemsList();

			for (ReadCurrentOutBO.ReadCurrentOutItem readOutItem : readOutItemList) {
				itemValueList.add(createItemValue(readOutItem));
			}

			readResponse.setRItemList(replyItemList);

			return readResponse;
		}

	}

}
