/*
 * Names the aggregate codes for historical data requests as int constants numbered 0 through 24,
 * with no gaps. Callers pass or compare the raw int, so the numbers themselves matter and none
 * should be renumbered or reused.
 */
package com.ibm.DAIS.HDA;

public class AggregateID {
	/**
	 * Zero means no aggregate, so an unset int field meant to hold an aggregate code reads as this
	 * one.
	 */
	public final static int OPCHDA_NOAGGREGATE = 0;
	public final static int OPCHDA_INTERPOLATIVE = 1;
	public final static int OPCHDA_TOTAL = 2;
	public final static int OPCHDA_AVERAGE = 3;
	public final static int OPCHDA_TIMEAVERAGE = 4;
	public final static int OPCHDA_COUNT = 5;
	public final static int OPCHDA_STDEV = 6;
	public final static int OPCHDA_MINIMUMACTUALTIME = 7;
	public final static int OPCHDA_MINIMUM = 8;
	public final static int OPCHDA_MAXIMUMACTUALTIME = 9;
	public final static int OPCHDA_MAXIMUM = 10;
	public final static int OPCHDA_START = 11;
	public final static int OPCHDA_END = 12;
	public final static int OPCHDA_DELTA = 13;
	public final static int OPCHDA_REGSLOPE = 14;
	public final static int OPCHDA_REGCONST = 15;
	public final static int OPCHDA_REGDEV = 16;
	public final static int OPCHDA_VARIANCE = 17;
	public final static int OPCHDA_RANGE = 18;
	public final static int OPCHDA_DURATIONGOOD = 19;
	public final static int OPCHDA_DURATIONBAD = 20;
	public final static int OPCHDA_PERCENTGOOD = 21;
	public final static int OPCHDA_PERCENTBAD = 22;
	public final static int OPCHDA_WORSTQUALITY = 23;
	/**
	 * The highest code is 24, and any larger value matches no constant here.
	 */
	public final static int OPCHDA_ANNOTATIONS = 24;
}
