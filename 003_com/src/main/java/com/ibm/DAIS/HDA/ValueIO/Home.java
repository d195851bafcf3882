package com.ibm.DAIS.HDA.ValueIO;

import com.ibm.DAIS.HDA.TimeInterval;
import com.ibm.DAIS.ItemErrors;

/* Home Class:  
 *
 * Class for calling usage of HDA history PID's
 *
 */

public class Home implements SyncRead, SyncUpdate {

	// Maximumn allowed records per read request.
	private static final int MAX_ALLOWED_RECORDS = 200;

	private native TimeSeries _sync_read_raw(long iterator,
			TimeInterval read_interval, long max_number_of_values,
			boolean bounds, long[] ids, ItemErrors errs)
			throws MaximumNumberOfValuesExceeded;

	private native TimeSeries _sync_read_processed(long iterator,
			TimeInterval read_interval, long sample_interval,
			ProcessedRefs item_refs, ItemErrors errs)
			throws MaximumNumberOfValuesExceeded;

	private native ItemErrors _sync_insert(long iterator,
			Updates item_values);

	private native ItemErrors _sync_insert_replace(long iterator,
			Updates item_values);

	private native ItemErrors _sync_replace(long iterator, Updates item_values);

	private native void _delete(long iterator);

	/**
	 * Handle to the native home object; zero means no backing object, and then every public call
	 * returns null without reaching native code.
	 */
	private long homePtr = 0;

	public Home(long homePtr) {
		this.homePtr = homePtr;
	}

	/**
	 * Reads raw data over the <tt>read_interval</tt> interval. The maximum
	 * numvers of values returned is <tt>max_number_of_values</tt>, or if the
	 * <tt>bounds</tt> option is selected, the maximum is <tt>max_number_of_values</tt>+2.
	 * In this case, but the first entry in the value set corresponds to the
	 * time <tt>s</tt> in <tt>read_interval</tt> and the first value that
	 * corresponds to a time greater that <tt>e</tt> in <tt>read_interval</tt>.
	 * 
	 * The method <tt>sync_read_raw</tt> is synchronous and returns after the
	 * read is complete or after an error occurs.
	 * 
	 * @param ids
	 *            lists the databases items
	 * @param errs
	 *            reports failure conditions
	 */
	public TimeSeries sync_read_raw(TimeInterval read_interval,
			long max_number_of_values, boolean bounds, long[] ids, ItemErrors errs)
			throws MaximumNumberOfValuesExceeded {

		// The limit is checked before the handle, so an oversized request throws even when the
		// handle is zero. The limit applies to max_number_of_values itself; with bounds set, up to
		// two more values may come back.
		if (max_number_of_values > MAX_ALLOWED_RECORDS)
			throw new MaximumNumberOfValuesExceeded("Max Record Exceeded:"
					+ MAX_ALLOWED_RECORDS);

		if (homePtr != 0)
			return _sync_read_raw(homePtr, read_interval, max_number_of_values,
					bounds, ids, errs);
		else
			return null;

	}

	/**
	 * Returns the values. The values are in an array of <tt>aggregate_id</tt>
	 * and <tt>values</tt> for aggregate processed data <tt>item_refs</tt>.
	 * <tt>item_refs</tt> lists <tt>aggregate_id</tt> and the corresponding
	 * IDs of the items. <tt>read_interval</tt> is the time period over which
	 * values are retrieved, and <tt>sample_interval</tt> describes the
	 * aggregate time interval over which to calculate the returned values.
	 * 
	 * The method <tt>sync_read_processed</tt> is synchronous and returns after
	 * the read is complete or after an error occurs.
	 * 
	 * @param read_interval
	 *            is the interval on which to perform the reads
	 * @param sample_interval
	 *            is the sample rate in seconds
	 * @param item_refs
	 *            lists the items for which to retrieve values
	 * @param errs
	 *            reports the results of the request
	 */
	public TimeSeries sync_read_processed(TimeInterval read_interval,
			long sample_interval, ProcessedRefs item_refs, ItemErrors errs)
			throws MaximumNumberOfValuesExceeded {

		if (homePtr != 0) {
			// Expected sample count is the span in milliseconds divided by the sample length in
			// milliseconds. For example, a 10 minute span with a 60 second sample gives 600000 /
			// 60000 = 10. A sample_interval of zero makes the division throw ArithmeticException.
			long count = Math.abs(read_interval.getStart().getTimeInMillis()
					- read_interval.getEnd().getTimeInMillis())
					/ (sample_interval * 1000);

			// Unlike the raw read, this limit is checked only when the handle is non-zero.
			if (count > MAX_ALLOWED_RECORDS)
				throw new MaximumNumberOfValuesExceeded("Max Record Exceeded:"
						+ MAX_ALLOWED_RECORDS);

			return _sync_read_processed(homePtr, read_interval,
					sample_interval, item_refs, errs);
		} else
			return null;
	}

	/**
	 * Provides a method for a client to insert data into a server database.
	 */
	public ItemErrors sync_insert(Updates item_values) {

		// A null result can mean either a zero handle or whatever the native insert returns.
		if (homePtr != 0)
			return _sync_insert(homePtr, item_values);
		else
			return null;

	}

	/**
	 * Component uses an earlier version to insert a value into the HDA server.
	 */
	public ItemErrors sync_insert_replace(Updates item_values) {

		if (homePtr != 0)
			return _sync_insert_replace(homePtr, item_values);
		else
			return null;

	}

	/**
	 * Component uses an earlier version to overwrite to a value into the HDA
	 * server.
	 */
	public ItemErrors sync_replace(Updates item_values) {

		if (homePtr != 0)
			return _sync_replace(homePtr, item_values);
		else
			return null;

	}

}
