package com.ibm.iif.ims.adapt.rt;

import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAIS.DataAccess.GroupEntry.Description;
import com.ibm.DAIS.DataAccess.GroupEntry.Descriptions;
import com.ibm.DAIS.DataAccess.GroupEntry.Result;
import com.ibm.DAIS.DataAccess.GroupEntry.Results;
import com.ibm.DAIS.DataAccess.IO.Callback;
import com.ibm.DAIS.DataAccess.IO.ItemState;
import com.ibm.DAIS.DataAccess.IO.ItemStates;
import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFDescriptions.SimpleValue_tagV;
import com.ibm.DAIS.DataAccess.IO.ItemUpdate;
import com.ibm.DAIS.DataAccess.IO.ItemUpdates;
import com.ibm.DAIS.ItemError;
import com.ibm.DAIS.ItemErrors;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.SessionTimeoutException;
import com.ibm.exception.TransientException;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;
import com.ibm.iif.ims.adapt.rsm.dto.InstanceValuesHandleDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;
import com.ibm.iif.ims.adapt.rt.dto.ClientHandleDto;
import com.ibm.iif.ims.adapt.rt.dto.ClientHandleDtoList;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDto;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList;
import com.ibm.iif.ims.adapt.rt.dto.ErrorHandleDto;
import com.ibm.iif.ims.adapt.rt.dto.ErrorHandleDtoList;
import com.ibm.iif.ims.adapt.rt.dto.ValueTripletDto;
import com.ibm.iif.ims.adapt.rt.dto.WriteValueRequestDto;
import com.ibm.iif.ims.adapt.rt.dto.WriteValueRequestDtoList;
import com.ibm.iif.ims.adapt.rt.events.EventPropagator;
import com.ibm.iif.ims.adpat.rt.events.jms.JMSEventPropagator;
import com.ibm.iif.ims.adpat.rt.events.jms.JMSEventPropagatorContext;
import com.ibm.iif.ims.adpat.rt.events.jms.JMSPubSubEvent;
import com.ibm.util.UserCredentials;
import com.ibm.swservices.exception.EventPropagatorException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * HSDADataManger is a management class through which HSDA Clients talk to HSDA Server
 * 
 * this class provides client session based abstraction of Add/Remove URIs as well as
 * Synchronous Read API. Also provides Event generation interface
 */
public class HSDADataManager implements Callback {
	private Logger m_log = Logger.getLogger(this.getClass().getName());
	private static HSDADataManager instance = null;
	private HSDAHelper dataHelper = null;
	private Hashtable<String, MeasurementURI> uriToURIMap = new Hashtable<String, MeasurementURI>();
	private Hashtable<Long, MeasurementURI> clientHandleToURIMap = new Hashtable<Long, MeasurementURI>();
	private Hashtable<Long, Hashtable<String, MeasurementURI>> sessionToURIMapMap = new Hashtable<Long, Hashtable<String, MeasurementURI>>();
	private EventPropagator eventPropogator = null;
	// last client handle handed out, keeps handles unique within the same millisecond
	private long lastClientHandle = 0;
	// the user the HSDA connection is made for (null for the singleton)
	private UserCredentials userCredentials = null;

	private HSDADataManager() {
		this(null);
	}

	public HSDADataManager(UserCredentials userCredentials) {
		this.userCredentials = userCredentials;
		m_log.fine("HSDADataManager singleton instance created");
		try {
			// A failing helper initialisation is only printed here. Later public calls run
			// Initialise again, which retries it.
			Initialise();
		} catch (TransientException te) {
			te.printStackTrace();
		}
	}
	/**
	 * Static factory based instance manger, since we want only one instance to exist
	 * @return HSDADataManger singleton instance
	 */
	public static HSDADataManager getInstance() {
		// The null check is not synchronized, so two threads calling at once could each build an
		// instance.
		if (instance == null) {
			instance = new HSDADataManager();
		}
		return instance;
	}
	/**
	 * initialize the Sync and Async read related HSDA helper and EventPropagator.
	 * @throws TransientException error 
	 */
	private void Initialise() throws TransientException {
		m_log.fine("Initialisation start...");
		// initialize the helper class instance
		if (this.dataHelper == null) {
			m_log.fine("HSDAHelper instance created");
			this.dataHelper = new HSDAHelper();
		}
		//check if the Helper is initialized and if not initialize it
		if (!this.dataHelper.isInitialised()) {
			this.dataHelper.initialise(this.userCredentials, this);
		}
		// initialize the Event propagator instance
		if (this.eventPropogator == null) {
			m_log.fine("Event propogator instance creation started");
			JMSEventPropagatorContext m_EpContext = new JMSEventPropagatorContext();
			m_EpContext.setAttribute("CONNECTION_FACTORY_JNDI_NAME", RsmConfig.getHSDATopicConnectionFactoryJndiName());
			m_EpContext.setAttribute("TOPIC_JNDI_NAME", RsmConfig.getHSDATopicJndiName());
			JMSEventPropagator propagator = new JMSEventPropagator();
			try {
				propagator.initialise(m_EpContext);
				this.eventPropogator = propagator;
			} catch (EventPropagatorException jmsEP) {
				jmsEP.printStackTrace();
				this.eventPropogator = null;
			}
		}
		m_log.fine("Initialisation complete...");
	}
	/**
	 * Subscribe method is passed with list of {instanceURI,jmsChannelPrefix, <br>
	 * accessPathName } entries to be created.
	 * Clients don't need to care if the entries are already registered with <br>
	 * HSDAServer. This is taken care by the dataManager.
	 * @param sessionHandle identifies the client session to use this Datamanager
	 * @param prefix       jms channel prefix for identifying the event channel
	 * @param accessPaths  measurement URI accessPathName 
	 * @throws InvalidRequestException throws when requestDTO is invalid
	 * @throws TransientException unexpected exception occurred
	 */
	public void Subscribe(long sessionHandle, String prefix, CurrentValueRequestDtoList accessPaths) 
									throws InvalidRequestException, TransientException {
		Subscribe(sessionHandle, prefix, accessPaths, new CurrentValueRequestDtoList());
	}
	/**
	 * Subscribe method is passed with list of {instanceURI,jmsChannelPrefix, <br>
	 * accessPathName } entries to be created .
	 * Clients don't need to care if the entries are already registered with <br>
	 * HSDAServer.
	 * This is taken care by the dataManager.
	 * 
	 * @param sessionHandle
	 * @param prefix
	 * @param accessPaths
	 * @param bulkAccessRequests receives the requests whose entries could not be created
	 * @throws InvalidRequestException
	 * @throws TransientException
	 */
	public void Subscribe(long sessionHandle, String prefix,
			CurrentValueRequestDtoList accessPaths, CurrentValueRequestDtoList bulkAccessRequests) 
											throws InvalidRequestException,	TransientException {
		Initialise();
		ClientHandleDtoList cDtoList = null;
		// create VTQ Dto List from passed in accessPath Dto List
		cDtoList = getClientHandleDtoList(accessPaths, false);
		ClientHandleDtoList failedList = new ClientHandleDtoList();
		// This must be taken before createEntries, which adds the new URIs to uriToURIMap. Taken
		// here, the list holds only URIs that already existed for some session, and only those
		// have values to publish at once.
		ArrayList currentSubs = getURIsAlreadySubscribed(cDtoList);

		// create entries in helper
		createEntries(sessionHandle, prefix, cDtoList, failedList);
		// construct bulk access requets
		for (int index = 0; index < failedList.size(); index++) {
			ClientHandleDto failed = failedList.getClientHandleDto(index);
			CurrentValueRequestDto bulkinfo = new CurrentValueRequestDto();
			bulkinfo.setInstance(failed.getInstanceName());
			bulkinfo.setProperty(failed.getPropertyName());
			bulkAccessRequests.addCurrentValueRequestDto(bulkinfo);
		}
		// publish the current values of already known URIs to this session
		for (int index = 0; index < currentSubs.size(); index++) {
			MeasurementURI currURI = (MeasurementURI) currentSubs.get(index);
			if (currURI != null && this.eventPropogator != null) {
				// This publishes only on the subscribing session's channel, so other sessions
				// sharing the URI get no duplicate event.
				currURI.propagateEvent(sessionHandle, this.eventPropogator);
			}
		}
	}
	/**
	 * Unsubscribe removes the unwanted items from hidden server
	 * @param sessionHandle identifies the client session to use this Datamanager
	 * @param accessPaths which needs to be removed.
	 * If there is no subscribers for the same end point, then 
	 * the same is marked for removal from hidden server 
	 * @throws TransientException unexpected exception occurred
	 */
	public void Unsubscribe(long sessionHandle,	CurrentValueRequestDtoList accessPaths) throws TransientException {
		Initialise();

		ClientHandleDtoList cDtoList = null;
		cDtoList = getClientHandleDtoList(accessPaths, false);
		removeEntries(sessionHandle, cDtoList);
	}
	/**
	 * Removes items subscribed by the session id
	 * @param sessionHandle identifies the client session to use this Datamanager
	 */
	public void Unsubscribe(long sessionHandle) {
		// Keys are added to cDtoList and then removed by removeEntries. The list is built first so
		// the iteration never runs over a map that is being modified.
		Hashtable<String, MeasurementURI> uriMap = (Hashtable) this.sessionToURIMapMap.get(sessionHandle);
		if (uriMap != null) {
			Iterator mapItt = uriMap.keySet().iterator();

			ClientHandleDtoList cDtoList = new ClientHandleDtoList();

			while (mapItt.hasNext()) {
				MeasurementURI mURI = (MeasurementURI) uriMap.get((String) mapItt.next());

				ClientHandleDto cDto = new ClientHandleDto(false);
				cDto.setInstanceName(mURI.getURIString());
				cDtoList.addClientHandleDto(cDto);
			}

			if (cDtoList.size() > 0) {
				removeEntries(sessionHandle, cDtoList);
			}
			// This removes the session itself, so isSessionInitialized returns false afterwards
			// even if the session had no URIs.
			this.sessionToURIMapMap.remove(new Long(sessionHandle));
		}
	}
	/**
	 * Create a DTO with Measurement URI info for marking Client session <br>
	 * participation.
	 * @param accessPaths
	 * @param asyncUpdate  flag passed on to each created ClientHandleDto
	 * @return ClientHandleDtoList object containing list of VTQ values DTOs
	 */
	private ClientHandleDtoList getClientHandleDtoList(CurrentValueRequestDtoList accessPaths, boolean asyncUpdate) {
		ClientHandleDtoList cDtoList = new ClientHandleDtoList();
		int size = accessPaths.size();
		for (int index = 0; index < size; index++) {
			CurrentValueRequestDto req = accessPaths.getCurrentValueRequestDto(index);
			String instvalue = req.getInstance();
			String propName = req.getProperty();
			ClientHandleDto cDto = new ClientHandleDto(asyncUpdate);
			cDto.setPropertyName(propName);
			cDto.setInstanceName(instvalue);
			cDto.setAsyncUpdate(req.isAysncUpdate());
			cDtoList.addClientHandleDto(cDto);
		}
		return cDtoList;
	}
	/**
	 * Removes the entries from the session and removes from the hidden server
	 * the items no session is subscribed to any more.
	 *      
	 * @param sessionHandle client session id
	 * @param cDtoList list of ClientHandleDto passed by Client
	 */
	private synchronized void removeEntries(long sessionHandle,ClientHandleDtoList cDtoList) {
		//retrieve the Measurement URI map
		Hashtable uriMap = (Hashtable) this.sessionToURIMapMap.get(sessionHandle);
		if (uriMap == null) {
			return;
		}

		List<Long> eligibleList = new ArrayList<Long>();

		for (int index = 0; index < cDtoList.size(); index++) {
			ClientHandleDto cliHndlDto = cDtoList.getClientHandleDto(index);
			MeasurementURI mURI = (MeasurementURI) uriMap.get(cliHndlDto.getInstanceName());
			if (mURI == null) {
				continue;
			}
			//remove Session Handle
			mURI.RemoveSessionHandle(sessionHandle);
			//if number of subscribed clients go to 0,
			// then removed from HSDA server otherwise point is retained 
			//as some other client still uses the same endpoint
			if (mURI.getSubscribedSessionCount() == 0) {
				//remember server item handle which needs to be removed
				eligibleList.add(new Long(mURI.getServerHandle()));
				// Both global maps are cleared together with the server handle, so a later
				// subscribe creates a fresh item and a fresh client handle.
				this.clientHandleToURIMap.remove(new Long(mURI.getClientHandle()));
				this.uriToURIMap.remove(mURI.getURIString());
			}
			// remove from session's uriMap
			uriMap.remove(cliHndlDto.getInstanceName());
		}
		//get key data structure to be passed as argument to remove entries
		long[] remove_array = new long[eligibleList.size()];
		for (int index = 0; index < eligibleList.size(); index++) {
			remove_array[index] = ((Long) eligibleList.get(index)).longValue();
		}
		
		// remove_entries is not called when nothing became unused, for example when every removed
		// URI is still held by another session.
		if (remove_array.length > 0) {
			this.dataHelper.remove_entries(remove_array);
		} 
	}
	/**
	 * create entries creates ResourceIDs using RSM and 
	 * creates the hidden items in the HSDA server
	 * @param sessionHandle client session id
	 * @param prefix channel prefix for the Subscribing client
	 * @param cDtoList data structure holding info about the Measurement URIs
	 * @param failedList holds the Measurement URIs which failed to resolve
	 * @throws InvalidRequestException
	 * @throws TransientException
	 */
	private synchronized void createEntries(long sessionHandle,String prefix,
											ClientHandleDtoList cDtoList, ClientHandleDtoList failedList) 
											throws InvalidRequestException,TransientException {
		// createDescriptions already registers every new item in all three maps before the server
		// is called. The error pass below undoes the registration for items the server rejected,
		// so the results loop only finds items that were accepted.
		Descriptions descriptionsObj = createDescriptions( sessionHandle, prefix, cDtoList);
		//create returns errors
		ItemErrors errors = new ItemErrors();
		//create entries and get back Result data structure from create_entries
		Results results = this.dataHelper.create_entries(descriptionsObj, errors);

		int errorCount = errors.size();
		int resultSize = results.size();

		//if errorcount is non Zero, then proceed with analyzing each error 
		if (errorCount != 0) {
			// The session map exists here because createDescriptions always creates it for this
			// session before any item is described.
			Hashtable uriMap = (Hashtable) this.sessionToURIMapMap.get(sessionHandle);

			for (int index = 0; index < errorCount; index++) {
				ItemError error = errors.get(index);
				//retrieve the clienthandle for this error result.
				long clientHandle = error.getClient_handle();
				//traverse the reverse map and get the instanceMUri to move it to failed category
				MeasurementURI mURI = (MeasurementURI) this.clientHandleToURIMap.get(clientHandle);

				if (mURI != null) {
					m_log.warning("*** ERROR ERROR ***Following Data is INVALID/NOT recognized");
					m_log.warning("Property:"+mURI.getPropertyString()
									+ " Instance:"	+ mURI.getURIString()
									+ " reason: "+ error.getReason()
									+ ", path:"+ error.getPathname() );
					this.clientHandleToURIMap.remove(new Long(clientHandle));
					this.uriToURIMap.remove(mURI.getURIString());
					//remove the uri instance from this session
					uriMap.remove(mURI.getURIString());
					//create a listing which can be used by caller
					ClientHandleDto cliHndlDto = new ClientHandleDto(false);
					cliHndlDto.setInstanceName(mURI.getURIString());
					cliHndlDto.setPropertyName(mURI.getPropertyString());
					failedList.addClientHandleDto(cliHndlDto);
				}
			}
		} else {
			m_log.fine("All items added successfully");
		}
		//store the result entries server handles and canonical data types
		for (int index = 0; index < resultSize; index++) {
			Result respResult = results.get(index);
			long clientHandle = respResult.getClient_handle();
			MeasurementURI mURI = (MeasurementURI) this.clientHandleToURIMap
					.get(clientHandle);
			mURI.setServerHandle(respResult.getServer_handle());
			mURI.setCononicalDataType(respResult.getCanonical_data_type());
			//get Unit of measurement here
			String uom = getUnitOfMeasurement(mURI.getURIString());
			mURI.setUOM(uom);
		}
	}
	/**
	 * Making a synchronous call to RSM through relationship
	 * for the Measurement URI to get UOM property value 
	 * @param uriString 
	 * @return unit of measurement
	 */
	private String getUnitOfMeasurement(String uriString) {		
		String uom = null; 
		String measurementValue2Measurement = RsmConfig.getRsmAssociation("measurementValueToMeasurement");
		String unitOfMsmt = RsmConfig.getRsmProperty("unitOfMeasurement");
		String[] properties = new String[1];
		properties[0] = unitOfMsmt;
		AssociatedInstanceValuesReqDto associatedInstancesReq = new  AssociatedInstanceValuesReqDto();
		associatedInstancesReq.setAssociationName(measurementValue2Measurement);
		associatedInstancesReq.setFromURI(uriString);
		associatedInstancesReq.setPropertyNames(properties);
		associatedInstancesReq.setType(null);
		InstanceValuesHandleDto propHandleDto;
		try {
			propHandleDto = this.dataHelper.getAssociatedInstanceValues(associatedInstancesReq);		
			if(propHandleDto!=null){
				//gives only one property's value
				PropertyValueDto[] propValDtos =  propHandleDto.getPropertyValueDto();
				if(propValDtos!=null && propValDtos.length>0){
					PropertyValueDto propertyValueDto = propValDtos[0];
					uom = propertyValueDto.getPropertyValue(unitOfMsmt);				
				}
			}			
		}catch(InvalidRequestException ire){
			m_log.severe(ire.getMessage());
		}catch(TransientException te){
			m_log.severe(te.getMessage());
		}
		return uom;	
	}
	/**
	 * build a DTO for sending relavent info to HSDA
	 * @param sessionHandle
	 * @param prefix  channel prefix for the session 
	 * @param cliHndlDtos  ClientHandles requested
	 * @return descriptions of the items to be created
	 * @throws InvalidRequestException
	 * @throws TransientException
	 */
	private Descriptions createDescriptions(long sessionHandle,	String prefix,
											ClientHandleDtoList cliHndlDtos) 
											throws InvalidRequestException,	TransientException {
		//Description Dto List
		Descriptions descs = new Descriptions();
		Hashtable uriMap;
		// The ids of the items new to the server are looked up before any item is registered, so
		// that an unknown one fails the request without leaving the items before it registered
		// with no server item, where every later read of them would find nothing.
		for (int index = 0; index < cliHndlDtos.size(); index++) {
			ClientHandleDto cliHndlDto = cliHndlDtos.getClientHandleDto(index);
			if (this.uriToURIMap.get(cliHndlDto.getInstanceName()) == null) {
				this.dataHelper.getClassResourceID(cliHndlDto.getPropertyName());
				this.dataHelper.getClassResourceID(cliHndlDto.getInstanceName());
			}
		}
		for (int index = 0; index < cliHndlDtos.size(); index++) {
			ClientHandleDto cliHndlDto = cliHndlDtos.getClientHandleDto(index);

			uriMap = (Hashtable) this.sessionToURIMapMap.get(sessionHandle);
			if (uriMap == null) {
				uriMap = new Hashtable();
				this.sessionToURIMapMap.put(sessionHandle, uriMap);
			}

			// URIs are keyed by instance name only. A second request for the same instance with
			// another property reuses the first item.
			MeasurementURI mURI = (MeasurementURI) uriMap.get(cliHndlDto.getInstanceName());
			//if Measurement URI is not present for this session,then proceed(valid case)
			if (mURI == null) {
				//check if the same Measurement URI exist already for other session 
				mURI = (MeasurementURI) this.uriToURIMap.get(cliHndlDto.getInstanceName());
				//if present store it for this ClientHandle and leave this iteration
				if (mURI != null) {
					mURI.AddSessionHandle(sessionHandle,
							cliHndlDto.isAsyncUpdate(), prefix);
					uriMap.put(cliHndlDto.getInstanceName(), mURI);
				} else {
					// client handle derived from the current time, kept unique per call
					long sclientHandle = Math.max(new Date().getTime(), this.lastClientHandle + 1);
					this.lastClientHandle = sclientHandle;
					mURI = new MeasurementURI(
							cliHndlDto.getInstanceName(), 
							cliHndlDto.getPropertyName(),
							sclientHandle);
					//track all this details in session context
					mURI.AddSessionHandle(sessionHandle,
								cliHndlDto.isAsyncUpdate(), prefix);
					//using RSM, convert the property names and instances into PropertyID
					//InstanceID(s)
					ResourceID propResourceID = this.dataHelper.getClassResourceID(cliHndlDto.getPropertyName());
					ResourceID instResourceID = this.dataHelper.getClassResourceID(cliHndlDto.getInstanceName());
					Description desc = new Description();

					// The data type is set again below. 0 is passed through to the server
					// unchanged.
					desc.setRequested_data_type(0);

					desc.getServer_item_id().getI().getItem().getProperty()
							.getContainer()
							.setHigh(propResourceID.getContainer().getHigh());
					desc.getServer_item_id().getI().getItem().getProperty()
							.getContainer()
							.setLow(propResourceID.getContainer().getLow());

					desc.getServer_item_id().getI().getItem().getProperty()
							.getFragment()
							.setHigh(propResourceID.getFragment().getHigh());
					desc.getServer_item_id().getI().getItem().getProperty()
							.getFragment()
							.setLow(propResourceID.getFragment().getLow());

					desc.getServer_item_id().getI().getItem().getResource()
							.getContainer()
							.setHigh(instResourceID.getContainer().getHigh());
					desc.getServer_item_id().getI().getItem().getResource()
							.getContainer()
							.setLow(instResourceID.getContainer().getLow());

					desc.getServer_item_id().getI().getItem().getResource()
							.getFragment()
							.setHigh(instResourceID.getFragment().getHigh());
					desc.getServer_item_id().getI().getItem().getResource()
							.getFragment()
							.setLow(instResourceID.getFragment().getLow());

					desc.setClient_handle(sclientHandle);
					desc.setRequested_data_type(0);
					desc.setActive(true);

					//add this property Item path in a Array list
					descs.add(desc);
					//map the Measurement URI to CLient Handle		
					this.clientHandleToURIMap.put(new Long(sclientHandle), mURI);
					this.uriToURIMap.put(cliHndlDto.getInstanceName(), mURI);
					uriMap.put(cliHndlDto.getInstanceName(), mURI);
				}
			}
		}
		//Description Dto List
		return descs;
	}
	/**
	 * get latest Tag values stored by the HSDA
	 * @param sessionHandle  client session identity
	 * @return ClientHandleDtoList a Dto object holding the list of VTQ values
	 */
	public ClientHandleDtoList getLatestUpdates(long sessionHandle) {
		//get Session Measurement URI map
		Hashtable uriMap = (Hashtable) this.sessionToURIMapMap
				.get(sessionHandle);
		//get the array of measurement URIs
		String[] uriArray = new String[uriMap.size()];
	    //Retrieve an Iterator on the Hash table.
	    Iterator mapItt = uriMap.keySet().iterator();
	    int index = 0;
	    while(mapItt.hasNext() ) {
	    	uriArray[index] = (String) mapItt.next();
	    	index++;
	    }
		//pass the URI array
		return getLatestUpdates(sessionHandle, uriArray);
	}
	/**
	 * Get latest values for the passed in list of Measurement URIs.
	 * @param sessionHandle client session identity
	 * @param uriArray list of Measurement URIs
	 * @return a Dto holding the list of VTQ values for the Measurement URIs
	 */
	public ClientHandleDtoList getLatestUpdates(long sessionHandle, String[] uriArray) {

		ClientHandleDtoList cliHandleDtoList = new ClientHandleDtoList();
		Hashtable uriMap = (Hashtable) this.sessionToURIMapMap.get(sessionHandle);
		for (int index = 0; index < uriArray.length; index++) {
			//MeasurementURI retrieved for the URI String passed by client
			MeasurementURI mURI = (MeasurementURI) uriMap.get(uriArray[index]);
			// if valid case then get the clientDto
			if (mURI != null) {
				ClientHandleDto topicDto = mURI.getClientHandleDto();
				cliHandleDtoList.addClientHandleDto(topicDto);
			}
		}
		//return VTQ values
		return cliHandleDtoList;
	}
	/**
	 * To request Synchronous update for the esisting Measurement URIs
	 * available for the session.
	 * @param sessionHandle client session identity
	 * @return VTQ values for all the subscribed Measurement URIs
	 *  @throws TransientException 
	 *  @throws SessionTimeoutException
	 */
	public ClientHandleDtoList synchronousReadData(long sessionHandle) 
															throws TransientException, SessionTimeoutException {
		// Like the overload above, this requires an existing session.
		Hashtable uriMap = (Hashtable) this.sessionToURIMapMap.get(new Long(sessionHandle));
		String[] uriArray = new String[uriMap.size()];
	    //Retrieve an Iterator on the Hash table.
	    Iterator mapItt = uriMap.keySet().iterator();
	    int index = 0;
	    while(mapItt.hasNext() ) {
	    	uriArray[index] = (String) mapItt.next();
	    	index++;
	    }
		return synchronousReadData(sessionHandle, uriArray);
	}
	/**
	 * get the Synchronous access for the list of Measurement URIs
	 * synch call fetches from hidden/shadow server
	 * @param sessionHandle   client session identity
	 * @param uriArray  array of Measurement URIs for which Synch Access is asked
	 * @return latest VTQ values for all the measurement URIs
	 * @throws TransientException 
	 * @throws SessionTimeoutException
	 */
	public ClientHandleDtoList synchronousReadData(long sessionHandle,String[] uriArray)
																		 throws TransientException, SessionTimeoutException {

		ClientHandleDtoList cliHandleDtoList = new ClientHandleDtoList();
		Hashtable uriMap = (Hashtable) this.sessionToURIMapMap.get(sessionHandle);
		List sList = new ArrayList();
		//validate the request 
		for (int index = 0; index < uriArray.length; index++) {
			MeasurementURI mURI = (MeasurementURI) uriMap.get(uriArray[index]);
			// Only URIs held by this session are read. If none match, the server is not called and
			// the list is empty.
			if (mURI != null) {
				sList.add(new Long(mURI.getServerHandle()));
			}
		}
		//if server handle(s) included then proceed
		if (sList.size() > 0) {
			long[] sArray = new long[sList.size()];
			for (int index = 0; index < sList.size(); index++) {
				sArray[index] = ((Long) sList.get(index)).longValue();
			}
			//get the List of ItemStates and convert into VTQ list
			ItemErrors errors = new ItemErrors();
			ItemStates syncStates = this.dataHelper.synchronousReadData(sArray, errors);
			for (int index = 0; index < syncStates.size(); index++) {
				ItemState itemState = syncStates.get(index);
				ClientHandleDto cDto = new ClientHandleDto(false);
				//fetch Measurement URI using the reverse clientHandleToURIMap
				MeasurementURI mUIR = (MeasurementURI) this.clientHandleToURIMap
						.get(new Long(itemState.getClient_handle()));
				cDto.setInstanceName(mUIR.getURIString());
				cDto.setPropertyName(mUIR.getPropertyString());
				cDto.setUnitOfMeasurement(mUIR.getUOM());
				cDto.onDataChange(mUIR.getValueTripletDto(itemState));
				cliHandleDtoList.addClientHandleDto(cDto);
			}
			return cliHandleDtoList;
		}
		return cliHandleDtoList;
	}
	/**
	 * Writes the values to the items registered for the session (see addToSynchronousWrite of
	 * RTAccess); a value for an item the session does not hold fails with its URI.
	 * @param sessionHandle client session identity
	 * @param writeList the values to write
	 * @return one ErrorHandleDto per value, in the order given
	 */
	public ErrorHandleDtoList synchronousWriteData(long sessionHandle, WriteValueRequestDtoList writeList)
																		throws TransientException, SessionTimeoutException {
		Hashtable uriMap = (Hashtable) this.sessionToURIMapMap.get(sessionHandle);
		ErrorHandleDtoList result = new ErrorHandleDtoList();
		ItemUpdates updates = new ItemUpdates();
		for (int index = 0; index < writeList.size(); index++) {
			WriteValueRequestDto dto = writeList.getWriteValueRequestDto(index);
			ErrorHandleDto err = new ErrorHandleDto();
			err.setInstanceURI(dto.getInstanceURI());
			err.setSuccess(true);
			result.addErrorHandleDto(err);
			MeasurementURI mURI = uriMap == null ? null : (MeasurementURI) uriMap.get(dto.getInstanceURI());
			if (mURI == null) {
				err.setSuccess(false);
				err.setErrString("not registered for writing: " + dto.getInstanceURI());
				continue;
			}
			ItemUpdate update = new ItemUpdate();
			update.setServer_handle(mURI.getServerHandle());
			update.setValue(getSimpleValue(dto.getType(), dto.getValue()));
			updates.add(update);
		}
		if (updates.size() > 0) {
			ItemErrors errors = this.dataHelper.synchronousWriteData(updates);
			for (int index = 0; errors != null && index < errors.size(); index++) {
				ItemError error = errors.get(index);
				for (int j = 0; j < result.size(); j++) {
					ErrorHandleDto err = result.getErrorHandleDto(j);
					MeasurementURI mURI = (MeasurementURI) uriMap.get(err.getInstanceURI());
					if (mURI != null && mURI.getServerHandle() == error.getServer_handle()) {
						err.setSuccess(false);
						err.setErrCode(error.getErr());
						err.setErrString(error.getReason());
					}
				}
			}
		}
		return result;
	}

	/**
	 * The value text in the form of the given type code (the codes of getValueTripletDto).
	 */
	private SimpleValue getSimpleValue(int type, String value) {
		SimpleValue simpleValue = new SimpleValue();
		SimpleValue_tagV v = new SimpleValue_tagV();
		simpleValue.setType(type);
		switch (type) {
		case 2:
			v.setUri_value(value);
			break;
		case 4:
			v.setBoolean_value(Boolean.parseBoolean(value));
			break;
		case 5:
			v.setInt_value(Long.parseLong(value));
			break;
		case 6:
			v.setUnsigned_value(Long.parseLong(value));
			break;
		case 7:
			v.setDouble_value(Double.parseDouble(value));
			break;
		default:
			simpleValue.setType(3);
			v.setString_value(value);
		}
		simpleValue.setV(v);
		return simpleValue;
	}

	/**
	 * To check if the session has any subscription in place
	 * @param sessionID identifies the client session to use this Datamanager
	 * @return true if session exists otherwise false
	 */
	public boolean isSessionInitialized(long sessionID) {
		// A session counts as initialised once createDescriptions has created its map, even if all
		// of its items failed later.
		if (this.sessionToURIMapMap.get(sessionID) == null) {
			return false;
		}
		return true;
	}
	/**
	 * this method check if subscription request contains subscription <br>
	 * already in place, and returns the URIs to the client.
	 * @param cDtoList  for checking exiting URIs
	 * @return list of URIs which exists for the client
	 */
	private ArrayList getURIsAlreadySubscribed(ClientHandleDtoList cDtoList) {
		ArrayList currentURIS = new ArrayList();

		if (cDtoList != null) {
			for (int index = 0; index < cDtoList.size(); index++) {
				ClientHandleDto cliHndlDto = cDtoList.getClientHandleDto(index);
				MeasurementURI mURI = (MeasurementURI) this.uriToURIMap
						.get(cliHndlDto.getInstanceName());
				if (mURI != null) {
					currentURIS.add(mURI);
				}
			}
			return currentURIS;
		}
		return currentURIS;
	}

	/**
	 * The counter rises per session, not per URI, so all URIs of one session share one number.
	 */
	public String reportCurrentSessionDetails(String token) {
		String fmt = "<<<< Session Details Dump @" + new Date() + " >>>>" + token;
		Iterator itt = this.sessionToURIMapMap.keySet().iterator();
		int count = 1;
		while (itt.hasNext()) {
			Long sSession = (Long) itt.next();
			Hashtable mapHT = (Hashtable) this.sessionToURIMapMap.get(sSession);
			Iterator innerItt = mapHT.keySet().iterator();
			while (innerItt.hasNext()) {
				String mString = (String) innerItt.next();
				MeasurementURI mURI = (MeasurementURI) mapHT.get(mString);
				fmt = fmt + count + ")" + "sessionHandle:"+ sSession
						+ " ClientHandle:" + mURI.getClientHandle()
						+ " URI:" + mURI.getURIString() + token;
			}
			fmt = fmt + token;
			count++;
		}
		fmt = fmt + "<<<< End of Session Detail Dump >>>>";
		return fmt;
	}

	public String reportClientHandleDetail(String token) {
		String fmt = "<<<< Client Handle Detail Dump @" + new Date() + " >>>>"+ token;
		Iterator itt = this.clientHandleToURIMap.keySet().iterator();
		int count = 1;
		while (itt.hasNext()) {
			Long sSession = (Long) itt.next();
			MeasurementURI mURI = (MeasurementURI) this.clientHandleToURIMap.get(sSession);
			fmt = fmt + count + ")" + "ClientHandle:" + sSession + " URI:"
					+ mURI.getURIString() + " Sessions:" 
					+ mURI.getSessionString(",") + token;
			count++;
		}
		fmt = fmt + "<<<< End of Client Handle Dump >>>>";
		return fmt;
	}

	public class MeasurementURI {
		private Hashtable<Long, SessData> sessionMap;
		/**
		 * This DTO holds the last value, server handle, data type and UOM that are shared by all
		 * sessions on this URI.
		 */
		private ClientHandleDto clientHandleDTO;
		private long clientHandle;

		public MeasurementURI(String measNode, String measProp,long clientHandle) {
			this.sessionMap = new Hashtable<Long, SessData>();
			this.clientHandleDTO = new ClientHandleDto(false);
			this.clientHandleDTO.setInstanceName(measNode);
			this.clientHandleDTO.setPropertyName(measProp);
			this.clientHandle = clientHandle;
		}

		public void AddSessionHandle(long sessionH, boolean asyncUpdate,
				String prefix) {
			this.sessionMap.put(new Long(sessionH), new SessData(asyncUpdate,
					prefix));
		}

		public void RemoveSessionHandle(long sessionH) {
			this.sessionMap.remove(new Long(sessionH));
		}

		public int getSubscribedSessionCount() {
			return this.sessionMap.size();
		}

		public String getURIString() {
			return this.clientHandleDTO.getInstanceName();
		}

		public String getPropertyString() {
			return this.clientHandleDTO.getPropertyName();
		}

		public void setServerHandle(long serverHandle) {
			this.clientHandleDTO.setServerItemHandle(serverHandle);
		}

		public long getServerHandle() {
			return this.clientHandleDTO.getServerItemHandle();
		}

		public void setCononicalDataType(int cdt) {
			this.clientHandleDTO.setDataType(cdt);
		}

		public void setUOM(String uom) {
			this.clientHandleDTO.setUnitOfMeasurement(uom);
		}
		
		public String getUOM(){
			return this.clientHandleDTO.getUnitOfMeasurement();
		}

		public void onDataChange(ItemState itemState) {
			this.clientHandleDTO.onDataChange(getValueTripletDto(itemState));
		}

		public ValueTripletDto getValueTripletDto(ItemState state) {
			ValueTripletDto ptemp = new ValueTripletDto();
			ptemp.setOpcQuality(state.getDais_quality().getOpc_quality());
			ptemp.setOpcTimeStamp(state.getTime_stamp().toString());
			ptemp.setDataType(state.getValue().getType());

			// Each variant type code is turned into the value string. Resource ids become their
			// four parts joined by '-'.
			switch (state.getValue().getType()) {
			case 1:
				ResourceID temp = state.getValue().getV().getResource_value();
				String format = temp.getContainer().getHigh() + "-"
						+ temp.getContainer().getLow() + "-"
						+ temp.getFragment().getHigh() + "-"
						+ temp.getFragment().getLow();

				ptemp.setValue(format);
				break;
			case 2:
				ptemp.setValue(state.getValue().getV().getUri_value());
				break;
			case 3:
				ptemp.setValue(state.getValue().getV().getString_value());
				break;
			case 5:
				ptemp.setValue(state.getValue().getV().getInt_value() + "");
				break;
			case 6:
				ptemp
						.setValue(new Long(state.getValue().getV()
								.getUnsigned_value())
								+ "");
				break;
			case 7:
				ptemp.setValue(state.getValue().getV().getDouble_value() + "");
				break;
			case 4:
				ptemp.setValue(state.getValue().getV().isBoolean_value() + "");
				break;
			// Unknown types keep the type code but leave the value unset.
			default:
				System.out.println("Un Known Type "
						+ state.getValue().getType());
			}
			return ptemp;
		}

		public long getClientHandle() {
			return this.clientHandle;
		}

		public ClientHandleDto getClientHandleDto() {
			return this.clientHandleDTO;
		}
		/**
		 * Propagate ItemState data
		 * @param ebPropagator
		 */
		public synchronized void propagateEvent(EventPropagator ebPropagator) {
			// Every publishing session is listed here, separated by spaces, so one event reaches
			// all sessions' channels. For prefix "p" and sessions 5 and 6, the result is "p_5 p_6
			// ".
			String channel = getSessionString(" ");
			// This compares references, so it only matches the literal "" returned when no session
			// publishes.
			if (channel == "")
				return;
			propagateEvent(channel, ebPropagator);
		}
		/**
		 * Propagate ItemState data to a single session
		 * @param sessionHandle session identity
		 * @param ebPropagator
		 */
		public synchronized void propagateEvent(long sessionHandle, EventPropagator ebPropagator) {
			String channel = getSessionString(" ", sessionHandle);
			if ((channel == null) || (channel == ""))
				return;
			propagateEvent(channel, ebPropagator);
		}
		/**
		 * publishes the current values on the given channel
		 * @param channel
		 * @param propagator
		 */
		private synchronized void propagateEvent(String channel,EventPropagator propagator) {
			// Nothing is sent until at least one value has been mapped into the DTO.
			HashMap vtq = this.clientHandleDTO.getMappedValues();
			if (vtq != null) {
				vtq.put("channel", channel);
				vtq.put("UOM", this.clientHandleDTO.getUnitOfMeasurement());
				JMSPubSubEvent pubsubEvent = new JMSPubSubEvent(channel, vtq);
				// Events expire after 10000 ms, that is 10 seconds, so stale values are not
				// delivered late.
				pubsubEvent.setJmsTimeToLive(10000L);
				try {
					propagator.propagateEvent(pubsubEvent);
				} catch (EventPropagatorException epe) {
					epe.printStackTrace();
				}
			}
		}

		public String getSessionString(String token) {
			String f_string = "";
			Iterator itt = this.sessionMap.keySet().iterator();
			while (itt.hasNext()) {
				Long sessionHandle = (Long) itt.next();
				SessData sData = (SessData) this.sessionMap.get(sessionHandle
						.longValue());
				// Sessions subscribed with asyncUpdate false are skipped and get no channel.
				if (sData.toBePublished.booleanValue()) {
					f_string = f_string + sData.pubPrefixString + "_"
							+ sessionHandle + token;
				}
			}

			return f_string;
		}

		public String getSessionString(String token, long sessionHandle) {
			String f_string = "";
			SessData sData = (SessData) this.sessionMap.get(sessionHandle);

			if ((sData != null) && (sData.toBePublished.booleanValue())) {
				f_string = f_string + sData.pubPrefixString + "_" + sessionHandle
						+ token;
			}

			return f_string;
		}

		private class SessData {
			/**
			 * Both defaults are always overwritten by the constructor.
			 */
			Boolean toBePublished = Boolean.valueOf(true);
			String pubPrefixString = "";

			SessData(boolean toBePublished, String pubPrefixString) {
				this.toBePublished = Boolean.valueOf(toBePublished);
				this.pubPrefixString = pubPrefixString;
			}
		}
	}

	/**
	 * This callback applies each changed item to its shared DTO first and then publishes it to all
	 * of that item's publishing sessions.
	 */
	public void on_data_change(int err, boolean allQualityOk, ItemStates itemStates) {

		for (int index = 0; index < itemStates.size(); index++) {
			ItemState istate = itemStates.get(index);
			// Updates for handles that were removed or failed are dropped.
			MeasurementURI mURI = (MeasurementURI) this.clientHandleToURIMap.get(istate
					.getClient_handle());
			if (mURI != null) {
				mURI.onDataChange(istate);
				if (this.eventPropogator != null) {
					mURI.propagateEvent(this.eventPropogator);	
				}
			}
		}
	}

	public void on_read_complete(int err, boolean allQualityOk,
			ItemStates itemStates, ItemErrors itemErrors) {
	}

	public void on_write_complete(int err, ItemErrors itemErrors) {
	}
}
