/*
 * Holds long constants naming historical-data aggregate IDs; with no methods or state, callers use
 * these static fields only as fixed values.
 */
package com.ibm.iss.iic.daservices.utils;

public class HistoricalDataAggregateID {
 
	public static final long OPCHDA_TOTAL = 2;
	public static final long OPCHDA_AVERAGE = 3;
	public static final long OPCHDA_COUNT = 5;
	public static final long OPCHDA_MINIMUM = 8;
	public static final long OPCHDA_MAXIMUM = 10;
	public static final long OPCHDA_START = 11;
	public static final long OPCHDA_END = 12;
	public static final long OPCHDA_RAW = 101;
	public static final long OPCHDA_INTERPOLATIVE = 1;
}
