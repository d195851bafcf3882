package com.ibm.iss.iic.das.adapter.util;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.iss.iic.das.adapter.common.AdapterConstants;
import com.ibm.iss.iic.das.adapter.common.AdapterReadResult;
import com.ibm.iss.iic.das.adapter.common.AdapterTimestampFormat;
import com.ibm.iss.iic.das.adapter.common.IReadResult;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the results of a historical read for a single measurement.
 * 
 * Contains the complete list of raw results.
 * 
 * Also contains lists of raw results for each
 * time interval between the requested start and end times with
 * a period equal to sampleInterval, if applicable.
 * 
 *
 */
public class HDAResultCollector {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

	private Date startTime;

	private Date endTime;
	private boolean isReversed;
	private long startTime_seconds;
	private long endTime_seconds;
	
	private long sampleInterval;

	private List<IReadResult>[] rawIntervalResults; // interval raw results
	private IReadResult beforeStartResult;
	private IReadResult afterEndResult;
	
	private List<IReadResult> rawResults; // includes the before start result and after end result

	private int size;

	private int numOfRecords;
	
	private int returnedNumOfRecords = 0;
	
	private boolean boundValues;

	// true when the start time equals the end time
	private boolean readAtTime = false;
	private Map<String, Map> properties;
	
	public static long TIMESTAMP_NODATA_QUALITY = 2097152L;
	
	private static final String CLASS_NAME = HDAResultCollector.class.getName();
	private static final Logger logger = Logger.getLogger(CLASS_NAME);

	public HDAResultCollector(Date startTime, Date endTime, long sampleInterval, int numOfRecords, boolean boundValues) {
		final String methodName = "HDAResultCollector";
		if (logger.isLoggable(Level.FINE))
		{
			logger.entering(CLASS_NAME, methodName);
		}
		
		// interval begins at startTime and ends at endTime.
		this.startTime = startTime;
		this.endTime = endTime;
		// Start equal to end makes the read a point read, which changes how the end bound is
		// compared.
		this.readAtTime = this.startTime.equals(this.endTime);
		this.isReversed = this.startTime.after(this.endTime);
		if (logger.isLoggable(Level.FINE)) {
			logger.fine(getFormatMessage("HDA time period reversed: " + isReversed));
		}
		
		this.sampleInterval = sampleInterval;//in milliseconds

		startTime_seconds = startTime.getTime();// milliseconds
		endTime_seconds = endTime.getTime();
		
		long duration = Math.abs(endTime_seconds - startTime_seconds);
		// Any interval at or beyond the whole span collapses to one bucket; e.g. span 10000 ms
		// with interval 3000 gives 3 full buckets plus 1 for the 1000 ms remainder, so size 4.
		if (sampleInterval <= 0 || sampleInterval >= duration) {
			this.size = 1;
		} else {
			this.size = (int) (duration / sampleInterval);
			if (duration % sampleInterval > 0)
			{
				this.size += 1;
			}
		}
		
		if (logger.isLoggable(Level.FINE))	{
			logger.fine(getFormatMessage("start: "+AdapterTimestampFormat.formatLocalTimestamp(startTime)+", end: "+AdapterTimestampFormat.formatLocalTimestamp(endTime)+", duration: "+duration+", sampleInterval: "+sampleInterval+", size: "+size+", numberOfRecords: "+numOfRecords + ", boundValues: " + boundValues));
		}
		// interval[0] is from start to startTime + sampleInterval
		this.rawIntervalResults = (ArrayList<IReadResult>[]) Array.newInstance(ArrayList.class,  size);
		for (int i = 0; i < rawIntervalResults.length; i++) {
			rawIntervalResults[i] = new ArrayList<IReadResult>();
			// create a timestamp in this interval to store the result for aggregate reading
			// In interpolation, if use the result associated with this timestamp, this timestamp will be the start time of the interval.
			Date intervalTimestamp = new Date(startTime.getTime() + i * sampleInterval);
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Creating interval timestamp, i: " + i+", timestamp: "+AdapterTimestampFormat.formatLocalTimestamp(intervalTimestamp)));
			}
			// Reference comparison, so the placeholder is skipped only when the very constant
			// object is passed in, not an equal date.
			if (startTime != AdapterConstants.IIC_EARLIEST_TIMESTAMP) {
				IReadResult timestampResult = createTimestampResult(intervalTimestamp);
				rawIntervalResults[i].add(timestampResult);
			}
		}
		
		// Zero records requested means a cap of 10000.
		if (numOfRecords == 0)
			this.numOfRecords = 10000;
		else 
			this.numOfRecords = numOfRecords;
		this.boundValues = boundValues;
		if (logger.isLoggable(Level.FINE))
			logger.exiting(CLASS_NAME, methodName);
	}
	
	private IReadResult createTimestampResult(Date timestamp) {
		AdapterReadResult result = new AdapterReadResult(timestamp);
		result.setQuality(TIMESTAMP_NODATA_QUALITY);
		return result;
	}

	/**
	 * Sorts one result into the before-start slot, the after-end slot or an interval bucket;
	 * results with no source timestamp are not counted but still contribute properties.
	 */
	private void addResult(IReadResult result)
	{
		Date currentTime = result.getSourceTimestamp();
		if (currentTime != null) {
			if (isBeforeStartTime(currentTime)) {
				addBeforeStartResult(result);
			}else if(isAfterEndTime(currentTime)){
				addAfterEndResult(result);
			} else{
	            int intervalNum = calculateIntervalNum(currentTime);
	            
				if (logger.isLoggable(Level.FINE)){
	            	logger.fine(getFormatMessage("Adding result " + result + " to interval: " + intervalNum));
	            }
	           
	            // With a single bucket, a real value exactly at the start time takes the
	            // placeholder's place at index 0 instead of sitting behind it.
	            if (size == 1) {
	            	// check if current start time is timestamp result in interval
	            	IReadResult firstResult = rawIntervalResults[intervalNum].isEmpty() ? null : rawIntervalResults[intervalNum].get(0);
	            	if (firstResult != null 
	            			&& firstResult.getQuality() == TIMESTAMP_NODATA_QUALITY 
	            			&& firstResult.getSourceTimestamp().equals(currentTime)){
	            		// replace timestamp result with real result
	            		rawIntervalResults[intervalNum].remove(0);
	            		rawIntervalResults[intervalNum].add(0, result);
	            	} else {
	            		rawIntervalResults[intervalNum].add(result);
	            	}
				} else {
		            rawIntervalResults[intervalNum].add(result);
				}

	            // Only results inside the window count toward hasMoreResults.
	            returnedNumOfRecords++;
			}
		}
		
		Map<String, Map> properties = result.getProperties();
		if (properties != null)
		{
			if (this.properties == null)
				this.properties = new Hashtable<String, Map>();
			// Later maps overwrite earlier entries for the same key.
			this.properties.putAll(properties);
		}
	}

	private boolean isReversed() {
		return isReversed;
	}
	
	private boolean isReadAtTime() {
		return readAtTime;
	}

	/**
	 * In a reversed period "before start" means later than the start time.
	 */
	private boolean isBeforeStartTime(Date currentTime) {
		boolean result = false;
		long compare = getStartTime().getTime() - currentTime.getTime();
		if (!isReversed()) {
			// current time is before start time
			result = compare > 0;
		} else {
			// current time is after start time
			result = compare < 0;
		}
		
		return result;
	}
	
	/**
	 * In a normal period a value exactly at the end time counts as after the end, except for a
	 * point read, where the single instant stays inside.
	 */
	private boolean isAfterEndTime(Date currentTime) {
		boolean result = false;
		long compare = getEndTime().getTime() - currentTime.getTime();
		if (!isReversed()) {
			/*
			 * get all result till current time
					start time   					end time
			------------+---------------------------+-----------------
				1000			  2000						3000					
			*/
			if (!isReadAtTime()) {
				result = compare <= 0;
			} else {
				// only one current then
				result = compare < 0;
			}
		} else {
			/*
			 * start time between now and end time
   			    end time				start time	
			--------+------------------------+----------------
			    2000 					3000 			4000
			*/
			if (!isReadAtTime()) {
				result = compare >= 0;
			} else {
				result = compare > 0;
			}
		}
		
		return result;
	}
	
	private void addBeforeStartResult(IReadResult result) {
		final String methodName = "addBeforeStartResult";
		if (logger.isLoggable(Level.FINE))
			logger.entering(CLASS_NAME, methodName);
		if (logger.isLoggable(Level.FINE)) {
			logger.fine(getFormatMessage("Add before start timestamp result, timestamp: " + AdapterTimestampFormat.formatLocalTimestamp(result.getSourceTimestamp())));
		}

		// The first value is always kept; a later one replaces it only when the period is not
		// reversed and its timestamp is later, so it stays the closest before the start.
		if (beforeStartResult == null) {
			beforeStartResult = result;
		} else {
			// always get the closest timestamp and before start time
			if (beforeStartResult.getSourceTimestamp().before(result.getSourceTimestamp())) {
				if (!isReversed())
					beforeStartResult = result;
			}
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.fine(getFormatMessage("Set before start timestamp result, timestamp: " + AdapterTimestampFormat.formatLocalTimestamp(beforeStartResult.getSourceTimestamp())));
		}
		if (logger.isLoggable(Level.FINE))
			logger.exiting(CLASS_NAME, methodName);
	}
	
	// can be NULL
	private IReadResult getBeforeStartResult() {
		return beforeStartResult;
	}
	
	private void addAfterEndResult(IReadResult result) {
		final String methodName = "addAfterEndResult";
		if (logger.isLoggable(Level.FINE))
			logger.entering(CLASS_NAME, methodName);
		if (logger.isLoggable(Level.FINE)) {
			logger.fine(getFormatMessage("Add after end timestamp result, timestamp: " + AdapterTimestampFormat.formatLocalTimestamp(result.getSourceTimestamp())));
		}
		
		// Keeps the earliest value past the end, and only replaces in a normal period.
		if (afterEndResult == null) {
			afterEndResult = result;
		} else {
			if (afterEndResult.getSourceTimestamp().after(result.getSourceTimestamp())) {
				if (!isReversed())
					afterEndResult = result;
			}
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.fine(getFormatMessage("Set after end timestamp result, timestamp: " + AdapterTimestampFormat.formatLocalTimestamp(afterEndResult.getSourceTimestamp())));
		}
		if (logger.isLoggable(Level.FINE))
			logger.exiting(CLASS_NAME, methodName);
		
	}
	
	// can be null
	private IReadResult getAfterEndResult() {
		return afterEndResult;
	}

	public void addResults(List<IReadResult> results)
	{
		if (results != null)
		{
			if (logger.isLoggable(Level.FINE))
				logger.fine(getFormatMessage("HDAResultCollector, adding results: "+results.size()));
			for (int i = 0; i < results.size(); i++)
			{
				IReadResult result = results.get(i);
				
				addResult(result);
			}
		}
	}
	
	/**
	 * Returns the raw results grouped by sample interval.
	 */
	public List<IReadResult>[] getRawInterval() {
		return rawIntervalResults;
	}
	
	// sorted by source time stamp
	public List<IReadResult> getRawList() {
		final String methodName = "getRawList";
		if (logger.isLoggable(Level.FINE))
			logger.entering(CLASS_NAME, methodName);
		if (rawResults == null)
		{
			List<IReadResult> unSortedRawResults = new ArrayList<IReadResult>();
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Total intervals: "+getRawInterval().length));
			}
			for (int i = 0; i < getRawInterval().length; i++)
			{
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("Interval "+i+" records num: "+getRawInterval()[i].size()) +", including start timestamp result.");
				}
				// rawIntervalResults may contain TIMESTAMP_NODATA value which the quality is 2097152
				for (int j=0; j<getRawInterval()[i].size(); j++) {
					IReadResult result = getRawInterval()[i].get(j);
					long quality = result.getQuality();
					Date timestamp = result.getSourceTimestamp();
					long timestamp_seconds = timestamp.getTime();
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("Historical data timestamp: "+AdapterTimestampFormat.formatLocalTimestamp(timestamp)+", quality: " + quality));
					}
					
						// For the firstData, its timestampresult may be on ealier time than start time.
						if (i == 0 && j == 0 && boundValues && !isReadAtTime()) {
							if (startTime_seconds == timestamp_seconds) {
							// first data is on starttime
							// if the first data is an TIMESTAMP_NODATA value, then we add the before start value to rawResults replace the NODATA value.
							if (TIMESTAMP_NODATA_QUALITY == quality) {
								if (getBeforeStartResult() == null) {
									unSortedRawResults.add(result);
									if (logger.isLoggable(Level.FINE)) {
										logger.fine(getFormatMessage("Before start result is null, keep no data FIRST result to the raw results."));
									}
								} else {
									unSortedRawResults.add(getBeforeStartResult());
									if (logger.isLoggable(Level.FINE)) {
										logger.fine(getFormatMessage("Add before start result to raw list(replace no data value), timestamp: "+getBeforeStartResult().getSourceTimestamp()));
									}
								}
							} else {
								// keep the starttime data in the raw result list (check later if need update with before start time data)
								if (logger.isLoggable(Level.FINE))
									logger.fine(getFormatMessage("First raw result is on starttime."));
							}
						} else if (startTime != AdapterConstants.IIC_EARLIEST_TIMESTAMP 
								&& endTime != AdapterConstants.IIC_EARLIEST_TIMESTAMP) {
							// first data is not on start time, then add the before start result, or a TIMESTAMP_NODATA result, as FIRST result in raw result list
							if (getBeforeStartResult() == null) {
								IReadResult startTimeResult = createTimestampResult(getStartTime());
								unSortedRawResults.add(startTimeResult);
								if (logger.isLoggable(Level.FINE)) {
									logger.fine(getFormatMessage("Before start result is null, add no data FIRST result to the raw results."));
								}
							} else {
								unSortedRawResults.add(getBeforeStartResult());
								if (logger.isLoggable(Level.FINE)) {
									logger.fine(getFormatMessage("Add before start result to raw list, timestamp: "+beforeStartResult.getSourceTimestamp()));
								}
							}
						}
					}
					// Both tests compare against the same value, so placeholders are never copied
					// into the list here.
					if (2097152L != quality && TIMESTAMP_NODATA_QUALITY != quality) {
						// A real value at the start replaces a placeholder or an earlier bound
						// value at position 0; a second one at the same time is appended as a
						// duplicate.
						if (startTime_seconds == timestamp_seconds && unSortedRawResults.size() > 0 && boundValues) {
							if (logger.isLoggable(Level.FINE)) {
								logger.fine(getFormatMessage("A historical data falls on starttime, check the first data in the raw list."));
							}
							// use current data to replace the first data in the raw list.
							// because current data is latest when there are multiple data on same timestamp which start time point.
							IReadResult currentFirstResult = unSortedRawResults.get(0);
							long currentFirstQuality = currentFirstResult.getQuality();
							Date currentFirstTimestamp = currentFirstResult.getSourceTimestamp();
							long currentFirstTimestamp_seconds = currentFirstTimestamp.getTime();
				             							
				             if (TIMESTAMP_NODATA_QUALITY == currentFirstQuality || currentFirstTimestamp_seconds < startTime_seconds) {
				            	 // replace NODATA result, replace first result which is not on start time.
					             unSortedRawResults.set(0, result);
					             if (logger.isLoggable(Level.FINE)) {
					             	logger.fine(getFormatMessage("Replace the first data in raw list, old data timestamp: "+currentFirstTimestamp+", quality: "+currentFirstQuality+", new data timestamp: "+timestamp));
					             }
				             } else {
				            	 // add the current data as a duplicated data for starttime
				            	 unSortedRawResults.add(result); // need to keep the duplicated result in the result list
				             }
						} else {
							unSortedRawResults.add(result);
						}
					}
				}
			}
			// if after end time is EarliestTime or LatestTime, no END result is added.
			if (boundValues && !isReadAtTime() && endTime != AdapterConstants.IIC_LATEST_TIMESTAMP 
					&& endTime != AdapterConstants.IIC_EARLIEST_TIMESTAMP){
				if (getAfterEndResult() == null) {
					IReadResult endTimeResult = createTimestampResult(getEndTime());
					unSortedRawResults.add(endTimeResult);
					if (logger.isLoggable(Level.FINE)) {
						logger.fine(getFormatMessage("After end result is null, add no data END result to the raw results."));
					}
				} else {
					unSortedRawResults.add(getAfterEndResult());
					if (logger.isLoggable(Level.FINE))
						logger.fine(getFormatMessage("Add after end time result to the raw results, timestamp: "+afterEndResult.getSourceTimestamp()));
				}
			}
			// sort results
			Collections.sort(unSortedRawResults, new Comparator<IReadResult>() {
				/* 
				 * Compares two results by source timestamp. The order is
				 * inverted when the time period is reversed.
				 */
				public int compare(IReadResult result1, IReadResult result2) {
					long result1_seconds = result1.getSourceTimestamp().getTime();
					long result2_seconds = result2.getSourceTimestamp().getTime();
					if (result1_seconds == result2_seconds)
					{
						return 0;
					} else if (result1_seconds < result2_seconds){
						// return a negative when not reversed, result1 < result2, return +positive when is reversed;
						if (!isReversed())
							return -1;
						else
							return 1;
					} else{
						// return a positive when not reversed, result1 > result2
						if (!isReversed())
							return 1;
						else
							return -1;
					}
			     }
			});
			int unSortedSize = unSortedRawResults.size();
			// Trimming happens after sorting, so the entries furthest along the read direction are
			// dropped; e.g. 10 sorted entries with a cap of 8 lose the last 2.
			if (unSortedSize > numOfRecords){
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(getFormatMessage("Unsorted raw result list size is " + unSortedSize +", trim it to noOfrecords: "+numOfRecords));
				}
				for (int i=0; i<unSortedSize-numOfRecords; i++) {
					unSortedRawResults.remove(unSortedRawResults.size()-1);
				}
			}

			rawResults = unSortedRawResults;
		}
	    if (logger.isLoggable(Level.FINE)) {
	    	logger.fine(getFormatMessage("RawList size: " + rawResults.size()+", max number of records: " + numOfRecords));
			logger.exiting(CLASS_NAME, methodName);
	    }
		return rawResults;
	}
	
	/**
	 * Counts whole intervals from the start in either direction; e.g. start 1000, interval 500,
	 * time 2200 gives bucket 2.
	 */
	private int calculateIntervalNum(Date currentTime) {
		if (this.size == 1) {
			return 0;
		}
		long current_seconds = currentTime.getTime();
		
		int num = (int)(Math.abs(current_seconds - startTime_seconds) / sampleInterval);

		return num;
	}

	public Date getStartTime() {
		return startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public long getSampleInterval() {
		return sampleInterval;
	}
	
	// test if more records were returned than requested
	public boolean hasMoreResults(){
		final String methodName = "hasMoreResults";
		if (logger.isLoggable(Level.FINE))
			logger.entering(CLASS_NAME, methodName);
		
		if (logger.isLoggable(Level.FINE)) 
		{
			logger.fine(getFormatMessage("Returned record number: "+returnedNumOfRecords+", requested number of records: " + numOfRecords));
		}
		// this should be >, because returnedNumOfRecords may contain more records than user's requested, if user specify.
		// If returnedNumOfRecords <= numOfRecords, there are no more results.
		boolean hasMore = returnedNumOfRecords > numOfRecords;
		if (logger.isLoggable(Level.FINE))
			logger.exiting(CLASS_NAME, methodName);
		return hasMore;
	}
	
	public Map getProperties(String measurementId)
	{
		Map propertiesMap = null;
		if (this.properties != null)
			propertiesMap = properties.get(measurementId);
		return propertiesMap;
	}
	
	private static String getFormatMessage(String msg)
	{
		String formatInfo = MessageHelper.getDefault().getErrorMessage(MessageHelper.ADAPTERS, "CDIAD150I", new String[] { msg });
		return formatInfo;
	}
	
	/**
	 * Same bucket count as the constructor computes, for callers without an instance.
	 */
	public static int calculateIntervals(Date startTime, Date endTime, long sampleInterval) {
		long startTime_seconds = startTime.getTime();
		long endTime_seconds = endTime.getTime();
		
		long duration = Math.abs(endTime_seconds - startTime_seconds);
		int intervalSize = 1;
		if (sampleInterval > 0 && sampleInterval < duration) {
			intervalSize = (int)(duration / sampleInterval);
			if (duration % sampleInterval > 0)
			{
				intervalSize += 1;
			}
		}
		
		return intervalSize;
	}
}
