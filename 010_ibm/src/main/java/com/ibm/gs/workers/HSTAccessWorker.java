/*
 * Turns service-level historical read and write requests into calls on a per-user HSTAccess
 * instance and converts the results back into service DTOs. A read splits the requested aggregate
 * IDs: the configured raw ID triggers a raw query, and the remaining IDs go to a processed query.
 * Results from both queries are grouped by instance and property in first-seen order, and each
 * group becomes one HistoricalData holding one AggregateHValue per result. A write builds a
 * request list and a write-info list from the same WriteHistoricalRequest array and maps the
 * returned error handles to LifeCycleResponse objects. The raw ID, default record count and
 * default sample interval are read once from configuration when the class loads, and checked
 * backend exceptions are logged and rethrown as GenericServiceFault.
 */
package com.ibm.gs.workers;

import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.TransientException;
import com.ibm.gs.helpers.DtoTransformationHelper;
import com.ibm.gs.helpers.UtilityHelper;
import com.ibm.gs.util.dto.AggregateHValue;
import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.HistoricalData;
import com.ibm.gs.util.dto.HistoricalDataRequest;
import com.ibm.gs.util.dto.LifeCycleResponse;
import com.ibm.gs.util.dto.OPCDataValue;
import com.ibm.gs.util.dto.TimeRange;
import com.ibm.gs.util.dto.WriteHistoricalData;
import com.ibm.gs.util.dto.WriteHistoricalDataResponse;
import com.ibm.gs.util.dto.WriteHistoricalRequest;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.hst.HSTAccess;
import com.ibm.iif.ims.adapt.hst.dto.ErrorHandleDto;
import com.ibm.iif.ims.adapt.hst.dto.ErrorHandleDtoList;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalInformationRequestDto;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalInformationRequestDtoList;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalInformationResponseDto;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalWriteInfoDto;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalWriteInfoDtoList;
import com.ibm.iif.ims.adapt.hst.dto.ResultsDto;
import com.ibm.iif.ims.adapt.hst.dto.ValueTripletDto;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class does the following:
 * 
 * 1)setup the HSTAccess object
 * 2)constructs the HistoricalInformationRequestDtoList 
 * 3)calls the HST object
 * 4)transforms all the results
 * 5)builds the responses and package them
 * 
 *
 */
public class HSTAccessWorker {

	@SuppressWarnings("unused")	
	private static final String COPYRIGHT =
		"(C) Copyright Acme Systems 2007, 2008.";

	private static final Logger logger = Logger.getLogger(HSTAccessWorker.class.getName());
	/**
	 * The instance most recently handed out; see getHSTAccessObject for how it is chosen.
	 */
	private static HSTAccess hstAccess;
	/**
	 * Maps a client user name to its HSTAccess instance; entries are added and never removed here.
	 * The shown code reads and writes this map only inside the synchronized getHSTAccessObject,
	 * which matters because HashMap is not thread-safe.
	 */
	private static final HashMap<String, HSTAccess> hstAccessByUser = new HashMap<String, HSTAccess>();
	
	static {

		// Read the configuration settings
		HashMap<String, String> params = new RsmConfig().getContextParameters("GenericServiceConfig");
		long val;
		String value = null;

		// Raw Aggregate ID 
		val = 101;
		// Each setting starts from a built-in default, which is replaced only when the key is
		// present and parses. A missing key keeps the default with no log, while an unparseable
		// value logs a warning; for example "abc" leaves the raw ID at 101.
		value = params.get("historicData_rawAggrID");		
		try {		
			if(value != null) {
				val = Long.parseLong(value);
			}
		} catch (NumberFormatException e) {
			logger.warning("historicData_rawAggrID for RAW data is not set. Default Value : " + val);
		}

		// Assigning these static finals before their declarations is legal Java, because the left
		// side of an assignment is a simple name; reading them here would not compile.
		RAW_AGGR_ID = val;
		
		// Default Number of Records 
		val = 200;
		value = params.get("historicData_defaultNoOfRecords");	
		try {		
			if(value != null) {
				// Integer.parseInt rejects anything outside int range, so an oversized value keeps
				// the default of 200 rather than overflowing.
				val = Integer.parseInt(value);
			}
		} catch (NumberFormatException e) {
			logger.warning("historicData_defaultNoOfRecords is not set. Default Value : " + val);			
		}
		
		// The cast is lossless because val holds either the int default or an int-parsed value.
		DEFAULT_NO_OF_RECORDS = (int)val;

		// Default Sample Interval 
		val = 3600;
		value = params.get("historicData_defaultSampleInterval");	
		try {		
			if(value != null) {
				val = Integer.parseInt(value);
			}
		} catch (NumberFormatException e) {
			logger.warning("historicData_defaultSampleInterval or sample interval is not set. Default Value : " + val);
    	}
		
		// As with the record count, val can only hold an int-range value here, so the cast keeps
		// it unchanged.
		DEFAULT_SAMPLE_INTERVAL = (int)val;
					
	}
	
	/**
	 * Aggregate ID that marks a request for raw data rather than processed data (101 unless
	 * configured). Both checkRawValue and getHistoricalDataRaw use it, the latter to stamp every
	 * raw result.
	 */
	public static final long RAW_AGGR_ID;
	/**
	 * Used when a request's own value is zero or negative: 200 records for raw queries and 3600 as
	 * the processed sample interval.
	 */
	private static final int DEFAULT_NO_OF_RECORDS;
	private static final int DEFAULT_SAMPLE_INTERVAL;
	
	/**
	 * Gets an initialized instance of the HSTAccess object.
	 *
	 * @return The HSTAccess object to use.
	 * @throws TransientException
	 */
	public static synchronized HSTAccess getHSTAccessObject(String clientUserName) throws TransientException {
		// One instance is built per user name and reused for later calls with that same name.
		hstAccess = hstAccessByUser.get(clientUserName);
		// HashMap accepts a null key, so every caller passing a null user name shares one cached
		// instance. The static hstAccess field is overwritten on every call, including cache hits.
		if (hstAccess == null) {
			hstAccess = new HSTAccess(clientUserName);
			hstAccessByUser.put(clientUserName, hstAccess);
		}

		return hstAccess;
	}
	
	/**
	 * Returns the given aggregate IDs without the RAW_AGGR_ID entries (RAW data).
	 */
	protected static Long[] checkRawValue(Long[] aggrID) {
		
		if (logger.isLoggable(Level.FINE)) { logger.fine("Start processing : checkRawValue(Long[] aggrID)"); }

		Long[] resp;
		int rawCount = 0;
		
		// The first pass counts the raw entries so that the result array can be sized exactly; the
		// second pass copies the remaining IDs and keeps their order. Example: [101, 5, 101, 7]
		// gives rawCount 2 and returns [5, 7]. The array itself must be non-null, which is why
		// getHistoricalData passes an empty array instead of null.
		for(int i =0; i < aggrID.length; i ++) {
			if(aggrID[i].longValue() == RAW_AGGR_ID) {
				rawCount++;
			}
		}
		
		resp= new Long[aggrID.length - rawCount];
		
		int index = 0;
		for(int i =0; i < aggrID.length; i ++) {
			if(aggrID[i].longValue() != RAW_AGGR_ID) {
				resp[index++] = aggrID[i];
			}
		}
		
		if (logger.isLoggable(Level.FINE)) { logger.fine("Stop processing : checkRawValue(Long[] aggrID)"); }
		
		return resp;
	}
		
	protected static ResultsDto[] getHistoricalDataRaw(String[] instanceURI,String property, HistoricalDataRequest hdReq, String clientUserName) throws GenericServiceFault {
		
		if (logger.isLoggable(Level.FINE)) { logger.fine("Start processing : getHistoricalDataRaw(String instanceURI,String property,  HistoricalDataRequest hdReq)"); }
		
		ResultsDto[] hstResults = null;

		try {
			HSTAccess hstAccess = HSTAccessWorker.getHSTAccessObject(clientUserName);       
			// Builds one request DTO per instance URI. At this point hdReq still holds the
			// caller's original aggregate IDs, including the raw one, because getHistoricalData
			// calls this method before it replaces them.
			HistoricalInformationRequestDtoList hstRequest = getHistoricalInformationRequestDtoList(instanceURI,property, hdReq);
			
			
			if(hstRequest != null) {
				
				// A record count of zero or less in the request falls back to the configured
				// default; for example, 0 gives 200.
				int noOfRecords = DEFAULT_NO_OF_RECORDS;

				if (hdReq.getNoOfRecords() > 0)
					noOfRecords = hdReq.getNoOfRecords();
				
				// Build parameters for RAW
				Calendar startTime = UtilityHelper.getCalendar(hdReq.getTimeRange().getStartTime());
				
				if (logger.isLoggable(Level.FINE)) { logger.fine("***Start Time : " + startTime.toString()); }

				Calendar endTime = UtilityHelper.getCalendar(hdReq.getTimeRange().getEndTime());

				if (logger.isLoggable(Level.FINE)) { logger.fine("***End Time : " + endTime.toString()); }
				
				// If either calendar is null, the backend is not called and the method returns
				// null.
				if (startTime != null && endTime != null) {
				// Call the HST
					
					if (logger.isLoggable(Level.FINE)) { logger.fine("***Invoking HST"); }

					HistoricalInformationResponseDto hstResponse = hstAccess.
							getHistoricalInformation_Raw(hstRequest,noOfRecords,startTime,endTime, hdReq.isBoundValues());
					
					if (logger.isLoggable(Level.FINE)) { logger.fine("***HST Invoked"); }
	
					hstResults = hstResponse.getResults();
					
					// Every raw result is stamped with RAW_AGGR_ID so that the AggregateHValue
					// built from it later reports the raw ID.
					for(int i=0; i < hstResults.length; i++) {
						
						// Set up RAW Aggregate ID
						 hstResults[i].setAggregateID(RAW_AGGR_ID);
						
					}
				}
			} else{
				logger.warning("getHistoricalDataRaw():: Could not create HistoricalInformationRequestDtoList");		
			}	
			
		} catch (TransientException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			logger.warning("getHistoricalDataRaw()::TransientException");		      
			throw DtoTransformationHelper.createGenericServiceFault("TransientException", e.getMessage(),  e.getLocalizedMessage());			
		} catch (InvalidRequestException e) {
			e.printStackTrace();
			logger.warning("getHistoricalDataRaw()::InvalidRequestException");		      
			throw DtoTransformationHelper.createGenericServiceFault("InvalidRequestException", e.getMessage(),  e.getLocalizedMessage());			
		} catch (DuplicateName e) {
			e.printStackTrace();
			logger.warning("getHistoricalDataRaw()::DuplicateName");		      
			throw DtoTransformationHelper.createGenericServiceFault("DuplicateName", e.getMessage(),  e.getLocalizedMessage());			
		} catch (MaximumNumberOfValuesExceeded e) {
			e.printStackTrace();
			logger.warning("getHistoricalDataRaw()::MaximumNumberOfValuesExceeded");	
			throw DtoTransformationHelper.createGenericServiceFault("MaximumNumberOfValuesExceeded", e.getMessage(),  e.getLocalizedMessage());			
		} catch (ParseException e) {
			e.printStackTrace();
			logger.warning("getHistoricalDataRaw()::ParseException");	
			throw DtoTransformationHelper.createGenericServiceFault("ParseException", e.getMessage(),  e.getLocalizedMessage());
			}
			
		if (logger.isLoggable(Level.FINE)) { logger.fine("Stop processing : getHistoricalDataRaw(String instanceURI,String property,  HistoricalDataRequest hdReq)"); }
		
		return hstResults;
	}
	
	protected static ResultsDto[] getHistoricalDataProcessed(String[] instanceURI,String property, HistoricalDataRequest hdReq, String clientUserName) throws GenericServiceFault {
		
		if (logger.isLoggable(Level.FINE)) { logger.fine("Start processing : getHistoricalDataProcessed(String instanceURI,String property, HistoricalDataRequest hdReq)"); }
		
		ResultsDto[] hstResults = null;

		try {
			HSTAccess hstAccess = HSTAccessWorker.getHSTAccessObject(clientUserName);
			HistoricalInformationRequestDtoList hstRequest = getHistoricalInformationRequestDtoList(instanceURI,property, hdReq);
			
			
			if(hstRequest != null) {
				
				
				//Build request data
				long sampleInterval = DEFAULT_SAMPLE_INTERVAL;

				if (hdReq.getSampleInterval() > 0)
					sampleInterval = hdReq.getSampleInterval();
	
				Calendar startTime = UtilityHelper.getCalendar(hdReq.getTimeRange().getStartTime());
				
				if (logger.isLoggable(Level.FINE)) { logger.fine("***Start Time : " + startTime.toString()); }
				
				Calendar endTime = UtilityHelper.getCalendar(hdReq.getTimeRange().getEndTime());
				if (logger.isLoggable(Level.FINE)) { logger.fine("***End Time : " + endTime.toString()); }
				
				if (startTime != null && endTime != null) {
				// Call the HST
					
					if (logger.isLoggable(Level.FINE)) { logger.fine("***Invoking HST"); }
					HistoricalInformationResponseDto hstResponse = hstAccess.
							getHistoricalInformation_Processed(hstRequest, sampleInterval, startTime,endTime);
	
					if (logger.isLoggable(Level.FINE)) { logger.fine("***HST Invoked"); }
					
					// Unlike the raw path, these results keep whatever aggregate IDs the backend
					// set on them.
					hstResults = hstResponse.getResults();	    
				}
			} else{
				logger.warning("getHistoricalDataRaw():: Could not create HistoricalInformationRequestDtoList");
				
			}	
		} catch (TransientException e) {
			e.printStackTrace();
			logger.warning("getHistoricalDataProcessed()::TransientException");		      
			throw DtoTransformationHelper.createGenericServiceFault("TransientException", e.getMessage(),  e.getLocalizedMessage());
		}catch (InvalidRequestException e) {
			e.printStackTrace();
			logger.warning("getHistoricalDataProcessed()::InvalidRequestException");		      
			throw DtoTransformationHelper.createGenericServiceFault("InvalidRequestException", e.getMessage(),  e.getLocalizedMessage());			
		} catch (DuplicateName e) {
			e.printStackTrace();
			logger.warning("getHistoricalDataProcessed()::DuplicateName");		      
			throw DtoTransformationHelper.createGenericServiceFault("DuplicateName", e.getMessage(),  e.getLocalizedMessage());			
		} catch (MaximumNumberOfValuesExceeded e) {
			e.printStackTrace();
			logger.warning("getHistoricalDataProcessed()::MaximumNumberOfValuesExceeded");		      
			throw DtoTransformationHelper.createGenericServiceFault("MaximumNumberOfValuesExceeded", e.getMessage(),  e.getLocalizedMessage());			
		} catch (ParseException e) {
			e.printStackTrace();
			logger.warning("getHistoricalDataProcessed()::ParseException");		      
			throw DtoTransformationHelper.createGenericServiceFault("ParseException", e.getMessage(),  e.getLocalizedMessage());
		}
		
		if (logger.isLoggable(Level.FINE)) { logger.fine("Stop processing : getHistoricalDataProcessed(String instanceURI,String property, HistoricalDataRequest hdReq)"); }
		
		return hstResults;
	}

	public static HistoricalData[] getHistoricalData(String[] instanceURI,String property,  HistoricalDataRequest hdReq, String clientUserName) throws GenericServiceFault {
		
		if (logger.isLoggable(Level.FINE)) { logger.fine("Start processing : getHistoricalData(String instanceURI,String property, HistoricalDataRequest hdReq)"); }
		
		Hashtable<String, ArrayList<ResultsDto>> results = new Hashtable<String, ArrayList<ResultsDto>>();
		ArrayList<String> keys = new ArrayList<String>();
		HistoricalData[] historicalDataList = null;
		
		try {
			if(hdReq != null) {
				
				TimeRange tRange = hdReq.getTimeRange();
				// The normalized range is checked and then written back into hdReq, so both
				// backend queries see the same start and end.
				tRange = UtilityHelper.setRangeFromTimeRange(tRange);	
				
				//Check that the start and end times are set
				if ((tRange.getStartTime() == null) || (tRange.getStartTime().equals("")) || 
						(tRange.getEndTime() == null) || (tRange.getEndTime().equals("")) ) {
					throw DtoTransformationHelper.createGenericServiceFault(
							"Invalid Message Exception",
							"Invalid RetrieveHistorical Request",
							"Invalid RetrieveHistorical Request:: TimeRange in the retriveHistorical query is null or invalid");
				}
				
				hdReq.setTimeRange(tRange);
				
				Long[] requestedIDs = hdReq.getAggregateIDs();
				// Null aggregate IDs are treated as an empty list, so checkRawValue never receives
				// null.
				Long[] aggrID = checkRawValue(requestedIDs != null ? requestedIDs : new Long[0]);
				
				ArrayList<ResultsDto> resultsList = new ArrayList<ResultsDto>();
				
				
				// Raw data is queried exactly when filtering removed at least one ID, meaning the
				// raw ID was requested. Example: [101, 5] filters to [5]; because 2 > 1, the raw
				// query runs and then the processed query runs for [5].
				if(requestedIDs != null && requestedIDs.length > aggrID.length) {
				// Include RAW DATA as well
					
					ResultsDto[] resultsDto = getHistoricalDataRaw(instanceURI, property, hdReq, clientUserName);
					
							
					for(int i=0; i < resultsDto.length; i++) {
												
						// Results are grouped under the key instance + "-" + property. The keys
						// list records first-seen order because the Hashtable keeps none, and raw
						// results enter each group before processed ones.
						resultsList = results.get(resultsDto[i].getInstance() + "-" + resultsDto[i].getProperty());

						if(resultsList==null) {
							
							resultsList = new ArrayList<ResultsDto>();
							results.put(resultsDto[i].getInstance() + "-" + resultsDto[i].getProperty(), resultsList);
							keys.add(keys.size(), resultsDto[i].getInstance() + "-" + resultsDto[i].getProperty() );
						} 
						
						resultsList.add(resultsList.size(), resultsDto[i]);
						
					}
				}

				
				// The processed query runs when non-raw IDs remain, or when no IDs were given at
				// all. With [101] alone it is skipped. With null IDs, the empty array set here
				// leaves the request DTOs without aggregate IDs, because only a non-empty array is
				// copied into them. This call replaces the IDs on the caller's hdReq object.
				if(aggrID.length > 0 || requestedIDs == null) {
					
					// set up the new Aggregate IDs to skip raw
					hdReq.setAggregateIDs(aggrID);
					
					ResultsDto[] resultsDto = getHistoricalDataProcessed(instanceURI, property, hdReq, clientUserName);
								
					for(int i=0; i < resultsDto.length; i++) {				
		
						
						resultsList = results.get(resultsDto[i].getInstance() + "-" + resultsDto[i].getProperty());
						
						if(resultsList==null) {
							
							resultsList = new ArrayList<ResultsDto>();		
							results.put(resultsDto[i].getInstance() + "-" + resultsDto[i].getProperty(), resultsList);
							keys.add(keys.size(), resultsDto[i].getInstance() + "-" + resultsDto[i].getProperty() );
						} 
						
						resultsList.add(resultsList.size(), resultsDto[i]);
						
					}
				}
				
				// When neither query produced any results, the method returns null rather than an
				// empty array.
				if(keys.size() > 0) {
					
					historicalDataList = new HistoricalData[keys.size()];
				
					for(int i=0; i< keys.size(); i++) {
						resultsList = results.get(keys.get(i));
						ResultsDto[] resultsDto = new ResultsDto[resultsList.size()];
						
						for(int j=0; j < resultsList.size(); j++) {
							resultsDto[j] = resultsList.get(j);
						}
						
						// Calls the ResultsDto[] overload. Every element in the group shares the
						// same instance and property, so taking them from the first element is
						// correct.
						historicalDataList[i] =  getHistoricalData(resultsDto);
					}
				}
				
			}
		} catch (ParseException e) {
			e.printStackTrace();
			logger.warning("getHistoricalData()::ParseException");		      
			throw DtoTransformationHelper.createGenericServiceFault("ParseException", e.getMessage(),  e.getLocalizedMessage());
		}
		
		if (logger.isLoggable(Level.FINE)) { logger.fine("Stop processing : getHistoricalData(String instanceURI,String property, HistoricalDataRequest hdReq)"); }
		
		return historicalDataList;
	}


	public static WriteHistoricalDataResponse writeHistoricalData( WriteHistoricalData write, String clientUserName) throws GenericServiceFault{
		                
		WriteHistoricalDataResponse resp = new WriteHistoricalDataResponse();  
		
		try {
		    HSTAccess hstAccess = HSTAccessWorker.getHSTAccessObject(clientUserName);
		    
		    // Both lists are built from the same array in the same order, so position i in each
		    // one describes the same write.
		    HistoricalInformationRequestDtoList hstRequest = getHistoricalInformationRequestDtoList(write.getWriteHistoricalRequests());  
		    
		    // Fields are copied directly, except the timestamp, which is converted to a Calendar;
		    // a ParseException there aborts the whole write before the backend is called.
		    HistoricalWriteInfoDtoList infoList = getWriteHistoricalInfoDtoList(write.getWriteHistoricalRequests());
		    
		    if(hstRequest != null) {
		    	
		    	ErrorHandleDtoList errorHandleDtoList = hstAccess.callSyncInsertReplaceHistoricalData(hstRequest, infoList);
		    	
		    	// Null when the backend returned no error handles, so the response then carries a
		    	// null array.
		    	LifeCycleResponse[] lifeCycleResponses = getErrorResponses(errorHandleDtoList);
		    	resp.setResponse(lifeCycleResponses);
		    }  else {
		    	logger.warning("writeHistoricalData():: Could not create HistoricalInformationRequestDtoList");
		    }
		   
		} catch (TransientException e) {
			e.printStackTrace();
			logger.warning("writeHistoricalData()::TransientException");
			throw DtoTransformationHelper.createGenericServiceFault("TransientException", e.getMessage(),  e.getLocalizedMessage());
		  }catch (InvalidRequestException e) {
			e.printStackTrace();
			logger.warning("writeHistoricalData()::InvalidRequestException");		      
			throw DtoTransformationHelper.createGenericServiceFault("InvalidRequestException", e.getMessage(),  e.getLocalizedMessage());			
		} catch (DuplicateName e) {
			e.printStackTrace();
			logger.warning("writeHistoricalData()::DuplicateName");		      
			throw DtoTransformationHelper.createGenericServiceFault("DuplicateName", e.getMessage(),  e.getLocalizedMessage());			
		} catch (MaximumNumberOfValuesExceeded e) {
			e.printStackTrace();
			logger.warning("writeHistoricalData()::MaximumNumberOfValuesExceeded");	
			throw DtoTransformationHelper.createGenericServiceFault("MaximumNumberOfValuesExceeded", e.getMessage(),  e.getLocalizedMessage());			
		} catch (ParseException e) {
			// A ParseException from converting a timestamp is reported as a fault.
			e.printStackTrace();
			logger.warning("writeHistoricalData()::ParseException");
			throw DtoTransformationHelper.createGenericServiceFault("ParseException", e.getMessage(),  e.getLocalizedMessage());
		}
		
		return resp;
	}

	protected static HistoricalWriteInfoDtoList getWriteHistoricalInfoDtoList( WriteHistoricalRequest[] writeRequest) throws ParseException {    	
		
		HistoricalWriteInfoDtoList infoList = new HistoricalWriteInfoDtoList ();
		
		// Creates one write-info DTO per request, in the same order as the input. A single bad
		// timestamp stops the loop and discards the partial list.
		for(int i=0; i< writeRequest.length; i++) {
			HistoricalWriteInfoDto dto = new HistoricalWriteInfoDto();
			dto.setInstanceURI(writeRequest[i].getInstanceURI());
			dto.setProperty(writeRequest[i].getProperty());
			dto.setOpcQuality(writeRequest[i].getOpcQuality());

			dto.setOpcTimeStamp(UtilityHelper.getCalendar(writeRequest[i].getOpcTimestamp()));
			dto.setType(writeRequest[i].getType());
			dto.setValue(writeRequest[i].getValue());

			infoList.addHistoricalWriteInfoDto(dto);

		}

		return infoList;

	}  
	    
	protected static HistoricalInformationRequestDtoList getHistoricalInformationRequestDtoList( WriteHistoricalRequest[] writeRequest) {
		logger.fine("Start processing : getHistoricalInformationRequestDtoList(WriteHistorical wirte)");		     
		HistoricalInformationRequestDtoList hstReq = new HistoricalInformationRequestDtoList();     		    
		// Only instance URI and property are carried over; write request DTOs get no aggregate
		// IDs.
		for(int i=0; i< writeRequest.length; i++) {      	
			HistoricalInformationRequestDto dto = new HistoricalInformationRequestDto();  
		 
			dto.setInstance(writeRequest[i].getInstanceURI());   	
			dto.setProperty(writeRequest[i].getProperty());   
		
			hstReq.addHistoricalInformationRequestDto(dto);

		}  
		logger.fine("Stop processing : getHistoricalInformationRequestDtoList(WriteHistorical wirte)");
		
		return hstReq;   	
	}
	
	protected static HistoricalInformationRequestDtoList getHistoricalInformationRequestDtoList(String[] instanceURI,String property,  HistoricalDataRequest hdReq) {
		if (logger.isLoggable(Level.FINE)) { logger.fine("Start processing : getHistoricalInformationRequestDtoList(String instanceURI,String property, HistoricalDataRequest hdReq)"); }

		HistoricalInformationRequestDtoList hstReq = new HistoricalInformationRequestDtoList();    

		for(int i=0; i< instanceURI.length; i++) {
    
			HistoricalInformationRequestDto dto = new HistoricalInformationRequestDto(); 
    		
			dto.setInstance(instanceURI[i]);   	
    		dto.setProperty(property);      		
    		// The Long IDs are unboxed into a new long[] for each DTO. When the IDs are null or
    		// empty, the DTO's aggregate IDs are left unset, which is how a request without IDs
    		// reaches the backend.
    		if(hdReq.getAggregateIDs()!= null && hdReq.getAggregateIDs().length > 0){
    			long[] aggrID = new long[hdReq.getAggregateIDs().length];
    		
    			for(int j=0; j < aggrID.length; j++) {
    				aggrID[j] = hdReq.getAggregateIDs()[j];			 
    			}
    		
    			dto.setAggregateIDs(aggrID);
    		}
    		hstReq.addHistoricalInformationRequestDto(dto);
    }    
    	
		if (logger.isLoggable(Level.FINE)) { logger.fine("Stop processing : getHistoricalInformationRequestDtoList(String instanceURI,String property, HistoricalDataRequest hdReq)"); }
    	
		return hstReq;   	
	}

    protected static HistoricalData getHistoricalData(ResultsDto[] request) {
    	if (logger.isLoggable(Level.FINE)) { logger.fine("Start processing : getAggregateHValue(ResultsDto[] request)"); }
    	HistoricalData resp = null;
    	
    	// A null or empty input returns null with a warning. Otherwise hData keeps the input
    	// order, one AggregateHValue per result.
    	if(request != null) {
    		if(request.length > 0) {
    	    	resp = new HistoricalData(); 
    	    	resp.setInstanceURI(request[0].getInstance());   	
    	    	resp.setProperty(request[0].getProperty());
			
    	    	AggregateHValue[] hData = new AggregateHValue[request.length];
    	    	
    	    	for(int i=0; i < request.length; i++) {
    	    		hData[i] = getAggregateHValue(request[i]);
    	    	
    	    	}
    	    	
    	    	resp.setHData(hData);
    		
    		} else {
    			logger.warning("getAggregateHValue():: ResultsDto size is zero");
    		}
    	} else {
    		logger.warning("getAggregateHValue():: ResultsDto[] is null");
    	}

		if (logger.isLoggable(Level.FINE)) { logger.fine("Start processing : getAggregateHValue(ResultsDto[] request)"); }
    	
    	return resp;    	
    }
    
    
    protected static AggregateHValue getAggregateHValue(ResultsDto request) {
    	if (logger.isLoggable(Level.FINE)) { logger.fine("Start processing : getAggregateHValue(ResultsDto request)"); }
    	
    	AggregateHValue resp = new AggregateHValue(); 
    	// moreFollows is always false, and the result's single aggregate ID is copied across.
    	resp.setMoreFollows(false);
    	resp.setAggregateIDs(request.getAggregateID());
    	
    	if(request != null) {
    		ValueTripletDto[] valueTripletDto = request.getValue();
    	
    		// When the triplet array is null or empty, the values stay unset and the
    		// AggregateHValue carries only its aggregate ID.
    		if(valueTripletDto != null) {
    			if(valueTripletDto.length > 0) {
    				OPCDataValue[] results = new OPCDataValue[valueTripletDto.length];
    			
    				for(int i = 0; i < valueTripletDto.length; i++) {
    					results[i] = getOPCDataValue(valueTripletDto[i]);
    				}
	    	    
    				resp.setValues(results);
    			} else {
    				logger.warning("getAggregateHValue():: ValueTripletDto size is zero");
    			}
    		} else {
    			logger.warning("getAggregateHValue():: ValueTripletDto[] is null");
    		}
    	} else {
    		logger.warning("getAggregateHValue():: ResultsDto is null");
    	}

		if (logger.isLoggable(Level.FINE)) { logger.fine("Stop processing : getAggregateHValue(ResultsDto request)"); }
    	
    	return resp;    	
    }
    
    protected static OPCDataValue getOPCDataValue(ValueTripletDto request) {
    	if (logger.isLoggable(Level.FINE)) { logger.fine("Start processing : getOPCDataValue(ValueTripletDto request)"); }
    	
    	OPCDataValue resp = null; 
    	
    	if(request != null) {
        	resp = new OPCDataValue(); 
        	// String concatenation turns the value, whatever its type, into its text form; for
        	// example, a numeric 3.5 becomes "3.5".
        	resp.setValue("" + request.getValue());
        	
        	// The quality object is converted to a primitive long through longValue() before it is
        	// stored.
        	resp.setOpcQuality((request.getOPCQuality()).longValue());
        	
        	resp.setOpcTimestamp(request.getOPCTimeStamp());
        	resp.setType(request.getDataType());
    	} else {
    		logger.warning("getOPCDataValue(): ValueTripletDto is null");
    	}

    	if (logger.isLoggable(Level.FINE)) { logger.fine("Stop processing : getOPCDataValue(ValueTripletDto request)"); }
    	
    	return resp;    	
    }
    
    /**
	 * Converts a list of ErrorHandleDto objects to LifeCycleResponse objects 
	 *
	 * @param errorHandleDtoList The list holding ErrorHandleDto objects
	 * @return An array of LifeCycleResponse objects or null
	 */
	protected static LifeCycleResponse[] getErrorResponses(ErrorHandleDtoList errorHandleDtoList) {
		
		if (logger.isLoggable(Level.FINE)) { logger.fine("Start processing : getErrorResponses(ErrorHandleDtoList errorHandleDtoList)"); }
		
		LifeCycleResponse[] resp = null ;
		ErrorHandleDto errorDto;
		
		// A null or empty list yields null rather than an empty array.
		if (errorHandleDtoList != null && errorHandleDtoList.size() > 0 ) {
			resp = new LifeCycleResponse[errorHandleDtoList.size()];
			
			// Produces one response per error handle at the same index, carrying over only the
			// success flag and the instance URI.
			for(int i=0; i < errorHandleDtoList.size(); i++) {
				resp[i] = new LifeCycleResponse();
				
				errorDto = errorHandleDtoList.getErrorHandleDto(i); 
				
				resp[i].setSuccess(errorDto.isSuccess());
				resp[i].setUri(errorDto.getInstanceURI());
			}
		}
		
		if (logger.isLoggable(Level.FINE)) { logger.fine("Stop processing : getErrorResponses(ErrorHandleDtoList errorHandleDtoList)"); }
		
		return resp; 
		
	}

}
