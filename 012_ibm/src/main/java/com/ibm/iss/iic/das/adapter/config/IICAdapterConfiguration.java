package com.ibm.iss.iic.das.adapter.config;

import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint;
import com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpointCreator;
import com.ibm.iss.iic.das.locator.ResourceLocator;
import com.ibm.iss.iic.das.props.AdapterPropertyItem;
import com.ibm.iss.iic.das.props.AdapterPropertyLoader;
import com.ibm.websphere.cache.DistributedMap;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

/**
 * This singleton class holds the adapter endpoints for each server and Adapter ID.
 * 
 */
public class IICAdapterConfiguration {

    public static final String COPYRIGHT =
	    "\n\nLicensed Materials - Property of Example Corp\n\n" + //$NON-NLS-1$
		    "Example Corp Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
		    "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
		    "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
		    "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
		    "Example Corp.\n\n"; //$NON-NLS-1$

    private static final String CLASS_NAME = IICAdapterConfiguration.class.getName();
    private static final Logger logger = Logger.getLogger(CLASS_NAME);

    /** Adapter configuration cache jndi name */
    public static final String CONFIG_CACHE_JNDI = "service/cache/adapterConfigCache";//$NON-NLS-1$

    /** The adapter configuration cache - Store the adapter type and instance hashcode that have been initialized */
    private static DistributedMap adapterConfigCache;

    /** Map to store the Adapter endpoints. */
    private static Map<String, List<IAdapterEndpoint>> adapterEndpointsMap = new Hashtable<String, List<IAdapterEndpoint>>();

    /** Instance hashcode on the server */
    private int configID;

    private static IICAdapterConfiguration configInstance;

    private IICAdapterConfiguration() {
	final String methodName = "IICAdapterConfiguration";
	if (logger.isLoggable(Level.FINE)) {
	    logger.entering(CLASS_NAME, methodName);
	}

	// A failed JNDI lookup is only logged, which leaves adapterConfigCache null. Every later cache
	// access then throws NullPointerException.
	if (adapterConfigCache == null) {
	    try {
		adapterConfigCache =
			ResourceLocator.singleton().getObjectCache(CONFIG_CACHE_JNDI);
	    } catch (NamingException e) {
		logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
	    }
	}

	// configID identifies this JVM's singleton in the shared cache. Hashcodes are not guaranteed
	// unique across servers, so two instances may share an ID.
	configID = hashCode();

	if (logger.isLoggable(Level.FINE)) {
	    logger.exiting(CLASS_NAME, methodName);
	}
    }

    /**
     * For internal debugging purpose only
     * Return the hashcode of the IICAdapterConfiguration object.
     * 
     * @return
     */
    private int getConfigInstanceID() {
	return configID;
    }

    /**
     * Return an instance
     * 
     * @return
     */
    public static synchronized IICAdapterConfiguration getInstance() {
	if (configInstance == null) {
	    configInstance = new IICAdapterConfiguration();
	}
	return configInstance;
    }

    /**
     * Initialize specific adapter endpoints, This method will load all the property items for the adapter creator,
     * including all the server ids and adapter ids.
     * 
     * @param adapterCreator
     */
    public synchronized void initialize(IAdapterEndpointCreator adapterCreator) {
	final String methodName = "initialize";

	final String adapterType = adapterCreator.getAdapterType();

	if (logger.isLoggable(Level.FINE)) {
	    logger.entering(CLASS_NAME, methodName);
	    logger.info(getFormatMessage("IIC " + adapterType + " AdapterBean initialization. Configuration Instance hashcode: "
		    + getConfigInstanceID()));
	}

	// If the adapter properties are changed. the following endpoint list is out dated, remove the existing instance from the map
	List<IAdapterEndpoint> adapterEndpoints = adapterEndpointsMap.remove(adapterType);
	if (adapterEndpoints != null && logger.isLoggable(Level.FINE)) {
	    logger.fine(getFormatMessage("Adapter properties for " + adapterType + "Adapter have been changed, removed the existing instances."));
	}

	// Load the property items to initialize the adapters
	try {
	    adapterEndpoints = new ArrayList<IAdapterEndpoint>();
	    List<AdapterPropertyItem> adapterProperties = AdapterPropertyLoader.getInstance().loadAdapterPropertiesWithType(adapterType);

	    // For each property item, get the serverId and adapterId and create the adapterEndpoint
	    for (AdapterPropertyItem propertyItem : adapterProperties) {
		String serverId = propertyItem.getServerId();
		String adapterId = propertyItem.getAdapterId();

		// Property items missing either ID are skipped silently. Items that share a
		// serverId/adapterId pair reuse one endpoint, and each later item's property is applied to
		// it in list order.
		if (serverId != null && adapterId != null) {
		    IAdapterEndpoint endPoint = null;
		    for (IAdapterEndpoint adapterEndpoint : adapterEndpoints) {
			if (adapterEndpoint.getServerId().equals(serverId) && adapterEndpoint.getAdapterId().equals(adapterId)) {
			    endPoint = adapterEndpoint;
			    break;
			}
		    }

		    if (endPoint == null) {
			if (logger.isLoggable(Level.FINE)) {
			    logger.fine(getFormatMessage("Initializing, serverId: " + serverId + ", adapterId: " + adapterId));
			}
			endPoint = adapterCreator.createAdapterEndpoint(serverId, adapterId);
			adapterEndpoints.add(endPoint);
		    }

		    endPoint.setAdapterProperty(propertyItem);
		}
	    }

	    if (logger.isLoggable(Level.FINE)) {
		logger.fine(getFormatMessage("Store the adapter endpoints list to the static map"));
	    }
	    // The map entry and the cache marker are written only after every endpoint was created. An
	    // exception anywhere above leaves the type unmarked, so the next lookup retries
	    // initialization.
	    adapterEndpointsMap.put(adapterType, adapterEndpoints);
	    addInitializedAdapterType(adapterType);

	} catch (Exception e) {
	    logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
	}

	if (logger.isLoggable(Level.FINE)) {
	    logger.exiting(CLASS_NAME, methodName);
	}
    }

    /**
     * Get the specific adapter endpoint for the give Server ID and Adapter ID.
     * 
     * @param serverId
     *            String
     * @param adapterId
     *            String
     * @return adapter endpoint
     * @throws ServiceFault
     */
    public synchronized IAdapterEndpoint getAdapterEndpoint(IAdapterEndpointCreator adapterCreator, String serverId, String adapterId)
	    throws ServiceFault {
	final String methodName = "getAdapterEndpoint";
	if (logger.isLoggable(Level.FINE)) {
	    logger.entering(CLASS_NAME, methodName);
	}

	final String adapterType = adapterCreator.getAdapterType();

	// Check whether the adapter has been initialized, if not, initialize it.
	boolean adapterTypeInitialized = adapterTypeHasBeenInitialized(adapterType);
	if (!adapterTypeInitialized) {
	    initialize(adapterCreator);
	}

	// Get the adapters for current type
	List<IAdapterEndpoint> adapterEndpoints = adapterEndpointsMap.get(adapterType);
	// The local map can be empty even when the cache says the type is initialized, for example
	// when another instance with the same hashcode recorded it. In that case a second initialize
	// fills the map. If initialize failed, an empty list is used so that a ServiceFault is thrown
	// below.
	if (adapterEndpoints == null) {
	    if (logger.isLoggable(Level.FINE)) {
		logger.fine(getFormatMessage("Initialized the adapter type " + adapterType + " on configuration instance "
			+ getConfigInstanceID() + ". (The server might have been restarted)"));
	    }
	    initialize(adapterCreator);
	    adapterEndpoints = adapterEndpointsMap.get(adapterType);
	    if (adapterEndpoints == null) {
		adapterEndpoints = new ArrayList<IAdapterEndpoint>();
	    }
	}

	if (logger.isLoggable(Level.FINE)) {
	    logger.fine(getFormatMessage("Number of adapter of type " + adapterType + ": " + adapterEndpoints.size()));
	}

	// For each endpoint, compare the serverId and the adapterId
	IAdapterEndpoint adapterEndpoint = null;
	for (IAdapterEndpoint endPoint : adapterEndpoints) {
	    if (endPoint.getServerId().equals(serverId) && endPoint.getAdapterId().equals(adapterId)) {
		if (logger.isLoggable(Level.FINE)) {
		    logger.fine(getFormatMessage("Found servierId: " + endPoint.getServerId() + ", adapterId: " + endPoint.getAdapterId()));
		}

		adapterEndpoint = endPoint;
		break;
	    }
	}

	// throws ServiceFault if the adapterEndpoint is null.
	if (adapterEndpoint == null) {
	    String error = MessageHelper.getDefault().getErrorMessage(MessageHelper.ADAPTERS, "CDIAD101E", new String[] { serverId, adapterId });
	    ServiceFault e = new ServiceFault(error, error, error);
	    throw e;
	}

	if (logger.isLoggable(Level.FINE)) {
	    logger.exiting(CLASS_NAME, methodName);
	}
	return adapterEndpoint;
    }

    /**
     * Get all the AdapterEndpoints of the given type
     * 
     * @param adapterType
     * @return
     */
    public List<IAdapterEndpoint> getAllAdapterEndpoints(String adapterType) {
	final String methodName = "getAllAdapterEndpoints";
	if (logger.isLoggable(Level.FINE)) {
	    logger.entering(CLASS_NAME, methodName);
	}
	List<IAdapterEndpoint> adapterEndpoints = adapterEndpointsMap.get(adapterType);

	if (logger.isLoggable(Level.FINE)) {
	    logger.exiting(CLASS_NAME, methodName);
	}
	return adapterEndpoints;
    }

    /**
     * Clear the configuration to force it to reload. The new calls will use the updated configuration values.
     * 
     * @param adapterTypes
     *            - Adapter Types that have been updated in the management server.
     */
    public synchronized void updateConfig(String[] adapterTypes) {
	final String methodName = "updateConfig";
	if (logger.isLoggable(Level.FINE)) {
	    logger.entering(CLASS_NAME, methodName);
	}

	// Only the shared cache marker is removed here. The local endpoint list stays until the next
	// getAdapterEndpoint call sees the missing marker and reinitializes. A null array throws
	// NullPointerException.
	for (String adapterType : adapterTypes) {
	    if (logger.isLoggable(Level.FINE)) {
		logger.fine(getFormatMessage("Clearing configuration for adapter type: " + adapterType));
	    }

	    // Remove the configuration cache to refresh configuration
	    Object adapterEndpoints = adapterConfigCache.remove(adapterType);

	    if (logger.isLoggable(Level.FINE)) {
		if (adapterEndpoints != null) {
		    logger.fine(getFormatMessage("Adapter type " + adapterType + " configuration cleared."));
		} else {
		    logger.fine(getFormatMessage("Adapter type " + adapterType + " configuration was not initialized, no clear needed."));
		}
	    }
	}

	if (logger.isLoggable(Level.FINE)) {
	    logger.exiting(CLASS_NAME, methodName);
	}
    }

    /**
     * Add the adapterType name to the initialized adapter types map
     * 
     * @param adapterType
     */
    @SuppressWarnings("unchecked")
    private void addInitializedAdapterType(String adapterType) {
	final String methodName = "addInitializedAdapterType";
	if (logger.isLoggable(Level.FINE)) {
	    logger.entering(CLASS_NAME, methodName);
	}

	// The cache holds, per adapter type, the set of configID values of every configuration
	// instance that has built endpoints for that type. The set is changed in place after it is
	// put, so whether other servers see the new ID depends on the cache's own copy semantics.
	Set<Integer> adapterEndpoints = (Set<Integer>) adapterConfigCache.get(adapterType);
	if (adapterEndpoints == null) {
	    adapterEndpoints = new HashSet<Integer>();
	    adapterConfigCache.put(adapterType, adapterEndpoints);
	}

	adapterEndpoints.add(getConfigInstanceID());

	if (logger.isLoggable(Level.FINE)) {
	    logger.fine(getFormatMessage("Add initialized Adapter type: " + adapterType + ", Configuration instance hashcode: "
		    + getConfigInstanceID()));
	}

	if (logger.isLoggable(Level.FINE)) {
	    logger.exiting(CLASS_NAME, methodName);
	}
    }

    /**
     * Check the initialized adapter types list whether the given adapterType is already initialized
     * 
     * @param adapterType
     * @return
     */
    @SuppressWarnings("unchecked")
    private boolean adapterTypeHasBeenInitialized(String adapterType) {
	final String methodName = "adapterTypeHasBeenInit";
	if (logger.isLoggable(Level.FINE)) {
	    logger.entering(CLASS_NAME, methodName);
	}

	boolean hasBeenInitialized = false;
	Set<Integer> adapterEndpoints = (Set<Integer>) adapterConfigCache.get(adapterType);
	if (adapterEndpoints != null) {
	    hasBeenInitialized = adapterEndpoints.contains(getConfigInstanceID());
	}

	if (logger.isLoggable(Level.FINE)) {
	    logger.fine(getFormatMessage("Adapter type: " + adapterType + " has been initialized: " + hasBeenInitialized));
	}

	if (logger.isLoggable(Level.FINE)) {
	    logger.exiting(CLASS_NAME, methodName);
	}
	return hasBeenInitialized;
    }

    /**
     * Every log text is wrapped in message CDIAD130I so it shares the adapters message format.
     */
    private static String getFormatMessage(String msg) {
	final String formatInfo = MessageHelper.getDefault().getErrorMessage(MessageHelper.ADAPTERS, "CDIAD130I", new String[] { msg });
	return formatInfo;
    }

    @SuppressWarnings("unused")
    private void testSerializable(Set<Integer> adapterEndpoints) {
	try {
	    if (logger.isLoggable(Level.FINE)) {
		logger.fine(getFormatMessage("Start to write adapter to disk."));
	    }

	    FileOutputStream fout = new FileOutputStream("c:\\IIC_Dev\\temp\\adapter.ser");
	    ObjectOutputStream oos = new ObjectOutputStream(fout);
	    oos.writeObject(adapterEndpoints);

	    if (logger.isLoggable(Level.FINE)) {
		logger.fine(getFormatMessage("Writing adapter object to disk succeeds."));
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
