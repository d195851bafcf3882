/*
 * Builds the fault objects that the data access services return for read, time-series read, write,
 * time-series write and subscribe operations. Each kind has a create method and an add method. The
 * create method wraps one error entry (code, message, localized message) in a new fault list and a
 * new fault. The add method appends one entry to an existing fault's list, or, when given null,
 * builds a new fault the way create does. Callers can therefore start from null and keep calling
 * add to collect several errors in one fault; apart from constants, the only shared field is the
 * logger used for entry and exit tracing.
 */
package com.ibm.iss.iic.daservices.utils;

import com.ibm.iss.iic.daservices.DAFaultListType;
import com.ibm.iss.iic.daservices.DAFaultType;
import com.ibm.iss.iic.daservices.ReadFault;
import com.ibm.iss.iic.daservices.ReadTimeSeriesFault;
import com.ibm.iss.iic.daservices.SubscribeFault;
import com.ibm.iss.iic.daservices.WriteFault;
import com.ibm.iss.iic.daservices.WriteTimeSeriesFault;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ServicesFault 
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n" +
	        "\nAcme Integrated Information Core PID 5724-Y59IB" +
            "\n\n(C) Copyright Acme Ltd. 2011, All Rights Reserved\n" +
            "\nUS Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\n" +
            "Acme Ltd.\n\n";

    /**
     * The canonical class name names the logger and is the source class in every entering and
     * exiting trace record, so all traces from these methods appear under this class's logger.
     */
    private static final String CLASS_NAME = ServicesFault.class.getCanonicalName();
	/**
	 * A static logger shared by every method; the class has no other non-constant fields, so the
	 * methods can be called in any order.
	 */
	private static final Logger logger = Logger.getLogger(CLASS_NAME);
	
	/**
	 * Returns a new ReadFault holding exactly one error entry; each call builds its own entry,
	 * list and fault objects.
	 */
	public static ReadFault createReadFault(String errorCode, String message, String localMessage) 
	{
		final String methodName = "createReadFault";
    	// The level check skips the entering and exiting calls unless the logger accepts FINE
    	// messages.
    	if (logger.isLoggable(Level.FINE))
    	{
            logger.entering(CLASS_NAME, methodName);
    	}

		// The entry stores the three caller strings exactly as given; none is checked, so null or
		// empty values pass straight into the fault.
		DAFaultType daFaultType = new DAFaultType();
		daFaultType.setErrorCode(errorCode);
		daFaultType.setMessage(message);
		daFaultType.setLocalizedMessage(localMessage);
		// No list setter is used here; the entry goes into the live list returned by getFault, and
		// that list is then attached to the fault.
		DAFaultListType daFaultListType = new DAFaultListType();
		daFaultListType.getFault().add(daFaultType);
		ReadFault readFault = new ReadFault();
		readFault.setDaFault(daFaultListType);

    	if (logger.isLoggable(Level.FINE))
    	{
            logger.exiting(CLASS_NAME, methodName);
    	}

		return readFault;
	}

	/**
	 * Appends one error entry to readFault and returns that same object, or returns a new
	 * one-entry fault when readFault is null. Example: addReadFault(null, "E1", ...) gives a fault
	 * whose list is [E1]; passing that result back with "E2" returns the same object, now holding
	 * [E1, E2] in call order.
	 */
	public static ReadFault addReadFault(ReadFault readFault, String errorCode, String message, String localMessage)
	{
		final String methodName = "addReadFault";
    	if (logger.isLoggable(Level.FINE))
    	{
            logger.entering(CLASS_NAME, methodName);
    	}

		DAFaultType daFaultType = new DAFaultType();
		daFaultType.setErrorCode(errorCode);
		daFaultType.setMessage(message);
		daFaultType.setLocalizedMessage(localMessage);

		// A non-null fault must already have its fault list attached, as faults built here do,
		// because getDaFault is dereferenced without a check; duplicate codes are not filtered, so
		// each call adds exactly one entry.
		if ( readFault != null )
			readFault.getDaFault().getFault().add(daFaultType);
		else
		{
			// The null branch repeats the create path, so the first add needs no separate create
			// call.
			DAFaultListType daFaultListType = new DAFaultListType();
			daFaultListType.getFault().add(daFaultType);
			readFault = new ReadFault();
			readFault.setDaFault(daFaultListType);
		}

    	if (logger.isLoggable(Level.FINE))
    	{
            logger.exiting(CLASS_NAME, methodName);
    	}

		if (logger.isLoggable(Level.FINE))
		{
			logger.exiting(CLASS_NAME, "addReadFault");
		}

		return readFault;
	}

	/**
	 * Builds one entry the same way createReadFault does, but wraps it in a ReadTimeSeriesFault.
	 */
	public static ReadTimeSeriesFault createReadTimeSeriesFault(String errorCode, String message, String localMessage) 
	{
		final String methodName = "createReadHistoricalFault";
    	if (logger.isLoggable(Level.FINE))
    	{
            logger.entering(CLASS_NAME, methodName);
    	}

		DAFaultType daFaultType = new DAFaultType();
		daFaultType.setErrorCode(errorCode);
		daFaultType.setMessage(message);
		daFaultType.setLocalizedMessage(localMessage);
		DAFaultListType daFaultListType = new DAFaultListType();
		daFaultListType.getFault().add(daFaultType);
		ReadTimeSeriesFault readFault = new ReadTimeSeriesFault();
		readFault.setDaFault(daFaultListType);

    	if (logger.isLoggable(Level.FINE))
    	{
            logger.exiting(CLASS_NAME, methodName);
    	}

		return readFault;
	}
	
	/**
	 * Follows the same append-or-create rule as addReadFault, applied to ReadTimeSeriesFault.
	 */
	public static ReadTimeSeriesFault addReadTimeSeriesFault(ReadTimeSeriesFault readFault, String errorCode, String message, String localMessage)
	{
		final String methodName = "addReadTimeSeriesFault";
    	if (logger.isLoggable(Level.FINE))
    	{
            logger.entering(CLASS_NAME, methodName);
    	}

		DAFaultType daFaultType = new DAFaultType();
		daFaultType.setErrorCode(errorCode);
		daFaultType.setMessage(message);
		daFaultType.setLocalizedMessage(localMessage);

		if ( readFault != null )
			readFault.getDaFault().getFault().add(daFaultType);
		else
		{
			DAFaultListType daFaultListType = new DAFaultListType();
			daFaultListType.getFault().add(daFaultType);
			readFault = new ReadTimeSeriesFault();
			readFault.setDaFault(daFaultListType);
		}

    	if (logger.isLoggable(Level.FINE))
    	{
            logger.exiting(CLASS_NAME, methodName);
    	}

		return readFault;
	}

	/**
	 * Builds a single-entry WriteFault in the same three steps: entry, list, fault.
	 */
	public static WriteFault createWriteFault(String errorCode, String message, String localMessage)
	{
		final String methodName = "createWriteFault";
    	if (logger.isLoggable(Level.FINE))
    	{
            logger.entering(CLASS_NAME, methodName);
    	}
    	
		DAFaultType daFaultType = new DAFaultType();
		daFaultType.setErrorCode(errorCode);
		daFaultType.setMessage(message);
		daFaultType.setLocalizedMessage(localMessage);
		DAFaultListType daFaultListType = new DAFaultListType();
		daFaultListType.getFault().add(daFaultType);
		WriteFault writeFault = new WriteFault();
		writeFault.setDaFault(daFaultListType);

    	if (logger.isLoggable(Level.FINE))
    	{
            logger.exiting(CLASS_NAME, methodName);
    	}

		return writeFault;
	}
	    
	/**
	 * Append-or-create for WriteFault. When the argument is non-null, the returned object is that
	 * same argument, so callers may ignore the return value in that case. When they pass null,
	 * they must keep the return value.
	 */
	public static WriteFault addWriteFault(WriteFault writeFault, String errorCode, String message, String localMessage)
	{
    	final String methodName = "createWriteFault";
    	if (logger.isLoggable(Level.FINE))
    	{
            logger.entering(CLASS_NAME, methodName);
    	}
    	
		DAFaultType daFaultType = new DAFaultType();
		daFaultType.setErrorCode(errorCode);
		daFaultType.setMessage(message);
		daFaultType.setLocalizedMessage(localMessage);

		if ( writeFault != null )
			writeFault.getDaFault().getFault().add(daFaultType);
		else
		{
			DAFaultListType daFaultListType = new DAFaultListType();
			daFaultListType.getFault().add(daFaultType);
			writeFault = new WriteFault();
			writeFault.setDaFault(daFaultListType);
		}

    	if (logger.isLoggable(Level.FINE))
    	{
            logger.exiting(CLASS_NAME, methodName);
    	}

		return writeFault;
	}

	/**
	 * Builds a single-entry WriteTimeSeriesFault the same way as the other create methods.
	 */
	public static WriteTimeSeriesFault createWriteTimeSeriesFault(String errorCode, String message, String localMessage)
	{
		final String methodName = "createWriteHistoricalFault";
    	if (logger.isLoggable(Level.FINE))
    	{
            logger.entering(CLASS_NAME, methodName);
    	}

		DAFaultType daFaultType = new DAFaultType();
		daFaultType.setErrorCode(errorCode);
		daFaultType.setMessage(message);
		daFaultType.setLocalizedMessage(localMessage);
		DAFaultListType daFaultListType = new DAFaultListType();
		daFaultListType.getFault().add(daFaultType);
		WriteTimeSeriesFault writeFault = new WriteTimeSeriesFault();
		writeFault.setDaFault(daFaultListType);

    	if (logger.isLoggable(Level.FINE))
    	{
            logger.exiting(CLASS_NAME, methodName);
    	}

		return writeFault;
	}
        
	/**
	 * Append-or-create for WriteTimeSeriesFault, with the same null rule as the other add methods.
	 */
	public static WriteTimeSeriesFault addWriteTimeSeriesFault(WriteTimeSeriesFault writeFault, String errorCode, String message, String localMessage)
	{
		final String methodName = "createWriteHistoricalFault";
    	if (logger.isLoggable(Level.FINE))
    	{
            logger.entering(CLASS_NAME, methodName);
    	}

		DAFaultType daFaultType = new DAFaultType();
		daFaultType.setErrorCode(errorCode);
		daFaultType.setMessage(message);
		daFaultType.setLocalizedMessage(localMessage);

		if ( writeFault != null )
			writeFault.getDaFault().getFault().add(daFaultType);
		else
		{
			DAFaultListType daFaultListType = new DAFaultListType();
			daFaultListType.getFault().add(daFaultType);
			writeFault = new WriteTimeSeriesFault();
			writeFault.setDaFault(daFaultListType);
		}

    	if (logger.isLoggable(Level.FINE))
    	{
            logger.exiting(CLASS_NAME, methodName);
    	}

		return writeFault;
	}

	/**
	 * Builds a single-entry SubscribeFault the same way as the other create methods.
	 */
	public static SubscribeFault createSubscribeFault(String errorCode, String message, String localMessage)
	{
		final String methodName = "createSubscribeFault";
    	if (logger.isLoggable(Level.FINE))
    	{
            logger.entering(CLASS_NAME, methodName);
    	}
    	
		DAFaultType daFaultType = new DAFaultType();
		daFaultType.setErrorCode(errorCode);
		daFaultType.setMessage(message);
		daFaultType.setLocalizedMessage(localMessage);
		DAFaultListType daFaultListType = new DAFaultListType();
		daFaultListType.getFault().add(daFaultType);
		SubscribeFault subscribeFault = new SubscribeFault();
		subscribeFault.setDaFault(daFaultListType);
		
    	if (logger.isLoggable(Level.FINE))
    	{
            logger.exiting(CLASS_NAME, methodName);
    	}

		return subscribeFault;
	}

	/**
	 * Append-or-create for SubscribeFault; as with the other add methods, a null argument yields a
	 * new fault and a non-null one is changed in place.
	 */
	public static SubscribeFault addSubscribeFault(SubscribeFault subscribeFault, String errorCode, String message, String localMessage)
	{
		final String methodName = "createSubscribeFault";
    	if (logger.isLoggable(Level.FINE))
    	{
            logger.entering(CLASS_NAME, methodName);
    	}

		DAFaultType daFaultType = new DAFaultType();
		daFaultType.setErrorCode(errorCode);
		daFaultType.setMessage(message);
		daFaultType.setLocalizedMessage(localMessage);

		// The entry is appended at the end of the existing list, so earlier entries keep their
		// positions and their order.
		if (subscribeFault != null)
			subscribeFault.getDaFault().getFault().add(daFaultType);
		else
		{
			DAFaultListType daFaultListType = new DAFaultListType();
			daFaultListType.getFault().add(daFaultType);
			subscribeFault = new SubscribeFault();
			subscribeFault.setDaFault(daFaultListType);
		}

    	if (logger.isLoggable(Level.FINE))
    	{
            logger.exiting(CLASS_NAME, methodName);
    	}

		return subscribeFault;
	}

}
