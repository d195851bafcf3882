package com.ibm.DAIS.DataAccess.IO;

/**
 * Read source constants: 0 reads from the server cache, 1 reads from the underlying device.
 */
public class DataSource{

	/**
	 * Constant indicating that data should be read from the server cache.
	 * Ex: DA read/refresh from OPC Cache (OPC DA)
	 */
	public static final int DS_CACHE  = 0;
	
	/**
	 * Constant indicating that data should be read from the underlying
	 * device.
	 * Ex: DA Clients may attempt to get the current value directly from
	 * the underlying data source (this is equivalent to the OPC DA 2.0
	 * DS_DEVICE flag).
	 */
	public static final int DS_DEVICE = 1;
}
