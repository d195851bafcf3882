package com.ibm.frameworks.industrial.studio.model.util;

import com.ibm.frameworks.industrial.base.util.HttpUrlConnectionHelper;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.GlobalSettingsVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertyListVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedPathListVO;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.JViewsEncodeString;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class defines the set of commands that can be used to connect to the
 * server adapter services. The class is a 
 * singleton and therefore must be retrieved using the getDefault()
 * method.
 */
public class AdapterModelRequestHelper extends RSMVisualRequestHelper
{

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";	
	
	private static final Logger logger =
		Logger.getLogger(AdapterModelRequestHelper.class.getCanonicalName(),
			"com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");

    private static AdapterModelRequestHelper idefault = null;
    private static boolean isTestMode = false;
    private static String modelHostURL = "localhost";
    public static String response = "object";

    // local m2m adapter repository web services URLs
    protected static final String reinitialize = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=reInitializeCache&adapterID={1}";
    protected static final String listServerAdapters = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=listServerAdapters";
    protected static final String getAdapterSettings = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=getAdapterSettings";
    protected static final String getAdapterInstanceSettings = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=getAdapterInstanceSettings&adapterID={1}";
    protected static final String getDefaultAdapterInstanceSettings = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=getDefaultAdapterInstanceSettings&adapterType={1}";

    protected static final String createServerAdapterInstance = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=createServerAdapterInstance&adapterName={1}&adapterDescription={2}&adapterType={3}&queueName={4}&connectorName={5}";
    protected static final String createServerAdapter = "{0}/ServerAdapter/adapter/createserveradapter?adapterName={1}&adapterDesc={2}&adapterType={3}&uniqueId={4}&vendor={5}&versionMajor={6}&versionMinor={7}&versionSubminor={8}&queueName={9}&adapterId={10}";
    protected static final String stopServerAdapter = "{0}/ServerAdapter/adapter/stopserveradapter?uniqueId={1}&queueName={2}";
    
    protected static final String updateAdapterSettings = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=updateAdapterSettings&queueName={1}&conFactory={2}&jndiInitialContextFactory={3}&jndiProviderURL={4}";
    protected static final String configureUIB = "{0}/ServerAdapter/adapter/configureUIB?sessionHeartbeat={1}&requestTimeout={2}&uibRegReqTimeout={3}&uibRegistrarQueueName={4}&connectionFactory={5}&jndiInitialContextFactory={6}&jndiProviderURL={7}&userName={8}&password={9}";

    /* M2MMAT URLS */
    protected static final String importTrimmedModelFromFile = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=importTrimmedModelFromFile";
    protected static final String listTrimmedPaths = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=listTrimmedPaths";
    protected static final String updateTrimmedPaths = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=updateTrimmedPathOfServerAdapterInstance&adapterID={1}&trimmedPathName={2}";
    protected static final String importModelInstances = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=importModelInstances&adapterID={1}";
    protected static final String viewModelInstances = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=viewModelInstances&adapterID={1}";
    protected static final String bulkLoad = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=bulkLoad&adapterID={1}";
    protected static final String autoMapModels = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=autoMapModels&adapterID={1}";
    protected static final String viewModelPairs = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=viewModelPair&adapterID={1}";

    // connector instance URLs
    protected static final String callCreateConnectorWebservice = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=callCreateConnectorWebservice";
    protected static final String createConnectorInstance = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=createConnectorInstance&connectorName={1}&connectorDescription={2}&connectorType={3}&endpointURL={4}&datasourceType={5}&timeZone={6}&timeFormat={7}&refreshRate={8}";
    protected static final String listAllConnectors = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=listAllConnectors&connectorType={1}";
    protected static final String updateConnectorEndpoint = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=updateConnectorEndpoint&connectorName={1}&serviceEndpointURL={2}";
    protected static final String deleteAdapterInstance = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=deleteAdapterInstance&adapterID={1}";
    
    protected static final String deleteAdapter = "{0}/ServerAdapter/adapter/deleteserveradapter?uniqueId={1}&queueName={2}";

    protected static final String deleteConnectorInstance = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=deleteConnectorInstance&connectorName={1}";
    protected static final String getConnectorInstance = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=getConnectorInstance&connectorName={1}";
    protected static final String associateConnector = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=associateConnector&adapterID={1}&oldConnectorName={2}&newConnectorName={3}";

    // private constructor - singleton
    private AdapterModelRequestHelper()
    {
    }

    /**
     * Method used to access the default instance.
     * 
     * @return AdapterModelRequestHelper
     */
    public static AdapterModelRequestHelper getDefault()
    {
        if (idefault == null)
        {
            idefault = new AdapterModelRequestHelper();
            if (isTestMode)
            {
                modelHostURL = HttpUrlConnectionHelper.getProtocol() + "://localhost:9083";
            }
            else
            {
                modelHostURL = rsmhostURL;
            }
        }
        return idefault;
    }
    
    /**
     * The reinitialize method is used to reinitialize the hosted model cache
     * of an adapter instance.
     * 
     * @param adapterID
     *            an int value representing ID of the adapter instance
     * @return Boolean - the result returned by the server
     */
    public Boolean reinitialize(int adapterID)
    {
        Boolean rslt = false;
        try
        {
            String aURL = MessageFormat.format(reinitialize, modelHostURL, String.valueOf(adapterID));
            Object obj = makeObjectURLCall(aURL);
            rslt = (Boolean) obj;
        }
        catch (Exception e)
        {
            System.out.println("reinitialize Exception: " + e.toString());
        }
        return rslt;
    }
    
    /**
     * The listServerAdapters method is used to list all of the currently
     * configured adapter instances.
     * 
     * @return AdapterInstanceListVO - a List of server adapters
     */
    public AdapterInstanceListVO listServerAdapters()
    {
        AdapterInstanceListVO rslt = null;
        try
        {
            String aURL = MessageFormat.format(listServerAdapters, modelHostURL, response);
            Object obj = makeObjectURLCall(aURL);
            rslt = (AdapterInstanceListVO)obj;
        }
        catch (Exception e)
        {
            System.out.println("listServerAdapters Exception: " + e.toString());
        }

        return rslt;
    }
    
    /**
     * The updateAdapterSettings method is used to set the global server adapter settings.
     * 
     * @param queueName
     *            JMS queue name for adapters
     * @param conFactory
     *            connection factory for JMS adapters to use
     * @param jndiInitialContextFactory
     *            initial context factory for JMS adapters to use
     * @param jndiProviderURL
     *            JMS provider URL for adapters to use
     * @param userName
     *            username for queue
     * @param password
     *            password for queue
     * @return Boolean - true if the settings were successfully updated
     */
    public Boolean updateAdapterSettings(String queueName, String conFactory, 
    		String jndiInitialContextFactory, String jndiProviderURL, String userName, String password)
    {
        Boolean rslt = false;
        try
        {
            String pwdEndcoded = JViewsEncodeString.encodeString(password);

            String aURL = MessageFormat.format(updateAdapterSettings, modelHostURL,
                    URLEncoder.encode(queueName),
                    URLEncoder.encode(conFactory),
                    URLEncoder.encode(jndiInitialContextFactory),
                    URLEncoder.encode(jndiProviderURL));
            String data = "userName=" + URLEncoder.encode(userName) + "&" + 
            			  "password=" + URLEncoder.encode(pwdEndcoded);
            Object obj = makePostObjectURLCall(aURL, data);
            rslt = (Boolean) obj;
        }
        catch (Exception e)
        {
    		logger.log(Level.SEVERE, "CDIST0655E", e.toString());
        }
        return rslt;
    }
    
    /**
     * The configureUIB method is used to set the UIB connectivity settings.
     * 
     * @param sessionHeartbBeat
     *            session time out for UIB
     * @param reqTimeout
     *            default request time out for UIB interactions
     * @param uibReqTimeout
     *            default queue time out for UIB interactions
     * @param queueName
     *            JMS queue name for UIB
     * @param conFactory
     *            connection factory for JMS UIB to use
     * @param jndiInitialContextFactory
     *            initial context factory for JMS adapters to use
     * @param jndiProviderURL
     *            JMS provider URL for adapters to use
     * @param userName
     *            username for queue
     * @param password
     *            password for queue
     * @return Boolean - true if the settings were successfully updated
     */
    public Boolean configureUIB(int sessionHeartbBeat,
    							int reqTimeout,
    							int uibReqTimeout, 
    							String queueName, 
    							String conFactory, 
    							String jndiInitialContextFactory, 
    							String jndiProviderURL,
    							String userName,
    							String password)
    {
        Boolean rslt = false;
        try
        {
            String pwdEndcoded = JViewsEncodeString.encodeString(password);

            String aURL = MessageFormat.format(configureUIB, modelHostURL,
                    String.valueOf(sessionHeartbBeat),
                    String.valueOf(reqTimeout),
                    String.valueOf(uibReqTimeout),
                    URLEncoder.encode(queueName),
                    URLEncoder.encode(conFactory),
                    URLEncoder.encode(jndiInitialContextFactory),
                    URLEncoder.encode(jndiProviderURL),
                    URLEncoder.encode(userName),
                    URLEncoder.encode(pwdEndcoded));
            Object obj = makeObjectURLCall(aURL);
            rslt = (Boolean) obj;
        }
        catch (Exception e)
        {
    		logger.log(Level.SEVERE, "CDIST0656E", e.toString());
        }
        return rslt;
    }
    
    /**
     * The getAdapterInstanceSettings method is used to retrieve detailed
     * information about the adapter instance
     * 
     * return AdapterInstanceVO
     */
    public AdapterInstanceVO getAdapterInstanceSettings(int adapterID)
    {
        AdapterInstanceVO rslt = null;
        try
        {
            String aURL = MessageFormat.format(getAdapterInstanceSettings, modelHostURL, String.valueOf(adapterID));
            Object obj = makeObjectURLCall(aURL);
            rslt = (AdapterInstanceVO)obj;
        }
        catch (Exception e)
        {
            System.out.println("getAdapterSettings Exception: " + e.toString());
        }

        return rslt;
    }
    
    /**
     * The getAdapterSettings method is used to retrieve the global adapter settings
     * return GlobalSettingsVO
     */
    public GlobalSettingsVO getAdapterSettings()
    {
        GlobalSettingsVO rslt = null;
        try
        {
            String aURL = MessageFormat.format(getAdapterSettings, modelHostURL, response);
            Object obj = makeObjectURLCall(aURL);
            rslt = (GlobalSettingsVO)obj;
        }
        catch (Exception e)
        {
            System.out.println("getAdapterSettings Exception: " + e.toString());
        }

        return rslt;
    }
    
    /**
     * The createServerAdapterInstance method is used to create a server adapter instance
     * @return AdapterInstanceVO - the created adapter instance
     */
    public AdapterInstanceVO createServerAdapterInstance(
    		String adapterName, 
    		String adapterDescription,
    		String adapterType,
    		String queueName,
    		String connectorName)
    {
        AdapterInstanceVO rslt = null;
        
        try
        {
            String aURL = MessageFormat.format(createServerAdapterInstance, modelHostURL, 
            		URLEncoder.encode(adapterName), 
            		URLEncoder.encode(adapterDescription), 
            		URLEncoder.encode(adapterType),
            		URLEncoder.encode(queueName),
            		URLEncoder.encode(connectorName));
            Object obj = makeObjectURLCall(aURL);
            rslt = (AdapterInstanceVO)obj;
        }
        catch (Exception e)
        {
			logger.log(Level.SEVERE, "CDIST0657E", e.toString());
        }
        return rslt;
    }
    
    /**
     * The createServerAdapter method is used to create an adapter
     */
    public void createServerAdapter(String adapterName,
    		String adapterDescription,
    		String adapterType,
    		String uniqueID,
    		String vendor,
    		String versionMajor,
    		String versionMinor,
    		String versionSubMinor,
    		String queueName,
    		int adapterID)
    {
        try
        {
            String aURL = MessageFormat.format(createServerAdapter, modelHostURL, 
            		URLEncoder.encode(adapterName), 
            		URLEncoder.encode(adapterDescription), 
            		URLEncoder.encode(adapterType),
            		URLEncoder.encode(uniqueID),
            		URLEncoder.encode(vendor),
            		URLEncoder.encode(versionMajor),
            		URLEncoder.encode(versionMinor),
            		URLEncoder.encode(versionSubMinor),
            		URLEncoder.encode(queueName),
            		String.valueOf(adapterID));
            
            makeObjectURLCall(aURL);
        }
        catch (Exception e)
        {
			logger.log(Level.SEVERE, "CDIST0658E", e.toString());
        }
    }
    
    /**
     * The stopServerAdapter method is used to stop and unregister an adapter
     */
    public void stopServerAdapter(String uniqueID, String queueName)
    {
        try
        {
            String aURL = MessageFormat.format(stopServerAdapter, modelHostURL, 
            		URLEncoder.encode(uniqueID),
            		URLEncoder.encode(queueName));
            
            makeObjectURLCall(aURL);
        }
        catch (Exception e)
        {
			logger.log(Level.SEVERE, "CDIST0659E", e.toString());
        }
    }
    
    /**
     * The getDefaultAdapterInstanceSettings method is used to retrieve the default configuration
     * for a given adapter type
     * 
     * @param adapterType
     *            String containing the adapter type 
     *            
     * @return AdapterInstanceVO - containing the default adapter settings
     */
    public AdapterInstanceVO getDefaultAdapterInstanceSettings(String adapterType)
    {
        AdapterInstanceVO rslt = null;

        try
        {
            String aURL = MessageFormat.format(getDefaultAdapterInstanceSettings, modelHostURL,  URLEncoder.encode(adapterType));
            Object obj = makeObjectURLCall(aURL);
            rslt = (AdapterInstanceVO)obj;
        }
        catch (Exception e)
        {
			logger.log(Level.SEVERE, "CDIST0660E", e.toString());
        }

        return rslt;
    }
    
    /**
     * Import a trimmed model from an XML document
     * 
     * @param adapterID
     *            int containing adapter ID 
     * @param trimmedPathName
     *            String containing the trimmed path name
     * @param trimmedPathDescription
     *            String containing the trimmed path description 
     * @param trimmedPathXMLDocument
     *            String containing the trimmed path XML document
     * @return boolean
     */
    public boolean importTrimmedModelFromFile(int adapterID, String trimmedPathName, String trimmedPathDescription, String trimmedPathXMLDocument)
    {
        Boolean rslt = false;
        try
        {
            String aURL = MessageFormat.format(importTrimmedModelFromFile, modelHostURL);
            String data = "adapterID=" + adapterID + "&" + 
						  "trimmedPathName=" + URLEncoder.encode(trimmedPathName) + "&" + 
						  "trimmedPathDescription=" + URLEncoder.encode(trimmedPathDescription) + "&" + 
            			  "trimmedPathXMLDocument=" + URLEncoder.encode(trimmedPathXMLDocument);
            Object obj = makePostObjectURLCall(aURL, data);
            rslt = (Boolean) obj;
        }
        catch (Exception e)
        {
			logger.log(Level.SEVERE, "CDIST0661E", e.toString());
        }
        return rslt;
    }
    
    /**
     * The listTrimmedPaths method is used to list all of the trimmed paths
     * 
     * @return TrimmedPathListVO - TrimmedPathListVO of trimmed paths
     */
    public TrimmedPathListVO listTrimmedPaths()
    {
        TrimmedPathListVO rslt = null;
        try
        {
            String aURL = MessageFormat.format(listTrimmedPaths, modelHostURL);
            Object obj = makeObjectURLCall(aURL);
            rslt = (TrimmedPathListVO)obj;
        }
        catch (Exception e)
        {
			logger.log(Level.SEVERE, "CDIST0662E", e.toString());
        }

        return rslt;
    }
       
    /**
     * The updateTrimmedPaths method is used to update the selected trimmed
     * path of an adapter instance
     * 
     * @param trimmedPathName -
     *            a string value of the selected trimmed path name
     * @return boolean - true if the adapter instance was updated
     */
    public Boolean updateTrimmedPaths(int adapterID, String trimmedPathName)
    {
        Boolean rslt = false;
        try
        {
            String aURL = MessageFormat.format(updateTrimmedPaths, modelHostURL, 
            		String.valueOf(adapterID), URLEncoder.encode(trimmedPathName));
            Object obj = makeObjectURLCall(aURL);
            rslt = (Boolean)obj;
        }
        catch (Exception e)
        {
            System.out.println("updateTrimmedPaths Exception: " + e.toString());
        }

        return rslt;
    }
    
    /**
     * The importModelInstances method is used to import the model instances of
     * an adapter instance
     * 
     * @param adapterID
     *            - an int value of the selected adapter id
     * @return boolean
     */
    public Boolean importModelInstances(int adapterID)
    {
        Boolean rslt = false;
        try
        {
            String aURL = MessageFormat.format(importModelInstances, modelHostURL, String.valueOf(adapterID));
            Object obj = makeObjectURLCall(aURL);
            rslt = (Boolean)obj;
        }
        catch (Exception e)
        {
            System.out.println("importModelInstances Exception: " + e.toString());
        }

        return rslt;
    }
    
    /**
     * The viewModelInstances method is used to enumerate the model instance
     * names of an adapter instance
     * 
     * @param adapterID
     *            - an int value of the selected adapter id
     * @return TrimmedModelInstanceListVO - the adapter instance's model instances
     */
    public TrimmedModelInstanceListVO viewModelInstances(int adapterID)
    {
        TrimmedModelInstanceListVO rslt = null;
        try
        {
            String aURL = MessageFormat.format(viewModelInstances, modelHostURL, String.valueOf(adapterID));
            Object obj = makeObjectURLCall(aURL);
            rslt = (TrimmedModelInstanceListVO)obj;
        }
        catch (Exception e)
        {
            System.out.println("viewModelInstances Exception: " + e.toString());
        }

        return rslt;
    }
    
    /**
     * The bulkLoad method is used to select the model parts for bulk data
     * retrieval of an adapter instance
     * 
     * @param adapterID
     *            - an int value of the selected adapter id
     * @return PropertyListVO - if adapter instance parts
     */
    public PropertyListVO bulkLoad(int adapterID)
    {
        PropertyListVO rslt = null;
        try
        {
            String aURL = MessageFormat.format(bulkLoad, modelHostURL, String.valueOf(adapterID));
            Object obj = makeObjectURLCall(aURL);
            rslt = (PropertyListVO)obj;
        }
        catch (Exception e)
        {
            System.out.println("bulkLoad Exception: " + e.toString());
        }

        return rslt;
    }
    
    /**
     * The autoMapModels method is used to map the model elements of an adapter
     * instance
     * 
     * @param adapterID
     *            - an int value of the selected adapter id
     * @return boolean
     */
    public Boolean autoMapModels(int adapterID)
    {
        Boolean rslt = false;
        try
        {
            String aURL = MessageFormat.format(autoMapModels, modelHostURL, String.valueOf(adapterID));
            Object obj = makeObjectURLCall(aURL);
            rslt = (Boolean)obj;
        }
        catch (Exception e)
        {
            System.out.println("autoMapModels Exception: " + e.toString());
        }

        return rslt;
    }
    
    /**
     * The viewModelPairs method is used to view the model pairs of an
     * adapter instance
     * 
     * @param adapterID
     *            - an int value of the selected adapter id
     * @return ModelMappingListVO - from the adapter instance
     */
    public ModelMappingListVO viewModelPairs(int adapterID)
    {
        ModelMappingListVO rslt = null;
        try
        {
            String aURL = MessageFormat.format(viewModelPairs, modelHostURL, String.valueOf(adapterID));
            Object obj = makeObjectURLCall(aURL);
            rslt = (ModelMappingListVO)obj;
        }
        catch (Exception e)
        {
            System.out.println("viewModelPairs Exception: " + e.toString());
        }

        return rslt;
    }
    
    /**
     * The callCreateConnectorWebservice method is used to create a connector
     * @param connectorName - a string value of the connector name
     * @param connectorDescription - a string value of the connector description
     * @param connectorType - a string value of the type of connector
     * @param databaseType - a string value of the database type
     * @param jndiName - a string value of the connector JNDI name
     * @param poiQuery - a string value of the connector query for the points
     * @param whereCls - a string value of the connector query for time span
     * @param tagColumn - a string value of the tag name column
     * @param timestampColumn - a string value of the timestamp column
     * @param timestampFormat - a string value of the timestamp format
     * @param timeZone - a string value of the time zone
     * @param quality - a string value of the quality
     * @param username - a string value of the database user name
     * @param password - a string value of the database password
     * @param measurementColumnNames - a string array of the database measurement column names
     * @param measurementDefaultValues - a string array of the database measurement default values
     * @param refreshRate - a string value of the refresh rate
     * @return Boolean - true if the connector was created
     */
    public Boolean callCreateConnectorWebservice(String connectorName, 
    											 String connectorDescription,
    											 String connectorType, 
    											 String databaseType, 
    											 String jndiName, 
    											 String poiQuery, 
    											 String whereCls, 
    											 String tagColumn, 
    											 String timestampColumn, 
    											 String timestampFormat,
    											 String timeZone,
    											 String quality,
    											 String username,
    											 String password,
    											 String[] measurementColumnNames,
    											 String[] measurementDefaultValues,
    											 String refreshRate)
    {
        Boolean rslt = false;
        
        try
        {
            String pwdEndcoded = JViewsEncodeString.encodeString(password);
            
            String aURL = MessageFormat.format(callCreateConnectorWebservice, modelHostURL);
            
	    	StringBuffer measurementColumns = new StringBuffer();
            for (int i=0; i<measurementColumnNames.length; i++) 
            {
            	measurementColumns.append(measurementColumnNames[i]);
            	if (i != (measurementColumnNames.length-1))
            		measurementColumns.append(",");
            }
            
            StringBuffer defaultValues = new StringBuffer();
            for (int i=0; i<measurementDefaultValues.length; i++) 
            {
            	defaultValues.append(measurementDefaultValues[i]);
            	if (i != (measurementDefaultValues.length-1))
            		defaultValues.append(",");
            }
            
            String data = "connectorName=" + URLEncoder.encode(connectorName) + "&" + 
						  "connectorDescription=" + URLEncoder.encode(connectorDescription) + "&" + 
					 	  "connectorType=" + connectorType + "&" +
						  "databaseType=" + URLEncoder.encode(databaseType) + "&" +
						  "jndiName=" + URLEncoder.encode(jndiName) + "&" + 
						  "whereCls=" + URLEncoder.encode(whereCls) +	"&" + 
						  "poiQuery=" + URLEncoder.encode(poiQuery) + "&" + 
						  "tagColumn=" + URLEncoder.encode(tagColumn) + "&" + 
						  "timestampColumn=" + URLEncoder.encode(timestampColumn) + "&" + 
						  "timeZone=" + URLEncoder.encode(timeZone) + "&" + 
						  "timestampFormat=" + URLEncoder.encode(timestampFormat) + "&" + 
						  "username=" + URLEncoder.encode(username) + "&" +
						  "password=" + URLEncoder.encode(pwdEndcoded) + "&" +
						  "measurementColumnNames=" + URLEncoder.encode(measurementColumns.toString()) + "&" +
						  "quality=" + URLEncoder.encode(quality) + "&" +
						  "defaultValues=" + URLEncoder.encode(defaultValues.toString()) + "&" +
						  "refreshRate=" + URLEncoder.encode(refreshRate);
            
            Object obj = makePostObjectURLCall(aURL, data);
            rslt = (Boolean)obj;
        }
        catch (Exception e)
        {
    		logger.log(Level.SEVERE, "CDIST0663E", e.toString());
        }
        return rslt;
    }

    /**
     * The createWebserviceConnectorInstance method is used to create a connector instance
     * return boolean - true if the instance was created
     */
    public boolean createWebserviceConnectorInstance(String connectorName, 
    												 String connectorDescription, 
    												 String connectorType,
                                  					 String endpointURL,
                                  					 String datasourceType,
                                  					 String timeZone,
                                  					 String timeFormat,
                                  					 String refreshRate)
    {
        Boolean rslt = false;
        try
        {
            String aURL = MessageFormat.format(createConnectorInstance, modelHostURL, 
            		URLEncoder.encode(connectorName), 
            		URLEncoder.encode(connectorDescription), 
            		URLEncoder.encode(connectorType),
            		URLEncoder.encode(endpointURL),
            		URLEncoder.encode(datasourceType),
            		URLEncoder.encode(timeZone),
            		URLEncoder.encode(timeFormat),
            		URLEncoder.encode(refreshRate));
            Object obj = makeObjectURLCall(aURL);
            rslt = (Boolean)obj;
        }
        catch (Exception e)
        {
    		logger.log(Level.SEVERE, "CDIST0664E", e.toString());
        }
        return rslt;
    }
    
    /**
     * The updateConnectorEndpoint method is used to update the service endpoint of the connector
     */
    public Boolean updateConnectorEndpoint(String connectorName, String serviceEndpointURL)
    {
        Boolean rslt = false;
        try
        {
            String aURL = MessageFormat.format(updateConnectorEndpoint, modelHostURL, 
            		URLEncoder.encode(connectorName),
            		URLEncoder.encode(serviceEndpointURL));
            Object obj = makeObjectURLCall(aURL);
            rslt = (Boolean)obj;
        }
        catch (Exception e)
        {
    		logger.log(Level.SEVERE, "CDIST0665E", e.toString());
        }
        return rslt;
    }
    
    /**
     * The listAllConnectors method is used to list all of the currently
     * configured connector instances.
     * 
     * @param connectorType -
     *            a string value of the connector type
     * @return ConnectorInstanceListVO - a List of connectors
     */
    public ConnectorInstanceListVO listAllConnectors(String connectorType)
    {
        ConnectorInstanceListVO rslt = null;
        try
        {
            String aURL = MessageFormat.format(listAllConnectors, modelHostURL,
            		URLEncoder.encode(connectorType));
            Object obj = makeObjectURLCall(aURL);
            rslt = (ConnectorInstanceListVO)obj;
        }
        catch (Exception e)
        {
    		logger.log(Level.SEVERE, "CDIST0666E", e.toString());
        }
        return rslt;
    }
    
    /**
     * The deleteAdapterInstance method is used to stop and delete the adapter instance from
     * the adapter instance configuration database.
     * 
     * @param adapterID
     *            - an int value of the selected adapter id to deleted
     * @return boolean
     */
    public boolean deleteAdapterInstance(int adapterID)
    {
        Boolean rslt = false;
        try
        {
            String aURL = MessageFormat.format(deleteAdapterInstance, modelHostURL, String.valueOf(adapterID));
            Object obj = makeObjectURLCall(aURL);
            rslt = (Boolean)obj;
        }
        catch (Exception e)
        {
    		logger.log(Level.SEVERE, "CDIST0667E", e.toString());
        }
        return rslt;
    }    
    
    /**
     * The deleteAdapter method is used to delete an adapter
     * 
     * @param uniqueID
     *            - a string value of the unique id of the adapter to delete
     * @param queueName
     *            - a string value of the queue name
     * @return boolean
     */
    public boolean deleteAdapter(String uniqueID, String queueName)
    {
        Boolean rslt = false;
        try
        {
            String aURL = MessageFormat.format(deleteAdapter, modelHostURL, 
            		URLEncoder.encode(uniqueID),
            		URLEncoder.encode(queueName));
            Object obj = makeObjectURLCall(aURL);
            rslt = (Boolean)obj;
        }
        catch (Exception e)
        {
    		logger.log(Level.SEVERE, "CDIST0668E", e.toString());
        }
        return rslt;
    }
    
    
    /**
     * The deleteConnectorInstance method is used to delete the connector instance from
     * the connector configuration database
     * 
     * @param connectorName
     *            - a string value of the selected connector name to delete
     * @return boolean
     */
    public boolean deleteConnectorInstance(String connectorName)
    {
        Boolean rslt = false;
        try
        {
            String aURL = MessageFormat.format(deleteConnectorInstance, modelHostURL, 
            		URLEncoder.encode(connectorName));
            Object obj = makeObjectURLCall(aURL);
            rslt = (Boolean)obj;
        }
        catch (Exception e)
        {
    		logger.log(Level.SEVERE, "CDIST0669E", e.toString());
        }
        return rslt;
    }
    
    /**
     * The getConnectorInstance method is used to get the instance info of a connector
     */
    public ConnectorInstanceVO getConnectorInstance(String connectorName)
    {
        ConnectorInstanceVO rslt = null;
        try
        {
            String aURL = MessageFormat.format(getConnectorInstance, modelHostURL, 
                    URLEncoder.encode(connectorName));
            Object obj = makeObjectURLCall(aURL);
            rslt = (ConnectorInstanceVO)obj;
        }
        catch (Exception e)
        {
			logger.log(Level.SEVERE, "CDIST0655E", e.toString());
        }
        return rslt;
    }
    
    /**
     * The associateConnector method is used to associate a new connector to an adapter instance
     */
    public Boolean associateConnector(int adapterID, String oldConnectorName, String newConnectorName)
    {
        Boolean rslt = false;
        try
        {
            String aURL = MessageFormat.format(associateConnector, modelHostURL, 
            		String.valueOf(adapterID), URLEncoder.encode(oldConnectorName), URLEncoder.encode(newConnectorName));
            Object obj = makeObjectURLCall(aURL);
            rslt = (Boolean)obj;
        }
        catch (Exception e)
        {
    		logger.log(Level.SEVERE, "CDIST0671E", e.toString());
        }
        return rslt;
    }
}
