/*
 * Creates and owns a native data-access object and hands out sessions for it. Each static factory
 * builds an empty instance, stores the pointer returned by one native constructor, returns null
 * when that pointer is zero, and records whether the aggregated variant was used. isAggregation
 * then steers later calls: it is passed to destruction and session creation, and it makes the
 * connection handler setters and the validity check skip native code. DestroyTSDAObject passes the
 * object and the stored handler addresses to native code, and every method returns early once
 * tsdaPtr is zero.
 */
package com.ibm.DAIS;

import com.ibm.DAIS.HDA.Session;
import com.ibm.UIB.ClientConnErrorHandler;
import com.ibm.UIB.ClientConnRestoreHandler;
import com.ibm.UIB.ClientObjectBase;
import com.ibm.common.DllLoaderClass;

public class TSDAObject implements HDAServer, ClientObjectBase {
	/**
	 * Created once at class initialization and shared by all instances; no other code here reads
	 * it.
	 */
	static private DllLoaderClass loader = new DllLoaderClass();

	private native long _GetTSDAObject(String CTSWMQChannel,
									   String CTSWDefaultQueueManager,
									   String CTSWReplyQueueManager, 
									   String CTSWHDASesionServiceName, 
									   String CTSWHDAClientPathName);

	private native long _GetJMSTSDAObject( 
			String dllPath, 
			long contextIdentifier, 
			String connectionFactoryName,
			String messageServiceType,
			String contextLookupName, 
			String[] propDir, 
			String endpointName,
			String specificEndpoint,
			ClassLoader messageServiceClassLoader);

	private native long _GetXMSTSDAObject( 
			String dllPath,
			String endpointName,
			String specificEndpoint,
			String cnxUserId,
			String cnxPassword,
			String clientId);

	private native long _GetAggregatedTSDAObject(String CTSWMQChannel,
												 String CTSWDefaultQueueManager,
												 String CTSWReplyQueueManager, 
												 String CTSWAggrModelName,
												 String CTSWAggrSessionServiceName, 
												 String CTSWAggrClientPathName,
												 String CTSWAggrHDAClientPathName);

	private native long _GetJMSAggregatedTSDAObject( 
			String jmsProviderDLL, 
			long contextIdentifier,
			String factoryName, 
			String messageServiceType, 
			String contextLookupName,
			String[] propDir, 
			String endpointName,
			String CTSWAggrModelName,
			String CTSWAggrSessionServiceName,
			String CTSWAggrClientPathName,
			ClassLoader messageServiceClassLoader);

	private native long _GetXMSAggregatedTSDAObject(
			String path,
			String endpointName,
			String CTSWAggrModelName,
			String CTSWAggrSessionServiceName,
			String CTSWAggrClientPathName,
			String cnxUserId,
			String cnxPassword,
			String clientId);

	
	/**
	 * Receives the addresses returned by the handler setters, which are zero when no setter ran.
	 */
	private native void _DestroyTSDAObject(boolean isAggregation, long obj_ptr, long errptr, long restptr);
	private native long _create_historical_data_access_session(boolean isAggregation, long obj_ptr, String session_name)
																																							throws DuplicateName;
	private native long _SetConnErrorHandler(long pTSDAObject, ClientConnErrorHandler pHandler);
	private native long _SetConnRestoreHandler(long pTSDAObject, ClientConnRestoreHandler pHandler);
	private native boolean _validState(long obj_ptr);

	/**
	 * Native object address; zero means not yet created, creation failed, or already destroyed.
	 */
	private long tsdaPtr;
	/**
	 * Holds the addresses returned by the native handler setters, which are passed back at
	 * destruction. They stay zero until a setter runs on a live non-aggregated object.
	 */
	private long connErrPtr;
	private long connRestPtr;

	/**
	 * Set only by the factories: true for the three aggregated ones and false for the other three.
	 */
	private boolean isAggregation;

	/**
	 * The public constructor yields an object with no native side.
	 * create_historical_data_access_session returns null on it, the setters do nothing, and
	 * ValidState reports true.
	 */
	public TSDAObject() {
		tsdaPtr = 0;
		connErrPtr = 0;
		connRestPtr = 0;
		isAggregation = false;
	}

	public static TSDAObject getTSDAObject(String CTSWMQChannel,
										   String CTSWDefaultQueueManager,
										   String CTSWReplyQueueManager,
										   String CTSWHDASesionServiceName,
										   String CTSWHDAClientPathName) {
		TSDAObject obj = new TSDAObject();
		obj.tsdaPtr = obj._GetTSDAObject(CTSWMQChannel,
				CTSWDefaultQueueManager, CTSWReplyQueueManager,
				CTSWHDASesionServiceName, CTSWHDAClientPathName);
		// A zero pointer means native creation failed. The half-built instance is dropped and null
		// is returned, so callers must check the result.
		if (obj.tsdaPtr == 0) return null;
		obj.isAggregation = false;
		return obj;
	}

	public static TSDAObject getJmsTSDAObject( 
			String dllPath, 
			long contextIdentifier, 
			String connectionFactoryName,
			String messageServiceType,
			String contextLookupName, 
			String[] propDir, 
			String endpointName,
			String specificEndpoint,
			ClassLoader messageServiceClassLoader) {
		TSDAObject obj = new TSDAObject();
		obj.tsdaPtr = obj._GetJMSTSDAObject( 
				dllPath, contextIdentifier, connectionFactoryName, messageServiceType, contextLookupName, 
				propDir, endpointName, specificEndpoint, messageServiceClassLoader);
		if (obj.tsdaPtr == 0) return null;
		obj.isAggregation = false;
		return obj;
	}

	public static TSDAObject getXmsTSDAObject( 
			String dllPath, 
			String endpointName,
			String specificEndpoint) {
		// Delegates with empty strings for user id, password and client id, so both overloads
		// reach the same native constructor.
		return getXmsTSDAObject(dllPath, endpointName, specificEndpoint, "", "", "");
	}

	public static TSDAObject getXmsTSDAObject( 
			String dllPath, 
			String endpointName,
			String specificEndpoint,
			String cnxUserId,
			String cnxPassword,
			String clientId) {
		TSDAObject obj = new TSDAObject();
		obj.tsdaPtr = obj._GetXMSTSDAObject(dllPath, endpointName, specificEndpoint, cnxUserId, cnxPassword, clientId);
		if (obj.tsdaPtr == 0) return null;
		obj.isAggregation = false;
		return obj;
	}

	public static TSDAObject getAggregatedTSDAObject(String CTSWMQChannel,
													 String CTSWDefaultQueueManager,
													 String CTSWReplyQueueManager, 
													 String CTSWAggrModelName,
													 String CTSWAggrSessionServiceName,
													 String CTSWAggrClientPathName,
													 String CTSWAggrHDAClientPathName) {
		TSDAObject obj = new TSDAObject();
		obj.tsdaPtr = obj._GetAggregatedTSDAObject(CTSWMQChannel,
				CTSWDefaultQueueManager, CTSWReplyQueueManager,
				CTSWAggrModelName, CTSWAggrSessionServiceName, CTSWAggrClientPathName,
				CTSWAggrHDAClientPathName);
		if (obj.tsdaPtr == 0) return null;
		// Marks the object as aggregated. This flag is passed to session creation and destruction,
		// and it makes the handler setters and ValidState skip native code.
		obj.isAggregation = true;
		return obj;
	}
	
	public static TSDAObject getJmsAggregatedTSDAObject( 
			String dllPath, 
			long contextIdentifier, 
			String connectionFactoryName,
			String messageServiceType,
			String contextLookupName, 
			String[] propDir, 
			String endpointName,
			String CTSWAggrModelName,
			String CTSWAggrSessionServiceName,
			String CTSWAggrClientPathName,
			ClassLoader messageServiceClassLoader) {
		TSDAObject obj = new TSDAObject();
		obj.tsdaPtr = obj._GetJMSAggregatedTSDAObject( 
				dllPath, contextIdentifier, connectionFactoryName, messageServiceType, contextLookupName, 
				propDir, endpointName, CTSWAggrModelName, CTSWAggrSessionServiceName, 
				CTSWAggrClientPathName, messageServiceClassLoader);
		if (obj.tsdaPtr == 0) return null;
		obj.isAggregation = true;
		return obj;
	}

	public static TSDAObject getXmsAggregatedTSDAObject( 
			String dllPath, 
			String endpointName,
			String CTSWAggrModelName,
			String CTSWAggrSessionServiceName,
			String CTSWAggrClientPathName) {
		// Uses the same empty-string delegation as the non-aggregated XMS overload.
		return getXmsAggregatedTSDAObject(dllPath, endpointName, CTSWAggrModelName, CTSWAggrSessionServiceName, CTSWAggrClientPathName, "", "", "");
	}
	public static TSDAObject getXmsAggregatedTSDAObject( 
			String dllPath, 
			String endpointName,
			String CTSWAggrModelName,
			String CTSWAggrSessionServiceName,
			String CTSWAggrClientPathName,
			String cnxUserId,
			String cnxPassword,
			String clientId) {
		TSDAObject obj = new TSDAObject();
		obj.tsdaPtr = obj._GetXMSAggregatedTSDAObject(
				dllPath, endpointName, CTSWAggrModelName, CTSWAggrSessionServiceName, CTSWAggrClientPathName, 
				cnxUserId, cnxPassword, clientId);
		if (obj.tsdaPtr == 0) return null;
		obj.isAggregation = true;
		return obj;
	}

	
	/**
	 * tsdaPtr and the handler addresses are cleared afterwards, so later calls on this object do
	 * nothing.
	 */
	public void DestroyTSDAObject() {
		// The guard on tsdaPtr makes a second call harmless. The handler addresses are passed to
		// native code before they are zeroed, because clearing them first would hand zeros
		// instead.
		if (tsdaPtr != 0) {
			_DestroyTSDAObject(isAggregation, tsdaPtr, connErrPtr, connRestPtr);
			tsdaPtr = 0;
			connErrPtr = 0;
			connRestPtr = 0;
		}
	}
	
	public Session create_historical_data_access_session(String session_name)
			throws DuplicateName {
		// Returns null when the object is destroyed or native code returns a zero session pointer.
		// DuplicateName propagates from the native call.
		if (tsdaPtr != 0) {
			long sess_ptr = _create_historical_data_access_session(isAggregation, tsdaPtr, session_name);
			if (sess_ptr != 0) return new Session(sess_ptr);
		}
		return null;
	}

	// Connection handlers are not supported for aggregated objects
	public void SetConnErrorHandler(ClientConnErrorHandler pHandler) {
		if (tsdaPtr != 0) {
			if (!isAggregation) {
				// The returned address replaces any earlier one, so only the latest error
				// handler's address reaches _DestroyTSDAObject.
				connErrPtr = _SetConnErrorHandler(tsdaPtr, pHandler);
			}
		}
	}
	public void SetConnRestoreHandler(ClientConnRestoreHandler pHandler) {
		if (tsdaPtr != 0) {
			if (!isAggregation) {
				// As with the error handler, only the latest restore handler's address is kept for
				// destruction.
				connRestPtr = _SetConnRestoreHandler(tsdaPtr, pHandler);
			}
		}
	}

	// Aggregated or uninitialized objects always report a valid state
	public boolean ValidState() {
		if (tsdaPtr != 0) {
			if (!isAggregation) {
				// Only a live non-aggregated object asks native code. For example, after
				// DestroyTSDAObject tsdaPtr is 0, so the method returns true without a native
				// call.
				return _validState(tsdaPtr);
			}
		}
		return true;
	}
}
