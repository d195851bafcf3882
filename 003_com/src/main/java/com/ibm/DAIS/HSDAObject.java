/*
 * Wraps a native server object held as a long handle. Static factories pick a transport and mode,
 * ask native code for a handle, and return null when it comes back 0. The handle and the
 * aggregation flag set by the factory go into each later native call for sessions, status and
 * connection handlers. DestroyHSDAObject passes the handle and any handler pointers back to native
 * code and zeroes the handle; after that, session and status calls return null.
 */
package com.ibm.DAIS;

import com.ibm.DAIS.DataAccess.Session;
import com.ibm.UIB.ClientConnErrorHandler;
import com.ibm.UIB.ClientConnRestoreHandler;
import com.ibm.UIB.ClientObjectBase;
import com.ibm.common.DllLoaderClass;

public class HSDAObject implements Server,ClientObjectBase
{
    /**
     * JMS-based native constructors return a handle, or 0 on failure. The aggregated form takes a
     * model, a data source and credentials instead of a service id and path.
     */
    private native long _GetJMSHSDAObject(String host,long port, String broker, String initialContextFactory, String providerURL, String[] jarDir,String serviceId, String servicePath, ClassLoader classLoader);
    private native long _GetJMSAggregatedHSDAObject(String host,long port, String broker, String initialContextFactory, String providerURL, String[] jarDir,String modelNamePair, String aggrDataSource,String aggrUserId, String aggrPassword, ClassLoader classLoader);  

    private native long _GetHSDAObject(String host,String mqChannel,String qManager,String serviceId, String servicePath);
    private native long _GetAggregatedHSDAObject(String host,String mqChannel,String qManager, String modelNamePair, String aggrDataSource,String aggrUserId,String aggrPassword);

    private native long _GetXMSHSDAObject(String initialContext, String serviceId, String servicePath,String userName,String password,String clientUserName);
    private native long _GetXMSAggregatedHSDAObject(String initialContext, String modelNamePair, String aggrDataSource, String aggrUserId, String aggrPassword, String userName, String password, String clientUserName);

    /**
     * These calls take the aggregation flag with the handle, so it must match the flag recorded
     * when the object was built.
     */
    private native long _create_data_access_session(boolean isAggregation, long objPointer, String opt_session_name) throws DuplicateName;
    private native ServerStatus _status(boolean isAggregation, long objPointer);

    private native long  _SetConnErrorHandler (long objPointer,ClientConnErrorHandler pHandler);
    private native long  _SetConnRestoreHandler (long objPointer,ClientConnRestoreHandler pHandler);
    /**
     * Receives the stored handler pointers so they are handed back together with the handle; 0 is
     * passed for a handler that was never set.
     */
    private native void  _DestroyHSDAObject (boolean isAggregation,long objPointer,long pConnErrHandler,long pConnRestoreHandler);
    private native boolean _validState (long objPointer);
    /**
     * Native handle; 0 means there is no object, either because construction failed or because
     * DestroyHSDAObject has run. Every public method checks it first.
     */
    private long  hsdaPtr=0;
    /**
     * Pointers returned by the handler setters, kept for DestroyHSDAObject. They stay 0 for
     * aggregated objects because the setters skip those objects.
     */
    private long connErrPtr=0;
    private long connRestPtr=0;
    /**
     * Set by the factory and not changed afterward. It selects the aggregated path in native calls
     * and turns off handlers and ValidState checks.
     */
    private boolean			isAggregation=false;

    /**
     * Constructed once during class initialization, which runs before any factory can reach a
     * native call.
     */
    private static DllLoaderClass loader=new DllLoaderClass();
    private HSDAObject()
    {
    }
    static public HSDAObject GetJmsHSDAObject(String host,long port, String broker, String initialContextFactory, String providerURL, String[] jarDir,String serviceId, String servicePath,ClassLoader classLoader)
    {
        HSDAObject  obj= new HSDAObject();
        obj.hsdaPtr=obj._GetJMSHSDAObject(host,port,broker,initialContextFactory,providerURL,jarDir,serviceId,servicePath,classLoader);
        // A 0 handle means native creation failed; the unused wrapper is dropped and null is
        // returned, so every caller of a factory must check for null.
        if (obj.hsdaPtr==0)
            return null;
        obj.isAggregation=false;
        return obj;
    }

    static public HSDAObject GetJmsAggregatedHSDAObject(String host,long port, String broker, String initialContextFactory, String providerURL, String[] jarDir,String modelNamePair, String aggrDataSource,String aggrUserId, String aggrPassword,ClassLoader classLoader)
    {
        HSDAObject  obj= new HSDAObject();
        obj.hsdaPtr=obj._GetJMSAggregatedHSDAObject(host,port,broker,initialContextFactory,providerURL,jarDir,modelNamePair,aggrDataSource,aggrUserId,aggrPassword,classLoader);
        if (obj.hsdaPtr==0)
            return null;
        obj.isAggregation=true;
        return obj;
    }

    static public HSDAObject GetHSDAObject(String host,String mqChannel,String qManager,String serviceId,String servicePath)
    {
        HSDAObject  obj= new HSDAObject();
        obj.hsdaPtr=obj._GetHSDAObject(host,mqChannel,qManager,serviceId,servicePath);
        if (obj.hsdaPtr==0)
            return null;
        obj.isAggregation=false;
        return obj;
    }

    static public HSDAObject GetAggregatedHSDAObject(String host,String mqChannel,String qManager, String modelNamePair, String aggrDataSource,String aggrUserId,String aggrPassword)
    {
        HSDAObject  obj= new HSDAObject();
        obj.hsdaPtr=obj._GetAggregatedHSDAObject(host,mqChannel,qManager,modelNamePair,aggrDataSource,aggrUserId,aggrPassword);
        if (obj.hsdaPtr==0)
            return null;
        obj.isAggregation=true;
        return obj;
    }

    /**
     * Passes empty strings for user name, password and client user name; the aggregated overload
     * below does the same.
     */
    static public HSDAObject GetXmsHSDAObject(String initialContext, String serviceId, String servicePath)
    {
        return GetXmsHSDAObject(initialContext,serviceId,servicePath,"","","");
    }

    static public HSDAObject GetXmsHSDAObject(String initialContext, String serviceId, String servicePath,String userName,String password,String clientUserName)
    {
        HSDAObject  obj= new HSDAObject();
        obj.hsdaPtr=obj._GetXMSHSDAObject(initialContext,serviceId,servicePath,userName,password,clientUserName);
        if (obj.hsdaPtr==0)
            return null;
        obj.isAggregation=false;
        return obj;
    }

    static public HSDAObject GetXmsAggregatedHSDAObject(String initialContext, String modelNamePair, String aggrDataSource,String aggrUserId,String aggrPassword)
    {
        return GetXmsAggregatedHSDAObject(initialContext,modelNamePair,aggrDataSource,aggrUserId,aggrPassword,"","","");
    }

    static public HSDAObject GetXmsAggregatedHSDAObject(String initialContext, String modelNamePair, String aggrDataSource,String aggrUserId,String aggrPassword,String userName,String password,String clientUserName)
    {
        HSDAObject  obj= new HSDAObject();
        obj.hsdaPtr=obj._GetXMSAggregatedHSDAObject(initialContext,modelNamePair,aggrDataSource,aggrUserId,aggrPassword,userName,password,clientUserName);
        if (obj.hsdaPtr==0)
            return null;
        obj.isAggregation=true;
        return obj;
    }



    /**
     * The first call hands everything to native code and zeroes the handle, so later calls do
     * nothing.
     */
    public void DestroyHSDAObject()
    {
        if (hsdaPtr!=0)    
        {
            _DestroyHSDAObject(isAggregation,hsdaPtr,connErrPtr,connRestPtr);
            hsdaPtr=0;
        }
    }

    /**
     * Returns null instead of throwing when the handle is 0 or the native call yields a 0 session
     * pointer. DuplicateName propagates straight from the native call.
     */
    @Override
    public  Session create_data_access_session(String opt_session_name) throws DuplicateName
    {
        if (hsdaPtr!=0)
        {
            long sessPtr=_create_data_access_session(isAggregation,hsdaPtr,opt_session_name);
            if (sessPtr!=0)
                return new Session(sessPtr);
        }
        return null;
    }
    @Override
    public ServerStatus status()
    {
        if (hsdaPtr!=0)
        {
            return _status(isAggregation,hsdaPtr);
        }
        return null;
    }


    /**
     * Does nothing for aggregated or destroyed objects. Otherwise it stores the returned pointer,
     * overwriting any earlier one, so DestroyHSDAObject can pass it back; SetConnRestoreHandler
     * follows the same rules for connRestPtr.
     */
    @Override
    public void SetConnErrorHandler (ClientConnErrorHandler pHandler)
    {
        if (hsdaPtr!=0&& !isAggregation)    
        {
            connErrPtr=_SetConnErrorHandler (hsdaPtr,pHandler);
        }
    }

    @Override
    public void SetConnRestoreHandler (ClientConnRestoreHandler pHandler)
    {
        if (hsdaPtr!=0&& !isAggregation)    
        {
            connRestPtr=_SetConnRestoreHandler (hsdaPtr,pHandler);
        }
    }
    /**
     * Only a live, non-aggregated handle is asked. Aggregated objects and destroyed ones both
     * report true.
     */
    @Override
    public boolean ValidState()
    {
        if (hsdaPtr!=0&& !isAggregation)    
        {
            return _validState (hsdaPtr);
        }
        return true;

    }
}
