/*
 * Turns historical read results for one measurement into per-interval aggregates (average, total,
 * count, max, min), interpolated values, raw values and processed values, each packed as OPC data
 * values. getAggregateValues maps each requested aggregate id to one of these calculations and
 * wraps the output in an AggregateHValue carrying the hasMore flag. Average, total, count, max and
 * min come from a single pass in basicCalculation, which fills all five cached arrays at once. The
 * first calculateAggregate call therefore computes everything, and later calls return the cached
 * arrays. Raw output uses only rawList; every other calculation except convertProcessedResult
 * reads intervalResults.
 */
package com.ibm.iss.iic.das.adapter.util;

import com.ibm.frameworks.industrial.dataServer.dto.IOPCDataValue;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.iss.iic.das.adapter.common.IReadResult;
import com.ibm.iss.iic.das.dto.AggregateHValue;
import com.ibm.iss.iic.das.dto.OPCDataValue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HDAAggregator {
	public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\n" +
        "IBM Integrated Information Core PID 5724-Y59IB\n\n" +
        "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n";
    private static final String CLASS_NAME = HDAAggregator.class.getName();
    private static final Logger logger = Logger.getLogger(CLASS_NAME);
    //the time intervals and their values
    private List<IReadResult>[] intervalResults;
    
    //raw, un-processed result sets
    private List<IReadResult> rawList;
    //measurement Id calculation is being done on
	private String measurementId;

	// aggregation values
	private IOPCDataValue[] avg_values, max_values, min_values, total_values, count_values;
	
	// has more flag
	private boolean hasMore;
	
	/**
	 * Leaves intervalResults null, so only the raw aggregate (id 101) can be computed from an
	 * instance built this way.
	 */
	public HDAAggregator(List<IReadResult> rawList, String measurementId, boolean hasMore){
		this.rawList = rawList;
		this.measurementId = measurementId;
		this.hasMore = hasMore;
	}

	public HDAAggregator(List<IReadResult>[] intervalResults,
			List<IReadResult> rawList, String measurementId, boolean hasMore) {
		this.intervalResults = intervalResults;
		this.rawList = rawList;
		this.measurementId = measurementId;
		this.hasMore = hasMore;
	}

	/**
	 * Not cached: each call builds a new Interpolative and recomputes the values from
	 * intervalResults.
	 */
	public IOPCDataValue[] calculateAggregateInterpolative(){
		return new Interpolative().computeInterpolative(intervalResults, measurementId);
	}
	/**
	 * The five calculateAggregate methods share one cache. Whichever is called first runs
	 * basicCalculation, which fills all five arrays.
	 */
	public IOPCDataValue[] calculateAggregateAvg(){
		if(avg_values!=null){
			return avg_values;
		}
		basicCalculation();
		
		return avg_values;
	}
	 
	public IOPCDataValue[] calculateAggregateMax(){
		if(max_values!=null){
			return max_values;
		}
		basicCalculation();
		
		return max_values;
	}
	
	public IOPCDataValue[] calculateAggregateMin(){
		if(min_values!=null){
			return min_values;
		}
		basicCalculation();
		
		return min_values;
	}
	
	public IOPCDataValue[] calculateAggregateTotal(){
		if(total_values!=null){
			return total_values;
		}
		basicCalculation();
		
		return total_values;
	}
	
	public IOPCDataValue[] calculateAggregateCount(){
		if(count_values!=null){
			return count_values;
		}
		basicCalculation();
		
		return count_values;
	}
	
	/**
	 * Makes one pass over each interval and builds one OPCDataValue per interval in each of the
	 * five arrays, indexed the same as intervalResults. An interval whose list is empty gets fresh
	 * values with no timestamp, value or quality set. For example, the values "1", "2" and "3"
	 * give count 3, total 6.0, average 2.0, max 3.0 and min 1.0.
	 */
	private void basicCalculation() {
		String methodName = "basicCalculation";
		if(logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
			logger.fine(getFormatMessage("total intervals: " + intervalResults.length));
		}
		avg_values = new OPCDataValue[intervalResults.length];
		max_values = new OPCDataValue[intervalResults.length];
		min_values = new OPCDataValue[intervalResults.length];
		total_values = new OPCDataValue[intervalResults.length];
		count_values = new OPCDataValue[intervalResults.length];
		for (int i=0; i<intervalResults.length; i++){
			avg_values[i] = new OPCDataValue();
			max_values[i] = new OPCDataValue();
			min_values[i] = new OPCDataValue();
			total_values[i] = new OPCDataValue();
			count_values[i] = new OPCDataValue();
			
			
			int count = intervalResults[i].size();
			if(logger.isLoggable(Level.FINE)) {
				logger.fine(getFormatMessage("Calculate interval: " + i + ", count: " + count));
			}
			long real_count = 0;
            float total_value = 0;  
            // Starting max at -Float.MAX_VALUE and min at Float.MAX_VALUE makes the first parsed
            // value replace both.
            float max_value = -Float.MAX_VALUE;  
            float min_value = Float.MAX_VALUE;  

			if(count>0){
				boolean isNumericData = true;
				for (int j = 0; j < intervalResults[i].size(); j++){
					IReadResult result = intervalResults[i].get(j);
					// The interval timestamp comes only from the first result. If that result has
					// no GMT timestamp, the five values keep no timestamp.
					if(j==0 && result.getGMTTimestamp()!=null){
						String timestamp = result.getGMTTimestamp();
						if(logger.isLoggable(Level.FINE)){
							logger.fine(getFormatMessage("Interval " + i + " timestamp: " + timestamp));
						}
						avg_values[i].setOpcTimestamp(timestamp);
						max_values[i].setOpcTimestamp(timestamp);
						min_values[i].setOpcTimestamp(timestamp);
						total_values[i].setOpcTimestamp(timestamp);
						count_values[i].setOpcTimestamp(timestamp);
					}
					String measurementStr = result.getMeasurementValue(this.measurementId);
					// Results without a value for this measurement are skipped. real_count counts
					// only results that have one, so it can be lower than count.
					if (measurementStr != null){
						real_count++;
						// After the first unparsable value, parsing stops for the rest of the
						// interval, but real_count keeps counting non-null values.
						if (isNumericData) {
							try{
								float value = Float.valueOf(measurementStr);
								total_value += value;
								if (value > max_value){
									max_value = value;
								}
								if (value < min_value){
									min_value = value;
								}
								if(logger.isLoggable(Level.FINE)){
                                       logger.fine(getFormatMessage("Measurement value: " + value + ", total_value: " + total_value +
	                                                   ", max_value: " + max_value + ", min_value: " + min_value +
	                                                   ", count: " + real_count));
								}
							}catch (NumberFormatException e){
								if(logger.isLoggable(Level.FINE)){
									logger.fine(getFormatMessage("Measurement " + measurementId + " has non-numeric value: " + measurementStr));
								}
								isNumericData = false;
							}
						}
					}				
				}
				
				// The numeric branch reports all five aggregates with quality 524480. The
				// non-numeric branch reports only the count with quality 524480, and the others
				// get null values with quality 524288. Any totals gathered before the bad value
				// are dropped.
				if (real_count>0){
					if(isNumericData) {
						float avg = total_value / real_count;
						
						count_values[i].setValue(String.valueOf(real_count));
						avg_values[i].setValue(String.valueOf(avg));
						total_values[i].setValue(String.valueOf(total_value));
						max_values[i].setValue(String.valueOf(max_value));
						min_values[i].setValue(String.valueOf(min_value));
						
						count_values[i]. setOpcQuality(524480L);
						max_values[i]. setOpcQuality(524480L);
						min_values[i]. setOpcQuality(524480L);
						total_values[i]. setOpcQuality(524480L);
						avg_values[i]. setOpcQuality(524480L);
					} else {
						// Measurement data contains non-numeric values, so only the count is reported.
						if(logger.isLoggable(Level.FINE)){
							logger.fine(getFormatMessage("The measurement " + measurementId + " contains non-numeric value data"));
						}
						
						count_values[i].setValue(String.valueOf(real_count));
						avg_values[i].setValue(null);
						total_values[i].setValue(null);
						max_values[i].setValue(null);
						min_values[i].setValue(null);
						
						count_values[i]. setOpcQuality(524480L);
						max_values[i]. setOpcQuality(524288L);
						min_values[i]. setOpcQuality(524288L);
						total_values[i]. setOpcQuality(524288L);
						avg_values[i]. setOpcQuality(524288L);
					}
				} else{
					// The interval has results, but none carry this measurement. Count becomes
					// "0", the rest are null, and all five get quality 2097152.
					if(logger.isLoggable(Level.FINE)){
						logger.fine(getFormatMessage("Interval " + i + " has no data."));
					}
					count_values[i].setValue("0");
					avg_values[i].setValue(null);
					total_values[i].setValue(null);
					max_values[i].setValue(null);
					min_values[i].setValue(null);
					
					count_values[i]. setOpcQuality(2097152L);
					max_values[i]. setOpcQuality(2097152L);
					min_values[i]. setOpcQuality(2097152L);
					total_values[i]. setOpcQuality(2097152L);
					avg_values[i]. setOpcQuality(2097152L);
				}
			}
		}
		if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
	}

	public List<IReadResult> getRawList() {
		return rawList;
	}


	/**
	 * Get aggregate type raw value with default aggregate id 101
	 * @return the raw aggregate value, or null if none
	 */
	public AggregateHValue getAggregateRaw() {
    	// Requests only id 101, so this returns the raw values wrapped in an AggregateHValue with
    	// moreFollows set from hasMore.
    	String methodName = "getAggregateRaw";
    	if(logger.isLoggable(Level.FINE)){
    		logger.entering(CLASS_NAME, methodName);
    	}
    	AggregateHValue result = null;
    	AggregateHValue[] aggregateHValues = getAggregateValues(new Long[]{101L});
    	
    	if(aggregateHValues!=null && aggregateHValues.length >= 1){
    		result = aggregateHValues[0];
    	}
    	if(logger.isLoggable(Level.FINE)){
			logger.exiting(CLASS_NAME, methodName);
		}
		return result;
	}
	
	/**
	 * Calculate the aggregate values according to the input aggregate IDs
	 * @param aggregateIDs
	 * @return AggregateHValue array with values according to the id
	 */
	public AggregateHValue[]  getAggregateValues(Long[] aggregateIDs) {
    	String methodName = "getAggregateValues";
    	if(logger.isLoggable(Level.FINE)){
    		logger.entering(CLASS_NAME, methodName);
    	}
    	// Builds one AggregateHValue per requested id, in the same order. An id that matches no
    	// case keeps its id and moreFollows flag but gets no values.
    	AggregateHValue[] aggregateHValues = new AggregateHValue[aggregateIDs.length];
    	for(int k = 0;k < aggregateIDs.length; k++){
    		aggregateHValues[k] = new AggregateHValue();
    		aggregateHValues[k].setAggregateIDs(aggregateIDs[k]);
    		aggregateHValues[k].setMoreFollows(isHasMore());
    		
    		// Mapping from aggregate id to calculation: 1 interpolative, 101 raw, 3 average, 2
    		// total, 5 count, 10 max, 8 min.
    		switch((int) aggregateIDs[k].longValue()){
	    		case 1:
	    			aggregateHValues[k].setValues(calculateAggregateInterpolative());
	    			break;
	    		case 101:
	    		{
	    			List<IReadResult> raws = getRawList();
	    			if(logger.isLoggable(Level.FINE)){
	    				logger.fine(getFormatMessage("Raw data size: " + raws.size()));
	    			}
	    			
	    			List<IOPCDataValue> opcDataValueList = new ArrayList<IOPCDataValue>();
	
	    			// Builds one output value per raw result, keeping the order and duplicates of
	    			// rawList.
	    			for(int r = 0;r < raws.size(); r++){
	    				String value = raws.get(r).getMeasurementValue(this.measurementId);
	    				long quality = raws.get(r).getQuality();
	    				String opcTimestamp = raws.get(r).getGMTTimestamp();
	    				// Adds 262144 to every quality except the no-data quality defined in
	    				// HDAResultCollector. For example, 192 becomes 262336.
	    				if (HDAResultCollector.TIMESTAMP_NODATA_QUALITY != quality){
    						quality += 262144L;
    					}
	    				
	    				IOPCDataValue opcDataValue = new OPCDataValue();
	    				
	    				opcDataValue.setValue(value);
	    				opcDataValue.setOpcTimestamp(opcTimestamp);
	    				opcDataValue.setOpcQuality(quality);
	    				opcDataValueList.add(opcDataValue);
	    			}		
	    			IOPCDataValue[] opcDataValues = new OPCDataValue[opcDataValueList.size()];
	    			for(int r = 0;r < opcDataValueList.size(); r++){
	    				opcDataValues[r] = opcDataValueList.get(r);
	    			}
	    			
	    			
	    			if(logger.isLoggable(Level.FINE)){
	    				logger.fine(getFormatMessage("Final raw data size: " + opcDataValues.length));	
	    			}
	    			
	    			aggregateHValues[k].setValues(opcDataValues);
	    			
	    			break;
	    		}
	    		case 3:
	    			aggregateHValues[k].setValues(calculateAggregateAvg());
	    			break;
	    		case 2:
	    			aggregateHValues[k].setValues(calculateAggregateTotal());
	    			break;
	    		case 5:
	    			aggregateHValues[k].setValues(calculateAggregateCount());
	    			break;
	    		case 10:
	    			aggregateHValues[k].setValues(calculateAggregateMax());
	    			break;
	    		case 8:
	    			aggregateHValues[k].setValues(calculateAggregateMin());
	    			break;
    		}
    	}
    	if(logger.isLoggable(Level.FINE)){
    		logger.exiting(CLASS_NAME, methodName);
    	}

	    return aggregateHValues;
	}

	/**
	 * Static, so it needs no instance state. It converts each processed result, in order, into an
	 * OPC value with 524288 added to its quality: 192 becomes 524480. The returned AggregateHValue
	 * has values only; no aggregate id or moreFollows flag is set.
	 */
	public static AggregateHValue convertProcessedResult(String measurementId, List<IReadResult> processedResult) {
    	String methodName = "convertProcessedResult";
    	if(logger.isLoggable(Level.FINE)){
    		logger.entering(CLASS_NAME, methodName);
    	}
    	AggregateHValue result = new AggregateHValue();

		IOPCDataValue[] opcDataValueList = new IOPCDataValue[processedResult.size()]; 
		for (int i = 0; i < processedResult.size();i++){
			IReadResult hdaData = processedResult.get(i); 
			
			opcDataValueList[i] = new OPCDataValue();
			
			String value = hdaData.getMeasurementValue(measurementId);
			String opcTimestamp = hdaData.getGMTTimestamp();
			long quality = hdaData.getQuality() + 524288L;
			
    		if(logger.isLoggable(Level.FINE)){
    			logger.fine(getFormatMessage("Measurement id " + measurementId + ", processed data, value: " + value +", timestamp: " + 
    										opcTimestamp + ", quality: " + quality));
    		}

			opcDataValueList[i].setValue(value);
			opcDataValueList[i].setOpcTimestamp(opcTimestamp);
			opcDataValueList[i].setOpcQuality(quality);
		}
		result.setValues(opcDataValueList);
		
    	if(logger.isLoggable(Level.FINE)){
    		logger.exiting(CLASS_NAME, methodName);
    	}
		return result;
	}
	
	private boolean isHasMore() {
		return hasMore;
	}

	/**
	 * Wraps the debug text in the adapters catalog message CDIAD160I, so every FINE log line uses
	 * that message format.
	 */
	private static String getFormatMessage(String msg){
		String formatInfo = MessageHelper.getDefault().getErrorMessage(MessageHelper.ADAPTERS, "CDIAD160I", new String[]{msg});
		return formatInfo;
	}
	
}
