/*
 * Holds one HSDA connection and one RsmAccess, builds a data-access session with a single active
 * group on it, and passes entry creation, removal, synchronous reads and synchronous writes
 * through to that group. createConnections picks one of six HSDAObject factory calls from
 * RsmConfig flags: JMS, XMS or MQ, each with or without server aggregation. Each factory method
 * acts only while hsdaObj is null, so an existing connection is reused. initialise must succeed
 * before the group methods are called, because they use groupManager without a null check.
 * destroyHSDAObject clears the initialised flag, so a later initialise reconnects and builds a
 * fresh session and group; terminate deactivates and destroys the group, then the session, then
 * the HSDA object.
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
import com.ibm.DAIS.DataAccess.IO.ItemUpdates;
import com.ibm.DAIS.DataAccess.Session;
import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.HSDAObject;
import com.ibm.DAIS.ItemErrors;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.SessionTimeoutException;
import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.RsmAccess;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;
import com.ibm.util.EncodeString;
import com.ibm.util.UserCredentials;

import java.util.Date;
import java.util.logging.Logger;

public class HSDAHelper {

	protected Logger m_log = Logger.getLogger(getClass().getName());

	/**
	 * Built lazily by initializeRsmAccess and kept across calls until destroyGDAObject or a failed
	 * connection sets it back to null.
	 */
	private RsmAccess rsmAccess = null;
	/**
	 * The factory methods fill this only while it is null; it is the single connection every
	 * session and group here is built on.
	 */
	private HSDAObject hsdaObj = null;
	private Manager groupManager = null;
	private Session session = null;
	private Home home = null;
	/**
	 * Kept after group creation so terminate can flip the same state to inactive and send it back
	 * through set_state.
	 */
	private State groupState = null;
	/**
	 * Set only after the group and its callback are in place, and cleared only by
	 * destroyHSDAObject, so it guards against building a second session on the same connection.
	 */
	private boolean initialised = false;
	private static final boolean useMessageHelper = true;

	public boolean isInitialised() {
		// Needs all three conditions: the flag alone is not enough, because a failed connection
		// nulls rsmAccess or hsdaObj without clearing the flag.
		if (rsmAccess != null && hsdaObj != null && initialised) { 
			return true;
		}
		return false;

	}
	/**
	 * Connections are made on every call, but the session and group are built once per HSDA
	 * object. A second call after success leaves the existing group and callback as they are.
	 */
	public void initialise(UserCredentials userCredentials,Callback cllbck)
			throws TransientException {
		m_log.fine("HSDAHelper initialisation started");
		createConnections(userCredentials);
		// createConnections either leaves hsdaObj set or throws, so this null test matters only
		// when the flag is already true.
		if ((hsdaObj != null) && !initialised ) {
			m_log.fine("HSDAObjected created");

			// The same millisecond value names both the session and the group, so they can be
			// matched in logs; for example, time 1700 gives "session1700" and "Group1700".
			long time = new Date().getTime();
			try {	
				session = hsdaObj.create_data_access_session("session" + time);
				m_log.fine("Created HSDA Data access session");

			} catch (DuplicateName e) {

				m_log.severe(e.getMessage());			    
				e.printStackTrace();		    
			}
			// Runs even when the DuplicateName catch above has logged a failure, using whatever
			// session holds at that point.
			home = session.group_home();

			groupState = new State();

			groupState.setName("Group" + time);
			// The update rate is the only group setting taken from configuration; time bias,
			// percent deadband and locale below are fixed at zero.
			groupState.setUpdate_rate(RsmConfig.getHSDAGroupUpdateRate());
			groupState.setActive(true);

			groupState.setTime_bias(0);
			groupState.setPercent_deadband(0.0);
			groupState.setLocale_id(0);

			long revised_updateRate = 0l;
			groupManager = home.create_group(groupState, revised_updateRate);
			// The caller's callback is attached to the group here and only here, so a later
			// initialise on an already built group does not replace it.
			groupManager.cllbck(cllbck);
			initialised = true;
			m_log.fine("Initialization completed");
		}
	}




	private void createConnections(UserCredentials userCredentials) throws TransientException {
		m_log.fine("In Create Connection");
		// The RsmAccess step runs on every call, before any HSDA work, so a failure here stops the
		// HSDA connection from being attempted.
		try {
			initializeRsmAccess();
			m_log.fine("RsmAccess Initialised");
		}
		catch (TransientException ex) {
			// Clearing the field makes the next call build a new RsmAccess, since
			// initializeRsmAccess constructs one only when the field is null.
			rsmAccess = null;
			throw ex;
		}
		// Skipping this block when a connection exists keeps repeated initialise calls from
		// opening more HSDA objects.
		if (hsdaObj == null) {
			m_log.fine("HSDAObject object instance creation started");
			try {
				// JMS is checked first, then XMS, and MQ is the fallback when neither flag is set;
				// the aggregate flag then decides between the model-based and the server-id-based
				// variant.
				if (RsmConfig.isUsingJms()) {
					if (RsmConfig.isHsdaUsingAggregate()) {
						m_log.info("HSDA JMS using server aggregation");
						getJmsAggregatedHSDAObject(RsmConfig.getHsdaHost(), RsmConfig.getJmsPort(), RsmConfig.getBroker(), RsmConfig.getInitialContextFactory(), RsmConfig.getJndiProviderURL(),  
								RsmConfig.getJardir(), RsmConfig.getHsdaModelNamePair(), RsmConfig.getHsdaDataSource(), RsmConfig.getHsdaUserId(), RsmConfig.getHsdaPassword());

					} else {

						m_log.info("HSDA JMS not using server aggregation");
						getJmsHSDAObject(RsmConfig.getHsdaHost(), RsmConfig.getJmsPort(), RsmConfig.getBroker(), RsmConfig.getInitialContextFactory(), RsmConfig.getJndiProviderURL(),
								RsmConfig.getJardir(), RsmConfig.getHsdaServerId(), RsmConfig.getHsdaServerPath());
					}
				} else if (RsmConfig.isUsingXms()) {
					if (RsmConfig.isHsdaUsingAggregate()) {
						m_log.info("HSDA XMS using server aggregation");
						// Only the XMS variants pass bus credentials and the client user name from
						// the caller's credentials.
						getXmsAggregatedHSDAObject(RsmConfig.getInitialContext(),
								RsmConfig.getHsdaModelNamePair(),
								RsmConfig.getHsdaDataSource(),
								RsmConfig.getHsdaUserId(), RsmConfig.getHsdaPassword(), getBusUserName(), getBusPassword(), userCredentials.getClientUserName());
					} else {

						m_log.info("HSDA XMS not using server aggregation");
						getXmsHSDAObject(RsmConfig.getInitialContext(), RsmConfig.getHsdaServerId(), RsmConfig.getHsdaServerPath(), getBusUserName(), getBusPassword(), 
								userCredentials.getClientUserName());
					}
				} else {
					if (RsmConfig.isHsdaUsingAggregate()) {
						m_log.info("HSDA MQ using server aggregation");
						getAggregatedHSDAObject(RsmConfig.getHsdaHost(), RsmConfig.getHsdaMqChannel(), RsmConfig.getHsdaQManager(),
								RsmConfig.getHsdaModelNamePair(),
								RsmConfig.getHsdaDataSource(),
								RsmConfig.getHsdaUserId(), RsmConfig.getHsdaPassword());
					} else {
						m_log.info("HSDA MQ not using server aggregation");
						getHSDAObject(RsmConfig.getHsdaHost(), RsmConfig.getHsdaMqChannel(), RsmConfig.getHsdaQManager(), RsmConfig.getHsdaServerId(), RsmConfig.getHsdaServerPath());
					}
				}
			}
			catch (TransientException ex) {
				// Reset so the next initialise retries the connection instead of keeping a
				// half-built one.
				hsdaObj = null;
				throw ex;
			}
		}
	}


	protected void getHSDAObject(String host, String mqChannel,
			String qManager, String serviceId, String serverPath)
					throws TransientException {
		if (hsdaObj == null) {
			try {
				m_log.fine("createGDAObject Host:" + host + " MqChannel: "
						+ mqChannel + ", QManager: " + qManager
						+ ", server Id: " + serviceId + ", server path: "
						+ serverPath);
				// The MQ, XMS and JMS non-aggregate variants wrap this call in a catch-all, so
				// every failure reaches the caller as a TransientException carrying the original
				// message.
				hsdaObj = HSDAObject.GetHSDAObject(host, mqChannel, qManager,
						serviceId, serverPath);
			
				if (hsdaObj == null) {
					// A null result is logged here and again by the catch below when it rewraps
					// the thrown exception.
					logException("Failed to get HSDA Object");
					throw new TransientException("No HSDA object");
				}

			} catch (Exception e) {
				logException(e.getMessage());
				throw new TransientException(e.getMessage());
			}
		}

	}
	protected void getAggregatedHSDAObject(String host, String mqChannel, String qManager, String modelNamePair, String aggrDataSource, String aggrUserId, String aggrPassword) throws TransientException {
		if (hsdaObj == null) {
			m_log.fine("create HSDA aggregregate Object Host:" + host + " MqChannel: " + mqChannel + ", QManager: "
					+ qManager + ", modelNamePair: " + modelNamePair + ", data source: " + aggrDataSource + ", username "
					+ aggrUserId);
			// Unlike the non-aggregate MQ variant this call has no catch-all, so only the null
			// result is turned into a TransientException and other exceptions pass through
			// unchanged.
			hsdaObj = HSDAObject.GetAggregatedHSDAObject(host,  mqChannel, qManager, modelNamePair, 
					aggrDataSource, aggrUserId, aggrPassword);
			if (hsdaObj == null) {
				logException("Failed to get HSDA Object");
				throw new TransientException("No aggregate HSDA object");
			}
		}
	}

	protected void getXmsHSDAObject(String initialContext, String serviceId, String serverPath, String userName, String password, String clientUserName)
			throws TransientException {
		if (hsdaObj == null) {
			try {
				m_log.fine("createHsdaObject initialContext: " + initialContext
						+ ", server Id: " + serviceId + ", server path: "
						+ serverPath);
				hsdaObj = HSDAObject.GetXmsHSDAObject(initialContext, serviceId,
						serverPath, userName, password, clientUserName);
				if (hsdaObj == null) {
					logException("Failed to get HSDA Object");
					throw new TransientException("No HSDA object");
				}

			} catch (Exception e) {
				logException(e.getMessage());
				throw new TransientException(e.getMessage());
			}
		}

	}
	protected void getXmsAggregatedHSDAObject(String initialContext, String modelNamePair, String aggrDataSource, String aggrUserId, String aggrPassword, String userName, String password, String clientUserName) 
			throws TransientException {
		if (hsdaObj == null) {
			m_log.fine("create HSDA aggregregate Object "
					+ " initialContext: " + initialContext
					+ ", modelNamePair: " + modelNamePair
					+ ", data source: " + aggrDataSource
					+ ", username " + aggrUserId);
			// Takes two credential pairs: the aggregate user id and password for the data source,
			// and the bus user name and password from the message bundle.
			hsdaObj = HSDAObject.GetXmsAggregatedHSDAObject(initialContext,
					modelNamePair, aggrDataSource, aggrUserId, aggrPassword,
					 userName, password, clientUserName);
			if (hsdaObj == null) {
				logException("Failed to get HSDA Object");
				throw new TransientException("No aggregate HSDA object");
			}
		}
	}
	protected void getJmsHSDAObject(String host, long port, String broker, String initialContextFactory, String providerUrl,  
			String[] jarDir, String serviceId, String serverPath) throws TransientException {
		if (hsdaObj == null) {
			try {
				m_log.fine("createHsdaObject Host:" + host + " port: " + port   
						+ ", initialContextFactory: " + initialContextFactory + " providerUrl: " + providerUrl 
						+ ", jardir: " + jarDir + ", server Id: " + serviceId + ", server path: " + serverPath);
				// The HSDAObject class loader is passed in so the factory loads the JMS provider
				// classes with it, along with the configured jar directories.
				hsdaObj = HSDAObject.GetJmsHSDAObject(host, port,  broker,
						initialContextFactory, providerUrl, jarDir, serviceId,
						serverPath, HSDAObject.class.getClassLoader());
				if (hsdaObj == null) {
					logException("Failed to get HSDA Object");
					throw new TransientException("No HSDA object");
				}

			} catch (Exception e) {
				logException(e.getMessage());
				throw new TransientException(e.getMessage());
			}
		}
	}

	protected void getJmsAggregatedHSDAObject(String host, long port, String broker,
			String initialContext, String providerUrl, String[] jardir, String modelNamePair, String aggrDataSource, String aggrUserId,
			String aggrPassword) throws TransientException {
		if (hsdaObj == null) {
			m_log.fine("create HSDA aggregregate Object"
					+ " Host:" + host + " port: " + port   
					+ ", broker: " + broker
					+ " initialContext: " + initialContext
					+ ", providerUrl: " + providerUrl
					+ ", jardir: " + jardir
					+ ", modelNamePair: " + modelNamePair
					+ ", data source: " + aggrDataSource
					+ ", username " + aggrUserId);
			hsdaObj = HSDAObject.GetJmsAggregatedHSDAObject(host, port,  broker,
					initialContext, providerUrl, jardir, modelNamePair,
					aggrDataSource, aggrUserId, aggrPassword,
					HSDAObject.class.getClassLoader());
			if (hsdaObj == null) {
				logException("Failed to get HSDA Object");
				throw new TransientException("No aggregate HSDA object");
			}
		}
	}
	protected void initializeRsmAccess() throws TransientException{
		// Reuses an existing RsmAccess; only the client info below is refreshed on each call.
		if (rsmAccess == null) {
			rsmAccess = new RsmAccess();
		}
		RsmAccess.setClientInfo("Call from RTAccessNew");
		m_log.fine("RsmAccess Instance created");
	}

	/**
	 * Used by callers that supply the connection settings themselves; like the no-argument form it
	 * does nothing when an RsmAccess already exists, and it does not set client info.
	 */
	public void initializeRsmAccess(String host, String mqChannel, String qManager, String serverID, String serverPath, int noOfConnection, int timeout, int maxGdaInstancesToFetch,long maxGDAInactiveInterval) throws TransientException {
		if (rsmAccess == null) 
		{
			rsmAccess = new RsmAccess(host, mqChannel, qManager, serverID, serverPath, noOfConnection, timeout, maxGdaInstancesToFetch, maxGDAInactiveInterval);

		}
	}
	public void initializeRsmAccess(String host, long port, String broker, String initialContextFactory, String providerUrl, String[] jardir,  
			String serverID, String serverPath, int noOfConnection, int timeout, int maxGdaInstancesToFetch,long maxGDAInactiveInterval) throws TransientException {
		if (rsmAccess == null) 
		{
			rsmAccess = new RsmAccess(host, port,  broker, initialContextFactory, providerUrl, jardir,  serverID, serverPath, noOfConnection, timeout, maxGdaInstancesToFetch, maxGDAInactiveInterval);

		}
	}
	/**
	 * Follows the configured measurement association from the given node and reads the unit
	 * property from the first returned instance. Returns null when there is no response, the array
	 * is empty, or the request fails; failures are logged, not thrown.
	 */
	private String getUnitOfMeasurement(String node) {
		String unitOfMeasurement = null;
		String association = RsmConfig.getRsmAssociation("measurementValueToMeasurement");
		String[] propertyNames = new String[1];
		propertyNames[0] = RsmConfig.getRsmProperty("unitOfMeasurement");
		AssociatedInstanceValuesReqDto request = new AssociatedInstanceValuesReqDto();
		request.setAssociationName(association);
		request.setFromURI(node);
		request.setPropertyNames(propertyNames);
		request.setType(null);
		try {
			InstanceValuesHandleDto response = rsmAccess.getAssociatedInstanceValues(request);
			if (response != null){
				PropertyValueDto[] propertyValueDto_A = response.getPropertyValueDto();
				if (propertyValueDto_A != null && propertyValueDto_A.length > 0) {
					PropertyValueDto propertyValueDto = propertyValueDto_A[0];
					unitOfMeasurement = propertyValueDto.getPropertyValue(RsmConfig.getRsmProperty("unitOfMeasurement"));
				}
			}
		} catch (InvalidRequestException e) {
			logException(e.getMessage());
		} catch (TransientException e) {
			logException(e.getMessage());
		}
		return unitOfMeasurement;
	}



	public void logInfo(String msg) {
		m_log.info(msg);
	}

	public void logWarning(String msg) {
		m_log.warning(msg);

	}

	public void logException(String msg) {
		m_log.severe(msg);
	}

	/**
	 * Always leaves rsmAccess null, so the next createConnections builds a new one.
	 */
	public void destroyGDAObject() {
		if (rsmAccess != null) {
			rsmAccess.destroyGDAObject();
		}
		rsmAccess = null;
	}

	/**
	 * Clearing the flag along with the object lets a later initialise create a new session and
	 * group on the new connection.
	 */
	public void destroyHSDAObject() {
		if (hsdaObj != null) {
			hsdaObj.DestroyHSDAObject();
		}
		hsdaObj = null;
		initialised = false;
	}
	/**
	 * Needs a completed initialise, since groupManager is set only there.
	 */
	public void remove_entries(long[] server_handles) {
		System.out.println("remove_entries Start");
		groupManager.remove_entries(server_handles);
		System.out.println("remove_entries End");

	}



	/**
	 * Entry errors are reported through the supplied ItemErrors object, while the returned Results
	 * come straight from the group manager.
	 */
	public Results create_entries(Descriptions entries, ItemErrors errors) {
		Results results = null;
		System.out.println("create_entries Start");
		results = groupManager.create_entries(entries, errors);
		System.out.println("create_entries End");
		return results;
	}



	/**
	 * Both RSM lookups pass straight through and need createConnections to have set rsmAccess.
	 */
	public InstanceValuesHandleDto getAssociatedInstanceValues(AssociatedInstanceValuesReqDto request)
			throws InvalidRequestException, TransientException {
		return rsmAccess.getAssociatedInstanceValues(request);
	}
	public ResourceID getClassResourceID(String classURI) throws InvalidRequestException, TransientException {
		return rsmAccess.getClassResourceID(classURI);
	}

	/**
	 * Reads from the item data source named in configuration, not one chosen by the caller;
	 * per-item errors go into the supplied ItemErrors.
	 */
	public ItemStates synchronousReadData(long[] server_handles, ItemErrors errors) throws SessionTimeoutException, TransientException {
		ItemStates states= null;
		System.out.println("groupManager.sync_read start");
		System.out.println("server_handles length :" + server_handles.length);
		states = groupManager.sync_read(RsmConfig.getHSDAItemDataSource(), server_handles, errors);
		System.out.println("groupManager.sync_read end");
		return states;

	}
	/**
	 * Returns the per-item errors reported by the group for the write.
	 */
	public ItemErrors synchronousWriteData(ItemUpdates updates)  throws SessionTimeoutException, TransientException {
		ItemErrors errors = null;
		System.out.println("groupManager.sync_write start");
		errors = groupManager.sync_write(updates);
		System.out.println("groupManager.sync_write end");
		return errors;

	}

	/**
	 * The bus user name and password come from the model management message bundle, not from
	 * RsmConfig.
	 */
	private String getBusUserName() {
		String userName = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt, "UIB_Bus_User", null);
		return userName;
	}
	private String getBusPassword() {
		String password = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt, "UIB_Bus_Password", null);
		// The stored value is passed through EncodeString.decodeString before it is handed to the
		// XMS factory methods.
		password = EncodeString.decodeString(password);
		return password;

	}
	@Override
	protected void finalize() throws Throwable {
		terminate();
	}
	/**
	 * Every step is checked for null, so this can run whether or not initialise finished; any
	 * exception is logged and ends the remaining steps.
	 */
	public void terminate() {
		try {
			if (groupState != null && groupManager != null) {
				// The group is set inactive through set_state before it is destroyed, and it is
				// destroyed before its session.
				groupState.setActive(false);
				try {
					groupManager.set_state(groupState);
				} catch (DuplicateName e) {
					m_log.severe("HSDAHelper.terminate:" + e.getMessage());
				}
				groupManager.destroy();
			}
			if (session != null) {
				session.destroy();
			}
			// Unlike destroyHSDAObject, this neither clears hsdaObj nor resets the initialised
			// flag.
			if (hsdaObj != null) {
				hsdaObj.DestroyHSDAObject();
			}
		} catch (Exception e) {
			m_log.severe("HSDAHelper.terminate:" + e.getMessage());
		}
	}

}
