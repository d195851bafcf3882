/*
 * Wraps remote EJB facades and a JMS sender for the solution manager's event history. Each query
 * or create method looks up a facade home through JNDI, creates a bean, makes one remote call, and
 * returns its result. CreateException and RemoteException are logged and rethrown as
 * WbiCommandException, while JNDI failures in the home lookups surface as CommandExtendException.
 * Other paths read event attribute definitions from a WebSphere distributed cache, and send an
 * event as a JMS map message using names from a resource bundle. The msg field is instance state
 * that nearly every method overwrites.
 */
package com.ibm.frameworks.industrial.solmgr;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.exception.WbiCommandException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.EventAttributeCacheConfig;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition;
import com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacade;
import com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeHome;
import com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLogging;
import com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingHome;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.EventHistoryVO;
import com.ibm.websphere.cache.DistributedObjectCache;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class SolMgrEventHistoryDataHelper  {

	
  /**
   * Holds the context built by the latest getInitialContext call, and is what that method returns.
   */
  private InitialContext initContext = null;
  private static Context ctx = null;
  private HashMap hm = new HashMap(); 

  /**
   * Scratch holder for the formatted message text; each method overwrites it before logging, so it
   * holds nothing between calls that a caller can rely on.
   */
  private String msg = "";
  
  /**
   * Passed to SMLogger both for the debug-level check and as the logging class in log and
   * logError.
   */
  private Class thisClass = SolMgrEventHistoryDataHelper.class;

  /**
   * Default JNDI name of the history logging home. getHistoryLoggingFacadeHome reads it through
   * getJndiName on each call, so a value set with setJndiName takes effect on the next lookup.
   */
  private String jndiName =
    "ejb/com/ibm/frameworks/industrial/solmgr/histlog/facade/SMHistoryLoggingHome";
  /**
   * Loaded when the instance is constructed, so a missing bundle fails construction with
   * MissingResourceException. sendEvent reads the jmsFctryName, jmsQIn and jmsQOut keys from it.
   */
  ResourceBundle propsFile = ResourceBundle.getBundle("com.ibm.solmgr.eventlog.nl.SolMgrEventLogPortletResource");

/*
 * Method Name:getInitialContext
 * @return  javax.naming.InitialContext
 * @exception javax.naming.NamingException 
 */
  protected InitialContext getInitialContext() throws NamingException {
   Hashtable env = new Hashtable();
    if( ctx == null ){
        System.out.println("NEW FACES");
        String value = null;

        // The provider URL is not hard-coded; it is read from the solMgr message catalogue under
        // the key initContext.
        value = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "initContext", null);

        System.out.println("Init Context value is " + value);

        Hashtable jndiHash = new Hashtable();

        // Uses the WebSphere naming factory with the provider URL fetched above, so lookups go to
        // that server instead of the default local context.
        jndiHash.put("java.naming.factory.initial","com.ibm.websphere.naming.WsnInitialContextFactory");
		jndiHash.put("java.naming.provider.url",value);

    // A failure to build the context is printed, not thrown. The method then returns whatever
    // initContext already held, which is null on an instance's first call.
    try {
        initContext = new InitialContext(jndiHash);
        System.out.println("Ctx is " + "java.naming.provider.url");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return initContext;
  }

/*
 * Method Name:getHistoryLoggingFacadeHome
 *
 * Looks up the history logging facade home.
 * @return com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingHome
 * 
 */
  private SMHistoryLoggingHome getHistoryLoggingFacadeHome() throws CommandException {

    SMHistoryLoggingHome deployHome = null;
    try {
        // The name comes from getJndiName, so a value changed with setJndiName is used here.
        Object o = getInitialContext().lookup(getJndiName());
        // PortableRemoteObject.narrow is the RMI-IIOP way to turn the looked-up stub into the home
        // interface; a plain cast may fail for remote stubs.
        deployHome = (SMHistoryLoggingHome) PortableRemoteObject.narrow(o, SMHistoryLoggingHome.class);
        return deployHome;
    }
    catch(NamingException ne) {
           System.out.println("Naming exception getting SMHistoryLoggingHome."+ne.toString());
           // Wraps the naming failure as a CommandExtendException with code CDIIC103, and keeps
           // the original as its cause, so callers see a CommandException and not a
           // NamingException.
           throw new CommandExtendException(ne.getMessage(),"CDIIC103","Error", ne);
    }
  } 

/*
 * Method Name: getSolMgrBizEventFacadeHome
 *
 * Looks up the business event facade home.
 * @return com.ibm.frameworks.industrial.solmgr.event.attributes.facade.SolMgrBizEventFacadeHome
 * 
 */
  private SolMgrBizEventFacadeHome getSolMgrBizEventFacadeHome() throws CommandException {

    SolMgrBizEventFacadeHome deployHome = null;
    try {
        
        // Uses a java:comp/env reference, so the name resolves against the calling component's
        // environment entries, not against the jndiName field.
        String refJNDIName = "java:comp/env/ejb/SolMgrBizEventFacade";
        Object o = getInitialContext().lookup(refJNDIName);
        deployHome = (SolMgrBizEventFacadeHome) PortableRemoteObject.narrow(o, SolMgrBizEventFacadeHome.class);
        return deployHome;
    }
    catch(NamingException ne) {
           System.out.println("Naming exception getting SolMgrBizEventFacadeHome."+ne.toString());
           throw new CommandExtendException(ne.getMessage(),"CDIIC103","Error", ne);
    }
  } 

/* Method Name:getJndiName
 * @return String
 */
  public String getJndiName() {
    // Read on every history home lookup; it is not cached.
    return jndiName;
  }

/* Method Name: setJndiName
 * @param jndiName
 */
  public void setJndiName(String jndiName) {
    // Affects only later lookups; homes already obtained are not stored by this class.
    this.jndiName = jndiName;
  }
 
/*
 * Method Name: findAllEventsForStateBetweenDates
 * 
 * This method finds all events between dates of a particular state.
 * @param java.lang.String - The state of the event
 * @param java.sql.Timestamp - The start date
 * @param java.sql.Timestamp - The end date
 * @return java.util.Collection - A collection of events
 * 
 */

  public Collection findAllEventsForStateBetweenDates(String state, 
                                                      Timestamp startTimeStamp, 
                                                      Timestamp endTimeStamp) throws CommandException,WbiCommandException {

    // The home lookup runs before any logging, so a naming failure leaves as
    // CommandExtendException before a remote call is tried.
    SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
    SMHistoryLogging hlf = null;
    // Starts as an empty list, so if home is null the method skips the remote call and returns an
    // empty collection, not null.
    Collection rslt = new ArrayList(0);
	String methodName = "findAllEventsForStateBetweenDates(String state,java.sql.Timestamp startTimeStamp,java.sql.Timestamp endTimeStamp,int startPt,int numberOfRows)";
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("state", state);
		variables.put("startTimeStamp", startTimeStamp);
		variables.put("endTimeStamp", endTimeStamp);
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
	}

     if (home != null) {
       try {
       		// The timestamps printed before and after the remote call bracket its duration on
       		// standard output.
       		Timestamp t = new Timestamp(System.currentTimeMillis());
       		System.out.println("ejb home create : " + t);
       		// A new bean is created for each call; no bean reference is kept in a field between
       		// calls.
       		hlf = home.create();
       		// The three arguments go to the facade as given; this method adds no checks on the
       		// range or the state.
       		rslt  = hlf.findAllEventsByStateAndDateRange(state, startTimeStamp, endTimeStamp);
       	
			Timestamp t1 = new Timestamp(System.currentTimeMillis());
			System.out.println("Back from fetch All Events By State And Date : " + t1);
		
       } catch (javax.ejb.CreateException ce){
           msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
			logError(methodName, msg, ce, null);
			// The caller gets only the exception's toString text; the full cause is in the error
			// log written just above.
			throw new WbiCommandException(ce.toString());
        
       } catch (java.rmi.RemoteException re){
           msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
			logError(methodName, msg, re, null);
			throw new WbiCommandException(re.toString());
       }
     }
	// The result size is logged as a string, so the count is visible without dumping the
	// collection.
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("result", Integer.toString(rslt.size()));
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    return rslt;

  }

/*
 * Method Name: findAllEventsForStateBetweenDatesForEventType
 * 
 * This method finds all events of an event type between dates of a particular state.
 * @param java.lang.String - The state of the event
 * @param java.sql.Timestamp - The start date
 * @param java.sql.Timestamp - The end date
 * @param java.lang.String - The event type
 * @return java.util.Collection - A collection of events
 * 
 */

  public Collection findAllEventsForStateBetweenDatesForEventType(String state, 
                                                      Timestamp startTimeStamp, 
                                                      Timestamp endTimeStamp, String eventType) throws CommandException,WbiCommandException {

    // Same flow as findAllEventsForStateBetweenDates, with eventType added as a fourth facade
    // argument.
    SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
    SMHistoryLogging hlf = null;
    Collection rslt = new ArrayList(0);
	String methodName = "findAllEventsForStateBetweenDatesForEventType(String state,java.sql.Timestamp startTimeStamp,java.sql.Timestamp endTimeStamp,String eventType)";
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("state", state);
		variables.put("startTimeStamp", startTimeStamp);
		variables.put("endTimeStamp", endTimeStamp);
		variables.put("eventType", eventType);
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
	}

     if (home != null) {
       try {
			Timestamp t = new Timestamp(System.currentTimeMillis());
			System.out.println("ejb home create : " + t);
       		hlf = home.create();
       		// The event type narrows the facade query; state and dates are passed through
       		// unchanged.
       		rslt  = hlf.findAllEventsByStateAndDateRangeForEventType(state, startTimeStamp, endTimeStamp, eventType);
       	
       		Timestamp t1 = new Timestamp(System.currentTimeMillis());
		
       } catch (javax.ejb.CreateException ce){
           msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
			logError(methodName, msg, ce, null);
			throw new WbiCommandException(ce.toString());
        
       } catch (java.rmi.RemoteException re){
           msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
			logError(methodName, msg, re, null);
			throw new WbiCommandException(re.toString());
       }
     }
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("result", Integer.toString(rslt.size()));
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    return rslt;

  }
  

/*
 * Method Name: findAllActionsForEvent
 * 
 * This method finds all actions attached to an event.
 * @param java.lang.String - the eventid to find the attached actions for
 * @return java.util.Collection - A collection of actions
 * 
 */

  public Collection findAllActionsForEvent(String eventid) throws CommandException,WbiCommandException {

    // Looks up the home on every call, so there is one JNDI round trip per call and no shared
    // home.
    SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
    SMHistoryLogging hlf = null;
    Collection rslt = new ArrayList(0);
	String methodName = "findAllActionsForEvent(String eventid)";
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("EventID", eventid);
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
	}

    if (home != null) {
      // Create and remote failures are logged and rethrown as WbiCommandException, so callers can
      // tell a failed fetch from an event with no actions.
      try {
            hlf = home.create();
       		// eventid is passed as given; an event with no actions comes back as whatever
       		// collection the facade returns.
       		rslt  = hlf.findAllActionsForEvent(eventid);

      }catch (javax.ejb.CreateException ce){
           msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
			logError(methodName, msg, ce, null);
			throw new WbiCommandException(ce.toString());
      }catch (java.rmi.RemoteException re){
           msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
			logError(methodName, msg, re, null);
			throw new WbiCommandException(re.toString());
       }
     }  
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("result", Integer.toString(rslt.size()));
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    return rslt;

  }

//**************************************************************************
//  Find all events by event id
//**************************************************************************

public Collection findAllEventsbyEventID(String eventID, int startPt, int numberOfRows) throws WbiCommandException,CommandException {

  // Paged variant: startPt and numberOfRows go to the facade unchanged, so the facade defines
  // whether the offset starts at zero.
  SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
  SMHistoryLogging hlf = null;
  Collection rslt = new ArrayList(0);
  String methodName = "findAllEventsbyEventID(String eventID)";
  if (SMLogger.isDebugEnabled(thisClass)) {
	  Map variables = new HashMap();
	  variables.put("EventID", eventID);
	  variables.put("startOffset", Integer.toString(startPt));
	  variables.put("numberOfRows", Integer.toString(numberOfRows));
	  msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
	  // Unlike the date queries above, the entry debug message here is logged together with the
	  // paging arguments.
	  log(methodName, msg, variables);
  }
  if (home != null) {
     try {
        Timestamp t = new Timestamp(System.currentTimeMillis());
        System.out.println("ejb home create : " + t);

        hlf = home.create();
        // Passes the page window so that only that slice of the matching events crosses the remote
        // boundary.
        rslt  = hlf.findAllEventsByEventid(eventID,startPt,numberOfRows);
        Timestamp t1 = new Timestamp(System.currentTimeMillis());
        System.out.println("Back from All Events by Event id fetch : " + t1);

     } catch (javax.ejb.CreateException ce){
         msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
			logError(methodName, msg, ce, null);
			throw new WbiCommandException(ce.toString());
      } catch (java.rmi.RemoteException re){
         msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
			logError(methodName, msg, re, null);
			throw new WbiCommandException(re.toString());
       }
    }
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("result", Integer.toString(rslt.size()));
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    return rslt;

}

//**************************************************************************
//  Find all SMEvents events by event id, in any state.
//**************************************************************************

public Collection findAllSMEventsbyEventID(String eventID, int startPt, int numberOfRows) throws WbiCommandException,CommandException {

  // Looks up events for one event id with the event type and state fixed below.
  SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
  SMHistoryLogging hlf = null;
  Collection rslt = new ArrayList(0);
  String methodName = "findAllSMEventsbyEventID(String eventID)";
  if (SMLogger.isDebugEnabled(thisClass)) {
	  Map variables = new HashMap();
	  variables.put("EventID", eventID);
	  variables.put("startOffset", Integer.toString(startPt));
	  variables.put("numberOfRows", Integer.toString(numberOfRows));
	  msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
	  log(methodName, msg, variables);
  }
  if (home != null) {
     try {
        Timestamp t = new Timestamp(System.currentTimeMillis());
        System.out.println("ejb home create : " + t);

        hlf = home.create();
        // The event type and state are fixed values. The facade call here is a different finder
        // from findAllEventsbyEventID and takes no paging arguments.
        String evtType = "SMEvents";
        String state = "*";
        rslt  = hlf.findAllEventsByEventAndStateForEventType(eventID,state,evtType);
        Timestamp t1 = new Timestamp(System.currentTimeMillis());
        System.out.println("Back from All Events by Event id fetch : " + t1);

     } catch (javax.ejb.CreateException ce){
         msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
			logError(methodName, msg, ce, null);
			throw new WbiCommandException(ce.toString());
      } catch (java.rmi.RemoteException re){
         msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
			logError(methodName, msg, re, null);
			throw new WbiCommandException(re.toString());
       }
    }
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("result", Integer.toString(rslt.size()));
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    return rslt;

}


//**************************************************************************
//  Find all events by event id for an event type
//**************************************************************************

public Collection findAllEventsbyEventIDForEventType(String eventID, String eventType) throws WbiCommandException,CommandException {

  SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
  SMHistoryLogging hlf = null;
  Collection rslt = new ArrayList(0);
  // The method name logged here matches that of findAllEventsbyEventID, so the log lines of the
  // two methods carry the same label.
  String methodName = "findAllEventsbyEventID(String eventID)";
  if (SMLogger.isDebugEnabled(thisClass)) {
	  Map variables = new HashMap();
	  variables.put("EventID", eventID);
	  msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
	  log(methodName, msg, variables);
  }
  if (home != null) {
     try {
        Timestamp t = new Timestamp(System.currentTimeMillis());
        System.out.println("ejb home create : " + t);

        hlf = home.create();
        // Both the id and the event type go to the facade; no default event type is supplied here.
        rslt  = hlf.findAllEventsByEventidForEventType(eventID, eventType);
        Timestamp t1 = new Timestamp(System.currentTimeMillis());
        System.out.println("Back from All Events by Event id fetch : " + t1);

     } catch (javax.ejb.CreateException ce){
         msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
			logError(methodName, msg, ce, null);
			throw new WbiCommandException(ce.toString());
      } catch (java.rmi.RemoteException re){
         msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
			logError(methodName, msg, re, null);
			throw new WbiCommandException(re.toString());
       }
    }
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("result", Integer.toString(rslt.size()));
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    return rslt;

}

  /**
   * Writes one event history record through the facade; nothing is returned, so success is shown
   * only by the absence of an exception.
   */
  public  void createEventHistoryLog (EventHistoryVO clearHistVO)  throws CommandException,WbiCommandException {


    SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
    SMHistoryLogging hlf = null;

	String methodName = "createEventHistoryLog(SolMgrEventHistoryVO eventVO)";
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		// The VO's toString output is built only when debug logging is enabled.
		variables.put("Event", clearHistVO.toString());
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
		log(methodName, msg, variables);
	}


    if (home != null) {
      try {
      	hlf = home.create();
      	// The VO is passed as given; this method does not fill in or validate any of its fields.
      	hlf.createEventHistoryRecord(clearHistVO);

      } catch (javax.ejb.CreateException ce){
           msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
			logError(methodName, msg, ce, null);
			throw new WbiCommandException(ce.toString());
        
      } catch (java.rmi.RemoteException re){
           msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
			logError(methodName, msg, re, null);
			throw new WbiCommandException(re.toString());
       }
     }
 	if (SMLogger.isDebugEnabled(thisClass)) {
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
		log(methodName, msg, null);
	} 
  }

//**************************************************************************
//  This method is used to find the latest action for an event
//**************************************************************************


 public ActionHistoryVO findLatestActionForEvent(String event) throws WbiCommandException,CommandException {



    SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
    SMHistoryLogging hlf = null;
    // Stays null when home is null, so callers must handle a null result as well as a null from
    // the facade.
    ActionHistoryVO rslt = null;

	String methodName = "findLatestActionForEvent(String event)";
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("event", event);
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
		log(methodName, msg, null);
	} 


    if (home != null) {
      try {

        Timestamp t = new Timestamp(System.currentTimeMillis());
        System.out.println("ejb home create : " + t);

      	hlf = home.create();

      	// Returns a single ActionHistoryVO chosen by the facade, not a collection.
      	rslt  = hlf.findLatestActionForEvent(event);

      } catch (javax.ejb.CreateException ce){
           msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
			logError(methodName, msg, ce, null);
			throw new WbiCommandException(ce.toString());
        
      } catch (java.rmi.RemoteException re){
           // Prints the event id to standard output before the error is logged, so the failing
           // event can be found there too.
           System.out.println("Remote exception during invoke hlf.findLatestActionForEvent(event) for  "+event);
           msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
			logError(methodName, msg, re, null);
			throw new WbiCommandException(re.toString());
       }
     }
 	if (SMLogger.isDebugEnabled(thisClass)) {
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
		// Checks for null before reading the action name, since both a null home and a facade
		// returning null leave rslt null.
		if (rslt != null) {
			Map variables = new HashMap();
			variables.put("Latest_Action", rslt.getActionname());
			log(methodName, msg, variables);
		} else {
			log(methodName, msg, null);
		}
	}  
    return rslt;
 } 

//**************************************************************************
//  Finds the events whose current state is the given error state,
//  between dates, one page at a time.
//**************************************************************************

public Collection findAllEventsForClearedErrorStateBetweenDates(String errorState, 
                                                  Timestamp startTimeStamp, 
                                                  Timestamp endTimeStamp,int startPt,int numberOfRows) throws WbiCommandException,CommandException {

  // Paged query that passes the error state, date range and page window to the facade.
  SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
  SMHistoryLogging hlf = null;
  Collection rslt = new ArrayList(0);
  // The full signature string is the method label in every debug and error log line this method
  // writes.
  String methodName = "findAllEventsForClearedErrorStateBetweenDates(String errorState,java.sql.Timestamp startTimeStamp,java.sql.Timestamp endTimeStamp,int startPt,int numberOfRows)";
  if (SMLogger.isDebugEnabled(thisClass)) {
	  Map variables = new HashMap();
	  variables.put("errorState", errorState);
	  variables.put("startTimeStamp", startTimeStamp);
	  variables.put("endTimeStamp", endTimeStamp);
	  variables.put("startOffset", Integer.toString(startPt));
	  variables.put("numberOfRows", Integer.toString(numberOfRows));
	  msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
	  log(methodName, msg, variables);

  }

  if (home != null) {
   try {
        Timestamp t = new Timestamp(System.currentTimeMillis());
        System.out.println("ejb home create : " + t);

        hlf = home.create();
		//  Returns the events whose current state is the error state
        rslt  = hlf.findAllCurrentErrorEventsByStateAndDateRange(errorState, startTimeStamp, endTimeStamp,startPt,numberOfRows);
        Timestamp t1 = new Timestamp(System.currentTimeMillis());
        System.out.println("Back from Fetch all current error events : " + t1);

   }catch (javax.ejb.CreateException ce){
		msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
		logError(methodName, msg, ce, null);
		throw new WbiCommandException(ce.toString());
      
   }catch (java.rmi.RemoteException re){
		msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
		logError(methodName, msg, re, null);
		throw new WbiCommandException(re.toString());
   }
  }
    
  if (SMLogger.isDebugEnabled(thisClass)) {
  	Map variables = new HashMap();
	variables.put("result", Integer.toString(rslt.size()));
	msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
	log(methodName, msg, variables);
  }
  return rslt;

}

//**************************************************************************
//  Stores the current state of each event in its referenceid
//**************************************************************************

public Collection setCurrentEventStates(Collection eventVOs, boolean useEventState)throws WbiCommandException,CommandException {

  // Fills in the referenceid of each event VO with a state, choosing where the state comes from
  // with useEventState.
  SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
  SMHistoryLogging hlf = null;
  Collection rslt = new ArrayList(0);
  String methodName = "setCurrentEventStates(Collection eventVOs)";
  if (SMLogger.isDebugEnabled(thisClass)) {
	  Map variables = new HashMap();
	  variables.put("eventVOs", eventVOs);
	  msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
	  log(methodName, msg, variables);
  }
  if (home != null) {
     try {
        // The bean is created even when useEventState is true and no remote state lookup follows.
        hlf = home.create();
        EventHistoryVO eventVO;
        // Every element must be an EventHistoryVO, or the cast below throws ClassCastException.
        for(Iterator iter=eventVOs.iterator();iter.hasNext();)
        {
            eventVO=(EventHistoryVO)iter.next();
            if (useEventState) {
                //  The referenceid field of the event history VO carries the state.
                eventVO.setReferenceid(eventVO.getEventstate());
            } else {
                // One remote call per element. For example, 3 VOs with useEventState false make 3
                // findCurrentStateOfEvent calls. If the second fails, the first VO is already
                // updated when WbiCommandException is thrown.
                eventVO.setReferenceid(hlf.findCurrentStateOfEvent(eventVO.getEventid()));
            }
        }


      } catch (javax.ejb.CreateException ce){
           msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
			logError(methodName, msg, ce, null);
			throw new WbiCommandException(ce.toString());
        
      } catch (java.rmi.RemoteException re){
           msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
			logError(methodName, msg, re, null);
			throw new WbiCommandException(re.toString());
       }
  }
  if (SMLogger.isDebugEnabled(thisClass)) {
	  Map variables = new HashMap();
	  variables.put("eventVOs", eventVOs);
	  msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
	  log(methodName, msg, variables);
  }
  // Returns the same collection it was given, with its elements changed in place, so the caller's
  // collection and the returned one hold the same objects.
  return eventVOs;

}

	/**
	 * Any exception from SMLogger is caught and printed, so a debug log failure never stops the
	 * query that called it.
	 */
	private void log(String aMethodName, String aDescription, Map variables) {
		try {
			SMLogger.logDebug(thisClass, "n/a", aMethodName, aDescription, null, variables);
		} catch (Exception e1) {
			System.out.println("Failed to log: "+aDescription + " Method:" + aMethodName);
			e1.printStackTrace();
		}
	}
	
	/**
	 * Called just before a WbiCommandException is thrown; catching logging failures here keeps
	 * that exception from being replaced by one from the logger.
	 */
	private void logError(String aMethodName, String aDescription, Throwable aThrowable, Map variables) {
		try {
			SMLogger.logError(thisClass, "n/a", aMethodName, aDescription, aThrowable, variables);
		} catch (Exception e1) {
			// Uses aThrowable.toString, so this fallback expects a non-null throwable; every call
			// in this class passes the caught exception.
			System.out.println("Failed to log: "+aDescription + " Method:" + aMethodName + " Threw:" + aThrowable.toString());
			e1.printStackTrace();
		}
	}


//**************************************************************************
//  Standalone java command 
//**************************************************************************

public static void main(String[] args) {

	// Builds a sample event VO, sets the eventServer variable that sendEvent requires, and sends
	// it once.
	EventHistoryVO restartHistVO = new EventHistoryVO();
	SolMgrEventHistoryDataHelper edh = new SolMgrEventHistoryDataHelper();
	restartHistVO.setEventid("TESTEVENT");
	restartHistVO.setEventdata("TEST data...");
	restartHistVO.setEventname("EventNAME");
	restartHistVO.setEventstate("Success");
	HashMap hm = new HashMap();
	hm.put("eventServer","corbaloc:iiop:localhost:2814");
		
	restartHistVO.setVariables(hm);
	try {
	  // Only WbiCommandException is caught; a missing bundle key in sendEvent would still end main
	  // with an unchecked exception.
	  edh.sendEvent(restartHistVO);
			
	} catch (WbiCommandException e) {
		e.printStackTrace();
	} 
	
	

}
 

//**************************************************************************
//  Send the event as a JMS map message
//**************************************************************************

public String sendEvent(EventHistoryVO restartHistVO) throws WbiCommandException{

//  Create JMS helper
	SolMgrJmsHelper jmsHelper = new SolMgrJmsHelper();
	String jmsFctryName = "";
	

	// getString throws MissingResourceException if the key is absent, before any event checks are
	// made.
	jmsFctryName = propsFile.getString("jmsFctryName");
	

	String jmsFctryNameForEvent =jmsFctryName; 
	String jmsQIn = "";
	jmsQIn = propsFile.getString("jmsQIn");
	String jmsQInForEvent = jmsQIn; 
	String jmsQOut = "";
	jmsQOut = propsFile.getString("jmsQOut");
	String jmsQOutForEvent = jmsQOut; 
	
	// The eventServer variable is required: without it no message is sent and WbiCommandException
	// is thrown.
	if (restartHistVO.getVariables().get("eventServer") != null) {
		restartHistVO.getVariables().get("eventReplyToQueue");
		
		// The helper is pointed at the event's own server name, so each event can target a
		// different server.
		jmsHelper.setEventServer((String)restartHistVO.getVariables().get("eventServer"));
		
		// Changes the VO's variables map so the sent message carries parenteventid equal to this
		// event's id. For example, an event with id TESTEVENT goes out with parenteventid
		// TESTEVENT, whatever value that key held before.
		Map m = restartHistVO.getVariables();
		m.remove("parenteventid");
		m.put("parenteventid",restartHistVO.getEventid());
		restartHistVO.setVariables(m);
		System.out.println("The EventData sent is "+restartHistVO.asString());
		System.out.println("Factory name is "+jmsFctryNameForEvent);
		System.out.println("Queue in is "+jmsQInForEvent);
		System.out.println("Queue out is "+jmsQOutForEvent);
		
		// Both queue names and the factory name go to the helper together with the whole VO, so
		// the map message content is derived from the VO.
		String msgId =
				jmsHelper.sendMapMessage(
					jmsFctryNameForEvent,
					jmsQInForEvent,
					jmsQOutForEvent,
					restartHistVO);
			return msgId;
		
	} else {
		throw new WbiCommandException("No Event Server name in Event Data");
	}

}

/*
 * Method Name: findAllSMEventsForStateBetweenDates
 * 
 * This method finds all events between dates of a particular state.
 * @param java.lang.String - The state of the event
 * @param java.sql.Timestamp - The start date
 * @param java.sql.Timestamp - The end date
 * @return java.util.Collection - A collection of events
 * 
 */

  public Collection findAllSMEventsForStateBetweenDates(String state, 
                                                      Timestamp startTimeStamp, 
                                                      Timestamp endTimeStamp) throws CommandException,WbiCommandException {

    // Same as findAllEventsForStateBetweenDatesForEventType with the event type fixed to SMEvents.
    SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
    SMHistoryLogging hlf = null;
    Collection rslt = new ArrayList(0);
	String methodName = "findAllSMEventsForStateBetweenDates(String state,java.sql.Timestamp startTimeStamp,java.sql.Timestamp endTimeStamp,int startPt,int numberOfRows)";
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("state", state);
		variables.put("startTimeStamp", startTimeStamp);
		variables.put("endTimeStamp", endTimeStamp);
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
	}

     if (home != null) {
       try {
       		Timestamp t = new Timestamp(System.currentTimeMillis());
       		System.out.println("ejb home create : " + t);
       		hlf = home.create();
       		// The event type is fixed here, so callers pick only the state and the date range.
       		rslt  = hlf.findAllEventsByStateAndDateRangeForEventType(state, startTimeStamp, endTimeStamp, "SMEvents");
       	
			Timestamp t1 = new Timestamp(System.currentTimeMillis());
			System.out.println("Back from fetch All Events By State And Date : " + t1);
		
       } catch (javax.ejb.CreateException ce){
           msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
			logError(methodName, msg, ce, null);
			throw new WbiCommandException(ce.toString());
        
       } catch (java.rmi.RemoteException re){
           msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
			logError(methodName, msg, re, null);
			throw new WbiCommandException(re.toString());
       }
     }
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("result", Integer.toString(rslt.size()));
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    return rslt;

  }

/*
 * Method Name: findAllAppMessagesByLevelAndDateRange
 * 
 * This method finds all AppLog events between dates of a particular level, such as ERROR, WARN, DEBUG.
 * @param java.lang.String - The level of the event
 * @param java.sql.Timestamp - The start date
 * @param java.sql.Timestamp - The end date
 * @return java.util.Collection - A collection of events
 * 
 */

  public Collection findAllAppMessagesByLevelAndDateRange(String level, 
                                                      Timestamp startTimeStamp, 
                                                      Timestamp endTimeStamp) throws WbiCommandException, CommandException {

    // Returns every matching application message, with no paging; the overload below takes a page
    // window.
    SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
    SMHistoryLogging hlf = null;
    Collection rslt = new ArrayList(0);
    String methodName = "findAllAppMessagesByLevelAndDateRange(String level,java.sql.Timestamp startTimeStamp,java.sql.Timestamp endTimeStamp)";
    if (SMLogger.isDebugEnabled(thisClass)) {
	    Map variables = new HashMap();
	    variables.put("level", level);
	    variables.put("startTimeStamp", startTimeStamp);
	    variables.put("endTimeStamp", endTimeStamp);
	    msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
	    log(methodName, msg, variables);
    }

     if (home != null) {
       try {
       		hlf = home.create();
       		// The level string, such as ERROR or WARN, is passed to the facade as given.
       		rslt  = hlf.findAppMessagesByLevelAndDateRange(level, startTimeStamp, endTimeStamp);
       		
       } catch (javax.ejb.CreateException ce){
			msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
			logError(methodName, msg, ce, null);
			throw new WbiCommandException(ce.toString());
       } catch (java.rmi.RemoteException re){
			msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
			logError(methodName, msg, re, null);
			throw new WbiCommandException(re.toString());
       }
     }
	 if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("result", Integer.toString(rslt.size()));
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
		log(methodName, msg, variables);
	 }
    return rslt;

  }
  
  /**
   * Paged overload: start and numberOfRows are logged and passed to the facade unchanged.
   */
  public Collection findAllAppMessagesByLevelAndDateRange(String level, Timestamp startTimeStamp, Timestamp endTimeStamp, int start, int numberOfRows) throws WbiCommandException, CommandException {

	SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
	SMHistoryLogging hlf = null;
	Collection rslt = new ArrayList(0);
	String methodName = "findAllAppMessagesByLevelAndDateRange(String level,java.sql.Timestamp startTimeStamp,java.sql.Timestamp endTimeStamp, int start, int numberOfRows)";
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("level", level);
		variables.put("startTimeStamp", startTimeStamp);
		variables.put("endTimeStamp", endTimeStamp);
		variables.put("start", String.valueOf(start));
		variables.put("numberOfRows", String.valueOf(numberOfRows));
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
		log(methodName, msg, variables);
	}

	if (home != null) {
	try {
		hlf = home.create();
		// Calls the facade's paged finder, so the facade decides how start is counted.
		rslt  = hlf.findAppMessagesByLevelAndDateRange(level, startTimeStamp, endTimeStamp, start, numberOfRows);

	} catch (javax.ejb.CreateException ce){
		msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
		logError(methodName, msg, ce, null);
		throw new WbiCommandException(ce.toString());
	} catch (java.rmi.RemoteException re){
		msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
		logError(methodName, msg, re, null);
		throw new WbiCommandException(re.toString());
	}
	}
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("result", Integer.toString(rslt.size()));
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
		log(methodName, msg, variables);
	}
	return rslt;

  }


	/**
	 * Uses the business event facade, not the history logging one, and returns attribute
	 * definitions for a group.
	 */
	public Collection<SolMgrBizEventDefinition> findEventAttributesByEventGroup(String eventGroup) throws WbiCommandException,CommandException {

		String methodName = "findEventAttributesByEventGroup";
		// Stays null if home is null, since no empty default collection is set here as in the
		// history queries.
		Collection<SolMgrBizEventDefinition> result = null;
		SolMgrBizEventFacadeHome home = getSolMgrBizEventFacadeHome();
		SolMgrBizEventFacade facade = null;

		if (home != null) {
			try {
				facade = home.create();
				// Builds a definition that carries only the event group and hands it to the facade
				// as the query argument.
				SolMgrBizEventDefinition eventDef = new SolMgrBizEventDefinition();
				eventDef.setEventGroup(eventGroup);
				result =  facade.findAllAttributesByEvtGrp(eventDef);
			} catch (javax.ejb.CreateException ce){
				msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
				logError(methodName, msg, ce, null);
				throw new WbiCommandException(ce.toString());
			} catch (java.rmi.RemoteException re){
				msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
				logError(methodName, msg, re, null);
				throw new WbiCommandException(re.toString());
			}
		}
		if (SMLogger.isDebugEnabled(thisClass)) {
			HashMap variables = new HashMap();
			variables.put("result", Integer.toString(result.size()));
			msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
			log(methodName, msg, variables);
		}
		return result;
	}
	
	/**
	 * Reads attribute definitions from the SolMgrCache distributed cache instead of calling the
	 * facade.
	 */
	public Collection<SolMgrBizEventDefinition> findEventAttributesByEventGroupInCache(String eventGroup) throws WbiCommandException,CommandException {

		String methodName = "findEventAttributesByEventGroup";
		Collection<SolMgrBizEventDefinition> result = null;
		SolMgrBizEventFacadeHome home = getSolMgrBizEventFacadeHome();
		SolMgrBizEventFacade facade = null;
		HashMap attrMap = new HashMap();
		
		// Replaced by the cached object when the cache holds the SMEventAttributes key.
		EventAttributeCacheConfig cacheObj= new EventAttributeCacheConfig();

		try {

			InitialContext ic =  getInitialContext();  
			DistributedObjectCache dm1 = null;  
			// The cache is a JNDI-bound WebSphere DistributedObjectCache, which behaves as a Map,
			// so size and get are ordinary map calls.
			dm1 = (DistributedObjectCache) ic.lookup("service/cache/SolMgrCache");  
			System.out.println("dm has " + dm1.size() + " mappings");
			// If the cache is empty or lacks the key, result stays null and null is returned, not
			// an empty list.
			if (dm1.size() > 0) {
				System.out.print("dm has keys: ");

				String SMEventAttributes= "SMEventAttributes";
			
				if (dm1.get(SMEventAttributes) != null ) {
					cacheObj=(EventAttributeCacheConfig)dm1.get(SMEventAttributes);
					System.out.println("Retrieved from dm SMEvents ");
					String eventType="SMEvents";
					
					// The cached object gives a map from attribute name to data type name.
					attrMap = cacheObj.getAttribDataTypeHM();
					// Presized to the map size, since exactly one definition is added per map
					// entry.
					result = new ArrayList<SolMgrBizEventDefinition>(attrMap.size());
					Iterator it = attrMap.keySet().iterator();
					// Each entry becomes one definition with group SMEvents. For example, a map of
					// temp to double and site to string yields 2 definitions, in the map's key
					// order.
					while (it.hasNext()) {
						String attrName = (String)it.next();
						String attrType = (String)attrMap.get(attrName);
						SolMgrBizEventDefinition bizEvent = new SolMgrBizEventDefinition();
						bizEvent.setEventGroup(eventType);
						bizEvent.setAttributeWellKnownName(attrName);
						bizEvent.setAttributeDataType(attrType);
						result.add(bizEvent);
					}
				} 

			}
		} catch (NamingException e1) {
			// A failed cache lookup is logged with key CDIIC105 and rethrown as
			// WbiCommandException.
			msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
            logError(methodName, msg, e1, null);
            throw new WbiCommandException(e1.toString());
		}
		if (SMLogger.isDebugEnabled(thisClass)) {
			HashMap variables = new HashMap();
			variables.put("result", result == null ? 0 : (Integer.toString(result.size())));
			msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
			log(methodName, msg, variables);
		}
		return result;
	}


	/**
	 * Unpaged filter query by one attribute of an event type.
	 */
	public Collection findAllEventsByFilterForEventType(String eventType, String chosenAttribute, String chosenAttributeDataType, String attributeValue) throws WbiCommandException,CommandException {

	SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
	SMHistoryLogging hlf = null;
	Collection rslt = new ArrayList(0);
	String methodName = "findAllEventsByFilterForEventType(String level,java.sql.Timestamp startTimeStamp,java.sql.Timestamp endTimeStamp, int start, int numberOfRows)";
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("eventType", eventType);
		variables.put("chosenAttribute", chosenAttribute);
		variables.put("chosenAttributeDataType", chosenAttributeDataType);
		variables.put("attributeValue", attributeValue);
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
		log(methodName, msg, variables);
	}

	if (home != null) {
	try {
		hlf = home.create();
		// Rewrites a date type to dateTime before the facade call. For example, Date or DATE
		// becomes dateTime, while dateTime or string pass through unchanged. The debug log above
		// has already recorded the caller's original value.
		if (chosenAttributeDataType.equalsIgnoreCase("date")) {
				chosenAttributeDataType = "dateTime";
		}
		// The possibly rewritten data type goes to the facade together with the attribute name and
		// value.
		rslt  = hlf.findAllEventsByFilterForEventType(eventType, chosenAttribute, chosenAttributeDataType, attributeValue);

	} catch (javax.ejb.CreateException ce){
		msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
		logError(methodName, msg, ce, null);
		throw new WbiCommandException(ce.toString());
	} catch (java.rmi.RemoteException re){
		msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
		logError(methodName, msg, re, null);
		throw new WbiCommandException(re.toString());
	}
	}
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("result", Integer.toString(rslt.size()));
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
		log(methodName, msg, variables);
	}
	return rslt;

  }

	/**
	 * Paged filter query: start and numberOfItems are logged as start and numberOfRows and sent to
	 * the facade.
	 */
	public Collection findAllEventsByFilterForEventType(String eventType, String chosenAttribute, String chosenAttributeDataType, String attributeValue,int start, int numberOfItems) throws WbiCommandException,CommandException {

	SMHistoryLoggingHome home = getHistoryLoggingFacadeHome();
	SMHistoryLogging hlf = null;
	Collection rslt = new ArrayList(0);
	String methodName = "findAllEventsByFilterForEventType(String level,java.sql.Timestamp startTimeStamp,java.sql.Timestamp endTimeStamp, int start, int numberOfRows)";
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("eventType", eventType);
		variables.put("chosenAttribute", chosenAttribute);
		variables.put("chosenAttributeDataType", chosenAttributeDataType);
		variables.put("attributeValue", attributeValue);
		variables.put("start", String.valueOf(start));
		variables.put("numberOfRows", String.valueOf(numberOfItems));
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC100", null);
		log(methodName, msg, variables);
	}

	if (home != null) {
	try {
		hlf = home.create();
		// chosenAttributeDataType is passed to the facade as given.
		rslt  = hlf.findAllEventsByFilterForEventType(eventType, chosenAttribute, chosenAttributeDataType, attributeValue, start, numberOfItems);

	} catch (javax.ejb.CreateException ce){
		msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC104", null);
		logError(methodName, msg, ce, null);
		throw new WbiCommandException(ce.toString());
	} catch (java.rmi.RemoteException re){
		msg = MessageHelper.getFormattedMessage( MessageHelper.solMgr, "CDIIC105", null);
		logError(methodName, msg, re, null);
		throw new WbiCommandException(re.toString());
	}
	}
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new HashMap();
		variables.put("result", Integer.toString(rslt.size()));
		msg = MessageHelper.getFormattedDebugMessage( MessageHelper.solMgr, "CDIIC101", null);
		log(methodName, msg, variables);
	}
	return rslt;

  }
}
