/*
 * Names long values that are used as aggregate IDs, matching the long id in AggregateHValue and
 * the Long[] aggregateIDs in RetrieveHistoricalDataRequest. The values are not contiguous, so they
 * can be compared but cannot serve as array indexes.
 */
package com.ibm.iss.iic.das.dto;

public class HistoricalDataAggregateID {
	public final static String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\n" +
        "IBM Integrated Information Core PID 5724-Y59IB\n\n" +
               "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n";
	
	public static final long OPCHDA_TOTAL=2L; 
	public static final long OPCHDA_AVERAGE=3L;
	public static final long OPCHDA_COUNT=5L;
	public static final long OPCHDA_MINIMUM=8L;
	public static final long OPCHDA_MAXIMUM=10L;
	public static final long OPCHDA_START=11L;
	public static final long OPCHDA_END=12L;
	public static final long OPCHDA_RAW=101L;
	/**
	 * This constant is declared last but has the smallest value, 1.
	 */
	public static final long OPCHDA_INTERPOLATIVE = 1L; 
}
