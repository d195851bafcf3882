/*
 * Cancels a subscription: handleRequest reads the server subscription handle and client request
 * handle, removes that handle from the subscription cache for this server GUID and adapter id, and
 * replies with only the client request handle.
 */
package com.ibm.iif.adapter.handler.hsda;

import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.ibm.iif.adapter.hsda.binding.SubscriptionCancel;
import com.ibm.iif.adapter.hsda.binding.SubscriptionCancelResponse;
import com.ibm.iif.adapter.serveradapter.SubscriptionCacheFactory;

public class SubscriptionCancelRequestHandler extends HSDARequestHandler {

	private String subHandle = null;
	private String clientHandle = null;

	@Override
	public Object handleRequest(Object rootRequestObject)
			throws ServerAdapterServiceException {

		SubscriptionCancel cancelRequest = (SubscriptionCancel) rootRequestObject;
		this.subHandle = cancelRequest.getServerSubHandle();
		this.clientHandle = cancelRequest.getClientRequestHandle();

		SubscriptionCacheFactory factory = SubscriptionCacheFactory.getFactory();

		factory.getSubscriptionCache(serverProxy.getServerInfo().getUibGUID(), this.adapterId)
				.removeSubscription(this.subHandle);

		return new SubscriptionCancelResponseCreator().createSubscriptionCancelResponse();  
	}

	private class SubscriptionCancelResponseCreator extends ResponseCreator {

		/**
		 * Unlike the other creators this one does not call createReplyBase, so it does not depend
		 * on requestIn, which this handler does not set.
		 */
		private SubscriptionCancelResponse createSubscriptionCancelResponse () {
			SubscriptionCancelResponse response = new SubscriptionCancelResponse();

			response.setClientRequestHandle(SubscriptionCancelRequestHandler.this.clientHandle);
			
			return response;
		}

	}

}
