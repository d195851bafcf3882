/*
 * Registers a subscription. handleRequest turns the Subscribe into a SubscribeInBO, resolving item
 * ids through model mapping, then generates a server subscription handle, stores the BO in the
 * subscription cache for the server GUID and adapter id, and returns that handle with the common
 * reply base. The cancel and polled-refresh handlers look subscriptions up in the same cache under
 * the same key pair. createSubscription must run before the response is built, since the response
 * reads subHandle.
 */
package com.ibm.iif.adapter.handler.hsda;

import com.ibm.iif.adapter.data.ModelMappingBO;
import com.ibm.iif.adapter.data.SubscribeInBO;
import com.ibm.iif.adapter.data.SubscriptionCache;
import com.ibm.iif.adapter.exception.ModelMappingException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.ibm.iif.adapter.exception.SubscribeRequestException;
import com.ibm.iif.adapter.exception.SubscribeResponseException;
import com.ibm.iif.adapter.hsda.binding.Subscribe;
import com.ibm.iif.adapter.hsda.binding.SubscribeRequestItem;
import com.ibm.iif.adapter.hsda.binding.SubscribeResponse;
import com.ibm.iif.adapter.serveradapter.ModelMappingServiceFacade;
import com.ibm.iif.adapter.serveradapter.SubscriptionCacheFactory;
import com.ibm.iif.adapter.utility.UniqueStringGenerator;
import com.ibm.iif.adapter.utility.XMLGregorianCalendarGenerator;

import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.namespace.QName;

public class SubscribeRequestHandler extends HSDARequestHandler {

	private SubscribeInBO subscribeInBO = null;
	/**
	 * Server-side subscription handle, null until createSubscription runs.
	 */
	private String subHandle = null;

	@Override
	public Object handleRequest(Object rootRequestObject)
			throws ServerAdapterServiceException {

		Subscribe subscribeRequest = (Subscribe) rootRequestObject;
		getRequestDetails(subscribeRequest);
		createSubscription();

		return new SubscribeResponseCreator().createSubscribeResponse();
	}

	private void createSubscription() throws SubscribeResponseException {

		// The handle is prefixed Sub_ and serves both as the cache key and as the value returned
		// to the client.
		this.subHandle = new UniqueStringGenerator().generate("Sub_");

		// Get a reference to the subscription cache for this server and adapter
		SubscriptionCache cache = SubscriptionCacheFactory.getFactory()
				.getSubscriptionCache(serverProxy.getServerInfo().getUibGUID(), this.adapterId);

		// Sample time is set in epoch milliseconds from the system clock just before the
		// subscription is stored.
		this.subscribeInBO.setSampleTime(new Date().getTime());

		cache.addSubscription(this.subHandle, this.subscribeInBO);

	}

	private void getRequestDetails(Subscribe subscribeRequest)
			throws SubscribeRequestException, ModelMappingException {

		this.requestIn = new SubscribeInBO();
		// requestIn and subscribeInBO refer to the same object, because the inherited reply base
		// reads requestIn.
		this.subscribeInBO = (SubscribeInBO) requestIn;

		this.subscribeInBO.setListLevelItemPath(subscribeRequest.getItemList()
				.getItemPath());
		this.subscribeInBO
				.setListLevelReqSamplingRate(subscribeRequest.getItemList()
						.getRequestedSamplingRate());

		// The list-level request type is only set when the request carries one.
		QName requestType = subscribeRequest.getItemList().getReqType();

		if (requestType != null) {
			this.subscribeInBO.setListLevelReqType(requestType.toString());
		}

		this.subscribeInBO.setReturnValues(subscribeRequest
				.isReturnValuesOnReply());
		this.subscribeInBO.setSubscriptionPingRate(subscribeRequest
				.getSubscriptionPingRate());

		this.subscribeInBO.setClientRequestHandle(subscribeRequest.getOptions()
				.getClientRequestHandle());

		try {
			this.subscribeInBO
					.setRequestReceiveTime(new XMLGregorianCalendarGenerator()
							.getCurrentTime());
		} catch (DatatypeConfigurationException dce) {
			throw new SubscribeRequestException(
					dce);
		}

		SubscribeInBO.SubscribeItem subscribeItem = null;

		for (SubscribeRequestItem requestItem : subscribeRequest.getItemList()
				.getItems()) {
			subscribeItem = this.subscribeInBO.new SubscribeItem();

			subscribeItem.setClientItemHandle(requestItem.getClientItemHandle());
			subscribeItem.setItemName(requestItem.getItemName());
			// Unlike the read handler, the item path is stored as sent, possibly null; the
			// list-level path is substituted only for the mapping lookup in getItemId.
			subscribeItem.setItemPath(requestItem.getItemPath());
			subscribeItem.setReqSamplingRate(requestItem
					.getRequestedSamplingRate());

			// requestType is reused for the item's own value; an item without one does not receive
			// the list-level type here.
			requestType = requestItem.getReqType();
			if (requestType != null) {
				subscribeItem.setReqType(requestType.toString());
			}

			getItemId(subscribeItem);

			this.subscribeInBO.getSubscribeItems().add(subscribeItem);
		}
	}

	private void getItemId(SubscribeInBO.SubscribeItem subscribeItem)
			throws ModelMappingException {

		ModelMappingBO modelMappingObj = new ModelMappingBO();

		// Example: list path A and item path null map the item against A, while the stored item
		// path stays null.
		String itemPath = subscribeItem.getItemPath();
		if (itemPath == null) {
			itemPath = this.subscribeInBO.getListLevelItemPath();
		}
		modelMappingObj.setItemPath(itemPath);
		modelMappingObj.setItemName(subscribeItem.getItemName());

		new ModelMappingServiceFacade().getModelMapping(
				this.adapterId, modelMappingObj);
		subscribeItem.setItemId(modelMappingObj.getItemId());
	}

	private class SubscribeResponseCreator extends ResponseCreator {

		private SubscribeResponse createSubscribeResponse()
				throws SubscribeResponseException {

			SubscribeResponse response = new SubscribeResponse();

			try {
				response.setSubscribeResult(createReplyBase());
			} catch (DatatypeConfigurationException dce) {
				throw new SubscribeResponseException(
						dce);
			}

			response.setServerSubHandle(SubscribeRequestHandler.this.subHandle);

			return response;
		}

	}

}
