package com.ibm.iss.iic.das.adapter.util;

import com.ibm.frameworks.industrial.dataServer.dto.IOPCDataValue;
import com.ibm.iss.iic.das.adapter.common.IReadResult;
import com.ibm.iss.iic.das.dto.OPCDataValue;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helpers for aggregates that work on intervals of read results for one measurement id. A quality
 * of 192 counts as good and a quality of 0 counts as bad.
 */
public class Aggregate {
	
    private static final Logger m_log = Logger.getLogger(Aggregate.class.getName());
	
	protected List<IReadResult>[] intervalResults = null;
	
	protected String measurementId;
	
	public String getMeasurementId() {
		return measurementId;
	}

	public void setMeasurementId(String measurementId) {
		this.measurementId = measurementId;
	}
	
	public List<IReadResult>[] getIntervalResults() {
		return intervalResults;
	}

	public void setIntervalResults(List<IReadResult>[] intervalResults) {
		this.intervalResults = intervalResults;
	}


	
	/**
	 * Creates a IOPCDataValue to return as computed TimeSeries value
	 * @param interval list holding all series values for a given interval
	 * @param computedResult string value of calculated result
	 * @param daQuality DA quality bits of the computed value
	 * @param hdaQuality HDA quality bits of the computed value
	 * @return IOPCDataValue containing the calculated result value
	 */
	protected IOPCDataValue createComputedValue(List<IReadResult> interval, String computedResult, long daQuality, long hdaQuality){				
		IOPCDataValue computedValue = new OPCDataValue();
		computedValue.setOpcTimestamp(getStartTimeAsString(interval));
		computedValue.setValue(computedResult);
		computedValue.setOpcQuality(hdaQuality | daQuality);
		if (m_log.isLoggable(Level.FINE)) {
			m_log.fine("Timestamp: " + computedValue.getOpcTimestamp());
			m_log.fine("Value: " + computedValue.getValue());
			m_log.fine("Quality: " + computedValue.getOpcQuality());
		}
		return computedValue;
	}
	
	/**
	 * Gets the time stamp associated with the first read result in an interval
	 * @param thisInterval list holding all read results for a given interval
	 * @return a time stamp string
	 */
	private String getStartTimeAsString(List<IReadResult> thisInterval) {
		return (thisInterval == null || thisInterval.isEmpty()? null : thisInterval.get(0).getGMTTimestamp());
	}
	
	/**
	 * Get the first good value from an interval
	 * @param interval
	 * @return first good value
	 */
	protected IReadResult getFirstGoodValue(List<IReadResult> interval) {
		IReadResult goodResult = null;
		for (IReadResult result : interval) {
			if ((result!=null) && 
				(result.getQuality()==192L) &&
				(result.getMeasurementValue(measurementId)!=null)){
				goodResult = result;
				break;
			}
		}
		return goodResult;
	}
	
	/**
	 * Get the first bad value from an interval
	 * @param interval
	 * @return first bad value or null
	 */
	protected IReadResult getFirstBadValue(List<IReadResult> interval) {
		IReadResult badResult = null;
		for (IReadResult result : interval) {
			if ((result!=null) && 
				(result.getQuality()==0L) &&
				(result.getMeasurementValue(measurementId)!=null)){
				badResult = result;
				break;
			}
		}
		return badResult;
	}
	
	/**
	 * Get the last good value from an interval
	 * @param interval
	 * @return last good value
	 */
	protected IReadResult getLastGoodValue(List<IReadResult> interval) {
		IReadResult lastGood = null;
		IReadResult result = null;
		for(int index = interval.size() -1; index >= 0; index--){
			result = interval.get(index);
			if((result!=null) && 
				(result.getQuality()==192L) &&
					(result.getMeasurementValue(measurementId)!=null)){
				
	        	lastGood = result;
	        	 break;
	        }
		}
		
		return lastGood;
	}
	
	/**
	 * Get the last bad value from an interval
	 * @param interval
	 * @return last bad value
	 */
	protected IReadResult getLastBadValue(List<IReadResult> interval) {
		IReadResult lastBad = null;
		IReadResult result = null;
		for(int index = interval.size() -1; index >= 0; index--){
			result = interval.get(index);
			if((result!=null) && 
				(result.getQuality()== 0L) &&
					(result.getMeasurementValue(measurementId)!=null)){
				
	        	lastBad = result;
	        	break;
	        }
		}
		
		return lastBad;
	}
	
	/** 
	 * Return value indicating if the first measurement in the
	 * interval has a bad quality 
	 * @param interval
	 * @return boolean - the first measurement in interval
	 * has an indicator of a bad quality value
	 */
	protected boolean isStartBoundBad(List<IReadResult> interval) {
		boolean blnStartBoundBad = false;
		for (IReadResult result : interval) {
			if ((result!=null) && (result.getMeasurementValue(measurementId)!=null)) {
				blnStartBoundBad = (result.getQuality() == 0L);
				break;
			}
		}
		return blnStartBoundBad;
	}
	
	/** 
	 * Return value indicating if the last measurement in an interval
	 * has a bad quality indicator
	 * @param interval
	 * @return boolean - the last measurement in interval has
	 * an indicator of a bad quality value
	 */
	protected boolean isEndBoundBad(List<IReadResult> interval) {
		boolean blnEndBoundBad = false;
		IReadResult result = null;
		for (int index = interval.size() -1; index >= 0; index--) {
			result = interval.get(index);
			if ((result!=null) && (result.getMeasurementValue(measurementId)!=null)) {
				blnEndBoundBad = (result.getQuality() == 0L);
				break;
			}
		}
		return blnEndBoundBad;
	}
	
	/**
	 * Returns the change in value per millisecond. For example, 10 to 20 over 5000 ms gives 0.002.
	 * A missing value counts as 0, but both results must be non-null because their timestamps are
	 * read. Equal timestamps make the divisor zero.
	 */
	protected float slope(IReadResult firstValue, IReadResult secondValue) {
		float firstFloatValue = (firstValue!=null && firstValue.getMeasurementValue(measurementId)!=null? 
								Float.valueOf(firstValue.getMeasurementValue(measurementId)) : 0);
		float secondFloatValue = (secondValue!=null && secondValue.getMeasurementValue(measurementId)!=null? 
							Float.valueOf(secondValue.getMeasurementValue(measurementId)) : 0);
		float slope = (secondFloatValue - firstFloatValue) 
					  / (secondValue.getSourceTimestamp().getTime() - firstValue.getSourceTimestamp().getTime()) ;
		return slope;
	}
	
	/**
	 * Gets the time stamp associated with the first read result in an interval
	 * @param thisInterval list holding all read results for a given interval
	 * @return a Date
	 */
	protected Date getStartTime(List<IReadResult> thisInterval) {
		return (thisInterval == null || thisInterval.isEmpty() ? null : thisInterval.get(0).getSourceTimestamp());
	}
	
}
