/*
 * Integer codes for value types kept on filter expressions; Select checks STRING_TYPE to decide
 * whether a value is quoted and escaped.
 */
package com.ibm.iss.iic.model.server.rsm.query;

public class SimpleValueType {
	/* Constants for value types*/
	public static final int NULL_TYPE =  0;
	/**
	 * Shares the value 0 with NULL_TYPE, so the two cannot be told apart by their code.
	 */
	public static final int UNSPECIFIED_TYPE =  0;
	public static final int RESOURCE_TYPE =  1;
	public static final int URI_TYPE =  2;
	public static final int STRING_TYPE =  3;
	public static final int BOOLEAN_TYPE =  4;
	public static final int INT_TYPE =  5;
	public static final int UNSIGNED_TYPE =  6;
	public static final int DOUBLE_TYPE =  7;
	
	public static final int COMPLEX_TYPE =  8;
	public static final int DATE_TIME_TYPE =  9;

	public static final int ULONG_LONG_TYPE =  10;
	public static final int BLOB_TYPE =  11;
	public static final int SHORT_TYPE =  12;

	/**
	 * Each multi-valued code is its single-valued code plus 100; for example, STRING_TYPE 3 pairs
	 * with STRINGS_TYPE 103.
	 */
	public static final int RESOURCES_TYPE =  101;
	public static final int URIS_TYPE =  102;
	public static final int STRINGS_TYPE =  103;
	public static final int BOOLEANS_TYPE =  104;
	public static final int INTS_TYPE =  105;
	public static final int UNSIGNEDS_TYPE =  106;
	public static final int DOUBLES_TYPE =  107;
	public static final int COMPLEXES_TYPE =  108;
	public static final int DATE_TIMES_TYPE =  109;
	public static final int ULONG_LONGS_TYPE =  110;
	public static final int BLOBS_TYPE =  111;
	public static final int SHORTS_TYPE =  112;
}
