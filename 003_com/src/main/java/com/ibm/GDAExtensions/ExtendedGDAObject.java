/*
 * Wraps a native GDA client handle behind several query, identifier, update, event and connection
 * interfaces, and forwards each interface call to a matching JNI method. A static factory builds
 * the native object from one of several sets of connection parameters, stores its handle in
 * gdaPtr, and returns null when native code hands back 0. Every public instance method tests
 * gdaPtr first. Once the handle is 0, queries return null, ValidState returns false,
 * current_version returns 0 and the void methods do nothing. Handles from handler registration are
 * kept and passed back with gdaPtr to native code by DestroyExtendedGDAObject, which then zeros
 * all three.
 */
package com.ibm.GDAExtensions;

import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.DAFIdentifiers.LookupError;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.ResourceIDService;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.DAFQuery.Association;
import com.ibm.DAFQuery.AssociationSequence;
import com.ibm.DAFQuery.QueryError;
import com.ibm.DAFQuery.ResourceQueryService;
import com.ibm.DAFQuery.UnknownAssociation;
import com.ibm.DAFQuery.UnknownResource;
import com.ibm.DAFUpdate.DifferenceModel;
import com.ibm.DAFUpdate.PreconditionFailed;
import com.ibm.DAFUpdate.ResourceUpdateService;
import com.ibm.DAFUpdate.UpdateError;
import com.ibm.GDAEvents.Callback;
import com.ibm.GDAEvents.EventService;
import com.ibm.GDAExtendedQuery.ExtendedResourceQueryService;
import com.ibm.GDAExtendedQuery.JoinSequence;
import com.ibm.GDAExtendedQuery.ResourceDescriptionSequenceIterator;
import com.ibm.GDAFilteredQuery.FilterNode;
import com.ibm.GDAFilteredQuery.FilteredResourceQueryService;
import com.ibm.UIB.ClientConnErrorHandler;
import com.ibm.UIB.ClientConnRestoreHandler;
import com.ibm.UIB.ClientObjectBase;
import com.ibm.common.DllLoaderClass;

public class ExtendedGDAObject implements ResourceQueryService,
        ResourceIDService,
        FilteredResourceQueryService, 
        ResourceUpdateService, 
        ExtendedResourceQueryService, 
        ClientObjectBase, 
        EventService {

    /**
     * Being static, this is created once during class initialization, which completes before the
     * first factory body runs and so before any native method can be reached.
     */
    private static DllLoaderClass loader = new DllLoaderClass();  // Initialize JNI
    /**
     * Handle of the native object; 0 means there is none, either because creation failed or
     * because DestroyExtendedGDAObject has already run.
     */
    private long gdaPtr = 0;
    /**
     * Handle returned by _setConnErrorHandler; it stays 0 until a handler is registered and is
     * later passed to the native destroy call.
     */
    private long connErrPtr = 0;
    /**
     * Handle returned by _setConnRestoreHandler; it follows the same rules as connErrPtr.
     */
    private long connRestPtr = 0;

    /**
     * Private, so instances come only from the static factories, which give them a handle or drop
     * them when the handle is 0.
     */
    private ExtendedGDAObject() {
    }
    //JNI prototypes
    private native long _GetExtendedGDAObject(String hostname, String mqChannel, String queueManager, String application_name, String method);

    private native long _GetJMSExtendedGDAObject(
            String host,
            long port,
            String broker,
            String initialContextFactory,
            String providerURL,
            String[] jarDir,
            String application_name,
            String method,
            ClassLoader classLoader);

    private native long _GetXMSExtendedGDAObject(
            String initialContext,
            String application_name,
            String method,
            String eventQueue,
            String user,
            String password);

    private native long _GetXMSExtendedGDAObjectext(
            String initialContext,
            String application_name,
            String method,
            String eventQueue,
            String clientInfo,
            String user,
            String password);

    /**
     * Takes the two handler handles with the main handle; either may be 0 when no handler of that
     * kind was registered.
     */
    private native void _DestroyExtendedGDAObject(long gdaPtr, long errhandle, long connhandle);

    private native ResourceDescription _get_values(long gdaPtr, ResourceID resource, ResourceIDSequence properties)
            throws QueryError, UnknownResource;

    private native ResourceDescriptionIterator _get_extent_values(long gdaPtr, ResourceIDSequence properties, ResourceID class_id)
            throws QueryError, UnknownResource;

    private native ResourceDescriptionIterator _get_related_values(long gdaPtr, ResourceIDSequence properties, Association assoc, ResourceID source)
            throws QueryError, UnknownAssociation, UnknownResource;

    private native com.ibm.GDAExtendedQuery.ResourceDescriptionSequenceIterator _get_join_values(long gdaPtr, JoinSequence joins, FilterNode filter_node)
            throws UnknownResource, UnknownAssociation, QueryError;

    private native com.ibm.DAFIdentifiers.ResourceIDSequence _get_resource_ids(long gdaPtr, com.ibm.DAFIdentifiers.URISequence uris)
            throws com.ibm.DAFIdentifiers.LookupError;

    private native com.ibm.DAFIdentifiers.URISequence _get_uris(long gdaPtr, com.ibm.DAFIdentifiers.ResourceIDSequence ids)
            throws com.ibm.DAFIdentifiers.LookupError;

    private native com.ibm.DAFDescriptions.ResourceDescriptionIterator _get_filtered_extent_values(long gdaPtr, com.ibm.DAFIdentifiers.ResourceIDSequence properties, com.ibm.DAFIdentifiers.ResourceID class_id, com.ibm.GDAFilteredQuery.FilterNode filter_node)
            throws com.ibm.DAFQuery.UnknownResource,
            com.ibm.DAFQuery.QueryError;

    private native com.ibm.DAFDescriptions.ResourceDescriptionIterator _get_filtered_related_values(long gdaPtr, com.ibm.DAFIdentifiers.ResourceIDSequence properties, com.ibm.DAFQuery.Association assoc, com.ibm.DAFIdentifiers.ResourceID class_id, com.ibm.GDAFilteredQuery.FilterNode filter_node)
            throws com.ibm.DAFQuery.UnknownResource,
            com.ibm.DAFQuery.QueryError;

    private native ResourceDescriptionIterator _get_descendent_values(long gdaPtr, ResourceIDSequence properties, AssociationSequence path, ResourceIDSequence sources, AssociationSequence tail)
            throws com.ibm.DAFQuery.QueryError, com.ibm.DAFQuery.UnknownAssociation,
            com.ibm.DAFQuery.UnknownResource;

    private native com.ibm.DAFIdentifiers.ResourceIDSequence _create_resource_ids(long gdaPtr, com.ibm.DAFIdentifiers.ResourceID classID, int count)
            throws com.ibm.DAFQuery.UnknownResource;

    private native void _apply_updates(long gdaPtr, DifferenceModel dm)
            throws com.ibm.DAFUpdate.PreconditionFailed,
            com.ibm.DAFUpdate.UpdateError;

    /**
     * The returned handle is stored by the caller so it can be released later through
     * _DestroyExtendedGDAObject.
     */
    private native long _setConnErrorHandler(long gdaPtr, ClientConnErrorHandler pHandler);

    private native long _setConnRestoreHandler(long gdaPtr, ClientConnRestoreHandler pHandler);

    private native boolean _validState(long gdaPtr);

    //EventService
    private native void _callback(long gdaPtr, Callback cb);

    private native long _current_version(long gdaPtr);

    /**
     * Returns null instead of throwing when native creation yields 0, so callers must check the
     * result before use.
     */
    public static ExtendedGDAObject getInstance(
            String hostName,
            String mqChannel,
            String queueManager,
            String application_name,
            String method) {
        ExtendedGDAObject inst = new ExtendedGDAObject();
        // The natives are instance methods, so the handle-less object must exist before the call
        // that supplies its handle.
        inst.gdaPtr = inst._GetExtendedGDAObject(hostName, mqChannel, queueManager, application_name, method);
        if (inst.gdaPtr == 0) {
            return null;
        }
        return inst;
    }

    /**
     * Also forwards a jar directory array and a ClassLoader unchanged to native code; a zero
     * handle gives null, as in the other factories.
     */
    public static ExtendedGDAObject getJMSInstance(String host,
            long port,
            String broker,
            String initialContextFactory,
            String providerURL,
            String[] jarDir,
            String application_name,
            String method,
            ClassLoader clsloader) {
        ExtendedGDAObject inst = new ExtendedGDAObject();
        inst.gdaPtr = inst._GetJMSExtendedGDAObject(host, port, broker, initialContextFactory, providerURL, jarDir, application_name, method, clsloader);
        if (inst.gdaPtr == 0) {
            return null;
        }
        return inst;
    }

    /**
     * This is the only overload that sends both client info and credentials, and it does so
     * through the ext native.
     */
    public static ExtendedGDAObject getXMSInstance(String initialContext, String application_name, String method, String eventQueue, String clientInfo, String user, String password) {
        ExtendedGDAObject inst = new ExtendedGDAObject();
        inst.gdaPtr = inst._GetXMSExtendedGDAObjectext(initialContext, application_name, method, eventQueue, clientInfo, user, password);
        if (inst.gdaPtr == 0) {
            return null;
        }
        return inst;
    }

    /**
     * Sends client info through the ext native, with empty strings in the user and password
     * positions.
     */
    public static ExtendedGDAObject getXMSInstance(String initialContext, String application_name, String method, String eventQueue, String clientInfo) {
        ExtendedGDAObject inst = new ExtendedGDAObject();
        inst.gdaPtr = inst._GetXMSExtendedGDAObjectext(initialContext, application_name, method, eventQueue, clientInfo, "", "");
        if (inst.gdaPtr == 0) {
            return null;
        }
        return inst;
    }

    /**
     * Uses the shorter native, which has no client info parameter, with empty user and password
     * strings.
     */
    public static ExtendedGDAObject getXMSInstance(String initialContext, String application_name, String method, String eventQueue) {
        ExtendedGDAObject inst = new ExtendedGDAObject();
        inst.gdaPtr = inst._GetXMSExtendedGDAObject(initialContext, application_name, method, eventQueue, "", "");
        if (inst.gdaPtr == 0) {
            return null;
        }
        return inst;
    }

    /**
     * Sends credentials without client info. Java picks this overload over the five-argument one
     * by argument count, since both take only strings.
     */
    public static ExtendedGDAObject getXMSInstance(String initialContext, String application_name, String method, String eventQueue, String user, String password) {
        ExtendedGDAObject inst = new ExtendedGDAObject();
        inst.gdaPtr = inst._GetXMSExtendedGDAObject(initialContext, application_name, method, eventQueue, user, password);
        if (inst.gdaPtr == 0) {
            return null;
        }
        return inst;
    }

    public void DestroyExtendedGDAObject() {
        // Makes destruction happen only once. For example, after the first call gdaPtr is 0, so a
        // second call skips native code entirely.
        if (gdaPtr != 0) {
            _DestroyExtendedGDAObject(gdaPtr, connErrPtr, connRestPtr);
            // Zeroing after the native call sends every later method down its zero-handle branch,
            // so none of them reuses the released handle.
            gdaPtr = 0;
            connErrPtr = 0;
            connRestPtr = 0;
        }
    }

    /**
     * When the handle is 0 this returns null without calling native code. Otherwise QueryError and
     * UnknownResource thrown natively reach the caller unchanged.
     */
    public ResourceDescription get_values(ResourceID resource, ResourceIDSequence properties)
            throws QueryError, UnknownResource {
        if (gdaPtr != 0) {
            return _get_values(gdaPtr, resource, properties);
        }
        return null;
    }

    /**
     * Fetches the listed properties for class_id and follows the same zero-handle rule as
     * get_values.
     */
    public ResourceDescriptionIterator get_extent_values(ResourceIDSequence properties, ResourceID class_id)
            throws QueryError, UnknownResource {
        if (gdaPtr != 0) {
            return _get_extent_values(gdaPtr, properties, class_id);
        }
        return null;
    }

    /**
     * @param uris the URIs to look up
     * @return the corresponding ResourceIDs, or null if this object has been destroyed
     * @throws LookupError if the lookup fails
     * @see com.ibm.DAFIdentifiers.LookupError
     */
    public ResourceIDSequence get_resource_ids(URISequence uris) throws LookupError {
        // This branch uses no Java-side cache, so every call crosses into native code.
        if (gdaPtr != 0) {
            return _get_resource_ids(gdaPtr, uris);
        }
        return null;
    }

    /**
     * @param properties the properties to be returned for each related Resource
     * @param assoc the Association
     * @param source the ResourceID of the Resource at the other end of the Association
     * @return the ResourceDescriptions of the related Resources
     * @throws QueryError if the query fails
     * @throws UnknownAssociation if the Association is not known of
     * @throws UnknownResource if the Resource is not known of
     */
    public ResourceDescriptionIterator get_related_values(ResourceIDSequence properties, Association assoc, ResourceID source)
            throws QueryError, UnknownAssociation, UnknownResource {
        // Failures reach the caller as the declared exceptions thrown from native code. This
        // method adds only the zero-handle null.
        if (gdaPtr != 0) {
            return _get_related_values(gdaPtr, properties, assoc, source);
        }
        return null;
    }

    /**
     * @param ids the ResourceIDs to look up
     * @return the corresponding URIs, or null if this object has been destroyed
     * @throws LookupError if the lookup fails
     * @see com.ibm.DAFIdentifiers.LookupError
     */
    public URISequence get_uris(ResourceIDSequence ids) throws LookupError {
        if (gdaPtr != 0) {
            return _get_uris(gdaPtr, ids);
        }
        return null;
    }

    /**
     * The FilterNode tree goes to native code as given; this method neither reads nor checks it.
     */
    public ResourceDescriptionIterator get_filtered_extent_values(com.ibm.DAFIdentifiers.ResourceIDSequence properties, com.ibm.DAFIdentifiers.ResourceID class_id, com.ibm.GDAFilteredQuery.FilterNode filter_node) throws com.ibm.DAFQuery.UnknownResource, com.ibm.DAFQuery.QueryError {
        if (gdaPtr != 0) {
            return _get_filtered_extent_values(gdaPtr, properties, class_id, filter_node);
        }
        return null;
    }

    /**
     * The third argument is called resource here and class_id in the native prototype, and it is
     * passed in the same position.
     */
    public ResourceDescriptionIterator get_filtered_related_values(com.ibm.DAFIdentifiers.ResourceIDSequence properties, com.ibm.DAFQuery.Association assoc, com.ibm.DAFIdentifiers.ResourceID resource, com.ibm.GDAFilteredQuery.FilterNode filter_node) throws com.ibm.DAFQuery.UnknownResource, com.ibm.DAFQuery.QueryError {
        if (gdaPtr != 0) {
            return _get_filtered_related_values(gdaPtr, properties, assoc, resource, filter_node);
        }
        return null;
    }

    /**
     * Create one or more new DAF identifiers (IDs).
     *
     * @param classID The class ID for which new IDs will be created.
     * @param count The number of IDs to create
     * @return The new IDs
     * @throws com.ibm.DAFQuery.UnknownResource
     */
    public ResourceIDSequence create_resource_ids(ResourceID classID, int count)
            throws com.ibm.DAFQuery.UnknownResource {
        // count is not checked in Java, so zero or negative values get whatever handling native
        // code applies.
        if (gdaPtr != 0) {
            return _create_resource_ids(gdaPtr, classID, count);
        }
        return null;
    }

    /**
     * When the handle is 0 the DifferenceModel is not applied, and the method returns normally
     * without any exception.
     */
    public void apply_updates(DifferenceModel dm) throws PreconditionFailed, UpdateError {
        if (gdaPtr != 0) {
            _apply_updates(gdaPtr, dm);
        }
    }

    /**
     * Argument order into the native call matches the prototype: properties, path, sources, then
     * tail.
     */
    public ResourceDescriptionIterator get_descendent_values(ResourceIDSequence properties, AssociationSequence path, ResourceIDSequence sources, AssociationSequence tail) throws QueryError, UnknownAssociation, UnknownResource {
        if (gdaPtr != 0) {
            return _get_descendent_values(gdaPtr, properties, path, sources, tail);
        }
        return null;
    }

    /**
     * Unlike the other queries, this one takes a JoinSequence plus a FilterNode and returns a
     * ResourceDescriptionSequenceIterator.
     */
    public com.ibm.GDAExtendedQuery.ResourceDescriptionSequenceIterator get_join_values(com.ibm.GDAExtendedQuery.JoinSequence joins, FilterNode filter_node) throws com.ibm.DAFQuery.UnknownResource, com.ibm.DAFQuery.UnknownAssociation, com.ibm.DAFQuery.QueryError {
        if (gdaPtr != 0) {
            return _get_join_values(gdaPtr, joins, filter_node);
        }
        return null;
    }

    /**
     * Add Client Error Callback.
     *
     * @param pHandler Pointer to Client Error Object.
     */
    public void SetConnErrorHandler(ClientConnErrorHandler pHandler) {
        // A registration made after destruction, or on a handle of 0, is ignored and connErrPtr is
        // left unchanged.
        if (gdaPtr != 0) {
            // Storing the handle lets DestroyExtendedGDAObject pass it back. Registering again
            // overwrites it, so only the latest handle reaches destroy.
            connErrPtr = _setConnErrorHandler(gdaPtr, pHandler);
        }
    }

    /**
     * Add Client Restore Callback.
     *
     * @param pHandler Pointer to Client Restore Object.
     */
    public void SetConnRestoreHandler(ClientConnRestoreHandler pHandler) {
        if (gdaPtr != 0) {
            // Same storage rule as the error handler: the latest handle replaces any earlier one
            // held in connRestPtr.
            connRestPtr = _setConnRestoreHandler(gdaPtr, pHandler);
        }
    }

    /**
     * Gives false without a native call when there is no handle, so it can be tested before other
     * calls.
     */
    public boolean ValidState() {
        if (gdaPtr != 0) {
            return _validState(gdaPtr);
        }
        return false;
    }

    /**
     * Hands cb to native code; when the handle is 0 it is dropped without notice.
     */
    public void callback(Callback cb) {
        if (gdaPtr != 0) {
            _callback(gdaPtr, cb);
        }
    }

    public long current_version() {
        if (gdaPtr != 0) {
            return _current_version(gdaPtr);
        }
        // 0 is also the result for a destroyed object, so callers cannot tell it apart from a
        // native version of 0.
        return 0;
    }
}
