package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.base.util.HttpUrlConnectionHelper;
import com.ibm.frameworks.industrial.model.adapter.AdapterProfile;
import com.ibm.frameworks.industrial.model.adapter.ClientAdapter;
import com.ibm.frameworks.industrial.model.adapter.ServerAdapter;
import com.ibm.frameworks.industrial.model.adapter.SubUnit;
import com.ibm.frameworks.industrial.model.directory.IIFFileDescriptor;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helps client code make requests to the model management configuration services
 * for sub units, server adapters, client adapters and load profiles.
 */
public class ModelConfigRequestHelper extends RSMVisualRequestHelper {
/**
 * COPYRIGHT LEVEL NOTICE
 */
public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" +//$NON-NLS-1$ 
        "Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
        "(C) Copyright Acme 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or\n" +//$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
        "Acme.\n\n"; //$NON-NLS-1$

/**
 * consts for the logger
 */
private static final Logger logger = Logger.getLogger(ModelConfigRequestHelper.class.getCanonicalName(),
        "com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");  //$NON-NLS-1$

/**
 * The shared instance of this class
 */
private static ModelConfigRequestHelper defaultInstance = null;

/**
 * The host URL the requests are sent to
 */
public static String modelConfigHostURL = null;

/** Used for test mode - port 9080 assumed */
private static boolean isTestMode = false;

/** Load profiles already retrieved, keyed by host name */
private HashMap<String, ArrayList<AdapterProfile>> hpMap = new HashMap<String, ArrayList<AdapterProfile>>();

/**
 * Protected so that other code obtains the shared instance through getDefaultInstance rather than
 * constructing its own.
 */
protected ModelConfigRequestHelper() {
}

/**
 * Returns the default instance of this class, setting the host URL when it is first created.
 *
 * @return The shared <code>ModelConfigRequestHelper</code>
 */
public static ModelConfigRequestHelper getDefaultInstance() {
    // The instance and the host URL are set only on the first call; changing isTestMode or
    // rsmhostURL afterwards has no effect on modelConfigHostURL.
    if (defaultInstance == null) {
        defaultInstance = new ModelConfigRequestHelper();
        if (isTestMode) {
            // Test mode sends every request to the local host on port 9080, using the protocol the
            // connection helper reports.
            modelConfigHostURL = HttpUrlConnectionHelper.getProtocol()
                    + "://localhost:9080"; //$NON-NLS-1$
        } else {
            // Outside test mode the host URL is copied from the inherited rsmhostURL when the
            // instance is created, so that value must be set before the first call.
            modelConfigHostURL = rsmhostURL;
        }
    }

    return defaultInstance;
}

/**
 *
 * Requests from server all the data for sub units available.
 *
 * @return An array of <code> SubUnit </code> containing all data of sub units.
 */
public ArrayList<SubUnit> getAllSubUnitData() {
    // Each request method returns null when the server call gives nothing or gives an object of
    // another type, and logs a severe message in that case; callers must check for null.
    ArrayList<SubUnit> rslt = null;
    String aURL = MessageFormat.format(getAllSubUnitsData, modelConfigHostURL);
    Object obj = makeObjectURLCall(aURL);
    // Only the list type is checked; the element type is not, so a list of other objects would
    // fail later when its elements are read.
    if (obj != null && obj instanceof ArrayList<?>) {
        rslt = (ArrayList<SubUnit>) obj;
    } else {
        logger.severe("CDIST0705E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Retrieves from server all sub units matching the given <code>name</code>.
 *
 * @param name - The sub unit name to search for
 * @return An array of <code> SubUnit </code> matching the given <code>name</code>.
 */
public ArrayList<SubUnit> getSubUnitDataByName(String name) {
    ArrayList<SubUnit> rslt = null;
    try {
        // The name is URL encoded with UTF-8 before it is placed in the query string.
        String aURL = MessageFormat.format(getSubUnitDataByName, modelConfigHostURL, URLEncoder.encode(name, "UTF-8")); //$NON-NLS-1$
        Object obj = makeObjectURLCall(aURL);
        if (obj != null && obj instanceof ArrayList<?>) {
            rslt = (ArrayList<SubUnit>)obj;
        } else {
            logger.severe("CDIST0706E"); //$NON-NLS-1$
        }
    } catch (Exception e) {
        logger.log(Level.SEVERE, "CDIST0706E", e.toString()); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Requests from server all sub units for the conversion endpoint.
 *
 * @param conversionEndpoint - the conversion endpoint to match
 * @return An array of <code> SubUnit </code> matching the given conversion endpoint.
 */
public ArrayList<SubUnit> getSubUnitDataByConversionEndpoint(String conversionEndpoint) {
    ArrayList<SubUnit> rslt = null;
    try {
        // The endpoint is URL encoded with UTF-8 before it is placed in the query string; a null
        // endpoint makes the encoder throw, which is caught below and yields null.
        String aURL = MessageFormat.format(getSubUnitByConversionEndpointRequest, modelConfigHostURL, URLEncoder.encode(conversionEndpoint, "UTF-8") );
        Object obj = makeObjectURLCall(aURL);
        if (obj != null && obj instanceof ArrayList<?>) {
            rslt = (ArrayList<SubUnit>)obj;
        } else {
            logger.severe("CDIST0706E"); //$NON-NLS-1$
        }
    } catch (Exception e) {
        logger.log(Level.SEVERE, "CDIST0707E", e.toString()); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Retrieves from server the data for the given sub unit ID
 *
 * @param id - the sub unit ID
 * @return An array of <code>SubUnit</code> with data filled in
 */
public ArrayList<SubUnit> getSubUnitDataById(int id) {
    ArrayList<SubUnit> rslt = null;
    String aURL = MessageFormat.format(getSubUnitDataById, modelConfigHostURL, String.valueOf(id));
    Object obj = makeObjectURLCall(aURL);
    if (obj != null && obj instanceof ArrayList<?>) {
        rslt = (ArrayList<SubUnit>)obj;
    } else {
        logger.severe("CDIST0708E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Deletes from server the data for the given sub unit ID and returns string outcome.
 *
 * @param id - the sub unit ID
 * @return A string indicating the outcome.
 */
public String deleteSubUnitDataById(int id) {
    String rslt = null;

    // The server reply to a delete is expected as a String; any other type is logged and null is
    // returned.
    String aURL = MessageFormat.format(deleteSubUnitData, modelConfigHostURL, String.valueOf(id));

    Object obj = makeObjectURLCall(aURL);
    if (obj != null && obj instanceof String) {
        rslt = (String)obj;
    } else {
        logger.severe("CDIST0708E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Creates a new sub unit with the given arguments and returns string outcome.
 *
 * @param name - the sub unit name
 * @param incrementalFiles - the incremental files setting of this sub unit
 * @param bypassApproval - the bypass approval setting of this sub unit
 * @return The response returned from the server call
 */
public String createSubUnitData(String name, String subDirectory, String attachPoint,
        String conversionEndPoint, Integer incrementalFiles, Integer bypassApproval) {

    String rslt = null;
    try {
        // Every text argument is URL encoded with UTF-8 so that characters such as "&" or "="
        // cannot split the query. A null string or a null Integer throws here, is caught and
        // logged, and the method returns null without calling the server.
        String aURL = MessageFormat.format(createSubUnitData, modelConfigHostURL, URLEncoder.encode(name, "UTF-8"), //$NON-NLS-1$
                URLEncoder.encode(subDirectory, "UTF-8"), //$NON-NLS-1$
                URLEncoder.encode(attachPoint, "UTF-8"),  //$NON-NLS-1$
                URLEncoder.encode(conversionEndPoint, "UTF-8"),  //$NON-NLS-1$
                incrementalFiles.toString(),
                bypassApproval.toString());

        // A reply of any type other than String is treated as a failure and logged.
        Object obj = makeObjectURLCall(aURL);

        if (obj != null && obj instanceof String) {
            rslt = (String)obj;
        } else {
            logger.severe("CDIST0709E"); //$NON-NLS-1$
        }
    } catch (Exception e) {
        logger.log(Level.SEVERE, "CDIST0709E", e.toString()); //$NON-NLS-1$
    }

    return rslt;
}

/**
 *
 * Updates an existing sub unit with the given arguments and returns string outcome.
 *
 * @param name - the sub unit name
 * @param subUnitId - id of the sub unit to be updated
 * @param incrementalFiles - the incremental files setting of this sub unit
 * @param bypassApproval - the bypass approval setting of this sub unit
 * @return The response returned from the server call
 */
public String updateSubUnitData(String name, String subDirectory, String attachPoint,
        int subUnitId, String conversionEndPoint, Integer incrementalFiles, Integer bypassApproval) {

    String rslt = null;
    try {
        // The arguments follow the placeholder order of updateSubUnitData, where the sub unit ID
        // is {4} between attachPoint and conversionEndPoint; reordering them sends values under
        // the wrong query names.
        String aURL = MessageFormat.format(updateSubUnitData, modelConfigHostURL,
                URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(subDirectory, "UTF-8"),  //$NON-NLS-1$ //$NON-NLS-2$
                URLEncoder.encode(attachPoint, "UTF-8"), String.valueOf(subUnitId),   //$NON-NLS-1$
                URLEncoder.encode(conversionEndPoint, "UTF-8"),   //$NON-NLS-1$
                incrementalFiles.toString(),
                bypassApproval.toString());

        Object obj = makeObjectURLCall(aURL);

        if (obj != null && obj instanceof String) {
            rslt = (String)obj;
        } else {
            logger.severe("CDIST0711E"); //$NON-NLS-1$
        }
    } catch (Exception e) {
        logger.log(Level.SEVERE, "CDIST0707E", e.toString()); //$NON-NLS-1$
    }

    return rslt;
}

/**
 *
 * Return the sub unit directories' data from the server.
 *
 * @return The <code>IIFFileDescriptor</code> describing the sub unit directories.
 */
public IIFFileDescriptor getSubUnitDirectoryData() {
    // The directory data is expected as a single IIFFileDescriptor rather than a list.
    IIFFileDescriptor rslt = null;
    String aURL = MessageFormat.format(getSubUnitDirectoryData, modelConfigHostURL);

    Object obj = makeObjectURLCall(aURL);

    if (obj != null && obj instanceof IIFFileDescriptor) {
        rslt = (IIFFileDescriptor)obj;
    } else {
        logger.severe("CDIST0705E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 * Requests from server all the server adapters available.
 *
 * @return An array of <code> ServerAdapter </code> containing all data of server adapters.
 */
public ArrayList<ServerAdapter> getAllServerAdapterData() {
    ArrayList<ServerAdapter> rslt = null;
    String aURL = MessageFormat.format(getAllServerAdapterData, modelConfigHostURL);
    Object obj = makeObjectURLCall(aURL);
    if (obj != null && obj instanceof ArrayList<?>) {
        rslt = (ArrayList<ServerAdapter>) obj;
    } else {
        logger.severe("CDIST0712E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Retrieves from server all server adapters matching the given <code>name</code>.
 *
 * @param name - The server adapter name to search for
 * @return An array of <code> ServerAdapter </code> matching the given <code>name</code>.
 */
public ArrayList<ServerAdapter> getServerAdapterDataByName(String name) {
    ArrayList<ServerAdapter> rslt = null;
    try {
        // The name is URL encoded with UTF-8 before it is placed in the query string.
        String aURL = MessageFormat.format(getServerAdapterDataByName, modelConfigHostURL, URLEncoder.encode(name, "UTF-8")); //$NON-NLS-1$
        Object obj = makeObjectURLCall(aURL);
        if (obj != null && obj instanceof ArrayList<?>) {
            rslt = (ArrayList<ServerAdapter>) obj;
        } else {
            logger.severe("CDIST0713E"); //$NON-NLS-1$
        }
    } catch (Exception e) {
        logger.log(Level.SEVERE, "CDIST0713E", e.toString()); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Requests from server all server adapters for the endpoint.
 *
 * @param endpoint - the endpoint to match
 * @return An array of <code> ServerAdapter </code> matching the given endpoint.
 */
public ArrayList<ServerAdapter> getServerAdapterDataByEndpoint(String endpoint) {
    ArrayList<ServerAdapter> rslt = null;
    try {
        // The endpoint is URL encoded with UTF-8 before it is placed in the query string.
        String aURL = MessageFormat.format(getServerAdapterDataByEndpoint, modelConfigHostURL, URLEncoder.encode(endpoint, "UTF-8")); //$NON-NLS-1$
        Object obj = makeObjectURLCall(aURL);
        if (obj != null && obj instanceof ArrayList<?>) {
            rslt = (ArrayList<ServerAdapter>) obj;
        } else {
            logger.severe("CDIST0714E"); //$NON-NLS-1$
        }
    } catch (Exception e) {
        logger.log(Level.SEVERE, "CDIST0714E", e.toString()); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Requests from server all adapters for the type.
 *
 * @param type - adapter type used to match
 * @return An array of <code> ServerAdapter </code> matching the given type.
 */
public ArrayList<ServerAdapter> getServerAdapterDataByType(String type) {
    ArrayList<ServerAdapter> rslt = null;
    try {
        // The type is URL encoded with UTF-8 before it is placed in the query string.
        String aURL = MessageFormat.format(getServerAdapterDataByType, modelConfigHostURL, URLEncoder.encode(type, "UTF-8")); //$NON-NLS-1$
        Object obj = makeObjectURLCall(aURL);
        if (obj != null && obj instanceof ArrayList<?>) {
            rslt = (ArrayList<ServerAdapter>) obj;
        } else {
            logger.severe("CDIST0715E"); //$NON-NLS-1$
        }
    } catch (Exception e) {
        logger.log(Level.SEVERE, "CDIST0715E", e.toString()); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Retrieves from server the data for the given server adapter ID
 *
 * @param id - the server adapter ID
 * @return An array of <code>ServerAdapter</code> with data filled in
 */
public ArrayList<ServerAdapter> getServerAdapterDataById(int id) {
    ArrayList<ServerAdapter> rslt = null;
    String aURL = MessageFormat.format(getServerAdapterDataById, modelConfigHostURL, String.valueOf(id));
    Object obj = makeObjectURLCall(aURL);
    if (obj != null && obj instanceof ArrayList<?>) {
        rslt = (ArrayList<ServerAdapter>) obj;
    } else {
        logger.severe("CDIST0716E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Deletes from server the data for the given server adapter ID and returns string outcome.
 *
 * @param id - the server adapter ID
 * @return A string indicating the outcome.
 */
public String deleteServerAdapterDataById(int id) {
    String rslt = null;

    String aURL = MessageFormat.format(deleteServerAdapterData, modelConfigHostURL, String.valueOf(id));

    Object obj = makeObjectURLCall(aURL);

    if (obj != null && obj instanceof String) {
        rslt = (String)obj;
    } else {
        logger.severe("CDIST0716E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Creates a new server adapter with the given arguments and returns string outcome.
 *
 * @param name - the server adapter name
 * @param profileNames - the profile names, sent prefixed with "1" or "0" depending on <code>isDefault</code>
 * @param isDefault - the default flag sent in front of the profile names
 * @return The response returned from the server call
 */
public String createServerAdapterData(String name, String endpoint, String type, 
        String profileNames, boolean isDefault) {

    String rslt = null;
    try {
        // Arguments fill the placeholders {1} to {4} of createServerAdapterData in order: name,
        // endpoint, type, then the flag joined to the profile names.
        String aURL = MessageFormat.format(createServerAdapterData, modelConfigHostURL, URLEncoder.encode(name, "UTF-8"), //$NON-NLS-1$
                URLEncoder.encode(endpoint, "UTF-8"), //$NON-NLS-1$
                URLEncoder.encode(type, "UTF-8"),  //$NON-NLS-1$
                URLEncoder.encode((isDefault ? "1" : "0") + profileNames, "UTF-8")); //$NON-NLS-1$ //$NON-NLS-2$
                
        Object obj = makeObjectURLCall(aURL);

        if (obj != null && obj instanceof String) {
            rslt = (String)obj;
        } else {
            logger.severe("CDIST0717E"); //$NON-NLS-1$
        }
    } catch (Exception e) {
        logger.log(Level.SEVERE, "CDIST0718E", e.toString()); //$NON-NLS-1$
    }

    return rslt;
}

/**
 *
 * Updates an existing server adapter with the given arguments and returns string outcome.
 *
 * @param name - the server adapter name
 * @param profileNames - the profile names, sent after the default flag and profile ID
 * @param isDefault - the default flag sent in front of the profile ID
 * @param adapterID - id of the server adapter to be updated
 * @param profileID - the profile ID
 * @return The response returned from the server call
 */
public String updateServerAdapterData(String name, String endpoint, String type, String profileNames, 
        boolean isDefault, int adapterID, int profileID) {

    String rslt = null;
    try {
        // The adapter ID fills {5} and is passed unencoded as a number, after the encoded profile
        // value in {4}.
        String aURL = MessageFormat.format(updateServerAdapterData, modelConfigHostURL, URLEncoder.encode(name, "UTF-8"), //$NON-NLS-1$
                URLEncoder.encode(endpoint, "UTF-8"), URLEncoder.encode(type, "UTF-8"),  //$NON-NLS-1$ //$NON-NLS-2$
                URLEncoder.encode((isDefault ? "1" : "0") + profileID + ":" + profileNames, "UTF-8"), //$NON-NLS-1$ //$NON-NLS-2$
                String.valueOf(adapterID));

        Object obj = makeObjectURLCall(aURL);

        if (obj != null && obj instanceof String) {
            rslt = (String)obj;
        } else {
            logger.severe("CDIST0719E"); //$NON-NLS-1$
        }
    } catch (Exception e) {
        logger.log(Level.SEVERE, "CDIST0720E", e.toString()); //$NON-NLS-1$
    }

    return rslt;
}

/**
 *
 * Links a server adapter to a sub unit.
 *
 * @param serverAdapterID - the server adapter id
 * @param profileID - the profile ID
 * @param subUnitID - the sub unit id
 * @return The server call response
 */
public String linkServerAdapterToSubUnit(int serverAdapterID, int profileID, int subUnitID) {
    String rslt = null;

    // The three IDs fill {1}, {2} and {3} in this order, matching the id, profileID and subUnitId
    // query names.
    String aURL = MessageFormat.format(linkServerAdapterToSubUnit, modelConfigHostURL, String.valueOf(serverAdapterID), String.valueOf(profileID), String.valueOf(subUnitID));

    Object obj = makeObjectURLCall(aURL);

    if (obj != null && obj instanceof String) {
        rslt = (String)obj;
    } else {
        logger.severe("CDIST0721E"); //$NON-NLS-1$
    }
    return rslt;
}
/**
 *
 * Requests from server all the linked server adapters available.
 *
 * @return An array of <code> ServerAdapter </code> containing all data of server adapters.
 */
public ArrayList<ServerAdapter> getLinkedServerAdaptersToSubUnits() {
    ArrayList<ServerAdapter> rslt = null;
    String aURL = MessageFormat.format(getLinkedServerAdaptersToSubUnits, modelConfigHostURL);
    Object obj = makeObjectURLCall(aURL);
    if (obj != null && obj instanceof ArrayList<?>) {
    	rslt = (ArrayList<ServerAdapter>) obj;
    } else {
        logger.severe("CDIST0722E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Deletes link server adapter from sub unit.
 *
 * @param serverAdapterID - the server adapter id
 * @param profileID - the profile ID
 * @param subUnitID - the sub unit id
 * @return The server call response
 */
public String deleteServerAdapterLinkToSubUnit(int serverAdapterID, int profileID, int subUnitID) {
    String rslt = null;

    // The IDs must match the ones used when the link was made, in the same order of adapter,
    // profile and sub unit.
    String aURL = MessageFormat.format(deleteServerAdapterLinkToSubUnits, modelConfigHostURL, String.valueOf(serverAdapterID), String.valueOf(profileID), String.valueOf(subUnitID));

    Object obj = makeObjectURLCall(aURL);

    if (obj != null && obj instanceof String) {
        rslt = (String)obj;
    } else {
        logger.severe("CDIST0723E"); //$NON-NLS-1$
    }
    return rslt;
}
/**
 *
 * Returns the load profiles for the given host. Results are cached per host name,
 * so the server is only asked once per host.
 * @return The load profiles for the given host
 */
public ArrayList<AdapterProfile> getLoadProfileDataByHostName(String hostName) {
    ArrayList<AdapterProfile> rslt = null;
    // Results are cached per host name for the life of this instance, so later changes on the
    // server are not seen for a host already fetched. A failed or non-list response is not stored,
    // so the next call for that host asks the server again.
    if (hpMap.get(hostName) == null) {
        String aURL = MessageFormat.format(getLoadProfileData, modelConfigHostURL, hostName);
        Object obj = makeObjectURLCall(aURL);
        if (obj != null && obj instanceof ArrayList<?>) {
            rslt = (ArrayList<AdapterProfile>)obj;
            // Only a list response is cached; the same list object is handed to every later caller
            // for this host, so changes a caller makes to it are seen by all.
            hpMap.put(hostName, rslt);
        } else {
            logger.severe("CDIST0724E"); //$NON-NLS-1$
        }
    } else {
        rslt = hpMap.get(hostName);
    }
    return rslt;
}

/**
 * Requests from server all the client adapters available.
 *
 * @return An array of <code> ClientAdapter </code> containing all data of client adapters.
 */
public ArrayList<ClientAdapter> getAllClientAdapterData() {
    ArrayList<ClientAdapter> rslt = null;
    String aURL = MessageFormat.format(getAllClientAdapterData, modelConfigHostURL);
    Object obj = makeObjectURLCall(aURL);
    if (obj != null && obj instanceof ArrayList<?>) {
        rslt = (ArrayList<ClientAdapter>) obj;
    } else {
        logger.severe("CDIST0725E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Retrieves from server all client adapter matching the given <code>name</code>.
 *
 * @param name - The client adapter name to search for
 * @return An array of <code> ClientAdapter </code> matching the given <code>name</code>.
 */
public ArrayList<ClientAdapter> getClientAdapterDataByName(String name) {
    ArrayList<ClientAdapter> rslt = null;
    try {
        // The name is URL encoded with UTF-8 before it is placed in the query string.
        String aURL = MessageFormat.format(getClientAdapterDataByName, modelConfigHostURL, URLEncoder.encode(name, "UTF-8")); //$NON-NLS-1$
        Object obj = makeObjectURLCall(aURL);
        if (obj != null && obj instanceof ArrayList<?>) {
            rslt = (ArrayList<ClientAdapter>) obj;
        } else {
            logger.severe("CDIST0726E"); //$NON-NLS-1$
        }
    } catch (Exception e) {
        logger.log(Level.SEVERE, "CDIST0726E", e.toString()); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Requests from server all client adapters for the endpoint.
 *
 * @param endpoint - the endpoint to match
 * @return An array of <code> ClientAdapter </code> matching the given endpoint.
 */
public ArrayList<ClientAdapter> getClientAdapterDataByEndpoint(String endpoint) {
    ArrayList<ClientAdapter> rslt = null;
    try {
        // The endpoint is URL encoded with UTF-8 before it is placed in the query string.
        String aURL = MessageFormat.format(getClientAdapterDataByEndpoint, modelConfigHostURL, URLEncoder.encode(endpoint, "UTF-8")); //$NON-NLS-1$
        Object obj = makeObjectURLCall(aURL);
        if (obj != null && obj instanceof ArrayList<?>) {
            rslt = (ArrayList<ClientAdapter>) obj;
        } else {
            logger.severe("CDIST0727E"); //$NON-NLS-1$
        }
    } catch (Exception e) {
        logger.log(Level.SEVERE, "CDIST0727E", e.toString()); //$NON-NLS-1$
    }
    return rslt;
}
/**
 *
 * Retrieves from server the data for the given client adapter ID
 *
 * @param id - the client adapter ID
 * @return An array of <code>ClientAdapter</code> with data filled in
 */
public ArrayList<ClientAdapter> getClientAdapterDataById(int id) {
    ArrayList<ClientAdapter> rslt = null;
    String aURL = MessageFormat.format(getClientAdapterDataById, modelConfigHostURL, String.valueOf(id));
    Object obj = makeObjectURLCall(aURL);
    if (obj != null && obj instanceof ArrayList<?>) {
        rslt = (ArrayList<ClientAdapter>) obj;
    } else {
        logger.severe("CDIST0728E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Deletes from server the data for the given client adapter ID and returns string outcome.
 *
 * @param id - the client adapter ID
 * @return A string indicating the outcome.
 */
public String deleteClientAdapterDataById(int id) {
    String rslt = null;

    String aURL = MessageFormat.format(deleteClientAdapterData, modelConfigHostURL, String.valueOf(id));

    Object obj = makeObjectURLCall(aURL);

    if (obj != null && obj instanceof String) {
        rslt = (String)obj;
    } else {
        logger.severe("CDIST0729E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Creates a new client adapter with the given arguments and returns string outcome.
 *
 * @param name - the client adapter name
 * @param endpoint - the client adapter endpoint
 * @return The response returned from the server call
 */
public String createClientAdapterData(String name, String endpoint) {

    String rslt = null;
    try {
        // Name and endpoint are URL encoded with UTF-8; a null for either is caught and logged,
        // and null is returned.
        String aURL = MessageFormat.format(createClientAdapterData, modelConfigHostURL, 
                    URLEncoder.encode(name, "UTF-8"), //$NON-NLS-1$
                    URLEncoder.encode(endpoint, "UTF-8") //$NON-NLS-1$
                    );

        Object obj = makeObjectURLCall(aURL);

        if (obj != null && obj instanceof String) {
            rslt = (String)obj;
        } else {
            logger.severe("CDIST0730E"); //$NON-NLS-1$
        }
    } catch (Exception e) {
        logger.log(Level.SEVERE, "CDIST0731E", e.toString()); //$NON-NLS-1$
    }

    return rslt;
}

/**
 *
 * Updates an existing client adapter with the given arguments and returns string outcome.
 *
 * @param name - the client adapter name
 * @param endpoint - the client adapter endpoint
 * @param adapterID - id of the client adapter to be updated
 * @return The response returned from the server call
 */
public String updateClientAdapterData(String name, String endpoint, int adapterID) {

    String rslt = null;
    try {
        // The adapter ID fills {3} after the encoded name and endpoint.
        String aURL = MessageFormat.format(updateClientAdapterData, modelConfigHostURL, 
                URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(endpoint, "UTF-8"),  //$NON-NLS-1$ //$NON-NLS-2$
                String.valueOf(adapterID));

        Object obj = makeObjectURLCall(aURL);

        if (obj != null && obj instanceof String) {
            rslt = (String)obj;
        } else {
            logger.severe("CDIST0732E"); //$NON-NLS-1$
        }
    } catch (Exception e) {
        logger.log(Level.SEVERE, "CDIST0733E", e.toString()); //$NON-NLS-1$
    }

    return rslt;
}

/**
 *
 * Links a client adapter to a sub unit.
 *
 * @param clientAdapterID - the client adapter id
 * @param subUnitID - the sub unit id
 * @return The server call response
 */
public String linkClientAdapterToSubUnit(int clientAdapterID, int subUnitID) {
    String rslt = null;

    // The client adapter ID fills {1} and the sub unit ID fills {2}; unlike server adapter links,
    // no profile ID is sent.
    String aURL = MessageFormat.format(linkClientAdapterToSubUnit, modelConfigHostURL, String.valueOf(clientAdapterID), String.valueOf(subUnitID));

    Object obj = makeObjectURLCall(aURL);
    if (obj != null && obj instanceof String) {
        rslt = (String)obj;
    } else {
        logger.severe("CDIST0734E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 * Requests from server all the linked client adapters available.
 *
 * @return An array of <code> ClientAdapter </code> containing all data of client adapters.
 */
public ArrayList<ClientAdapter> getAllLinkedClientAdaptersToSubUnits() {
    ArrayList<ClientAdapter> rslt = null;
    String aURL = MessageFormat.format(getAllLinkedClientAdaptersToSubUnits, modelConfigHostURL);
    Object obj = makeObjectURLCall(aURL);
    if (obj != null && obj instanceof ArrayList<?>) {
    	rslt = (ArrayList<ClientAdapter>) obj;
    } else {
        logger.severe("CDIST0735E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 * Requests from server the client adapters linked to the given sub unit.
 *
 * @param subUnitID - the sub unit id
 * @return An array of <code> ClientAdapter </code> containing all data of client adapters.
 */
public ArrayList<ClientAdapter> getLinkedClientAdaptersToSubUnits(int subUnitID) {
    ArrayList<ClientAdapter> rslt = null;
    // Only the client adapters linked to this one sub unit are requested.
    String aURL = MessageFormat.format(getLinkedClientAdaptersToSubUnits, modelConfigHostURL, String.valueOf(subUnitID));
    Object obj = makeObjectURLCall(aURL);
    if (obj != null && obj instanceof ArrayList<?>) {
    	rslt = (ArrayList<ClientAdapter>) obj;
    } else {
        logger.severe("CDIST0736E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Deletes link client adapter from sub unit.
 *
 * @param clientAdapterID - the client adapter id
 * @param subUnitID - the sub unit id
 * @return The server call response
 */
public String deleteClientAdapterLinkToSubUnit(int clientAdapterID, int subUnitID) {
    String rslt = null;

    // The IDs must match the pair used when the link was made.
    String aURL = MessageFormat.format(deleteClientAdapterLinkToSubUnits, modelConfigHostURL, String.valueOf(clientAdapterID), String.valueOf(subUnitID));

    Object obj = makeObjectURLCall(aURL);

    if (obj != null && obj instanceof String) {
        rslt = (String)obj;
    } else {
        logger.severe("CDIST0737E"); //$NON-NLS-1$
    }
    return rslt;
}

/**
 *
 * Returns the default instance of this class.
 *
 * @return The shared instance as a <code>RSMVisualRequestHelper</code>
 */
public static RSMVisualRequestHelper getDefault() {
    // Returns the same shared instance as getDefaultInstance, typed as the parent class, so the
    // host URL is set up on the first call here as well.
    return getDefaultInstance();
}

/**
 * Each template takes the host URL as {0}; the remaining numbered placeholders are filled in the
 * order of the arguments passed to MessageFormat.format in the matching method.
 */
private static final String getAllSubUnitsData = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getAllSubUnits";  //$NON-NLS-1$
private static final String getSubUnitDataByName = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getSubUnitByName&name={1}";//$NON-NLS-1$ 
private static final String getSubUnitByConversionEndpointRequest = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getSubUnitByConversionEndpoint&conversionEndPoint={1}"; //$NON-NLS-1$
private static final String getSubUnitDataById = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getSubUnitById&id={1}";//$NON-NLS-1$ 
private static final String deleteSubUnitData = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=deleteSubUnitById&id={1}";//$NON-NLS-1$ 
/**
 * Placeholders {1} to {6} are name, subDirectory, attachPoint, conversionEndPoint,
 * incrementalFiles and bypassApproval, in the order createSubUnitData passes them.
 */
private static final String createSubUnitData = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=createSubUnit&name={1}&subDirectory={2}&attachPoint={3}&conversionEndPoint={4}&incrementalFiles={5}&bypassApproval={6}";//$NON-NLS-1$ 
/**
 * Here the ID sits at {4}, before conversionEndPoint, unlike the create template.
 */
private static final String updateSubUnitData = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=updateSubUnit&name={1}&subDirectory={2}&attachPoint={3}&id={4}&conversionEndPoint={5}&incrementalFiles={6}&bypassApproval={7}";//$NON-NLS-1$ 
private static final String getSubUnitDirectoryData = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getSubUnitDirectories"; //$NON-NLS-1$
private static final String getAllServerAdapterData = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getAllServerAdapters";  //$NON-NLS-1$
private static final String getServerAdapterDataByName = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getServerAdapterByName&name={1}";//$NON-NLS-1$ 
private static final String getServerAdapterDataByEndpoint = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getServerAdapterByEndpoint&endpoint={1}"; //$NON-NLS-1$
private static final String getServerAdapterDataByType = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getServerAdapterByType&type={1}"; //$NON-NLS-1$
private static final String getServerAdapterDataById = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getServerAdapterById&id={1}";//$NON-NLS-1$ 
private static final String deleteServerAdapterData = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=deleteServerAdapter&id={1}";//$NON-NLS-1$ 
private static final String createServerAdapterData = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=createServerAdapter&name={1}&endpoint={2}&type={3}&profileNames={4}";//$NON-NLS-1$ 
private static final String updateServerAdapterData = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=updateServerAdapter&name={1}&endpoint={2}&type={3}&profileNames={4}&id={5}";//$NON-NLS-1$ 
private static final String linkServerAdapterToSubUnit = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=linkServerAdapterToSubUnit&id={1}&profileID={2}&subUnitId={3}";//$NON-NLS-1$ 
private static final String getLinkedServerAdaptersToSubUnits = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getAllLinkedServerAdaptersToSubUnits";//$NON-NLS-1$ 
private static final String deleteServerAdapterLinkToSubUnits = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=deleteServerAdapterLinkToSubUnit&id={1}&profileID={2}&subUnitId={3}";//$NON-NLS-1$ 
/**
 * This template goes to a different web application and servlet from all the others.
 */
private static final String getLoadProfileData = "{0}/IndFrwksModelManagementConfigServicesApp/ModelManagementServices?rqstType=getLoadProfiles&hostName={1}";//$NON-NLS-1$ 
private static final String getAllClientAdapterData = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getAllClientAdapters";  //$NON-NLS-1$
private static final String getClientAdapterDataByName = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getClientAdapterByName&name={1}";//$NON-NLS-1$ 
private static final String getClientAdapterDataByEndpoint = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getClientAdapterByEndpoint&endpoint={1}"; //$NON-NLS-1$
private static final String getClientAdapterDataById = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getClientAdapterById&id={1}";//$NON-NLS-1$ 
private static final String deleteClientAdapterData = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=deleteClientAdapter&id={1}";//$NON-NLS-1$ 
private static final String createClientAdapterData = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=createClientAdapter&name={1}&endpoint={2}";//$NON-NLS-1$ 
private static final String updateClientAdapterData = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=updateClientAdapter&name={1}&endpoint={2}&id={3}";//$NON-NLS-1$ 
private static final String linkClientAdapterToSubUnit = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=linkClientAdapterToSubUnit&id={1}&subUnitId={2}";//$NON-NLS-1$ 
private static final String getAllLinkedClientAdaptersToSubUnits = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getAllLinkedClientAdaptersToSubUnits";//$NON-NLS-1$ 
private static final String getLinkedClientAdaptersToSubUnits = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=getLinkedClientAdaptersToSubUnits&subUnitId={1}";//$NON-NLS-1$ 
private static final String deleteClientAdapterLinkToSubUnits = "{0}/IndFrwksModelManagementConfigAppWeb/ServerAdapter?rqstType=deleteClientAdapterLinkToSubUnit&id={1}&subUnitId={2}";//$NON-NLS-1$ 
}
