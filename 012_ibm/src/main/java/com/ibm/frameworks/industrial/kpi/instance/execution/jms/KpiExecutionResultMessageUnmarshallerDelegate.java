/*
 * Turns a JMS MapMessage carrying one KPI execution outcome into a KpiInstanceExecutionResult. The
 * instance URI and the publish scope are read as message properties; every other value is read
 * from the map body. The input URIs form a semicolon-separated list, and each URI is inserted into
 * a family of keys to collect that input's fields. Missing or unreadable entries do not stop
 * decoding: strings stay null and numbers that fail to parse become fixed defaults.
 */
package com.ibm.frameworks.industrial.kpi.instance.execution.jms;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.KpiInputAggregateFunction;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResolvedInput;
import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResult;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceException;

import java.util.LinkedList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.MapMessage;

/**
 * Delegate class used to unmarshall KPI execution results from JMS messages
 *
 */
class KpiExecutionResultMessageUnmarshallerDelegate 
{
	public static final String COPYRIGHT = 
			            "\n\nLicensed Materials - Property of Example\n\n"
			            + "Example Integrated Information Core PID 5724-Y59IB\n\n"
			            + "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
			            + "US Government Users Restricted Rights - Use, duplication or\n"
			            + "disclosure restricted by GSA ADP Schedule Contract with\n"
			            + "Example Corp.\n\n";
	
	/**
	 * Reformat the execution result message received from JMS
	 */
	KpiInstanceExecutionResult unmarshalMessage(
			MapMessage message)
	{
		// A null message fails at once with a KpiServiceException, so the helpers below never see
		// null.
		assertInput(message);
		
		// These two values are read with getStringProperty through getHeader, not from the map
		// body like the rest.
		String instanceUri = getHeader(message,"com_ibm_frameworks_industrial_kpi_instance_uri");
		String publishScope = getHeader(message,"com_ibm_frameworks_industrial_kpi_instance_execution_scope"); 
		
		String measurementUri = getProperty(message, 
				"com.ibm.frameworks.industrial.kpi.instance.measurementUri");
		String measurementValueUri = getProperty(message, 
				"com.ibm.frameworks.industrial.kpi.instance.measurementValueUri");
		String measurementValueAlias = getProperty(message, 
				"com.ibm.frameworks.industrial.kpi.instance.measurementValueAlias");
		String uom = getProperty(message,
				"com.ibm.frameworks.industrial.kpi.instance.execution.uom");
		String result = getProperty(message,
				"com.ibm.frameworks.industrial.kpi.instance.execution.value");
		String quality = getProperty(message,
				"com.ibm.frameworks.industrial.kpi.instance.execution.quality");
		String timestamp = getProperty(message,
				"com.ibm.frameworks.industrial.kpi.instance.execution.timestamp");
		String inputs = getProperty(message,
				"com.ibm.frameworks.industrial.kpi.instance.execution.input.uris");
		
		// Inputs are decoded before the top-level numbers, and a bad input field never aborts the
		// whole result.
		List<KpiInstanceExecutionResolvedInput> resolvedInputs = 
				unmarshallResolvedInputValues(
						message, 
						inputs);
		
		// An unparseable result becomes 0, so a stored 0 does not show whether the value was real.
		// A null result also becomes 0.
		double resultValue;
		// The explicit null test is needed because Double.valueOf(null) throws
		// NullPointerException, which the catch below would not handle.
		try
		{
			resultValue = (null == result) ? 0 : Double.valueOf(result); 
		}
		catch (NumberFormatException nfe)
		{
			resultValue = 0;
		}
		
		// Quality "192" gives 192, while a null or non-numeric quality gives -1, because
		// Long.valueOf(null) throws NumberFormatException and the catch handles it.
		long qualityValue;
		try
		{
			qualityValue = Long.valueOf(quality);
		}
		catch (NumberFormatException nfe)
		{
			qualityValue = -1;
		}

		
		// The timestamp and unit of measure pass through as raw strings, with no parsing.
		return new KpiInstanceExecutionResult(
				resultValue, 
				qualityValue, 
				uom, 
				timestamp, 
				measurementUri, 
				measurementValueUri, 
				measurementValueAlias, 
				instanceUri, 
				resolvedInputs,
				true,
				publishScope);
	}
	
	/**
	 * build the list of resolved inputs named by the semicolon separated input URIs
	 */
	private List<KpiInstanceExecutionResolvedInput> unmarshallResolvedInputValues(
			MapMessage message, 
			String inputs)
	{
		// With no input list the caller gets an empty list, never null.
		List<KpiInstanceExecutionResolvedInput> resolvedInputs = new LinkedList<KpiInstanceExecutionResolvedInput>();
		if (null != inputs)
		{
			// For example, "u1;u2" yields two inputs, while an empty string yields one input whose
			// URI is empty.
			String[] inputUris = inputs.split(";");
			for (String inputUri:inputUris)
			{
				// The URI goes into the middle of each key, so input "u1" reads
				// "com.ibm.frameworks.industrial.kpi.instance.execution.input.u1.operandName".
				String operandName = getProperty(message, 
						String.format(
								"com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.operandName", inputUri));
				
				String inputMVUri = getProperty(message, 
						String.format(
								"com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.measurementValueUri", inputUri));
				String inputMVAlias = getProperty(message, 
						String.format(
								"com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.measurementValueAlias", inputUri));
				String inputTimestamp = getProperty(message, 
						String.format(
								"com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.timestamp", inputUri));
				String inputUom = getProperty(message, 
						String.format(
								"com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.uom", inputUri));
				
				String inputValue = getProperty(message, 
						String.format(
								"com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.value", inputUri));
				
				String inputDataType = getProperty(message, 
						String.format(
								"com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.dataType", inputUri));
				
				String inputQuality = getProperty(message, 
						String.format(
								"com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.quality", inputUri));
				

				String aggId = getProperty(message, 
						String.format(
								"com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.aggregate.id", inputUri));
				
				String aggName = getProperty(message, 
						String.format(
								"com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.aggregate.name", inputUri));
				
				String aggDescription = getProperty(message, 
						String.format(
								"com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.aggregate.description", inputUri));
				
				String aggPeriod = getProperty(message, 
						String.format(
								"com.ibm.frameworks.industrial.kpi.instance.execution.input.%s.aggregate.period", inputUri));
				
				// These defaults stay in place for an input that is not an aggregate: period -1
				// and a null function.
				long aggPeriodValue = -1;
				
				KpiInputAggregateFunction function = null;
				
				// A null or non-numeric data type becomes -1, because Integer.valueOf(null) throws
				// NumberFormatException.
				int inputDataTypeValue; 
				try
				{
					inputDataTypeValue = Integer.valueOf(inputDataType); 
				}
				catch (NumberFormatException nfe)
				{
					inputDataTypeValue = -1;
				}
				

				long inputQualityValue;
				try
				{
					inputQualityValue = Long.valueOf(inputQuality);
				}
				catch (NumberFormatException nfe)
				{
					inputQualityValue = -1;
				}
				
				// Only the aggregate id and period decide this, so the aggregate name and
				// description may still be null inside the function.
				if (isAggregateInput(aggId, aggPeriod))
				{
					try
					{
						// A period that is present but not numeric still produces an aggregate
						// function, with period -1.
						aggPeriodValue = Long.valueOf(aggPeriod); 
					}
					catch (NumberFormatException nfe)
					{
						aggPeriodValue = -1;
					}
					function = new KpiInputAggregateFunction(
							aggPeriodValue, 
							new KpiAggregateFunction(
									aggId, 
									aggName, 
									aggDescription));
				}
				
				// The value is kept as its raw string, with no parsing; only the data type and
				// quality are converted.
				resolvedInputs.add(
						new KpiInstanceExecutionResolvedInput(
								operandName, 
								inputUri, 
								inputMVUri, 
								inputMVAlias,
								inputValue, 
								inputDataTypeValue, 
								inputQualityValue,
								inputTimestamp, 
								inputUom, function));
			}
		}
		return resolvedInputs;
	}
	
	private boolean isAggregateInput(
			String aggId, 
			String aggPeriod)
	{
		// Only null and the empty string count as blank, so a value made of spaces makes the input
		// an aggregate.
		if (isNotBlank(aggId) && isNotBlank(aggPeriod))
		{
			return true;
		}
		return false;
	}
	
	private String getHeader(
			MapMessage message, 
			String headerKey)
	{
		try
		{
			// Reads a message property, not a map entry; a JMSException is swallowed so the caller
			// gets null.
			return message.getStringProperty(headerKey);
		}
		catch (JMSException jmse)
		{
			//optional header
		}
		return null;
	}
	
	
	private String getProperty(
			MapMessage message, 
			String propertyKey)
	{
		try
		{
			// Reads a named entry from the map body; a JMSException here also yields null instead
			// of failing the decode.
			return message.getString(propertyKey);
		}
		catch (JMSException jmse)
		{
			//optional property
		}
		return null;
	}
	
	private void assertInput(MapMessage message)
	{
		if (null == message)
		{
			throw new KpiServiceException(KpiErrorMessages.UNKNOWN_ERROR, "Execution event was null.");
		}
	}
	
	private boolean isNotBlank(String value)
	{
		if (value == null || value.isEmpty())
		{
			return false;
		}
		return true;
	}
}
