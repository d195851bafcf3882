package com.ibm.frameworks.industrial.kpi.instance.execution.service.api;

import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResult;

import java.util.Map;

/**
 * 
 * The {@link KpiInstanceExecutionService} interface
 * 
 * Specifies the API for the service for executing KPI Instances.
 * 
 */
public interface KpiInstanceExecutionService 
{
	/**
	 * The overloads differ only in how much publication control the caller passes.
	 */
	public static final String COPYRIGHT = 
            "\n\nLicensed Materials - Property of Example\n\n"
            + "Example Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\n"
            + "Example Corp.\n\n";
	
	/**
	 * Execute a KPI instance with the given URI
	 * 
	 * @param kpiInstanceUri		{@link String} URI of KPI to execute
	 * 
	 * @return {@link KpiInstanceExecutionResult} result of execution
	 */
	public KpiInstanceExecutionResult execute(String kpiInstanceUri);
	
	/**
	 * Execute a KPI instance with the given URI. 
	 * 
	 * @param kpiInstanceUri		{@link String} URI of KPI to execute
	 * @param publish				{@code boolean} whether or not to publish the result
	 * 
	 * @return {@link KpiInstanceExecutionResult} result of execution
	 */
	public KpiInstanceExecutionResult execute(String kpiInstanceUri, boolean publish);
	
	/**
	 * Execute a KPI instance with the given URI. 
	 * 
	 * @param kpiInstanceUri		{@link String} URI of KPI to execute
	 * @param publish				{@code boolean} whether or not to publish the result
	 * @param publishScope			{@link Map} publication scope of the execution
	 * 
	 * @return {@link KpiInstanceExecutionResult} result of execution
	 */
	public KpiInstanceExecutionResult execute(String kpiInstanceUri, boolean publish, Map<String,String> publishScope);
}
