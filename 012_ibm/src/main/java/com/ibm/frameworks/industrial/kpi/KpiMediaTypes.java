package com.ibm.frameworks.industrial.kpi;

/**
 * Media types for KPIs
 * 
 */
public final class KpiMediaTypes {
	/**
	 * Vendor media type strings used to tag KPI template, instance and metadata XML payloads.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\nExamplesoft Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Examplesoft 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n";

	/**
	 * KPI Template XML V1 media type
	 */
	public static final String KPI_TEMPLATE_XML_v1 = "application/vnd.ibm.iss.KpiTemplate-v1+xml";
	
	/**
	 * KPI Instance XML V1 media type
	 */
	public static final String KPI_INSTANCE_XML_v1 = "application/vnd.ibm.iss.KpiInstance-v1+xml";
	
	/**
	 * metadata XML V1 media type
	 */
	public static final String KPI_METADATA_XML_v1 = "application/vnd.ibm.iss.KpiMetadata-v1+xml";
}
