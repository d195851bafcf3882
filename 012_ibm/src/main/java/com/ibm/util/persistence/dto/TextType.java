package com.ibm.util.persistence.dto;

/**
 * This interface defines the Type of text which is maintained. possible values for
 * type of data maintained
 */
public interface TextType {
	/**
	 * Each value must stay distinct, because the compression arrays below refer to these constants
	 * by value.
	 */
	int PANDID_TYPE = 1;
	int CONFIG_TYPE = 2;
	int PREFERENCE_TYPE = 3;
	int PROCESSDEFINITION_TYPE = 4;
	int PANDIDCONFIG_TYPE = 5;
	int LOGFILE_TYPE = 6;
	int RDF_TYPE = 7;
	int COMPRESSED_RDF_TYPE = 8;
	int XMLTEXT_TYPE = 9;
	
	// Data types that need to be compressed in the DB
	public final static int[] COMPRESSED_DATA_TYPES = new int[] {};
	// Do not re-compress these ones at all.
	public final static int[] ALREADY_COMPRESSED_DATA_TYPES = new int[] {
  	   COMPRESSED_RDF_TYPE, LOGFILE_TYPE
     };
	

	
}
