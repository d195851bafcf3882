/*
 * Builds the business process worker named in BusinessProcessConfiguration by reflection.
 * getBPWorker reads the class name, and getWorker loads that class through
 * MockBusinessProcessWorker's class loader, calls its public no-argument constructor and casts the
 * result. Each failure is logged as severe and rethrown as TransientException, and every call
 * builds a new instance.
 */
package com.ibm.frameworks.industrial.bp.services;

import com.ibm.frameworks.industrial.bp.config.BusinessProcessConfiguration;
import com.ibm.frameworks.industrial.bp.services.mockworker.MockBusinessProcessWorker;
import com.ibm.swservices.exception.TransientException;

import java.lang.reflect.Constructor;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BusinessProcessWorkerFinder {
	
	static Logger logger = Logger.getLogger(BusinessProcessWorkerFinder.class.getName() );
	
	public static IBusinessProcessWorker getBPWorker() throws TransientException {

		// use BusinessProcessConfiguration to identify/instantiate driver
		String workerClassName = BusinessProcessConfiguration.getBusinessProcessWorkerClassName();
        return (IBusinessProcessWorker) getWorker(workerClassName);
    }

	
	
	
	
    private static Object getWorker(String workerClassName) throws TransientException {
        IBusinessProcessWorker theWorker = null;
        logger.fine ( "get BusinesProcessWorker " );
        Class  workerClass;
        
		    try {
		    	// The mock worker is built only to reach its class loader, so the configured class
		    	// must be visible to that loader.
		    	MockBusinessProcessWorker dummy = new MockBusinessProcessWorker();
		    	logger.fine ( "Got dummy " + dummy );
		    	ClassLoader visualiserClassLoader = dummy.getClass().getClassLoader();
		        workerClass = visualiserClassLoader.loadClass(workerClassName);
		    } catch (ClassNotFoundException e) {
		        logger.severe ( "Cannot load " + workerClassName);
		        throw new TransientException("Cannot load " + workerClassName);
		    }
			
		Constructor  ctor;
		try {
		    // getConstructor finds only a public no-argument constructor; if there is none,
		    // NoSuchMethodException is thrown.
		    ctor = workerClass.getConstructor();
		} catch (Exception e) {
		    logger.severe ( "Cannot load () constructor " + e);
		    throw new TransientException("Cannot load () constructor " + e);
		}
		try {
		    // A class that does not implement IBusinessProcessWorker fails at this cast, and the
		    // catch also turns that into a TransientException.
		    theWorker = (IBusinessProcessWorker) ctor.newInstance();
		} catch (Exception e) {
		    logger.severe ( "Cannot construct worker " + e);
		    throw new TransientException("Cannot load () constructor " + e);
		}
		if ( logger.isLoggable ( Level.FINE  )  ) {
		    logger.fine ( "worker " + workerClassName + " = " + theWorker);
		}
        
		return theWorker;
    }

	
}
