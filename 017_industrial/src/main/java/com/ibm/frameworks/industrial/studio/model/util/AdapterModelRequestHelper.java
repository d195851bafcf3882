package com.ibm.frameworks.industrial.studio.model.util;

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

/**
 * Client for the adapter and connector services. Every call formats one of the URL templates below
 * with modelHostURL as {0}, sends it through the inherited makeObjectURLCall or
 * makePostObjectURLCall, and casts the reply to the expected type. Exceptions are caught and
 * printed, so callers never see them: a failed Boolean call returns false and a failed object call
 * returns null.
 */
public class AdapterModelRequestHelper extends RSMVisualRequestHelper {

	private static AdapterModelRequestHelper idefault = null;
	
	private static boolean isTestMode = false;
	
	private static String modelHostURL = "localhost";
	
	public static String response = "object";

	/**
	 * In every template {0} is the host prefix, and {1} onward are the arguments in the order they
	 * are passed to MessageFormat.format. If placeholders are reordered, every caller that formats
	 * this template must be reordered to match.
	 */
	protected static final String reinitialize = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=reInitializeCache&adapterID={1}";

	protected static final String listServerAdapters = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=listServerAdapters";
	protected static final String getAdapterSettings = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=getAdapterSettings";
	protected static final String getAdapterInstanceSettings = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=getAdapterInstanceSettings&adapterID={1}";
	
	protected static final String getDefaultAdapterInstanceSettings = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=getDefaultAdapterInstanceSettings&adapterType={1}";
	
	protected static final String createServerAdapterInstance = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=createServerAdapterInstance&adapterName={1}&adapterDescription={2}&adapterType={3}&queueName={4}&connectorName={5}";
	protected static final String createServerAdapter = "{0}/ServerAdapter/adapter/createserveradapter?adapterName={1}&adapterDesc={2}&adapterType={3}&uniqueId={4}&vendor={5}&versionMajor={6}&versionMinor={7}&versionSubminor={8}&queueName={9}&adapterId={10}";
	protected static final String stopServerAdapter = "{0}/ServerAdapter/adapter/stopserveradapter?uniqueId={1}&queueName={2}";
	
	protected static final String updateAdapterSettings = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=updateAdapterSettings&queueName={1}&conFactory={2}&jndiInitialContextFactory={3}&jndiProviderURL={4}"; // posted data: userName, password
	protected static final String configureUIB = "{0}/ServerAdapter/adapter/configureUIB?sessionHeartbeat={1}&requestTimeout={2}&uibRegReqTimeout={3}&uibRegistrarQueueName={4}&connectionFactory={5}&jndiInitialContextFactory={6}&jndiProviderURL={7}&userName={8}&password={9}";
	
	protected static final String importTrimmedModelFromFile = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=importTrimmedModelFromFile"; // posted data: adapterID, trimmedPathName, trimmedPathDescription, trimmedPathXMLDocument
	protected static final String listTrimmedPaths = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=listTrimmedPaths";
	protected static final String updateTrimmedPaths = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=updateTrimmedPathOfServerAdapterInstance&adapterID={1}&trimmedPathName={2}"; 
	protected static final String importModelInstances = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=importModelInstances&adapterID={1}";
	protected static final String viewModelInstances = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=viewModelInstances&adapterID={1}";
	protected static final String bulkLoad = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=bulkLoad&adapterID={1}"; 
	protected static final String autoMapModels = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=autoMapModels&adapterID={1}";
	protected static final String viewModelPairs = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=viewModelPair&adapterID={1}"; 
	
	protected static final String callCreateConnectorWebservice = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=callCreateConnectorWebservice"; 
	protected static final String createConnectorInstance = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=createConnectorInstance&connectorName={1}&connectorDescription={2}&connectorType={3}&endpointURL={4}&datasourceType={5}&timeZone={6}&timeFormat={7}";
	protected static final String listAllConnectors = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=listAllConnectors&connectorType={1}"; 
	protected static final String updateConnectorEndpoint = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=updateConnectorEndpoint&connectorName={1}&serviceEndpointURL={2}";
	protected static final String deleteAdapterInstance = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=deleteAdapterInstance&adapterID={1}";
	
	protected static final String deleteAdapter = "{0}/ServerAdapter/adapter/deleteserveradapter?uniqueId={1}&queueName={2}";
	
	protected static final String deleteConnectorInstance = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=deleteConnectorInstance&connectorName={1}";
	protected static final String getConnectorInstance = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=getConnectorInstance&connectorName={1}";
	protected static final String associateConnector = "{0}/IndFrwksMAServerAdapterServices/obj?rqstType=associateConnector&adapterID={1}&oldConnectorName={2}&newConnectorName={3}";
	
	private AdapterModelRequestHelper() {
	}
	
	/**
	 * Lazily creates the single instance and fixes modelHostURL at that moment. Switching
	 * isTestMode, or any change to rsmhostURL made after the first call, has no effect once the
	 * instance exists. The null check is not synchronized, so two threads making the first call
	 * together can each build an instance.
	 */
	public static AdapterModelRequestHelper getDefault_2() {
		if (idefault == null) {
			idefault = new AdapterModelRequestHelper();
			if(isTestMode) {
				modelHostURL = "http://localhost:9083";
			} else { 
				// This copies rsmhostURL by value. A later change to rsmhostURL is not seen by
				// this helper.
				modelHostURL = rsmhostURL;
			}
		}
		return idefault;
	}

	/**
	 * Refresh the cache .
	 * 
	 * @param adapterID
	 * @return Boolean - returns true if succeeded
	 */
	public Boolean reinitialize(int adapterID) {
		Object obj;
		Boolean rslt = false;
		try {
			// The int id is turned into a string first because MessageFormat would otherwise
			// format a number with locale grouping. For example, 12345 would become "12,345" in an
			// English locale and break the query.
			String aURL = MessageFormat.format(reinitialize, modelHostURL,
					String.valueOf(adapterID));
			obj = makeObjectURLCall(aURL);
			// The cast assumes the service replies with a Boolean. Any other reply type throws
			// ClassCastException, which the catch turns into a false result. A null reply is
			// returned as null, not false.
			rslt = (Boolean) obj;
		} catch (Exception e) {
			System.out.println("reinitialize Exception: " + e.toString());
		}
		return rslt;
	}

	/**
	 * Lists all configured server adapters
	 * 
	 * @return AdapterInstanceListVO
	 */
	public AdapterInstanceListVO listServerAdapters() {
		Object obj;
		AdapterInstanceListVO rslt = null;
		try {
			// The template has no {1}, so MessageFormat ignores the extra response argument and
			// the URL is the same as with the host alone.
			String aURL = MessageFormat.format(listServerAdapters, modelHostURL, response);
			obj = makeObjectURLCall(aURL);
			rslt = (AdapterInstanceListVO) obj;
		} catch (Exception e) {
			System.out.println("listServerAdapters Exception: " + e.toString());
		}
		return rslt;
	}

	/**
	 * Update the adapter settings for current adapter
	 * 
	 * @param queueName
	 * @param conFactory
	 * @param jndiInitialContextFactory
	 * @param jndiProviderURL
	 * @param userName
	 * @param password
	 * @return Boolean - returns true on success
	 */
	public Boolean updateAdapterSettings(String queueName, String conFactory,
			String jndiInitialContextFactory, String jndiProviderURL,
			String userName, String password) {
		Object obj;
		Boolean rslt = false;
		try {
			// encode password before sending
			String pwdEndcoded = JViewsEncodeString.encodeString(password);		
			// Every string argument is URL-encoded before formatting. A null argument makes
			// URLEncoder.encode throw, so the request is never sent and the method returns false.
			String aURL = MessageFormat.format(updateAdapterSettings, modelHostURL,
					URLEncoder.encode(queueName),URLEncoder.encode(conFactory),URLEncoder.encode(jndiInitialContextFactory),
					URLEncoder.encode(jndiProviderURL));
			String data = "userName=" + URLEncoder.encode(userName) + "&" +
					"password=" + URLEncoder.encode(pwdEndcoded);
			obj = makePostObjectURLCall(aURL,data);
			rslt = (Boolean) obj;
		} catch (Exception e) {
			System.out.println("updateAdapterSettings Exception: " + e.toString());
		}
		return rslt;
	}

	/**
	 * Configure UIB
	 * 
	 * @param sessionHeartbBeat
	 * @param reqTimeout
	 * @param uibReqTimeout
	 * @param queueName
	 * @param conFactory
	 * @param jndiInitialContextFactory
	 * @param jndiProviderURL
	 * @param userName
	 * @param password
	 * @return Boolean - returns true on success
	 */
	public Boolean configureUIB(int sessionHeartbBeat, int reqTimeout,
			int uibReqTimeout, String queueName, String conFactory,
			String jndiInitialContextFactory, String jndiProviderURL,
			String userName, String password) {
		Object obj;
		Boolean rslt = false;
		try {
			// encode password before sending
			String pwdEndcoded = JViewsEncodeString.encodeString(password);		
			// The numbers are passed through String.valueOf so that MessageFormat does not add
			// grouping separators. For example, a 60000 ms timeout stays "60000" rather than
			// "60,000".
			String aURL = MessageFormat.format(configureUIB, modelHostURL, String.valueOf(sessionHeartbBeat),String.valueOf(reqTimeout),String.valueOf(uibReqTimeout),
					URLEncoder.encode(queueName),URLEncoder.encode(conFactory),URLEncoder.encode(jndiInitialContextFactory),
					URLEncoder.encode(jndiProviderURL),URLEncoder.encode(userName),URLEncoder.encode(pwdEndcoded));
			obj = makeObjectURLCall(aURL);
			rslt = (Boolean) obj;
		} catch (Exception e) {
			System.out.println("configureUIB Exception: " + e.toString());
		}
		return rslt;
	}

	/**
	 * Lists the adapter instance with given adapterID
	 * 
	 * @param adapterID
	 * @return AdapterInstanceVO
	 */
	public AdapterInstanceVO getAdapterInstanceSettings(int adapterID) {
		Object obj;
		AdapterInstanceVO rslt = null;
		try {
			// The log text in the catch below names getAdapterSettings, so failures from both
			// methods appear under the same label in the output.
			String aURL = MessageFormat.format(getAdapterInstanceSettings, modelHostURL, String.valueOf(adapterID));
			obj = makeObjectURLCall(aURL);
			rslt = (AdapterInstanceVO) obj;
		} catch (Exception e) {
			System.out.println("getAdapterSettings Exception: " + e.toString());
		}
		return rslt;
	}
	
	/**
	 * Returns the global adapter settings
	 * 
	 * @return GlobalSettingsVO
	 */
	public GlobalSettingsVO getAdapterSettings() {
		Object obj;
		GlobalSettingsVO rslt = null;
		try {
			// The response argument is ignored here too, because getAdapterSettings has only the
			// {0} placeholder.
			String aURL = MessageFormat.format(getAdapterSettings, modelHostURL, response);
			obj = makeObjectURLCall(aURL);
			rslt = (GlobalSettingsVO) obj;
		} catch (Exception e) {
			System.out.println("getAdapterSettings Exception: " + e.toString());
		}
		return rslt;
	}
	
	/**
	 * Create a new server adapter instance
	 * @param adapterName
	 * @param adapterDescription
	 * @param adapterType
	 * @param queueName
	 * @param connectorName
	 * @return AdapterInstanceVO
	 */
	public AdapterInstanceVO createServerAdapterInstance(String adapterName,
			String adapterDescription, String adapterType, String queueName,
			String connectorName) {
		Object obj;
		AdapterInstanceVO rslt = null;
		try {
			String aURL = MessageFormat.format(createServerAdapterInstance,
					modelHostURL,URLEncoder.encode(adapterName),URLEncoder.encode(adapterDescription),
					URLEncoder.encode(adapterType),URLEncoder.encode(queueName),URLEncoder.encode(connectorName));
			obj = makeObjectURLCall(aURL);
			rslt = (AdapterInstanceVO) obj;
		} catch (Exception e) {
			System.out.println("createServerAdapterInstance Exception: "
					+ e.toString());
		}
		return rslt;
	}
	
	/**
	 * Create server adapter
	 * @param adapterName
	 * @param adapterDescription
	 * @param adapterType
	 * @param uniqueID
	 * @param vendor
	 * @param versionMajor
	 * @param versionMinor
	 * @param versionSubMinor
	 * @param queueName
	 * @param adapterID
	 */
	public void createServerAdapter(String adapterName,
			String adapterDescription, String adapterType, String uniqueID, String vendor,
			String versionMajor, String versionMinor, String versionSubMinor,
			String queueName, int adapterID) {
		try {
			// This is the only template with eleven arguments, {0} through {10}. The adapterID
			// goes last and unencoded because it is an int. The server's reply is discarded, so
			// success and failure look the same to the caller.
			String aURL = MessageFormat.format(createServerAdapter,
					modelHostURL,URLEncoder.encode(adapterName),URLEncoder.encode(adapterDescription),
					URLEncoder.encode(adapterType),URLEncoder.encode(uniqueID),URLEncoder.encode(vendor),
					URLEncoder.encode(versionMajor),URLEncoder.encode(versionMinor),URLEncoder.encode(versionSubMinor),
					URLEncoder.encode(queueName),String.valueOf(adapterID));
			makeObjectURLCall(aURL);
		} catch (Exception e) {
			System.out.println("createServerAdapter Exception: "
					+ e.toString());
		}
	}
	
	/**
	 * Stop server adapter
	 * @param uniqueID
	 * @param queueName
	 */
	public void stopServerAdapter(String uniqueID, String queueName) {
		try {
			String aURL = MessageFormat.format(stopServerAdapter,
					modelHostURL,URLEncoder.encode(uniqueID),URLEncoder.encode(queueName));
			// The reply is ignored, and errors are only printed.
			makeObjectURLCall(aURL);
		} catch (Exception e) {
			System.out.println("stopServerAdapter Exception: "
					+ e.toString());
		}
	}
	
	
	/**
	 * Returns the default adapter instance settings for the given adapter type
	 * 
	 * @param adapterType
	 * @return AdapterInstanceVO
	 */
	
	public AdapterInstanceVO getDefaultAdapterInstanceSettings(
			String adapterType) {
		Object obj;
		AdapterInstanceVO rslt = null;
		try {
			String aURL = MessageFormat.format(getDefaultAdapterInstanceSettings,
					modelHostURL,URLEncoder.encode(adapterType));
			obj = makeObjectURLCall(aURL);
			rslt = (AdapterInstanceVO) obj;
		} catch (Exception e) {
			System.out.println("getDefaultAdapterInstanceSettings Exception: "
					+ e.toString());
		}
		return rslt;
	}

	/**
	 * importTrimmedModelFromFile
	 * 
	 * @param adapterID
	 * @param trimmedPathName
	 * @param trimmedPathDescription
	 * @param trimmedPathXMLDocument
	 * @return boolean - returns true on success
	 */
	
	public boolean importTrimmedModelFromFile(int adapterID, String trimmedPathName, String trimmedPathDescription, String trimmedPathXMLDocument) {
		Object obj;
		// The result is declared as Boolean but returned as a primitive boolean. If the service
		// replies null, the auto-unboxing on return throws NullPointerException, which the catch
		// block does not cover.
		Boolean rslt = false;
		try {
			// The template has only the host placeholder. The four fields travel in the POST body
			// instead of the URL.
			String aURL = MessageFormat.format(importTrimmedModelFromFile, modelHostURL);
			// The name, the description and the XML document are URL encoded, so an '&' or '='
			// inside them stays in its own field.
			String data = "adapterID=" + adapterID + "&" +
					"trimmedPathName=" + URLEncoder.encode(trimmedPathName) + "&" +
					"trimmedPathDescription=" + URLEncoder.encode(trimmedPathDescription) + "&" +
					"trimmedPathXMLDocument=" + URLEncoder.encode(trimmedPathXMLDocument);
			obj = makePostObjectURLCall(aURL,data);
			rslt = (Boolean) obj;
		} catch (Exception e) {
			System.out.println("importTrimmedModelFromFile Exception: " + e.toString());
		}
		return rslt;
	}
	/**
	 * Lists the trimmed paths
	 * 
	 * @return TrimmedPathListVO
	 */
	public TrimmedPathListVO listTrimmedPaths() {
		Object obj;
		TrimmedPathListVO rslt = null;
		try {
			String aURL = MessageFormat.format(listTrimmedPaths, modelHostURL);
			obj = makeObjectURLCall(aURL);
			rslt = (TrimmedPathListVO) obj;
		} catch (Exception e) {
			System.out.println("listTrimmedPaths Exception: " + e.toString());
		}
		return rslt;
	}
	
	/**
	 * Update the trimmed path of a server adapter instance
	 * 
	 * @param adapterID
	 * @param trimmedPathName
	 * @return Boolean - returns true on success
	 */
	public Boolean updateTrimmedPaths(int adapterID, String trimmedPathName) {
		Object obj;
		Boolean rslt = false;
		try {
			// The trimmed path name is encoded here because it goes into the query string.
			String aURL = MessageFormat.format(updateTrimmedPaths, modelHostURL,String.valueOf(adapterID),URLEncoder.encode(trimmedPathName));
			obj = makeObjectURLCall(aURL);
			rslt = (Boolean) obj;
		} catch (Exception e) {
			System.out.println("updateTrimmedPaths Exception: " + e.toString());
		}
		return rslt;
	}
	
	
	/**
	 * Imports the model instances for the particular adapterID
	 * 
	 * @param adapterID
	 * @return Boolean - returns true on success
	 */
	public Boolean importModelInstances(int adapterID) {
		Object obj;
		Boolean rslt = false;
		try {
			String aURL = MessageFormat.format(importModelInstances, modelHostURL, String.valueOf(adapterID));
			obj = makeObjectURLCall(aURL);
			rslt = (Boolean) obj;
		} catch (Exception e) {
			System.out.println("importModelInstances Exception: " + e.toString());
		}
		return rslt;
	}

	/**
	 * Display model instances for particular adapterID
	 * 
	 * @param adapterID
	 * @return TrimmedModelInstanceListVO - returns list of model instances
	 */
	public TrimmedModelInstanceListVO viewModelInstances(int adapterID) {
		Object obj;
		TrimmedModelInstanceListVO rslt = null;
		try {
			String aURL = MessageFormat.format(viewModelInstances, modelHostURL, String.valueOf(adapterID));
			obj = makeObjectURLCall(aURL);
			rslt = (TrimmedModelInstanceListVO) obj;
		} catch (Exception e) {
			System.out.println("viewModelInstances Exception: " + e.toString());
		}
		return rslt;
	}

	/**
	 * Bulk Load
	 * 
	 * @param adapterID
	 * @return PropertyListVO
	 */
	public PropertyListVO bulkLoad(int adapterID) {
		Object obj;
		PropertyListVO rslt = null;
		try {
			// The reply must be a PropertyListVO. Anything else makes the method return null.
			String aURL = MessageFormat.format(bulkLoad, modelHostURL, String.valueOf(adapterID));
			obj = makeObjectURLCall(aURL);
			rslt = (PropertyListVO) obj;
		} catch (Exception e) {
			System.out.println("bulkLoad Exception: " + e.toString());
		}
		return rslt;
	}

	/**
	 * Initiate Auto map model
	 * 
	 * @param adapterID
	 * @return Boolean - returns true on success
	 */
	public Boolean autoMapModels(int adapterID) {
		Object obj;
		Boolean rslt = false;
		try {
			String aURL = MessageFormat.format(autoMapModels, modelHostURL, String.valueOf(adapterID));
			obj = makeObjectURLCall(aURL);
			rslt = (Boolean) obj;
		} catch (Exception e) {
			System.out.println("autoMapModels Exception: " + e.toString());
		}
		return rslt;
	}

	/**
	 * Get mapped model pairs 
	 * 
	 * @param adapterID
	 * @return ModelMappingListVO
	 */
	public ModelMappingListVO viewModelPairs(int adapterID) {
		Object obj;
		ModelMappingListVO rslt = null;
		try {
			String aURL = MessageFormat.format(viewModelPairs, modelHostURL, String.valueOf(adapterID));
			obj = makeObjectURLCall(aURL);
			rslt = (ModelMappingListVO) obj;
		} catch (Exception e) {
			System.out.println("viewModelPairs Exception: " + e.toString());
		}
		return rslt;
	}

	/**
	 * Create Webservice Connector
	 * 
	 * 
	 * @param connectorName
	 * @param connectorDescription
	 * @param connectorType
	 * @param databaseType
	 * @param jndiName
	 * @param poiQuery
	 * @param whereCls
	 * @param tagColumn
	 * @param timestampColumn
	 * @param timestampFormat
	 * @param timeZone
	 * @param quality
	 * @param username
	 * @param password
	 * @param measurementColumnNames
	 * @param measurementDefaultValues
	 * @return Boolean - returns true on success
	 */
		
	public Boolean callCreateConnectorWebservice(String connectorName, String connectorDescription,
			String connectorType, String databaseType, String jndiName, String poiQuery, String whereCls,	String tagColumn, String timestampColumn,
			String timestampFormat, String timeZone, String quality, String username, String password, String[] measurementColumnNames, String[] measurementDefaultValues ) {
		Object obj;
		Boolean rslt = false;
		try {

			// encode password before sending
			String pwdEndcoded = JViewsEncodeString.encodeString(password);		
			String aURL = MessageFormat.format(callCreateConnectorWebservice, modelHostURL);

			// Joins the names with commas and no trailing separator. For example, {"a","b","c"}
			// becomes "a,b,c", and an empty array gives an empty string. A null array throws, and
			// the method returns false.
			StringBuffer measurementColumns = new StringBuffer();
			for (int i=0; i < measurementColumnNames.length; i++) {
				measurementColumns.append(measurementColumnNames[i]);
				if(i != measurementColumnNames.length-1) { // if this is not the last item append separator character
					measurementColumns.append(",");
				}
			}
			// The default values are joined the same way. Nothing checks that the two arrays have
			// the same length, so the server receives whatever counts are given.
			StringBuffer defaultValues = new StringBuffer();
			for (int i=0; i < measurementDefaultValues.length; i++) {
				defaultValues.append(measurementDefaultValues[i]);
				if(i != measurementDefaultValues.length-1) { // if this is not the last item append separator character
					defaultValues.append(",");
				}
			}
			
			// The values are URL encoded, just as in importTrimmedModelFromFile, so values such as
			// poiQuery or whereCls that contain '&' or '=' stay in their own field. The order
			// of the fields here differs from the parameter order, and the server identifies each
			// field by its name.
			String data = "connectorName=" + URLEncoder.encode(connectorName) + "&" +
					"connectorDescription=" + URLEncoder.encode(connectorDescription) + "&" +
					"connectorType=" + connectorType + "&" +		
					"databaseType=" + URLEncoder.encode(databaseType) + "&" +
					"jndiName=" + URLEncoder.encode(jndiName) + "&" +
					"whereCls=" + URLEncoder.encode(whereCls) + "&" + 
					"poiQuery=" + URLEncoder.encode(poiQuery) + "&" + 
					"tagColumn=" + URLEncoder.encode(tagColumn) + "&" + 
					"timestampColumn=" + URLEncoder.encode(timestampColumn) + "&" + 
					"timeZone=" + URLEncoder.encode(timeZone) + "&" +
					"timestampFormat=" + URLEncoder.encode(timestampFormat) + "&" +		
					"username=" + URLEncoder.encode(username) + "&" +
					"password=" + URLEncoder.encode(pwdEndcoded) + "&" +
					"measurementColumnNames=" + URLEncoder.encode(measurementColumns.toString()) + "&" +
					"quality=" + URLEncoder.encode(quality) + "&" +		
					"defaultValues=" + URLEncoder.encode(defaultValues.toString());
	
			obj = makePostObjectURLCall(aURL,data);
			rslt = (Boolean) obj;
		} catch (Exception e) {
			System.out.println("callCreateConnectorWebservice Exception: " + e.toString());
		}
		return rslt;
	}


	/**
	 * create WebService Connector Instance
	 * 
	 * @param connectorName
	 * @param connectorDescription
	 * @param connectorType
	 * @param endpointURL
	 * @param datasourceType
	 * @param timeZone
	 * @param timeFormat
	 * @return boolean - returns true on success
	 */
	public boolean createWebserviceConnectorInstance(String connectorName,
			String connectorDescription, String connectorType,
			String endpointURL, String datasourceType, String timeZone,
			String timeFormat) {
		Object obj;
		Boolean rslt = false;
		try {
			// The template has seven placeholders after the host, {1} to {7}, and the encoded
			// arguments must stay in this order.
			String aURL = MessageFormat.format(createConnectorInstance,
					modelHostURL,URLEncoder.encode(connectorName),URLEncoder.encode(connectorDescription),
					URLEncoder.encode(connectorType),URLEncoder.encode(endpointURL),URLEncoder.encode(datasourceType),
					URLEncoder.encode(timeZone),URLEncoder.encode(timeFormat));
			obj = makeObjectURLCall(aURL);
			rslt = (Boolean) obj;
		} catch (Exception e) {
			System.out.println("createWebserviceConnectorInstance Exception: "
					+ e.toString());
		}

		return rslt;

	}

	/**
	 * update WebService Connector Endpoint
	 * 
	 * @param connectorName
	 * @param serviceEndpointURL
	 * @return Boolean - returns true on success
	 */
	public Boolean updateConnectorEndpoint(String connectorName, String serviceEndpointURL) {
		Object obj;
		Boolean rslt = false;
		try {
			String aURL = MessageFormat.format(updateConnectorEndpoint,
					modelHostURL,URLEncoder.encode(connectorName),URLEncoder.encode(serviceEndpointURL));
			obj = makeObjectURLCall(aURL);
			rslt = (Boolean) obj;
		} catch (Exception e) {
			System.out.println("updateConnectorEndpoint Exception: "
					+ e.toString());
		}
		return rslt;
	}

	/**
	 * List all connectors of the given type
	 * 
	 * @param connectorType
	 * @return ConnectorInstanceListVO
	 */
	public ConnectorInstanceListVO listAllConnectors(String connectorType) {
		Object obj;
		ConnectorInstanceListVO rslt = null;
		try {
			// If connectorType is null, the encode call throws and the method returns null rather
			// than an unfiltered list.
			String aURL = MessageFormat.format(listAllConnectors, modelHostURL, URLEncoder.encode(connectorType));
			obj = makeObjectURLCall(aURL);
			rslt = (ConnectorInstanceListVO) obj;
		} catch (Exception e) {
			System.out.println("listAllConnectors Exception: " + e.toString());
		}
		return rslt;
	}

	/**
	 * Deletes Adapter Instance
	 * 
	 * @param adapterID
	 * @return boolean - returns true on success
	 */
	public boolean deleteAdapterInstance(int adapterID) {
		Object obj;
		Boolean rslt = false;
		try {
			String aURL = MessageFormat.format(deleteAdapterInstance, modelHostURL, String.valueOf(adapterID));
			obj = makeObjectURLCall(aURL);
			rslt = (Boolean) obj;
		} catch (Exception e) {
			System.out.println("deleteAdapterInstance Exception: " + e.toString());
		}	
		return rslt;	
	}
	
	/**
	 * Deletes Adapter
	 * 
	 * @param uniqueID
	 * @param queueName
	 * @return boolean - returns true on success
	 */
	public boolean deleteAdapter(String uniqueID, String queueName) {
		Object obj;
		Boolean rslt = false;
		try {
			// This request goes to the ServerAdapter service, not to
			// IndFrwksMAServerAdapterServices. It is keyed by uniqueID and queueName, unlike
			// deleteAdapterInstance, which uses the numeric adapterID.
			String aURL = MessageFormat.format(deleteAdapter, modelHostURL, URLEncoder.encode(uniqueID),URLEncoder.encode(queueName));
			obj = makeObjectURLCall(aURL);
			rslt = (Boolean) obj;
		} catch (Exception e) {
			System.out.println("deleteAdapter Exception: " + e.toString());
		}	
		return rslt;	
	}

	/**
	 * Deletes Connector Instance
	 * 
	 * @param connectorName
	 * @return boolean - returns true on success
	 */
	public boolean deleteConnectorInstance(String connectorName) {
		Object obj;
		Boolean rslt = false;
		try {
			String aURL = MessageFormat.format(deleteConnectorInstance,
					modelHostURL,URLEncoder.encode(connectorName));
			obj = makeObjectURLCall(aURL);
			rslt = (Boolean) obj;
		} catch (Exception e) {
			System.out.println("deleteConnectorInstance Exception: "
					+ e.toString());
		}
		return rslt;
	}

	/**
	 * Gets Connector Instance
	 * 
	 * @param connectorName
	 * @return ConnectorInstanceVO
	 */
	public ConnectorInstanceVO getConnectorInstance(String connectorName) {
		Object obj;
		ConnectorInstanceVO rslt = null;
		try {
			String aURL = MessageFormat.format(getConnectorInstance, modelHostURL, URLEncoder.encode(connectorName));
			obj = makeObjectURLCall(aURL);
			rslt = (ConnectorInstanceVO) obj;
		} catch (Exception e) {
			System.out.println("getConnectorInstance Exception: " + e.toString());
		}
		return rslt;
	}
	
	/**
	 * Associate Connector to the adapter instance
	 * 
	 * @param adapterID
	 * @param oldConnectorName
	 * @param newConnectorName
	 * @return Boolean - returns true on success
	 */
	public Boolean associateConnector(int adapterID, String oldConnectorName, String newConnectorName) {
		Object obj;
		Boolean rslt = false;
		try {
			// Both the old and the new connector names are required. A null for either one throws
			// while encoding, and the method returns false.
			String aURL = MessageFormat.format(associateConnector, modelHostURL, String.valueOf(adapterID),
					URLEncoder.encode(oldConnectorName),URLEncoder.encode(newConnectorName));
			obj = makeObjectURLCall(aURL);
			rslt = (Boolean) obj;
		} catch (Exception e) {
			System.out.println("associateConnector Exception: "
					+ e.toString());
		}
		return rslt;
	}


	/**
	 * Returns the same singleton as getDefault_2, typed as the parent class. Callers that need the
	 * adapter methods should use getDefault_2 or cast the result.
	 */
	public static RSMVisualRequestHelper getDefault() {
		return getDefault_2();
	}

}
