/*
 * Serves current-value reads, historical reads and current or historical writes for one adapter
 * type. Each batch of instance URIs is grouped by server, adapter and POI, one adapter endpoint is
 * fetched per group, and the results or faults for each measurement are packed into response
 * arrays by a running slot index. Each endpoint call here is followed by a release on both the
 * normal and the exception path, and exceptions that are not ServiceFault are rethrown as
 * ServiceFault. Current-read responses go into a static shared cache when the endpoint's time to
 * live reaches a threshold. A successful current write starts a background read of the written
 * points. Returned URIs are replaced by model URIs when the request properties map the binding URI
 * to one.
 */
package com.ibm.iss.iic.das.adapter.ejb;

import com.ibm.frameworks.industrial.dataServer.dto.IErrorHandleDto;
import com.ibm.frameworks.industrial.dataServer.dto.IOPCDataValue;
import com.ibm.frameworks.industrial.dataServer.dto.IServiceFaultType;
import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataResponse;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataResponse;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IWriteValueRequestDto;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IAggregateHValue;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IHistoricalData;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IHistoricalWriteValueDto;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IRetrieveHistoricalDataRequest;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IRetrieveHistoricalDataResponse;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.ITimeRange;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.iss.iic.das.adapter.common.AdapterConstants;
import com.ibm.iss.iic.das.adapter.common.AdapterTimestampFormat;
import com.ibm.iss.iic.das.adapter.common.IReadResult;
import com.ibm.iss.iic.das.adapter.common.WriteDataDto;
import com.ibm.iss.iic.das.adapter.config.IICAdapterConfiguration;
import com.ibm.iss.iic.das.adapter.test.ITestResult;
import com.ibm.iss.iic.das.adapter.util.HDAAggregator;
import com.ibm.iss.iic.das.adapter.util.HDAResultCollector;
import com.ibm.iss.iic.das.adapter.util.POI_Measurement;
import com.ibm.iss.iic.das.adapter.util.RequestGroupKey;
import com.ibm.iss.iic.das.adapter.util.RequestGrouper;
import com.ibm.iss.iic.das.cache.CachingData;
import com.ibm.iss.iic.das.cache.CachingFactory;
import com.ibm.iss.iic.das.dto.AggregateHValue;
import com.ibm.iss.iic.das.dto.CurrentDataRequest;
import com.ibm.iss.iic.das.dto.CurrentDataResponse;
import com.ibm.iss.iic.das.dto.ErrorHandleDto;
import com.ibm.iss.iic.das.dto.GenericServiceFault;
import com.ibm.iss.iic.das.dto.HistoricalData;
import com.ibm.iss.iic.das.dto.OPCDataValue;
import com.ibm.iss.iic.das.dto.RetrieveCurrentData;
import com.ibm.iss.iic.das.dto.RetrieveCurrentDataResponse;
import com.ibm.iss.iic.das.dto.RetrieveHistoricalDataResponse;
import com.ibm.iss.iic.das.props.InstanceURI;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.PreDestroy;
import javax.annotation.security.RolesAllowed;

/**
 * abstract adapter ejb, it will provide some well understand function for
 * cached response retrieval etc. All ejb should extend this bean. Ejb can still
 * implement the service interface to provide its content. it is not a must that
 * ejb must extend this ejb, but it is a convenience way.
 */
public abstract class AbstractAdapterBean implements IAdapterService, IAdapterEndpointCreator {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	/**
	 * Passed as the source class to every logger entering, exiting and logp call, so trace records
	 * name this base class even when a subclass is the running bean.
	 */
	private static final String CLASS_NAME = AbstractAdapterBean.class.getName();

	/**
	 * Shared by all subclasses. Most diagnostics are wrapped in a FINE check, so the message text
	 * is only built and formatted when that level is enabled.
	 */
	private static final Logger logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Filled lazily by getCachingData on the first cache update and then shared by every bean
	 * instance. If the factory returns null the field stays null, so the lookup is tried again on
	 * the next update.
	 */
	private static CachingData cachingData;

	/**
	 * A value of -1 means the threshold has not been resolved yet. getTTL_no_cache replaces it on
	 * first use, and updateDASCache only caches a response when the endpoint's time to live is at
	 * least this many seconds.
	 */
	private static int ttl_no_cache = -1;

	/**
	 * Lifecycle callback run by the container before the bean instance is discarded. It asks the
	 * configuration for every endpoint of this adapter type and lets each one release its own
	 * resources. A null list means nothing is configured, and the loop is skipped.
	 */
	@PreDestroy
	public void preDestroy() {
		// The adapter type is appended to the traced method name, so entries from different
		// subclasses can be told apart in one log.
		String methodName = "preDestroy " + this.getAdapterType();
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		// release all adapters
		List<IAdapterEndpoint> eps = IICAdapterConfiguration.getInstance()
				.getAllAdapterEndpoints(this.getAdapterType());
		if (eps != null) {
			for (IAdapterEndpoint ep : eps) {
				ep.preDestroy();
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
	}

	/**
	 * Abstract method to provide the adapter class creator.
	 * 
	 * @param serverId
	 * @param adapterId
	 * @return
	 */
	@Override
	public abstract IAdapterEndpoint createAdapterEndpoint(String serverId, String adapterId);

	/**
	 * Abstract method to provide the adapter type id
	 * 
	 * @return
	 */
	@Override
	public abstract String getAdapterType();

	/**
	 * Get bean based adapter endpoint from pool or configuration store. Each
	 * adapter ejb should create its own ejb instance pool.
	 * 
	 * @param serverId
	 * @param adapterId
	 * @return
	 */
	protected synchronized IAdapterEndpoint getAdapterEndpoint(String serverId, String adapterId) throws ServiceFault {

		// The method is synchronized on the bean instance, so concurrent lookups on one bean,
		// including the refresh-and-retry path below, do not interleave.
		String methodName = "getAdapterEndpoint";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		// The configuration store can hand back an endpoint object that fails the cast to
		// IAdapterEndpoint. That ClassCastException is caught so the cache can be reloaded and the
		// lookup tried again, instead of failing the request.
		IAdapterEndpoint adapterEP;
		try {
			adapterEP = IICAdapterConfiguration.getInstance().getAdapterEndpoint(this, serverId, adapterId);
		} catch (ClassCastException e) {
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("The " + "AdapterEndpoint"
						+ " class in cache not compatible with " + "IAdapterEndpoint"
						+ ", try refresh the configuration cache."));
			}

			// Only the entries for this adapter type are reloaded. Other adapter types keep their
			// cached configuration.
			IICAdapterConfiguration.getInstance().updateConfig(new String[] { getAdapterType() });

			// The lookup is retried exactly once. A second ClassCastException is not caught here
			// and reaches the caller.
			adapterEP = IICAdapterConfiguration.getInstance().getAdapterEndpoint(this, serverId, adapterId);
		}
		// The configured endpoint hands out the working object through getInstance. This returned
		// object, not the configured one, is what callers use for reads and writes and what the
		// helper methods release after each endpoint call.
		IAdapterEndpoint retEP = adapterEP.getInstance();
		if (logger.isLoggable(Level.FINE)) {
			logger.fine(getFormatMessage(this.getAdapterType() + " Adapter endpoint instance: " + "#"
					+ retEP.getInstanceId() + ", object hash code: " + retEP.hashCode()));
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return retEP;
	}

	/**
	 * Get bean based adapter endpoint from pool or configuration store. Each
	 * adapter ejb should create its own ejb instance pool. Limited
	 * functionalities -- only can be used for enableMultiplePOI_DA for now.
	 * 
	 * @param serverId
	 * @param adapterId
	 * @return
	 */
	protected synchronized IAdapterEndpoint getAdapterEndpointForProperty(String serverId, String adapterId)
			throws ServiceFault {

		// Performs the same lookup and the same one-time refresh on a ClassCastException as
		// getAdapterEndpoint, but without the getInstance step.
		String methodName = "getAdapterEndpointForProperty";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		IAdapterEndpoint adapterEP;
		try {
			adapterEP = IICAdapterConfiguration.getInstance().getAdapterEndpoint(this, serverId, adapterId);
		} catch (ClassCastException e) {
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("The " + "AdapterEndpoint"
						+ " class in cache not compatible with " + "IAdapterEndpoint"
						+ ", try refresh the configuration cache."));
			}

			IICAdapterConfiguration.getInstance().updateConfig(new String[] { getAdapterType() });

			adapterEP = IICAdapterConfiguration.getInstance().getAdapterEndpoint(this, serverId, adapterId);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		// Returns the configured endpoint itself. synchronousReadData only queries it for the
		// enableMultiplePOI_DA flag, so no read goes through it and no release follows.
		return adapterEP;
	}

	/**
	 * Returns an empty string unless a subclass overrides it.
	 */
	public String getSubFixNotes() {
		return "";
	}

	/**
	 * Builds the error text from the CDIAD100E message of the ADAPTERS message set and fills its
	 * placeholders in array order. Every caller in this class passes the server id, the adapter
	 * id, an operation label such as HDA read or DA write, and the exception message.
	 */
	private static String formatErrorMessage(String[] str) {
		String methodName = "formatErrorMessage";

		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		String formatError = MessageHelper.getDefault().getErrorMessage(MessageHelper.ADAPTERS, "CDIAD100E", str);

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		return formatError;
	}

	/**
	 * Only callers holding one of the listed roles may invoke this. Each request in the list is
	 * answered on its own. Its URIs are grouped, each group fetches one endpoint, and every
	 * measurement fills one HistoricalData slot. Slots are filled in the order in which the
	 * grouper's map returns groups and their measurements. A failure clears the request's success
	 * flag and puts a GenericServiceFault at the same index as the HistoricalData entry.
	 */
	@Override
	@RolesAllowed({ "iicsystemAdmin", "iicdasAll", "iichstReader" })
	public IRetrieveHistoricalDataResponse[] getHistoricalData(List<IRetrieveHistoricalDataRequest> retrieve)
			throws ServiceFault {
		String methodName = "getHistoricalData";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, "getHistoricalData");
		}

		// One response per request, matching the input list's size and order. The array's runtime
		// type is the concrete RetrieveHistoricalDataResponse, so only that class or its
		// subclasses can be stored in it.
		IRetrieveHistoricalDataResponse[] historicalDataResponse = new RetrieveHistoricalDataResponse[retrieve.size()];

		// process each item
		for (int i = 0; i < retrieve.size(); i++) {
			historicalDataResponse[i] = new RetrieveHistoricalDataResponse();

			IRetrieveHistoricalDataRequest dataRequest = retrieve.get(i);
			String[] instanceURIs = dataRequest.getMultipleInstancesURI();
			Map requestProperties = dataRequest.getProperties();
			Long[] aggregateIDs = dataRequest.getAggregateIDs();
			ITimeRange timeRange = dataRequest.getTimeRange();
			boolean boundValues = dataRequest.isBoundValues();

			String startTimeStr = timeRange.getStartTime();
			String endTimeStr = timeRange.getEndTime();
			long sampleInterval = dataRequest.getSampleInterval();
			// A requested record count of 0 means the client set no limit. It becomes 10000 at
			// first and is then replaced by the endpoint maximum. For example, a request of 0
			// against a maximum of 5000 gives 5000, a request of 300 stays 300, and a request of
			// 8000 is cut to 5000.
			int numberOfRecords = dataRequest.getNoOfRecords();

			// default
			int runtimeNumberOfRecords = (numberOfRecords == 0) ? 10000 : numberOfRecords;

			if (logger.isLoggable(Level.FINE)) {
				StringBuffer instanceURIsStr = new StringBuffer();
				for (String uri : instanceURIs) {
					instanceURIsStr.append(uri + ",");
				}
				StringBuffer aggregateIDStr = new StringBuffer();
				for (Long id : aggregateIDs) {
					aggregateIDStr.append(id + ",");
				}

				logger.fine(getFormatMessage("Historical data request " + i + ", instanceURIs: "
						+ instanceURIsStr.toString() + " aggregateIDs: " + aggregateIDStr.toString()
						+ " startTimeStr: " + startTimeStr + ", endTimeStr: " + endTimeStr + ", sampleInterval: "
						+ sampleInterval + ", number of records: " + numberOfRecords + ", boundValues: "
						+ boundValues));
			}

			// hack for RAW request with sample interval
			if (aggregateIDs.length == 1 && 101L == aggregateIDs[0]) {
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("The HDA request only contains RAW data, set sample interval to 0 "));
				}
				// When raw is the only aggregate, the interval is forced to 0. The interval-limit
				// check and the collectors then see 0 instead of the interval the client asked
				// for.
				sampleInterval = 0;
			}

			// process start time, end time and number of records
			Date startTime = null;
			Date endTime = null;
			// A missing start uses the shared earliest-timestamp object itself, so later identity
			// checks can tell an open bound from a parsed date. A start string that cannot be
			// parsed is only logged and leaves the Date null, which the read helpers reject with
			// the Time stamp is null fault when they are reached.
			if (startTimeStr == null) {
				startTime = AdapterConstants.IIC_EARLIEST_TIMESTAMP;
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("Start time is not set. "));
				}
			} else {
				try {
					startTime = AdapterTimestampFormat.parseRequestTimestamp(startTimeStr);
				} catch (Exception e) {
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Invalid start time string: " + startTimeStr));
					}
				}
			}

			// Same handling for the end bound: a missing end uses the shared latest-timestamp
			// object, and an end string that cannot be parsed leaves the Date null.
			if (endTimeStr == null) {
				endTime = AdapterConstants.IIC_LATEST_TIMESTAMP;
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("End time is not set. "));
				}
			} else {
				try {
					endTime = AdapterTimestampFormat.parseRequestTimestamp(endTimeStr);
				} catch (Exception e) {
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Invalid end time string: " + endTimeStr));
					}
				}
			}

			// Auto-switch
			if (startTime == AdapterConstants.IIC_EARLIEST_TIMESTAMP
					&& endTime != AdapterConstants.IIC_LATEST_TIMESTAMP) {
				// auto switch start time and end time
				startTime = endTime;
				// When only an end time T was given, the bounds are swapped, giving start T and
				// end equal to the earliest constant. When both bounds are missing nothing is
				// swapped, and historicalRead later rejects the pair. The checks use ==, so only
				// the untouched constant objects trigger this, never an equal parsed date.
				endTime = AdapterConstants.IIC_EARLIEST_TIMESTAMP;
			}

			// Grouping by server, adapter and POI lets one endpoint lookup, and one endpoint call
			// where the endpoint supports multiple ids, serve several measurements of the same
			// POI.
			RequestGrouper requestGrouper = new RequestGrouper();
			for (int j = 0; j < instanceURIs.length; j++) {
				requestGrouper.addRequest(instanceURIs[j]);
			}

			// Both arrays are sized to the URI count and written at the same running index, so
			// fault k always belongs to data entry k. Slots for measurements that succeeded keep a
			// null fault.
			IHistoricalData[] historicalData = new IHistoricalData[instanceURIs.length];
			IServiceFaultType[] historicalDataFaults = new IServiceFaultType[instanceURIs.length];

			// The slot position runs across all groups of this request and is never reset between
			// groups.
			int index = 0;
			boolean isSuccess = true;
			Map<RequestGroupKey, List<String>> requestMap = requestGrouper.getRequestMap();
			for (Iterator<Entry<RequestGroupKey, List<String>>> entries = requestMap.entrySet().iterator(); entries
					.hasNext();) {
				Entry<RequestGroupKey, List<String>> entry = entries.next();
				RequestGroupKey requestKey = entry.getKey();
				List<String> measurementIds = entry.getValue();
				String serverId = requestKey.getServerId();
				String adapterId = requestKey.getAdapterId();
				String poi = requestKey.getPoi();
				// Records where this group's slots begin, so a group-wide failure can rewind and
				// overwrite every slot the group had already filled.
				int groupStart = index;
				try {
					// The negative-count check sits inside the group's try block. It is therefore
					// reported as a fault on every measurement of every group rather than aborting
					// the whole call.
					if (numberOfRecords < 0) {
						String error = "Invalid number of records value: " + numberOfRecords;
						ServiceFault e = new ServiceFault(error, error, error);
						throw e;
					}
					// The endpoint must be fetched before verifySampleInterval, because that
					// method reads the interval limit from the endpoint and releases the endpoint
					// when it rejects the request.
					IAdapterEndpoint endpoint = getAdapterEndpoint(serverId, adapterId);
					// verify the sample interval limit of requests for
					// adapter enpoint
					verifySampleInterval(startTime, endTime, sampleInterval, endpoint, aggregateIDs);
					// number of records in adapter endpoint
					int endpoint_max_numofRecords = endpoint.getHda_max_records();
					// The cap is written back to runtimeNumberOfRecords, which is declared outside
					// the group loop. A smaller maximum from one group's endpoint therefore also
					// applies to the groups processed after it in the same request.
					if (runtimeNumberOfRecords > endpoint_max_numofRecords || numberOfRecords == 0) {
						runtimeNumberOfRecords = endpoint_max_numofRecords;
						if (logger.isLoggable(Level.FINE)) {
							logger.fine(getFormatMessage("The number of records in request is greater than "
									+ "endpoint numberof records, use value: " + runtimeNumberOfRecords));
						}
					}
					// Two records more than the effective limit are requested from the endpoint;
					// for example, a limit of 5000 asks for 5002. The collectors are still built
					// with the limit without these two.
					int actualRuntime_noofRecords = runtimeNumberOfRecords + 2;
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Actual runtime number of records: " + actualRuntime_noofRecords));
					}
					// check if end point support multiple measurement ids in a
					// hdaread
					if (!endpoint.enableMultipleMeasurementId_HistRead()) {
						if (logger.isLoggable(Level.FINE)) {
							logger.fine(getFormatMessage("The end point supports single measurement id "
									+ "historical read."));
						}
						// For endpoints that take a single id, each measurement is read separately
						// inside its own try block. One failing measurement faults only its own
						// slot, and the other measurements keep their data.
						for (String measurementId : measurementIds) {
							try {

								// check if end point enables processed data
								if (endpoint.enabledHDAProcessedData()) {

									if (logger.isLoggable(Level.FINE)) {
										logger.fine(getFormatMessage("The end point enables the HDA processed data."));
									}

									// On the processed path, aggregate 101 is read raw into a
									// collector with a zero interval, and every other aggregate is
									// a separate processed read for that aggregate and the
									// request's interval. Processed results are stored by
									// aggregate position, so the raw position stays null.
									HDAResultCollector collector = null;
									// Java cannot create an array of a generic List type directly,
									// so Array.newInstance builds a raw ArrayList array with one
									// slot per aggregate id, and the result is cast unchecked.
									List<IReadResult>[] processedResults = (List[]) Array.newInstance(
											ArrayList.class, aggregateIDs.length);

									for (int j = 0; j < aggregateIDs.length; j++) {

										if (101L == aggregateIDs[j]) {
											// collect raw data
											List<IReadResult> readResults = historicalRead(endpoint, poi, measurementId, startTime,
													endTime, numberOfRecords, actualRuntime_noofRecords, boundValues);
											// If 101 appears more than once among the aggregate
											// ids, each raw read replaces the previous collector,
											// so only the last raw read is kept.
											collector = new HDAResultCollector(startTime, endTime,
													0L, runtimeNumberOfRecords,
													boundValues);
											collector.addResults(readResults);
										} else {
											// processed data read
											processedResults[j] = historicalProcessedRead(endpoint, poi, measurementId, startTime,
													endTime, aggregateIDs[j], sampleInterval);
										}
									}

									historicalData[index] = new HistoricalData();

									// The stored URI is the model URI mapped to this binding URI
									// in the request properties, or the binding URI itself when
									// there is no such mapping.
									String instanceURIStr = InstanceURI.getInstanceURI(serverId, adapterId, poi, measurementId);
									historicalData[index].setInstanceURI(getModelURI(instanceURIStr, requestProperties));

									// The values keep the order of aggregateIDs, and each value is
									// tagged with its aggregate id after it is built.
									IAggregateHValue[] aggregateHValues = new AggregateHValue[aggregateIDs.length];
									int j;
									for (j = 0; j < aggregateIDs.length; j++) {

										if (101L == aggregateIDs[j]
												&& collector != null) {
											// The raw aggregate is built from the collector's raw
											// list without a raw interval, because this collector
											// was created with an interval of 0.
											HDAAggregator aggregator = new HDAAggregator(collector.getRawList(), measurementId,
													collector.hasMoreResults());
											aggregateHValues[j] = aggregator.getAggregateRaw();
										} else {
											List<IReadResult> aggregateResult = processedResults[j];
											aggregateHValues[j] = HDAAggregator.convertProcessedResult(measurementId,
													aggregateResult);
										}
										aggregateHValues[j].setAggregateIDs(aggregateIDs[j]);
									}

									historicalData[index].setHData(aggregateHValues);
									// Properties are only attached when a raw read produced a
									// collector. The collector's extra properties are merged with
									// the request properties, and request entries overwrite extra
									// entries with the same key.
									if (collector != null) {

										Map extraProperties = collector.getProperties(measurementId);

										if (extraProperties != null) {
											if (requestProperties != null) {
												extraProperties.putAll(requestProperties);
											}

											if (logger.isLoggable(Level.FINE)) {
												logger.fine(getFormatMessage("Putting extra properties for measurement: "
														+ measurementId));
											}

											historicalData[index].setProperties(extraProperties);

										} else {
											historicalData[index].setProperties(requestProperties);
										}
									}

									// The index advances only after the slot is complete. If an
									// exception interrupts the slot, the catch below fills that
									// same slot with a fault entry and advances the index instead.
									index++;

								} else {

									// Without processed data, a single raw read covers every
									// aggregate. The collector is built with the request's sample
									// interval, and the aggregator, given the collector's raw
									// interval and raw list, produces the values for all of
									// aggregateIDs.
									historicalData[index] = new HistoricalData();

									String instanceURIStr = InstanceURI.getInstanceURI(serverId, adapterId, poi, measurementId);
									historicalData[index].setInstanceURI(getModelURI(instanceURIStr, requestProperties));

									List<IReadResult> readResults = historicalRead(endpoint, poi, measurementId, startTime,
											endTime, numberOfRecords, actualRuntime_noofRecords, boundValues);
									HDAResultCollector collector = new HDAResultCollector(startTime, endTime, sampleInterval,
											runtimeNumberOfRecords, boundValues);
									collector.addResults(readResults);
									HDAAggregator aggregator = new HDAAggregator(collector.getRawInterval(),
											collector.getRawList(), measurementId, collector.hasMoreResults());
									IAggregateHValue[] aggregateHValues = aggregator.getAggregateValues(aggregateIDs);

									historicalData[index].setHData(aggregateHValues);

									Map extraProperties = collector.getProperties(measurementId);

									if (extraProperties != null) {
										if (requestProperties != null) {
											extraProperties.putAll(requestProperties);
										}

										historicalData[index].setProperties(extraProperties);

									} else {
										historicalData[index].setProperties(requestProperties);
									}

									index++;

								}
								// end if (endpoint.enabledHDAProcessedData())

							} catch (Exception e) {

								// Logged at SEVERE with the stack trace. The error code is the
								// text before the first colon of the exception message, or
								// CDIAD100E when the message has no colon.
								logger.logp(Level.SEVERE, CLASS_NAME, "getHistoricalData", e.getMessage(), e);

								isSuccess = false;
								String errorCode = extractErrorCode(e.getMessage());

								String errorMsg = formatErrorMessage(new String[] { serverId, adapterId, "HDA read",
										e.getMessage() });
								if (logger.isLoggable(Level.SEVERE)) {
									logger.severe(errorMsg);
								}

								// The failed slot still gets a HistoricalData that holds only the
								// URI, so the client can match the fault at the same index to its
								// measurement.
								historicalData[index] = new HistoricalData();
								historicalData[index].setInstanceURI(getModelURI(InstanceURI.getInstanceURI(serverId,
										adapterId, poi, measurementId), requestProperties));
								historicalDataFaults[index] = new GenericServiceFault(errorCode, errorMsg, errorMsg);

								index++;
							}

						}
						// end for (String measurementId : measurementIds)
					} else {
						// Multiple measurement ids historical read
						if (logger.isLoggable(Level.FINE)) {
							logger.fine(getFormatMessage("The end point supports multiple measurement ids "
									+ "historical read."));
						}

						// Endpoints that take multiple ids receive the whole group as an array in
						// list order. That order matters, because processed results are matched
						// back to measurements by their position in measurementIds.
						String[] measurementIdArray = new String[measurementIds.size()];
						for (int m = 0; m < measurementIds.size(); m++) {
							measurementIdArray[m] = measurementIds.get(m);
						}
						try {

							if (endpoint.enabledHDAProcessedData()) {
								if (logger.isLoggable(Level.FINE)) {
									logger.fine(getFormatMessage("The end point enables the HDA processed data."));
								}

								HDAResultCollector collector = null;
								// First index is the aggregate position, second is the measurement
								// position within the group. Each processed read for the group
								// fills one row of this array.
								List<IReadResult>[][] processedResults = (List[][]) Array.newInstance(
										ArrayList[].class, aggregateIDs.length);

								for (int j = 0; j < aggregateIDs.length; j++) {

									if (101L == aggregateIDs[j]) {
										// collect raw data
										List<IReadResult> readResults = historicalRead(endpoint, poi,
												measurementIdArray, startTime, endTime, numberOfRecords,
												actualRuntime_noofRecords, boundValues);
										collector = new HDAResultCollector(startTime, endTime,
												0L, runtimeNumberOfRecords,
												boundValues);
										collector.addResults(readResults);
									} else {
										// processed data read
										processedResults[j] = historicalProcessedRead(endpoint, poi, measurementIdArray, startTime,
												endTime, aggregateIDs[j], sampleInterval);
									}
								}

								for (String measurementId : measurementIds) {

									historicalData[index] = new HistoricalData();

									String instanceURIStr = InstanceURI.getInstanceURI(serverId, adapterId, poi, measurementId);
									historicalData[index].setInstanceURI(getModelURI(instanceURIStr, requestProperties));

									IAggregateHValue[] aggregateHValues = new AggregateHValue[aggregateIDs.length];
									int j;
									for (j = 0; j < aggregateIDs.length; j++) {

										if (101L == aggregateIDs[j]
												&& collector != null) {
											HDAAggregator aggregator = new HDAAggregator(collector.getRawList(), measurementId,
													collector.hasMoreResults());
											aggregateHValues[j] = aggregator.getAggregateRaw();
										} else {
											// Example: with measurements [a, b] and aggregates
											// [101, X], measurement b takes its X result from
											// processedResults[1][1], while aggregate position 0
											// comes from the raw collector. A measurement id
											// listed twice in the group maps to its first position
											// both times.
											List<IReadResult>[] processedResult = processedResults[j];
											// The per-measurement list is picked by the position
											// of the measurement id within the group.
											List<IReadResult> aggregateResult = processedResult[measurementIds.indexOf(measurementId)];
											aggregateHValues[j] = HDAAggregator.convertProcessedResult(measurementId,
													aggregateResult);
										}
										aggregateHValues[j].setAggregateIDs(aggregateIDs[j]);
									}

									historicalData[index].setHData(aggregateHValues);

									if (collector != null) {
										Map extraProperties = collector.getProperties(measurementId);

										if (extraProperties != null) {
											if (requestProperties != null) {
												extraProperties.putAll(requestProperties);
											}

											if (logger.isLoggable(Level.FINE)) {
												logger.fine(getFormatMessage("Putting extra properties for measurement: "
														+ measurementId));
											}

											historicalData[index].setProperties(extraProperties);

										} else {
											historicalData[index].setProperties(requestProperties);
										}
									}

									index++;
								}

							} else {

								// One raw read serves the whole group. Each measurement then
								// builds its own aggregator over the shared collector, passing its
								// own measurement id.
								List<IReadResult> readResults = historicalRead(endpoint, poi, measurementIdArray, startTime, endTime, numberOfRecords,
										actualRuntime_noofRecords, boundValues);
								HDAResultCollector collector = new HDAResultCollector(startTime, endTime, sampleInterval,
										runtimeNumberOfRecords, boundValues);
								collector.addResults(readResults);

								for (String measurementId : measurementIds) {

									historicalData[index] = new HistoricalData();

									String instanceURIStr = InstanceURI.getInstanceURI(serverId, adapterId, poi, measurementId);
									historicalData[index].setInstanceURI(getModelURI(instanceURIStr, requestProperties));

									HDAAggregator aggregator = new HDAAggregator(collector.getRawInterval(),
											collector.getRawList(), measurementId, collector.hasMoreResults());
									IAggregateHValue[] aggregateHValues = aggregator.getAggregateValues(aggregateIDs);

									historicalData[index].setHData(aggregateHValues);

									Map extraProperties = collector.getProperties(measurementId);

									if (extraProperties != null) {
										if (requestProperties != null) {
											extraProperties.putAll(requestProperties);
										}

										if (logger.isLoggable(Level.FINE)) {
											logger.fine(getFormatMessage("Putting extra properties for measurement: "
													+ measurementId));
										}

										historicalData[index].setProperties(extraProperties);

									} else {
										historicalData[index].setProperties(requestProperties);
									}

									index++;

								}

							}

						} catch (Exception e) {

							logger.logp(Level.SEVERE, CLASS_NAME, "getHistoricalData", e.getMessage(), e);

							isSuccess = false;
							String errorCode = extractErrorCode(e.getMessage());

							String errorMsg = formatErrorMessage(new String[] { serverId, adapterId, "HDA read",
									e.getMessage() });
							if (logger.isLoggable(Level.SEVERE)) {
								logger.severe(errorMsg);
							}

							int numOfMeasurements = measurementIds.size();
							if (logger.isLoggable(Level.FINE)) {
								logger.fine(getFormatMessage("Create " + numOfMeasurements
										+ " response service fault:" + e));
							}
							// The index is rewound so that every slot of the group, including
							// slots already filled with data before the failure, is overwritten
							// with a URI-only entry and a fault. For example, a group that starts
							// at slot 3 with measurements [a, b, c] rewrites slots 3, 4 and 5.
							index = groupStart;
							for (String measurementId : measurementIds) {

								historicalData[index] = new HistoricalData();
								historicalData[index].setInstanceURI(getModelURI(InstanceURI.getInstanceURI(serverId,
										adapterId, poi, measurementId), requestProperties));
								historicalDataFaults[index] = new GenericServiceFault(errorCode, errorMsg, errorMsg);

								index++;
							}

						}

						// end if (enableMultipleMeasurementId_HistRead())
					}

				} catch (Exception e) {

					// Catches failures that occur before or around the per-mode handling, such as
					// the negative-count fault, the endpoint lookup or the interval-limit check.
					// Like the inner group catch, it rewinds to groupStart and faults every
					// measurement of the group.
					logger.logp(Level.SEVERE, CLASS_NAME, "getHistoricalData", e.getMessage(), e);

					isSuccess = false;
					String errorCode = extractErrorCode(e.getMessage());

					String errorMsg = formatErrorMessage(new String[] { serverId, adapterId, "HDA read",
							e.getMessage() });
					if (logger.isLoggable(Level.SEVERE)) {
						logger.severe(errorMsg);
					}

					int numOfMeasurements = measurementIds.size();
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Create " + numOfMeasurements + " response "
								+ "service fault:" + errorMsg));
					}
					index = groupStart;
					for (String measurementId : measurementIds) {

						historicalData[index] = new HistoricalData();
						historicalData[index].setInstanceURI(getModelURI(InstanceURI.getInstanceURI(serverId,
								adapterId, poi, measurementId), requestProperties));
						historicalDataFaults[index] = new GenericServiceFault(errorCode, errorMsg,
								errorMsg);

						index++;
					}

				}
			}

			// The fault array is set even when every read succeeded, in which case all of its
			// entries are null.
			historicalDataResponse[i].setHistoricalData(historicalData);
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("historical data item " + i + ", size: " + historicalData.length
						+ ", success: " + isSuccess));
			}
			historicalDataResponse[i].setSuccess(isSuccess);
			historicalDataResponse[i].setGenericServiceFault(historicalDataFaults);

		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, "getHistoricalData");
		}

		return historicalDataResponse;
	}

	/**
	 * Rejects a request when the interval count from HDAResultCollector.calculateIntervals for the
	 * range and sample interval exceeds the endpoint's processed-data interval limit. A limit of 0
	 * or less turns the check off. For example, a limit of 1000 and a count of 1440 raise a
	 * CDIAD100E fault.
	 */
	private void verifySampleInterval(Date startTime, Date endTime, long sampleInterval, IAdapterEndpoint endpoint,
			Long[] aggregateIds) throws ServiceFault {
		String methodName = "verifySampleInterval";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		long intervalLimit = endpoint.getHda_processed_data_interval_limit();
		if (intervalLimit > 0) {
			int size = HDAResultCollector.calculateIntervals(startTime, endTime, sampleInterval);
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Requested interval size: " + size));
			}
			if (size > intervalLimit) {
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("Sample interval " + size + " exceeds the limit: " + intervalLimit));
				}
				String errorCode = "CDIAD100E";
				String error = "The sample interval is too small for the size of the time domain";
				ServiceFault e = new ServiceFault(errorCode, error, error);
				// The endpoint is released before the fault is thrown. The catch blocks in
				// getHistoricalData do not release it on this path.
				endpoint.release();
				throw e;
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

	}

	/**
	 * Only callers holding one of the listed roles may invoke this. A first pass groups the URIs
	 * and merges the request properties. A second pass serves groups whose adapter does not read
	 * several POIs at once, either per measurement or in one multi-id call. A third pass walks the
	 * POI-measurement map for adapters that do. Every response is offered to the cache, and faults
	 * share the response index.
	 */
	@Override
	@RolesAllowed({ "iicsystemAdmin", "iicdasAll", "iicrtReader" })
	public IRetrieveCurrentDataResponse synchronousReadData(IRetrieveCurrentDataRequest retrieve) throws ServiceFault {

		String methodName = "synchronousReadData";

		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		ICurrentDataRequest[] currentDataRequests = retrieve.getCurrentDataRequests();
		// Both arrays are sized to the request count and filled by the running index in the order
		// in which groups are processed, so slot order follows the grouping rather than the order
		// of the incoming requests.
		ICurrentDataResponse[] currentDataResponses = new ICurrentDataResponse[currentDataRequests.length];
		IServiceFaultType[] currentDataFaults = new IServiceFaultType[currentDataRequests.length];
		RequestGrouper requestGrouper = new RequestGrouper();
		// The properties of all requests are merged into one map, and later entries overwrite
		// earlier ones with the same key. The merged map, not each request's own map, is used for
		// model-URI lookup and attached to the responses. It stays null when no request carries
		// properties.
		Map requestProperties = null;

		for (int i = 0; i < currentDataRequests.length; i++) {
			ICurrentDataRequest dataRequest = currentDataRequests[i];

			String instanceURIStr = dataRequest.getInstanceURI();

			requestGrouper.addRequest(instanceURIStr);
			Map properties = dataRequest.getProperties();
			if (properties != null) {
				if (requestProperties == null) {
					requestProperties = new Hashtable();
				}
				requestProperties.putAll(properties);
			}

			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Sync read data, instanceURI: " + instanceURIStr));
			}

		}

		int index = 0;
		boolean isSuccessful = true;
		Map<RequestGroupKey, List<String>> requestMap = requestGrouper.getRequestMap();
		for (Iterator<Entry<RequestGroupKey, List<String>>> entries = requestMap.entrySet().iterator(); entries
				.hasNext();) {
			Entry<RequestGroupKey, List<String>> entry = entries.next();
			RequestGroupKey requestKey = entry.getKey();
			List<String> measurementIds = entry.getValue();
			String serverId = requestKey.getServerId();
			String adapterId = requestKey.getAdapterId();
			String poi = requestKey.getPoi();
			try {

				// Only the configured endpoint's flag is read here. Groups whose adapter reads
				// several POIs at once are skipped now and served together in the POI pass below,
				// so their slots are filled after those of all other groups.
				IAdapterEndpoint a_endpoint = getAdapterEndpointForProperty(serverId, adapterId);

				if (a_endpoint.enableMultiplePOI_DA()) {
					// this is the special case that the adapter enables
					// multiple poi requests in a sync request
					//
					// The operation is handled by the multiple POI loop
					// below.
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Adapter " + adapterId
								+ " enables multiple POIs in the request."));
					}
					continue;
				}

				// A second lookup returns the working endpoint instance. Its time to live decides
				// whether this group's results go into the cache.
				IAdapterEndpoint endpoint = getAdapterEndpoint(serverId, adapterId);

				// get the ttl setting for caching result.
				int timeToLive = endpoint.getTimeToLive();

				// check if end point support multiple measurement ids in a
				// sync read
				if (!endpoint.enableMultipleMeasurementId_SyncRead()) {
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("The end point supports single measurement id sync read."));
					}
					// Each measurement has its own read and its own try block, so a failure faults
					// only its own slot. The response already carries the URI, because it is
					// created before the read.
					for (String measurementId : measurementIds) {

						currentDataResponses[index] = new CurrentDataResponse();
						// sync read
						String instanceURIStr = InstanceURI.getInstanceURI(serverId, adapterId, poi, measurementId);
						currentDataResponses[index].setInstanceURI(getModelURI(instanceURIStr, requestProperties));
						IOPCDataValue[] opcDataValue = null;
						try {
							IReadResult readResult = syncRead(endpoint, poi, measurementId);
							if (logger.isLoggable(Level.FINE)) {
								logger.fine(getFormatMessage("Read result return code: " + readResult.getReturnCode()));
							}

							// Return code 0 with a value gives a one-element value array, and 0
							// without a value gives an empty array. Any other code leaves the
							// value null and clears the overall success flag, but the code is
							// still stored on the slot and no fault entry is made.
							if (readResult.getReturnCode() == 0) {
								if (readResult.hasValue()) {
									String measurementValue = readResult.getMeasurementValue(measurementId);
									opcDataValue = new OPCDataValue[1];
									opcDataValue[0] = new OPCDataValue();
									opcDataValue[0].setOpcQuality(readResult.getQuality());
									opcDataValue[0].setOpcTimestamp(readResult.getGMTTimestamp());
									opcDataValue[0].setValue(measurementValue);

									if (logger.isLoggable(Level.FINE)) {
										logger.fine(getFormatMessage(methodName + ", POI: " + poi + " measurementId: "
												+ measurementId + ", value: " + measurementValue));
									}
								} else {

									opcDataValue = new OPCDataValue[0];

								}
							} else {
								isSuccessful = false;
							}

							// pack current data value here
							currentDataResponses[index].setReturnCode(readResult.getReturnCode());
							currentDataResponses[index].setCurrentValue(opcDataValue);
							Map extraProperties = readResult.getProperties(measurementId);
							if (extraProperties != null) {
								if (logger.isLoggable(Level.FINE)) {
									logger.fine(getFormatMessage("The read result contains extra properties."));
								}
								if (requestProperties != null) {
									extraProperties.putAll(requestProperties);
								}
								currentDataResponses[index].setProperties(extraProperties);
							} else {
								currentDataResponses[index].setProperties(requestProperties);
							}

							// The response is cached even when the return code is not 0.
							// updateDASCache catches its own exceptions, so a caching problem
							// never turns a completed read into a fault.
							updateDASCache(timeToLive, instanceURIStr, currentDataResponses[index]);
						} catch (Exception e) {

							logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);

							isSuccessful = false;
							String errorCode = extractErrorCode(e.getMessage());

							String errorMsg = formatErrorMessage(new String[] { serverId, adapterId, "DA read",
									e.getMessage() });
							if (logger.isLoggable(Level.SEVERE)) {
								logger.severe(errorMsg);
							}

							currentDataFaults[index] = new GenericServiceFault(errorCode, errorMsg, errorMsg);

						}

						index++;
					}
					// end for (String measurementId : measurementIds)
				} else { // Multiple measurement ids DA
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("The end point supports multiple measurement ids sync read."));
					}

					// All measurements of the group go into one syncRead call. That call sits
					// outside the per-result try block, so if it fails, the group catch below
					// faults every measurement of the group.
					String[] measurementIdArray = new String[measurementIds.size()];
					for (int i = 0; i < measurementIds.size(); i++) {
						measurementIdArray[i] = measurementIds.get(i);
					}

					List<IReadResult> resultList = syncRead(endpoint, poi, measurementIdArray);

					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Number of read results: " + resultList.size()));
					}

					// A single result may carry several measurements. Slots are filled once per
					// entry of its measurement map, so the number of slots written follows what
					// the endpoint returned rather than the number of ids requested.
					for (IReadResult readResult : resultList) {
						try {

							// expecting the endpoint have all the info plugged
							// in into readResult
							if (readResult != null && readResult.getReturnCode() == 0) {
								if (readResult.hasValue()) {
									Map<String, String> measurementResults = readResult.getMeasurements();

									for (Iterator<Entry<String, String>> results = measurementResults.entrySet()
											.iterator(); results.hasNext();) {
										Entry<String, String> result = results.next();

										String measurementId = result.getKey();
										String measurementValue = result.getValue();
										String instanceURIStr = InstanceURI.getInstanceURI(serverId, adapterId, poi,
												measurementId);

										if (logger.isLoggable(Level.FINE)) {
											logger.fine(getFormatMessage(methodName
													+ ",(multiple measurementIds) POI: " + poi + " measurementId: "
													+ measurementId + ", value: " + measurementValue));
										}

										currentDataResponses[index] = new CurrentDataResponse();
										currentDataResponses[index]
												.setInstanceURI(getModelURI(instanceURIStr, requestProperties));

										IOPCDataValue[] opcDataValue = new OPCDataValue[1];
										opcDataValue[0] = new OPCDataValue();
										// A measurement whose value is null gets quality 0 instead
										// of the result's quality. The timestamp still comes from
										// the result.
										if (measurementValue != null) {
											opcDataValue[0].setOpcQuality(readResult.getQuality());
										} else {
											opcDataValue[0].setOpcQuality(0L);
										}
										opcDataValue[0].setOpcTimestamp(readResult.getGMTTimestamp());
										opcDataValue[0].setValue(measurementValue);

										currentDataResponses[index].setReturnCode(readResult.getReturnCode());
										currentDataResponses[index].setCurrentValue(opcDataValue);
										Map extraProperties = readResult.getProperties(measurementId);
										if (extraProperties != null) {
											if (logger.isLoggable(Level.FINE)) {
												logger.fine(getFormatMessage("The read result contains extra "
														+ "properties."));
											}

											if (requestProperties != null) {
												extraProperties.putAll(requestProperties);
											}

											currentDataResponses[index].setProperties(extraProperties);

										} else {

											currentDataResponses[index].setProperties(requestProperties);
										}

										updateDASCache(timeToLive, instanceURIStr, currentDataResponses[index]);
										index++;
									}
									// end for (): measurementResults
								} else {

									// no value reading data -- assume all
									// poi-ms in request failed
									for (String measurementId : measurementIds) {
										// A successful result without values is treated as a
										// failure of the whole group. Every requested measurement
										// gets the result's return code, a one-element value array
										// whose element is null, and the merged request
										// properties. The overall success flag is not cleared
										// here.
										String instanceURIStr = InstanceURI.getInstanceURI(serverId, adapterId, poi,
												measurementId);
										currentDataResponses[index] = new CurrentDataResponse();
										currentDataResponses[index]
												.setInstanceURI(getModelURI(instanceURIStr, requestProperties));
										IOPCDataValue[] opcDataValue = new OPCDataValue[1];
										currentDataResponses[index].setReturnCode(readResult.getReturnCode());
										currentDataResponses[index].setCurrentValue(opcDataValue);
										currentDataResponses[index].setProperties(requestProperties);
										updateDASCache(timeToLive, instanceURIStr, currentDataResponses[index]);
										index++;
									}
								}
								// end if (readResult.hasValue())

							} else {

								// A null result or a non-zero return code only clears the overall
								// success flag. It fills no slot and adds no fault.
								isSuccessful = false;
							}
						} catch (Exception e) {
							logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);

							isSuccessful = false;
							int numOfMeasurements = measurementIds.size();
							String errorCode = extractErrorCode(e.getMessage());

							String errorMsg = formatErrorMessage(new String[] { serverId, adapterId, "DA read",
									e.getMessage() });
							if (logger.isLoggable(Level.SEVERE)) {
								logger.severe(errorMsg);
							}
							if (logger.isLoggable(Level.FINE)) {
								logger.fine(getFormatMessage("Create " + numOfMeasurements
										+ " response service fault:" + errorMsg));
							}

							// Each measurement of the group gets a URI-only response and a fault,
							// written from the current index onward.
							for (String measurementId : measurementIds) {
								currentDataResponses[index] = new CurrentDataResponse();

								currentDataResponses[index].setInstanceURI(getModelURI(InstanceURI.getInstanceURI(
										serverId, adapterId, poi, measurementId), requestProperties));
								currentDataResponses[index].setProperties(requestProperties);
								currentDataFaults[index] = new GenericServiceFault(errorCode, errorMsg,
										errorMsg);
								index++;
							}
						}
					}
				}

			} catch (Exception e) {

				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);

				isSuccessful = false;
				int numOfMeasurements = measurementIds.size();
				String errorCode = extractErrorCode(e.getMessage());

				String errorMsg = formatErrorMessage(new String[] { serverId, adapterId, "DA read", e.getMessage() });
				if (logger.isLoggable(Level.SEVERE)) {
					logger.severe(errorMsg);
				}
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("Create " + numOfMeasurements
							+ " response service fault:" + errorMsg));
				}

				// Reached when the endpoint lookup, the flag check or the multi-id read fails.
				// Each measurement of the group gets a URI-only response carrying the merged
				// properties, plus a fault at the same index.
				for (String measurementId : measurementIds) {
					currentDataResponses[index] = new CurrentDataResponse();
					currentDataResponses[index].setInstanceURI(getModelURI(InstanceURI.getInstanceURI(serverId,
							adapterId, poi, measurementId), requestProperties));

					currentDataResponses[index].setProperties(requestProperties);
					currentDataFaults[index] = new GenericServiceFault(errorCode, errorMsg, errorMsg);

					index++;
				}

			}
		} // end for (entries

		// this our special treatment for multiple POI requests for sync reads
		// for adapter which enabling the multiple POI in one sync read feature
		// the functional logic is similar to the above method, just for POI in
		// sync reads.
		Map<RequestGroupKey, List<String>> poiRequestMap = requestGrouper.getPOIMeasurementMap();
		for (Iterator<Entry<RequestGroupKey, List<String>>> entries = poiRequestMap.entrySet().iterator(); entries
				.hasNext();) {
			Entry<RequestGroupKey, List<String>> entry = entries.next();
			RequestGroupKey requestKey = entry.getKey();
			List<String> poiMeasurementIds = entry.getValue();
			String serverId = requestKey.getServerId();
			String adapterId = requestKey.getAdapterId();

			// adapter that enables multiple POIs
			IAdapterEndpoint a_endpoint = getAdapterEndpointForProperty(serverId, adapterId);

			if (!a_endpoint.enableMultiplePOI_DA()) {
				// requests will be handle by above codes separately
				continue;
			}

			// Unlike in the first pass, these lookups sit outside the try block below. A failure
			// to get either endpoint therefore propagates out of synchronousReadData instead of
			// becoming per-measurement faults.
			IAdapterEndpoint endpoint = getAdapterEndpoint(serverId, adapterId);
			// get the ttl setting for caching result.
			int timeToLive = endpoint.getTimeToLive();

			try {
				// this is the special case that the adapter enables
				// multiple poi requests in a sync request
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("Start to process multiple POI request for adapter " + adapterId));
				}

				// handle the multiple POIs in one sync read
				String[] poiMeasurementArray = new String[poiMeasurementIds.size()];
				for (int i = 0; i < poiMeasurementIds.size(); i++) {
					poiMeasurementArray[i] = poiMeasurementIds.get(i);
				}

				List<IReadResult> resultList = syncRead(endpoint, poiMeasurementArray);

				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("Number of read results: " + resultList.size()));
				}

				for (IReadResult readResult : resultList) {
					// expecting the endpoint have all the info plugged in
					// into readResult
					if (readResult != null && readResult.getReturnCode() == 0) {

						if (readResult.hasValue()) {
							Map<String, String> measurementResults = readResult.getMeasurements();
							String poi = readResult.getPOIName();

							for (Iterator<Entry<String, String>> results = measurementResults.entrySet().iterator(); results
									.hasNext();) {
								Entry<String, String> result = results.next();

								String measurementId = result.getKey();
								String measurementValue = result.getValue();
								// The comparison below relies on getPOI_Measurement producing the
								// same string form as the entries in poiMeasurementIds. Returned
								// values that were not requested produce no slot.
								String poi_measurementId = POI_Measurement.getPOI_Measurement(poi, measurementId);

								// The measurements in the response may contain more
								// than was requested, so only the requested
								// poi-measurements are returned.
								if (logger.isLoggable(Level.FINE)) {
									logger.fine(getFormatMessage("Check if requested " + poi_measurementId));
								}

								// A linear scan is done for each returned value, so n requested
								// entries cost up to n string comparisons per returned
								// measurement.
								boolean requested = false;
								for (Iterator<String> iter = poiMeasurementIds.iterator(); iter.hasNext();) {
									String requestPOI_measurement = iter.next();

									if (requestPOI_measurement.equals(poi_measurementId)) {
										requested = true;
										break;
									}
								}

								if (requested) {

									String instanceURIStr = InstanceURI.getInstanceURI(serverId, adapterId, poi,
											measurementId);

									if (logger.isLoggable(Level.FINE)) {
										logger.fine(getFormatMessage(methodName
												+ ",(multiple measurementIds) POI: " + poi + " measurementId: "
												+ measurementId + ", value: " + measurementValue));
									}

									currentDataResponses[index] = new CurrentDataResponse();
									currentDataResponses[index]
											.setInstanceURI(getModelURI(instanceURIStr, requestProperties));

									IOPCDataValue[] opcDataValue = new OPCDataValue[1];
									opcDataValue[0] = new OPCDataValue();
									if (measurementValue != null) {
										opcDataValue[0].setOpcQuality(readResult.getQuality());
									} else {
										opcDataValue[0].setOpcQuality(0L);
									}
									opcDataValue[0].setOpcTimestamp(readResult.getGMTTimestamp());
									opcDataValue[0].setValue(measurementValue);

									currentDataResponses[index].setReturnCode(readResult.getReturnCode());
									currentDataResponses[index].setCurrentValue(opcDataValue);
									Map extraProperties = readResult.getProperties(measurementId);
									if (extraProperties != null) {
										if (logger.isLoggable(Level.FINE)) {
											logger.fine(getFormatMessage("The read result contains extra "
													+ "properties."));
										}

										if (requestProperties != null) {
											extraProperties.putAll(requestProperties);
										}

										currentDataResponses[index].setProperties(extraProperties);

									} else {

										currentDataResponses[index].setProperties(requestProperties);
									}

									updateDASCache(timeToLive, instanceURIStr, currentDataResponses[index]);
									index++;
								}
							}
							// end for (): measurementResults
						} else {

							// no value reading data -- assume all poi-ms
							// in request failed
							for (Iterator<String> iter = poiMeasurementIds.iterator(); iter.hasNext();) {
								// Each requested entry is split back into POI and measurement to
								// rebuild its URI. As in the first pass, the slot gets a value
								// array whose element is null and the result's return code.
								String poiMeasurementId = iter.next();

								POI_Measurement poi_measurement = new POI_Measurement(poiMeasurementId);

								String instanceURIStr = InstanceURI.getInstanceURI(serverId, adapterId,
										poi_measurement.getPoi(), poi_measurement.getMeasurement());
								currentDataResponses[index] = new CurrentDataResponse();
								currentDataResponses[index].setInstanceURI(getModelURI(instanceURIStr,
										requestProperties));
								IOPCDataValue[] opcDataValue = new OPCDataValue[1];
								currentDataResponses[index].setReturnCode(readResult.getReturnCode());
								currentDataResponses[index].setCurrentValue(opcDataValue);
								currentDataResponses[index].setProperties(requestProperties);
								updateDASCache(timeToLive, instanceURIStr, currentDataResponses[index]);
								index++;
							}
						}
						// end if (readResult.hasValue())

					} else {

						isSuccessful = false;
					}

				} // end for (IReadResult readResult : resultList) {
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);

				// Every requested POI-measurement of this key gets a URI-only response carrying
				// the merged properties, plus a fault written from the current index onward.
				isSuccessful = false;

				int numOfMeasurements = poiMeasurementIds.size();
				String errorCode = extractErrorCode(e.getMessage());

				String errorMsg = formatErrorMessage(new String[] { serverId, adapterId, "DA read", e.getMessage() });
				if (logger.isLoggable(Level.SEVERE)) {
					logger.severe(errorMsg);
				}
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("Create " + numOfMeasurements + " response service fault:" + errorMsg));
				}

				for (Iterator<String> iter = poiMeasurementIds.iterator(); iter.hasNext();) {
					String poiMeasurementId = iter.next();

					POI_Measurement poi_measurement = new POI_Measurement(poiMeasurementId);
					currentDataResponses[index] = new CurrentDataResponse();

					currentDataResponses[index].setInstanceURI(getModelURI(
							InstanceURI.getInstanceURI(serverId, adapterId, poi_measurement.getPoi(),
									poi_measurement.getMeasurement()), requestProperties));

					currentDataResponses[index].setProperties(requestProperties);
					currentDataFaults[index] = new GenericServiceFault(errorCode, errorMsg, errorMsg);

					index++;
				}

			}

		}
		// end : requestGrouper.getPOIMeasurementMap())

		IRetrieveCurrentDataResponse retrieveCurrentDataResponse = new RetrieveCurrentDataResponse();

		if (logger.isLoggable(Level.FINE)) {
			logger.fine(getFormatMessage("retrieve current data response, success: " + isSuccessful));
		}

		// The flag is false when any exception, null result or non-zero return code was seen. The
		// per-slot detail is in the response and fault arrays.
		retrieveCurrentDataResponse.setSuccess(isSuccessful);

		retrieveCurrentDataResponse.setCurrentDataResponses(currentDataResponses);
		retrieveCurrentDataResponse.setGenericServiceFault(currentDataFaults);

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		return retrieveCurrentDataResponse;

	}

	/**
	 * Stores one response in the shared cache for timeToLive seconds, keyed by the response's URI,
	 * which is the model URI when one was mapped. The binding URI passed in is only logged. With
	 * the default threshold of 5, a time to live of 3 is not cached and 5 is. Any exception is
	 * logged at FINE and not rethrown.
	 */
	private void updateDASCache(int timeToLive, String instanceURIstr, ICurrentDataResponse currentDataResponse) {

		String methodName = "updateDASCache";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		try {

			// This local variable shadows the static field of the same name. getTTL_no_cache fills
			// that field on first use and returns it.
			int ttl_no_cache = getTTL_no_cache();

			if (timeToLive >= ttl_no_cache) {

				CachingData cache = getCachingData();

				if (cache != null) {

					String key = currentDataResponse.getInstanceURI();

					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Updating cache key: " + key + ", instanceURI: " + instanceURIstr
								+ ", time to live: " + timeToLive + " seconds."));
					}
					cache.updateValue(key, currentDataResponse, timeToLive);
				} else {

					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Fail to locate cachingData."));
					}

				}

			} else {

				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("Adapter property ttl " + timeToLive + " is less than "
							+ ttl_no_cache + " seconds, no caching needed"));
				}

			}

		} catch (Exception e) {

			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Fail to locate cachingData."));
				logger.fine(getFormatMessage(e.getMessage()));
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
	}

	/**
	 * Asks CachingFactory for the cache only while the static field is still null, and keeps the
	 * result for later calls. An exception from the factory propagates to updateDASCache, which
	 * catches it.
	 */
	private static CachingData getCachingData() throws Exception {
		String methodName = "getCachingData";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		if (cachingData == null) {

			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Retrieving cachingData."));
			}
			cachingData = CachingFactory.getCachingInstance();
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return cachingData;
	}

	/**
	 * Single-measurement current read. The endpoint is released after the call whether or not it
	 * throws.
	 */
	public IReadResult syncRead(IAdapterEndpoint endPoint, String poiName, String measurementId) throws ServiceFault {

		String methodName = this.getAdapterType() + "syncRead";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		IReadResult result = null;

		try {
			result = endPoint.syncRead(poiName, measurementId);
			endPoint.release();
		} catch (Exception e) {

			endPoint.release();

			// A ServiceFault is rethrown as it is. Any other exception becomes a ServiceFault
			// built from its message and given its stack trace, so callers only handle one
			// exception type.
			if (e instanceof ServiceFault) {
				throw (ServiceFault) e;
			} else {

				ServiceFault error = new ServiceFault(e.getMessage(), e.getMessage(), e.getLocalizedMessage());
				error.setStackTrace(e.getStackTrace());
				throw error;
			}

		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		return result;

	}

	/**
	 * Multi-id read for one POI, with the same release and exception wrapping as the single-id
	 * read.
	 */
	public List<IReadResult> syncRead(IAdapterEndpoint endPoint, String poiName, String[] measurementIds)
			throws ServiceFault {

		String methodName = this.getAdapterType() + "syncRead(mesurementIds)";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		List<IReadResult> resultList = null;
		try {
			resultList = endPoint.syncRead(poiName, measurementIds);
			endPoint.release();
		} catch (Exception e) {

			endPoint.release();
			if (e instanceof ServiceFault) {
				throw (ServiceFault) e;
			} else {
				ServiceFault error = new ServiceFault(e.getMessage(), e.getMessage(), e.getLocalizedMessage());
				error.setStackTrace(e.getStackTrace());
				throw error;

			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		return resultList;
	}

	/**
	 * Read across several POIs. Each entry of poiMeasurementIds carries both a POI and a
	 * measurement, and release and wrapping follow the same pattern.
	 */
	public List<IReadResult> syncRead(IAdapterEndpoint endPoint, String[] poiMeasurementIds) throws ServiceFault {

		String methodName = this.getAdapterType() + "syncRead(mesurementIds)";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		List<IReadResult> resultList = null;
		try {
			resultList = endPoint.syncRead(poiMeasurementIds);
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("About to release endpoint :" + endPoint.hashCode()));
			}
			endPoint.release();
		} catch (Exception e) {

			endPoint.release();
			if (e instanceof ServiceFault) {
				throw (ServiceFault) e;
			} else {
				ServiceFault error = new ServiceFault(e.getMessage(), e.getMessage(), e.getLocalizedMessage());
				error.setStackTrace(e.getStackTrace());
				throw error;
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		return resultList;
	}

	/**
	 * Wraps the id in a one-element array and delegates to the array form. numberOfRecords is the
	 * client's own count and is only used for validation there, while runtime_noOfRecords is what
	 * the endpoint receives.
	 */
	public List<IReadResult> historicalRead(IAdapterEndpoint endPoint, String poiName, String measurementId,
			Date startTime, Date endTime, long numberOfRecords, long runtime_noOfRecords, boolean boundValues)
			throws ServiceFault {

		String methodName = this.getAdapterType() + "historicalRead";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		String[] measurementIds = new String[] { measurementId };

		List<IReadResult> results = historicalRead(endPoint, poiName, measurementIds, startTime, endTime,
				numberOfRecords, runtime_noOfRecords, boundValues);

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return results;

	}

	/**
	 * Rejects a request where both bounds are still the open constants. It also rejects one open
	 * bound when the client asked for 0 records. A zero-width range is widened by 500 ms on each
	 * side, so a point read at time T becomes the range T-500 to T+500 ms. The bounds are compared
	 * by identity, so only dates that are still the constants count as open.
	 */
	public List<IReadResult> historicalRead(IAdapterEndpoint endPoint, String poiName, String[] measurementIds,
			Date startTime, Date endTime, long numberOfRecords, long runtime_noOfRecords, boolean boundValues)
			throws ServiceFault {

		String methodName = this.getAdapterType() + "historicalRead(measurementIds)";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		if (startTime != null && endTime != null) {

			if (startTime == AdapterConstants.IIC_EARLIEST_TIMESTAMP
					&& endTime == AdapterConstants.IIC_LATEST_TIMESTAMP) {

				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("Both start time and end time are not used."));
				}

				String error = "Invalid HDA request, both start time and end time are not used.";
				ServiceFault serviceFault = new ServiceFault(error, error, error);

				throw serviceFault;

			} else if ((startTime == AdapterConstants.IIC_EARLIEST_TIMESTAMP
					|| endTime == AdapterConstants.IIC_LATEST_TIMESTAMP)
					&& numberOfRecords == 0) {

				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("Either start time or end time is not used, "
							+ "but number of records is 0."));
				}

				String error = "Invalid HDA request, either start time or end time is not used, "
						+ "but number of records is 0.";
				ServiceFault serviceFault = new ServiceFault(error, error, error);

				throw serviceFault;
			}

			Date r_startTime = startTime;
			Date r_endTime = endTime;

			// some adapters may not be able to read an exact time, so the
			// time range is expanded a little
			if (startTime.equals(endTime)) {

				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("Get historical data, read at time, "
							+ "expend the time domain a little."));
				}

				r_startTime = new Date(startTime.getTime() - 500);
				r_endTime = new Date(endTime.getTime() + 500);
			}

			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Get historical data, start time: "
						+ AdapterTimestampFormat.formatLocalTimestamp(r_startTime) + ", end time: "
						+ AdapterTimestampFormat.formatLocalTimestamp(r_endTime)));
			}

			List<IReadResult> results = null;
			try {
				// The endpoint receives the widened bounds and the padded record count, not the
				// values the client sent.
				results = endPoint.historicalRead(poiName, measurementIds, r_startTime, r_endTime, runtime_noOfRecords,
						boundValues);
				endPoint.release();
			} catch (Exception e) {

				endPoint.release();
				if (e instanceof ServiceFault) {
					throw (ServiceFault) e;
				} else {
					ServiceFault error = new ServiceFault(e.getMessage(), e.getMessage(), e.getLocalizedMessage());
					error.setStackTrace(e.getStackTrace());
					throw error;
				}
			}

			if (logger.isLoggable(Level.FINE)) {
				logger.exiting(CLASS_NAME, methodName);
			}
			return results;
		} else {
			// start time or end time is null
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Get historical data, " + "start time or end time is null"));
			}
			String error = "Time stamp is null";
			ServiceFault serviceFault = new ServiceFault(error, error, error);

			throw serviceFault;

		}

	}

	/**
	 * Processed read of one aggregate for several measurements. It only checks for null bounds,
	 * not for the open-bound constants. The caller reads the returned array by measurement
	 * position. Release and exception wrapping match the other endpoint helpers.
	 */
	public List<IReadResult>[] historicalProcessedRead(IAdapterEndpoint endPoint, String poiName,
			String[] measurementIds, java.util.Date startTime, java.util.Date endTime, long aggregateId,
			long sampleInterval) throws ServiceFault {

		String methodName = this.getAdapterType() + "historicalRead(measurementIds, processed data)";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		if (startTime != null && endTime != null) {

			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Get historical data, start time: "
						+ AdapterTimestampFormat.formatLocalTimestamp(startTime) + ", end time: "
						+ AdapterTimestampFormat.formatLocalTimestamp(endTime)));
			}

			List<IReadResult>[] results = null;
			try {
				results = endPoint.historicalRead(poiName, measurementIds, startTime, endTime, aggregateId,
						sampleInterval);
				endPoint.release();
			} catch (Exception e) {

				endPoint.release();
				if (e instanceof ServiceFault) {
					throw (ServiceFault) e;
				} else {

					ServiceFault error = new ServiceFault(e.getMessage(), e.getMessage(), e.getLocalizedMessage());
					error.setStackTrace(e.getStackTrace());
					throw error;
				}
			}

			if (logger.isLoggable(Level.FINE)) {
				logger.exiting(CLASS_NAME, methodName);
			}
			return results;
		} else {
			// start time or end time is null
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Get historical data, " + "start time or end time is null"));
			}

			String error = "Time stamp is null";
			ServiceFault serviceFault = new ServiceFault(error, error, error);

			throw serviceFault;

		}

	}

	/**
	 * Single-measurement variant. It calls the endpoint's single-id processed read directly rather
	 * than delegating to the array form.
	 */
	public List<IReadResult> historicalProcessedRead(IAdapterEndpoint endPoint, String poiName, String measurementId,
			java.util.Date startTime, java.util.Date endTime, long aggregateId, long sampleInterval)
			throws ServiceFault {

		String methodName = this.getAdapterType() + "historicalRead(measurementId, processed data)";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		if (startTime != null && endTime != null) {

			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Get historical data, start time: "
						+ AdapterTimestampFormat.formatLocalTimestamp(startTime) + ", end time: "
						+ AdapterTimestampFormat.formatLocalTimestamp(endTime)));
			}

			List<IReadResult> results = null;
			try {
				results = endPoint.historicalRead(poiName, measurementId, startTime, endTime, aggregateId, sampleInterval);
				endPoint.release();
			} catch (Exception e) {

				endPoint.release();
				if (e instanceof ServiceFault) {
					throw (ServiceFault) e;
				} else {
					ServiceFault error = new ServiceFault(e.getMessage(), e.getMessage(), e.getLocalizedMessage());
					error.setStackTrace(e.getStackTrace());
					throw error;
				}
			}

			if (logger.isLoggable(Level.FINE)) {
				logger.exiting(CLASS_NAME, methodName);
			}
			return results;
		} else {
			// start time or end time is null
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Get historical data, " + "start time or end time is null"));
			}

			String error = "Time stamp is null";
			ServiceFault serviceFault = new ServiceFault(error, error, error);

			throw serviceFault;

		}

	}

	/**
	 * Sends the whole batch in one endpoint call, releases the endpoint, and returns the
	 * endpoint's boolean. Each item's own outcome is read afterwards from its isSuccess flag and
	 * logged at FINE.
	 */
	public boolean writeData(IAdapterEndpoint endPoint, WriteDataDto[] writeDatas) throws Exception {
		String methodName = "writeData";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		boolean result = false;

		result = endPoint.synchronousWriteData(writeDatas);

		endPoint.release();
		if (logger.isLoggable(Level.FINE)) {
			if (logger.isLoggable(Level.FINE)) {
				for (WriteDataDto writeData : writeDatas) {
					logger.fine(getFormatMessage("Write result, poi: " + writeData.getPoi() + ", measurementId: "
							+ writeData.getMeasurementId() + ", result: " + writeData.isSuccess()));
				}
			}
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return result;
	}

	/**
	 * Only callers holding one of the listed roles may invoke this. Writes are grouped by server
	 * and adapter, and each group is sent in one endpoint call. One error-handle entry is returned
	 * per item, in group order. A group that completes starts a background read-back, while a
	 * group that throws gives each of its items the formatted error text and code.
	 */
	@Override
	@RolesAllowed({ "iicsystemAdmin", "iicdasAll", "iicrtWriter" })
	public List<IErrorHandleDto> synchronousWriteData(long sessionHandle, List<IWriteValueRequestDto> writeList)
			throws ServiceFault {

		String methodName = "synchronousWriteData";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		// Keyed by endpoint instance. New items find their group by scanning the keys for matching
		// server and adapter ids, so each pair gets exactly one endpoint per call.
		Map<IAdapterEndpoint, List<WriteDataDto>> requestsMap = new Hashtable<IAdapterEndpoint, List<WriteDataDto>>();
		// Merged the same way as in synchronousReadData: one map for all items, later keys win,
		// and the map stays null when no item has properties.
		Map requestProperties = null;
		for (int i = 0; i < writeList.size(); i++) {
			IWriteValueRequestDto writeRequest = writeList.get(i);

			String instanceURI = writeRequest.getInstanceURI();

			// The URI is split into server, adapter, tag and measurement ids. The tag id is used
			// as the POI name of the write.
			InstanceURI instanceURIObj = new InstanceURI(instanceURI);
			String serverId = instanceURIObj.getServer_id();
			String adapterId = instanceURIObj.getAdapter_id();
			String poiName = instanceURIObj.getTag_id();
			String measurementId = instanceURIObj.getMeasurement_id();
			String value = writeRequest.getValue();

			int type = writeRequest.getType();

			Map properties = writeRequest.getProperties();
			if (properties != null) {
				if (requestProperties == null) {
					requestProperties = new Hashtable();
				}
				requestProperties.putAll(properties);
			}

			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Write sync data, instanceURI: " + instanceURI + ", measurementId: "
						+ measurementId + ", value: " + value + ", type: " + type));
			}

			WriteDataDto writeData = new WriteDataDto(instanceURI, poiName, measurementId, value, type);

			List<WriteDataDto> writeDataList = null;

			for (Iterator<IAdapterEndpoint> endpoints = requestsMap.keySet().iterator(); endpoints.hasNext();) {
				IAdapterEndpoint endPoint = endpoints.next();
				if (serverId.equals(endPoint.getServerId()) && adapterId.equals(endPoint.getAdapterId())) {
					writeDataList = requestsMap.get(endPoint);
					break;
				}
			}

			if (writeDataList == null) {
				// An endpoint is fetched only for the first item of a new server and adapter pair.
				// A lookup failure here propagates and ends the whole call before any group is
				// written.
				IAdapterEndpoint endPoint = getAdapterEndpoint(serverId, adapterId);
				writeDataList = new ArrayList<WriteDataDto>();
				requestsMap.put(endPoint, writeDataList);
			}

			writeDataList.add(writeData);

		}

		List<IErrorHandleDto> errorHandleDtos = new ArrayList<IErrorHandleDto>();

		for (Iterator<Entry<IAdapterEndpoint, List<WriteDataDto>>> entries = requestsMap.entrySet().iterator(); entries
				.hasNext();) {
			Entry<IAdapterEndpoint, List<WriteDataDto>> entry = entries.next();

			IAdapterEndpoint endPoint = entry.getKey();
			List<WriteDataDto> writeDataList = entry.getValue();

			WriteDataDto[] writeDatas = new WriteDataDto[writeDataList.size()];
			for (int i = 0; i < writeDataList.size(); i++) {
				writeDatas[i] = writeDataList.get(i);
			}

			try {

				// The returned boolean is not used. Each item's outcome is read from its own
				// WriteDataDto afterwards.
				endPoint.synchronousWriteData(writeDatas);

				if (logger.isLoggable(Level.FINE)) {
					for (WriteDataDto writeData : writeDatas) {
						logger.fine(getFormatMessage("Write result, poi: " + writeData.getPoi() + ", measurementId: "
								+ writeData.getMeasurementId() + ", result: " + writeData.isSuccess()));
					}
				}

				for (WriteDataDto writeData : writeDatas) {
					IErrorHandleDto errorHandleDto = new ErrorHandleDto(getModelURI(writeData.getInstanceURI(),
							requestProperties), writeData.isSuccess());
					errorHandleDtos.add(errorHandleDto);
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Write result error handle dto, uri: "
								+ errorHandleDto.getInstanceURI() + ", error message: "
								+ errorHandleDto.getErrString()));
					}
				}

				// Released before the read-back starts, because the background read fetches its
				// own endpoint through synchronousReadData.
				endPoint.release();

				// read back the written values in the background
				launchSyncReadWithWriteData(writeDatas, requestProperties);

			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);

				endPoint.release();

				// Every item of the failed group gets an entry that keeps its own isSuccess value.
				// Here the error code comes from the formatted message rather than from the raw
				// exception text used by the read paths.
				for (WriteDataDto writeData : writeDatas) {
					IErrorHandleDto errorHandleDto = new ErrorHandleDto(getModelURI(writeData.getInstanceURI(),
							requestProperties), writeData.isSuccess());

					String errorMsg = formatErrorMessage(new String[] { endPoint.getServerId(), endPoint.getAdapterId(),
							"DA write", e.getMessage() });
					if (logger.isLoggable(Level.SEVERE)) {
						logger.severe(errorMsg);
					}

					errorHandleDto.setErrString(errorMsg);
					errorHandleDto.setLocalizedMessage(errorMsg);
					errorHandleDto.setErrCode(extractErrorCode(errorMsg));

					errorHandleDtos.add(errorHandleDto);
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Write result error handle dto, uri: "
								+ errorHandleDto.getInstanceURI() + ", error message: "
								+ errorHandleDto.getErrString()));
					}
				}
			}

		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		return errorHandleDtos;
	}

	/**
	 * Re-reads only the items marked successful, each as a current-data request carrying the
	 * merged write properties. synchronousReadData runs on a new Thread so the write returns
	 * without waiting, and the read refreshes the cache through its usual path. If no item
	 * succeeded, the request array is empty and the read fills nothing.
	 */
	private void launchSyncReadWithWriteData(WriteDataDto[] writeDatas, Map requestProperties) {

		String methodName = "launchSyncReadWithWriteData";

		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		List<ICurrentDataRequest> dataRequestList = new ArrayList<ICurrentDataRequest>();
		for (WriteDataDto writeData : writeDatas) {
			if (writeData.isSuccess()) {

				String instanceURI = writeData.getInstanceURI();

				ICurrentDataRequest dataRequestItem = new CurrentDataRequest(instanceURI, requestProperties, 0);
				dataRequestList.add(dataRequestItem);
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("Sync read after sync write for instanceURI " + instanceURI));
				}
			}
		}

		ICurrentDataRequest[] dataRequest = new CurrentDataRequest[dataRequestList.size()];
		for (int i = 0; i < dataRequestList.size(); i++) {
			dataRequest[i] = dataRequestList.get(i);
		}

		final RetrieveCurrentData retrieveCurrentData = new RetrieveCurrentData();
		retrieveCurrentData.setCurrentDataRequests(dataRequest);

		Runnable syncReadTask = new Runnable() {
			public void run() {
				try {
					synchronousReadData(retrieveCurrentData);
				} catch (ServiceFault e) {
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Error with running sync read after a sync write: "
								+ e.getMessage()));
					}
				}
			}
		};

		// A failure to create or start the thread is only logged. The write results already built
		// by the caller are not affected.
		try {
			Thread thread = new Thread(syncReadTask);
			thread.start();
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Error with thread running sync read after a sync write: "
						+ e.getMessage()));
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

	}

	/**
	 * Historical counterpart of writeData: one endpoint call for the batch, then a release, and
	 * the endpoint's boolean is returned.
	 */
	public boolean historicalWriteData(IAdapterEndpoint endPoint, WriteDataDto[] writeDatas) throws Exception {
		String methodName = "historicalWriteData";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		boolean result = false;

		result = endPoint.historicalWriteData(writeDatas);

		endPoint.release();

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		return result;
	}

	/**
	 * Only callers holding one of the listed roles may invoke this. Uses the same grouping by
	 * server and adapter, the same per-group call and the same error mapping as
	 * synchronousWriteData. Each item also carries its timestamp, quality and write mode, and no
	 * read-back is started afterwards.
	 */
	@Override
	@RolesAllowed({ "iicsystemAdmin", "iicdasAll", "iichstWriter" })
	public List<IErrorHandleDto> callSyncInsertReplaceHistoricalData(
			List<IHistoricalWriteValueDto> historicalWriteValueDtoList) throws ServiceFault {

		String methodName = "callSyncInsertReplaceHistoricalData";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		Map<IAdapterEndpoint, List<WriteDataDto>> requestsMap = new Hashtable<IAdapterEndpoint, List<WriteDataDto>>();
		Map requestProperties = null;
		for (int i = 0; i < historicalWriteValueDtoList.size(); i++) {

			IHistoricalWriteValueDto writeRequest = historicalWriteValueDtoList.get(i);

			String instanceURI = writeRequest.getInstanceURI();

			InstanceURI instanceURIObj = new InstanceURI(instanceURI);
			String serverId = instanceURIObj.getServer_id();
			String adapterId = instanceURIObj.getAdapter_id();
			String poiName = instanceURIObj.getTag_id();
			String measurementId = instanceURIObj.getMeasurement_id();
			String value = writeRequest.getValue();
			Calendar timestamp = writeRequest.getOpcTimeStamp();
			int type = writeRequest.getType();
			long opcQuality = writeRequest.getOpcQuality();
			// Each item starts with the INSERT_REPLACE mode. A non-blank IICHISTORICAL_WRITE_MODE
			// entry in that item's own properties overrides it for that item only. For example, an
			// item without the entry keeps INSERT_REPLACE even if an earlier item set a different
			// mode.
			String writeMode = "INSERT_REPLACE";

			Map properties = writeRequest.getProperties();
			if (properties != null) {
				if (requestProperties == null) {
					requestProperties = new Hashtable();
				}
				requestProperties.putAll(properties);

				String mode = (String) properties.get("IICHISTORICAL_WRITE_MODE");
				if (mode == null || mode.trim().length() <= 0) {
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("The Historical Write Mode is not set in the properties."));
					}
				} else {
					writeMode = mode;
				}
			}

			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Write historical data, instanceURI: " + instanceURI
						+ ", measurementId: " + measurementId + ", value: " + value + ", timestamp: "
						+ AdapterTimestampFormat.formatLocalTimestamp(timestamp.getTime()) + ", type: " + type
						+ ", opcQuality: " + opcQuality + ", mode: " + writeMode));
			}

			WriteDataDto writeData = new WriteDataDto(instanceURI, poiName, measurementId, value, type, timestamp,
					opcQuality, writeMode);

			List<WriteDataDto> writeDataList = null;

			for (Iterator<IAdapterEndpoint> endpoints = requestsMap.keySet().iterator(); endpoints.hasNext();) {
				IAdapterEndpoint endPoint = endpoints.next();
				if (serverId.equals(endPoint.getServerId()) && adapterId.equals(endPoint.getAdapterId())) {
					writeDataList = requestsMap.get(endPoint);
					break;
				}
			}

			if (writeDataList == null) {
				IAdapterEndpoint endPoint = getAdapterEndpoint(serverId, adapterId);
				writeDataList = new ArrayList<WriteDataDto>();
				requestsMap.put(endPoint, writeDataList);
			}

			writeDataList.add(writeData);

		}

		List<IErrorHandleDto> errorHandleDtos = new ArrayList<IErrorHandleDto>();
		for (Iterator<Entry<IAdapterEndpoint, List<WriteDataDto>>> entries = requestsMap.entrySet().iterator(); entries
				.hasNext();) {
			Entry<IAdapterEndpoint, List<WriteDataDto>> entry = entries.next();

			IAdapterEndpoint endPoint = entry.getKey();
			List<WriteDataDto> writeDataList = entry.getValue();

			WriteDataDto[] writeDatas = new WriteDataDto[writeDataList.size()];
			for (int i = 0; i < writeDataList.size(); i++) {
				writeDatas[i] = writeDataList.get(i);
			}

			try {

				endPoint.historicalWriteData(writeDatas);

				if (logger.isLoggable(Level.FINE)) {
					for (WriteDataDto writeData : writeDatas) {
						logger.fine(getFormatMessage("Write result, poi: " + writeData.getPoi() + ", measurementId: "
								+ writeData.getMeasurementId() + ", result: " + writeData.isSuccess()));
					}
				}

				for (WriteDataDto writeData : writeDatas) {
					IErrorHandleDto errorHandleDto = new ErrorHandleDto(getModelURI(writeData.getInstanceURI(),
							requestProperties), writeData.isSuccess());
					errorHandleDtos.add(errorHandleDto);
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Write result error handle dto, uri: "
								+ errorHandleDto.getInstanceURI() + ", error message: "
								+ errorHandleDto.getErrString()));
					}
				}

				endPoint.release();

			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);

				endPoint.release();

				for (WriteDataDto writeData : writeDatas) {
					IErrorHandleDto errorHandleDto = new ErrorHandleDto(getModelURI(writeData.getInstanceURI(),
							requestProperties), writeData.isSuccess());

					String errorMsg = formatErrorMessage(new String[] { endPoint.getServerId(), endPoint.getAdapterId(),
							"HDA write", e.getMessage() });
					if (logger.isLoggable(Level.SEVERE)) {
						logger.severe(errorMsg);
					}
					errorHandleDto.setErrCode(extractErrorCode(errorMsg));
					errorHandleDto.setErrString(errorMsg);
					errorHandleDto.setLocalizedMessage(errorMsg);
					errorHandleDtos.add(errorHandleDto);
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Write result error handle dto, uri: "
								+ errorHandleDto.getInstanceURI() + ", error message: "
								+ errorHandleDto.getErrString()));
					}

				}
			}

		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		return errorHandleDtos;
	}

	/**
	 * Uses the binding URI itself as the key in the request properties. When the map is null or
	 * has no such key, the binding URI is returned unchanged. For example, properties {b -> m}
	 * turn b into m and leave every other URI as it is.
	 */
	private String getModelURI(String bindingURI, Map requestProperties) {
		String methodName = "getModelURI";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		String modelURI = bindingURI;
		if (requestProperties != null) {

			String uri = (String) requestProperties.get(bindingURI);
			if (uri != null) {

				modelURI = uri;
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("Found model URI: " + modelURI));
				}
			} else {
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("The binding URI and model URI is not set."));
				}
			}
		} else {
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("The properties map is null."));
			}
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		return modelURI;
	}

	@Override
	public ITestResult testConnection(String serverId, String adapterId) {
		String methodName = "testConnection";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		ITestResult result = null;

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return result;
	}

	@Override
	@RolesAllowed({ "iicsystemAdmin", "iicdasAll", "iicrtReader" })
	public long asynchronousReadData(String ApplicationId, 
									 long sessionHandle,
							         IRetrieveCurrentDataRequest retrieve)
			throws ServiceFault {
		return 0;
	}

	@Override
	@RolesAllowed({ "iicsystemAdmin", "iicdasAll", "iicrtWriter" })
	public long asynchronousWriteData(String ApplicationId, long sessionHandle,
				                     List<IWriteValueRequestDto> writeList)
				throws ServiceFault {
		return 0;
	}

	/**
	 * Resolved once and then kept in the static field. The value is the integer from the cache
	 * time-granularity JVM system property when it is set and parses, otherwise 5. For example, a
	 * property of 10 gives 10, while an unset or non-numeric property gives 5. Later changes to
	 * the property have no effect.
	 */
	private static int getTTL_no_cache() {
		String methodName = "getTTL_no_cache";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		if (ttl_no_cache == -1) {
			String jvm_ttl_property = System.getProperty("com.ibm.ws.cache.config.timeGranularityInSeconds");

			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("JVM property com.ibm.ws.cache.config.timeGranularityInSeconds: "
						+ jvm_ttl_property));
			}
			if (jvm_ttl_property != null) {

				try {
					ttl_no_cache = Integer.valueOf(jvm_ttl_property);
				} catch (NumberFormatException e) {

					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Invalid integer value: " + jvm_ttl_property));
					}

				}
			}
			// A property value of -1 also ends at 5 here, because -1 doubles as the marker for an
			// unresolved value.
			if (ttl_no_cache == -1) {
				ttl_no_cache = 5; // default value

				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("ttl_no_cache set to default value: " + ttl_no_cache));
				}

			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return ttl_no_cache;
	}

	/**
	 * Wraps the debug text as the single parameter of the CDIAD110I message in the ADAPTERS set,
	 * so the FINE log lines carry that message id.
	 */
	private static String getFormatMessage(String msg) {

		String formatInfo = MessageHelper.getDefault().getErrorMessage(MessageHelper.ADAPTERS, "CDIAD110I",
				new String[] { msg });
		return formatInfo;
	}

	/**
	 * Takes the text before the first colon as the code. For example, "ABC123E: timeout" yields
	 * ABC123E, and a plain "read failed: timeout" yields "read failed". A null message, or one
	 * without a colon, yields CDIAD100E.
	 */
	private static String extractErrorCode(String errorMsg) {
		String errorCode = "CDIAD100E";
		if (errorMsg != null) {

			int i = errorMsg.indexOf(":");
			if (i != -1) {

				errorCode = errorMsg.substring(0, i);
			}
		}

		return errorCode;
	}

}
