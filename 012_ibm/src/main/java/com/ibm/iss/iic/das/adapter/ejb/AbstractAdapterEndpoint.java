/*
 * Base for data adapter endpoints that turns named adapter properties into typed settings, formats
 * and parses timestamps in a configured zone, and hands out pooled copies of itself.
 * setAdapterProperty records each property that has both a name and a value in a shared map,
 * applies the built-in ones to fields and passes the rest to the subclass's setEndpointProperty.
 * The timestamp pattern and zone are read lazily, so the first formatTimestamp or parseTimestamp
 * call fixes the formatter for the endpoint's life. Callers obtain a working endpoint through
 * getInstance, which reuses an idle clone, makes a new one up to max_instances or waits on the
 * concrete class's monitor, and must hand it back through release; preDestroy runs executeDestroy
 * on each pooled clone. Capability checks pair a configured flag with a subclass hook, and the
 * multi-measurement read methods here refuse or return null unless a subclass replaces them.
 */
package com.ibm.iss.iic.das.adapter.ejb;

import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.iss.iic.das.adapter.common.IReadResult;
import com.ibm.iss.iic.das.adapter.test.ITestResult;
import com.ibm.iss.iic.das.adapter.test.TestResultFactory;
import com.ibm.iss.iic.das.props.AdapterPropertyItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract adapter endpoint implements IAdapterEndpoint interface.
 * <p>
 * Extend it and add your specific adapter logic in 
 * set property methods of POI and Endpoint.
 */
public abstract class AbstractAdapterEndpoint implements IAdapterEndpoint {
    private static final long serialVersionUID = 1L;
    public static final String COPYRIGHT = 
        "\n\nLicensed Materials - Property of IBM\n\n"
            + "IBM Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\n"
            + "IBM Corp.\n\n";
    /** Server id */
    private String serverId;
    /** Adapter id */
    private String adapterId;
    /**
     * Pattern for the cached formatter; when null or empty, getDateFormat falls back to
     * yyyyMMddHH:mm:ss.S.
     */
    private String timestamp_format;
    /**
     * Zone ID text; getTime_zone replaces null or empty with GMT+0 and stores it back here.
     */
    private String time_zone;
    /**
     * Built on the first getTimeZoneCalendar call and returned as the same instance afterwards.
     */
    private Calendar timeZoneCalendar;
    /**
     * Stays 0 unless Time_to_live parses as an int; unparseable text also resets it to 0.
     */
    private int time_to_live;
    /**
     * Only positive HDA_Max_NoOfRecords values replace this; unparseable text sets it to
     * Integer.MAX_VALUE.
     */
    private int hda_max_records = 10000;
    /**
     * Starts from the overridable default hook, 2000 in this class; the initializer runs while
     * this class is being constructed, before any subclass constructor body.
     */
    private long hda_processed_data_interval_limit = getDefaultHDA_Processed_Interval_Limit();
    /**
     * Stays 0 until HDA_Timeout is set; unparseable text makes it Long.MAX_VALUE, and negative
     * numbers are kept as given.
     */
    private long hda_timeout;
    /**
     * Configured switch only; enabledHDAProcessedData also needs supportHDAProcessedData to return
     * true.
     */
    private boolean enableHDAProcessedData ;
    /**
     * These two configured switches start from the default hooks and are combined with the
     * subclass support hooks in the enableMultipleMeasurementId methods.
     */
    private boolean enableDAMultiMeasurementIdRead;
    private boolean enableHDAMultiMeasurementIdRead;
    /**
     * Returned as is by enableMultiplePOI_DA, with no subclass support check.
     */
    private boolean enableMultiplePOI = false;
    /** Cached date formatter */
    private SimpleDateFormat dateFormat;
    /** Adapter property pool */
    private Map<String, AdapterPropertyItem> propertiesMap;
    /**
     * Per-instance monitor that serialises use of dateFormat, because a SimpleDateFormat keeps
     * mutable state while it formats or parses.
     */
    private Byte TIMESTAMP_LOCK = new Byte((byte)0);
    // This is used by the clone() instance
    private int endpointId;
    /**
     * TRUE while idle in the pool; startWorking clears it and release sets it again under the
     * class monitor.
     */
    private Boolean available = Boolean.TRUE;
    // To hold all instances created by clone()
    private List<AbstractAdapterEndpoint> endpointList;
    /**
     * Upper bound on the clones getInstance creates; only positive max_instances values replace
     * the default 10.
     */
    private int max_instances = 10;
    
    private static final String CLASS_NAME = AbstractAdapterEndpoint.class.getName();
    private static final Logger logger = Logger.getLogger(CLASS_NAME);

    public AbstractAdapterEndpoint(String serverId,
            String adapterId) {
        super();
        this.serverId = serverId;
        this.adapterId = adapterId;
        this.time_to_live = 0;
        // Hashtable rejects null keys and values, which is why setAdapterProperty only stores
        // items whose name and value are both non-null.
        this.propertiesMap = new Hashtable<String, AdapterPropertyItem>();
        // The capability switches come from protected hooks, so a subclass changes their starting
        // values by overriding the hooks rather than this constructor.
        this.enableHDAProcessedData = getDefaultEnableHDAProcessData();
        this.enableDAMultiMeasurementIdRead = getDefaultEnableDAMultipleMeasurementIds();
        this.enableHDAMultiMeasurementIdRead = getDefaultEnableHDAMultipleMeasurementIds();
    }

    /**
     * <p>implements interface method, DO NOT overwrite this method, implement 
     * setEndpointProperty to deal with your own property.
     * 
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#setAdapterProperty(com.ibm.iss.iic.das.props.AdapterPropertyItem)
     */
    @Override
    public final void setAdapterProperty(AdapterPropertyItem propertyItem){
        // propertyItem must not be null, since its accessors are called before any check.
        final String methodName = "setAdapterProperty";
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, methodName);
        }

        propertyItem.getCategory();
        String name = propertyItem.getName();
        String value = propertyItem.getValue();
        propertyItem.getType();

        if (logger.isLoggable(Level.FINE)) {
            logger.fine(getFormatMessage("Set Adapter endpoint property, " + propertyItem
                ));
        }

        // An item lacking a name or a value is dropped entirely: not stored, not applied and not
        // forwarded to setEndpointProperty.
        if (name != null && value != null) {
            // Stored before dispatch, so items whose value fails to parse still show up through
            // getPropertiesMap; a repeated name replaces the earlier item.
            propertiesMap.put(name, propertyItem);

            // Names are matched ignoring case, so TIME_ZONE and time_zone reach the same branch.
            // The formatter and calendar are built lazily from these two values and never rebuilt,
            // so both must be set before the first timestamp call.
            if ("Timestamp_Format".equalsIgnoreCase(name)) {
                timestamp_format = value;
            } else if ("Time_Zone".equalsIgnoreCase(name)) {
                time_zone = value;
            } else if ("Time_to_live".equalsIgnoreCase(name)) {
                try {
                    // Integer.valueOf throws NumberFormatException for text such as 12s, which
                    // leaves time_to_live at 0.
                    time_to_live = Integer.valueOf(value);
                } catch (NumberFormatException e) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine(getFormatMessage("Invalid number string for property Time_to_live: " + value
                                + ", set it to 0"));
                    }
                    time_to_live = 0;
                }
            }
            else if ("HDA_Max_NoOfRecords".equalsIgnoreCase(name)) {
                try {
                    int max_records = Integer.valueOf(value);
                    // Zero or negative counts are ignored, so a value of 0 keeps the previous
                    // limit, 10000 by default.
                    if (max_records > 0 ) {
                        hda_max_records = Integer.valueOf(value);
                    }
                } catch (Exception e) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine(getFormatMessage("Invalid number string for property HDA_MAX_NOOFRECORDS: " + value
                                + ", set it to max Long"));
                    }
                    // Unparseable text, such as 10k, removes the cap by using Integer.MAX_VALUE.
                    hda_max_records = Integer.MAX_VALUE;
                }
            } else if ("HDA_Processed_Data_Interval_Limit".equalsIgnoreCase(name)) {
                try {
                    Long interval_limit = Long.valueOf(value);
                    // Same rule as the record limit for non-positive values, but unparseable text
                    // keeps the current limit instead of raising it.
                    if (interval_limit > 0) {
                        hda_processed_data_interval_limit = interval_limit;
                    }
                } catch (Exception e) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine(getFormatMessage("Invalid number string for property HDA_PROCESSED_DATA_INTERVAL_LIMIT: "
                                + value + ", set it to default value."));
                    }
                }
            } else if ("max_instances".equalsIgnoreCase(name)) {
                try {
                    int max_instances_value = Integer.valueOf(value);
                    // A positive value such as 3 caps the pool at three clones; 0, negatives or
                    // text are ignored and the previous limit stays.
                    if (max_instances_value > 0) {
                        max_instances = max_instances_value;
                    }
                } catch (Exception e) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine(getFormatMessage("Invalid number string for property max_instances: " + value
                                + ", use default value "));
                    }
                }
            } else if ("HDA_Timeout".equalsIgnoreCase(name)) {
                try {
                    // Any long is accepted here, including 0 or negatives; only a parse failure
                    // changes it to Long.MAX_VALUE.
                    hda_timeout = Long.valueOf(value);
                } catch (Exception e) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine(getFormatMessage("Invalid number string for property HDA_TIMEOUT: " + value
                                + ", set it to max Long"));
                    }
                    hda_timeout = Long.MAX_VALUE;
                }
            } else if ("Enable_HDA_Processed_Data".equalsIgnoreCase(name)) {
                try {
                    // Boolean.valueOf yields true only for the text true in any letter case, so
                    // values like yes or 1 turn the switch off.
                    enableHDAProcessedData = Boolean.valueOf(value);
                } catch (Exception e) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine(getFormatMessage("Invalid boolean string for property ENABLE_HDA_PROCESSED_DATA: "
                                + value + ", set it to false"));
                    }
                    enableHDAProcessedData = getDefaultEnableHDAProcessData();
                }
            } else if ("Enable_DA_Multiple_Measurements".equalsIgnoreCase(name)) {
                try {
                    // Same Boolean.valueOf rule; false here turns off multi-measurement sync reads
                    // even when the subclass supports them.
                    enableDAMultiMeasurementIdRead = Boolean.valueOf(value);
                } catch (Exception e) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine(getFormatMessage("Invalid boolean string for property PROPERTY_ENABLE_DA_MULTI_MEASUREMENTS: "
                                + value + ", set it to adapter default value"));
                    }
                    enableDAMultiMeasurementIdRead = getDefaultEnableDAMultipleMeasurementIds();
                }
            } else if ("Enable_HDA_Multiple_Measurements".equalsIgnoreCase(name)) {
                try {
                    // Same rule for historical reads; false here makes
                    // enableMultipleMeasurementId_HistRead report false whatever the subclass hook
                    // says.
                    enableHDAMultiMeasurementIdRead = Boolean.valueOf(value);
                } catch (Exception e) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine(getFormatMessage("Invalid boolean string for property PROPERTY_ENABLE_HDA_MULTI_MEASUREMENTS: "
                                + value + ", set it to adapter default value"));
                    }
                    enableHDAMultiMeasurementIdRead = getDefaultEnableHDAMultipleMeasurementIds();
                }
            } else if ("Enable_Multiple_POI".equalsIgnoreCase(name)) {
                try {
                    // False unless the text is true; the result is reported directly by
                    // enableMultiplePOI_DA.
                    enableMultiplePOI = Boolean.valueOf(value);
                } catch (Exception e) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine(getFormatMessage("Invalid boolean string for property PROPERTY_ENABLE_MULTIPLE_POI: "
                                + value + ", set it to false"));
                    }
                    enableMultiplePOI = false;
                }
            }  
            else {
                // Adapter specific property
                setEndpointProperty(propertyItem);
            }
        }
        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, methodName);
        }
    }
    
    /* (non-Javadoc)
     * <p> Send back a service fault as sync read of multiple measurement id is
     * not support on this layer 
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#syncRead(java.lang.String, java.lang.String[])
     */
    @Override
    public List<IReadResult> syncRead(String poiName, String[] measurementIds)
            throws Exception {
        // Always fails with a ServiceFault built from one message passed as all three of its
        // arguments.
        String error_msg = "Multiple measurementId sync read not supported";
        throw new ServiceFault(error_msg, error_msg, error_msg);
    }
    
    /* (non-Javadoc)
     * <p> Send back a service fault as historical read of multiple measurement id is
     * not support on this layer 
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#historicalRead(java.lang.String, java.lang.String[], java.util.Date, java.util.Date, long, boolean)
     */
    @Override
    public List<IReadResult> historicalRead(String poiName,
            String[] measurementIds, Date startTime, Date endTime,
            long numberOfRecords, boolean boundValues) throws Exception {
        // Always fails the same way as the multi-measurement syncRead, with its own message.
        String error_msg = "Multiple measurementId historical read not supported";
        throw new ServiceFault(error_msg, error_msg, error_msg);
    }

    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#enableMultipleMeasurementId_SyncRead()
     */
    @Override
    public boolean enableMultipleMeasurementId_SyncRead() {
        // Both the Enable_DA_Multiple_Measurements switch and the subclass hook must be true; with
        // the defaults the switch is true but the hook is false, so this returns false.
        if (enableDAMultiMeasurementIdRead && supportMultipleMeasurementId_SyncRead())
            return true;
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#enableMultipleMeasurementId_HistRead()
     */
    @Override
    public boolean enableMultipleMeasurementId_HistRead() {
        // Same pairing for historical reads, using Enable_HDA_Multiple_Measurements and
        // supportMultipleMeasurementId_HistRead.
        if ( enableHDAMultiMeasurementIdRead && supportMultipleMeasurementId_HistRead())
            return true;
        return false;
    }

    /**
     * Subclass which supports multiple measurement id read, should overwrite this method
     * to return true. In this way, server will know to use multiple measurement id read 
     * interface when it get a subscription request with multiple measurement ids. 
     *  
     * @return false, because base class does not support.
     */
    protected boolean supportMultipleMeasurementId_SyncRead(){
        return false;
    }
    
    /**
     * Subclass which supports multiple measurement id read, should overwrite this method
     * to return true. In this way, server will know to use multiple measurement id read 
     * interface when it get a subscription request with multiple measurement ids. 
     *  
     * @return false, because base class does not support.
     */
    protected boolean supportMultipleMeasurementId_HistRead(){
        return false;
    }
    
    public String getTimestamp_format() {
        return timestamp_format;
    }

    public String getTime_zone() {
        // Null or empty zone text becomes GMT+0 and is written back to the field, so the default
        // is logged only on the first call.
        if (time_zone == null || time_zone.length() == 0) {
            time_zone = "GMT+0";
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(getFormatMessage("Property Time_Zone is not set, use default time zone: " + time_zone));
            }
        }
        return time_zone;
    }

    @Override
    public Calendar getTimeZoneCalendar() {
        if (timeZoneCalendar == null) {
            // Calendar.getInstance returns a calendar set to the current time in that zone; it is
            // cached, so every caller shares this one mutable object.
            timeZoneCalendar = Calendar.getInstance(TimeZone.getTimeZone(getTime_zone()));
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(getFormatMessage("Create time zone calendar with " + getTime_zone()));
            }
        }
        return timeZoneCalendar;
    }

    /**
     * Create time formatter.  For multiple thread, it need be synchronized.
     * @return Date formater
     */
    private SimpleDateFormat getDateFormat() {
        // Built once; later changes to timestamp_format or time_zone are not picked up because the
        // cached formatter is never cleared.
        if (dateFormat == null) {
            if (timestamp_format != null && timestamp_format.length() > 0) {
                dateFormat = new SimpleDateFormat(timestamp_format);
                dateFormat.setTimeZone(TimeZone.getTimeZone(getTime_zone()));
            } else {
                // Default pattern runs year, month, day and hour together with no separators, then
                // colon-separated minutes and seconds and a milliseconds field.
                dateFormat = new SimpleDateFormat("yyyyMMddHH:mm:ss.S");
                dateFormat.setTimeZone(TimeZone.getTimeZone(getTime_zone()));
            }
        }
        return dateFormat;
    }

    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IPOIEndpoint#formatTimestamp(java.util.Date)
     */
    @Override
    public String formatTimestamp(Date time) {
        final String methodName = "formatTimestamp(Date)";
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, methodName);
        }

        // time.toString() is the starting result; it also means a null time throws
        // NullPointerException before any formatting.
        String result = time.toString();
        if (logger.isLoggable(Level.FINE)) {
            logger.fine(getFormatMessage("Original time: " + time));
        }
        SimpleDateFormat format = getDateFormat();
        if (format != null) {
            // Formatting under TIMESTAMP_LOCK keeps two threads from using the formatter's
            // internal calendar at once.
            synchronized (TIMESTAMP_LOCK) {
                result = format.format(time);
            }
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(getFormatMessage("Formatted timestamp: " + result));
            }
        } else {
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(getFormatMessage("Date formatter is not configured"));
            }
        }

        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, methodName);
        }
        return result;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IPOIEndpoint#formatTimestamp(java.util.Calendar)
     */
    @Override
    public String formatTimestamp(Calendar time) {
        final String methodName = "formatTimestamp(Calendar)";
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, methodName);
        }
        // Goes through the Calendar's instant, so the Calendar's own zone is ignored and the
        // endpoint's configured zone decides the text.
        String result = formatTimestamp(time.getTime());
        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, methodName);
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IPOIEndpoint#parseTimestamp(java.lang.String)
     */
    @Override
    public Date parseTimestamp(String time) throws ParseException {
        final String methodName = "formatTimestamp(String)";
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, methodName);
        }
        if (logger.isLoggable(Level.FINE)) {
            logger.fine(getFormatMessage("Parse timestamp: " + time));
        }
        Date result = null;
        SimpleDateFormat format = getDateFormat();
        if (format != null) {
            synchronized (TIMESTAMP_LOCK) {
                // SimpleDateFormat.parse throws ParseException when no date can be read from the
                // start of the text, and that exception reaches the caller. The text is read in
                // the configured zone, so one wall-clock string gives different instants under
                // GMT+0 and GMT+5.
                result = format.parse(time);
            }
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(getFormatMessage("Parsed timestamp: " + result));
            }
        } else {
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(getFormatMessage("Date formatter is not configured"));
            }
        }

        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, methodName);
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#getServerId()
     */
    @Override
    public String getServerId() {
        return serverId;
    }

    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#getAdapterId()
     */
    @Override
    public String getAdapterId() {
        return adapterId;
    }

    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#getTimeToLive()
     */
    @Override
    public int getTimeToLive() {
        return time_to_live;
    }

    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#getHda_max_records()
     */
    @Override
    public int getHda_max_records() {
        return hda_max_records;
    }

    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#getHda_processed_data_interval_limit()
     */
    @Override
    public long getHda_processed_data_interval_limit() {
        return hda_processed_data_interval_limit;
    }

    public long getHda_timeout() {
        return hda_timeout;
    }

    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#getPropertiesMap()
     */
    @Override
    public Map<String, AdapterPropertyItem> getPropertiesMap() {
        // Returns the map field itself, holding every named, valued item passed to
        // setAdapterProperty, built-in names included.
        return propertiesMap;
    }

    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#testConnection()
     */
    @Override
    public ITestResult testConnection() {
        return TestResultFactory.getNotSupportedResult();
    }
    
    /**
     * Receives only items with a non-null name and value whose name matches none of the built-in
     * properties; it is called synchronously from setAdapterProperty.
     */
    public abstract void setEndpointProperty(AdapterPropertyItem propertyItem);

    /* (non-Javadoc)
     * <p> Some protocols deliver the timestamp as a string within the subscription
     * result or attribute map. Default is false.
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#isTimestampTypeString()
     */
    @Override
    public boolean isTimestampTypeString() {
        return false;
    }
    
    private static String getFormatMessage(String msg) {
        // Wraps any log text in the CDIAD120I entry of the ADAPTERS message catalog, with msg as
        // the entry's only argument.
        String formatInfo = MessageHelper.getDefault().getErrorMessage(
                MessageHelper.ADAPTERS, "CDIAD120I",
                new String[] {
                    msg});
        return formatInfo;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#enabledHDAProcessedData()
     */
    @Override
    public boolean enabledHDAProcessedData(){
        // True only when Enable_HDA_Processed_Data is true and the subclass reports support; both
        // are false with this class's defaults.
        if ( (this.enableHDAProcessedData) && (supportHDAProcessedData()) ) 
            return true;
        return false;
    }
    
    /** 
     * Default all adapter does not support multiple POI
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#enableMultiplePOI_DA()
     */
    @Override
    public boolean enableMultiplePOI_DA() {
        return enableMultiplePOI;
    }
    
    /**
     * Subclass should extend this method to return true to support HDA processed.
     * @return false default. 
     */
    protected boolean supportHDAProcessedData(){
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#historicalRead(java.lang.String, java.lang.String[], java.util.Date, java.util.Date, long, long)
     */
    @Override
    public List<IReadResult>[] historicalRead(String poiName,
            String[] measurementIds, Date startTime, Date endTime,
            long aggregateId, long sampleInterval) throws Exception {
      // base class return null 
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#historicalRead(java.lang.String, java.lang.String, java.util.Date, java.util.Date, long, long)
     */
    @Override
    public List<IReadResult> historicalRead(String poiName,
            String measurementId, Date startTime, Date endTime,
            long aggregateId, long sampleInterval) throws Exception {
        String methodName = "historicalRead(processed data, single measurement id)";
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, methodName);
          }
        List<IReadResult> result = null;
        // Wraps the single id in a one-element array and reuses the array overload, so a subclass
        // overriding only that overload serves both calls.
        String[] measurementIds = { measurementId };
        List<IReadResult>[] results = historicalRead(poiName, measurementIds, startTime, 
                endTime, aggregateId, sampleInterval);
        // A null or empty array gives a null result; otherwise only the first list is returned.
        if ( results != null && results.length >= 1) {
            result = results[0];
        }
        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, methodName);
          }
        return result;
    }

    /**
     * The flag will be used to control weather adapter set the property or not during DAS initialization
     * @return default false.
     */
    protected boolean getDefaultEnableHDAProcessData() {
        // default always false. All the DA need calculate the processed
        // data by themselves
        return false;
    }

    /**
     * The flag will be used to control weather adapter set the property or not during DAS initialization
     * @return default true.
     */
    protected boolean getDefaultEnableDAMultipleMeasurementIds() {
        // default always true. all the DA use/honor the multiple measurements by default
        return true;
    }

    /**
     * The flag will be used to control weather adapter set the property or not during DAS initialization
     * @return default true.
     */
    protected boolean getDefaultEnableHDAMultipleMeasurementIds() {
        // default to true. Honor HDA multiple measurement ids by default
        return true;
    }
 
    /**
     * Return the default HDA processed data interval limit.
     * @return default interval limit
     */
    protected long getDefaultHDA_Processed_Interval_Limit() {
        // Starting value for hda_processed_data_interval_limit; HDA_Processed_Data_Interval_Limit
        // replaces it only with a positive number.
        return 2000L;
    }

    /**
     * Set the HDA_PROCESSED_DATA_INTERVAL_LIMIT
     */
    public void setHda_processed_data_interval_limit(long hda_processed_data_interval_limit) {
        // Unlike the property path, this setter accepts zero and negative values.
        this.hda_processed_data_interval_limit = hda_processed_data_interval_limit;
    }

    /**
     * Get a instance available which is cloned from endpoint and hold in endpointList 
     */
    @Override
    public synchronized IAdapterEndpoint getInstance() {
        final String methodName = "getInstance";
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, methodName);
        }
        // Synchronized on this prototype, so concurrent getInstance calls queue and one caller at
        // a time scans the list and claims an instance; release runs on a clone and does not need
        // this lock.
        List<AbstractAdapterEndpoint> endpointList = getEndpointList();
        // Taken once before the loop; a successful clone ends the loop, so the size is not reread.
        int currentListSize = endpointList.size();
        if (logger.isLoggable(Level.FINE)) {
            logger.fine(getFormatMessage("Available endpoint list: " + currentListSize));
        }

        AbstractAdapterEndpoint availableEndpoint = null;

        do {
            Iterator<AbstractAdapterEndpoint> i = endpointList.iterator();
            while (i.hasNext()) {
                AbstractAdapterEndpoint endpoint = i.next();
                // isAvailable and startWorking are separate calls, but the lock getInstance holds
                // on this prototype keeps another getInstance caller from claiming the same idle
                // instance in between.
                if (endpoint.isAvailable()) {
                    availableEndpoint = endpoint;
                    availableEndpoint.startWorking();
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine(getFormatMessage("Retrieve available " + adapterId + " endpoint #"
                                + availableEndpoint.endpointId + ", hashCode: " + availableEndpoint.hashCode()));
                    }
                    break;
                }
            }
            if (availableEndpoint == null) {
                if (currentListSize < max_instances) {
                    try {
                        // The pooled copy comes from this prototype, which itself is never added
                        // to the list or returned.
                        availableEndpoint = (AbstractAdapterEndpoint) this.clone();
                        endpointList.add(availableEndpoint);
                        // Ids are the list size after adding, so with max_instances 10 the clones
                        // get ids 1 to 10 and the prototype keeps 0.
                        availableEndpoint.endpointId = endpointList.size();
                        if (logger.isLoggable(Level.FINE)) {
                            logger.fine(getFormatMessage("Creating new " + adapterId + ", id: "
                                    + availableEndpoint.endpointId + ", hashCode: " + availableEndpoint.hashCode()));
                        }
                        availableEndpoint.startWorking();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine("Waiting for an  " + adapterId + " endpoint instance being released");
                    }
                    // All instances of one concrete class share getClass() as a monitor, which
                    // release also uses; two different adapter subclasses use separate monitors.
                    synchronized (getClass()) {
                        try {
                            // Checking under the same monitor that release holds while setting the
                            // flag and calling notifyAll means a release landing between the scan
                            // above and this point is seen here instead of being slept through.
                            if (!hasAvailableEndpoint(endpointList)) {
                                // wait releases only the class monitor while the prototype's lock
                                // stays held, so other getInstance callers block at entry while
                                // this one sleeps; after waking, the do-while scans again.
                                getClass().wait();
                            }
                        } catch (InterruptedException e) {
                            if (logger.isLoggable(Level.FINE)) {
                                logger.fine(getFormatMessage("No " + adapterId + " endpoint is released within 5 seconds"));
                            }
                        }
                    }
                }
            }
        } while (availableEndpoint == null);

        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, methodName);
        }
        return availableEndpoint;
    }
    
    /**
     * Reads the flag under this instance's lock, the same lock startWorking uses to clear it.
     */
    private synchronized boolean isAvailable(){
        final String methodName = "isAvailable";
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, methodName);
        }
        if (logger.isLoggable(Level.FINE)) {
            logger.fine(getFormatMessage(adapterId + " endpoint #" + this.endpointId+ " isAvailable: " + available
                    + ", instance hashcode: " + hashCode() ));
        }
        
        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, methodName);
            }
        return available;
    }
    
    private synchronized void startWorking() {
        final String methodName = "startWork";
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, methodName);
        }
        if (logger.isLoggable(Level.FINE)) {
            logger.fine(getFormatMessage(getFormatMessage(adapterId + "endpoint #" + this.endpointId
                    + " start working, instance hashcode: " + hashCode())));
        }
        // Marks the instance busy until release is called on it, so a caller that never releases
        // permanently removes one instance from the pool.
        available = Boolean.FALSE;
        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, methodName);
        }
    }

    /**
     * this method is synchronized to set the available flag to true and release waiting thread from getInstance.
     */
    @Override
    public synchronized void release() {
        final String methodName = "release";
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, methodName);
        }
        if (logger.isLoggable(Level.FINE)) {
            logger.fine(getFormatMessage(getFormatMessage(adapterId + " endpoint #" + this.endpointId + " releasd, instance hashcode: "
                    + hashCode() )));
        }

        // Setting the flag and calling notifyAll under the class monitor pairs with the
        // check-and-wait in getInstance, so a waiter either sees TRUE before waiting or is woken
        // by this call.
        synchronized (getClass()) {
            available = Boolean.TRUE;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(getFormatMessage("Class " + getClass().getName() + " object hashcode: " + getClass().hashCode()));
            }
            // notifyAll wakes every thread waiting on this class, including those pooling for
            // other prototypes of the same class; each rescans its own list.
            getClass().notifyAll();
        }
        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, methodName);
        }
    }
    
    private static boolean hasAvailableEndpoint(List<AbstractAdapterEndpoint> list) {
        for (AbstractAdapterEndpoint endpoint : list) {
            // Reads the field directly rather than through isAvailable, while the caller holds the
            // class monitor that release writes under.
            if (Boolean.TRUE.equals(endpoint.available)) {
                return true;
            }
        }
        return false;
    }

    private synchronized List<AbstractAdapterEndpoint> getEndpointList() {
        // Created on the first getInstance or preDestroy call; it holds only clones.
        if (endpointList == null) {
            endpointList = new ArrayList<AbstractAdapterEndpoint>();
        }
        return endpointList;
    }

    /* sync read multiple POI measurement Id. 
     * (non-Javadoc)
     * @see com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint#syncRead(java.lang.String[])
     */
    @Override
    public List<IReadResult> syncRead(String[] poi_measurements)
            throws Exception {
        // Base class has no multi-POI read and returns null rather than throwing, unlike the
        // multi-measurement overloads above.
        return null;
    }

    @Override
    public int getInstanceId() {
        // 0 for the prototype and 1 upwards for clones made by getInstance.
        return this.endpointId;
    }
    
    @Override
    public void preDestroy() {
        final String methodName = "preDestroy "+adapterId;
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, methodName);
        }
        List<AbstractAdapterEndpoint> endpointList = getEndpointList();
        // executeDestroy runs on each pooled clone, busy or idle alike; the prototype's own
        // executeDestroy is not called here.
        for (AbstractAdapterEndpoint endpoint : endpointList) {
          endpoint.executeDestroy();
        }
        
        if (logger.isLoggable(Level.FINE)) {
          logger.exiting(CLASS_NAME, methodName);
        }
    }

    /**
     * This method closes any resources for the adapter that need to be closed upon destruction
     * and should be overridden by the adapter to perform any necessary clean up
     */
    protected void executeDestroy() {
      // do nothing in this default implementation
    }
}
