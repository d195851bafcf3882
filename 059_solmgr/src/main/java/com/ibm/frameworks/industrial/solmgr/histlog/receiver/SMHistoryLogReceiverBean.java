/*
 * Message-driven bean that receives JMS object messages holding history or log records, converts
 * each record to a CommonBaseEvent through VOToCBEMapping and submits it to CEI through the local
 * receiver facade. For each message, onMessage reads the debug flag from the component
 * environment, gets the facade home (cached after the first successful lookup), creates a facade,
 * chooses the mapping from the payload's runtime type and submits the result. Non-object and null
 * messages are only reported on standard output. Any throwable is printed and rethrown, so the
 * container sees the failure.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.receiver;

import com.ibm.frameworks.industrial.solmgr.ActionHistVO;
import com.ibm.frameworks.industrial.solmgr.EventHistVO;
import com.ibm.frameworks.industrial.solmgr.LoggerVO;
import com.ibm.frameworks.industrial.solmgr.SMCEIMessage;
import com.ibm.frameworks.industrial.solmgr.SMEventVO;
import com.ibm.frameworks.industrial.solmgr.VOToCBEMapping;

import java.util.HashMap;

import javax.jms.ObjectMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * SMHistoryLogReceiverBean is a MDB bean.
 * 
 * This class listens for events and map events to cei events.
 */

public class SMHistoryLogReceiverBean implements javax.ejb.MessageDrivenBean, javax.jms.MessageListener {

	private javax.ejb.MessageDrivenContext fMessageDrivenCtx;
	/**
	 * Written only by setCBEValues.
	 */
	private CommonBaseEvent cbe;
	private boolean debugOn = false;
	/**
	 * Cached across messages by getEventLoggerFacadeHome so the JNDI lookup is not repeated once
	 * it has succeeded.
	 */
	private SMHistoryLogReceiverFacadeLocalHome receiverHome = null;
	
	public javax.ejb.MessageDrivenContext getMessageDrivenContext() {

		return fMessageDrivenCtx;

	}

	public void setMessageDrivenContext(javax.ejb.MessageDrivenContext ctx) {

		fMessageDrivenCtx = ctx;

	}
	
	public SMHistoryLogReceiverBean() {

		super();
	}

	public void ejbCreate() {

	}
        
	protected InitialContext getInitialContext() throws NamingException{
		return new InitialContext();	
	}

	public void onMessage(javax.jms.Message msg) {
		try {
			
			InitialContext initCtx = new InitialContext();
			Boolean tempBool = new Boolean(false);

			// The environment entry is read again on every message; its value replaces the false
			// default and is unboxed by setDebugOn.
			tempBool = (Boolean) initCtx.lookup("java:comp/env/HistLogDebug");

			this.setDebugOn(tempBool);
			
			if (msg != null) {
				if ( msg instanceof javax.jms.ObjectMessage) {

					ObjectMessage omsg = ((ObjectMessage) msg);
					if (isDebugOn()) System.out.println("***** SMHistoryLogReceiverBean -> Object Message Received: \n");
											
					if (isDebugOn()) System.out.println("*****!!!!!! SMHistoryLogReceiverBean -> Processing Object message for CEI event....\n");
					
					SMHistoryLogReceiverFacadeLocalHome home = this.getEventLoggerFacadeHome();
					// A new facade reference is created for each message from the cached home.
					SMHistoryLogReceiverFacadeLocal lf = home.create();
					System.out.println("*******************************************************************");
					System.out.println("OBJECT IS ******************");
					System.out.println(omsg.getObject().toString());
					// The type checks run in order and the first match wins; an object payload
					// matching none of them is printed but never submitted. SMEventVO and HashMap
					// payloads both go through SMEventToCBE, the value object passing its getData
					// result and the map passing itself.
					if (omsg.getObject() instanceof SMEventVO) {
						System.out.println("************SMEvent Logged***********"+omsg.getObject().getClass());
						// The new instance is immediately replaced by the cast payload; the same
						// pattern repeats in the branches below.
						SMEventVO aVO = new SMEventVO();
						aVO = (SMEventVO)omsg.getObject();
						lf.submitEventLogToCEI(VOToCBEMapping.SMEventToCBE(aVO.getData()));
					} else if (omsg.getObject() instanceof ActionHistVO) {										
						System.out.println("************ACTION Logged***********"+omsg.getObject().getClass());
						ActionHistVO aVO = new ActionHistVO();
						aVO = (ActionHistVO)omsg.getObject();									
						lf.submitEventLogToCEI(VOToCBEMapping.actionToCBE(aVO.getData()));						
					} else if (omsg.getObject() instanceof EventHistVO) {
						System.out.println("************Event Logged***********"+omsg.getObject().getClass());
						EventHistVO eVO = new EventHistVO();
						eVO = (EventHistVO)omsg.getObject();									
						lf.submitEventLogToCEI(VOToCBEMapping.eventToCBE(eVO.getData()));
					} else if(omsg.getObject() instanceof LoggerVO){
						System.out.println("*************Audit Trail Logging********"+omsg.getObject().getClass());
						LoggerVO logVO = new LoggerVO();
						logVO = (LoggerVO)omsg.getObject();
						// Unlike the other value objects, the LoggerVO is passed whole to the
						// mapping rather than its getData result.
						lf.submitEventLogToCEI(VOToCBEMapping.applicationLogToCBE(logVO));
					}else if(omsg.getObject() instanceof HashMap){
						lf.submitEventLogToCEI(VOToCBEMapping.SMEventToCBE((HashMap)omsg.getObject()));
					}
					System.out.println("*******************************************************************");
					
					if (isDebugOn()) System.out.println("***** SMHistoryLogReceiverBean -> CEI event message processed!\n");	

					
				} else {
					System.out.println("***** SMHistoryLogReceiverBean -> Unrecognized Event Message Received\n");
				}
			} else {
				System.out.println("***** SMHistoryLogReceiverBean -> Null Event Message Received: \n");
				System.out.println("***** SMHistoryLogReceiverBean -> Exiting \n");

			}
		} catch (Throwable t) {
			System.out.println("***** SMHistoryLogReceiverBean -> Exception -> " +t.getLocalizedMessage());
			t.printStackTrace();
			// Errors and runtime exceptions are rethrown unchanged; other exceptions are wrapped
			// in EJBException because onMessage cannot declare checked exceptions.
			if (t instanceof Error) throw (Error) t;
			if (t instanceof RuntimeException) throw (RuntimeException) t;
			throw new javax.ejb.EJBException((Exception) t);
		}
	}

	/**
	 * Chooses a mapping from the message's log type string and stores the result in cbe; a type
	 * matching none of the three names leaves cbe unchanged.
	 */
	private void setCBEValues(Object msg) {
		SMCEIMessage logMessage = (SMCEIMessage) msg;
		String logType = logMessage.getLogType();

		if (logType.equals("Event")) {
			cbe = VOToCBEMapping.eventToCBE(logMessage.getVariables());
		} else if (logType.equals("Action")) {
			cbe = VOToCBEMapping.actionToCBE(logMessage.getVariables());
		} else if (logType.equals("ApplicationLog")) {
			// The ApplicationLog branch casts the message to LoggerVO, so a message of that type
			// must actually be a LoggerVO.
			cbe = VOToCBEMapping.applicationLogToCBE(((LoggerVO)logMessage).getCEIData());
		}

	}


	/**
	 * Looks up and caches the local home on first use. If the lookup fails, the error is printed
	 * and null is returned, so the next call tries again. Meanwhile home.create() in onMessage
	 * throws, and the outer catch reports and rethrows that failure.
	 */
	private SMHistoryLogReceiverFacadeLocalHome getEventLoggerFacadeHome() {
	
		InitialContext initContext = null;
		
		if(receiverHome == null){
			try{
				// Get the local ejb bean home
		        initContext = new InitialContext();			
		        receiverHome = (SMHistoryLogReceiverFacadeLocalHome)initContext.lookup("java:comp/env/ejb/SMHistoryLogReceiverFacade");
					    			
			} catch (NamingException e1) {
				System.out.println("Naming exception getting SMHistoryLogReceiverFacadeLocalHome." + e1.toString());
			}
		
		}
		return receiverHome;
	}
	
	public void ejbRemove() {

	}

	/**
	 * Both accessors are synchronized on this bean instance, so reads and writes of debugOn go
	 * through the same lock.
	 */
	public synchronized boolean isDebugOn() {
		return this.debugOn;
	}
	
	public synchronized void setDebugOn(boolean debugOn) {
		this.debugOn = debugOn;
	}
	
}
