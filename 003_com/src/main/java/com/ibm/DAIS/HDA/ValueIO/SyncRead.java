package com.ibm.DAIS.HDA.ValueIO;

import com.ibm.DAIS.HDA.TimeInterval;
import com.ibm.DAIS.ItemErrors;

/**
 * 
 * An interface that provides method specifications for reading data from an
 * HDA server.
 * 
 */

public interface SyncRead {

	/**
	 * Implementations may throw MaximumNumberOfValuesExceeded before doing any read.
	 */
	public TimeSeries sync_read_raw(TimeInterval read_interval,
			long max_number_of_values, boolean bounds, long[] ids, ItemErrors errs)
			throws MaximumNumberOfValuesExceeded;

	public TimeSeries sync_read_processed(TimeInterval read_interval,
			long sample_interval, ProcessedRefs item_refs, ItemErrors errs)
			throws MaximumNumberOfValuesExceeded;

}
