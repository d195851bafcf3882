package com.ibm.iss.iic.das.adapter.ejb;

import com.ibm.iss.iic.das.adapter.common.IReadResult;
import com.ibm.iss.iic.das.adapter.common.WriteDataDto;
import com.ibm.iss.iic.das.adapter.test.ITestResult;
import com.ibm.iss.iic.das.props.AdapterPropertyItem;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Adapter endpoint interface used to expose the capabilities of an endpoint
 * related to an adapter implementation.
 * <p>
 * This interface needs to be implemented by any adapter in order for the
 * adapter implementation to act as a Data Access Adapter.
 * 
 */
public interface IAdapterEndpoint extends Serializable, Cloneable {

    // -- BEGIN - Endpoint configuration information. -- //
    
    /**
     * Get the instance of the server responsible for managing this adapter.
     * @return String representing the Server ID.
     */
    String getServerId();
    
    /**
     * Get the instance of the adapter allowing access to the remote system.
     * @return String representing the Adapter ID.
     */
    String getAdapterId();
    
    /**
     * Retrieve the time to live parameter for reading data from this Endpoint.
     * @return Default TTL in seconds or -1 if not set.
     */
    int getTimeToLive();
    
    /**
     * Retrieve the maximum number of records to be requested for a HDA read to
     * the endpoint (if required by that endpoint type).
     * @return int Max Records
     */
    int getHda_max_records();
    
    /**
     * Retrieve the maximum time interval to be used for HDA Processed data requests
     * to the endpoint (if required by that endpoint type).
     * @return long Max HDA processed data interval request
     */
    long getHda_processed_data_interval_limit();

    /**
     * Is timestamp in string representation or Long (default).
     * 
     * @return true = string, false = long.
     */
    public boolean isTimestampTypeString();

    /**
     * @return the timeZoneCalendar
     */
    public Calendar getTimeZoneCalendar();

    /**
     * Format a timestamp (i.e. for sub-classes)
     * 
     * @param toTransform
     * @return The formatted date string or null if the timestamp is not of
     *         STRING type.
     */
    public String formatTimestamp(Date toTransform);

    /**
     * Format a timestamp (i.e. for sub-classes)
     * 
     * @param toTransform
     * @return The formatted date string or null if the timestamp is not of
     *         STRING type.
     */
    public String formatTimestamp(Calendar toTransform);

    /**
     * Parse a timestamp (i.e. for sub-classes)
     * 
     * @param toTransform
     * @return The parsed date.
     * @throws ParseException
     */
    public Date parseTimestamp(String toTransform) throws ParseException;

    // -- END - Endpoint configuration information. -- //

    /**
     * 
     * Interface method allowing the Framework to set an adapter property.
     * 
     * @param p AdapterProperty
     */
    public void setAdapterProperty(AdapterPropertyItem p);

    // -- BEGIN - Adapter property management. -- //
    
    /**
     * Get the properties associated with this Adapter Configuration.
     * 
     * @return Properties Map or null if there is none.
     */
    public Map<String, AdapterPropertyItem> getPropertiesMap();
    
    // -- END - Adapter property management. -- //
    
    // -- BEGIN - Data Access Service Adapter methods. -- //
    
    /**
     * Read the data associated with the provided URIs.
     * @param measurementValueUri
     * @param metaValueUri
     * @return IReadResult
     */
    IReadResult syncRead(
            String measurementValueUri,
            String metaValueUri) throws Exception;
    
    /**
     * Read data of a measurement value for each of the listed meta data.
     * @param measurementValueUri
     * @param metaValueUris
     * @return A list of read results.
     */
    List<IReadResult> syncRead(
            String measurementValueUri,
            String[] metaValueUris) throws Exception;
    
    /**
     * Read data for the listed measurement values.
     * @param measurementValueUris
     * @return A list of read results.
     */
    List<IReadResult> syncRead(
            String[] measurementValueUris) throws Exception;
    
    /**
     * Does the syncRead allow multiple measurement values to be read for
     * a request to single measurement values?
     * @return true - an implementation is provided.
     *      
     */
    boolean enableMultipleMeasurementId_SyncRead();
    
    /**
     * Does the hist read allow multiple measurement values to be read for
     * a request to single measurement values?
     * @return true - an implementation is provided.
     *      
     */
    boolean enableMultipleMeasurementId_HistRead();

    /**
     * Does this adapter enable access to the endpoints points of instance
     * processed data? e.g. HDA
     * @return true - an implementation is provided.
     */
    boolean enabledHDAProcessedData();

    /**
     * @return boolean - does this adapter (if it is a DA adapter) support multiple 
     * POIs in an aggregated POI?
     */
    boolean enableMultiplePOI_DA();

    /**
     * Historical read of a single item value.
     * 
     * @param poiStartId
     * @param poiItemId
     * @param startTime
     * @param endTime
     * @param maximumReturnValues The maximum number of return values to return
     *            from this read.
     * @param returnBounds - if true return the two values on the boundary of the time period as well.
     * @return A list of values.
     */
    List<IReadResult> historicalRead(
            String poiStartId, String poiItemId,
            Date startTime, Date endTime,
            long maximumReturnValues, boolean returnBounds) throws Exception;

    /**
     * <CODE>historicalRead</CODE> is similar to <CODE>syncRead</CODE> except
     * that it works on time-series information rather than just taking a
     * snapshot of the immediate value.
     * 
     * @param poiStartID
     * @param poiItemIDs
     * @param startTime
     * @param endTime
     * @param maximumReturnValues The maximum number of return values to return
     *            from this read.
     * @param returnBounds - if true return the two values on the boundary of the time period as well.
     * @return List of 'IReadResult' objects one per itemID.
     */
    List<IReadResult> historicalRead(
            String poiStartID, String[] poiItemIDs,
            Date startTime, Date endTime,
            long maximumReturnValues, boolean returnBounds) throws Exception;
    
    /*
     * Writing
     */
    boolean synchronousWriteData(WriteDataDto[] dto) throws Exception;
    
    /**
     * Write historical data.
     * @param dto
     * @return
     * @throws Exception
     */
    boolean historicalWriteData(WriteDataDto[] dto) throws Exception;
    
    /**
     * Override the default interval size for this historicalRead.
     * 
     * @param poiStartID
     * @param poiItemIDs
     * @param startTime
     * @param endTime
     * @param maximumReturnValues
     * @param interval
     * @return List of IReadResult objects.
     * @throws Exception
     */
    List<IReadResult>[] historicalRead(
            String poiStartID, String[] poiItemIDs,
            Date startTime, Date endTime,
            long maximumReturnValues, long interval) throws Exception;

    /**
     * Override the default for this historicalRead.
     * 
     * @param poiStartId
     * @param poiItemId
     * @param startTime
     * @param endTime
     * @param maximumReturnValues
     * @param interval
     * @return List of IReadResults
     * @throws Exception
     */
    List<IReadResult> historicalRead(
            String poiStartId, String poiItemId,
            Date startTime, Date endTime,
            long maximumReturnValues, long interval) throws Exception;


    // -- END - Data Access Service Adapter methods. -- //
    
    // -- BEGIN - Health Support. -- //

    /**
     * Perform a connection test to this adapter endpoint.
     * Implementations should use this method to verify whether the
     * endpoint can serve data.
     * 
     * @return ITestResult, the result of this test.
     */
    ITestResult testConnection();
    
    /**
     * Allow Framework to get a clean instance of the endpoint.
     * @return an instance of a sub class of IAdapterEndpoint.
     */
    IAdapterEndpoint getInstance();

    // -- END - Health Support. -- //
    
    /**
     * @return Returns the instanceId.
     */
    public int getInstanceId();
    
    /**
     * Perform garbage collection / resource closure on a single subscription.
     * Example: a JMS topic.
     */
    public void release();
    
    /**
     * Perform clean up once the adapter endpoint is being completely removed.
     * 
     * Call again 'getInstance' if you need to continues operating.
     * 
     * @see {@link #getInstance()}
     */
    public void preDestroy();
}
