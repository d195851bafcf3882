/*
 * Wraps two back-end connections: an RsmAccess client for model and instance lookups, and an
 * HSDAObject from which one data-access session and one group are opened for reading values.
 * initialise first calls createConnections, which builds RsmAccess if absent and then, while no
 * HSDA object exists, picks one of six factory methods from RsmConfig flags. It then opens the
 * session and group, once per HSDA object. The group methods rely on groupManager, which only a
 * completed initialise assigns, and the RSM pass-throughs rely on rsmAccess. After
 * destroyHSDAObject, the next initialise builds a fresh HSDA object, session and group.
 */
package com.ibm.iif.ims.adapt.rt;

import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAIS.DataAccess.Group.Home;
import com.ibm.DAIS.DataAccess.Group.Manager;
import com.ibm.DAIS.DataAccess.Group.State;
import com.ibm.DAIS.DataAccess.GroupEntry.Descriptions;
import com.ibm.DAIS.DataAccess.GroupEntry.Results;
import com.ibm.DAIS.DataAccess.IO.Callback;
import com.ibm.DAIS.DataAccess.IO.ItemStates;
import com.ibm.DAIS.DataAccess.Session;
import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.HSDAObject;
import com.ibm.DAIS.ItemErrors;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.RsmAccess;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;
import com.ibm.swservices.exception.InvalidRequestException;
import com.ibm.swservices.exception.SessionTimeoutException;
import com.ibm.swservices.exception.TransientException;

import java.util.Date;
import java.util.logging.Logger;

public class HSDAHelper {

	/**
	 * Named from the runtime class, so a subclass logs under its own name rather than HSDAHelper.
	 */
	protected Logger m_log = Logger.getLogger(this.getClass().getName());

	/**
	 * Created lazily by whichever initializeRsmAccess overload runs first; every overload only
	 * builds it while it is null, so later calls keep the existing client.
	 */
	private RsmAccess rsmAccess = null;
	/**
	 * Assigned by one of the get*HSDAObject methods, each of which does nothing while a value is
	 * already held.
	 */
	private HSDAObject hsdaObj = null;
	private Manager groupManager = null;
	private Session session = null;
	private Home home = null;
	private State groupState = null;
	
	/**
	 * Set true only after the group has been created and the callback attached; only
	 * destroyHSDAObject sets it back to false.
	 */
	private boolean initialised = false;
	
	/**
	 * All three must hold: destroying the RSM access clears a reference but leaves the flag true,
	 * so the flag alone is not enough.
	 */
	public boolean isInitialised() {
		if (rsmAccess != null && hsdaObj != null && initialised)
			return true;
		else
			return false;
	}
	
	/**
	 * If either connection fails, the TransientException propagates and the failing reference is
	 * reset to null first, so calling initialise again retries that connection.
	 */
	public void initialise(Callback callback) throws TransientException {
		m_log.fine("HSDAHelper initialisation started");
		
		// Create internal connections necessary for the implementation
		this.createConnections();
		
		// Initialisation runs at most once per HSDA object: while initialised is true, later calls
		// only re-check the connections and leave the session and group as they are.
		if (this.hsdaObj != null && !initialised) {
			m_log.fine("HSDAObjected created");
			// The millisecond count becomes the suffix of both the session name and the group
			// name, so each initialisation asks for names it has not used before.
			Date d = new Date();
			long millis = d.getTime();

			try {
				session = this.hsdaObj.create_data_access_session("session" + millis);
				m_log.fine("Created HSDA Data access session");
			} catch (DuplicateName e1) {
				m_log.severe(e1.getMessage());
				e1.printStackTrace();
			}

			home = session.group_home();

			// The group settings are fixed here rather than read from RsmConfig.
			groupState = new State();
			groupState.setName("Group" + millis);
			groupState.setUpdate_rate(1000L);
			groupState.setActive(true);
			groupState.setTime_bias(0L);
			groupState.setPercent_deadband(0.0);
			groupState.setLocale_id(0L);
			groupManager = home.create_group(groupState, 0L);
			// The caller's callback is attached before initialised is set, so a group counted as
			// initialised always has it.
			groupManager.cllbck(callback);
			
			initialised = true;
			m_log.fine("Initialization completed");
		}
	}
	
	/**
	 * RsmAccess is checked on every call, but the HSDA object is only built while null. Because
	 * RsmAccess comes first, an RSM failure throws before any HSDA factory is tried.
	 */
	private void createConnections() throws TransientException {

		m_log.fine("In Create Connection");
		try {
			this.initializeRsmAccess();
			m_log.fine("RsmAccess Initialised");
		}  catch (TransientException e) {
			rsmAccess = null;
			throw e;
		}

		if (hsdaObj == null) {
			m_log.fine("HSDAObject object instance creation started");
			try {
				// isUsingJms takes priority over isUsingXms, and when neither flag is set the
				// host, channel and queue-manager factories are used. Within each branch,
				// isHsdaUsingAggregate chooses the model-name-pair, data-source and credential
				// variant over the serverId and serverPath one.
				if (RsmConfig.isUsingJms()) {
					if (RsmConfig.isHsdaUsingAggregate()) {
						m_log.info("HSDA JMS using server aggregation");
						this.getJmsAggregatedHSDAObject(RsmConfig.getHsdaHost(), RsmConfig.getJmsPort(), RsmConfig.getBroker(), RsmConfig.getInitialContextFactory(), RsmConfig.getJndiProviderURL(),
								RsmConfig.getJardir(), RsmConfig.getHsdaModelNamePair(), RsmConfig.getHsdaDataSource(), RsmConfig.getHsdaUserId(), RsmConfig.getHsdaPassword());
					} else {
						m_log.info("HSDA JMS not using server aggregation");
						this.getJmsHSDAObject(RsmConfig.getHsdaHost(), RsmConfig.getJmsPort(), RsmConfig.getBroker(), RsmConfig.getInitialContextFactory(), RsmConfig.getJndiProviderURL(),
								RsmConfig.getJardir(), RsmConfig.getHsdaServerId(), RsmConfig.getHsdaServerPath());
					}
				} else if (RsmConfig.isUsingXms()) {
					if (RsmConfig.isHsdaUsingAggregate()) {
						m_log.info("HSDA XMS using server aggregation");
						this.getXmsAggregatedHSDAObject(RsmConfig.getInitialContext(),RsmConfig.getHsdaModelNamePair(), RsmConfig.getHsdaDataSource(), RsmConfig.getHsdaUserId(),RsmConfig.getHsdaPassword());
					} else {
						m_log.info("HSDA XMS not using server aggregation");
						this.getXmsHSDAObject(RsmConfig.getInitialContext(), RsmConfig.getHsdaServerId(), RsmConfig.getHsdaServerPath());
					}
				} else {
					if (RsmConfig.isHsdaUsingAggregate()) {
						m_log.info("HSDA MQ using server aggregation");
						this.getAggregatedHSDAObject(RsmConfig.getHsdaHost(), RsmConfig.getHsdaMqChannel(), RsmConfig.getHsdaQManager(), RsmConfig.getHsdaModelNamePair(), RsmConfig.getHsdaDataSource(), RsmConfig.getHsdaUserId(),RsmConfig.getHsdaPassword());
					} else {
						m_log.info("HSDA MQ not using server aggregation");
						this.getHSDAObject(RsmConfig.getHsdaHost(), RsmConfig.getHsdaMqChannel(), RsmConfig.getHsdaQManager(), RsmConfig.getHsdaServerId(),RsmConfig.getHsdaServerPath());
					}
				}
			}
			catch (TransientException e) {
				// Cleared so the next createConnections tries the factory again instead of keeping
				// a partial result.
				hsdaObj = null;
				throw e;
			}
		}
	}

	/**
	 * Any exception is rethrown as a new TransientException carrying only its message. The
	 * null-result exception thrown inside the try is caught by the same block, so it is logged a
	 * second time and rethrown with the same text.
	 */
	protected void getHSDAObject(String host, String mqChannel, String qManager, String serverId, String serverPath) throws TransientException {
		if (hsdaObj == null) {
			try {
				m_log.fine("createGDAObject Host:" + host + " MqChannel: " + mqChannel + ", QManager: " + qManager + ", server Id: " + serverId + ", server path: " + serverPath);
				this.hsdaObj = HSDAObject.GetHSDAObject(host, mqChannel, qManager, serverId, serverPath);
				if (hsdaObj == null) {
					logException("Failed to get HSDA Object");
					// hsdaObj instance couldn't be created during this session
					throw new TransientException("No HSDA object");
				}
			} catch (Exception e) {
				logException(e.getMessage());
				// hsdaObj instance couldn't be created during this session
				throw new TransientException (e.getMessage());
			}
		}
	}

	/**
	 * Unlike getHSDAObject, there is no try block: only a null result is turned into a
	 * TransientException, and any exception from the factory call passes through as it is.
	 */
	protected void getAggregatedHSDAObject(String host, String mqChannel, String qManager, String modelNamePair, String dataSource, String userId, String password) throws TransientException {
		if (hsdaObj == null) {
			m_log.fine("create HSDA aggregregate Object Host:" + host + " MqChannel: " + mqChannel + ", QManager: " + qManager + ", modelNamePair: " + modelNamePair + ", data source: " + dataSource + ", username " + userId);
			this.hsdaObj = HSDAObject.GetAggregatedHSDAObject(host, mqChannel, qManager, modelNamePair, dataSource, userId,password);
			if (hsdaObj == null) {
				logException("Failed to get HSDA Object");
				// hsdaObj instance couldn't be created during this session
				throw new TransientException("No aggregate HSDA object");
			}
		}

	}
	
	/**
	 * Follows the same wrap-and-rethrow pattern as getHSDAObject, built from an initial-context
	 * string plus server id and path.
	 */
	protected void getXmsHSDAObject(String initialContext, String serverId, String serverPath) throws TransientException {
		if (hsdaObj == null) {
			try {
				m_log.fine("createHsdaObject initialContext: " + initialContext + ", server Id: " + serverId + ", server path: " + serverPath);
				this.hsdaObj = HSDAObject.GetXmsHSDAObject(initialContext, serverId, serverPath);
				if (hsdaObj == null) {
					logException("Failed to get HSDA Object");
					// hsdaObj instance couldn't be created during this session
					throw new TransientException("No HSDA object");
				}
			} catch (Exception e) {
				logException(e.getMessage());
				// hsdaObj instance couldn't be created during this session
				throw new TransientException (e.getMessage());
			}
		}
	}

	/**
	 * As in getAggregatedHSDAObject, only a null result is converted, and factory exceptions are
	 * not wrapped.
	 */
	protected void getXmsAggregatedHSDAObject(String initialContext, String modelNamePair, String dataSource, String userId, String password)
			throws TransientException {
		if (hsdaObj == null) {
			m_log.fine("create HSDA aggregregate Object  initialContext: " + initialContext + ", modelNamePair: " + modelNamePair + ", data source: " + dataSource + ", username " + userId);
			this.hsdaObj = HSDAObject.GetXmsAggregatedHSDAObject(initialContext, modelNamePair, dataSource, userId, password);
			if (hsdaObj == null) {
				logException("Failed to get HSDA Object");
				// hsdaObj instance couldn't be created during this session
				throw new TransientException("No aggregate HSDA object");
			}
		}
	}
	protected void getJmsHSDAObject(String host,
									long port,
									String broker,
									String initialContextFactory,
									String providerUrl,
									String [] jardir,
									String serverId, String serverPath) throws TransientException {

		if (hsdaObj == null) {
			try {
				m_log.fine("createHsdaObject Host:" + host + " port: " + port + ", initialContextFactory: " + initialContextFactory
						+ " providerUrl: " + providerUrl
						+ ", jardir: " + jardir
						+ ", server Id: " + serverId + ", server path: " + serverPath);
				// HSDAObject's own class loader is passed, so the factory resolves classes through
				// the loader that loaded HSDAObject rather than the caller's context.
				this.hsdaObj = HSDAObject.GetJmsHSDAObject(host,
														   port,
														   broker,
														   initialContextFactory,
														   providerUrl,
														   jardir,
														   serverId, serverPath,
														   HSDAObject.class.getClassLoader());
				if (hsdaObj == null) {
					logException("Failed to get HSDA Object");
					// hsdaObj instance couldn't be created during this session
					throw new TransientException("No HSDA object");
				}
			} catch (Exception e) {
				logException(e.getMessage());
				// hsdaObj instance couldn't be created during this session
				throw new TransientException (e.getMessage());
			}
		}
	}

	protected void getJmsAggregatedHSDAObject(String host,
											  long port,
											  String broker,
											  String initialContext,
											  String providerUrl,
											  String [] jardir,
											  String modelNamePair,
											  String dataSource,
											  String userId,
											  String password)
	 throws TransientException {
		if (hsdaObj == null) {
			m_log.fine("create HSDA aggregregate Object Host:" + host + " port: " + port + ", broker: " + broker + " initialContext: " + initialContext +
					", providerUrl: " + providerUrl + ", jardir: " + jardir +
					", modelNamePair: " + modelNamePair + ", data source: " + dataSource + ", username " + userId);
			// The same class-loader argument is passed as in the non-aggregated JMS factory; this
			// method has no try block either.
			this.hsdaObj = HSDAObject.GetJmsAggregatedHSDAObject(host,
																	port,
																	broker,
																	initialContext,
																	providerUrl,
																	jardir,
																	modelNamePair,
																	dataSource,
																	userId,
																	password,
																	HSDAObject.class.getClassLoader());
			if (hsdaObj == null) {
				logException("Failed to get HSDA Object");
				// hsdaObj instance couldn't be created during this session
				throw new TransientException("No aggregate HSDA object");
			}
		}

	}
	
	
	/**
	 * The default RsmAccess is built only when none exists, but setClientInfo runs on every call
	 * and is invoked on the RsmAccess class rather than on this instance.
	 */
	protected void initializeRsmAccess() throws TransientException {
		if (rsmAccess == null) {
			
			rsmAccess = new RsmAccess();
		}
		RsmAccess.setClientInfo("Call from RTAccessNew");
		m_log.fine("RsmAccess Instance created");
	}
	
	/**
	 * Does nothing if rsmAccess already exists. To use these retry and poll settings it must run
	 * before initialise, because initialise otherwise creates a default RsmAccess first.
	 */
	public void initializeRsmAccess(String host, String mqChannel, String qManager, String serverId, String serverPath,
									int retryCount, int retryInterval, int maxRetries, long pollInterval) throws TransientException { 
		if (rsmAccess == null) {
			
		rsmAccess = new  RsmAccess(host, mqChannel, qManager, serverId, serverPath,
				retryCount, retryInterval, maxRetries, pollInterval);
		}
	}

	/**
	 * Follows the same rule as the other overload: it takes effect only when called before any
	 * RsmAccess has been created.
	 */
	public void initializeRsmAccess(String host, long port, String broker, String initialContextFactory, String providerUrl, String[] jardir,
									String serverId, String serverPath,
									int retryCount, int retryInterval, int maxRetries, long pollInterval) throws TransientException {
		if (rsmAccess == null) {
			
		rsmAccess = new  RsmAccess(host, port, broker, initialContextFactory, providerUrl, jardir, serverId, serverPath,
				retryCount, retryInterval, maxRetries, pollInterval);
		}
	}

	
	/**
	 * Follows the association configured under measurementValueToMeasurement from uri, asking for
	 * the single configured unit property. The result is null when nothing comes back, when the
	 * value array is empty, or when the RSM call fails, since both exception types are only
	 * logged.
	 */
	private String getUnitOfMeasurement(String uri) {
		String unit = null;
		String rsmAssociation = RsmConfig.getRsmAssociation("measurementValueToMeasurement");
		String propertyNames[] = { RsmConfig.getRsmProperty("unitOfMeasurement") };
		AssociatedInstanceValuesReqDto dto = new AssociatedInstanceValuesReqDto();
		dto.setAssociationName(rsmAssociation);
		dto.setFromURI(uri);
		dto.setPropertyNames(propertyNames);
		dto.setType(null);
		try {
			
			InstanceValuesHandleDto associatedInstanceValues = rsmAccess.getAssociatedInstanceValues(dto);
			if (associatedInstanceValues != null) {
				PropertyValueDto[] propertyValueDto = associatedInstanceValues.getPropertyValueDto();
				if (propertyValueDto != null && propertyValueDto.length > 0) {
					// Only the first returned entry is read, and any further entries are ignored.
					unit = propertyValueDto[0].getPropertyValue(RsmConfig.getRsmProperty("unitOfMeasurement"));
				}
			}
		} catch (InvalidRequestException e) {
			logException(e.getMessage());
		} catch (TransientException e) {
			logException(e.getMessage());
		}
		return unit;
	}

	public void logInfo(String message) {
		m_log.info(message);
	}

	public void logWarning(String message) {
		m_log.warning(message);
	}

	public void logException(String message) {
		m_log.severe(message);
	}

	/**
	 * Only the RSM side is released. hsdaObj and initialised are left as they are, so
	 * isInitialised turns false, yet the next initialise only recreates RsmAccess and keeps the
	 * existing session and group.
	 */
	public void destroyGDAObject() {
		if (rsmAccess != null) {
			this.rsmAccess.destroyGDAObject();
		}
		this.rsmAccess = null;
	}
	
	/**
	 * The session, home and groupManager keep their old references until the next initialise
	 * replaces them.
	 */
	public void destroyHSDAObject() {
		if (hsdaObj != null) {
			this.hsdaObj.DestroyHSDAObject();
		}
		this.hsdaObj = null;
		this.initialised = false;
	}
	
	/**
	 * Both group pass-throughs need a completed initialise, since groupManager is assigned nowhere
	 * else.
	 */
	public void remove_entries(long[] entryHandles) {
		groupManager.remove_entries(entryHandles);
	}
	
	public Results create_entries(Descriptions descriptions, ItemErrors errors) {
		return groupManager.create_entries(descriptions, errors);
	}
	
	/**
	 * The RSM pass-throughs need rsmAccess, which is set after a successful createConnections and
	 * cleared by destroyGDAObject.
	 */
	public InstanceValuesHandleDto getAssociatedInstanceValues(AssociatedInstanceValuesReqDto dto) throws InvalidRequestException, TransientException {
		return rsmAccess.getAssociatedInstanceValues(dto);
	}
	
	public ResourceID getClassResourceID(String className) throws InvalidRequestException, TransientException {
		return rsmAccess.getClassResourceID(className);
	}
	
	/**
	 * A fixed first argument of 1 is passed to the group's sync_read together with the handles,
	 * and errors is handed through unchanged.
	 */
	public ItemStates synchronousReadData(long[] entryHandles, ItemErrors errors) throws SessionTimeoutException, TransientException {
		return groupManager.sync_read(1, entryHandles, errors);
	}
}
