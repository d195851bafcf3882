/*
 * Connects to a TSDA time-series service and uses that connection to read raw or processed
 * historical values and to write value updates. There are three transports: JMS, XMS, or a host
 * with a channel and queue manager. Each can connect directly or through server aggregation. Each
 * constructor calls one connect helper, and the no-argument and client-user-name constructors pick
 * the helper from RsmConfig in createConnections. Every connect helper acts only while tsdaObj is
 * null, throws TransientException when the factory returns null, and otherwise starts the
 * HSTSession manager with the given inactivity interval. Reads and writes first call
 * updateServerHandles, then take each request key's HSTPayload from hstSession for its handles,
 * then call home's sync methods.
 */
package com.ibm.iif.ims.adapt.hst;

import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFDescriptions.SimpleValue_tagV;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.HDA.TimeInterval;
import com.ibm.DAIS.HDA.Value;
import com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded;
import com.ibm.DAIS.HDA.ValueIO.ProcessedRef;
import com.ibm.DAIS.HDA.ValueIO.ProcessedRefs;
import com.ibm.DAIS.HDA.ValueIO.TimeSeries;
import com.ibm.DAIS.HDA.ValueIO.TimeSeriesItem;
import com.ibm.DAIS.HDA.ValueIO.Update;
import com.ibm.DAIS.HDA.ValueIO.Updates;
import com.ibm.DAIS.HDA.Values;
import com.ibm.DAIS.ItemError;
import com.ibm.DAIS.ItemErrors;
import com.ibm.DAIS.Quality;
import com.ibm.DAIS.TSDAObject;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.hst.dto.ErrorHandleDto;
import com.ibm.iif.ims.adapt.hst.dto.ErrorHandleDtoList;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalInformationRequestDto;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalInformationRequestDtoList;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalInformationResponseDto;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalWriteInfoDto;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalWriteInfoDtoList;
import com.ibm.iif.ims.adapt.hst.dto.ResultsDto;
import com.ibm.iif.ims.adapt.hst.dto.ValueTripletDto;
import com.ibm.iif.ims.adapt.rsm.RsmAccess;
import com.ibm.util.EncodeString;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * tsdaObj, hstSession, rsmAccess, session and home are instance state inherited from
 * HSTAccessBase. The connect helpers set tsdaObj and hstSession, the RSM initializers set
 * rsmAccess, and home carries the read and write calls made below.
 */
public class HSTAccess extends HSTAccessBase implements IHSTAccess {

	private static final boolean useMessageHelper = true;

	/**
	 * Connects directly over a host, channel and queue manager. The non-JMS, non-XMS path of
	 * createConnections makes the same call with values from RsmConfig.
	 */
	public HSTAccess(String tsdaHost, String tsdaMQChannel, String tsdaQmgr,
			String tsdaServerId, String tsdaServerPath,
			long maxTSDAInactiveInterval) throws TransientException {
		logger.fine("TSDA not using server aggregation");
		getTSDAObject(tsdaHost, tsdaMQChannel, tsdaQmgr, tsdaServerId,
				tsdaServerPath, maxTSDAInactiveInterval);
	}

	/**
	 * Aggregated form of the channel and queue-manager connection. Instead of a server ID and
	 * path, it passes a model name pair, a data source and credentials to the aggregated factory.
	 */
	public HSTAccess(String tsdaHost, String tsdaMQChannel, String tsdaQmgr,
			String tsdaModelNamePair, String tsdaDataSource,
			String tsdaUserId, String tsdaPassword,
			long maxTSDAInactiveInterval) throws TransientException {
		logger.fine("TSDA using server aggregation");
		getAggregatedTSDAObject(tsdaHost, tsdaMQChannel, tsdaQmgr,
				tsdaModelNamePair, tsdaDataSource, tsdaUserId, tsdaPassword,
				maxTSDAInactiveInterval);
	}

	/**
	 * JMS transport
	 * 
	 * @param tsdaHost
	 * @param tsdaJmsPort
	 * @param tsdaBroker
	 * @param tsdaInitialContextFactory
	 * @param tsdaProviderUrl
	 * @param tsdaJardir
	 * @param tsdaServerId
	 * @param tsdaServerPath
	 * @param maxTSDAInactiveInterval
	 * @throws TransientException
	 */

	public HSTAccess(String tsdaHost, long tsdaJmsPort, String tsdaBroker,
			String tsdaInitialContextFactory, String tsdaProviderUrl,
			String[] tsdaJardir, String tsdaServerId, String tsdaServerPath,
			long maxTSDAInactiveInterval) throws TransientException {
		// Connects directly over JMS. Inside getJmsTSDAObject the jardir array is handed to the
		// factory together with the class loader of TSDAObject.
		logger.fine("TSDA Using Jms transport");
		getJmsTSDAObject(tsdaHost, tsdaJmsPort, tsdaBroker,
				tsdaInitialContextFactory, tsdaProviderUrl, tsdaJardir,
				tsdaServerId, tsdaServerPath, maxTSDAInactiveInterval);
	}
	
	/**
	 * Connects over JMS with aggregation, which matches what the JMS branch of createConnections
	 * does when RsmConfig reports aggregation.
	 */
	public HSTAccess(String tsdaHost, long tsdaJmsPort, String tsdaBroker,
            String tsdaInitialContextFactory, String tsdaProviderUrl,
            String[] tsdaJardir, String tsdaModelNamePair, 
            String aggrDataSource, String aggrUserId, String aggrPassword, 
            long maxTSDAInactiveInterval) throws TransientException {
        logger.fine("TSDA Using Jms server aggregation transport");
        getJmsAggregatedTSDAObject(tsdaHost, tsdaJmsPort, tsdaBroker,
                tsdaInitialContextFactory, tsdaProviderUrl, tsdaJardir,
                tsdaModelNamePair, aggrDataSource, aggrUserId, aggrPassword, 
                maxTSDAInactiveInterval);
    }
	
    /**
     * Xms transport
     *  
     * @param rsmXmsInitialContext
     * @param tsdaServerId
     * @param tsdaServerPath
     * @param maxTSDAInactiveInterval
     * @throws TransientException
     */
    public HSTAccess(String rsmXmsInitialContext, String tsdaServerId, String tsdaServerPath,
            long maxTSDAInactiveInterval) throws TransientException {
        // Passes an empty client user name, so this behaves like the five-argument XMS constructor
        // called with "".
        logger.fine("TSDA Using Xms transport");
        getXmsTSDAObject(rsmXmsInitialContext, tsdaServerId, tsdaServerPath,
                maxTSDAInactiveInterval, "");
    }
    
    /**
     * Xms transport
     * @param maxTSDAInactiveInterval
     * @param tsdaXmsInitialContext
     * @param tsdaModelNamePair
     * @param aggrDataSource
     * @param aggrUserId
     * @param aggrPassword
     * @throws TransientException
     */
    public HSTAccess(long maxTSDAInactiveInterval, String tsdaXmsInitialContext,String tsdaModelNamePair,
            String aggrDataSource, String aggrUserId, String aggrPassword) throws TransientException {
        // Same aggregated XMS connection as the seven-argument constructor, with an empty client
        // user name. Here the interval is the first argument, while the direct XMS constructors
        // take it after the path.
        logger.fine("TSDA Using Xms server aggregation transport");
        getXmsAggregatedTSDAObject(tsdaXmsInitialContext, tsdaModelNamePair, 
                aggrDataSource, aggrUserId, aggrPassword,
                maxTSDAInactiveInterval, "");
    }

    /**
     * allow clientUserName to be passed
     * @param rsmXmsInitialContext
     * @param tsdaServerId
     * @param tsdaServerPath
     * @param maxTSDAInactiveInterval
     * @param clientUserName
     * @throws TransientException
     */
    public HSTAccess(String rsmXmsInitialContext, String tsdaServerId, String tsdaServerPath,
            long maxTSDAInactiveInterval, String clientUserName) throws TransientException {
        // The client user name is forwarded unchanged to the XMS factory, together with the bus
        // user name and password read from message resources.
        logger.fine("TSDA Using Xms transport");
        getXmsTSDAObject(rsmXmsInitialContext, tsdaServerId, tsdaServerPath,
                maxTSDAInactiveInterval, clientUserName);
    }
	
    /**
     * allow clientUserName to be passed
     * @param maxTSDAInactiveInterval
     * @param tsdaXmsInitialContext
     * @param tsdaModelNamePair
     * @param aggrDataSource
     * @param aggrUserId
     * @param aggrPassword
     * @param clientUserName
     * @throws TransientException
     */
    public HSTAccess(long maxTSDAInactiveInterval, String tsdaXmsInitialContext,String tsdaModelNamePair,
            String aggrDataSource, String aggrUserId, String aggrPassword, String clientUserName) throws TransientException {
        // Like the six-argument aggregated XMS constructor, but the caller's client user name
        // reaches the factory instead of "".
        logger.fine("TSDA Using Xms server aggregation transport");
        getXmsAggregatedTSDAObject(tsdaXmsInitialContext, tsdaModelNamePair, 
                aggrDataSource, aggrUserId, aggrPassword,
                maxTSDAInactiveInterval, clientUserName);
    }

	public HSTAccess() throws TransientException {
		// Takes every connection setting from RsmConfig through createConnections, which also
		// creates the RSM access before the TSDA connection.
		logger.fine("*****trying to connect to TSDA");
		createConnections("");
	}

	public HSTAccess(String clientUserName) throws TransientException {
		// Same as the no-argument constructor, but forwards clientUserName, which only the XMS
		// branches of createConnections use.
		logger.fine("*****trying to connect to TSDA");
		createConnections(clientUserName);
	}

	/**
	 * Record limit for the raw reads that take no recordSize. readSamples_Raw also compares each
	 * series' length against this count to decide whether more values may follow.
	 */
	private int defaultNoOfRecords = 200;

	/**
	 * Lazy creation: the no-argument RsmAccess is built only while rsmAccess is null, so calling
	 * createConnections again keeps the existing instance.
	 */
	private void initializeRsmAccess() throws TransientException {
		logger.info("initializeRsmAccess - Rsm will read config");
		if (rsmAccess == null)
			rsmAccess = new RsmAccess(); // RsmAccess will read properties
	}

	/**
	 * Connects only while tsdaObj is null. Once a connection exists, the call returns at once
	 * without reconnecting or restarting the session manager, whatever arguments are passed.
	 */
	private void getTSDAObject(String host, String mqChannel, String qManager,
			String serviceId, String servicePath,
			long maxTSDAInactiveInterval) throws TransientException {
		if (tsdaObj == null) {
			logger.fine("getTSDAObject Host:" + host
					+ " MqChannel: " + mqChannel
					+ ", QManager: " + qManager
					+ ", serviceId: " + serviceId);
			tsdaObj = TSDAObject.getTSDAObject(host, mqChannel, qManager,
					serviceId, servicePath);
			if (tsdaObj == null) {
				logger.severe(
						"failed to obtain TSDA object createGDAObject Host:"
						+ host + " MqChannel: " + mqChannel
						+ ", QManager: " + qManager
						+ ", ServiceId:" + serviceId);
				// Throwing here leaves tsdaObj null and skips the session manager start, so a
				// later call goes through the connect attempt again.
				throw new TransientException("failed to get TSDA connection");

			}
			// Obtained the TSDA object properly.
			// Now Start the hstSession thread with received Max inactive
			// interval
			hstSession = HSTSession.getInstance(maxTSDAInactiveInterval);
			hstSession.startSessionManager(true);
		}
	}

	private void getAggregatedTSDAObject(String host, String mqChannel,
			String qManager, String modelNamePair, String aggrDataSource,
			String aggrUserId, String aggrPassword,
			long maxTSDAInactiveInterval) throws TransientException {
		// Uses the same null guard, failure exception and session start as getTSDAObject. The
		// aggregated factory takes the model name pair, data source and credentials instead of a
		// server ID and path.
		if (tsdaObj == null) {
			logger.fine("createGDAObject Host:" + host
					+ " MqChannel: " + mqChannel
					+ ", QManager: " + qManager
					+ ", modelNamePair: " + modelNamePair
					+ ", data source: " + aggrDataSource
					+ ", username " + aggrUserId);
			tsdaObj = TSDAObject.getAggregatedTSDAObject(host, mqChannel,
					qManager, modelNamePair, aggrDataSource, aggrUserId,
					aggrPassword);
			if (tsdaObj == null) {
				logger.severe(
						"failed to obtain TSDA object createGDAObject Host:"
						+ host + " MqChannel: " + mqChannel
						+ ", QManager: " + qManager
						+ ", modelNamePair: " + modelNamePair
						+ ", data source: " + aggrDataSource
						+ ", username " + aggrUserId);
				throw new TransientException("failed to get TSDA connection "

				);
			}

			// Obtained the TSDA object properly.
			// Now Start the hstSession thread with received Max inactive
			// interval

			hstSession = HSTSession.getInstance(maxTSDAInactiveInterval);
			hstSession.startSessionManager(true);
		}
	}
	
    /**
     * Xms transport
     *  
     * @param initialcontext
     * @param serviceId
     * @param servicePath
     * @param maxTSDAInactiveInterval
     * @param clientUserName
     * @throws TransientException
     */
    private void getXmsTSDAObject(String initialcontext, String serviceId, String servicePath,
            long maxTSDAInactiveInterval, String clientUserName) throws TransientException {
        // The bus user name and password are looked up on every connect attempt and passed along
        // with the client user name. The shorter XMS constructors send an empty client user name.
        if (tsdaObj == null) {
            logger.fine("getTSDAObject initialContextFactory: " + initialcontext
                    + ", serviceId: " + serviceId + ", servicePath: "
                    + servicePath);
            tsdaObj = TSDAObject.getXmsTSDAObject(initialcontext, serviceId, servicePath,
                    getBusUserName(), getBusPassword(),clientUserName);
            if(tsdaObj == null) {
                logger.severe("failed to obtain TSDA object createGDAObject initialContext: "
                        + initialcontext + ", serviceId: "
                        + serviceId + ", servicePath: " + servicePath);
                throw new TransientException("failed to get TSDA connection");
                
            }
            // Obtained the TSDA object properly.
            // Now Start the hstSession thread with received Max inactive
            // interval
            hstSession = HSTSession.getInstance(maxTSDAInactiveInterval);
            hstSession.startSessionManager(true);
        }
    }
    
    /**
     * Xms transport
     * @param initialcontext
     * @param modelNamePair
     * @param aggrDataSource
     * @param aggrUserId
     * @param aggrPassword
     * @param maxTSDAInactiveInterval
     * @param clientUserName
     * @throws TransientException
     */
    private void getXmsAggregatedTSDAObject(String initialcontext, String modelNamePair,
            String aggrDataSource, String aggrUserId,
            String aggrPassword, long maxTSDAInactiveInterval, String clientUserName) throws TransientException {
        // Aggregated XMS connect. Like the other helpers, it does nothing when tsdaObj is already
        // set and throws TransientException when the factory yields null.
        if(tsdaObj == null) {
            logger.fine("createGDAObject initialContext: " + initialcontext
                    + ", modelNamePair: " + modelNamePair + ", data source: "
                    + aggrDataSource + ", username " + aggrUserId);
            tsdaObj = TSDAObject.getXmsAggregatedTSDAObject(initialcontext, modelNamePair, aggrDataSource,
                    aggrUserId, aggrPassword,
                    getBusUserName(), getBusPassword(),clientUserName);
            if(tsdaObj == null) {
                logger.severe("failed to obtain TSDA object createGDAObject initialContext: "
                        + initialcontext + ", modelNamePair: "
                        + modelNamePair + ", data source: " + aggrDataSource
                        + ", username " + aggrUserId);
                throw new TransientException("failed to get TSDA connection "
                
                );
            }
            
            // Obtained the TSDA object properly.
            // Now Start the hstSession thread with received Max inactive
            // interval
            hstSession = HSTSession.getInstance(maxTSDAInactiveInterval);
            hstSession.startSessionManager(true);
        }
    }

	private void getJmsTSDAObject(String host, long tsdaJmsPort,
			String tsdaBroker, String initialContextFactory,
			String providerUrl, String[] jardir, String serviceId,
			String servicePath, long maxTSDAInactiveInterval)
			throws TransientException {
		// Only the two JMS helpers pass a class loader, here the one that loaded TSDAObject,
		// alongside the jardir paths.
		if (tsdaObj == null) {
			logger.fine("getTSDAObject Host:" + host
					+ " port: " + tsdaJmsPort
					+ ", broker: " + tsdaBroker
					+ " initialContextFactory: "
					+ initialContextFactory + ", providerUrl: "
					+ providerUrl + " jardir: " + jardir
					+ ", serviceId: " + serviceId
					+ ", servicePath: " + servicePath);
			tsdaObj = TSDAObject.getJmsTSDAObject(host, tsdaJmsPort, tsdaBroker,
					initialContextFactory, providerUrl, jardir, serviceId,
					servicePath, TSDAObject.class.getClassLoader());
			if (tsdaObj == null) {
				logger.severe(
						"failed to obtain TSDA object createGDAObject Host:"
						+ host + " port: " + tsdaJmsPort
						+ ", broker: " + tsdaBroker
						+ " initialContextFactory: "
						+ initialContextFactory
						+ ", providerUrl: " + providerUrl
						+ " jardir: " + jardir
						+ ", serviceId: " + serviceId
						+ ", servicePath: " + servicePath);
				throw new TransientException("failed to get TSDA connection");
			}

			// Obtained the TSDA object properly.
			// Now Start the hstSession thread with received Max inactive
			// interval

			hstSession = HSTSession.getInstance(maxTSDAInactiveInterval);
			hstSession.startSessionManager(true);
		}
	}
	
	private void getJmsAggregatedTSDAObject(String host, long tsdaJmsPort,
            String tsdaBroker, String initialContextFactory,
            String providerUrl, String[] jardir, String modelNamePair, 
            String aggrDataSource, String aggrUserId, String aggrPassword,
            long maxTSDAInactiveInterval) throws TransientException {
        // Aggregated JMS connect. It combines the JMS transport settings and class loader with the
        // model name pair, data source and credentials used by every aggregated factory.
        if (tsdaObj == null) {
            logger.fine("createGDAObject Host:" + host
                    + " port: " + tsdaJmsPort
                    + ", broker: " + tsdaBroker
                    + ", initialContextFactory: " + initialContextFactory
                    + ", providerUrl: " + providerUrl
                    + ", jardir: " + jardir
                    + ", modelNamePair: " + modelNamePair
                    + ", data source: " + aggrDataSource
                    + ", username " + aggrUserId);
            tsdaObj = TSDAObject.getJmsAggregatedTSDAObject(host, tsdaJmsPort, tsdaBroker, 
                    initialContextFactory, providerUrl, jardir,
                    modelNamePair, aggrDataSource, aggrUserId, aggrPassword, 
                    TSDAObject.class.getClassLoader());
            if (tsdaObj == null) {
                logger.severe(
                        "failed to obtain TSDA object createGDAObject Host:"
                        + host + ", port: " + tsdaJmsPort
                        + ", broker: " + tsdaBroker
                        + " initialContextFactory: " + initialContextFactory
                        + ", providerUrl: " + providerUrl
                        + ", jardir: " + jardir
                        + ", modelNamePair: " + modelNamePair
                        + ", data source: " + aggrDataSource
                        + ", username " + aggrUserId);
                throw new TransientException("failed to get TSDA connection ");
            }
            
            // Obtained the TSDA object properly.
            // Now Start the hstSession thread with received Max inactive
            // interval
            
            hstSession = HSTSession.getInstance(maxTSDAInactiveInterval);
            hstSession.startSessionManager(true);
        }
    }

	/**
	 * Builds rsmAccess from explicit channel and queue-manager settings, but only when none exists
	 * yet. If an RsmAccess is already present, every argument is ignored.
	 */
	public void initializeRsmAccess(String host, String mqChannel,
			String qManager, String serverID, String serverPath,
			int noOfConnection, int timeout, int maxGdaInstancesToFetch,
			long maxGDAInactiveInterval) throws TransientException {
		if (rsmAccess == null) {
			rsmAccess = new RsmAccess(host, mqChannel, qManager, serverID,
					serverPath, noOfConnection, timeout, maxGdaInstancesToFetch,
					maxGDAInactiveInterval);
		}
	}

	public void initializeRsmAccess(String host, long port, String broker,
			String initialContextFactory, String providerUrl, String[] jardir,
			String serverID, String serverPath, int noOfConnection,
			int timeout, int maxGdaInstancesToFetch,
			long maxGDAInactiveInterval) throws TransientException {
		// JMS form of the explicit RSM setup. The same rule applies: the arguments are used only
		// while rsmAccess is null.
		if (rsmAccess == null) {
			rsmAccess = new RsmAccess(host, port, broker,
					initialContextFactory, providerUrl, jardir, serverID,
					serverPath, noOfConnection, timeout, maxGdaInstancesToFetch,
					maxGDAInactiveInterval);
		}
	}

	/**
	 * Create the RSM access and the TSDA connection
	 */
	public void createConnections(String clientUserName)
			throws TransientException {
		// The RSM access is created first, so an exception from initializeRsmAccess stops the
		// method before any TSDA connect attempt. After that the transport is chosen in order:
		// JMS, then XMS, then the channel and queue-manager path as the fallback. Within each
		// transport, the aggregation flag selects the aggregated helper.
		initializeRsmAccess();

		// create tsdaObj based on the configured transport
		if (RsmConfig.isUsingJms()) {
			if (RsmConfig.isTsdaUsingAggregate()) {
				logger.fine("TSDA using server aggregation");
				getJmsAggregatedTSDAObject(RsmConfig.getTsdaHost(),
						RsmConfig.getJmsPort(),
						RsmConfig.getBroker(),
						RsmConfig.getInitialContextFactory(),
						RsmConfig.getJndiProviderURL(),
						RsmConfig.getJardir(),
						RsmConfig.getTsdaModelNamePair(),
						RsmConfig.getTsdaDataSource(),
						RsmConfig.getTsdaUserId(),
						RsmConfig.getTsdaPassword(),
						RsmConfig.getMaxTSDAInactiveInterval());
			} else {
				logger.fine("TSDA not using server aggregation");
				getJmsTSDAObject(RsmConfig.getTsdaHost(),
						RsmConfig.getJmsPort(),
						RsmConfig.getBroker(),
						RsmConfig.getInitialContextFactory(),
						RsmConfig.getJndiProviderURL(),
						RsmConfig.getJardir(),
						RsmConfig.getTsdaServerId(),
						RsmConfig.getTsdaServerPath(),
						RsmConfig.getMaxTSDAInactiveInterval());
			}
			logger.fine("TSDA conection Object obtained");
		} else if (RsmConfig.isUsingXms()) {
			if (RsmConfig.isTsdaUsingAggregate()) {
				logger.fine("TSDA using server aggregation");
				// Only the two XMS branches forward clientUserName. The JMS and queue-manager
				// branches never pass it on.
				getXmsAggregatedTSDAObject(RsmConfig.getInitialContext(), 
						RsmConfig.getTsdaModelNamePair(),
						RsmConfig.getTsdaDataSource(), RsmConfig.getTsdaUserId(),
						RsmConfig.getTsdaPassword(), RsmConfig.getMaxTSDAInactiveInterval(),
						clientUserName);
			} else {
				logger.fine("TSDA not using server aggregation");
				getXmsTSDAObject(RsmConfig.getInitialContext(), RsmConfig.getTsdaServerId(),
						RsmConfig.getTsdaServerPath(),
						RsmConfig.getMaxTSDAInactiveInterval(),
						clientUserName);
			}
			logger.fine("TSDA conection Object obtained");
		} else {
		    if (RsmConfig.isTsdaUsingAggregate()) {
	            logger.fine("TSDA using MQ server aggregation");
	            getAggregatedTSDAObject(RsmConfig.getTsdaHost(),
	                    RsmConfig.getTsdaMqChannel(),
	                    RsmConfig.getTsdaQManager(),
	                    RsmConfig.getTsdaModelNamePair(),
	                    RsmConfig.getTsdaDataSource(), RsmConfig.getTsdaUserId(),
	                    RsmConfig.getTsdaPassword(), RsmConfig.getMaxTSDAInactiveInterval());
		    } else {
		        logger.fine("TSDA MQ, not using server aggregation");
		        getTSDAObject(RsmConfig.getTsdaHost(),
                        RsmConfig.getTsdaMqChannel(),
                        RsmConfig.getTsdaQManager(),
                        RsmConfig.getTsdaServerId(),
                        RsmConfig.getTsdaServerPath(),
                        RsmConfig.getMaxTSDAInactiveInterval());
		    }
			logger.fine("TSDA conection Object obtained");
		}
	}

	/**
	 * Releases the RSM side only and leaves the TSDA connection open. rsmAccess is set to null in
	 * every case, so a later initializeRsmAccess call builds a fresh instance.
	 */
	public synchronized void destroyGDAObject() {
		logger.info("destroyGDAObject");
		if (rsmAccess != null) {
			rsmAccess.destroyGDAObject();
		}
		rsmAccess = null;
	}

	/**
	 * Stops the session manager and destroys the session and the TSDA
	 * connection
	 */
	public synchronized void destroyTSDAObject() {

		// Order matters: the session manager is stopped first, then the session is destroyed, then
		// tsdaObj. Each destroy runs in its own try, so a failure on the session still lets the
		// connection be destroyed. A field is set to null only after its destroy call returns.
		// Once tsdaObj is null again, the connect helpers will reconnect on their next call.
		logger.info("destroyTSDAObject");
		hstSession.startSessionManager(false);
		try {
			if (session != null) {
				session.destroy();
				session = null;
			}
		} catch (Exception e) {
			logger.severe("Uncaught Exception :" +
					e.getMessage());
		}
		try {
			if (tsdaObj != null) {
				tsdaObj.DestroyTSDAObject();
				tsdaObj = null;
			}
		} catch (Exception e) {
			logger.severe("Uncaught Exception :" +
					e.getMessage());
		}
	}

	/**
	 * Delegates with endBound set to true. The record limit then comes from defaultNoOfRecords,
	 * which is 200.
	 */
	@Override
	public HistoricalInformationResponseDto getHistoricalInformation_Raw(
			HistoricalInformationRequestDtoList request,
			Calendar startTime, Calendar endTime)
			throws InvalidRequestException,
			com.ibm.DAIS.DuplicateName,
			com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded {
		// bounds default to true
		return getHistoricalInformation_Raw(request, startTime, endTime, true); 
	}

	/**
	 * The three declared exceptions are logged and rethrown unchanged. A NullPointerException or
	 * any other exception, including a TransientException from the read, is logged and rethrown as
	 * an InvalidRequestException that carries only the original message. Of the wrappers, only
	 * this one also prints the stack trace in the generic case.
	 */
	@Override
	public HistoricalInformationResponseDto getHistoricalInformation_Raw(
			HistoricalInformationRequestDtoList request,
			Calendar startTime, Calendar endTime, boolean endBound)
			throws InvalidRequestException,
			com.ibm.DAIS.DuplicateName,
			com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded {

		logger.info("getHistoricalInformation_RAW");
		HistoricalInformationResponseDto response = null;
		try {
			response = readSamples_Raw(request, defaultNoOfRecords, startTime,
					endTime, endBound);
		} catch (com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded e) {
			logger.severe("MaximumNumberOfValuesExceeded Exception:" + e.getMessage());
			throw e;
		} catch (InvalidRequestException e) {
			logger.severe("InvalidRequest Exception:" + e.getMessage());
			throw e;
		} catch (DuplicateName e) {
			logger.severe("DuplicateName exception:" + e.getMessage());
			throw e;
		} catch (NullPointerException e) {
			logger.severe("Uncaught exception:" + e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.severe("Uncaught exception:" + e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		}

		logger.info("getHistoricalInformation_RAW done");
		return response;
	}

	/**
	 * Same defaulting as the first overload, with endBound set to true, but the caller chooses the
	 * record limit.
	 */
	@Override
	public HistoricalInformationResponseDto getHistoricalInformation_Raw(
			HistoricalInformationRequestDtoList request,
			int recordSize,
			Calendar startTime, Calendar endTime)
			throws InvalidRequestException,
			com.ibm.DAIS.DuplicateName,
			com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded {
		// bounds default to true
		return getHistoricalInformation_Raw(request, recordSize, startTime, endTime, true); 
	}

	/**
	 * Maps exceptions the same way as the default-size overload, except that the generic branch
	 * does not print a stack trace.
	 */
	@Override
	public HistoricalInformationResponseDto getHistoricalInformation_Raw(
			HistoricalInformationRequestDtoList request,
			int recordSize,
			Calendar startTime, Calendar endTime, boolean endBound)
			throws InvalidRequestException,
			com.ibm.DAIS.DuplicateName,
			com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded {

		logger.info("getHistoricalInformation_RAW");
		HistoricalInformationResponseDto response = null;
		try {
			response = readSamples_Raw(request, recordSize, startTime, endTime, endBound);
		} catch (com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded e) {
			logger.severe("MaximumNumberOfValuesExceeded Exception:" + e.getMessage());
			throw e;
		} catch (InvalidRequestException e) {
			logger.severe("InvalidRequest Exception:" + e.getMessage());
			throw e;
		} catch (DuplicateName e) {
			logger.severe("DuplicateName exception:" + e.getMessage());
			throw e;
		} catch (NullPointerException e) {
			logger.severe("Uncaught exception:" + e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (Exception e) {
			logger.severe("Uncaught exception:" + e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		}

		logger.info("getHistoricalInformation_RAW done");
		return response;
	}

	/**
	 * Processed-read wrapper. interval is handed unchanged to readSamples_Processed, and
	 * exceptions are mapped as in the raw wrappers. The Exception declared by the reader ends up
	 * in the generic branch.
	 */
	@Override
	public HistoricalInformationResponseDto getHistoricalInformation_Processed(
			HistoricalInformationRequestDtoList request,
			long interval,
			Calendar startTime, Calendar endTime)
			throws InvalidRequestException,
			com.ibm.DAIS.DuplicateName,
			com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded {

		logger.info("getHistoricalInformation_Processed");
		HistoricalInformationResponseDto response = null;

		try {
			response = readSamples_Processed(request, startTime, endTime,
					interval);
		} catch (com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded e) {
			logger.severe("MaximumNumberOfValuesExceeded Exception:" + e.getMessage());
			throw e;
		} catch (InvalidRequestException e) {
			logger.severe("InvalidRequest Exception:" + e.getMessage());
			throw e;
		} catch (DuplicateName e) {
			logger.severe("DuplicateName exception:" + e.getMessage());
			throw e;
		} catch (NullPointerException e) {
			logger.severe("Uncaught exception:" + e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		} catch (Exception e) {
			logger.severe("Uncaught exception:" + e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		}

		logger.info("getHistoricalInformation_Processed done");
		return response;
	}

	/**
	 * Call the sync_insert_replace method in the TSDA and returns the error
	 * message
	 * 
	 * @param request
	 * @param writeRequest
	 * @return the error as a ErrorHandleDtoList object
	 * @throws InvalidRequestException
	 * @throws DuplicateName
	 * @throws MaximumNumberOfValuesExceeded
	 * @throws TransientException
	 */
	public ErrorHandleDtoList callSyncInsertReplaceHistoricalData(
			HistoricalInformationRequestDtoList request,
			HistoricalWriteInfoDtoList writeRequest)
			throws InvalidRequestException, DuplicateName,
			MaximumNumberOfValuesExceeded, TransientException {
		// The loop runs over the request list and reads writeRequest at the same index, so both
		// lists must be in the same order and writeRequest needs at least as many entries as
		// request. updateServerHandles runs first because the loop reads each key's server handle
		// from the HSTPayload held by hstSession.
		logger.info("sync_insert_replace");
		ErrorHandleDtoList errors;
		HSTPayload hstPayload;
		HistoricalInformationRequestDto requestDto;
		HistoricalWriteInfoDto dto;

		// Updates the server handles and creates a HSTPayload in the session
		logger.info("Updates the server handles and creates a HSTPayload in the session");
		updateServerHandles(request);
		Update data;
		Updates itemValues = new Updates();
		int size = request.size();
		for (int i = 0; i < size; i++) {
			requestDto = request.getHistoricalInformationRequestDto(i);
			dto=writeRequest.getHistoricalWriteInfoDto(i);
			hstPayload = (HSTPayload) hstSession
					.getHSTPayload(requestDto.getKey());
			data =getUpdateValue(hstPayload.getServerHandle(),dto);
			itemValues.add(data);
		}
		// All updates go to the server in one call. The returned list reports either the failures
		// only or one success per update; see sync_insert_replace.
		errors = sync_insert_replace(itemValues);
		return errors;

	}

	/**
	 * Builds one Update from the write info. Its quality, type, instance URI, RSM class resource
	 * ID and numeric value go into a Value stamped with the write info's OPC time stamp. The
	 * server handle ties that Value to the TSDA item. sync_insert_replace later reads the URI
	 * stored here to label each result.
	 */
	protected Update getUpdateValue(long serverHandle,HistoricalWriteInfoDto infoDto)
			throws InvalidRequestException, TransientException {
		Update update=new Update();
		Value itemValue=new Value();
		Quality quality=new Quality();
		quality.setOpc_quality(infoDto.getOpcQuality());
		itemValue.setQuality(quality);
		SimpleValue simpleValue=new SimpleValue();
		simpleValue.setType(infoDto.getType());
		SimpleValue_tagV tag=new SimpleValue_tagV();
		tag.setUri_value(infoDto.getInstanceURI());
		RsmAccess rsmAccess=new RsmAccess();
		ResourceID id=rsmAccess.getClassResourceID(infoDto.getInstanceURI());
		tag.setResource_value(id);
		tag.setDouble_value(new Double(infoDto.getValue()));
		simpleValue.setV(tag);
		itemValue.setSimple_value(simpleValue);
		itemValue.setTime_stamp(infoDto.getOpcTimeStamp().getTime());
		update.setItem_value(itemValue);
		update.setServer_handle(serverHandle);
		System.out.println("Server handle for the uri is "+serverHandle);
		return update;
	}
	/**
	 * Calls the sync_insert_replace of Generic DA and returns the errors if any
	 * 
	 * @param updateValues
	 * @return Error handler dtos
	 * @throws InvalidRequestException
	 * @throws DuplicateName
	 * @throws MaximumNumberOfValuesExceeded
	 * @throws TransientException
	 */
	private ErrorHandleDtoList sync_insert_replace(Updates updateValues)
			throws InvalidRequestException, DuplicateName,
			MaximumNumberOfValuesExceeded, TransientException {
		// When the server reports any error, the result lists only the failed items: one entry per
		// ItemError, with success false plus the error's reason and code. Items that succeeded are
		// not listed. Each error's URI is found by scanning all updates for the same server
		// handle. If several updates share that handle the last match wins, and if none matches
		// the URI stays unset. Example: three updates with one error give a one-entry list, and
		// three updates with no errors give three success entries in update order.
		System.out.println("sync_insert_replace(Updates updateValues)");
		ItemErrors errors = home.sync_insert_replace(updateValues);
		ItemError error;
		ErrorHandleDto dto;
		ErrorHandleDtoList dtoList = new ErrorHandleDtoList();
		if (errors.size() > 0) {
			for (int i = 0; i < errors.size(); i++) {
				error = errors.get(i);
				dto = new ErrorHandleDto();
				for(int j=0;j<updateValues.size();j++) {
					if(updateValues.get(j).getServer_handle()==error.getServer_handle()) {
						dto.setInstanceURI(updateValues.get(j).getItem_value().getSimple_value().getV().getUri_value());
						System.out.println(error.getServer_handle());
						System.out.println(dto.getInstanceURI());
					}
				}
				
				dto.setErrString(error.getReason());
				System.out.println(error.getReason());
				dto.setSuccess(false);
				dto.setErrCode(error.getErr());
				System.out.println(error.getErr());
				dtoList.addErrorHandleDto(dto);
			}
			return dtoList;
		}
		for(int j=0;j<updateValues.size();j++) {
			dto = new ErrorHandleDto();
			dto.setInstanceURI(updateValues.get(j).getItem_value().getSimple_value().getV().getUri_value());
			dto.setSuccess(true);
			dtoList.addErrorHandleDto(dto);
		}
		return dtoList;
	}

	/**
	 * Reads raw samples from the TSDA
	 * 
	 * @param request
	 * @param recordSize
	 * @param startTime
	 * @param endTime
	 * @param endBound bounds flag passed to the raw read
	 * @return the response holding the results
	 */
	private HistoricalInformationResponseDto readSamples_Raw(
			HistoricalInformationRequestDtoList request,
			int recordSize,
			Calendar startTime, Calendar endTime, boolean endBound)
			throws InvalidRequestException,
			com.ibm.DAIS.DuplicateName,
			com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded,
			TransientException {

		// Refreshes the server handles, then collects one server handle per request in request
		// order. It reads raw values for all of them in a single call and turns each returned
		// series into a ResultsDto.
		logger.info("readSamples_Raw");
		HistoricalInformationResponseDto response = new HistoricalInformationResponseDto();

		HSTPayload hstPayload;
		HistoricalInformationRequestDto requestDto;

		// Updates the server handles and creates a HSTPayload in the session
		logger.info("Updates the server handles and creates a HSTPayload in the session");
		updateServerHandles(request);

		int size = request.size();
		long[] serverHandles = new long[size];
		// Results are matched back to payloads by client handle rather than by position, because
		// each returned series identifies itself by client handle.
		HashMap activePayloads = new HashMap(); // to map the incoming value's
												// client handle with the
												// HSTPayload

		for (int i = 0; i < size; i++) {
			requestDto = request.getHistoricalInformationRequestDto(i);
			hstPayload = (HSTPayload) hstSession.getHSTPayload(requestDto
					.getKey());
			// The payload belongs to the shared hstSession, so it is locked while its access time
			// is set and its handles are read.
			synchronized (hstPayload) {
				hstPayload.setLastAccessedTime(new Date().getTime());
				serverHandles[i] = hstPayload.getServerHandle();
				activePayloads
						.put(new Long(hstPayload.getClientHandle()), hstPayload);
			}
		}
		ItemErrors errors = new ItemErrors();
		TimeInterval timeInterval = new TimeInterval();
		timeInterval.setStart(startTime);
		timeInterval.setEnd(endTime);
		// Sends the read request to TSDA for Raw Data
		logger.info("Sends the read request to TSDA for Raw Data");
		// recordSize and endBound pass straight through to the server, and the serverHandles array
		// follows the order of the request list.
		TimeSeries ts = home.sync_read_raw(timeInterval, recordSize,
				endBound, serverHandles, errors);
		// The response holds one entry per returned series, and that count need not equal the
		// number of requests.
		ResultsDto[] resultsDtos = new ResultsDto[ts.size()];
		// Updates the Response
		logger.info("Updates the Response");
		TimeSeriesItem t;
		for (int i = 0; i < ts.size(); i++) {
			resultsDtos[i] = new ResultsDto();
			t = (TimeSeriesItem) ts.get(i);

			long clientHandle = t.getClient_handle();

			hstPayload = (HSTPayload) activePayloads.get(new Long(clientHandle));

			// A series whose client handle has no payload in the map still yields a ResultsDto,
			// but without an instance or property.
			if (hstPayload != null) {
				resultsDtos[i].setInstance(hstPayload.getInstance());
				resultsDtos[i].setProperty(hstPayload.getProperty());
			}

			Values ivs = t.getItem_values();
			ValueTripletDto[] valueTripletDtos = getValueTripletDto(ivs);
			resultsDtos[i].setValue(valueTripletDtos);
			resultsDtos[i].setMoreFollows(false);
			// When a series returns exactly recordSize values, moreFollows is set if the last time
			// stamp has not yet reached endTime in the reading direction. Example with recordSize
			// 200, start 10:00 and end 11:00: 200 values ending at 10:40 give true, while 200
			// ending exactly at 11:00 give false. Reading backward from 11:00 to 10:00, a last
			// value at 10:20 gives true. Fewer than 200 values, or a start equal to the end, give
			// false.
			if (ivs.size() == recordSize) {
				Calendar lastDatatime = Calendar.getInstance();
				lastDatatime.setTime(ivs.get(recordSize - 1).getTime_stamp());
				// if start time is < endtime and last data time < end time
				// or start time > end time and last data time > end time
				if ((compareTo(startTime, endTime) < 0 && compareTo(
						lastDatatime, endTime) < 0)
						|| (compareTo(startTime, endTime) > 0 && compareTo(
								lastDatatime, endTime) > 0)) {
					logger.info("More records to come");
					resultsDtos[i].setMoreFollows(true);
				}
			}
		}
		response.setResults(resultsDtos);
		activePayloads.clear();
		logger.info("readSamples_Raw Done");
		return response;
	}

	/**
	 * Reads processed samples from the TSDA
	 * 
	 * @param request
	 * @param startTime
	 * @param endTime
	 * @param interval
	 * @return the response holding the results
	 * @throws Exception
	 */
	private HistoricalInformationResponseDto readSamples_Processed(
			HistoricalInformationRequestDtoList request, Calendar startTime,
			Calendar endTime, long interval) throws InvalidRequestException,
			com.ibm.DAIS.DuplicateName,
			com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded, Exception {

		// Unlike the raw read, each request adds one ProcessedRef per aggregate ID, and all of
		// them share that request's server handle. For example, a request with two IDs and another
		// with three give five refs in one call. Each result carries its aggregate ID, and
		// moreFollows is always false because no record limit applies here.
		logger.info("readSamples _ Processed");
		HistoricalInformationResponseDto response = new HistoricalInformationResponseDto();
		HSTPayload hstPayload;
		HistoricalInformationRequestDto requestDto;

		// Updates the server handles and creates a HSTPayload in the session
		logger.info("Updates the server handles and creates a HSTPayload in the session");
		updateServerHandles(request);
		int size = request.size();
		long[] serverHandles = new long[size];
		HashMap activePayloads = new HashMap(); // to map the incoming value's
												// client handle with the
												// HSTPayload

		ProcessedRefs pRefs = new ProcessedRefs();
		for (int i = 0; i < size; i++) {
			requestDto = request.getHistoricalInformationRequestDto(i);
			hstPayload = (HSTPayload) hstSession.getHSTPayload(requestDto
					.getKey());
			synchronized (hstPayload) {
				hstPayload.setLastAccessedTime(new Date().getTime());
				serverHandles[i] = hstPayload.getServerHandle();
				activePayloads
						.put(new Long(hstPayload.getClientHandle()), hstPayload);
				// An empty array adds no refs for this request. A null array raises a
				// NullPointerException, which getHistoricalInformation_Processed rethrows as
				// InvalidRequestException.
				long[] aggregateID = requestDto.getAggregateIDs();

				for (int j = 0; j < aggregateID.length; j++) {
					ProcessedRef ref = new ProcessedRef();
					ref.setAggregate_id(aggregateID[j]);
					ref.setServer_handle(serverHandles[i]);
					pRefs.add(ref);
				}
			}
		}
		ItemErrors errors = new ItemErrors();
		TimeInterval timeInterval = new TimeInterval();
		timeInterval.setStart(startTime);
		timeInterval.setEnd(endTime);
		// Sends the read request to TSDA for Process Data
		logger.info("Sends the read request to TSDA for Process Data");
		TimeSeries ts = home.sync_read_processed(timeInterval, interval, pRefs,
				errors);
		ResultsDto[] resultsDtos = new ResultsDto[ts.size()];
		// Updates the Response
		logger.info("Updates the Response");
		TimeSeriesItem t;
		for (int i = 0; i < ts.size(); i++) {
			resultsDtos[i] = new ResultsDto();
			t = (TimeSeriesItem) ts.get(i);

			// The aggregate ID is copied from the series itself, so a caller can tell which
			// aggregate each result holds when one request asked for several.
			resultsDtos[i].setAggregateID(t.getAggregate_id());
			long clientHandle = t.getClient_handle();

			hstPayload = (HSTPayload) activePayloads.get(new Long(clientHandle));

			if (hstPayload != null) {
				resultsDtos[i].setInstance(hstPayload.getInstance());
				resultsDtos[i].setProperty(hstPayload.getProperty());
			}
			Values ivs = t.getItem_values();
			ValueTripletDto[] valueTripletDtos = getValueTripletDto(ivs);
			resultsDtos[i].setValue(valueTripletDtos);
			resultsDtos[i].setMoreFollows(false);
		}
		response.setResults(resultsDtos);
		activePayloads.clear();
		logger.info("readSamples_Processed Done");
		return response;
	}

	/**
	 * Get bus user name from the UIB
	 * @return
	 */
	private String getBusUserName() {
		// Reads the modelMgmt message for key UIB_Bus_User, formatted with no arguments, and uses
		// it as the bus user name.
		return MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt, "UIB_Bus_User", null);
	}
	/**
	 * Get bus password from the UIB
	 * @return
	 */
	private String getBusPassword() {
		// The message text is stored encoded, so it goes through EncodeString.decodeString before
		// use. Both XMS connect helpers call this on every connect attempt.
		String password = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt, "UIB_Bus_Password", null); // is encoded
		password = EncodeString.decodeString(password);
		return password;
	}
}
