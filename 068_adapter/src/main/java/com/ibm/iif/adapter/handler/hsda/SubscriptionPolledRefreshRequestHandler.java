/*
 * Returns the current values of existing subscriptions on demand. handleRequest captures the
 * requested handles, client handle and receive time, then looks each handle up in the subscription
 * cache for the server GUID and adapter id. Unknown handles go to an invalid list, and known ones
 * have their current items read into requestOutput. The inner creator then emits one reply item
 * list per stored subscription and copies the invalid handles; because requestOutput is filled by
 * getRefreshedValues and read by the creator, that order is required.
 */
package com.ibm.iif.adapter.handler.hsda;

import com.ibm.iif.adapter.data.ReadCurrentOutBO;
import com.ibm.iif.adapter.data.SubscribeInBO;
import com.ibm.iif.adapter.data.SubscribeItems;
import com.ibm.iif.adapter.data.SubscriptionCache;
import com.ibm.iif.adapter.data.SubscriptionPolledRefreshInBO;
import com.ibm.iif.adapter.data.SubscriptionPolledRefreshOutBO;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.ibm.iif.adapter.exception.SubscribeResponseException;
import com.ibm.iif.adapter.exception.SubscriptionPolledRefreshRequestException;
import com.ibm.iif.adapter.exception.SubscriptionPolledRefreshResponseException;
import com.ibm.iif.adapter.hsda.binding.ItemValue;
import com.ibm.iif.adapter.hsda.binding.OPCQuality;
import com.ibm.iif.adapter.hsda.binding.QualityBits;
import com.ibm.iif.adapter.hsda.binding.SubscribePolledRefreshReplyItemList;
import com.ibm.iif.adapter.hsda.binding.SubscriptionPolledRefresh;
import com.ibm.iif.adapter.hsda.binding.SubscriptionPolledRefreshResponse;
import com.ibm.iif.adapter.serveradapter.SubscriptionCacheFactory;
import com.ibm.iif.adapter.utility.XMLGregorianCalendarGenerator;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeConfigurationException;

public class SubscriptionPolledRefreshRequestHandler extends HSDARequestHandler {

	/**
	 * Typed view of requestIn, holding the subscription handles to refresh.
	 */
	private SubscriptionPolledRefreshInBO requestInput = null;
	/**
	 * Per-request result: values keyed by subscription handle, plus the handles not found in the
	 * cache.
	 */
	private SubscriptionPolledRefreshOutBO requestOutput = null;

	@Override
	public Object handleRequest(Object rootRequestObject)
			throws ServerAdapterServiceException {

		SubscriptionPolledRefresh polledRefreshRequest = (SubscriptionPolledRefresh) rootRequestObject;
		getRequestDetails(polledRefreshRequest);
		getRefreshedValues();
		return new SubscriptionPolledRefreshResponseCreator()
				.createSubscriptionPolledRefreshResponse();
	}

	private void getRequestDetails(
			SubscriptionPolledRefresh polledRefreshRequest)
			throws SubscriptionPolledRefreshRequestException {

		this.requestIn = new SubscriptionPolledRefreshInBO();
		this.requestInput = (SubscriptionPolledRefreshInBO) requestIn;

		this.requestInput.setClientRequestHandle(polledRefreshRequest
				.getOptions().getClientRequestHandle());
		// With no handles, both output lists end up empty and the reply carries only the reply
		// base.
		this.requestInput.setSubHandles(polledRefreshRequest
				.getServerSubHandles());
		this.requestInput
				.setReturnAll(polledRefreshRequest.isReturnAllItems());
		try {
			this.requestInput
					.setRequestReceiveTime(new XMLGregorianCalendarGenerator()
							.getCurrentTime());
		} catch (DatatypeConfigurationException dce) {
			throw new SubscriptionPolledRefreshRequestException(
					dce);
		}
	}

	private void getRefreshedValues() throws SubscribeResponseException {

		this.requestOutput = new SubscriptionPolledRefreshOutBO();

		// Get a reference to the subscription cache for this server and adapter
		SubscriptionCache cache = SubscriptionCacheFactory.getFactory()
				.getSubscriptionCache(serverProxy.getServerInfo().getUibGUID(), this.adapterId);

		SubscribeItems items = null;
		SubscribeInBO subscription = null;
		// Handles are processed in request order; a missing cache entry is not an error, it is
		// reported back in the invalid list and the loop moves on.
		for (String subHandle : this.requestInput.getSubHandles()) {
			subscription = cache.getSubscription(subHandle);
			if (subscription == null) {
				this.requestOutput.getInvalidSubHandles().add(subHandle);
				continue;
			}
			// The current values come from the subscription's items via getReadCurrentOut and are
			// stored under the same handle.
			items = subscription.getSubscribeItems();
			this.requestOutput.addSubscriptionValue(subHandle,
					items.getReadCurrentOut());
		}

	}

	private class SubscriptionPolledRefreshResponseCreator extends
			ResponseCreator {

		private SubscriptionPolledRefreshResponse createSubscriptionPolledRefreshResponse()
				throws SubscriptionPolledRefreshResponseException {

			SubscriptionPolledRefreshResponse response = new SubscriptionPolledRefreshResponse();

			try {
				response.setSubscriptionPolledRefreshResult(createReplyBase());
			} catch (DatatypeConfigurationException dce) {
				throw new SubscriptionPolledRefreshResponseException(dce);
			}

			// Valid results go into the response's reply item lists and unknown handles into its
			// invalid handle list, both filled in place on the lists the response returns.
			createReplyItemsList(response.getRItemList());
			createInvalidSubHandlesList(response.getInvalidServerSubHandles());

			return response;
		}

		private void createInvalidSubHandlesList(
				List<String> invalidServerSubHandles) {

			for (String subHandle : requestOutput.getInvalidSubHandles()) {
				invalidServerSubHandles.add(subHandle);
			}

		}

		private void createReplyItemsList(
				List<SubscribePolledRefreshReplyItemList> replyItemListList) {

			// One SubscribePolledRefreshReplyItemList is added per map entry, tagged with that
			// entry's subscription handle.
			Iterator<Map.Entry<String, ReadCurrentOutBO>> valuesIterator = requestOutput
					.getSubscriptionValuesMap().entrySet().iterator();
			Map.Entry<String, ReadCurrentOutBO> valueEntry = null;
			SubscribePolledRefreshReplyItemList replyItemListObj = null;
			while (valuesIterator.hasNext()) {
				replyItemListObj = new SubscribePolledRefreshReplyItemList();
				valueEntry = valuesIterator.next();
				replyItemListObj.setSubscriptionHandle(valueEntry.getKey());
				createItems(replyItemListObj.getItems(), valueEntry.getValue());
				replyItemListList.add(replyItemListObj);
			}

		}

		/**
		 * Unlike the read handler, quality comes from the stored item: its quality string is
		 * converted with QualityBits.valueOf rather than fixed to GOOD, and no limit bits or
		 * result id are set here.
		 */
		private void createItems(List<ItemValue> items, ReadCurrentOutBO value) {

			ItemValue itemValue = null;
			OPCQuality quality = null;
			for (ReadCurrentOutBO.ReadCurrentOutItem readCurrentOutItem : value
					.getReadCurrentOutItemsList()) {

				itemValue = new ItemValue();
				itemValue.setClientItemHandle(readCurrentOutItem
						.getClientItemHandle());
				itemValue.setItemName(readCurrentOutItem.getItemName());
				itemValue.setItemPath(readCurrentOutItem.getItemPath());
				quality = new OPCQuality();
				quality.setQualityField(QualityBits.valueOf(readCurrentOutItem
						.getQuality()));
				itemValue.setQuality(quality);
				itemValue.setTimestamp(readCurrentOutItem.getTimeStamp());
				itemValue.setValue(readCurrentOutItem.getValue());

				items.add(itemValue);
			}
		}
	}
}
