/*
 * Holds the label that KPITemplateVO puts before deprecated template names.
 */
package com.ibm.frameworks.industrial.kpi.studio;

public class KPIConstants {
	
	static String DEPRECATED_TEMPLATE = "Depracated";

}
