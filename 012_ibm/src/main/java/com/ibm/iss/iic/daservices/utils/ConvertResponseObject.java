package com.ibm.iss.iic.daservices.utils;

import com.ibm.frameworks.industrial.dataServer.dto.IErrorHandleDto;
import com.ibm.frameworks.industrial.dataServer.dto.IOPCDataValue;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataResponse;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataResponse;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IAggregateHValue;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IHistoricalData;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IRetrieveHistoricalDataResponse;
import com.ibm.iss.iic.daservices.InstanceIdTypeValues;
import com.ibm.iss.iic.daservices.InstanceValueType;
import com.ibm.iss.iic.daservices.InstanceValuesListType;
import com.ibm.iss.iic.daservices.InstanceValuesType;
import com.ibm.iss.iic.daservices.OPCValueType;
import com.ibm.iss.iic.daservices.ReadResponseType;
import com.ibm.iss.iic.daservices.WriteFault;
import com.ibm.iss.iic.daservices.WriteResponseType;
import com.ibm.iss.iic.daservices.WriteResultListType;
import com.ibm.iss.iic.daservices.WriteResultType;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Converts data-server DTOs (current, historical and write results) into the DAServices response
 * types; holds no state, so one instance can be shared.
 */
public class ConvertResponseObject {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" //$NON-NLS-1$
    + "Example Vendor Integrated Information Core PID 5724-Y59IB\n\n" //$NON-NLS-1$
    + "(C) Copyright Example Vendor 2011, All Rights Reserved\n\n" //$NON-NLS-1$
    + "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
    + "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
    + "Example Vendor.\n\n"; //$NON-NLS-1$
    
    /*
     *  Fully qualified class name to be used in logging.
     */
	private static final String CLASS_NAME = 
		ConvertResponseObject.class.getCanonicalName();
	
	private static final Logger logger = Logger.getLogger(CLASS_NAME);

    /**
     * convertRetrieveCurrentDataResponse - common code to convert
     * IRetrieveCurrentDataResponse and the returned ReadResponseType
     * 
     * @param retrieveResponse - IRetrieveCurrentDataResponse
     * @return ReadResponseType 
     * @throws Exception
     */        
    public ReadResponseType convertRetrieveCurrentDataResponse(
    		IRetrieveCurrentDataResponse retrieveResponse) throws Exception {
	    	
    	final String methodName = "convertRetrieveCurrentDataResponse"; //$NON-NLS-1$
    	if (logger.isLoggable(Level.FINE)) {
    		logger.entering(CLASS_NAME, "convertRetrieveCurrentDataResponse"); //$NON-NLS-1$
    	}
    	// create a ReadResponseType to return response in ...
    	ReadResponseType response = new ReadResponseType();
    	try {
    		// Only the first entry of each getCurrentValue() array is used; an empty array throws
    		// ArrayIndexOutOfBoundsException and a null array or response throws
    		// NullPointerException, and either aborts the whole conversion.
    		ICurrentDataResponse[] currentDataResponse = 
    				retrieveResponse.getCurrentDataResponses();
			// create a InstanceValuesListType for the ReadResponseType
			// class.
	        InstanceValuesListType instanceListType = 
	        		new InstanceValuesListType();
	        // loop through current responses, converting each one ...
	        for (int i=0; i < currentDataResponse.length; i++) {
	        	// get payload ...
				OPCValueType opcValueType = new OPCValueType();
				// set quality ...
				opcValueType.setQuality(
						String.valueOf(currentDataResponse[i].getCurrentValue()[0].getOpcQuality()));
				// set value ...
				opcValueType.setValue(
						currentDataResponse[i].getCurrentValue()[0].getValue());
				// set type ...
				opcValueType.setType(
						currentDataResponse[i].getCurrentValue()[0].getType());
				// get timestamp, and convert it to XMLGregorianCalendar object
				String timeStamp = currentDataResponse[i].getCurrentValue()[0].getOpcTimestamp();
				// The timestamp must match "yyyyMMddHH:mm:ss" read as GMT, e.g.
				// "2011031514:30:00"; anything else makes the parse throw and no response is
				// returned.
				opcValueType.
					setDatetime(ConvertTimeStamp.StringToXMLGregorianCalendar(timeStamp));
				// instanceValueType ...
				InstanceValueType instanceValueType = new InstanceValueType();
				instanceValueType.setOpcValue(opcValueType);
				// Each current response becomes its own InstanceValuesType holding exactly one
				// value, so the output keeps the input order and count and keeps duplicate URIs as
				// separate entries.
				InstanceValuesType instancesValueType = new InstanceValuesType();
				instancesValueType.setId(currentDataResponse[i].getInstanceURI());
				instancesValueType.getInstanceData().add(instanceValueType);
				instanceListType.getInstance().add(instancesValueType);
	        }
			// Set the instance list on the ReadResponseType
	        response.setInstanceList(instanceListType);
	        // The isLoggable guard keeps the response from being turned into a string when FINE
	        // logging is off.
	        if (logger.isLoggable(Level.FINE)) {
	        	logger.fine("Read Response xml=" + response);
	        }
		} catch (Exception e) {
			// The exception is rethrown unchanged, so callers see the original type and message.
			throw e;
		}
    	if (logger.isLoggable(Level.FINE)) {
    		logger.exiting(CLASS_NAME, "convertRetrieveCurrentDataResponse");
    	}

        // Never null on normal return; an empty input array yields an empty instance list.
        return response;
    }
    
    /**
     * convertErrorHandleDto - common code for IErrorHandleDto and the returned
     * WriteResponseType.
     * 
     * @param request - List IErrorHandleDto
     * @return WriteResponseType
     * @throws Exception
     */        
    public WriteResponseType convertErrorHandleDto(
    		List<IErrorHandleDto> request) throws Exception {
    	final String methodName = "convertErrorHandleDto"; //$NON-NLS-1$
    	if (logger.isLoggable(Level.FINE)) {
    		logger.entering(CLASS_NAME, "convertErrorHandleDto"); //$NON-NLS-1$
    	}

       	// Stays null until the loop finishes, so a failure on any entry leaves no partial
       	// response.
       	WriteResponseType response = null;
       	// create a WriteResultListType for the WriteResponseType
       	// class.
        WriteResultListType writeResultListType = new WriteResultListType();
    	try {
    		// A null list throws NullPointerException; an empty list yields a response with no
    		// results.
    		for (IErrorHandleDto errorHandle : request) {
    			WriteResultType writeResultType = new WriteResultType();
    			writeResultType.setId(errorHandle.getInstanceURI());
    			// Success entries get only the id and the success flag; failed entries get a fault
    			// built from the error code and string and leave success unset.
    			if(errorHandle.isSuccess()) {
    				writeResultType.setSuccess(true);
    			} else {
    				WriteFault fault = 
    						ServicesFault.createWriteFault(
    								errorHandle.getErrCode(), 
    								errorHandle.getErrString(),
    								null);
    				writeResultType.setFault(fault.getDaFault());
    			}
    			// Results are added in the same order as the input list, one per entry.
    			writeResultListType.getWriteResult().add(writeResultType);
    		}
			// set WriteResultListType on the WriteResponseType
    		response = new WriteResponseType();
    		response.setResults(writeResultListType);
	        if (logger.isLoggable(Level.FINE)) {
	        	logger.fine("Write Response xml=" + response);
	        }
		} catch (Exception e) {
			throw e;
		}
    	if (logger.isLoggable(Level.FINE)) {
    		logger.exiting(CLASS_NAME, "convertErrorHandleDto");
    	}
    	return response;
    }
    
    /**
     * convertRetrieveHistoricalDataResponse - common code for
     * IRetrieveHistoricalDataResponse[] and the returned
     * ReadResponseType.
     * @param historicalResponses - IRetrieveHistoricalDataResponse[]
     * @return ReadResponseType
     * @throws Exception
     */        
    public ReadResponseType convertRetrieveHistoricalDataResponse(
    		IRetrieveHistoricalDataResponse[] historicalResponses) 
    				throws Exception {

    	final String methodName = "convertRetrieveHistoricalDataResponse"; //$NON-NLS-1$
    	if (logger.isLoggable(Level.FINE)) {
    		logger.entering(CLASS_NAME, "convertRetrieveHistoricalDataResponse"); //$NON-NLS-1$
    	}
        // Built only after every nested loop completes, so any exception means no response is
        // returned.
        ReadResponseType response = null;
        // instanceValueListType to hold returned data ...
        InstanceValuesListType instanceValuesListType =
        		new InstanceValuesListType();
    	try {
    		// loop through the responses, and encode them ...
    		for (int i=0; i < historicalResponses.length; i++) {
    			// get historical data
    			IHistoricalData[] historicalData = historicalResponses[i].getHistoricalData();
    			// now loop through historical data ...
    			for (int j=0; j < historicalData.length; j++) {
    				// create instance values type and set Id and IdType
    				// and add on returned data.
    				InstanceValuesType instancesValueType = 
    						new InstanceValuesType();
        			// Every IHistoricalData entry adds one InstanceValuesType tagged with
        			// INSTANCEURI, even if it has no values; data from several responses for the
        			// same URI are not merged.
        			instancesValueType.setId(historicalData[j].getInstanceURI());
        			instancesValueType.setIdType(InstanceIdTypeValues.INSTANCEURI);
    				// get aggregate id and opc values...so data can be set ...
    				IAggregateHValue[] hValues = historicalData[j].getHData();
    				// Values from all aggregates are flattened into one list for the instance;
    				// each value keeps its aggregate through the aggregate id.
    				for (int k=0; k < hValues.length; k++) {
        				// get Value information ...
    					IOPCDataValue[] opcValue = hValues[k].getValues();
    					for (int m=0; m < opcValue.length; m++) {
	    					// create an InstanceOPCValue and
	    					// an InstanceValueType
	    					OPCValueType opcValueType = new OPCValueType();
	    					// The long aggregate id is narrowed to int; ids are small constants
	    					// such as those in HistoricalDataAggregateID, e.g. 101 stays 101.
	    					opcValueType.setAggregateId((int)hValues[k].getAggregateIDs());
	    			        InstanceValueType instanceValue = new InstanceValueType();
	    					// set the instanceOPCValue
	    			        opcValueType.setValue(hValues[k].getValues()[m].getValue());
	    			        // Quality is stored as its decimal string, so 0xC0 becomes "192".
	    			        opcValueType.setQuality(String.valueOf(hValues[k].getValues()[m].getOpcQuality()));
	    			        opcValueType.setDatetime(
	    			        		ConvertTimeStamp.StringToXMLGregorianCalendar(
	    			        				hValues[k].getValues()[m].getOpcTimestamp()));
	    			        // add opc value type to instance, and instance to
	    			        // instance Values type ...
	    			        instanceValue.setOpcValue(opcValueType);
	    		            instancesValueType.getInstanceData().add(instanceValue);
    					}

    				}
					// Added after its inner loops, so each instance's values are complete before
					// it joins the list.
					instanceValuesListType.getInstance().add(instancesValueType);
    			}
    		}
    		// create an return object
    		response = new ReadResponseType();
    		response.setInstanceList(instanceValuesListType);
	        if (logger.isLoggable(Level.FINE)) {
	        	logger.fine("Historical Read Response xml=" + response);
	        }
		} catch (Exception e) {
			throw e;
		}
    	if (logger.isLoggable(Level.FINE)) {
    		logger.exiting(CLASS_NAME, "convertRetrieveHistoricalDataResponse");
    	}
    	return response;
    }
}
