/*
 * Turns per-interval raw results into one computed value per interval. computeInterpolative stores
 * the interval array and measurement id on the inherited Aggregate fields, because the private
 * helpers read those fields and not their own arguments. An interval whose first entry has a
 * measurement value uses that value directly. Otherwise interpolate scans neighbouring intervals
 * for bounding good values. It then draws a straight line between them, carries the earlier value
 * forward, or yields a null value.
 */
package com.ibm.iss.iic.das.adapter.util;

import com.ibm.frameworks.industrial.dataServer.dto.IOPCDataValue;
import com.ibm.iss.iic.das.adapter.common.IReadResult;
import com.ibm.iss.iic.das.dto.OPCDataValue;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Interpolative extends Aggregate {
	private static final String CLAZ_NAME = "Aggregate";

	private static final Logger m_log;
	static {
		m_log = Logger.getLogger(Interpolative.class.getName());
	}

	private String stepInterpolate(IReadResult firstValue) {
		return firstValue.getMeasurementValue(measurementId);
	}

	private String lineInterpolate(IReadResult firstValue,
			IReadResult secondValue, List<IReadResult> thisInterval) {
		// we have first and second values
		final String METHOD_NAME = "lineInterpolate";

		if (m_log.isLoggable(Level.FINE)) {
			m_log.entering(CLAZ_NAME, METHOD_NAME);
		}

		// Example: a first value of 10 at 1000 ms, a per-millisecond slope of 0.01, and an
		// interval starting at 1500 ms give (1500 - 1000) * 0.01 + 10 = 15.0.
		float value = 0;

		// compute slope
		float slope = slope(firstValue, secondValue);
		// compute value
		value = (getStartTime(thisInterval).getTime() - firstValue
				.getSourceTimestamp().getTime()) * slope
				+ Float.valueOf(firstValue.getMeasurementValue(measurementId));

		if (m_log.isLoggable(Level.FINE))
			m_log.fine("Interpolated : " + value);

		return String.valueOf(value);
	}

	/**
	 * Looks only at index 0, which is where HDAResultCollector places each interval's start-time
	 * entry, so a real reading counts only if it sits first.
	 */
	private String valueAtStart(List<IReadResult> interval) {
		String value = null;

		IReadResult firstItem = interval.get(0); 

		value = (firstItem != null) ? firstItem.getMeasurementValue(measurementId) : null;

		return value;
	}

	// pre: only interpolate if valueAtStart is null
	private IOPCDataValue interpolate(List<IReadResult> thisInterval,
			int indexOfThisInterval) {

		String interpolatedValue = null;
		
		IReadResult firstValue = null;
		IReadResult secondValue = null;
		
		boolean blnBadInbetween = false;

		List<IReadResult> interval = null;
		
		IOPCDataValue resultData = null;

		// The backward search starts at the previous interval, but the forward search includes
		// this interval, whose later entries may hold a good value.
		int iSecond = indexOfThisInterval;
		int iFirst = indexOfThisInterval -1;
		// search backwards for the last good value and forwards for the first good value
		while ((firstValue == null && iFirst >= 0)  
				|| (secondValue == null && iSecond < intervalResults.length)) {
			if ((firstValue == null && iFirst >= 0)) {
				interval = intervalResults[iFirst];
				
				// track bad data between the bounds
				blnBadInbetween |= isEndBoundBad(interval);
				firstValue = getLastGoodValue(interval);
				iFirst--;
			}
			if ((secondValue == null && iSecond < intervalResults.length)) {
				interval = intervalResults[iSecond];
				
				// track bad data between the bounds
				blnBadInbetween |= isStartBoundBad(interval);
				secondValue = getFirstGoodValue(interval);
				iSecond++;
			}
			
		}

		// ok we have markers

		if (firstValue != null) {
			if (secondValue != null) {
				interpolatedValue = lineInterpolate(firstValue, secondValue,
						thisInterval);
			} else {
				// Without any later good value, the earlier value is held flat instead of
				// extrapolating a slope.
				interpolatedValue = stepInterpolate(firstValue);
			}
			
			long qualityData = (blnBadInbetween) ? 64L : 524480L; 
			resultData = createComputedValue(thisInterval, interpolatedValue, qualityData, 131072L);
			
		} else {
			interpolatedValue = null;
			// Without an earlier good value, even a later one is not used; the last argument
			// equals HDAResultCollector.TIMESTAMP_NODATA_QUALITY.
			resultData = createComputedValue(thisInterval, interpolatedValue, 0L, 2097152L);
	}

		return resultData;
	}

	public IOPCDataValue[] computeInterpolative(
			List<IReadResult>[] intervalResults, String measurementId) {

		final String METHOD_NAME = "computeInterpolative";

		if (m_log.isLoggable(Level.FINE)) {
			m_log.entering(CLAZ_NAME, METHOD_NAME);
		}

		setIntervalResults(intervalResults);

		setMeasurementId(measurementId);

		String computedResult = null;

		List<IReadResult> interval = null;

		IOPCDataValue[] computedValues = new OPCDataValue[intervalResults.length];

		for (int index = 0; index < intervalResults.length; index++) {
			interval = intervalResults[index];

			computedResult = valueAtStart(interval);
			
			if (m_log.isLoggable(Level.FINE)) {
				m_log.fine("Value at start time: " + computedResult);
			}

			if (computedResult == null) {
				computedValues[index] = interpolate(interval, index);
				if (m_log.isLoggable(Level.FINE)) {
					m_log.fine("Interpolated value : " + computedValues[index]);
				}
			} else {
				computedValues[index] = createComputedValue(interval, computedResult, 524480L, 262144L);

			}		
		}

		return computedValues;

	}

}
