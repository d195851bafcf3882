/*
 * Client-side wrapper around the remote ModelMappingCache bean, which clears, updates and queries
 * a cache keyed by adapter ID. The bean's home is found by an InitialContext lookup and narrowed
 * with PortableRemoteObject, and the bean is created from it; the resulting stub is kept in a
 * static field that every instance shares. Each public method calls initFacade while that field is
 * null and then passes its call to the bean. clearCache turns remote failures into false, the
 * updateCache overloads log and rethrow them, and isCacheUpdated treats a missing record as not
 * updated.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.NoRecordException;
import com.ibm.frameworks.industrial.maa.vo.ClassAndPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.masa.cache.ModelMappingCache;
import com.ibm.frameworks.industrial.masa.cache.ModelMappingCacheHome;

import java.rmi.RemoteException;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class MASACacheClient {
	private static Logger m_log 
		= Logger.getLogger(MASACacheClient.class.getName());
	
	
	/**
	 * Static and filled lazily, so every MASACacheClient in the JVM shares one stub. It stays null
	 * until both the lookup and create succeed.
	 */
	private static ModelMappingCache facade = null;
	
	public void initFacade(){
		ModelMappingCacheHome facadeHome = null;

		try{
			// The looked-up object is narrowed to the home interface before the cast, as remote
			// EJB references obtained over RMI-IIOP require.
			facadeHome = (ModelMappingCacheHome)PortableRemoteObject.narrow
					(new InitialContext().lookup
								("ejb/com/ibm/frameworks/industrial/" 
								+ "masa/cache/ModelMappingCacheHome"), 
								ModelMappingCacheHome.class);
	
			if (facadeHome != null){
			    facade = facadeHome.create();
			    m_log.info("Received the ModelMappingCacheLocal bean handle");
			}
		}
		catch (NamingException ne){
			// Lookup and create failures are only logged, so facade stays null and the next public
			// call runs initFacade again.
			m_log.severe("NamingException getting" 
						+ " ModelMappingCacheLocalHome EJB facade home."+ ne);
			ne.printStackTrace();
			        
		}
		catch (CreateException e){
			m_log.severe("CreateException getting "
			        + "ModelMappingCacheLocal object."+ e);
			e.printStackTrace();
		}
        catch (RemoteException e){
	        m_log.severe("RemoteException getting"
	                    + " ModelMappingCacheLocal object."+ e);
	        e.printStackTrace();
	    }
		
	}
	/**
	 * Returns the bean's answer. NoRecordException, NamingException and RemoteException are logged
	 * and turned into false, so a false result does not tell a negative answer apart from a
	 * failure.
	 */
	public boolean clearCache(long adapterID){
		
		if (facade==null){
			initFacade();
		}
		
		try{
			return facade.clearCache(adapterID);
		}
		catch (NoRecordException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();		
		} catch (NamingException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();		
		} catch (RemoteException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();		
		}
		return false;
	}
	/**
	 * Each updateCache overload logs a failure and then rethrows the same exception, so callers
	 * still see its original type.
	 */
	public boolean updateCache(long adapterID, 
			ModelMappingListVO modelMappingListVO) 
		throws NoRecordException, NamingException, RemoteException{
		
		if (facade==null){
			initFacade();
		}
		
		try{
			facade.updateCache(adapterID, modelMappingListVO);
		}
		catch (NoRecordException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch (NamingException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch (RemoteException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		}
		return false;
	}
	public boolean updateCache(long adapterID, 
			ModelInstanceListVO modelInstanceListVO) 
		throws NoRecordException, NamingException, RemoteException{
		
		if (facade==null){
			initFacade();
		}
		
		try{
			// Returns the bean's boolean result directly.
			return facade.updateCache(adapterID, modelInstanceListVO);
		}
		catch (NoRecordException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch (NamingException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch (RemoteException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	public boolean updateCache(long adapterID, ClassAndPropertiesVO 
			classAndPropertiesVO)
		throws NoRecordException, NamingException, RemoteException{
		
		if (facade==null){
			initFacade();
		}
		
		try{
			return facade.updateCache(adapterID, classAndPropertiesVO);
		}
		catch (NoRecordException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch (NamingException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch (RemoteException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * A missing record counts as not updated and is logged only as a warning. All other exceptions
	 * are logged and rethrown.
	 */
	public boolean isCacheUpdated(long adapterID)
		throws Exception {
		
		
		if (facade==null){
			initFacade();
		}
		
		try{
			return facade.isCacheUpdated(adapterID);
		}
		catch (NoRecordException e) {
			m_log.warning(e.getMessage());
			return false;
		} catch (NamingException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch (RemoteException e) {
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch(Exception e){
			// Catches any remaining exception, runtime ones included. It must follow the specific
			// catches, because Java rejects a catch for a subclass placed after the catch for its
			// superclass.
			m_log.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
}
